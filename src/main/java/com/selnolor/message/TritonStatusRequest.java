/*
 * Request that adds a language number to BaseRequest's token and customer number; equals and
 * hashCode extend the inherited versions with that number, guarded by the same __equalsCalc and
 * __hashCodeCalc flags.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Request for the status summary of the resort.
 *
 */
public class TritonStatusRequest extends BaseRequest implements Serializable {
	private int LanguageID;
	private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
    public TritonStatusRequest() {
	}
	public TritonStatusRequest(String token, int customerID, int languageID) {
		super(token,customerID);
		LanguageID = languageID;
	}
	public int getLanguageID() {
		return LanguageID;
	}
	public void setLanguageID(int languageID) {
		LanguageID = languageID;
	}
	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TritonStatusRequest)) return false;
        TritonStatusRequest other = (TritonStatusRequest) obj;
      if (obj == null) return false;
      if (this == obj) return true;
      if (__equalsCalc != null) {
          return (__equalsCalc == obj);
      }
      __equalsCalc = obj;
      boolean _equals;
      // Equality needs both the inherited check and an equal LanguageID; the inherited result is
      // taken as BaseRequest computes it.
      _equals = super.equals(obj) &&
          this.LanguageID == other.getLanguageID();
      __equalsCalc = null;
      return _equals;
  }

  public synchronized int hashCode() {
      if (__hashCodeCalc) {
          return 0;
      }
      __hashCodeCalc = true;
      // Example: an inherited hash of 100 and LanguageID 2 give 102; the addition wraps on int
      // overflow.
      int _hashCode = super.hashCode();
      _hashCode += getLanguageID();
      __hashCodeCalc = false;
      return _hashCode;
  }
}
