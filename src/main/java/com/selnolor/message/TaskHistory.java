package com.selnolor.message;

import java.io.Serializable;

/**
 * The Serializable class TaskHistory represents information of history log 
 * for the task such as tracking table each event.
 */
public class TaskHistory  implements Serializable {
    /**
     * ID is an Integer rather than an int, so an entry may carry no ID. equals and hashCode treat
     * null as a value of its own.
     */
    private Integer ID;

    private String TaskActionTime;

    private String EventDesc;

    private String StaffName;

    private String Remarks;

    public TaskHistory() {
    }

    public TaskHistory(
           Integer ID,
           String TaskActionTime,
           String EventDesc,
           String StaffName,
           String Remarks) {
           this.ID = ID;
           this.TaskActionTime = TaskActionTime;
           this.EventDesc = EventDesc;
           this.StaffName = StaffName;
           this.Remarks = Remarks;
    }

    /**
     * Gets the ID value for this TaskHistory.
     * 
     * @return ID
     */
    public Integer getID() {
        return ID;
    }


    /**
     * Sets the ID value for this TaskHistory.
     * 
     * @param ID
     */
    public void setID(Integer ID) {
        this.ID = ID;
    }


    /**
     * Gets the TaskActionTime value for this TaskHistory.
     * 
     * @return TaskActionTime
     */
    public java.lang.String getTaskActionTime() {
        return TaskActionTime;
    }


    /**
     * Sets the TaskActionTime value for this TaskHistory.
     * 
     * @param TaskActionTime
     */
    public void setTaskActionTime(java.lang.String TaskActionTime) {
        this.TaskActionTime = TaskActionTime;
    }


    /**
     * Gets the EventDesc value for this TaskHistory.
     * 
     * @return EventDesc
     */
    public java.lang.String getEventDesc() {
        return EventDesc;
    }


    /**
     * Sets the EventDesc value for this TaskHistory.
     * 
     * @param EventDesc
     */
    public void setEventDesc(java.lang.String EventDesc) {
        this.EventDesc = EventDesc;
    }


    /**
     * Gets the StaffName value for this TaskHistory.
     * 
     * @return StaffName
     */
    public java.lang.String getStaffName() {
        return StaffName;
    }


    /**
     * Sets the StaffName value for this TaskHistory.
     * 
     * @param StaffName
     */
    public void setStaffName(java.lang.String StaffName) {
        this.StaffName = StaffName;
    }


    /**
     * Gets the Remarks value for this TaskHistory.
     * 
     * @return Remarks
     */
    public java.lang.String getRemarks() {
        return Remarks;
    }


    /**
     * Sets the Remarks value for this TaskHistory.
     * 
     * @param Remarks
     */
    public void setRemarks(java.lang.String Remarks) {
        this.Remarks = Remarks;
    }

    /**
     * Holds the object currently being compared. A re-entrant call on the same pair, as in a
     * cyclic object graph, then returns at once instead of recursing.
     */
    private Object __equalsCalc = null;
    /**
     * Synchronized because the guard field belongs to the instance; concurrent calls would
     * otherwise see each other's marker.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskHistory)) return false;
        TaskHistory other = (TaskHistory) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            // During a nested call, only the object already under comparison counts as equal.
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Every field must match. Two nulls match, and a null never matches a non-null value.
        _equals = true && 
            ((this.ID==null && other.getID()==null) || 
             (this.ID!=null &&
              this.ID.equals(other.getID()))) &&
            ((this.TaskActionTime==null && other.getTaskActionTime()==null) || 
             (this.TaskActionTime!=null &&
              this.TaskActionTime.equals(other.getTaskActionTime()))) &&
            ((this.EventDesc==null && other.getEventDesc()==null) || 
             (this.EventDesc!=null &&
              this.EventDesc.equals(other.getEventDesc()))) &&
            ((this.StaffName==null && other.getStaffName()==null) || 
             (this.StaffName!=null &&
              this.StaffName.equals(other.getStaffName()))) &&
            ((this.Remarks==null && other.getRemarks()==null) || 
             (this.Remarks!=null &&
              this.Remarks.equals(other.getRemarks())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashing, so a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field; nulls add nothing. For ID 5 with
        // all strings null, the result is 6. The sum wraps on int overflow.
        int _hashCode = 1;
        if (getID() != null) {
            _hashCode += getID().hashCode();
        }
        if (getTaskActionTime() != null) {
            _hashCode += getTaskActionTime().hashCode();
        }
        if (getEventDesc() != null) {
            _hashCode += getEventDesc().hashCode();
        }
        if (getStaffName() != null) {
            _hashCode += getStaffName().hashCode();
        }
        if (getRemarks() != null) {
            _hashCode += getRemarks().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
