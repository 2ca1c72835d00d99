/*
 * Flat holder for one submitted answer together with the staff member, question and questionnaire
 * template it belongs to. All dates and times, including the UTC and non-UTC submission times, are
 * kept as unparsed strings, so any parsing or time-zone handling happens in callers. Setters store
 * values as given, with no checks.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

public class AnswerResponseDTOModel implements Serializable{
	
	private String CreatedOn;
	private int StaffId;
	private String StaffName;
	private String Designation;
	private String ExtraAttibutes;
	private String Text;
	/**
	 * Id, UserResponseId and QuestionId are separate int fields that read 0 when never set.
	 */
	private int Id;
	private String OptionText;
	/**
	 * May be null as well as empty; getOptionChoice returns the stored list itself, not a copy.
	 */
	private List<OptionRequest> OptionChoice;
	private String Type;
	private String Question;
	/**
	 * Boolean rather than boolean, so null is possible and distinct from false;
	 * StringUtils.convertBooltoboolean turns null into false.
	 */
	private Boolean Isfailed;
	private String QuestionnaireTemplateName;
	/**
	 * Held as a String, unlike the int id fields, so comparing it with a numeric id needs a
	 * conversion.
	 */
	private String QuestionaireTemplateId;
	private String LastActivatedDateTime;	
	private String LastDeactivatedDateTime;
	private String Status;
	/**
	 * Like Isfailed it may be null, so a caller that needs a plain boolean must handle null first.
	 */
	private Boolean Result;
	/**
	 * The UTC and non-UTC forms are separate fields, and neither is derived from the other here.
	 */
	private String SubmittedDtUtc;
	private String SubmittedDt;
	private int UserResponseId;
	private int QuestionId;
	private String QuestionText;
	/**
	 * A plain int, so an unset position reads 0 and cannot be told apart from a real position 0.
	 */
	private int Position;
	
	
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public int getStaffId() {
		return StaffId;
	}
	public void setStaffId(int staffId) {
		StaffId = staffId;
	}
	public String getStaffName() {
		return StaffName;
	}
	public void setStaffName(String staffName) {
		StaffName = staffName;
	}
	public String getDesignation() {
		return Designation;
	}
	public void setDesignation(String designation) {
		Designation = designation;
	}
	public String getExtraAttibutes() {
		return ExtraAttibutes;
	}
	public void setExtraAttibutes(String extraAttibutes) {
		ExtraAttibutes = extraAttibutes;
	}
	public String getText() {
		return Text;
	}
	public void setText(String text) {
		Text = text;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getOptionText() {
		return OptionText;
	}
	public void setOptionText(String optionText) {
		OptionText = optionText;
	}
	
	public List<OptionRequest> getOptionChoice() {
		return OptionChoice;
	}
	public void setOptionChoice(List<OptionRequest> optionChoice) {
		OptionChoice = optionChoice;
	}
	public String getType() {
		return Type;
	}
	public void setType(String type) {
		Type = type;
	}
	public String getQuestion() {
		return Question;
	}
	public void setQuestion(String question) {
		Question = question;
	}
	public Boolean getIsfailed() {
		return Isfailed;
	}
	public void setIsfailed(Boolean isfailed) {
		Isfailed = isfailed;
	}
	public String getQuestionnaireTemplateName() {
		return QuestionnaireTemplateName;
	}
	public void setQuestionnaireTemplateName(String questionnaireTemplateName) {
		QuestionnaireTemplateName = questionnaireTemplateName;
	}
	public String getQuestionaireTemplateId() {
		return QuestionaireTemplateId;
	}
	public void setQuestionaireTemplateId(String questionaireTemplateId) {
		QuestionaireTemplateId = questionaireTemplateId;
	}
	public String getLastActivatedDateTime() {
		return LastActivatedDateTime;
	}
	public void setLastActivatedDateTime(String lastActivatedDateTime) {
		LastActivatedDateTime = lastActivatedDateTime;
	}
	public String getLastDeactivatedDateTime() {
		return LastDeactivatedDateTime;
	}
	public void setLastDeactivatedDateTime(String lastDeactivatedDateTime) {
		LastDeactivatedDateTime = lastDeactivatedDateTime;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public Boolean getResult() {
		return Result;
	}
	public void setResult(Boolean result) {
		Result = result;
	}
	public int getUserResponseId() {
		return UserResponseId;
	}
	public void setUserResponseId(int userResponseId) {
		UserResponseId = userResponseId;
	}
	public int getQuestionId() {
		return QuestionId;
	}
	public void setQuestionId(int questionId) {
		QuestionId = questionId;
	}
	public String getQuestionText() {
		return QuestionText;
	}
	public void setQuestionText(String questionText) {
		QuestionText = questionText;
	}
	public int getPosition() {
		return Position;
	}
	public void setPosition(int position) {
		Position = position;
	}
	public String getSubmittedDtUtc() {
		return SubmittedDtUtc;
	}
	public void setSubmittedDtUtc(String submittedDtUtc) {
		SubmittedDtUtc = submittedDtUtc;
	}
	public String getSubmittedDt() {
		return SubmittedDt;
	}
	public void setSubmittedDt(String submittedDt) {
		SubmittedDt = submittedDt;
	}
}
