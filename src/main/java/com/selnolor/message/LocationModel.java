/*
 * Plain bean for a location: an int id that defaults to 0 and two name strings, one per language
 * column, both null until set. It has only the implicit constructor and does not implement
 * Serializable.
 */
package com.selnolor.message;

public class LocationModel {
    private int LocationID;
    private java.lang.String LocationNameENG;
    private java.lang.String LocationNameLANG2;

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public java.lang.String getLocationNameENG() {
        return LocationNameENG;
    }

    public void setLocationNameENG(java.lang.String locationNameENG) {
        LocationNameENG = locationNameENG;
    }

    public java.lang.String getLocationNameLANG2() {
        return LocationNameLANG2;
    }

    public void setLocationNameLANG2(java.lang.String locationNameLANG2) {
        LocationNameLANG2 = locationNameLANG2;
    }
}
