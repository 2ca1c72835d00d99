package com.selnolor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.selnolor.appdata.AppData;
import com.selnolor.data.TaskData;
import com.selnolor.message.MasterDataChange;
import java.util.Vector;

/**
 * Static helpers over the app's SQLite tables. Most of them return 0 or null, or do nothing, when
 * db is null instead of throwing.
 */
public class DBHelper {

	public static TaskData getTasksheetData(String sql ,String[] columns , SQLiteDatabase db){
		if(db==null){
			return null;
		}
		// Returns null for a null db or an empty result; otherwise only the first row is read.
		// columns needs at least 47 entries (indices 0 to 46). The other fields are looked up by
		// fixed column names, and a name the query does not select gives index -1.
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
					 
					 
				 // A flag is true only for the exact text "1"; NULL or any other value gives
				 // false.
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
					 taskData.setIsDiscrepancy(true);
				 }else{
					 taskData.setIsDiscrepancy(false);
				 }
				 
				 if(c.getString(IsTaskInspected)!=null && c.getString(IsTaskInspected).equals("1")){
					 taskData.setIsTaskInspected(true);
				 }else{
					 taskData.setIsTaskInspected(false);
				 }
				 
				 // Traces are loaded through the same db while this cursor is still open.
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
				 // Arrival ids fall back to an empty string when the column is NULL.
				 taskData.setArrival_GuestId(c.getString(arrival_guestId)!=null?c.getString(arrival_guestId):"");
				 taskData.setArrival_ReservationId(c.getString(arrival_reservationId)!=null?c.getString(arrival_reservationId):"");
				 if(c.getString(isPublicAreaIndex)!=null && c.getString(isPublicAreaIndex).equalsIgnoreCase("1")){
					 taskData.setIsPublicArea(true);
				 }else{
					 taskData.setIsPublicArea(false);
				 }
			 }
		 }catch(Exception e){
			 // An exception here still returns the TaskData built so far, not null, with the
			 // fields after the failing column left unset.
			 System.out.println("Exception:   "+e.toString());
			 e.printStackTrace();
		 }finally{
			// Closing in finally also covers the early return for an empty result.
			if (!c.isClosed()) {
				c.close();
			}
		}
		return taskData;
	}
	
	public static void updateLogin(String table , String[] columns ,String username, String password , boolean remember, SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("password", password);
        values.put("remember", remember);
       
        // Existence is checked in the "login" table whatever table is passed. When a row is found,
        // the update has no where clause and overwrites every row of table; otherwise one row is
        // inserted.
        if(getLoginSettings("login", new String[]{"username","password","remember"}, null, db)!=null){
        	 db.update(table, values,null, null);
        }else{
        	db.insert(table, null, values);
        }
       
    }
	
	// Update language to database
	
	public static void updateLanguage(String table , String[] columns ,int languageID ,String languageText , SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        ContentValues values = new ContentValues();
        values.put("LanguageId", languageID);
        values.put("LanguageText", languageText);
       
        // Keyed by LanguageId: an existing row for that id is overwritten, otherwise a new one is
        // inserted.
        if(getLaguage("languages", new String[]{"LanguageId","LanguageText"},"LanguageId = "+languageID, db)!=null){
        	 db.update(table, values,"LanguageId = "+languageID, null);
        }else{
        	db.insert(table, null, values);
        }
       
    }
	
	// Returns the total number of credits
	public static int getNumberofCredits(SQLiteDatabase db){
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		// Credits count only tasks whose JobStatusCode is INSP_IN_PROGRESS, FINISHED or INSPECTED.
		Cursor c = db.rawQuery("SELECT SUM(credit) FROM TaskSheet WHERE JobStatusCode IN ('INSP_IN_PROGRESS','FINISHED','INSPECTED')", null);
     
		if (c != null && c.moveToFirst()) {
			 // SQLite names an unaliased result column after its expression text, so this lookup
			 // string must match the SELECT exactly.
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
	 * Returns the same credit sum as getNumberofCredits.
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
	 * db must be non-null. orderBy gets " ASC" appended, so it should carry no direction of its
	 * own; for "a, b" the query orders by "a, b ASC". Only the first row is read: columns[0] is
	 * the standard cleaning time and columns[1] the remaining time in seconds. Returns null when
	 * nothing matches or on exception.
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
	
	public static int getNumberRoomsVac(SQLiteDatabase db, String selectedFilter){
		int count = 0; 
		if(db==null){
			return 0 ; 
		}
		// selectedFilter is bound as a LIKE pattern, so % and _ in it act as wildcards. SQLite
		// LIKE ignores ASCII case, so a 'vacant' row is counted too.
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM TaskSheet WHERE HKStatusCode like ? AND  FOStatusCode like 'VACANT'", new String[]{String.valueOf(selectedFilter)});
     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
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
	
	public static int getNumberofPendingTask(SQLiteDatabase db){
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		// COUNT(TaskID) skips rows whose TaskID is NULL, and the filter uses the local job status,
		// not JobStatusCode.
		Cursor c = db.rawQuery("SELECT COUNT(TaskID) FROM TaskSheet WHERE localJobStatusCode IN ('PAUSED','SKIPPED','PENDING','IN_PROGRESS')", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(TaskID)"));
			 c.close();
		}
		return count; 
	}
	
	
	// The given query is expected to select a COUNT(*) column
	public static int getNumberofQueueRooms(SQLiteDatabase db,String selectedFilter){
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		// The result column must be named exactly COUNT(*), with no alias, for the lookup below to
		// find it.
		Cursor c = db.rawQuery(selectedFilter, null);
     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	public static int getNumberofRoomsForStatus(SQLiteDatabase db,String status){
		int count = 0;
		if(db==null){
			return 0 ; 
		}
		// status is wrapped in double quotes and must hold a single code; "FINISHED" gives IN
		// ("FINISHED").
		Cursor c = db.rawQuery("SELECT COUNT(*) FROM TaskSheet WHERE JobStatusCode IN (\""+status+"\")", null);
	     
		if (c != null && c.moveToFirst()) {
			 count = c.getInt(c.getColumnIndex("COUNT(*)"));
			 c.close();
		}
		return count; 
	}
	
	// Returns the number of inbox messages of the current user
	public static int getTotalMessageCount(SQLiteDatabase db){
		
		int msgC = 0;
		if(db==null){
			return 0;
		}
		// UserID comes from AppData. The lookup below must repeat the select expression text
		// exactly.
		Cursor c = db.rawQuery("SELECT IFNULL(COUNT(MessageID), 0) FROM Inbox WHERE UserID ="+AppData.UserID,  
				null);
		if (c != null && c.moveToFirst()) {
			 msgC = c.getInt(c.getColumnIndex("IFNULL(COUNT(MessageID), 0)"));
			c.close();
		}
		return msgC;
	}

	
	/**
	 * Returns the number of distinct rows matching where, 0 when none, and -1 when the query or
	 * the read throws, including for a null db. The DESC ordering does not change the count.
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
	 * Counts like getUnreadmessages for any table, but a failure in db.query itself is not caught
	 * and reaches the caller; db must be non-null.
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
	
	public static void updateMobileLabels(String table , String screenLabel ,String description ,SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        
        ContentValues values = new ContentValues();
        values.put("iDescription ", description);
        // Only rows whose LabelCode equals screenLabel change; nothing is inserted when none
        // match.
        db.update(table, values, "LabelCode  = ?", new String[]{String.valueOf(screenLabel)});
    
    }
	
	public static void updateAllMobileLabels(SQLiteDatabase db) {
        
        if(db==null){
			return;
		}
        
        ContentValues values = new ContentValues();
        values.put("iDescription ", "");
        // Blanks the description of every row in MobileLabels.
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
		if(db==null){
			return;
		}
		
		ContentValues values = new ContentValues();
        values.put("NewValue", newValue);
        // Changes every row with this ActionName; when none exists, nothing is inserted.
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
		
		if(db==null || masterDataChangeArr==null){
			return;
		}
		
      // If ActionName carries a unique constraint, REPLACE deletes the matching row and inserts a
      // fresh one, so columns not listed here, such as OldValue, fall back to their column
      // defaults.
      String queryStr = "REPLACE INTO "+ table+" ( NewValue, ActionName) VALUES ( ?,? )";
          
          // All rows are written in one transaction. Any exception, including a null element in
          // the array, skips setTransactionSuccessful, so endTransaction rolls back every row of
          // the batch.
          try{
      		db.beginTransaction();
      		SQLiteStatement st = db.compileStatement(queryStr);
      		for(MasterDataChange masterDataChange : masterDataChangeArr){
      			// intValue() narrows the sequence number to an int before it is bound as a long.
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
	
	public static void updateResynchOld(String table , String[] columns, int oldValue, String actionName, SQLiteDatabase db){
		if(db==null){
			return;
		}
		
		ContentValues values = new ContentValues();
        values.put("OldValue", oldValue);
        db.update(table, values, "ActionName = ?", new String[]{String.valueOf(actionName)});
   }
	
	
}
