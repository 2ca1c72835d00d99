/*
 * Serializable request message that adds one int language id, defaulting to 0, to the fields
 * inherited from BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetSupervisorFiltersRequest extends BaseRequest implements
		Serializable {
	private static final long serialVersionUID = 1L;

	private int LanguageId;

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

}
