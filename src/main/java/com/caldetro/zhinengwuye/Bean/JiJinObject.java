/*
 * Pairs a meta string with a list of JiJinChanPinBean; both sides are Serializable, and the setter
 * keeps the caller's list reference rather than a copy.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class JiJinObject implements Serializable{

	private String meta;
	private ArrayList<JiJinChanPinBean> response;
	
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<JiJinChanPinBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<JiJinChanPinBean> response) {
		this.response = response;
	}
	
}
