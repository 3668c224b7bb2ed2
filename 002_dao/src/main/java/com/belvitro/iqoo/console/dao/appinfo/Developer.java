/*
 * A plain bean for one developer: an Integer key, null when unset, and a display name.
 */
package com.belvitro.iqoo.console.dao.appinfo;

/**
 * The developer of an app, mapped to t_developer.
 */
public class Developer {

	private Integer id;
	private String name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
