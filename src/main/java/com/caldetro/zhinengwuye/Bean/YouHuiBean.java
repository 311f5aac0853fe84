/*
 * Serializable promotion entry with subject, offer details, link, publisher and publish time, all
 * strings with plain getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 促销信息
 */
public class YouHuiBean implements Serializable {
	private String Title;//主题
	/**
	 * Contact2 holds the offer details text, whatever its name suggests.
	 */
	private String Contact2;//优惠详情
	/**
	 * WebLink is a plain string; nothing here checks that it forms a valid address.
	 */
	private String WebLink;//链接
	private String Publish;//发布人
	private String CreateDate;//发布时间
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContact2() {
		return Contact2;
	}
	public void setContact2(String contact2) {
		Contact2 = contact2;
	}
	public String getWebLink() {
		return WebLink;
	}
	public void setWebLink(String webLink) {
		WebLink = webLink;
	}
	public String getPublish() {
		return Publish;
	}
	public void setPublish(String publish) {
		Publish = publish;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
