/*
 * Holds one departed guest record. All eleven fields are Strings, including the times and the ids,
 * so any parsing or number conversion happens in the calling code. Each getter returns exactly
 * what its setter stored, or null until it has been set. Implementing Serializable lets a record
 * be put in a Bundle or an Intent extra.
 */
package com.selnolor.data;

import java.io.Serializable;

/**
 * A departed guest: element of DepartedGuestResponse and a row of table DepartedGuests.
 */
public class DepartedGuestData implements Serializable {

    /**
     * Arrival and departure times are kept as plain text, and nothing here parses or checks them.
     */
    private String ArrivalTime;
    private String DepartureTime;
    /**
     * The ids are strings, so compare them with equals rather than ==.
     */
    private String GuestId;
    private String GuestName;
    private String LocationId;
    /**
     * LocationId and Location are set independently, and changing one does not update the other.
     */
    private String Location;
    private String ModifiedTime;
    private String RecordId;
    private String ReservationId;
    /**
     * Staff and StaffId are stored separately, and nothing checks that the name and the id belong
     * together.
     */
    private String Staff;
    private String StaffId;

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getDepartureTime() {
        return DepartureTime;
    }

    public void setDepartureTime(String departureTime) {
        DepartureTime = departureTime;
    }

    public String getGuestId() {
        return GuestId;
    }

    public void setGuestId(String guestId) {
        GuestId = guestId;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getModifiedTime() {
        return ModifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        ModifiedTime = modifiedTime;
    }

    public String getRecordId() {
        return RecordId;
    }

    public void setRecordId(String recordId) {
        RecordId = recordId;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String reservationId) {
        ReservationId = reservationId;
    }

    public String getStaff() {
        return Staff;
    }

    public void setStaff(String staff) {
        Staff = staff;
    }

    public String getStaffId() {
        return StaffId;
    }

    public void setStaffId(String staffId) {
        StaffId = staffId;
    }
}
