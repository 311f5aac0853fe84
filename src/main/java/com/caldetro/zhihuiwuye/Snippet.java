/*
 * Holds one shared MemberObject, created once when the class loads.
 */
package com.caldetro.zhihuiwuye;

import com.caldetro.zhinengwuye.Bean.MemberObject;

/**
 * 保存用户的一些静态的信息。
 * */
public class Snippet {
	public static MemberObject user;
	
	static {
		MemberObject object = new MemberObject();
		user = object;
	}

}
