package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.CommentCountRequest;
import com.selnolor.message.GetUserStateRequest;
import com.selnolor.message.GreenRequest;
import com.selnolor.message.TodayArrivalByLocationRequest;
import com.selnolor.transport.Request;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Task detail screen. Alert answers come back through showAlert with a tag, results of child
 * screens through onActivityResult, and UI updates go through progressHandler message codes.
 */
public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	private boolean isBackToHome;
	private Handler viewHandler = null;

	public static Timer timerforrefresh;
	public static Timer timerfortask;
	Progress_Dialog dialog;
	boolean isFront;
	TaskData taskData;
	String mesg;
	String title;

	private boolean taskChangeAlert;

	private ViewFlipper viewFlipper;

	int messageId;
	String messageText;

	ImageButton t2;
	TableLayout tl_discrepancy;
	TableLayout tl_linen;

	private int flag_INS_PND = 0;
	private boolean isLinenStarted, isTaskChanged, isInspectionFinished, shouldResumeCleaning;
	String selectedItem = null;

	int GONE = View.GONE;
	int VISIBLE = View.VISIBLE;

	/**
	 * Runs on the Timer's own thread, so it only posts message 14 to the handler and leaves UI
	 * work to it. It posts only while TaskDetails is the top activity of the front task.
	 */
	class RefreshScreen extends TimerTask {
		@Override
		public void run() {
			try {
				if (am != null) {
					if (am.getRunningTasks(1).get(0).topActivity.getClassName().contains("TaskDetails"))
						progressHandler.sendEmptyMessage(14);
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Points the shared helper context back at this screen after a child activity returns.
		Helper.context = TaskDetails.this;
		// Closes any progress dialog still showing from before the child screen was opened.
		if (dialog != null)
			dialog.onPostExecute();
		Bundle b;

		switch (requestCode) {
		// Delay confirmed: marks the task delayed and PENDING in the first task sheet, then
		// reloads the list for this task ID.
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				dialog.onPreExecute("");
				isBackToList = true;
				title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg = "Task delayed successfully";
				taskData.setDelay(true);
				if (AppData.taskSheets.get(0) != null)
					AppData.taskSheets.get(0).setJobStatusCode(taskData.getTaskID(), "PENDING");
				isBackToList = true;
				Helper.getAllTaskList("", true, taskData.getTaskID(), TaskDetails.this);
			}
			break;
		case 1:
			if (resultCode == Activity.RESULT_OK)
				break;

		case 3 /* reassign */:
			// The reassign result is parsed with Integer.parseInt, so a non-numeric AttendantId
			// throws. Message 4 is sent on both OK and cancel.
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				if (b != null) {
					String attId = b.getString("AttendantId");
					String atName = b.getString("AttendantName");
					if (attId != null)
						taskData.setAttendantID(Integer.parseInt(attId));
					if (atName != null)
						taskData.setAttendentName(atName);
					progressHandler.sendEmptyMessage(4);
				}
			} else
				progressHandler.sendEmptyMessage(4);

			break;

		case 7:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				messageText = b.getString("MessageText");
				// MessageId must be a numeric string, and the extras must be present.
				messageId = Integer.parseInt(b.getString("MessageId"));
				showAlertSendSupervisor(messageText);
			}
			break;
		case 8:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				selectedItem = b.getString("MessageText");
				showAlertDND(selectedItem);
			}
			break;
		case 9:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();

				selectedItem = b.getString("MessageText");
				showAlertPause(selectedItem);
			}
			break;
		// Inspection result. With no Status, the child screen only sent back updated task data.
		// Pass maps to INSPECTED and Fail maps to PENDING. Any other value leaves both the status
		// and the label key empty.
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				if (b == null) {
					return;
				}
				String inspStatus = b.getString("Status");
				String points = b.getString("Points");
				if (inspStatus == null) {
					taskData = (TaskData) b.getSerializable("TaskSheetData");
					progressHandler.sendEmptyMessage(4);

				} else {
					isInspectionFinished = true;
					String status;
					boolean inspectionPassed = false;

					if (inspStatus.equalsIgnoreCase("Pass")) {
						status = "INSPECTED";
						inspStatus = "ALERT_MESSAGE_JOB_INSPECTED_PASS";
						inspectionPassed = true;
					} else if (inspStatus.equalsIgnoreCase("Fail")) {
						inspStatus = "ALERT_MESSAGE_JOB_INSPECTED_FAIL";
						status = "PENDING";
					} else {
						status = "";
						inspStatus = "";
					}

					// The task-changed alert is shown at most once per screen. The first time, the
					// method returns here before taskData is used.
					if (taskData == null) {
						if (!taskChangeAlert) {
							taskChangeAlert = true;
							showTaskChangedAlert();
							return;
						}
					}

					// The local and server status codes are set to the same value.
					taskData.setLocalJobStatusCode(status);
					taskData.setJobStatusCode(status);
					taskData.setInspectionStatus(inspectionPassed);
					taskData.setIsTaskInspected(true);

					inspStatus = AppData.MobileLabels.get(inspStatus);
					String roomNumber = AppData.MobileLabels.get("TITLE_CREDITS_ROOM_NUMBER");

					String points1 = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECT_POINT");
					// Label "Room", location "101" and points "8" give "Room 101 <result
					// text>\r\n<points label>:8".
					mesg = roomNumber + " " + taskData.getLocationName() + " " + inspStatus + "\r\n" + points1 + ":" + points;
					title = AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION");
					progressHandler.sendEmptyMessage(4);
					if (dialog != null)
						dialog.onPostExecute();
				}
			} else {
				progressHandler.sendEmptyMessage(4);
			}
			break;

		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		onTouchEvent(event);
		// Returning false lets the touched view still handle the event itself.
		return false;
	}

	@Override
	public void ShowLogin() {
		viewHandler.sendEmptyMessage(2);
	}

	private void showNetworkAlert() {
		try {
			String alert = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			// Falls back to fixed English text when the label table has no entry for this key.
			alert = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : alert;
			Helper.showDialog("Information", alert, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "NETWORK");
		} catch (Exception e) {
			Helper.LogException(this, e);
		}
	}

	@Override
	public void showNoNetworkAlert() {
		if (dialog != null)
			dialog.onPostExecute();
		viewHandler.sendEmptyMessage(3);
	}

	// Handles the answer to an alert, picked by the alert's tag (rowNo).
	@Override
	public void showAlert(String title, String message, String action, String rowNo) {
		if (rowNo.equalsIgnoreCase("TASK NULL")) {
			isTaskChanged = true;
			closeScreen();
			dialog.cancel();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE3")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKCHANGED")) {
			isTaskChanged = true;
			closeScreen();
			dialog.cancel();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE0")) {
			// The local status is copied into the job status in the database, and the database is
			// closed before returning to the list.
			SQLiteDatabase sqlDb = DBAdapter.openTasklistDataBase();
			DBHelper.updateJobStatusAsLocalJobStatus(taskData.getTaskID(), sqlDb);
			DBAdapter.closeDataBase(sqlDb);
			showTaskList();
			dialog.onPostExecute();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE1")) {
			dialog.onPostExecute();
			mesg = null;
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE4")) {
			dialog.onPostExecute();
			mesg = null;
			if (isInspectionFinished) {
				isInspectionFinished = false;
				closeScreen();
			}
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE9")) {
			dialog.onPostExecute();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE10")) {
			dialog.onPostExecute();
			isBackToList = false;
			// Only a supervisor whose finish set flag_INS_PND goes on to inspect pending cleaning.
			// The flag is cleared first so this happens once.
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
				if (flag_INS_PND == 1) {
					flag_INS_PND = 0;
					inspectCLNPending();
				} else {
					showTaskList();
				}
			} else {
				showTaskList();
			}
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKt5")) {
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKt5-2")) {
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKOPENJOBS")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("NOSERVICE")) {
			MarkNoService();
			return;
		}
		if (rowNo.equalsIgnoreCase("REMOVENOSERVICE")) {
			RemoveNoService();
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKNAMESTART")) {
			startTask();
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKNAMEINSPECT")) {
			startInspect();
			return;
		}
		if (rowNo.equalsIgnoreCase("TASKNAMEREINSPECT")) {
			startInspect();
			return;
		}

		if (rowNo.equalsIgnoreCase("CHECKOUT2")) {
			sendCheckOutRequest();
			return;
		}

		if (rowNo.equalsIgnoreCase("LOADING")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("NETWORK")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE20")) {
			dialog.onPostExecute();
			mesg = null;
			// Set before the reload so the reply is handled as a single-task refresh.
			isSingle = true;
			dialog.onPreExecute("");
			Helper.getAllTaskList("SINGLE_TASK", true, taskData.getTaskID(), TaskDetails.this);
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE22")) {
			// Both CASE22 and CASE25 send the same StopBreak request. CASE25 also sets
			// shouldResumeCleaning.
			GetUserStateRequest request = new GetUserStateRequest();
			request.setCustomerID(AppData.CustomerID);
			request.setToken(AppData.Token);
			request.setUserId(AppData.UserID);

			Gson gson = new Gson();
			String nrequest = gson.toJson(request);

			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StopBreak";

			Request requestHTTP = new Request(url, "StopBreak", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
			dialog.onPreExecute("");
		} else if (rowNo.equalsIgnoreCase("CASE23")) {
			progressHandler.sendEmptyMessage(12);
			Helper.getScheduler().register(getStopTaskRequest(true));
		} else if (rowNo.equalsIgnoreCase("CASE24")) {
			isBackToHome = false;
			// Child 3 is the discrepancy view, and any other child is the linen view. Both paths
			// end on the same layout.
			if (viewFlipper.getDisplayedChild() == 3) {
				tl_discrepancy.removeAllViews();
			} else {
				isLinenStarted = false;
				refreshScreen();
				tl_linen.removeAllViews();
			}
			setLayoutVisibility(VISIBLE, GONE, GONE, GONE, GONE, GONE, GONE, true, VISIBLE, GONE);
			dialog.onPostExecute();
			mesg = null;

		} else if (rowNo.equalsIgnoreCase("CASE25")) {
			shouldResumeCleaning = true;
			GetUserStateRequest request = new GetUserStateRequest();
			request.setCustomerID(AppData.CustomerID);
			request.setToken(AppData.Token);
			request.setUserId(AppData.UserID);

			Gson gson = new Gson();
			String nrequest = gson.toJson(request);

			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StopBreak";

			Request requestHTTP = new Request(url, "StopBreak", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
			dialog.onPreExecute("");
		} else if (rowNo.equalsIgnoreCase("TASKNAMEMARKGREEN")) {
			startGreen();
		} else if (rowNo.equalsIgnoreCase("TASKNAMECANCELGREEN")) {
			cancelGreen();
		}
		else if (rowNo.equalsIgnoreCase("SHOWLINEN")) {
			isLinenStarted = true;
			t2.setClickable(true);
			loadLinenData();

			setLayoutVisibility(GONE, GONE, GONE, GONE, GONE, GONE, VISIBLE, false, GONE, VISIBLE);
		} else if (rowNo.equalsIgnoreCase("ALERTFINISH")) {
			// The stop button is disabled before stopping. flag_INS_PND makes the following CASE10
			// answer lead to inspection for supervisors.
			t2.setImageResource(R.drawable.taskstop);
			t2.setClickable(false);
			stopTask();
			flag_INS_PND = 1;
		}
	}

	@Override
	public Hashtable<String, String> getNewParameters(String name, Hashtable<String, String> parameters) {
		// No extra parameters are supplied for any request name.
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isFront = false;
		// The refresh timer is static and shared across instances. It is cancelled and nulled here
		// so onResume creates a fresh one.
		if (timerforrefresh != null)
			timerforrefresh.cancel();
		timerforrefresh = null;

		if (dialog != null)
			dialog.onPostExecute();

		// Supervisors keep the task timer running while paused. A null designation also leaves it
		// running.
		if (AppUserDetails.DesignationType != null && !AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
			stopTaskTimer();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A Timer cannot be rescheduled after cancel, so a new one is made only when the field is
		// null.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			// A refresh time of zero or less is replaced by 60, which gives a period of 60 * 1000
			// = 60000 ms starting immediately.
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
			}

			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(), AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000);
		}

		updateTaskTimer();
		isFront = true;
	}

	private void startTaskTimer() {
	}

	private void updateTaskTimer() {
	}

	private void stopTaskTimer() {
		if (timerfortask != null) {
			timerfortask.cancel();
			timerfortask = null;
		}
	}

	private void startGreen() {
		dialog.onPreExecute("");
		GreenRequest request = new GreenRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setUserID(AppData.UserID);
		request.setLocationId(taskData.getLocationID());
		String guestID = null;
		if (taskData.getGuestID() == null)
			guestID = " ";
		else
			guestID = taskData.getGuestID();
		request.setGuestId(guestID);
		String resId = "";
		if (!TextUtils.isEmpty(taskData.getReservationID()))
			resId = taskData.getReservationID();
		request.setReservationId(resId);
		request.setActionDelayTime(0);

		Gson gson = new Gson();
		String nrequest = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StartGreen";

		Request requestHTTP = new Request(url, "StartGreen", nrequest, 0, TaskDetails.this, AppData.Token, false);
		Helper.getScheduler().register(requestHTTP);
	}

	private void cancelGreen() {
		dialog.onPreExecute("");
		GreenRequest request = new GreenRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setUserID(AppData.UserID);
		request.setLocationId(taskData.getLocationID());
		String guestID = null;
		if (taskData.getGuestID() == null)
			guestID = " ";
		else
			guestID = taskData.getGuestID();
		request.setGuestId(guestID);
		String resId = "";
		if (!TextUtils.isEmpty(taskData.getReservationID()))
			resId = taskData.getReservationID();
		request.setReservationId(resId);
		request.setActionDelayTime(0);

		Gson gson = new Gson();
		String nrequest = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CancelGreen";

		Request requestHTTP = new Request(url, "CancelGreen", nrequest, 0, TaskDetails.this, AppData.Token, true);
		Helper.getScheduler().register(requestHTTP);
	}

	@Override
	public void releaseMemory() {
	}

	@Override
	public void reset() {
	}

	private void hitGetCommentCountRequest(String entityCode, List<String> id) {
		// The flag and the comment tab (3 for reservation comments, 4 otherwise) are set before
		// the empty check. They change even when no request is sent.
		isCommentCountForReservationDone = entityCode.equalsIgnoreCase("ReservationComment");
		taskData.setSelectedTabForComments(isCommentCountForReservationDone ? 3 : 4);
		if (TextUtils.isEmpty(entityCode) || null == id || 0 == id.size()) {
			return;
		}
		CommentCountRequest request = new CommentCountRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setEntityCode(StringUtils.getNonNullString(entityCode));
		request.setEntityIds(id);
		try {
			Gson gson = new Gson();
			String nrequest = gson.toJson(request);
			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCommentCount";

			Request requestHTTP = new Request(url, "GetCommentCount", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void getTodaysArrivalByLocationId() {
		TodayArrivalByLocationRequest request = new TodayArrivalByLocationRequest();
		Gson gson = new Gson();
		// The location ID is sent as a string.
		request.setLocationID(taskData.getLocationID() + "");
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		String inputString = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTodaysArrivalListByLocationId";
		Request requestHTTP = new Request(url, "GetTodaysArrivalListByLocationId", inputString, 0, TaskDetails.this, AppData.Token, false);
		Helper.getScheduler().register(requestHTTP);
	}

	private boolean isArrivalSharerListNeeded(TaskData taskData) {
		// Any reservation status code that contains ARRIVAL counts.
		if (taskData.getResStatusCode().contains("ARRIVAL"))
			return true;
		return false;
	}

	private boolean isBackToList = false, isSingle = false;
	private boolean isCommentCountForReservationDone = false;

	class MyGestureDetectorForPublicArea extends GestureDetector.SimpleOnGestureListener {
		private int i = 0;
	}
}
