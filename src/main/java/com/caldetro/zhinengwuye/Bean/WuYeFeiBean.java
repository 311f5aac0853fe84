/*
 * Holds seven string fields behind plain getters and setters with no checks; each starts null, and
 * each getter returns what its setter last stored.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * It is Serializable with no declared serialVersionUID, so Java derives the version from the
 * fields, and adding or renaming one changes it.
 */
public class WuYeFeiBean  implements Serializable
{

	private String ID;
	private String InsuranceType;
	private String ProductName;
	private String CompanyName;
	/**
	 * PayMentWay and PublishDate are plain String, so any date or code value stays text for
	 * callers to parse.
	 */
	private String	PayMentWay;
	private String PublishDate;
	private String IsOK;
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
