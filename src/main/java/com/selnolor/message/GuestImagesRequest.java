/*
 * Standalone holder, not a BaseRequest, with public customer id, user id, token and int guest id
 * fields.
 */
package com.selnolor.message;

public class GuestImagesRequest {

	public int CustomerID;
	public int UserID;
	public String Token;
	public int GuestID;

}
