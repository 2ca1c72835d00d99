/*
 * Request message that adds a language id, a user id, a DataFor string and a sendDetails flag to
 * what BaseRequest holds; every method is a plain getter or setter, and instances are
 * Serializable.
 */
package com.selnolor.message;

import java.io.Serializable;

public class CleaningProgressRequest extends BaseRequest implements Serializable {
    private int LanguageId;
    private int UserId;
    private String DataFor;
    /**
     * Reads false until setSendDetails is called, so a request built without it carries false.
     */
    private boolean sendDetails;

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

    public String getDataFor() {
        return DataFor;
    }

    public void setDataFor(String dataFor) {
        DataFor = dataFor;
    }

    public boolean isSendDetails() {
        return sendDetails;
    }

    public void setSendDetails(boolean senddetails) {
        sendDetails = senddetails;
    }
}
