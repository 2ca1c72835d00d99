package com.selnolor.message;

import java.io.Serializable;

public class AttendantMessageRequest extends BaseRequest implements
        Serializable {

    private int LanguageID;

    public AttendantMessageRequest() {
    }

    public AttendantMessageRequest(java.lang.String token, int customerid,
            int languageId) {
        super(token, customerid);
        this.LanguageID = languageId;
    }

    /**
     * Gets the languageID value for this AttendantMessageRequest.
     * 
     * @return languageID
     */
    public int getLanguageID() {
        return LanguageID;
    }

    /**
     * Sets the languageID value for this AttendantMessageRequest.
     * 
     * @param LanguageID
     */
    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }

}
