package com.selnolor.message;

/**
 * Body of GetInbox: the UserDetailsRequest fields and MessageID, the last message already
 * stored (-1 when none is).
 */
public class GetInboxRequest extends UserDetailsRequest {

    private int MessageID;

    public void setMessageID(int messageID) {
        MessageID = messageID;
    }
}
