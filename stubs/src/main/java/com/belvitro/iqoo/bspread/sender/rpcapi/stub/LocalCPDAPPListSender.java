package com.belvitro.iqoo.bspread.sender.rpcapi.stub;

import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.CPDAPPListSender;
import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.CpdAppInfo;
import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.CpdAppInfoListResp;
import com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity.RespHead;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the remote CPD app-list service, which is outside this project. It answers from the
 * CpdAppInfo entries and hot words that its creator hands it: pageSize entries of page pageNo
 * (1-based), only those of placeCode where one is given.
 */
public class LocalCPDAPPListSender implements CPDAPPListSender {

    private final List<CpdAppInfo> apps;

    private final List<String> words;

    public LocalCPDAPPListSender(List<CpdAppInfo> apps, List<String> words) {
        this.apps = apps;
        this.words = words;
    }

    public CpdAppInfoListResp findCPDAPPListFromES(String appsSource, Integer pageNo, Integer pageSize, Integer appId, String placeCode, Map params) {
        return page(pageNo, pageSize, placeCode);
    }

    public CpdAppInfoListResp findCPDAPPListByUserId(String userId, Integer pageNo, Integer pageSize, Integer platform, String placeCode, Map params) {
        return page(pageNo, pageSize, placeCode);
    }

    public CpdAppInfoListResp findCPDAPPListByUserId(String userId, Integer pageNo, Integer pageSize, Integer platform) {
        return page(pageNo, pageSize, null);
    }

    public CpdAppInfoListResp findCPDAPPListFromCache(String appsSource, Integer pageNo, Integer pageSize, Integer appId, String placeCode, Map params) {
        return page(pageNo, pageSize, placeCode);
    }

    public List<String> queryHotWord(String word, Integer len) {
        List<String> found = new ArrayList<String>();
        for (String w : words) {
            if (found.size() < len && w.contains(word)) {
                found.add(w);
            }
        }
        return found;
    }

    private CpdAppInfoListResp page(int pageNo, int pageSize, String placeCode) {
        List<CpdAppInfo> matching = new ArrayList<CpdAppInfo>();
        for (CpdAppInfo app : apps) {
            if (placeCode == null || placeCode.equals(app.getPlaceCode())) {
                matching.add(app);
            }
        }
        int from = Math.min((pageNo - 1) * pageSize, matching.size());
        int to = Math.min(from + pageSize, matching.size());
        CpdAppInfoListResp resp = new CpdAppInfoListResp();
        resp.setRespHead(new RespHead());
        resp.setCpdAppInfoList(new ArrayList<CpdAppInfo>(matching.subList(from, to)));
        return resp;
    }
}
