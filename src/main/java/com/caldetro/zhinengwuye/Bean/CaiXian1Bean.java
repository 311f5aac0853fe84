/*
 * Serializable record of seven String fields, each with a getter and setter that pass the value
 * through unchanged. None is validated, and the fields are declared in a different order from the
 * listing comment above.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 财险
 */
public class CaiXian1Bean implements Serializable {
	// 费用ID SD_PayId;
	// 产品类型ID SD_TypeId;
	// 产品名称 I_Name;
	// 产品类别 I_ComName;
	// 产品编号 I_Examine;
	// 建立日期 I_CreatDate;
	// I_id
	private String I_id;
	private String SD_TypeId;
	private String I_Name;
	private String I_ComName;
	private String I_Examine;
	private String I_CreatDate;
	private String SD_PayId;

	/**
	 * Each accessor keeps the underscored field name in its own name, for example getI_id for
	 * I_id.
	 */
	public String getI_id() {
		return I_id;
	}

	/**
	 * The parameter names differ from the fields only by the case of the first letter, so the
	 * plain assignment reaches the field.
	 */
	public void setI_id(String i_id) {
		I_id = i_id;
	}

	public String getSD_TypeId() {
		return SD_TypeId;
	}

	public void setSD_TypeId(String sD_TypeId) {
		SD_TypeId = sD_TypeId;
	}

	public String getI_Name() {
		return I_Name;
	}

	public void setI_Name(String i_Name) {
		I_Name = i_Name;
	}

	public String getI_ComName() {
		return I_ComName;
	}

	public void setI_ComName(String i_ComName) {
		I_ComName = i_ComName;
	}

	public String getSD_PayId() {
		return SD_PayId;
	}

	public void setSD_PayId(String sD_PayId) {
		SD_PayId = sD_PayId;
	}

	public String getI_CreatDate() {
		return I_CreatDate;
	}

	public void setI_CreatDate(String i_CreatDate) {
		I_CreatDate = i_CreatDate;
	}

	public String getI_Examine() {
		return I_Examine;
	}

	public void setI_Examine(String i_Examine) {
		I_Examine = i_Examine;
	}

}
