/*
 * Pairs a Meta status with parking or property payment records, exposed as public fields only.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 停车、物业缴费记录列表
 */
public class TingCheListObject {

	public Meta meta;
	public ArrayList<TingCheObject> response;

}
