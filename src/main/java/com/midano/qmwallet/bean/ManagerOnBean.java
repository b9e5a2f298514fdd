/*
 * Serializable holder for a transaction type, key, time span and a phone number, all set once
 * through the constructor and held in private fields.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

public class ManagerOnBean implements Serializable {

    private static final long serialVersionUID = -4568238395592121625L;

    public ManagerOnBean(String TransType, String TransKey, long TrasnTimeSpan, String Phone) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.Phone = Phone;
    }

    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private String Phone;
}
