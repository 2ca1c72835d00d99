/*
 * Carries a resume action on a task. The shared task-action fields go to TaskActionRequest, and
 * this class adds remarks plus an optional StartedByAttendantID that is set only through its
 * setter. Equality and hashing cover the inherited fields and remarks only.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * The Serializable class TaskResumeRequest represents the parameters of a
 * resume action on a task.
 */
public class TaskResumeRequest extends TaskActionRequest implements Serializable {
    private String Remarks;
    /**
     * The constructor does not set this, and equals and hashCode leave it out, so two requests
     * that differ only here compare equal and hash alike.
     */
    private Integer StartedByAttendantID;
    /**
     * These re-entry guards are read and written only inside the synchronized equals and hashCode,
     * so each instance tracks its own in-progress comparison.
     */
    private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;

    public TaskResumeRequest() {
    }

    public TaskResumeRequest(
           String AppToken, 
           int CustomerId, 
           int TaskId, 
           int UserId, 
           int LanguageId,
           int StaffId,
           java.lang.String sessionId,           
           String Remarks){
        super(
            AppToken,
            CustomerId,
            TaskId,
            UserId,
            LanguageId,
            StaffId,
            sessionId);
        this.Remarks = Remarks;
    }


    /**
     * Gets the Remarks value for this TaskResumeRequest.
     * 
     * @return Remarks
     */
    public String getRemarks() {
        return Remarks;
    }


    /**
     * Sets the Remarks value for this TaskResumeRequest.
     * 
     * @param Remarks
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }


    /**
     * Null or foreign-typed arguments give false. During a comparison, a nested call on this
     * instance returns true only for the same argument.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskResumeRequest)) return false;
        TaskResumeRequest other = (TaskResumeRequest) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) && 
            ((this.Remarks==null && other.getRemarks()==null) || 
             (this.Remarks!=null &&
              this.Remarks.equals(other.getRemarks())));
        __equalsCalc = null;
        return _equals;
    }

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Superclass hash plus the remarks hash when remarks is non-null; a nested call returns 0.
        int _hashCode = super.hashCode();
        if (getRemarks() != null) {
            _hashCode += getRemarks().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

	public Integer getStartedByAttendantID() {
		return StartedByAttendantID;
	}

	public void setStartedByAttendantID(Integer startedByAttendantID) {
		StartedByAttendantID = startedByAttendantID;
	}
}
