/*
 * Request carrying the base token and customer id plus a language id and a task id; both int
 * fields stay 0 after the no-arg constructor until set.
 */
package com.selnolor.message;

public class InspectionTaskRequest extends BaseRequest implements java.io.Serializable {

    private int LanguageID;
    private int TaskId;

    public InspectionTaskRequest() {
    }

    public InspectionTaskRequest(String token, int customerID, int languageID, int taskId) {
        super(token, customerID);
        this.LanguageID = languageID;
        this.TaskId = taskId;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        this.LanguageID = languageID;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        this.TaskId = taskId;
    }

}
