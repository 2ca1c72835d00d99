/*
 * Response message pairing the inherited result with an array of FilterResponse entries, filled
 * either by the two-argument constructor or by the setter.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetSupervisorFiltersResponse extends BaseResponse implements
		Serializable {

	private static final long serialVersionUID = 1L;

	private FilterResponse[] Response;

	public GetSupervisorFiltersResponse() {
		super();
	}

	/**
	 * The result goes to BaseResponse first; the array reference is then stored as given, without
	 * copying.
	 */
	public GetSupervisorFiltersResponse(Result resultBase,
			FilterResponse[] filterResponse) {
		super(resultBase);
		setResponse(filterResponse);
	}

	public FilterResponse[] getResponse() {
		return Response;
	}

	public void setResponse(FilterResponse[] response) {
		Response = response;
	}
}
