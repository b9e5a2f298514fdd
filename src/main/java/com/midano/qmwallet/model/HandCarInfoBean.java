/*
 * Models a response with a result code, a message and a Data string, and declares nested types for
 * car type listings: InfoBean1 holds a page count and a URL, and InfoBean2 pairs an InfoBean3 car
 * type with a list of InfoBean4 image entries. The nested classes are non-static inner classes. So
 * an InfoBean1 needs a HandCarInfoBean instance, an InfoBean2 needs an InfoBean1, and an InfoBean3
 * or InfoBean4 needs an InfoBean2, each created with the outer.new form. No field of the outer
 * bean refers to these types; Data stays a plain String.
 */
package com.midano.qmwallet.model;

import java.io.Serializable;
import java.util.List;

public class HandCarInfoBean implements Serializable {
	/**
	 * Kept fixed so that serialized responses stay readable after compatible field changes.
	 */
	private static final long serialVersionUID = -8795984939310582582L;
	/**
	 * Stored as raw text; nothing here parses it into InfoBean1 or the deeper types.
	 */
	private String Data;
	/**
	 * Result code stored as an int with no range check; its accessors keep the getnResul and
	 * setnResul names.
	 */
	private int nResul;
	private String sMessage;
	public HandCarInfoBean(String data, int nResul, String sMessage) {
		super();
		Data = data;
		this.nResul = nResul;
		this.sMessage = sMessage;
	}
	public String getData() {
		return Data;
	}
	public void setData(String data) {
		Data = data;
	}
	public int getnResul() {
		return nResul;
	}
	public void setnResul(int nResul) {
		this.nResul = nResul;
	}
	public String getsMessage() {
		return sMessage;
	}
	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}
	
	
	
	
	

	
	
	/**
	 * Serializing an InfoBean1 also writes its hidden reference to the enclosing HandCarInfoBean.
	 * This works because that class is also Serializable, and the same holds at each deeper level.
	 */
	public class InfoBean1 implements Serializable {
		private static final long serialVersionUID = 3663755103610990140L;
		private int PageCount;
		private String CarType_URL;
		
		/**
		 * Can only be called as someHandCarInfoBean.new InfoBean1(...), because the class is an
		 * inner member, not a static one.
		 */
		public InfoBean1(int pageCount, String carType_URL) {
			super();
			PageCount = pageCount;
			CarType_URL = carType_URL;
		}
		public int getPageCount() {
			return PageCount;
		}
		public void setPageCount(int pageCount) {
			PageCount = pageCount;
		}
		public String getCarType_URL() {
			return CarType_URL;
		}
		public void setCarType_URL(String carType_URL) {
			CarType_URL = carType_URL;
		}
		
		
		
		
		
		
		/**
		 * Ties one car type to its image entries. Both references are stored as given, so later
		 * changes to the list passed in show through getImagURL.
		 */
		public class InfoBean2 implements Serializable {
			private static final long serialVersionUID = 4327637769403357488L;
			private InfoBean3 CarType;
			/**
			 * Java serialization of this field works only if the List implementation passed in is
			 * itself Serializable.
			 */
			private List<InfoBean4> imagURL;
			
			
			public InfoBean2(InfoBean3 carType, List<InfoBean4> imagURL) {
				super();
				CarType = carType;
				this.imagURL = imagURL;
			}

			public InfoBean3 getCarType() {
				return CarType;
			}
			public void setCarType(InfoBean3 carType) {
				CarType = carType;
			}
			public List<InfoBean4> getImagURL() {
				return imagURL;
			}
			public void setImagURL(List<InfoBean4> imagURL) {
				this.imagURL = imagURL;
			}
			
			
			
			
			
			
			public class InfoBean3 implements Serializable {
				private static final long serialVersionUID = -8952864200663030409L;

				private String AddTime ;
				private int CarManuFactoryID;
				private String CarSign ;
				/**
				 * Kept separate from downpayment, which is also a double; the constructor sets
				 * FirstPay from the fourth argument and downpayment from the last.
				 */
				private double FirstPay;
				private int ID ;
				private double MonthPay;
				private double ParentProfit;
				private int PeriodNumber;
				private double Price ;
				private String Remark ;
				private double ServiceCharge;
				private int Type ; 
				private String TypeName ;
				private double downpayment;
				
				/**
				 * Takes fourteen positional values, seven of them doubles, so a swapped price and
				 * monthly payment compiles without any warning.
				 */
				public InfoBean3(String addTime, int carManuFactoryID, String carSign, double firstPay, int iD,
						double monthPay, double parentProfit, int periodNumber, double price, String remark,
						double serviceCharge, int type, String typeName, double downpayment) {
					super();
					AddTime = addTime;
					CarManuFactoryID = carManuFactoryID;
					CarSign = carSign;
					FirstPay = firstPay;
					ID = iD;
					MonthPay = monthPay;
					ParentProfit = parentProfit;
					PeriodNumber = periodNumber;
					Price = price;
					Remark = remark;
					ServiceCharge = serviceCharge;
					Type = type;
					TypeName = typeName;
					this.downpayment = downpayment;
				}
				public String getAddTime() {
					return AddTime;
				}
				public void setAddTime(String addTime) {
					AddTime = addTime;
				}
				public int getCarManuFactoryID() {
					return CarManuFactoryID;
				}
				public void setCarManuFactoryID(int carManuFactoryID) {
					CarManuFactoryID = carManuFactoryID;
				}
				public String getCarSign() {
					return CarSign;
				}
				public void setCarSign(String carSign) {
					CarSign = carSign;
				}
				public double getFirstPay() {
					return FirstPay;
				}
				public void setFirstPay(double firstPay) {
					FirstPay = firstPay;
				}
				public int getID() {
					return ID;
				}
				public void setID(int iD) {
					ID = iD;
				}
				public double getMonthPay() {
					return MonthPay;
				}
				public void setMonthPay(double monthPay) {
					MonthPay = monthPay;
				}
				public double getParentProfit() {
					return ParentProfit;
				}
				public void setParentProfit(double parentProfit) {
					ParentProfit = parentProfit;
				}
				public int getPeriodNumber() {
					return PeriodNumber;
				}
				public void setPeriodNumber(int periodNumber) {
					PeriodNumber = periodNumber;
				}
				public double getPrice() {
					return Price;
				}
				public void setPrice(double price) {
					Price = price;
				}
				public String getRemark() {
					return Remark;
				}
				public void setRemark(String remark) {
					Remark = remark;
				}
				public double getServiceCharge() {
					return ServiceCharge;
				}
				public void setServiceCharge(double serviceCharge) {
					ServiceCharge = serviceCharge;
				}
				public int getType() {
					return Type;
				}
				public void setType(int type) {
					Type = type;
				}
				public String getTypeName() {
					return TypeName;
				}
				public void setTypeName(String typeName) {
					TypeName = typeName;
				}
				public double getDownpayment() {
					return downpayment;
				}
				public void setDownpayment(double downpayment) {
					this.downpayment = downpayment;
				}
				
				
			}
	
	
			
			/**
			 * Describes one annex entry. CarTypeID is an int here but a String in
			 * CarHnadRecordBean, so values moved between the two need converting.
			 */
			public class InfoBean4 implements Serializable{

				private static final long serialVersionUID = -2063694983210538527L;
				private int AnnexPurpose;
				private int CarTypeID;
				private int ID;
				private String Name ;
				private int Type ;
				private String Url;
				/**
				 * Arguments follow the field order, and annexPurpose, carTypeID and iD are all
				 * ints, so swapping them compiles without error.
				 */
				public InfoBean4(int annexPurpose, int carTypeID, int iD, String name, int type, String url) {
					super();
					AnnexPurpose = annexPurpose;
					CarTypeID = carTypeID;
					ID = iD;
					Name = name;
					Type = type;
					Url = url;
				}
				public int getAnnexPurpose() {
					return AnnexPurpose;
				}
				public void setAnnexPurpose(int annexPurpose) {
					AnnexPurpose = annexPurpose;
				}
				public int getCarTypeID() {
					return CarTypeID;
				}
				public void setCarTypeID(int carTypeID) {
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
				public int getType() {
					return Type;
				}
				public void setType(int type) {
					Type = type;
				}
				public String getUrl() {
					return Url;
				}
				public void setUrl(String url) {
					Url = url;
				}
				
	
			}
		}

	}

}
