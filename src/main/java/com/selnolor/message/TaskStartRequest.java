package com.selnolor.message;

import java.io.Serializable;

/**
 * Start action. Remarks travel with the TaskActionRequest fields.
 */
public class TaskStartRequest extends TaskActionRequest implements Serializable{
	private java.lang.String remarks;
	/**
	 * The constructor does not set this field; it stays null until setStartedByAttendantID is
	 * called.
	 */
	private Integer StartedByAttendantID;
	

    public TaskStartRequest() {
    }

	public TaskStartRequest(String AppToken, int CustomerId, int TaskId , int UserId, int LanguageId, int StaffId,java.lang.String sessionId, java.lang.String remarks) {
		// The request carries no staff or session id; delay and action time are the caller's to set.
		super(AppToken, CustomerId, UserId, TaskId, LanguageId, 0, null);
		this.remarks = remarks;
	}

	/**
	 * Gets the remarks value for this TaskStartRequest.
	 * 
	 * @return remarks
	 */
	public java.lang.String getRemarks() {
		return remarks;
	}

	/**
	 * Sets the remarks value for this TaskStartRequest.
	 * 
	 * @param remarks
	 */
	public void setRemarks(java.lang.String remarks) {
		this.remarks = remarks;
	}

	public Integer getStartedByAttendantID() {
		return StartedByAttendantID;
	}

	public void setStartedByAttendantID(Integer startedByAttendantID) {
		StartedByAttendantID = startedByAttendantID;
	}
}
