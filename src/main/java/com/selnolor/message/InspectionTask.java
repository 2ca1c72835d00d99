/*
 * Holds one inspection record (ids, inspector name, remark, time text, status flag, checklist
 * array and score) as a serializable bean, with equals and hashCode based on the values of all
 * eight fields. Both methods are synchronized on the instance and use a per-instance flag to cut
 * off re-entrant calls, so a comparison or hash that loops back into the same object returns early
 * instead of recursing. The checklist array is stored and returned by reference, so callers that
 * change its elements change what equals and hashCode see.
 */
package com.selnolor.message;

public class InspectionTask  implements java.io.Serializable {
    private Integer TaskInspectionId;
    private Integer InspectionById;
    private String InspectionByName;
    private String InspectionRemark;
    private String InspectionTime;
    private Boolean InspectionStatus;
    private com.selnolor.message.InspectionChecklist[] InspectionChecklistItems;
    private Double InspectionScore;

    public InspectionTask() {}

    /**
     * Stores each argument as given, including the array reference, with no copying or checks; any
     * wrapper or array argument may be null.
     */
    public InspectionTask(Integer taskInspectionId, Integer inspectionById, String inspectionByName, String inspectionRemark, String inspectionTime, Boolean inspectionStatus, InspectionChecklist[] inspectionChecklistItems, Double inspectionScore) {
        this.TaskInspectionId = taskInspectionId;
        this.InspectionById = inspectionById;
        this.InspectionByName = inspectionByName;
        this.InspectionRemark = inspectionRemark;
        this.InspectionTime = inspectionTime;
        this.InspectionStatus = inspectionStatus;
        this.InspectionChecklistItems = inspectionChecklistItems;
        this.InspectionScore = inspectionScore;
    }

    public Integer getTaskInspectionId() {
        return TaskInspectionId;
    }

    public void setTaskInspectionId(Integer taskInspectionId) {
        this.TaskInspectionId = taskInspectionId;
    }

    public Integer getInspectionById() {
        return InspectionById;
    }

    public void setInspectionById(Integer inspectionById) {
        this.InspectionById = inspectionById;
    }

    public String getInspectionByName() {
        return InspectionByName;
    }

    public void setInspectionByName(String inspectionByName) {
        this.InspectionByName = inspectionByName;
    }

    public String getInspectionRemark() {
        return InspectionRemark;
    }

    public void setInspectionRemark(String inspectionRemark) {
        this.InspectionRemark = inspectionRemark;
    }

    public String getInspectionTime() {
        return InspectionTime;
    }

    public void setInspectionTime(String inspectionTime) {
        this.InspectionTime = inspectionTime;
    }

    public Boolean getInspectionStatus() {
        return InspectionStatus;
    }

    public void setInspectionStatus(Boolean inspectionStatus) {
        this.InspectionStatus = inspectionStatus;
    }

    public InspectionChecklist[] getInspectionChecklistItems() {
        return InspectionChecklistItems;
    }

    public void setInspectionChecklistItems(InspectionChecklist[] inspectionChecklistItems) {
        this.InspectionChecklistItems = inspectionChecklistItems;
    }

    public Double getInspectionScore() {
        return InspectionScore;
    }

    public void setInspectionScore(Double inspectionScore) {
        this.InspectionScore = inspectionScore;
    }

    /**
     * Holds the object currently being compared while equals runs on this instance; null means no
     * comparison is in progress.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof InspectionTask)) return false;
        InspectionTask other = (InspectionTask) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // A non-null marker means this call re-entered equals while an earlier comparison on this
        // instance is still running, so it answers by identity with the object already under
        // comparison rather than comparing fields again.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches only when both sides are null or this side's equals accepts the
        // other's value; the checklist uses Arrays.equals, which compares lengths and then
        // elements pairwise, so two distinct arrays holding equal items still match.
        _equals = true &&
            ((this.TaskInspectionId==null && other.getTaskInspectionId()==null) || 
             (this.TaskInspectionId!=null &&
              this.TaskInspectionId.equals(other.getTaskInspectionId()))) &&
            ((this.InspectionById==null && other.getInspectionById()==null) || 
             (this.InspectionById!=null &&
              this.InspectionById.equals(other.getInspectionById()))) &&
            ((this.InspectionByName==null && other.getInspectionByName()==null) || 
             (this.InspectionByName!=null &&
              this.InspectionByName.equals(other.getInspectionByName()))) &&
            ((this.InspectionRemark==null && other.getInspectionRemark()==null) || 
             (this.InspectionRemark!=null &&
              this.InspectionRemark.equals(other.getInspectionRemark()))) &&
            ((this.InspectionTime==null && other.getInspectionTime()==null) || 
             (this.InspectionTime!=null &&
              this.InspectionTime.equals(other.getInspectionTime()))) &&
            ((this.InspectionStatus==null && other.getInspectionStatus()==null) || 
             (this.InspectionStatus!=null &&
              this.InspectionStatus.equals(other.getInspectionStatus()))) &&
            ((this.InspectionChecklistItems==null && other.getInspectionChecklistItems()==null) || 
             (this.InspectionChecklistItems!=null &&
              java.util.Arrays.equals(this.InspectionChecklistItems, other.getInspectionChecklistItems()))) &&
            ((this.InspectionScore==null && other.getInspectionScore()==null) || 
             (this.InspectionScore!=null &&
              this.InspectionScore.equals(other.getInspectionScore())));
        // Clearing the marker lets the next top-level comparison on this instance compare fields
        // in full instead of answering by identity.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance; a re-entrant call sees it and returns
     * 0 rather than recursing.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The hash is 1 plus the hash of each non-null field, and int overflow wraps. For example,
        // TaskInspectionId 5 and InspectionById 7 with every other field null gives 1 + 5 + 7 =
        // 13.
        int _hashCode = 1;
        if (getTaskInspectionId() != null) {
            _hashCode += getTaskInspectionId().hashCode();
        }
        if (getInspectionById() != null) {
            _hashCode += getInspectionById().hashCode();
        }
        if (getInspectionByName() != null) {
            _hashCode += getInspectionByName().hashCode();
        }
        if (getInspectionRemark() != null) {
            _hashCode += getInspectionRemark().hashCode();
        }
        if (getInspectionTime() != null) {
            _hashCode += getInspectionTime().hashCode();
        }
        if (getInspectionStatus() != null) {
            _hashCode += getInspectionStatus().hashCode();
        }
        // Checklist items are added one by one; null entries and entries that are themselves
        // arrays are skipped, so an array holding only nulls hashes the same as a null array.
        if (getInspectionChecklistItems() != null) {
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getInspectionChecklistItems());
                 i++) {
                Object obj = java.lang.reflect.Array.get(getInspectionChecklistItems(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        if (getInspectionScore() != null) {
            _hashCode += getInspectionScore().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }


}
