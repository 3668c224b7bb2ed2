/*
 * A mutable bean for one store app that links to its AppType and its Developer as objects. Next to
 * the persisted properties it carries console search fields, so the same object serves both as a
 * row and as a query form.
 */
package com.belvitro.iqoo.console.dao.appinfo;

import com.belvitro.iqoo.console.dao.apptype.AppType;
import java.util.Date;

/**
 * An app of the store, mapped to t_app_info. type, status_select, from_date and to_date are search
 * conditions of the console, not columns.
 */
public class AppInfo {

	private Long id;
	private String appCnName;
	private String appAuthor;
	private String appVersion;
	/**
	 * Held as text, so ordering needs a parse first: as strings, "10" sorts before "9".
	 */
	private String appVersionCode;
	/**
	 * Links to the category object; following its parentType chain leads to the top-level type.
	 */
	private AppType appType;
	private Developer developer;
	private Date updateDate;
	/**
	 * Short and nullable like appStatus, so an unset value reads as null, not 0.
	 */
	private Short sellType;
	private Short appStatus;
	private String filter_model;
	/**
	 * Integer bounds that may be null; code that tests a device SDK level against them must handle
	 * a missing bound before unboxing.
	 */
	private Integer minSdkVersion;
	private Integer maxSdkVersion;
	/**
	 * Both leading letters are capitals, so JavaBeans introspection keeps the property name
	 * CPU_ABI as written instead of lowering the first letter.
	 */
	private String CPU_ABI;
	/**
	 * A primitive int, so an unset type reads as 0 and cannot be told apart from an explicit 0;
	 * status_select, a Short, reads as null instead.
	 */
	private int type;
	private Short status_select;
	private Date from_date;
	private Date to_date;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAppCnName() {
		return appCnName;
	}

	public void setAppCnName(String appCnName) {
		this.appCnName = appCnName;
	}

	public String getAppAuthor() {
		return appAuthor;
	}

	public void setAppAuthor(String appAuthor) {
		this.appAuthor = appAuthor;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public AppType getAppType() {
		return appType;
	}

	public void setAppType(AppType appType) {
		this.appType = appType;
	}

	public Developer getDeveloper() {
		return developer;
	}

	public void setDeveloper(Developer developer) {
		this.developer = developer;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date updateDate) {
		this.updateDate = updateDate;
	}

	public Short getSellType() {
		return sellType;
	}

	public void setSellType(Short sellType) {
		this.sellType = sellType;
	}

	public Short getAppStatus() {
		return appStatus;
	}

	public void setAppStatus(Short appStatus) {
		this.appStatus = appStatus;
	}

	public String getFilter_model() {
		return filter_model;
	}

	public void setFilter_model(String filter_model) {
		this.filter_model = filter_model;
	}

	public Integer getMinSdkVersion() {
		return minSdkVersion;
	}

	public void setMinSdkVersion(Integer minSdkVersion) {
		this.minSdkVersion = minSdkVersion;
	}

	public Integer getMaxSdkVersion() {
		return maxSdkVersion;
	}

	public void setMaxSdkVersion(Integer maxSdkVersion) {
		this.maxSdkVersion = maxSdkVersion;
	}

	public String getCPU_ABI() {
		return CPU_ABI;
	}

	public void setCPU_ABI(String CPU_ABI) {
		this.CPU_ABI = CPU_ABI;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Short getStatus_select() {
		return status_select;
	}

	public void setStatus_select(Short status_select) {
		this.status_select = status_select;
	}

	public Date getFrom_date() {
		return from_date;
	}

	public void setFrom_date(Date from_date) {
		this.from_date = from_date;
	}

	public Date getTo_date() {
		return to_date;
	}

	public void setTo_date(Date to_date) {
		this.to_date = to_date;
	}

}
