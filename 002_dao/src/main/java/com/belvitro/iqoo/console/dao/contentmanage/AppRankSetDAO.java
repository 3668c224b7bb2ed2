/*
 * Declares the data access contract for rankings: methods that rebuild weekly, monthly and latest
 * download rankings, app and game rankings and search word rankings; queries that page through
 * each kind of ranking; and upkeep of ranking setups, ad slot setups, per-category rank sets and
 * game hub setups. The rebuild and delete methods mostly take no arguments and return only a
 * boolean. The ranking queries share one parameter shape: category id, page number and size, Short
 * and Integer wrappers for model and hub, and a from/to pair passed as strings. Several count and
 * list methods come in pairs that take the same condition objects.
 */
package com.belvitro.iqoo.console.dao.contentmanage;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.advertisement.Advertisement;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.SearchHotWord;
import com.belvitro.iqoo.console.dao.apptype.AppType;
import com.belvitro.iqoo.console.dao.modelmgr.Series;
import com.belvitro.iqoo.console.top.dao.TopBase;

import java.util.List;

@SuppressWarnings("unchecked")
public interface AppRankSetDAO {
	/**
	 * 周下载榜资源ETL
	 * @return
	 */
	public boolean updateAppDownloadWeekRank() throws Exception;
	
	/**
	 * 更新应用作为新品上架的appId
	 * @return
	 * @throws Exception
	 */
	public boolean updateAppOnsaleDateTopWithDate() throws Exception;
	
	/**
	 * 更新应用作为热销新品的appId
	 * @return
	 * @throws Exception
	 */
	public boolean updateAppOnsaleDateTopWithDownload() throws Exception;
	
	/**
	 * 删除上周下载榜
	 * @return
	 */
	public boolean deleteAppDownloadWeekRank() throws Exception;
	
	/**
	 * 删除不合法的应用
	 * @return
	 */
	public boolean deleteInexistenceAppDownloadWeekRank() throws Exception;
	
	/**
	 * 删除当前的上架时间榜
	 * @return
	 */
	public boolean deleteAppOnsaleDateTop() throws Exception;
	
	/**
	 * 将排行榜映射到应用map上
	 * @return
	 * @throws Exception
	 */
	public boolean updateMapAppDownloadWeekRank() throws Exception;
	
	/**
	 * 月下载榜资源ETL
	 * @return
	 */
	public boolean updateAppDownloadMonthRank() throws Exception;
	
	/**
	 * 删除上月下载榜
	 * @return
	 */
	public boolean deleteAppDownloadMonthRank() throws Exception;
	
	/**
	 * 删除不合法的应用
	 * @return
	 */
	public boolean deleteInexistenceAppDownloadMonthRank() throws Exception;
	
	/**
	 * 更新应用和ApkPackageInfo的映射
	 * @return
	 * @throws Exception
	 */
	public boolean updateMapAppDownloadMonthRank() throws Exception;
	
	/**
	 * 更新t_app，更新下载量
	 * @return
	 */
	public boolean updateAppDownloadCount() throws Exception;
	
	/**
	 * 更新t_app，更新风险等级
	 * @return
	 */
	public boolean updateAppRiskRank() throws Exception;
	
	/**
	 * 最新榜
	 * @return
	 * @throws Exception
	 */
	public boolean updateAppDownloadRankWithDays(int type, int days, String date) throws Exception;
	
	/**
	 * 应用最新排行榜
	 * @throws Exception
	 */
	public boolean updateApplicationRank() throws Exception;
	
	/**
	 * Game counterpart of updateApplicationRank, with the same no-argument, boolean-returning
	 * shape.
	 */
	public boolean updateGameRank() throws Exception;
	/**
	 * 删除本周下载榜，本月下载榜，周新增榜
	 * @return
	 */
	public boolean deleteAppDownloadMonthTop() throws Exception;
	
	/**
	 * 更新各个类型应用的ID
	 */
	public boolean updateAppDownloadTop() throws Exception;
	
	/**
	 * 根据应用类型查询应用ids
	 */
	public String getAppDownloadMonthTopWithType(int typeId) throws Exception;
	
	/**
	 * 根据应用subTypes查询应用Ids
	 */
	public String getAppDownloadMonthTopWithTypes(String subTypes) throws Exception;
	
	/**
	 * 搜索本周得分榜
	 * @return
	 */
	public boolean updateSearchWordTop() throws Exception;
	/**
	 * Declared alongside updateSearchWordTop with the same no-argument, boolean-returning shape.
	 */
	public boolean updateSearchHotWord() throws Exception;
	
	/**
	 * 榜单设置列表
	 */
	public Integer countRankSetups(RankSetup condition) throws Exception;
	/**
	 * Pairs with countRankSetups and takes the same RankSetup condition, but no PageVO, unlike
	 * getAdRankSetups.
	 */
	public List<RankSetup> getRankSetups(RankSetup condition)throws Exception;
	
	/**
	 * 广告位榜单设置列表
	 */
	public List<RankSetup> getAdRankSetups(PageVO pageVO, RankSetup condition, Advertisement condition2) throws Exception;
	/**
	 * Takes the same two conditions as getAdRankSetups, without the PageVO.
	 */
	public Integer countAdRankSetup(RankSetup condition, Advertisement condition2) throws Exception;
	
	public boolean isExistRankSetup(RankSetup rankSetup)throws Exception;

	/**
	 * Takes the category ids as a Long array next to the setup; addAdRankSetup below has the
	 * identical signature.
	 */
	public boolean addRankSetup(RankSetup rankSetup, Long[] appTypeIds)throws Exception;
	public boolean addAdRankSetup(RankSetup rankSetup, Long[] appTypeIds)throws Exception;
	/**
	 * The ids arrive as one String rather than an array, unlike deleteRankSetByAppid and
	 * updateShowOrderForRankSet.
	 */
	public boolean deleteRankSetups(RankSetup condition, String ids)throws Exception;
	public boolean updateRankSetups(RankSetup condition, String ids)throws Exception;
	public boolean addSearchHotWordSetup(RankSetup rankSetup, SearchHotWord hotWord)throws Exception;
	
	public SearchHotWord getSearchHotWord(Integer id)throws Exception;
	
	//更新ranksetup表，并插入ranksetup，并update排行表, 包括非模式
	public boolean updateRankWithSetup(String today, String yesterday, RankSetup rankSetup) throws Exception;
	/**
	 * Shares the today, yesterday and RankSetup parameters of updateRankWithSetup; the dates are
	 * plain strings, so their format is fixed by the implementation.
	 */
	public boolean updateHotWordWithSetup(String today, String yesterday,RankSetup rankSetup) throws Exception;
	public boolean deleteYesterDayRankSetups(String today, String yesterday,RankSetup rankSetup) throws Exception;
	public boolean updateRecommendWithSetup(String today, String yesterday,RankSetup rankSetup) throws Exception;
	
	/**
	 * Both arguments are table names passed as plain strings.
	 */
	public boolean updateBakTable(String tableName, String sourceTableName) throws Exception;
	/**
	 * Takes one id string, whereas updateShowOrderForRankSet takes a String array.
	 */
	public boolean updateShowOrderForRank(String id)throws Exception; 
	
	/**
	 * 下载榜
	 * @return
	 */
	public List<AppDownloadTop> getDownloadTopApps(int appTypeId, int pageNo, int listSize, Short modelId, Integer hubId, String from, String to)throws Exception;
	
	/**
	 * 评分榜
	 * @return
	 */
	public List<AppInfo> getScoreTopApps(int appTypeId, int pageNo, int listSize, Short modelId, Integer hubId, String from, String to)throws Exception;
	
	/**
	 * 新品榜
	 * @return
	 */
	public List<AppOnsaleDateTop> getOnsaleDateTopApps(int appTypeId, int pageNo, int pageSize, Short model, Integer hubId, String from, String to)throws Exception ;

	/**
	 * Same parameter list as getOnsaleDateTopApps, returning ApplicationTop rows instead.
	 */
	public List<ApplicationTop> getApplicationTops(int appTypeId, int pageNo, int pageSize, Short modelId, Integer hubId, String from, String to)throws Exception;

	/**
	 * Same parameter list again, returning GameTop rows.
	 */
	public List<GameTop> getGameTops(int appTypeId, int pageNo, int pageSize, Short modelId, Integer hubId, String from, String to)throws Exception;
	
	/**
	 * 按分类向排行榜添加应用
	 * @param appTypeId
	 * @param parentId
	 * @param state
	 * @return
	 * @throws Exception
	 */
	public List<AppRankSet> findRankSetByType(Integer appTypeId, int parentId, char state)throws Exception;
	/**
	 * The start time is passed as a String and the app ids as a Long array.
	 */
	public boolean addRankSetForFreeApp(Long []appIds, Integer rankSetId, String startTime)throws Exception;
	/**
	 * Overload of findAllRankSetByType that takes a list of AppType objects instead of one
	 * category id and a state.
	 */
	public List<AppRankSet> findAllRankSetByType(List<AppType> appTypes)throws Exception;
	/**
	 * Takes the same category id and state char as the findAllRankSetByType overload below.
	 */
	public int  countRankSetByType(Integer appTypeId, char state)throws Exception; 
	/**
	 * 根据分类ID查找相关应用
	 * @param appTypeId
	 * @return
	 * @throws Exception
	 */
	public List<AppRankSet> findAllRankSetByType(Integer appTypeId, char state)throws Exception;

	/**
	 * 根据ＷＡＰ应用删除此应用关联的应用列表
	 * @param appId
	 * @return
	 * @throws Exception
	 */
	public boolean deleteRankSetByAppid(Long []appId)throws Exception;
	/**
	 * Takes ids as a String array, unlike updateShowOrderForRank, which takes a single String.
	 */
	public boolean updateShowOrderForRankSet(String[] ids)throws Exception;
	
	/**
	 * 广告位数据设置列表
	 */
	public List<RankSetup> getRankSetupsForSetup(RankSetup condition)throws Exception;

	/**
	 * 更新GameHub
	 * @param rankSetup
	 * @param hubId
	 * @param seriesList
	 * @throws Exception
	 */
	public void updateGameHubWithSetup(RankSetup rankSetup, Integer hubId, List<Series> seriesList) throws Exception;

	/**
	 * 更新广告位
	 * @param rankSetup
	 * @param seriesList
	 * @throws Exception
	 */
	public void updateAdvertisementWithSetup(RankSetup rankSetup,
			List<Series> seriesList)throws Exception;

	/**
	 * Returns AppHubSet rows, filtered by an app id and a hub id.
	 */
	public List<AppHubSet> findHubSetByAppInfoId(Long appId, Integer hubId)throws Exception;

	/**
	 *  删除今天之前的EA页面推荐游戏
	 * @return
	 */
	 public boolean deleteYesterDayGameHubSetups(RankSetup condition, Integer banner) throws Exception;

	 /**
	  * 我要上排行榜
	  * @param type
	  * @param pageNo
	  * @param pageSize
	  * @param seriesId
	  * @param clickedTab
	  * @param start
	  * @param end
	  * @return
	  * @throws Exception
	  */
	public List<TopBase> getRankTops(int type, int pageNo, int pageSize,
			Short seriesId, Integer clickedTab, String start, String end, String orderBy) throws Exception ;
	
	
}
