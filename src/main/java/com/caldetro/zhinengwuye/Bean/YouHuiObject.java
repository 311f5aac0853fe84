/*
 * Pairs a meta string with a list of YouHuiBean records; both start null, and getResponse returns
 * the stored list, not a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class YouHuiObject {
	private String meta;
	private ArrayList<YouHuiBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<YouHuiBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<YouHuiBean> response) {
		this.response = response;
	}
	
	
}
