/*
 * Request for labels in one language: the base token and customer id plus LanguageID, with equals
 * and hashCode extended from the base class.
 */
package com.selnolor.message;

public class LabelsRequest extends BaseRequest implements java.io.Serializable {
    private int LanguageID;

    public LabelsRequest() {
    }

    public LabelsRequest(String token, int customerID, int languageID) {
        super(token, customerID);
        this.LanguageID = languageID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        this.LanguageID = languageID;
    }
	
	private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof LabelsRequest)) return false;
        LabelsRequest other = (LabelsRequest) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Equal only when the base class's equals accepts the same argument and the language ids
        // match; the base call runs while this instance's marker is set.
        _equals = super.equals(obj) &&
            LanguageID == other.getLanguageID();
        __equalsCalc = null;
        return _equals;
    }
	
	private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // The base hash plus the language id, with int overflow wrapping.
        int _hashCode = super.hashCode() +
			getLanguageID();
        __hashCodeCalc = false;
        return _hashCode;
    }
}
