/*
 * Request for section-supervisor mappings, carrying language and user ids next to BaseRequest's
 * token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SectionSupervisorMappingRequest extends BaseRequest implements Serializable{

	private int LanguageID;
	private int UserID;
	
	/**
	 * The no-argument constructor leaves both ids at 0 and relies on the setters.
	 */
	public SectionSupervisorMappingRequest(){
		
	}
	
	public SectionSupervisorMappingRequest(String token,int customerID,int languageID,int userID){
		super(token,customerID);
		LanguageID = languageID;
		UserID = userID;
	}
	
	public int getLanguageID() {
		return LanguageID;
	}
	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	
}
