/*
 * A plain bean for one phone model: an Integer key, null when unset, and the model's name in
 * md_name.
 */
package com.belvitro.iqoo.console.dao.modelmgr;

/**
 * A phone model, mapped to t_model.
 */
public class Model {

	private Integer id;
	private String md_name;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getMd_name() {
		return md_name;
	}

	public void setMd_name(String md_name) {
		this.md_name = md_name;
	}

}
