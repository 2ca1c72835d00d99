/*
 * Serializable holder for a reason id with an English text and a second text, filled either by
 * setters or by the three-argument constructor.
 */
package com.selnolor.message;

import java.io.Serializable;

public class OOO_OOS_Reason implements Serializable {
	private Integer ReasonId;
	private String EnglishText;
	private String OtherText;

	public OOO_OOS_Reason() {
	}

	/**
	 * The int reasonId is autoboxed into the Integer field, so this path never stores null, while
	 * the no-argument constructor leaves the id null.
	 */
	public OOO_OOS_Reason(int reasonId, String englishText, String otherText) {
		setEnglishText(englishText);
		setReasonId(reasonId);
		setOtherText(otherText);
	}

	public Integer getReasonId() {
		return ReasonId;
	}

	public void setReasonId(Integer reasonId) {
		ReasonId = reasonId;
	}

	public String getEnglishText() {
		return EnglishText;
	}

	public void setEnglishText(String englishText) {
		EnglishText = englishText;
	}

	public String getOtherText() {
		return OtherText;
	}

	public void setOtherText(String otherText) {
		OtherText = otherText;
	}
}
