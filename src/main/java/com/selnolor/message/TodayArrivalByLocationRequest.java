/*
 * Request bean that adds a language number and a location string to the inherited BaseRequest
 * fields, with no equality or hashing of its own.
 */
package com.selnolor.message;

/**
 * Request to get today's arrival by location
 *
 */
public class TodayArrivalByLocationRequest extends BaseRequest {

	private int LanguageID;
	private String LocationID;

	/**
	 * Passes the value straight to BaseRequest, so it behaves like the inherited setter.
	 */
	@Override
	public void setCustomerID(int customerID) {
		super.setCustomerID(customerID);
	}

	public int getLanguageID() {
		return LanguageID;
	}

	public String getLocationID() {
		return LocationID;
	}

	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}

	public void setLocationID(String locationID) {
		LocationID = locationID;
	}
}
