/*
 * Pairs a meta string with a list of Location2Bean; serializing it works only if each list element
 * is itself Serializable.
 */
package com.caldetro.zhinengwuye.Bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Location2Object implements Serializable{
	
	private String meta;
	private ArrayList<Location2Bean> response;
	
	
	public String getMeta() {
		return meta;
	}
	public void setMeta(String meta) {
		this.meta = meta;
	}
	public ArrayList<Location2Bean> getResponse() {
		return response;
	}
	public void setResponse(ArrayList<Location2Bean> response) {
		this.response = response;
	}
	
	

}
