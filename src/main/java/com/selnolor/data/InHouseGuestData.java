/*
 * Holds one in-house guest. All twelve fields are Strings, including the dates, the guest count
 * and the flag, so conversions are left to callers. Each getter returns what its setter stored, or
 * null if it was never set. Implementing Serializable lets a guest be passed in a Bundle.
 */
package com.selnolor.data;

import java.io.Serializable;

/**
 * A guest in house: element of InHouseGuestsResponse and a row of table InHouseGuests.
 */
public class InHouseGuestData implements Serializable {

    private String ArrivalDate;
    private String DepartureDate;
    /**
     * GreenReservationId is kept apart from ReservationId, and nothing in this class links the
     * two.
     */
    private String GreenReservationId;
    private String GuestId;
    private String GuestName;
    /**
     * This flag is text rather than a boolean, so callers must compare its value themselves, and
     * null means it was never set.
     */
    private String IsGreenOptedIn;
    private String LocationId;
    private String LocationName;
    /**
     * PAX is a count held as a string, so Integer.parseInt on it throws NumberFormatException when
     * the value is empty or not numeric.
     */
    private String PAX;
    private String ResStatus;
    private String ReservationId;
    private String RoomType;

    public String getArrivalDate() {
        return ArrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        ArrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return DepartureDate;
    }

    public void setDepartureDate(String departureDate) {
        DepartureDate = departureDate;
    }

    public String getGreenReservationId() {
        return GreenReservationId;
    }

    public void setGreenReservationId(String greenReservationId) {
        GreenReservationId = greenReservationId;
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

    public String getIsGreenOptedIn() {
        return IsGreenOptedIn;
    }

    public void setIsGreenOptedIn(String isGreenOptedIn) {
        IsGreenOptedIn = isGreenOptedIn;
    }

    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public String getPAX() {
        return PAX;
    }

    public void setPAX(String pax) {
        PAX = pax;
    }

    public String getResStatus() {
        return ResStatus;
    }

    public void setResStatus(String resStatus) {
        ResStatus = resStatus;
    }

    public String getReservationId() {
        return ReservationId;
    }

    public void setReservationId(String reservationId) {
        ReservationId = reservationId;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }
}
