/*
 * Exposes public meta and response fields with no accessors; both start null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class MainListObject {

	public Meta meta;
	public ArrayList<MainObject> response;
	
}
