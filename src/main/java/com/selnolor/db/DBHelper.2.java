package com.selnolor.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.StatusBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Static read helpers over the app's SQLite tables. Each opens a cursor, copies rows into message
 * beans and closes the cursor in a finally block, so early returns also release it.
 */
public class DBHelper {
	public static String TABLE_SECTIONS = "Sections";
	public static String TABLE_TASKSHEET = "TaskSheet";
	public static String TABLE_TRITON_STATUS = "TritonStatus";

	/**
	 * Returns null when the connection is null or DiscrepancyList has no rows, never an empty
	 * array. If a row fails to map, the exception is logged and the rows read before it are
	 * returned.
	 */
	public static DiscrepancyItems[] getDiscrepancyData(SQLiteDatabase connection) {
		if (connection == null)
			return null;
		DiscrepancyItems items = null;
		ArrayList<DiscrepancyItems> alist = new ArrayList<DiscrepancyItems>();
		Cursor cursor = connection.rawQuery("SELECT * FROM DiscrepancyList", null);
		try {
			if (cursor.getCount() == 0) {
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
			// Also runs after the early return for an empty result, so the cursor is released on
			// every path.
			if (!cursor.isClosed()) {
				cursor.close();
			}
		}
		return alist.toArray(new DiscrepancyItems[alist.size()]);
	}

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
					// TaskId comes from the argument, not from the row, so every item carries the
					// id that was queried.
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

					int intChecked = cursor.getInt(cursor.getColumnIndex("IsChecked"));
					// Only a stored 1 counts as checked; 0, 2 or any other value maps to false.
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
	 * Returns the first match's code, or null when no row has this id or the connection is null.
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
	 * A null desc or code becomes the text "null" through String.valueOf, so it matches only a
	 * stored "null". Returns -1 for no connection or no match, otherwise the first row's ReasonID.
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
	 * A null connection gives "", but an unknown id gives null, so callers must handle both.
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
	 * Returns the task's AttendantName, not the task itself.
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
	 * cols needs at least three names, in the order section id, section name, selected flag. Only
	 * the first row of the distinct query is used.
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
			// The flag counts as selected only for "Y" in either case; any other text is false.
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

		// If mapping throws after the bean is created, the bean is still returned with whatever
		// fields were set.
		return mSectionSupervisor;
	}
	
	/**
	 * Get status from Triton status table
	 */
	public static StatusBean getTritonStatus(String tableName, String[] cols, String selection, SQLiteDatabase db) {

		if (db == null)
			return null;
		StatusBean mTritonStatus = new StatusBean();
		// cols needs at least five names. cols[1] feeds StatusType and cols[2] feeds StatusText,
		// so the order must match the setters below.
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
	 * Reads columns by position, so TritonStatus must keep the order ID, Type, Text,
	 * ShortDescLANG2, LongDescLANG2. Returns an empty list, not null, for no connection or no
	 * rows.
	 */
	public static List<StatusBean> getTritonStatus(SQLiteDatabase db, String statusType) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_TRITON_STATUS + " WHERE StatusType = ?",
				new String[] { String.valueOf(statusType) });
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

	public static List<StatusBean> getHKTritonStatus(SQLiteDatabase db) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		// The inverse of the cleaning query below within StatusType 'HK'. NOT covers only the
		// parenthesised group, and the AND still applies. INSPECTED with a non-empty
		// ShortDescLANG2 lands here, and with '' it lands in the cleaning list. A row whose
		// StatusText or ShortDescLANG2 is NULL in the compared place falls in neither list,
		// because a NULL comparison and its NOT are both not true.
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

	public static List<StatusBean> getCleaningTritonStatus(SQLiteDatabase db) {
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		// Keep this status list identical to the one in getHKTritonStatus so the two stay exact
		// complements.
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

	public static List<String> getTaskSheetBlockCode(SQLiteDatabase db) {
		List<String> list = new ArrayList<String>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT DISTINCT BlockCode FROM " + TABLE_TASKSHEET, null);
		try{
			if(cursor.moveToFirst()){
				do{
					// DISTINCT can still return a NULL or empty code, so those are dropped here.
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
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		Cursor cursor = db.rawQuery("SELECT SectionID, Description FROM " + TABLE_SECTIONS, null);
		try{
			if(cursor.moveToFirst()){
				do{
					// Sections without a Description are left out. SectionID goes into StatusID
					// and Description into StatusText.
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
		List<StatusBean> list = new ArrayList<StatusBean>();
		if(db == null)
			return list;
		// GROUP BY gives one row per RoomType. RoomTypeID is taken from one of the grouped rows,
		// so it is only meaningful when each RoomType has a single id.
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

}
