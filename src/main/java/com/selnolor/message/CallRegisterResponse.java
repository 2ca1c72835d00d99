/*
 * Holds the reply data for a registered call: the assigned staff member and their logged-in state,
 * call descriptions, status, department, the call number for display, the estimated time to
 * attend, MRT, and whether several calls are assigned to the staff member. All nine values are
 * strings with plain getters and setters, and nothing is parsed or validated here. It does not
 * extend BaseResponse, so it carries no Result.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 *
 * @code CallRegisterResponse is a data object stores several data
 *       which are returned by the webservice
 */
public class CallRegisterResponse implements Serializable {

    private String AssignedStaff;
    /**
     * Stored as text rather than a boolean. The class does no conversion, so callers must
     * interpret the value themselves.
     */
    private String AssignedStaffLoggedIn;
    private String CallDescriptions;
    private String CallStatus;
    private String DepartmentName;
    private String DisPlayCallNumber;
    /**
     * Kept as the text received; no time unit or format is enforced here.
     */
    private String EstimatedTimeToAttend;
    private String MRT;
    private String MultipleCallAssignedToStaff;

    /**
     * Leaves every field null until the setters fill them.
     */
    public CallRegisterResponse() {  
    }
    
    public String getAssignedStaff() {
        return AssignedStaff;
    }
    
    public void setAssignedStaff(String AssignedStaff) {
        this.AssignedStaff = AssignedStaff;
    }
    
    public String getAssignedStaffLoggedIn() {
        return AssignedStaffLoggedIn;
    }
    
    public void setAssignedStaffLoggedIn(String AssignedStaffLoggedIn) {
        this.AssignedStaffLoggedIn = AssignedStaffLoggedIn;
    }
    
    public String getCallDescriptions() {
        return CallDescriptions;
    }
    
    public void setCallDescriptions(String CallDescriptions) {
        this.CallDescriptions = CallDescriptions;
    }
    
    public String getCallStatus() {
        return CallStatus;
    }
    
    public void setCallStatus(String CallStatus) {
        this.CallStatus = CallStatus;
    }
    
    public String getDepartmentName() {
        return DepartmentName;
    }
    
    public void setDepartmentName(String DepartmentName) {
        this.DepartmentName = DepartmentName;
    }
    
    public String getDisPlayCallNumber() {
        return DisPlayCallNumber;
    }
    
    public void setDisPlayCallNumber(String DisPlayCallNumber) {
        this.DisPlayCallNumber = DisPlayCallNumber;
    }
    
    public String getEstimatedTimeToAttend() {
        return EstimatedTimeToAttend;
    }
    
    public void setEstimatedTimeToAttend(String EstimatedTimeToAttend) {
        this.EstimatedTimeToAttend = EstimatedTimeToAttend;
    }
    
    public String getMRT() {
        return MRT;
    }
    
    public void setMRT(String MRT) {
        this.MRT = MRT;
    }
    
    public String getMultipleCallAssignedToStaff() {
        return MultipleCallAssignedToStaff;
    }
    
    public void setMultipleCallAssignedToStaff(String MultipleCallAssignedToStaff) {
        this.MultipleCallAssignedToStaff = MultipleCallAssignedToStaff;
    }
}
