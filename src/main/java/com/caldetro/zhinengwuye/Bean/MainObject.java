package com.caldetro.zhinengwuye.Bean;

/**
 * 城市标签
 */
public class MainObject {
	/**
	 * Only IcoUrl has a setter. id, cityid and name are written directly.
	 */
	public String id;// 标签ID
	public String cityid;// 城市ID
	public String name;// 标签名
	public String IcoUrl;// 图标

	public void setIcoUrl(String icoUrl) {
		IcoUrl = icoUrl;
	}
}
