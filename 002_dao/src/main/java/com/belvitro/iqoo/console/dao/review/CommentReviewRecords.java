/*
 * A mutable bean recording one admin's review of one comment, reachable both through the
 * AppComment object and through its raw id.
 */
package com.belvitro.iqoo.console.dao.review;

import com.belvitro.iqoo.console.dao.appinfo.AppComment;
import com.belvitro.iqoo.console.dao.login.BbkAdminUser;
import java.util.Date;

/**
 * The review of a comment, mapped to t_comment_review_records. comment_id reads the same column as
 * appComment.
 */
public class CommentReviewRecords {

	private Long id;
	private AppComment appComment;
	/**
	 * Setting comment_id does not update appComment in memory, nor the reverse, so keep both
	 * pointing at the same comment.
	 */
	private Long comment_id;
	/**
	 * updateForCommentReview takes the admin id as a separate Integer beside the record, so
	 * callers supply the reviewer there as well.
	 */
	private BbkAdminUser bbkAdminUser;
	private Date reviewDate;
	/**
	 * A Character flag; compare it with a char literal, since an Integer never equals it.
	 */
	private Character reviewStatus;
	private String reviewOpinion;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AppComment getAppComment() {
		return appComment;
	}

	public void setAppComment(AppComment appComment) {
		this.appComment = appComment;
	}

	public Long getComment_id() {
		return comment_id;
	}

	public void setComment_id(Long comment_id) {
		this.comment_id = comment_id;
	}

	public BbkAdminUser getBbkAdminUser() {
		return bbkAdminUser;
	}

	public void setBbkAdminUser(BbkAdminUser bbkAdminUser) {
		this.bbkAdminUser = bbkAdminUser;
	}

	public Date getReviewDate() {
		return reviewDate;
	}

	public void setReviewDate(Date reviewDate) {
		this.reviewDate = reviewDate;
	}

	public Character getReviewStatus() {
		return reviewStatus;
	}

	public void setReviewStatus(Character reviewStatus) {
		this.reviewStatus = reviewStatus;
	}

	public String getReviewOpinion() {
		return reviewOpinion;
	}

	public void setReviewOpinion(String reviewOpinion) {
		this.reviewOpinion = reviewOpinion;
	}

}
