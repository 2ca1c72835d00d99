/*
 * A write-only body with a sender id, one receiver id, a subject and a text, and with no getters.
 * Ids that are never set stay 0 and strings stay null.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of SendMessage_New: a reply to one receiver.
 */
public class SendMessageRequest extends BaseRequest implements Serializable {

    private int UserID;
    private int ReceiverID;
    private String MessageSubject;
    private String MessageText;

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setReceiverID(int receiverID) {
        ReceiverID = receiverID;
    }

    public void setMessageSubject(String messageSubject) {
        MessageSubject = messageSubject;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }
}
