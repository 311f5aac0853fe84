/*
 * Tag record with public id, parentid and tagname fields; it has setters only, so readers use the
 * fields directly.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 标签，parentid为"0"的是一级标签
 */
public class LableObject {

	public String id;
	public String parentid;
	public String tagname;

	public void setId(String id) {
		this.id = id;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	public void setTagname(String tagname) {
		this.tagname = tagname;
	}

}
