/*
 * Request message adding an int language id to BaseRequest's token and customer id; the
 * three-argument constructor sets all three at once.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKJobReasonRequest extends BaseRequest implements Serializable {

	private int LanguageID;

	public HKJobReasonRequest() {
		super();
	}

	public HKJobReasonRequest(String token, int customerId, int languageId) {
		super(token, customerId);

		this.LanguageID = languageId;
	}

	public int getLanguageID() {
		return LanguageID;
	}

	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
}
