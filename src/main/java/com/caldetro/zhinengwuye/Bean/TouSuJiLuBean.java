/*
 * Holds one complaint record with title, content, creation time and status, each a string behind a
 * plain getter and setter.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 投诉记录
 */
public class TouSuJiLuBean {

	private String Title;// 标题
	private String Content;// 内容
	private String CreateDate;// 创建时间
	/**
	 * Status is kept as text, so callers compare it as a string rather than as an enum or number.
	 */
	private String Status;// 状态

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

	public String getCreateDate() {
		return CreateDate;
	}

	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
