/*
 * Public-field request holding a token, customer, task, user and language ids, a string action
 * time and an int action delay.
 */
package com.selnolor.message;

public class StartInspect {

	public String Token;
	public int CustomerID;
	public int TaskID;
	public int UserID;
	public int LanguageID;
	public String ActionTime;
	public int ActionDelayTime;
	
}
