/*
 * Carries a request to set a consignee address as the default or not. It holds the address ID,
 * MerchantNo and IsDefault alongside TransType, TransKey and TrasnTimeSpan, all set in the
 * constructor.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

public class DefaultAdressOnBean implements Serializable{
	
	private static final long serialVersionUID = -7497127544880958367L;

	private String TransType;
	
	private String TransKey;
	
	private long TrasnTimeSpan;
	
	private String ID; //  收获人地址ID
	
	private String MerchantNo; //  授权码
	
	/**
	 * Kept as a String, so any text the caller passes is stored as is; nothing limits it to two
	 * values.
	 */
	private String IsDefault; //  是否是默认地址
	
	

	/**
	 * Here trasnTimeSpan is the third argument, but CarHandUpSingleImgBean takes it fifth, so a
	 * call cannot be copied between the two unchanged.
	 */
	public DefaultAdressOnBean(String transType, String transKey, long trasnTimeSpan, String iD, String merchantNo,
			String isDefault) {
		super();
		TransType = transType;
		TransKey = transKey;
		TrasnTimeSpan = trasnTimeSpan;
		ID = iD;
		MerchantNo = merchantNo;
		IsDefault = isDefault;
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

	public String getMerchantNo() {
		return MerchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		MerchantNo = merchantNo;
	}

	public String getIsDefault() {
		return IsDefault;
	}

	public void setIsDefault(String isDefault) {
		IsDefault = isDefault;
	}
	
	
}
