/*
 * Request adding a language id to BaseRequest, with a fixed serialVersionUID of 1.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StaffIdListRequest extends BaseRequest implements Serializable{

	private static final long serialVersionUID = 1L;

	private int LanguageId;

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}
	
}
