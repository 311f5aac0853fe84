/*
 * Holds a parsed nearby-branch reply: a Meta header and FuJinObject entries.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 附近营业厅列表
 */
public class FuJinListObject {
	public Meta meta;
	public ArrayList<FuJinObject> response;
}
