/*
 * Carries a questionnaire payload on top of the error list and flag inherited from
 * BaseKSVResponse.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ActiveQuestionnaireResponse extends BaseKSVResponse implements Serializable{
	private ActiveQuestionnaireResponseModel Result;

	public ActiveQuestionnaireResponseModel getResult() {
		return Result;
	}

	public void setResult(ActiveQuestionnaireResponseModel result) {
		Result = result;
	}
	
	
}
