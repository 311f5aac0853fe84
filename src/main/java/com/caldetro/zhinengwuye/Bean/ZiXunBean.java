/*
 * Serializable news item that holds only a title string.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 资讯
 */
public class ZiXunBean implements Serializable {

	private String Title;// 标题
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}

}
