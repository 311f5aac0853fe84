/*
 * One reply with its content, replying member and reply time, all strings behind getters and
 * setters; unlike the post bean, it is not Serializable.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 回复
 */
public class HuiFuListBean {

	private String Content;// 内容
	private String MemberID;// 回复人
	private String CreateDate;// 回复时间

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
