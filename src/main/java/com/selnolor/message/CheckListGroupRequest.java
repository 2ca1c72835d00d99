/*
 * Request that carries the inherited token and customer ID plus a LanguageID. Its equals and
 * hashCode are synchronized, guarded against re-entry, and built on the superclass versions.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * @code CheckListGroupRequest is a data object for
 *       keeping data into this object
 */
public class CheckListGroupRequest extends BaseRequest implements Serializable {
    /**
     * Non-null only during equals, holding the object under comparison so a nested call can answer
     * by identity.
     */
    private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
    
    private int LanguageID;
    
    /**
     * Constructor
     * @code CheckListGroupRequest() is a constructor
     * used in serialization
     */
    public CheckListGroupRequest() {
    }
    
    public CheckListGroupRequest(String Token, int CustomerID, int LanguageID) {
        super(Token, CustomerID);
        this.LanguageID = LanguageID;
    }
    
    public int getLanguageID() {
        return LanguageID;
    }
    
    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }

    /**
     * Equal only when super.equals holds and LanguageID matches. Because && short-circuits, the
     * LanguageID test is skipped once super.equals fails.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof CheckListGroupRequest)) return false;
        CheckListGroupRequest other = (CheckListGroupRequest)obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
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
        // Adds LanguageID straight onto the superclass hash. For example, a superclass hash of 100
        // with LanguageID 2 gives 102, and an int overflow simply wraps around.
        int _hashCode = super.hashCode();
        _hashCode += getLanguageID();
        __hashCodeCalc = false;
        return _hashCode;
    }
}
