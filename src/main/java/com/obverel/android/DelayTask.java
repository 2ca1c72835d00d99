/*
 * Lets the user report a delay on a task by picking hours, minutes and a reason, confirming, and
 * sending a DelayTask request to the server. prepareScreen fills the reason spinner from the local
 * database, and onClick validates the input. A confirmation dialog tagged "DELAYTASK" then calls
 * back into showAlert, which builds and registers the request, and update classifies the server
 * reply. Results reach the UI through progressHandler, using the shared mesg field and message
 * codes 0 to 3; code 3 closes the screen with RESULT_OK. Helper's static title, mesg and
 * progressHandler carry the generic error alerts.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.MyNumberPicker;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.DelayTaskRequest;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

public class DelayTask extends Activity implements IDBScreen, View.OnClickListener {
	Button btnBack, btnSave;
	Spinner reasonSelector;
	MyNumberPicker hourPicker, minutePicker;
	int taskID;
	/**
	 * Message shown by handler code 0; written by validate and update.
	 */
	String mesg = "";
	/**
	 * Stays -1 until validate finds a database id for the selected reason; showAlert sends it.
	 */
	int reasonID = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null state means the activity is being recreated. Instead of rebuilding the
		// screen, the user is sent to LoginActivity with the activities above it cleared.
		if (savedInstanceState == null) {
			prepareScreen();
		} else {
			Intent intentLogin = new Intent(DelayTask.this, LoginActivity.class);
			intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentLogin);
		}
	}

	private void prepareScreen() {
		setContentView(R.layout.delayselector);
		dialog = new Progress_Dialog(DelayTask.this);
		Helper.context = this;
		// The launching intent must carry extras. If the "TaskID" key is absent, getInt yields 0,
		// which validate rejects.
		taskID = getIntent().getExtras().getInt("TaskID");
		btnBack = (Button) findViewById(R.id.btnback);
		btnSave = (Button) findViewById(R.id.btnsave);
		reasonSelector = (Spinner) findViewById(R.id.reasonSelector);
		hourPicker = (MyNumberPicker) findViewById(R.id.hourpicker);
		minutePicker = (MyNumberPicker) findViewById(R.id.minutepicker);

		reasonSelector.setPrompt(AppData.MobileLabels
				.get("TITLE_ALERT_MESSAGE_OOO_REASON"));

		btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		((TextView) findViewById(R.id.title)).setText(AppData.MobileLabels
				.get("TITLE_LABEL_DELAY"));
		btnSave.setText(AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));
		((TextView) findViewById(R.id.txthour)).setText(AppData.MobileLabels
				.get("TITLE_HOURS"));
		((TextView) findViewById(R.id.txtminute)).setText(AppData.MobileLabels
				.get("TITLE_MINUTES"));
		((TextView) findViewById(R.id.duration)).setText(AppData.MobileLabels
				.get("SELECT_DURATION"));
		((TextView) findViewById(R.id.reasons)).setText(AppData.MobileLabels
				.get("TITLE_JOB_DELAY"));
		btnBack.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		// Keeps the spinner's shown item text white each time the selection changes.
		reasonSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {

				((TextView) parent.getChildAt(0)).setTextColor(Color.WHITE);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		getDelayReasons();
	}

	private void getDelayReasons() {
		SQLiteDatabase database = DBAdapter.openDataBase();
		ArrayList<String> delayReasons = DBHelper.getJobReasons(database,
				"DelayReasons");
		DBAdapter.closeDataBase(database);
		// With no reasons the spinner gets no adapter, so validate later finds no selected item.
		if (delayReasons == null)
			return;

		// The last entry serves as the hint shown when nothing is selected
		delayReasons.add((AppData.MobileLabels
				.get("TITLE_ALERT_MESSAGE_OOO_REASON")) == null ? "Delay Reasons"
				: AppData.MobileLabels
						.get("TITLE_ALERT_MESSAGE_OOO_REASON"));
		// getCount hides the appended hint. With three reasons the list holds four items, getCount
		// reports 3, and setSelection(3) selects the hint, which getView shows as hint text over
		// an empty label.
		ArrayAdapter<String> reasonsAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, delayReasons) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				if (position == getCount()) {
					((TextView) v.findViewById(android.R.id.text1)).setText("");
					((TextView) v.findViewById(android.R.id.text1))
							.setHint(getItem(getCount()));
				}

				return v;
			}

			@Override
			public int getCount() {
				return super.getCount() - 1;
			}
		};

		reasonsAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonSelector.setAdapter(reasonsAdapter);
		reasonSelector.setSelection(reasonsAdapter.getCount());
	}

	@Override
	public void update(String requestTag, String data, boolean isLoadingScreen) {
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tInfo = am.getRunningTasks(am
				.getRunningAppProcesses().size());
		for (ActivityManager.RunningTaskInfo runningTaskInfo : tInfo) {
			if (runningTaskInfo.topActivity.getPackageName().equals(
					"com.obverel.android")) {
				runningTaskInfo.topActivity.getClassName();
				break;
			}
		}

		// Checks run in order and the first match wins. A timeout while a loading screen is shown
		// skips this branch and falls through to the later checks.
		if (data.contains(" timed out") && !isLoadingScreen) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")) == null ? "Your Internet connection seems to be having a problem. Please try again after some time."
					: AppData.MobileLabels
							.get("CONNECTION_TIMEOUT_ALERT");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();

		} else if (data.contains("Runtime Error")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);

		} else if (data.contains("<Fault xmlns")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("<?xml")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.progressHandler.sendEmptyMessage(1);

		} else if (data.contains("Error=") && !data.contains(" timed out")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		} else if ((data != null && !data.equalsIgnoreCase(""))
				|| Helper.IsInternetConnectted()) {

			if (requestTag.equalsIgnoreCase("DelayTask")) {

				Gson gson = new Gson();
				
				BaseResponse response = null;
				// A body that is not valid JSON leaves response null, and the raw text is then
				// shown as the message.
				try {
					response = gson.fromJson(data,BaseResponse.class);
				} catch (JsonParseException e) {
					response = null;
				}
					
				// A SUCCESS status closes the screen through code 3. Any other status shows the
				// server's message through code 0.
				if(response!=null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
				progressHandler.sendEmptyMessage(3);
				else if(response !=null){
					mesg = response.getResult().getMessage();
					progressHandler.sendEmptyMessage(0);
				} else{
					mesg = data;
					progressHandler.sendEmptyMessage(0);
				}
					
			}

		} else {

			// Empty reply with no connection: code 2 shows the network alert.
			if (dialog != null) {
				dialog.onPostExecute();
			}
			mesg = "Network not available";
			progressHandler.sendEmptyMessage(2);

		}

	}

	@Override
	public void ShowLogin() {

	}

	@Override
	public void reset() {

	}

	/**
	 * Nulls the view, dialog and message fields. Called just before finish in both the Back path
	 * and the success path.
	 */
	@Override
	public void releaseMemory() {
		reasonSelector = null;
		dialog = null;
		mesg = null;
		btnBack = null;
		btnSave = null;

	}

	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		if (networkInfo == null) {
			return false;
		} else {
			if (!networkInfo.isConnected()) {
				return false;
			} else {
				if (!networkInfo.isAvailable())
					return false;
			}
		}

		return true;
	}

	/**
	 * Progress indicator created in prepareScreen. update, the handler and showAlert hide it
	 * through onPostExecute.
	 */
	Progress_Dialog dialog;
	/**
	 * Code 0 shows mesg in an OK dialog tagged "CASE0" and hides the progress indicator. Code 1
	 * only hides progress, code 2 shows the no-network alert with a fallback text, and code 3
	 * closes the screen with RESULT_OK. The handler is bound to the thread that creates the
	 * activity, so replies posted from update are handled there.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (mesg != null) {
					Helper.showDialog(
							AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),
							mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
							DelayTask.this, "CASE0");
				}
				dialog.onPostExecute();
				break;
			case 1:
				dialog.onPostExecute();
				break;
			case 2:
				String message = "";
				message = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				Helper.showDialog(
						"Information",
						(AppData.MobileLabels
								.get("INTERNET_NOT_AVAILABLE_ALERT")) == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again."
								: (String) message,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
						DelayTask.this, "CASE2");
				break;
			case 3:
				dialog.onPostExecute();
				releaseMemory();
				setResult(RESULT_OK);
				finish();
				break;
			default:
				break;
			}

		}

	};

	@Override
	public void showNoNetworkAlert() {
		if (dialog != null) {
			dialog.onPostExecute();
		}
		progressHandler.sendEmptyMessage(2);

	}

	/**
	 * Callback from Helper.showDialog, with the dialog's tag in buttonText. "CASE2" needs no
	 * action, and "DELAYTASK" is the confirmed send.
	 */
	@Override
	public void showAlert(String responseMessage, String message, String objKey,
			String buttonText) {

		if (buttonText.equalsIgnoreCase("CASE0")) {
			dialog.onPostExecute();
		} else if (buttonText.equalsIgnoreCase("CASE2")) {

		} else if (buttonText.equalsIgnoreCase("DELAYTASK")) {
			dialog.onPreExecute("");

			// The action time uses the same "/Date(millis+ 00)/" text form as DateAlert.
			String actionTime = "/" + "Date" + "(" + new Date().getTime()
					+ "+ 00)" + "/";

			DelayTaskRequest delayRequest = new DelayTaskRequest();
			delayRequest.setCustomerID(AppData.CustomerID);
			delayRequest.setToken(AppData.Token);
			delayRequest.setActionDelayTime(0);
			delayRequest.setActionTime(actionTime);
			delayRequest.setRemarks("");
			delayRequest.setUserID(AppData.UserID);
			delayRequest.setDelayReasonId(reasonID);
			delayRequest.setTaskID(taskID);
			delayRequest.setLanguageID(AppData.DefaultLanguageID);
			// The delay is sent in seconds, so 1 hour and 30 minutes gives 3600 + 1800 = 5400.
			delayRequest.setDelayInSecs((3600 * hourPicker.getValue())
					+ (60 * minutePicker.getValue()));
			
			Gson gson = new Gson();
		    String path = gson.toJson(delayRequest);

			String url = AppData.ZoneUrl
					+ "HouseKeepingPortal/HouseKeepingService.svc/"
					+ "RestService/DelayTask";

			// The "DelayTask" tag is the one update checks before parsing the reply.
			Request r = new Request(url, "DelayTask", path, 0, this,
					AppData.Token,false);
			Helper.getScheduler().register(r);

		}

	}

	@Override
	public void onClick(View v) {
		// Back releases the fields and closes with RESULT_CANCELED.
		if (v == btnBack) {
			releaseMemory();
			setResult(RESULT_CANCELED);
			finish();
		} else if (v == btnSave) {
			// validate returns "" when the input is valid. Any other text is shown through code 0
			// instead of opening the confirmation dialog.
			mesg = validate();
			if (!mesg.equals("")) {
				progressHandler.sendEmptyMessage(0);
			} else {
				showAlertForDelayTask();
			}
		}
	}

	private void showAlertForDelayTask() {
		Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels.get("ALERT_TITLE_JOB_CONFIRMATION_DELAY"),
				AppData.MobileLabels.get("ALERT_BUTTON_OK"),
				AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"), this,
				"DELAYTASK");
	}

	/**
	 * Checks in order for a duration above zero, a nonzero taskID, a selected reason, and a
	 * database id for that reason, and returns the first failure's message. As a side effect it
	 * stores reasonID, which showAlert later sends.
	 */
	private String validate() {
		hourPicker.clearFocus();
		minutePicker.clearFocus();
		if (minutePicker.getValue() <= 0 && hourPicker.getValue() <= 0) {
			return AppData.MobileLabels.get("SELECT_DURATION");
		} else if (taskID == 0) {

			return "Invalid operations";
		} else if (reasonSelector.getSelectedItem() == null) {
			return AppData.MobileLabels
					.get("ALERT_MESSSAGE_NO_REASONS_ON_PORTAL");
		} else {

			SQLiteDatabase database = DBAdapter.openDataBase();
			reasonID = DBHelper.getJobReasonId(database, reasonSelector
					.getSelectedItem().toString(), "DelayReasons");
			DBAdapter.closeDataBase(database);
			// A -1 id means the selected text has no matching delay reason in the database.
			if (reasonID == -1)
				return AppData.MobileLabels
						.get("ALERT_MESSSAGE_NO_REASONS_ON_PORTAL");
		}
		return "";
	}

	@Override
	public Hashtable<String, String> getNewParameters(
			String requestTag,
			Hashtable<String, String> parameters) {
		// This screen adds no extra request parameters.
		return null;
	}

}
