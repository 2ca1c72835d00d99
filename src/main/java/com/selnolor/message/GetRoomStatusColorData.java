/*
 * Request that adds a language id and a user id to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetRoomStatusColorData extends BaseRequest implements Serializable {

	/**
	 * Both ids are ints and stay 0 when the no-argument constructor is used.
	 */
	private int LanguageID;
	private int UserID;
	
	public GetRoomStatusColorData(){}

	/**
	 * Passes the token and property id to BaseRequest, then stores the language and user ids
	 * directly.
	 */
	public GetRoomStatusColorData(String token, int propertyId,	int languageID, int userId, String TypeOfUser, Integer DepartmentId) {
		super(token, propertyId);
		this.LanguageID=languageID;
		this.UserID=userId;
	}
	
	public int getUserID() {
		return UserID;
	}

	public void setUserID(int UserID) {
		this.UserID = UserID;
	}

	public int getLanguageID() {
		return LanguageID;
	}

	public void setLanguageID(int LanguageID) {
		this.LanguageID = LanguageID;
	}

}
