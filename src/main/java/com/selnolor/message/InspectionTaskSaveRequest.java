/*
 * Payload for saving an inspection against a task. It carries its own token and customer id
 * instead of extending the base request, plus inspector id, task id, remark, status, checklist
 * items and an action time held as text. All fields are stored exactly as passed, with no checks
 * or copying; the wrapper-typed fields may be null, while CustomerID defaults to 0.
 */
package com.selnolor.message;

public class InspectionTaskSaveRequest implements java.io.Serializable {
    private String Token;
    private int CustomerID;
    private Integer InspectionById;
    private Integer TaskId;
    private String InspectionRemark;
    private Boolean InspectionStatus;
    /**
     * Inside this class, the bare name InspectionChecklist in an expression refers to this field,
     * because a variable obscures a type of the same name; in declarations such as the getter's
     * return type, it still names the type.
     */
    private InspectionChecklist[] InspectionChecklist;
    private String ActionTime;

    public InspectionTaskSaveRequest() {
    }

    public InspectionTaskSaveRequest(String token, int customerID, Integer inspectionById, Integer taskId, String inspectionRemark, Boolean inspectionStatus, InspectionChecklist[] inspectionChecklist, String actionTime) {
        // These assignments can omit this because the parameter names differ in case from the
        // field names, so no parameter shadows its field.
        Token = token;
        CustomerID = customerID;
        InspectionById = inspectionById;
        TaskId = taskId;
        InspectionRemark = inspectionRemark;
        InspectionStatus = inspectionStatus;
        InspectionChecklist = inspectionChecklist;
        ActionTime = actionTime;
    }

    public Integer getInspectionById() {
        return InspectionById;
    }

    public void setInspectionById(Integer inspectionById) {
        this.InspectionById = inspectionById;
    }

    public Integer getTaskId() {
        return TaskId;
    }

    public void setTaskId(Integer taskId) {
        this.TaskId = taskId;
    }

    public String getInspectionRemark() {
        return InspectionRemark;
    }

    public void setInspectionRemark(String inspectionRemark) {
        this.InspectionRemark = inspectionRemark;
    }

    public Boolean getInspectionStatus() {
        return InspectionStatus;
    }

    public void setInspectionStatus(Boolean inspectionStatus) {
        this.InspectionStatus = inspectionStatus;
    }

    public InspectionChecklist[] getInspectionChecklist() {
        return InspectionChecklist;
    }

    public void setInspectionChecklist(InspectionChecklist[] inspectionChecklist) {
        this.InspectionChecklist = inspectionChecklist;
    }

    public String getActionTime() {
        return ActionTime;
    }

    public void setActionTime(String actionTime) {
        this.ActionTime = actionTime;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        this.Token = token;
    }

    public int getCustomerID() {
        return CustomerID;
    }

    public void setCustomerID(int customerID) {
        this.CustomerID = customerID;
    }
}
