/*
 * Holds a parsed prize-claim reply: a Meta header and a public response list, which getResponse
 * also returns.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 兑奖记录列表
 */
public class DuiJiangObject {
	public Meta meta;
	public ArrayList<DuiJiangBean> response;
	public ArrayList<DuiJiangBean> getResponse() {
		return response;
	}
}
