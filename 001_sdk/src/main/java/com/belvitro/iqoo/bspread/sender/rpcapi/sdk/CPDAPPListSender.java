/*
 * Declares the calls a client uses to fetch paged app lists and hot-word suggestions, with no
 * implementation here. Four methods return a CpdAppInfoListResp, the word query returns plain
 * strings, and every method may throw a checked Exception.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk;

import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.CpdAppInfoListResp;

import java.util.List;
import java.util.Map;

public interface  CPDAPPListSender  {

    public  CpdAppInfoListResp findCPDAPPListFromES( String appsSource , Integer pageNo , Integer pageSize , Integer appId , String placeCode , Map params ) throws Exception;

    public CpdAppInfoListResp findCPDAPPListByUserId( String userId , Integer pageNo , Integer pageSize ,Integer platform ,String placeCode , Map params ) throws Exception;

    /**
     * Shorter overload of the method above that takes neither a place code nor a params map.
     */
    public CpdAppInfoListResp findCPDAPPListByUserId( String userId , Integer pageNo , Integer pageSize ,Integer platform ) throws Exception;

    public  CpdAppInfoListResp findCPDAPPListFromCache( String appsSource , Integer pageNo , Integer pageSize , Integer appId , String placeCode , Map params ) throws Exception;

    public List<String> queryHotWord( String word,  Integer len  ) throws Exception;

}
