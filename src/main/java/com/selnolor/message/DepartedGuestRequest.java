/*
 * Request message that adds only a language id to BaseRequest; it reads 0 until setLanguageId is
 * called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DepartedGuestRequest extends BaseRequest implements Serializable {

    private static final long serialVersionUID = 1L;
    private int LanguageId;

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }
}
