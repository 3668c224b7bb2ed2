/*
 * Holds one t_focus_picture row as a plain bean whose name, img, type and show_order fields match
 * the columns that ConsoleDaoExample reads by those names. Every field is a nullable wrapper or
 * Date, so an unset column stays null rather than zero.
 */
package com.belvitro.iqoo.console.focus.dao;

import java.util.Date;

/**
 * A focus picture on show, mapped to t_focus_picture.
 */
public class FocusPic {

	private Long id;
	private String name;
	private String img;
	private Date add_date;
	private Integer app_count;
	private Long app_id;
	private Long object_id;
	private Date set_date;
	/**
	 * Short, the same type FocusRank.setType takes.
	 */
	private Short type;
	/**
	 * ConsoleDaoExample lists the rows in ascending order of this value.
	 */
	private Integer show_order;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public Date getAdd_date() {
		return add_date;
	}

	public void setAdd_date(Date add_date) {
		this.add_date = add_date;
	}

	public Integer getApp_count() {
		return app_count;
	}

	public void setApp_count(Integer app_count) {
		this.app_count = app_count;
	}

	public Long getApp_id() {
		return app_id;
	}

	public void setApp_id(Long app_id) {
		this.app_id = app_id;
	}

	public Long getObject_id() {
		return object_id;
	}

	public void setObject_id(Long object_id) {
		this.object_id = object_id;
	}

	public Date getSet_date() {
		return set_date;
	}

	public void setSet_date(Date set_date) {
		this.set_date = set_date;
	}

	public Short getType() {
		return type;
	}

	public void setType(Short type) {
		this.type = type;
	}

	public Integer getShow_order() {
		return show_order;
	}

	public void setShow_order(Integer show_order) {
		this.show_order = show_order;
	}

}
