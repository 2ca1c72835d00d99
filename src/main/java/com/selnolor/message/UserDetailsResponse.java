/*
 * Response wrapper pairing the inherited Result with one UserDetails object, stored and returned
 * by reference.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Contains user details
 *
 */
public class UserDetailsResponse extends BaseResponse implements Serializable {
	private UserDetails Response;

	/**
	 * Leaves Response null until setResponse is called.
	 */
	public UserDetailsResponse() {
	}

	public UserDetailsResponse(
			Result result,
			UserDetails response){
		super(result);
		Response = response;
	}


	public UserDetails getResponse() {
		return Response;
	}

	public void setResponse(UserDetails response) {
		this.Response = response;
	}
}
