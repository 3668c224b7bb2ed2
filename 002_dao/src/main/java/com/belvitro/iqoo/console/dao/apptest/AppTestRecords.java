/*
 * A mutable bean for one test of an app, linking the AppInfo that was tested and the BbkAdminUser
 * who ran the test.
 */
package com.belvitro.iqoo.console.dao.apptest;

import com.belvitro.iqoo.console.dao.appinfo.AppInfo;
import com.belvitro.iqoo.console.dao.login.BbkAdminUser;
import java.util.Date;

/**
 * An admin's test result for an app, mapped to t_app_test_records; testStatus '1' is a pass.
 */
public class AppTestRecords {

	private Long id;
	private AppInfo appInfo;
	/**
	 * Compare with the char '1': a Character never equals the Integer 1, and a null status must be
	 * checked before unboxing.
	 */
	private Character testStatus;
	/**
	 * A reference to the admin, whose Integer id is the only field that class holds.
	 */
	private BbkAdminUser testUser;
	private Date testDate;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public void setAppInfo(AppInfo appInfo) {
		this.appInfo = appInfo;
	}

	public Character getTestStatus() {
		return testStatus;
	}

	public void setTestStatus(Character testStatus) {
		this.testStatus = testStatus;
	}

	public BbkAdminUser getTestUser() {
		return testUser;
	}

	public void setTestUser(BbkAdminUser testUser) {
		this.testUser = testUser;
	}

	public Date getTestDate() {
		return testDate;
	}

	public void setTestDate(Date testDate) {
		this.testDate = testDate;
	}

}
