/*
 * Serializable bean of three strings (description code, location code and remarks) with only the
 * implicit no-arg constructor, so every field starts null until its setter is called.
 */
package com.selnolor.message;

public class KSVCall implements java.io.Serializable {

    private java.lang.String DescriptionCode;
    private java.lang.String LocationCode;
    private java.lang.String Remarks;

    public String getDescriptionCode() {
        return DescriptionCode;
    }

    public void setDescriptionCode(String descriptionCode) {
        this.DescriptionCode = descriptionCode;
    }

    public String getLocationCode() {
        return LocationCode;
    }

    public void setLocationCode(String locationCode) {
        this.LocationCode = locationCode;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        this.Remarks = remarks;
    }

}
