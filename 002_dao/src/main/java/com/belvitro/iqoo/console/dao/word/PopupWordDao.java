package com.belvitro.iqoo.console.dao.word;

import java.util.List;

/**
 * Popup word access. list(Character) is the filtered form of list(), and both return PopupWord
 * entities.
 */
public interface PopupWordDao {

    /**
     * 添加一个
     * @param pw
     */
    int addOne(PopupWord pw) throws Exception;

    /**
     * 删除一个
     * @param id
     */
    int deleteOne(Long id) throws Exception;


    /**
     * 删除
     * @param ids
     */
    int deleteAll(List<Long> ids) throws Exception;



    /**
     * 查询
     */
    List<PopupWord> list() throws Exception;
    /**
     * 按类型查询
     * @param type
     */
    List<PopupWord> list(Character type) throws Exception;

}
