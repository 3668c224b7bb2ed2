/*
 * Declares the operations on AppType and AppType2 records: lookups by Integer id, full and paged
 * lists, saves, updates of names, status, icons and order, and delete by id. Every method except
 * countAppTypes and getAppTypesList declares throws Exception.
 */
package com.belvitro.iqoo.console.dao.apptype;

import com.belvitro.iqoo.console.business.search.xml.vo.CateVO;

import java.util.List;
import java.util.Map;

public interface AppTypeDAO {
	public List<AppType> findAllType() throws Exception;

	public List<AppType> findAllSelType() throws Exception;

	public List<AppType> findSubType(Integer id) throws Exception;

	/**
	 * Returns a plain Object built from a caller-supplied query string and id, so callers must
	 * cast the result themselves.
	 */
	public Object findPropertyById(String hql,Integer id) throws Exception;

	public AppType findById(Integer id) throws Exception; 

	public AppType findAppTypeById(Integer typeId) throws Exception;
	
	public boolean save(AppType appType)throws Exception;

    public boolean update(AppType appType) throws Exception;

    public boolean delete(Integer id) throws Exception;

    public boolean updateStatus(AppType appType) throws Exception;

    public List<AppType> findAllSubType(Integer id) throws Exception;

	/**
	 * The element types of the returned Object[] are not fixed by the signature, so callers must
	 * know them.
	 */
	public Object[] getTypeIcon(Integer id) throws Exception;
	
	public boolean updateAppTypeParentId() throws Exception;
	
	public String getAppTypeIconById(Integer typeId) throws Exception;
	
	public List<AppType> getAppTypes() throws Exception;
	
	public boolean updateAppType(AppType appType) throws Exception;
	
    public boolean updateBaiduType(List<CateVO> cateList) throws Exception;
	
	public Integer countAppTypes(AppType appType);

	/**
	 * Takes the same AppType filter as countAppTypes, plus an Integer start offset for the page.
	 */
	public List<AppType> getAppTypesList(Integer start,AppType appType);
	
	public  boolean saveTypeIcons(AppType2 appType2)throws Exception;
	
	/**
	 * Takes a map from String keys to Integer values in one call rather than a single entity.
	 */
	public  boolean updateOrder(Map<String,Integer> map)throws Exception;

	public boolean updateAppTypeName(AppType appType)throws Exception;
	
	public  boolean updateAppType2ICons(AppType2 appType2)throws Exception;
	
    public boolean updateAppTypeStatus(AppType appType) throws Exception;
	
	public  int countAppsByAppTypeId(int id)throws Exception;
	
	public  List<String> getIcons(Integer id)throws Exception;
}
