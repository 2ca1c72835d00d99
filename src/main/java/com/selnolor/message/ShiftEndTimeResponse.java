/*
 * Response carrying an array of ShiftEndTimePerAttendant entries beside the Result passed to
 * BaseResponse.
 */
package com.selnolor.message;

import com.selnolor.data.ShiftEndTimePerAttendant;

import java.io.Serializable;

public class ShiftEndTimeResponse extends BaseResponse implements Serializable{

	private static final long serialVersionUID = 1L;
	private ShiftEndTimePerAttendant[] ShiftEndTimeList; 
	
	public ShiftEndTimeResponse(){
		super();
	}
	
	public ShiftEndTimeResponse(Result result, ShiftEndTimePerAttendant[] ShiftEndTimeList){
		super(result);
		setBreakTimeList(ShiftEndTimeList);
	}

	/**
	 * The accessors are named getBreakTimeList and setBreakTimeList though they read and write
	 * ShiftEndTimeList, and the constructor stores the array through this setter.
	 */
	public ShiftEndTimePerAttendant[] getBreakTimeList() {
		return ShiftEndTimeList;
	}

	public void setBreakTimeList(ShiftEndTimePerAttendant[] shiftEndTimeList) {
		 ShiftEndTimeList = shiftEndTimeList;
	}
}
