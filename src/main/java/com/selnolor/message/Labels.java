/*
 * Serializable text entry keyed by a code, with English and other-language strings, and with
 * equals and hashCode based on the values of all three fields. Both methods are synchronized on
 * the instance and use per-instance flags, so a re-entrant call returns early instead of
 * recursing.
 */
package com.selnolor.message;

public class Labels  implements java.io.Serializable {
    private java.lang.String Code;
    private java.lang.String EnglishText;
    private java.lang.String OtherText;

    public Labels() {
    }

    public Labels(String code, String englishText, String otherText) {
        this.Code = code;
        this.EnglishText = englishText;
        this.OtherText = otherText;
    }


    public java.lang.String getCode() {
        return Code;
    }


    public void setCode(java.lang.String Code) {
        this.Code = Code;
    }


    public java.lang.String getEnglishText() {
        return EnglishText;
    }


    public void setEnglishText(java.lang.String EnglishText) {
        this.EnglishText = EnglishText;
    }


    public java.lang.String getOtherText() {
        return OtherText;
    }


    public void setOtherText(java.lang.String OtherText) {
        this.OtherText = OtherText;
    }

    /**
     * Non-null only while equals runs; a nested call on this instance then answers by identity
     * with the object being compared.
     */
    private Object __equalsCalc = null;
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Labels)) return false;
        Labels other = (Labels) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Fields match when both are null or String equals succeeds, so any difference in case or
        // whitespace makes two labels unequal.
        _equals = true &&
            ((this.Code==null && other.getCode()==null) ||
             (this.Code!=null &&
              this.Code.equals(other.getCode()))) &&
            ((this.EnglishText==null && other.getEnglishText()==null) ||
             (this.EnglishText!=null &&
              this.EnglishText.equals(other.getEnglishText()))) &&
            ((this.OtherText==null && other.getOtherText()==null) ||
             (this.OtherText!=null &&
              this.OtherText.equals(other.getOtherText())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds each non-null field's String hash; Code "A" with the other two
        // fields null gives 1 + 65 = 66.
        int _hashCode = 1;
        if (getCode() != null) {
            _hashCode += getCode().hashCode();
        }
        if (getEnglishText() != null) {
            _hashCode += getEnglishText().hashCode();
        }
        if (getOtherText() != null) {
            _hashCode += getOtherText().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }


}
