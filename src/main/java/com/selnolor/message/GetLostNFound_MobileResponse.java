/*
 * Response holding an array of LostNFoundListResponse entries, stored by reference.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLostNFound_MobileResponse extends BaseResponse implements Serializable {

	private LostNFoundListResponse[] Response;

	public GetLostNFound_MobileResponse(Result result, LostNFoundListResponse[] response){
		super(result);
		setLostNFoundList(response);
		
	}
	public GetLostNFound_MobileResponse(){
		
	}
	
	/**
	 * The field is named Response, but its accessors are getLostNFoundList and setLostNFoundList;
	 * the constructor also goes through that setter.
	 */
	public LostNFoundListResponse[] getLostNFoundList() {
		return Response;
	}

	public void setLostNFoundList(LostNFoundListResponse[] response) {
		Response = response;
	}

	

}
