/*
 * Reads and writes the app's local SQLite tables for a housekeeping client: task sheet rows,
 * staff, inbox messages, mobile labels, statuses, filters, checklists, linen, guests and resynch
 * counters. The methods are static and take the open SQLiteDatabase from the caller, so the class
 * holds no connection of its own; the only shared state it touches is AppData.UserID, which
 * several queries filter on, and AppData.MobileLabels, which fetchMobileLabels refills. Readers
 * open a Cursor, walk it from moveToFirst, copy columns by name into data objects and close the
 * cursor in a finally block, and many of them return null when the query finds no rows. Writers
 * either insert one object through ContentValues or, in the batch methods, compile one REPLACE
 * statement and run it once per element inside a transaction. Several single-row writers first
 * call a reader in this class to decide between update and insert.
 */
package com.selnolor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.selnolor.appdata.AppData;
import com.selnolor.appdata.StaffListRowData;
import com.selnolor.data.Catagory;
import com.selnolor.data.CatagoryData;
import com.selnolor.data.CatagoryItem;
import com.selnolor.data.Credits;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.FiltersModel;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.data.JobReasons;
import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.data.RoomInfo;
import com.selnolor.data.TaskData;
import com.selnolor.data.TracesData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Queries;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AttendantMessage;
import com.selnolor.message.BaseHKJobReason;
import com.selnolor.message.CallCategory;
import com.selnolor.message.CallDescription;
import com.selnolor.message.CheckListCategories;
import com.selnolor.message.CheckListGroup;
import com.selnolor.message.CheckListItemDefinaton;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.FOStatus;
import com.selnolor.message.HKJobReasons;
import com.selnolor.message.HKStaff;
import com.selnolor.message.HKStatus;
import com.selnolor.message.JobStatus;
import com.selnolor.message.Language;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.LocationModel;
import com.selnolor.message.MasterDataChange;
import com.selnolor.message.Message;
import com.selnolor.message.MessagingGroup;
import com.selnolor.message.MessagingStaff;
import com.selnolor.message.MultiTaskSheerRowStatusModel;
import com.selnolor.message.OOO_OOS_Reason;
import com.selnolor.message.PausedJobReason;
import com.selnolor.message.ResStatus;
import com.selnolor.message.ResynchData;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.Settings;
import com.selnolor.message.Sharer;
import com.selnolor.message.SkippedJobReason;
import com.selnolor.message.StatusBean;
import com.selnolor.message.Task;
import com.selnolor.message.TaskType;
import com.selnolor.message.Trace;
import com.selnolor.message.TritonStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Table-name constants and helper methods that read rows from the local
 * database into settings, staff, labels, job reasons and summary values.
 */
public class DBHelper {

	private static final String CLASS_TAG = "[DBHelper]";
	
	/**
	 * Name of the status table read by getTritonStatus(db, type), getHKTritonStatus and
	 * getCleaningTritonStatus. It is public and not final, so code that assigns it elsewhere
	 * changes the table those three queries read from the next call on; updateTritonStatus and
	 * updateTritonStatusNew take their table name from the caller instead.
	 */
	public static String TABLE_TRITON_STATUS = "TritonStatus";
	
	/**
	 * The queries that touch this table spell LocationMaster as a literal (getLocationById,
	 * getLocationMasters, insertLocationMasters), so renaming the table means changing those
	 * strings as well as this constant.
	 */
	public static String TABLE_LOC_MASTER = "LocationMaster";
	/**
	 * Read by getSectionsForFilters; getSections spells the same table name as a literal.
	 */
	public static String TABLE_SECTIONS = "Sections";
	public static String TABLE_TASK_TYPES = "TaskTypes";
	/**
	 * Used only by the block code, VIP code and room type filter queries; every other TaskSheet
	 * query in the class names the table literally, so a change here does not reach them.
	 */
	public static String TABLE_TASKSHEET = "TaskSheet";
	/**
	 * Holds one row per (Name, Value) pair, written by insertOrUpdateTaskSheetFilters and
	 * regrouped by name in getTaskSheetFilters.
	 */
	public static String TABLE_TASKSHEET_FILTER = "TaskSheetFilter";

	/**
	 * Same one-row-per-pair layout as the task sheet filter table, written by
	 * insertOrUpdateRoomInfoFilters and read back by getRoomInfoFilters.
	 */
	public static String TABLE_ROOMINFO_FILTER = "RoomInfoFilter";
	
	/**
	 * Reads the first row of p_TableName that matches p_Condition and copies p_ColumnValues[0]
	 * into the server IP and p_ColumnValues[1] into the customer code, so the array needs at least
	 * two column names in that order. Returns null for a null database or when no row matches;
	 * updateSettings relies on that null to choose insert over update.
	 */
	public static Settings getSettings(
			String p_TableName, 
			String p_ColumnValues[], 
			String p_Condition,
			SQLiteDatabase myDatabase) {

		if (myDatabase == null) {
			return null;
		}
		
		String[] columnValues = p_ColumnValues;
		String selection = p_Condition;
		Settings appSettings = new Settings();
		
		Cursor	cursor = null;

		int		column_Index = 0;
		int		columnIndex1 = 0;

		// The first argument true makes the query DISTINCT; p_Condition is used as a raw WHERE
		// clause with no bind arguments, and null selects every row, which is how updateSettings
		// calls it.
		cursor = myDatabase.query(true, 
				p_TableName,columnValues, 
				selection, null, 
				null, null, null, null);

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			//
			// Read the server IP and customer code from the first row
			//
			cursor.moveToFirst();

			// Columns are found by the names the caller passed, so the order of p_ColumnValues,
			// not the table layout, decides which value lands in which field.
			column_Index = cursor.getColumnIndex(columnValues[0]);
			columnIndex1 = cursor.getColumnIndex(columnValues[1]);
			
			appSettings.setServerIP(cursor.getString(column_Index));
			appSettings.setCustomerCode(cursor.getString(columnIndex1));
			cursor.close();
		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			// This close covers the exception path; on the normal path the cursor was already
			// closed inside try and the isClosed test prevents a second close.
			if (cursor.isClosed() == false) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		// Also reached after a caught exception, so a read error yields a Settings whose fields
		// are only partly set instead of null.
		return appSettings;
	}//getSettings
	
	/**
	 * Returns the TaskID of a TaskSheet row whose inspection was started by the logged-in user and
	 * whose device-side status is INSP_IN_PROGRESS, or -1 when there is none, when the database is
	 * null, or when reading fails.
	 */
	public static int TaskInspectionInProgress(
			SQLiteDatabase	myDatabase) {

		if (myDatabase == null) {
			return -1;
		}

		// Filters on localJobStatusCode, the column updateLocalJobStatus writes, not on the server
		// JobStatusCode; AppData.UserID is concatenated straight into the SQL text as a number.
		Cursor cursor = myDatabase.rawQuery("SELECT TaskID FROM TaskSheet "
				+"WHERE InspectionStartedById ="+AppData.UserID+" "
				+"AND localJobStatusCode = 'INSP_IN_PROGRESS'",null);

		int InspectionInProgressTaskId = -1;
 		int inspectionTaskIdIndex = 0;
		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return -1;
			}//if

			// Only the first matching row is read; the query has no ORDER BY, so if several tasks
			// match, which one is returned is up to SQLite.
			cursor.moveToFirst();
 
			inspectionTaskIdIndex = cursor.getColumnIndex("TaskID");
			InspectionInProgressTaskId = cursor.getInt(inspectionTaskIdIndex);
								
			cursor.close();

		}//try
		catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("Exception:   "+ex.toString());
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		// Stays -1 when reading throws, the same value as for no match, so a caller cannot tell
		// the two cases apart.
		return InspectionInProgressTaskId;
	}//TaskInspectionInProgress
	
	/**
	 * Returns the LabelCode of every MobileLabels row whose iDescription is NULL or empty, sorted
	 * by LabelCode, or null when the database is null or every label has a description.
	 */
	public static String[] getMissingLabels(SQLiteDatabase myDatabase) {
	
        if (myDatabase == null) {
			return null;
		}

        Vector<String> missingLabels = new Vector<String>();

		// resetMobileLabels and updateAllMobileLabels set every iDescription to an empty string,
		// after which this query reports every label code.
		Cursor cursor = myDatabase.rawQuery("SELECT LabelCode, Description FROM MobileLabels WHERE iDescription is null OR iDescription ='' ORDER BY LabelCode", null);

		int labelCodeColumnIndex = 0;

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				// No missing label gives null, not an empty array, so callers must check for null
				// before reading the length.
				return null;
			}//if

			//
			// Collect the code of each label without a description
			//
			cursor.moveToFirst();
			do {
				labelCodeColumnIndex = cursor.getColumnIndex("LabelCode");

				missingLabels.add(cursor.getString(labelCodeColumnIndex));
				
			}
			while (cursor.moveToNext());
			cursor.close();
		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		// The Vector is copied into an array of exactly its size; after a read error it holds just
		// the codes collected before the failure.
		String[] retVal = new String[missingLabels.size()];
		missingLabels.copyInto(retVal);

		return retVal;
	}//getMissingLabels
	
	/**
	 * Turns every NotificationMessages row into a Message that carries only its text and id; other
	 * Message fields stay at their defaults. Returns null for a null database or an empty table,
	 * and the messages read so far if reading fails.
	 */
	public static ArrayList<Message> getNotificationMessage(SQLiteDatabase myDatabase) {
		
        if (myDatabase == null) {
			return null;
		}

        ArrayList<Message> massageList = new ArrayList<Message>();

		Cursor cursor = myDatabase.rawQuery("SELECT * FROM NotificationMessages", null);

		int messageIndex = 0;
		int messageIdIndex = 0;

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			//
			// Process each message found
			//
			cursor.moveToFirst();
			do {
				Message massage = new Message();
				messageIndex = cursor.getColumnIndex("MessageText");
				messageIdIndex = cursor.getColumnIndex("MessageID");
				
				String massgeText = cursor.getString(messageIndex);
				int massageID = cursor.getInt(messageIdIndex);
				
				massage.setMessageText(massgeText);
				massage.setMessgeID(massageID);
				
				massageList.add(massage);
			}
			while (cursor.moveToNext());
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		return massageList;
	}//getNotificationMessage

	/**
	 * Returns the LabelCode of each MobileLabels row lacking an iDescription, in LabelCode order,
	 * with the same query as getMissingLabels; null for a null database or no rows.
	 */
	public static String[] getDiscrepancyRooms(SQLiteDatabase myDatabase) {
        if (myDatabase == null) {
			return null;
		}
        
        Language  language ;
        String[] DiscrepancyRooms = new String[0];

		Cursor cursor = myDatabase.rawQuery(
				"SELECT LabelCode, Description FROM MobileLabels WHERE iDescription is null OR iDescription ='' ORDER BY LabelCode", null);

		int labelCodeColumnIndex = 0;
		int arrayCount = 0;
		// The array is sized from the row count before the loop, so arrayCount walks it one slot
		// per row; after a read error the unfilled slots stay null.
		DiscrepancyRooms = new String[cursor.getCount()];

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			cursor.moveToFirst();
			do {
				
				language = new Language();

				labelCodeColumnIndex = cursor.getColumnIndex("LabelCode");

				DiscrepancyRooms[arrayCount] = cursor.getString(labelCodeColumnIndex);
				
				arrayCount++;
			}
			while (cursor.moveToNext());
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		return DiscrepancyRooms;
	}
	
	/**
	 * Returns the Description text of each HKJobReasons row of the given ReasonType, in query
	 * order, or null when none match. The type strings written by updateHKJobReason are
	 * PausedJobReasons, SkippedJobReasons, DelayReasons and OOO_OOS_Reasons, so those are the
	 * values that find rows here.
	 */
	public static ArrayList<String> getJobReasons(
			SQLiteDatabase myDatabase, String p_reasonType) {
		
        if (myDatabase == null) {
			return null;
		}

		Cursor cursor = null;

		ArrayList<String> jobReasonList = new ArrayList<String>();

		String strQuery = "SELECT * FROM HKJobReasons WHERE ReasonType=?";

		// The type is bound as a parameter; String.valueOf turns a null type into the text null,
		// which then matches only a row whose ReasonType is literally that word.
		cursor = myDatabase.rawQuery(strQuery, new String[] { String.valueOf(p_reasonType) });

		int reasonTypeColumnIndex = 0;
		int descriptionColumnIndex = 0;
		int reasonIDColumnIDIndex = 0;

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			//
			// Process each job reason found
			//
			cursor.moveToFirst();
			do {
				JobReasons jobReasons = new JobReasons();
				
				reasonTypeColumnIndex = cursor.getColumnIndex("ReasonType");
				descriptionColumnIndex = cursor.getColumnIndex("Description");
				reasonIDColumnIDIndex = cursor.getColumnIndex("ReasonID");
				
				String reasonType = cursor.getString(reasonTypeColumnIndex);
				String description = cursor.getString(descriptionColumnIndex);
				int reasonId = cursor.getInt(reasonIDColumnIDIndex);
				
				jobReasons.setDescription(description);
				jobReasons.setReasonID(reasonId);
				jobReasons.setReasonType(reasonType);
				
				// Only the description text goes into the list; getJobReasonId turns a chosen
				// description plus its type back into the ReasonID.
				jobReasonList.add(description);
			}
			while (cursor.moveToNext());
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		return jobReasonList;
	}//getJobReasons
	
	/**
	 * Reads the first row matching p_Condition into an HKStaff. p_ColumnValues[0] is read as the
	 * int staff id, [1] as the English name and [2] as the designation type, so the array must
	 * keep that order and hold at least three names. Returns null for a null database or no match;
	 * updateStaff uses that null as its does-not-exist test.
	 */
	public static HKStaff getStaff(
			String p_TableName, 
			String p_ColumnValues[], 
			String p_Condition,
			SQLiteDatabase myDatabase) {
	
        if (myDatabase == null) {
			return null;
		}//if
	
        HKStaff staff = new HKStaff();
        String[] columnValues = p_ColumnValues;
        String selection = p_Condition;
		
		Cursor	cursor = null;

		int		column_Index	  = 0;
		int		column_Index_one = 0;
		int		column_Index_two = 0;

		// DISTINCT query with p_Condition as the raw WHERE clause; updateStaff builds it as
		// StaffID= followed by the numeric id.
		cursor = myDatabase.query(true, 
				p_TableName,columnValues, 
				selection, null, 
				null, null, null, null);

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			//
			// Read the staff member from the first row
			//
			cursor.moveToFirst();
			
			
			column_Index 		= cursor.getColumnIndex(columnValues[0]);
			column_Index_one 		= cursor.getColumnIndex(columnValues[1]);
			column_Index_two 		= cursor.getColumnIndex(columnValues[2]);
			
			
			staff.setStaffId(cursor.getInt(column_Index));
			staff.setStaffNameENG(cursor.getString(column_Index_one));
			staff.setDesignationType(cursor.getString(column_Index_two));

			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (cursor.isClosed() == false) {
				cursor.close();
			}//if
			cursor = null;
		}//finally
		// A read error still returns the HKStaff object, so a non-null result means a row was
		// found even if some of its fields were not set.
		return staff;
	}//getStaff
	
	/**
	 * Reads every StaffMember row into HKStaff objects carrying id, name and second-language name,
	 * in table order. Returns null for a null database or an empty table, and the staff read so
	 * far on a read error.
	 */
	public static List<HKStaff> getStaffListForMessaging(SQLiteDatabase myDatabase) {
        if (myDatabase == null) {
			return null;
		}
        
        HKStaff hkStaff;
        List<HKStaff> staffList = new ArrayList<HKStaff>();
		
			
        String strQuery = "Select  StaffId, StaffName, StaffNameLang2 FROM StaffMember";

        Cursor cursor = myDatabase.rawQuery(strQuery, null);

		int staffIDIndex = 0;
		int staffNameIndex = 0;
		int staffNameLANG2Index = 0;

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			//
			// Process each staff member found
			//
			cursor.moveToFirst();
			do {
				staffIDIndex = cursor.getColumnIndex("StaffID");
				staffNameIndex = cursor.getColumnIndex("StaffName");
				staffNameLANG2Index = cursor.getColumnIndex("StaffNameLang2");
				
					hkStaff = new HKStaff();
					
					hkStaff.setStaffId(cursor.getInt(staffIDIndex));
					hkStaff.setStaffNameENG(cursor.getString(staffNameIndex));
					hkStaff.setStaffNameLANG2(cursor.getString(staffNameLANG2Index));
					
					staffList.add(hkStaff);
			}
			while (cursor.moveToNext());
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		return staffList;

	}//getStaffListForMessaging
	
	/**
	 * Same mapping as getStaffListForMessaging, but from StaffList, the table updateStaffList and
	 * updateStaffListNew fill, whose name columns are StaffNameENG and StaffNameLANG2.
	 */
	public static List<HKStaff> getMessagingStaffListForAttendant(SQLiteDatabase myDatabase) {
	        if (myDatabase == null) {
				return null;
			}
	        
	        HKStaff hkStaff;
	        List<HKStaff> staffList = new ArrayList<HKStaff>();
			
				
	        String strQuery = "Select StaffId, StaffNameENG, StaffNameLANG2 FROM StaffList";

	        Cursor cursor = myDatabase.rawQuery(strQuery, null);

			int staffIDIndex = 0;
			int staffNameIndex = 0;
			int staffNameLANG2Index = 0;

			try {
				if (cursor.getCount() == 0) {
					cursor.close();
					return null;
				}//if

				//
				// Process each staff member found
				//
				cursor.moveToFirst();
				do {
					staffIDIndex = cursor.getColumnIndex("StaffId");
					staffNameIndex = cursor.getColumnIndex("StaffNameENG");
					staffNameLANG2Index = cursor.getColumnIndex("StaffNameLANG2");
					
					hkStaff = new HKStaff();
						
					hkStaff.setStaffId(cursor.getInt(staffIDIndex));
					hkStaff.setStaffNameENG(cursor.getString(staffNameIndex));
					hkStaff.setStaffNameLANG2(cursor.getString(staffNameLANG2Index));
						
					staffList.add(hkStaff);
				}
				while (cursor.moveToNext());
				cursor.close();

			}//try
			catch (Exception ex) {
				System.out.println("Exception:   "+ex.toString());
				ex.printStackTrace();
			}
			finally {
				if (!cursor.isClosed()) {
					cursor.close();
				}//if
				cursor = null;
			}//finally

			return staffList;

		}//getMessagingStaffListForAttendant
	
	/**
	 * True only when MobileLabels has no rows at all; rows whose iDescription is empty still count
	 * as present, and those are what getMissingLabels reports instead.
	 */
	public static boolean IsMobileLabelTableEmpty(SQLiteDatabase myDatabase) {
		Cursor cursor = myDatabase.rawQuery("SELECT iDescription FROM MobileLabels", null);

		if (cursor.getCount() == 0) {
			cursor.close();
			return true;
		}
		else {
			cursor.close();
			return false;
		}
	}

	/**
	 * Rebuilds the in-memory label cache AppData.MobileLabels from the table, mapping each
	 * LabelCode to its iDescription so screens can look labels up without a query.
	 */
	public static void fetchMobileLabels(SQLiteDatabase myDatabase) {
		Cursor cursor = myDatabase.rawQuery("SELECT LabelCode, iDescription FROM MobileLabels",null);

		int columnIndex0 = 0;
		int columnIndex1 = 0;

		try {
			// Cleared before the empty check, so an empty table leaves the cache empty instead of
			// keeping old labels; a read error leaves only the labels put before it.
			AppData.MobileLabels.clear();

			if (cursor.getCount() == 0) {
				cursor.close();
				return;
			}

			//
			// Cache each label found in AppData
			//
			cursor.moveToFirst();
			do {
				columnIndex0 = cursor.getColumnIndex("LabelCode");
				columnIndex1 = cursor.getColumnIndex("iDescription");

				String labelCode = cursor.getString(columnIndex0);
				String iDescription = cursor.getString(columnIndex1);

				// A repeated LabelCode overwrites the earlier entry in the map, so the last row
				// read for that code wins.
				AppData.MobileLabels.put(labelCode, iDescription);
			}
			while (cursor.moveToNext());

			cursor.close();
		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
		}//catch
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
	}//fetchMobileLabels
	
	/**
	 * Returns the NewValue stored in Resynch for p_ActionName, the counter that updateResynch and
	 * updateResynchNew write. Gives 0 for a null database, an unknown action or a read error, and
	 * after resetResynch it returns 0 for every action.
	 */
	public static int getSeqNo(SQLiteDatabase myDatabase, String p_ActionName) {
		
		if (myDatabase==null) {
			return 0;
		}

		Cursor cursor = null;

		String strQuery = "SELECT * FROM Resynch where ActionName=?";

		// The action name is bound as a parameter; String.valueOf turns a null name into the text
		// null, which then matches only a row literally named so.
		cursor = myDatabase.rawQuery(strQuery, new String[] { String.valueOf(p_ActionName) });

		int		seqNoColumnIndex = 0;
		int 	seqNo = 0;
		
		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return 0;
			}
			
			//
			// Process the Sequence No found
			//
			
			cursor.moveToFirst();
			
			seqNoColumnIndex = cursor.getColumnIndex("NewValue");
			
			// Only the first row is used, so duplicate action names resolve to whichever row the
			// unordered query returns first.
			seqNo = cursor.getInt(seqNoColumnIndex);
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
			return 0;
		}
		finally {
			if (cursor.isClosed() == false) {
				cursor.close();
			}//if
		}//finally

		return seqNo;
		
	}//getSeqNo
	
	/**
	 * Looks up the iDescription of one label code. Returns null for a null database or an unknown
	 * code, and the stored value otherwise, which is an empty string after resetMobileLabels or
	 * updateAllMobileLabels.
	 */
	public static String getMobileLabel(SQLiteDatabase myDatabase, String p_LabelCode) {
		
		if (myDatabase==null) {
			return null;
		}

		Cursor cursor = null;

		String strQuery = "SELECT * FROM MobileLabels where LabelCode=?";

		cursor = myDatabase.rawQuery(strQuery, new String[] { String.valueOf(p_LabelCode) });

		int		seqNoColumnIndex = 0;
		String 	labelDescriptiom = "";
		
		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}
			
			//
			// Read the label description found
			//
			
			cursor.moveToFirst();
			
			seqNoColumnIndex = cursor.getColumnIndex("iDescription");
			
			labelDescriptiom = cursor.getString(seqNoColumnIndex);
			
			cursor.close();

		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (cursor.isClosed() == false) {
				cursor.close();
			}//if
		}//finally

		// On a read error this is still the initial empty string, so an error and a blank
		// description look the same to the caller.
		return labelDescriptiom;
		
	}//getMobileLabel
	
	/**
	 * Returns the CheckListTitle of the CheckListItems row whose CheckListItemId equals
	 * sequenceNo; null for a null database or no row, and an empty string if reading throws.
	 */
	public static String getCheckListItemTitle(SQLiteDatabase myDatabase, int sequenceNo){
		
		String title = "";
		
		if (myDatabase == null) {
			return null;
		}
		
		Cursor cursor = myDatabase.rawQuery("SELECT CheckListTitle "
				+" FROM CheckListItems "
				+" where CheckListItemId ="+sequenceNo, null);

		int checklistTitle = 0;
		
		try {
			if (cursor.getCount() == 0) {
				cursor.close();
				return null;
			}//if

			cursor.moveToFirst();

			checklistTitle = cursor.getColumnIndex("CheckListTitle");
			title = cursor.getString(checklistTitle);
			cursor.close();
		}//try
		catch (Exception ex) {
			System.out.println("Exception:   "+ex.toString());
			ex.printStackTrace();
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}//if
		}//finally
		
		return title;
		
	}
	
		/**
		 * COUNT(*) without GROUP BY always yields exactly one row, so the result is the number of
		 * TaskSheet rows; -1 remains only for a null database or a read error.
		 */
		public static int getTotalRooms(SQLiteDatabase myDatabase) {
			
			int totalRooms = -1;

			if (myDatabase == null) {
				return -1;
			}

			Cursor cursor = myDatabase.rawQuery("SELECT COUNT(*) AS TotalRooms from TaskSheet", null);

			int totalRoomsIndex = 0;

			try {
				if (cursor.getCount() == 0) {
					cursor.close();
					return 0;
				}//if

				cursor.moveToFirst();

				totalRoomsIndex = cursor.getColumnIndex("TotalRooms");
				totalRooms = cursor.getInt(totalRoomsIndex);

				cursor.close();

			}//try
			catch (Exception ex) {
				System.out.println("Exception:   "+ex.toString());
				ex.printStackTrace();
			}
			finally {
				if (!cursor.isClosed()) {
					cursor.close();
				}//if
				cursor = null;
			}//finally

			return totalRooms;
		}//getTotalRooms
		
		/**
		 * Sums CreditsDecimal over every TaskSheet row whatever its status, unlike
		 * getNumberofCreditsDecimal, which totals only in-inspection, finished and inspected work;
		 * -1 for a null database or a read error.
		 */
		public static double getCredits(SQLiteDatabase myDatabase) {
			
			double totalCredits = -1;

			if (myDatabase == null) {
				return -1;
			}

			Cursor cursor = myDatabase.rawQuery("SELECT SUM(CreditsDecimal) AS TotalCredits from TaskSheet", null);

			int totalCreditsIndex = 0;

			try {
				if (cursor.getCount() == 0) {
					cursor.close();
					return 0;
				}//if

				cursor.moveToFirst();

				totalCreditsIndex = cursor.getColumnIndex("TotalCredits");
				totalCredits = cursor.getDouble(totalCreditsIndex);

				cursor.close();

			}//try
			catch (Exception ex) {
				System.out.println("Exception:   "+ex.toString());
				ex.printStackTrace();
			}
			finally {
				if (!cursor.isClosed()) {
					cursor.close();
				}//if
				cursor = null;
			}//finally

			return totalCredits;
		}//getCredits
		
		/**
		 * Returns the first non-empty TaskSheetInstruction in TaskSheet, or null for a null
		 * database or when no row has one.
		 */
		public static String getInstruction(SQLiteDatabase myDatabase) {
			
			if (myDatabase == null) {
				return null;
			}
			
			// The <> '' test drops empty strings and, because a comparison with NULL is never
			// true, NULL instructions too; there is no ORDER BY, so which instruction comes first
			// is up to SQLite.
			Cursor cursor = myDatabase.rawQuery("SELECT TaskSheetInstruction"
					+" FROM TaskSheet"
					+" WHERE TaskSheetInstruction"+" <> ''"+"  ", null);

			int instructionIndex = 0;
			String instructionString = "";
			try {
				if (cursor.getCount() == 0) {
					cursor.close();
					return null;
				}//if

				//
				// Read the first non-empty instruction
				//
				cursor.moveToFirst();
					
					instructionIndex = cursor.getColumnIndex("TaskSheetInstruction");
					
					instructionString = cursor.getString(instructionIndex);
					
					cursor.close();

			}//try
			catch (Exception ex) {
				System.out.println("Exception:   "+ex.toString());
				ex.printStackTrace();
			}
			finally {
				if (!cursor.isClosed()) {
					cursor.close();
				}//if
				cursor = null;
			}//finally

			return instructionString;
		}//getInstruction
		

	/**
	 * Copies every DiscrepancyList row into DiscrepancyItems. The stored DiscrepancyText is the
	 * second-language text written by updateDiscrepancyList and updateDiscrepancyListNew, and here
	 * it is put into the ENG text field.
	 */
	public static DiscrepancyItems[] getDiscrepancyData(SQLiteDatabase connection) {
		if (connection == null)
			return null;
		DiscrepancyItems items = null;
		ArrayList<DiscrepancyItems> alist = new ArrayList<DiscrepancyItems>();
		Cursor cursor = connection.rawQuery("SELECT * FROM DiscrepancyList", null);
		try {
			if (cursor.getCount() == 0) {
				// Returning inside try still runs finally, which closes the cursor; an empty table
				// gives null rather than an empty array.
				return null;
			} else {

				cursor.moveToFirst();
				do {
					items = new DiscrepancyItems();
					items.setDiscrepancyDataType(cursor.getString(cursor.getColumnIndex("DiscrepancyType")));
					items.setDiscrepancyItemCode(cursor.getString(cursor.getColumnIndex("DiscrepancyCode")));
					items.setDiscrepancyItemId(cursor.getInt(cursor.getColumnIndex("DiscrepancyID")));
					items.setDiscrepancyItemText_ENG(cursor.getString(cursor.getColumnIndex("DiscrepancyText")));

					alist.add(items);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		// After a read error the items converted before the failure are returned.
		return alist.toArray(new DiscrepancyItems[alist.size()]);
	}

	/**
	 * Returns the soiled and damaged counts saved for one task, one entry per Linen row that
	 * insertOrUpdateLinenItemsValues wrote; the task id is copied from the argument, not read
	 * back. Null for a null database or when the task has no rows.
	 */
	public static LinenItemUsageList[] getLinenSavedData(SQLiteDatabase connection, int taskId) {
		if (connection == null)
			return null;
		LinenItemUsageList items = null;
		ArrayList<LinenItemUsageList> alist = new ArrayList<LinenItemUsageList>();
		Cursor cursor = connection.rawQuery("SELECT * FROM Linen WHERE TaskId=" + taskId, null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				do {
					items = new LinenItemUsageList();

					items.setLinenItemId(cursor.getInt(cursor.getColumnIndex("LinenItemId")));
					items.setSoiledCount(cursor.getInt(cursor.getColumnIndex("SoiledCount")));
					items.setDamagedCount(cursor.getInt(cursor.getColumnIndex("DamagedCount")));
					items.setTaskId(taskId);

					alist.add(items);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return alist.toArray(new LinenItemUsageList[alist.size()]);
	}

	/**
	 * Loads the whole LinenItems catalogue, one object per row; null for a null database or an
	 * empty table, and the items read so far after an error.
	 */
	public static LinenItems[] getLinenData(SQLiteDatabase connection) {
		if (connection == null)
			return null;
		LinenItems items = null;
		ArrayList<LinenItems> alist = new ArrayList<LinenItems>();
		Cursor cursor = connection.rawQuery("SELECT * FROM LinenItems", null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				do {
					items = new LinenItems();

					// IsChecked is stored as the text 1 or 0 by insertOrUpdateLinenItems; getInt
					// converts that numeric text, and only 1 counts as checked.
					int intChecked = cursor.getInt(cursor.getColumnIndex("IsChecked"));
					items.setIsChecked((intChecked == 1) ? true : false);
					items.setLinenItemId(cursor.getInt(cursor.getColumnIndex("LinenItemId")));
					items.setLinenDisplayString(cursor.getString(cursor.getColumnIndex("LinenDisplayString")));
					items.setLinenItemCode(cursor.getString(cursor.getColumnIndex("LinenItemCode")));
					items.setLinenItem_ENG(cursor.getString(cursor.getColumnIndex("LinenItem_ENG")));
					items.setLinenItem_LANG2(cursor.getString(cursor.getColumnIndex("LinenItem_LANG2")));
					items.setThresholdValue(cursor.getInt(cursor.getColumnIndex("ThresholdValue")));
					alist.add(items);

				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return alist.toArray(new LinenItems[alist.size()]);
	}

	/**
	 * Returns the DiscrepancyCode for one DiscrepancyID; null for a null database or an unknown
	 * id, and an empty string if reading throws.
	 */
	public static String getDiscrepancyCode(SQLiteDatabase connection, int id) {
		if (connection == null)
			return null;
		String items = "";
		Cursor cursor = connection.rawQuery("SELECT DiscrepancyCode FROM DiscrepancyList where DiscrepancyID=" + id, null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();

				items = cursor.getString(cursor.getColumnIndex("DiscrepancyCode"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Same lookup as getDiscrepancyCode but for the stored DiscrepancyText, which is the
	 * second-language text the update methods write.
	 */
	public static String getDiscrepancyText(SQLiteDatabase connection, int id) {
		if (connection == null)
			return null;
		String items = "";
		Cursor cursor = connection.rawQuery("SELECT DiscrepancyText FROM DiscrepancyList where DiscrepancyID=" + id, null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				items = cursor.getString(cursor.getColumnIndex("DiscrepancyText"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return items;
	}

	/**
	 * Maps a reason description plus its ReasonType back to its ReasonID, the reverse of
	 * getJobReasons. Returns -1 for a null database, no match or a read error; if two reasons of
	 * one type share a description, the first row found wins.
	 */
	public static int getJobReasonId(SQLiteDatabase connection, String desc, String code) {
		if (connection == null)
			return -1;
		int replyId = -1;
		Cursor cursor = connection.rawQuery("SELECT * FROM HKJobReasons where Description=? and ReasonType=?",
				new String[] { String.valueOf(desc), String.valueOf(code) });
		try {
			if (cursor.getCount() == 0) {
				return -1;
			} else {

				cursor.moveToFirst();
				replyId = cursor.getInt(cursor.getColumnIndex("ReasonID"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return replyId;
	}

	/**
	 * A null database gives an empty string while an unknown id gives null, so callers need to
	 * handle both. The value is TaskTypeShortDesc, which updateTaskType and updateTaskTypeNew fill
	 * from the second-language short text.
	 */
	public static String getTaskTypeById(SQLiteDatabase connection, int taskTypeId) {
		if (connection == null)
			return "";

		Cursor cursor = connection.rawQuery("SELECT * FROM TaskTypes where TaskTypeId='" + taskTypeId + "'", null);
		String value = "";
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				value = cursor.getString(cursor.getColumnIndex("TaskTypeShortDesc"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * Returns LangNameEng2 for the location; insertLocationMasters fills that column with the
	 * second-language name, or with the English name when the second-language one is empty. A null
	 * database gives an empty string and an unknown id gives null.
	 */
	public static String getLocationById(SQLiteDatabase connection, int locationId) {
		if (connection == null)
			return "";

		String value = "";
		Cursor cursor = connection.rawQuery("SELECT * FROM LocationMaster where LocationId='" + locationId + "'", null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				value = cursor.getString(cursor.getColumnIndex("LangNameEng2"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return value;
	}

	/**
	 * Despite the name, only the AttendantName of the TaskSheet row with this TaskID is returned;
	 * null for a null database or an unknown id.
	 */
	public static String getTaskById(SQLiteDatabase connection, int id) {
		if (connection == null)
			return null;
		String attendant = "";
		Cursor cursor = connection.rawQuery("SELECT * FROM TaskSheet where TaskID=" + id, null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			} else {

				cursor.moveToFirst();
				attendant = cursor.getString(cursor.getColumnIndex("AttendantName"));
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return attendant;
	}

	/**
	 * Reads the first row of tableName matching the raw selection into a SectionSupervisorMapping:
	 * cols[0] as the int section id, cols[1] as the name and cols[2] as a flag that is true only
	 * for Y in any case. Null for a null database or no rows.
	 */
	public static SectionSupervisorMapping getSection(String tableName, String[] cols, String selection, SQLiteDatabase db) {

		if (db == null)
			return null;
		SectionSupervisorMapping mSectionSupervisor = new SectionSupervisorMapping();
		Cursor cursor = db.query(true, tableName, cols, selection, null, null, null, null, null);

		try {
			if (cursor.getCount() == 0)
				return null;

			cursor.moveToFirst();
			int sectionIdColIndex = cursor.getColumnIndex(cols[0]);
			int ssidColIndex = cursor.getColumnIndex(cols[1]);
			int isSlctColIndex = cursor.getColumnIndex(cols[2]);

			mSectionSupervisor.setSectionId(cursor.getInt(sectionIdColIndex));
			mSectionSupervisor.setSectionName(cursor.getString(ssidColIndex));
			// A NULL flag makes equalsIgnoreCase throw; the catch swallows it and the object is
			// returned with id and name already set and the flag left at its default.
			if (cursor.getString(isSlctColIndex).equalsIgnoreCase("Y")) {
				mSectionSupervisor.setIsSelected(true);
			} else {
				mSectionSupervisor.setIsSelected(false);
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}

		}

		return mSectionSupervisor;
	}
	
	/**
	 * Get status from Triton status table
	 */
	public static StatusBean getTritonStatus(String tableName, String[] cols, String selection, SQLiteDatabase db) {

		// Reads the first matching row of tableName into a StatusBean. The cols array must list
		// ID, type, text, short description and long description in that order, since cols[1] goes
		// to the type and cols[2] to the text. Null for a null database or no rows.
		if (db == null)
			return null;
		StatusBean mTritonStatus = new StatusBean();
		Cursor cursor = db.query(true, tableName, cols, selection, null, null, null, null, null);

		try {
			if (cursor.getCount() == 0)
				return null;

			cursor.moveToFirst();
			int colIndex0 = cursor.getColumnIndex(cols[0]);
			int colIndex1 = cursor.getColumnIndex(cols[1]);
			int colIndex2 = cursor.getColumnIndex(cols[2]);
			int colIndex3 = cursor.getColumnIndex(cols[3]);
			int colIndex4 = cursor.getColumnIndex(cols[4]);

			mTritonStatus.setStatusID(cursor.getString(colIndex0));
			mTritonStatus.setStatusText(cursor.getString(colIndex2));
			mTritonStatus.setStatusType(cursor.getString(colIndex1));
			mTritonStatus.setShortDescLANG2(cursor.getString(colIndex3));
			mTritonStatus.setLongDescLANG2(cursor.getString(colIndex4));


		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}

		}

		return mTritonStatus;
	}

	/**
	 * Returns every status of one StatusType, reading columns by position 0 to 4; that matches the
	 * order StatusID, StatusType, StatusText, ShortDescLANG2, LongDescLANG2 that
	 * updateTritonStatus inserts. A null database or no match gives an empty list, never null.
	 */
	public static List<StatusBean> getTritonStatus(SQLiteDatabase db, String statusType) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRITON_STATUS + " WHERE StatusType = ?",
				new String[] { String.valueOf(statusType) });
		try{
			// moveToFirst is false on an empty cursor, so no count check is needed; any exception
			// is not caught here and reaches the caller once finally has closed the cursor.
			if(cursor.moveToFirst()){
				do{
					StatusBean sb = new StatusBean();
					sb.setStatusID(cursor.getString(0));
					sb.setStatusType(cursor.getString(1));
					sb.setStatusText(cursor.getString(2));
					sb.setShortDescLANG2(cursor.getString(3));
					sb.setLongDescLANG2(cursor.getString(4));
					list.add(sb);
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	/**
	 * Returns the HK statuses outside the cleaning set that getCleaningTritonStatus returns; both
	 * queries use the same OR list, this one negated. Example: an HK row with text INSPECTED and a
	 * non-empty ShortDescLANG2 fails the INSPECTED AND ShortDescLANG2='' clause, so it lands here
	 * rather than in the cleaning list.
	 */
	public static List<StatusBean> getHKTritonStatus(SQLiteDatabase db) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		// NOT covers the whole parenthesised OR list, and the StatusType test is ANDed after it,
		// so rows of other types are left out of both this list and the cleaning list.
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRITON_STATUS + " WHERE NOT (StatusText = 'PENDING' OR StatusText = 'IN_PROGRESS' OR StatusText = 'PAUSED'" +
				" OR StatusText = 'FINISHED' OR StatusText = 'SKIPPED' OR (StatusText = 'INSPECTED' AND ShortDescLANG2='') OR StatusText = 'INSP_IN_PROGRESS')" +
				" AND StatusType = 'HK'", null);
		try{
			if(cursor.moveToFirst()){
				do{
					StatusBean sb = new StatusBean();
					sb.setStatusID(cursor.getString(0));
					sb.setStatusType(cursor.getString(1));
					sb.setStatusText(cursor.getString(2));
					sb.setShortDescLANG2(cursor.getString(3));
					sb.setLongDescLANG2(cursor.getString(4));
					list.add(sb);
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	/**
	 * Returns the HK statuses that describe the cleaning job itself: PENDING, IN_PROGRESS, PAUSED,
	 * FINISHED, SKIPPED, INSP_IN_PROGRESS, and INSPECTED only when its short description is empty.
	 * updateTritonStatusNew writes job statuses with the type HK and an empty short description,
	 * which is what lets a job-status INSPECTED row match here.
	 */
	public static List<StatusBean> getCleaningTritonStatus(SQLiteDatabase db) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRITON_STATUS + " WHERE (StatusText = 'PENDING' OR StatusText = 'IN_PROGRESS' OR StatusText = 'PAUSED'" +
				" OR StatusText = 'FINISHED' OR StatusText = 'SKIPPED' OR (StatusText = 'INSPECTED' AND ShortDescLANG2='') OR StatusText = 'INSP_IN_PROGRESS')" +
				" AND StatusType = 'HK'", null);
		try{
			if(cursor.moveToFirst()){
				do{
					StatusBean sb = new StatusBean();
					sb.setStatusID(cursor.getString(0));
					sb.setStatusType(cursor.getString(1));
					sb.setStatusText(cursor.getString(2));
					sb.setShortDescLANG2(cursor.getString(3));
					sb.setLongDescLANG2(cursor.getString(4));
					list.add(sb);
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	/**
	 * Distinct non-empty BlockCode values from TaskSheet, for building filter choices; NULL and
	 * empty codes are skipped by TextUtils.isEmpty, and a null database gives an empty list.
	 */
	public static List<String> getTaskSheetBlockCode(SQLiteDatabase db) {
		List<String> list = new ArrayList<String>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT DISTINCT BlockCode FROM " + TABLE_TASKSHEET, null);
		try{
			if(cursor.moveToFirst()){
				do{
					if(!TextUtils.isEmpty(cursor.getString(0)))
						list.add(cursor.getString(0));
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	/**
	 * Same as getTaskSheetBlockCode but for VIPCode: distinct, non-empty, and an empty list for a
	 * null database.
	 */
	public static List<String> getTaskSheetVIPCode(SQLiteDatabase db) {
		List<String> list = new ArrayList<String>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT DISTINCT VIPCode FROM " + TABLE_TASKSHEET, null);
		try{
			if(cursor.moveToFirst()){
				do{
					if(!TextUtils.isEmpty(cursor.getString(0)))
						list.add(cursor.getString(0));
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}
	
	// Get Sections
	public static List<StatusBean> getSectionsForFilters(SQLiteDatabase db) {
		// Each Sections row with a non-empty Description becomes a StatusBean, reusing its ID and
		// text fields for the section id and name; a null database gives an empty list.
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT SectionID, Description FROM " + TABLE_SECTIONS, null);
		try{
			if(cursor.moveToFirst()){
				do{
					if(!TextUtils.isEmpty(cursor.getString(1))){
						StatusBean sb = new StatusBean();
						sb.setStatusID(cursor.getString(0));
						sb.setStatusText(cursor.getString(1));
						list.add(sb);
					}
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	// Get room types
	public static List<StatusBean> getRoomTypeForFilters(SQLiteDatabase db) {
		// GROUP BY RoomType yields one row per room type; RoomTypeID is a bare column, so SQLite
		// takes it from one of the rows in each group. Rows with an empty room type name are
		// skipped.
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT RoomTypeID, RoomType FROM " + TABLE_TASKSHEET + " GROUP BY RoomType", null);
		try{
			if(cursor.moveToFirst()){
				do{
					if(!TextUtils.isEmpty(cursor.getString(1))){
						StatusBean sb = new StatusBean();
						sb.setStatusID(cursor.getString(0));
						sb.setStatusText(cursor.getString(1));
						list.add(sb);
					}
				}while(cursor.moveToNext());
			}
		}finally{
			try{
				cursor.close();
			}catch(Exception e){}
		}
		return list;
	}

	/**
	 * Builds TaskType objects from TaskTypes by column position: 0 id, 1 short description, 2 long
	 * description. Rows with an empty short description are skipped, and a non-numeric id makes
	 * parseInt throw, which is not caught here and reaches the caller after the cursor is closed.
	 */
	public static List<TaskType> getTaskTypes(SQLiteDatabase db) 
	{
		List<TaskType> taskTypes = new ArrayList<TaskType>();
		if(db==null)
			return taskTypes;
		String selectQuery = "SELECT * FROM "+TABLE_TASK_TYPES;
        Cursor cursor = db.rawQuery(selectQuery, null);

        TaskType taskType = null;
        try{
	    	// looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	if(!TextUtils.isEmpty(cursor.getString(1)))
		            {
		            	taskType=new TaskType();
		            	taskType.setTaskTypeId(Integer.parseInt(cursor.getString(0)));
		            	taskType.setTaskTypeShortDescENG(cursor.getString(1));
		            	taskType.setTaskTypeLongDescENG(cursor.getString(2));
		            	taskTypes.add(taskType);
		            }
	            } while (cursor.moveToNext());
	        }
		   }finally
		   {
			  try
			  {
			   cursor.close();
			  }catch(Exception exception){ }
		   }

        return taskTypes;
	}
    
	/**
	 * Reads LocationMaster by position: 0 id, 1 English name, 2 second-language name, matching the
	 * column order insertLocationMasters writes. Rows with an empty English name are skipped; the
	 * names pass through StringUtils.getNonNullString before they are stored.
	 */
	public static List<LocationModel> getLocationMasters(SQLiteDatabase db) 
	{
		List<LocationModel> locations = new ArrayList<LocationModel>();
		if(db==null)
			return locations;
		String selectQuery = "SELECT * FROM LocationMaster";
        Cursor cursor = db.rawQuery(selectQuery, null);

        LocationModel location = null;
        try{
	    	// looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	if(!TextUtils.isEmpty(cursor.getString(1)))
		            {
	            		location = new LocationModel();
	            		location.setLocationID(Integer.parseInt(cursor.getString(0)));
	            		location.setLocationNameENG(StringUtils.getNonNullString(cursor.getString(1)));
	            		location.setLocationNameLANG2(StringUtils.getNonNullString(cursor.getString(2)));
	            		locations.add(location);
		            				            	
		            }
	            } while (cursor.moveToNext());
	        }
		   }finally
		   {
			  try
			  {
			   cursor.close();
			  }catch(Exception exception){ }
		   }

        return locations;
	}
	/**
	* Deletes all rows of the given table.
	*/
   public static void deleteTableData(SQLiteDatabase db,String TABLE_NAME) 
   {
	   // Deletes every row of the named table with no exception handling, so an error such as an
	   // unknown table name reaches the caller; deleteAllRecords does the same delete but catches
	   // the error.
	   if(db==null)
		   return;
	   db.delete(TABLE_NAME,null,null);
   }
   
   /**
    * Stores each filter as one row per selected value. Example: a model named Zone with values A
    * and B writes (Zone, A) and (Zone, B), and getTaskSheetFilters later rebuilds {Zone: [A, B]}.
    * A null or empty list writes nothing, and pairs already stored for values no longer selected
    * are not removed here.
    */
   public static void insertOrUpdateTaskSheetFilters(SQLiteDatabase db,List<FiltersModel> filtersModel)
   {
	   if(filtersModel==null || filtersModel.size()==0)
		   return;
	   if(db==null)
		   return;
	   
	   StringBuilder sql = new StringBuilder();
       // REPLACE deletes any existing row that clashes on a unique key before inserting, so a
       // repeated pair overwrites rather than fails.
       sql.append("REPLACE INTO "+TABLE_TASKSHEET_FILTER);
       sql.append(" ( Name,Value )");
       sql.append(" VALUES ( ?,? )");
       // All pairs run in one transaction, so SQLite commits once for the whole list instead of
       // once per row.
       db.beginTransaction();
       SQLiteStatement insert = db.compileStatement(sql.toString());
		   
       for(FiltersModel filterModel :filtersModel){
    	   for(String value: filterModel.getValues()){
    		   insert.bindString(1, filterModel.getName());
    		   insert.bindString(2, value);
    		   insert.execute();
    		   // clearBindings resets both parameters before the next pair so no value from the
    		   // previous pair carries over.
    		   insert.clearBindings();

    	   }
	   
       }
       
       db.setTransactionSuccessful();
       db.endTransaction();    
   }

   /**
    * Same pair layout and write path as insertOrUpdateTaskSheetFilters, aimed at the room info
    * filter table and read back by getRoomInfoFilters.
    */
   public static void insertOrUpdateRoomInfoFilters(SQLiteDatabase db,List<FiltersModel> filtersModel)
   {
	   if(filtersModel==null || filtersModel.size()==0)
		   return;
	   if(db==null)
		   return;
	   
	   StringBuilder sql = new StringBuilder();
       sql.append("REPLACE INTO "+TABLE_ROOMINFO_FILTER);
       sql.append(" ( Name,Value )");
       sql.append(" VALUES ( ?,? )");
       db.beginTransaction();
       SQLiteStatement insert = db.compileStatement(sql.toString());
		   
       for(FiltersModel filterModel :filtersModel){
    	   for(String value: filterModel.getValues()){
    		   insert.bindString(1, filterModel.getName());
    		   insert.bindString(2, value);
    		   insert.execute();
    		   insert.clearBindings();

    	   }
	   
       }
       
       db.setTransactionSuccessful();
       db.endTransaction();    
   }
   /**
    * Rebuilds the filter map from the stored pairs: the first row for a name creates its list and
    * later rows append to it. Example: rows (Zone, A), (Zone, B), (VIP, G) give {Zone: [A, B],
    * VIP: [G]}. Order inside a list follows the cursor's row order; the HashMap itself keeps no
    * order of names.
    */
   public static Map<String,List<String>> getTaskSheetFilters(SQLiteDatabase db) 
   {
	   	Map<String,List<String>> filterMap = new HashMap<String,List<String>>();
	   	if(db==null)
	   		return filterMap;
		String selectQuery = "SELECT Name, Value FROM "+TABLE_TASKSHEET_FILTER;

	    Cursor cursor = db.rawQuery(selectQuery, null);
	    
	    try{
	    	// looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	if(filterMap.containsKey(cursor.getString(0))){
	            		filterMap.get(cursor.getString(0)).add(cursor.getString(1));
	            		
	            	}else{
	            		List<String> valueList = new ArrayList<String>();
	            		valueList.add(cursor.getString(1));
	            		filterMap.put(cursor.getString(0),valueList );
	            	}
	                
	            } while (cursor.moveToNext());
	        }
	    }
	    finally
	    {
	        try
	        {
	        	cursor.close();
	        }catch(Exception exception){ }
	    }
	    return filterMap;
   }
   /**
    * Same regrouping as getTaskSheetFilters for the room info filter table; a null database or
    * empty table gives an empty map.
    */
   public static Map<String,List<String>> getRoomInfoFilters(SQLiteDatabase db) 
   {
	   	Map<String,List<String>> filterMap = new HashMap<String,List<String>>();
	   	if(db==null)
	   		return filterMap;
		String selectQuery = "SELECT Name, Value FROM "+TABLE_ROOMINFO_FILTER;

	    Cursor cursor = db.rawQuery(selectQuery, null);
	    
	    try{
	    	// looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	if(filterMap.containsKey(cursor.getString(0))){
	            		filterMap.get(cursor.getString(0)).add(cursor.getString(1));
	            		
	            	}else{
	            		List<String> valueList = new ArrayList<String>();
	            		valueList.add(cursor.getString(1));
	            		filterMap.put(cursor.getString(0),valueList );
	            	}
	                
	            } while (cursor.moveToNext());
	        }
	    }
	    finally
	    {
	        try
	        {
	        	cursor.close();
	        }catch(Exception exception){ }
	    }
	    return filterMap;
   }
  
   
   /**
    * Updates or inserts one staff row. getStaff first checks whether StaffMember already holds
    * this StaffID; if so TABLE_NAME is updated for that id, otherwise a new row is inserted. The
    * existence check always reads StaffMember, whatever TABLE_NAME is.
    */
   public static void updateStaff(String TABLE_NAME, String[] INPUT_ROW, HKStaff entity,SQLiteDatabase db) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		
		cv.put("StaffID", entity.getStaffId());
		cv.put("StaffName", entity.getStaffNameENG());
		cv.put("DesignationType", entity.getDesignationType());
		

		HKStaff ts  = getStaff("StaffMember", new String[] {"StaffID", "StaffName", "DesignationType"}, "StaffID=" +entity.getStaffId() , db);
		
		if(ts != null)
			db.update(TABLE_NAME, cv, "StaffID=" +entity.getStaffId() , null);
		else
			db.insert(TABLE_NAME, null, cv);

	}
   
   /**
    * Writes a whole staff array in one REPLACE batch. Null names and designation become empty
    * strings because SQLiteStatement.bindString rejects null; if any row throws, the catch skips
    * setTransactionSuccessful and endTransaction rolls back every row of the batch.
    */
   public static void updateStaffNew(String TABLE_NAME, String[] INPUT_ROW, HKStaff[] hkStaffList,SQLiteDatabase db) {
	
	   if(db ==null || hkStaffList == null)
           return;
       
       StringBuilder sql = new StringBuilder();
       sql.append("REPLACE INTO "+TABLE_NAME);
       sql.append(" ( StaffID, StaffName,StaffNameLANG2, DesignationType)");
       sql.append(" VALUES ( ?,?,?,? )");
            try {
                    db.beginTransaction();
                    SQLiteStatement insert = db.compileStatement(sql.toString());
                    for(HKStaff hkStaff :hkStaffList){
                          // Placeholders are numbered from 1 in the column order listed in the
                          // statement; the id goes in with bindLong and the texts with bindString.
                          insert.bindLong(1, hkStaff.getStaffId());
                          insert.bindString(2, hkStaff.getStaffNameENG() != null ? hkStaff.getStaffNameENG() :"");
                          insert.bindString(3, hkStaff.getStaffNameLANG2() != null ? hkStaff.getStaffNameLANG2() :"");
                          insert.bindString(4, hkStaff.getDesignationType() != null ? hkStaff.getDesignationType() :"");
                          insert.execute();
                          insert.clearBindings();
                    }
                    db.setTransactionSuccessful();
      } catch (Exception e) {
      e.printStackTrace();
    } finally {
      db.endTransaction();
    }
    }
   
	/**
	 * Inserts one in-house guest row through ContentValues outside any transaction; errors are
	 * logged and swallowed, so the caller is not told when an insert fails.
	 */
	public static void insertInHouseGuests(String TABLE_NAME, SQLiteDatabase db,InHouseGuestData inHouseGuestData) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		try{
			cv.put("ArrivalDate", inHouseGuestData.getArrivalDate());
			cv.put("DepartureDate", inHouseGuestData.getDepartureDate());
			cv.put("GreenReservationId", inHouseGuestData.getGreenReservationId());
			
			cv.put("GuestId", inHouseGuestData.getGuestId());
			cv.put("GuestName", inHouseGuestData.getGuestName());
			cv.put("IsGreenOptedIn", inHouseGuestData.getIsGreenOptedIn());
			
			cv.put("LocationId", inHouseGuestData.getLocationId());
			cv.put("LocationName", inHouseGuestData.getLocationName());
			cv.put("PAX", inHouseGuestData.getPAX());
			
			cv.put("ResStatus", inHouseGuestData.getResStatus());
			cv.put("ReservationId", inHouseGuestData.getReservationId());
			cv.put("RoomType", inHouseGuestData.getRoomType());
			
			db.insert(TABLE_NAME, null, cv);
		}
		catch(Exception e){
			Log.e("[ObveRel]", "[DBHelper][insertInHouseGuests] Exception: ", e);
		}

	}
   
   /**
    * Batch REPLACE of in-house guests; the twelve placeholders follow the column list in order.
    * Null text fields are stored as empty strings, except GuestId, which is bound as it comes.
    */
   public static void insertInHouseGuestsNew(String TABLE_NAME, SQLiteDatabase db,InHouseGuestData[] inHouseGuestData) {
	   
       if(db ==null || inHouseGuestData==null){
              if(db != null)
                     db.endTransaction();
              return;
       }
       StringBuilder sql = null;
       try{
    	   sql = new StringBuilder();
			sql.append("REPLACE INTO " + TABLE_NAME);
			sql.append(" ( ArrivalDate, DepartureDate, GreenReservationId, GuestId, GuestName, IsGreenOptedIn, LocationId, LocationName, PAX, ResStatus, ReservationId, RoomType)");
			sql.append(" VALUES ( ?,?,?,?,?,?,?,?,?,?,?,? )");
            db.beginTransaction();
            SQLiteStatement insert = db.compileStatement(sql.toString());
            for(InHouseGuestData inHouseGuest :inHouseGuestData){
            	 insert.bindString(1, inHouseGuest.getArrivalDate() != null ? inHouseGuest.getArrivalDate() :"");
                 insert.bindString(2, inHouseGuest.getDepartureDate() != null ? inHouseGuest.getDepartureDate() :"");
                 insert.bindString(3, inHouseGuest.getGreenReservationId() != null ? inHouseGuest.getGreenReservationId() :"");
                 insert.bindString(4, inHouseGuest.getGuestId());
                 insert.bindString(5, inHouseGuest.getGuestName()!=null ? inHouseGuest.getGuestName():"");
                 insert.bindString(6,inHouseGuest.getIsGreenOptedIn()!=null?inHouseGuest.getIsGreenOptedIn():"");
                 insert.bindString(7,inHouseGuest.getLocationId()!=null?inHouseGuest.getLocationId():"");
                 insert.bindString(8,inHouseGuest.getLocationName()!=null?inHouseGuest.getLocationName():"");
                 insert.bindString(9,inHouseGuest.getPAX()!=null?inHouseGuest.getPAX():"");
                 insert.bindString(10,inHouseGuest.getResStatus()!=null?inHouseGuest.getResStatus():"");
                 insert.bindString(11, inHouseGuest.getReservationId() != null ? inHouseGuest.getReservationId() :"");
                 insert.bindString(12, inHouseGuest.getRoomType() != null ? inHouseGuest.getRoomType() :"");
                 insert.execute();
                 insert.clearBindings();
            }
           db.setTransactionSuccessful();
        }catch (Exception e) {
           e.printStackTrace();
        }   finally {
          db.endTransaction();
        }
   	}
	
	/**
	 * Inserts one departed guest row through ContentValues outside any transaction; errors are
	 * logged and swallowed.
	 */
	public static void insertDepartedGuests(String TABLE_NAME, SQLiteDatabase db,DepartedGuestData departedGuestData) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		try{
			cv.put("ArrivalTime", departedGuestData.getArrivalTime());
			cv.put("DepartureTime", departedGuestData.getDepartureTime());
			cv.put("GuestId", departedGuestData.getGuestId());
			
			cv.put("GuestName", departedGuestData.getGuestName());
			cv.put("LocationId", departedGuestData.getLocationId());
			cv.put("Location", departedGuestData.getLocation());
			
			cv.put("ModifiedTime", departedGuestData.getModifiedTime());
			cv.put("RecordId", departedGuestData.getRecordId());
			cv.put("ReservationId", departedGuestData.getReservationId());
			
			cv.put("Staff", departedGuestData.getStaff());
			cv.put("StaffId", departedGuestData.getStaffId());
			
			db.insert(TABLE_NAME, null, cv);
		}
		catch(Exception e){
			Log.e("[ObveRel]", "[DBHelper][insertInHouseGuests] Exception: ", e);
		}

	}

	/**
	 * Batch REPLACE of departed guests; the eleven placeholders follow the column list in order,
	 * null texts become empty strings and GuestId is bound as it comes.
	 */
	public static void insertDepartedGuestsNew(String TABLE_NAME, SQLiteDatabase db,DepartedGuestData[] departedGuestData) {
		
		if(db ==null || departedGuestData==null){
			if(db != null)
				db.endTransaction();
			return;
		}
		
		StringBuilder sql = null;
		try{
			sql = new StringBuilder();
			sql.append("REPLACE INTO " + TABLE_NAME);
			sql.append(" ( ArrivalTime, DepartureTime, GuestId, GuestName, LocationId, Location, ModifiedTime, RecordId, ReservationId, Staff, StaffId)");
			sql.append(" VALUES ( ?,?,?,?,?,?,?,?,?,?,? )");
			db.beginTransaction();
			SQLiteStatement insert = db.compileStatement(sql.toString());
			
			for (DepartedGuestData departedGuest : departedGuestData) {
			    insert.bindString(1, departedGuest.getArrivalTime() != null ? departedGuest.getArrivalTime() : "");
			    insert.bindString(2, departedGuest.getDepartureTime() != null ? departedGuest.getDepartureTime() : "");
			    insert.bindString(3, departedGuest.getGuestId());
			    insert.bindString(4, departedGuest.getGuestName() != null ? departedGuest.getGuestName() : "");
			    insert.bindString(5, departedGuest.getLocationId() != null ? departedGuest.getLocationId() : "");
			    insert.bindString(6, departedGuest.getLocation() != null ? departedGuest.getLocation() : "");
			    insert.bindString(7, departedGuest.getModifiedTime() != null ? departedGuest.getModifiedTime() : "");
			    insert.bindString(8, departedGuest.getRecordId() != null ? departedGuest.getRecordId() : "");
			    insert.bindString(9, departedGuest.getReservationId() != null ? departedGuest.getReservationId() : "");
			    insert.bindString(10, departedGuest.getStaff() != null ? departedGuest.getStaff() : "");
			    insert.bindString(11, departedGuest.getStaffId() != null ? departedGuest.getStaffId() : "");
			    insert.execute();
			    insert.clearBindings();
			}

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		finally {
			db.endTransaction();
		}
	}
	
	/**
	 * Sets InspectionStatus on one task; ContentValues stores the boolean as 1 or 0, which is the
	 * text getTasksheetList compares with 1 when reading the flag back.
	 */
	public static void updateInspectionStatus(boolean status, int taskId, SQLiteDatabase db){
		if(db==null)
			return;
		ContentValues cv = new ContentValues();
		cv.put("InspectionStatus", status);
		db.update("TaskSheet", cv, "TaskID=" + taskId, null);
	}
    
	/**
	 * Sets IsTaskInspected on one task, stored as 1 or 0; the multi task sheet count queries treat
	 * tasks with IsTaskInspected 0 as not yet inspected.
	 */
	public static void updateTaskInspected(boolean status, int taskId, SQLiteDatabase db){
		if(db==null)
			return;
		ContentValues cv = new ContentValues();
		cv.put("IsTaskInspected", status);
		db.update("TaskSheet", cv, "TaskID=" + taskId, null);
	}
	
	/**
	 * Copies the device-side localJobStatusCode into the server-side JobStatusCode column for one
	 * task, so the two agree again after a local status change.
	 */
	public static void updateJobStatusAsLocalJobStatus(int taskId, SQLiteDatabase db){
		System.currentTimeMillis();
		if(db==null)
			return;
		
		// rawQuery only prepares the statement; moveToFirst steps it, which is what actually runs
		// the UPDATE, and close then frees the cursor.
		Cursor c = db.rawQuery("UPDATE TaskSheet SET JobStatusCode = localJobStatusCode WHERE TaskID =" + taskId, null);
		c.moveToFirst();
		c.close();
		
	}
	
	
	
	
	
	/**
	 * Returns the MessageID of the first Inbox row matching selection when sorted by orderBy
	 * descending, that is the row with the largest orderBy value; -1 when none match or reading
	 * fails.
	 */
	public static int getMaxMessageId(String[] INPUT_COLUMNS, String selection, String orderBy, SQLiteDatabase db) {
		int result=-1;
		// " DESC" is appended to orderBy, so orderBy has to name a column or expression; the
		// DISTINCT flag applies to the INPUT_COLUMNS list.
		Cursor cr = db.query(true, "Inbox", INPUT_COLUMNS, selection, null, null, null, orderBy+ " DESC", null);
		try{
			if(cr.getCount()==0)
			{
				cr.close();
				return -1;
			}
			cr.moveToFirst();
			result =cr.getInt(cr.getColumnIndex("MessageID"));

			cr.close();
			return result;
		} 
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Exception:   "+e.toString());
		}
		finally{
			if(!cr.isClosed())
				cr.close();
		}
		return -1;

	}
	/**
	 * Marks every Inbox row of the given user as read by setting isRead to 1.
	 */
	public static void updateMessagesAsRead(SQLiteDatabase db,int m_userId) {
		if(db ==null)
			return;

		ContentValues cv = new ContentValues();
		cv.put("isRead", 1);
		db.update("Inbox", cv, "UserID="+m_userId, null);
		
	}
	/**
	 * Upserts one inbox message for AppData.UserID. If getMessagesId finds the MessageID already
	 * stored, the row is updated and isRead forced to true; otherwise a new row is inserted with
	 * the message's own read flag.
	 */
	public static void updateInbox(String TABLE_NAME, Message inbox,SQLiteDatabase db) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		
		cv.put("MessageID", inbox.getMessgeID());
		cv.put("MessageText", inbox.getMessageText());
		
		cv.put("DateTime", inbox.getDateTime());
		cv.put("SenderName", inbox.getSenderName());
		
		cv.put("SenderID", inbox.getSenderID());
		cv.put("isRead", inbox.isRead());
		
		cv.put("MessageType", inbox.getMessageType());
		cv.put("UserID", AppData.UserID);
		
		// The message id must be set, because it is unboxed with intValue before the lookup.
		if(getMessagesId(inbox.getMessgeID().intValue(), db) != -1){
			cv.put("isRead",true);
			db.update(TABLE_NAME, cv, "MessageID=" + inbox.getMessgeID(), null);
		} else
			db.insert(TABLE_NAME, null, cv);
		
	}

	/**
	 * Batch form of updateInbox with REPLACE, so an existing MessageID is overwritten rather than
	 * updated; every row is tagged with AppData.UserID rather than a user id from the message.
	 */
	public static void updateInboxNew(String TABLE_NAME,
			Message[] inboxMessageList, SQLiteDatabase db) {
		if(db ==null || inboxMessageList == null)
            return;
        
        StringBuilder sql = new StringBuilder();
        sql.append("REPLACE INTO "+TABLE_NAME);
        sql.append(" ( MessageID, MessageText, DateTime, SenderName, SenderID, isRead, MessageType, UserID)");
        sql.append(" VALUES ( ?,?,?,?,?,?,?,? )");
             try {
                     db.beginTransaction();
                     SQLiteStatement insert = db.compileStatement(sql.toString());
                     for(Message message :inboxMessageList){
                           insert.bindLong(1, message.getMessgeID());
                           insert.bindString(2, message.getMessageText() != null ? message.getMessageText() : "");
                           insert.bindString(3, message.getDateTime() != null ? message.getDateTime() : "");
                           insert.bindString(4, message.getSenderName() != null ? message.getSenderName() : "");
                           insert.bindLong(5, message.getSenderID());
                           // Parameter 6 is first bound from the message's own flag and then
                           // rebound to 1 when the id is already in Inbox; the later bind replaces
                           // the earlier one. The lookup runs inside the open transaction on the
                           // same database, so it also sees rows written earlier in this batch.
                           // Example: an array holding id 42 twice, both unread, stores the second
                           // copy as read.
                           insert.bindLong(6, message.isRead() ? 1 : 0);
                           if(getMessagesId(message.getMessgeID().intValue(), db) != -1){
                        	    insert.bindLong(6, 1);
                           }
                           insert.bindString(7, message.getMessageType() != null ? message.getMessageType() : "");
                           insert.bindLong(8, AppData.UserID);
                           insert.execute();
                           insert.clearBindings();
                     }
                     db.setTransactionSuccessful();
       } catch (Exception e) {
       e.printStackTrace();
     } finally {
       db.endTransaction();
     }
		
	}
	
	/**
	 * Inserts one section row; isSelected is a boolean that ContentValues stores as 1 or 0, the
	 * form getSections reads back as selected when it is 1.
	 */
	public static void updateSection(String TABLE_NAME, String[] INPUT_ROW, SectionSupervisorMapping entity,SQLiteDatabase db) {
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		
		cv.put("SectionID", entity.getSectionId());
		cv.put("Description", entity.getSectionName());
		cv.put("isSelected", entity.getIsSelected());
		db.insert(TABLE_NAME, null, cv);
		
		
	}
	/**
	 * Batch REPLACE of sections with isSelected bound as 1 or 0, matching what getSections
	 * compares against; a null name becomes an empty string.
	 */
	public static void updateSectionNew(String TABLE_NAME,
			String[] inputRow, SectionSupervisorMapping[] sectionSupervisorMappingList,
			SQLiteDatabase db) {
		if(db ==null || sectionSupervisorMappingList == null)
            return;
        
        StringBuilder sql = new StringBuilder();
        sql.append("REPLACE INTO "+TABLE_NAME);
        sql.append(" ( SectionID, Description, isSelected)");
        sql.append(" VALUES ( ?,?,? )");
             try {
                     db.beginTransaction();
                     SQLiteStatement insert = db.compileStatement(sql.toString());
                     for(SectionSupervisorMapping sectionSupervisorMapping :sectionSupervisorMappingList){
                           insert.bindLong(1, sectionSupervisorMapping.getSectionId());
                           insert.bindString(2, sectionSupervisorMapping.getSectionName() != null ? sectionSupervisorMapping.getSectionName() : "");
                           insert.bindLong(3, sectionSupervisorMapping.getIsSelected() ? 1 : 0);
                           insert.execute();
                           insert.clearBindings();
                     }
                     db.setTransactionSuccessful();
       } catch (Exception e) {
       e.printStackTrace();
     } finally {
       db.endTransaction();
     }
		
	}
	/**
	 * Links one checklist group to each of its item definitions by inserting one (CheckListTypeId,
	 * CheckListItemId) row per definition; a null definition list writes nothing. getCatagories
	 * and getCheckListItems join through these rows and order by their rowid.
	 */
	public static void updateCheckListType(String TABLE_NAME, String[] INPUT_ROW, CheckListGroup entity,SQLiteDatabase db) {
		
		if(db ==null)
			return;
		
		CheckListItemDefinaton[] checkListItemsDef = entity.getCheckListDefinitionList();
		if(checkListItemsDef == null)
			return;
		
		for(int i=0; i< checkListItemsDef.length; i++){
			
			ContentValues cv = new ContentValues();
			
			cv.put("CheckListTypeId", entity.getCheckListId());
			cv.put("CheckListItemId", checkListItemsDef[i].getCheckListItemId());
			db.insert(TABLE_NAME, null, cv);
		}
	}

	/**
	 * Batch form of updateCheckListType: the group id is bound again for every item because
	 * clearBindings wipes it after each row.
	 */
	public static void updateCheckListTypeNew(String TABLE_NAME,
			String[] inputRow, CheckListGroup checkListGoups, SQLiteDatabase db) {
		if (db == null)
			return;
		CheckListItemDefinaton[] checkListItemDefs = checkListGoups
				.getCheckListDefinitionList();
		if (checkListItemDefs == null)
			return;
		StringBuilder sql = new StringBuilder();
		sql.append("REPLACE INTO " + TABLE_NAME);
		sql.append(" ( CheckListTypeId, CheckListItemId)");
		sql.append(" VALUES ( ?,?)");
		try {
			db.beginTransaction();
			SQLiteStatement insert = db.compileStatement(sql.toString());
			for (CheckListItemDefinaton checkListItemDef : checkListItemDefs) {
				insert.bindLong(1, checkListGoups.getCheckListId());
				insert.bindLong(2, checkListItemDef.getCheckListItemId());
				insert.execute();
				insert.clearBindings();
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		
		
	}

	/**
	 * Inserts one messaging staff row through ContentValues outside a transaction; errors are
	 * logged and swallowed.
	 */
	public static void updateStaffList(String TABLE_NAME, MessagingStaff entity,SQLiteDatabase db) {

		if(db ==null)
			return;
		
		try{
			ContentValues cv = new ContentValues();
			cv.put("DepartmentENG", entity.getDepartmentENG());
			
			cv.put("DepartmentId", entity.getDepartmentId());
			
			cv.put("DepartmentLANG2", entity.getDepartmentLANG2());
			cv.put("DesignationENG", entity.getDesignationENG());
			
			cv.put("DesignationId", entity.getDesignationId());
			
			cv.put("DesignationLANG2", entity.getDesignationLANG2());
			cv.put("DesignationType", entity.getDesignationType());
			
			cv.put("DeviceSettings", entity.getDeviceSettings());
			
			cv.put("IVRLanguageId", entity.getIVRLanguageId());
			
			cv.put("IsChecked", entity.getIsChecked());
			cv.put("IsServiceStaff", entity.getIsServiceStaff());
			
			cv.put("ScreenLanguageId", entity.getScreenLanguageId());
			cv.put("Skills", entity.getSkills());
			
			cv.put("StaffId", entity.getStaffId());
			cv.put("StaffNameENG", entity.getStaffNameENG());
			cv.put("StaffNameLANG2", entity.getStaffNameLANG2());

			db.insert(TABLE_NAME, null, cv);
		}
		catch(Exception e){
			Log.e("[ObveRel]", "[DBHelper][updateStaffList] Exception: ", e);
		}

	}

	/**
	 * Static helpers that write server lists into SQLite. The single-object methods insert one row
	 * outside any transaction. The *New methods write a whole array with REPLACE in one transaction,
	 * so a batch is stored in full or not at all.
	 */
	////////////////////////////// Methods for Adding Staff List Table  ///////////////////////////////////////////////////////
	
	public static void updateStaffListNew(String table_name, MessagingStaff[] msgList1, SQLiteDatabase db) {
	    // Sixteen placeholders follow the column list; every value, ids included, is bound as
	    // text, with null fields stored as empty strings except StaffId, which is bound as it
	    // comes. getMessagingStaffList and getMessagingStaffListForAttendant read these columns
	    // back.
	    if (db == null || msgList1 == null) {
	        return;
	    }

	    String prepareStatement = "REPLACE INTO " + table_name + " ( DepartmentENG, DepartmentId, DepartmentLANG2, DesignationENG, DesignationId, DesignationLANG2, DesignationType, DeviceSettings,  IVRLanguageId, IsChecked, IsServiceStaff, ScreenLanguageId, Skills, StaffId, StaffNameENG, StaffNameLANG2) VALUES ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? )";

	    try {
	        db.beginTransaction();
	        SQLiteStatement sqLiteStatement = db.compileStatement(prepareStatement);
	        for (MessagingStaff msgList : msgList1) {
	            sqLiteStatement.bindString(1, msgList.getDepartmentENG() != null ? msgList.getDepartmentENG() : "");
	            sqLiteStatement.bindString(2, msgList.getDepartmentId() != null ? msgList.getDepartmentId() : "");
	            sqLiteStatement.bindString(3, msgList.getDepartmentLANG2() != null ? msgList.getDepartmentLANG2() : "");
	            sqLiteStatement.bindString(4, msgList.getDesignationENG() != null ? msgList.getDesignationENG() : "");
	            sqLiteStatement.bindString(5, msgList.getDesignationId() != null ? msgList.getDesignationId() : "");
	            sqLiteStatement.bindString(6, msgList.getDesignationLANG2() != null ? msgList.getDesignationLANG2() : "");
	            sqLiteStatement.bindString(7, msgList.getDesignationType() != null ? msgList.getDesignationType() : "");
	            sqLiteStatement.bindString(8, msgList.getDeviceSettings() != null ? msgList.getDeviceSettings() : "");	            
	            sqLiteStatement.bindString(9, msgList.getIVRLanguageId() != null ? msgList.getIVRLanguageId() : "");
	            sqLiteStatement.bindString(10, msgList.getIsChecked() != null ? msgList.getIsChecked() : "");
	            sqLiteStatement.bindString(11, msgList.getIsServiceStaff() != null ? msgList.getIsServiceStaff() : "");
	            sqLiteStatement.bindString(12, msgList.getScreenLanguageId() != null ? msgList.getScreenLanguageId() : "");
	            sqLiteStatement.bindString(13, msgList.getSkills() != null ? msgList.getSkills() : "");
	            sqLiteStatement.bindString(14, msgList.getStaffId());
	            
	            sqLiteStatement.bindString(15, msgList.getStaffNameENG() != null ? msgList.getStaffNameENG() : "");
	            sqLiteStatement.bindString(16, msgList.getStaffNameLANG2() != null ? msgList.getStaffNameLANG2() : "");
	            
	            sqLiteStatement.execute();
	            sqLiteStatement.clearBindings();
	        }
	        db.setTransactionSuccessful();
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        db.endTransaction();
	    }
	}

	////////////////////////////// Methods for Adding Group List Table  ///////////////////////////////////////////////////////
	
	public static void updateGroupList(String table_name, MessagingGroup msgGroup, SQLiteDatabase db)
	{
		// Inserts one messaging group row outside a transaction; the null-database check sits
		// inside the try, and any error is logged and swallowed.
		try 
		{
			if(db == null )
			{
				return;
			}
			
			ContentValues content = new ContentValues();
			content.put("GroupId", msgGroup.getGroupId());
			content.put("GroupName_ENG", msgGroup.getGroupName_ENG());
			content.put("GroupName_LANG2", msgGroup.getGroupName_LANG2());
			db.insert(table_name, null, content);
		} catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][updateGroupList] Exception: ",e);
		}
	}
	
	public static void updateGroupListNew(String table_name, MessagingGroup[] msgGroup, SQLiteDatabase db)
	{
		// Batch REPLACE of messaging groups; GroupId is bound as it comes, while null names are
		// stored as empty strings.
		if(db == null || msgGroup == null)
		{
			return;
		}
		
		String insertQuery = "REPLACE INTO " + table_name + " ( GroupId, GroupName_ENG, GroupName_LANG2) VALUES ( ?,?,? )";
		
		try {
			
			db.beginTransaction();
			
	        SQLiteStatement stmt = db.compileStatement(insertQuery);

	        for(int i =0;i<msgGroup.length;i++)
	        {
				stmt.bindString(1, msgGroup[i].getGroupId());
				stmt.bindString(2, msgGroup[i].getGroupName_ENG() != null ? msgGroup[i].getGroupName_ENG() : "");
				stmt.bindString(3, msgGroup[i].getGroupName_LANG2() != null ? msgGroup[i].getGroupName_LANG2() : "");
				
				stmt.execute();
				stmt.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
	}
	
	/////////////////////////////////// Methods for Updating check list & check list items ///////////////////////////////////////
	
	public static void updateCheckListItem(String table_name,String[] Columns,  CheckListItems checkListItems, SQLiteDatabase db)
	{
		// Inserts one checklist item; CheckListTitle receives getCheckListOther, and
		// getCheckListItems later reads that column back into the same field.
		if(db == null )
		{
			return;
		}

		ContentValues values = new ContentValues();
	    values.put("CheckListItemId", checkListItems.getCheckListItemsId());
	    values.put("CheckListTitle", checkListItems.getCheckListOther());
	    values.put("SOPOther", checkListItems.getSOPOther());
	    values.put("CategoryId", checkListItems.getCheckListCategoryId());
	    values.put("InspectionPoint", checkListItems.getInspectionPoint());
	    values.put("AttachmentInfo", checkListItems.getAttachmentInfo());
	    
	    db.insert(table_name, null, values);
	}
	
	public static void updateCheckListItemNew(String table_name,String[] Columns, CheckListItems[] checkListItems, SQLiteDatabase db) 
	{
	    // Batch REPLACE of checklist items: ids, category and inspection point are bound as
	    // numbers and the texts as strings, with null texts stored as empty.
	    if (db == null || checkListItems == null) {
	        return;
	    }

	    String insertQuery = "REPLACE INTO " + table_name + " ( CheckListItemId, CheckListTitle, SOPOther, CategoryId, InspectionPoint, AttachmentInfo) VALUES ( ?,?,?,?,?,? )";

	    try {
	        db.beginTransaction();
	        SQLiteStatement sqLiteStatement = db.compileStatement(insertQuery);
	        for (CheckListItems checkListItems2 : checkListItems) {
	            sqLiteStatement.bindLong(1, checkListItems2.getCheckListItemsId());
	            sqLiteStatement.bindString(2, checkListItems2.getCheckListOther() != null ? checkListItems2.getCheckListOther() : "");
	            sqLiteStatement.bindString(3, checkListItems2.getSOPOther() != null ? checkListItems2.getSOPOther() : "");
	            sqLiteStatement.bindLong(4, checkListItems2.getCheckListCategoryId());
	            sqLiteStatement.bindLong(5, checkListItems2.getInspectionPoint());
	            sqLiteStatement.bindString(6, checkListItems2.getAttachmentInfo() != null ? checkListItems2.getAttachmentInfo() : "");
	            
	            sqLiteStatement.execute();
	            sqLiteStatement.clearBindings();
	        }
	        db.setTransactionSuccessful();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        db.endTransaction();
	    }
	}
	
	public static void updateCheckCategory(String table_name, CheckListCategories checkCategory, SQLiteDatabase db)
	{
		// Inserts one checklist category, storing its second-language text as CategoryDescription,
		// the column getCatagories reads.
		if(db == null )		
		{
			return;
		}

		ContentValues values = new ContentValues();
		values.put("CategoryId", checkCategory.getCheckListCategoryID());
		values.put("CategoryDescription", checkCategory.getCategory_LANG2());
	    
		db.insert(table_name, null, values);
	}
	

	public static void updateCheckCategoryNew(String table_name, CheckListCategories[] checkCategory, SQLiteDatabase db)
	{
		// Batch REPLACE of checklist categories; null descriptions are stored as empty strings.
		if(db == null || checkCategory == null)		
		{
			return;
		}
		
		String insertQuery = "REPLACE INTO " + table_name + " ( CategoryId, CategoryDescription) VALUES ( ?,? )";

	    try {
	        db.beginTransaction();
	        SQLiteStatement sqLiteStatement = db.compileStatement(insertQuery);
	        for(CheckListCategories checkListCategories2: checkCategory){
	        	sqLiteStatement.bindLong(1, checkListCategories2.getCheckListCategoryID());
		        sqLiteStatement.bindString(2, checkListCategories2.getCategory_LANG2() != null ? checkListCategories2.getCategory_LANG2() : "");
		        sqLiteStatement.execute();
		        sqLiteStatement.clearBindings();
	        }
	       
	        db.setTransactionSuccessful();
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        db.endTransaction();
	    }
	}
	
	//////////////////////  Methods for Updating Pause Skip Reasons /////////////////////////////////////////////////////////////
	
	public static void updateHKJobReason(String table_name, HKJobReasons hkjobReasons, SQLiteDatabase db)
	{
		// Flattens the four reason arrays into HKJobReasons rows, tagging each with its type
		// string: PausedJobReasons, SkippedJobReasons, DelayReasons or OOO_OOS_Reasons. Those tags
		// are the values getJobReasons and getJobReasonId filter on. Each row is inserted on its
		// own, outside a transaction, so a failure partway leaves the earlier rows stored.
		if(db == null )		
		{
			return;
		}
		
		PausedJobReason[] pausedReasons = hkjobReasons.getPausedJobReasons();
		SkippedJobReason[] skippedReasons = hkjobReasons.getSkippedJobReasons();
		BaseHKJobReason[] delayReasons = hkjobReasons.getDelayReasons();
		OOO_OOS_Reason[] oOO_OOS_reasons = hkjobReasons.getOOO_OOS_Reasons();
		
		for (int i = 0; i <pausedReasons.length; i++) 
		{
			ContentValues values = new ContentValues();
			values.put("ReasonType", "PausedJobReasons");
		    values.put("Description", pausedReasons[i].getOtherText());
		    values.put("ReasonID", pausedReasons[i].getReasonId());
			
		    db.insert(table_name, null, values);
		}
		
		for (int i = 0; i <skippedReasons.length; i++) 
		{
			ContentValues values = new ContentValues();
			values.put("ReasonType", "SkippedJobReasons");
		    values.put("Description", skippedReasons[i].getOtherText());
		    values.put("ReasonID", skippedReasons[i].getReasonId());
			
		    db.insert(table_name, null, values);
		}
		
		for (int i = 0; i < delayReasons.length; i++) 
		{
			ContentValues values = new ContentValues();
			values.put("ReasonType", "DelayReasons");
		    values.put("Description", delayReasons[i].getOtherText());
		    values.put("ReasonID", delayReasons[i].getReasonId());
			
		    db.insert(table_name, null, values);
		}

		for (int i = 0; i < oOO_OOS_reasons.length; i++) 
		{
			ContentValues values = new ContentValues();
			values.put("ReasonType", "OOO_OOS_Reasons");
		    values.put("Description", oOO_OOS_reasons[i].getOtherText());
		    values.put("ReasonID", oOO_OOS_reasons[i].getReasonId());
			
		    db.insert(table_name, null, values);
		}
	}
	
	public static void updateHKJobReasonNew(String table_name, HKJobReasons hkjobReasons, SQLiteDatabase db)
	{
		// Batch form of updateHKJobReason: the four arrays share one compiled REPLACE statement
		// and one transaction, in the order paused, skipped, delay, out-of-order reasons, with
		// null texts stored as empty strings.
		if(db == null )		
		{
			return;
		}
		PausedJobReason[] pausedReasons = hkjobReasons.getPausedJobReasons();
		SkippedJobReason[] skippedReasons = hkjobReasons.getSkippedJobReasons();
		BaseHKJobReason[] delayReasons = hkjobReasons.getDelayReasons();
		OOO_OOS_Reason[] oOO_OOS_reasons = hkjobReasons.getOOO_OOS_Reasons();
		
		String reApstr = "REPLACE INTO " + table_name + " ( ReasonType, Description, ReasonID) VALUES ( ?,?,? )";
		
		try {
			//begin transactions
			db.beginTransaction();
			  
	        SQLiteStatement loadQuery;
	        loadQuery = db.compileStatement(reApstr);
	        
			for (PausedJobReason pausedReason : pausedReasons){
				loadQuery.bindString(1, "PausedJobReasons");
				loadQuery.bindString(2, pausedReason.getOtherText() != null ? pausedReason.getOtherText() : "");	
				loadQuery.bindLong(3, pausedReason.getReasonId());
			    loadQuery.execute();
				loadQuery.clearBindings();
			}
			
			for (SkippedJobReason skippedReason : skippedReasons){
				loadQuery.bindString(1, "SkippedJobReasons");
				loadQuery.bindString(2, skippedReason.getOtherText() != null ? skippedReason.getOtherText() : "");	
				loadQuery.bindLong(3, skippedReason.getReasonId());
			    loadQuery.execute();
				loadQuery.clearBindings();
			}

			for (BaseHKJobReason delayReason : delayReasons){
				loadQuery.bindString(1, "DelayReasons");
				loadQuery.bindString(2, delayReason.getOtherText() != null ? delayReason.getOtherText() : "");	
				loadQuery.bindLong(3, delayReason.getReasonId());
			    loadQuery.execute();
				loadQuery.clearBindings();
			}

			for (OOO_OOS_Reason oOO_OOS_reason : oOO_OOS_reasons){
				loadQuery.bindString(1, "OOO_OOS_Reasons");
				loadQuery.bindString(2, oOO_OOS_reason.getOtherText() != null ? oOO_OOS_reason.getOtherText() : "");	
				loadQuery.bindLong(3, oOO_OOS_reason.getReasonId());
			    loadQuery.execute();
				loadQuery.clearBindings();
			}
			db.setTransactionSuccessful();
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally {
			db.endTransaction();
		}
	}
	
	

	/////////////////////////// Methods for Updating Call Categories ///////////////////////////////////////////////////////
	
	public static void updateCallCategory(String table_name, CallCategory callCategory, SQLiteDatabase db)
	{
		// Inserts one call category with its id and text, outside any transaction.
		if(db == null )
		{
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put("CallCatID", callCategory.getCategoryID());
	    values.put("Description", callCategory.getCategory());
	    
	    db.insert(table_name, null, values);
	}
	
	public static void updateCallCategoryNew(String table_name, CallCategory[] callCategory, SQLiteDatabase db)
	{
		// Batch REPLACE of call categories; the id is bound as text, and a null category text
		// becomes an empty string.
		if(db == null || callCategory == null)
		{
			return;
		}
		
		String insertQuery = "REPLACE INTO " + table_name + " ( CallCatID, Description) VALUES ( ?,? )";
		
		try 
		{
			
			db.beginTransaction();
			
	        SQLiteStatement stmt = db.compileStatement(insertQuery);

	        for(int i =0;i<callCategory.length;i++)
	        {
				stmt.bindString(1, callCategory[i].getCategoryID());
				stmt.bindString(2, callCategory[i].getCategory()!= null ? callCategory[i].getCategory() :"");
				
				stmt.execute();
				stmt.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
	}	
	
	/////////////////////////// Methods for Updating Task Type ///////////////////////////////////////////////////////
	
	public static void updateTaskType(String table_name, TaskType taskType, SQLiteDatabase db)
	{
		// Inserts one task type; the second-language short and long texts go into
		// TaskTypeShortDesc and TaskTypeLongDesc, which getTaskTypes and getTaskTypeById read
		// back.
		if(db == null )
		{
			return;
		}
		 
	    ContentValues values = new ContentValues();
	    values.put("TaskTypeId", taskType.getTaskTypeId());
	    values.put("TaskTypeShortDesc", taskType.getTaskTypeShortDescLANG2());
	    values.put("TaskTypeLongDesc", taskType.getTaskTypeLongDescLANG2());
	     
	    db.insert(table_name, null, values);
	}
	
	public static void updateTaskTypeNew(String table_name, TaskType[] taskType, SQLiteDatabase db)
	{
		// Batch REPLACE of task types with the id as a number and null texts stored as empty
		// strings.
		if(db == null || taskType == null)
		{
			return;
		}
		
		String insertQuery = "REPLACE INTO " + table_name + " ( TaskTypeId, TaskTypeShortDesc, TaskTypeLongDesc) VALUES ( ?,?,? )";
		 
		try 
		{
			db.beginTransaction();
			
	        SQLiteStatement stmt = db.compileStatement(insertQuery);

	        for(int i =0;i<taskType.length;i++)
	        {
				stmt.bindLong(1, taskType[i].getTaskTypeId());
				stmt.bindString(2, taskType[i].getTaskTypeShortDescLANG2() != null ? taskType[i].getTaskTypeShortDescLANG2() : "");
				stmt.bindString(3, taskType[i].getTaskTypeLongDescLANG2()!= null ? taskType[i].getTaskTypeLongDescLANG2() :"");
				
				stmt.execute();
				stmt.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
	}		
	
	//////////////// Methods for Updating Descriptions  /////////////////////////////////////////////////////////////
	
	public static void updateDescriptions(String table_name, CallDescription descriptions, SQLiteDatabase db)
	{
		// Inserts one call description row linking CallDescID to its CategoryID, outside any
		// transaction.
		if(db == null )
		{
			return;
		}

		ContentValues values = new ContentValues();
	    values.put("CallDescID", descriptions.getCallDescriptionID());
	    values.put("CategoryID", descriptions.getCategoryID());
	    values.put("Description", descriptions.getDescription());
	    
	    db.insert(table_name, null, values);
	}

	public static void updateDescriptionsNew(String table_name, CallDescription[] descriptions, SQLiteDatabase db)
	{
		// Batch REPLACE of call descriptions; the description id is bound as it comes, a null
		// category id or text becomes an empty string.
		if(db == null || descriptions == null)
		{
			return;
		}
		
		String insertQuery = "REPLACE INTO " + table_name + " ( CallDescID, CategoryID, Description) VALUES ( ?,?,? )";
		
		try 
		{
			db.beginTransaction();
			
	        SQLiteStatement stmt = db.compileStatement(insertQuery);

	        for(int i =0;i<descriptions.length;i++)
	        {
				stmt.bindString(1, descriptions[i].getCallDescriptionID());
				stmt.bindString(2, descriptions[i].getCategoryID() != null ? descriptions[i].getCategoryID() : "");
				stmt.bindString(3, descriptions[i].getDescription()!= null ? descriptions[i].getDescription() :"");
				
				stmt.execute();
				stmt.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
	}
	//////////////////////////  Methods for Updating Traces   /////////////////////////////////////////////////////////////
	
	public static void insertTraces(String table_name,  Trace traces, int taskID, SQLiteDatabase db)
	{
		if(db == null )
		{
			return;
		}
		ContentValues values = new ContentValues();
		
		// equals is called on getOperation, so the trace must carry an operation; a null one
		// throws before anything is written.
		if(traces.getOperation().equals("I"))
		{
			values.put("Operation", "Inserted");
		}
		else
		{
			values.put("Operation", traces.getOperation());
		}
		
		values.put("ReservationID", traces.getReservationID());
		values.put("TraceDepartment", traces.getTraceDepartment());
		values.put("TraceRecordID", traces.getTraceRecordID());
		values.put("TraceText", traces.getTraceText());
		values.put("TaskID", taskID);

		Log.e("Fdsfsd","dbinsertion");
	    db.insert(table_name, null, values);	
	    	    
	}
	
	
	public static void insertTracesNew(String table_name,  Trace[] traces, int taskID, SQLiteDatabase db)
	{
		if(db == null || traces == null)
		{
			return;
		}
		try 
		{
			
			db.beginTransaction();
			 
	        String insertQuery = "REPLACE INTO " + table_name + " ( Operation, ReservationID, TraceDepartment, TraceRecordID, TraceText, TaskID) VALUES ( ?,?,?,?,?,? )";
	        
	        SQLiteStatement loadQuery = db.compileStatement(insertQuery);
	        
	        for(int i =0;i<traces.length;i++)
	        {
				loadQuery.bindString(1, traces[i].getOperation() != null ? traces[i].getOperation() : "");
				loadQuery.bindString(2, traces[i].getReservationID());
				loadQuery.bindString(3, traces[i].getTraceDepartment() != null ? traces[i].getTraceDepartment() : "");
				loadQuery.bindLong(4, traces[i].getTraceRecordID());
				loadQuery.bindString(5, traces[i].getTraceText() != null ? traces[i].getTraceText() : "");	
				loadQuery.bindLong(6, taskID);
				
				loadQuery.execute();
				
				loadQuery.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
	}
	/////////////////////////  Methods for Updating Sharer Info   /////////////////////////////////////////////////////////////
	
	
	public static void insertSharerInfo(String table_name, List<Sharer> list,int taskID,String status,SQLiteDatabase db)
	{
		// Writes the sharers of one task in one transaction; status is stored in isPreArrival for
		// every row, and a null or empty list writes nothing.
		if(db == null || list == null || list.size()<1)
		{
			return;
		}
		try 
		{
			db.beginTransaction();
			 
	        String insertQuery = "REPLACE INTO " + table_name + " ( SharerGuestId, SharerReservationId, isPreArrival, SharerName, TaskID) VALUES ( ?,?,?,?,? )";
	        
	        SQLiteStatement loadQuery = db.compileStatement(insertQuery);
	        
	        for(Sharer share : list)
	        {
				loadQuery.bindString(1, share.getSharerGuestId() != null ? share.getSharerGuestId() : "");
				loadQuery.bindString(2, share.getSharerReservationId());
				loadQuery.bindString(3, status);
				// TextUtils.isEmpty covers both null and empty names, so either is stored as an
				// empty string.
				loadQuery.bindString(4, !TextUtils.isEmpty(share.getSharerGuestName()) ? share.getSharerGuestName() : "");
				loadQuery.bindLong(5, taskID); 	
				
				loadQuery.execute();
				
				loadQuery.clearBindings();
	        }
	         
	        db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
			e.printStackTrace();
		}
        finally 
        {
			db.endTransaction();
		}
		
	}

	/**
	 * Reads the sharers of a task with the query in Queries.Q_Sharer, the task id appended in
	 * quotes. Returns null for a null database or a task without sharers, and the list read so far
	 * after a read error.
	 */
	public static List<Sharer> getSharerList(int taskId, String DB_TABLE_Sharer,
			SQLiteDatabase db) {
		if(db==null){
			return null;
		}

		List<Sharer> sharer = new ArrayList<Sharer>();
		String query=Queries.Q_Sharer + " '"+taskId+"'";

		Cursor cursor = db.rawQuery(query, null);
		try {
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

				// Returning here still runs finally, which closes the cursor.
				return sharer;
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (null != cursor && !cursor.isClosed())
				cursor.close();
		}
		return sharer;

	}


	/**
	 * Stores a whole server task list into TaskSheet with one 72-column REPLACE per task inside
	 * one transaction. The placeholder numbers follow the column list exactly, so adding a column
	 * means adding it to the list, adding a question mark and binding it at the matching position.
	 */
	public static void updateTaskSheetListNew(String tableName,
			Task[] taskList, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (taskList == null ) {
			return;
		}

		// The statement lists 72 column names against 72 question marks, and the bindings below
		// run from 1 to 72 in the same order.
		String sql = "REPLACE INTO TaskSheet (TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById, HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType, SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials, ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime, AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId,  TritonLocationID, PendingTritonJob, IsDiscrepancy ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, CreditsDecimal, TaskSheetId, TaskCommentCount, IsInspectable,IsDynamic,StartedByAttendantID,StartedByAttendantName,ManualPriority) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (Task task : taskList) {

				// Id fields such as TaskID, AttendantID, FOStatusID and LocationID are unboxed
				// with intValue, so each task must carry them; an exception on any task rolls back
				// the whole batch.
				stmt.bindLong(1,task.getTaskID().intValue());
				stmt.bindLong(2,task.getAttendantID().intValue());
				// Text fields follow one pattern: null or empty becomes an empty string, since
				// bindString rejects null.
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
				// localJobStatusCode starts as a copy of the server JobStatusCode;
				// updateLocalJobStatus later changes only this local column and
				// updateJobStatusAsLocalJobStatus copies it back.
				stmt.bindString(36,(task.getJobStatusCode()!=null && task.getJobStatusCode().length()>0)?task.getJobStatusCode():"");
			    // isSynch is written as the text YES for every task received in this batch.
			    stmt.bindString(37, "YES");
			    stmt.bindLong(38, task.getCredits()!=null?task.getCredits():0);
			    stmt.bindLong(39, task.getRemainingTimeSec()!=null?task.getRemainingTimeSec():0);
			    stmt.bindLong(40, task.getTaskTypeID()!=null?task.getTaskTypeID():0);
			    stmt.bindLong(41, task.getAttendantCheckListID()!=null?task.getAttendantCheckListID():0);
			    stmt.bindLong(42, task.getSupervisorCheckListID()!=null?task.getSupervisorCheckListID():0);
			    stmt.bindString(43, (task.getTritonLocationID()!=null && task.getTritonLocationID().length()>0)?task.getTritonLocationID():"");
			    stmt.bindLong(44, task.getNumPendingjobs().intValue());
			    // IsDiscrepancy and IsEscalated are unboxed with booleanValue and so must be
			    // present, while InspectionStatus and IsTaskInspected on the next lines treat a
			    // null as false.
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
				stmt.clearBindings();
			}
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {

			db.endTransaction();

		}

	}



	/**
	 * Inserts one attendant message with its id and second-language text, outside any transaction.
	 */
	public static void updateNotification(String DB_TABLE_HKMessageList,
			String[] items, AttendantMessage attendantMessage, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		ContentValues cv = new ContentValues();

		cv.put("MessageID",
				attendantMessage.getMessageId());

		cv.put("MessageText",
				attendantMessage.getMessage_LANG2());

		db.insert(DB_TABLE_HKMessageList, null, cv);
	}

	/**
	 * Stores location masters in one REPLACE batch with the id written as text; a null or empty
	 * list writes nothing.
	 */
	public static void insertLocationMasters(List<LocationModel> list, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (list == null || list.size() == 0) {
			return;
		}

		String sql = "REPLACE INTO " + "LocationMaster"
				+ " ( LocationId, LangNameENG, LangNameEng2) VALUES ( ?,?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (LocationModel locationModel:list) {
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

	/**
	 * Batch REPLACE of attendant messages; the message id is unboxed, so it must be set, and a
	 * null text becomes an empty string.
	 */
	public static void updateNotificationNew(String DB_TABLE_HKMessageList,
			String[] items, AttendantMessage[] attendantMessage, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		if (attendantMessage == null) {
			return;
		}

		String sql ="REPLACE INTO "+DB_TABLE_HKMessageList+" ( MessageID, MessageText) VALUES ( ?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for (AttendantMessage message : attendantMessage) {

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

	/**
	 * Inserts one discrepancy item; DiscrepancyText receives the second-language text, which
	 * getDiscrepancyData later puts into the ENG field.
	 */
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

		db.insert(tableName, null, cv);
	}

	/**
	 * Batch REPLACE of discrepancy items with the id unboxed and null texts stored as empty
	 * strings.
	 */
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

	/**
	 * Reassigns one task to another attendant by rewriting AttendantID and AttendantName in its
	 * TaskSheet row.
	 */
	public static void updateAttendant(int taskId,
			int attendantId, String attendant, SQLiteDatabase db) {
		if (db == null) {
			return;
		}
		// The UPDATE is built as text: the ids go in as numbers, the name is quoted with any inner
		// quotes doubled, and a null name ends up as the text null between quotes.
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
		// As in updateJobStatusAsLocalJobStatus, moveToFirst is what steps the rawQuery statement
		// and so performs the update.
		Cursor cursor = db.rawQuery(sql, null);
		cursor.moveToFirst();
		cursor.close();
	}

	/**
	 * Keeps a single settings row: getSettings is asked whether the table named settings has any
	 * row, and if so every row of DB_TABLE_Settings is updated, because the update has no WHERE;
	 * otherwise one row is inserted.
	 */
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

		if (settings != null) {
			db.update(DB_TABLE_Settings, cv, null, null);
		} else {
			db.insert(DB_TABLE_Settings, null, cv);
		}
	}

	/**
	 * Inserts one status row from the given strings, outside any transaction.
	 */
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
	 * Loads the whole status tree in one transaction with plain INSERT, giving every row StatusID
	 * 0 and the type FO, RES or HK; job statuses are also typed HK and get an empty short
	 * description. Since every StatusID is 0, rows are told apart by type and text, not by ID.
	 */
	public static void updateTritonStatusNew(String tableName,
			String[] columns, TritonStatus tritonStatus, SQLiteDatabase db) {
		if (db == null) {
			return;
		}

		String sql ="INSERT INTO "+tableName+" ( StatusID, StatusType, StatusText, ShortDescLANG2, LongDescLANG2)"
				+ " VALUES ( ?,?,?,?,? )";

		try {

			db.beginTransaction();

			SQLiteStatement stmt = db.compileStatement(sql);

			for(FOStatus status:tritonStatus.getFO())
			{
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
                // Job statuses share the HK type, and the empty ShortDescLANG2 bound here is what
                // the INSPECTED clause in getCleaningTritonStatus and getHKTritonStatus checks
                // for.
                stmt.bindString(2,"HK");
                stmt.bindString(3,status.getStatusText());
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

	/**
	 * Deletes every row of tableName; unlike deleteTableData, an error is caught and printed
	 * instead of reaching the caller.
	 */
	public static void deleteAllRecords(String tableName, SQLiteDatabase db) {
		if (db == null)
			return;
		try {
			db.delete(tableName, null, null);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes only TaskSheet rows whose TaskListFlag is 1, leaving every other row.
	 */
	public static void deleteTaskSheetRecords(SQLiteDatabase db) {
		if (db == null)
			return;
		db.delete("TaskSheet", "TaskListFlag=1", null);
	}

	/**
	 * Deletes the Inbox rows of AppData.UserID; the id is placed in double quotes inside the WHERE
	 * text.
	 */
	public static void deleteInbox(SQLiteDatabase db, int UserID) {
		if (db == null)
			return;
		System.out.println("Delete::task sheet");
		db.delete("Inbox", "UserID =\"" + AppData.UserID + "\"", null);
	}

	/**
	 * Sets every Resynch row to OldValue -100 and NewValue 0; afterwards getSeqNo returns 0 for
	 * each action and fetchMasterMobileData reports sequence 0 for every code.
	 */
	public static void resetResynch(SQLiteDatabase db) {
		if (db == null)
			return;
		ContentValues initialValues = new ContentValues();
		initialValues.put("OldValue", -100);
		initialValues.put("NewValue", 0);
		db.update("Resynch", initialValues, null, null);
	}

	/**
	 * Blanks every iDescription, which makes getMissingLabels report every label code and
	 * getMobileLabel return empty strings.
	 */
	public static void resetMobileLabels(SQLiteDatabase db) {
		if (db == null)
			return;
		ContentValues initialValues = new ContentValues();
		initialValues.put("iDescription", "");
		db.update("MobileLabels", initialValues, null, null);
	}

	/**
	 * Reads the first matching row of the login table: columns[0] and columns[1] as strings and
	 * columns[2] as an int turned into Y when greater than 0, else N. Example: remember stored as
	 * 1 gives {username, password, Y}. Null for a null database or no rows; updateLogin uses that
	 * null to choose insert.
	 */
	public static String[] getLoginSettings(String table, String[] columns,
			String whereClause, SQLiteDatabase db) {
		if (db == null)
			return null;
		// The array has one slot per requested column, but only the first three are filled, so a
		// longer columns array leaves the extra slots null.
		String values[] = null;
		values = new String[columns.length];
		Cursor mCursor = db.query(true, table, columns, whereClause, null, null,
				null, null, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();

			int col0 = mCursor.getColumnIndex(columns[0]);
			int col1 = mCursor.getColumnIndex(columns[1]);
			int col2 = mCursor.getColumnIndex(columns[2]);

			values[0] = mCursor.getString(col0);
			values[1] = mCursor.getString(col1);
			values[2] = (mCursor.getInt(col2) > 0) ? "Y" : "N";

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		return values;

	}

	/**
	 * Reads the first matching row into a Language: columns[0] as the int id, columns[1] as the
	 * text and columns[2] as a flag that is true only for Y in any case. Null for a null database
	 * or no rows.
	 */
	public static Language getLaguage(String table, String[] columns,
			String whereClause, SQLiteDatabase db) {
		if (db == null)
			return null;
		Language language = new Language();
		Cursor mCursor = db.query(true, table, columns, whereClause, null, null,
				null, null, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();

			int col0 = mCursor.getColumnIndex(columns[0]);
			int col1 = mCursor.getColumnIndex(columns[1]);
			int col2 = mCursor.getColumnIndex(columns[2]);

			language.setLanguageId(mCursor.getInt(col0));
			language.setLanguage(mCursor.getString(col1));
			if (mCursor.getString(col2).equalsIgnoreCase("Y"))
				language.setIsSelected(true);
			else
				language.setIsSelected(false);

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		return language;

	}

	/**
	 * Returns every matching language row as an array, in the given order, with the same
	 * three-column mapping as getLaguage; null for a null database or no rows, and the languages
	 * read so far after an error.
	 */
	public static Language[] getLanguageList(String table, String[] columns, String where,
			String order, SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<Language> v = new Vector<Language>();
		Language[] listLanguagues = null;
		Cursor mCursor = db.query(true, table, columns, where,
				null, null, null, order, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				Language language = new Language();
				int col0 = mCursor.getColumnIndex(columns[0]);
				int col1 = mCursor.getColumnIndex(columns[1]);
				int col2 = mCursor.getColumnIndex(columns[2]);

				language.setLanguageId(mCursor.getInt(col0));
				language.setLanguage(mCursor.getString(col1));
				if (mCursor.getString(col2).equalsIgnoreCase("Y"))
					language.setIsSelected(true);
				else
					language.setIsSelected(false);
				v.addElement(language);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		listLanguagues = new Language[v.size()];
		v.copyInto(listLanguagues);

		return listLanguagues;

	}
	
	/**
	 * Builds trace data for the id appended to Queries.Q_Traces, newest TraceRecordID first; only
	 * the operation and text are copied into each TracesData. Null for a null database or no rows.
	 */
	public static TracesData[] getTraceData(int reservationID, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		// The id is appended as a bare number right after Q_Traces, and the ORDER BY clause
		// follows it.
		String query = Queries.Q_Traces+reservationID+" ORDER BY TraceRecordID desc";
		Vector<TracesData> tracesDatavector = new Vector<TracesData>();
		TracesData[] trackDataArray = null;
		Cursor mCursor = db.rawQuery(query, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				TracesData tracesdata = new TracesData();

				int COL_Operation = mCursor
						.getColumnIndex("Operation");
				int COL_ReservationID = mCursor
						.getColumnIndex("ReservationID");
				int COL_TraceDepartment = mCursor
						.getColumnIndex("TraceDepartment");
				int COL_TraceRecordID = mCursor
						.getColumnIndex("TraceRecordID");
				int COL_TraceText = mCursor
						.getColumnIndex("TraceText");
				
				
				tracesdata.operation = mCursor.getString(COL_Operation);
				tracesdata.text = mCursor.getString(COL_TraceText);
				
				tracesDatavector.addElement(tracesdata);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		trackDataArray = new TracesData[tracesDatavector.size()];
		tracesDatavector.copyInto(trackDataArray);

		return trackDataArray;
	}
	
	
	
	/**
	 * Lists the distinct checklist categories that have items in the given checklist type, joining
	 * items, categories and the type-item links written by updateCheckListType. Null for a null
	 * database or no categories; the categories read so far after an error.
	 */
	public static Catagory[] getCatagories(int checkListTypeId, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		
		Vector<Catagory> listCatagory = new Vector<Catagory>();
		Catagory[] listCatagories = null;
		// CheckListTypes picks the item ids for the type, CheckListItems gives each item's
		// CategoryId and CheckListCategory supplies the description; ORDER BY clt.rowid follows
		// the order the link rows hold in CheckListTypes.
		Cursor mCursor = db.rawQuery("SELECT DISTINCT(clc.CategoryId), clc.CategoryDescription FROM CheckListItems AS cli "
				+" JOIN CheckListCategory AS clc ON cli.CategoryId = clc.CategoryId"
				+" JOIN CheckListTypes AS clt ON clt.CheckListItemId = cli.CheckListItemId"
				+" WHERE clt.CheckListTypeId = "+checkListTypeId
				+" ORDER BY clt.rowid", null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				Catagory catagory = new Catagory();

				int COL_CategoryId = mCursor
						.getColumnIndex("CategoryId");
				int COL_CategoryDescription = mCursor
						.getColumnIndex("CategoryDescription");

				
				catagory.setCatagoryId(mCursor.getInt(COL_CategoryId));
				catagory.setCatagoryDiscription(mCursor.getString(COL_CategoryDescription));
				listCatagory.addElement(catagory);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		listCatagories = new Catagory[listCatagory.size()];
		listCatagory.copyInto(listCatagories);

		return listCatagories;
	}
	
	/**
	 * Returns the inbox of one user, highest MessageID first. isRead is not selected, so each
	 * Message keeps its default read flag. Null for a null database or an empty inbox.
	 */
	public static Message[] getMessages(int userID, SQLiteDatabase db) {
		if (db == null)
			return null;
		String query = "SELECT MessageID,MessageText, DateTime, SenderName, SenderID, MessageType FROM Inbox WHERE UserID ="+userID+" ORDER BY MessageID desc";
		Vector<Message> vMessage = new Vector<Message>();
		Message[] listMessage = null;
		Cursor mCursor = db.rawQuery(query, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				Message message = new Message();

				int COL_MessageID = mCursor
						.getColumnIndex("MessageID");
				int COL_MessageText = mCursor
						.getColumnIndex("MessageText");
				int COL_DateTime = mCursor
						.getColumnIndex("DateTime");
				int COL_SenderName = mCursor
						.getColumnIndex("SenderName");
				int COL_SenderID = mCursor
						.getColumnIndex("SenderID");
				
				message.setDateTime(mCursor.getString(COL_DateTime));
				message.setMessageText(mCursor.getString(COL_MessageText));
				message.setMessgeID(mCursor.getInt(COL_MessageID));
				message.setSenderID(mCursor.getInt(COL_SenderID));
				message.setSenderName(mCursor.getString(COL_SenderName));
				int COL_MessageType = mCursor
						.getColumnIndex("MessageType");
				
				message.setMessageType(mCursor.getString(COL_MessageType));
				vMessage.addElement(message);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		listMessage = new Message[vMessage.size()];
		vMessage.copyInto(listMessage);

		return listMessage;
	}

	/**
	 * Reads call categories through Queries.Q_CATAGORY, which has to return columns named
	 * CallCatID, Description and DescriptionCount, since each is looked up by name for every row.
	 * Null for a null database or no rows.
	 */
	public static CatagoryData[] getCatagoryData(SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<CatagoryData> listCatagoryData= new Vector<CatagoryData>();
		CatagoryData[] catagoryDataArray = null;
		Cursor mCursor = db.rawQuery(Queries.Q_CATAGORY, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				CatagoryData cetryData  = new CatagoryData();

				int COL_CallCatID = mCursor.getColumnIndex("CallCatID");
				int COL_Description = mCursor.getColumnIndex("Description");
				int COL_DescriptionCount = mCursor.getColumnIndex("DescriptionCount");
				
				cetryData.CallCatID = mCursor.getString(COL_CallCatID);
				cetryData.Description = mCursor.getString(COL_Description);
				cetryData.DescriptionCount = mCursor.getInt(COL_DescriptionCount);

				listCatagoryData.addElement(cetryData);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		
		catagoryDataArray = new CatagoryData[listCatagoryData.size()];
		listCatagoryData.copyInto(catagoryDataArray);

		return catagoryDataArray;
	}
	
	
	/**
	 * Reads every call description through Queries.Q_ALL_DESCRIPTIONS, copying CallDescID,
	 * CategoryID and Description by name; null for a null database or no rows.
	 */
	public static CatagoryItem[] getAllDescriptionsData(SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<CatagoryItem> listCatagoryItem= new Vector<CatagoryItem>();
		CatagoryItem[] catagoryItemArray = null;
		Cursor mCursor = db.rawQuery(Queries.Q_ALL_DESCRIPTIONS, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				CatagoryItem cetryItem  = new CatagoryItem();

				int COL_CallDescID = mCursor.getColumnIndex("CallDescID");
				int COL_CategoryID = mCursor.getColumnIndex("CategoryID");
				int COL_Description = mCursor.getColumnIndex("Description");
				
				cetryItem.CallDescID = mCursor.getString(COL_CallDescID);
				cetryItem.CategoryID = mCursor.getString(COL_CategoryID);
				cetryItem.Description = mCursor.getString(COL_Description);
				
				listCatagoryItem.addElement(cetryItem);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		
		catagoryItemArray = new CatagoryItem[listCatagoryItem.size()];
		listCatagoryItem.copyInto(catagoryItemArray);

		return catagoryItemArray;
	}

	/**
	 * Reads the descriptions of one category, sorted by Description, by appending the quoted
	 * category to Queries.Q_ITEMS; null for a null database or no rows.
	 */
	public static CatagoryItem[] getCatagoryItem(String category, SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<CatagoryItem> listCarategoryItem= new Vector<CatagoryItem>();
		CatagoryItem[] carategotyArray = null;

		// quotes in the category are doubled so they stay inside the SQL string literal
		Cursor mCursor = db.rawQuery(Queries.Q_ITEMS+"'"+String.valueOf(category).replace("'", "''")+"'  ORDER BY Description", null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				CatagoryItem itemData = new CatagoryItem();

				int COL_CallDescID = mCursor.getColumnIndex("CallDescID");
				int COL_CategoryID = mCursor.getColumnIndex("CategoryID");
				int COL_Description = mCursor.getColumnIndex("Description");
				
				
				itemData.CallDescID = mCursor.getString(COL_CallDescID);
				itemData.CategoryID = mCursor.getString(COL_CategoryID);
				itemData.Description = mCursor.getString(COL_Description);

				listCarategoryItem.addElement(itemData);

			} while (mCursor.moveToNext());

			mCursor.close();

		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		carategotyArray = new CatagoryItem[listCarategoryItem.size()];
		listCarategoryItem.copyInto(carategotyArray);

		return carategotyArray;
	}
		

	/**
	 * Returns messageID itself when Inbox already holds that id, or -1 when it does not;
	 * updateInbox and updateInboxNew use it only as an existence check.
	 */
	public static int getMessagesId(int messageID, SQLiteDatabase db) {
		if (db == null){
			return -1;
		}
		String query = "SELECT MessageID FROM Inbox WHERE MessageID ="+messageID;
		int dbMessageID = -1;
		Cursor mCursor = db.rawQuery(query, null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return -1;
			}
			mCursor.moveToFirst();
			int COL_Index = mCursor
					.getColumnIndex("MessageID");
			dbMessageID = mCursor.getInt(COL_Index);
			

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		return dbMessageID;
	}

	
	/**
	 * Returns the checklist items of one category inside one checklist type, ordered by the rowid
	 * of their CheckListTypes link rows. CheckListTitle is read back into the same field
	 * updateCheckListItem wrote it from. Null for a null database or no items.
	 */
	public static CheckListItems[] getCheckListItems(int checkListCategoryId, int checkListTypeId, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		
		Vector<CheckListItems> listCheckListItems = new Vector<CheckListItems>();
		CheckListItems[] checkListItemsArray = null;
		Cursor mCursor = db.rawQuery("SELECT cli.CheckListItemId, cli.CheckListTitle, cli.SOPOther, cli.CategoryId, cli.InspectionPoint, cli.AttachmentInfo FROM CheckListItems AS cli"
				+" JOIN CheckListCategory AS clc ON cli.CategoryId = clc.CategoryId"
				+" JOIN CheckListTypes AS clt ON clt.CheckListItemId = cli.CheckListItemId "
				+" WHERE clt.CheckListTypeId = "+checkListTypeId+" AND cli.CategoryId = "+checkListCategoryId+" ORDER BY clt.rowid", null);
		try {
			if (mCursor.getCount() == 0) {
				mCursor.close();
				return null;
			}
			mCursor.moveToFirst();
			do {
				CheckListItems checkListItems = new CheckListItems();

				int COL_CheckListItemId = mCursor.getColumnIndex("CheckListItemId");
				int COL_CheckListOther = mCursor.getColumnIndex("CheckListTitle");
				int COL_SOPOTher = mCursor.getColumnIndex("SOPOther");
				int COL_CategoryId = mCursor.getColumnIndex("CategoryId");
				int COL_InspectionPoint= mCursor.getColumnIndex("InspectionPoint");
				int COL_AttachmentInfo= mCursor.getColumnIndex("AttachmentInfo");
				
				
				checkListItems.setCheckListItemsId(mCursor.getInt(COL_CheckListItemId));
				checkListItems.setCheckListOther(mCursor.getString(COL_CheckListOther));
				checkListItems.setSOPOther(mCursor.getString(COL_SOPOTher));
				checkListItems.setCheckListCategoryId(mCursor.getInt(COL_CategoryId));
				checkListItems.setInspectionPoint(mCursor.getInt(COL_InspectionPoint));
				checkListItems.setAttachmentInfo(mCursor.getString(COL_AttachmentInfo));
				
				listCheckListItems.addElement(checkListItems);

			} while (mCursor.moveToNext());

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		checkListItemsArray = new CheckListItems[listCheckListItems.size()];
		listCheckListItems.copyInto(checkListItemsArray);

		return checkListItemsArray;
	}

    /*************************************************************************
        DB Helper
    *************************************************************************/
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static MultiTaskSheetRowData[] getTasksheetListRowData(final SQLiteDatabase db)
    {
        // Reads one summary row per task sheet from Queries.Q_TASKSHEET_NAME_LIST_QUERY, copying
        // the per-status job counts, current room, remaining seconds and next-job value into
        // MultiTaskSheetRowData. The query must supply each column name looked up below.
        if ( db == null )
        {
            return null;
        }
        
        MultiTaskSheetRowData rowData = null;
        Vector<MultiTaskSheetRowData> dataList = new Vector<MultiTaskSheetRowData>();
        
        Cursor c = db.rawQuery(Queries.Q_TASKSHEET_NAME_LIST_QUERY, null);
        
        try 
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                return null;
            }

            c.moveToFirst();
            
             do 
             {
                rowData = new MultiTaskSheetRowData();
                
                int staffIdCol = c.getColumnIndex("StaffID");
                int taskSheetNameCol = c.getColumnIndex("TaskSheetName");
                int staffNameCol = c.getColumnIndex("StaffName");
                int pendingCountCol = c.getColumnIndex("PendingJob");
                int inProgressCountCol = c.getColumnIndex("ProgressJob");
                int pausedCountCol = c.getColumnIndex("PausedJob");
                int dndCountCol = c.getColumnIndex("DNDJob");
                int finishedCountCol = c.getColumnIndex("FinishedJob");
                int inspectionProgressCountCol = c.getColumnIndex("InspProgressJob");
                int inspectedCountCol = c.getColumnIndex("InspectedJob");
                int inspectionFailedCountCol = c.getColumnIndex("InspFailJob");
                int currentRoomCol = c.getColumnIndex("LocationName");
                int remainingTimeCol = c.getColumnIndex("RemainingTimeSec");
                int doNextJobCol = c.getColumnIndex("DoNextJob");
                
                
                rowData.taskSheetName = c.getString(taskSheetNameCol);
                rowData.pendingCount = c.getInt(pendingCountCol);
                rowData.inprogressCount = c.getInt(inProgressCountCol);
                rowData.pausedCount = c.getInt(pausedCountCol);
                rowData.dndCount = c.getInt(dndCountCol);
                rowData.finishedCount = c.getInt(finishedCountCol);
                rowData.inspectionProgressCount = c.getInt(inspectionProgressCountCol);
                rowData.inspectedCount = c.getInt(inspectedCountCol);
                rowData.inspectionFailedCount = c.getInt(inspectionFailedCountCol);
                rowData.currentRoom = c.getString(currentRoomCol);
                rowData.remainingTimeInSecs = c.getInt(remainingTimeCol);
                // doNextJob is kept as an int here, while getStaffListRowData turns the same
                // column into a boolean that is true only for the text 1.
                rowData.doNextJob = c.getInt(doNextJobCol);
                
                dataList.add(rowData);
             }
             while (c.moveToNext());

             c.close();
        } 
        catch (Exception e)
        {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            if (!c.isClosed())
            {
                c.close();
            }
        }

        MultiTaskSheetRowData[] temp = new MultiTaskSheetRowData[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }
    
    
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static StaffListRowData[] getStaffListRowData(final SQLiteDatabase db)
    {
        // Same per-status counts as getTasksheetListRowData, but one row per attendant from
        // Queries.Q_STAFF_ROW_DATA, also copying the attendant's id and name.
        if ( db == null )
        {
            return null;
        }
        
        StaffListRowData rowData = null;
        Vector<StaffListRowData> dataList = new Vector<StaffListRowData>();
        
        Cursor c = db.rawQuery(Queries.Q_STAFF_ROW_DATA, null);
        
        try 
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                return null;
            }

            c.moveToFirst();
            
             do 
             {
                rowData = new StaffListRowData();
                
                int staffIdCol = c.getColumnIndex("StaffID");
                int taskSheetNameCol = c.getColumnIndex("");
                int staffNameCol = c.getColumnIndex("StaffName");
                int pendingCountCol = c.getColumnIndex("PendingJob");
                int inProgressCountCol = c.getColumnIndex("ProgressJob");
                int pausedCountCol = c.getColumnIndex("PausedJob");
                int dndCountCol = c.getColumnIndex("DNDJob");
                int finishedCountCol = c.getColumnIndex("FinishedJob");
                int inspectionProgressCountCol = c.getColumnIndex("InspProgressJob");
                int inspectedCountCol = c.getColumnIndex("InspectedJob");
                int inspectionFailedCountCol = c.getColumnIndex("InspFailJob");
                int currentRoomCol = c.getColumnIndex("LocationName");
                int remainingTimeCol = c.getColumnIndex("RemainingTimeSec");
                int doNextJobCol = c.getColumnIndex("DoNextJob");
                
                
                rowData.attendantId = c.getInt(staffIdCol);
                rowData.attendantName = c.getString(staffNameCol);
                rowData.pendingCount = c.getInt(pendingCountCol);
                rowData.inprogressCount = c.getInt(inProgressCountCol);
                rowData.pausedCount = c.getInt(pausedCountCol);
                rowData.dndCount = c.getInt(dndCountCol);
                rowData.finishedCount = c.getInt(finishedCountCol);
                rowData.inspectionProgressCount = c.getInt(inspectionProgressCountCol);
                rowData.inspectedCount = c.getInt(inspectedCountCol);
                rowData.inspectionFailedCount = c.getInt(inspectionFailedCountCol);
                rowData.currentRoom = c.getString(currentRoomCol);
                rowData.remainingTimeInSecs = c.getInt(remainingTimeCol);
                // True only when the column reads exactly 1; NULL or any other value gives false.
                rowData.doNextJob = "1".equals(c.getString(doNextJobCol));
                
                dataList.addElement(rowData);
             }
             while (c.moveToNext());

             c.close();
        } 
        catch (Exception e)
        {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            if (!c.isClosed())
            {
                c.close();
            }
        }

        StaffListRowData[] temp = new StaffListRowData[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }
    
    // Returns null when the query yields no rows; on an error the rows read so far are returned.
    public static Trace[] getTraceList(final String query, final SQLiteDatabase db)
    {
        // Runs the caller's query and turns each row into a Trace; the query must return
        // Operation, ReservationID, TraceDepartment, TraceRecordID and TraceText. The task readers
        // call it once per task with a TaskID filter on the Traces table.
        if ( db == null )
        {
            return null;
        }
        
        Trace rowData = null;
        Vector<Trace> dataList = new Vector<Trace>();
        
        Cursor c = db.rawQuery(query, null);
        
        try
        {
            if ( c.getCount() == 0 )
            {
                c.close();
                return null;
            }

            c.moveToFirst();
            
            do
            {
            	rowData = new Trace();
            	
            	int operationCol = c.getColumnIndex("Operation");
            	int reservationIdCol = c.getColumnIndex("ReservationID");
            	int traceDepartmentCol = c.getColumnIndex("TraceDepartment");
            	int traceRecordidCol = c.getColumnIndex("TraceRecordID");
            	int traceTextCol = c.getColumnIndex("TraceText");
            	
            	rowData.setOperation( c.getString(operationCol) );
            	rowData.setReservationID( c.getString(reservationIdCol) );
            	rowData.setTraceDepartment( c.getString(traceDepartmentCol) );
            	rowData.setTraceRecordID( c.getInt(traceRecordidCol) );
            	rowData.setTraceText( c.getString(traceTextCol) );
            	
            	dataList.add(rowData);                	
            }
            while ( c.moveToNext() );

            c.close();
        }
        catch (Exception e)
        {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        }
        finally
        {
            if (!c.isClosed())
            {
                c.close();
            }
        }
        
        Trace[] temp = new Trace[dataList.size()];
        dataList.copyInto(temp);
        return temp;
    }

	/**
	 * Converts every row of the caller's TaskSheet query into a TaskData. The first 47 values are
	 * located through column[0] to column[46], so that array must list the columns in the order
	 * used below, starting TaskID, AttendantID, AttendantName; the rest are found by fixed names.
	 * Each task also triggers two more queries, one for its traces and one for its sharers. Null
	 * for a null database or no rows.
	 */
	public static TaskData[] getTasksheetList(String query, String column[],
			SQLiteDatabase sqliteDB) {
		Vector<TaskData> v = new Vector<TaskData>();
		TaskData init_taskData;
		if (sqliteDB == null) {
			return null;
		}
		Cursor cur = sqliteDB.rawQuery(query, null);
		try {
			if (cur.getCount() == 0) {
				// This return runs without closing the cursor itself; the finally block closes it.
				return null;
			} else {
				cur.moveToFirst();
			}

			do {

				init_taskData = new TaskData();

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

				// A NULL IsEscalated leaves the TaskData default untouched; otherwise only the
				// text 1 sets it true and anything else sets it false.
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


				String tmp = cur.getString(showGreenOptionIndex);
				// ShowGreenOption and isGreenActive count as true only for y in any case; NULL and
				// every other value give false.
				if (tmp != null && tmp.equalsIgnoreCase("y"))
			  	{
			  		init_taskData.setShowGreenButton(true);
			  	}
				else
			  	{
			  		init_taskData.setShowGreenButton(false);
			  	}
				
				
				tmp = cur.getString(isNoServiceIndex);
				String tmp1 = cur.getString(isDelayIndex);
				// isNoService and isDelay are compared with the word true, ignoring case, not with
				// 1 like the other flags.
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
				
				// isSynch, IsDiscrepancy, InspectionStatus and IsTaskInspected count as true only
				// when the stored text is exactly 1.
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
				
  		  		
  		  		// An empty or NULL IsInspectable or IsDynamic leaves the flag false; otherwise
  		  		// only 1 sets it true.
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
  		  		
  		  		
  		  		// Traces are fetched with a separate query per task through getTraceList, and
  		  		// sharers through getSharerList, which gives null when the task has none.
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
  		  		// Arrival guest and reservation ids become empty strings when NULL so callers can
  		  		// use them without a null check.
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
  		  		init_taskData.setStartedByAttendantName(StringUtils.getNonNullString(cur.getString(startedByAttendantNameIndex)));
  		  		
				v.addElement(init_taskData);
				
			} while (cur.moveToNext());
		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if(!cur.isClosed())
				cur.close();
		}
		// A read error ends the loop early; the tasks built before it are still returned.
		TaskData[] arrTasks = new TaskData[v.size()];
		v.copyInto(arrTasks);
		return arrTasks;
	}

	/**
	 * Turns each row of the caller's count query into a MultiTaskSheetRowData, filling an array
	 * sized from the row count. Null when no rows; empty task sheet and location names become
	 * empty strings.
	 */
	public static MultiTaskSheetRowData[] getMultiTaskSheetRowDataCount(String query, SQLiteDatabase db) {
		MultiTaskSheetRowData[] multiTaskSheetRowDatas = null;

		Cursor cursor = db.rawQuery(query, null);
		try {
			if (cursor.getCount() == 0) {
				return null;
			}
			multiTaskSheetRowDatas = new MultiTaskSheetRowData[cursor.getCount()];

			cursor.moveToFirst();
			int i = 0;
			do {
				MultiTaskSheetRowData multiTaskSheetRowData = new MultiTaskSheetRowData();

				multiTaskSheetRowData.taskSheetName = TextUtils.isEmpty(cursor.getString(cursor
						.getColumnIndex("TaskSheetName"))) ? "" : cursor.getString(cursor
						.getColumnIndex("TaskSheetName"));
				multiTaskSheetRowData.taskSheetId = cursor.getString(cursor.getColumnIndex("TaskSheetId"));
				multiTaskSheetRowData.pendingCount = cursor.getInt(cursor.getColumnIndex("PendingJob"));
				multiTaskSheetRowData.inprogressCount = cursor.getInt(cursor.getColumnIndex("ProgressJob"));
				multiTaskSheetRowData.pausedCount = cursor.getInt(cursor.getColumnIndex("PausedJob"));
				multiTaskSheetRowData.dndCount = cursor.getInt(cursor.getColumnIndex("DNDJob"));
				multiTaskSheetRowData.finishedCount = cursor.getInt(cursor.getColumnIndex("FinishedJob"));

				multiTaskSheetRowData.inspectionProgressCount = cursor.getInt(cursor
						.getColumnIndex("InspProgressJob"));
				multiTaskSheetRowData.inspectedCount = cursor.getInt(cursor.getColumnIndex("InspectedJob"));
				multiTaskSheetRowData.inspectionFailedCount = cursor.getInt(cursor.getColumnIndex("InspFailJob"));
				multiTaskSheetRowData.currentRoom = TextUtils.isEmpty(cursor.getString(cursor
						.getColumnIndex("LocationName"))) ? "" : cursor.getString(cursor.getColumnIndex("LocationName"));
				multiTaskSheetRowData.remainingTimeInSecs = cursor.getInt(cursor.getColumnIndex("RemainingTimeSec"));
				multiTaskSheetRowData.doNextJob = cursor.getInt(cursor.getColumnIndex("DoNextJob"));

				// IsDynamic is true only for the integer 1.
				multiTaskSheetRowData.isDynamic = cursor.getInt(cursor.getColumnIndex("IsDynamic")) == 1;
				multiTaskSheetRowData.noServiceCount = cursor.getInt(cursor.getColumnIndex("NoSerJob"));

				// i tracks the array slot; after a read error the later slots stay null in the
				// returned array.
				multiTaskSheetRowDatas[i] = multiTaskSheetRowData;
				++i;
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception exception) {
			System.out.println("Exception:   " + exception.toString());
			exception.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return multiTaskSheetRowDatas;

	}

	/**
	 * Counts, for one task sheet, the in-progress, paused and finished tasks that the logged-in
	 * user started and that are not yet inspected, and returns them as three status models in the
	 * order finished, in progress, paused.
	 */
	public static List<MultiTaskSheerRowStatusModel> getMultiTaskSheetRowModels(SQLiteDatabase db, String taskSheetName) {
		List<MultiTaskSheerRowStatusModel> multiTaskSheerRowStatusModels = new ArrayList<MultiTaskSheerRowStatusModel>();
		// Each SUM(CASE ...) adds 1 for a matching row and 0 otherwise. Example: rows with local
		// statuses IN_PROGRESS, FINISHED and FINISHED, all with IsTaskInspected 0, give
		// ProgressJob 1, PausedJob 0, FinishedJob 2.
		String query = "SELECT SUM(CASE WHEN localJobStatusCode = 'IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) ProgressJob,"
				+ "\n"
				+ " SUM(CASE WHEN localJobStatusCode = 'PAUSED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PausedJob,"
				+ "\n"
				+ " SUM(CASE WHEN localJobStatusCode = 'FINISHED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) FinishedJob"
				+ "\n"
				+ " FROM TaskSheet WHERE TaskSheetName = ?"
				+ " AND StartedByAttendantID = ?"
				+ " GROUP BY TaskSheetName ORDER BY TaskSheetName";
		String[] selectionArgs = new String[] { StringUtils.getNonNullString(taskSheetName),
				String.valueOf(AppData.UserID) };
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, selectionArgs);
			// GROUP BY on the filtered name gives one row or none; none returns null rather than
			// the empty list, so callers see null when the user started nothing in that sheet.
			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				MultiTaskSheerRowStatusModel finishedModel = new MultiTaskSheerRowStatusModel();
				finishedModel.setStatus(Constants.MultiTaskSheetRowStatus.FINISHED);
				finishedModel.setCount(cursor.getInt(cursor.getColumnIndex("FinishedJob")));
				multiTaskSheerRowStatusModels.add(finishedModel);

				MultiTaskSheerRowStatusModel inProgressModel = new MultiTaskSheerRowStatusModel();
				inProgressModel.setStatus(Constants.MultiTaskSheetRowStatus.PROGRESS);
				inProgressModel.setCount(cursor.getInt(cursor.getColumnIndex("ProgressJob")));
				multiTaskSheerRowStatusModels.add(inProgressModel);

				MultiTaskSheerRowStatusModel pausedModel = new MultiTaskSheerRowStatusModel();
				pausedModel.setStatus(Constants.MultiTaskSheetRowStatus.PAUSED);
				pausedModel.setCount(cursor.getInt(cursor.getColumnIndex("PausedJob")));
				multiTaskSheerRowStatusModels.add(pausedModel);
			} while (cursor.moveToNext());
			cursor.close();
		} catch (Exception exception) {
			System.out.println("Exception:   " + exception.toString());
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return multiTaskSheerRowStatusModels;
	}

	/**
	 * Runs the caller's query over in-house guests and maps its twelve columns by name; null for a
	 * null database or no rows, and the guests read so far after an error.
	 */
	public static InHouseGuestData[] getInHouseGuestsData(String query, SQLiteDatabase db) {
		if (db == null) {
			return null;
		}

		Vector<InHouseGuestData> inHouseGuestsDatas = new Vector<InHouseGuestData>();

		Cursor cursor = db.rawQuery(query, null);
		try {

			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				InHouseGuestData inHouseGuestData = new InHouseGuestData();

				final int ARRIVALDATE = cursor.getColumnIndex("ArrivalDate");
				final int DEPARTUREDATE = cursor.getColumnIndex("DepartureDate");
				final int GREENRESERVATIONID = cursor.getColumnIndex("GreenReservationId");
				final int GUESTID = cursor.getColumnIndex("GuestId");
				final int GUESTNAME = cursor.getColumnIndex("GuestName");
				final int ISGREENOPTEDIN = cursor.getColumnIndex("IsGreenOptedIn");
				final int LOCATIONID = cursor.getColumnIndex("LocationId");
				final int LOCATIONNAME = cursor.getColumnIndex("LocationName");
				final int PAX = cursor.getColumnIndex("PAX");
				final int RESSTATUS = cursor.getColumnIndex("ResStatus");
				final int RESERVATIONID = cursor.getColumnIndex("ReservationId");
				final int ROOMTYPE = cursor.getColumnIndex("RoomType");

				inHouseGuestData.setArrivalDate(cursor.getString(ARRIVALDATE));
				inHouseGuestData.setDepartureDate(cursor.getString(DEPARTUREDATE));
				inHouseGuestData.setGreenReservationId(cursor.getString(GREENRESERVATIONID));
				inHouseGuestData.setGuestId(cursor.getString(GUESTID));
				inHouseGuestData.setGuestName(cursor.getString(GUESTNAME));
				inHouseGuestData.setIsGreenOptedIn(cursor.getString(ISGREENOPTEDIN));
				inHouseGuestData.setLocationId(cursor.getString(LOCATIONID));
				inHouseGuestData.setLocationName(cursor.getString(LOCATIONNAME));
				inHouseGuestData.setPAX(cursor.getString(PAX));
				inHouseGuestData.setResStatus(cursor.getString(RESSTATUS));
				inHouseGuestData.setReservationId(cursor.getString(RESERVATIONID));
				inHouseGuestData.setRoomType(cursor.getString(ROOMTYPE));

				inHouseGuestsDatas.add(inHouseGuestData);
			}
			while (cursor.moveToNext());
			cursor.close();
		}
		catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][getInHouseGuestsData] Exception: ", e);
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		InHouseGuestData[] inHouseGuestDatas = new InHouseGuestData[inHouseGuestsDatas.size()];
		inHouseGuestsDatas.copyInto(inHouseGuestDatas);
		return inHouseGuestDatas;
	}

	/**
	 * Runs the caller's query over departed guests and maps its eleven columns by name; null for a
	 * null database or no rows, and the guests read so far after an error.
	 */
	public static DepartedGuestData[] getDepartedGuestsData(String query, SQLiteDatabase db) {
		if (db == null) {
			return null;
		}

		Vector<DepartedGuestData> departedGuestsDatas = new Vector<DepartedGuestData>();

		Cursor cursor = db.rawQuery(query, null);
		try {

			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				DepartedGuestData departedGuestData = new DepartedGuestData();

				final int ARRIVALTIME = cursor.getColumnIndex("ArrivalTime");
				final int DEPARTUREDATE = cursor.getColumnIndex("DepartureTime");
				final int GUESTID = cursor.getColumnIndex("GuestId");
				final int GUESTNAME = cursor.getColumnIndex("GuestName");
				final int LOCATIONID = cursor.getColumnIndex("LocationId");
				final int LOCATION = cursor.getColumnIndex("Location");
				final int MODIFIEDTIME = cursor.getColumnIndex("ModifiedTime");
				final int RECORDID = cursor.getColumnIndex("RecordId");
				final int RESERVATIONID = cursor.getColumnIndex("ReservationId");
				final int STAFF = cursor.getColumnIndex("Staff");
				final int STAFFID = cursor.getColumnIndex("StaffId");

				departedGuestData.setArrivalTime(cursor.getString(ARRIVALTIME));
				departedGuestData.setDepartureTime(cursor.getString(DEPARTUREDATE));
				departedGuestData.setGuestId(cursor.getString(GUESTID));
				departedGuestData.setGuestName(cursor.getString(GUESTNAME));
				departedGuestData.setLocationId(cursor.getString(LOCATIONID));
				departedGuestData.setLocation(cursor.getString(LOCATION));
				departedGuestData.setModifiedTime(cursor.getString(MODIFIEDTIME));
				departedGuestData.setRecordId(cursor.getString(RECORDID));
				departedGuestData.setReservationId(cursor.getString(RESERVATIONID));
				departedGuestData.setStaff(cursor.getString(STAFF));
				departedGuestData.setStaffId(cursor.getString(STAFFID));

				departedGuestsDatas.add(departedGuestData);
			}
			while (cursor.moveToNext());
			cursor.close();
		}
		catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][getInHouseGuestsData] Exception: ", e);
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		DepartedGuestData[] departedGuestDatas = new DepartedGuestData[departedGuestsDatas.size()];
		departedGuestsDatas.copyInto(departedGuestDatas);
		return departedGuestDatas;
	}

	/**
	 * Runs the caller's query and maps the sixteen staff columns written by updateStaffListNew
	 * back into MessagingStaff objects by name; null for a null database or no rows.
	 */
	public static MessagingStaff[] getMessagingStaffList(String query, SQLiteDatabase db) {
		if (db == null) {
			return null;
		}

		Vector<MessagingStaff> messagingStaffDatas = new Vector<MessagingStaff>();

		Cursor cursor = db.rawQuery(query, null);
		try {

			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				MessagingStaff messagingStaffData = new MessagingStaff();

				messagingStaffData.setDepartmentENG(cursor.getString(cursor.getColumnIndex("DepartmentENG")));
				messagingStaffData.setDepartmentId(cursor.getString(cursor.getColumnIndex("DepartmentId")));
				messagingStaffData.setDepartmentLANG2(cursor.getString(cursor.getColumnIndex("DepartmentLANG2")));
				messagingStaffData.setDesignationENG(cursor.getString(cursor.getColumnIndex("DesignationENG")));
				messagingStaffData.setDesignationId(cursor.getString(cursor.getColumnIndex("DesignationId")));
				messagingStaffData.setDesignationLANG2(cursor.getString(cursor.getColumnIndex("DesignationLANG2")));
				messagingStaffData.setDesignationType(cursor.getString(cursor.getColumnIndex("DesignationType")));
				messagingStaffData.setDeviceSettings(cursor.getString(cursor.getColumnIndex("DeviceSettings")));
				messagingStaffData.setIVRLanguageId(cursor.getString(cursor.getColumnIndex("IVRLanguageId")));
				messagingStaffData.setIsChecked(cursor.getString(cursor.getColumnIndex("IsChecked")));
				messagingStaffData.setIsServiceStaff(cursor.getString(cursor.getColumnIndex("IsServiceStaff")));
				messagingStaffData.setScreenLanguageId(cursor.getString(cursor.getColumnIndex("ScreenLanguageId")));
				messagingStaffData.setSkills(cursor.getString(cursor.getColumnIndex("Skills")));
				messagingStaffData.setStaffId(cursor.getString(cursor.getColumnIndex("StaffId")));
				messagingStaffData.setStaffNameENG(cursor.getString(cursor.getColumnIndex("StaffNameENG")));
				messagingStaffData.setStaffNameLANG2(cursor.getString(cursor.getColumnIndex("StaffNameLANG2")));

				messagingStaffDatas.add(messagingStaffData);
			}
			while (cursor.moveToNext());
			cursor.close();
		}
		catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][getInHouseGuestsData] Exception: ", e);
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		MessagingStaff[] messagingStaffs = new MessagingStaff[messagingStaffDatas.size()];
		messagingStaffDatas.copyInto(messagingStaffs);
		return messagingStaffs;
	}

	// Messaging Group list

	public static MessagingGroup[] getMessagingGroupList(String query, SQLiteDatabase db) {
		// Runs the caller's query and maps GroupId and both group names into MessagingGroup
		// objects; null for a null database or no rows, and the groups read so far after an error.
		if (db == null) {
			return null;
		}

		Vector<MessagingGroup> messagingGroupTempList = new Vector<MessagingGroup>();

		Cursor cursor = db.rawQuery(query, null);
		try {

			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				MessagingGroup messagingGroupData = new MessagingGroup();

				messagingGroupData.setGroupId(cursor.getString(cursor.getColumnIndex("GroupId")));
				messagingGroupData.setGroupName_ENG(cursor.getString(cursor.getColumnIndex("GroupName_ENG")));
				messagingGroupData.setGroupName_LANG2(cursor.getString(cursor.getColumnIndex("GroupName_LANG2")));

				messagingGroupTempList.add(messagingGroupData);
			}
			while (cursor.moveToNext());
			cursor.close();
		}
		catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][getInHouseGuestsData] Exception: ", e);
		}
		finally {
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}

		MessagingGroup[] messagingGroup = new MessagingGroup[messagingGroupTempList.size()];
		messagingGroupTempList.copyInto(messagingGroup);
		return messagingGroup;
	}

	// Returns null when the database is missing or the task sheet has no rows
	public static TaskData[] getTasksheetListByTasksheetName(String query, String taskSheetName, SQLiteDatabase db) {
		// Reads the tasks of one task sheet: the caller's query gets a WHERE on TaskSheetName and
		// an ORDER BY appended, then each row becomes a TaskData with its traces.
		if( db == null )
			return null;
		// Both sort keys are cast to INTEGER so they sort as numbers, not text. Example: location
		// names 101, 9 and 20 come out 9, 20, 101 instead of 101, 20, 9; text with no leading
		// digits casts to 0 and sorts first.
		String localQuery = query + " where TaskSheetName=?" + " ORDER BY CAST(AttendantPriority AS INTEGER) ASC, CAST(LocationName AS INTEGER) ASC";			
		
		Cursor sets;
		Vector<TaskData> v = new Vector<TaskData>();

		sets = db.rawQuery(localQuery, new String[] { String.valueOf(taskSheetName) });

		try {
			if (sets.getCount() != 0) {
				sets.moveToFirst();

				// Each pass adds the current row and breaks once moveToNext fails, which walks the
				// cursor the same way as a do-while.
				while (true) {
					TaskData td = new TaskData();
					int ivar; // index var
					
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
							td.setInspectionStatus(true);
						else
							td.setInspectionStatus(false);
					} else {
						td.setInspectionStatus(false);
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
					
					// Unlike getTasksheetList, this reader loads traces but not sharers, and it
					// leaves the escalation, inspectable, dynamic and started-by fields at their
					// defaults.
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
					
					v.addElement(td);

					if (!sets.moveToNext()) {
						break;
					}
				}

				sets.close();
			} else {
				// No rows returns null after closing the cursor; the finally block then finds it
				// closed.
				sets.close();
				return null;
			}

		} catch (Exception e) {
			System.out.println("Exception:   " + e.toString());
			e.printStackTrace();
		} finally {
			if (!sets.isClosed())
  			sets.close();
		}

		TaskData[] tds = new TaskData[v.size()];
		v.copyInto(tds);
		return tds;
	}	

	// Get Credits decimal value
	public static double getCreditsDecimalByTaskID(int taskId, SQLiteDatabase db) {

		// Returns the CreditsDecimal of one task, or 0.0 for a null database, an unknown task or a
		// read error.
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

				// The while(true) with an immediate break reads only the first row.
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

	/**
	 * Reads a single task from the caller's SQL into a TaskData, using the same column array
	 * convention as getTasksheetList for indexes 0 to 46, with columns[45] feeding the inspection
	 * status. Null for a null database or no rows; a read error returns the partly filled object.
	 */
	public static TaskData getTasksheetData(String sql ,String[] columns , SQLiteDatabase db){
		if(db==null){
			return null;
		}
		TaskData taskData = new TaskData();
		new Vector<Object>();
		Cursor c = db.rawQuery(sql, null);
		
		 try{
			 if (c.getCount() == 0) {
	            return null;
			 }else{
				 c.moveToFirst();
				 int  TaskID = c.getColumnIndex(columns[0]);
				 int  AttendantID = c.getColumnIndex(columns[1]);
				 int  AttendentName = c.getColumnIndex(columns[2]);
				 int  ReservationID = c.getColumnIndex(columns[3]);			 
				 int  ResStatusCode = c.getColumnIndex(columns[4]);
				 int  InspectionStartedById = c.getColumnIndex(columns[5]);				 
				 int  HKStatusCode = c.getColumnIndex(columns[6]);				 
				 int  FOStatusID = c.getColumnIndex(columns[7]);
				 int  FOStatusCode = c.getColumnIndex(columns[8]);
				 int  JobStatusID = c.getColumnIndex(columns[9]);
				 int  JobStatusCode = c.getColumnIndex(columns[10]);
				 int  LocationID = c.getColumnIndex(columns[11]);
				 int  LocationName = c.getColumnIndex(columns[12]);
				 int  RoomTypeID = c.getColumnIndex(columns[13]);
				 int  RoomType = c.getColumnIndex(columns[14]);
				 int  SectionID = c.getColumnIndex(columns[15]);
				 int  GuestID = c.getColumnIndex(columns[16]);
				 int  GuestName = c.getColumnIndex(columns[17]);
				 int  VIPCode = c.getColumnIndex(columns[18]);
				 int  Pax = c.getColumnIndex(columns[19]);
				 int  ArrivalTime = c.getColumnIndex(columns[20]);
				 int  CheckInTime = c.getColumnIndex(columns[21]);
				 int  CheckOutTime = c.getColumnIndex(columns[22]);
				 int  QueueSince = c.getColumnIndex(columns[23]);
				 int  Specials = c.getColumnIndex(columns[24]);
				 int  ReservationComments = c.getColumnIndex(columns[25]);
				 int  SupervisorComments = c.getColumnIndex(columns[26]);
				 int  HkNotes = c.getColumnIndex(columns[27]);
				 int  TaskSheetName = c.getColumnIndex(columns[28]);
				 int  StandardCleaningTime = c.getColumnIndex(columns[29]);
				 int  AttendantPriority = c.getColumnIndex(columns[30]);
				 int  SupervisorPriority = c.getColumnIndex(columns[31]);
				 int  TaskStartTime = c.getColumnIndex(columns[32]);
				 int  TaskEndTime = c.getColumnIndex(columns[33]);
				 int  TasksheetInstruction = c.getColumnIndex(columns[34]);
				 int  LocalJobStatusCode = c.getColumnIndex(columns[35]);
				 
				 int HKStatusShortDesc = c.getColumnIndex("HKStatusShortDesc");
				 
				 int IsSynch = c.getColumnIndex(columns[36]);
				 int Credit = c.getColumnIndex(columns[37]);
				 int RemainingTime = c.getColumnIndex(columns[38]);
				 int TaskTypeId = c.getColumnIndex(columns[39]);
				 int AttendantCleaningLvlID = c.getColumnIndex(columns[40]);
				 int SupervisorCleaningLvlID = c.getColumnIndex(columns[41]);
				 int TritonLocationID = c.getColumnIndex(columns[42]);
				 int PendingTritonJob = c.getColumnIndex(columns[43]);
				 int IsDiscrepancy = c.getColumnIndex(columns[44]);
				 int IsControlled = c.getColumnIndex(columns[45]);
				 int IsTaskInspected = c.getColumnIndex(columns[46]);
				 int LetType = c.getColumnIndex("LetType");
				 int RuleId  = c.getColumnIndex("RuleId");
				 
				 int Zone = c.getColumnIndex("Zone");
				 int BlockCode = c.getColumnIndex("BlockCode");
				 int inspection_recommended = c.getColumnIndex("Inspection_Recommended");
				 int arrival_guestId = c.getColumnIndex("Arrival_GuestId");
				 int arrival_reservationId = c.getColumnIndex("Arrival_ReservationId");
				 int isPublicAreaIndex = c.getColumnIndex("IsPublicArea");
				 
				 taskData.setTaskID(c.getInt(TaskID));
				 taskData.setAttendantID(c.getInt(AttendantID));
				 taskData.setAttendentName(c.getString(AttendentName));
				 taskData.setReservationID(c.getString(ReservationID));
				 taskData.setResStatusCode(c.getString(ResStatusCode));
				 taskData.setInspectionStartedById(c.getInt(InspectionStartedById));
				 taskData.setHKStatusCode(c.getString(HKStatusCode));
				 taskData.setFOStatusID(c.getInt(FOStatusID));
				 taskData.setFOStatusCode(c.getString(FOStatusCode));
				 taskData.setJobStatusID(c.getInt(JobStatusID));
				 taskData.setJobStatusCode(c.getString(JobStatusCode));
				 taskData.setPendingTritonJob(c.getString(PendingTritonJob));
				 taskData.setLocationID(c.getInt(LocationID));
				 taskData.setLocationName(c.getString(LocationName));
				 taskData.setRoomTypeID(c.getInt(RoomTypeID));
				 taskData.setRoomType(c.getString(RoomType));
				 taskData.setSectionID(c.getInt(SectionID));
				 taskData.setGuestID(c.getString(GuestID));
				 taskData.setGuestName(c.getString(GuestName));
				 taskData.setVIPCode(c.getString(VIPCode));
				 taskData.setPax(c.getString(Pax));
				 taskData.setArrivalTime(c.getString(ArrivalTime));
				 taskData.setCheckInTime(c.getString(CheckInTime));
				 taskData.setCheckOutTime(c.getString(CheckOutTime));
				 taskData.setQueueSince(c.getString(QueueSince));
				 taskData.setStandardCleaningTime(c.getInt(StandardCleaningTime));
				 taskData.setSpecials(c.getString(Specials));
				 taskData.setReservationComments(c.getString(ReservationComments));
				 taskData.setSupervisorComments(c.getString(SupervisorComments));
				 taskData.setHKNotes(c.getString(HkNotes));
				 taskData.setTaskSheetName(c.getString(TaskSheetName));
				 taskData.setStandardCleaningTime(c.getInt(StandardCleaningTime));
				 taskData.setAttendantPriority(c.getInt(AttendantPriority));
				 taskData.setSupervisorPriority(c.getString(SupervisorPriority));
				 taskData.setTaskStartTime(c.getString(TaskStartTime));
				 taskData.setTaskEndTime(c.getString(TaskEndTime));
				 taskData.setTasksheetInstruction(c.getString(TasksheetInstruction));
				 taskData.setLocalJobStatusCode(c.getString(LocalJobStatusCode));
				 taskData.setHKStatusShortDesc(c.getString(HKStatusShortDesc));
					 
					 
				 if(c.getString(IsSynch)!=null && c.getString(IsSynch).equals("1")){
					 taskData.setIsSynch(true);
				 }else{
					 taskData.setIsSynch(false);
				 }
				 taskData.setCredit(c.getDouble(Credit));
				 taskData.setRemainingTimeSec(c.getInt(RemainingTime));
				 taskData.setTaskTypeId(c.getInt(TaskTypeId));
				 taskData.setAttendantCLTypeId(c.getInt(AttendantCleaningLvlID));
				 taskData.setSupervisorCLTypeId(c.getInt(SupervisorCleaningLvlID));
				 taskData.setTritonLocationID(c.getString(TritonLocationID));
				 
				 if(c.getString(IsDiscrepancy)!=null && c.getString(IsDiscrepancy).equals("1")){
					 taskData.setIsDiscrepancy(true);
				 }else{
					 taskData.setIsDiscrepancy(false);
				 }
				 
				 if(c.getString(IsControlled)!=null && c.getString(IsControlled).equals("1")){
					 taskData.setInspectionStatus(true);
				 }else{
					 taskData.setInspectionStatus(false);
				 }
				 
				 if(c.getString(IsTaskInspected)!=null && c.getString(IsTaskInspected).equals("1")){
					 taskData.setIsTaskInspected(true);
				 }else{
					 taskData.setIsTaskInspected(false);
				 }
				 
				 // Traces are loaded with a separate query; sharers and the green, no-service and
				 // delay flags are not read by this method.
				 taskData.setArrTraces(getTraceList("SELECT * FROM Traces WHERE TaskID ="+c.getInt(TaskID), db));
				 taskData.setLetType(c.getString(LetType));
				 taskData.setRuleId(c.getString(RuleId));
				 
				 taskData.setZone(c.getString(Zone));
				 taskData.setBlockCode(c.getString(BlockCode));
				 if(c.getString(inspection_recommended)!=null && c.getString(inspection_recommended).equalsIgnoreCase("1")){
					 taskData.setInspection_Recommended(true);
				 }else{
					 taskData.setInspection_Recommended(false);
				 }
				 taskData.setArrival_GuestId(c.getString(arrival_guestId)!=null?c.getString(arrival_guestId):"");
				 taskData.setArrival_ReservationId(c.getString(arrival_reservationId)!=null?c.getString(arrival_reservationId):"");
				 if(c.getString(isPublicAreaIndex)!=null && c.getString(isPublicAreaIndex).equalsIgnoreCase("1")){
					 taskData.setIsPublicArea(true);
				 }else{
					 taskData.setIsPublicArea(false);
				 }
			 }
		 }catch(Exception e){
			 System.out.println("Exception:   "+e.toString());
			 e.printStackTrace();
		 }finally{
			if (!c.isClosed()) {
				c.close();
			}
		}
		return taskData;
	}
	
	/**
	 * Keeps one login row: getLoginSettings on the login table decides update versus insert, and
	 * the update has no WHERE, so it rewrites every row of table.
	 */
	public static void updateLogin(String table , String[] columns ,String username, String password , boolean remember, SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        // remember is a boolean stored as 1 or 0, which getLoginSettings turns into Y or N.
        values.put("remember", remember);
       
        if(getLoginSettings("login", new String[]{"username","password","remember"}, null, db)!=null){
        	 db.update(table, values,null, null);
        }else{
        	db.insert(table, null, values);
        }
       
    }
	
	// Update language to database
	
	public static void updateLanguage(String table , String[] columns ,int languageID ,String languageText , SQLiteDatabase db) {
        
        // Updates the row of table with this LanguageId, or inserts one when getLaguage finds no
        // such id in the languages table.
        if(db==null){
			return;
		}
        ContentValues values = new ContentValues();
        values.put("LanguageId", languageID);
        values.put("LanguageText", languageText);
       
        if(getLaguage("languages", new String[]{"LanguageId","LanguageText"},"LanguageId = "+languageID, db)!=null){
        	 db.update(table, values,"LanguageId = "+languageID, null);
        }else{
        	db.insert(table, null, values);
        }
       
    }
	
	// Returns the total number of credits
	public static int getNumberofCredits(SQLiteDatabase db){
		// Sums the integer credit column over tasks whose server JobStatusCode is
		// INSP_IN_PROGRESS, FINISHED or INSPECTED; 0 for a null database.
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT SUM(credit) FROM TaskSheet WHERE JobStatusCode IN ('INSP_IN_PROGRESS','FINISHED','INSPECTED')", null);
     
		if (c != null && c.moveToFirst()) {
			 // The column is looked up by the literal expression text SUM(credit), since the query
			 // gives it no alias.
			 count = c.getInt(c.getColumnIndex("SUM(credit)"));
			 c.close();
		}
		return count; 
	}
	
	/**
	 * Returns the number of In House Guests
	 * 
	 * @param db
	 * @return
	 */
	public static int getNumberOfInHouseGuests(SQLiteDatabase db){
		// COUNT(*) over InHouseGuests, with the result column looked up by the expression text; 0
		// for a null database.
		int count = 0; 
		if(db == null){
			return 0; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM InHouseGuests", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count;
	}
	
	/**
	 * Returns the number of Departed Guests
	 * 
	 * @param db
	 * @return
	 */
	public static int getNumberOfDepartedGuests(SQLiteDatabase db){
		// COUNT(*) over DepartedGuests, with the result column looked up by the expression text; 0
		// for a null database.
		int count = 0; 
		if(db == null){
			return 0; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM DepartedGuests", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count;
	}
	
	/**
	 * Decimal form of getNumberofCredits, summing CreditsDecimal over the same three statuses;
	 * getCreditsData lists the rows behind this total.
	 */
	public static double getNumberofCreditsDecimal(SQLiteDatabase db){
		double count = 0;
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT SUM(CreditsDecimal) FROM TaskSheet WHERE JobStatusCode IN ('INSP_IN_PROGRESS','FINISHED','INSPECTED')", null);
     
		if (c != null && c.moveToFirst()) {
			 count = c.getDouble(c.getColumnIndex("SUM(CreditsDecimal)"));
			 c.close();
		}
		return count; 
	}
	
	
	
	/**
	 * Runs the same SUM(credit) query as getNumberofCredits and returns the same value.
	 */
	public static int getInprogressTask(SQLiteDatabase db){
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT SUM(credit) FROM TaskSheet WHERE JobStatusCode IN ('INSP_IN_PROGRESS','FINISHED','INSPECTED')", null);
     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("SUM(credit)"));
			 c.close();
		}
		return count; 
	}
	
	/**
	 * Reads StandardCleaningTime and RemainingTimeSec of the first TaskSheet row matching where,
	 * sorted ascending by orderBy; columns[0] and columns[1] must name those two values. Null when
	 * nothing matches or reading fails.
	 */
	public static TaskData getInprogressTask(String[] columns ,String where ,String orderBy ,SQLiteDatabase db){
		 Cursor c =db.query(true,"TaskSheet", columns, where,
                null, null, null, orderBy+" ASC", null);
         TaskData taskData = null;
         
         try{
                if (c.getCount() == 0) {
                       return null;
                }
                c.moveToFirst();
                taskData = new TaskData();
                
                int  StandardCleaningTime = c.getColumnIndex(columns[0]);
                int  RemainingTime = c.getColumnIndex(columns[1]);
                
                int  taskStandardCleaningTime = c.getInt(StandardCleaningTime);
                int  taskRemainingTime = c.getInt(RemainingTime);
                taskData.setStandardCleaningTime(taskStandardCleaningTime);
                taskData.setRemainingTimeSec(taskRemainingTime);
                c.close();
          }catch(Exception e){
                e.printStackTrace();
                System.out.println("Exception:   "+e.toString());
                return null;
          }finally{
                if (!c.isClosed()) {
                       c.close();
                }
          }
          return taskData;
	}
	
	/**
	 * Counts vacant tasks whose HKStatusCode matches selectedFilter with LIKE, so a filter of %
	 * counts every vacant task and matching ignores the case of ASCII letters.
	 */
	public static int getNumberRoomsVac(SQLiteDatabase db, String selectedFilter){
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM TaskSheet WHERE HKStatusCode like ? AND  FOStatusCode like 'VACANT'", new String[]{String.valueOf(selectedFilter)});
     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	/**
	 * Counts occupied tasks whose HKStatusCode matches selectedFilter with LIKE; the pattern rules
	 * are the same as in getNumberRoomsVac.
	 */
	public static int getNumberRoomsOcc(SQLiteDatabase db,String selectedFilter){
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM TaskSheet WHERE HKStatusCode like ? AND  FOStatusCode like 'OCCUPIED'", new String[]{String.valueOf(selectedFilter)});
		
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	/**
	 * Counts tasks whose device-side status is still open: PAUSED, SKIPPED, PENDING or
	 * IN_PROGRESS.
	 */
	public static int getNumberofPendingTask(SQLiteDatabase db){
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(TaskID) FROM TaskSheet WHERE localJobStatusCode IN ('PAUSED','SKIPPED','PENDING','IN_PROGRESS')", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(TaskID)"));
			 c.close();
		}
		return count; 
	}
	
	
	// The given query is expected to select a COUNT(*) column
	public static int getNumberofQueueRooms(SQLiteDatabase db,String selectedFilter){
		// selectedFilter here is a whole SQL statement and is run as given; 0 for a null database.
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery(selectedFilter, null);
     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	/**
	 * Counts tasks whose JobStatusCode equals status; the value is placed in double quotes inside
	 * the SQL text.
	 */
	public static int getNumberofRoomsForStatus(SQLiteDatabase db,String status){
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM TaskSheet WHERE JobStatusCode IN (\""+status+"\")", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	// Returns the number of inbox messages of the current user
	public static int getTotalMessageCount(SQLiteDatabase db){
		
		// The result column is looked up by its full expression text because the query gives no
		// alias; COUNT is never NULL, so the IFNULL wrapper does not change the value.
		int msgC = 0;
		if(db==null){
			return 0;
		}
		Cursor c = db.rawQuery("SELECT IFNULL(COUNT(MessageID), 0) FROM Inbox WHERE UserID ="+AppData.UserID,  
				null);
		if (c != null && c.moveToFirst()) {
			 msgC = c.getInt(c.getColumnIndex("IFNULL(COUNT(MessageID), 0)"));
			c.close();
		}
		return msgC;
	}

	
	/**
	 * Returns how many distinct Inbox rows match where, 0 when none and -1 on an error; the column
	 * list and the DISTINCT flag decide what counts as one row. orderBy gets DESC appended, so it
	 * has to name a column.
	 */
	public static int getUnreadmessages(String[] columns , String where ,String orderBy ,SQLiteDatabase db){
		
		try{
			Cursor c = db.query(true, "Inbox", columns, where, null, null, null, orderBy+" DESC", null);

			try{
				if (c.getCount() == 0) {
					return 0;
				}
				c.moveToFirst();
				int count = c.getCount();
				c.close();
				return count;
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("Exception:   "+e.toString());
				return -1;
			}finally{
				if (!c.isClosed()) {
					c.close();
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return -1;
	}
	
	
	
	/**
	 * Same distinct-row count as getUnreadmessages for any table; an error while reading the
	 * cursor returns -1.
	 */
	public static int getCount(String[] columns ,String tableName , String where ,String orderBy ,SQLiteDatabase db){
		
		Cursor c = db.query(true, tableName, columns, where, null, null, null, orderBy+" DESC", null);

		try{
		 if (c.getCount() == 0) {
	            return 0;
		 }
			c.moveToFirst();
			int count = c.getCount();
			c.close();
			return count;
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("Exception:   "+e.toString());
			return -1;
		}finally{
			if (!c.isClosed()) {
				c.close();
			}
		}
	}
	
	/**
	 * Sets iDescription for the one label whose LabelCode equals screenLabel, bound as a
	 * parameter.
	 */
	public static void updateMobileLabels(String table , String screenLabel ,String description ,SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        
        ContentValues values = new ContentValues();
        values.put("iDescription ", description);
        db.update(table, values, "LabelCode  = ?", new String[]{String.valueOf(screenLabel)});
    
    }
	
	/**
	 * Blanks iDescription on every label, the same effect as resetMobileLabels, after which
	 * getMissingLabels reports every label.
	 */
	public static void updateAllMobileLabels(SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        
        ContentValues values = new ContentValues();
        values.put("iDescription ", "");
        db.update("MobileLabels", values, null, null);
    
    }
	
	
	/**
	 * Updates the NewValue of the given action in the resynch table.
	 * 
	 * @param table
	 * @param columns
	 * @param newValue
	 * @param actionName
	 * @param db
	 */
	public static void updateResynch(String table , String[] columns ,int newValue, String actionName, SQLiteDatabase db){
		// ActionName is bound as a parameter, and only rows with that action get the new NewValue.
		if(db==null){
			return;
		}
		
		ContentValues values = new ContentValues();
        values.put("NewValue", newValue);
        db.update(table, values, "ActionName = ?", new String[]{String.valueOf(actionName)});
   }
	
	/**
	 * Writes the sequence numbers of the master data changes as NewValue into the resynch table.
	 * @param table
	 * @param columns
	 * @param masterDataChangeArr
	 * @param db
	 */
	public static void updateResynchNew(String table , String[] columns, MasterDataChange[] masterDataChangeArr, SQLiteDatabase db){
		
		// Writes each change's sequence number as NewValue keyed by its code, in one transaction.
		// If ActionName carries a unique key, REPLACE deletes the old row first, so OldValue,
		// which is not in the column list, takes its column default.
		if(db==null || masterDataChangeArr==null){
			return;
		}
		
      String queryStr = "REPLACE INTO "+ table+" ( NewValue, ActionName) VALUES ( ?,? )";
          
          try{
      		db.beginTransaction();
      		SQLiteStatement st = db.compileStatement(queryStr);
      		for(MasterDataChange masterDataChange : masterDataChangeArr){
      			// getSequenceNo is unboxed with intValue, so every change must carry a sequence
      			// number.
      			st.bindLong(1, masterDataChange.getSequenceNo().intValue());
      			st.bindString(2, masterDataChange.getCode());
      			st.execute();
      			st.clearBindings();
      		}
  			db.setTransactionSuccessful();
          }
  		catch(Exception ex){
  			ex.printStackTrace();
  		}
  		finally {
  			db.endTransaction();
  		}
   }
	
	/**
	 * Sets OldValue for one action; it pairs with updateResynch, which sets NewValue.
	 */
	public static void updateResynchOld(String table , String[] columns, int oldValue, String actionName, SQLiteDatabase db){
		if(db==null){
			return;
		}
		
		ContentValues values = new ContentValues();
        values.put("OldValue", oldValue);
        db.update(table, values, "ActionName = ?", new String[]{String.valueOf(actionName)});
   }

    /**
     * Contains functions to help with db operations like getting child
     * records
     *
     */
    /**
     * Get resynch data by condition
     *
     * @param TABLE_NAME
     * @param COLUMN_NAMES
     * @param WHERE_CLAUSE
     * @param database
     * @return ResynchData
     */
    public static ResynchData getResynch(String TABLE_NAME, String[] COLUMN_NAMES, String WHERE_CLAUSE,
                                         SQLiteDatabase database) {
        // COLUMN_NAMES must list ActionName, OldValue and NewValue in that order: index 1 goes to
        // OldValue and index 2 to NewValue. Null for a null database or no row.
        if (database == null) {
            return null;
        }
        ResynchData obj = new ResynchData();
        Cursor cursor = database.query(true, TABLE_NAME, COLUMN_NAMES, WHERE_CLAUSE, null, null, null, null, null);
        try {
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            int colIndex1, colIndex2, colIndex3;
            cursor.moveToFirst();
            colIndex1 = cursor.getColumnIndex(COLUMN_NAMES[0]);
            colIndex2 = cursor.getColumnIndex(COLUMN_NAMES[1]);
            colIndex3 = cursor.getColumnIndex(COLUMN_NAMES[2]);
            obj.ActionName = cursor.getString(colIndex1);
            obj.NewValue = cursor.getInt(colIndex3);
            obj.OldValue = cursor.getInt(colIndex2);

            cursor.close();
        } catch (Exception ex) {
            System.out.println("Exception:   " + ex.toString());
            ex.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return obj;
    }

    /**
     * Get credits of the rooms that are finished or inspected
     *
     * @return Credits[]
     */
    public static Credits[] getCreditsData(SQLiteDatabase database) {
        // Lists the room number and decimal credit of each task whose JobStatusCode is FINISHED,
        // INSPECTED or INSP_IN_PROGRESS, the same set getNumberofCreditsDecimal totals. Null for a
        // null database or no such task.
        if (database == null) {
            return null;
        }
        Vector<Credits> list = new Vector<Credits>();
        int numRows;
        String COMPLETED = "SELECT LocationName, CreditsDecimal FROM TaskSheet WHERE JobStatusCode IN ('FINISHED','INSPECTED','INSP_IN_PROGRESS')";

        Cursor cursor = database.rawQuery(COMPLETED, null);
        int colIndex1, colIndex2;
        try {
            numRows = cursor.getCount();
            if (numRows == 0) {
                cursor.close();
                return null;
            }

            cursor.moveToFirst();

            do {
                colIndex1 = cursor.getColumnIndex("LocationName");
                colIndex2 = cursor.getColumnIndex("CreditsDecimal");
                Credits obj = new Credits();
                obj.setCredit(cursor.getDouble(colIndex2));
                obj.setRoomNo(cursor.getString(colIndex1));
                list.add(obj);
            } while (cursor.moveToNext());

            cursor.close();
        } catch (Exception ex) {
            System.out.println("Exception:   " + ex.toString());
            ex.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        Credits[] result = new Credits[list.size()];
        list.copyInto(result);
        return result;
    }

    /**
     * Get credits per staff, grouped by job status.
     *
     * @param database
     * @return HashMap<Integer, HashMap<String, Double>>
     */
    public static HashMap<Integer, HashMap<String, Double>> getCreditPerStaff(SQLiteDatabase database) {
        // Returns, per AttendantID, a map from job status to summed decimal credits, with
        // inspected tasks that went back to PENDING or IN_PROGRESS gathered under INSPECTION_FAIL.
        if (database == null) {
            return null;
        }
        // Key = AttendantID, inner HashMap key= Status value : Credits
        HashMap<Integer, HashMap<String, Double>> data = new HashMap<Integer, HashMap<String, Double>>();
        int numRows;

        // One row per attendant, inspection flag and status, so one attendant can appear in
        // several rows.
        String QUERY = "SELECT sum(creditsDecimal) AS credits, JobStatusCode, IsTaskInspected, AttendantID from TaskSheet "
                + "GROUP BY AttendantID , IsTaskInspected , JobStatusCode";

        Cursor cursor = database.rawQuery(QUERY, null);
        try {
            numRows = cursor.getCount();

            if (numRows == 0) {
                cursor.close();
                // An empty TaskSheet gives an empty map, not null; only a null database gives
                // null.
                return data;
            }
            cursor.moveToFirst();
            do {
                // Rows for an attendant already in the map add to its inner map; the first row for
                // an attendant creates the inner map in the else branch.
                if (data.containsKey(cursor.getInt(cursor.getColumnIndex("AttendantID")))) {
                    // An inspected task that is back at PENDING or IN_PROGRESS counts under
                    // INSPECTION_FAIL instead of its status. Example: attendant 7 with rows (0,
                    // FINISHED, 3.5), (1, PENDING, 1.0) and (1, IN_PROGRESS, 2.0) ends as {7:
                    // {FINISHED: 3.5, INSPECTION_FAIL: 3.0}}.
                    if ((cursor.getString(cursor.getColumnIndex("IsTaskInspected")).equalsIgnoreCase("1"))
                            && (cursor.getString(cursor.getColumnIndex("JobStatusCode"))
                            .equalsIgnoreCase("PENDING") || (cursor
                            .getString(cursor.getColumnIndex("JobStatusCode"))
                            .equalsIgnoreCase("IN_PROGRESS")))) {
                        double credits = 0.0;
                        if (data.get(cursor.getInt(cursor.getColumnIndex("AttendantID"))).get("INSPECTION_FAIL") != null) {
                            credits = data.get(cursor.getInt(cursor.getColumnIndex("AttendantID"))).get(
                                    "INSPECTION_FAIL");
                        }

                        data.get(cursor.getInt(cursor.getColumnIndex("AttendantID")))
                                .put("INSPECTION_FAIL",
                                        credits
                                                + Double.parseDouble(cursor.getString(cursor
                                                .getColumnIndex("credits"))));
                    } else {
                        double credits = 0.0;
                        if (data.get(cursor.getInt(cursor.getColumnIndex("AttendantID"))).get(
                                cursor.getString(cursor.getColumnIndex("JobStatusCode"))) != null) {
                            credits = data.get(cursor.getInt(cursor.getColumnIndex("AttendantID"))).get(
                                    cursor.getString(cursor.getColumnIndex("JobStatusCode")));
                        }

                        data.get(cursor.getInt(cursor.getColumnIndex("AttendantID")))
                                .put(cursor.getString(cursor.getColumnIndex("JobStatusCode")),
                                        credits
                                                + Double.parseDouble(cursor.getString(cursor
                                                .getColumnIndex("credits"))));
                    }
                } else {
                    HashMap<String, Double> innerData = new HashMap<String, Double>();

                    // For a new attendant the two INSPECTION_FAIL branches cover PENDING and
                    // IN_PROGRESS separately but store the credits the same way.
                    if ((cursor.getString(cursor.getColumnIndex("IsTaskInspected")).equalsIgnoreCase("1"))
                            && (cursor.getString(cursor.getColumnIndex("JobStatusCode"))
                            .equalsIgnoreCase("PENDING"))) {
                        innerData.put(
                                "INSPECTION_FAIL",
                                Double.parseDouble(cursor.getString(cursor
                                        .getColumnIndex("credits"))));
                    } else if ((cursor.getString(cursor.getColumnIndex("IsTaskInspected"))
                            .equalsIgnoreCase("1")) && (cursor.getString(cursor
                            .getColumnIndex("JobStatusCode")).equalsIgnoreCase("IN_PROGRESS"))) {
                        innerData.put(
                                "INSPECTION_FAIL",
                                Double.parseDouble(cursor.getString(cursor
                                        .getColumnIndex("credits"))));
                    } else {
                        innerData.put(cursor.getString(cursor.getColumnIndex("JobStatusCode")),
                                Double.parseDouble(cursor.getString(cursor
                                        .getColumnIndex("credits"))));
                    }
                    data.put(cursor.getInt(cursor.getColumnIndex("AttendantID")),
                            innerData);
                }

            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception ex) {
            System.out.println("Exception:   " + ex.toString());
            ex.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }
        return data;
    }

    /**
     * Builds room information for every task: number, notes, room type, let type and traces, with
     * HKNotes going into the instructions field. Null for a null database or no tasks.
     */
    public static RoomInfo[] getRoomInformations(SQLiteDatabase database) {
        if (database == null) {
            return null;
        }
        Vector<RoomInfo> list = new Vector<RoomInfo>();
        int numRows;
        String QUERY = "SELECT TaskID, HKNotes, LocationName, RoomType, LetType FROM TaskSheet";

        Cursor cursor = database.rawQuery(QUERY, null);
        int colIndex1, colIndex2, colIndex3, colIndex4, colIndex5;
        try {
            numRows = cursor.getCount();
            if (numRows == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();

            do {
                colIndex1 = cursor.getColumnIndex("TaskID");
                colIndex2 = cursor.getColumnIndex("HKNotes");
                colIndex3 = cursor.getColumnIndex("LocationName");
                colIndex4 = cursor.getColumnIndex("RoomType");
                colIndex5 = cursor.getColumnIndex("LetType");
                RoomInfo obj = new RoomInfo();
                obj.setTaskID(cursor.getInt(colIndex1));
                // Traces are loaded by passing the task id to getTraceData, one extra query per
                // room.
                obj.setTracesDatas(getTraceData(obj.getTaskID(), database));
                obj.setRoomNo(cursor.getString(colIndex3));
                obj.setInstructions(cursor.getString(colIndex2));
                obj.setRoomType(cursor.getString(colIndex4));
                obj.setLetType(cursor.getString(colIndex5));
                list.add(obj);
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception e) {
            System.out.println("Exception:   " + e.toString());
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }
        RoomInfo[] result = new RoomInfo[list.size()];
        list.copyInto(result);
        return result;
    }

    /**
     * Get list of all zones or sections from db
     *
     * @return SectionSupervisorMapping []
     */
    public static SectionSupervisorMapping[] getSections(SQLiteDatabase database) {
        // Returns all sections sorted by Description; isSelected counts as selected only for 1,
        // the value updateSectionNew binds for true.
        if (database == null) {
            return null;
        }
        Vector<SectionSupervisorMapping> sections = new Vector<SectionSupervisorMapping>();
        int numRows;
        String SQL = "SELECT * from Sections ORDER BY Description";

        Cursor cursor = database.rawQuery(SQL, null);
        int colIndex1, colIndex2, colIndex3;
        try {
            numRows = cursor.getCount();

            if (numRows == 0) {
                cursor.close();
                return null;
            }
            cursor.moveToFirst();
            do {
                colIndex1 = cursor.getColumnIndex("SectionID");
                colIndex2 = cursor.getColumnIndex("Description");
                colIndex3 = cursor.getColumnIndex("isSelected");
                SectionSupervisorMapping obj = new SectionSupervisorMapping();
                obj.setSectionId(cursor.getInt(colIndex1));
                obj.setSectionName(cursor.getString(colIndex2));
                if (cursor.getString(colIndex3).equalsIgnoreCase("1")) {
                    obj.setIsSelected(true);
                } else {
                    obj.setIsSelected(false);
                }
                sections.add(obj);
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception ex) {
            System.out.println("Exception:   " + ex.toString());
            ex.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        SectionSupervisorMapping[] result = new SectionSupervisorMapping[sections.size()];
        sections.copyInto(result);
        return result;
    }

    /**
     * Reads matching rows into a Message array sized from the row count. COLUMN_NAMES must hold,
     * in order, the id, text, date-time, sender name, sender id and read flag, and the read flag
     * is true only for 1. Null for a null database or no rows.
     */
    public static Message[] getInboxMessages(String TABLE_NAME, String[] COLUMN_NAMES, String WHERE_CLAUSE,
                                             SQLiteDatabase database) {
        if (database == null) {
            return null;
        }
        Message[] arraylistObj = new Message[0];
        int i = 0;
        Cursor cursor = database.query(true, TABLE_NAME, COLUMN_NAMES, WHERE_CLAUSE, null, null, null, null, null);
        try {
            if (cursor.getCount() == 0) {
                cursor.close();
                return null;
            }
            arraylistObj = new Message[cursor.getCount()];
            int colIndex1, colIndex2, colIndex3, colIndex4, colIndex5, colIndex6, colIndex7;
            cursor.moveToFirst();
            do {
                colIndex1 = cursor.getColumnIndex(COLUMN_NAMES[0]);
                colIndex2 = cursor.getColumnIndex(COLUMN_NAMES[1]);
                colIndex3 = cursor.getColumnIndex(COLUMN_NAMES[2]);
                colIndex4 = cursor.getColumnIndex(COLUMN_NAMES[3]);
                colIndex5 = cursor.getColumnIndex(COLUMN_NAMES[4]);
                colIndex6 = cursor.getColumnIndex(COLUMN_NAMES[5]);
                colIndex7 = cursor.getColumnIndex("UserID");
                Message message = new Message();
                message.setDateTime(cursor.getString(colIndex3));
                message.setMessageText(cursor.getString(colIndex2));
                message.setMessgeID(cursor.getInt(colIndex1));
                message.setSenderID(cursor.getInt(colIndex5));
                message.setSenderName(cursor.getString(colIndex4));
                if (cursor.getString(colIndex6).equalsIgnoreCase("1")) {
                    message.setRead(true);
                } else {
                    message.setRead(false);
                }
                // UserID is read only when the result has that column, since getColumnIndex gives
                // -1 for a column that is absent.
                if (colIndex7 != -1) {
                    message.setUserId(cursor.getInt(colIndex7));
                }
                // i fills the array slot by slot; after a read error the unfilled slots stay null.
                arraylistObj[i] = message;
                i++;
            } while (cursor.moveToNext());
            cursor.close();
        } catch (Exception ex) {
            System.out.println("Exception:   " + ex.toString());
            ex.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }
        return arraylistObj;
    }

    /**
     * Builds the list of master data codes with their stored NewValue from Resynch, the same shape
     * updateResynchNew writes back. Returns an empty array, not null, when the table is empty or
     * reading fails.
     */
    public static MasterDataChange[] fetchMasterMobileData(SQLiteDatabase database) {
        int colIndex1, colIndex2;
        String ActionName;
        int sequenceNo;
        Cursor cursor = database.rawQuery("SELECT ActionName, NewValue FROM Resynch", null);
        try {
            if (cursor.getCount() == 0) {
                cursor.close();
                return new MasterDataChange[0];
            }
            MasterDataChange[] dataChange = new MasterDataChange[cursor.getCount()];
            cursor.moveToFirst();
            do {
                MasterDataChange dataChangeObj = new MasterDataChange();
                colIndex1 = cursor.getColumnIndex("ActionName");
                colIndex2 = cursor.getColumnIndex("NewValue");
                ActionName = cursor.getString(colIndex1);
                sequenceNo = cursor.getInt(colIndex2);
                dataChangeObj.setCode(ActionName);
                dataChangeObj.setSequenceNo(sequenceNo);
                cursor.getPosition();
                // The cursor position, starting at 0, is used as the array slot, so the array
                // follows the row order one to one.
                dataChange[cursor.getPosition()] = dataChangeObj;
            } while (cursor.moveToNext());
            cursor.close();
            return dataChange;

        } catch (Exception e) {
            System.out.println("Exception:   " + e.toString());
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return new MasterDataChange[0];
    }

    /**
     * Get remaining shift time
     *
     * @param loginStaffId
     * @return integer
     *
     */
    public static int getRemainingShiftTime(int loginStaffId, SQLiteDatabase database) {
        // Sums StandardCleaningTime over the open jobs (PENDING, IN_PROGRESS, PAUSED, IN_QUEUE) of
        // one attendant whose isNoService is the text false. A row whose isNoService is empty, as
        // updateTaskSheetListNew stores a missing value, is not counted.
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        String SQLSelect = "SELECT SUM(StandardCleaningTime) FROM TaskSheet WHERE JobStatusCode IN ('PENDING','IN_PROGRESS','PAUSED','IN_QUEUE') "
                + "and AttendantID=" + loginStaffId + " and isNoService='false'";
        int sum = 0;
        cursor = database.rawQuery(SQLSelect, null);
        if (cursor != null && cursor.moveToFirst()) {
            sum = cursor.getInt(cursor.getColumnIndex("SUM(StandardCleaningTime)"));
            cursor.close();
        }
        return sum;
    }

    public static void deleteTaskSheet(SQLiteDatabase database) {}



    /**
     * Replaces the linen catalogue rows in one transaction, binding every value as text: IsChecked
     * becomes 1 or 0, and ids and thresholds their decimal text.
     */
    public static void insertOrUpdateLinenItems(SQLiteDatabase database, LinenItems[] linenItems) {
        if ((database == null) || linenItems == null) {
            return;
        }

        try {
            database.beginTransaction();
            SQLiteStatement SQL_LINEN_ITEMS = null;

            String LINENITEMS = "REPLACE INTO LinenItems " + " ( IsChecked,LinenItemId,LinenDisplayString,LinenItemCode,LinenItem_ENG,LinenItem_LANG2,ThresholdValue ) " + " VALUES ( ?,?,?,?,?,?,? )";

            SQL_LINEN_ITEMS = database.compileStatement(LINENITEMS);

            for (LinenItems items : linenItems) {
                SQL_LINEN_ITEMS.bindString(1, items.getIsChecked() ? "1" : "0");
                SQL_LINEN_ITEMS.bindString(2, items.getLinenItemId() + "");
                SQL_LINEN_ITEMS.bindString(3, items.getLinenDisplayString());
                SQL_LINEN_ITEMS.bindString(4, items.getLinenItemCode());
                SQL_LINEN_ITEMS.bindString(5, !TextUtils.isEmpty(items.getLinenItem_ENG()) ? items.getLinenItem_ENG() : "");
                SQL_LINEN_ITEMS.bindString(6, !TextUtils.isEmpty(items.getLinenItem_LANG2()) ? items.getLinenItem_LANG2() : "");
                SQL_LINEN_ITEMS.bindString(7, items.getThresholdValue() + "");
                SQL_LINEN_ITEMS.execute();
                SQL_LINEN_ITEMS.clearBindings();
            }
            database.setTransactionSuccessful(); // set the transaction as successful.
        } catch (Exception e) {
            e.printStackTrace();
        } finally // ends the transaction; it is rolled back unless marked successful.
        {
            database.endTransaction();
        }
    }



    /**
     * Stores per-task linen counts in one transaction, all bound as text; getLinenSavedData reads
     * them back for a task.
     */
    public static void insertOrUpdateLinenItemsValues(SQLiteDatabase database, List<LinenItemUsageList> linenItems) {
        if ((database == null)) {
            return;
        }

        try {
            database.beginTransaction();
            SQLiteStatement SQL_LINEN_ITEMS = null;

            String LINENITEMSVALUES = "REPLACE INTO Linen " + " ( LinenItemId,SoiledCount,DamagedCount,TaskId ) " + " VALUES ( ?,?,?,? )";

            SQL_LINEN_ITEMS = database.compileStatement(LINENITEMSVALUES);

            for (LinenItemUsageList items : linenItems) {
                SQL_LINEN_ITEMS.bindString(1, items.getLinenItemId() + "");
                SQL_LINEN_ITEMS.bindString(2, items.getSoiledCount() + "");
                SQL_LINEN_ITEMS.bindString(3, items.getDamagedCount() + "");
                SQL_LINEN_ITEMS.bindString(4, items.getTaskId() + "");
                SQL_LINEN_ITEMS.execute();
                SQL_LINEN_ITEMS.clearBindings();
            }
            database.setTransactionSuccessful(); // set the transaction as successful.
        } catch (Exception e) {
            e.printStackTrace();
        } finally // ends the transaction; it is rolled back unless marked successful.
        {
            database.endTransaction();
        }
    }

    /**
     * Returns the task sheet name for a TaskSheetId, reading at most one row; an empty string for
     * a null database, an empty id or no match.
     */
    public static String getTaskSheetNameByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String tasksheetName = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        Cursor cursor = database.rawQuery(" Select taskSheetName from TaskSheet where TaskSheetId" + " = ? " + " LIMIT 1", new String[]{TaskSheetId});
        try {
            if (cursor.moveToFirst()) {

                do {
                    tasksheetName = cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return StringUtils.getNonNullString(tasksheetName);
    }

    /**
     * Sums creditsDecimal over the rows of one task sheet and returns the sum as text; with no
     * rows SUM is NULL, and the result goes through getNonNullString.
     */
    public static String getCreditsByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String credits = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        Cursor cursor = database.rawQuery(" Select sum(creditsDecimal) from TaskSheet where TaskSheetId" + " = ?", new String[]{TaskSheetId});
        try {
            if (cursor.moveToFirst()) {

                do {
                    credits = cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return StringUtils.getNonNullString(credits);
    }

    /**
     * Returns the attendant name of one row of the task sheet, at most one row being read; an
     * empty string for a null database or an empty id.
     */
    public static String getAttendantByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String attendant = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        Cursor cursor = database.rawQuery(" Select attendantName from TaskSheet where TaskSheetId" + " = ? " + " LIMIT 1", new String[]{TaskSheetId});
        try {
            if (cursor.moveToFirst()) {

                do {
                    attendant = cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return StringUtils.getNonNullString(attendant);
    }

    /**
     * count(LocationId) counts the sheet's rows whose LocationId is not NULL and returns the count
     * as text, so an unknown sheet gives 0.
     */
    public static String getLocationCountByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String locCount = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        Cursor cursor = database.rawQuery(" Select count(LocationId) from TaskSheet where TaskSheetId" + " = ?", new String[]{TaskSheetId});
        try {
            if (cursor.moveToFirst()) {

                do {
                    locCount = cursor.getString(0);
                } while (cursor.moveToNext());

            }
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        return StringUtils.getNonNullString(locCount);
    }


    /**
     * Returns the staff member's second-language name, or the default name when that is empty.
     * Example: an empty second-language name with default name X gives X; when both are empty the
     * empty value is returned. If several rows share the id, the last row read wins.
     */
    public static String getStaffNamebyStaffId(SQLiteDatabase database, String StaffID) {

        String StaffName = "";
        String defaultStaffName = "";
        if (database == null || TextUtils.isEmpty(StaffID)) {
            return "";
        }

        Cursor cursor = database.rawQuery(" Select StaffNameLang2, StaffName from StaffMember where StaffID" + " = ?", new String[]{StaffID});
        try {
            if (cursor.moveToFirst()) {

                do {
                    StaffName = cursor.getString(0);
                    defaultStaffName = cursor.getString(1);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                cursor.close();
            } catch (Exception ignore) {
            }
        }
        // falls back to the default name when the second-language name is empty
        return StringUtils.getNonNullString(!TextUtils.isEmpty(StaffName) || TextUtils.isEmpty(defaultStaffName) ? StaffName : defaultStaffName);
    }

    /**
     * Changes only localJobStatusCode, the device-side status; JobStatusCode keeps the server
     * value until updateJobStatusAsLocalJobStatus copies the local one over.
     */
    public static void updateLocalJobStatus(String taskStatusCode, int taskID, SQLiteDatabase database) {
        if (database == null)
            return;
        ContentValues cv = new ContentValues();
        cv.put("localJobStatusCode", taskStatusCode);
        database.update("TaskSheet", cv, "TaskID = ?", new String[]{String.valueOf(taskID)});
    }

} //End class DBHelper
