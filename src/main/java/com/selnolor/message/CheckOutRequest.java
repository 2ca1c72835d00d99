/*
 * A request message adding guest, location, reservation and task identifiers as Strings, plus a
 * staff id as an int, to what BaseRequest holds, with plain accessors and no validation.
 */
package com.selnolor.message;

public class CheckOutRequest extends com.selnolor.message.BaseRequest {
	
	/**
	 * A fixed serialVersionUID keeps the stream version stable when members change.
	 */
	private static final long serialVersionUID = 1L;
    private String GuestId;

    private String LocationId;

    private String ReservationId;

    /**
     * A primitive int, so it is 0 until set and cannot be null, unlike the String fields.
     */
    private int StaffId;

    private String TaskId;

    public String getGuestId() {
        return this.GuestId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public String getLocationId() {
        return this.LocationId;
    }

    public void setLocationId(String LocationId) {
        this.LocationId = LocationId;
    }

    public String getReservationId() {
        return this.ReservationId;
    }

    public void setReservationId(String ReservationId) {
        this.ReservationId = ReservationId;
    }

    public int getStaffId() {
        return this.StaffId;
    }

    public void setStaffId(int StaffId) {
        this.StaffId = StaffId;
    }

    public String getTaskId() {
        return this.TaskId;
    }

    public void setTaskId(String TaskId) {
        this.TaskId = TaskId;
    }
}
