/*
 * Save request pairing one user id with an array of ClsSection entries, sent with BaseRequest's
 * token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SectionSupervisorMappingSaveRequest extends BaseRequest implements Serializable{

	private int UserID;
	/**
	 * SectionIds holds ClsSection objects rather than bare ids, and the array is stored exactly as
	 * passed.
	 */
	private ClsSection[] SectionIds;
	
	public SectionSupervisorMappingSaveRequest(){
		
	}
	
	public SectionSupervisorMappingSaveRequest(String token,int customerID,int userID,ClsSection[] sectionIds){
		super(token,customerID);
		UserID = userID;
		SectionIds = sectionIds;
	}
	
	public int getUserID() {
		return UserID;
	}
	public void setUserID(int userID) {
		UserID = userID;
	}
	public ClsSection[] getSectionIds() {
		return SectionIds;
	}
	public void setSectionIds(ClsSection[] sectionIds) {
		SectionIds = sectionIds;
	}
	
}
