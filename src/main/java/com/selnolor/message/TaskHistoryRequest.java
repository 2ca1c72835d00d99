/*
 * Carries the task id and language id for a task-history query, on top of the app token and
 * customer id kept by BaseRequest. Equality and hashing combine the inherited comparison with
 * these two ints, and both methods guard against re-entry through per-instance flags.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskHistoryRequest extends BaseRequest implements Serializable {
    private int TaskID;

    private int LanguageID;

    public TaskHistoryRequest() {
    }

    public TaskHistoryRequest(
           String AppToken,
           int CustomerId,
           int TaskID,
           int LanguageID) {
        super(
            AppToken,
            CustomerId);
        this.TaskID = TaskID;
        this.LanguageID = LanguageID;
    }


    /**
     * Gets the TaskID value for this TaskHistoryRequest.
     * 
     * @return TaskID
     */
    public int getTaskID() {
        return TaskID;
    }


    /**
     * Sets the TaskID value for this TaskHistoryRequest.
     * 
     * @param TaskID
     */
    public void setTaskID(int TaskID) {
        this.TaskID = TaskID;
    }


    /**
     * Gets the LanguageID value for this TaskHistoryRequest.
     * 
     * @return LanguageID
     */
    public int getLanguageID() {
        return LanguageID;
    }


    /**
     * Sets the LanguageID value for this TaskHistoryRequest.
     * 
     * @param LanguageID
     */
    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }

    private Object __equalsCalc = null;
    /**
     * A null argument fails the instanceof test and yields false. While a comparison is in
     * progress, __equalsCalc holds the argument, so a nested call on this same instance answers
     * true only for that same argument instead of recursing.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskHistoryRequest)) return false;
        TaskHistoryRequest other = (TaskHistoryRequest) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = super.equals(obj) && 
            this.TaskID == other.getTaskID() &&
            this.LanguageID == other.getLanguageID();
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Adds both ids to the superclass hash: a superclass hash of 10 with TaskID 5 and
        // LanguageID 2 gives 17. The int sum wraps on overflow, and a nested call during the
        // computation returns 0.
        int _hashCode = super.hashCode();
        _hashCode += getTaskID();
        _hashCode += getLanguageID();
        __hashCodeCalc = false;
        return _hashCode;
    }
}
