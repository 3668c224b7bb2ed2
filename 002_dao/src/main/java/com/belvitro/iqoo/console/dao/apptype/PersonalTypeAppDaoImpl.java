/*
 * Stores and queries links between personal types and apps through Hibernate. The list and count
 * methods build a Criteria on PersonalTypeApp, narrow it to one type when the probe carries a type
 * id, and join appInfo. count also applies filter, which restricts the joined app by device model,
 * SDK range, CPU ABI and status. Deletes run native SQL one row at a time, and
 * updatePersonalTypeApps copies only the order onto loaded rows.
 */
package com.belvitro.iqoo.console.dao.apptype;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.common.vo.CommonResultAppInfo;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.Session;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.type.Type;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PersonalTypeAppDaoImpl extends HibernateDaoSupport implements PersonalTypeAppDao {
	/**
	 * 
	 * 增加应用到适合自己类型中
	 * 
	 * @param personaltypeapps
	 * @return 返回结果
	 * @throws Exception
	 */
	public int addPersonalTypeApps(List<PersonalTypeApp> personaltypeapps) throws Exception {
		// Each link is saved on its own. The return value is 0 whether or not anything was saved,
		// so it is not a count.
		if (personaltypeapps != null) {
			for (PersonalTypeApp pta : personaltypeapps) {
				this.getHibernateTemplate().save(pta);
			}
			return 0;
		}
		return 0;
	}

	@SuppressWarnings("unchecked")
	public List<PersonalTypeApp> list(PersonalTypeApp personaltypeapp)
			throws Exception {
		Criteria criteria = this.getSession().createCriteria(PersonalTypeApp.class);
		// When the probe has no type id, no type restriction is added and every link is listed.
		if (personaltypeapp != null && personaltypeapp.getType() != null && personaltypeapp.getType().getId() != null) {
			Criteria tempCri = criteria.createCriteria("type", Criteria.LEFT_JOIN);
			tempCri.add(Restrictions.eq("id", personaltypeapp.getType().getId()));
		}
		// appInfo is left-joined without restriction here, so links are listed whatever their
		// app's status.
		criteria.createCriteria("appInfo", Criteria.LEFT_JOIN);
		return criteria.list();
	}

	public List<PersonalTypeApp> list(PersonalTypeApp app, PageVO pageVO, String orderBy) throws Exception {
		Criteria criteria = this.getSession().createCriteria(PersonalTypeApp.class);
		if (app != null && app.getType() != null && app.getType().getId() != null) {
			Criteria tempCri = criteria.createCriteria("type", Criteria.LEFT_JOIN);
			tempCri.add(Restrictions.eq("id", app.getType().getId()));
		}
		criteria.createCriteria("appInfo", Criteria.LEFT_JOIN);
		// Pages are 1-based: page 3 with 20 per page starts at row 40 and returns at most 20 rows.
		// orderBy is not applied.
		criteria.setFirstResult((pageVO.getCurrentPageNum() - 1) * pageVO.getNumPerPage());
		criteria.setMaxResults(pageVO.getNumPerPage());
		return criteria.list();
	}

	public int count(PersonalTypeApp app) throws Exception {
		Criteria criteria = this.getSession().createCriteria(PersonalTypeApp.class);
		if (app != null && app.getType() != null && app.getType().getId() != null) {
			Criteria tempCri = criteria.createCriteria("type", Criteria.LEFT_JOIN);
			tempCri.add(Restrictions.eq("id", app.getType().getId()));
		}
		//app.getAppInfo()是查询属性实体对象
		filter(app == null ? null : app.getAppInfo(), criteria);
		// The row count is cast to Integer, and a null result gives 0.
		Integer count = (Integer) criteria.setProjection(Projections.rowCount()).uniqueResult();
		if(count != null) {
			return count;
		}
		return 0;
	}

	public int deletePersonalTypeApps(Integer[] ids) throws Exception {
		if (ids != null) {
			String sql = "delete from t_type_personal_app where id = ?";
			Session session = this.getSession();
			// Null ids are skipped, and each delete runs as its own statement; the result is 0
			// however many rows went.
			for (Integer id : ids) {
				if (id != null) {
					session.createSQLQuery(sql).setInteger(0, id).executeUpdate();
				}
			}
		}
		return 0;
	}

	public int deletePersonalTypeApps(Integer typeid, Integer[] appids) throws Exception {
		// A null typeid deletes nothing. Otherwise appids is iterated directly, and its null
		// entries are skipped.
		if (typeid != null) {
			String sql = "delete from t_type_personal_app where type_id = ? and app_id = ?";
			Session session = this.getSession();
			for (Integer appid : appids) {
				if (appid != null) {
					session.createSQLQuery(sql).setInteger(0, typeid).
					setInteger(1, appid).executeUpdate();
				}
			}
			return 0;
		}
		return 0;
	}

	public void updatePersonalTypeApps(List<PersonalTypeApp> personalTypeApps)
			throws Exception {
		if (personalTypeApps != null && personalTypeApps.size() > 0) {
			Session session = this.getSession();
			for (PersonalTypeApp personalTypeApp : personalTypeApps) {
				if (personalTypeApp != null) {
					// load gives an instance bound to this session, so the stored row changes
					// rather than the passed object. Only a non-null order is copied; other fields
					// keep their stored values.
					PersonalTypeApp temp = (PersonalTypeApp) session.load(PersonalTypeApp.class, personalTypeApp.getId());
					if (personalTypeApp.getOrder() != null) {
						temp.setOrder(personalTypeApp.getOrder());
					}
					session.update(temp);
				}				
			}
		}
	}

	@Deprecated
	public List<CommonResultAppInfo> listForInterface(PersonalTypeApp app, PageVO pageVO, String orderBy)
			throws Exception {
		// Callers get null, not an empty list.
		return null;
	}
	
	/**
	 * With filter_model set, an app is kept only when its SDK bounds admit the given versions or
	 * are null, its CPU_ABI is null or holds one listed ABI, and its status is 0, or 13 with the
	 * model not listed. Without filter_model, or without info, only status 12 is excluded.
	 */
	private void filter (AppInfo info, Criteria criteria) {
		Criteria app_criteria = criteria.createCriteria("appInfo" , "appInfo");
        if (info != null && StringUtils.isNotBlank(info.getFilter_model())) {
        	if (info.getMinSdkVersion() != null) {
        		app_criteria
                    .add(Restrictions.or(
                            Restrictions.le("minSdkVersion", info
                                    .getMinSdkVersion()), Restrictions
                                    .isNull("minSdkVersion")));
        	}
        	if (info.getMaxSdkVersion() != null) {
        		app_criteria
                    .add(Restrictions.or(
                            Restrictions.ge("maxSdkVersion", info
                                    .getMaxSdkVersion()), Restrictions
                                    .isNull("maxSdkVersion")));
        	}
        	if (StringUtils.isNotBlank(info.getCPU_ABI())) {
        		String cpu_abi_sql = "(CPU_ABI is null";
                String[] cpuabis = info.getCPU_ABI().split(",");
                Object[] values = new Object[cpuabis.length];
                Type[] types = new Type[cpuabis.length];
                for (int i = 0; i < cpuabis.length; i++) {
                    String cpuabi = cpuabis[i];
                    cpu_abi_sql += " or CPU_ABI like ?";
                    // Each value is wrapped in commas: CPU_ABI "armeabi-v7a,x86" gives "like
                    // %,armeabi-v7a,%" or "like %,x86,%". A stored list therefore needs a leading
                    // and a trailing comma to match a whole entry.
                    values[i] = "%," + cpuabi + ",%";
                    types[i] = Hibernate.STRING;
                }
                cpu_abi_sql += ")";
                app_criteria.add(Restrictions.sqlRestriction(cpu_abi_sql, values, types));
        	}
            // The model is matched the same comma-wrapped way, so a status 13 app is hidden from
            // any model listed in its filter_model.
            app_criteria
                    .add(Restrictions
                            .sqlRestriction("(appStatus=0 or (appStatus=13 and filter_model not like ?))",
                                    "%," + info.getFilter_model() + ",%", Hibernate.STRING));
        } else {
            app_criteria.add(Restrictions.ne("appStatus", (short) 12));
        }
	}
}
