/*
 * Serializable holder for one financial news item, with title, source, content and publish date as
 * strings, so an instance can pass through Java serialization whole.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 金融资讯
 */
public class JinRongZiXuBean implements Serializable {

	private String Title;// 标题
	private String Source;// 来源
	private String Content;// 内容
	/**
	 * The date is kept as text; nothing here parses or checks its format.
	 */
	private String PulishDate;// 发布时间
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getSource() {
		return Source;
	}
	public void setSource(String source) {
		Source = source;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getPulishDate() {
		return PulishDate;
	}
	public void setPulishDate(String pulishDate) {
		PulishDate = pulishDate;
	}

}
