/*
 * Reads an advertisement by primary key through the HibernateTemplate that HibernateDaoSupport
 * builds from its configured session factory.
 */
package com.belvitro.iqoo.console.dao.advertisement;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AdInfoDAOImpl extends HibernateDaoSupport implements AdInfoDAO {

	/**
	 * Returns null when no advertisement has this id.
	 */
	public Advertisement getAdvertisementById(Long id) throws Exception {
		return (Advertisement) this.getHibernateTemplate().get(Advertisement.class, id);
	}

}
