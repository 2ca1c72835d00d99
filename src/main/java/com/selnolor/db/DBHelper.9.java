package com.selnolor.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.selnolor.appdata.AppData;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.MessagingGroup;
import com.selnolor.message.MessagingStaff;
import com.selnolor.message.MultiTaskSheerRowStatusModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class DBHelper {

	/**
	 * The caller's query must return every column read below under these exact names. A missing
	 * name gives index -1, the read throws, and the catch ends the loop early.
	 */
	public static MultiTaskSheetRowData[] getMultiTaskSheetRowDataCount(String query, SQLiteDatabase db) {
		MultiTaskSheetRowData[] multiTaskSheetRowDatas = null;

		// rawQuery sits outside the try, so a query error reaches the caller instead of being
		// logged here.
		Cursor cursor = db.rawQuery(query, null);
		try {
			// No rows gives null, not an empty array; callers must check for both.
			if (cursor.getCount() == 0) {
				return null;
			}
			multiTaskSheetRowDatas = new MultiTaskSheetRowData[cursor.getCount()];

			cursor.moveToFirst();
			int i = 0;
			do {
				MultiTaskSheetRowData multiTaskSheetRowData = new MultiTaskSheetRowData();

				// A null or empty name is stored as "" so display code never sees null.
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

				// Any value other than exactly 1, including 0 or NULL read as 0, gives false.
				multiTaskSheetRowData.isDynamic = cursor.getInt(cursor.getColumnIndex("IsDynamic")) == 1;
				multiTaskSheetRowData.noServiceCount = cursor.getInt(cursor.getColumnIndex("NoSerJob"));

				// If a column read throws partway, the exception is logged and the array is still
				// returned with every slot from that row on left null. With 5 rows and a failure
				// on the third, slots 2 to 4 stay null.
				multiTaskSheetRowDatas[i] = multiTaskSheetRowData;
				++i;
			} while (cursor.moveToNext());
			// Closing here and checking isClosed in finally means the cursor is closed exactly
			// once, including on the early return above.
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

	public static List<MultiTaskSheerRowStatusModel> getMultiTaskSheetRowModels(SQLiteDatabase db, String taskSheetName) {
		List<MultiTaskSheerRowStatusModel> multiTaskSheerRowStatusModels = new ArrayList<MultiTaskSheerRowStatusModel>();
		// Only tasks with IsTaskInspected = 0 are counted. The WHERE on one TaskSheetName plus the
		// GROUP BY gives at most one row, so the result holds at most three models.
		String query = "SELECT SUM(CASE WHEN localJobStatusCode = 'IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) ProgressJob,"
				+ "\n"
				+ " SUM(CASE WHEN localJobStatusCode = 'PAUSED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PausedJob,"
				+ "\n"
				+ " SUM(CASE WHEN localJobStatusCode = 'FINISHED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) FinishedJob"
				+ "\n"
				+ " FROM TaskSheet WHERE TaskSheetName = ?"
				+ " AND StartedByAttendantID = ?"
				+ " GROUP BY TaskSheetName ORDER BY TaskSheetName";
		// Both values go in as bind arguments, so the user ID is compared as text against
		// StartedByAttendantID.
		String[] selectionArgs = new String[] { StringUtils.getNonNullString(taskSheetName),
				String.valueOf(AppData.UserID) };
		Cursor cursor = null;
		try {
			cursor = db.rawQuery(query, selectionArgs);
			// When no task matches, GROUP BY yields no row at all, so this returns null rather
			// than three zero counts.
			if (cursor.getCount() == 0) {
				return null;
			}
			cursor.moveToFirst();
			do {
				// Models are always added in the order FINISHED, PROGRESS, PAUSED; code reading
				// the list by position depends on that order.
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
			// The cursor is still null here if rawQuery itself threw.
			if (cursor != null) {
				if (!cursor.isClosed()) {
					cursor.close();
				}
			}
		}
		return multiTaskSheerRowStatusModels;
	}

	/**
	 * Null db, like an empty result, gives null. An exception after reading starts gives the rows
	 * read so far, possibly an empty array.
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

				// Column indexes are looked up again on every row; they do not change between rows
				// of one cursor.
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

		// Copying the Vector into an array sized to its count leaves no empty slots, unlike the
		// first method.
		InHouseGuestData[] inHouseGuestDatas = new InHouseGuestData[inHouseGuestsDatas.size()];
		inHouseGuestsDatas.copyInto(inHouseGuestDatas);
		return inHouseGuestDatas;
	}

	/**
	 * Same null, empty and exception rules as getInHouseGuestsData. The query must return the
	 * time-based columns named below.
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
				// This index holds the DepartureTime column despite its name.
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
	 * Every column, flags such as IsChecked and IsServiceStaff included, is read as a string. Null
	 * and empty rules match the guest methods.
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

}
