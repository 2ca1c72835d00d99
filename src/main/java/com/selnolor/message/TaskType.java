/*
 * Holds one task-type record: an id, short and long descriptions in an ENG form and a LANG2 form,
 * a customer id and a LANG2Id. Every field is a nullable wrapper or String with a plain getter and
 * setter. equals and hashCode compare all seven fields, treating two nulls as a match.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskType  implements Serializable {
    /**
     * All seven fields are object types, so each may be null, and the no-argument constructor
     * leaves every one of them null.
     */
    private Integer TaskTypeId;

    private String TaskTypeShortDescENG;

    /**
     * The LANG2 descriptions sit beside the ENG ones. Nothing here ties them to LANG2Id, which is
     * stored and compared as a separate value.
     */
    private String TaskTypeShortDescLANG2;

    private String TaskTypeLongDescENG;

    private String TaskTypeLongDescLANG2;

    /**
     * Equality counts this field, so the same type id under two customer ids gives two unequal
     * records.
     */
    private Integer CustomerId;

    private Integer LANG2Id;

    public TaskType() {
    }

    /**
     * Stores the seven arguments as given with no checks, so nulls pass straight through to the
     * fields.
     */
    public TaskType(
           Integer TaskTypeId,
           String TaskTypeShortDescENG,
           String TaskTypeShortDescLANG2,
           String TaskTypeLongDescENG,
           String TaskTypeLongDescLANG2,
           Integer CustomerId,
           Integer LANG2Id) {
           this.TaskTypeId = TaskTypeId;
           this.TaskTypeShortDescENG = TaskTypeShortDescENG;
           this.TaskTypeShortDescLANG2 = TaskTypeShortDescLANG2;
           this.TaskTypeLongDescENG = TaskTypeLongDescENG;
           this.TaskTypeLongDescLANG2 = TaskTypeLongDescLANG2;
           this.CustomerId = CustomerId;
           this.LANG2Id = LANG2Id;
    }


    /**
     * Gets the TaskTypeId value for this TaskType.
     * 
     * @return TaskTypeId
     */
    public Integer getTaskTypeId() {
        return TaskTypeId;
    }


    /**
     * Sets the TaskTypeId value for this TaskType.
     * 
     * @param TaskTypeId
     */
    public void setTaskTypeId(Integer TaskTypeId) {
        this.TaskTypeId = TaskTypeId;
    }


    /**
     * Gets the TaskTypeShortDescENG value for this TaskType.
     * 
     * @return TaskTypeShortDescENG
     */
    public java.lang.String getTaskTypeShortDescENG() {
        return TaskTypeShortDescENG;
    }


    /**
     * Sets the TaskTypeShortDescENG value for this TaskType.
     * 
     * @param TaskTypeShortDescENG
     */
    public void setTaskTypeShortDescENG(java.lang.String TaskTypeShortDescENG) {
        this.TaskTypeShortDescENG = TaskTypeShortDescENG;
    }


    /**
     * Gets the TaskTypeShortDescLANG2 value for this TaskType.
     * 
     * @return TaskTypeShortDescLANG2
     */
    public java.lang.String getTaskTypeShortDescLANG2() {
        return TaskTypeShortDescLANG2;
    }


    /**
     * Sets the TaskTypeShortDescLANG2 value for this TaskType.
     * 
     * @param TaskTypeShortDescLANG2
     */
    public void setTaskTypeShortDescLANG2(java.lang.String TaskTypeShortDescLANG2) {
        this.TaskTypeShortDescLANG2 = TaskTypeShortDescLANG2;
    }


    /**
     * Gets the TaskTypeLongDescENG value for this TaskType.
     * 
     * @return TaskTypeLongDescENG
     */
    public java.lang.String getTaskTypeLongDescENG() {
        return TaskTypeLongDescENG;
    }


    /**
     * Sets the TaskTypeLongDescENG value for this TaskType.
     * 
     * @param TaskTypeLongDescENG
     */
    public void setTaskTypeLongDescENG(java.lang.String TaskTypeLongDescENG) {
        this.TaskTypeLongDescENG = TaskTypeLongDescENG;
    }


    /**
     * Gets the TaskTypeLongDescLANG2 value for this TaskType.
     * 
     * @return TaskTypeLongDescLANG2
     */
    public java.lang.String getTaskTypeLongDescLANG2() {
        return TaskTypeLongDescLANG2;
    }


    /**
     * Sets the TaskTypeLongDescLANG2 value for this TaskType.
     * 
     * @param TaskTypeLongDescLANG2
     */
    public void setTaskTypeLongDescLANG2(java.lang.String TaskTypeLongDescLANG2) {
        this.TaskTypeLongDescLANG2 = TaskTypeLongDescLANG2;
    }


    /**
     * Gets the CustomerId value for this TaskType.
     * 
     * @return CustomerId
     */
    public Integer getCustomerId() {
        return CustomerId;
    }


    /**
     * Sets the CustomerId value for this TaskType.
     * 
     * @param CustomerId
     */
    public void setCustomerId(Integer CustomerId) {
        this.CustomerId = CustomerId;
    }


    /**
     * Gets the LANG2Id value for this TaskType.
     * 
     * @return LANG2Id
     */
    public Integer getLANG2Id() {
        return LANG2Id;
    }


    /**
     * Sets the LANG2Id value for this TaskType.
     * 
     * @param LANG2Id
     */
    public void setLANG2Id(Integer LANG2Id) {
        this.LANG2Id = LANG2Id;
    }

    private Object __equalsCalc = null;
    /**
     * Compares field by field. A field matches when both sides are null or the non-null side's
     * equals accepts the other, so a null against a non-null value fails. A null or non-TaskType
     * argument fails the instanceof test first.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TaskType)) return false;
        TaskType other = (TaskType) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        // The argument is recorded before comparing, so a nested call on this instance during the
        // comparison returns true for this same argument and false otherwise, rather than
        // recursing. It is cleared before returning so later calls compare afresh.
        __equalsCalc = obj;
        boolean _equals;
        // The conjunction short-circuits, so the first mismatching field ends the comparison. The
        // leading true only keeps each field term in the same shape.
        _equals = true && 
            ((this.TaskTypeId==null && other.getTaskTypeId()==null) || 
             (this.TaskTypeId!=null &&
              this.TaskTypeId.equals(other.getTaskTypeId()))) &&
            ((this.TaskTypeShortDescENG==null && other.getTaskTypeShortDescENG()==null) || 
             (this.TaskTypeShortDescENG!=null &&
              this.TaskTypeShortDescENG.equals(other.getTaskTypeShortDescENG()))) &&
            ((this.TaskTypeShortDescLANG2==null && other.getTaskTypeShortDescLANG2()==null) || 
             (this.TaskTypeShortDescLANG2!=null &&
              this.TaskTypeShortDescLANG2.equals(other.getTaskTypeShortDescLANG2()))) &&
            ((this.TaskTypeLongDescENG==null && other.getTaskTypeLongDescENG()==null) || 
             (this.TaskTypeLongDescENG!=null &&
              this.TaskTypeLongDescENG.equals(other.getTaskTypeLongDescENG()))) &&
            ((this.TaskTypeLongDescLANG2==null && other.getTaskTypeLongDescLANG2()==null) || 
             (this.TaskTypeLongDescLANG2!=null &&
              this.TaskTypeLongDescLANG2.equals(other.getTaskTypeLongDescLANG2()))) &&
            ((this.CustomerId==null && other.getCustomerId()==null) || 
             (this.CustomerId!=null &&
              this.CustomerId.equals(other.getCustomerId()))) &&
            ((this.LANG2Id==null && other.getLANG2Id()==null) || 
             (this.LANG2Id!=null &&
              this.LANG2Id.equals(other.getLANG2Id())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    /**
     * A nested call while a hash is being computed returns 0 instead of recursing.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field. For example, TaskTypeId 3 and
        // CustomerId 7 with all else null gives 1 + 3 + 7 = 11, since an Integer hashes to its
        // value. The sum wraps on int overflow, and because addition ignores order, equal records
        // always get equal sums.
        int _hashCode = 1;
        if (getTaskTypeId() != null) {
            _hashCode += getTaskTypeId().hashCode();
        }
        if (getTaskTypeShortDescENG() != null) {
            _hashCode += getTaskTypeShortDescENG().hashCode();
        }
        if (getTaskTypeShortDescLANG2() != null) {
            _hashCode += getTaskTypeShortDescLANG2().hashCode();
        }
        if (getTaskTypeLongDescENG() != null) {
            _hashCode += getTaskTypeLongDescENG().hashCode();
        }
        if (getTaskTypeLongDescLANG2() != null) {
            _hashCode += getTaskTypeLongDescLANG2().hashCode();
        }
        if (getCustomerId() != null) {
            _hashCode += getCustomerId().hashCode();
        }
        if (getLANG2Id() != null) {
            _hashCode += getLANG2Id().hashCode();
        }
        // Cleared before returning so the next call computes a full hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
