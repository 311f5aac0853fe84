/*
 * Holds a parsed deposit-rate reply: meta as a plain string and the CunKuanBean rates under
 * response, behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 存款利率列表
 */
public class CunKuanObject {

	private String meta;
	private ArrayList<CunKuanBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<CunKuanBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<CunKuanBean> response) {
		this.response = response;
	}
}
