/*
 * Wraps the Result passed to BaseResponse together with an array of SectionSupervisorMapping
 * entries.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SectionSupervisorMappingResponse extends BaseResponse implements Serializable{

	/**
	 * The array is kept by reference and is null after the no-argument constructor until
	 * setResponse runs.
	 */
	private SectionSupervisorMapping[] Response;
	
	public SectionSupervisorMappingResponse(){
		super();
	}
	public SectionSupervisorMappingResponse(Result result,SectionSupervisorMapping[] Response){
		super(result);
		this.Response = Response;
	}
	public SectionSupervisorMapping[] getResponse() {
		return Response;
	}
	public void setResponse(SectionSupervisorMapping[] response) {
		Response = response;
	}
	
}
