/*
 * Lets the user pick a new task type for one task, which is read from the "TaskSheetData" intent
 * extra. Task types are loaded from the local task-list database and wrapped as ReasonModel rows,
 * with the task's current type marked as selected. Tapping a row opens a confirmation dialog. Its
 * answer comes back through showAlert, which for "ITEMCONFIRM" sends a ChangeTaskType_Organizer
 * JSON request through Helper's scheduler. Replies arrive in update and are routed by request
 * name. Alerts are posted either through viewHandler codes 1–3, which read the title and message
 * fields, or through Helper.progressHandler with Helper.title and Helper.mesg.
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
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.ReasonModel;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.ChangeTaskTypeRequest;
import com.selnolor.message.ChangeTaskTypeResponse;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TaskType;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ChangeTaskTypeActivity extends Activity implements IDBScreen,
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Progress spinner: initiateChangeTaskTypeRequest opens it, and every error branch and handler
	 * case closes it with onPostExecute.
	 */
	private Progress_Dialog dialog;
	/**
	 * Created in createViewHandler before any request is sent, because the reply paths post to it.
	 * Codes 1 and 2 show an alert built from title and message, and code 3 shows the no-network
	 * alert.
	 */
	private Handler viewHandler = null;

	/**
	 * title and message are shared with viewHandler, so they must be assigned before code 1 or 2
	 * is posted.
	 */
	private String title;
	private String message;

	private TaskData taskData;
	private ListView listView;
	/**
	 * One row per task type. The row whose isSelected is true holds the type id that a
	 * confirmation sends.
	 */
	private List<ReasonModel> taskTypeReasonModelList;
	private TextView tvAttanedantName, tvLocation, tvRoomType, tvHKStatus, tvTaskType, tvHeader;
	private ImageView ivFOStatus, ivHKStatus;
	private TaskType selectedTaskType;
	private Button btnBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			/* This condition will be true only when activity is destroyed by android and restored later */
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			// Returning here leaves the views, dialog and handler unset.
			return;
		}
		prepareScreen();
	}

	private void prepareScreen() {
		setContentView(R.layout.changetasktype);
		dialog = new Progress_Dialog(this);
		tvAttanedantName = (TextView) findViewById(R.id.changetasktype_tv_attendantName);
		tvLocation = (TextView) findViewById(R.id.changetasktype_tv_location);
		tvRoomType = (TextView) findViewById(R.id.changetasktype_tv_roomType);
		tvHKStatus = (TextView) findViewById(R.id.changetasktype_tv_hk_status);
		ivFOStatus = (ImageView) findViewById(R.id.changetasktype_iv_fostatus);
		ivHKStatus = (ImageView) findViewById(R.id.changetasktype_iv_hkstatus);
		tvTaskType = (TextView) findViewById(R.id.changetasktype_tv_currentTaskType);
		tvHeader = (TextView) findViewById(R.id.changetasktype_tv_header);

		btnBack = (Button) findViewById(R.id.changetasktype_btn_back);
		btnBack.setOnClickListener(this);

		listView = (ListView) findViewById(R.id.changetasktype_lv);
		listView.setOnItemClickListener(this);
		
		this.tvHeader.setText(AppData.MobileLabels.get("CHANGE_TASK_TYPE"));
		this.btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		createViewHandler();
		Helper.context = this;
		if (taskData != null)
			taskData = null;
		// If the extra is missing, taskData stays null: the list is left empty and setTaskInfoUI
		// and setUIForSupervisor return at once.
		taskData = (TaskData) (getIntent()
				.getSerializableExtra("TaskSheetData"));

		SQLiteDatabase db = null;
		// The database is opened only to read the task types and is closed straight after.
		db = DBAdapter.openTasklistDataBase();
		// Get the list of task type from DB
		List<TaskType> taskTypeList = DBHelper.getTaskTypes(db);
		DBAdapter.closeDataBase(db);
		
		taskTypeReasonModelList = new ArrayList<ReasonModel>();
		
		// Example: types with ids 3, 5 and 7 and a task whose type id is 5 give three rows, and
		// only row "5" is selected. Ids are stored as strings, and onItemClick and
		// initiateChangeTaskTypeRequest parse them back with Integer.parseInt.
		if(taskData != null && taskTypeList != null) {
    		ReasonModel reasonModel;
    		for(TaskType taskType : taskTypeList) {
    			reasonModel = new ReasonModel();
    			reasonModel.setIsSelected(false);
    			reasonModel.setReasonId("" + taskType.getTaskTypeId());
    			reasonModel.setReasonName(taskType.getTaskTypeShortDescENG());
    			// TaskType's id is an Integer and is unboxed here to compare it with the task's
    			// int id.
    			if(taskData.getTaskTypeId() == taskType.getTaskTypeId().intValue())
    				reasonModel.setIsSelected(true);
    			taskTypeReasonModelList.add(reasonModel);
    		}
    	}
		setTaskInfoUI();
		if (AppUserDetails.DesignationType
				.equalsIgnoreCase("HK_SUPERVISOR")) {
			setUIForSupervisor();
		}
		populateTaskTypeList(taskTypeReasonModelList);
	}

	private void setTaskInfoUI() {
		if (taskData == null)
			return;
		tvLocation
				.setText(taskData.getLocationName() != null ? taskData
						.getLocationName() : "");
		// A null or "UNKNOWN" housekeeping status code shows empty text. Any other code sets the
		// text plus background and text colours from Helper.getColorCodeForRoomStatus.
		if (taskData.getHKStatusCode() != null
				&& !taskData.getHKStatusCode().equalsIgnoreCase("UNKNOWN")) {
			tvHKStatus.setText(taskData.getHKStatusShortDesc());
			tvHKStatus.setBackgroundColor(Helper.getColorCodeForRoomStatus(
					taskData.getHKStatusCode(), true));
			tvHKStatus.setTextColor(Helper.getColorCodeForRoomStatus(
					taskData.getHKStatusCode(), false));
		} else {
			tvHKStatus.setText("");
		}
		tvRoomType
				.setText(taskData.getRoomType() != null ? taskData.getRoomType()
						: "");
		// The front-office icon is set only when a reservation status code exists. A public area
		// takes precedence over the status and also hides the housekeeping status text. Example:
		// "DUEOUT" gives the checkout icon, and a code not listed gives the unavailable icon.
		if (taskData.getResStatusCode() != null) {

			if (taskData.isIsPublicArea()) {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.public_area));
				tvHKStatus.setVisibility(View.GONE);
			} else if (taskData.getResStatusCode().equalsIgnoreCase("STAYOVER")
					|| taskData.getResStatusCode().equalsIgnoreCase("ARRIVED") ||
					taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVED")) {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.gueststayovericon));
			} else if (taskData.getResStatusCode().equalsIgnoreCase("DUEOUT")) {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.guestcheckouticon));
			} else if (taskData.getResStatusCode().equalsIgnoreCase("ARRIVAL") ||
					taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.guestcheckinicon));
			} else if (taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestdueoutarrival));
			}else {
				ivFOStatus.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.guestunavailableinroom));
			}
		}
		// The status icon is set only for local job status PENDING. Inspected with a true
		// inspection status gives the pending icon, inspected with a false or null status gives
		// the inspected-fail icon, and not inspected gives the pending icon. Each case uses the
		// "e"-prefixed drawable when the local code differs from getJobStatusCode.
		if (taskData.getLocalJobStatusCode().equalsIgnoreCase(
				"PENDING")) {
			Boolean isTaskInspected = taskData.getIsTaskInspected();
			if(isTaskInspected != null && isTaskInspected) {
				if(taskData.getInspectionStatus() !=null && taskData.getInspectionStatus())
				{
					if(taskData.getLocalJobStatusCode().equalsIgnoreCase(taskData.getJobStatusCode()))
					{
						ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
					}
					else
					{
						ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));
					}
				} 
				else
				{
					if(taskData.getLocalJobStatusCode().equalsIgnoreCase(taskData.getJobStatusCode()))
					{
						ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspectedfail));
					}
					else 
					{
						ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspectedfail)); 
					}
				}
			} else {
				if(taskData.getLocalJobStatusCode().equalsIgnoreCase(taskData.getJobStatusCode()))
				{
					ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
				}
				else
				{
					ivHKStatus.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));
				}
				
			}
		}
		if (taskData != null) {
			SQLiteDatabase db = null;
			db = DBAdapter.openTasklistDataBase();
			String taskTypeName = DBHelper.getTaskTypeById(db, taskData.getTaskTypeId());
			// Shows the "TASK_TYPE" label, " - " and the type name, or empty text when the
			// database has no name for the id.
			tvTaskType.setText(!TextUtils.isEmpty(taskTypeName) ? AppData.MobileLabels.get("TASK_TYPE") + " - "
					+ taskTypeName : "");
			DBAdapter.closeDataBase(db);
		}
	}

	private void setUIForSupervisor() {
		if (taskData == null)
			return;
		// The attendant name is shown only when AppData.fromStaff is false.
		if (AppData.fromStaff == false) {
			if (tvAttanedantName != null) {
				tvAttanedantName.setVisibility(View.VISIBLE);
				tvAttanedantName.setText(taskData.getAttendentName());
			}
		} else {
			tvAttanedantName.setVisibility(View.GONE);
		}
	}

	private void populateTaskTypeList(List<ReasonModel> taskTypeList) {

		// Reuses an adapter already attached to the list and refreshes it, or creates and attaches
		// a new one.
		TaskTypeAdapter taskTypeAdapter = (TaskTypeAdapter) listView
				.getAdapter();

		if (taskTypeAdapter != null) {
			taskTypeAdapter.setData(taskTypeList);
			taskTypeAdapter.notifyDataSetChanged();
		} else {
			taskTypeAdapter = new TaskTypeAdapter(taskTypeList, this);
			listView.setAdapter(taskTypeAdapter);
		}
	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public void update(String serviceTag, String response, boolean bool) {
		// Failures while handling a response are logged, shown as an alert and not rethrown.
		try {
			updateServerData(serviceTag, response);
		} catch (Exception e) {
			Helper.LogException(this, e);
			showCommunicationError();
		}
	}

	/** Closes the spinner and shows the alert for a reply that could not be used. */
	private void showCommunicationError() {
		if(dialog != null) {
			dialog.onPostExecute();
		}
		Helper.title = AppData.MobileLabels
				.get("ALERT_TITLE_INFORMATION");
		Helper.mesg = "An error occurred while communicating with server, please try again.";
		Helper.progressHandler.sendEmptyMessage(1);
	}

	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager conxMgr = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = conxMgr.getActiveNetworkInfo();

		// Returns true only when an active network exists, is connected and is available.
		if (info == null)
			return false;

		if (!info.isConnected())
			return false;

		if (!info.isAvailable())
			return false;

		return true;
	}

	@Override
	public void showNoNetworkAlert() {
		// Both this method and ShowLogin post code 3, which shows the no-network alert tagged
		// "CASE3".
		viewHandler.sendEmptyMessage(3);

	}

	@Override
	public void ShowLogin() {
		viewHandler.sendEmptyMessage(3);

	}

	@Override
	public void showAlert(String title, String message,
			String leftButtonTitle, String alertType) {
		// Dispatches on the tag given to Helper.showDialog. "ITEMCONFIRM" comes from
		// showItemConfirmation, and "CASE1" to "CASE3" come from viewHandler. CASE1 and CASE2
		// close the spinner and return to the task list, CASE3 only closes the spinner, and any
		// other tag does nothing.
		if (alertType.equalsIgnoreCase("ITEMCONFIRM")) {
			initiateChangeTaskTypeRequest();
		} else if (alertType.equalsIgnoreCase("CASE1")) {
			dialog.onPostExecute();
			navigateBackToTaskListScreen();
		} else if (alertType.equalsIgnoreCase("CASE2")) {
			dialog.onPostExecute();
			navigateBackToTaskListScreen();
		} else if (alertType.equalsIgnoreCase("CASE3")) {
			dialog.onPostExecute();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ReasonModel reasonModel = (ReasonModel) parent
				.getItemAtPosition(position);
		// Marks the tapped row selected and then clears every row with a different id, so exactly
		// one row stays selected. Example: tapping "7" while "5" is selected leaves only "7" set.
		// The selection stays even if the user declines the confirmation.
		if (!reasonModel.isSelected()) {
			reasonModel.setIsSelected(true);
		}
		for(ReasonModel reasonItem : taskTypeReasonModelList) {
			if (Integer.parseInt(reasonItem.getReasonId()) != Integer
					.parseInt(reasonModel.getReasonId())) {
				reasonItem.setIsSelected(false);
			}
		}
		showItemConfirmation(reasonModel);
	}

	@Override
	public void onClick(View v) {
		if(v == btnBack) {
			finish();
		}
	}

	private void initiateChangeTaskTypeRequest() {
		// -1 means no row is selected. If several rows were selected, the last one in list order
		// would win.
		int mTaskTypeId = -1;
		
		for(ReasonModel reasonItem : taskTypeReasonModelList) {
			if (reasonItem.isSelected()) {
				mTaskTypeId = Integer.parseInt(reasonItem.getReasonId());
			}
		}
		
		// Choosing the task's current type sends no request but still returns the changed result
		// to the caller.
		if (mTaskTypeId == taskData.getTaskTypeId()) {
			navigateBackToTaskListScreen();
			return;
		}

		if (mTaskTypeId == -1)
			return;
		
		dialog.onPreExecute("");
		// A single TaskId is wrapped in an XML string, which travels as a field inside the JSON
		// request.
		String taskXML = "<Root><row><TaskId>" + taskData.getTaskID()
				+ "</TaskId></row></Root>";
		ChangeTaskTypeRequest changeTaskTypeRequest = new ChangeTaskTypeRequest();
		changeTaskTypeRequest.setCustomerID(AppData.CustomerID);
		changeTaskTypeRequest.setToken(AppData.Token);
		changeTaskTypeRequest.setTaskTypeId(mTaskTypeId);
		changeTaskTypeRequest.setTasksXML(taskXML);
		changeTaskTypeRequest.setTaskSheetActivated(true);

		Gson gson = new Gson();
		String requestString = gson.toJson(changeTaskTypeRequest);

		String requestname = "ChangeTaskType_Organizer";
		// The request name is both the last path segment and the tag that update later receives,
		// which routes the reply to the ChangeTaskType_Organizer branch.
		String weburl = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/"
				+ "RestService/";
		String requestpath = weburl + requestname;

		Request request = new Request(requestpath, requestname, requestString, 0,
				this, AppData.Token, false);

		Helper.getScheduler().register(request);

	}

	private void showItemConfirmation(ReasonModel reasonModel) {
		Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"),
				reasonModel.getReasonName(), Helper.getYes(), Helper.getNo(),
				ChangeTaskTypeActivity.this, "ITEMCONFIRM");
	}

	private void updateServerData(String requestname, String data) {
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = manager
				.getRunningAppProcesses();

		List<ActivityManager.RunningTaskInfo> taskInfo = manager
				.getRunningTasks(procInfos.size());
		String activityString = "";
		for (int i = 0; i < taskInfo.size(); i++) {
			if (taskInfo
					.get(i).topActivity.getPackageName()
					.equals("com.obverel.android")) {
				activityString = taskInfo.get(i).topActivity.getClassName();
				break;
			}
		}

		// Error markers are checked in this order before any JSON parsing, and the first match
		// wins. A timeout uses the CONNECTION_TIMEOUT_ALERT label, or fixed text when that label
		// is missing. An expired token sends progressHandler code 0 and stops the scheduler, while
		// the other errors send code 1.
		if (data.contains(" timed out")) {
			if(dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels
					.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";

			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if(dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		} else if (data.contains("Runtime Error")) {
			if(dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("<Fault xmlns")) {
			if(dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("<?xml")
				&& !requestname.equalsIgnoreCase("MobileGatewayCall")) {
			showCommunicationError();
			return;
		} else if (data.contains("Error=") && !data.contains(" timed out")) {
			showCommunicationError();
			return;
		}

		// For an empty reply, an alert is shown only when Helper reports no network. Code 2 is
		// used, so its OK closes the screen.
		if (data == null || data.equalsIgnoreCase("")) {
			if (!Helper.IsInternetConnectted()) {
				if(dialog != null) {
					dialog.onPostExecute();
				}
				title = "Information";
				message = "Network not available";
				viewHandler.sendEmptyMessage(2);
				return;
			}
		} else {

			// On a SUCCESS status the message is set to the TASK_TYPE_CHANGED label, and the tasks
			// are written to the database unless Helper.isUpdatingTask is set. Code 2 is posted in
			// either case. A non-SUCCESS reply shows nothing.
			if (requestname.equalsIgnoreCase("GetTaskList")) {
				Gson gson = new Gson();
				TaskListResponse taskListResponse = gson.fromJson(data,
						TaskListResponse.class);
				if (taskListResponse != null
						&& taskListResponse.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {

					Task[] tasks = taskListResponse.getResponse();
					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					message = AppData.MobileLabels.get("TASK_TYPE_CHANGED");

					if (Helper.isUpdatingTask) {
						viewHandler.sendEmptyMessage(2);
						return;
					}
					Helper.updateTasktoDB(tasks);
					viewHandler.sendEmptyMessage(2);
				}
			} else if (requestname.equalsIgnoreCase("ChangeTaskType_Organizer")) {
				Gson gson = new Gson();
				ChangeTaskTypeResponse changeTaskTypeResponse = gson.fromJson(
						data, ChangeTaskTypeResponse.class);
				if (changeTaskTypeResponse != null
						&& changeTaskTypeResponse.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {
					// After a successful change, Helper.getAllTaskList is asked to refresh this
					// task with this screen as the target. The GetTaskList branch above handles
					// replies under that tag.
					Helper.getAllTaskList(
							"",
							true,
							taskData.getTaskID(),
							ChangeTaskTypeActivity.this);
				} else {
					showCommunicationError();
				}
			}
		}
	}

	private void createViewHandler() {
		viewHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {

				// Cases 1 and 2 show an alert only when message is non-null, but always close the
				// spinner. Their OK buttons, tagged CASE1 and CASE2, both return to the task list.
				switch (msg.what) {

				case 1:
					if (message != null)
						Helper.showDialog(
								title,
								message,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),
								null, ChangeTaskTypeActivity.this, "CASE1");
					dialog.onPostExecute();
					break;
				case 2:
					if (message != null)
						Helper.showDialog(
								title,
								message,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),
								null, ChangeTaskTypeActivity.this, "CASE2");
					dialog.onPostExecute();
					break;
				case 3:
					// Uses the INTERNET_NOT_AVAILABLE_ALERT label, or fixed text when that label
					// is missing.
					String messgae = AppData.MobileLabels
							.get("INTERNET_NOT_AVAILABLE_ALERT");
					if (AppData.MobileLabels
							.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
						messgae = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
					Helper.showDialog(
							"Information",
							messgae,
							AppData.MobileLabels.get("ALERT_BUTTON_OK"),
							null, ChangeTaskTypeActivity.this, "CASE3");
					break;
				}
			}
		};
	}

	private void navigateBackToTaskListScreen() {
		// The caller receives RESULT_OK with TASK_TYPE_CHANGED set to 1.
		Intent resultIntent = new Intent();
		resultIntent.putExtra("TASK_TYPE_CHANGED", 1);
		setResult(RESULT_OK, resultIntent);
		finish();
	}

	@Override
	public void reset() {
		
	}

	@Override
	public Hashtable<String, String> getNewParameters(String arg0,
			Hashtable<String, String> arg1) {
		return null;
	}
}
