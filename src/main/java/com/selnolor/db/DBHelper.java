package com.selnolor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnolor.appdata.AppData;
import com.selnolor.data.JobReasons;
import com.selnolor.message.HKStaff;
import com.selnolor.message.Language;
import com.selnolor.message.Message;
import com.selnolor.message.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Table-name constants and helper methods that read rows from the local
 * database into settings, staff, labels, job reasons and summary values.
 */
public class DBHelper {

	private static final String CLASS_TAG = "[DBHelper]";
	
	/**
	 * Table names kept as public fields for use by callers.
	 */
	public static String TABLE_TRITON_STATUS = "TritonStatus";
	
	public static String TABLE_LOC_MASTER = "LocationMaster";
	public static String TABLE_SECTIONS = "Sections";
	public static String TABLE_TASK_TYPES = "TaskTypes";
	public static String TABLE_TASKSHEET = "TaskSheet";
	public static String TABLE_TASKSHEET_FILTER = "TaskSheetFilter";

	public static String TABLE_ROOMINFO_FILTER = "RoomInfoFilter";
	
	/**
	 * Reads only the first distinct row. p_ColumnValues must hold at least two names: the server
	 * IP column first, then the customer code column. p_Condition is used as a raw WHERE clause
	 * with no bound arguments. Returns null when there is no database or no row, but returns a
	 * Settings that may be partly filled when a read throws.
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
			// The finally block also runs after the early return and after an exception; the
			// isClosed test keeps it from closing a cursor that is already closed.
			if (cursor.isClosed() == false) {
				cursor.close();
			}//if
			cursor = null;
		}//finally

		return appSettings;
	}//getSettings
	
	/**
	 * Returns the TaskID of the first task the current user has an inspection in progress on, or
	 * -1 when there is no database or no such task. AppData.UserID is concatenated into the SQL
	 * rather than bound.
	 */
	public static int TaskInspectionInProgress(
			SQLiteDatabase	myDatabase) {

		if (myDatabase == null) {
			return -1;
		}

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

		return InspectionInProgressTaskId;
	}//TaskInspectionInProgress
	
	/**
	 * Returns null when every label has a description. Codes come back in LabelCode order. The
	 * Description column is selected but not read.
	 */
	public static String[] getMissingLabels(SQLiteDatabase myDatabase) {
	
        if (myDatabase == null) {
			return null;
		}

        Vector<String> missingLabels = new Vector<String>();

		Cursor cursor = myDatabase.rawQuery("SELECT LabelCode, Description FROM MobileLabels WHERE iDescription is null OR iDescription ='' ORDER BY LabelCode", null);

		int labelCodeColumnIndex = 0;

		try {
			if (cursor.getCount() == 0) {
				cursor.close();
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

		// A Vector is used so copyInto can fill a plain array sized to the collected codes.
		String[] retVal = new String[missingLabels.size()];
		missingLabels.copyInto(retVal);

		return retVal;
	}//getMissingLabels
	
	/**
	 * Returns null when there are no messages, otherwise one Message per row. After an exception,
	 * the rows read before it are returned.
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
	 * Reads the same label rows as getMissingLabels and returns null when there is no database or
	 * no row.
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
	 * Returns only the description text of each matching reason, in cursor order, or null when
	 * nothing matches.
	 */
	public static ArrayList<String> getJobReasons(
			SQLiteDatabase myDatabase, String p_reasonType) {
		
        if (myDatabase == null) {
			return null;
		}

		Cursor cursor = null;

		ArrayList<String> jobReasonList = new ArrayList<String>();

		String strQuery = "SELECT * FROM HKJobReasons WHERE ReasonType=?";

		// String.valueOf on a null String gives the text "null", so a null reason type is bound as
		// that literal and matches only rows whose ReasonType is "null".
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
	 * columnValues must name at least three columns, in this order: staff id, English name,
	 * designation type. Only the first distinct row is read. After an exception, the HKStaff
	 * returned may be empty or partly filled, not null.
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
		return staff;
	}//getStaff
	
	/**
	 * Reads from StaffMember. Returns null when there is no database or no staff, otherwise one
	 * HKStaff per row.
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
	 * Reads from StaffList, not StaffMember, with the ENG and LANG2 name columns.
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
	 * True only when MobileLabels has no rows. Has no null check on the database.
	 */
	public static boolean IsMobileLabelTableEmpty(SQLiteDatabase myDatabase) {
		Cursor cursor = myDatabase.rawQuery("SELECT iDescription FROM MobileLabels", null);

		if (cursor.getCount() == 0) {
			cursor.close();
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Has no null check, so the database must be open and non-null.
	 */
	public static void fetchMobileLabels(SQLiteDatabase myDatabase) {
		Cursor cursor = myDatabase.rawQuery("SELECT LabelCode, iDescription FROM MobileLabels",null);

		int columnIndex0 = 0;
		int columnIndex1 = 0;

		try {
			// The cache is emptied before reading, so after an empty table it stays empty, and
			// after an exception it holds only the rows read so far.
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
	 * Returns the NewValue of the first Resynch row for the action. 0 comes back when there is no
	 * database, no row, or the read throws, so callers cannot tell these cases apart from a stored
	 * 0.
	 */
	public static int getSeqNo(SQLiteDatabase myDatabase, String p_ActionName) {
		
		if (myDatabase==null) {
			return 0;
		}

		Cursor cursor = null;

		String strQuery = "SELECT * FROM Resynch where ActionName=?";

		// A null action name is bound as the text "null", never as SQL NULL.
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
	 * Returns null when there is no database or no matching label. The iDescription value itself
	 * may be null, and "" is returned if the read throws.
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

		return labelDescriptiom;
		
	}//getMobileLabel
	
	/**
	 * sequenceNo is an int, so concatenating it into the WHERE clause needs no quoting. Returns
	 * null when there is no database or no item, and "" if the read throws.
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
	
		public static int getTotalRooms(SQLiteDatabase myDatabase) {
			
			int totalRooms = -1;

			if (myDatabase == null) {
				return -1;
			}

			// COUNT(*) always yields exactly one row, so the zero-row branch does not arise here
			// and an empty TaskSheet gives 0; -1 comes back only without a database or when
			// reading the count throws.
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
		
		public static double getCredits(SQLiteDatabase myDatabase) {
			
			double totalCredits = -1;

			if (myDatabase == null) {
				return -1;
			}

			// SUM over an empty TaskSheet still yields one row, with NULL in TotalCredits rather
			// than zero rows. With two rows of 1.5 and 2.25 the total is 3.75.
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
		 * Returns the first non-empty instruction in the order the cursor yields it, or null when
		 * there is no database or no such row. Without ORDER BY, which row comes first is not
		 * fixed.
		 */
		public static String getInstruction(SQLiteDatabase myDatabase) {
			
			if (myDatabase == null) {
				return null;
			}
			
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
		
} //End class DBHelper
