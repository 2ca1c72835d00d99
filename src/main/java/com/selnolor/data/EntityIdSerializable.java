/*
 * Bundles task, guest and reservation ids with a task instruction, room notes, a selected type and
 * three counts into one Serializable object. Each field is read and written through a plain getter
 * and setter.
 */
package com.selnolor.data;

import java.io.Serializable;

public class EntityIdSerializable implements Serializable{
	

	private String TaskId;
	private String GuestId;
	private String ReservationId;
	private String taskInstruction;
	private String RoomNotes;
	/**
	 * selectedType is a bare int that nothing here checks, so any int is accepted.
	 */
	private int selectedType;
	private int taskCount;
	private int reservationCount;
	private int profileCount;
	
	/**
	 * Leaves every field at its default, null for Strings and zero for counts, for code that fills
	 * it through setters.
	 */
	public EntityIdSerializable(){
		
	}
	
	/**
	 * Fills seven fields from its arguments. reservationCount and profileCount stay 0 until their
	 * setters run, so a caller that needs them must set them separately.
	 */
	public EntityIdSerializable(String taskId, String guestId,
			String reservationId, String taskInstruction, String roomNotes,
			int selectedType, int taskCount) {
		super();
		TaskId = taskId;
		GuestId = guestId;
		ReservationId = reservationId;
		this.taskInstruction = taskInstruction;
		RoomNotes = roomNotes;
		this.selectedType = selectedType;
		this.taskCount = taskCount;
	}

	public String getTaskId() {
		return TaskId;
	}

	public void setTaskId(String taskId) {
		TaskId = taskId;
	}

	public String getGuestId() {
		return GuestId;
	}

	public void setGuestId(String guestId) {
		GuestId = guestId;
	}

	public String getReservationId() {
		return ReservationId;
	}

	public void setReservationId(String reservationId) {
		ReservationId = reservationId;
	}

	public String getTaskInstruction() {
		return taskInstruction;
	}

	public void setTaskInstruction(String taskInstruction) {
		this.taskInstruction = taskInstruction;
	}

	public String getRoomNotes() {
		return RoomNotes;
	}

	public void setRoomNotes(String roomNotes) {
		RoomNotes = roomNotes;
	}

	public int getSelectedType() {
		return selectedType;
	}

	public void setSelectedType(int selectedType) {
		this.selectedType = selectedType;
	}

	public int getTaskCount() {
		return taskCount;
	}

	public void setTaskCount(int taskCount) {
		this.taskCount = taskCount;
	}

	public int getReservationCount() {
		return reservationCount;
	}

	public void setReservationCount(int reservationCount) {
		this.reservationCount = reservationCount;
	}

	public int getProfileCount() {
		return profileCount;
	}

	public void setProfileCount(int profileCount) {
		this.profileCount = profileCount;
	}

	
}
