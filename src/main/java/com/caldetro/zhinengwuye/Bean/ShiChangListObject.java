/*
 * Pairs a Meta status with the flea-market ShiChangObject list; only the list has a getter.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 跳蚤市场列表
 */
public class ShiChangListObject {
	public Meta meta;
	public ArrayList<ShiChangObject> response;
	public ArrayList<ShiChangObject> getResponse() {
		return response;
	}
}
