/*
 * Holds seven String fields with plain accessors; values are stored as given, with no checks, and
 * each stays null until set.
 */
package com.caldetro.zhinengwuye.Bean;

public class MyCircleBean {

	private String ID;
	private String CreateDate ;//创建时间
	/**
	 * A flag kept as text; the class never interprets it, so callers decide which strings count as
	 * shown.
	 */
	private String IsShow ;//是否显示
	private String MemberID ;//用户
	private String Title ;//标题
	/**
	 * Nothing ties it to MemberID; the two are set independently.
	 */
	private String PublishName ;
	private String Content ;//内容
	
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
	public String getIsShow() {
		return IsShow;
	}
	public void setIsShow(String isShow) {
		IsShow = isShow;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getPublishName() {
		return PublishName;
	}
	public void setPublishName(String publishName) {
		PublishName = publishName;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	
}
