/*
 * Response message wrapping a single Guest beside the inherited result; the Guest is null when the
 * no-argument constructor is used.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GuestDetailResponse extends BaseResponse implements Serializable {
	private Guest Response;

	public GuestDetailResponse() {
		super();
	}

	public GuestDetailResponse(Result resultBase, Guest guest) {
		super(resultBase);

		this.Response = guest;
	}

	public Guest getResponse() {
		return Response;
	}

	public void setResponse(Guest response) {
		Response = response;
	}

}
