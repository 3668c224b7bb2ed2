package com.belvitro.iqoo.console.dao.apptype;

import com.belvitro.iqoo.common.page.PageVO;
import com.belvitro.iqoo.common.vo.CommonResultAppInfo;

import java.util.List;

/**
 * 关联表 t_type_personal_app 的数据库操作接口
 * 
 */
public interface PersonalTypeAppDao {

	/**
	 * 
	 * 增加应用app到某个personal type中
	 * 
	 * @param personaltypeapps
	 * @return 返回结果
	 * @throws Exception
	 */
	public int addPersonalTypeApps(List<PersonalTypeApp> personaltypeapps) throws Exception;

	/**
	 * 根据条件查询personaltypeapp列表
	 * 
	 * @param personaltypeapp
	 * @return 返回 PersonalTypeApp 列表
	 * @throws Exception
	 */
	public List<PersonalTypeApp> list(PersonalTypeApp personaltypeapp)
			throws Exception;

	/**
	 * 根据条件查询 PersonalTypeApp 列表
	 * 
	 * @param app
	 * @param pageVO
	 * @param orderBy
	 * @return 返回 PersonalTypeApp 列表
	 * @throws Exception
	 */
	public List<PersonalTypeApp> list(PersonalTypeApp app, PageVO pageVO, String orderBy)
			throws Exception;
	
	/**
	 * 根据条件查询 PersonalTypeApp 列表
	 * 
	 * @param app
	 * @param pageVO
	 * @param orderBy
	 * @return 返回 CommonResultAppInfo 列表
	 * @throws Exception
	 */
	public List<CommonResultAppInfo> listForInterface(PersonalTypeApp app, PageVO pageVO, String orderBy) throws Exception;
	
	/**
	 * 根据条件查询 PersonalTypeApp 返回拥有查询条件的记录个数
	 * 
	 * @param personaltypeapp
	 * @return 返回查询条件的数量
	 * @throws Exception
	 */
	public int count(PersonalTypeApp personaltypeapp) throws Exception;

	/**
	 * 根据条件删除 PersonalTypeApp 记录
	 * 
	 * @param id
	 *            要删除的 PersonalTypeApp 之 id 集合
	 * @return 返回删除结果
	 * @throws Exception
	 */
	public int deletePersonalTypeApps(Integer[] id) throws Exception;

	/**
	 * 根据条件删除 PersonalTypeApp 记录
	 * 
	 * @param typeid
	 *            类型 id
	 * @param appids
	 *            要删除的应用 id 集合
	 * @return 返回删除结果
	 * @throws Exception
	 */
	public int deletePersonalTypeApps(Integer typeid, Integer[] appids) throws Exception ;

	/**
	 * 更新 type_id 对应的 PersonalTypeApp 的排序
	 * 
	 * @param personalTypeApps
	 *            必须要先保证 personalTypeApp 存在，
	 * @throws Exception
	 */
	public void updatePersonalTypeApps(List<PersonalTypeApp> personalTypeApps) throws Exception;
}
