/*
 * A mutable bean for one category node that points to its parent both by id and by object, and
 * holds its children as a set. The console fills index and ref_sortorder from a form to move a
 * type among its siblings.
 */
package com.belvitro.iqoo.console.dao.apptype;

import java.util.Set;

/**
 * An app category, mapped to t_app_type. parentId 0 marks a top-level type; parentType reads the same
 * column. index (1 after, else before) and ref_sortorder (the reference type id, 0 for none) place a
 * type among its siblings and are not columns.
 */
public class AppType {

	private Integer id;
	private Integer parentId;
	private AppType parentType;
	/**
	 * A Set, so a child appears at most once by its equals, which this class does not override, so
	 * identity decides.
	 */
	private Set<AppType> childAppTypes;
	private String typeName;
	private String typeIcon;
	private Integer typeOrder;
	private Character typeStatus;
	/**
	 * An int that defaults to 0, so an unset index means before the reference type; only 1 means
	 * after.
	 */
	private int index;
	/**
	 * Also defaults to 0, so an untouched form means no reference type.
	 */
	private int ref_sortorder;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public AppType getParentType() {
		return parentType;
	}

	public void setParentType(AppType parentType) {
		this.parentType = parentType;
	}

	public Set<AppType> getChildAppTypes() {
		return childAppTypes;
	}

	public void setChildAppTypes(Set<AppType> childAppTypes) {
		this.childAppTypes = childAppTypes;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeIcon() {
		return typeIcon;
	}

	public void setTypeIcon(String typeIcon) {
		this.typeIcon = typeIcon;
	}

	public Integer getTypeOrder() {
		return typeOrder;
	}

	public void setTypeOrder(Integer typeOrder) {
		this.typeOrder = typeOrder;
	}

	public Character getTypeStatus() {
		return typeStatus;
	}

	public void setTypeStatus(Character typeStatus) {
		this.typeStatus = typeStatus;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getRef_sortorder() {
		return ref_sortorder;
	}

	public void setRef_sortorder(int ref_sortorder) {
		this.ref_sortorder = ref_sortorder;
	}

}
