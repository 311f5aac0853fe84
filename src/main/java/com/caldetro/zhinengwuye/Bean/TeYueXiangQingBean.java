/*
 * Holds the same 21 string fields as TeYueBean plus Image1, Image2 and Image3, each behind a plain
 * getter and setter with no checks or derived values. Every field starts null, and each getter
 * returns what its setter last stored. Unlike TeYueBean, it does not implement Serializable, so it
 * cannot be used where Java serialization is required unless that interface is added.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * The shared fields are declared again here rather than inherited, so a change to one of them is
 * not carried over to TeYueBean or ShangJiaJieShaoBean and must be repeated there to keep the
 * classes in step.
 */
public class TeYueXiangQingBean {

	
	/**
	 * Field names keep their exact capitalization and spellings such as Leval and BussinessCode,
	 * and accessor names follow them, so a rename touches the field, getter and setter.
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
	/**
	 * The three image fields are separate strings rather than a list, so another image would need
	 * a new field and accessor pair.
	 */
	private String Image1;
	private String Image2;
	private String Image3;
	public String getImage1() {
		return Image1;
	}
	/**
	 * Setters store the argument as given, so null or empty values are kept unchanged.
	 */
	public void setImage1(String image1) {
		Image1 = image1;
	}
	public String getImage2() {
		return Image2;
	}
	public void setImage2(String image2) {
		Image2 = image2;
	}
	public String getImage3() {
		return Image3;
	}
	public void setImage3(String image3) {
		Image3 = image3;
	}
	public String getID() {
		return ID;
	}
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
