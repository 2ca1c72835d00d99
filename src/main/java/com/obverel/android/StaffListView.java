/*
 * Shows the housekeeping staff list, filtered by status (all, logged in, logged out, on break,
 * idle). For supervisors it adds a tab strip that switches the rows between rooms, credits and
 * productivity views. fetchData builds the rows on a worker thread from the local database, then
 * registers a cleaning-progress server request. update() receives each server reply by type,
 * copies shift end times onto the rows and posts message 6 to viewHandler, which sorts the rows
 * and fills the adapter. Tapping a row either opens that attendant's task sheet list or, when
 * ChangeHKA is "YES", confirms and sends a task reassignment whose success is written to the
 * database and returned to the caller as the activity result.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.appdata.StaffListRowData;
import com.selnolor.data.ShiftEndTimePerAttendant;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AttendantCleaningProgress;
import com.selnolor.message.ChangeTaskAttendantRequest;
import com.selnolor.message.CleaningProgressRequest;
import com.selnolor.message.CleaningProgressResponse;
import com.selnolor.message.ShiftEndTimeResponse;
import com.selnolor.message.Task;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.message.TaskListResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Implements IDBScreen so the transport layer and Helper can call back into this screen: update
 * for server replies, showAlert for dialog button results, and ShowLogin or showNoNetworkAlert for
 * connection problems.
 */
public class StaffListView extends Activity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IDBScreen, AdapterView.OnItemLongClickListener {

    /**
     * Message codes used throughout the class: 0 redraws the header, 1 reloads rows from the
     * database, 2 and 3 show title/msg in a dialog, 4 shows the no-internet alert, 5 dismisses
     * progress and re-enables refresh, and 6 redraws the list from the current rows.
     */
    private Handler viewHandler = null;

    Button btnLoggedin, btnLoggedout, btnback, btnrefresh, btnOnbreak, btnIdle;
    TextView txtdatetime, tvtime;
    String title, msg;
    Progress_Dialog dialoge;
    ListView list;
    boolean clickedLong = false;
    /**
     * Both stay -1 when the intent does not supply them; attendantId is excluded from the list and
     * is sent as the old attendant in a reassignment.
     */
    int taskId = -1;
    int attendantId = -1;

    /**
     * Status filter codes; CURRENT_TAB holds one of them and fetchData passes it to
     * Helper.addStaffRow.
     */
    int STAFF_ALL = 0;
    int LOGGED_IN = 1;
    int LOGGED_OUT = 2;
    int ON_BREAK = 3;
    int IDLE = 4;
    /**
     * Intent extra; the value "YES" (any case) turns a row tap into a reassignment instead of
     * opening the task sheet list.
     */
    String ChangeHKA;
    /**
     * Row picked for reassignment in onItemClick; getChangeHKARequest, the ChangeTaskAttendant
     * success branch and backToTaskDetails all read it, so it must be set before changeHka runs.
     */
    StaffListRowData staffData;

    /**
     * Starts at 1, but prepareScreen sets it to STAFF_ALL before the first fetch.
     */
    int CURRENT_TAB = 1;

    /**
     * staffListData holds every row for the current filter; used holds the rows actually shown,
     * either the same array or a filtered copy without attendantId.
     */
    StaffListRowData[] staffListData;
    StaffListRowData[] used;
    /**
     * Last successful cleaning-progress reply, handed to the adapter on every redraw; it stays
     * null until the first success.
     */
    private CleaningProgressResponse cleaningProgressResponseFromServer = null;
    /**
     * Static flag that is true from a normal onCreate until onDestroy, readable by other screens.
     */
    public static boolean isFromStaffView;

    private LinearLayout ll_TopTabs;
    private TextView tv_rooms, tv_credits, tv_productivity;

    /**
     * Display modes for the adapter, separate from the status filter codes above; currentTab holds
     * one of them.
     */
    private final int ROOMS_TAB = 0;
    private final int CREDITS_TAB = 1;
    private final int PRODUCTIVITY_TAB = 2;
    private int currentTab = ROOMS_TAB;
    /**
     * Credits keyed by attendant id; it is loaded only when the credits tab is redrawn on an
     * existing adapter, so it stays null until then.
     */
    private HashMap<Integer, HashMap<String, Double>> attendantCreditMap;

    @Override
    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the system restores this activity from saved state, the layout is not built and the
        // user is sent to the login screen with the task cleared above it.
        if (savedInstanceState != null) {
            // Restored state: restart from the login screen
            Intent resultIntent = new Intent(this, LoginActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(resultIntent);
        } else {
            setContentView(R.layout.stafflist_view);
            prepareScreen();
            // Progress is shown before the fetch; it is closed later by handler message 5 or 6, or
            // by the failure branches in update.
            dialoge.onPreExecute("");
            fetchData();
            isFromStaffView = true;
        }
    }

    @Override
    protected void onDestroy() {
        isFromStaffView = false;
        super.onDestroy();
    }

    private void prepareScreen() {

        dialoge = new Progress_Dialog(this);
        dialoge.setCancelable(false);
        // Helper keeps a static context for its dialogs; it is pointed at this screen here and
        // again in onActivityResult.
        Helper.context = this;
        btnback = (Button) findViewById(R.id.btnback);
        btnrefresh = (Button) findViewById(R.id.btnrefresh);
        list = (ListView) findViewById(R.id.list);
        txtdatetime = (TextView) findViewById(R.id.txtdatetime);
        tvtime = (TextView) findViewById(R.id.tvtime);
        btnLoggedin = (Button) findViewById(R.id.btnloggedin);
        btnLoggedout = (Button) findViewById(R.id.btnloggedout);
        btnOnbreak = (Button) findViewById(R.id.btnonbreak);
        btnIdle = (Button) findViewById(R.id.btnidle);

        ll_TopTabs = (LinearLayout) findViewById(R.id.ll_top_tabs);
        //FOR SUPERVISOR
        if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
            ll_TopTabs.setVisibility(View.VISIBLE);
        }
        tv_rooms = (TextView) findViewById(R.id.tv_rooms);
        tv_credits = (TextView) findViewById(R.id.tv_credits);
        tv_productivity = (TextView) findViewById(R.id.tv_prouctivity);
        tv_rooms.setSelected(true);
        tv_credits.setSelected(false);
        tv_productivity.setSelected(false);

        btnback.setOnClickListener(this);
        btnrefresh.setOnClickListener(this);
        btnLoggedin.setOnClickListener(this);
        btnLoggedout.setOnClickListener(this);
        btnOnbreak.setOnClickListener(this);
        btnIdle.setOnClickListener(this);
        tv_rooms.setOnClickListener(this);
        tv_credits.setOnClickListener(this);
        tv_productivity.setOnClickListener(this);

        btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        btnLoggedin.setText(AppData.MobileLabels.get("BOTTOM_TITLE_USER_STATUS_LOGGEDIN"));
        btnLoggedout.setText(AppData.MobileLabels.get("BOTTOM_TITLE_USER_STATUS_LOGGEDOFF"));
        btnIdle.setText(AppData.MobileLabels.get("BOTTOM_TITLE_USER_STATUS_IDLE"));
        btnOnbreak.setText(AppData.MobileLabels.get("BOTTOM_TITLE_USER_STATUS_ONBREAK"));
        tv_credits.setText(AppData.MobileLabels.get("TITLE_CREDITS"));
        tv_rooms.setText(AppData.MobileLabels.get("HK_TXT_BLOCK_ROOMS"));
        tv_productivity.setText(AppData.MobileLabels.get("HK_TXT_BLOCK_PROGRESS"));

        // Assumes the starting intent has extras; both ids are parsed as integers, so a
        // non-numeric value throws NumberFormatException.
        Bundle extras = getIntent().getExtras();
        String attendId = extras.getString("AttendantId");
        String taskidStr = extras.getString("TaskId");
        ChangeHKA = extras.getString("ChangeHKA");
        if (attendId != null)
            attendantId = Integer.parseInt(attendId);
        if (taskidStr != null) {
            taskId = Integer.parseInt(taskidStr);
        }

        // For All tab
        CURRENT_TAB = STAFF_ALL;

        btnLoggedin.setSelected(false);
        btnLoggedout.setSelected(false);
        btnOnbreak.setSelected(false);
        btnIdle.setSelected(false);

        // Refresh tag 1 means the "All" filter is active and a tap asks the server for fresh
        // tasks; tag 0 means a status filter is active and a tap returns to "All" from the
        // database.
        btnrefresh.setTag(1);
        // Attendants get no status filter buttons, so for them the list stays on STAFF_ALL.
        if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT")) {
            btnLoggedin.setVisibility(View.GONE);
            btnLoggedout.setVisibility(View.GONE);
            btnOnbreak.setVisibility(View.GONE);
            btnIdle.setVisibility(View.GONE);
        }

        // Created on the main thread, so messages posted from worker threads or network callbacks
        // run their cases on the UI thread.
        viewHandler = new Handler() {

            @Override
            public void handleMessage(Message myMessage) {
                switch (myMessage.what) {
                    case 0:
                        updateDateValue();
                        break;

                    // Re-enables refresh, which onClick disabled while the server task list was
                    // loading.
                    case 1://For listView
                        fetchData();
                        btnrefresh.setClickable(true);
                        break;

                    case 2:
                        // The CASE2 tag makes showAlert return the chosen attendant to the caller
                        // when the dialog is closed.
                        if (msg != null) {
                            Helper.showDialog(title, msg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffListView.this, "CASE2");
                        }
                        dialoge.onPostExecute();
                        break;
                    case 3:
                        // The CASE3 tag only dismisses progress when the dialog is closed.
                        if (msg != null) {
                            Helper.showDialog(title, msg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffListView.this, "CASE3");
                        }
                        dialoge.onPostExecute();
                        break;
                    case 4:
                        Helper.showDialog("Information", AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT"), AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffListView.this, "CASE4");
                        break;
                    case 5:
                        // Used after every failed or skipped request so the screen never stays
                        // blocked behind the progress dialog.
                        dialoge.onPostExecute();
                        btnrefresh.setClickable(true);
                        break;
                    case 6:
                        // Redraws with the current display tab after shift end times were merged
                        // into used.
                        addlist(currentTab);
                        dialoge.onPostExecute();
                        break;
                    default:
                        break;
                }

            }
        };

        // Shows the title and last task list time as soon as the screen is built.
        updateDateValue();
    }

    /**
     * To fetch data from database based on filter criteria
     */
    private void fetchData() {
        // Runs on a worker thread so the database read does not block the UI. For example, rows
        // with ids 3, 7 and 9 and attendantId 7 leave used holding rows 3 and 9. The list itself
        // is only redrawn when the cleaning-progress reply posts message 6.
        Thread dbThread = new Thread(new Runnable() {
            public void run() {
                staffListData = Helper.addStaffRow(CURRENT_TAB);
                if (attendantId != -1) {
                    Vector<StaffListRowData> temp = new Vector<>();
                    for (int i = 0; i < staffListData.length; i++) {
                        if (staffListData[i].attendantId != attendantId)
                            temp.add(staffListData[i]);
                    }
                    // Copies the kept rows from the Vector into a plain array of exactly the right
                    // size.
                    used = new StaffListRowData[temp.size()];
                    temp.copyInto(used);
                } else
                    used = staffListData;

                // The reply comes back through update as "GetCleaningProgressScreenData"; on a
                // failed status only the progress dialog is dismissed.
                initiateCleaningProgressRequest();
            }
        });
        dbThread.start();
    }

    /**
     * The first call builds the adapter, divider and row listeners. Later calls reuse that adapter
     * and hand it the new rows, the cleaning reply, the display tab and the credit map. Both paths
     * sort used in place first, and the click handlers index into that same array by position.
     */
    public void addlist(int currentTab) {
        StaffListAdapter listadapter = (StaffListAdapter) list.getAdapter();
        if (listadapter == null) {
            sortStaffList();
            listadapter = new StaffListAdapter(getApplicationContext(), used, R.layout.stafflist_row, cleaningProgressResponseFromServer, currentTab, attendantCreditMap);
            list.setDivider(getResources().getDrawable(
                    R.drawable.taskdivider1_new));
            list.setOnItemClickListener(this);
            list.setOnItemLongClickListener(this);
            if (ChangeHKA != null) {
                ChangeHKA.equalsIgnoreCase("YES");
            }
            list.setAdapter(listadapter);
        } else {
            sortStaffList();
            // Credits are reloaded from the task list database only when the credits tab is drawn
            // on an existing adapter.
            if (currentTab == CREDITS_TAB) {
                SQLiteDatabase db = DBAdapter.openTasklistDataBase();
                attendantCreditMap = DBHelper.getCreditPerStaff(db);
                DBAdapter.closeDataBase(db);
            }
            listadapter.setStaffList(used, cleaningProgressResponseFromServer, currentTab, attendantCreditMap);
            listadapter.notifyDataSetChanged();
        }
    }

    /**
     * To update the title and time
     */
    private void updateDateValue() {
        // The header label comes from the server-supplied MobileLabels, and the time is the last
        // task list time kept in AppData.
        String time = AppData.MobileLabels.get("TITLE_STAFF_LIST");
        txtdatetime.setText(time);
        tvtime.setText(AppData.taskListTime);
    }

    /**
     * Returns the reassigned attendant's name and id, as strings, to the activity that started
     * this one, and clears AppData.fromStaff; staffData must already be set.
     */
    private void backToTaskDetails() {
        Intent resultIntent = new Intent();
        AppData.fromStaff = false;
        Bundle bundle = new Bundle();
        bundle.putString("AttendantName", staffData.attendantName);
        bundle.putString("AttendantId", String.valueOf(staffData.attendantId));
        resultIntent.putExtras(bundle);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Returns RESULT_OK with no extras, so the caller cannot tell a plain close from a
     * reassignment except by the missing attendant fields.
     */
    private void closeScreen() {
        Intent resultIntent = new Intent();
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public void onClick(View v) {
        if (v == btnback) {
            closeScreen();
        } else if (v == btnrefresh) {
            // Tag 0: clear every status button, return to STAFF_ALL, reload from the database
            // only, and restore the refresh icon and tag 1.
            if ((Integer) btnrefresh.getTag() == 0) {
                btnLoggedin.setSelected(false);
                btnLoggedout.setSelected(false);
                btnOnbreak.setSelected(false);
                btnIdle.setSelected(false);
                CURRENT_TAB = STAFF_ALL;
                dialoge.onPreExecute("");
                fetchData();
                btnrefresh.setText("");
                btnrefresh.setTag(1);
                btnrefresh.setBackgroundResource(R.drawable.hover_refresh_icon);
            } else {
                // Tag 1 and offline: message 3 shows the label text, or the built-in English text
                // when the label is missing.
                if (!Helper.IsInternetConnectted()) {
                    title = "Information";
                    msg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                    if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                        msg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                    }
                    viewHandler.sendEmptyMessage(3);
                } else {
                    // Refresh stays unclickable until message 1 or 5; the reply reaches update as
                    // "GetTaskList".
                    btnrefresh.setClickable(false);
                    dialoge.onPreExecute("");
                    Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1, this);
                }

            }

        } else if (v == btnLoggedin) {
            // Choosing a status turns the refresh button into a text "All" button (tag 0), selects
            // only this button, sets the filter and reloads. The three branches below repeat this
            // pattern for their own status.
            btnrefresh.setText(AppData.MobileLabels.get("DASHBOARD_ALL"));
            btnrefresh.setBackground(null);
            btnrefresh.setTag(0);
            btnLoggedin.setSelected(true);
            btnLoggedout.setSelected(false);
            btnOnbreak.setSelected(false);
            btnIdle.setSelected(false);
            CURRENT_TAB = LOGGED_IN;
            dialoge.onPreExecute("");
            fetchData();
        } else if (v == btnLoggedout) {
            btnrefresh.setText(AppData.MobileLabels.get("DASHBOARD_ALL"));
            btnrefresh.setBackground(null);
            btnrefresh.setTag(0);
            btnLoggedin.setSelected(false);
            btnLoggedout.setSelected(true);
            btnOnbreak.setSelected(false);
            btnIdle.setSelected(false);
            CURRENT_TAB = LOGGED_OUT;
            dialoge.onPreExecute("");
            fetchData();
        } else if (v == btnOnbreak) {
            btnrefresh.setText(AppData.MobileLabels.get("DASHBOARD_ALL"));
            btnrefresh.setBackground(null);
            btnrefresh.setTag(0);
            btnLoggedin.setSelected(false);
            btnLoggedout.setSelected(false);
            btnOnbreak.setSelected(true);
            btnIdle.setSelected(false);
            CURRENT_TAB = ON_BREAK;
            dialoge.onPreExecute("");
            fetchData();
        } else if (v == btnIdle) {
            btnrefresh.setText(AppData.MobileLabels.get("DASHBOARD_ALL"));
            btnrefresh.setBackground(null);
            btnrefresh.setTag(0);
            btnLoggedin.setSelected(false);
            btnLoggedout.setSelected(false);
            btnOnbreak.setSelected(false);
            btnIdle.setSelected(true);
            CURRENT_TAB = IDLE;
            dialoge.onPreExecute("");
            fetchData();
        } else if (v == tv_rooms) {
            // The top tabs only change the display mode and redraw the current rows; no new data
            // is fetched.
            setTextViewTabColor(tv_rooms);
        } else if (v == tv_credits) {
            setTextViewTabColor(tv_credits);
        } else if (v == tv_productivity) {
            setTextViewTabColor(tv_productivity);
        }
    }

    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        // Reassignment mode: remember the tapped row and ask for confirmation; a "yes" reaches
        // showAlert with the FINISH tag.
        if (ChangeHKA != null && ChangeHKA.equalsIgnoreCase("YES")) {
            staffData = used[pos];
            showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CHANGE_HKA"));
        } else {
            // Otherwise the attendant's task sheet list is opened with request code 0, and
            // onActivityResult reloads the rows when it returns OK.
            Intent intentTaskSheetList = new Intent(this, TaskSheetList.class);
            Bundle bundle = new Bundle();
            bundle.putString("AttendantId", String.valueOf(used[pos].attendantId));
            bundle.putString("AttendantName", String.valueOf(used[pos].attendantName));
            // The task sheet id goes through StringUtils so the extra is built from a non-null
            // string.
            bundle.putString("intent_task_id", StringUtils.getNonNullIntegerString(used[pos].taskSheetId));
            bundle.putString("ChangeHKA", ChangeHKA);
            intentTaskSheetList.putExtra("KEY_FROM_STAFF_LIST", true);
            intentTaskSheetList.putExtras(bundle);
            startActivityForResult(intentTaskSheetList, 0);
        }
    }

    /**
     * Receives every server reply for this screen. Error markers in the reply text are checked in
     * a fixed order before the type is looked at, so for example a SOAP fault that also contains
     * an XML header gets the fault message, not the generic XML one. Each error branch dismisses
     * progress, sets Helper's title and message, signals Helper.progressHandler and posts message
     * 5.
     */
    public void update(String type, String timeMsg, boolean isPostLogin) {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
        for (int i = 0; i < taskInfo.size(); i++) {
            if (taskInfo.get(i).topActivity.getPackageName().equals("com.obverel.android")) {
                taskInfo.get(i).topActivity.getClassName();
                break;
            }
        }
        // A timeout shows the label text, or the built-in English text when the label is missing.
        if (timeMsg.contains(" timed out"))//if connection timed out
        {
            if (dialoge != null)
                dialoge.onPostExecute();

            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
            viewHandler.sendEmptyMessage(5);


        } else if (timeMsg.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"))//if Token expired
        {
            if (dialoge != null) {
                dialoge.onPostExecute();
            }
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            viewHandler.sendEmptyMessage(5);

        } else if (timeMsg.contains("Runtime Error")) {
            if (dialoge != null) {
                dialoge.onPostExecute();
            }
            viewHandler.sendEmptyMessage(5);
            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);

        } else if (timeMsg.contains("<Fault xmlns")) {
            if (dialoge != null) {
                dialoge.onPostExecute();
            }
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            viewHandler.sendEmptyMessage(5);
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);

        } else if (timeMsg.contains("<?xml")) {
            if (dialoge != null) {
                dialoge.onPostExecute();
            }
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            viewHandler.sendEmptyMessage(5);

        }//if server returns any error messages
        else if (timeMsg.contains("Error=")) {
            if (dialoge != null)
                dialoge.onPostExecute();

            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            viewHandler.sendEmptyMessage(5);
        } else if ((timeMsg != null && !timeMsg.equalsIgnoreCase("")) || Helper.IsInternetConnectted()) {
            if (type.equalsIgnoreCase("GetTaskList")) {
                Gson gson = new Gson();
                TaskListResponse response = gson.fromJson(timeMsg, TaskListResponse.class);
                if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    Task[] task = response.getResponse();
                    // While Helper is already updating tasks, the reply is not saved and only the
                    // progress dialog is dismissed; otherwise the tasks are stored and message 1
                    // reloads the rows from the database.
                    if (Helper.isUpdatingTask) {
                        viewHandler.sendEmptyMessage(5);
                    } else {
                        Helper.saveTasktoDB(task, null, null);
                        viewHandler.sendEmptyMessage(1);
                    }
                } else {
                    // When the reply could not be parsed, the raw reply text is shown; otherwise
                    // the server's own result message is shown.
                    if (response == null) {
                        Helper.mesg = timeMsg;
                    } else {
                        Helper.mesg = response.getResult().getMessage();
                    }
                    Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    Helper.progressHandler.sendEmptyMessage(1);
                    viewHandler.sendEmptyMessage(5);
                }
            } else if (type.equalsIgnoreCase("ChangeTaskAttendant")) {
                Gson gson = new Gson();
                System.out.println("Start Task Response::" + timeMsg);
                TaskActionResponse response = gson.fromJson(timeMsg, TaskActionResponse.class);
                System.out.println("Response:" + response);
                // Success writes the new attendant onto taskId in the local database before
                // message 2, so the caller sees the change as soon as the CASE2 dialog returns it.
                if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    msg = AppData.MobileLabels.get("ALERT_MESSAGE_CHANGE_ATT_SUCCESS");
                    SQLiteDatabase db = DBAdapter.openTasklistDataBase();
                    DBHelper.updateAttendant(taskId, staffData.attendantId, staffData.attendantName, db);
                    DBAdapter.closeDataBase(db);
                    viewHandler.sendEmptyMessage(2);
                } else {
                    if (type.equalsIgnoreCase(" timed out")) {
                        Helper.connectionQueue.add(getChangeHKARequest(false));
                    } else {
                        // A failed reassignment shows the fail label through message 3, which only
                        // dismisses progress.
                        title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                        msg = AppData.MobileLabels.get("ALERT_MESSAGE_CHANGE_ATT_FAIL");
                        viewHandler.sendEmptyMessage(3);
                    }

                }
            } else if (type.equalsIgnoreCase("GetShiftEndTime")) {
                Gson gson = new Gson();
                ShiftEndTimeResponse response = gson.fromJson(timeMsg, ShiftEndTimeResponse.class);
                if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    ShiftEndTimePerAttendant[] shiftEndTimePerAttendant = response.getBreakTimeList();
                    // With no entries only the progress dialog is dismissed and the list is left
                    // as it was.
                    if (shiftEndTimePerAttendant == null || (shiftEndTimePerAttendant != null && shiftEndTimePerAttendant.length == 0))
                        dialoge.onPostExecute();
                    else {
                        int shiftEndTimeMinutes;
                        for (StaffListRowData staffListRowData : used) {
                            // For each row, the first entry with a matching user id supplies the
                            // minutes; zero counts as "no entry" and keeps the row's earlier
                            // value. For example, an entry of 960 minutes for row id 12 sets that
                            // row's end time from Helper.getExpectedShiftEndTime(960).
                            shiftEndTimeMinutes = 0;
                            for (ShiftEndTimePerAttendant shiftEndTime : shiftEndTimePerAttendant) {
                                if (shiftEndTime.getUserId() == staffListRowData.attendantId) {
                                    shiftEndTimeMinutes = shiftEndTime.getShiftEndTimeInMinutes();
                                    break;
                                }
                            }
                            if (shiftEndTimeMinutes != 0)
                                staffListRowData.expectedShiftEndTime = Helper.getExpectedShiftEndTime(shiftEndTimeMinutes);

                        }
                        viewHandler.sendEmptyMessage(6);
                    }

                } else {
                    dialoge.onPostExecute();
                }
            } else if (type.equalsIgnoreCase("GetCleaningProgressScreenData")) {
                Gson gson = new Gson();
                CleaningProgressResponse response = gson.fromJson(timeMsg, CleaningProgressResponse.class);
                if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // The whole reply is kept for the adapter. Each matching row gets the
                    // attendant's shift end time, or "" when it is blank, and message 6 is posted
                    // even when the collection is empty so the list is still drawn.
                    cleaningProgressResponseFromServer = response;
                    if (cleaningProgressResponseFromServer.getAttendantCollection() != null
                            && cleaningProgressResponseFromServer.getAttendantCollection().length > 0) {
                        for (AttendantCleaningProgress attendantCleaningProgress : cleaningProgressResponseFromServer.getAttendantCollection()) {
                            for (StaffListRowData staffListRowData : used) {
                                if (attendantCleaningProgress.getAttendantId() == staffListRowData.attendantId) {
                                    if (!TextUtils.isEmpty(attendantCleaningProgress.getShiftEndTime()))
                                        staffListRowData.expectedShiftEndTime = attendantCleaningProgress.getShiftEndTime();
                                    else staffListRowData.expectedShiftEndTime = "";
                                }

                            }
                        }
                    }
                    viewHandler.sendEmptyMessage(6);
                } else {
                    dialoge.onPostExecute();
                }
            }
        } else {
            // An empty reply while offline is reported as a network problem through message 2.
            if (dialoge != null) {
                dialoge.onPostExecute();
            }

            //Show Network Check Msg
            title = "Information";
            msg = "Network not available";
            viewHandler.sendEmptyMessage(2);
        }

    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long press offers task creation only when ad-hoc tasks are enabled and the user has
        // the create-task right; it returns true in every case, consuming the event.
        if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC)
                && MobileUserRightsConstants.MOBILE_CREATE_TASK.equalsIgnoreCase("YES")) {
            showCreateTaskAlert(position);
        }
        return true;
    }

    /**
     * Request code 33 lets onActivityResult refresh tasks when a task was created.
     */
    private void navigateToCreateTaskScreen(String taskSheetId) {
        Intent intent = new Intent(this, AddAdHicTaskActivity.class);
        intent.putExtra("intent_task_id", taskSheetId);
        startActivityForResult(intent, 33);
    }

    /**
     * Builds a one-item menu whose index 0 means "create task" for the long-pressed attendant. No
     * menu appears when the attendant has no non-dynamic task or when the item list is empty.
     */
    private void showCreateTaskAlert(final int position) {
        String finalTaskSheetId;
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this);
        List<String> items = new ArrayList<>();
        if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC) &&
                MobileUserRightsConstants.MOBILE_CREATE_TASK.equalsIgnoreCase("YES"))
            items.add(AppData.MobileLabels.get("CREATE_TASK"));

        if (used != null && used.length > 0 && used[position] != null) {
            String taskSheetId = "";
            // Uses only the first loaded task sheet and takes the sheet id of the attendant's
            // first non-dynamic task.
            for (TaskData taskData : AppData.taskSheets.get(0).getTasksForAttendantForStaffList(used[position].attendantId)) {
                if (!taskData.isDynamic()) {
                    taskSheetId = taskData.getTasksheetId();
                    break;
                }
            }
            finalTaskSheetId = taskSheetId;
        } else finalTaskSheetId = "";

        if (TextUtils.isEmpty(finalTaskSheetId))
            return;

        localBuilder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface paramDialogInterface, int position) {
                switch (position) {
                    case 0:
                        navigateToCreateTaskScreen(finalTaskSheetId);
                        break;
                }
            }
        });
        AlertDialog localAlertDialog = localBuilder.create();
        if (items.size() > 0)
            localAlertDialog.show();
    }

    /**
     * Serialises a ChangeTaskAttendant request (old attendant from the intent, new one from
     * staffData, task from taskId) to JSON and addresses it to the zone URL; its reply reaches
     * update under that type name.
     */
    private com.selnolor.transport.Request getChangeHKARequest(boolean isShowProgress) {
        ChangeTaskAttendantRequest changeHKARequest = new ChangeTaskAttendantRequest();
        changeHKARequest.setCustomerID(AppData.CustomerID);
        changeHKARequest.setToken(AppData.Token);
        changeHKARequest.setUserID(AppData.UserID);
        changeHKARequest.setTaskID(taskId);
        changeHKARequest.setOldAttendantID(attendantId);
        changeHKARequest.setNewAttendantID(staffData.attendantId);
        Gson gson = new Gson();
        String reqString = gson.toJson(changeHKARequest);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ChangeTaskAttendant";
        return new com.selnolor.transport.Request(url, "ChangeTaskAttendant", reqString, 0, this, AppData.Token, false);
    }

    /**
     * Asks for attendant-level cleaning progress without details, in the default language, and
     * registers it with Helper's shared scheduler, which delivers the reply to update.
     */
    private void initiateCleaningProgressRequest() {
        CleaningProgressRequest cleaningProgressRequest = new CleaningProgressRequest();
        cleaningProgressRequest.setCustomerID(AppData.CustomerID);
        cleaningProgressRequest.setUserId(AppData.UserID);
        cleaningProgressRequest.setLanguageId(AppData.DefaultLanguageID);
        cleaningProgressRequest.setSendDetails(false);
        cleaningProgressRequest.setDataFor("ATTENDANT");
        Gson gson = new Gson();
        String reqString = gson.toJson(cleaningProgressRequest);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCleaningProgressScreenData";
        com.selnolor.transport.Request cleaningProgressRequest1 = new com.selnolor.transport.Request(url, "GetCleaningProgressScreenData", reqString, 0, this, AppData.Token, false);
        Helper.getScheduler().register(cleaningProgressRequest1);
    }

    /**
     * Uses this screen's own connectivity check. When offline, the message goes through
     * Helper.progressHandler and no progress dialog is opened; when online, progress is shown and
     * the reassignment request is queued.
     */
    private void changeHka() {
        if (!this.IsInternetConnectted()) {
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
            } else
                Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
            Helper.progressHandler.sendEmptyMessage(1);
        } else {
            dialoge.onPreExecute("");
            Helper.getScheduler().register(getChangeHKARequest(true));
        }
    }

    /**
     * Returns true only when an active network exists and reports itself both connected and
     * available.
     */
    public boolean IsInternetConnectted() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            if (!info.isConnected()) {
                return false;
            } else if (!info.isAvailable()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The FINISH tag routes the confirmation result to showAlert, which starts the reassignment.
     */
    private void showAlertFinish(String Message) {
        Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), Message,
                Helper.getYes(), Helper.getNo(), StaffListView.this, "FINISH");

    }

    @Override
    public void ShowLogin() {
        // Both connection callbacks post message 4, which shows the no-internet alert.
        viewHandler.sendEmptyMessage(4);
    }

    @Override
    public void showNoNetworkAlert() {
        viewHandler.sendEmptyMessage(4);
    }

    @Override
    public Hashtable<String, String> getNewParameters(String ServiceName,
                                                      Hashtable<String, String> parts) {
        // This screen adds no extra parameters to service calls.
        return null;
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void showAlert(String title, String message, String buttonText,
                          String methodName) {
        // Dialog results are routed by the tag given when the dialog was shown. CASE2 also returns
        // the chosen attendant to the caller, and FINISH is checked only when the tag is not
        // CASE4.
        if (methodName.equalsIgnoreCase("CASE2")) {
            dialoge.onPostExecute();
            backToTaskDetails();
        }
        if (methodName.equalsIgnoreCase("CASE3")) {
            dialoge.onPostExecute();
        }
        if (methodName.equalsIgnoreCase("CASE4")) {
            dialoge.onPostExecute();
        } else if (methodName.equalsIgnoreCase("FINISH")) {
            changeHka();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Helper's static context is pointed back at this screen after the child activity returns.
        Helper.context = this;
        switch (requestCode) {
            // After a task sheet list returns OK, tasks are reloaded into memory on a worker
            // thread, unless Helper is already updating them, and message 1 rebuilds the rows.
            case 0:
                if (resultCode == Activity.RESULT_OK) {
                    dialoge.onPreExecute("");
                    Thread dbThread = new Thread(new Runnable() {
                        public void run() {
                            if (!Helper.isUpdatingTask)
                                Helper.addTasklistToMemory();
                            viewHandler.sendEmptyMessage(1);
                        }
                    });
                    dbThread.start();
                }
                break;
            case 33:
                // Only a result carrying TASK_CREATED equal to 1 triggers a server task list
                // refresh along with an immediate local refetch.
                if (resultCode == Activity.RESULT_OK && data != null && data.getIntExtra("TASK_CREATED", 0) == 1) {
                    dialoge.onPreExecute("");
                    Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1, this);
                    fetchData();
                }
                break;
        }
    }

    private void sortStaffList() {
        // Sorts used in place by attendant name with String.compareTo, which is case-sensitive, so
        // "Zoe" sorts before "anna".
        Arrays.sort(used, new Comparator<StaffListRowData>() {
            public int compare(StaffListRowData s1, StaffListRowData s2) {
                return s1.getAttendantName().compareTo(s2.getAttendantName());
            }
        });
    }

    /**
     * Marks the chosen tab white and selected and every other tab in the theme colour, sets
     * currentTab to match, then redraws the list in that mode.
     */
    private void setTextViewTabColor(TextView textView) {
        if (textView == tv_rooms) {
            currentTab = ROOMS_TAB;
            tv_rooms.setTextColor(getResources().getColor(R.color.white));
            tv_rooms.setSelected(true);
        } else {
            tv_rooms.setTextColor(ContextCompat.getColor(this,R.color.hk_theme_color));
            tv_rooms.setSelected(false);
        }

        if (textView == tv_credits) {
            currentTab = CREDITS_TAB;
            tv_credits.setTextColor(getResources().getColor(R.color.white));
            tv_credits.setSelected(true);
        } else {
            tv_credits.setTextColor(ContextCompat.getColor(this,R.color.hk_theme_color));
            tv_credits.setSelected(false);
        }
        if (textView == tv_productivity) {
            currentTab = PRODUCTIVITY_TAB;
            tv_productivity.setTextColor(getResources().getColor(R.color.white));
            tv_productivity.setSelected(true);
        } else {
            tv_productivity.setTextColor(ContextCompat.getColor(this,R.color.hk_theme_color));
            tv_productivity.setSelected(false);
        }
        addlist(currentTab);
    }
}
