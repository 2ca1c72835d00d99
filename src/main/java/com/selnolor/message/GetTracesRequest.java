/*
 * Request message holding reservation ids, start date and end date as plain strings, set only
 * through setters here, plus the customer id inherited from BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetTracesRequest extends BaseRequest implements Serializable {
	private String ReservationIds;
	private String EndDate;
	private String StartDate;
 
	/**
	 * Delegates unchanged to BaseRequest.setCustomerID.
	 */
	@Override
	public void setCustomerID(int customerID) {
		super.setCustomerID(customerID);
	}

	public void setEndDate(String endDate) {
		this.EndDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.StartDate = startDate;
	}

	public void setReservationIds(String reservationIds) {
		this.ReservationIds = reservationIds;
	}

}
