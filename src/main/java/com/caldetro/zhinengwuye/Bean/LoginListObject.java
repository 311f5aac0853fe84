/*
 * Pairs a Meta status object with the list of LoginObject user records.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 用户信息列表
 */
public class LoginListObject {
	public Meta meta;
	public ArrayList<LoginObject> response;
	public ArrayList<LoginObject> getResponse() {
		return response;
	}
}
