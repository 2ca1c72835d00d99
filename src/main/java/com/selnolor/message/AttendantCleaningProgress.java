package com.selnolor.message;

import java.io.Serializable;

/**
 * Holds one attendant's progress figures: id, name, completed room count, cleaned and inspected
 * percentages, a time margin text with its TimeMarginColor, a line width and a shift end time.
 * Percentages are whole ints, and no setter checks their range.
 */
public class AttendantCleaningProgress implements Serializable {


	private int AttendantId;
	private String AttendantName;
	private int CompletedRooms;
	private int PercentageClean;
	private int PercentageInspected;
	/**
	 * Time values here and in ShiftEndTime are unparsed strings.
	 */
	private String TimeMargin;
	/**
	 * The only field with a lowercase name; it is read and written through getWidthForLine and
	 * setWidthForLine like the others.
	 */
	private int widthForLine;
	/**
	 * A reference that stays null unless set.
	 */
	private TimeMarginColor TimeMarginForegroundColor;
	private String ShiftEndTime;

	public int getAttendantId() {
		return AttendantId;
	}

	public void setAttendantId(int attendantId) {
		AttendantId = attendantId;
	}

	public String getAttendantName() {
		return AttendantName;
	}

	public void setAttendantName(String attendantName) {
		AttendantName = attendantName;
	}

	public int getCompletedRooms() {
		return CompletedRooms;
	}

	public void setCompletedRooms(int completedRooms) {
		CompletedRooms = completedRooms;
	}

	public int getPercentageClean() {
		return PercentageClean;
	}

	public void setPercentageClean(int percentageClean) {
		PercentageClean = percentageClean;
	}

	public int getPercentageInspected() {
		return PercentageInspected;
	}

	public void setPercentageInspected(int percentageInspected) {
		PercentageInspected = percentageInspected;
	}

	public String getTimeMargin() {
		return TimeMargin;
	}

	public void setTimeMargin(String timeMargin) {
		TimeMargin = timeMargin;
	}

	public int getWidthForLine() {
		return widthForLine;
	}

	public void setWidthForLine(int widthForLine) {
		this.widthForLine = widthForLine;
	}

	public TimeMarginColor getTimeMarginForegroundColor() {
		return TimeMarginForegroundColor;
	}

	public void setTimeMarginForegroundColor(
	        TimeMarginColor timeMarginForegroundColor) {
		TimeMarginForegroundColor = timeMarginForegroundColor;
	}

	public String getShiftEndTime() {
  	return ShiftEndTime;
  }

	public void setShiftEndTime(String shiftEndTime) {
  	ShiftEndTime = shiftEndTime;
  }

}
