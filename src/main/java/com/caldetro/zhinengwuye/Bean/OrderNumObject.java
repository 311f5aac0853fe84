/*
 * Holds eight public String fields, in plain and 1-suffixed pairs, with no methods; each starts
 * null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;

/**
 * 订单数目实体类
 * 
 */
public class OrderNumObject implements Serializable {

	  public String is_deliver; public String is_deliver1; public String is_order;
	  public String is_order1; public String is_appointment; public String
	  is_appointment1; public String is_pay; public String is_pay1;

}
