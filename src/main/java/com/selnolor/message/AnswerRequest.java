/*
 * Holds one answer to a question: the question id, free text, chosen option identifiers, a fail
 * condition, a type string and a boolean result. Nothing links the fields to one another, and
 * until set, Result is false while the others are 0 or null.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

public class AnswerRequest implements Serializable {
	
	
	private int QuestionId;
	private String Text;
	private List<OptionIdentifier> OptionChoiceIds;
	private String FailCondition;
	private String Type;
    private boolean Result;
	
	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public int getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public List<OptionIdentifier> getOptionChoiceIds() {
		return OptionChoiceIds;
	}
	public void setOptionChoiceIds(List<OptionIdentifier> optionChoiceIds) {
		OptionChoiceIds = optionChoiceIds;
	}
	public String getFailCondition() {
		return FailCondition;
	}
	public void setFailCondition(String failCondition) {
		FailCondition = failCondition;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
}
