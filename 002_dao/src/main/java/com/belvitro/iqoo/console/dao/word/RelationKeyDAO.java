package com.belvitro.iqoo.console.dao.word;

/**
 * Association words kept per app. isAdded asks whether an app already has an entry, and
 * checkRelationKey asks whether a word is already used.
 */
public interface RelationKeyDAO {

    /**
     * 添加
     * @param relationKey
     */
    public void addRelationKey(RelationKey relationKey) throws Exception;

    /**
     * 是否添加
     * @param rk
     */
    boolean isAdded(RelationKey rk) throws Exception;

    /**
     * 根据app获取rk
     * @param rk
     */
    RelationKey getRelationKey(RelationKey rk) throws Exception;
    /**
     * 更新RelationKey
     * @param rk
     */
    void updateRelationKey(RelationKey rk)throws Exception;

    /**
     * 删除
     * @param rk
     */
    void deleteRelationKey(RelationKey rk)throws Exception;
    /**
     * 查看联想词是否已经存在同样的
     * @param rk
     */
    boolean checkRelationKey(RelationKey rk)throws Exception;

}
