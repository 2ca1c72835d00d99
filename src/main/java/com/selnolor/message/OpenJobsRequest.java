/*
 * Public-field request carrying a token, customer id, user id and an action URL.
 */
package com.selnolor.message;

public class OpenJobsRequest {
	public String Token;
	public int CustomerID;
	public int UserID;
	public String MobileGatewayActionURL;
}
