/*
 * Request that adds a user number and a language number to BaseRequest's token and customer
 * number; equals and hashCode extend the inherited versions with both numbers under
 * recursion-guard flags.
 */
package com.selnolor.message;

import java.io.Serializable;

public class UserDetailsRequest extends BaseRequest implements Serializable {
	private int UserID;
	private int LanguageID;
	private Object __equalsCalc = null;
	private boolean __hashCodeCalc = false;

	public UserDetailsRequest() {
	}
	public UserDetailsRequest(String token, int customerID ,int userID, int languageID) {
		super(token,customerID);
		UserID = userID;
		LanguageID = languageID;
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
	/**
	 * Gets the LanguageID of User
	 * 
	 */
	public int getLanguageID() {
		return this.LanguageID;
	}
	/**
	 * Sets the LanguageID of User
	 * @param languageID
	 */
	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof UserDetailsRequest)) return false;
		UserDetailsRequest other = (UserDetailsRequest) obj;
		if (obj == null) return false;
		if (this == obj) return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Equality needs the inherited check to pass and equal UserID and LanguageID values.
		_equals = super.equals(obj) &&
				this.UserID == other.getUserID() && this.LanguageID==other.getLanguageID();
		__equalsCalc = null;
		return _equals;
	}

	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		int _hashCode = super.hashCode();
		// Example: an inherited hash of 100 with UserID 5 and LanguageID 2 gives 107; UserID 2
		// with LanguageID 5 gives the same, which equals still separates.
		_hashCode += getUserID()+getLanguageID();
		__hashCodeCalc = false;
		return _hashCode;
	}
}
