/*
 * A mutable bean for one comment taken over from Baidu, carrying both the AppInfo object and its
 * raw id.
 */
package com.belvitro.iqoo.console.dao.appinfo;

import java.util.Date;

/**
 * A comment taken over from Baidu, mapped to t_baidu_app_comment. app_id reads the same column as
 * appInfo.
 */
public class BaiduAppComment {

	private Long id;
	private AppInfo appInfo;
	/**
	 * Setting app_id does not change appInfo in memory, nor the reverse, so code that sets one
	 * must keep the other matching.
	 */
	private Long app_id;
	private Character comment_status;
	private Date comment_date;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public Long getApp_id() {
		return app_id;
	}

	public void setApp_id(Long app_id) {
		this.app_id = app_id;
	}

	public Character getComment_status() {
		return comment_status;
	}

	public void setComment_status(Character comment_status) {
		this.comment_status = comment_status;
	}

	public Date getComment_date() {
		return comment_date;
	}

	public void setComment_date(Date comment_date) {
		this.comment_date = comment_date;
	}

}
