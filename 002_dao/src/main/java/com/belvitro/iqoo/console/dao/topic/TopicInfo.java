/*
 * A mutable bean for one topic row, the target of a focus entry of type 1; it has the same shape
 * as Advertisement and ActivityInfo.
 */
package com.belvitro.iqoo.console.dao.topic;

import java.util.Date;

/**
 * A topic, mapped to t_topic_info.
 */
public class TopicInfo {

	/**
	 * Long, matching FocusRank.object_id, so that id passes to findTopicInfoById without
	 * conversion.
	 */
	private Long id;
	private String topic_name;
	private String topic_icon;
	private Date add_date;
	private Integer app_count;
	private Long app_id;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTopic_name() {
		return topic_name;
	}

	public void setTopic_name(String topic_name) {
		this.topic_name = topic_name;
	}

	public String getTopic_icon() {
		return topic_icon;
	}

	public void setTopic_icon(String topic_icon) {
		this.topic_icon = topic_icon;
	}

	public Date getAdd_date() {
		return add_date;
	}

	public void setAdd_date(Date add_date) {
		this.add_date = add_date;
	}

	public Integer getApp_count() {
		return app_count;
	}

	public void setApp_count(Integer app_count) {
		this.app_count = app_count;
	}

	public Long getApp_id() {
		return app_id;
	}

	public void setApp_id(Long app_id) {
		this.app_id = app_id;
	}

}
