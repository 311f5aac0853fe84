/*
 * Holds one reservation: its id, contact name, phone and party size, all strings with plain
 * getters and setters.
 */
package com.caldetro.zhinengwuye.Bean;

/**
 * 预约信息
 */
public class ReserveObject {
	private String id;// 预约ID
	private String contactor_name;// 联系人
	private String cell_no;// 电话
	/**
	 * The party size is a string, so it must be parsed before it is compared or used in
	 * arithmetic.
	 */
	private String person_qty;// 人数
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getContactor_name() {
		return contactor_name;
	}
	public void setContactor_name(String contactor_name) {
		this.contactor_name = contactor_name;
	}
	public String getCell_no() {
		return cell_no;
	}
	public void setCell_no(String cell_no) {
		this.cell_no = cell_no;
	}
	public String getPerson_qty() {
		return person_qty;
	}
	public void setPerson_qty(String person_qty) {
		this.person_qty = person_qty;
	}
}
