/*
 * Carries one attendant's task sheet row as public fields: counts by state, remaining time, and
 * the sheet's id and name.
 */
package com.selnolor.data;

public class MultiTaskSheetRowData {
	public int attendantId;
	public String attendantName;
	public String currentRoom;
	public int doNextJob;
	public int finishedByMe;
	public int finishedCount;
	public int pendingCount;
	public int inprogressCount;
	public int pausedByMe;
	public int pausedCount;
	public int  inspectedCount;
	public int  dndCount;
	public int  progressByMe;
	public int  noServiceCount; 
	/**
	 * Measured in seconds, so 5400 is an hour and a half.
	 */
	public int remainingTimeInSecs;
	public int inspectionFailedCount;
	public int inspectionProgressCount;
	public boolean isDynamic;
	public String taskSheetId;
	public String taskSheetName;
}
