package com.selnolor.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.selnolor.appdata.AppData;
import com.selnolor.data.Catagory;
import com.selnolor.data.CatagoryData;
import com.selnolor.data.CatagoryItem;
import com.selnolor.data.TracesData;
import com.selnolor.helper.Queries;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.Language;
import com.selnolor.message.Message;
import java.util.Vector;

/**
 * Static helpers over an open SQLiteDatabase. Every method returns quietly (null, -1 or nothing)
 * when db is null. The readers return null when the query has no rows, so callers must tell null
 * apart from an empty array. An exception thrown while reading is caught, and whatever rows were
 * collected up to that point are still returned.
 */
public class DBHelper {

	/**
	 * The table name goes straight into the delete call. Any failure, such as a missing table, is
	 * printed and swallowed, so the caller never learns that nothing was deleted.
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

	public static void deleteTaskSheetRecords(SQLiteDatabase db) {
		if (db == null)
			return;
		// Only rows with TaskListFlag=1 are removed; all other task sheet rows stay.
		db.delete("TaskSheet", "TaskListFlag=1", null);
	}

	public static void deleteInbox(SQLiteDatabase db, int UserID) {
		if (db == null)
			return;
		System.out.println("Delete::task sheet");
		db.delete("Inbox", "UserID =\"" + AppData.UserID + "\"", null);
	}

	/**
	 * Every Resynch row is reset, because there is no where clause.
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
	 * Labels are kept and only their iDescription is blanked on every row, so the rows can be
	 * filled again by update rather than by insert.
	 */
	public static void resetMobileLabels(SQLiteDatabase db) {
		if (db == null)
			return;
		ContentValues initialValues = new ContentValues();
		initialValues.put("iDescription", "");
		db.update("MobileLabels", initialValues, null, null);
	}

	/**
	 * Only the first row is used, and only the first three entries of columns are read, so columns
	 * needs at least three names. The third column is read as an int and turned into a flag: 1
	 * gives "Y", while 0 or a negative value gives "N".
	 */
	public static String[] getLoginSettings(String table, String[] columns,
			String whereClause, SQLiteDatabase db) {
		if (db == null)
			return null;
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
			// The third column is stored as a number but returned as "Y"/"N", the same text form
			// that getLaguage compares against.
			values[2] = (mCursor.getInt(col2) > 0) ? "Y" : "N";

			mCursor.close();
		} catch (Exception ex) {
			System.out.println("Exception:   " + ex.toString());
			ex.printStackTrace();
		} finally {
			// The cursor is closed in the try block and again here; the isClosed check stops a
			// second close. This finally also runs after the early return null.
			if (!(mCursor.isClosed()))
				mCursor.close();
		}
		return values;

	}

	/**
	 * This reads only the first matching row. The third column must hold "Y" (any case) for the
	 * language to count as selected. A null there throws, and the Language is returned with only
	 * the fields set before that point.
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
	 * The order argument becomes the ORDER BY clause, and the query is DISTINCT, so duplicate rows
	 * appear only once.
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
	
	public static TracesData[] getTraceData(int reservationID, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		// The reservation id is appended straight after Queries.Q_Traces, so that text must end
		// where a numeric value belongs. The newest TraceRecordID comes first.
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
				
				
				// Only operation and text are copied into each TracesData.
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
	
	
	
	public static Catagory[] getCatagories(int checkListTypeId, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		
		Vector<Catagory> listCatagory = new Vector<Catagory>();
		Catagory[] listCatagories = null;
		// DISTINCT together with ORDER BY clt.rowid lists each category once, in the order the
		// type's rows were inserted, not by id or name.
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
	
	public static Message[] getMessages(int userID, SQLiteDatabase db) {
		if (db == null)
			return null;
		// The newest MessageID comes first. The userID parameter is appended as a number.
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

	public static CatagoryData[] getCatagoryData(SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<CatagoryData> listCatagoryData= new Vector<CatagoryData>();
		CatagoryData[] catagoryDataArray = null;
		// Queries.Q_CATAGORY must return the columns CallCatID, Description and DescriptionCount.
		// A missing column gives index -1, the read throws, and the rows read so far are returned.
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
	
	
	public static CatagoryItem[] getAllDescriptionsData(SQLiteDatabase db) {
		if (db == null)
			return null;
		Vector<CatagoryItem> listCatagoryItem= new Vector<CatagoryItem>();
		CatagoryItem[] catagoryItemArray = null;
		// Queries.Q_ALL_DESCRIPTIONS must return CallDescID, CategoryID and Description. The ids
		// are read as strings, not ints.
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
	 * This works as an existence check. It returns the same id when an Inbox row has it, and -1
	 * when db is null, no row matches or the read fails.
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

	
	public static CheckListItems[] getCheckListItems(int checkListCategoryId, int checkListTypeId, SQLiteDatabase db) {
		if (db == null){
			return null;
		}
		
		Vector<CheckListItems> listCheckListItems = new Vector<CheckListItems>();
		CheckListItems[] checkListItemsArray = null;
		// Both ids are appended as ints. Rows follow clt.rowid, the insertion order of the
		// checklist type's entries, so the items match the category order from getCatagories.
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
				// The CheckListTitle column is stored through setCheckListOther.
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

}
