/*
 * Holds one query result row with an id, a name and a count. The count stays a string, so callers
 * must parse it before using it as a number.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 分类、手机号查询结果
 */
public class MemberObject {
	private String id;
	private String Name;//名称
	private String Count;//数量
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public String getCount() {
		return Count;
	}
	public void setCount(String count) {
		Count = count;
	}
}
