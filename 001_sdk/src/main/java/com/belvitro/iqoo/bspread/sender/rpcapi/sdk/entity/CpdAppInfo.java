/*
 * Carries one app entry of a list response as a serializable bean whose fields are only set and
 * read through plain accessors.
 */
package com.belvitro.iqoo.bspread.sender.rpcapi.sdk.entity;

import java.io.Serializable;

public class CpdAppInfo implements Serializable {
    /**
     * Fixed serial version, so changing it breaks deserialization of instances written with the
     * current value.
     */
    private static final long serialVersionUID = -6037960925234825836L;

    private Long appId ;

    private String placeCode ;

    /**
     * Boxed, so it stays null when never set, unlike ctrScore, which defaults to 0.
     */
    private Float ecpm;

    private float ctrScore; // 点击率评分
    
    private String desc;
    
    private String cpdps; // 数据价格
    
    

    public String getCpdps() {
		return cpdps;
	}

	public void setCpdps(String cpdps) {
		this.cpdps = cpdps;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public float getCtrScore() {
        return ctrScore;
    }

    public void setCtrScore(float ctrScore) {
        this.ctrScore = ctrScore;
    }


	public Long getAppId() {
		return appId;
	}

	public void setAppId(Long appId) {
		this.appId = appId;
	}

    public void setPlaceCode( String placeCode ) {
        this.placeCode = placeCode ;
    }

    public String getPlaceCode() {
        return this.placeCode;
    }

	public Float getEcpm() {
		return ecpm;
	}

	public void setEcpm(Float ecpm) {
		this.ecpm = ecpm;
	}
    
}
