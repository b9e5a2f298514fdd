/*
 * Carries one image-upload request for a car application, with the image payload as a String, its
 * Num, MerchantNo and the application record ID alongside TransType, TransKey and TrasnTimeSpan.
 * The constructor sets every field, and the getters and setters only read and write them with no
 * checks.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

public class CarHandUpSingleImgBean implements Serializable {
	/**
	 * Kept fixed so that Java serialization still accepts instances written before a compatible
	 * field change.
	 */
	private static final long serialVersionUID = 4352033399873780340L;

	private String TransType;
	
	private String TransKey;
	
	private String ImageBuf;  //  上传的图片  每次上传一张
	
	private String Num; //  用来区分上传的是哪张图片
	
	private long TrasnTimeSpan;
	
	private String MerchantNo; //  授权字段
	
	private String CarApplication; //  车辆申请记录ID

	/**
	 * Most parameters are Strings, so the order matters: swapping imageBuf and num still compiles.
	 */
	public CarHandUpSingleImgBean(String transType, String transKey, String imageBuf, String num, long trasnTimeSpan,
			String merchantNo, String carApplicationRecordID) {
		super();
		TransType = transType;
		TransKey = transKey;
		ImageBuf = imageBuf;
		Num = num;
		TrasnTimeSpan = trasnTimeSpan;
		MerchantNo = merchantNo;
		CarApplication = carApplicationRecordID;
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

	public String getImageBuf() {
		return ImageBuf;
	}

	public void setImageBuf(String imageBuf) {
		ImageBuf = imageBuf;
	}

	public String getNum() {
		return Num;
	}

	public void setNum(String num) {
		Num = num;
	}

	public long getTrasnTimeSpan() {
		return TrasnTimeSpan;
	}

	public void setTrasnTimeSpan(long trasnTimeSpan) {
		TrasnTimeSpan = trasnTimeSpan;
	}

	public String getMerchantNo() {
		return MerchantNo;
	}

	public void setMerchantNo(String merchantNo) {
		MerchantNo = merchantNo;
	}

	/**
	 * The accessors use the name CarApplicationRecordID but the field is CarApplication, so tools
	 * that map fields see a different name from tools that map getters.
	 */
	public String getCarApplicationRecordID() {
		return CarApplication;
	}

	public void setCarApplicationRecordID(String carApplicationRecordID) {
		CarApplication = carApplicationRecordID;
	}
	
	
}
