package com.selnolor.message;

/**
 *
 * @code ChangeTaskTypeRequest is data object for
 *       keeping data into this object
 */
public class ChangeTaskTypeRequest extends BaseRequest {
    //Task type to set
    private int TaskTypeId;
    /**
     * TaskId is a String while TaskTypeId is an int. No constructor is declared, so the fields
     * start as null, 0 or false.
     */
    private String TaskId;
    private String TasksXML;
    //Checks if task sheet is activated or not
    private boolean isTasksheetActivated;
    
    public int getTaskTypeId() {
        return TaskTypeId;
    }
    
    public void setTaskTypeId(int TaskTypeId) {
        this.TaskTypeId = TaskTypeId;
    }
    
    /**
     * The accessor names spell TaskSheet with a capital S, unlike the field.
     */
    public boolean isTaskSheetActivated() {
        return isTasksheetActivated;
    }
    
    public void setTaskSheetActivated(boolean isTaskSheetActivated) {
        this.isTasksheetActivated = isTaskSheetActivated;
    }
    
    public String getTaskId() {
        return TaskId;
    }
    
    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }
    
    public String getTasksXML() {
        return TasksXML;
    }
    
    public void setTasksXML(String TasksXML) {
        this.TasksXML = TasksXML;
    }
}
