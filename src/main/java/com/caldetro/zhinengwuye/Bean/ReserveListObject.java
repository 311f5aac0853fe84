/*
 * Pairs a Meta with a list of ReserveObject, and both public fields stay null until assigned.
 */
package com.caldetro.zhinengwuye.Bean;

import java.util.ArrayList;

public class ReserveListObject {
	public Meta meta;
	public ArrayList<ReserveObject> response;
}
