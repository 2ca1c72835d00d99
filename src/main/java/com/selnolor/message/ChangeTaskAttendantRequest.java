package com.selnolor.message;

import java.io.Serializable;

/**
 *
 * @code ChangeTaskAttendantRequest is a data object for
 *       transform the information to Change task attendant Webservice
 */
public class ChangeTaskAttendantRequest extends BaseRequest implements Serializable {
    
    /**
     * Identifiers are primitive ints, so an unset value reads as 0 rather than null.
     */
    private int TaskID;
    private int NewAttendantID;
    private int OldAttendantID;
    private int UserID;

    /**
     * Constructor
     * @code ChangeTaskAttendantRequest() is a constructor
     * used in serialization
     */
    public ChangeTaskAttendantRequest() {
    }

    /**
     *
     * @param Token
     * @param CustomerID
     * @param TaskID
     * @param NewAttendantID
     * @param OldAttendantID
     * @param UserID
     */
    public ChangeTaskAttendantRequest(String Token, int CustomerID, int TaskID,
                                      int NewAttendantID, int OldAttendantID,
                                      int UserID) {
        // Token and CustomerID go to BaseRequest, and the rest are kept here. The int arguments
        // come in the order TaskID, NewAttendantID, OldAttendantID, UserID and are easy to swap.
        super(Token, CustomerID);
        this.TaskID = TaskID;
        this.NewAttendantID = NewAttendantID;
        this.OldAttendantID = OldAttendantID;
        this.UserID = UserID;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int TaskID) {
        this.TaskID = TaskID;
    }

    public int getNewAttendantID() {
        return NewAttendantID;
    }

    public void setNewAttendantID(int NewAttendantID) {
        this.NewAttendantID = NewAttendantID;
    }

    public int getOldAttendantID() {
        return OldAttendantID;
    }

    public void setOldAttendantID(int OldAttendantID) {
        this.OldAttendantID = OldAttendantID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }
}
