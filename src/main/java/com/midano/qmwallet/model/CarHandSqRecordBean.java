/*
 * Immutable paged record-query request: the header values, Type and MerchantNo, the UserName and
 * Phone filters, and PageSize with CurPage, all set once and sent under their field names.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1092 申请记录的请求，UserName/Phone 为筛选条件
 */
public class CarHandSqRecordBean implements Serializable {

    private static final long serialVersionUID = 2426873899263094658L;

    /**
     * Unlike CarHandlBean, PageSize comes before CurPage here; both are plain ints, so swapping
     * them still compiles.
     */
    public CarHandSqRecordBean(String TransType, String TransKey, long TrasnTimeSpan, String Type,
                               String MerchantNo, String UserName, String Phone, int PageSize, int CurPage) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.Type = Type;
        this.MerchantNo = MerchantNo;
        this.UserName = UserName;
        this.Phone = Phone;
        this.PageSize = PageSize;
        this.CurPage = CurPage;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String Type;
    private String MerchantNo;
    private String UserName;
    private String Phone;
    private int PageSize;
    private int CurPage;
}
