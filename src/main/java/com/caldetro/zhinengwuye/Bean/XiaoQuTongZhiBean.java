/*
 * Holds five string fields behind plain getters and setters with no checks; each starts null, and
 * each getter returns what was last set.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

public class XiaoQuTongZhiBean  implements Serializable
{

	/**
	 * Accessor names follow the field spellings, including PulishDate and lowercase livingName, so
	 * renaming a field means renaming its getter and setter too.
	 */
	private String Title;
	private String livingName;
	private String Content;
	private String PulishDate;
	private String Status;
	public String getTitle() {
		return Title;
	}
	public String getLivingName() {
		return livingName;
	}
	public void setLivingName(String livingName) {
		this.livingName = livingName;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getContent() {
		return Content;
	}
	public void setContent(String content) {
		Content = content;
	}
	public String getPulishDate() {
		return PulishDate;
	}
	public void setPulishDate(String pulishDate) {
		PulishDate = pulishDate;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	
	
}
