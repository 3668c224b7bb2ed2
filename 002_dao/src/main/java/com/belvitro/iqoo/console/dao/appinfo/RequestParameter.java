/*
 * Bundles the request values so that DAO methods such as isCommented take a single argument.
 */
package com.belvitro.iqoo.console.dao.appinfo;

/**
 * What a client request carries: the app id, the device IMEI, the app version code and the version
 * of the store client.
 */
public class RequestParameter {

	private Long idlong;
	private String imei;
	private String appVersionCode;
	/**
	 * A Float like APPSTORE_VERSION_5_1: parsing "5.1" as Float equals that constant exactly,
	 * whereas the double 5.1 is slightly greater; a null here throws when unboxed.
	 */
	private Float app_version;

	public Long getIdlong() {
		return idlong;
	}

	public void setIdlong(Long idlong) {
		this.idlong = idlong;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAppVersionCode() {
		return appVersionCode;
	}

	public void setAppVersionCode(String appVersionCode) {
		this.appVersionCode = appVersionCode;
	}

	public Float getApp_version() {
		return app_version;
	}

	public void setApp_version(Float app_version) {
		this.app_version = app_version;
	}

}
