/*
 * Pairs a Meta header with a list of ShopingObject entries; both start null.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class ShopingListObject {
	public Meta meta;
	public ArrayList<ShopingObject> response;
}
