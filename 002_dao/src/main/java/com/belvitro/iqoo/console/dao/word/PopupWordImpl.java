/*
 * Stores popup words through Hibernate and reads them back all at once or filtered by type.
 * Deletes run as native SQL on t_word_popup, and the list delete loops over the single delete. A
 * null type falls back to the unfiltered list.
 */
package com.belvitro.iqoo.console.dao.word;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class PopupWordImpl extends HibernateDaoSupport implements PopupWordDao {

    /**
     * 添加一个
     * @param pw
     */
    public int addOne(PopupWord pw) throws Exception{
        if(null != pw)
            getHibernateTemplate().save(pw);
        // Returns 0 whether or not a word was saved.
        return 0;
    }

    /**
     * 删除一个
     * @param id
     */
    public int deleteOne(Long id) throws Exception{
        String hql = "delete from t_word_popup where id = ?";
        // Returns the row count from executeUpdate: 1 if the id existed, 0 if not.
        return getSession().createSQLQuery(hql).setLong(0, id).executeUpdate();
    }

    /**
     * 删除
     * @param ids
     */
    public int deleteAll(List<Long> ids) throws Exception{
        if (null != ids) {
            for (Long id : ids) {
                // The per-id counts are dropped, and both branches return 0.
                deleteOne(id);
            }
        } else {
            return 0;
        }
        return 0;
    }

    /**
     * 查询全部
     */
    public List<PopupWord> list() throws Exception {
        String hql = " from PopupWord ";
        return this.getHibernateTemplate().find(hql);
    }

    /**
     * 按类型查询
     *
     * @param type
     */
    public List<PopupWord> list(Character type) throws Exception {
        // A null type returns every popup word, not an empty list.
        if (type == null)
            return list();
        String hql = " from PopupWord where type = ?";
        return this.getHibernateTemplate().find(hql, type);
    }

}
