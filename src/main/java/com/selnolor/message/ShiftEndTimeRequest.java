/*
 * Request adding a single user id to BaseRequest, with a fixed serialVersionUID of 1.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ShiftEndTimeRequest extends BaseRequest implements Serializable {

	private static final long serialVersionUID = 1L;
	private int UserId;
	

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}
}
