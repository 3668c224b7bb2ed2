/*
 * Holds only the Integer key, which comment reviews and app tests reference.
 */
package com.belvitro.iqoo.console.dao.login;

/**
 * A console administrator, mapped to t_bbk_admin_user.
 */
public class BbkAdminUser {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

}
