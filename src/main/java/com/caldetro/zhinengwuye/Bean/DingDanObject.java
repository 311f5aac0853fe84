/*
 * Holds a parsed my-orders reply: meta as a plain string and the DingDanBean records under
 * response, behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 我的订单列表
 */
public class DingDanObject {

	private String meta;
	private ArrayList<DingDanBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<DingDanBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<DingDanBean> response) {
		this.response = response;
	}
}
