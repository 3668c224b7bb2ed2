/*
 * Declares the focus image ranking contract: paged search with a matching count, adding, deleting
 * and updating by String id arrays, and a no-argument refresh of image ids.
 */
package com.belvitro.iqoo.console.dao.contentmanage;

import com.belvitro.iqoo.common.page.PageVO;

import java.util.List;

public interface FocusRankSetDAO {
	//焦点图搜索
	public List<FocusRank> searchFocusRankList(FocusRank focusRank, PageVO pageVO)throws Exception;
	//焦点图总数
	public Integer countFocusRank(FocusRank focusRank)throws Exception;
	//焦点图添加数据
	public boolean addFocusRank(String[] ids, FocusRank rank)throws Exception;
	//焦点图删除
	public boolean deleteFocusRank(String[] ids)throws Exception;
	//更新焦点图
	public boolean updateFocusRank(String[] ids)throws Exception;
	/**
	 * 在焦点图排行中更新图片id
	 * @return
	 * @throws Exception
	 */
	public boolean updateFocusPicWithSetUp() throws Exception;
}
