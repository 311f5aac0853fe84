/*
 * Pairs a Meta with a list of SellerObject, and both public fields start null until assigned.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class SellerListObject {
	public Meta meta;
	public ArrayList<SellerObject> response;
}
