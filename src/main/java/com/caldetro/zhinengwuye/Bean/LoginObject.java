/*
 * Holds one user's profile as public string fields: account, contact details, birthday, address
 * parts, status, lottery switch, points and balances. Because the fields are public, whatever
 * parses the response can fill them directly. Getters exist for most fields, but integral and
 * amount are the only ones with setters.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 用户信息
 */
public class LoginObject {
	/**
	 * id and ID are separate fields with separate getters; nothing here copies one into the other,
	 * so callers must read the one the response fills.
	 */
	public String id;//用户ID
	public String ID;
	public String Account;//账号
	public String Name;//姓名
	/**
	 * password has no getter and is reachable only through the public field.
	 */
	public String password;//密码
	public String cell_no;//手机号
	public String Tel;//电话
	public String Sex;//性别
	public String BirthDay;//生日
	public String remark;//爱好
	public String avatar;//头像
	public String ImagePath;//头像路径
	public String AreaCode;
	public String Province;//省
	public String City;//市
	public String RoadName;//路
	public String BuildingNo;//楼号
	public String RoomNo;//房号
	public String OtherArea;
	public String LivingName;//小区
	public String Address;//地址
	public String Status;//状态
	public String CjOff;//抽奖开关
	/**
	 * integral and amount have setters, so points and balance can be updated locally after a
	 * change without a new profile.
	 */
	public String integral;//积分
	public String amount;//余额
	/**
	 * Moneys is a second balance field with a getter only, kept apart from amount.
	 */
	public String Moneys;//余额

	public String getId() {
		return id;
	}
	public String getID() {
		return ID;
	}
	public String getAccount() {
		return Account;
	}
	public String getName() {
		return Name;
	}
	public String getCell_no() {
		return cell_no;
	}
	public String getTel() {
		return Tel;
	}
	public String getSex() {
		return Sex;
	}
	public String getBirthDay() {
		return BirthDay;
	}
	public String getRemark() {
		return remark;
	}
	public String getAreaCode() {
		return AreaCode;
	}
	public String getProvince() {
		return Province;
	}
	public String getCity() {
		return City;
	}
	public String getRoadName() {
		return RoadName;
	}
	public String getBuildingNo() {
		return BuildingNo;
	}
	public String getRoomNo() {
		return RoomNo;
	}
	public String getOtherArea() {
		return OtherArea;
	}
	public String getLivingName() {
		return LivingName;
	}
	public String getAddress() {
		return Address;
	}
	public String getStatus() {
		return Status;
	}
	public String getCjOff() {
		return CjOff;
	}
	public String getIntegral() {
		return integral;
	}
	public void setIntegral(String integral) {
		this.integral = integral;
	}
	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getMoneys() {
		return Moneys;
	}
}
