/*
 * Carries a request to delete one address, identified only by ID, with the same TransType,
 * TransKey and TrasnTimeSpan fields as the other request beans. Unlike DefaultAdressOnBean, it has
 * no MerchantNo.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

public class DeleteAdressOnBean implements Serializable{
	
	private static final long serialVersionUID = -2252163810502198586L;
	
	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	/**
	 * Address ID as a String; the constructor stores it without checking for null or empty.
	 */
	private String ID;

	public DeleteAdressOnBean(String transType, String transKey, long trasnTimeSpan, String iD) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		ID = iD;
	}

	public String getTransType() {
		return TransType;
	}

	public void setTransType(String transType) {
		TransType = transType;
	}

	public String getTransKey() {
		return TransKey;
	}

	public void setTransKey(String transKey) {
		TransKey = transKey;
	}

	public long getTrasnTimeSpan() {
		return TrasnTimeSpan;
	}

	public void setTrasnTimeSpan(long trasnTimeSpan) {
		TrasnTimeSpan = trasnTimeSpan;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}
	
	
	
}
