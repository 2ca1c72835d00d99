/*
 * Asks for task types in a given language, adding a language id to the app token and customer id
 * held by BaseRequest. Equality and hashing extend the inherited ones with that id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskTypeRequest extends BaseRequest implements Serializable {
    /**
     * A plain int, so an unset value is 0, and equality compares it with ==.
     */
    private int LanguageID;

    public TaskTypeRequest() {
    }

    public TaskTypeRequest(
           String AppToken,
           int CustomerId,
           int LanguageID) {
        super(
            AppToken,
            CustomerId);
        this.LanguageID = LanguageID;
    }


    /**
     * Gets the LanguageID value for this TaskTypeRequest.
     * 
     * @return LanguageID
     */
    public int getLanguageID() {
        return LanguageID;
    }


    /**
     * Sets the LanguageID value for this TaskTypeRequest.
     * 
     * @param LanguageID
     */
    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }

    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        // Null and other types give false. __equalsCalc makes a nested call on this instance
        // answer true only for the argument already being compared.
        if (!(obj instanceof TaskTypeRequest)) return false;
        TaskTypeRequest other = (TaskTypeRequest) obj;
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

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Superclass hash plus the language id, so a superclass hash of 40 with language id 2
        // gives 42; a nested call returns 0.
        int _hashCode = super.hashCode();
        _hashCode += getLanguageID();
        __hashCodeCalc = false;
        return _hashCode;
    }
}
