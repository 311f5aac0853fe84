/*
 * Exposes public meta and response fields with no accessors; response starts null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class MemberListObject {

	public Meta meta;
	public ArrayList<MemberObject> response;
	
}
