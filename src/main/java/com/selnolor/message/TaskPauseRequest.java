/*
 * Carries a pause action on a task. The shared task-action fields go to TaskActionRequest, and
 * this class adds free-text remarks and an optional reason id. Equality and hashing extend the
 * inherited ones with these two fields, treating null as matching only null.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskPauseRequest extends TaskActionRequest implements Serializable {
    private String Remarks;

    /**
     * A boxed Integer, so it may be null; equals and hashCode both handle that case.
     */
    private Integer PausedJobReasonID;

    public TaskPauseRequest() {
    }

    public TaskPauseRequest(
           String AppToken,
           int CustomerId,
           int TaskId,
           int UserId,
           int LanguageId,
           int StaffId,
           java.lang.String sessionId,
           String Remarks,
           Integer PausedJobReasonID) {
        // The seven shared values are forwarded in the order received, and what each one means is
        // up to TaskActionRequest.
        super(
            AppToken,
            CustomerId,
            TaskId,
            UserId,
            LanguageId,
            StaffId,
            sessionId);
        this.Remarks = Remarks;
        this.PausedJobReasonID = PausedJobReasonID;
    }


    /**
     * Gets the Remarks value for this TaskPauseRequest.
     * 
     * @return Remarks
     */
    public String getRemarks() {
        return Remarks;
    }


    /**
     * Sets the Remarks value for this TaskPauseRequest.
     * 
     * @param Remarks
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }


    /**
     * Gets the PausedJobReasonID value for this TaskPauseRequest.
     * 
     * @return PausedJobReasonID
     */
    public Integer getPausedJobReasonID() {
        return PausedJobReasonID;
    }


    /**
     * Sets the PausedJobReasonID value for this TaskPauseRequest.
     * 
     * @param PausedJobReasonID
     */
    public void setPausedJobReasonID(Integer PausedJobReasonID) {
        this.PausedJobReasonID = PausedJobReasonID;
    }

    private Object __equalsCalc = null;
    /**
     * Each field matches when both sides are null or equals holds on the non-null value. The
     * inherited check runs first and short-circuits the rest. __equalsCalc stops a nested call on
     * this instance from recursing, answering true only for the argument already being compared.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskPauseRequest)) return false;
        TaskPauseRequest other = (TaskPauseRequest) obj;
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
              this.Remarks.equals(other.getRemarks()))) &&
            ((this.PausedJobReasonID==null && other.getPausedJobReasonID()==null) || 
             (this.PausedJobReasonID!=null &&
              this.PausedJobReasonID.equals(other.getPausedJobReasonID())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from the superclass hash and adds the hash of each non-null field, so a null
        // field contributes nothing. A re-entrant call returns 0.
        int _hashCode = super.hashCode();
        if (getRemarks() != null) {
            _hashCode += getRemarks().hashCode();
        }
        if (getPausedJobReasonID() != null) {
            _hashCode += getPausedJobReasonID().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
