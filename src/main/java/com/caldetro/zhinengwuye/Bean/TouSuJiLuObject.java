/*
 * Pairs a meta string with a list of TouSuJiLuBean records; both start null, and getResponse hands
 * back the stored list itself, not a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class TouSuJiLuObject {

	private String meta;
	private ArrayList<TouSuJiLuBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<TouSuJiLuBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<TouSuJiLuBean> response) {
		this.response = response;
	}
	
}
