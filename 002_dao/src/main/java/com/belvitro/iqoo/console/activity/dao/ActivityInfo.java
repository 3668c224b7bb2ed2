/*
 * A mutable bean for one activity row; its underscored getter names make add_date, app_count and
 * app_id the property names a mapping must use.
 */
package com.belvitro.iqoo.console.activity.dao;

import java.util.Date;

/**
 * An activity, mapped to t_activity_info.
 */
public class ActivityInfo {

	/**
	 * Integer rather than int, so an unset id reads as null, not 0.
	 */
	private Integer id;
	private String name;
	private String img;
	private Date add_date;
	/**
	 * Integer, so an unknown count reads as null rather than 0.
	 */
	private Integer app_count;
	private Long app_id;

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

}
