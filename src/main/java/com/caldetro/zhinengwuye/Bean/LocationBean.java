/*
 * Serializable record for one area or parcel entry: title, address, phone, pickup code, notes and
 * time, all strings with plain getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 地区、快件
 */
public class LocationBean implements Serializable {

	private String title;// 标题（快递单号）
	private String address;// 地址
	private String tel;// 电话
	/**
	 * The pickup code stays a string, which keeps any leading zeros intact.
	 */
	private String code;// 取件码
	private String contents;// 备注说明
	/**
	 * The time is held as text, so any ordering or formatting is left to the caller.
	 */
	private String createdate;// 时间

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContents() {
		return contents;
	}

	public void setContents(String contents) {
		this.contents = contents;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

}
