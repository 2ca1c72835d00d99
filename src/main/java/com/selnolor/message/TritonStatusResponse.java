/*
 * Response wrapper pairing the inherited Result with a single TritonStatus summary, stored and
 * returned by reference.
 */
package com.selnolor.message;

import java.io.Serializable;

// Response object for triton status requests
public class TritonStatusResponse extends BaseResponse implements Serializable {
	private com.selnolor.message.TritonStatus Response;

	/**
	 * Leaves Response null until setResponse is called.
	 */
	public TritonStatusResponse() {
		super();
	}

	public TritonStatusResponse(
			Result result,
			TritonStatus response){
		super(result);
		Response = response;
	}

	public TritonStatus getResponse() {
		return Response;
	}

	public void setResponse(TritonStatus response) {
		this.Response = response;
	}	
}
