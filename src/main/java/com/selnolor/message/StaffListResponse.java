/*
 * Response carrying an array of MessagingStaff entries beside the Result passed to BaseResponse.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StaffListResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	private MessagingStaff[] Response;

	public StaffListResponse() {
		super();
	}
	
	/**
	 * The constructor stores the array through setResponse, keeping it by reference.
	 */
	public StaffListResponse(Result result, MessagingStaff[] response){
		super(result);
		setResponse(response);
	}

	public MessagingStaff[] getResponse() {
		return Response;
	}

	public void setResponse(MessagingStaff[] response) {
		Response = response;
	}
}
