package com.caldetro.zhinengwuye.Bean;

/**
 * 返回结果的状态，msg 为 "OK" 时成功
 */
public class Meta {

	/**
	 * Compare msg to "OK" with equals. msg stays null if it was never set.
	 */
	public String msg;

	public String getMsg() {
		return msg;
	}
}
