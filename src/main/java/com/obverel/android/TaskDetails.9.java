package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.ArrayOfKeyValueOfintbooleanKeyValueOfintboolean;
import com.selnolor.message.ChangeTaskPriorityRequest;
import com.selnolor.message.NoServiceTaskRequest;
import com.selnolor.message.TaskFinishRequest;
import com.selnolor.message.TaskPauseRequest;
import com.selnolor.message.TaskReleaseDNDRequest;
import com.selnolor.message.TaskResumeRequest;
import com.selnolor.message.TaskSkipRequest;
import com.selnolor.message.TaskStartRequest;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Date;

/**
 * Screen for one task. Each action posts a JSON request through the shared scheduler, and the
 * result comes back through update().
 */
public class TaskDetails extends Activity implements View.OnClickListener, 
IDBScreen, AdapterView.OnItemClickListener ,View.OnTouchListener
{
	int taskId;
	String title;
	String mesg;
	Progress_Dialog dialog;
	TaskData taskData;
	Button refresh;
	String selectedItem = null;
	/**
	 * Baseline for the action builders. Every builder except start resets it to the send time, so
	 * a non-zero delay measures the time since the previous action.
	 */
	Date queuedate = new Date();
	/**
	 * Set once the task-changed alert has been shown, so later refreshes don't stack another
	 * dialog.
	 */
	private boolean taskChangeAlert;
		
	@Override
	public void update(String message, String TaskID,boolean isSuccess)
	{
		// A result can arrive after the screen has started closing. Touching views or showing
		// dialogs then would act on a dying activity, so it is dropped.
		if(isFinishing())
			return;
		try
			{
				// Refresh is re-enabled on every result, success or failure, so the user can
				// retry.
				refresh.setClickable(true);
				updateServerData(message, TaskID, isSuccess);
			}
		catch (Exception e) {
			Log.e("[ObveRel]", "[TaskDetails][update] Exception: ", e);
			Helper.LogException(this, e);
		}
		
	}
	
	private void showTaskChangedAlert()
	{
		Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),AppData.MobileLabels.get("TASK_CHANGED"), AppData.MobileLabels.get("ALERT_BUTTON_OK"),null, this, "TASKCHANGED");			
	}
	
	/**
	 * Re-reads the task from the first task sheet, so taskSheets must hold at least one sheet. If
	 * the task is no longer there, by either branch, the alert is shown only once.
	 */
	private synchronized void updateLocalTaskData() 
	{
		if(taskData != null) 
		{
			taskData = null;
			taskData = AppData.taskSheets.get(0).getTaskbyId(taskId);
			if(taskData == null && !taskChangeAlert)
			{
				taskChangeAlert = true;
				showTaskChangedAlert();
			}
		}
		else if(taskData == null && !taskChangeAlert)
		{
			taskChangeAlert = true;
			showTaskChangedAlert();
		}
	}
	
	private void refreshScreen() 
	{
		// Must run first so the attach steps below render the freshly loaded taskData.
		updateLocalTaskData();
		attachImageName();
		attachData();
		attachGuestInfoData();		
	}

	public void showTaskList(){
		Intent intent = new Intent();
    	// The caller receives RESULT_OK with this extra, and this screen closes.
    	intent.putExtra("ExpectedShiftEndTime", 1);
    	setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Reopens this screen with the same extras, request code 1, and closes the current instance.
	 */
	public void inspectCLNPending(){
		Bundle b = new Bundle();
		Intent intent=new Intent(this,TaskDetails.class);
		b = this.getIntent().getExtras();
		intent.putExtras(b);
		startActivityForResult(intent,1);
		finish();
	}
	
	/**
	 * Requires taskData to be non-null. Unlike the other builders, this one keeps queuedate as it
	 * is, so ActionTime is the last reset or the screen's creation time.
	 */
	private Request getStartTaskRequest(boolean ActionDelay) {
		
		TaskStartRequest taskStartRequest = new TaskStartRequest();
		taskStartRequest.setCustomerID(AppData.CustomerID);
		taskStartRequest.setLanguageID(AppData.DefaultLanguageID);
		taskStartRequest.setToken(AppData.Token);
		if(ActionDelay){
			taskStartRequest.setActionDelayTime(0);	
		}else{
			// Whole seconds since queuedate. For example, 90500 ms elapsed becomes 90. The
			// millisecond difference is narrowed to int before dividing.
			taskStartRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		
		// Epoch milliseconds wrapped as "/Date(ms+ 00)/". For example, 1000 gives "/Date(1000+
		// 00)/".
		taskStartRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskStartRequest.setUserID(AppData.UserID);		
		taskStartRequest.setTaskID(taskData.getTaskID());
		taskStartRequest.setRemarks("");
		
		if(taskData != null && taskData.isDynamic()){
			taskStartRequest.setStartedByAttendantID(AppData.UserID);
		}
		
		Gson gson = new Gson();

		String JSONStartTaskRequest = gson.toJson(taskStartRequest);
		
		String StartTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StartTask";
		
		Request startTaskRequest = new Request(StartTaskURL,
				"StartTask",JSONStartTaskRequest, 0, this,
				AppData.Token,true);
		return startTaskRequest;
		
	}
	
	private void startTask() {
		// The offline path sends nothing. It only posts message 1 to the shared handler, with the
		// title and text set in Helper's static fields.
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			// Falls back to built-in English text when the label table has no entry.
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else {
			dialog.onPreExecute("");
			// true forces an action delay of 0 for requests sent right away.
			Request request = getStartTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	@Override
	public boolean IsInternetConnectted() {
		// Online only if there is an active network that is both connected and available. Any
		// failed check returns false.
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return false;
		} else if (!activeNetInfo.isConnected()) {
			return false;
		} else if (!activeNetInfo.isAvailable()) {
			return false;
		} else {
			return true;
		}
	}
	
		/**
		 * Uses the taskId field rather than taskData, so this request can be built even when
		 * taskData is null. ActionDateTime is always the current time.
		 */
		private Request getCheckTaskPriorityReq(boolean actionDelay){
			
			ChangeTaskPriorityRequest changetaskpriorityReq = new ChangeTaskPriorityRequest();
			changetaskpriorityReq.setCustomerID(AppData.CustomerID);
			changetaskpriorityReq.setToken(AppData.Token);
			changetaskpriorityReq.setTaskID(taskId);
			changetaskpriorityReq.setUserID(AppData.UserID);
			changetaskpriorityReq.setDoNext(true);
			
			
			changetaskpriorityReq.setActionDateTime("/Date("+new Date().getTime()+ "+ 00)/");
			
			Gson gson = new Gson();

			String JSONChangeTaskPriorityRequest = gson.toJson(changetaskpriorityReq);

			String StartTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ChangeTaskPriority_New";

			Request doNexTaskRequest = new Request(StartTaskURL,
					"ChangeTaskPriority_New",JSONChangeTaskPriorityRequest,0, this,
					AppData.Token,true);
			
			return doNexTaskRequest;
		}
	private void doNext(){
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else {
			// Unlike start, release and resume, which call dialog.onPreExecute, this path posts
			// message 12 to the local handler before sending.
			progressHandler.sendEmptyMessage(12);
			Request request = getCheckTaskPriorityReq(true);
			Helper.getScheduler().register(request);
		}
	}
	
	private Request getreleaseDNDTask(boolean actionDelay){
		TaskReleaseDNDRequest releasedndRequest = new TaskReleaseDNDRequest();
		releasedndRequest.setCustomerID(AppData.CustomerID);
		releasedndRequest.setLanguageID(AppData.DefaultLanguageID);
		releasedndRequest.setToken(AppData.Token);
		if(actionDelay){
			releasedndRequest.setActionDelayTime(0);
		}else{
			// Must be computed before queuedate is reset on the next line. Otherwise the delay
			// would always be close to 0.
			releasedndRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		// This send time becomes the baseline for the next action's delay.
		queuedate= new Date();
		int tz=queuedate.getTimezoneOffset();
		releasedndRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		releasedndRequest.setUserID(AppData.UserID);
		
		// Requires taskData to be non-null.
		releasedndRequest.setTaskID(taskData.getTaskID());
		releasedndRequest.setRemarks("");	
		
		Gson gson = new Gson();
		
		String JSONReleaseDNDRequest = gson.toJson(releasedndRequest);
		
		String ReleaseDNDTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ReleaseDNDTask";
		
		Request releaseDNDTaskRequest = new Request(ReleaseDNDTaskURL,
				"ReleaseDNDTask",JSONReleaseDNDRequest, 0, this,
				AppData.Token,true);
		return releaseDNDTaskRequest;
	}
	
	private void releaseDndTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			dialog.onPreExecute("");
			Request request = getreleaseDNDTask(true);
			Helper.getScheduler().register(request);
		}
	}
	
	private Request getResumeTaskRequest(boolean actionDelay){
		TaskResumeRequest taskResumeReq = new TaskResumeRequest();
		taskResumeReq.setCustomerID(AppData.CustomerID);
		taskResumeReq.setLanguageID(AppData.DefaultLanguageID);
		taskResumeReq.setToken(AppData.Token);
		if(actionDelay){
			taskResumeReq.setActionDelayTime(0);
		}else{
			taskResumeReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskResumeReq.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskResumeReq.setUserID(AppData.UserID);		
		// Requires taskData to be non-null. The attendant ID is added only for dynamic tasks.
		taskResumeReq.setTaskID(taskData.getTaskID());
		taskResumeReq.setRemarks("");
		
		if(taskData != null && taskData.isDynamic()){
			taskResumeReq.setStartedByAttendantID(AppData.UserID);
		}
		Gson gson = new Gson();
		String JSONTaskResumeRequest = gson.toJson(taskResumeReq);
		
		String ResumeTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ResumeTask";
		
		Request resumeTaskRequest = new Request(ResumeTaskURL,
				"ResumeTask",JSONTaskResumeRequest, 0, this,
				AppData.Token,true);
		return resumeTaskRequest;
	}
	
	private void resumeTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			dialog.onPreExecute("");
			Request request = getResumeTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	private void markDNDTask(){
		DBAdapter adapter = DBAdapter.openDataBase();
		ArrayList<String> al = DBHelper.getJobReasons(adapter, "SkippedJobReasons");
		for (int i=0;i<al.size();i++)
		{
		}
		String [] spinner = al.toArray(new String[al.size()]);
	    new ArrayAdapter<String>(this,
	    android.R.layout.simple_spinner_dropdown_item , spinner);
	}
	private void pauseTask(){
		final DBAdapter adapter = DBAdapter.openDataBase();
		final ArrayList<String> al = DBHelper.getJobReasons(adapter, "PausedJobReasons");
		for (int i=0;i<al.size();i++)
		{
		}
		if(al != null){
			String [] spinner = al.toArray(new String[al.size()]);
		    new ArrayAdapter<String>(this,
		    android.R.layout.simple_spinner_dropdown_item , spinner);
		}
	}
	private Request getMarkasDNDTaskRequest(boolean actionDelay){
		// -1 is sent when no reason is selected, whether selectedItem is null or empty.
		int skippedJobReasonID =-1;
		if(selectedItem != null && !selectedItem.equals("")){
			DBAdapter adapter = DBAdapter.openDataBase();
			// The ID is looked up from the selected reason text in the SkippedJobReasons table.
			skippedJobReasonID = DBHelper.getJobReasonId(adapter, selectedItem, "SkippedJobReasons");
		}
		
		TaskSkipRequest taskSkipReq = new TaskSkipRequest();
		taskSkipReq.setCustomerID(AppData.CustomerID);
		taskSkipReq.setLanguageID(AppData.DefaultLanguageID);
		taskSkipReq.setToken(AppData.Token);
		if(actionDelay){
			taskSkipReq.setActionDelayTime(0);
		}else{
			taskSkipReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskSkipReq.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskSkipReq.setUserID(AppData.UserID);
		taskSkipReq.setTaskID(taskData.getTaskID());
		taskSkipReq.setRemarks("");	
		taskSkipReq.setSkippedJobReasonID(skippedJobReasonID);
		Gson gson = new Gson();
		String JsonTaskSkipRequest = gson.toJson(taskSkipReq);
		String TaskSkipURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/MarkAsDNDTask";
		
		Request taskSkipRequest = new Request(TaskSkipURL,
				"MarkAsDNDTask",JsonTaskSkipRequest, 0, this,
				AppData.Token,true);
		return taskSkipRequest;
	}
	
	private void markDNDTaskRequest() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			progressHandler.sendEmptyMessage(12);
			Request request = getMarkasDNDTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	private Request getPauseTask(boolean actionDelay){
		// -1 when no pause reason is selected, otherwise the ID from PausedJobReasons.
		int pausedJobReasonID =-1;
		if(selectedItem != null && !selectedItem.equals("")){
			DBAdapter adapter = DBAdapter.openDataBase();
			pausedJobReasonID = DBHelper.getJobReasonId(adapter, selectedItem, "PausedJobReasons");
		}
		
		TaskPauseRequest taskPauseRequest = new TaskPauseRequest();
		taskPauseRequest.setCustomerID(AppData.CustomerID);
		taskPauseRequest.setLanguageID(AppData.DefaultLanguageID);
		taskPauseRequest.setToken(AppData.Token);
		if(actionDelay){
			taskPauseRequest.setActionDelayTime(0);
		}else{
			taskPauseRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskPauseRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskPauseRequest.setUserID(AppData.UserID);
		
		taskPauseRequest.setTaskID(taskData.getTaskID());
		taskPauseRequest.setRemarks("");	
		taskPauseRequest.setPausedJobReasonID(pausedJobReasonID);
		
		Gson gson = new Gson();
		
		String JSONTaskPauseRequest = gson.toJson(taskPauseRequest);
		
		String PauseTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/PauseTask";
		
		// This request and the two no-service requests pass false as the last Request argument.
		// All other requests pass true.
		Request pauseTaskRequest = new Request(PauseTaskURL,
				"PauseTask",JSONTaskPauseRequest, 0, this,
				AppData.Token,false);
		return pauseTaskRequest;
	}
	
	private void pauseTaskRequest() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			progressHandler.sendEmptyMessage(12);
			Request request = getPauseTask(true);
			Helper.getScheduler().register(request);
		}
	}	
	
	private Request getStopTaskRequest(boolean actionDelay) {
		TaskFinishRequest taskFinishReq = new TaskFinishRequest();
		taskFinishReq.setCustomerID(AppData.CustomerID);
		taskFinishReq.setLanguageID(AppData.DefaultLanguageID);
		taskFinishReq.setToken(AppData.Token);
		if(actionDelay){
			taskFinishReq.setActionDelayTime(0);
		}else{
			taskFinishReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		
		queuedate= new Date();
		taskFinishReq.setActionTime("/Date("+ queuedate.getTime()+"+ 00)/");
		taskFinishReq.setUserID(AppData.UserID);
		
		taskFinishReq.setTaskID(taskData.getTaskID());
		taskFinishReq.setRemarks("");		
		// An empty array rather than null. Gson drops null fields by default, so this keeps
		// CheckList present as [] in the JSON.
		ArrayOfKeyValueOfintbooleanKeyValueOfintboolean [] arr = new ArrayOfKeyValueOfintbooleanKeyValueOfintboolean [0];
		taskFinishReq.setCheckList(arr);
		Gson gson = new Gson();
		
		String JSONTaskFinishRequest = gson.toJson(taskFinishReq);
		
		String StopTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/FinishTask";
		
		Request stopTaskRequest = new Request(StopTaskURL,
				"FinishTask",JSONTaskFinishRequest, 0, this,
				AppData.Token,true);
		return stopTaskRequest;
	}
	
	private void stopTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else
			{
				progressHandler.sendEmptyMessage(12);
				Request request = getStopTaskRequest(true);
				Helper.getScheduler().register(request);
			}
	}
	
	/**
	 * Registers directly, without the connectivity check that the other actions do.
	 * ActionDelayTime is a string here, and ActionTime is the current time.
	 */
	public void MarkNoService(){
		dialog.onPreExecute("");
		NoServiceTaskRequest addNoServiceRequest = new NoServiceTaskRequest();
		addNoServiceRequest.setToken(AppData.Token);
		addNoServiceRequest.setCustomerID(AppData.CustomerID);
		addNoServiceRequest.setUserID(AppData.UserID);
		addNoServiceRequest.setTaskID(taskData.getTaskID());
		addNoServiceRequest.setLanguageID(AppData.DefaultLanguageID);
		addNoServiceRequest.setActionDelayTime("0");
		addNoServiceRequest.setRemarks("");
		long t=new Date().getTime();
		addNoServiceRequest.setActionTime("/Date("+ t+"+ 00)/");
	    Gson gson = new Gson();
		String postNoServicejson = gson.toJson(addNoServiceRequest);
		String postNoServiceurl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/NoServiceTask";
		Request request = new Request(postNoServiceurl, "NoServiceTask", postNoServicejson, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	}
	
	/**
	 * Same shape as MarkNoService, but posts to RemoveNoServiceTask.
	 */
	public void RemoveNoService() 
	{
		dialog.onPreExecute("");
		NoServiceTaskRequest removeNoServiceRequest = new NoServiceTaskRequest();
		removeNoServiceRequest.setToken(AppData.Token);
		removeNoServiceRequest.setCustomerID(AppData.CustomerID);
		removeNoServiceRequest.setUserID(AppData.UserID);
		removeNoServiceRequest.setTaskID(taskData.getTaskID());
		removeNoServiceRequest.setLanguageID(AppData.DefaultLanguageID);
		removeNoServiceRequest.setActionDelayTime("0");
		removeNoServiceRequest.setRemarks("");
		long t=new Date().getTime();
		removeNoServiceRequest.setActionTime("/Date("+ t+"+ 00)/");
	    Gson gson = new Gson();
		String postNoServicejson = gson.toJson(removeNoServiceRequest);
		String removeNoServiceurl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/RemoveNoServiceTask";
		Request request = new Request(removeNoServiceurl, "RemoveNoServiceTask", postNoServicejson, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	
	}
	
	/**
	 * Writes this screen's own title and mesg fields, not Helper's, then posts message 1 to the
	 * local handler.
	 */
	private void notAllowed(){
		this.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
		this.mesg=AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");

		progressHandler.sendEmptyMessage(1);
	}
}
