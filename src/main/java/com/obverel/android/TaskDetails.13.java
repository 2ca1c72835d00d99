package com.obverel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.CheckOutRequest;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.StartInspect;
import com.selnolor.transport.Request;
import java.util.Date;

public class TaskDetails extends Activity 
implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener{


	TextView actionname1;
	TextView actionname2;
	String actionName;
	TaskData taskData;
	String taskNameMarkClean;
	String taskNameStart;
	String taskNameStop;
	String taskNamePause;
	String taskNameDND;
	String taskNameRelease;
	String taskNameResume;
	String taskNameDoNext;
	String taskNameChangeHKA;
	String taskNameInspect;
	String taskNameReInspect;
	String title;
	String mesg;	
	String dateStr;
	/**
	 * The first delay is measured from the moment this screen object was created.
	 */
	Date queuedate = new Date();
	boolean isCountNReportLicence;
	private boolean needShiftEnd;
	private boolean isTaskChanged;
	int taskId;	
	String CurrentTaskId;
	/**
	 * The alert is read by the Stop guard to suppress repeat confirmations.
	 */
	private volatile AlertDialog alert;
	Progress_Dialog dialog;

	private void showAlertSendSupervisor(String message) {
		Helper.context=this;
		final Dialog alert = Helper.getAlertDialog();
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		// A fully transparent window background leaves only the layout's own shape visible.
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView title = (TextView) alert.findViewById(R.id.headerTV);
		title.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView message1 = (TextView) alert.findViewById(R.id.listTextView);
		message1.setText(message);


		TextView yesbutton = (TextView)alert.findViewById(R.id.yes);
		yesbutton.setText(Helper.getYes());
		yesbutton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				// Yes sends to the supervisor before dismissing the dialog. No only dismisses it.
				sendToSuperVisor();
				alert.dismiss();
			}
		});

		TextView nobutton = (TextView)alert.findViewById(R.id.no);
		nobutton.setText(Helper.getNo());
		nobutton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				alert.dismiss();
			}
		});

		alert.show();
		// The shared Helper.alert reference is cleared after this dialog is shown.
		Helper.alert = null;
	}

	/**
	 * The result is always RESULT_OK. The extras are added only when their flags are set, and the
	 * flags are cleared so they are reported once.
	 */
	private void closeScreen()
	{
		Intent in = new Intent();

		if(this.needShiftEnd)
		{
			this.needShiftEnd = false;
			in.putExtra("RELEASE_DND", 1);
		}
		if(isTaskChanged)
		{
			isTaskChanged = false;
			in.putExtra("TASK_CHANGED", 1);

		}
		setResult(Activity.RESULT_OK,in);
		finish();
	}
	 @Override
		public void onBackPressed() 
		{
			closeScreen();
	 }
	/**
	 * true reads the first action button and false reads the second.
	 */
	private void callTaskFunction(boolean isActionReversed) {

		TextView actionbutton=actionname1;
		if(isActionReversed)
		{
			 actionbutton=actionname1;
		}
		else
		{
			actionbutton=actionname2;
		}

		// The clicked button is matched to an action by comparing its text, ignoring case, with
		// the configured labels. Branches are tried in order, so if two labels are equal the
		// earlier branch wins.
		if(actionbutton.getText().toString().equalsIgnoreCase(taskNameMarkClean) ) 
		{
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameStart) ) {
			// Start is refused when the MARK_ROOM_COMPLETE right is YES.
			if(MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE!=null&& MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE.equalsIgnoreCase("YES")) {

				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
			}
			else
			{

				// Another task counts as in progress unless CurrentTaskId is null or "-1".
				if(CurrentTaskId!=null && !CurrentTaskId.equalsIgnoreCase("-1"))
				{
					SQLiteDatabase db = DBAdapter.openDataBase();

					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg=AppData.MobileLabels.get("ALERT_MESSAGE_OTHER_JOB_ALREADY_INPROGRESS");
					progressHandler.sendEmptyMessage(4);
					DBAdapter.closeDataBase(db);
				}
				else
				{

					SharedPreferences preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

					// A user on break must end the break first. Start sends handler code 22, while
					// Resume sends 25 for the same text.
					if(preferences!=null && preferences.getString("USER_STATE", "").equals("ON_BREAK"))
					{
						title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg=AppData.MobileLabels.get("LABEL_STOP_BREAK_START_TASK");

						progressHandler.sendEmptyMessage(22);
						return;
					}

					// When the message of the day applies to task start, it is shown and startTask
					// is not called here. The dialog carries the tag TASKNAMESTART.
					if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Task Start")||
									AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){

						Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,this,"TASKNAMESTART");
					}
					else{


						startTask();
					}
				}
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameStop) ) {

			// A second Stop is ignored while a confirmation alert is already showing.
			if(alert!=null && alert.isShowing())  return;


			// A dynamic task started by another attendant can only be stopped by that attendant. A
			// starter ID of 0 means anyone may act. Pause and Resume apply the same rule.
			if(this.taskData!=null && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}

			LinenItemUsageList[] response = DBHelper.getLinenSavedData(DBAdapter.openTasklistDataBase(), taskId);


			// The linen pop-up replaces the finish confirmation only when no linen usage is saved
			// for this task and all five settings allow it.
			if((response==null || response.length==0))
			{

				if("HK_ATTENDANT".equalsIgnoreCase(AppUserDetails.DesignationType) 
						&& AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("YES") 
						&& MobileUserRightsConstants.MOBILE_VIEW_LINEN .equalsIgnoreCase("YES")
						&& isCountNReportLicence
						&& AppSettings.appSettings.get("SHOW_POP_UP_FOR_LINEN").equalsIgnoreCase("YES")) 
				{
					showAlertLinenSubmit();
					return;
				}
			}

			
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNamePause) ) {

			// Pause, DND and inspection are blocked, with a loading notice, until the job reasons
			// flag is set.
			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			if(this.taskData!=null && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			Intent in = new Intent(this,MessageList.class);
			Bundle bundle = new Bundle();
			actionName = "Pause";
			bundle.putString("Action", "Pause");
			in.putExtras(bundle);
			// Each child screen has its own request code: 9 for Pause, 8 for DND, 3 for attendant
			// change and 4 for inspection. This keeps their results apart.
			startActivityForResult(in, 9);
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameDND) ) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) 
			{
				return;
			}

			// Unlike the other rights, DND is refused only when the right is null or NO. Any other
			// value allows it.
			if(MobileUserRightsConstants.MOBILE_SET_DND==null || MobileUserRightsConstants.MOBILE_SET_DND.equalsIgnoreCase("NO")) 
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
			Intent in = new Intent(this,MessageList.class);
			Bundle bundle = new Bundle();
			actionName = "DND";
			bundle.putString("Action", "DND");
			in.putExtras(bundle);
			startActivityForResult(in, 8);
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameRelease) ) {
			if(MobileUserRightsConstants.MOBILE_RELEASE_DND!=null && MobileUserRightsConstants.MOBILE_RELEASE_DND.equalsIgnoreCase("YES")) 
			{
				releaseDndTask();
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameResume) ) {

			if(this.taskData!=null  && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}

			SharedPreferences preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE); 

			if(preferences!=null && preferences.getString("USER_STATE", "").equals("ON_BREAK"))
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("LABEL_STOP_BREAK_START_TASK");

				progressHandler.sendEmptyMessage(25);
				return;
			}
			if(CurrentTaskId!=null && !CurrentTaskId.equalsIgnoreCase("-1"))
			{
				SQLiteDatabase db = DBAdapter.openDataBase();

				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_OTHER_JOB_ALREADY_INPROGRESS");
				progressHandler.sendEmptyMessage(4);
				DBAdapter.closeDataBase(db);
			}
			else
			{
				resumeTask();
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameDoNext) ) {
			if(MobileUserRightsConstants.MOBILE_MARKAS_NEXT!=null && MobileUserRightsConstants.MOBILE_MARKAS_NEXT.equalsIgnoreCase("YES")) 
			{
				doNext();
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameInspect)) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			// The progress dialog is shown before the message of the day. startInspect dismisses
			// it when it opens the inspection screen or finds no connection.
			dialog.onPreExecute("");
			if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Inspection Start")||
							AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,"TASKNAMEINSPECT" );
			}
			else{
				
				startInspect();
			}

		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameReInspect)) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			dialog.onPreExecute("");
			if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Inspection Start")||
							AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,"TASKNAMEREINSPECT");
			}
			else{
				
				startInspect();
			}

		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameChangeHKA) ) {
			if(MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT!=null && MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT.equalsIgnoreCase("Yes")) 
			{
				Intent in = new Intent(this,StaffListView.class);
				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				bundle.putString("AttendantId", String.valueOf(taskData.getAttendantID()));
				bundle.putString("TaskId", String.valueOf(taskData.getTaskID()));
				bundle.putString("ChangeHKA", "YES");
				in.putExtras(bundle);
				startActivityForResult(in, 3);
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(AppData.MobileLabels.get("CHECKOUT"))) {
			// The check-out label triggers no action from this button.
		}

	}
	
	private void showCheckOutAlert() {
		String message = "";
		// A guest staying over or already arrived cannot be checked out, so only an OK notice is
		// shown. Otherwise a confirm or cancel dialog names the guest and room.
		if(taskData.getResStatusCode().equalsIgnoreCase("STAYOVER") || taskData.getResStatusCode().equalsIgnoreCase("ARRIVED"))
		{
			message = AppData.MobileLabels.get("GUEST_STAYING_TONIGHT") + ".";
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "CHECKOUT1");
		}
		else
		{
			
			message =  AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST") + " " + taskData.getGuestName() + " " + AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + taskData.getLocationName();
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), message, AppData.MobileLabels.get("CHECKOUT"), AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"), this, "CHECKOUT2");
			
		}
	}
	
	/**
	 * The task and location IDs are sent as strings. The request is queued on the shared scheduler
	 * rather than sent here.
	 */
	private void sendCheckOutRequest() {
		dialog.onPreExecute("");
		CheckOutRequest checkoutReq = new CheckOutRequest();
		checkoutReq.setCustomerID(AppData.CustomerID);
		checkoutReq.setStaffId(AppData.UserID);
		checkoutReq.setToken(AppData.Token);
		checkoutReq.setTaskId(String.valueOf(taskData.getTaskID()));
		checkoutReq.setGuestId(taskData.getGuestID());
		checkoutReq.setLocationId(String.valueOf(taskData.getLocationID()));
		checkoutReq.setReservationId(taskData.getReservationID());
		
		Gson gson = new Gson();
		String message = gson.toJson(checkoutReq);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" +"CheckoutGuest";
		Request req = new Request(url, "CheckoutGuest", message, 0, this, AppData.Token, false); 
		Helper.getScheduler().register(req);	
	 }
	/**
	 * Returns true, after showing a loading notice, when the given flag is false. Callers then
	 * abandon the action.
	 */
	private boolean showLoadingAlert(boolean enableReference) {
		if(!enableReference)
		{			
			Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), 
					AppData.MobileLabels.get("DATA_LOADING_ALERT"),
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "LOADING");
			return true;
		}
		return false;
	}

	private Request getstartInspectRequest(boolean isManualtimeOrNot)
	{

		StartInspect startInspect =  new StartInspect();

		startInspect.ActionDelayTime = 0;
		// In manual-time mode the delay is always 0. Otherwise it is the whole seconds elapsed
		// since queuedate, for example 12,500 ms gives 12.
		if(isManualtimeOrNot == true)//is Manual time or not
			startInspect.ActionDelayTime = 0;
		else
			startInspect.ActionDelayTime = (int) (new Date().getTime() - queuedate.getTime() )/ 1000;

		// queuedate is reset on every request, so the next delay is measured from this one.
		queuedate = new Date();
		queuedate.getTimezoneOffset(); 
		// The time is sent as epoch milliseconds inside a /Date(...)/ wrapper, for example 1000
		// gives "/Date(1000+ 00)/".
		startInspect.ActionTime =  "/Date(" + queuedate.getTime() + "+ 00)/";
		startInspect.CustomerID = AppData.CustomerID;
		startInspect.LanguageID = AppData.DefaultLanguageID;
		startInspect.TaskID = taskData.getTaskID();
		startInspect.Token = AppData.Token;
		startInspect.UserID = AppData.UserID;
		Gson gson =new Gson();
		String message = gson.toJson(startInspect);
		 
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" +"StartInspection";

		Request req = new Request(url, "StartInspection", message, 0, this,AppData.Token, false);

		return req;
	}
	
	/**
	 * Inspection starts only with the MOBILE_CAN_INSPECT right. The checks run in a fixed order:
	 * the inspection recorded in the task-list database, then this task's local status, then
	 * connectivity. Only when all of them pass is a StartInspection request queued.
	 */
	private void startInspect() 
	{
		if(MobileUserRightsConstants.MOBILE_CAN_INSPECT!=null && MobileUserRightsConstants.MOBILE_CAN_INSPECT.equalsIgnoreCase("Yes")) 
		{
			
			SQLiteDatabase db = DBAdapter.openTasklistDataBase();
			int TaskInspectionInProgress = DBHelper.TaskInspectionInProgress(db);
			DBAdapter.closeDataBase(db);
		
			// A positive value is the ID of the task whose inspection is in progress. If it is
			// this task, the inspection screen reopens and no new request is sent.
			if(TaskInspectionInProgress>0 && TaskInspectionInProgress ==taskData.getTaskID()) {
				
				if(dialog!=null) 
				{
					dialog.onPostExecute(); 
				}
				Intent in = new Intent(this,InspectionActivity.class);
				in.putExtra("TaskSheetData", taskData);
				startActivityForResult(in, 4);
					 

			}
			else if(TaskInspectionInProgress>0 && TaskInspectionInProgress !=taskData.getTaskID())
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS");
				progressHandler.sendEmptyMessage(1); 					
			}
			else
			{
				
				// This check blocks the start even when the database reports no inspection in
				// progress, because this task's own local status already says one is running.
				if(taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
				{
					db = DBAdapter.openDataBase();
					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg=AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS");
					DBAdapter.closeDataBase(db);
					progressHandler.sendEmptyMessage(1); 	
				}
				else
				{
					
					if(!IsInternetConnectted())
					{
						dialog.onPostExecute();
						Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
						// A fixed English text is used when the label is missing.
						if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
						{
							Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
						}
						Helper.progressHandler.sendEmptyMessage(1);
						return;
					}

					// Passing true means ActionDelayTime is sent as 0.
					Helper.getScheduler().register(getstartInspectRequest(true));

				}
			}
		
		}
		else
		{
			SQLiteDatabase db = DBAdapter.openDataBase(); 
			title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
			DBAdapter.closeDataBase(db);
			progressHandler.sendEmptyMessage(1); 
		}
	}

}
