/*
 * Request message adding an int user id and an int Language2ID to BaseRequest's token and customer
 * id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKStaffListRequest extends BaseRequest implements Serializable {

	private int UserID;
	private int Language2ID;

	/**
	 * Leaves both ints at 0; BaseRequest's no-argument constructor still runs implicitly.
	 */
	public HKStaffListRequest() {
	}

	public HKStaffListRequest(String token, int customerId, int userId,
			int language2Id) {
		super(token, customerId);
		UserID = userId;
		this.Language2ID = language2Id;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public int getLanguage2ID() {
		return Language2ID;
	}

	public void setLanguage2ID(int language2ID) {
		Language2ID = language2ID;
	}
}
