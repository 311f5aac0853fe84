/*
 * Plain Serializable holder for one item's ID, title, publish date and content. All four are kept
 * as strings, each with one getter and setter, so the whole item can be passed as an Intent or
 * Bundle extra.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 管家服务
 */
public class GuanJiaFuWuBean implements Serializable {

	private String ID;// ID
	private String Title;// 标题
	private String PulishDate;// 发布时间
	private String Content;// 内容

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

	public String getPulishDate() {
		return PulishDate;
	}

	public void setPulishDate(String pulishDate) {
		PulishDate = pulishDate;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

}
