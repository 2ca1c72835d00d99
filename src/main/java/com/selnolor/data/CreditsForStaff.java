/*
 * Wraps a map from Integer keys to inner maps of String to Integer values. The setter keeps the
 * caller's map itself, not a copy.
 */
package com.selnolor.data;

import java.util.HashMap;

public class CreditsForStaff {
	private HashMap<Integer, HashMap<String, Integer>> attendantCreditMap;

	public HashMap<Integer, HashMap<String, Integer>> getAttendantCreditMap() {
		return attendantCreditMap;
	}

	public void setAttendantCreditMap(
			HashMap<Integer, HashMap<String, Integer>> attendantCreditMap) {
		this.attendantCreditMap = attendantCreditMap;
	}

}
