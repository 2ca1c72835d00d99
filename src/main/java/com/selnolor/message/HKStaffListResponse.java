/*
 * Response message pairing the inherited result with an array of HKStaff; the constructor and the
 * setter store the array reference without copying.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKStaffListResponse extends BaseResponse implements Serializable {

	private HKStaff[] Response;

	public HKStaffListResponse() {
		super();
	}

	public HKStaffListResponse(Result result, HKStaff[] staffs) {
		super(result);
		Response = staffs;
	}

	public HKStaff[] getResponse() {
		return Response;
	}

	public void setResponse(HKStaff[] staffs) {
		Response = staffs;
	}
}
