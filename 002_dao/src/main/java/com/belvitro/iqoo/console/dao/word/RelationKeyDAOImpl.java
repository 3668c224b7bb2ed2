/*
 * Stores the relation words of each app in t_search_word_relation. Saves and updates go through
 * Hibernate entities, while deletes, lookups and the duplicate check use native SQL keyed on the
 * app id or on the relation text. Each method checks its argument for null, and all but isAdded
 * also check the parts they use, doing nothing or returning false or null when something is
 * missing.
 */
package com.belvitro.iqoo.console.dao.word;

import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.transform.Transformers;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class RelationKeyDAOImpl extends HibernateDaoSupport implements RelationKeyDAO {

    /**
     * 添加
     *
     * @param relationKey
     */
    public void addRelationKey(RelationKey relationKey) throws Exception {
        if(null != relationKey)
            getHibernateTemplate().save(relationKey);
    }
    /**
     * 更新RelationKey
     *
     * @param rk
     */
    public void updateRelationKey(RelationKey rk) throws Exception{
        if(null != rk)
            getHibernateTemplate().update(rk);
    }
    /**
     * 删除
     *
     * @param rk
     */
    public void deleteRelationKey(RelationKey rk) throws Exception{
        // Without an app and its id nothing is deleted.
        if(null != rk && null != rk.getAppInfo() && null != rk.getAppInfo().getId()){
            // Deletes every row for the app, not only the row whose id is in rk.
            String hql = "delete from t_search_word_relation where app_id = ? ";
            getSession().createSQLQuery(hql).setLong(0,rk.getAppInfo().getId()).executeUpdate();
        }
    }

    /**
     * 查看联想词是否已经存在同样的
     *
     * @param rk
     */
    public boolean checkRelationKey(RelationKey rk) throws Exception{
        // A null, empty or blank relation returns false without querying.
        if(null != rk && null != rk.getRelation() && rk.getRelation().trim().length() != 0){
            String hql = "select id from t_search_word_relation where relation like ?";
            // The trimmed word is wrapped as "%,word,%", so it matches only where it sits between
            // two commas. For "abc", the text ",x,abc,y," matches but "abc,y" does not. Any row
            // counts, including one for the same app.
            List list = getSession().createSQLQuery(hql).setString(0, "%,"+rk.getRelation().trim()+",%").list();
            if(null != list && list.size() > 0){
                return true;
            }
        }
        return false;
    }
    /**
     * 是否添加
     *
     * @param rk
     */
    public boolean isAdded(RelationKey rk) throws Exception {
        // Only rk is null-checked, so rk must carry an app with a non-null id or the call below
        // fails.
        if(null != rk){
            String hql = "select id from t_search_word_relation where app_id = ?";
            List list = getSession().createSQLQuery(hql).setLong(0, rk.getAppInfo().getId()).list();
            if(null != list && list.size() > 0){
                return true;
            }
        }
        return false;
    }

    /**
     * 根据app获取rk
     *
     * @param rk
     */
    public RelationKey getRelationKey(RelationKey rk) throws Exception {
        if(null != rk && null != rk.getAppInfo() && null != rk.getAppInfo().getId()){
            String hql = "select id,relation from t_search_word_relation where app_id = ? ";
            // aliasToBean copies the id and relation columns onto a new RelationKey through its
            // setters, so the returned object has no app set. Only the first of several matching
            // rows is returned, and none gives null.
            List<RelationKey> list = getSession().createSQLQuery(hql)
                    .addScalar("id",Hibernate.LONG)
                    .addScalar("relation")
                    .setLong(0,rk.getAppInfo().getId())
                    .setResultTransformer(Transformers.aliasToBean(RelationKey.class)).list();
            if(null != list && list.size() > 0){
                return list.get(0);
            }
        }
        return null;
    }

}
