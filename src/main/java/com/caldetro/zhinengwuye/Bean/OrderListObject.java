/*
 * Exposes public meta and response fields with no accessors; both start null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * OrderObject的列表封装对象
 * 
 */
public class OrderListObject {
	public Meta meta;
	public ArrayList<OrderObject> response;
}
