/*
 * Describes one food category by a code, a display name and an icon path, each a string that its
 * accessor pair stores and returns unchanged.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 美食分类
 */
public class MeiShiBean {
	private String TypeCode;// 分类编号
	private String TypeName;// 分类名
	private String IcoPath;// 图标
	public String getTypeCode() {
		return TypeCode;
	}
	public void setTypeCode(String typeCode) {
		TypeCode = typeCode;
	}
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
