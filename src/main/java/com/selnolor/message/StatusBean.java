/*
 * Plain bean holding a status id, type and text, together with short and long descriptions in a
 * second language, all as strings.
 */
package com.selnolor.message;

/**
 * It does not implement Serializable, unlike many neighbouring beans, and its id is a String
 * rather than a number.
 */
public class StatusBean {
	private String	StatusID;
	private String	StatusType;
	private String	StatusText;
	private String	ShortDescLANG2;
	private String	LongDescLANG2 ;
	
	public String getStatusID() {
		return StatusID;
	}
	public void setStatusID(String statusID) {
		StatusID = statusID;
	}
	public String getStatusType() {
		return StatusType;
	}
	public void setStatusType(String statusType) {
		StatusType = statusType;
	}
	public String getStatusText() {
		return StatusText;
	}
	public void setStatusText(String statusText) {
		StatusText = statusText;
	}
	public String getShortDescLANG2() {
		return ShortDescLANG2;
	}
	public void setShortDescLANG2(String shortDescLANG2) {
		ShortDescLANG2 = shortDescLANG2;
	}
	public String getLongDescLANG2() {
		return LongDescLANG2;
	}
	public void setLongDescLANG2(String longDescLANG2) {
		LongDescLANG2 = longDescLANG2;
	}
	
}
