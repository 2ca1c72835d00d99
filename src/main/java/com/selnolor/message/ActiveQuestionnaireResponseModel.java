/*
 * Pairs one StaffQuestionaireTemplate with its list of StaffHealthQuestion entries; both start
 * null, and getQuestions returns the stored list itself, so changes to it show through.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

public class ActiveQuestionnaireResponseModel implements Serializable {
	
	private StaffQuestionaireTemplate StaffQuestionaireTemplate;

	private List<StaffHealthQuestion> Questions;

	public StaffQuestionaireTemplate getStaffQuestionaireTemplate() {
		return StaffQuestionaireTemplate;
	}

	public void setStaffQuestionaireTemplate(
			StaffQuestionaireTemplate staffQuestionaireTemplate) {
		StaffQuestionaireTemplate = staffQuestionaireTemplate;
	}

	public List<StaffHealthQuestion> getQuestions() {
		return Questions;
	}

	public void setQuestions(List<StaffHealthQuestion> questions) {
		Questions = questions;
	}

}
