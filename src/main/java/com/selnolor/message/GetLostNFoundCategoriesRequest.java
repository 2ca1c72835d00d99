/*
 * Request that adds a date range and a language id to BaseRequest; both dates are kept as strings
 * exactly as they are passed in.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLostNFoundCategoriesRequest extends BaseRequest implements Serializable {

	private String FromDate;
	private int LanguageId;
	private String ToDate;

	public GetLostNFoundCategoriesRequest(){}
	
	/**
	 * Hands the token and property id to the BaseRequest constructor, then fills the other three
	 * fields through their setters. The arguments arrive as fromDate, toDate, languageId, which is
	 * not the order of the fields.
	 */
	public GetLostNFoundCategoriesRequest(String token, int propertyId, String fromDate, String toDate, int languageId){
		super(token, propertyId);
		this.setFromDate(fromDate);
		this.setLanguageId(languageId);
		this.setToDate(toDate);
	}
	
	public String getFromDate() {
		return FromDate;
	}

	public void setFromDate(String fromDate) {
		FromDate = fromDate;
	}

	public int getLanguageId() {
		return LanguageId;
	}

	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}

	public String getToDate() {
		return ToDate;
	}

	public void setToDate(String toDate) {
		ToDate = toDate;
	}
}
