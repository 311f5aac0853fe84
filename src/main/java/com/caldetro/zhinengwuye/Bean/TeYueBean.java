/*
 * Holds one record's 21 string fields behind plain getters and setters, with no checks or derived
 * values. Each field is null until its setter runs, and each getter returns exactly what was last
 * stored. The class is Serializable without a declared serialVersionUID, so Java derives the
 * version from the class shape and any field change alters it.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * TeYueObject carries a list of these. The fields match ShangJiaJieShaoBean's apart from its
 * ImagePath, and TeYueXiangQingBean repeats the same set and adds Image1 to Image3.
 */
public class TeYueBean ///特约服务
 implements Serializable
{

	/**
	 * Field names keep their exact capitalization and spellings such as Leval and BussinessCode,
	 * and accessor names follow them, so a rename must touch the field, getter and setter
	 * together.
	 */
	private String ID;
	private String Liv_ID;
	private String TypeCode;
	private String BussinessCode;
	private String BussinessName;
	private String	Leval;
	private String ManageString;
	private String Tel;
	private String About;
	private String OrderNum;
	/**
	 * CreateDate, OrderNum, TotalCPO and RestCPO are kept as String, so any number or date in them
	 * stays text for callers to parse.
	 */
	private String CreateDate;
	private String Contacts;
	private String TotalCPO;
	private String RestCPO;
	private String IsShow;
	private String WebLink;
	private String StarWork;
	private String IsOK;
	private String EndWork;
	private String About2;
	private String ImageLink;
	public String getID() {
		return ID;
	}
	/**
	 * Setters store the argument as given, so null and empty strings pass through unchanged.
	 */
	public void setID(String iD) {
		ID = iD;
	}
	public String getLiv_ID() {
		return Liv_ID;
	}
	public void setLiv_ID(String liv_ID) {
		Liv_ID = liv_ID;
	}
	public String getTypeCode() {
		return TypeCode;
	}
	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}
	public String getBussinessCode() {
		return BussinessCode;
	}
	public void setBussinessCode(String bussinessCode) {
		BussinessCode = bussinessCode;
	}
	public String getBussinessName() {
		return BussinessName;
	}
	public void setBussinessName(String bussinessName) {
		BussinessName = bussinessName;
	}
	public String getLeval() {
		return Leval;
	}
	public void setLeval(String leval) {
		Leval = leval;
	}
	public String getManageString() {
		return ManageString;
	}
	public void setManageString(String manageString) {
		ManageString = manageString;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getAbout() {
		return About;
	}
	public void setAbout(String about) {
		About = about;
	}
	public String getOrderNum() {
		return OrderNum;
	}
	public void setOrderNum(String orderNum) {
		OrderNum = orderNum;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getContacts() {
		return Contacts;
	}
	public void setContacts(String contacts) {
		Contacts = contacts;
	}
	public String getTotalCPO() {
		return TotalCPO;
	}
	public void setTotalCPO(String totalCPO) {
		TotalCPO = totalCPO;
	}
	public String getRestCPO() {
		return RestCPO;
	}
	public void setRestCPO(String restCPO) {
		RestCPO = restCPO;
	}
	public String getIsShow() {
		return IsShow;
	}
	public void setIsShow(String isShow) {
		IsShow = isShow;
	}
	public String getWebLink() {
		return WebLink;
	}
	public void setWebLink(String webLink) {
		WebLink = webLink;
	}
	public String getIsOK() {
		return IsOK;
	}
	public void setIsOK(String isOK) {
		IsOK = isOK;
	}
	public String getStarWork() {
		return StarWork;
	}
	public void setStarWork(String starWork) {
		StarWork = starWork;
	}
	public String getEndWork() {
		return EndWork;
	}
	public void setEndWork(String endWork) {
		EndWork = endWork;
	}
	public String getAbout2() {
		return About2;
	}
	public void setAbout2(String about2) {
		About2 = about2;
	}
	public String getImageLink() {
		return ImageLink;
	}
	public void setImageLink(String imageLink) {
		ImageLink = imageLink;
	}
}
