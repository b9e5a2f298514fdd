/*
 * Carries the banner request's four values, fixed once by the constructor; there are no getters,
 * so the fields are read only reflectively, and each field name becomes its JSON key.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1057 首页轮播图的请求
 */
public class Tab1BannerOnBean implements Serializable {

    private static final long serialVersionUID = 7972936281874266679L;

    public Tab1BannerOnBean(String TransType, String TransKey, long TrasnTimeSpan, int AgentID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.AgentID = AgentID;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private int AgentID;
}
