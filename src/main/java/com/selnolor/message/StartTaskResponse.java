/*
 * Serializable wrapper holding one TaskActionResponse as its start-task result; unlike several
 * other responses it does not extend BaseResponse.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StartTaskResponse implements Serializable {

	private TaskActionResponse startTaskResult;

	public StartTaskResponse() {
		
	}
	
	public StartTaskResponse(TaskActionResponse startTaskResult) {
		this.startTaskResult = startTaskResult;
	}

	public TaskActionResponse getStartTaskResult() {
		return startTaskResult;
	}

	public void setStartTaskResult(TaskActionResponse startTaskResult) {
		this.startTaskResult = startTaskResult;
	}
	
}
