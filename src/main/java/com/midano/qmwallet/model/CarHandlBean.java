/*
 * Immutable paged car-model request carrying the header values, a Type filter, then CurPage and
 * PageSize, all set once by the constructor and sent under their field names.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1089 汽车车型列表的请求
 */
public class CarHandlBean implements Serializable {

    private static final long serialVersionUID = 356851946047451389L;

    public CarHandlBean(String TransType, String TransKey, long TrasnTimeSpan, String Type, int CurPage, int PageSize) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.Type = Type;
        this.CurPage = CurPage;
        this.PageSize = PageSize;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String Type;
    private int CurPage;
    private int PageSize;
}
