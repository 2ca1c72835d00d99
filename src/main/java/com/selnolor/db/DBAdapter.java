/*
 * Copies two SQLite files bundled as app assets into the app's databases directory, and hands out
 * shared static connections to them. getInstance creates the single instance and stores the
 * Context that every static open method needs, so it must run before openDataBase, openOldDataBase
 * or openTasklistDataBase. An open call reuses a handle that is still open. closeDataBase() closes
 * and clears both main handles, while the one-argument closeDataBase leaves them open. A version
 * change runs onUpgrade, which clears synced data, deletes both files and recopies the assets;
 * dbUpgrade also recopies, carrying login and settings values across.
 */
package com.selnolor.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.selnolor.helper.Constants;
import com.selnolor.message.Settings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBAdapter extends SQLiteOpenHelper {

	private static final String TAG = "DBAdapter";
	public static final String DB_NAME =  "dbTritonsscHK47.sqlite";
	/**
	 * The constructor replaces this with the databases directory of the running package, so this
	 * literal is used only until the first instance exists.
	 */
	private static String DB_PATH = "/data/data/com.obverel.android/databases/";
	/**
	 * Created on the first getInstance call; later calls return it and ignore their context and
	 * dbPath arguments.
	 */
	private static DBAdapter mInstance = null;
	/**
	 * Remember-me flag parsed by copyOldValues and written back by restoreOldValues.
	 */
	boolean isRememberSelected = false;

	public static final String DB_NAME_TWO = "dbSelnoLorTasklists.sqlite";

	/**
	 * Static so the static open methods can build their paths; it is null until the constructor
	 * runs, and an open call before then returns null.
	 */
	private static Context myContext;
	/**
	 * db is the shared handle to the main file; dbOld is a second, separate handle to the same
	 * file, used by openOldDataBase.
	 */
	static SQLiteDatabase db, dbOld;

	/**
	 * Shared handle to the task list file, closed together with db by closeDataBase().
	 */
	static SQLiteDatabase dbtasklist;
	static SQLiteDatabase dbTaskListOld;

	/**
	 * Raising this number makes the helper call onUpgrade on an existing install, which wipes and
	 * recopies both files.
	 */
	private static final int DATABASE_VERSION = 32;

	SharedPreferences myPrefs;
	/**
	 * Login and settings values read by copyOldValues and held here until restoreOldValues writes
	 * them; null means there is nothing to restore.
	 */
	Settings settingsOld;
	String[] oldLoginData;

	/**
	 * Constructor Takes and keeps a reference of the passed context in order to
	 * access to the application assets and resources.
	 *
	 * @param context
	 */
	private DBAdapter(Context context, String dbPath) {
		// dbPath is handed to the helper as its database name, and the helper checks the stored
		// version against DATABASE_VERSION.
		super(context, dbPath, null, DATABASE_VERSION);
		myContext = context;
		DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";

	}

	public static DBAdapter getInstance(Context ctx, String dbPath) {

		if (mInstance == null) {
			mInstance = new DBAdapter(ctx, dbPath);
		}
		return mInstance;
	}

	/**
	 * The tables come from the asset files copied by createDataBase, not from SQL run here.
	 */
	public void onCreate(SQLiteDatabase db) {
		// do nothing for now
	}

	/**
	 * Creates an empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws Exception {

		Log.d("DBAdapter", "starting on create database");
		// True only when both files are present; if either one is missing, both are copied again.
		boolean dbExist = checkDataBase();

		if (dbExist) {

			// Opening and closing through the helper lets it compare the stored version with
			// DATABASE_VERSION and run onUpgrade when they differ.
			this.getReadableDatabase().close();

		} else {
			// database does't exist yet.
			this.getReadableDatabase().close();
			// restoreOldValues runs only if both copies succeed; it writes whatever oldLoginData
			// and settingsOld hold, and nothing when both are null.
			try {
				copyDataBase();

				// add old values to the new database
				restoreOldValues();

			} catch (IOException e) {

				// A catch (Exception) block does not catch an Error, so a failed asset copy passes
				// through such blocks; any other exception here is only printed.
				throw new Error("Error copying database");

			} catch (Exception e) {
				// ignore exception
				e.printStackTrace();
			}
		}

	}

	// restore the old values to the new database
	private void restoreOldValues() {
		try {

			// Uses the shared main handle; the closeDataBase() call at the end closes it along
			// with the task list handle.
			SQLiteDatabase db = openDataBase();
			// login data
			if (oldLoginData != null) {

				int fieldCount = 3;
				String[] fields = new String[fieldCount];

				fields[0] = "username";
				fields[1] = "password";
				fields[2] = "remember";

				// A null username or password is written as an empty string, and remember comes
				// from isRememberSelected, not from oldLoginData[2].
				DBHelper.updateLogin("login", fields,
						oldLoginData[0] == null ? "" : oldLoginData[0],
						oldLoginData[1] == null ? "" : oldLoginData[1],
						isRememberSelected, db);

			}

			// setting data
			if (settingsOld != null) {

				int fieldCount1 = 2;
				String[] fields1 = new String[fieldCount1];

				fields1[0] = "serverIP";
				fields1[1] = "customerCode";

				DBHelper.updateSettings("settings", fields1,
						settingsOld.getServerIP() == null ? "" : settingsOld
								.getServerIP(), settingsOld.getCustomerCode() == null ? ""
								: settingsOld.getCustomerCode(), db);
			}

			closeDataBase();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// save the old data to variables
	private void copyOldValues() {
		try {

			// This is always a fresh connection, because openOldDataBase first closes any earlier
			// one.
			SQLiteDatabase olddb = openOldDataBase();

			int fieldCount = 3;
			String[] fields = new String[fieldCount];
			fields[0] = "username";
			fields[1] = "password";
			fields[2] = "remember";

			oldLoginData = DBHelper.getLoginSettings("login", fields, null,
					olddb);

			// Index 2 is read only when the array is non-empty, and only an exact "Y" sets the
			// flag; for example "y" or "N" leave it false.
			if (oldLoginData != null && oldLoginData.length > 0) {

				String remember = oldLoginData[2];
				if (remember.equals("Y")) {
					isRememberSelected = true;
				} else {
					isRememberSelected = false;
				}

				Log.d("DBAdapter", "login data is , userName "
						+ oldLoginData[0]
						+ " , isRemember" + oldLoginData[2]);
			}

			int fieldCount1 = 2;
			String[] fields1 = new String[fieldCount1];

			fields1[0] = "serverIP";
			fields1[1] = "customerCode";

			settingsOld = DBHelper.getSettings("settings", fields1, null, olddb);

			if (settingsOld != null) {

				Log.d("DBAdapter", "setting data is , serverIP "
						+ settingsOld.getServerIP() + " , customerCode"
						+ settingsOld.getCustomerCode());

			}

			closeOldDatabase();

		} catch (Exception e) {
			// A failure partway leaves the fields holding whatever was read before it, so
			// restoreOldValues may then write only part of the data.
			e.printStackTrace();
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 *
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		boolean bExists = true;
		try {
			File file2 = new File(DB_PATH + "dbSelnoLorTasklists.sqlite");
            File file = new File(DB_PATH + "dbTritonsscHK47.sqlite");
            // Either file missing counts as absent; for example, a present main file with no task
            // list file returns false.
            if (!file.exists() || !file2.exists()) {
                bExists = false;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return bExists;
    }

    private boolean checkOldDataBaseExists() {
        boolean bExists = false;
        try {
            // Builds the path from the context's package name rather than from DB_PATH.
            String oldDatabase = "/data/data/"+myContext.getApplicationContext().getPackageName()+"/databases/dbTritonsscHK47.sqlite";
            File oldFile = new File(oldDatabase);
            if (oldFile.exists()) {
                bExists = true;
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        return bExists;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);
        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        // Copies the main asset and then the task list asset through a 1024-byte buffer; a
        // 2500-byte file is written as 1024, 1024 and 452 bytes.
        OutputStream myOutput = null;
        try {
        // Open the empty db as the output stream
        myOutput = new FileOutputStream(outFileName);
        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        } finally {
        // Close the streams
        if (myOutput != null) {
            // Both streams are closed in finally even when a write fails; an IOException from the
            // first copy means the second copy never starts.
            myOutput.close();
        }
        myInput.close();
        }

        // Open your local db as the input stream -TASK LIST DATABASE OPERATIONS
        InputStream myInputTask = myContext.getAssets().open(DB_NAME_TWO);
        // Path to the just created empty db
        String outFileNameTask = DB_PATH + DB_NAME_TWO;
        // FileOutputStream replaces any existing contents of the task list file.
        OutputStream myOutputTask = null;
        try {
        // Open the empty db as the output stream
        myOutputTask = new FileOutputStream(outFileNameTask);
        // transfer bytes from the inputfile to the outputfile
        byte[] bufferTask = new byte[1024];
        int lengthTask;
        while((lengthTask = myInputTask.read(bufferTask))>0)
        {
            myOutputTask.write(bufferTask, 0, lengthTask);
        }
        myOutputTask.flush();
        } finally {
        //Close the streams
        if (myOutputTask != null) {
            myOutputTask.close();
        }
        myInputTask.close();
        }


    }

    /**
     * Open the database, so we can query it
     *
     * @return the shared database, or null if it could not be opened
     */

    public synchronized static SQLiteDatabase openDataBase() {
        try {
            // Returns the cached handle while it is open, so all callers share one connection
            // until closeDataBase() runs.
            if (db != null && db.isOpen()) {
                return db;
            } else {
                String myPath = "/data/data/"
                        + myContext.getApplicationContext().getPackageName()
                        + "/databases/" + DB_NAME;
                int iopenReadWrite = SQLiteDatabase.OPEN_READWRITE;

                // Opens read-write without localized collator support, so no locale setup is done
                // on the copied asset file.
                int itempOpen = iopenReadWrite | SQLiteDatabase.NO_LOCALIZED_COLLATORS;

                db = SQLiteDatabase.openDatabase(myPath, null, itempOpen);
                return db;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null signals failure; for example, when myContext has not been set yet, the error is
        // caught and printed.
        return null;

    }

    public synchronized static SQLiteDatabase openOldDataBase() {
        try {

            // Closing first means the check below never finds an open handle, so each call returns
            // a new connection to the main file, independent of db.
            closeOldDatabase();

            if (dbOld != null && dbOld.isOpen()) {
                return dbOld;
            } else {
                String myPath = "/data/data/"
                        + myContext.getApplicationContext().getPackageName()
                        + "/databases/" + DB_NAME;
                int iopenReadWrite = SQLiteDatabase.OPEN_READWRITE;

                int itempOpen = iopenReadWrite | SQLiteDatabase.NO_LOCALIZED_COLLATORS;

                dbOld = SQLiteDatabase.openDatabase(myPath, null, itempOpen);
                return dbOld;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    // close old dataBase
    public static void closeOldDatabase() {
        try {
            if (dbOld != null && dbOld.isOpen()) {
                dbOld.close();
            }
            // Cleared even when the handle was already closed, so the next openOldDataBase starts
            // from null.
            dbOld = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static SQLiteDatabase openTasklistDataBase() {
        try {
            if (dbtasklist != null && dbtasklist.isOpen()) {
                return dbtasklist;
            } else {
                String myPath = "/data/data/"
                        + myContext.getApplicationContext().getPackageName()
                        + "/databases/dbSelnoLorTasklists.sqlite";
                int iopenReadWrite = SQLiteDatabase.OPEN_READWRITE;

                int itempOpen = iopenReadWrite | SQLiteDatabase.NO_LOCALIZED_COLLATORS;

                // Opened with the same read-write, no-collator flags as the main file.
                dbtasklist = SQLiteDatabase.openDatabase(myPath, null, itempOpen);
                return dbtasklist;
            }
        } catch (Exception e) {

            try {
                System.out.println("Data Base Open Exception:  ");
                System.out.println(e.getMessage());
                System.out.println(e.getStackTrace());
                System.out.println(e.getCause());
                e.printStackTrace();
            } catch (Exception e2) { }
        }
        // Null is returned after the diagnostics above are printed.
        return null;
    }



    @Override
	public synchronized void close() {
		// Closes only the helper's own connection; the static handles stay open until
		// closeDataBase().
		super.close();
	}

	@SuppressWarnings("static-access")
	public synchronized static void closeDataBase(SQLiteDatabase db) throws SQLException {
		// does nothing; the shared connections are closed by closeDataBase()
	}

    /**
     * Both fields are nulled after closing, so the next open call creates a new connection; dbOld
     * is left untouched.
     */
    public synchronized static void closeDataBase() throws SQLException {

        if (db != null && db.isOpen()) {
            db.close();
        }
        if (dbtasklist != null && dbtasklist.isOpen()) {
            dbtasklist.close();
        }
        db = null;
        dbtasklist = null;

    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // clear the synchronized data so that it is fetched again
        deletAllTablesData();
        // Data is cleared through the static connections first, and they are closed before their
        // files are deleted; the helper's db argument is not used.
        closeDataBase();
        if (newVersion > oldVersion) {

            // deleteDatabase removes each file along with its companion files, and the File checks
            // below delete anything still left under DB_PATH.
            myContext.deleteDatabase(DB_NAME);
            myContext.deleteDatabase(DB_NAME_TWO);
            try {
                File myfile = new File(DB_PATH + "dbTritonsscHK47.sqlite");
                if (myfile.exists()) {
                    myfile.delete();
                }

                File myfile2 = new File(DB_PATH + "dbSelnoLorTasklists.sqlite");
                if (myfile2.exists()) {

                    myfile2.delete();
                }

                // An IOException here fails the open, so the upgrade runs again next time.
                copyDataBase();

            } catch (IOException e) {
                e.printStackTrace();
                throw new RuntimeException("Error copying database", e);
            }

        }

    }

    public void dbUpgrade() {
        Log.d("DBAdapter", "in DB UPGRADE method");
        // Closing first makes openDataBase return a fresh connection to the current file.
        closeDataBase();
        SQLiteDatabase db = openDataBase();

        int fieldCount = 3;
        // A local flag, separate from the field of the same name.
        boolean isRememberSelected = false;
        String[] fields = new String[fieldCount];

        fields[0] = "username";
        fields[1] = "password";
        fields[2] = "remember";

        String[] loginData = DBHelper.getLoginSettings("login", fields, null,
                db);

        if (loginData != null) {
            String remember = loginData[2];

            // Only an exact "Y" counts; for example, a row whose remember value is "N" is written
            // back with false.
            if (remember.equals("Y")) {
                isRememberSelected = true;
            }
            Log.d("DBAdapter", "login data is , remember "
                    + loginData[2]);
        }

        int fieldCount1 = 2;
        String[] fields1 = new String[fieldCount1];
        fields1[0] = "serverIP";
        fields1[1] = "customerCode";

        Settings settingsOld = DBHelper.getSettings("settings", fields1, null,
                db);

        // The one-argument close leaves the handle open; the next line closes it for real before
        // the file is deleted.
        closeDataBase(db);

        closeDataBase();
        myContext.deleteDatabase(DB_NAME);
        Log.d("DBAdapter", "after deleting db47");
        new File(DB_PATH + "dbSelnoLorTasklists.sqlite").delete();
        Log.d("DBAdapter", "after deleting db tasksheet");
        try {

            // Recopies both assets; if that throws, the saved values are never written and only
            // the stack trace is printed.
            copyDataBase();
            SQLiteDatabase db1 = openDataBase();

            if (loginData != null) {

                int fieldCount2 = 3;
                String[] fields2 = new String[fieldCount2];

                fields2[0] = "username";
                fields2[1] = "password";
                fields2[2] = "remember";

                DBHelper.updateLogin("login", fields2,
                        loginData[0] == null ? "" : loginData[0],
                        loginData[1] == null ? "" : loginData[1],
                        isRememberSelected, db1);

            }

            // setting data
            if (settingsOld != null) {

                int fieldCount3 = 2;
                String[] fields3 = new String[fieldCount3];

                fields3[0] = "serverIP";
                fields3[1] = "customerCode";

                DBHelper
                        .updateSettings("settings", fields3,
                                settingsOld.getServerIP() == null ? ""
                                        : settingsOld.getServerIP(),
                                settingsOld.getCustomerCode() == null ? ""
                                        : settingsOld.getCustomerCode(), db1);
            }

            // The one-argument close leaves db1 open as the shared handle.
            closeDataBase(db1);

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void deletAllTablesData() {

        try {


            // In the main file, empties every table listed in Constants.AUTOSYNCCALLS and the
            // filter table, then resets resync and label state.
            SQLiteDatabase db1 = DBAdapter.openDataBase();
            for (int i = 0; i < Constants.AUTOSYNCCALLS.length; i++) {
                DBHelper.deleteAllRecords(Constants.AUTOSYNCCALLS[i], db1);
            }
            DBHelper.deleteTableData(db1,
                    DBHelper.TABLE_TASKSHEET_FILTER);
            DBHelper.resetResynch(db1);

            DBHelper.resetMobileLabels(db1);


            closeDataBase(db1);

            // The task list file's eight tables are emptied separately, through its own shared
            // connection.
            SQLiteDatabase ltaskdb = DBAdapter.openTasklistDataBase();


            DBHelper.deleteAllRecords("TaskSheet", ltaskdb); // tasksheet data deletion
            DBHelper.deleteAllRecords("Traces", ltaskdb);
            DBHelper.deleteAllRecords("TaskTypes", ltaskdb);
            DBHelper.deleteAllRecords("Linen", ltaskdb);
            DBHelper.deleteAllRecords("DepartedGuests", ltaskdb);
            DBHelper.deleteAllRecords("InHouseGuests", ltaskdb);
            DBHelper.deleteAllRecords("StaffMember", ltaskdb);
            DBHelper.deleteAllRecords("LocationMaster", ltaskdb);

            closeDataBase(ltaskdb);


        } catch (Exception e) {

            // Any failure is printed and swallowed, so onUpgrade still goes on to delete and
            // recopy the files.
            e.printStackTrace();
        }
    }

}
