/*
 * A mutable bean for one user comment, tied to its app by an AppInfo reference rather than by an
 * app id.
 */
package com.belvitro.iqoo.console.dao.appinfo;

import java.util.Date;

/**
 * A user's comment on an app, mapped to t_app_comment. from_date and to_date are search conditions
 * only.
 */
public class AppComment {

	private Long id;
	/**
	 * The app's fields are reached through this object; its id is the app_id that the comment DAO
	 * counts and pages by.
	 */
	private AppInfo appInfo;
	private String user_imei;
	private String comment;
	/**
	 * Float, so a comment without a score reads as null, and unboxing it then throws
	 * NullPointerException.
	 */
	private Float score;
	private Date comment_date;
	/**
	 * A Character, so compare it with a char literal such as '1'; an Integer never equals it.
	 */
	private Character comment_status;
	private Date from_date;
	private Date to_date;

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

	public String getUser_imei() {
		return user_imei;
	}

	public void setUser_imei(String user_imei) {
		this.user_imei = user_imei;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Float getScore() {
		return score;
	}

	public void setScore(Float score) {
		this.score = score;
	}

	public Date getComment_date() {
		return comment_date;
	}

	public void setComment_date(Date comment_date) {
		this.comment_date = comment_date;
	}

	public Character getComment_status() {
		return comment_status;
	}

	public void setComment_status(Character comment_status) {
		this.comment_status = comment_status;
	}

	public Date getFrom_date() {
		return from_date;
	}

	public void setFrom_date(Date from_date) {
		this.from_date = from_date;
	}

	public Date getTo_date() {
		return to_date;
	}

	public void setTo_date(Date to_date) {
		this.to_date = to_date;
	}

}
