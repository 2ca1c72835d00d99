/*
 * Holds a room's task id, number, type, let type, instructions and an array of TracesData, with a
 * plain getter and setter for each.
 */
package com.selnolor.data;

public class RoomInfo {
	/**
	 * taskID is an int that stays 0 until set.
	 */
	private int taskID;
	public int getTaskID() {
		return taskID;
	}

	public void setTaskID(int taskID) {
		this.taskID = taskID;
	}

	private String roomNo;
	private String roomType;
	private String letType;
	private String instructions;
	private TracesData[] tracesDatas;

	public String getRoomNo() {
		return roomNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	public String getRoomType() {
		return roomType;
	}

	public void setRoomType(String roomType) {
		this.roomType = roomType;
	}

	public String getLetType() {
		return letType;
	}

	public void setLetType(String letType) {
		this.letType = letType;
	}

	public String getInstructions() {
		return instructions;
	}

	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}

	public TracesData[] getTracesDatas() {
		return tracesDatas;
	}

	/**
	 * The array is stored and returned by reference, so elements changed through the getter alter
	 * this object's data.
	 */
	public void setTracesDatas(TracesData[] tracesDatas) {
		this.tracesDatas = tracesDatas;
	}

}
