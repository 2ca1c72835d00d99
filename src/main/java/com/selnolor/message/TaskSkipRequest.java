package com.selnolor.message;

import java.io.Serializable;

/**
 * Skip action with remarks and a reason id. Unlike the pause request, this class does not override
 * equals or hashCode.
 */
public class TaskSkipRequest extends TaskActionRequest implements Serializable {
    private String Remarks;

    /**
     * Integer, so the reason may be left null. The constructor passes it through unchanged.
     */
    private Integer SkippedJobReasonID;

    public TaskSkipRequest() {
    }

    public TaskSkipRequest(
           String AppToken,
           int CustomerId,
           int TaskId,
           int UserId,
           int LanguageId,
           int StaffId,
           java.lang.String sessionId,          
           String Remarks,
           Integer SkippedJobReasonID)
        {   
        	super(
            AppToken,
            CustomerId,
            TaskId,
            UserId,
            LanguageId,
            StaffId,
            sessionId);
        
        this.Remarks = Remarks;
        this.SkippedJobReasonID = SkippedJobReasonID;
    }


    /**
     * Gets the Remarks value for this TaskSkipRequest.
     * 
     * @return Remarks
     */
    public String getRemarks() {
        return Remarks;
    }


    /**
     * Sets the Remarks value for this TaskSkipRequest.
     * 
     * @param Remarks
     */
    public void setRemarks(String Remarks) {
        this.Remarks = Remarks;
    }


    /**
     * Gets the SkippedJobReasonID value for this TaskSkipRequest.
     * 
     * @return SkippedJobReasonID
     */
    public Integer getSkippedJobReasonID() {
        return SkippedJobReasonID;
    }


    /**
     * Sets the SkippedJobReasonID value for this TaskSkipRequest.
     * 
     * @param SkippedJobReasonID
     */
    public void setSkippedJobReasonID(Integer SkippedJobReasonID) {
        this.SkippedJobReasonID = SkippedJobReasonID;
    }

}
