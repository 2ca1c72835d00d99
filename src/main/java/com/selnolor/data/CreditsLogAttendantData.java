/*
 * Holds one credit log entry: who received and who gave the credit, the task, room and location
 * involved, and the credit type and amount. Every id is kept as a String. The getters and setters
 * only read and write the matching field. Serializable lets an entry be written out whole.
 */
package com.selnolor.data;

import java.io.Serializable;

public class CreditsLogAttendantData implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized entries readable after recompiling, as long as the
	 * fields stay compatible. Renaming fields or changing their types still breaks reading older
	 * data.
	 */
	private static final long serialVersionUID = 1L;
	private String Attendant;
	private String AttendantId;
	private String AdditionalTask;
	/**
	 * Credits is the numeric amount, while CreditsToDisplay is a separate String that nothing here
	 * derives from it. The two must be set together to stay in step.
	 */
	private double Credits;
	private String CreditsToDisplay;
	private String CreditGivenBy;
	private String CreditGivenById;
	private String Task;
	private String TaskTypeId;
	private String TaskId;
	private String RoomNo;
	private String LocationId;
	/**
	 * CreditType and CreditTypeCode are independent fields, so setting one does not fill the
	 * other.
	 */
	private String CreditType;
	private String CreditTypeCode;
	private String CreditLogId;

	/**
	 * The explicit no-argument constructor leaves every field at its default, null for Strings and
	 * 0.0 for Credits, until setters run.
	 */
	public CreditsLogAttendantData() {

	}

	public String getAdditionalTask() {
		return AdditionalTask;
	}

	public void setAdditionalTask(String additionalTask) {
		this.AdditionalTask = additionalTask;
	}

	public String getAttendant() {
		return Attendant;
	}

	public void setAttendant(String attendant) {
		this.Attendant = attendant;
	}

	public String getAttendantId() {
		return AttendantId;
	}

	public void setAttendantId(String attendantId) {
		this.AttendantId = attendantId;
	}

	public String getCreditGivenBy() {
		return CreditGivenBy;
	}

	public void setCreditGivenBy(String creditGivenBy) {
		this.CreditGivenBy = creditGivenBy;
	}

	public String getCreditGivenById() {
		return CreditGivenById;
	}

	public void setCreditGivenById(String creditGivenById) {
		this.CreditGivenById = creditGivenById;
	}

	public String getCreditLogId() {
		return CreditLogId;
	}

	public void setCreditLogId(String creditLogId) {
		this.CreditLogId = creditLogId;
	}

	public String getCreditType() {
		return CreditType;
	}

	public void setCreditType(String creditType) {
		this.CreditType = creditType;
	}

	public String getCreditTypeCode() {
		return CreditTypeCode;
	}

	public void setCreditTypeCode(String creditTypeCode) {
		this.CreditTypeCode = creditTypeCode;
	}

	public double getCredits() {
		return Credits;
	}

	public void setCredits(double credits) {
		this.Credits = credits;
	}

	public String getCreditsToDisplay() {
		return CreditsToDisplay;
	}

	public void setCreditsToDisplay(String creditsToDisplay) {
		this.CreditsToDisplay = creditsToDisplay;
	}

	public String getLocationId() {
		return LocationId;
	}

	public void setLocationId(String locationId) {
		this.LocationId = locationId;
	}

	public String getRoomNo() {
		return RoomNo;
	}

	public void setRoomNo(String roomNo) {
		this.RoomNo = roomNo;
	}

	public String getTask() {
		return Task;
	}

	public void setTask(String task) {
		this.Task = task;
	}

	public String getTaskId() {
		return TaskId;
	}

	public void setTaskId(String taskId) {
		this.TaskId = taskId;
	}

	public String getTaskTypeId() {
		return TaskTypeId;
	}

	public void setTaskTypeId(String taskTypeId) {
		this.TaskTypeId = taskTypeId;
	}
}
