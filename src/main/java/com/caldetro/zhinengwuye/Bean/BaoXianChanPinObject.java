/*
 * Serializable wrapper that pairs a meta String with a list of BaoXianChanPinBean. The setter
 * stores the list reference it is given, so changes made through getResponse show in the wrapper.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaoXianChanPinObject implements Serializable{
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
