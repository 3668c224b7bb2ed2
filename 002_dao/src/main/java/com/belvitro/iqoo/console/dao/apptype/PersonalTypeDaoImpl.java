/*
 * Stores and queries personal category types through Hibernate: filtered listing, saving, partial
 * updates of one or many rows, deletion together with app links, and the highest sort value for a
 * tag. The update methods load each row in the current session and copy over only the fields the
 * caller filled in, so the argument acts as a patch. All write methods return 0, and failures
 * surface only as exceptions.
 */
package com.belvitro.iqoo.console.dao.apptype;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PersonalTypeDaoImpl extends HibernateDaoSupport implements PersonalTypeDao {

	/**
	 * The return is always 0, not a generated key or a row count.
	 */
	public int addPersonal(PersonalType personalType) throws Exception {
		getHibernateTemplate().save(personalType);
		return 0;
	}

	/**
	 * 查询表t_type_personal
	 */
	@SuppressWarnings("unchecked")
	public List<PersonalType> list(PersonalType queryCondition)throws Exception {
		Session sess  = getSession();
		// A null condition lists every row; a condition whose id, name and tag are all null adds
		// no restriction and gives the same result.
		if(queryCondition!=null){
			Criteria crit = sess.createCriteria(PersonalType.class);
			// Non-null fields become equality tests joined by AND, so setting both name and tag
			// matches only rows that have both values.
			if(queryCondition.getId()!=null)
				crit.add(Restrictions.eq("id", queryCondition.getId()));
			if(queryCondition.getName()!=null)
				crit.add(Restrictions.eq("name", queryCondition.getName()));
			if(queryCondition.getTag()!=null)
				crit.add(Restrictions.eq("tag", queryCondition.getTag()));
			crit.addOrder(Order.asc("order"));
			return crit.list();
		}else{
			return sess.createCriteria(PersonalType.class).addOrder(Order.asc("order")).list();
		}
		 
	}

	public int updatePersonal(PersonalType queryCondition) throws Exception {
		Session sess  = getSession();
		// load issues no query here; a missing id surfaces as ObjectNotFoundException once the
		// proxy is initialized.
		PersonalType updatedPersonalType = (PersonalType) sess.load(
				PersonalType.class, queryCondition.getId());
		if(queryCondition.getAddTime()!=null)
			updatedPersonalType.setAddTime(queryCondition.getAddTime());
		// Icon and name are skipped when null, empty or whitespace, so this method cannot clear
		// them; order is not copied here, unlike in the list overload.
		if(StringUtils.isNotBlank(queryCondition.getIcon()))
			updatedPersonalType.setIcon(queryCondition.getIcon());
		if(StringUtils.isNotBlank(queryCondition.getName()))
			updatedPersonalType.setName(queryCondition.getName());
		if(queryCondition.getStatus()!=null)
			updatedPersonalType.setStatus(queryCondition.getStatus());
		if(queryCondition.getTag()!=null)
			updatedPersonalType.setTag(queryCondition.getTag());
		sess.update(updatedPersonalType);
		return 0;
	}

	public int updatePersonal(List<PersonalType> list) throws Exception {
		// A null or empty list does nothing; all rows are loaded and updated in one session.
		if(list!=null && list.size()>0){
			Session sess  = getSession();
			for (PersonalType queryCondition : list) {
				PersonalType updatedPersonalType = (PersonalType) sess.load(PersonalType.class, queryCondition.getId());
				if(queryCondition.getAddTime()!=null)
					updatedPersonalType.setAddTime(queryCondition.getAddTime());
				if(StringUtils.isNotBlank(queryCondition.getIcon()))
					updatedPersonalType.setIcon(queryCondition.getIcon());
				if(StringUtils.isNotBlank(queryCondition.getName()))
					updatedPersonalType.setName(queryCondition.getName());
				if(queryCondition.getStatus()!=null)
					updatedPersonalType.setStatus(queryCondition.getStatus());
				if(queryCondition.getTag()!=null)
					updatedPersonalType.setTag(queryCondition.getTag());
				if(queryCondition.getOrder()!=null)// 排序
					updatedPersonalType.setOrder(queryCondition.getOrder());
				sess.update(updatedPersonalType);
			}
			
		}
		return 0;
	}

	/**
	 * 根据ID删除个人分类类型表和个人分类应用关系表
	 */
	public int deletePersonalType(Integer[] ids) throws Exception {
		// Null elements are skipped; for each id the type row is deleted first, then its link rows
		// keyed by type_id, both as native SQL outside the session's entity state.
		if(ids!=null && ids.length>0){
			Session sess = getSession();
			for (Integer id : ids) {
				if(id!=null) {
					sess.createSQLQuery("delete from t_type_personal where id = ?").setInteger(0, id).executeUpdate();
					sess.createSQLQuery("delete from t_type_personal_app where type_id = ?").setInteger(0, id).executeUpdate();
				}
			}
			
		}
		return 0;
	}

	
	public int getCurShowOrder(char tag) throws Exception {
		// Highest orderSort among the rows with this tag, or 0 when the tag has none.
		String sql = "SELECT max(orderSort) FROM t_type_personal where tag = ?";
		Integer max = (Integer)getSession().createSQLQuery(sql).setCharacter(0, tag).uniqueResult();
		return max == null ? 0 : max;
	}

}
