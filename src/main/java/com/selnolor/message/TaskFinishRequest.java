package com.selnolor.message;

import java.io.Serializable;

/**
 * Finish action on a task. It adds remarks and a checklist to the fields carried by
 * TaskActionRequest.
 */
public class TaskFinishRequest extends TaskActionRequest implements
		Serializable {
	private java.lang.String remarks;

	private ArrayOfKeyValueOfintbooleanKeyValueOfintboolean[] CheckList;

	public TaskFinishRequest() {
	}

	public TaskFinishRequest(String AppToken, int CustomerId, int TaskId,
			int UserId, int LanguageId, int StaffId, String sessionId,
			java.lang.String remarks, ArrayOfKeyValueOfintbooleanKeyValueOfintboolean[] CheckList) {
		// The request carries no staff or session id; delay and action time are the caller's to set.
		super(AppToken, CustomerId, UserId, TaskId, LanguageId, 0, null);
		this.remarks = remarks;
		// The checklist array is kept by reference, so later changes to the caller's array show
		// through this request.
		this.CheckList = CheckList;
	}

	/**
	 * Gets the remarks value for this TaskFinishRequest.
	 * 
	 * @return remarks
	 */
	public java.lang.String getRemarks() {
		return remarks;
	}

	/**
	 * Sets the remarks value for this TaskFinishRequest.
	 * 
	 * @param remarks
	 */
	public void setRemarks(java.lang.String remarks) {
		this.remarks = remarks;
	}

	public ArrayOfKeyValueOfintbooleanKeyValueOfintboolean[] getCheckList() {
		return CheckList;
	}

	public void setCheckList(
			ArrayOfKeyValueOfintbooleanKeyValueOfintboolean[] checkList) {
		CheckList = checkList;
	}

}
