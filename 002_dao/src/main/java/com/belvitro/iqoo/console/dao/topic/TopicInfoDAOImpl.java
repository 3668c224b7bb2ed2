/*
 * Implements the topic data contract on Spring's HibernateDaoSupport: one id lookup reads the
 * database through the HibernateTemplate built from the session factory, and every other method
 * fails at once. The focus schedule can resolve a topic-type entry by passing its Long object_id
 * straight to findTopicInfoById. The class keeps no state beyond what HibernateDaoSupport holds.
 */
package com.belvitro.iqoo.console.dao.topic;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.console.dao.appinfo.RequestParameter;
import com.belvitro.iqoo.console.dao.modelmgr.Model;

import java.io.File;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Topics as the focus schedule reads them: only findTopicInfoById is implemented. Every other method
 * belongs to topic management, which this project does not hold, and throws
 * UnsupportedOperationException.
 */
public class TopicInfoDAOImpl extends HibernateDaoSupport implements TopicInfoDAO {

	/**
	 * UnsupportedOperationException is unchecked, so the throws Exception clause makes no caller
	 * expect it; a catch of Exception would still swallow it and hide that nothing ran.
	 */
	public List<ModelTopic> getModelTopicsBySeries(Model model) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicInfo> getTopicsBySeries(Model model) throws Exception {
		throw new UnsupportedOperationException();
	}

	public int countTopicAppsByIdWihtFilterModel(TopicInfo topicInfo, RequestParameter requestParameter, Model model) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicApp> getTopicAppsByIdWihtFilterModel(TopicInfo topicInfo, RequestParameter requestParameter, Model model) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Takes a primitive long, unlike findTopicInfoById, so a null boxed id unboxes with a
	 * NullPointerException before this throw is reached.
	 */
	public TopicInfo getModelTopicById(long id) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicInfo> getTopicInfoList() throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Creating, changing and deleting topics all fail here, so this class cannot back any screen
	 * that edits topics.
	 */
	public boolean addTopicInfo(TopicInfo topicInfo) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean saveTopicImage(File appIcon, String appIconFileName) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean deleteTopicImage(String appIcon) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * The one working method: HibernateTemplate.get returns the mapped TopicInfo, or null when no
	 * row has this id, so callers must check for null before use.
	 */
	public TopicInfo findTopicInfoById(Long id) throws Exception {
		return (TopicInfo) this.getHibernateTemplate().get(TopicInfo.class, id);
	}

	public boolean updateTopicInfo(TopicInfo topicInfo) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean deleteTopicInfoByID(Long[] id) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean updateRecommend(Long id, Character isDisplay) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicApp> findTopicAppByTopicId(int startPos, Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void addAppForTopic(Long topicId, Long[] appIds, String date) throws Exception {
		throw new UnsupportedOperationException();
	}

	public Integer countTopicAppByTopicId(Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void deleteTopicAppSetId(Long[] appids, TopicInfo topic) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void updateAppOrderForToic(String[] strings) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicInfo> getAllPhoneTopic() throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * All series-level topic settings, which take a Short series, fail the same way; none of them
	 * changes any state before throwing.
	 */
	public List<ModelTopic> getModelTopicBySeriesId(Short modelSeries, Short topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void addTopicForSeries(Short modelSeries, Long[] topicIds, short topic_set_class, String date) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean isInitSeriesTopicSet(Short model_series) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void updateTopicSetForSeries(List<ModelTopic> ModelTopicList, Short model_series) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Declares no checked exception, yet still fails with the unchecked
	 * UnsupportedOperationException on every call.
	 */
	public List<ModelTopic> findSeriesTopicByProperty(String propertyName, final Object value) {
		throw new UnsupportedOperationException();
	}

	public void deleteTopicSetById(Short model_series, Long[] topicIds) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void updateTopicOrderForSeries(String[] strings) throws Exception {
		throw new UnsupportedOperationException();
	}

	public List<TopicIcon> getTopicImgByTopicId(Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * This variant looks up a topic by Long id just like findTopicInfoById, yet it throws; only
	 * findTopicInfoById gives a working read by id.
	 */
	public TopicInfo getTopicById(Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Image saving and lookup by screen take file and name arguments but never touch the file
	 * system here.
	 */
	public void saveTopicImages(File appIcon, String imgName, String addStr) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void saveImgForTopic(Long AppInfoId, String path, String screen, String topicName) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void addTopicForNewSeries(Short model_series) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean addPhoneTopic(TopicInfo topic) throws Exception {
		throw new UnsupportedOperationException();
	}

	public TopicInfo getPhoneTopicByName(String phoneTopicName) throws Exception {
		throw new UnsupportedOperationException();
	}

	public String getTopicImgUrlByIdWithScreen(Long topicId, String screen) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Both overloads of updateRecommend throw, so whichever one the argument types select, the
	 * call fails.
	 */
	public boolean updateRecommend(Short model_series, Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	public boolean updateCancelRecommend(Short model_series, Long topicId) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * Like findSeriesTopicByProperty it declares no exception, and it never returns a boolean; it
	 * fails instead.
	 */
	public boolean findTopicByAppInfoId(Long id, TopicInfo topic) {
		throw new UnsupportedOperationException();
	}

	public int countTopicInfo(TopicInfo topicInfo) throws Exception {
		throw new UnsupportedOperationException();
	}

	/**
	 * The PageVO and hql arguments are never read; the call fails before any paging, so pages
	 * starting at 1 never matter here.
	 */
	public List<TopicInfo> search(PageVO pageVO, TopicInfo topicInfo, String hql, Short model_series) throws Exception {
		throw new UnsupportedOperationException();
	}

	public void updateRamarkTag(List<TopicInfo> topicInfoList, Short model_series) throws Exception {
		throw new UnsupportedOperationException();
	}
}
