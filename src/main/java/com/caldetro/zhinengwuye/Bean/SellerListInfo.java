/*
 * Pairs a Meta with a list of SellerInfo records, and both fields start null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class SellerListInfo {
	public Meta meta;

	public ArrayList<SellerInfo> response;
}
