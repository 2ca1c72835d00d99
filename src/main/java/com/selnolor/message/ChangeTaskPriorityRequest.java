package com.selnolor.message;

import java.io.Serializable;

/**
 *
 * @code ChangeTaskPriorityRequest is data object for keeping data into
 *       this object
 */
public class ChangeTaskPriorityRequest extends BaseRequest implements Serializable {
    /**
     * Neither constructor sets this, so it stays null until setActionDateTime is called.
     */
    private String ActionDateTime;
    private int TaskID;
    private boolean DoNext;
    private int UserID;


    /**
     * Constructor
     *@code ChangeTaskPriorityRequest() is a constructor
     * used in serialization
     */

    public ChangeTaskPriorityRequest() {
        super();
    }

    /**
     *
     * @param Token
     * @param CustomerID
     * @param TaskID
     * @param UserID
     * @param DoNext
     */
    public ChangeTaskPriorityRequest(String Token, int CustomerID,
                                     int TaskID, int UserID, boolean DoNext) {
        // The parameter order is TaskID, then UserID, then DoNext, which differs from the order
        // the fields are declared in.
        super(Token, CustomerID);
        this.TaskID = TaskID;
        this.DoNext = DoNext;
        this.UserID = UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public int getUserID() {
        return UserID;
    }

    public void setTaskID(int TaskID) {
        this.TaskID = TaskID;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setDoNext(boolean DoNext) {
        this.DoNext = DoNext;
    }

    public boolean isDoNext() {
        return DoNext;
    }

    public void setActionDateTime(String ActionDateTime) {
        this.ActionDateTime = ActionDateTime;
    }

    public String getActionDateTime() {
        return ActionDateTime;
    }
}
