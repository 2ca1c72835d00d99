/*
 * Serializable request message carrying user, location, guest, reservation and action-delay values
 * on top of the token and customer id kept by BaseRequest. Build it empty and fill it with
 * setters, or pass everything to the full constructor.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GreenRequest extends BaseRequest implements Serializable
{

	private int UserId;
	private int LocationId;
	private String GuestId;

	private String ReservationId;
	private int ActionDelayTime;

	public GreenRequest()
	{
		super();
	}

	/**
	 * Token and customer id go to BaseRequest and the rest are stored in fields. locationId and
	 * actionDelayTime are Integer but land in int fields, so passing null for either throws
	 * NullPointerException on unboxing.
	 */
	public GreenRequest(String token, int customerId, int userID, int hoteId,
			Integer locationId, String guestId, String reservationId,
			Integer actionDelayTime)
	{
		super(token, customerId);
		this.UserId = userID;
		this.LocationId = locationId;
		this.GuestId = guestId;
		this.ReservationId = reservationId;
		this.ActionDelayTime = actionDelayTime;
	}

	public int getUserID()
	{
		return UserId;
	}

	public void setUserID(int userID)
	{
		this.UserId = userID;
	}

	public int getLocationId()
	{
		return LocationId;
	}

	public void setLocationId(int locationId)
	{
		this.LocationId = locationId;
	}

	public String getGuestId()
	{
		return GuestId;
	}

	public void setGuestId(String guestId)
	{
		this.GuestId = guestId;
	}

	public String getReservationId()
	{
		return ReservationId;
	}

	public void setReservationId(String reservationId)
	{
		this.ReservationId = reservationId;
	}

	public int getActionDelayTime()
	{
		return ActionDelayTime;
	}

	public void setActionDelayTime(int actionDelayTime)
	{
		this.ActionDelayTime = actionDelayTime;
	}
}
