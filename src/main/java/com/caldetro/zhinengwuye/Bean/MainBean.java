/*
 * Describes one module entry by its display name and icon path, both plain strings with accessors.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 模块
 */
public class MainBean {
	private String TypeName;// 模块名
	private String IcoPath;// 图标
	public String getTypeName() {
		return TypeName;
	}
	public void setTypeName(String typeName) {
		TypeName = typeName;
	}
	public String getIcoPath() {
		return IcoPath;
	}
	public void setIcoPath(String icoPath) {
		IcoPath = icoPath;
	}
}
