/*
 * Pairs a meta string with a list of TeYueBean records; both start null, and getResponse returns
 * the stored list, not a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class TeYueObject { ///特约服务

	private String meta;
	private ArrayList<TeYueBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<TeYueBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<TeYueBean> response) {
		this.response = response;
	}

}
