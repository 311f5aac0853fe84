/*
 * Pairs a meta string with a list of JiaoFeiJiLuBean; the setter keeps the caller's list
 * reference, so later changes to that list show through the getter.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class JiaoFeiJiLuObject {

	private String meta;
	private ArrayList<JiaoFeiJiLuBean> response;
	
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<JiaoFeiJiLuBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<JiaoFeiJiLuBean> response) {
		this.response = response;
	}
	
}
