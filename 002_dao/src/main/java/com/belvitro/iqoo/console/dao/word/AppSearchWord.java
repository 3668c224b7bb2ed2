/*
 * Pairs an Integer row id with the Long id of the app placed on the search page; both stay null
 * until set.
 */
package com.belvitro.iqoo.console.dao.word;

/**
 * An app put on the search page, mapped to t_search_app.
 */
public class AppSearchWord {

	private Integer id;
	private Long appId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

}
