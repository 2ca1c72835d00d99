/*
 * Request that adds a language id and a message date, kept as a string, to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMessageOfTheDay_TodayRequest extends BaseRequest implements Serializable {
    private int LanguageId;
    private String MessageDate;

    public GetMessageOfTheDay_TodayRequest() {
    }

    /**
     * Passes the token and property id to BaseRequest, then sets the language id and the date
     * through their setters; with the no-argument constructor the id is 0 and the date is null.
     */
    public GetMessageOfTheDay_TodayRequest(String token, int propertyId, int languageId, String messageDate) {
        super(token, propertyId);
        this.setLanguageId(languageId);
        this.setMessageDate(messageDate);
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public String getMessageDate() {
        return MessageDate;
    }

    public void setMessageDate(String messageDate) {
        MessageDate = messageDate;
    }
}
