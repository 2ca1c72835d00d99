/*
 * A write-only body in which staff ids and group ids are kept in two separate lists.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of SendMessage_MultipleRecepients: one message to staff and groups.
 */
public class SendMessageToMultipleRequest extends BaseRequest implements Serializable {

    private int UserID;
    private String MessageSubject;
    private String MessageText;
    /**
     * The type is written as java.util.List because this package declares its own class named
     * List, and the simple name would resolve to that class.
     */
    private java.util.List<Integer> StaffIdsList;
    private java.util.List<Integer> GroupIdsList;

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setMessageSubject(String messageSubject) {
        MessageSubject = messageSubject;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }

    /**
     * The caller's list reference is stored as given, so later changes to that list show up here.
     */
    public void setStaffIdsList(java.util.List<Integer> staffIdsList) {
        StaffIdsList = staffIdsList;
    }

    public void setGroupIdsList(java.util.List<Integer> groupIdsList) {
        GroupIdsList = groupIdsList;
    }
}
