/*
 * Pairs a Meta status with nem_complainmain repair entries, as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 报修记录列表
 */
public class nem_complainmainListObject {

	public Meta meta;
	public ArrayList<nem_complainmain> response;

}
