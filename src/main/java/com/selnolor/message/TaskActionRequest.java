/*
 * Carries a request about one task action. The login token and hotel id go to BaseRequest, and
 * this class keeps the user, task and language ids, a delay value and an action time string.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskActionRequest extends BaseRequest implements Serializable {

    private int UserID;
    private int TaskID;
    private int LanguageID;
    private int ActionDelayTime;
    private String ActionTime;

    public TaskActionRequest() {
    }

    /**
     * The parameter user becomes UserID, and the rest map by position. Swapping any of the int
     * arguments still compiles but targets the wrong user, task, language or delay. The no-arg
     * form leaves all the ints at 0 and ActionTime null.
     */
    public TaskActionRequest(String LoginToken, int HotelId,int user,int taskid,int languageid,int actiondelaytime,String actiontime) {
        super(LoginToken,HotelId);
        UserID = user;
        TaskID = taskid;
        LanguageID = languageid;
        ActionDelayTime = actiondelaytime;
        ActionTime = actiontime;
    }
    public int getUserID() {
        return UserID;
    }
    public void setUserID(int user) {
        this.UserID = user;
    }
    public int getTaskID() {
        return TaskID;
    }
    public void setTaskID(int taskid) {
        this.TaskID = taskid;
    }
    public int getLanguageID() {
        return LanguageID;
    }
    public void setLanguageID(int languageid) {
        this.LanguageID = languageid;
    }
    public int getActionDelayTime() {
        return ActionDelayTime;
    }
    public void setActionDelayTime(int actiondelaytime) {
        this.ActionDelayTime = actiondelaytime;
    }
    public String getActionTime() {
        return ActionTime;
    }
    public void setActionTime(String actiontime) {
        this.ActionTime = actiontime;
    }

}
