/*
 * A mutable bean for one personal type, with an order used for sorting and a Date of addition.
 */
package com.belvitro.iqoo.console.dao.apptype;

import java.util.Date;

/**
 * A personal (tailored) type, mapped to t_type_personal; order is the orderSort column.
 */
public class PersonalType {

	private Integer id;
	private String name;
	private String icon;
	/**
	 * Character flags, so compare status and tag with char literals; both read as null when unset.
	 */
	private Character status;
	private Character tag;
	/**
	 * The column is orderSort; a column called order would collide with the SQL keyword in any
	 * unquoted query.
	 */
	private Integer order;
	private Date addTime;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public Character getStatus() {
		return status;
	}

	public void setStatus(Character status) {
		this.status = status;
	}

	public Character getTag() {
		return tag;
	}

	public void setTag(Character tag) {
		this.tag = tag;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public Date getAddTime() {
		return addTime;
	}

	public void setAddTime(Date addTime) {
		this.addTime = addTime;
	}

}
