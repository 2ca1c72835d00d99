package com.selnolor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.selnolor.helper.Queries;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AttendantMessage;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.FOStatus;
import com.selnolor.message.HKStatus;
import com.selnolor.message.JobStatus;
import com.selnolor.message.LocationModel;
import com.selnolor.message.ResStatus;
import com.selnolor.message.Sharer;
import com.selnolor.message.Task;
import com.selnolor.message.TritonStatus;

import java.util.ArrayList;
import java.util.List;

public class DBHelper {

	/**
	 * Loads the sharers linked to taskId, mapping SharerGuestId, SharerReservationId and
	 * SharerName onto each Sharer.
	 */
	public static List<Sharer> getSharerList(int taskId, String DB_TABLE_Sharer,
			SQLiteDatabase db) {
		// Returns null both when there is no database and when the task has no sharers, so callers
		// must check for null and not just for an empty list.
		if(db==null){
			return null;
		}

		List<Sharer> sharer = new ArrayList<Sharer>();
		String query=Queries.Q_Sharer + " '"+taskId+"'";

		Cursor cursor = db.rawQuery(query, null);
		try {
			// moveToFirst is only reached when at least one row exists, so the do-while never
			// reads an empty cursor.
			if ((cursor.getCount() == 0) ) {
				return null;
			}else{

				// loop through all rows and adding to list
				cursor.moveToFirst();
				do {

					Sharer sharer1 = new Sharer();
					int i=cursor.getColumnIndex("SharerGuestId");
					int j=cursor.getColumnIndex("SharerReservationId");
					int k=cursor.getColumnIndex("SharerName");
					
					sharer1.setSharerGuestId(cursor.getString(i));
					sharer1.setSharerReservationId(cursor.getString(j));
					sharer1.setSharerGuestName(cursor.getString(k));
					
					sharer.add(sharer1);
				} while (cursor.moveToNext());

				return sharer;
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			// The cursor is closed on every path, including the early null return.
			if (null != cursor && !cursor.isClosed())
				cursor.close();
		}
		return sharer;

	}


	/**
	 * Writes or overwrites one TaskSheet row per task; a null array is ignored and an empty array
	 * commits nothing.
	 */
	public static void updateTaskSheetListNew(String tableName,
			Task[] taskList, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (taskList == null ) {
			return;
		}

		// The 72 columns and 72 placeholders must stay in the same order as the bind indexes
		// below; adding a column means adding a placeholder and a bind at the matching position.
		String sql = "REPLACE INTO TaskSheet (TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById, HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType, SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials, ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime, AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId,  TritonLocationID, PendingTritonJob, IsDiscrepancy ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, CreditsDecimal, TaskSheetId, TaskCommentCount, IsInspectable,IsDynamic,StartedByAttendantID,StartedByAttendantName,ManualPriority) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			// Every row shares one statement and one transaction; if any task throws,
			// setTransactionSuccessful is skipped and endTransaction rolls back all rows written
			// so far.
			for (Task task : taskList) {

				// Integer fields read with intValue(), such as TaskID, JobStatusID and SectionID,
				// throw on null, which abandons the whole batch; other fields fall back to 0 or an
				// empty string.
				stmt.bindLong(1,task.getTaskID().intValue());
				stmt.bindLong(2,task.getAttendantID().intValue());
				// bindString does not accept null, so each nullable text is bound as an empty
				// string instead.
				stmt.bindString(3,(task.getAttendantName()!=null && task.getAttendantName().length()>0)?task.getAttendantName():"");
				stmt.bindString(4,	(task.getReservationID()!=null && task.getReservationID().length()>0)?task.getReservationID():"");
				stmt.bindString(5,(task.getResStatusCode()!=null && task.getResStatusCode().length()>0)?task.getResStatusCode():"");
				stmt.bindLong(6,task.getInspectionStartedById()!=null?task.getInspectionStartedById():0);
				stmt.bindString(7,(task.getHKStatusCode()!=null && task.getHKStatusCode().length()>0)?task.getHKStatusCode():"");
				stmt.bindLong(8,task.getFOStatusID().intValue());
				stmt.bindString(9,(task.getFOStatusCode()!=null && task.getFOStatusCode().length()>0)?task.getFOStatusCode():"");
				stmt.bindLong(10,task.getJobStatusID().intValue());
				stmt.bindString(11,(task.getJobStatusCode()!=null && task.getJobStatusCode().length()>0)?task.getJobStatusCode():"");
				stmt.bindLong(12,task.getLocationID().intValue());
				stmt.bindString(13,(task.getLocationName()!=null && task.getLocationName().length()>0)?task.getLocationName():"");
				stmt.bindLong(14,task.getRoomTypeID().intValue());
				stmt.bindString(15,(task.getRoomType()!=null && task.getRoomType().length()>0)?task.getRoomType():"");
				stmt.bindLong(16,task.getSectionID().intValue());
				stmt.bindString(17,(task.getGuestID()!=null && task.getGuestID().length()>0)?task.getGuestID():"");
				stmt.bindString(18,(task.getGuestName()!=null && task.getGuestName().length()>0)?task.getGuestName():"");
				stmt.bindString(19,(task.getVipCode()!=null && task.getVipCode().length()>0)?task.getVipCode():"");
				stmt.bindString(20,(task.getPAX()!=null && task.getPAX().length()>0)?task.getPAX():"");
				stmt.bindString(21,(task.getArrivalTime()!=null && task.getArrivalTime().length()>0)?task.getArrivalTime():"");
				stmt.bindString(22,(task.getCheckInDate()!=null && task.getCheckInDate().length()>0)?task.getCheckInDate():"");
				stmt.bindString(23,(task.getCheckOutDate()!=null && task.getCheckOutDate().length()>0)?task.getCheckOutDate():"");
				stmt.bindString(24,(task.getQueueSince()!=null && task.getQueueSince().length()>0)?task.getQueueSince():"");
				stmt.bindString(25,(task.getSpecials()!=null && task.getSpecials().length()>0)?task.getSpecials():"");
				stmt.bindString(26,(task.getReservationComments()!=null && task.getReservationComments().length()>0)?task.getReservationComments():"");
				stmt.bindString(27,(task.getSupervisorComments()!=null && task.getSupervisorComments().length()>0)?task.getSupervisorComments():"");
				stmt.bindString(28,(task.getRoomInstructions()!=null && task.getRoomInstructions().length()>0)?task.getRoomInstructions():"");
				stmt.bindString(29,(task.getTasksheetName()!=null && task.getTasksheetName().length()>0)?task.getTasksheetName():"");
				stmt.bindLong(30,task.getStandardCleaningTimeMin().intValue());
				stmt.bindLong(31,task.getAttendantPriority().intValue());
				stmt.bindLong(32,task.getSupervisorPriority().intValue());
				stmt.bindString(33,(task.getTaskStartTime()!=null && task.getTaskStartTime().length()>0)?task.getTaskStartTime():"");
				stmt.bindString(34,(task.getTaskEndTime()!=null && task.getTaskEndTime().length()>0)?task.getTaskEndTime():"");
				stmt.bindString(35,(task.getTasksheetInstruction()!=null && task.getTasksheetInstruction().length()>0)?task.getTasksheetInstruction():"");
				// localJobStatusCode starts out equal to JobStatusCode on every write from this
				// list.
				stmt.bindString(36,(task.getJobStatusCode()!=null && task.getJobStatusCode().length()>0)?task.getJobStatusCode():"");
			    // Every row written here gets isSynch set to YES.
			    stmt.bindString(37, "YES");
			    stmt.bindLong(38, task.getCredits()!=null?task.getCredits():0);
			    stmt.bindLong(39, task.getRemainingTimeSec()!=null?task.getRemainingTimeSec():0);
			    stmt.bindLong(40, task.getTaskTypeID()!=null?task.getTaskTypeID():0);
			    stmt.bindLong(41, task.getAttendantCheckListID()!=null?task.getAttendantCheckListID():0);
			    stmt.bindLong(42, task.getSupervisorCheckListID()!=null?task.getSupervisorCheckListID():0);
			    stmt.bindString(43, (task.getTritonLocationID()!=null && task.getTritonLocationID().length()>0)?task.getTritonLocationID():"");
			    stmt.bindLong(44, task.getNumPendingjobs().intValue());
			    // IsDiscrepancy and IsEscalated are unboxed without a null check, unlike
			    // InspectionStatus and IsTaskInspected, so a null there aborts the batch.
			    stmt.bindLong(45, task.getIsDiscrepancy().booleanValue() ? 1 : 0);
			    stmt.bindLong(46, task.getInspectionStatus()!=null && task.getInspectionStatus().booleanValue() ? 1 : 0);
			    stmt.bindLong(47, task.getInspectionDone()!=null && task.getInspectionDone().booleanValue() ? 1 : 0);
			    stmt.bindString(48,(task.getHKStatusShortDesc()!=null && task.getHKStatusShortDesc().length()>0)?task.getHKStatusShortDesc():"");
			    stmt.bindString(49,(task.getisGreenActive()!=null && task.getisGreenActive().length()>0)?task.getisGreenActive():"");
			    stmt.bindString(50,(task.getShowGreenOption()!=null && task.getShowGreenOption().length()>0)?task.getShowGreenOption():"");
			    stmt.bindLong(51, task.getIsEscalated().booleanValue() ? 1 : 0);
			    stmt.bindString(52,(task.getIsNoService()!=null && task.getIsNoService().length()>0 )?task.getIsNoService():"");
			    stmt.bindString(53,(task.getIsDelay()!=null && task.getIsDelay().length()>0) ?task.getIsDelay():"");
			    stmt.bindString(54,(task.getUserStatus()!=null && task.getUserStatus().length()>0)?task.getUserStatus():"");
			    stmt.bindString(55,task.getLetType()!=null?task.getLetType():"");
			    stmt.bindString(56,(task.getRuleId()!=null && task.getRuleId().length()>0)?task.getRuleId():"");
			    stmt.bindString(57,(task.getZone()!=null && task.getZone().length()>0)?task.getZone():"");
			    stmt.bindString(58,(task.getBlockCode()!=null&& task.getBlockCode().length()>0)?task.getBlockCode():"");
			    stmt.bindLong(59,task.isInspection_Recommended()?1:0);
			    stmt.bindString(60,(task.getArrival_GuestId()!=null&&task.getArrival_GuestId().length()>0)?task.getArrival_GuestId():"");
			    stmt.bindString(61,(task.getArrival_ReservationId()!=null&& task.getArrival_ReservationId().length()>0)?task.getArrival_ReservationId():"");
			    stmt.bindLong(62, task.isIsPublicArea() ?1:0);
			    stmt.bindLong(63, task.getAdults());
			    stmt.bindLong(64, task.getChildren());
			    stmt.bindDouble(65, task.getCreditsDecimal());
			    stmt.bindString(66, StringUtils.getNonNullIntegerString(task.getTasksheetId()));
			    stmt.bindLong(67,task.getTaskCommentCount());
			    stmt.bindLong(68,StringUtils.convertBooltobooleanForInspectable(task.getInspectable()) ?1:0);
			    stmt.bindLong(69,StringUtils.convertBooltoboolean(task.getDynamic()) ?1:0);
			    stmt.bindString(70, StringUtils.getNonNullIntegerString(task.getStartedByAttendantID()));
			    stmt.bindString(71, StringUtils.getNonNullString(task.getStartedByAttendantName()));
			    stmt.bindLong(72,StringUtils.convertIntegerInt(task.getManualPriority()));
				stmt.execute();
				// Clearing after each execute keeps one task's values from carrying into the next.
				stmt.clearBindings();
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			db.endTransaction();

		}

	}



	public static void updateNotification(String DB_TABLE_HKMessageList,
			String[] items, AttendantMessage attendantMessage, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		// A null attendantMessage throws here, since only db is checked.
		ContentValues cv = new ContentValues();

		cv.put("MessageID",
				attendantMessage.getMessageId());

		cv.put("MessageText",
				attendantMessage.getMessage_LANG2());

		// insert reports failure with a return value of -1, not an exception, so a duplicate
		// MessageID is not signalled to the caller.
		db.insert(DB_TABLE_HKMessageList, null, cv);
	}

	public static void insertLocationMasters(List<LocationModel> list, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		// An empty list returns before a transaction is started.
		if (list == null || list.size() == 0) {
			return;
		}

		String sql = "REPLACE INTO " + "LocationMaster"
				+ " ( LocationId, LangNameENG, LangNameEng2) VALUES ( ?,?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (LocationModel locationModel:list) {
				// The location id is stored as text because it is concatenated into a string
				// before binding.
				stmt.bindString(1,StringUtils.getNonNullString(""+locationModel.getLocationID()));
				stmt.bindString(2, StringUtils.getNonNullString(locationModel.getLocationNameENG()));
				// fall back to the English name when no second-language name is set
				stmt.bindString(3, TextUtils.isEmpty(locationModel.getLocationNameLANG2())?StringUtils.getNonNullString(locationModel.getLocationNameENG()):StringUtils.getNonNullString(locationModel.getLocationNameLANG2()));

				stmt.execute();
				stmt.clearBindings();
			}

			db.setTransactionSuccessful();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	public static void updateNotificationNew(String DB_TABLE_HKMessageList,
			String[] items, AttendantMessage[] attendantMessage, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (attendantMessage == null) {
			return;
		}

		// REPLACE overwrites any existing row with the same key, so reloading the same messages
		// does not create duplicates.
		String sql ="REPLACE INTO "+DB_TABLE_HKMessageList+" ( MessageID, MessageText) VALUES ( ?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (AttendantMessage message : attendantMessage) {

				// A null element or a null MessageId throws, and the transaction rolls back the
				// messages already written.
				stmt.bindLong(1,message.getMessageId().intValue());
				stmt.bindString(2,message.getMessage_LANG2()!=null?message.getMessage_LANG2():"");

				stmt.execute();
				stmt.clearBindings();
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			db.endTransaction();

		}
	}

	public static void updateDiscrepancyList(String tableName,
			String[] columnNames, DiscrepancyItems discrepancyItem,
			SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		ContentValues cv = new ContentValues();

		cv.put("DiscrepancyID",
				discrepancyItem.getDiscrepancyItemId());
		cv.put("DiscrepancyText",
				discrepancyItem.getDiscrepancyItemText_Lang2());
		cv.put("DiscrepancyType",
				discrepancyItem.getDiscrepancyDataType());
		cv.put("DiscrepancyCode",
				discrepancyItem.getDiscrepancyItemCode());

		// Unlike updateDiscrepancyListNew, this uses insert, so a row that already exists is not
		// overwritten.
		db.insert(tableName, null, cv);
	}

	public static void updateDiscrepancyListNew(String tableName,
			String[] columnNames, DiscrepancyItems[] discrepancyItem,
			SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (discrepancyItem == null) {
			return;
		}

		String sql ="REPLACE INTO "+tableName+" ( DiscrepancyID, DiscrepancyText, DiscrepancyType, DiscrepancyCode)"
				+ " VALUES ( ?,?,?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (DiscrepancyItems items : discrepancyItem) {

				// A null DiscrepancyItemId throws and rolls back the whole list; the text fields
				// fall back to empty strings.
				stmt.bindLong(1,items.getDiscrepancyItemId().intValue());
				stmt.bindString(2,items.getDiscrepancyItemText_Lang2()!=null ? items.getDiscrepancyItemText_Lang2() : "");
				stmt.bindString(3,items.getDiscrepancyDataType()!=null ? items.getDiscrepancyDataType() :"");
				stmt.bindString(4,items.getDiscrepancyItemCode()!=null ? items.getDiscrepancyItemCode():"");

				stmt.execute();
				stmt.clearBindings();
			}

			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			db.endTransaction();

		}

	}

	public static void updateAttendant(int taskId,
			int attendantId, String attendant, SQLiteDatabase db) {
		if (db == null) {
			return;
		}
		// AttendantID and TaskID are ints, so they go into the SQL directly; only the name needs
		// quoting.
		StringBuilder sb = new StringBuilder();
		sb.append("UPDATE ");
		sb.append("TaskSheet");
		sb.append(" SET ");
		sb.append("AttendantID =");
		sb.append(attendantId);
		sb.append(" , ");
		sb.append("AttendantName");
		sb.append(" = ");
		// quotes in the name are doubled so they stay inside the SQL literal
		sb.append("'" + (attendant == null ? null : attendant.replace("'", "''")) + "'");
		sb.append(" WHERE ");
		sb.append("TaskID");
		sb.append(" =");
		sb.append(taskId);
		String sql = sb.toString();
		// rawQuery runs the UPDATE only when the cursor is first stepped, so this moveToFirst is
		// what applies the change to TaskSheet.
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		cursor.close();
	}

	public static void updateSettings(String DB_TABLE_Settings,
			String[] columns, String serverIP, String customerCode,
			SQLiteDatabase db) {
		if (db == null) {
			return;
		}
		ContentValues cv = new ContentValues();
		cv.put("serverIP", serverIP);
		cv.put("customerCode", customerCode);

		Settings settings = getSettings(
				"settings",
				new String[] { "serverIP",
						"customerCode" }, null, db);

		// When getSettings returns a record, the update has no WHERE clause and rewrites every
		// row; otherwise a single row is inserted.
		if (settings != null) {
			db.update(DB_TABLE_Settings, cv, null, null);
		} else {
			db.insert(DB_TABLE_Settings, null, cv);
		}
	}

	public static void updateTritonStatus(String tableName, String[] columns,
			String statusID, String statusType, String statusText,
			String shortShortDescLANG, String longShortDescLANG,
			SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		ContentValues cv = new ContentValues();

		cv.put("StatusID", statusID);
		cv.put("StatusType", statusType);
		cv.put("StatusText", statusText);
		cv.put("ShortDescLANG2", shortShortDescLANG);
		cv.put("LongDescLANG2", longShortDescLANG);

		db.insert(tableName, null, cv);
	}

	/**
	 * Writes the FO, RES, HK and JOB status lists into tableName as separate rows, tagged by the
	 * StatusType bound in each loop.
	 */
	public static void updateTritonStatusNew(String tableName,
			String[] columns, TritonStatus tritonStatus, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		// This is a plain INSERT, not REPLACE, so calling it again adds a second copy of every
		// status row.
		String sql ="INSERT INTO "+tableName+" ( StatusID, StatusType, StatusText, ShortDescLANG2, LongDescLANG2)"
				+ " VALUES ( ?,?,?,?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			// All four status lists go into one transaction, so a failure in a later list also
			// removes the FO rows.
			for(FOStatus status:tritonStatus.getFO())
			{
				// StatusID is always stored as 0, so rows are told apart by StatusType and the
				// texts.
				stmt.bindString(1,"0");
				stmt.bindString(2,"FO");
				stmt.bindString(3,status.getStatusText()!=null ? status.getStatusText() : "");
				stmt.bindString(4,status.getShortDescLANG2()!=null ? status.getShortDescLANG2() :"");
				stmt.bindString(5,status.getLongDescLANG2()!=null ? status.getLongDescLANG2() :"");

				stmt.execute();
				stmt.clearBindings();
			}

			for(ResStatus status:tritonStatus.getRES())
			{
				stmt.bindString(1,"0");
				stmt.bindString(2,"RES");
				// Unlike the FO loop, RES, HK and JOB texts are bound without null fallbacks; a
				// null value makes bindString throw and rolls back everything.
				stmt.bindString(3,status.getStatusText());
				stmt.bindString(4,status.getShortDescLANG2());
				stmt.bindString(5,status.getLongDescLANG2());

				stmt.execute();
				stmt.clearBindings();
			}

			for(HKStatus status: tritonStatus.getHK())
			{
				stmt.bindString(1,"0");
				stmt.bindString(2,"HK");
				stmt.bindString(3,status.getStatusText());
				stmt.bindString(4,status.getShortDescLANG2());
				stmt.bindString(5,status.getLongDescLANG2());

				stmt.execute();
				stmt.clearBindings();
			}

			for(JobStatus status:tritonStatus.getJOB())
			{
				stmt.bindString(1,"0");
                stmt.bindString(2,"HK");
                stmt.bindString(3,status.getStatusText());
                // JOB rows always get an empty ShortDescLANG2.
                stmt.bindString(4,"");
                stmt.bindString(5,status.getLongDescLANG2());

                stmt.execute();
                stmt.clearBindings();
			}

			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			db.endTransaction();

		}
	}  
	
}
