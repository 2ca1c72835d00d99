package com.selnolor.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import android.util.Log;
import com.selnolor.message.BaseHKJobReason;
import com.selnolor.message.CallCategory;
import com.selnolor.message.CallDescription;
import com.selnolor.message.CheckListCategories;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.HKJobReasons;
import com.selnolor.message.MessagingGroup;
import com.selnolor.message.MessagingStaff;
import com.selnolor.message.OOO_OOS_Reason;
import com.selnolor.message.PausedJobReason;
import com.selnolor.message.Sharer;
import com.selnolor.message.SkippedJobReason;
import com.selnolor.message.TaskType;
import com.selnolor.message.Trace;
import java.util.List;

/**
 * Static helpers that write server lists into SQLite. The single-object methods insert one row
 * outside any transaction. The *New methods write a whole array with REPLACE in one transaction,
 * so a batch is stored in full or not at all.
 */
public class DBHelper 
{

	////////////////////////////// Methods for Adding Staff List Table  ///////////////////////////////////////////////////////
	
	public static void updateStaffListNew(String table_name, MessagingStaff[] msgList1, SQLiteDatabase db) {
	    // A null db or array returns without writing. An empty array commits an empty transaction.
	    if (db == null || msgList1 == null) {
	        return;
	    }

	    // Bind indexes 1 to 16 follow this column list in order. Adding or moving a column means
	    // changing the list, the placeholders and every index below together. REPLACE deletes any
	    // row that clashes on a unique key and inserts the new one; with no unique key on the
	    // table it acts as a plain insert.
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
	            // StaffId has no "" fallback, so it must be non-null. bindString rejects null with
	            // IllegalArgumentException, and that rolls back the whole batch, not just this
	            // row.
	            sqLiteStatement.bindString(14, msgList.getStaffId());
	            
	            sqLiteStatement.bindString(15, msgList.getStaffNameENG() != null ? msgList.getStaffNameENG() : "");
	            sqLiteStatement.bindString(16, msgList.getStaffNameLANG2() != null ? msgList.getStaffNameLANG2() : "");
	            
	            sqLiteStatement.execute();
	            // Every index is rebound on each pass. Clearing keeps a value from one row out of
	            // the next if a bind is ever removed.
	            sqLiteStatement.clearBindings();
	        }
	        // This is only reached once every row has executed. Any exception skips it, so
	        // endTransaction discards all rows of this call together.
	        db.setTransactionSuccessful();
	        
	    } catch (Exception e) {
	        e.printStackTrace();
	    } finally {
	        // The exception is only printed. The caller gets no signal that the batch was rolled
	        // back and the table was left as it was.
	        db.endTransaction();
	    }
	}

	////////////////////////////// Methods for Adding Group List Table  ///////////////////////////////////////////////////////
	
	public static void updateGroupList(String table_name, MessagingGroup msgGroup, SQLiteDatabase db)
	{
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
			// insert reports a failed row by returning -1 instead of throwing. This catch
			// therefore mainly covers errors before the insert, such as a null msgGroup.
			db.insert(table_name, null, content);
		} catch (Exception e) {
			Log.e("[ObveRel]", "[DBHelper][updateGroupList] Exception: ",e);
		}
	}
	
	public static void updateGroupListNew(String table_name, MessagingGroup[] msgGroup, SQLiteDatabase db)
	{
		if(db == null || msgGroup == null)
		{
			return;
		}
		
		// table_name cannot be a bound parameter, so it is joined into the SQL text. It must name
		// a table that has exactly these columns.
		String insertQuery = "REPLACE INTO " + table_name + " ( GroupId, GroupName_ENG, GroupName_LANG2) VALUES ( ?,?,? )";
		
		try {
			
			db.beginTransaction();
			
	        SQLiteStatement stmt = db.compileStatement(insertQuery);

	        for(int i =0;i<msgGroup.length;i++)
	        {
				// GroupId is bound without a fallback and must be non-null, or the whole batch is
				// rolled back.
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
	    
	    // A null checkListItems is not caught here and throws to the caller. A failed insert only
	    // shows as a -1 return, which is ignored.
	    db.insert(table_name, null, values);
	}
	
	public static void updateCheckListItemNew(String table_name,String[] Columns, CheckListItems[] checkListItems, SQLiteDatabase db) 
	{
	    if (db == null || checkListItems == null) {
	        return;
	    }

	    String insertQuery = "REPLACE INTO " + table_name + " ( CheckListItemId, CheckListTitle, SOPOther, CategoryId, InspectionPoint, AttachmentInfo) VALUES ( ?,?,?,?,?,? )";

	    try {
	        db.beginTransaction();
	        SQLiteStatement sqLiteStatement = db.compileStatement(insertQuery);
	        for (CheckListItems checkListItems2 : checkListItems) {
	            // The ids are bound with bindLong, so they are stored as integers. The string ids
	            // in other tables are stored as text.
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
		if(db == null )		
		{
			return;
		}
		
		PausedJobReason[] pausedReasons = hkjobReasons.getPausedJobReasons();
		SkippedJobReason[] skippedReasons = hkjobReasons.getSkippedJobReasons();
		BaseHKJobReason[] delayReasons = hkjobReasons.getDelayReasons();
		OOO_OOS_Reason[] oOO_OOS_reasons = hkjobReasons.getOOO_OOS_Reasons();
		
		// All four arrays must be non-null. With no transaction, each row is committed alone, so a
		// failure partway leaves the earlier reasons stored.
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
		if(db == null )		
		{
			return;
		}
		// These getters run before the try block. A null hkjobReasons therefore throws to the
		// caller. A null array throws inside the loops below and rolls back every reason already
		// written.
		PausedJobReason[] pausedReasons = hkjobReasons.getPausedJobReasons();
		SkippedJobReason[] skippedReasons = hkjobReasons.getSkippedJobReasons();
		BaseHKJobReason[] delayReasons = hkjobReasons.getDelayReasons();
		OOO_OOS_Reason[] oOO_OOS_reasons = hkjobReasons.getOOO_OOS_Reasons();
		
		// All four reason lists share one table and are told apart by ReasonType. The tags match
		// those in updateHKJobReason, so rows from either method read the same way.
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
				// CategoryID is bound as a string without a fallback and must be non-null.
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
				// CallDescID must be non-null. CategoryID and Description fall back to "".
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
		
		// getOperation must be non-null, since equals is called on it. Only "I" is expanded; every
		// other code is stored unchanged.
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
		// The task id comes from the caller, not from the trace, so all traces saved for one task
		// share it.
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
				// Unlike insertTraces, the operation is stored as received, so "I" is not
				// rewritten to "Inserted" here.
				loadQuery.bindString(1, traces[i].getOperation() != null ? traces[i].getOperation() : "");
				// ReservationID must be non-null. The other text columns fall back to "".
				loadQuery.bindString(2, traces[i].getReservationID());
				loadQuery.bindString(3, traces[i].getTraceDepartment() != null ? traces[i].getTraceDepartment() : "");
				loadQuery.bindLong(4, traces[i].getTraceRecordID());
				loadQuery.bindString(5, traces[i].getTraceText() != null ? traces[i].getTraceText() : "");	
				// Every trace in the array is tied to the single taskID passed in.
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
		// An empty list returns before a transaction is opened, so existing rows are untouched.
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
				// The reservation id has no fallback and must be non-null, or the whole list is
				// rolled back.
				loadQuery.bindString(2, share.getSharerReservationId());
				// The same status is written into isPreArrival for every sharer of this call. It
				// must be non-null, or the first bind throws and nothing is stored.
				loadQuery.bindString(3, status);
				// isEmpty treats both null and "" as missing. Either way the name is stored as "".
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
	
}
