/*
 * Carries one row of per-attendant counts and status as public fields, with a getter and setter
 * only for attendantName.
 */
package com.selnolor.appdata;

public class StaffListRowData {
	public String attendantName;
	public int  attendantId;
	public String currentRoom;
	public int finishedCount;
	public int pendingCount;
	public int inprogressCount;
	public String status;
	public int pausedCount;
	public int  inspectedCount;
	public int  dndCount;
	public int remainingTimeInSecs;
	public int inspectionFailedCount;
	public int inspectionProgressCount;
	/**
	 * This is a boxed Boolean, so it is null, not false, until set.
	 */
	public Boolean doNextJob;
	public String expectedShiftEndTime;
	public int taskSheetId;
	public String getAttendantName() {
		return attendantName;
	}
	public void setAttendantName(String attendantName) {
		this.attendantName = attendantName;
	}
}
