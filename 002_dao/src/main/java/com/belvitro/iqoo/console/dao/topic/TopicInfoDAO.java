/*
 * Declares, without implementing it, the data-access contract for topic records, the apps listed
 * under a topic, the topics set for each model series, and topic image files. Every method except
 * findSeriesTopicByProperty and findTopicByAppInfoId declares throws Exception, so callers of the
 * rest must handle a checked exception.
 */
package com.belvitro.iqoo.console.dao.topic;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.modelmgr.Model;

import java.io.File;
import java.util.List;

public interface TopicInfoDAO{

    List<ModelTopic> getModelTopicsBySeries(Model model) throws Exception;

    List<TopicInfo> getTopicsBySeries(Model model) throws Exception;

    /**
     * Takes exactly the same three arguments as getTopicAppsByIdWihtFilterModel, so a caller can
     * pass one set of filters to both and get a total and a list that line up.
     */
    int countTopicAppsByIdWihtFilterModel(TopicInfo topicInfo, RequestParameter requestParameter, Model model)
            throws Exception;

    List<TopicApp> getTopicAppsByIdWihtFilterModel(TopicInfo topicInfo, RequestParameter requestParameter,
            Model model) throws Exception;

    TopicInfo getModelTopicById(long id) throws Exception;

    public List<TopicInfo> getTopicInfoList() throws Exception;

    public boolean addTopicInfo(TopicInfo topicInfo) throws Exception;

    public boolean saveTopicImage(File appIcon, String appIconFileName) throws Exception;

    public boolean deleteTopicImage(String appIcon) throws Exception;

    public TopicInfo findTopicInfoById(Long id) throws Exception;

    public boolean updateTopicInfo(TopicInfo topicInfo) throws Exception;

    public boolean deleteTopicInfoByID(Long[] id) throws Exception;

    /**
     * Overloaded with updateRecommend(Short, Long) below. Java picks the overload from the static
     * argument types, so a Short series id with a Long topic id reaches the other method, not this
     * one.
     */
    public boolean updateRecommend(Long id, Character isDisplay) throws Exception;

    /**
     * The start position comes first as a primitive int, while the topic id is a boxed Long that
     * may be null.
     */
    public List<TopicApp> findTopicAppByTopicId(int startPos, Long topicId) throws Exception;

    /**
     * The date is passed as a String, so its format is left to the caller and the implementation
     * to agree on.
     */
    public void addAppForTopic(Long topicId, Long[] appIds, String date) throws Exception;

    public Integer countTopicAppByTopicId(Long topicId) throws Exception;

    public void deleteTopicAppSetId(Long[] appids, TopicInfo topic) throws Exception;

    /**
     * The layout of each String in the array is not fixed by this contract and must match what the
     * implementation parses.
     */
    public void updateAppOrderForToic(String[] strings) throws Exception;

    public List<TopicInfo> getAllPhoneTopic() throws Exception;

    public List<ModelTopic> getModelTopicBySeriesId(Short modelSeries, Short topicId) throws Exception;

    public void addTopicForSeries(Short modelSeries, Long[] topicIds, short topic_set_class, String date)
            throws Exception;

    public boolean isInitSeriesTopicSet(Short model_series) throws Exception;

    public void updateTopicSetForSeries(List<ModelTopic> ModelTopicList, Short model_series) throws Exception;

    /**
     * Declares no checked exception, and the property is named by a String, so a bad name can only
     * surface as an unchecked exception.
     */
    List<ModelTopic> findSeriesTopicByProperty(String propertyName, final Object value);

    public void deleteTopicSetById(Short model_series, Long[] topicIds) throws Exception;

    public void updateTopicOrderForSeries(String[] strings) throws Exception;

    public List<TopicIcon> getTopicImgByTopicId(Long topicId) throws Exception;

    public TopicInfo getTopicById(Long topicId) throws Exception;

    public void saveTopicImages(File appIcon, String imgName, String addStr) throws Exception;

    public void saveImgForTopic(Long AppInfoId, String path, String screen, String topicName) throws Exception;

    public void addTopicForNewSeries(Short model_series) throws Exception;

    public boolean addPhoneTopic(TopicInfo topic) throws Exception;

    public TopicInfo getPhoneTopicByName(String phoneTopicName) throws Exception;

    public String getTopicImgUrlByIdWithScreen(Long topicId, String screen) throws Exception;

    public boolean updateRecommend(Short model_series, Long topicId) throws Exception;

    public boolean updateCancelRecommend(Short model_series, Long topicId) throws Exception;

    /**
     * Declares no checked exception, unlike most methods here.
     */
    public boolean findTopicByAppInfoId(Long id, TopicInfo topic);

    public int countTopicInfo(TopicInfo topicInfo) throws Exception;

    /**
     * The query text arrives as the hql argument, beside the page settings and a series id.
     */
    public List<TopicInfo> search(PageVO pageVO, TopicInfo topicInfo, String hql, Short model_series)
            throws Exception;

    public void updateRamarkTag(List<TopicInfo> topicInfoList, Short model_series) throws Exception;

}
