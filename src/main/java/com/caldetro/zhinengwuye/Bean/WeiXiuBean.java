/*
 * Serializable repair record with title, content, creation time, reporter name and status as
 * strings, so an instance can pass through Java serialization whole.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 维修记录
 */
public class WeiXiuBean implements Serializable {

	private String Title;// 标题
	private String Content;// 内容
	private String CreateDate;// 创建时间
	private String uName;// 报修人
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

	/**
	 * The accessors keep the lower-case u of uName, giving getuName and setuName, and any code
	 * that finds them by name must use that spelling.
	 */
	public String getuName() {
		return uName;
	}

	public void setuName(String uName) {
		this.uName = uName;
	}

	/**
	 * Status is text and is not checked against any fixed set here.
	 */
	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

}
