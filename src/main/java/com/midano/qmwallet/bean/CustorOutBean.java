/*
 * One customer from the customer list reply; it is read-only and shown as name, phone and add
 * time.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

/**
 * 1103 应答中的一位客户
 */
public class CustorOutBean implements Serializable {

    private static final long serialVersionUID = -7461621270322038433L;

    private String Name;
    private String Phone;
    private String AddTime;

    public String getName() {
        return Name;
    }

    public String getPhone() {
        return Phone;
    }

    public String getAddTime() {
        return AddTime;
    }
}
