package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 停车缴费记录（createtime起）、物业缴费记录（CreateDate起）
 */
public class TingCheObject implements Serializable {

	/**
	 * Parking records fill createtime through cost. Fee records fill CreateDate, EndDate and
	 * Amount instead.
	 */
	public String createtime;// 开始时间
	public String duration;// 时长
	public String carportID;// 车位号
	public String carID;// 车牌号
	public String uName;// 姓名
	public String cost;// 金额

	public String CreateDate;// 缴费时间
	public String EndDate;// 时长
	public String Amount;// 金额

}
