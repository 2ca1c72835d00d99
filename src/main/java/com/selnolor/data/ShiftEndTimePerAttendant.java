/*
 * Pairs a user id with a shift end time held as a whole number of minutes, for example 90 for an
 * hour and a half.
 */
package com.selnolor.data;

public class ShiftEndTimePerAttendant {
	private int ShiftEndTimeInMinutes;
	private int UserId;

	public int getShiftEndTimeInMinutes() {
		return ShiftEndTimeInMinutes;
	}

	public void setShiftEndTimeInMinutes(int shiftEndTimeInMinutes) {
		this.ShiftEndTimeInMinutes = shiftEndTimeInMinutes;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		this.UserId = userId;
	}

}
