/*
 * A write-only body with four setters and no getters.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of SendMessageToSupervisor. MessageID is a predefined message, or -1 for
 * free text.
 */
public class SendMessageSupervisorAddRequest extends BaseRequest implements Serializable {

    private int AttendantID;
    /**
     * An int field that is never set stays 0, not -1, so a free-text message needs
     * setMessageID(-1) to be called explicitly.
     */
    private int MessageID;
    private int TaskID;
    private String MessageText;

    public void setAttendantID(int attendantID) {
        AttendantID = attendantID;
    }

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }

    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }
}
