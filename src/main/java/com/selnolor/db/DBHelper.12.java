package com.selnolor.db;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;
import com.selnolor.data.Credits;
import com.selnolor.data.RoomInfo;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.MasterDataChange;
import com.selnolor.message.Message;
import com.selnolor.message.ResynchData;
import com.selnolor.message.SectionSupervisorMapping;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Contains functions to help with db operations like getting child
 * records
 *
 */
public class DBHelper {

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
        if (database == null) {
            return null;
        }
        ResynchData obj = new ResynchData();
        // This is a distinct query, and only its first row is read. COLUMN_NAMES needs at least
        // three entries: the action name, then the old value, then the new value. Index 1 feeds
        // OldValue and index 2 feeds NewValue.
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
        // When reading fails, the object is still returned with whatever fields were set before
        // the exception. Only an empty result gives null.
        return obj;
    }

    /**
     * Get credits of the rooms that are finished or inspected
     *
     * @return Credits[]
     */
    public static Credits[] getCreditsData(SQLiteDatabase database) {
        if (database == null) {
            return null;
        }
        Vector<Credits> list = new Vector<Credits>();
        int numRows;
        // Only these three statuses count as completed for credits.
        String COMPLETED = "SELECT LocationName, CreditsDecimal FROM TaskSheet WHERE JobStatusCode IN ('FINISHED','INSPECTED','INSP_IN_PROGRESS')";

        Cursor cursor = database.rawQuery(COMPLETED, null);
        int colIndex1, colIndex2;
        try {
            numRows = cursor.getCount();
            if (numRows == 0) {
                cursor.close();
                // No matching rows gives null, not an empty array, so callers must check for null.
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
        // If reading fails partway, the rows collected before the failure are still returned.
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
        if (database == null) {
            return null;
        }
        // Key = AttendantID, inner HashMap key= Status value : Credits
        HashMap<Integer, HashMap<String, Double>> data = new HashMap<Integer, HashMap<String, Double>>();
        int numRows;

        String QUERY = "SELECT sum(creditsDecimal) AS credits, JobStatusCode, IsTaskInspected, AttendantID from TaskSheet "
                + "GROUP BY AttendantID , IsTaskInspected , JobStatusCode";

        Cursor cursor = database.rawQuery(QUERY, null);
        try {
            numRows = cursor.getCount();

            if (numRows == 0) {
                cursor.close();
                // With no rows an empty map is returned, not null. Only a null database gives
                // null.
                return data;
            }
            cursor.moveToFirst();
            do {
                // Rows come grouped per AttendantID, IsTaskInspected and JobStatusCode, so one
                // attendant can appear on several rows. The first row creates that attendant's
                // inner map and later rows merge into it.
                if (data.containsKey(cursor.getInt(cursor.getColumnIndex("AttendantID")))) {
                    // Inspected tasks that are back in PENDING or IN_PROGRESS are counted under
                    // "INSPECTION_FAIL" instead of their own status. Both groups feed one key, so
                    // the value is added to, not replaced. For example, rows (PENDING, inspected,
                    // 2.0) and (IN_PROGRESS, inspected, 1.5) give INSPECTION_FAIL = 3.5.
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

                    // This is the attendant's first row, so the credits are stored as they are
                    // with nothing to add to. The two inspected branches mirror the combined test
                    // used when the attendant is already present.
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
     * Builds one RoomInfo per TaskSheet row, with its trace data. Returns null when the table is
     * empty or the database is null.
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
                // TaskID must be set before this call because it is read back from obj.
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
        if (database == null) {
            return null;
        }
        Vector<SectionSupervisorMapping> sections = new Vector<SectionSupervisorMapping>();
        int numRows;
        // SELECT * relies on the SectionID, Description and isSelected columns being present.
        // Sections come back sorted by name.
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
                // Only the text "1" selects a section. A null value throws and ends the loop.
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
     * Reads inbox messages from the given table and condition. Returns null when nothing matches
     * or the database is null.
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
            // The array is sized to the row count and filled in cursor order through i. If an
            // exception stops the loop, the remaining slots stay null.
            arraylistObj = new Message[cursor.getCount()];
            int colIndex1, colIndex2, colIndex3, colIndex4, colIndex5, colIndex6, colIndex7;
            cursor.moveToFirst();
            do {
                // The fixed positions assume COLUMN_NAMES holds at least six names in this order:
                // message id, text, date-time, sender name, sender id, read flag.
                colIndex1 = cursor.getColumnIndex(COLUMN_NAMES[0]);
                colIndex2 = cursor.getColumnIndex(COLUMN_NAMES[1]);
                colIndex3 = cursor.getColumnIndex(COLUMN_NAMES[2]);
                colIndex4 = cursor.getColumnIndex(COLUMN_NAMES[3]);
                colIndex5 = cursor.getColumnIndex(COLUMN_NAMES[4]);
                colIndex6 = cursor.getColumnIndex(COLUMN_NAMES[5]);
                colIndex7 = cursor.getColumnIndex(COLUMN_NAMES[5]);
                Message message = new Message();
                message.setDateTime(cursor.getString(colIndex3));
                message.setMessageText(cursor.getString(colIndex2));
                message.setMessgeID(cursor.getInt(colIndex1));
                message.setSenderID(cursor.getInt(colIndex5));
                message.setSenderName(cursor.getString(colIndex4));
                // Only the text "1" marks a message as read. A null flag throws and ends the loop.
                if (cursor.getString(colIndex6).equalsIgnoreCase("1")) {
                    message.setRead(true);
                } else {
                    message.setRead(false);
                }
                message.setUserId(cursor.getInt(colIndex7));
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
     * Returns the change codes with their sequence numbers from the Resynch table. The database
     * must not be null, since it is used without a check.
     */
    public static MasterDataChange[] fetchMasterMobileData(SQLiteDatabase database) {
        int colIndex1, colIndex2;
        String ActionName;
        int sequenceNo;
        // NewValue is carried over as the sequence number of each change code.
        Cursor cursor = database.rawQuery("SELECT ActionName, NewValue FROM Resynch", null);
        try {
            if (cursor.getCount() == 0) {
                cursor.close();
                // An empty Resynch table gives a zero-length array. Every return in this method is
                // an array, never null.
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
                // Cursor positions start at 0, so each row lands at its own array index.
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
        // On an exception the rows already read are discarded, and an empty array is returned.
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
        if (database == null) {
            return 0;
        }
        Cursor cursor = null;
        // The sum counts only unfinished tasks of this staff member, excluding no-service ones.
        // isNoService is compared as the text 'false'.
        String SQLSelect = "SELECT SUM(StandardCleaningTime) FROM TaskSheet WHERE JobStatusCode IN ('PENDING','IN_PROGRESS','PAUSED','IN_QUEUE') "
                + "and AttendantID=" + loginStaffId + " and isNoService='false'";
        int sum = 0;
        cursor = database.rawQuery(SQLSelect, null);
        if (cursor != null && cursor.moveToFirst()) {
            // There is no alias, so the column is looked up by the expression text itself. SUM
            // over no matching rows yields NULL, which getInt reads as 0.
            sum = cursor.getInt(cursor.getColumnIndex("SUM(StandardCleaningTime)"));
            cursor.close();
        }
        return sum;
    }

    public static void deleteTaskSheet(SQLiteDatabase database) {}



    public static void insertOrUpdateLinenItems(SQLiteDatabase database, LinenItems[] linenItems) {
        if ((database == null) || linenItems == null) {
            return;
        }

        try {
            // All items go in one transaction, so either every row is written or none is.
            database.beginTransaction();
            SQLiteStatement SQL_LINEN_ITEMS = null;

            // REPLACE removes any row that clashes on a unique key and inserts the new one. An
            // existing item is therefore overwritten as a whole, not merged.
            String LINENITEMS = "REPLACE INTO LinenItems " + " ( IsChecked,LinenItemId,LinenDisplayString,LinenItemCode,LinenItem_ENG,LinenItem_LANG2,ThresholdValue ) " + " VALUES ( ?,?,?,?,?,?,? )";

            SQL_LINEN_ITEMS = database.compileStatement(LINENITEMS);

            for (LinenItems items : linenItems) {
                // Every value is bound as text, with the boolean as "1" or "0". Column affinity
                // decides how SQLite stores it.
                SQL_LINEN_ITEMS.bindString(1, items.getIsChecked() ? "1" : "0");
                SQL_LINEN_ITEMS.bindString(2, items.getLinenItemId() + "");
                // Display string and code are bound without a null guard. A null here throws, and
                // the whole batch is rolled back.
                SQL_LINEN_ITEMS.bindString(3, items.getLinenDisplayString());
                SQL_LINEN_ITEMS.bindString(4, items.getLinenItemCode());
                // Empty or null names are stored as an empty string, because bindString does not
                // accept null.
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



    public static void insertOrUpdateLinenItemsValues(SQLiteDatabase database, List<LinenItemUsageList> linenItems) {
        if ((database == null)) {
            return;
        }

        try {
            database.beginTransaction();
            SQLiteStatement SQL_LINEN_ITEMS = null;

            String LINENITEMSVALUES = "REPLACE INTO Linen " + " ( LinenItemId,SoiledCount,DamagedCount,TaskId ) " + " VALUES ( ?,?,?,? )";

            SQL_LINEN_ITEMS = database.compileStatement(LINENITEMSVALUES);

            // A null list throws here inside the transaction. Nothing is written and only the
            // stack trace is printed.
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

    public static String getTaskSheetNameByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String tasksheetName = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        // The id is bound as a parameter. LIMIT 1 means the loop reads at most one row.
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

    public static String getCreditsByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String credits = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        // An aggregate always yields one row. With no matching tasks the sum is NULL, so getString
        // returns null.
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

    public static String getLocationCountByTaskSheetId(SQLiteDatabase database, String TaskSheetId) {

        String locCount = "";
        if (database == null || TextUtils.isEmpty(TaskSheetId)) {
            return "";
        }

        // COUNT always yields one row and skips NULL LocationId values. With no matching tasks it
        // gives "0".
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


    public static String getStaffNamebyStaffId(SQLiteDatabase database, String StaffID) {

        String StaffName = "";
        String defaultStaffName = "";
        if (database == null || TextUtils.isEmpty(StaffID)) {
            return "";
        }

        // If several staff rows share the id, the loop keeps the last row's names.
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

    public static void updateLocalJobStatus(String taskStatusCode, int taskID, SQLiteDatabase database) {}
}
