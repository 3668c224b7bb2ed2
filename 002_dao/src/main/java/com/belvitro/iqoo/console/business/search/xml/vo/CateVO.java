/*
 * A plain bean for one category; nothing checks type, so callers must keep it to the two values
 * the class names.
 */
package com.belvitro.iqoo.console.business.search.xml.vo;

/**
 * A Baidu category: type is 'game' or 'soft'.
 */
public class CateVO {

	private Integer id;
	private String name;
	private String type;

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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
