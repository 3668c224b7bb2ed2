/*
 * A mutable bean for one advertisement row, the target of a focus entry of type 2; its underscored
 * getters make ad_name, add_date, app_count and app_id the property names.
 */
package com.belvitro.iqoo.console.dao.advertisement;

import java.util.Date;

/**
 * An advertisement, mapped to t_advertisement.
 */
public class Advertisement {

	/**
	 * Long, matching FocusRank.object_id, so that id passes straight to getAdvertisementById.
	 */
	private Long id;
	private String ad_name;
	private Date add_date;
	private Integer app_count;
	private Long app_id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAd_name() {
		return ad_name;
	}

	public void setAd_name(String ad_name) {
		this.ad_name = ad_name;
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
