/*
 * Serializable holder for a transaction type, key and time span plus merchant and agent
 * identifiers; MerchantID and AgentID are ints while MerchantNo is a string, so these two
 * identifier forms are kept separately.
 */
package com.midano.qmwallet.bean;

import java.io.Serializable;

public class NewMessageOnBean implements Serializable {

    private static final long serialVersionUID = 1674498168912046577L;

    /**
     * Each field is set only here, so an instance is fixed at creation.
     */
    public NewMessageOnBean(String TransType,String TransKey,long TrasnTimeSpan,int MerchantID,int AgentID,String MerchantNo){
        this.TransType=TransType;
        this.TransKey=TransKey;
        this.TrasnTimeSpan=TrasnTimeSpan;
        this.MerchantID=MerchantID;
        this.AgentID=AgentID;
        this.MerchantNo=MerchantNo;
    }
    private String TransType;
    private String TransKey;
    private long TrasnTimeSpan;
    private int MerchantID;
    private int AgentID;
    private String MerchantNo;
}
