/*
 * Bundles a list of CpdAppInfo entries with a response head, and is the type that each list method
 * of CPDAPPListSender returns.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity;

import java.io.Serializable;
import java.util.List;

public class CpdAppInfoListResp implements Serializable {

    private static final long serialVersionUID = -3623321074537934194L;

    /**
     * Null until setCpdAppInfoList is called, and the setter stores the caller's list reference
     * rather than a copy.
     */
    private List<CpdAppInfo> cpdAppInfoList;
    
    private RespHead  respHead ;
    

    public List<CpdAppInfo> getCpdAppInfoList() {
        return cpdAppInfoList;
    }

    public void setCpdAppInfoList(List<CpdAppInfo> cpdAppInfoList) {
        this.cpdAppInfoList = cpdAppInfoList;
    }

	public RespHead getRespHead() {
		return respHead;
	}

	public void setRespHead(RespHead respHead) {
		this.respHead = respHead;
	}

    
}
