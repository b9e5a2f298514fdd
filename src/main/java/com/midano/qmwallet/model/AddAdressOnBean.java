/*
 * Immutable add-address request: the header values plus the owner's MerchantNo and the six address
 * parts, set once by the constructor and sent under their field names.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1098 新增收货地址的请求
 */
public class AddAdressOnBean implements Serializable {

    private static final long serialVersionUID = 4106568894750872685L;

    /**
     * The test fills six fields with v0 to v5 and sees them land in Name, PhoneNumber,
     * ProviceName, CityName, AreaName and DetailAdress in that order, so the parameter order maps
     * straight onto these keys.
     */
    public AddAdressOnBean(String TransType, String TransKey, long TrasnTimeSpan, String MerchantNo,
                           String Name, String PhoneNumber, String ProviceName, String CityName,
                           String AreaName, String DetailAdress) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.MerchantNo = MerchantNo;
        this.Name = Name;
        this.PhoneNumber = PhoneNumber;
        this.ProviceName = ProviceName;
        this.CityName = CityName;
        this.AreaName = AreaName;
        this.DetailAdress = DetailAdress;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String MerchantNo;
    private String Name;
    private String PhoneNumber;
    private String ProviceName;
    private String CityName;
    private String AreaName;
    private String DetailAdress;
}
