/*
 * Holds a parsed lottery-record reply: meta as a plain string and the ChouJiangBean records under
 * response, behind getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 抽奖记录列表
 */
public class ChouJiangObject {
	private String meta;
	private ArrayList<ChouJiangBean> response;
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<ChouJiangBean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<ChouJiangBean> response) {
		this.response = response;
	}
}
