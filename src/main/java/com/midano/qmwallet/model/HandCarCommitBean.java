/*
 * Immutable car application request: the header values, an int Type, the merchant, the chosen
 * CarTypeID and the applicant's details, set once and sent under their field names. The reply is a
 * CarHandShenQinBean.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1090 提交汽车分期申请的请求，ID 为修改时的记录ID，新申请为空串
 */
public class HandCarCommitBean implements Serializable {

    private static final long serialVersionUID = 9191125249437503212L;

    /**
     * Type is an int here, while the other car beans take it as a String. Name, PhoneNumber,
     * IDCardNumber and Address are adjacent Strings, so swapping two of them still compiles.
     */
    public HandCarCommitBean(String TransType, String TransKey, long TrasnTimeSpan, int Type,
                             String MerchantNo, String CarTypeID, String Name, String PhoneNumber,
                             String IDCardNumber, String Address, String ID) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.Type = Type;
        this.MerchantNo = MerchantNo;
        this.CarTypeID = CarTypeID;
        this.Name = Name;
        this.PhoneNumber = PhoneNumber;
        this.IDCardNumber = IDCardNumber;
        this.Address = Address;
        this.ID = ID;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private int Type;
    private String MerchantNo;
    private String CarTypeID;
    private String Name;
    private String PhoneNumber;
    private String IDCardNumber;
    private String Address;
    private String ID;
}
