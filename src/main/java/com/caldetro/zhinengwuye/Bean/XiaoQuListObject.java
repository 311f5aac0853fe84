/*
 * Pairs a public Meta status with a private neighbourhood list exposed through its getter and
 * setter.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 小区列表
 */
public class XiaoQuListObject {

	public Meta meta;
	private ArrayList<XiaoQuObject> response;

	public ArrayList<XiaoQuObject> getResponse() {
		return response;
	}

	public void setResponse(ArrayList<XiaoQuObject> response) {
		this.response = response;
	}

}
