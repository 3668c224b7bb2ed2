package com.belvitro.iqoo.console.dao.contentmanage;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.modelmgr.Model;

import java.util.List;

/**
 * Contract for linking apps to hubs, for hub info records and for hub hot contents.
 */
public interface AppHubSetDAO {
	/**
	 * 将app关联ＨＵＢ
	 * @param appIds
	 * @param hubType
	 * @return
	 * @throws Exception
	 */
	public boolean addHubSetByHubType(Long[] appIds, int hubType,String hubTypeName) throws Exception;
    /**
     * 根据appId移出hubset数据
     * @param appIds
     * @return
     * @throws Exception
     */
    public boolean deleteHubSetByAppId(Long[] appIds) throws Exception;
    /**
     * 搜索所有关联HubSet的应用
     * @return
     * @throws Exception
     */
    public List<AppHubSet> findAllHubSet() throws Exception;
   
    /**
     * 通过HubType查询其类型中拥有App的总数
     * 
     */
    public Integer countHubSetByHubType(int hubType) throws Exception;
    /**
     * 根据HubType分页或者其pageSize条 App信息.
     */
    public List<AppHubSet> findHubSetByHubType(int hubType, int pageSize) throws Exception;
    /**
     * 更改部分hubset的排序
     * @param appIds
     * @return
     * @throws Exception
     */
    public boolean updateShowOrderForHubSet(String[] appIds) throws Exception;
    /**
	 * 搜索所有App
	 * @param requestParameter
	 * @return
     * @throws Exception
	 */
	public int countAppHubSetsWithFilterModel(RequestParameter requestParameter, Model model) throws Exception;
    /**
     * 搜索所有App
     * @param requestParameter
     * @return
     * @throws Exception
     */
    public List<AppHubSet> getAppHubSetsWithFilterModel(RequestParameter requestParameter, Model model) throws Exception;
    /**
     * 返回HubInfo
     * @param enName
     * @return
     * @throws Exception
     */
    public AppHubInfo findAppHubInfoByEnName(String enName) throws Exception;
    /**
     * 通过系列型号id查询其型号与App的关联关系
     * @param model
     * @return
     * @throws Exception
     */
    public List<AppHubSet> getAppHubSetBySeriesId(Model model) throws Exception;

	/**
	 * Paired with getHotAppHubSetsWithFilterModel and takes the same hotType, parameter and model.
	 */
	public int countHotAppHubSetsWithFilterModel(short hotType,
			RequestParameter requestParameter, Model model) throws Exception;

	public List<AppHubSet> getHotAppHubSetsWithFilterModel(short hotType,
			RequestParameter requestParameter, Model model) throws Exception;

	/**
	 * 热门手机hub，包含新品，非新品和热销三部分
	 */
	public int countHotHubApps(short hotType, RequestParameter parameter, Model model)throws Exception;
	
	public List<AppHubSet> getHotHubApps(short hotType, RequestParameter parameter, Model model)throws Exception;

	/**
	 * 搜索hub，若keyword不为空，则根据keyword查询
	 * @param requestParameter
	 * @return
	 * @throws Exception
	 */
	public List<AppHubSet> getSearchHubAppsWithFilterModel(RequestParameter requestParameter, Model model)throws Exception;

	/**
	 * Count counterpart of getSearchHubAppsWithFilterModel, taking the same arguments.
	 */
	public int countSearchHubAppsWithFilterModel(RequestParameter requestParameter, Model model)throws Exception;

	/**
	 * 查找已有的推荐APP列表
	 * @param requestParameter
	 * @param model
	 * @return
	 */
	public List<HubHotContent> getHubHotContentsWithFilterModel(RequestParameter requestParameter, Model model)throws Exception;

	/**
	 * 查找模块的所有推荐热门app
	 * @param hubHotV
	 * @return
	 * @throws Exception
	 */
	public Integer countAllHubHotContents(HubHotContent hubHotV)throws Exception;
	/**
	 * The PageVO form of the hot content query; countAllHubHotContents takes the same condition
	 * without paging.
	 */
	public List<HubHotContent> getAllHubHotContents(HubHotContent hubHotV, PageVO pageVO) throws Exception;

	/**
	 * 根据banner，model,series,range查找band
	 * @param hubHotV
	 * @return
	 * @throws Exception
	 */
	public HubHotContent getHubHotContent(HubHotContent hubHotV)throws Exception;

	/**
	 * One HubHotContent carries the shared settings for all the given app ids.
	 */
	public void addHubHotContents(HubHotContent hubHotV, Long[] appIds)throws Exception;

	/**
	 * The app comes as a String here, while the add method takes Long ids.
	 */
	public void deleteHubHotContent(HubHotContent hubHotV, String app)throws Exception;

	/**
	 * Takes the app as a String, as the delete method does.
	 */
	public void updateHubHotContentShowOrder(HubHotContent hubHotV, String app)throws Exception;

	public void addHubHotContentSeries(HubHotContent hubHotV)throws Exception;

	/**
	 * Lists every phone hub record, with no filter.
	 */
	public List<AppHubInfo> getAllPhoneHub()throws Exception;

	public void savePhoneHub(AppHubInfo AppHubInfo)throws Exception;

	public AppHubInfo getAppHubById(Integer Integer)throws Exception;

	public void updateAppHub(AppHubInfo AppHubInfo)throws Exception;

	/**
	 * 根据Id数组删除HUB
	 * 
	 * @throws Exception
	 */
	public void deletePhoneHubByID(int[] Ids)throws Exception;

	/**
	 * 搜索型号下所有App
	 * @param hubId
	 * @param modelId
	 * @param enName 语言标志
	 * @return
     * @throws Exception
	 */
	public List<AppHubSet> findAppByHubId(Integer hubId, Short modelId, String enName)throws Exception;

	/**
	 * Takes the same hub and app filters as getHubByHub.
	 */
	public Integer countHubApp(AppHubInfo appHubInfo, AppInfo appInfo)throws Exception;

	/**
	 * from is an int, unlike the String ranges used by the rank queries.
	 */
	public List<AppInfo> getHubByHub(AppHubInfo appHubInfo, AppInfo appInfo, int from)throws Exception;

	public AppHubInfo findHubById(Integer hubId)throws Exception;

	/**
	 * 将HUB推荐给型号
	 * 
	 * @param hubId
	 * @param modelId
	 * @throws Exception
	 */
	public void addHubAppForSeries(Integer hubId, Short modelId, Long []appId, short showOrder, String enName)throws Exception;

	/**
	 * seriesId is a Short here, while findHubSetByProperty takes an Integer seriesId.
	 */
	public boolean isInitSeriesHubSet(Integer hubId, Short seriesId)throws Exception;

	/**
	 * The only method here with no throws clause; modelId is a String, while other methods take a
	 * Short.
	 */
	public List<AppHubSet> findHubSetByProperty(String property, String modelId, Integer seriesId, short issue);

	/**
	 * 保存系列hub的发布系列
	 * @param hubId
	 * @param seriesId
	 * @param hubSets
	 * @throws Exception
	 */
	public void saveHubSetForSeries(Integer hubId, Short seriesId, List<AppHubSet> hubSets)throws Exception;

	/**
	 * Overload limited by hubId and seriesId; the one-argument form takes only app ids.
	 */
	public void deleteHubSetByAppId(Integer hubId, Short seriesId, Long[] appIds)throws Exception;

	/**
	 * App ids arrive as strings, as in updateShowOrderForHubSet.
	 */
	public void updateHubSetOrderForSeries(String[] appIds)throws Exception;

	/**
	 * The same char flag is set on every given app.
	 */
	public void updateRecommend(char recommend, Long[] appIds)throws Exception;

	/**
	 * 将系列原推荐的hub列表复制到新建的系列
	 * @param seriesId
	 * @throws Exception
	 */
	public void addHubSetForNewSeries(Short seriesId)throws Exception;

	/**
	 * 判断是否是热门专题
	 * 
	 * @param appId
	 * @param appHubSet
	 * @return
	 * @throws Exception
	 */
	public boolean findTopicByAppInfoId(Long appId, AppHubSet appHubSet)throws Exception;
	
	
	
}
