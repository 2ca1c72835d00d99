/*
 * Request that adds language, location and user ids, all ints, to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLostNFound_MobileRequest extends BaseRequest implements Serializable {

	private int LanguageId;
	private int LocationId;
	private int UserId;

	/**
	 * Passes the token and property id to BaseRequest first, then sets the three ids through their
	 * setters; with the no-argument constructor every id stays 0.
	 */
	public GetLostNFound_MobileRequest(String token, int propertyId, int languageId, int locationId, int userID ){
		super(token, propertyId);
		this.setLanguageId(languageId);
		this.setLocationId(locationId);
		this.setUserId(userID);
		

	}
	
	public GetLostNFound_MobileRequest() {
		
	}
	
	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public int getLocationId() {
		return LocationId;
	}

	public void setLocationId(int locationId) {
		LocationId = locationId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
