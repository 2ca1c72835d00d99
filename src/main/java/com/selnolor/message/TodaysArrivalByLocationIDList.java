/*
 * Plain row bean for one arrival at a location, with guest, reservation, time and VIP values held
 * as strings and the location number as an int; each setter simply overwrites one field.
 */
package com.selnolor.message;

/**
 * Defines no equals or hashCode, so two rows count as equal only when they are the same object.
 */
public class TodaysArrivalByLocationIDList
{
    /**
     * Arrival and check-out times are kept as raw strings; nothing here parses them or checks
     * their format.
     */
    private String ArrivalTime;

    private String CheckOutTime;

    private String GuestId;

    private String GuestName;

    private String Location;

    /**
     * Stays 0 until setLocationId is called, while every String field starts as null.
     */
    private int LocationId;

    private String ReservationId;

    private String ReservationStatus;

    /**
     * Held as a string rather than a boolean, so it carries whatever value the sender supplies.
     */
    private String VIP;

    public int getLocationId() {
		return LocationId;
	}

	public void setArrivalTime(String ArrivalTime){
        this.ArrivalTime = ArrivalTime;
    }
    public String getArrivalTime(){
        return this.ArrivalTime;
    }
    public void setCheckOutTime(String CheckOutTime){
        this.CheckOutTime = CheckOutTime;
    }
    public String getCheckOutTime(){
        return this.CheckOutTime;
    }
    public void setGuestId(String GuestId){
        this.GuestId = GuestId;
    }
    public String getGuestId(){
        return this.GuestId;
    }
    public void setLocation(String Location){
        this.Location = Location;
    }
    public String getGuestName() {
		return GuestName;
	}

	public void setGuestName(String guestName) {
		GuestName = guestName;
	}

	public String getLocation(){
        return this.Location;
    }
    public void setLocationId(int LocationId){
        this.LocationId = LocationId;
    }
    public String getReservationId(){
        return this.ReservationId;
    }
    public void setReservationId(String ReservationId){
        this.ReservationId = ReservationId;
    }
    public String getReservationStatus(){
        return this.ReservationStatus;
    }
    public void setReservationStatus(String ReservationStatus){
        this.ReservationStatus = ReservationStatus;
    }
    public String getVIP(){
        return this.VIP;
    }
    public void setVIP(String VIP){
        this.VIP = VIP;
    }
}
