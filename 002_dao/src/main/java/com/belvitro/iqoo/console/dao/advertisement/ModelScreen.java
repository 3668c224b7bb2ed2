/*
 * A plain bean for one screen kind; value is free text whose meaning depends on type.
 */
package com.belvitro.iqoo.console.dao.advertisement;

/**
 * A screen that pictures are made for, mapped to t_model_screen (type 1 is a phone screen, value its
 * name).
 */
public class ModelScreen {

	private Integer id;
	/**
	 * Integer, so an unset type reads as null rather than 0.
	 */
	private Integer type;
	private String value;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
