/*
 * Request message with no fields beyond BaseRequest's token and customer id, which its constructor
 * forwards.
 */
package com.selnolor.message;

import java.io.Serializable;

public class InHouseGuestsRequest extends BaseRequest implements Serializable
{

	private static final long serialVersionUID = 1L;

	public InHouseGuestsRequest()
	{
		super();
	}

	public InHouseGuestsRequest(String token, int customerId)
	{
		super(token, customerId);
	}
}
