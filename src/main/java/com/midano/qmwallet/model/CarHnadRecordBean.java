/*
 * Holds one car application record as it is read back: the applicant's contact and ID-card
 * details, the chosen type, when it was added, the review state, address, down payment, deposit
 * flag, an annex URL and a type ID. The constructor sets every field at once, and the accessors
 * neither check nor convert any value.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;

public class CarHnadRecordBean implements Serializable{

	/**
	 * Kept fixed so that serialized records stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -6954687900122281157L;
	/**
	 * ID 
	 */
	private int ID;

	private String Name;
	/**
	 * 电话号码
	 */
	private String PhoneNumber;
	/**
	 * 身份证号码
	 */
	private String IDCardNumber;
	/**
	 * 车厂名称
	 */
	private String TypeName;
	/**
	 * 时间
	 */
	private String AddTime;
	/**
	 * 审核状态  0=审核中  1=审核失败 2=审核通过 3=未提交
	 */
	private int CheckState;
	/**
	 * 地址
	 */
	private String Address;
	/**
	 * 首付款
	 */
	private String downpayment;
	/**
	 * 预首付款是否已经支付  0=代表未支付。1=代表已支付
	 */
	private String IsPayDingJin;
	
	/**
	 * One URL string, stored as given; nothing here splits or validates it.
	 */
	private String AnnexUrl;
	
	/**
	 * Held as a String here, while the record's own ID is an int, so comparing it with numeric IDs
	 * needs a conversion.
	 */
	private String CarTypeID;
	

	/**
	 * Takes twelve positional arguments, ten of them Strings, so two swapped text values still
	 * compile. checkState and iD are the only ints, and checkState takes the 0 to 3 codes
	 * documented on its field.
	 */
	public CarHnadRecordBean(int iD, String name, String phoneNumber, String iDCardNumber, String typeName,
			String addTime, int checkState, String address, String downpayment, String isPayDingJin, String annexUrl,
			String cartypeid) {
		super();
		ID = iD;
		Name = name;
		PhoneNumber = phoneNumber;
		IDCardNumber = iDCardNumber;
		TypeName = typeName;
		AddTime = addTime;
		CheckState = checkState;
		Address = address;
		this.downpayment = downpayment;
		IsPayDingJin = isPayDingJin;
		AnnexUrl = annexUrl;
		this.CarTypeID = cartypeid;
	}


	public String getCarTypeID() {
		return CarTypeID;
	}


	public void setCarTypeID(String carTypeID) {
		CarTypeID = carTypeID;
	}


	public int getID() {
		return ID;
	}

	public void setID(int iD) {
		ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public String getIDCardNumber() {
		return IDCardNumber;
	}

	public void setIDCardNumber(String iDCardNumber) {
		IDCardNumber = iDCardNumber;
	}

	public String getTypeName() {
		return TypeName;
	}

	public void setTypeName(String typeName) {
		TypeName = typeName;
	}

	public String getAddTime() {
		return AddTime;
	}

	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	public int getCheckState() {
		return CheckState;
	}

	public void setCheckState(int checkState) {
		CheckState = checkState;
	}

	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getDownpayment() {
		return downpayment;
	}

	public void setDownpayment(String downpayment) {
		this.downpayment = downpayment;
	}

	/**
	 * Returns the flag as text, so callers must compare it with the strings "0" and "1", not with
	 * numbers.
	 */
	public String getIsPayDingJin() {
		return IsPayDingJin;
	}

	public void setIsPayDingJin(String isPayDingJin) {
		IsPayDingJin = isPayDingJin;
	}


	public String getAnnexUrl() {
		return AnnexUrl;
	}


	public void setAnnexUrl(String annexUrl) {
		AnnexUrl = annexUrl;
	}
	
	
}
