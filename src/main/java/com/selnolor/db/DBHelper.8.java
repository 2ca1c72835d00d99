package com.selnolor.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.selnolor.data.TaskData;
import com.selnolor.helper.StringUtils;
import java.util.Vector;

public class DBHelper {

	/**
	 * Maps every row of the query to a TaskData, in the cursor's row order. Returns null when
	 * there is no database or the query yields no rows. If a row throws, the exception is printed
	 * and the rows built before it are still returned, so a failure on the first row gives an
	 * empty array rather than null.
	 */
	public static TaskData[] getTasksheetList(String query, String column[],
			SQLiteDatabase sqliteDB) {
		Vector<TaskData> v = new Vector<TaskData>();
		TaskData init_taskData;
		if (sqliteDB == null) {
			return null;
		}
		// rawQuery sits outside the try, so an exception here reaches the caller instead of being
		// printed.
		Cursor cur = sqliteDB.rawQuery(query, null);
		try {
			// The cursor is still closed by the finally block on this early return.
			if (cur.getCount() == 0) {
				return null;
			} else {
				cur.moveToFirst();
			}

			do {

				init_taskData = new TaskData();

				// The column array must hold at least 47 names in exactly this order; a shorter
				// array throws on the first row and yields an empty array. A name absent from the
				// result set makes getColumnIndex return -1.
				int taskIdIndex = cur.getColumnIndex(column[0]);
				int attendantIDIndex = cur.getColumnIndex(column[1]);
				int attendantNameIndex = cur.getColumnIndex(column[2]);
				int reservationIDIndex = cur.getColumnIndex(column[3]);
				int resStatusCodeIndex = cur.getColumnIndex(column[4]);
				int inspectionStartedByIdIndex = cur.getColumnIndex(column[5]);
				int HKStatusCodeIndex = cur.getColumnIndex(column[6]);
				int FOStatusIDIndex = cur.getColumnIndex(column[7]);
				int FOStatusCodeIndex = cur.getColumnIndex(column[8]);
				int jobStatusIDIndex = cur.getColumnIndex(column[9]);
				int jobStatusCodeIndex = cur.getColumnIndex(column[10]);
				int locationIDIndex = cur.getColumnIndex(column[11]);
				int locationNameIndex = cur.getColumnIndex(column[12]);
				int roomTypeIDIndex = cur.getColumnIndex(column[13]);
				int roomTypeIndex = cur.getColumnIndex(column[14]);
				int sectionIDIndex = cur.getColumnIndex(column[15]);
				int guestIDIndex = cur.getColumnIndex(column[16]);
				int guestNameIndex = cur.getColumnIndex(column[17]);
				int vipCodeIndex = cur.getColumnIndex(column[18]);
				int paxIndex = cur.getColumnIndex(column[19]);
				int arrivalTimeIndex = cur.getColumnIndex(column[20]);
				int checkInTimeIndex = cur.getColumnIndex(column[21]);
				int checkOutTimeIndex = cur.getColumnIndex(column[22]);
				int queueSinceIndex = cur.getColumnIndex(column[23]);
				int specialsIndex = cur.getColumnIndex(column[24]);
				int reservationCommentsIndex = cur.getColumnIndex(column[25]);
				int supervisorCommentsIndex = cur.getColumnIndex(column[26]);
				int HKNotesIndex = cur.getColumnIndex(column[27]);
				int taskSheetNameIndex = cur.getColumnIndex(column[28]);
				int standardCleaningTimeIndex = cur.getColumnIndex(column[29]);
				int attendantPriorityIndex = cur.getColumnIndex(column[30]);
				int supervisorPriorityIndex = cur.getColumnIndex(column[31]);
				int taskStartTimeIndex = cur.getColumnIndex(column[32]);
				int taskEndTimeIndex = cur.getColumnIndex(column[33]);
				int tasksheetInstructionIndex = cur.getColumnIndex(column[34]);
				int localJobStatusCodeIndex = cur.getColumnIndex(column[35]);
				int isSynchIndex = cur.getColumnIndex(column[36]);
				int creditIndex = cur.getColumnIndex(column[37]);
				int remainingTimeSecIndex = cur.getColumnIndex(column[38]);
				int taskTypeIdIndex = cur.getColumnIndex(column[39]);
				int attendantCLTypeIdIndex = cur.getColumnIndex(column[40]);
				int supervisorCLTypeIdIndex = cur.getColumnIndex(column[41]);
				int tritonLocationIDIndex = cur.getColumnIndex(column[42]);
				int pendingTritonJob = cur.getColumnIndex(column[43]);
				int isDiscrepancyIndex = cur.getColumnIndex(column[44]);
				int inspectionStatusIndex = cur.getColumnIndex(column[45]);
				int isTaskInspectedIndex = cur.getColumnIndex(column[46]);
				// The remaining columns are looked up by their fixed names
				int HKStatusShortDescIndex = cur.getColumnIndex("HKStatusShortDesc");
				int userStatusIndex = cur.getColumnIndex("UserStatus");
				int letTypeIndex = cur.getColumnIndex("LetType");
				int ruleIdIndex = cur.getColumnIndex("RuleId");
				int zoneIndex = cur.getColumnIndex("Zone");
				int blockCodeIndex = cur.getColumnIndex("BlockCode");
				int inspection_RecommendedIndex = cur.getColumnIndex("Inspection_Recommended");
				int arrival_GuestIdIndex = cur.getColumnIndex("Arrival_GuestId");
				int arrival_ReservationIdIndex = cur.getColumnIndex("Arrival_ReservationId");
				int isPublicAreaIndex = cur.getColumnIndex("IsPublicArea");
				int adultsIndex = cur.getColumnIndex("Adults");
				int childrenIndex = cur.getColumnIndex("Children");
				int tasksheetIdIndex = cur.getColumnIndex("TaskSheetId");
				int taskCommentCountIndex = cur.getColumnIndex("TaskCommentCount");
				int isInspectableIndex = cur.getColumnIndex("IsInspectable");
				int manualPriorityIndex = cur.getColumnIndex("ManualPriority");
				int isDynamicIndex = cur.getColumnIndex("IsDynamic");
				int startedByAttendantIDIndex = cur.getColumnIndex("StartedByAttendantID");
				int startedByAttendantNameIndex = cur.getColumnIndex("StartedByAttendantName");
				int isGreenActiveIndex = cur.getColumnIndex("isGreenActive");
				int showGreenOptionIndex = cur.getColumnIndex("ShowGreenOption");
				int isEscalatedIndex = cur.getColumnIndex("IsEscalated");
				int isNoServiceIndex = cur.getColumnIndex("isNoService");
				int isDelayIndex = cur.getColumnIndex("isDelay");

				// A NULL IsEscalated leaves the flag at whatever TaskData starts with. Every other
				// flag below is forced to false on NULL.
				String strIsEscalated = cur.getString(isEscalatedIndex);
				if(strIsEscalated == null)
		  		{
				
				}
		  		else if(strIsEscalated.equals("1"))
		  		{
		  			init_taskData.setIsEscalated(true);
		  		}
		  		else
		  		{
		  		 	init_taskData.setIsEscalated(false);
		  		}


				// ShowGreenOption and isGreenActive use "y" in any case. isNoService and isDelay
				// use "true" in any case. The remaining flags use "1", so a stored "y" or "true"
				// there reads as false.
				String tmp = cur.getString(showGreenOptionIndex);
				if (tmp != null && tmp.equalsIgnoreCase("y"))
			  	{
			  		init_taskData.setShowGreenButton(true);
			  	}
				else
			  	{
			  		init_taskData.setShowGreenButton(false);
			  	}
				
				
				tmp = cur.getString(isNoServiceIndex);
				// Both values are read before either flag is set, so the first branch must keep
				// using tmp and the second tmp1.
				String tmp1 = cur.getString(isDelayIndex);
				if (tmp != null && tmp.equalsIgnoreCase("true"))
				{
					init_taskData.setNoService(true);
				}
				else
				{
					init_taskData.setNoService(false);
				}
				if (tmp1 != null && tmp1.equalsIgnoreCase("true"))
				{
					init_taskData.setDelay(true);
				}
				else
				{
					init_taskData.setDelay(false);
				}
				
				tmp = cur.getString(isGreenActiveIndex);
				if (tmp != null && tmp.equalsIgnoreCase("y"))
			  	{
					init_taskData.setisGreenActive(true);
			  	}
				else
			  	{
					init_taskData.setisGreenActive(false);
			  	}
				
				init_taskData.setTaskID(cur.getInt(taskIdIndex));
				init_taskData.setAttendantID(cur.getInt(attendantIDIndex));
				init_taskData.setAttendentName(cur.getString(attendantNameIndex));
				init_taskData.setReservationID(cur.getString(reservationIDIndex));
				init_taskData.setResStatusCode(cur.getString(resStatusCodeIndex));
				init_taskData.setInspectionStartedById(cur.getInt(inspectionStartedByIdIndex));
				init_taskData.setHKStatusCode(cur.getString(HKStatusCodeIndex));
				init_taskData.setFOStatusID(cur.getInt(FOStatusIDIndex));
				init_taskData.setFOStatusCode(cur.getString(FOStatusCodeIndex));
				init_taskData.setJobStatusID(cur.getInt(jobStatusIDIndex));
				init_taskData.setJobStatusCode(cur.getString(jobStatusCodeIndex));
				init_taskData.setPendingTritonJob(cur.getString(pendingTritonJob));
				init_taskData.setLocationID(cur.getInt(locationIDIndex));
				init_taskData.setLocationName(cur.getString(locationNameIndex));
				init_taskData.setRoomTypeID(cur.getInt(roomTypeIDIndex));
				init_taskData.setRoomType(cur.getString(roomTypeIndex));
				init_taskData.setSectionID(cur.getInt(sectionIDIndex));
				init_taskData.setGuestID(cur.getString(guestIDIndex));
				init_taskData.setGuestName(cur.getString(guestNameIndex));
				init_taskData.setVIPCode(cur.getString(vipCodeIndex));
				init_taskData.setPax(cur.getString(paxIndex));
				init_taskData.setArrivalTime(cur.getString(arrivalTimeIndex));
				init_taskData.setCheckInTime(cur.getString(checkInTimeIndex));
				init_taskData.setCheckOutTime(cur.getString(checkOutTimeIndex));
				init_taskData.setQueueSince(cur.getString(queueSinceIndex));
				init_taskData.setStandardCleaningTime(cur.getInt(standardCleaningTimeIndex));
				init_taskData.setSpecials(cur.getString(specialsIndex));
				init_taskData.setReservationComments(cur.getString(reservationCommentsIndex));
				init_taskData.setSupervisorComments(cur.getString(supervisorCommentsIndex));
				
				init_taskData.setHKNotes(cur.getString(HKNotesIndex));
				
				init_taskData.setTaskSheetName(cur.getString(taskSheetNameIndex));
				init_taskData.setStandardCleaningTime(cur.getInt(standardCleaningTimeIndex));
				init_taskData.setAttendantPriority(cur.getInt(attendantPriorityIndex));
				init_taskData.setSupervisorPriority(cur.getString(supervisorPriorityIndex));
				init_taskData.setTaskStartTime(cur.getString(taskStartTimeIndex));
				init_taskData.setTaskEndTime(cur.getString(taskEndTimeIndex));
				init_taskData.setTasksheetInstruction(cur.getString(tasksheetInstructionIndex));
				init_taskData.setLocalJobStatusCode(cur.getString(localJobStatusCodeIndex));
				
				init_taskData.setHKStatusShortDesc(cur.getString(HKStatusShortDescIndex));
				init_taskData.setUserStatus(cur.getString(userStatusIndex));
				
				// Only the exact string "1" marks the task as synched; "0", NULL and any other
				// text give false.
				String isSyncS = cur.getString(isSynchIndex);
				if(isSyncS != null&&isSyncS.equals("1"))
					init_taskData.setIsSynch(true);
				else
					init_taskData.setIsSynch(false);
				
				init_taskData.setCredit(cur.getDouble(creditIndex));
				init_taskData.setRemainingTimeSec(cur.getInt(remainingTimeSecIndex));
				init_taskData.setTaskTypeId(cur.getInt(taskTypeIdIndex));
				init_taskData.setAttendantCLTypeId(cur.getInt(attendantCLTypeIdIndex));
				init_taskData.setSupervisorCLTypeId(cur.getInt(supervisorCLTypeIdIndex));
				init_taskData.setTritonLocationID(cur.getString(tritonLocationIDIndex));
				
				
				String s1 = cur.getString(isDiscrepancyIndex);
  		  		if(s1 != null&&s1.equals("1"))
  		  			init_taskData.setIsDiscrepancy(true);
  		  		else
  		  			init_taskData.setIsDiscrepancy(false);
				
				
				String s2 = cur.getString(inspectionStatusIndex);
  		  		if(s2 != null&&s2.equals("1"))
  		  			init_taskData.setInspectionStatus(true);
  		  		else
  		  			init_taskData.setInspectionStatus(false);
				
  		  		
  		  		String s3 = cur.getString(isTaskInspectedIndex);
  		  		if(s3 != null&&s3.equals("1"))
  		  			init_taskData.setIsTaskInspected(true);
  		  		else
  		  			init_taskData.setIsTaskInspected(false);
				
  		  		
  		  		// An empty or NULL value counts the same as any value other than "1": the task is
  		  		// not inspectable.
  		  		boolean bIsInspectable = false; 
  		  		String strIsInspectable = cur.getString(isInspectableIndex);
  		  		if(!TextUtils.isEmpty(strIsInspectable))
  		  		{
  		  			bIsInspectable = (strIsInspectable.equals("1")?true:false);
  		  		}
  		  		init_taskData.setInspectable(bIsInspectable);
  		  		
  		  		
  		  		boolean bIsDynamic = false; 
  		  		String strIsDynamic = cur.getString(isDynamicIndex);
  		  		if(!TextUtils.isEmpty(strIsDynamic))
  		  		{
  		  			bIsDynamic = (strIsDynamic.equals("1")?true:false);
  		  		}
  		  		init_taskData.setDynamic(bIsDynamic);
  		  		
  		  		
  		  		// Each row runs two more queries on the same database while this cursor stays
  		  		// open, so the work grows with the number of tasks. The task ID is an int, so it
  		  		// goes into the SQL without quotes.
  		  		init_taskData.setArrTraces(getTraceList("SELECT * FROM Traces WHERE TaskID =" + cur.getInt(taskIdIndex), sqliteDB));
  		  		init_taskData.setSharerList(getSharerList(cur.getInt(taskIdIndex), "N", sqliteDB));
  		  		init_taskData.setLetType(cur.getString(letTypeIndex));
  		  		init_taskData.setRuleId(cur.getString(ruleIdIndex));
  		  		init_taskData.setZone(cur.getString(zoneIndex));
  		  		init_taskData.setBlockCode(cur.getString(blockCodeIndex));
  		  		String tmpStr = cur.getString(inspection_RecommendedIndex);
  		  		if(tmpStr != null&& (tmpStr.equalsIgnoreCase("1")))
  		  			init_taskData.setInspection_Recommended(true);
  		  		else
  		  			init_taskData.setInspection_Recommended(false);
  		  		// A NULL arrival guest or reservation id becomes "", so callers get an empty
  		  		// string instead of null.
  		  		init_taskData.setArrival_GuestId(cur.getString(arrival_GuestIdIndex) != null?cur.getString(arrival_GuestIdIndex):"");
  		  		init_taskData.setArrival_ReservationId(cur.getString(arrival_ReservationIdIndex) != null?cur.getString(arrival_ReservationIdIndex):"");
  		  		String s = cur.getString(isPublicAreaIndex);
  		  		if(s != null && s.equalsIgnoreCase("1"))
  		  			init_taskData.setIsPublicArea(true);
  		  		else
  		  			init_taskData.setIsPublicArea(false);
  		  		
  		  		init_taskData.setAdults(cur.getInt(adultsIndex));
  		  		init_taskData.setChildren(cur.getInt(childrenIndex));

  		  		init_taskData.setTasksheetId(cur.getString(tasksheetIdIndex));
  		  		init_taskData.setTaskCommentCount(cur.getInt(taskCommentCountIndex));
  		  		init_taskData.setManualPriority(cur.getInt(manualPriorityIndex));
  		  		
  		  		init_taskData.setStartedByAttendantID(cur.getInt(startedByAttendantIDIndex));
  		  		// The started-by name goes through StringUtils.getNonNullString; the started-by ID
  		  		// is read with getInt, as the other numeric columns are.
  		  		init_taskData.setStartedByAttendantName(StringUtils.getNonNullString(cur.getString(startedByAttendantNameIndex)));
  		  		
				v.addElement(init_taskData);
				
			} while (cur.moveToNext());
		} catch (Exception e) {
			// Swallowing the exception here lets the rows already added to v be returned below.
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			// This runs on every exit, including the null return for an empty result and after a
			// caught exception.
			if(!cur.isClosed())
				cur.close();
		}
		// The array keeps the order rows were added to v, which is the cursor's row order.
		TaskData[] arrTasks = new TaskData[v.size()];
		v.copyInto(arrTasks);
		return arrTasks;
	}
}
