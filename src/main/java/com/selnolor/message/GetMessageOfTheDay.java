/*
 * Serializable record of one message of the day: its id, the id and name of whoever last modified
 * it, the modification time as a string, and the message text in two forms, Message_ENG and
 * Message_LANG2. The full constructor sets all six fields in one call. The no-argument constructor
 * leaves the ints at 0 and the strings null, so a caller or deserializer can fill them afterwards
 * through the setters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMessageOfTheDay implements Serializable {

    private int MessageOfTheDayId;
    private int ModifiedById;
    private String ModifiedBy;
    /**
     * Kept as a plain string; no date format is parsed or checked here.
     */
    private String ModifiedOn;
    private String Message_ENG;
    private String Message_LANG2;

    public GetMessageOfTheDay() {
    }

    /**
     * Parameters come in this order: message id, modifier id, modifier name, modification time,
     * then the two message texts.
     */
    public GetMessageOfTheDay(int messageOfTheDayId, int modifiedById,
                              String modifiedBy, String modifiedOn, String message_ENG,
                              String message_LANG2) {
        MessageOfTheDayId = messageOfTheDayId;
        ModifiedById = modifiedById;
        ModifiedBy = modifiedBy;
        ModifiedOn = modifiedOn;
        Message_ENG = message_ENG;
        Message_LANG2 = message_LANG2;
    }

    public int getMessageOfTheDayId() {
        return MessageOfTheDayId;
    }

    public void setMessageOfTheDayId(int messageOfTheDayId) {
        MessageOfTheDayId = messageOfTheDayId;
    }

    public int getModifiedById() {
        return ModifiedById;
    }

    public void setModifiedById(int modifiedById) {
        ModifiedById = modifiedById;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getMessage_ENG() {
        return Message_ENG;
    }

    public void setMessage_ENG(String message_ENG) {
        Message_ENG = message_ENG;
    }

    public String getMessage_LANG2() {
        return Message_LANG2;
    }

    public void setMessage_LANG2(String message_LANG2) {
        Message_LANG2 = message_LANG2;
    }


}
