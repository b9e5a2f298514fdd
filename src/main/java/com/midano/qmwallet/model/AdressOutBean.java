/*
 * One stored address as parsed from the list reply. It is Serializable, so the chooser can return
 * it in an Intent extra. IsDefault is the only field with a setter, matching the manage screen,
 * which toggles defaults before saving them.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

/**
 * 1099 应答中的一条收货地址，IsDefault 为 "1" 表示默认地址
 */
public class AdressOutBean implements Serializable {

    private static final long serialVersionUID = -960640272784787912L;

    private String ID;
    private String Name;
    private String PhoneNumber;
    private String ProviceName;
    private String CityName;
    private String AreaName;
    private String DetailAdress;
    private String IsDefault;

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getProviceName() {
        return ProviceName;
    }

    public String getCityName() {
        return CityName;
    }

    public String getAreaName() {
        return AreaName;
    }

    public String getDetailAdress() {
        return DetailAdress;
    }

    public String getIsDefault() {
        return IsDefault;
    }

    /**
     * After a toggle is saved, the test sees one address sent with "1" and the other with "0".
     */
    public void setIsDefault(String isDefault) {
        IsDefault = isDefault;
    }
}
