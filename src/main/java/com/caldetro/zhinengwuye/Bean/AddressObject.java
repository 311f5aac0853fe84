/*
 * Holds address record fields as public Strings. The few accessors only get or set name and area
 * and add no checks, so they behave the same as direct field access.
 */
package com.caldetro.zhinengwuye.Bean;

public class AddressObject
{
	public String id;
	public String member_id;
	public String order_id;
	public String name;
	public String cell_no;
	public String area;
	public String areaid;
	public String cityid;
	public String address;
	public String note;
	public String is_step;
	public String create_time;
	public String modify_time;
	public String del_flag;
	public String remark;
	public String deliver_time;
	public String content;
	public String member_name;

	public void setName(String name)
	{
		this.name = name;
	}

	public String getArea()
	{
		return area;
	}

	public void setArea(String area)
	{
		this.area = area;
	}

}
