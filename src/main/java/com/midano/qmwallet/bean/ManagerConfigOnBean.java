/*
 * Request body for the account manager list, holding only type, key, timestamp and AgentID. With
 * no getters, field-based serialization such as Gson sends these exact names, TrasnTimeSpan
 * included.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1106 客户经理列表的请求
 */
public class ManagerConfigOnBean implements Serializable {

    private static final long serialVersionUID = 4163946787474148294L;

    public ManagerConfigOnBean(String TransType, String TransKey, long TrasnTimeSpan, int AgentID) {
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
