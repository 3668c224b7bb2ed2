/*
 * Hibernate-backed access to apps in the test stage, built on HibernateDaoSupport's template and
 * session. countAllRecords and findTestByProperty apply the same optional filters taken from one
 * AppInfo, so the count can drive the ten-row pages the second returns. updateForTest turns a
 * submitted AppTestRecords into a status change on its app plus a saved record stamped with the
 * tester and the current time. The other methods copy an uploaded report into the upload
 * directory, read records, list apps in the default statuses or rewrite version columns with
 * native SQL.
 */
package com.belvitro.iqoo.console.dao.apptest;

import com.belvitro.iqoo.console.constants.UtilTool;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.login.BbkAdminUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AppTestDAOImpl extends HibernateDaoSupport implements AppTestDAO {
	
	
	@Override
	public boolean updateAppInfo(AppInfo appInfo) throws Exception {
		// Both values pass through String.valueOf, so a null version is written as the text
		// "null". The row is matched on getId(). Failures throw; otherwise the method returns
		// true.
		String  updateSql  = "update t_app_info set appVersion=?,appVersionCode=? where id=?";
		// Native SQL on t_app_info, so it goes around the AppInfo mapping; parameter positions
		// start at 0 and follow the three ? marks in order.
		SQLQuery updateQuery = (SQLQuery) this.getSession().createSQLQuery(updateSql);
		updateQuery.setParameter(0, String.valueOf(appInfo.getAppVersion()));
		updateQuery.setParameter(1, String.valueOf(appInfo.getAppVersionCode()));
		updateQuery.setParameter(2, appInfo.getId());
		updateQuery.executeUpdate();
		return true;
	}

	/**
	 * Counts by loading every matching AppInfo and taking the list size, so the cost grows with
	 * the number of matches; a null list gives 0. The filters must stay in step with
	 * findTestByProperty or the page count will not match the pages.
	 */
	public int countAllRecords(final AppInfo appInfo) throws Exception {
		int result = 0;
		List<AppInfo> list = this.getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session.createCriteria(AppInfo.class);
						// 查询条件
						if (null != appInfo.getAppType()
								&& null != appInfo.getAppType().getId()
								&& -1 != appInfo.getAppType().getId().intValue()
								&& appInfo.getAppType().getId().intValue() != 0){
							criteria.add(Restrictions.eq("appType", appInfo.getAppType()));
						}
						if(null != appInfo.getId()){
							criteria.add(Restrictions.eq("id", appInfo.getId()));
						}
						if(!UtilTool.checkStringNull(appInfo.getAppCnName())){
							criteria.add(Restrictions.like("appCnName", "%"+appInfo.getAppCnName()+"%"));
						}
						if(!UtilTool.checkStringNull(appInfo.getAppAuthor())){
							criteria.add(Restrictions.like("appAuthor", "%"+appInfo.getAppAuthor()+"%"));
						}
						// getDeveloper() must not be null here; only the name inside it may be
						// empty, and a non-empty name adds a left join to developer with a
						// substring match.
						if(!UtilTool.checkStringNull(appInfo.getDeveloper().getName())){
							Criteria dev_criteria = criteria.createCriteria("developer", Criteria.LEFT_JOIN);
							dev_criteria.add(Restrictions.like("name", "%"+appInfo.getDeveloper().getName()+"%"));
						}
						
						// getType() is a second type filter on appType.id, with 0 and -1 meaning
						// none; when both it and the appType check apply, they are ANDed.
						if(appInfo.getType() != 0 && appInfo.getType() != -1)
							criteria.add(Restrictions.eq("appType.id", appInfo.getType()));
						
						if (null != appInfo.getFrom_date()) {
							criteria.add(Restrictions.between("updateDate",  appInfo.getFrom_date(), appInfo.getTo_date()));
						}
						if(null != appInfo.getSellType()){
							criteria.add(Restrictions.eq("sellType", appInfo.getSellType()));
						}
						
						// 状态 页面选择状态不为空时，按页面所选状态查询
						if (null != appInfo.getStatus_select()
								&& 0 != appInfo.getStatus_select()
								&& -1 != appInfo.getStatus_select()) {
							criteria.add(Restrictions.eq("appStatus", appInfo.getStatus_select()));
						}
						
						// 未指定状态时，按测试中、测试完成（测试通过、测试未通过）查询
						if(null != appInfo.getAppStatus()){
							criteria.add(Restrictions.eq("appStatus", appInfo.getAppStatus()));
						}else{
							criteria.add(Restrictions.or(Restrictions.eq("appStatus", (short)5)
									,Restrictions.or(Restrictions.eq("appStatus", (short)7), Restrictions.eq("appStatus", (short)8))));
						}
						List<AppInfo> result = criteria.list();
						return result;
					}
				});
		if (null != list) {
			result = list.size();
		}
		return result;	
	}

	/**
	 * start 20 with id ordering returns the 21st to 30th matching apps, or fewer near the end.
	 */
	public List<AppInfo> findTestByProperty(final int start, final AppInfo appInfo) throws Exception {	
		List<AppInfo> list = this.getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public Object doInHibernate(Session session)
							throws HibernateException {
						Criteria criteria = session.createCriteria(AppInfo.class);
						// 查询条件
						if (null != appInfo.getAppType()
								&& null != appInfo.getAppType().getId()
								&& -1 != appInfo.getAppType().getId().intValue()
								&& appInfo.getAppType().getId().intValue() != 0){
							criteria.add(Restrictions.eq("appType", appInfo.getAppType()));
						}
						if(null != appInfo.getId()){
							criteria.add(Restrictions.eq("id", appInfo.getId()));
						}
						if(!UtilTool.checkStringNull(appInfo.getAppCnName())){
							criteria.add(Restrictions.like("appCnName", "%"+appInfo.getAppCnName()+"%"));
						}
						if(!UtilTool.checkStringNull(appInfo.getAppAuthor())){
							criteria.add(Restrictions.like("appAuthor", "%"+appInfo.getAppAuthor()+"%"));
						}
						if(!UtilTool.checkStringNull(appInfo.getDeveloper().getName())){
							Criteria dev_criteria = criteria.createCriteria("developer", Criteria.LEFT_JOIN);
							dev_criteria.add(Restrictions.like("name", "%"+appInfo.getDeveloper().getName()+"%"));
						}
						if(appInfo.getType() != 0 && appInfo.getType() != -1)
							criteria.add(Restrictions.eq("appType.id", appInfo.getType()));
						
						// 状态 页面选择状态不为空时，按页面所选状态查询
						if (null != appInfo.getStatus_select()
								&& 0 != appInfo.getStatus_select()
								&& -1 != appInfo.getStatus_select()) {
							criteria.add(Restrictions.eq("appStatus", appInfo.getStatus_select()));
						} 
						
						if (null != appInfo.getFrom_date()) {
							criteria.add(Restrictions.between("updateDate",  appInfo.getFrom_date(), appInfo.getTo_date()));
						}
						if(null != appInfo.getSellType()){
							criteria.add(Restrictions.eq("sellType", appInfo.getSellType()));
						}
						
						// 未指定状态时，按测试中、测试完成（测试通过、测试未通过）查询
						if(null != appInfo.getAppStatus()){
							criteria.add(Restrictions.eq("appStatus", appInfo.getAppStatus()));
						}else{
							criteria.add(Restrictions.or(Restrictions.eq("appStatus", (short)5)
									,Restrictions.or(Restrictions.eq("appStatus", (short)7), Restrictions.eq("appStatus", (short)8))));
						}
						// Ordering by id keeps pages stable between calls, so rows are neither
						// skipped nor repeated across offsets.
						criteria.addOrder(Order.asc("id"));
						criteria.setFirstResult(start);
						criteria.setMaxResults(10);					
						List<AppInfo> result = criteria.list();
						return result;
					}
				});
		return list;
	}
	
	public AppInfo findAppById(Long appId) throws Exception{
		// Null when no app has this id.
		return (AppInfo)this.getHibernateTemplate().get(AppInfo.class, appId);
	}
	
	/**
	 * Returns false and saves nothing when the record's app id matches no app; otherwise returns
	 * true after saving. appTestRecords.getAppInfo() must be non-null.
	 */
	public boolean updateForTest(AppTestRecords appTestRecords, Integer userId) throws Exception{
		boolean result = false;
		AppInfo appInfo = this.findAppById(appTestRecords.getAppInfo().getId());
		if(appInfo != null){
			short appStatus;
			
			// Only the value '1' counts as passed and sets status 6; any other value sets 5.
			// Status 5 is in the default listing set (5, 7, 8) while 6 is not, so a passed app
			// drops out of the default test list and a failed one stays.
			if(appTestRecords.getTestStatus() == '1'){
				//如果该App测试通过，更改该App的状态为（管理员）测试通过(state=6)
				appStatus = 6;
			}else{
				//如果该App测试未通过，更改该App的状态为管理员测试不通过(state=5)
				appStatus = 5;
			}
			appInfo.setAppStatus(appStatus);
			//修改该App的状态
			appTestRecords.setAppInfo(appInfo);
			
			// load may return an uninitialised proxy without querying, so a userId with no admin
			// user may only fail once the proxy is used or flushed.
			BbkAdminUser testUser = (BbkAdminUser)this.getHibernateTemplate().load(BbkAdminUser.class, userId);
			//添加测试该App的用户
			appTestRecords.setTestUser(testUser);
			
			appTestRecords.setTestDate(new Date());
			//将测试结果添加到数据库中
			this.getHibernateTemplate().save(appTestRecords);
			result = true;
		}
		return result;
	}
	
	/**
	 * Copies file to upload_path/target_file and returns true; any failure propagates to the
	 * caller.
	 */
	public boolean saveTestReport(File file, String target_file, String upload_path) throws Exception{
		InputStream input;
		try {
			File target = new File(upload_path + "/" + target_file);
			// The canonical base gets a trailing separator so that a sibling directory sharing its
			// prefix, such as base reports and target ../reports2/x, fails the startsWith check; a
			// target_file of ../x resolves outside the base and is rejected with IOException
			// before any file is opened.
			String basePath = new File(upload_path + "/").getCanonicalPath();
			if (!basePath.endsWith(File.separator)) {
				basePath = basePath + File.separator;
			}
			if (!target.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid report file name: " + target_file);
			}
			input = new FileInputStream(file);
			// Both files are closed on every path.
			try (input; OutputStream output = new FileOutputStream(target)) {
				// Copies in 8 KB chunks until read returns -1 at end of input; the last chunk may
				// be short, which is why count is passed to write.
				byte[] buffer = new byte[8 * 1024];
				int count = 0;
				while ((count = input.read(buffer)) > 0) {
					output.write(buffer, 0, count);
				}
			}
			return true;
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * All records for the given app, in no set order, matched through the appInfo association with
	 * a positional HQL parameter.
	 */
	public List<AppTestRecords> getTestRecords(AppInfo appInfo) throws Exception{
		return this.getHibernateTemplate().find("from AppTestRecords where appInfo=?",appInfo);
	}

	/**
	 * Returns every AppInfo with status 5, 7 or 8, the same default set the listing queries use,
	 * with no other filter and no paging.
	 */
	public List<AppInfo> findAllTestAppType() throws Exception{
        List<AppInfo> list = this.getHibernateTemplate().executeFind(
                new HibernateCallback() {
                    public Object doInHibernate(Session session)
                            throws HibernateException {
                        Criteria criteria = session.createCriteria(AppInfo.class);
                        criteria.add(Restrictions.or(Restrictions.eq("appStatus", (short)5)
                                ,Restrictions.or(Restrictions.eq("appStatus", (short)7), Restrictions.eq("appStatus", (short)8))));
                        List<AppInfo> result = criteria.list();
                        return result;
                    }
                });
        return list;
    }
}
