/*
 * Serializable pair of a right text and a right code, where equals compares both strings
 * null-safely and hashCode sums their hashes from 1, with synchronized flag guards against
 * re-entrant calls.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Right Code and Right Text for user
 *
 */
public class UserRights implements Serializable {

	private String RightText;
	private String RightCode;
	private Object __equalsCalc = null;
	private boolean __hashCodeCalc = false;

	public UserRights() {
		super();
	}

	public UserRights(String rightText,String rightCode) {
		super();
		this.RightText = rightText;
		this.RightCode = rightCode;
	}
	public String getRightText() {
		return RightText;
	}
	public void setRightText(String rightText) {
		RightText = rightText;
	}
	public String getRightCode() {
		return RightCode;
	}
	public void setRightCode(String rightCode) {
		RightCode = rightCode;
	}
	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof UserRights)) return false;
		UserRights other = (UserRights) obj;
		if (obj == null) return false;
		if (this == obj) return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Objects match only when each string is null on both sides or equal; a null code here
		// against a set code there is a mismatch.
		_equals = true && 
				((this.RightText==null && other.getRightText()==null) || 
						(this.RightText!=null &&
								this.RightText.equals(other.getRightText()))) &&
								((this.RightCode==null && other.getRightCode()==null) || 
										(this.RightCode!=null &&
												this.RightCode.equals(other.getRightCode())));
		__equalsCalc = null;
		return _equals;
	}

	public synchronized int hashCode() {
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: RightText "A" and RightCode "B" give 1 + 65 + 66 = 132; swapping text and code
		// gives the same hash, though equals tells them apart.
		int _hashCode = 1;
		if (getRightText() != null) {
			_hashCode += getRightText().hashCode();
		}
		if (getRightCode() != null) {
			_hashCode += getRightCode().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
