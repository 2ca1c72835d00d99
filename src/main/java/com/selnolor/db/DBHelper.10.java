package com.selnolor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.selnolor.data.TaskData;
import java.util.Vector;

public class DBHelper { 

	// Returns null when the database is missing or the task sheet has no rows
	public static TaskData[] getTasksheetListByTasksheetName(String query, String taskSheetName, SQLiteDatabase db) {
		if( db == null )
			return null;
		// The casts make priority and location names sort as numbers, so "10" follows "9" instead
		// of "1". The caller's query must not already contain a WHERE clause, because one is
		// appended here.
		String localQuery = query + " where TaskSheetName=?" + " ORDER BY CAST(AttendantPriority AS INTEGER) ASC, CAST(LocationName AS INTEGER) ASC";			
		
		Cursor sets;
		Vector<TaskData> v = new Vector<TaskData>();

		// String.valueOf turns a null sheet name into the text "null", which is then bound as an
		// ordinary value.
		sets = db.rawQuery(localQuery, new String[] { String.valueOf(taskSheetName) });

		try {
			// An empty result returns null rather than an empty array, so callers must check for
			// null.
			if (sets.getCount() != 0) {
				sets.moveToFirst();

				// Each pass reads the current row before advancing, which is why moveToFirst comes
				// before the loop.
				while (true) {
					TaskData td = new TaskData();
					int ivar; // index var
					
					// Only "y" or "Y" sets the flag. Null or any other text leaves it false.
					String showGrnBtn = sets.getString(sets.getColumnIndex("ShowGreenOption"));
					if( showGrnBtn != null &&  showGrnBtn.equalsIgnoreCase("y") ) {
						td.setShowGreenButton(true);
					}
					else {
						td.setShowGreenButton(false);
					}
					
					ivar = sets.getColumnIndex("isGreenActive");
					String isGrnActive = sets.getString(ivar);
					if( isGrnActive != null &&  isGrnActive.equalsIgnoreCase("y") ) {
						td.setisGreenActive(true);
					}
					else {
						td.setisGreenActive(false);
					}
					
					td.setTaskID(sets.getInt(sets.getColumnIndex("TaskID")));
					td.setAttendantID(sets.getInt(sets.getColumnIndex("AttendantID")));
					td.setAttendentName(sets.getString(sets.getColumnIndex("AttendantName")));
					td.setReservationID(sets.getString(sets.getColumnIndex("ReservationID")));
					td.setResStatusCode(sets.getString(sets.getColumnIndex("ResStatusCode")));
					td.setInspectionStartedById(sets.getInt(sets.getColumnIndex("InspectionStartedById")));
					td.setHKStatusCode(sets.getString(sets.getColumnIndex("HKStatusCode")));
					td.setFOStatusID(sets.getInt(sets.getColumnIndex("FOStatusID")));
					td.setFOStatusCode(sets.getString(sets.getColumnIndex("FOStatusCode")));
					td.setJobStatusID(sets.getInt(sets.getColumnIndex("JobStatusID")));
					td.setJobStatusCode(sets.getString(sets.getColumnIndex("JobStatusCode")));

					td.setPendingTritonJob(sets.getString(sets.getColumnIndex("PendingTritonJob")));
					
					td.setLocationID(sets.getInt(sets.getColumnIndex("LocationID")));
					td.setLocationName(sets.getString(sets.getColumnIndex("LocationName")));
					td.setRoomTypeID(sets.getInt(sets.getColumnIndex("RoomTypeID")));
					td.setRoomType(sets.getString(sets.getColumnIndex("RoomType")));
					td.setSectionID(sets.getInt(sets.getColumnIndex("SectionID")));

					td.setGuestID(sets.getString(sets.getColumnIndex("GuestID")));
					td.setGuestName(sets.getString(sets.getColumnIndex("GuestName")));
					td.setVIPCode(sets.getString(sets.getColumnIndex("VIPCode")));
					td.setPax(sets.getString(sets.getColumnIndex("Pax")));
					td.setArrivalTime(sets.getString(sets.getColumnIndex("ArrivalTime")));
					td.setCheckInTime(sets.getString(sets.getColumnIndex("CheckInTime")));
					td.setCheckOutTime(sets.getString(sets.getColumnIndex("CheckOutTime")));
					td.setQueueSince(sets.getString(sets.getColumnIndex("QueueSince")));
					td.setStandardCleaningTime(sets.getInt(sets.getColumnIndex("StandardCleaningTime")));
					td.setSpecials(sets.getString(sets.getColumnIndex("Specials")));
					
					// These columns hold "true"/"false" text, unlike the "y" and "1" flags around
					// them. Null or other text means false.
					String isNoSrvc = sets.getString(sets.getColumnIndex("isNoService"));
					if( isNoSrvc != null &&  isNoSrvc.equalsIgnoreCase("true") )
						td.setNoService(true);
					else 
						td.setNoService(false);
						
					String isDelay = sets.getString(sets.getColumnIndex("isDelay"));
					if( isDelay != null &&  isDelay.equalsIgnoreCase("true") )
						td.setDelay(true);
					else 
						td.setDelay(false);

					td.setReservationComments(sets.getString(sets.getColumnIndex("ReservationComments")));
					td.setSupervisorComments(sets.getString(sets.getColumnIndex("SupervisorComments")));
					td.setHKNotes(sets.getString(sets.getColumnIndex("HKNotes")));

					
					td.setTaskSheetName(sets.getString(sets.getColumnIndex("TaskSheetName")));
					td.setStandardCleaningTime(sets.getInt(sets.getColumnIndex("StandardCleaningTime")));
					td.setAttendantPriority(sets.getInt(sets.getColumnIndex("AttendantPriority")));
					td.setSupervisorPriority(sets.getString(sets.getColumnIndex("SupervisorPriority")));
					td.setTaskStartTime(sets.getString(sets.getColumnIndex("TaskStartTime")));
					td.setTaskEndTime(sets.getString(sets.getColumnIndex("TaskEndTime")));
					td.setTasksheetInstruction(sets.getString(sets.getColumnIndex("TaskSheetInstruction")));
					td.setLocalJobStatusCode(sets.getString(sets.getColumnIndex("localJobStatusCode")));
					td.setHKStatusShortDesc(sets.getString(sets.getColumnIndex("HKStatusShortDesc")));
					
					// Only an exact "1" counts as synched.
					String isSynch = sets.getString(sets.getColumnIndex("isSynch"));
					if (isSynch != null && isSynch.equals("1"))
						td.setIsSynch(true);
					else
						td.setIsSynch(false);
					
					td.setCredit(sets.getDouble(sets.getColumnIndex("credit")));
					td.setRemainingTimeSec(sets.getInt(sets.getColumnIndex("RemainingTimeSec")));
					
					td.setTaskTypeId(sets.getInt(sets.getColumnIndex("TaskTypeId")));
					td.setAttendantCLTypeId(sets.getInt(sets.getColumnIndex("AttendantCLTypeId")));
					td.setSupervisorCLTypeId(sets.getInt(sets.getColumnIndex("SupervisorCLTypeId")));
					td.setTritonLocationID(sets.getString(sets.getColumnIndex("TritonLocationID")));
					
					String dis = sets.getString(sets.getColumnIndex("IsDiscrepancy"));
					
					if (dis != null) {
						if (dis.equals("1"))
							td.setIsDiscrepancy(true);
						else
							td.setIsDiscrepancy(false);
					} else {
						td.setIsDiscrepancy(false);
					}
					
					dis = sets.getString(sets.getColumnIndex("InspectionStatus"));
									
					if (dis != null) {
						if (dis.equals("1"))
							td.setIsDiscrepancy(true);
						else
							td.setIsDiscrepancy(false);
					} else {
						td.setIsDiscrepancy(false);
					}

					dis = sets.getString(sets.getColumnIndex("IsTaskInspected"));
									
					if (dis != null) {
						if (dis.equals("1"))
							td.setIsTaskInspected(true);
						else
							td.setIsTaskInspected(false);
					} else {
						td.setIsTaskInspected(false);
					}
					
					// Traces are fetched with a second query while this cursor is still open, one
					// query per task row.
					td.setArrTraces(getTraceList("SELECT * FROM Traces WHERE TaskID ="+ sets.getInt(sets.getColumnIndex("TaskID")), db));

					td.setLetType(sets.getString(sets.getColumnIndex("LetType")));
					td.setRuleId(sets.getString(sets.getColumnIndex("RuleId")));
					td.setZone(sets.getString(sets.getColumnIndex("Zone")));
					td.setBlockCode(sets.getString(sets.getColumnIndex("BlockCode")));
					String isRemom = sets.getString(sets.getColumnIndex("Inspection_Recommended"));
					if (isRemom != null) {
						if (isRemom.equalsIgnoreCase("1"))
							td.setInspection_Recommended(true);
						else
							td.setInspection_Recommended(false);
					} else {
						td.setInspection_Recommended(false);
					}									
					
					// Missing arrival ids are stored as empty strings, so these two fields are
					// never null.
					String gestId = sets.getString(sets.getColumnIndex("Arrival_GuestId"));
					if(gestId == null)
						gestId = "";
					td.setArrival_GuestId(gestId);
					String reservationId = sets.getString(sets.getColumnIndex("Arrival_ReservationId"));
					if(reservationId == null)
						reservationId = "";
					td.setArrival_ReservationId(reservationId);
					
					String isPublicArea = sets.getString(sets.getColumnIndex("IsPublicArea"));
				
					if (isPublicArea != null) {
						if (isPublicArea.equalsIgnoreCase("1"))
							td.setIsPublicArea(true);
						else
							td.setIsPublicArea(false);
					} else {
						td.setIsPublicArea(false);
					}		
					
					td.setAdults(sets.getInt(sets.getColumnIndex("Adults")));
					td.setChildren(sets.getInt(sets.getColumnIndex("Children")));
					
					// A row is added only after all of its columns are read, so a failure partway
					// through a row drops that row.
					v.addElement(td);

					if (!sets.moveToNext()) {
						break;
					}
				}

				sets.close();
			} else {
				sets.close();
				return null;
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			// This closes the cursor on the exception path. The normal paths have already closed
			// it.
			if (!sets.isClosed())
  			sets.close();
		}

		// The array is sized to exactly the rows collected, in query order.
		TaskData[] tds = new TaskData[v.size()];
		v.copyInto(tds);
		return tds;
	}	

	// Get Credits decimal value
	public static double getCreditsDecimalByTaskID(int taskId, SQLiteDatabase db) {

		if (db == null)
			return 0.0;
		Cursor sets;
		double creditsDecimal = 0.0;

		String query = "select CreditsDecimal from TaskSheet where TaskID=\""
				+ taskId + "\"";

		sets = db.rawQuery(query, null);

		try {
			if (sets.getCount() != 0) {
				sets.moveToFirst();

				// The loop body always runs once and breaks after reading the first row.
				while (true) {

					creditsDecimal = sets.getDouble(sets.getColumnIndex("CreditsDecimal"));
					break;
				}
				sets.close();
			}
			return creditsDecimal;

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();

		} finally {
			if (!sets.isClosed())
				sets.close();
		}
		return creditsDecimal;
	}
	
}
