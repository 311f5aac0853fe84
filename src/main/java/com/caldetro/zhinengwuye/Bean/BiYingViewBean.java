/*
 * One neighbourhood-help post with id, title, content, poster and posting time, all strings. Being
 * Serializable lets a whole post be put into an Intent or Bundle.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 邻里互助
 */
public class BiYingViewBean implements Serializable {
	/**
	 * The field names stay upper-case; the accessors use the usual bean names.
	 */
	private String ID;
	private String Title;// 标题
	private String Content;// 内容
	private String MemberID;// 发布人
	private String CreateDate;// 发布时间
	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getMemberID() {
		return MemberID;
	}
	public void setMemberID(String memberID) {
		MemberID = memberID;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
