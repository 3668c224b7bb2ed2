/*
 * Stores search-app words through Hibernate and reads them back as a full list, a sorted page or a
 * count. Both the paged list and the count build on listing every AppSearchWord, and the batch add
 * and batch delete loop over the single-item methods. Deletes and the app-detail lookup run as
 * native SQL on the t_search_app table.
 */
package com.belvitro.iqoo.console.dao.word;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AppSearchWordDaoImpl extends HibernateDaoSupport implements AppSearchWordDao {

    /**
     * 添加
     *
     * @param obj
     */
    public void addAppSearchWord(AppSearchWord obj) throws Exception {
        // A null word is skipped silently, with no error raised.
        if(null != obj)
            getHibernateTemplate().save(obj);
    }

    /**
     * 批量添加
     *
     * @param aArray
     */
    public void addAppSearchWord(List<AppSearchWord> aArray) throws Exception {

        // A null or empty list does nothing. Otherwise each element goes through the single add,
        // so null elements are skipped one by one.
        if(null != aArray && aArray.size() > 0){
            for(AppSearchWord asw : aArray){
                addAppSearchWord(asw);
            }return ;
        }else{
            return;
        }

    }
    /**
     * 统计
     *
     * @param sth
     * @param appInfo
     */
    public int count(AppSearchWord sth, AppInfo appInfo) throws Exception {
        // Loads every row and takes the list size, so the cost grows with the whole table.
        return list(sth, appInfo).size();
    }

    /**
     * 排序
     *
     * @param sth
     * @param appInfo
     * @param vo
     * @param orderBy
     */
    public List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo, PageVO vo, String orderBy) throws Exception {
        // The same rows as list(sth, appInfo). Pages start at 1, and orderBy names the property
        // that sorts them ascending.
        Criteria criteria = getSession().createCriteria(AppSearchWord.class);
        // With a null orderBy no ORDER BY is added, and row order is left to the database.
        if (orderBy != null) {
            criteria.addOrder(Order.asc(orderBy));
        }
        // vo must not be null. Page 3 with 10 per page gives first result (3 - 1) * 10 = 20 and at
        // most 10 rows, which are rows 21 to 30.
        criteria.setFirstResult((vo.getCurrentPageNum() - 1) * vo.getNumPerPage());
        criteria.setMaxResults(vo.getNumPerPage());
        return criteria.list();
    }

    /**
     * 查询分页
     *
     * @param sth
     * @param appInfo
     * @param vo
     */
    public List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo, PageVO vo) throws Exception {
        return list(sth, appInfo, vo, null);
    }

    /**
     * 查询全部
     *
     * @param sth
     * @param appInfo
     */
    public List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo) throws Exception {
        StringBuffer hql = new StringBuffer("from AppSearchWord");

        // Runs the HQL with no parameters and returns all AppSearchWord entities.
        return this.getHibernateTemplate().find(hql.toString());
    }

    /**
     * 删除
     *
     * @param sthId
     */
    public void delete(Integer[] sthId) throws Exception {

        // Each element is unboxed to int, so a null array or a null element throws
        // NullPointerException. Rows deleted before that point stay deleted.
        for(int id : sthId){
            delete(id);
        }
    }

    /**
     * 删除一个
     *
     * @param sthId
     */
    public void delete(Integer sthId) throws Exception {
        String hql = "delete from t_search_app where id = ?";
        // The query is SQL on the table, not HQL, with the id bound to positional parameter 0.
        getSession().createSQLQuery(hql).setInteger(0, sthId).executeUpdate();
    }

    /**
     * 查询搜索应用的名称、图标和id
     */
    public List list() throws Exception{
        String sql = "SELECT t2.appCnName appName,t2.appIcon appIcon,t2.id appId FROM t_search_app t,t_app_info t2 where t.appId = t2.id";
        Session session = getSession();
        // The join keeps only search rows whose appId matches an app. With three scalars, each
        // result row is an Object[] of name (String), icon (String) and app id (Long).
        SQLQuery query = session.createSQLQuery(sql).addScalar("appName", Hibernate.STRING)
                .addScalar("appIcon", Hibernate.STRING).addScalar("appId", Hibernate.LONG);
        return query.list();
    }
}
