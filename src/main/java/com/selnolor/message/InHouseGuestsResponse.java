/*
 * Response message pairing the inherited result with an array of InHouseGuestData.
 */
package com.selnolor.message;

import com.selnolor.data.InHouseGuestData;

import java.io.Serializable;

public class InHouseGuestsResponse extends BaseResponse implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * The field name differs from its accessors, getInHouseGuests and setInHouseGuests; it has
	 * package access, so classes in this package can also reach it directly.
	 */
	InHouseGuestData[] GreenReservationByCustomerIdList;

	public InHouseGuestsResponse()
	{
		super();
	}

	public InHouseGuestsResponse(Result resultBase, InHouseGuestData[] inHouseGuests)
	{
		super(resultBase);
		this.GreenReservationByCustomerIdList = inHouseGuests;
	}

	public InHouseGuestData[] getInHouseGuests()
	{
		return GreenReservationByCustomerIdList;
	}

	public void setInHouseGuests(InHouseGuestData[] inHouseGuests)
	{
		this.GreenReservationByCustomerIdList = inHouseGuests;
	}

}
