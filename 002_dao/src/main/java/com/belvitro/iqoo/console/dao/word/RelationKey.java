/*
 * Holds the app as a whole AppInfo object rather than a bare id, beside the relation string that
 * carries its association words; getAppInfo hands back that same object, so changing it changes
 * the key's app too.
 */
package com.belvitro.iqoo.console.dao.word;

import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

/**
 * An app's association words, comma-wrapped in relation, mapped to t_search_word_relation.
 */
public class RelationKey {

	private Long id;
	private String relation;
	private AppInfo appInfo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

}
