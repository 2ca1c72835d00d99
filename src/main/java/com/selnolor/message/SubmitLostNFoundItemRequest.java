/*
 * Request submitting an array of LostNFoundItemList entries for one location and reporter, sent
 * with BaseRequest's token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SubmitLostNFoundItemRequest extends BaseRequest implements Serializable{

	/**
	 * The field has the same name as its type, and the constructor parameter does too, so inside
	 * the constructor the name refers to the parameter.
	 */
	private LostNFoundItemList[] LostNFoundItemList;
	private int LocationId;
	private int ReportedById;
	
	public SubmitLostNFoundItemRequest(){
		
	}
	
	/**
	 * Every value is stored through the setters, so logic later added to a setter also runs on
	 * construction.
	 */
	public SubmitLostNFoundItemRequest(String token,int customerID,LostNFoundItemList[] LostNFoundItemList,int locationId,int reportedById){
		super(token,customerID);
		setLostNFoundItemList(LostNFoundItemList);
		setLocationId(locationId);
		setReportedById(reportedById);
	}

	public LostNFoundItemList[] getLostNFoundItemList() {
		return LostNFoundItemList;
	}

	public void setLostNFoundItemList(LostNFoundItemList[] lostNFoundItemList) {
		LostNFoundItemList = lostNFoundItemList;
	}

	public int getLocationId() {
		return LocationId;
	}

	public void setLocationId(int locationId) {
		LocationId = locationId;
	}

	public int getReportedById() {
		return ReportedById;
	}

	public void setReportedById(int reportedById) {
		ReportedById = reportedById;
	}
	
	
}
