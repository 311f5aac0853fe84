/*
 * Holds public string fields read and written directly, plus a private IfChecked flag that starts
 * false and is reached only through its accessors.
 */
package com.caldetro.zhinengwuye.Bean;

public class XiaoQuObject {

	/**
	 * ID and id, and Address and address, differ only by case; they are separate fields and the
	 * code never links them.
	 */
	public String ID;
	public String livingid;
	public String userid;
	public String address;
	public String LivingName;
	public String Address;
	
	//admin 类提取
	
	public String id;
	public String name;
	public String content;
	public String isaudit;
	
	private  boolean IfChecked;
	public boolean getIfChecked() {
		return IfChecked;
	}
	public void setIfChecked(boolean ifChecked) {
		this.IfChecked = ifChecked;
	}
}
