package com.selnolor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;

import com.selnolor.appdata.AppData;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.FiltersModel;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.CheckListGroup;
import com.selnolor.message.CheckListItemDefinaton;
import com.selnolor.message.HKStaff;
import com.selnolor.message.LocationModel;
import com.selnolor.message.Message;
import com.selnolor.message.MessagingStaff;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.TaskType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over an open SQLiteDatabase. Nearly every method returns quietly, or returns an
 * empty result, when db is null. getMaxMessageId is the exception: it has no null check.
 */
public class DBHelper 
{
	public static String TABLE_ROOMINFO_FILTER = "RoomInfoFilter";
	public static String TABLE_TASKSHEET_FILTER = "TaskSheetFilter";
	public static String TABLE_TASK_TYPES = "TaskTypes";
	

	public static List<TaskType> getTaskTypes(SQLiteDatabase db) 
	{
		List<TaskType> taskTypes = new ArrayList<TaskType>();
		if(db==null)
			return taskTypes;
		// Columns are read by position, so the table's order must be id, short description, long
		// description.
		String selectQuery = "SELECT * FROM "+TABLE_TASK_TYPES;
        Cursor cursor = db.rawQuery(selectQuery, null);

        TaskType taskType = null;
        try{
	    	// looping through all rows and adding to list
	        if (cursor.moveToFirst()) {
	            do {
	            	// Rows with an empty short description are skipped. A non-numeric id makes
	            	// parseInt throw; the finally block still closes the cursor and the exception
	            	// reaches the caller.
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
	            	// Columns are read by position: 0 is the numeric id, 1 and 2 are the two
	            	// names. Rows with an empty first name are skipped, and a non-numeric id
	            	// throws after the cursor is closed.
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
	   if(db==null)
		   return;
	   // A null where clause deletes every row.
	   db.delete(TABLE_NAME,null,null);
   }
   
   public static void insertOrUpdateTaskSheetFilters(SQLiteDatabase db,List<FiltersModel> filtersModel)
   {
	   if(filtersModel==null || filtersModel.size()==0)
		   return;
	   if(db==null)
		   return;
	   
	   StringBuilder sql = new StringBuilder();
       // Writes one row per (name, value) pair. A filter Floor with values 1 and 2 writes
       // (Floor,1) and (Floor,2); a filter with no values writes nothing. REPLACE overwrites only
       // rows that clash on a unique key of the table.
       sql.append("REPLACE INTO "+TABLE_TASKSHEET_FILTER);
       sql.append(" ( Name,Value )");
       sql.append(" VALUES ( ?,? )");
       // All pairs commit together in one transaction.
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
	            	// Rebuilds the name-to-values map stored by insertOrUpdateTaskSheetFilters.
	            	// Values under one name keep cursor order, and a name never maps to an empty
	            	// list.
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
	            	// Same grouping for room-info filters: rows (Floor,1) and (Floor,2) become
	            	// Floor -> [1, 2].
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
  
   
   public static void updateStaff(String TABLE_NAME, String[] INPUT_ROW, HKStaff entity,SQLiteDatabase db) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		
		cv.put("StaffID", entity.getStaffId());
		cv.put("StaffName", entity.getStaffNameENG());
		cv.put("DesignationType", entity.getDesignationType());
		

		// Existence is looked up in StaffMember whatever TABLE_NAME is, so that table alone
		// decides between update and insert.
		HKStaff ts  = getStaff("StaffMember", new String[] {"StaffID", "StaffName", "DesignationType"}, "StaffID=" +entity.getStaffId() , db);
		
		if(ts != null)
			db.update(TABLE_NAME, cv, "StaffID=" +entity.getStaffId() , null);
		else
			db.insert(TABLE_NAME, null, cv);

	}
   
   public static void updateStaffNew(String TABLE_NAME, String[] INPUT_ROW, HKStaff[] hkStaffList,SQLiteDatabase db) {
	
	   if(db ==null || hkStaffList == null)
           return;
       
       StringBuilder sql = new StringBuilder();
       sql.append("REPLACE INTO "+TABLE_NAME);
       sql.append(" ( StaffID, StaffName,StaffNameLANG2, DesignationType)");
       sql.append(" VALUES ( ?,?,?,? )");
            // All staff rows commit together. Any exception is printed, the transaction ends
            // unmarked and the whole batch rolls back, with nothing reported to the caller.
            try {
                    db.beginTransaction();
                    SQLiteStatement insert = db.compileStatement(sql.toString());
                    for(HKStaff hkStaff :hkStaffList){
                          insert.bindLong(1, hkStaff.getStaffId());
                          // Null names and designation are stored as empty strings, not NULL.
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
   
	public static void insertInHouseGuests(String TABLE_NAME, SQLiteDatabase db,InHouseGuestData inHouseGuestData) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		// insert returns -1 rather than throwing on a constraint failure. The catch therefore sees
		// only errors from the getters or from put.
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
   
   public static void insertInHouseGuestsNew(String TABLE_NAME, SQLiteDatabase db,InHouseGuestData[] inHouseGuestData) {
	   
       // With a live db but a null array, endTransaction is called although this method has not
       // begun a transaction. This path therefore needs a transaction already open on the
       // connection; otherwise endTransaction throws IllegalStateException.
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
            	 // Every field except GuestId is stored as an empty string when null.
            	 insert.bindString(1, inHouseGuest.getArrivalDate() != null ? inHouseGuest.getArrivalDate() :"");
                 insert.bindString(2, inHouseGuest.getDepartureDate() != null ? inHouseGuest.getDepartureDate() :"");
                 insert.bindString(3, inHouseGuest.getGreenReservationId() != null ? inHouseGuest.getGreenReservationId() :"");
                 // GuestId must be non-null. bindString throws on null, the catch below swallows
                 // it, and the transaction ends unmarked, so every guest in this call is rolled
                 // back.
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
	
	public static void insertDepartedGuests(String TABLE_NAME, SQLiteDatabase db,DepartedGuestData departedGuestData) {
		
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		// As with in-house guests, a rejected insert returns -1 and is not logged.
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

	public static void insertDepartedGuestsNew(String TABLE_NAME, SQLiteDatabase db,DepartedGuestData[] departedGuestData) {
		
		// Same rule as for in-house guests: with a live db and a null array, a transaction must
		// already be open here, or endTransaction throws.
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
			    // GuestId must be non-null here too. A null one rolls back the whole batch of
			    // departed guests.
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
	
	public static void updateInspectionStatus(boolean status, int taskId, SQLiteDatabase db){
		if(db==null)
			return;
		ContentValues cv = new ContentValues();
		// ContentValues hands the boolean to SQLite as 1 or 0.
		cv.put("InspectionStatus", status);
		db.update("TaskSheet", cv, "TaskID=" + taskId, null);
	}
    
	public static void updateTaskInspected(boolean status, int taskId, SQLiteDatabase db){
		if(db==null)
			return;
		ContentValues cv = new ContentValues();
		// Stored as 1 or 0, for this task only.
		cv.put("IsTaskInspected", status);
		db.update("TaskSheet", cv, "TaskID=" + taskId, null);
	}
	
	public static void updateJobStatusAsLocalJobStatus(int taskId, SQLiteDatabase db){
		System.currentTimeMillis();
		if(db==null)
			return;
		
		// Copies localJobStatusCode over JobStatusCode for this one task inside SQLite, without
		// reading either value into Java.
		Cursor c = db.rawQuery("UPDATE TaskSheet SET JobStatusCode = localJobStatusCode WHERE TaskID =" + taskId, null);
		// rawQuery only prepares the UPDATE, and the statement runs when the cursor is first
		// stepped. This moveToFirst is what applies the change; without it JobStatusCode keeps its
		// old value.
		c.moveToFirst();
		c.close();
		
	}
	
	
	
	
	
	/**
	 * Returns -1 when no row matches or on any exception. That includes MessageID missing from
	 * INPUT_COLUMNS, since getColumnIndex then gives -1 and getInt fails. db must not be null.
	 */
	public static int getMaxMessageId(String[] INPUT_COLUMNS, String selection, String orderBy, SQLiteDatabase db) {
		int result=-1;
		// Rows are sorted by orderBy descending, so the first row has the highest orderBy value.
		// Its MessageID is the largest only when orderBy names MessageID.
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
	public static void updateMessagesAsRead(SQLiteDatabase db,int m_userId) {
		if(db ==null)
			return;

		ContentValues cv = new ContentValues();
		cv.put("isRead", 1);
		// Marks every inbox row of this user as read, not a single message.
		db.update("Inbox", cv, "UserID="+m_userId, null);
		
	}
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
		
		// An already stored message is updated and forced to read; a new one keeps the incoming
		// isRead value.
		if(getMessagesId(inbox.getMessgeID().intValue(), db) != -1){
			cv.put("isRead",true);
			db.update(TABLE_NAME, cv, "MessageID=" + inbox.getMessgeID(), null);
		} else
			db.insert(TABLE_NAME, null, cv);
		
	}

	public static void updateInboxNew(String TABLE_NAME,
			Message[] inboxMessageList, SQLiteDatabase db) {
		if(db ==null || inboxMessageList == null)
            return;
        
        StringBuilder sql = new StringBuilder();
        sql.append("REPLACE INTO "+TABLE_NAME);
        sql.append(" ( MessageID, MessageText, DateTime, SenderName, SenderID, isRead, MessageType, UserID)");
        sql.append(" VALUES ( ?,?,?,?,?,?,?,? )");
             // All messages commit together; one failing row rolls back the whole call silently.
             try {
                     db.beginTransaction();
                     SQLiteStatement insert = db.compileStatement(sql.toString());
                     for(Message message :inboxMessageList){
                           // getMessgeID is unboxed here, so a null id throws and rolls back the
                           // batch.
                           insert.bindLong(1, message.getMessgeID());
                           insert.bindString(2, message.getMessageText() != null ? message.getMessageText() : "");
                           insert.bindString(3, message.getDateTime() != null ? message.getDateTime() : "");
                           insert.bindString(4, message.getSenderName() != null ? message.getSenderName() : "");
                           insert.bindLong(5, message.getSenderID());
                           insert.bindLong(6, message.isRead() ? 1 : 0);
                           // A message already stored locally is written back as read (1),
                           // whatever isRead flag was bound just above.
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
	
	public static void updateSection(String TABLE_NAME, String[] INPUT_ROW, SectionSupervisorMapping entity,SQLiteDatabase db) {
		if(db ==null)
			return;
		
		ContentValues cv = new ContentValues();
		
		cv.put("SectionID", entity.getSectionId());
		cv.put("Description", entity.getSectionName());
		cv.put("isSelected", entity.getIsSelected());
		// Plain insert: a repeated SectionID is added again or rejected according to the table's
		// constraints. insert reports a rejection by returning -1, not by throwing.
		db.insert(TABLE_NAME, null, cv);
		
		
	}
	public static void updateSectionNew(String TABLE_NAME,
			String[] inputRow, SectionSupervisorMapping[] sectionSupervisorMappingList,
			SQLiteDatabase db) {
		if(db ==null || sectionSupervisorMappingList == null)
            return;
        
        StringBuilder sql = new StringBuilder();
        sql.append("REPLACE INTO "+TABLE_NAME);
        sql.append(" ( SectionID, Description, isSelected)");
        sql.append(" VALUES ( ?,?,? )");
             // All sections commit together; a failure rolls back the whole array, and the error
             // is only printed.
             try {
                     db.beginTransaction();
                     SQLiteStatement insert = db.compileStatement(sql.toString());
                     for(SectionSupervisorMapping sectionSupervisorMapping :sectionSupervisorMappingList){
                           insert.bindLong(1, sectionSupervisorMapping.getSectionId());
                           insert.bindString(2, sectionSupervisorMapping.getSectionName() != null ? sectionSupervisorMapping.getSectionName() : "");
                           // The selection flag is stored as 1 or 0.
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
	public static void updateCheckListType(String TABLE_NAME, String[] INPUT_ROW, CheckListGroup entity,SQLiteDatabase db) {
		
		if(db ==null)
			return;
		
		CheckListItemDefinaton[] checkListItemsDef = entity.getCheckListDefinitionList();
		if(checkListItemsDef == null)
			return;
		
		// One row per item definition, each carrying the group's id. Group 5 with items 10 and 11
		// gives (5,10) and (5,11); an empty array writes nothing.
		for(int i=0; i< checkListItemsDef.length; i++){
			
			ContentValues cv = new ContentValues();
			
			cv.put("CheckListTypeId", entity.getCheckListId());
			cv.put("CheckListItemId", checkListItemsDef[i].getCheckListItemId());
			db.insert(TABLE_NAME, null, cv);
		}
	}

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
			// Same pairing as updateCheckListType, but committed as one transaction. A failure
			// rolls back every pair of this group.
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

	public static void updateStaffList(String TABLE_NAME, MessagingStaff entity,SQLiteDatabase db) {

		if(db ==null)
			return;
		
		// Plain insert: a repeat StaffId is added again or rejected by the table. Any exception
		// here is logged and dropped.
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
	
}
