package com.belvitro.iqoo.console.dao.word;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import java.util.List;

/**
 * Search word access. The three typed list overloads differ by whether paging and ordering are
 * given. The no-argument list returns a raw List of rows, not AppSearchWord.
 */
public interface AppSearchWordDao {

    /**
     * 添加
     * @param sth
     */
    void addAppSearchWord(AppSearchWord sth) throws Exception;

    /**
     * 批量添加
     * @param sth
     */
    void addAppSearchWord(List<AppSearchWord> sth) throws Exception;

    /**
     * 统计
     * @param sth
     * @param appInfo
     */
    int count(AppSearchWord sth, AppInfo appInfo) throws Exception;


    /**
     * 排序
     * @param sth
     * @param appInfo
     * @param vo
     * @param orderBy
     */
    List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo, PageVO vo, String orderBy) throws Exception;
    /**
     * 分页
     * @param sth
     * @param appInfo
     * @param vo
     */
    List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo, PageVO vo) throws Exception;
    /**
     * 无条件
     * @param sth
     * @param appInfo
     */
    List<AppSearchWord> list(AppSearchWord sth, AppInfo appInfo) throws Exception;

    /**
     * 删除
     * @param sthId
     */
    void delete(Integer[] sthId) throws Exception;

    /**
     * 删除一个
     * @param sthId
     */
    void delete(Integer sthId) throws Exception;

    /**
     * 查询搜索应用的名称、图标和id
     */
    List list() throws Exception;
}
