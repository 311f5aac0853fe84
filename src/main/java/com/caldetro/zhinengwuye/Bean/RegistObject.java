/*
 * Wraps a response as a meta string plus a list of BaoXianChanPinBean. The getter returns the
 * stored list itself, so changes made through it show in this object.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class RegistObject {

	private String meta;
	private ArrayList<BaoXianChanPinBean> response;

	public String getMeta() {
		return meta;
	}

	public void setMeta(String meta) {
		this.meta = meta;
	}

	public ArrayList<BaoXianChanPinBean> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<BaoXianChanPinBean> response) {
		this.response = response;
	}

}
