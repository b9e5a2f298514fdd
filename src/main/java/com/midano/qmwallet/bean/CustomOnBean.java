/*
 * Serializable holder for a transaction type, key and time span together with a merchant number
 * and paging values; CurPage and PageSize are kept as strings, not numbers.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

public class CustomOnBean implements Serializable {

    private static final long serialVersionUID = 4900176098020012243L;

    /**
     * Each field is set only here, so an instance is fixed at creation.
     */
    public CustomOnBean(String TransType,String TransKey,long TrasnTimeSpan,String MerchantNo,String CurPage,String PageSize){
        this.TransType=TransType;
        this.TransKey=TransKey;
        this.TrasnTimeSpan=TrasnTimeSpan;
        this.MerchantNo=MerchantNo;
        this.CurPage=CurPage;
        this.PageSize=PageSize;
    }
    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String MerchantNo;
    private String CurPage;
    private String PageSize;
}
