/*
 * Request that adds a language id to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLinenRequest extends BaseRequest implements Serializable {

	private int LanguageId;

	public GetLinenRequest() {
	}

	/**
	 * Passes the token and property id to the BaseRequest constructor, then stores the language
	 * id.
	 */
	public GetLinenRequest(String token , int propertyID , int languageID ) {
		super(token, propertyID);
		this.LanguageId = languageID;
	}
	
	/**
	 * The accessors spell it LanguageID, while the field is LanguageId.
	 */
	public int getLanguageID() {
		return LanguageId;
	}

	public void setLanguageID(int languageID) {
		LanguageId = languageID;
	}

}
