/*
 * Response message carrying a user status string beside the inherited result.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetUserStateResponse extends BaseResponse implements Serializable {
	private String UserStatus;

	public GetUserStateResponse() {
	}

	/**
	 * The result goes to BaseResponse first, then the second argument is stored as the user status
	 * through setUserStatus.
	 */
	public GetUserStateResponse(Result resultBase, String response) {
		super(resultBase);
		setUserStatus(response);
	}

	public String getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(String userStatus) {
		UserStatus = userStatus;
	}

}
