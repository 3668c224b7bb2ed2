/*
 * Declares the comment reads and writes the console needs: scores, counts and pages of comments,
 * review records and batch deletes. Every method throws the checked Exception, so callers must
 * catch it or declare it.
 */
package com.belvitro.iqoo.console.dao.review;

import com.belvitro.iqoo.console.dao.appinfo.AppComment;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.BaiduAppComment;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.userfeedback.CommentGrade;

import java.util.List;

/**
 * 评论审核操作接口
 */
public interface CommentReviewDAO {

	public CommentGrade getCommentGrade(Long app_id) throws Exception;

	/**
	 * Takes the whole RequestParameter, so the app id, the IMEI and the version values reach the
	 * check together.
	 */
	public boolean isCommented(RequestParameter requestParameter, String target) throws Exception;

	public int countAppCommentList(Long app_id) throws Exception;

	/**
	 * Pair this with countAppCommentList for page totals: 45 comments at 20 per page give
	 * ceil(45/20) = 3 pages.
	 */
	public List<AppComment> findAppCommentList(Long app_id, int apps_per_page, int page_index) throws Exception;

	public int countBaiduAppCommentList(Long app_id) throws Exception;

	public List<BaiduAppComment> findBaiduAppCommentList(Long app_id, int apps_per_page, int page_index) throws Exception;

	public List<AppComment> getAllAppCommentList(AppComment appComment) throws Exception;

	public List<AppComment> getAllAppCommentList1() throws Exception;

	public int countAppCommentRecords(AppComment appComment) throws Exception;

	public int countAppCommentRecords1(AppComment appComment) throws Exception;

	public List<AppComment> getAppCommentList1(int start, AppComment appComment) throws Exception;

	public List<AppComment> getAppCommentList(int start, AppComment appComment) throws Exception;

	/**
	 * Takes an array so that one call covers many ids; the boolean reports the result alongside
	 * any thrown Exception.
	 */
	public boolean deleteAppCommentByID(Long[] ids) throws Exception;

	public boolean deleteCommentReviewRecordByID(Long[] ids) throws Exception;

	public List<CommentReviewRecords> findCommentReviewRecord(AppComment appComment) throws Exception;

	public AppComment findAppCommentById(Long appComment_id) throws Exception;

	/**
	 * The reviewer arrives as adminUserId, which matches BbkAdminUser's Integer key, not through
	 * the record's own admin reference.
	 */
	public boolean updateForCommentReview(CommentReviewRecords review, Integer adminUserId) throws Exception;

	public boolean updateForCommentReview(Long[] ids, CommentReviewRecords review, Integer adminUserId) throws Exception;

	public boolean saveComments(AppInfo appInfo, AppComment appComment, String[] strArray) throws Exception;

}
