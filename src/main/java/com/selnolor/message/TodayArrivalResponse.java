/*
 * Response wrapper that pairs the inherited Result with an array of arrival rows, exposed through
 * getResponse and setResponse, plus a console dump of Task objects.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Response to get today's arrival by location
 *
 */
public class TodayArrivalResponse extends BaseResponse implements Serializable {

	/**
	 * Stored as given, and the getter hands back this same array, so a caller's later changes to
	 * it show here.
	 */
	private TodaysArrivalByLocationIDList[] TodaysArrivalByLocationIDList;

	public TodayArrivalResponse() {
		super();
	}
	
	public TodayArrivalResponse(Result result, TodaysArrivalByLocationIDList[] TodaysArrivalByLocationIDList) {
		super(result);
		this.TodaysArrivalByLocationIDList = TodaysArrivalByLocationIDList;
	}

	public TodaysArrivalByLocationIDList[] getResponse() {
		return this.TodaysArrivalByLocationIDList;
	}

	public void setResponse(TodaysArrivalByLocationIDList[] response) {
		this.TodaysArrivalByLocationIDList = response;
	}
	
	/**
	 * Writes four lines per task to standard output; a null array or a null element throws
	 * NullPointerException.
	 */
	public void printData(Task[] tasks) {
		for(Task task : tasks) {
			System.out.println("======== Guest Name :" + task.getGuestName());
			System.out.println("======== Arrival_GuestId :" + task.getArrival_GuestId());
			System.out.println("======== Arrival_ReservationId :" + task.getArrival_ReservationId());
			System.out.println("======== Guest Name :" + task.getResStatusCode());			
		}
	}

}
