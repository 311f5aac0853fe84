/*
 * Holds one flea-market post with id, title, content, phone and pictures, all strings with plain
 * getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 跳蚤市场信息
 */
public class ShiChangObject {
	private String id;
	private String Title;//标题
	private String Conten;//内容
	private String Tel;//电话
	/**
	 * Several image references share this one string, separated by commas, so callers split it on
	 * commas to get each picture.
	 */
	private String Fbpic;//图片，逗号分隔
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getConten() {
		return Conten;
	}
	public void setConten(String conten) {
		Conten = conten;
	}
	public String getTel() {
		return Tel;
	}
	public void setTel(String tel) {
		Tel = tel;
	}
	public String getFbpic() {
		return Fbpic;
	}
	public void setFbpic(String fbpic) {
		Fbpic = fbpic;
	}
}
