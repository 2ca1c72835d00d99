/*
 * Request message carrying a task id, user id, language id, two action-time strings and remarks,
 * on top of the token and customer id passed to BaseRequest. It is a plain serializable bean:
 * values are set through setters after construction and read back through getters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class NoServiceTaskRequest extends BaseRequest implements Serializable{

	/**
	 * The three int ids start at 0, so they read as 0 until a setter runs.
	 */
	private int UserID=0;
	private int TaskID=0;
	private int LanguageID=0;
	/**
	 * Times are kept as strings; this class does no parsing or format check.
	 */
	private String ActionDelayTime;
	private String ActionTime;
	private String Remarks;
	
	public NoServiceTaskRequest(String token,int customerid) {
		super(token,customerid);
	}
	public NoServiceTaskRequest() {
	}
	
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public int getTaskID() {
		return TaskID;
	}
	public void setTaskID(int taskID) {
		TaskID = taskID;
	}
	public int getLanguageID() {
		return LanguageID;
	}
	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
	public String getActionDelayTime() {
		return ActionDelayTime;
	}
	public void setActionDelayTime(String actionDelayTime) {
		ActionDelayTime = actionDelayTime;
	}
	public String getActionTime() {
		return ActionTime;
	}
	public void setActionTime(String actionTime) {
		ActionTime = actionTime;
	}
	public String getRemarks() {
		return Remarks;
	}
	public void setRemarks(String remarks) {
		Remarks = remarks;
	}
	

}
