package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.SendMessageSupervisorAddRequest;
import com.selnolor.transport.Request;

/**
 * Task detail screen: one onClick handles every button, row and counter. Each confirmation dialog
 * carries a string tag such as "CLICKt5" that tells the dialog callback which action was asked
 * for.
 */
public class TaskDetails extends Activity implements View.OnClickListener,
		IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {

	ImageButton t1, t2, t5;

	ImageButton t3, t4;

	View vrow;
	RelativeLayout openJobsLayout;
	String dateStr;
	Button btnReport, btnCountReport, txtinstruction, backbtn, guestinfo,
			checklist, refresh, discrepencery;
	private ViewFlipper viewFlipper;
	private Handler viewHandler = null;
	Progress_Dialog dialog;
	 
	TableLayout tl_discrepancy;

	private boolean isBackToHome;

	Button msgsup;
	TableLayout tl_linen;
	private boolean isLinenStarted;
	String title, mesg;
	TaskData taskData;
	int messageId;
	String messageText;

	TextView actionname3;
	TextView actionname4;

	String taskNameCancelGreen;
	String taskNameMarkGreen;

	String actionName;
	/**
	 * These mirror View.GONE (8) and View.VISIBLE (0) and are what setLayoutVisibility receives.
	 */
	int GONE = 8, VISIBLE = 0;
	private boolean isSingle = false;

	/**
	 * Builds the checklist off the UI thread. An exception from addList is only logged, so the
	 * progress shown for message 12 must be cleared elsewhere.
	 */
	class OpenCheckList extends Thread {

		@Override
		public void run() {
			super.run();
			try {
				addList();

			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}

	}

	@Override
	public void onClick(View view) {

		// The task action buttons are handled first by ClickEventHandler; a non-empty result stops here
		if (view == t1 || view == t2 || view == t3 || view == t5) {
			if (!ClickEventHandler(view).equalsIgnoreCase("")) {
				return;
			}
		}

		if (view == t1) {
 			callTaskFunction(true);
		} else if (view == t2) {
			callTaskFunction(false);
		} else if (view == t5) {
			if (MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE != null
					&& MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE
							.equalsIgnoreCase("YES")) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
				return;
			}
			// The message of the day comes before the finish confirmation only when it is
			// non-empty. Attendants see it for "On Task Start" or "Both", supervisors for "On
			// Inspection Start" or "Both". The two dialog tags let the callback resume the finish
			// flow.
			if (!AppData.messageOfTheDay.equals("")
					&& AppUserDetails.DesignationType
							.equalsIgnoreCase("HK_ATTENDANT")
					&& (AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"On Task Start") || AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"Both"))) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.messageOfTheDay,
						AppData.MobileLabels
								.get("ALERT_BUTTON_OK"), null,
						this, "CLICKt5");
			} else if (!AppData.messageOfTheDay.equals("")
					&& AppUserDetails.DesignationType
							.equalsIgnoreCase("HK_SUPERVISOR")
					&& (AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"On Inspection Start") || AppSettings.appSettings
							.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
									"Both"))) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.messageOfTheDay,
						AppData.MobileLabels
								.get("ALERT_BUTTON_OK"), null,
						this, "CLICKt5-2");
			} else {
				// No message of the day applies, so the finish confirmation is shown directly.
				showAlertFinish(AppData.MobileLabels
						.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			}
		} else if (view == vrow) {
			// Public-area tasks have no guest, so tapping the row does nothing.
			if (!taskData.isIsPublicArea()) {
				Intent intent;
				// Any sharer, in-house or arriving, opens the guest list. Otherwise the single
				// guest details screen opens.
				if ((taskData.getSharerList() != null && taskData
						.getSharerList().size() > 0)
						|| (taskData.getSharerList_Arrival() != null && taskData
								.getSharerList_Arrival().size() > 0)) {
					intent = new Intent(this, GuestListScreen.class);
				} else {
					intent = new Intent(this, GuestDetails.class);
				}
				// Either guest right is enough to open the guest screen.
				if ((MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
						.equalsIgnoreCase("YES"))
						|| (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
								.equalsIgnoreCase("YES"))) {
					Bundle b = new Bundle();
					intent.putExtra("TaskSheetData", taskData);
					intent.putExtras(b);
					startActivityForResult(intent, 3);
				} else {
					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels
							.get("ALERT_MESSAGE_ACCESS_DENIED");
					Helper.showDialog(title, mesg,
							AppData.MobileLabels
									.get("ALERT_BUTTON_OK"),
							null, this, "CASE3");
				}
			}
		} else if (view == t3) {
			// On the first flipper page, a pending task flagged no-service cannot use this action.
			if (viewFlipper.getDisplayedChild() == 0) {
				if (null != taskData && null != taskData.getLocalJobStatusCode() &&
						taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))  {
					if (taskData.isNoService()) {
						notAllowed();
						return;
					}
				}
			}
			TextView actionname3 = this.actionname3;
			// This right check runs before the mark/cancel green text checks. A supervisor without
			// the change-attendant right is refused even when the button reads mark or cancel
			// green.
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")
					&& (MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT == null || !MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT
							.equalsIgnoreCase("Yes"))) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			} else if (actionname3.getText().toString()
					.equalsIgnoreCase(taskNameMarkGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_MARK_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMEMARKGREEN");
			} else if (actionname3.getText().toString()
					.equalsIgnoreCase(taskNameCancelGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_CANCEL_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMECANCELGREEN");
			} else if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				// A supervisor reassigns the attendant through the staff list. The IDs go as
				// strings and ChangeHKA marks the reassign mode.
				Intent intent1 = new Intent(TaskDetails.this,
						StaffListView.class);
				Bundle b = new Bundle();
				b.putString("dateStr", dateStr);
				b.putString("AttendantId",
						String.valueOf(taskData.getAttendantID()));
				b.putString("TaskId",
						String.valueOf(taskData.getTaskID()));
				b.putString("ChangeHKA", "YES");
				intent1.putExtras(b);
				startActivityForResult(intent1, 3);
			}
		} else if (view == t4) {
			if (taskData != null && taskData.isNoService())  {
				notAllowed();
				return;
			}
			TextView actionname4 = this.actionname4;
			if (actionname4.getText().toString()
					.equalsIgnoreCase(taskNameMarkGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_MARK_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMEMARKGREEN");
			} else if (actionname4.getText().toString()
					.equalsIgnoreCase(taskNameCancelGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_CANCEL_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMECANCELGREEN");
			}
		} else if (view == refresh) {
			// With no network the button stays clickable so the user can retry after reconnecting.
			if (!Helper.IsInternetConnectted()) {
				refresh.setClickable(true);
				title = "Information";
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				viewHandler.sendEmptyMessage(2);
				return;
			}
			// Disabled until the refresh reply, so repeated taps cannot queue extra requests.
			// isSingle tells the reply handler that only this task was fetched.
			refresh.setClickable(false);
			// Any progress already showing is closed first, so only one is open.
			dialog.onPostExecute();
			dialog.onPreExecute("");
			isSingle = true;
			Helper.getAllTaskList("SINGLE_TASK", true,
					taskData.getTaskID(), this);
		} else if (view == guestinfo) {
			setLayoutVisibility(GONE, VISIBLE, GONE, GONE, GONE, GONE, VISIBLE,
					false, GONE, GONE);
			attachGuestInfo();
		} else if (view == checklist) {
			// While that save is still running, the tap is ignored so the screen does not open on
			// partial data.
			if (showLoadingAlert(Helper.saveCheckListDatatoDB)) {
				return;
			}
			// Progress is shown before the worker thread starts so the user sees loading at once.
			progressHandler.sendEmptyMessage(12);
			OpenCheckList checklist = new OpenCheckList();
			checklist.start();
		} else if (view == msgsup) {
			// Supervisors write a comment. Everyone else opens the message list for this task with
			// request code 7.
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				addComment();
			} else {
				Intent viewMesage = new Intent(TaskDetails.this,
						MessageList.class);
				Bundle bun = new Bundle();
				actionName = "Sup";
				bun.putString("Action", actionName);
				bun.putString("Time", dateStr);
				bun.putInt("TaskId", taskData.getTaskID());
				viewMesage.putExtras(bun);
				startActivityForResult(viewMesage, 7);
			}
		} else if (view == discrepencery) {
			if (showLoadingAlert(Helper.saveDiscrepencyListtoDB)) {
				return;
			}
			loadDiscrepencyData();
			setLayoutVisibility(GONE, GONE, GONE, GONE, VISIBLE, GONE, VISIBLE,
					false, GONE, GONE);
		} else if (view == openJobsLayout) {
			if (showLoadingAlert(Helper.saveCallDescriptiontoDB)) {
				return;
			}
			// Open jobs require the network, then a viewing or registering right, then the
			// integration flag, in that order.
			if (!Helper.IsInternetConnectted()) {
				title = "Information";
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				viewHandler.sendEmptyMessage(2);
				return;
			}
			if ((MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS != null && MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS
					.equalsIgnoreCase("YES"))
					|| (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS != null && MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
							.equalsIgnoreCase("YES"))) {
				if (!AppData.IsTritonIntegrated) {
					Helper.showDialog(
							AppData.MobileLabels
									.get("ALERT_TITLE_INFORMATION"),
							AppData.MobileLabels
									.get("ALERT_MESSAGE_TRITON_NOT_INTEGRATED"),
							AppData.MobileLabels
									.get("ALERT_BUTTON_OK"),
							null, this, "CLICKOPENJOBS");
					return;
				}
				Intent intent = new Intent(this, OpenJobs.class);
				Bundle bundle = new Bundle();
				intent.putExtra("TritonLocationId",
						taskData.getTritonLocationID());
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		}
		// The back button has its own if-chain. isBackToHome is true while a sub-page is shown.
		// Child 3 is the discrepancy page, and any other sub-page is treated as linen: its state
		// is reset and the main layout restored.
		if (view == backbtn) {
			if (isBackToHome) {
				isBackToHome = false;
				if (viewFlipper.getDisplayedChild() == 3) {
					tl_discrepancy.removeAllViews();
				} else {
					isLinenStarted = false;
					refreshScreen();
					tl_linen.removeAllViews();
				}
				setLayoutVisibility(VISIBLE, GONE, GONE, GONE, GONE, GONE,
						GONE, true, VISIBLE, GONE);				
			} else {
				closeScreen();
			}
		} else if (view == btnReport) {
			if (!Helper.IsInternetConnectted()) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				progressHandler.sendEmptyMessage(2);
				return;
			}
			if (MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY != null
					&& MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY
							.equalsIgnoreCase("Yes")) {
				dialog.onPreExecute("");
				saveDiscrepancy();
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");

				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		} else if (view == btnCountReport) {
			if (!Helper.IsInternetConnectted()) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				progressHandler.sendEmptyMessage(2);
				return;
			}
			if (MobileUserRightsConstants.MOBILE_VIEW_LINEN != null
					&& MobileUserRightsConstants.MOBILE_VIEW_LINEN
							.equalsIgnoreCase("Yes")) {
				dialog.onPreExecute("");
				saveLinen();
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		} else if (view == txtinstruction) {
			// With new comments enabled, the comments screen opens on its first tab. Otherwise the
			// room notes dialog is used.
			if (AppConstants.MOBILE_SHOW_NEW_COMMENTS != null
					&& AppConstants.MOBILE_SHOW_NEW_COMMENTS
							.equalsIgnoreCase("YES")) {
				if (taskData != null) {
					taskData.setSelectedTabForComments(0);
				}
				showCommentsScreen(true);
			} else {
				showRoomNotesDialog();
			}
		}

		// Discrepancy row buttons: yes/no toggles or +/- counters
		if ((null != view.getTag()) && (true == DiscrepancyItems.class.isInstance(view.getTag()))){
			Button btn = (Button) view;
			DiscrepancyItems di = (DiscrepancyItems) btn.getTag();
			// Row layout rule: the value TextView must be child 1 of the button's parent.
			LinearLayout ll = (LinearLayout) btn.getParent();
			TextView tv = (TextView)ll.getChildAt(1);
			// A "Y" button stores YES. Any other button text stores NO.
			if (di.getDiscrepancyDataType().equalsIgnoreCase("YES_NO")){
					if (btn.getText().toString().equalsIgnoreCase("Y")) {
						tv.setText(AppData.MobileLabels
								.get("ALERT_BUTTON_YES"));
						di.setReportedText("YES");
					} else {
						tv.setText(AppData.MobileLabels
								.get("ALERT_BUTTON_NO"));
						di.setReportedText("NO");
					}
				} else {
					// "?" means not counted yet, so the first + or - sets 0 instead of stepping.
					// Any other text must parse as an integer or parseInt throws.
					if (tv.getText().toString().equals("?")) {
						tv.setText("0");
					} else {
						int count = Integer.parseInt(tv.getText().toString());
						int tempCount = btn.getText().toString().equals("+") ? count+1 : count-1;
						// Counts never go below zero, e.g. 0 with "-" stays 0.
						tempCount = (tempCount < 0 ) ? 0 : tempCount;
						tv.setText(Integer.toString(tempCount));
					}
				}
		}
		// Linen row buttons: +/- counters for soiled and damaged counts
		if (view.getTag() != null) {
			// Soiled is checked first, so a tag containing both words counts as Soiled. The soiled
			// count is child 2 of the row and the damaged count child 5. Both clamp at zero.
			if ((true == String.class.isInstance(view.getTag())) &&
					(((String)view.getTag()).contains("Soiled"))){
				Button btn = (Button) view;
				LinearLayout ll = (LinearLayout)btn.getParent();
				TextView tv = (TextView)ll.getChildAt(2); 
				int count = Integer.parseInt(tv.getText().toString());
				count = btn.getText().toString().equals("+") ? count+1 : count-1;
				if(count<0){
					count = 0;
				}
				tv.setText(Integer.toString(count));
			} else if ((true == String.class.isInstance(view.getTag())) &&
					(((String)view.getTag()).contains("Damaged"))){
				Button btn = (Button) view;
				LinearLayout ll = (LinearLayout)btn.getParent();
				TextView tv = (TextView)ll.getChildAt(5);
				int count = Integer.parseInt(tv.getText().toString());
				count = btn.getText().toString().equals("+") ? count+1 : count-1;
				if(count<0){
					count = 0;
				}
				tv.setText(Integer.toString(count));
			}
		}
	}

	/**
	 * The answer comes back to the dialog callback under the tag "NOSERVICE".
	 */
	private void showAlertForNoService() {
		Helper.showDialog(AppData.MobileLabels
				.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels
						.get("ALERT_TITLE_JOB_CONFIRMATION_NOSERVICE"),
				AppData.MobileLabels.get("ALERT_BUTTON_YES"),
				AppData.MobileLabels.get("ALERT_BUTTON_NO"),
				this, "NOSERVICE");
	}

	

	/**
	 * The answer comes back under "REMOVENOSERVICE".
	 */
	private void showAlertForRemoveNoService() {
		Helper.showDialog(AppData.MobileLabels
				.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels
						.get("ALERT_TITLE_JOB_CONFIRMATION_RELEASE_NOSERVICE"),
				AppData.MobileLabels.get("ALERT_BUTTON_YES"),
				AppData.MobileLabels.get("ALERT_BUTTON_NO"),
				this, "REMOVENOSERVICE");
	}

 

	/**
	 * Sends messageText for this task to the supervisor as Gson JSON at the zone's
	 * SendMessageToSupervisor endpoint. Progress opens before the request is queued on the
	 * scheduler. messageId and messageText must be set before this is called.
	 */
	private void sendToSuperVisor() {
		dialog.onPreExecute("");
		Request req = null;
		SendMessageSupervisorAddRequest messageReq = new SendMessageSupervisorAddRequest();
		messageReq.setAttendantID(AppData.UserID);
		messageReq.setCustomerID(AppData.CustomerID);
		messageReq.setMessageID(messageId);
		messageReq.setTaskID(taskData.getTaskID());
		messageReq.setToken(AppData.Token);
		messageReq.setMessageText(messageText);
		Gson gson = new Gson();
		String data = gson.toJson(messageReq);
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SendMessageToSupervisor";
		req = new Request(url, "SendMessageToSupervisor", data,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(req);

	}

	private void addComment() {
		showDialoge();
	}
 

}
