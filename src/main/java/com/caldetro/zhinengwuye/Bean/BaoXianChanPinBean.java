/*
 * Serializable record of seven String fields with getters and setters that pass values through
 * unchanged, so it can be passed as a Serializable extra. No field is checked or converted, so
 * values such as the publish date stay as the text they were given.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class BaoXianChanPinBean implements Serializable{
	private String ID;
	private String InsuranceType;// 保险类型
	private String ProductName;//产品名称
	private String CompanyName;//保险公司name
	private String PayMentWay;//缴费方式
	private String PublishDate;//发布时间
	/**
	 * Kept as a String rather than a boolean, so callers have to compare its text themselves.
	 */
	private String IsOK;//是否可以更改
	
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getInsuranceType() {
		return InsuranceType;
	}
	public void setInsuranceType(String insuranceType) {
		InsuranceType = insuranceType;
	}
	public String getProductName() {
		return ProductName;
	}
	public void setProductName(String productName) {
		ProductName = productName;
	}
	public String getCompanyName() {
		return CompanyName;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
	}
	public String getPayMentWay() {
		return PayMentWay;
	}
	public void setPayMentWay(String payMentWay) {
		PayMentWay = payMentWay;
	}
	public String getPublishDate() {
		return PublishDate;
	}
	public void setPublishDate(String publishDate) {
		PublishDate = publishDate;
	}
	
	public String getIsOK() {
		return IsOK;
	}
	public void setIsOK(String isOK) {
		IsOK = isOK;
	}
	
	
}
