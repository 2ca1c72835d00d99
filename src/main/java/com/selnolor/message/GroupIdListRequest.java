/*
 * Serializable request message adding an int language id, defaulting to 0, to the fields inherited
 * from BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GroupIdListRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	private int LanguageId;

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		this.LanguageId = languageId;
	}

}
