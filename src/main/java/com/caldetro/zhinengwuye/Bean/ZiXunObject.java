/*
 * Pairs a meta string with a list of ZiXunBean records; both start null, and getResponse returns
 * the stored list, not a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class ZiXunObject {
	private String meta;
	private ArrayList<ZiXunBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ZiXunBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ZiXunBean> response) {
		this.response = response;
	}

}
