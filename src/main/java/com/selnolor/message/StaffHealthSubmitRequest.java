/*
 * Request submitting a list of AnswerRequest items for one question template and property, on top
 * of BaseRequest's token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StaffHealthSubmitRequest extends BaseRequest implements Serializable{
 
	/**
	 * The answer list is null until setAnswerRequests is called, since no constructor sets it.
	 */
	private java.util.List<AnswerRequest> AnswerRequests;

    private int QuestionTemplateId;
	private int PropertyId;

	public java.util.List<AnswerRequest> getAnswerRequests() {
		return AnswerRequests;
	}

	public void setAnswerRequests(java.util.List<AnswerRequest> answerRequests) {
		AnswerRequests = answerRequests;
	}

	public int getPropertyId() {
		return PropertyId;
	}

	public void setPropertyId(int propertyId) {
		PropertyId = propertyId;
	}

	public int getQuestionTemplateId() {
		return QuestionTemplateId;
	}

	public void setQuestionTemplateId(int questionTemplateId) {
		QuestionTemplateId = questionTemplateId;
	}
	

	
}
