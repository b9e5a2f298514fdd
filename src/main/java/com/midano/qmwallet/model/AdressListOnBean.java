/*
 * Immutable address-list request naming the merchant whose addresses are fetched. The test checks
 * TransType "1099", the signed-in MerchantNo, and a TransKey equal to the md5 of TransType
 * followed by TrasnTimeSpan.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1099 收货地址列表的请求
 */
public class AdressListOnBean implements Serializable {

    private static final long serialVersionUID = 209647392972708565L;

    public AdressListOnBean(String TransType, String TransKey, long TrasnTimeSpan, String MerchantNo) {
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
