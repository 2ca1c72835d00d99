/*
 * Response wrapper pairing the inherited Result with an array of UserRights, stored and returned
 * as the same array without copying.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Response for user rights
 *
 */
public class UserRightResponse extends BaseResponse implements Serializable {
	private UserRights[] Response;

	/**
	 * Leaves Response null until setResponse is called.
	 */
	public UserRightResponse() {
	}

	public UserRightResponse(
			Result result,
			UserRights[] response){
		super(result);
		Response = response;
	}


	public UserRights[] getResponse() {
		return Response;
	}

	public void setResponse(UserRights[] response) {
		this.Response = response;
	}
}
