/*
 * Reads an activity by primary key through the HibernateTemplate that HibernateDaoSupport builds
 * from its configured session factory.
 */
package com.belvitro.iqoo.console.activity.dao;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ActivityDAOImpl extends HibernateDaoSupport implements ActivityDAO {

	/**
	 * Returns null when no activity has this id.
	 */
	public ActivityInfo findActivityInfoById(int id) throws Exception {
		return (ActivityInfo) this.getHibernateTemplate().get(ActivityInfo.class, id);
	}

}
