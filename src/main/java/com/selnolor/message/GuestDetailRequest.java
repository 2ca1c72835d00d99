/*
 * Request message naming a guest by string id, with an optional reservation id and language id, on
 * top of BaseRequest's token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GuestDetailRequest extends BaseRequest implements Serializable {

	private int LanguageID;
	private String GuestID;
	private String ReservationID;

	public GuestDetailRequest() {
		super();
	}

	/**
	 * Sets only the guest id; ReservationID stays null and LanguageID stays 0 until their setters
	 * are called.
	 */
	public GuestDetailRequest(String token, int customerId, String guestID) {
		super(token, customerId);
		this.GuestID = guestID;
	}

	public String getGuestID() {
		return GuestID;
	}

	public void setGuestID(String guestID) {
		GuestID = guestID;
	}

	public String getReservationID() {
		return ReservationID;
	}

	public void setReservationID(String reservationID) {
		ReservationID = reservationID;
	}

	public int getLanguageID() {
		return LanguageID;
	}

	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
}
