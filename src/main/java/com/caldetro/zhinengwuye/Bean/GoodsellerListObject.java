/*
 * Holds a parsed points or promotion seller reply: a Meta header and GoodsellerObject entries.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 积分、促销商家列表
 */
public class GoodsellerListObject {
	public Meta meta;
	public ArrayList<GoodsellerObject> response;
}
