/*
 * Screen for adding one ad hoc task to an existing task sheet: the user picks a location and a
 * task type, then submits a create-task request. On start it loads the sheet's name, credits, room
 * count and staff from the local task list database and sends a request for in-house guests, whose
 * results are written to the database. Requests go to Helper's scheduler with this activity as the
 * callback; replies arrive in update and pass to updateServerData, which screens the raw text for
 * error markers before parsing JSON by request name. Outcomes reach the UI through viewHandler,
 * and the dialog's tag comes back through showAlert, which may close the screen with a result.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.data.TaskTypeLocation;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.CreateTaskListResponse;
import com.selnolor.message.CreateTaskRequest;
import com.selnolor.message.InHouseGuestsRequest;
import com.selnolor.message.InHouseGuestsResponse;
import com.selnolor.message.LocationCreateTaskModel;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Location and task type are chosen in SingleSelectionActivity and come back through
 * onActivityResult; submit is refused until both are chosen.
 */
public class AddAdHicTaskActivity extends Activity implements IDBScreen, View.OnClickListener {

    private static final String TAG = "AddhOCtASK";

    private RelativeLayout rlLocation, rlTaskType;
    private Button btnBack, btnSubmit, btn_reset;

    private TextView tvTaskSheetNameHeading, tvTaskSheetNameVal, tvRoomCountHeading, tvRoomCountVal, tvCreditsHeading, tvCreditsVal;
    private TextView tvStaffName, tvLocation, tvTaskType;
    private String taskSheetId = "";

    /**
     * Name handed back by the location picker; when not empty, setLocation shows it instead of the
     * name looked up in the database.
     */
    private String locationName = "";
    /**
     * -1 means no location chosen; onClick checks it before submitting and before passing the
     * current choice to the picker.
     */
    private int LocationId = -1;
    /**
     * -1 means no task type chosen, with the same checks as LocationId.
     */
    private int TaskTypeId = -1;

    /**
     * Request codes that let onActivityResult tell a location pick from a task type pick.
     */
    private final int REQ_LOC = 1, REQ_TT = 2;
    /**
     * Progress indicator opened by onPreExecute before each request and closed by onPostExecute on
     * every reply branch.
     */
    private Progress_Dialog dialog;

    /**
     * Written by updateServerData before posting message 1 or 2, then read by viewHandler when it
     * shows the dialog.
     */
    private String title = "", message = "";
    private Handler viewHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addhoc_task);
        dialog = new Progress_Dialog(this);
        createViewHandler();
        // Stores this activity in a static field on Helper, shared with other Helper code.
        Helper.context = this;

        tvTaskSheetNameHeading = (TextView) findViewById(R.id.tvTaskSheetNameHeading);
        tvTaskSheetNameVal = (TextView) findViewById(R.id.tvTaskSheetNameVal);

        tvRoomCountHeading = (TextView) findViewById(R.id.tvRoomCountHeading);
        tvRoomCountVal = (TextView) findViewById(R.id.tvRoomCountVal);


        tvCreditsHeading = (TextView) findViewById(R.id.tvCreditsHeading);
        tvCreditsVal = (TextView) findViewById(R.id.tvCreditsVal);

        tvStaffName = (TextView) findViewById(R.id.tvStaffName);

        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvTaskType = (TextView) findViewById(R.id.tvTaskType);

        btnBack = (Button) findViewById(R.id.addtask_btn_back);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btn_reset = (Button) findViewById(R.id.addtask_btn_reset);

        rlLocation = (RelativeLayout) findViewById(R.id.rlLocation);
        rlTaskType = (RelativeLayout) findViewById(R.id.rlTaskType);

        rlLocation.setOnClickListener(this);
        rlTaskType.setOnClickListener(this);

        btnBack.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btn_reset.setOnClickListener(this);

        TextView tvHeader = (TextView) findViewById(R.id.addtask_tv_header);
        tvHeader.setText(AppData.MobileLabels.get("CREATE_TASK"));
        btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        tvTaskSheetNameHeading.setText(AppData.MobileLabels.get("TASKSHEET_NAME"));
        tvCreditsHeading.setText(AppData.MobileLabels.get("TITLE_CREDITS"));
        tvRoomCountHeading.setText(AppData.MobileLabels.get("ROOM_COUNT"));

        tvTaskType.setText(AppData.MobileLabels.get("TASK_TYPE"));
        // Grey marks the placeholder label; setTaskType and setLocation switch to the theme color
        // once a value is chosen.
        tvTaskType.setTextColor(getResources().getColor(R.color.grey_dark_text));

        tvLocation.setText(AppData.MobileLabels.get("LOCATION"));
        tvLocation.setTextColor(getResources().getColor(R.color.grey_dark_text));

        btnSubmit.setText(AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));

        // Id of the task sheet the task is added to; createTask later parses it as an int.
        if (getIntent() != null && getIntent().hasExtra("intent_task_id")) {
            taskSheetId = getIntent().getStringExtra("intent_task_id");
        }


        // A caller may preselect a location as an int extra, unlike the picker, which returns the
        // id as a string.
        if (getIntent() != null && getIntent().hasExtra("intent_task_loc_id")) {
            LocationId = getIntent().getIntExtra("intent_task_loc_id", -1);
            setLocation();
        }

        if (getIntent() != null && getIntent().hasExtra("intent_task_type_id")) {
            TaskTypeId = getIntent().getIntExtra("intent_task_type_id", -1);
            setTaskType();
        }

        // Details are loaded only when a sheet id was given. With an empty id, createTask's
        // parseInt throws before the progress dialog opens, the catch prints the trace and nothing
        // is sent.
        if (!TextUtils.isEmpty(taskSheetId)) {
            setUIValues();
        }
        // Sent on every creation, independent of whether a task sheet id was supplied.
        sendGetInHouseGuestsRequest();
    }

    private void setUIValues() {
        // One database handle serves all four lookups and is closed at the end; any exception is
        // only printed and the labels keep their layout values.
        try {
            SQLiteDatabase db = DBAdapter.openTasklistDataBase();
            String name = DBHelper.getTaskSheetNameByTaskSheetId(db, taskSheetId);
            tvTaskSheetNameVal.setText(name);

            String credits = DBHelper.getCreditsByTaskSheetId(db, taskSheetId);
            tvCreditsVal.setText(credits);

            String roomCount = DBHelper.getLocationCountByTaskSheetId(db, taskSheetId);
            tvRoomCountVal.setText(roomCount);

            String staffName = DBHelper.getAttendantByTaskSheetId(db, taskSheetId);
            tvStaffName.setText(staffName);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createTask() {
        try {

            CreateTaskRequest req = new CreateTaskRequest();
            // Throws NumberFormatException for an empty or non-numeric sheet id, which the catch
            // below absorbs.
            req.setTaskSheetId(Integer.parseInt(taskSheetId));
            req.setLanguageId(AppData.DefaultLanguageID);

            List<TaskTypeLocation> taskTypeLocations = new ArrayList<>();

            // The request carries exactly one location and task type pair, the current selection.
            TaskTypeLocation ttl = new TaskTypeLocation();
            ttl.setLocationId(LocationId);
            ttl.setTaskTypeId(TaskTypeId);
            taskTypeLocations.add(ttl);

            req.setToken(AppData.Token);
            req.setCustomerID(AppData.CustomerID);
            req.setTaskTypeLocations(taskTypeLocations);
            // Opened before the request is registered so it covers the wait; updateServerData
            // closes it in the CreateTask branch or an error branch.
            dialog.onPreExecute("");
            Gson gson = new Gson();
            String requestString = gson.toJson(req);
            String requestUrl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CreateTask";
            // The name CreateTask is the key updateServerData matches to parse the reply as a
            // CreateTaskListResponse.
            Request request = new Request(requestUrl, "CreateTask", requestString, 0, this,
                    AppData.Token, false);
            Helper.getScheduler().register(request);
            Log.d(TAG, "Sending aDDhOC request");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the previous selection and labels untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQ_LOC) {
            if (data != null && data.hasExtra("intent_task_loc_id")) {
                // The picker returns the id as a string extra, so it is parsed here; a non-numeric
                // value would throw out of this method.
                LocationId = Integer.parseInt(data.getStringExtra("intent_task_loc_id"));
                // The name is optional; without it setLocation falls back to the database lookup.
                if (data.hasExtra("intent_task_loc_name"))
                    locationName = data.getStringExtra("intent_task_loc_name");
                setLocation();
            }
        } else if (requestCode == REQ_TT) {
            if (data != null && data.hasExtra("intent_task_type_id")) {
                TaskTypeId = Integer.parseInt(data.getStringExtra("intent_task_type_id"));
                setTaskType();
            }
        }
    }

    private void setLocation() {
        // Location names come from the main database, whereas task type names come from the task
        // list database.
        SQLiteDatabase db = DBAdapter.openDataBase();
        String locationName = DBHelper.getLocationById(db, LocationId);
        if (!TextUtils.isEmpty(this.locationName)) {
            locationName = this.locationName;
        }
        // Guards against a null name from the lookup when no picker name overrides it.
        tvLocation.setText(StringUtils.getNonNullString(locationName));
        tvLocation.setTextColor(getResources().getColor(R.color.hk_theme_color));
        db.close();
    }

    private void setTaskType() {
        SQLiteDatabase db = DBAdapter.openTasklistDataBase();
        // The name is shown as returned by the lookup, with no null guard as in setLocation.
        String taskName = DBHelper.getTaskTypeById(db, TaskTypeId);
        tvTaskType.setText(taskName);
        tvTaskType.setTextColor(getResources().getColor(R.color.hk_theme_color));
        db.close();
    }

    @Override
    public void update(String requestName, String parameter, boolean isReplace) {
        try {
            // Any exception while handling a reply is passed to Helper.LogException rather than
            // thrown back to the scheduler.
            updateServerData(requestName, parameter);
        } catch (Exception ex) {
            Helper.LogException(this, ex);
        }
    }

    @Override
    public Hashtable<String, String> getNewParameters(String requestName,
            Hashtable<String, String> prevReq) {
        // Supplies no replacement parameters for any request.
        return null;
    }

    @Override
    public boolean IsInternetConnectted() {
        // Returns true only when an active network exists and is both connected and available;
        // with no active network it returns false at once.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return false;
        }

        if (!activeNetwork.isConnected())
            return false;

        if (!activeNetwork.isAvailable())
            return false;

        return true;
    }

    @Override
    public void showNoNetworkAlert() {
        // Both this and ShowLogin post message 3, so each shows the no-network dialog.
        viewHandler.sendEmptyMessage(3);
    }

    @Override
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(3);
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public void reset() {
    }

    @Override
    public void showAlert(String title, String message, String value, String requestType) {
        // CASE1 and CASE2, the tags viewHandler gives for messages 1 and 2, close the progress
        // dialog and finish with a result; CASE3 only closes it and stays on this screen; other
        // tags do nothing.
        if (requestType.equalsIgnoreCase("CASE1")) {
            dialog.onPostExecute();
            navigateBackToTaskListScreen();

        } else if (requestType.equalsIgnoreCase("CASE2")) {
            dialog.onPostExecute();
            navigateBackToTaskListScreen();
        } else if (requestType.equalsIgnoreCase("CASE3")) {
            dialog.onPostExecute();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack) {
            finish();
        } else if (v == rlLocation) {
            Intent locationIntent = new Intent(this, SingleSelectionActivity.class);
            locationIntent.putExtra("key_from", "caller_loc");
            // Passes the current choice so the picker can show it; omitted while nothing is
            // chosen.
            if (LocationId != -1) {
                locationIntent.putExtra("key_selected_id", LocationId);
            }
            startActivityForResult(locationIntent, REQ_LOC);
        } else if (v == rlTaskType) {
            Intent taskTypeIntent = new Intent(this, SingleSelectionActivity.class);
            taskTypeIntent.putExtra("key_from", "caller_task_type");
            if (TaskTypeId != -1) {
                taskTypeIntent.putExtra("key_selected_id", TaskTypeId);
            }
            startActivityForResult(taskTypeIntent, REQ_TT);
        } else if (v == btnSubmit) {
            // Location is checked first, so with neither chosen only the location prompt appears.
            if (LocationId == -1) {
                String mesg = AppData.MobileLabels.get("PLEASE_SELECT_LOCATION");
                Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show();
            } else if (TaskTypeId == -1) {
                String mesg = AppData.MobileLabels.get("PLEASE_SELECT_TASKTYPE");
                Toast.makeText(this, mesg, Toast.LENGTH_SHORT).show();
            } else {
                createTask();
            }
        } else if (v == btn_reset) {
            // Restores the placeholder labels and grey color so the screen looks as it did before
            // any pick.
            LocationId = -1;
            TaskTypeId = -1;
            tvTaskType.setText(AppData.MobileLabels.get("TASK_TYPE"));

            tvLocation.setText(AppData.MobileLabels.get("LOCATION"));
            tvLocation.setTextColor(getResources().getColor(R.color.grey_dark_text));
            tvTaskType.setTextColor(getResources().getColor(R.color.grey_dark_text));
        }
    }

    private void updateServerData(String requestName, String parameter) {

        ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks
                (am.getRunningAppProcesses().size());
        for (ActivityManager.RunningTaskInfo task : taskInfo) {
            if (task.topActivity.getPackageName().equals("com.obverel.android")) {
                task.topActivity.getClassName();
                break;
            }
        }

        // Error markers are checked on the raw reply before any JSON parsing, and the first match
        // wins. Each match closes the progress dialog, sets Helper.title and Helper.mesg, posts to
        // Helper.progressHandler and returns.
        if (parameter.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            // Falls back to fixed English text when the label table has no entry.
            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (parameter.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            return;

        } else if (parameter.contains("Runtime Error")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);

            return;
        } else if (parameter.contains("<Fault xmlns")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (parameter.contains("<?xml") && !requestName.equalsIgnoreCase("MobileGatewayCall")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (parameter.contains("Error=") && !parameter.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }
        // An empty reply is acted on only when the network is down; with the network up it falls
        // through and nothing else runs.
        if (parameter == null || parameter.equalsIgnoreCase("")) {
            if (!Helper.IsInternetConnectted()) {
                if (dialog != null)
                    dialog.onPostExecute();
                // Message 3 shows the no-network dialog tagged CASE3, which stays on this
                // screen.
                title = "Information";
                message = "Network not available";
                viewHandler.sendEmptyMessage(3);
                return;
            }

        } else if (requestName.equalsIgnoreCase("GetInhouseGuests")) {
            // On SUCCESS with a guest array, the guests are written through
            // Helper.updateInHouseGuestsToDB; each path through this branch closes the progress
            // dialog.
            Gson gson = new Gson();
            InHouseGuestsResponse response = gson.fromJson(
                    parameter, InHouseGuestsResponse.class);
            if (response != null && response.getResult() != null
                    && response.getResult().getStatus()
                    .equalsIgnoreCase("SUCCESS")) {
                InHouseGuestData inhouseGuests[] = response
                        .getInHouseGuests();
                if (inhouseGuests == null) {
                    dialog.onPostExecute();
                    return;
                }
                Helper.updateInHouseGuestsToDB(inhouseGuests);
                dialog.onPostExecute();
            } else {
                dialog.onPostExecute();
            }
        } else if (requestName.equalsIgnoreCase("CreateTask")) {
            Gson gson = new Gson();
            CreateTaskListResponse response = gson.fromJson(parameter,
                    CreateTaskListResponse.class);

            // Any status other than SUCCESS, or a missing response or result, is treated as
            // failure.
            if (response == null || response.getResult() == null || !response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                if (dialog != null)
                    dialog.onPostExecute();

                // Only status Failed with a known error code gets localized text; every other
                // failure gets the generic message.
                if (response == null || response.getResult() == null || !response.getResult().getStatus().equalsIgnoreCase("Failed")) {
                    Helper.mesg = "An error occurred while communicating with server, please try again.";
                } else {
                    if (TextUtils.isEmpty(response.getErrorCode())) {
                        Helper.mesg = "An error occurred while communicating with server, please try again.";
                    } else if (StringUtils.getNonNullString(response.getErrorCode()).equalsIgnoreCase("DUPLICATE_ROOM_IN_SAME_TASKSHEET")) {
                        Helper.mesg = AppData.MobileLabels.get("ERR_DUPLICATE_ROOM_IN_SAME_TASKSHEET");
                    } else if (StringUtils.getNonNullString(response.getErrorCode()).equalsIgnoreCase("TASKSHEETS_DUPLICATE_LOCATION_EXISTS")) {

                        // For a duplicate location, the first listed location's sheet name is
                        // appended: with label text L and sheet name Sheet A the message is L
                        // followed by a space and Sheet A.
                        if (response.getLocations() != null && response.getLocations().size() > 0 && response.getLocations().get(0) != null) {
                            Helper.mesg = AppData.MobileLabels.get("ERR_TASKSHEETS_DUPLICATE_LOCATION_EXISTS")
                                    + " " + StringUtils.getNonNullString(((LocationCreateTaskModel) response.getLocations().get(0)).getTaskSheetName());
                        } else {
                            Helper.mesg = AppData.MobileLabels.get("ERR_TASKSHEETS_DUPLICATE_LOCATION_EXISTS");
                        }

                    } else {
                        Helper.mesg = "An error occurred while communicating with server, please try again.";
                    }
                }

                Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                Helper.progressHandler.sendEmptyMessage(1);
            } else {
                // Success goes through viewHandler message 2, whose CASE2 dialog leads showAlert
                // to return to the task list.
                title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                message = AppData.MobileLabels.get("TASK_CREATED_SUCCESSFULLY");
                viewHandler.sendEmptyMessage(2);
            }
        }

    }

    private void createViewHandler() {
        // Created in onCreate, so the handler runs on the main thread and can touch views.
        viewHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // Messages 1 and 2 show a dialog only when message is set, but close the
                        // progress dialog either way.
                        if (message != null) {
                            Helper.showDialog(title, message,
                                    AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                    AddAdHicTaskActivity.this, "CASE1");
                        }
                        dialog.onPostExecute();
                        break;
                    case 2:
                        if (message != null) {
                            Helper.showDialog(title, message,
                                    AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                    AddAdHicTaskActivity.this, "CASE2");
                        }
                        dialog.onPostExecute();
                        break;
                    case 3:
                        // Message 3 ignores the title and message fields and uses the label table,
                        // with fixed English text when the label is missing.
                        String mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                        if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                            mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        }
                        Helper.showDialog("Information", mesg,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                AddAdHicTaskActivity.this, "CASE3");

                        break;
                }
            }
        };

    }

    private void navigateBackToTaskListScreen() {
        Intent i = new Intent();
        // Tells the caller through RESULT_OK and the TASK_CREATED extra set to 1 that a task was
        // created.
        i.putExtra("TASK_CREATED", 1);
        setResult(RESULT_OK, i);
        finish();
    }

    private void sendGetInHouseGuestsRequest() {
        try {
            // Opened here and closed by updateServerData in the GetInhouseGuests branch or in an
            // error branch.
            dialog.onPreExecute("");
            InHouseGuestsRequest req = new InHouseGuestsRequest();
            req.setToken(AppData.Token);
            req.setCustomerID(AppData.CustomerID);
            Gson gson = new Gson();
            String requestString = gson.toJson(req);

            String requestUrl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInhouseGuests";

            // The name GetInhouseGuests is the key updateServerData matches to parse the reply as
            // an InHouseGuestsResponse.
            Request request = new Request(requestUrl, "GetInhouseGuests", requestString, 300, this,
                    AppData.Token, false);
            request.setIsReplace(true);
            Helper.getScheduler().register(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
