/*
 * Holds a parsed loan-rate reply: meta as a plain string and the DaiKuanLiLvBean rates under
 * response, each behind a getter and setter.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 贷款利率列表
 */
public class DaiKuanLiLvObject {

	private String meta;
	private ArrayList<DaiKuanLiLvBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<DaiKuanLiLvBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<DaiKuanLiLvBean> response) {
		this.response = response;
	}
}
