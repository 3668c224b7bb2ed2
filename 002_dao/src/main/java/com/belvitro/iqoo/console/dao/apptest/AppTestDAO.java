/*
 * Declares the data access for apps under test: counting and paging AppInfo rows by filter,
 * recording a test result, storing a report file, reading test records and updating an app's
 * version fields.
 */
package com.belvitro.iqoo.console.dao.apptest;

import com.belvitro.iqoo.console.dao.appinfo.AppInfo;

import java.io.File;
import java.util.List;

public interface AppTestDAO {

	/**
	 * start is a zero-based row offset; AppTestDAOImpl returns at most 10 rows per call.
	 */
	public List<AppInfo> findTestByProperty(int start, AppInfo appInfo) throws Exception;
	
	public int countAllRecords(AppInfo appInfo) throws Exception;
	
	public AppInfo findAppById(Long appId) throws Exception;
	
	public boolean updateForTest(AppTestRecords appTestRecords, Integer userId) throws Exception;
	
	public boolean saveTestReport(File file, String target_file,
			String upload_path) throws Exception;
	
	public List<AppTestRecords> getTestRecords(AppInfo appInfo) throws Exception;

    List<AppInfo> findAllTestAppType() throws Exception;

    public boolean updateAppInfo(AppInfo appInfo) throws Exception ;
}
