/*
 * Response message pairing the inherited result with one HKJobReasons object that groups several
 * reason arrays; the no-argument constructor leaves it null.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKJobReasonResponse extends BaseResponse implements Serializable {

	private HKJobReasons Response;

	public HKJobReasonResponse() {
		super();
	}

	public HKJobReasonResponse(Result resultBase, HKJobReasons response) {
		super(resultBase);
		this.Response = response;
	}

	public HKJobReasons getResponse() {
		return Response;
	}

	public void setResponse(HKJobReasons response) {
		Response = response;
	}
}
