/*
 * Base response with an error list and a HasError flag; the two are set separately, and nothing
 * here keeps them consistent.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

public class BaseKSVResponse implements Serializable{

	private List<ErrorResponse> Errors;
	private boolean HasError;

	public List<ErrorResponse> getErrors() {
		return Errors;
	}
	public void setErrors(List<ErrorResponse> errors) {
		Errors = errors;
	}
	public boolean isHasError() {
		return HasError;
	}
	public void setHasError(boolean hasError) {
		HasError = hasError;
	}
	
}
