/*
 * Request message that adds user, task and language ids, an ActionDelayTime and a DelayInSecs as
 * separate ints, an ActionTime string, a delay reason id and free-text remarks to BaseRequest. The
 * full constructor passes the session token and customer id up to BaseRequest and assigns the
 * rest; the no-argument form is meant for filling through setters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DelayTaskRequest extends BaseRequest implements Serializable {
    private int UserID;

    private int TaskID;

    private int LanguageID;

    /**
     * ActionDelayTime and DelayInSecs are independent ints; nothing here derives one from the
     * other or checks that they agree.
     */
    private int ActionDelayTime;

    private String ActionTime;

    private int DelayReasonId;

    private int DelayInSecs;

    private String Remarks;

    /**
     * Leaves every int at 0 and both strings null until setters run.
     */
    public DelayTaskRequest() {
    }

    /**
     * The order is token, customerId, UserID, TaskID, LanguageID, ActionDelayTime, ActionTime,
     * DelayReasonId, DelayInSecs, Remarks; seven of these are ints, so swapping two of them
     * compiles without any error.
     */
    public DelayTaskRequest(String sessionToken, int customerId, int UserID, int TaskID, int LanguageID, int ActionDelayTime, String ActionTime, int DelayReasonId, int DelayInSecs, String Remarks) {
        super(sessionToken,customerId);
        this.UserID = UserID;
        this.TaskID = TaskID;
        this.LanguageID = LanguageID;
        this.ActionDelayTime = ActionDelayTime;
        this.ActionTime = ActionTime;
        this.DelayReasonId = DelayReasonId;
        this.DelayInSecs = DelayInSecs;
        this.Remarks = Remarks;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        this.UserID = userID;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int taskID) {
        this.TaskID = taskID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        this.LanguageID = languageID;
    }

    public int getActionDelayTime() {
        return ActionDelayTime;
    }

    public void setActionDelayTime(int actionDelayTime) {
        this.ActionDelayTime = actionDelayTime;
    }

    public String getActionTime() {
        return ActionTime;
    }

    public void setActionTime(String actionTime) {
        this.ActionTime = actionTime;
    }

    public int getDelayReasonId() {
        return DelayReasonId;
    }

    public void setDelayReasonId(int delayReasonId) {
        this.DelayReasonId = delayReasonId;
    }

    public int getDelayInSecs() {
        return DelayInSecs;
    }

    public void setDelayInSecs(int delayInSecs) {
        this.DelayInSecs = delayInSecs;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }
}
