/*
 * Request body for the update check. Its fields have no getters, so field-based serialization such
 * as Gson sends them under these exact names, TrasnTimeSpan included.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1022 检查更新的请求
 */
public class CheckUpOnBean implements Serializable {

    private static final long serialVersionUID = -3848542730863609917L;

    public CheckUpOnBean(String TransType, String TransKey, long TrasnTimeSpan, int Type, String VersionCode,
                         int AgentID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.Type = Type;
        this.VersionCode = VersionCode;
        this.AgentID = AgentID;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private int Type;
    private String VersionCode;
    private int AgentID;
}
