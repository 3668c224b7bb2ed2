/*
 * Holds a t_comment_grade row's own id and the id of the app it grades, both nullable Long values
 * set through plain accessors.
 */
package com.belvitro.iqoo.console.dao.userfeedback;

/**
 * An app's grade row, mapped to t_comment_grade, whose score1 to score5 columns count the comments of
 * each score.
 */
public class CommentGrade {

	private Long id;
	private Long app_id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getApp_id() {
		return app_id;
	}

	public void setApp_id(Long app_id) {
		this.app_id = app_id;
	}

}
