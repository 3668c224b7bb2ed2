package com.belvitro.iqoo.console.dao.apptype;

import java.util.List;

/**
 * 个性化类型接口，多数据表 DAO
 * 
 */
public interface PersonalTypeDao {

	/**
	 * 排序号返回值是， 最后一个排序号+1，以 DISPLAY 为准
	 */
	public static final char DISPLAY = '1';
	/**
	 * 排序号返回值是， 最后一个排序号+1，以 UNDISPLAY 为准
	 */
	public static final char UNDISPLAY = '0';

	/**
	 * 
	 * 增加 personal
	 * 
	 * @param personal
	 * @return 添加成功的记录数
	 * @throws Exception
	 */
	public int addPersonal(PersonalType personal) throws Exception;

	/**
	 * 根据条件查询
	 * 
	 * @param personal
	 * @return PersonalType 列表
	 * @throws Exception
	 */
	public List<PersonalType> list(PersonalType personal) throws Exception;

	/**
	 * 更新, typeName, allot, status, showOrder 可以更新, 默认是更新所有.1表示默认值
	 * 
	 * @param personal
	 *            至少是该 personal 存在.
	 * @return 更新的记录数
	 * @throws Exception
	 */
	public int updatePersonal(PersonalType personal) throws Exception;

	/**
	 * 更新 personal
	 * 
	 * @param personals
	 *            不能为空
	 * @return 更新的记录数
	 * @throws Exception
	 */
	public int updatePersonal(List<PersonalType> personals) throws Exception;

	/**
	 * 根据条件删除
	 * 
	 * @param typeids
	 * @return 返回删除结果
	 * @throws Exception
	 */
	public int deletePersonalType(Integer[] typeids) throws Exception;
	
	/**
	 * 获得当前显示页面的最后一个排序号
	 * @param status
	 * @return
	 * @throws Exception
	 */
	public int getCurShowOrder(char status) throws Exception;

}
