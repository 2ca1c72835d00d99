/*
 * Serializable request message adding an int language id and an int user id to BaseRequest; both
 * stay 0 until set.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetTotalLinenInfoRequest extends BaseRequest implements
		Serializable {

	private int LanguageId;
	private int UserId;

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}

}
