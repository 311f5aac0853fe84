/*
 * Pairs a Meta status with keyword-matched keysellerObject entries, as public fields.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

/**
 * 关键字商家列表
 */
public class keysellerListObject {
	public Meta meta;
	public ArrayList<keysellerObject> response;
}
