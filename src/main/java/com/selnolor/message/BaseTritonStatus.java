/*
 * Holds one status record exchanged with the Triton web service: a status text plus short and long
 * descriptions in English and in a second language, each with a getter and setter. Equality and
 * hashing cover all five strings and treat two nulls as a match. Both methods are synchronized and
 * use instance flags to stop re-entry on the same object. equals records the object being compared
 * in __equalsCalc, and hashCode marks itself busy in __hashCodeCalc, so a nested call returns
 * early instead of recursing.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * The supporting class which is used between the Triton WS and Client
 */
public class BaseTritonStatus implements Serializable {
    /**
     * Non-null only while equals is running. During that time a nested call with the same object
     * answers true by identity, and a call with any other object answers false.
     */
    private Object __equalsCalc = null;
    /**
     * True only while hashCode is running, so a nested call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;
    private String StatusText;
    private String ShortDescENG;
    private String ShortDescLANG2;
    private String LongDescENG;
    private String LongDescLANG2;

    public BaseTritonStatus() {
    }

    public BaseTritonStatus(String StatusText, String ShortDescENG,
                            String ShortDescLANG2, String LongDescENG,
                            String LongDescLANG2) {
        this.StatusText = StatusText;
        this.ShortDescENG = ShortDescENG;
        this.ShortDescLANG2 = ShortDescLANG2;
        this.LongDescENG = LongDescENG;
        this.LongDescLANG2 = LongDescLANG2;
    }

    public String getStatusText() {
        return StatusText;
    }

    public void setStatusText(String StatusText) {
        this.StatusText = StatusText;
    }

    public String getShortDescENG() {
        return ShortDescENG;
    }

    public void setShortDescENG(String ShortDescENG) {
        this.ShortDescENG = ShortDescENG;
    }

    public String getShortDescLANG2() {
        return ShortDescLANG2;
    }

    public void setShortDescLANG2(String ShortDescLANG2) {
        this.ShortDescLANG2 = ShortDescLANG2;
    }

    public String getLongDescENG() {
        return LongDescENG;
    }

    public void setLongDescENG(String LongDescENG) {
        this.LongDescENG = LongDescENG;
    }

    public String getLongDescLANG2() {
        return LongDescLANG2;
    }

    public void setLongDescLANG2(String LongDescLANG2) {
        this.LongDescLANG2 = LongDescLANG2;
    }

    /**
     * Returns false for null or for any object that is not a BaseTritonStatus, and true for the
     * same instance. Otherwise it compares the five strings field by field.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof BaseTritonStatus))
            return false;
        BaseTritonStatus other = (BaseTritonStatus) obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        if (__equalsCalc != null)
            return (__equalsCalc == obj);
        // Recording obj before the comparison means a nested equals on the same pair returns true
        // instead of looping. It is cleared afterwards so that later calls compare again.
        __equalsCalc = obj;

        // Each clause matches when both sides are null or when String.equals holds. For example,
        // StatusText null on one side and an empty string on the other gives false.
        boolean _equals = true && ((this.StatusText == null &&
                                    other.getStatusText() == null) ||
                                   (this.StatusText != null &&
                                    this.StatusText.equals(other.getStatusText()))) &&
                ((this.ShortDescENG == null &&
                  other.getShortDescENG() == null) ||
                 (this.ShortDescENG != null &&
                  this.ShortDescENG.equals(other.getShortDescENG()))) &&
                ((this.ShortDescLANG2 == null &&
                  other.getShortDescLANG2() == null) ||
                 (this.ShortDescLANG2 != null &&
                  this.ShortDescLANG2.equals(other.getShortDescLANG2()))) &&
                ((this.LongDescENG == null &&
                  other.getLongDescENG() == null) ||
                 (this.LongDescENG != null &&
                  this.LongDescENG.equals(other.getLongDescENG()))) &&
                ((this.LongDescLANG2 == null &&
                  other.getLongDescLANG2() == null) ||
                 (this.LongDescLANG2 != null &&
                  this.LongDescLANG2.equals(other.getLongDescLANG2())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Starts at 1 and adds the hash of each non-null field, so an object with all five fields null
     * hashes to 1. Addition ignores order, so swapping two field values keeps the hash, while
     * equals still tells the objects apart.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc)
            return 0;
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getStatusText() != null)
            _hashCode += getStatusText().hashCode();
        if (getShortDescENG() != null)
            _hashCode += getShortDescENG().hashCode();
        if (getShortDescLANG2() != null)
            _hashCode += getShortDescLANG2().hashCode();
        if (getLongDescENG() != null)
            _hashCode += getLongDescENG().hashCode();
        if (getLongDescLANG2() != null)
            _hashCode += getLongDescLANG2().hashCode();
        // Reset here so the next call computes the hash again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
