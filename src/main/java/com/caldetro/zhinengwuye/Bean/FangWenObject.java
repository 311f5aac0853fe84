package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 访问、充值、话费、联通报修记录
 */
public class FangWenObject implements Serializable {

	/**
	 * Serializable. All values, including moneys, stay strings.
	 */
	public String name;// 姓名
	public String tel;// 电话
	public String LivingName;// 小区名字
	public String yewu;// 业务
	public String contents;// 内容
	public String moneys;// 金额
	public String phonenumber;// 充值号码
	public String createdate;// 时间

}
