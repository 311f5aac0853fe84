/*
 * Pairs a Meta with a list of SalesOblect, and both public fields stay null until assigned.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class SalesListOblect {

	public Meta meta;
	public ArrayList<SalesOblect> response;
}
