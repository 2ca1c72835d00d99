/*
 * Serializable bean describing one staff health question, with its display position, fail
 * condition and a list of OptionRequest choices, plus two fields for the answer entered by the
 * client and whether it passed. Every value is plain data; nothing in the class evaluates the fail
 * condition or sets the pass flag.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StaffHealthQuestion implements Serializable{

	private int Id;
	private String Type;
	private String QuestionText;
	private String FailCondition;
	/**
	 * Its accessors are isAnswerRequired and setAnswerRequired, which drop the Is prefix of the
	 * field name.
	 */
	private boolean IsAnswerRequired;
	private int CreatedBy;
	private String ExtraAttributes;
	private String UniqueId;
	private int Position;
	/**
	 * CreatedOn is a plain string; no date parsing happens here.
	 */
	private String CreatedOn;
	
	/**
	 * The list is kept by reference from setOptionRequests and is null until set.
	 */
	private java.util.List<OptionRequest> OptionRequests;
	
	/**
	 * These two fields start lowercase, unlike the others, so any mapping by field name sees
	 * enteredByClient and isPass exactly as written.
	 */
	private String enteredByClient;
    private boolean isPass;
	
    public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getQuestionText() {
		return QuestionText;
	}
	public void setQuestionText(String questionText) {
		QuestionText = questionText;
	}
	public String getFailCondition() {
		return FailCondition;
	}
	public void setFailCondition(String failCondition) {
		FailCondition = failCondition;
	}
	public boolean isAnswerRequired() {
		return IsAnswerRequired;
	}
	public void setAnswerRequired(boolean isAnswerRequired) {
		IsAnswerRequired = isAnswerRequired;
	}
	public int getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(int createdBy) {
		CreatedBy = createdBy;
	}
	
	public String getExtraAttributes() {
		return ExtraAttributes;
	}
	public void setExtraAttributes(String extraAttributes) {
		ExtraAttributes = extraAttributes;
	}
	
	public java.util.List<OptionRequest> getOptionRequests() {
		return OptionRequests;
	}
	public void setOptionRequests(java.util.List<OptionRequest> optionRequests) {
		OptionRequests = optionRequests;
	}
	
	public String getUniqueId() {
		return UniqueId;
	}
	public void setUniqueId(String uniqueId) {
		UniqueId = uniqueId;
	}
	public int getPosition() {
		return Position;
	}
	public void setPosition(int position) {
		Position = position;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getEnteredByClient() {
		return enteredByClient;
	}
	public void setEnteredByClient(String enteredByClient) {
		this.enteredByClient = enteredByClient;
	}
	public boolean isPass() {
		return isPass;
	}
	public void setPass(boolean isPass) {
		this.isPass = isPass;
	}
	
}
