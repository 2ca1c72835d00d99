/*
 * Response pairing a Result, which goes to the BaseResponse constructor, with an array of
 * LostNFoundData; the no-argument constructor leaves the array null.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLostNFoundCategoriesResponse extends BaseResponse implements
		Serializable {

	private LostNFoundData[] Response;
	
	public GetLostNFoundCategoriesResponse(){}
	
	public GetLostNFoundCategoriesResponse(Result result, LostNFoundData[] response){
		super(result);
		this.setResponse(response);
	}

	public LostNFoundData[] getResponse() {
		return Response;
	}

	public void setResponse(LostNFoundData[] response) {
		Response = response;
	}
}
