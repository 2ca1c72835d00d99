package com.selnolor.message;

import java.io.Serializable;

/**
 * The Serializable class TaskListRequest represents the request for 
 * getting task list information.
 */
public class TaskListRequest extends BaseRequest implements Serializable {
	/**
	 * Defaults to true, so a request built with the no-arg constructor asks for manual priority
	 * unless setManualPriority(false) is called.
	 */
	private boolean SendManualPriority = true;
	private int TaskId;
	private int UserID;
	private int LanguageID;
	/**
	 * A free-form String that may be null; nothing here checks its value.
	 */
	private String SendDataFor;
	private boolean ManualRequest;
	

	public TaskListRequest() {
	}

	/**
	 * Argument order is taskId, sendManualPriority, userID, lanID, sendDataFor, manual. taskId,
	 * userID and lanID are all int, so swapping them compiles without warning.
	 */
	public TaskListRequest(String apptoken, int customerid, int taskId, boolean sendManualPriority, int userID, int lanID, String sendDataFor, boolean manual) {
		super(apptoken, customerid);
		this.TaskId = taskId;
		this.UserID = userID;
		this.LanguageID = lanID;
		this.SendDataFor = sendDataFor;
		this.ManualRequest = manual;
		this.SendManualPriority = sendManualPriority;
	}

	/**
	 * Gets the TaskId value for this TaskListRequest.
	 * 
	 * @return TaskId
	 */
	public int getTaskId() {
		return TaskId;
	}

	/**
	 * These accessors drop the Send prefix of the field they read and write.
	 */
	public void setManualPriority(boolean sendManualPriority) {
		this.SendManualPriority = sendManualPriority;
	}

	public boolean getManualPriority() {
		return SendManualPriority;
	}

	/**
	 * Sets the TaskId value for this TaskListRequest.
	 * 
	 * @param taskId
	 */
	public void setTaskId(int taskId) {
		this.TaskId = taskId;
	}

	/**
	 * Gets the UserID value for this TaskListRequest.
	 * 
	 * @return UserID
	 */
	public int getUserID() {
		return UserID;
	}

	/**
	 * Sets the UserID value for this TaskListRequest.
	 * 
	 * @param userID
	 */
	public void setUserID(int userID) {
		this.UserID = userID;
	}

	/**
	 * Gets the LanguageID value for this TaskListRequest.
	 * 
	 * @return LanguageID
	 */
	public int getLanguageID() {
		return LanguageID;
	}

	/**
	 * Sets the LanguageID value for this TaskListRequest.
	 * 
	 * @param lanID
	 */
	public void setLanguageID(int lanID) {
		this.LanguageID = lanID;
	}

	/**
	 * Gets the SendDataFor value for this TaskListRequest.
	 * 
	 * @return SendDataFor
	 */
	public java.lang.String getSendDataFor() {
		return SendDataFor;
	}

	/**
	 * Sets the SendDataFor value for this TaskListRequest.
	 * 
	 * @param sendDataFor
	 */
	public void setSendDataFor(java.lang.String sendDataFor) {
		this.SendDataFor = sendDataFor;
	}

	/**
	 * Gets the ManualRequest value for this TaskListRequest.
	 * 
	 * @return ManualRequest
	 */
	public boolean isManualRequest() {
		return ManualRequest;
	}

	/**
	 * Sets the ManualRequest value for this TaskListRequest.
	 * 
	 * @param manualRequest
	 */
	public void setManualRequest(boolean manualRequest) {
		this.ManualRequest = manualRequest;
	}
}
