/*
 * Serializable reply model holding the raw Data string and a UserData object whose Merchant
 * carries the merchant number and name. UserData and Merchant have no setters, so their fields are
 * only filled by something that writes fields directly.
 */
package com.midano.qmwallet.Other.model;

import java.io.Serializable;

/**
 * 1017 的应答：Data 是 UserData 的JSON串，解析后放进 UserData
 */
public class LoginInfoBean implements Serializable {

    private static final long serialVersionUID = 2958613920472853305L;

    private String Data;
    /**
     * Nothing here parses Data into this field. setUserData must be called with the parsed value;
     * until then, getUserData returns null.
     */
    private UserData UserData;

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public UserData getUserData() {
        return UserData;
    }

    public void setUserData(UserData userData) {
        UserData = userData;
    }

    public static class UserData implements Serializable {
        private static final long serialVersionUID = -3620945541138542921L;

        private Merchant Merchant;

        public Merchant getMerchant() {
            return Merchant;
        }
    }

    public static class Merchant implements Serializable {
        private static final long serialVersionUID = 7180357604926211842L;

        private String MerchantNo;
        private String Name;

        public String getMerchantNo() {
            return MerchantNo;
        }

        public String getName() {
            return Name;
        }
    }
}
