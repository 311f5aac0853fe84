/*
 * Holds one parsed record-list reply: a Meta header and FangWenObject records.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 访问、充值、话费、联通报修记录列表
 */
public class FangWenListObject {

	public Meta meta;
	public ArrayList<FangWenObject> response;

}
