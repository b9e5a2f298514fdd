/*
 * Immutable merchant-info request: TransType, TransKey, TrasnTimeSpan and the MerchantNo being
 * looked up are fixed by the constructor and, lacking getters, are read only reflectively under
 * their field names.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1017 查询商户信息的请求
 */
public class Tab1OnBean implements Serializable {

    private static final long serialVersionUID = -1204731276840409494L;

    public Tab1OnBean(String TransType, String TransKey, long TrasnTimeSpan, String MerchantNo) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.MerchantNo = MerchantNo;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String MerchantNo;
}
