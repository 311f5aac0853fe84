/*
 * Exposes public meta and response fields with no accessors; response starts null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * OrderNumObject的列表封装对象
 * 
 */
public class OrderNumListObject {

	public Meta meta;
	public ArrayList<OrderNumObject> response;

}
