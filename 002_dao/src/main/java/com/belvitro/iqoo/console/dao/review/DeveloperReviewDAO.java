/*
 * Declares the data operations for reviewing developers, both personal and company: paged lists
 * from a start offset with matching counts, detail lookups by id or by developer, and saving
 * review records against a given Integer id.
 */
package com.belvitro.iqoo.console.dao.review;

import com.belvitro.iqoo.console.dao.appinfo.Developer;

import java.util.List;

public interface DeveloperReviewDAO {
	public List<DeveloperPersonalInfo> findAllDeveloperReview(DeveloperPersonalInfo developerPersonalInfo,int start) throws Exception;
	
	public int countAllPersonalRecords(DeveloperPersonalInfo developerPersonalInfo) throws Exception;
	
	public DeveloperPersonalInfo findPersonalDetailInfo(Integer personId) throws Exception;

	public boolean addDeveloperReviewRecord(DeveloperReviewRecords developerReviewRecord ,Integer reviewerId) throws Exception;
	
	public List<DeveloperReviewRecords> findDeveloperReviewRecords(Developer developer) throws Exception;
	
	public int countAllCompanyRecords(DeveloperCompanyInfo developerCompanyInfo) throws Exception;
	
	public List<DeveloperCompanyInfo> findAllCompanyReview(DeveloperCompanyInfo developerCompanyInfo,int start) throws Exception;

	public DeveloperCompanyInfo findCompanyDetailInfo(Long companyId) throws Exception;

	public boolean addCompanyReviewRecord(DeveloperReviewRecords developerReviewRecord ,Integer companyId) throws Exception;
	
	/**
	 * The developer is passed as an Integer id here, not as the Developer entity that
	 * findDeveloperReviewRecords takes.
	 */
	public DeveloperCompanyInfo findCompanyByDeveloper(Integer developer) throws Exception;

	public DeveloperPersonalInfo findPersonalByDeveloper(Integer developer) throws Exception;
	
}
