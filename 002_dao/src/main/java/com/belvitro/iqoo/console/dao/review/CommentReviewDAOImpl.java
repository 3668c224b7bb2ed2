/*
 * Reads, counts, reviews and batch-creates app comments through Hibernate. Queries run either on
 * the current session or inside a HibernateTemplate callback, and filtered lists are Criteria on
 * AppComment left-joined to its appInfo. getAllAppCommentList sets the per-thread type_flag and
 * rewrites the type fields of the filter object it gets. countAppCommentRecords and
 * getAppCommentList read that flag and those fields, so for one filter object the full list call
 * comes first in the same thread. Reviews save a CommentReviewRecords row and change the comment
 * status, while saveComments inserts many comments in one statement and then updates the app's
 * totals and grade counts.
 */
package com.belvitro.iqoo.console.dao.review;

import com.belvitro.iqoo.console.constants.Constants;
import com.belvitro.iqoo.console.constants.UtilTool;
import com.belvitro.iqoo.console.dao.appinfo.AppComment;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.BaiduAppComment;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.login.BbkAdminUser;
import com.belvitro.iqoo.console.dao.modelmgr.Model;
import com.belvitro.iqoo.console.dao.userfeedback.CommentGrade;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 实现评论审核操作接口
 */
@SuppressWarnings("unchecked")
public class CommentReviewDAOImpl extends HibernateDaoSupport implements
		CommentReviewDAO {

	/**
	 * Native SQL lookup of an app's grade row. If several rows match, the first in result order is
	 * returned, and null when none match.
	 */
	public CommentGrade getCommentGrade(Long app_id) throws Exception {
		String sql = "select * from t_comment_grade where app_id = ? ";
		List<CommentGrade> commentGrades = getSession().createSQLQuery(sql)
				.addEntity(CommentGrade.class).setLong(0, app_id).list();
		if (commentGrades != null && commentGrades.size() > 0) {
			return commentGrades.get(0);
		}
		return null;
	}

	/**
	 * Tells whether a device IMEI has already commented on an app. For target "local", a client at
	 * or above APPSTORE_VERSION_5_1 that sends a non-empty version code needs just one comment on
	 * that exact version code. Every other case counts all of the device's comments on the app and
	 * needs more than two. Example: an older client with two earlier comments gets false, and with
	 * three gets true.
	 */
	@Override
	public boolean isCommented(RequestParameter requestParameter, String target)
			throws Exception {
		try {
			Long appId = requestParameter.getIdlong();
			String imei = requestParameter.getImei();
			String appVersionCode = requestParameter.getAppVersionCode();
			Float version = requestParameter.getApp_version();

			int count = 0;
			String queryString = "";
			String tableName = "";
			// target is dereferenced, so it must not be null, and any value other than "local"
			// selects the Baidu table. For "local", version is unboxed, so it must be set.
			if (target.equals("local")) {
				tableName = "t_app_comment";
				if (version >= Constants.APPSTORE_VERSION_5_1
						&& appVersionCode != null && !appVersionCode.equals("")) {
					queryString = "select count(*) from " + tableName
							+ " where app_id=" + appId + " and appversioncode=?"
							+ " and user_imei=?";
					// A native count(*) comes back as BigInteger here, hence the cast before
					// intValue.
					count = ((BigInteger) getSession().createSQLQuery(
							queryString).setString(0, appVersionCode)
							.setString(1, imei).uniqueResult()).intValue();
					return count >= 1 ? true : false;
				}
			} else {
				tableName = "t_baidu_app_comment";
			}
			// Reached for the Baidu table and for local requests from older clients or without a
			// version code. app_id is concatenated and only the IMEI is bound.
			queryString = "select count(*) from " + tableName + " where app_id="
					+ appId + " and user_imei=?";
			count = ((BigInteger) getSession().createSQLQuery(queryString)
					.setString(0, imei).uniqueResult()).intValue();
			return count > 2 ? true : false;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Counts an app's comments with a row-count projection, using the same join and filters as
	 * findAppCommentList so the total matches its pages.
	 */
	public int countAppCommentList(final Long app_id) throws Exception {
		Criteria criteria = getSession().createCriteria(AppComment.class);
		Criteria app_criteria = criteria.createCriteria("appInfo",
				Criteria.LEFT_JOIN);
		app_criteria.add(Restrictions.eq("id", app_id));

		// Comments in status '3', which the review methods set when the review status is '3', are
		// left out.
		criteria.add(Restrictions.ne("comment_status", '3'));

		int totalRows = (Integer) criteria.setProjection(Projections.rowCount())
				.uniqueResult();
		return totalRows;
	}

	/**
	 * Returns one page of an app's comments, newest first, skipping status '3'. page_index is
	 * 1-based, so page 3 with 5 per page starts at row 10 and returns up to 5 rows.
	 */
	public List<AppComment> findAppCommentList(final Long app_id,
			final int apps_per_page, final int page_index) throws Exception {
		List<AppComment> list = (List<AppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session
								.createCriteria(AppComment.class);
						Criteria app_criteria = criteria.createCriteria(
								"appInfo", Criteria.LEFT_JOIN);
						app_criteria.add(Restrictions.eq("id", app_id));

						criteria.add(Restrictions.ne("comment_status", '3'));
						criteria.addOrder(Order.desc("comment_date"));
						// A size of 5 fetches exactly one page. Any other size fetches one extra
						// row: size 10 on page 2 reads rows 10 to 20, so a result longer than the
						// size shows that more rows follow.
						if (apps_per_page == 5) {
							criteria.setFirstResult((page_index - 1)
									* apps_per_page);
							criteria.setMaxResults(apps_per_page);
						} else {
							criteria.setFirstResult((page_index - 1)
									* apps_per_page);
							criteria.setMaxResults(apps_per_page + 1);
						}
						List<AppComment> result = criteria.list();
						return result;
					}
				});
		return list;
	}

	public int countBaiduAppCommentList(Long app_id) throws Exception {
		Criteria criteria = getSession().createCriteria(BaiduAppComment.class);
		Criteria app_criteria = criteria.createCriteria("appInfo",
				Criteria.LEFT_JOIN);
		app_criteria.add(Restrictions.eq("id", app_id));

		criteria.add(Restrictions.ne("comment_status", '3'));

		int totalRows = (Integer) criteria.setProjection(Projections.rowCount())
				.uniqueResult();
		return totalRows;
	}

	/**
	 * Same paging as findAppCommentList, but on the Baidu table.
	 */
	public List<BaiduAppComment> findBaiduAppCommentList(final Long app_id,
			final int apps_per_page, final int page_index) throws Exception {
		List<BaiduAppComment> list = (List<BaiduAppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session
								.createCriteria(BaiduAppComment.class);
						// Filters on the comment's own app_id property, whereas
						// countBaiduAppCommentList goes through the appInfo join.
						criteria.add(Restrictions.eq("app_id", app_id));

						criteria.add(Restrictions.ne("comment_status", '3'));
						criteria.addOrder(Order.desc("comment_date"));
						if (apps_per_page == 5) {
							criteria.setFirstResult((page_index - 1)
									* apps_per_page);
							criteria.setMaxResults(apps_per_page);
						} else {
							criteria.setFirstResult((page_index - 1)
									* apps_per_page);
							criteria.setMaxResults(apps_per_page + 1);
						}
						List<BaiduAppComment> result = criteria.list();
						return result;
					}
				});
		return list;
	}

	/**
	 * Kept per thread, so that concurrent requests on this shared instance don't see each other's.
	 * It is set or cleared by getAllAppCommentList and read by countAppCommentRecords and
	 * getAppCommentList.
	 */
	final ThreadLocal<Boolean> type_flag = ThreadLocal.withInitial(() -> false);
	/**
	 * Returns every comment that matches the filter, without paging. It reads fields from
	 * appComment and also writes to them, and appInfo and its appType must be non-null. With
	 * appType id 4 and type 7, the first branch adds a condition for 4, sets type to 0 and sets
	 * the flag to true, so the second branch is skipped. With a null appType id and type 7, the id
	 * becomes 7 and the flag becomes false. If neither is set, the flag keeps its last value for
	 * the thread.
	 */
	public List<AppComment> getAllAppCommentList(
			final AppComment appComment) throws Exception {
		//App评论列表
		List<AppComment> list = (List<AppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session
								.createCriteria(AppComment.class);
						Criteria app_criteria = criteria.createCriteria(
								"appInfo", Criteria.LEFT_JOIN);
						
						/*
						 * 如果appInfo 的类型 id 有值，并且不是 0 的时候，就作为查询条件
						 */
						if (appComment.getAppInfo().getAppType().getId() != null && appComment.getAppInfo().getAppType().getId() != 0) {
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
							//type置0，下面不再按 type 添加类别条件
							appComment.getAppInfo().setType(0);
							//选择了具体的类型时，才作为查询条件
							type_flag.set(true);
						}
						
						// Copying type into the appType id makes this the appType that the later
						// count and page calls filter on.
						if (appComment.getAppInfo().getType() != 0) {
							appComment.getAppInfo().getAppType().setId(appComment.getAppInfo().getType());
							//根据类别，查询数据
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
							type_flag.set(false);
						}
						
						// A null status or '0' adds no condition, and any other value must match
						// exactly.
						if (null != appComment.getComment_status() && !appComment.getComment_status().equals('0')) {
							criteria.add(Restrictions.eq("comment_status",
									appComment.getComment_status()));
						}						

						// A name that passes both checks is matched anywhere in appCnName through
						// the surrounding % wildcards.
						if (appComment.getAppInfo().getAppCnName() != null
								&& !UtilTool.checkStringNull(appComment.getAppInfo().getAppCnName())) {
							app_criteria.add(Restrictions.like("appCnName",
									"%" + appComment.getAppInfo().getAppCnName() + "%"));
						}

						// Only from_date is checked. to_date is used unchecked as the inclusive
						// upper bound of between.
						if (appComment.getFrom_date() != null) {
							criteria.add(Restrictions.between("comment_date",
									appComment.getFrom_date(),
									appComment.getTo_date()));
						}

						List<AppComment> result = criteria.list();
						return result;
					}
				});
		return list;
	}
	
	/*
	 * 获取全部App评论
	 */
	public List<AppComment> getAllAppCommentList1() throws Exception {
		// Loads every comment with no filter or paging.
		return (List<AppComment>) getHibernateTemplate().find(
				"from AppComment");
	}
	
	/*
	 * 查询符合条件的评论数量，returns int
	 */
	public int countAppCommentRecords(final AppComment appComment)
			throws Exception {
		// Counts by loading every matching row and taking the list size, not by projection, so the
		// cost grows with the result. The filters mirror getAllAppCommentList's, but this method
		// does not copy type into the appType id.
		int result = 0;
		List<AppComment> list = (List<AppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session
								.createCriteria(AppComment.class);
						Criteria app_criteria = criteria.createCriteria(
								"appInfo", Criteria.LEFT_JOIN);

						// Needs type_flag set to true by an earlier getAllAppCommentList in this
						// thread. With the flag false, an appType id alone adds no condition here.
						if (appComment.getAppInfo().getAppType().getId() != null && appComment.getAppInfo().getAppType().getId() != 0 
								&& type_flag.get()) {
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
							appComment.getAppInfo().setType(0);
						}
						
						// Filters on the appType as it stands, normally with the id that
						// getAllAppCommentList copied in from type.
						if (appComment.getAppInfo().getType() != 0) {
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
						}
						
						if (appComment.getComment_status() != null
								&& !appComment.getComment_status().equals('0')) {
							criteria.add(Restrictions.eq("comment_status",
									appComment.getComment_status()));
						}

						if (appComment.getAppInfo().getAppCnName() != null
								&& !UtilTool.checkStringNull(appComment.getAppInfo().getAppCnName()))
							app_criteria.add(Restrictions.like("appCnName",
									"%" + appComment.getAppInfo().getAppCnName() + "%"));

						if (appComment.getFrom_date() != null) {
							criteria.add(Restrictions.between("comment_date",
									appComment.getFrom_date(),
									appComment.getTo_date()));
						}

						List<AppComment> result = criteria.list();
						return result;
					}
				});
		// A null list from executeFind counts as 0.
		if (list != null)
			result = list.size();
		return result;
	}

	/**
	 * Counts comments for the filters that getAppCommentList1 pages: exact IMEI, comment text
	 * substring, app id, app name, status and date range. appInfo must be non-null.
	 */
	public int countAppCommentRecords1(final AppComment appComment)
			throws Exception {
		Criteria criteria = getSession().createCriteria(AppComment.class);
		Criteria app_criteria = criteria.createCriteria("appInfo",
				Criteria.LEFT_JOIN);
		
		if (appComment.getUser_imei() != null && !appComment.getUser_imei().equals(""))
			criteria.add(Restrictions.eq("user_imei", appComment.getUser_imei()));
		
		if (appComment.getComment() != null && !appComment.getComment().equals(""))
			criteria.add(Restrictions.like("comment", "%" +appComment.getComment()+"%"));
		
		if (appComment.getAppInfo().getId() != null)
			app_criteria.add(Restrictions.eq("id", appComment.getAppInfo().getId()));
		// No % is added, so the name matches as given unless the value itself holds wildcards.
		if (!UtilTool.checkStringNull(appComment.getAppInfo().getAppCnName()))
			app_criteria.add(Restrictions.like("appCnName", appComment.getAppInfo()
					.getAppCnName()));

		if (appComment.getComment_status() != null
				&& !appComment.getComment_status().equals('0'))
			criteria.add(Restrictions.eq("comment_status", appComment
					.getComment_status()));

		if (appComment.getFrom_date() != null) {
			criteria.add(Restrictions.between("comment_date", appComment
					.getFrom_date(), appComment.getTo_date()));
		}

		int totalRows = (Integer) criteria.setProjection(Projections.rowCount())
				.uniqueResult();
		return totalRows;
	}
	
	/*
	 * 获取分页后的评论结果集
	 */
	public List<AppComment> getAppCommentList1(final int start,
			final AppComment appComment) throws Exception {
		// Returns up to 20 rows from offset start, highest id first, using the same filters as
		// countAppCommentRecords1, so the two give a page and its total.
		List<AppComment> list = (List<AppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session
								.createCriteria(AppComment.class);
						Criteria app_criteria = criteria.createCriteria(
								"appInfo", Criteria.LEFT_JOIN);
						if (appComment.getUser_imei() != null && !appComment.getUser_imei().equals(""))
							criteria.add(Restrictions.eq("user_imei", appComment.getUser_imei()));
						
						if (appComment.getComment() != null && !appComment.getComment().equals(""))
							criteria.add(Restrictions.like("comment", "%" +appComment.getComment()+"%"));
						
						if (appComment.getAppInfo().getId() != null)
							app_criteria.add(Restrictions.eq("id", appComment.getAppInfo().getId()));
						if (!UtilTool.checkStringNull(appComment.getAppInfo().getAppCnName()))
							app_criteria.add(Restrictions.like("appCnName", appComment.getAppInfo().getAppCnName()));

						if (appComment.getComment_status() != null && !appComment.getComment_status().equals('0'))
							criteria.add(Restrictions.eq("comment_status",appComment.getComment_status()));

						if (appComment.getFrom_date() != null) {
							criteria.add(Restrictions.between("comment_date",appComment.getFrom_date(),appComment.getTo_date()));
						}
						
						// A fixed order keeps offset paging stable between calls.
						criteria.addOrder(Order.desc("id"));
						criteria.setFirstResult(start);
						criteria.setMaxResults(20);
						List<AppComment> result = criteria.list();
						return result;
					}
				});
		return list;
	}

	/**
	 * Returns up to 10 rows from offset start, using the filters of countAppCommentRecords and the
	 * same type_flag rule. Like getAllAppCommentList, it copies a non-zero type into the appType
	 * id. No order is set, so the row order across pages depends on the database.
	 */
	public List<AppComment> getAppCommentList(final int start,
			final AppComment appComment) throws Exception {
		List<AppComment> list = (List<AppComment>) getHibernateTemplate()
				.executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						//筛选
						Criteria criteria = session
								.createCriteria(AppComment.class);
						Criteria app_criteria = criteria.createCriteria(
								"appInfo", Criteria.LEFT_JOIN);
						
						if (appComment.getAppInfo().getAppType().getId() != null && appComment.getAppInfo().getAppType().getId() != 0 
								&& type_flag.get()) {
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
							appComment.getAppInfo().setType(0);
						}
						
						if (appComment.getAppInfo().getType() != 0) {
							appComment.getAppInfo().getAppType().setId(appComment.getAppInfo().getType());
							app_criteria.add(Restrictions.eq(
								"appType", appComment.getAppInfo().getAppType()));
						}
						
						if (appComment.getComment_status() != null
								&& !appComment.getComment_status().equals('0')) {
							criteria.add(Restrictions.eq("comment_status",
									appComment.getComment_status()));
						}

						if (appComment.getAppInfo().getAppCnName() != null
								&& !UtilTool.checkStringNull(appComment.getAppInfo().getAppCnName()))
							app_criteria.add(Restrictions.like("appCnName",
									"%" + appComment.getAppInfo().getAppCnName() + "%"));

						if (appComment.getFrom_date() != null) {
							criteria.add(Restrictions.between("comment_date",
									appComment.getFrom_date(),
									appComment.getTo_date()));
						}

						// start is a row offset, not a page number: the third page of 10 needs
						// start 20.
						criteria.setFirstResult(start);
						criteria.setMaxResults(10);
						List<AppComment> result = criteria.list();
						return result;
					}
				});
		return list;
	}

	/**
	 * Runs one HQL bulk delete per id on the current session. It returns true once every id is
	 * processed, including for an empty array. Any exception is rethrown unchanged.
	 */
	public boolean deleteAppCommentByID(Long[] ids) throws Exception {
		boolean result = false;
		try {
			String queryString = "delete AppComment where id=?";
			Session session = getSession();
			for (Long id : ids) {
				Query queryObj = session
						.createQuery(queryString);
				queryObj.setLong(0, id);
				queryObj.executeUpdate();
			}
			result = true;
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Deletes all review records whose comment_id equals each given id, one statement per id, and
	 * returns true as deleteAppCommentByID does.
	 */
	public boolean deleteCommentReviewRecordByID(Long[] ids) throws Exception {
		boolean result = false;
		try {
			String queryString = "delete CommentReviewRecords where comment_id=?";
			Session session = getSession();
			for (Long id : ids) {
				Query queryObj = session
						.createQuery(queryString);
				queryObj.setLong(0, id);
				queryObj.executeUpdate();
			}
			result = true;
		} catch (Exception e) {
			throw e;
		}
		return result;
	}

	/**
	 * Finds a comment's review history by matching the appComment association against the given
	 * entity.
	 */
	public List<CommentReviewRecords> findCommentReviewRecord(
			AppComment appComment) throws Exception {
		return (List<CommentReviewRecords>) getHibernateTemplate().find(
				"from CommentReviewRecords where appComment=?", appComment);
	}

	/**
	 * Returns null when no comment has this id.
	 */
	public AppComment findAppCommentById(Long appComment_id) throws Exception {
		return (AppComment) this.getHibernateTemplate().get(AppComment.class,
				appComment_id);
	}

	/**
	 * Saves one review record and updates the comment's status. The comment is reloaded by id so
	 * the record refers to the persisted entity, and the admin user is attached with load. Returns
	 * false, saving nothing, when the comment id is unknown.
	 */
	public boolean updateForCommentReview(CommentReviewRecords review,
			Integer adminUserId) throws Exception {
		boolean result = false;
		AppComment appCommentTmp = findAppCommentById(review.getAppComment()
				.getId());
		if (appCommentTmp != null) {
			review.setAppComment(appCommentTmp);

			BbkAdminUser adminUser = (BbkAdminUser) this.getHibernateTemplate()
					.load(BbkAdminUser.class, adminUserId);
			review.setBbkAdminUser(adminUser);
			review.setReviewDate(new Date());
			// Review status '3' sets comment status '3', and any other or null review status sets
			// '2'.
			if (review.getReviewStatus()!=null && review.getReviewStatus().equals('3')) {
				appCommentTmp.setComment_status('3');
			} else {
				appCommentTmp.setComment_status('2');
			}
			getHibernateTemplate().save(review);
			getHibernateTemplate().update(appCommentTmp);
			result = true;
		}
		return result;
	}

	/**
	 * Reviews many comments with one admin user. Every id must exist, because the result of
	 * findAppCommentById is used without a null check.
	 */
	public boolean updateForCommentReview(Long[] ids, CommentReviewRecords review,
			Integer adminUserId) throws Exception {
		try {
			AppComment appComment = new AppComment();
			BbkAdminUser adminUser = (BbkAdminUser) this.getHibernateTemplate().load(BbkAdminUser.class, adminUserId);
			
			// For review status '3', each comment gets a record with status '2' plus the given
			// opinion, and the comment is set to '3'. The record status differs from what the
			// single-comment method stores.
			if (review.getReviewStatus() != null && review.getReviewStatus().equals('3')) {
				for (Long id : ids) {
					appComment = findAppCommentById(id);
					
					//保存审核记录
					CommentReviewRecords reviewRecord = new CommentReviewRecords();
					reviewRecord.setAppComment(appComment);
					reviewRecord.setBbkAdminUser(adminUser);
					reviewRecord.setReviewDate(new Date());
					reviewRecord.setReviewStatus('2');
					reviewRecord.setReviewOpinion(review.getReviewOpinion());
					getHibernateTemplate().save(reviewRecord);
					
					//修改评论状态
					appComment.setComment_status('3');
					getHibernateTemplate().update(appComment);
				}
				return true;
			}
			// For any other status, each comment gets a record with status '1' and no opinion, and
			// the comment is set to '2'.
			for (Long id : ids) {
				appComment = findAppCommentById(id);
				
				//保存审核记录
				CommentReviewRecords reviewRecord = new CommentReviewRecords();
				reviewRecord.setAppComment(appComment);
				reviewRecord.setBbkAdminUser(adminUser);
				reviewRecord.setReviewDate(new Date());
				reviewRecord.setReviewStatus('1');
				getHibernateTemplate().save(reviewRecord);
				
				//修改评论状态
				appComment.setComment_status('2');
				getHibernateTemplate().update(appComment);
			}
			return true;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * 保存评论
	 */
	@Override
	public boolean saveComments(AppInfo appInfo,AppComment appComment,String[] strArray) throws Exception {
		// Inserts one comment per non-blank string in strArray with a single multi-row native
		// INSERT, then adds the batch to the app's totals and to its grade row. All rows share the
		// fixed IP and IMEI, the app's version fields and one score. Each row gets a model name
		// chosen at random from Model, leaving out any ids listed in filter_model. Comment times
		// are spaced interval seconds apart and end at comment_date.
		try {
			int interval = 99;// 固定间隔99秒
			
			// Fixed values bound into every inserted row.
			String user_ip = "192.168.4.32";
			String user_imei = "865410010000000";
			
			Long app_id = appInfo.getId();// id
			String appversion = appInfo.getAppVersion();// 客户端版本名称
			String appversioncode = appInfo.getAppVersionCode();// appversioncode
			Float score = appComment.getScore();// 评分，一个分数批量评论，目前只批量评论一个分数的评论
			Date comment_date = appComment.getComment_date();// 评论时间
			
			String model="";
			String filter_model=appInfo.getFilter_model();
			List<Model> list_model=null;
			// With no filter, every model is a candidate.
			if(filter_model==null||"".equals(filter_model)){
				list_model=(List<Model>)getHibernateTemplate().find("from Model");
			}else{
				//减"（"，和"）"
				filter_model=filter_model.substring(1, filter_model.length()-1);
				final List<String> excludedIds=new ArrayList<String>();
				for(String excludedId:filter_model.split(",")){
					excludedIds.add(excludedId.trim());
				}
				list_model=(List<Model>)getHibernateTemplate().executeFind(new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						return session.createQuery("from Model where str(id) not in (:excludedIds)")
								.setParameterList("excludedIds", excludedIds).list();
					}
				});
			}
			StringBuffer sqlStr=new StringBuffer();
			sqlStr.append("insert into t_app_comment(user_ip,user_imei,model,app_id,appversion,appversioncode,score,comment,comment_date ) values");
			// 插入语句的参数值，按占位符顺序
			List<String> params=new ArrayList<String>();
			int i=0;
			// sum counts the comments that are inserted: blank entries are skipped below.
			int sum = 0;// 批量评论次数
			// Counted first because each row's time offset depends on the total of non-blank
			// entries. Entries must be non-null, since each one is trimmed.
			for (String comment : strArray) {
				if (!"".equals(comment.trim())){
					sum++;
				}
			}
			for (String comment : strArray) {// 评论
				if ("".equals(comment.trim())){
					continue;
				}
				// 随机设置model
				model=getModel(list_model);
				
				if (i > 0) {
					sqlStr.append(",");
				}
				
				// 评论时间：减(批量评论次数*间隔时间-已保存条数*间隔时间-间隔时间)秒
				Long second = Long.valueOf(interval * sum - interval * i
									- interval);
				// The offset is interval*(sum-1-i). With sum 3, the rows fall 198, 99 and 0
				// seconds before comment_date, so the last non-blank string gets comment_date
				// itself.
				String comment_date_str=getDateStr(comment_date,second);
				
				sqlStr.append("(?,?,?,?,?,?,?,?,?)");
				params.add(user_ip);
				params.add(user_imei);
				// String.valueOf turns a null model, which comes from an empty model list, or a
				// null version field into the text "null", and that text is what gets bound.
				params.add(String.valueOf(model));
				params.add(String.valueOf(app_id));
				params.add(String.valueOf(appversion));
				params.add(String.valueOf(appversioncode));
				params.add(String.valueOf(score));
				params.add(comment);
				params.add(comment_date_str);
				
				i++;
			}

			// Placeholders are bound by position in the order params was filled, nine per row.
			// With no non-blank strings no tuple is appended, so the SQL ends after values.
			Query insertQuery=getSession().createSQLQuery(sqlStr.toString());
			for (int j = 0; j < params.size(); j++) {
				insertQuery.setString(j, params.get(j));
			}
			insertQuery.executeUpdate();

			//更新评论总数，评论分数总数，平均分
			String sqlStr2="update t_app_info set commentCount=commentCount+"+sum
							+",commentSum=commentSum+"+sum*score
							+",avgComment=commentSum/commentCount"
							+" where id="+app_id;
			// commentCount grows by sum and commentSum by sum*score: 3 comments scored 4.0 add 3
			// and 12.0. avgComment is set from commentSum/commentCount in the same statement.
			getSession().createSQLQuery(sqlStr2).executeUpdate();
			
			// 更新*分评论的数量
			Integer rank=score.intValue();
			String rankStr="score"+rank;
			String sqlStr3="update t_comment_grade set "+rankStr+"="+rankStr+"+"+sum+" where app_id="+app_id;
			getSession().createSQLQuery(sqlStr3).executeUpdate();
			
			return true;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Moves date back by second seconds and formats the result to the second in the JVM's default
	 * time zone. The formatter is created on each call.
	 */
	private String getDateStr(Date date,Long second){
		//按指定的模式转化日期时间
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 具体的毫秒值
		return format.format(new Date(date.getTime()-second*1000));
	}
	
	/**
	 * Picks a model name uniformly at random. The index runs from 0 to size-1 because
	 * Math.random() is below 1. Returns null for a null or empty list.
	 */
	private String getModel(List<Model> list_model){
		if(null!=list_model&&list_model.size()>0){
			// 0-size内所有可能性的机型
			int size=list_model.size();
			// 随机0-size内的一个值标记机型
			int rd=(int)(Math.random()*size);
			// 随机设置model
			return list_model.get(rd).getMd_name();
		}
		return null;
	}
	
}
