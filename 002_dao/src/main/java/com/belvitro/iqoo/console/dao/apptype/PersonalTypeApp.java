/*
 * A link row that joins one PersonalType to one AppInfo, both held as objects.
 */
package com.belvitro.iqoo.console.dao.apptype;

import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

/**
 * The link of an app to a personal type, mapped to t_type_personal_app.
 */
public class PersonalTypeApp {

	private Integer id;
	private PersonalType type;
	private AppInfo appInfo;
	/**
	 * The app's position inside this type, separate from PersonalType.order, which places the type
	 * itself.
	 */
	private Integer order;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public PersonalType getType() {
		return type;
	}

	public void setType(PersonalType type) {
		this.type = type;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

}
