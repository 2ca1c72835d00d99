/*
 * Response message pairing the inherited result with an array of Trace entries; only the
 * two-argument constructor is declared, so both values are needed up front.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetTracesResponse extends BaseResponse implements Serializable {
	private Trace[] Response;

	public void setResponse(Trace[] response) {
		Response = response;
	}

	public Trace[] getResponse() {
		return Response;
	}

	public GetTracesResponse(Result resultBase, Trace[] response) {
		super(resultBase);
		Response = response;
	}
}
