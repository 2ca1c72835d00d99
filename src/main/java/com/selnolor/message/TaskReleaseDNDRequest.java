/*
 * Carries a release-DND action on a task. The shared task-action fields go to TaskActionRequest,
 * and this class adds only remarks. Equality and hashing extend the inherited ones with those
 * remarks.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskReleaseDNDRequest extends TaskActionRequest implements Serializable {
    private String Remarks;

    public TaskReleaseDNDRequest() {
    }

    public TaskReleaseDNDRequest(
           String AppToken,
           int CustomerId,
           int TaskId,
           int UserId,
           int LanguageId,
           int StaffId,
           java.lang.String sessionId,           
           String Remarks) {
        // Forwards the seven shared values unchanged, in the order received.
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
     * Gets the Remarks value for this TaskReleaseDNDRequest.
     * 
     * @return Remarks
     */
    public String getRemarks() {
        return Remarks;
    }


    /**
     * Sets the Remarks value for this TaskReleaseDNDRequest.
     * 
     * @param Remarks
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }

    private Object __equalsCalc = null;
    /**
     * Two requests are equal when the inherited check holds and both remarks are null or equal. An
     * argument that is not a TaskReleaseDNDRequest, including null, gives false. The __equalsCalc
     * field makes a nested call on this instance return true only for the argument already under
     * comparison.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskReleaseDNDRequest)) return false;
        TaskReleaseDNDRequest other = (TaskReleaseDNDRequest) obj;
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

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Null remarks add nothing, so the result is then just the superclass hash. A nested call
        // returns 0.
        int _hashCode = super.hashCode();
        if (getRemarks() != null) {
            _hashCode += getRemarks().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
