/*
 * Request that adds a user number to BaseRequest's token and customer number; equals and hashCode
 * extend the inherited versions with that number behind recursion-guard flags.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Request to get user rights
 *
 */
public class UserRightRequest extends BaseRequest implements Serializable {
	private int UserID;
	private Object __equalsCalc = null;
	private boolean __hashCodeCalc = false;

	public UserRightRequest() {
	}
	public UserRightRequest(String token, int customerID ,int userID) {
		super(token,customerID);
		UserID = userID;
	}
	/**
	 * Gets the UserID of User
	 * 
	 */
	public int getUserID() {
		return this.UserID;
	}
	/**
	 * Sets the UserID of User
	 * @param userID
	 */
	public void setUserID(int userID) {
		UserID = userID;
	}
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof UserRightRequest)) return false;
		UserRightRequest other = (UserRightRequest) obj;
		if (obj == null) return false;
		if (this == obj) return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Equality needs the inherited check to pass and the same UserID.
		_equals = super.equals(obj) &&
				this.UserID == other.getUserID();
		__equalsCalc = null;
		return _equals;
	}

	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: an inherited hash of 100 and UserID 42 give 142; the int addition wraps on
		// overflow.
		int _hashCode = super.hashCode();
		_hashCode += getUserID();
		__hashCodeCalc = false;
		return _hashCode;
	}
}
