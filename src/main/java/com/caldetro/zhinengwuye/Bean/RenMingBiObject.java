/*
 * Wraps a renminbi exchange-rate list response: a string meta status and the RenMingBiBean rows,
 * stored and returned without change.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 人民币汇率列表
 */
public class RenMingBiObject {

	private String meta;
	private ArrayList<RenMingBiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<RenMingBiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<RenMingBiBean> response) {
		this.response = response;
	}
}
