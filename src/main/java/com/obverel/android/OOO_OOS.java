/*
 * Lets the user mark a task's location out of order or out of service for a date range. The user
 * also picks a return status and a reason from the local database and adds remarks, and the result
 * is submitted to the zone's housekeeping service. The screen is built from the TaskData intent
 * extra, with its labels taken from AppData.MobileLabels. Submit runs validation, which also
 * stores the reason id, and then asks for confirmation. The confirmation comes back through
 * showAlert with the "CLICKSUBMIT2" command, which builds and queues the request. The reply
 * arrives in update, which turns errors or the result into messages that progressHandler shows;
 * the "CASE3" acknowledgment finishes the activity.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selnolor.appdata.AppData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.SubmitOOO_OOSRequest;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class OOO_OOS extends Activity implements IDBScreen,View.OnClickListener,DialogInterface.OnDismissListener {
	TaskData taskData;
	TextView txtHeading;
	TextView txtTime;
	RadioGroup rg_OOO_OOS,rg_Status1,rg_Status2;
	RadioButton rbtClean,rbtDirty,rbtInspected,rbtPickup;
	Spinner selectorReason;
	EditText txtRemarks , txt_FromDate, txt_ToDate;
	
	Button btnBack, btnSubmit;
	ImageButton btnFromDate, btnToDate;
	String FromDate, ToDate;
	Progress_Dialog dialog;
	String mesg;
	String title;
	/**
	 * Set by validation from the selected reason text and read by the submit request, so
	 * validation must run before the request is built.
	 */
	int reasonID;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null saved state means the activity is being recreated, so it hands over to
		// LoginActivity on a fresh task instead of building the screen, and the view fields stay
		// unset.
		if (savedInstanceState != null) {
			Intent i = new Intent(OOO_OOS.this, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else
			prepareScreen();
	}
	
	private void prepareScreen() {
		setContentView(R.layout.ooo_oos);
		Helper.context = OOO_OOS.this;
		 dialog = new Progress_Dialog(OOO_OOS.this);
		 // Task data may be absent; validation then refuses submission with "Invalid Operation".
		 taskData = (TaskData) getIntent().getSerializableExtra(
					"TaskData");
		 
		txtHeading = (TextView) findViewById(R.id.txtdatetime);
		txtTime = (TextView) findViewById(R.id.tvtime);
		btnBack = (Button) findViewById(R.id.btnback);
		btnFromDate = (ImageButton) findViewById(R.id.btn_fromcalander);
		btnToDate = (ImageButton) findViewById(R.id.btnTocalander);
		txt_FromDate = (EditText) findViewById(R.id.txt_fromdate);
		txt_ToDate = (EditText) findViewById(R.id.txt_todate);
		rg_OOO_OOS = (RadioGroup) findViewById(R.id.rg_OOO_OOS);
		rg_Status1 = (RadioGroup) findViewById(R.id.rg_status1);
		rg_Status2 = (RadioGroup) findViewById(R.id.rg_status2);
		rbtInspected = (RadioButton) findViewById(R.id.rbtnInspected);
		rbtPickup = (RadioButton) findViewById(R.id.rbtnPickup);	
		rbtClean = (RadioButton) findViewById(R.id.rbtnClean);
		rbtDirty = (RadioButton) findViewById(R.id.rbtnDirty);
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		selectorReason = (Spinner) findViewById(R.id.spinner1);
		txtRemarks = (EditText) findViewById(R.id.txt_remarks);
		selectorReason.setPrompt((CharSequence) AppData.MobileLabels.get(Constants.TITLE_LABEL_OOO_OOS_REASON));
		
		RadioButton temp = (RadioButton) findViewById(R.id.rbtnOOO);
		temp.setText((CharSequence) AppData.MobileLabels.get("TITLE_LABEL_OUT_OF_ORDER"));
		
		temp = (RadioButton) findViewById(R.id.rbtnClean);
		temp.setText((CharSequence) AppData.MobileLabels.get(Constants.BUTTON_TITLE_OOO_CLEAN));
		
		temp = (RadioButton) findViewById(R.id.rbtnDirty);
		temp.setText((CharSequence) AppData.MobileLabels.get(Constants.BUTTON_TITLE_OOO_DIRTY));
		
		temp = (RadioButton) findViewById(R.id.rbtnInspected);
		temp.setText((CharSequence) AppData.MobileLabels.get(Constants.BUTTON_TITLE_OOO_INSPECTED));
		
		temp = (RadioButton) findViewById(R.id.rbtnPickup);
		temp.setText((CharSequence) AppData.MobileLabels.get(Constants.BUTTON_TITLE_OOO_PICKUP));
		
		temp = (RadioButton) findViewById(R.id.rbtnOOS);
		temp.setText((CharSequence) AppData.MobileLabels.get("TITLE_LABEL_OUT_OF_SERVICE"));
		
		TextView tv_temp = (TextView) findViewById(R.id.txtdatetime);
		tv_temp.setText((CharSequence) AppData.MobileLabels.get("TITLE_INSPECTION"));
		
		tv_temp = (TextView) findViewById(R.id.tv_FromDate);
		tv_temp.setText((CharSequence) AppData.MobileLabels.get("TITLE_LABEL_FROM_DATE"));
		
		tv_temp = (TextView) findViewById(R.id.tv_ToDate);
		tv_temp.setText((CharSequence) AppData.MobileLabels.get(Constants.TITLE_LABEL_THROUGH_DATE));
		
		tv_temp = (TextView) findViewById(R.id.tv_status);
		tv_temp.setText((CharSequence) AppData.MobileLabels.get(Constants.TITLE_LABEL_RETURN_STATUS));
		
		tv_temp = (TextView) findViewById(R.id.tv_reason);		
		tv_temp.setText((CharSequence) AppData.MobileLabels.get(Constants.TITLE_LABEL_OOO_OOS_REASON));
				
		tv_temp = (TextView) findViewById(R.id.tv_rmarks);
		tv_temp.setText((CharSequence) AppData.MobileLabels.get(Constants.TITLE_REMARK));
	
		btnBack.setText((CharSequence) AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		btnSubmit.setText((CharSequence) AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));
		
		rbtClean.setOnClickListener(this);
		rbtDirty.setOnClickListener(this);
		rbtInspected.setOnClickListener(this);
		rbtPickup.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);		
		btnFromDate.setOnClickListener(this);
		btnToDate.setOnClickListener(this);
		btnBack.setOnClickListener(this);	
		txt_FromDate.setOnClickListener(this);
		txt_ToDate.setOnClickListener(this);
		txtTime.setText(AppData.taskListTime);
		getReasons();
	}
	
	@Override
	public void reset() {
	}
	
	/**
	 * Finishes with RESULT_OK and an empty intent, so backing out reports the same result code as
	 * the other close paths.
	 */
	private void closeScreen() {
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	@Override
	public void onBackPressed() {
		releaseMemory();
		closeScreen();
	}


	@Override
	public void releaseMemory() {
	}
	
	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			releaseMemory();
			closeScreen();

		} else if(v == btnFromDate || v == btnToDate || v == txt_FromDate || v == txt_ToDate) {
			// Opens a DateAlert seeded with whatever dates are already typed, with this activity
			// set as its IDBScreen; showAlert's date branch fills the field named by whichDate.
			String whichDate = "FromDate";
			if(v == btnToDate || v == txt_ToDate)
				whichDate = "ToDate";
			String fromDate = "", toDate = "";
			if(txt_FromDate.getText().toString().equals("")== false)
				fromDate = txt_FromDate.getText().toString();
			if(txt_ToDate.getText().toString().equals("")== false)
				toDate = txt_ToDate.getText().toString();
			DateAlert d = new DateAlert(this,fromDate.toString(), whichDate, toDate);
			d.setIDBObject(this);
			d.setOnDismissListener(this);
			d.show();
			
			// The from-date button and field seed the picker with the from date. The to-date ones
			// go to the branch below, which prefers the to date.
			if (v == btnFromDate || v == txt_FromDate)
			{
				if(txt_FromDate.getText().toString().equals("") == false) {						
					d.setPickerDate(txt_FromDate.getText().toString());
				}
			}
			else {
				if(txt_ToDate.getText().toString().equals("")== false 
						|| txt_FromDate.getText().toString().equals("")== false)
				{
					// Fall back to the from date when no to date is set yet
					EditText temp_date = txt_ToDate;
					if(txt_ToDate.getText().toString().equals("")== true)
						temp_date = txt_FromDate;
					d.setPickerDate(temp_date.getText().toString());
				}
			}
			
		} else if(v == rbtClean || v == rbtDirty) {
			// Clean/Dirty and Inspected/Pickup sit in two separate groups, so clicking in one
			// group clears the other and only one return status stays checked.
			rg_Status2.clearCheck();
		} else if(v == rbtInspected || v ==rbtPickup) {
			rg_Status1.clearCheck();
		} else if(v == btnSubmit) {
			String error = validation();
			// validation returns an empty string on success. Any other text is the first problem
			// found, shown with the "CLICKSUBMIT" tag, which showAlert ignores.
			if(error.equals("") == false) {
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),
						error, AppData.MobileLabels.get("ALERT_BUTTON_OK"), 
						null, this, "CLICKSUBMIT");

			} else {
				// The "CLICKSUBMIT2" tag is what showAlert answers by building and queuing the
				// request.
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), 
						AppData.MobileLabels.get("ALERT_TITLE_JOB_CONFIRMATION_OOO_OOS"), 
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), 
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), this, "CLICKSUBMIT2");
			}
		}		
	}
	
	/**
	 * Posted codes: 0 shows mesg (a server message or raw reply) and closes progress; 1 only
	 * closes progress; 2 shows the network alert; 3 shows the success message, whose "CASE3"
	 * acknowledgment finishes the screen.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(mesg != null)
					Helper.showDialog(
							AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), 
							mesg, 
							AppData.MobileLabels.get("ALERT_BUTTON_OK"), 
							null, OOO_OOS.this, "CASE0");
				
				dialog.onPostExecute();
				break;
			case 1:
				dialog.onPostExecute();
				break;
				
			case 2:
				String msg_case2 = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				// Falls back to built-in English text when the label map has no
				// INTERNET_NOT_AVAILABLE_ALERT entry.
				Helper.showDialog("Information", 
						(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null?
								"The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.":
									msg_case2), 
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), 
						null, OOO_OOS.this, "CASE2");
				break;
			case 3:
				if(mesg != null)
					Helper.showDialog(
							AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), 
							mesg, 
							AppData.MobileLabels.get("ALERT_BUTTON_OK"), 
							null, OOO_OOS.this, "CASE3");
				
				dialog.onPostExecute();
				break;
			}
		}
	};
	
	private void getReasons() {
		// The database is opened and closed around the single query. If no list comes back, the
		// spinner gets no adapter, and validation later reports that no reasons exist because
		// nothing is selected.
		SQLiteDatabase db = DBAdapter.openDataBase();
		ArrayList<String> results = DBHelper.getJobReasons(db, "OOO_OOS_Reasons");
		DBAdapter.closeDataBase(db);
		if (results == null) {
			return;
		}
		// The last entry is only shown as the spinner's hint and is hidden from the list
		results.add((AppData.MobileLabels.get("TEXT_OOO_OOS_REASON") == null ? "Select Reasons" : AppData.MobileLabels.get("TEXT_OOO_OOS_REASON")));
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, results) {
			@Override
			public View getView(int position, View convertView,
					ViewGroup parent) {
				View v = super.getView(position, convertView, parent);
				// Because getCount is one less than the list size, position getCount() is the
				// hint's index. For example, reasons A and B become [A, B, hint] with getCount 2,
				// so position 2 draws empty text with the hint.
				if (position == getCount()) {
					((TextView) v.findViewById(android.R.id.text1)).setText("");
					((TextView) v.findViewById(android.R.id.text1))
							.setHint(getItem(getCount()));
				}

				return v;
			}

			@Override
			public int getCount() {
				// Hides the trailing hint from the dropdown, so only database reasons can be
				// picked.
				return super.getCount() - 1;
			}
		};
		dataAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		selectorReason.setAdapter(dataAdapter);
		// Selects the hidden hint's index, so the spinner starts out showing the prompt text
		// rather than a real reason.
		selectorReason.setSelection(dataAdapter.getCount());
	}
	
	/**
	 * Checks the fields in a fixed order and returns the label for the first failing one, or an
	 * empty string if all pass. As a side effect it looks up and stores reasonID, which the submit
	 * request reads.
	 */
	private String validation() {
		if(this.taskData == null) {
			return "Invalid Operation";
		}
		
		if(rg_OOO_OOS.getCheckedRadioButtonId() == -1)
			return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_OOO_STATUS");
		
		if(txt_FromDate.getText().toString().equals(""))
			return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_OOO_FROM_DATE");
		
		if(txt_ToDate.getText().toString().equals(""))
			return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_OOO_TO_DATE");
		
		// The return status may come from either group; only both being empty is an error.
		if(rg_Status1.getCheckedRadioButtonId() == -1
				&& rg_Status2.getCheckedRadioButtonId() == -1)
			return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_OOO_RETURN_STATUS");
		
		if(selectorReason.getSelectedItem() == null)
			return AppData.MobileLabels.get("ALERT_MESSSAGE_NO_REASONS_ON_PORTAL");
			
		SQLiteDatabase db = DBAdapter.openDataBase();		
		reasonID = DBHelper.getJobReasonId(db,
				selectorReason.getSelectedItem().toString(), "OOO_OOS_Reasons");
		DBAdapter.closeDataBase(db);	
		
		// Both 0 and -1 count as no matching reason id for the selected text.
		if(reasonID == 0 || reasonID == -1)
			return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_OOO_REASON");			

		return "";
	}
	
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null)
			return false;
		if (!info.isConnected())
			return false;
		if (!info.isAvailable())
			return false;
		return true;
	}
	
	@Override
	public void update(String FromRequest, String mesg1, boolean scheduling)
	{
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(procInfos.size());
		for (int i = 0; i < taskInfo.size(); i++) {
			if (taskInfo.get(i).topActivity.getPackageName().equals(
					"com.obverel.android")) {
				String currentActivity = taskInfo.get(i).topActivity
						.getClassName();
				break;
			}
		}
		// With scheduling true a timeout text skips this branch, and the Error= branch below also
		// excludes timeouts, so such a reply goes on to the empty-body and parse steps.
		if (mesg1.contains(" timed out") == true && scheduling == false) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT"); 
			if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		/******************************************** SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID Scenario *******************************/
		else if (mesg1.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID") == true) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			// Unlike the other error branches, this one posts code 0 to Helper's handler and also
			// stops Helper's scheduler.
			Helper.progressHandler.sendEmptyMessage(0);	
			Helper.stopScheduler();
			return;
		}
		/******************************************** RUNTIME ERROR ************************/
		else if (mesg1.contains("Runtime Error") == true) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred."; 
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);	
			return;
		}
		/******************************************** SERVER FAULT ************************/
		else if (mesg1.contains("<Fault xmlns") == true) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);	
			return;
		}
		/******************************************** XML SCENARIO ************************/
		else if (mesg1.contains("<?xml") == true) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again."; 
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);	
			return;
		}

		/******************************************* Runtime error or any other error occurred ******************************/
		else if (mesg1.contains("Error=") == true && mesg1.contains(" timed out") == false) {
			if(dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);	
			return;
		}

		// An empty body with no internet goes to this screen's handler as code 2; with internet
		// present, an empty body moves on to parsing.
		if ((mesg1 == null || mesg1.equalsIgnoreCase("")) && !Helper.IsInternetConnectted()) {
			if(dialog != null)
				dialog.onPostExecute();
			mesg = "Network not available"; 
			progressHandler.sendEmptyMessage(2);	
			return;
		}
		
		// Only the reply named like the request built in showAlert is handled; other request names
		// fall through with no action.
		if(FromRequest.equalsIgnoreCase("SubmitOOO_OOS"))
		{
			BaseResponse baseResponse = null;
			try {
				baseResponse = new Gson().fromJson(mesg1, BaseResponse.class);
			} catch (JsonSyntaxException e) {
				baseResponse = null;
			}
			// A SUCCESS status, in any letter case, shows the finish label through code 3.
			// Otherwise the server's message, or the raw text, goes to code 0 and the screen stays
			// open.
			if(baseResponse != null && baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
			{
				mesg = AppData.MobileLabels.get("ALERT_MESSAGE_OOO_OOS_REQUEST_FINISH");
				progressHandler.sendEmptyMessage(3);						
			} else {
				if (baseResponse != null) {
					mesg = baseResponse.getResult().getMessage();
					progressHandler.sendEmptyMessage(0);
				} else {
					// Gson yields null for an empty body, and an unparseable body is left null,
					// so the raw response text is shown instead.
					mesg = mesg1;
					progressHandler.sendEmptyMessage(0);
				}
			}
		}
	}
	
	@Override
	public void showNoNetworkAlert()
	{
	}
	
	@Override
	public void ShowLogin()
	{
	}
	
	@Override
	public void showAlert(String formDate, String String_Date, String whichDate, String command)
	{
		if(command.equalsIgnoreCase("CLICKSUBMIT"))
			return;
		else if(command.equalsIgnoreCase("CLICKSUBMIT2")) {
			// Shows progress before the request is queued; update or the CASE0/CASE3
			// acknowledgments close it.
			dialog.onPreExecute("");	
			SubmitOOO_OOSRequest request = new SubmitOOO_OOSRequest();
			request.setCustomerID(AppData.CustomerID);
			request.setToken(AppData.Token);
			// FromDate and ToDate hold the formDate values stored by the date branch below, not
			// the text displayed in the fields.
			request.setFromDate(FromDate);
			request.setThroughDate(ToDate);
			request.setRemarks(txtRemarks.getText().toString());
			request.setOOO_OOS_ReasonId(reasonID);
			request.setLocationId(taskData.getLocationID());
			
			// Dirty checked in the first group gives DIRTY, and Pickup checked in the second gives
			// PICKUP. The first group wins whenever it has a choice; with neither Inspected nor a
			// first-group choice, the else yields PICKUP.
			String Status = "INSPECTED";
			if(rg_Status1.getCheckedRadioButtonId() != -1) {
				if(rg_Status1.getCheckedRadioButtonId() == R.id.rbtnClean)
					Status = "CLEAN";
				else
					Status = "DIRTY";
			} else {
				if(rg_Status2.getCheckedRadioButtonId() == R.id.rbtnInspected)
					Status = "INSPECTED";
				else
					Status = "PICKUP";
			}
			request.setReturnStatus(Status);
			
			// Any checked choice other than rbtnOOO is sent as OOS; validation makes sure one is
			// checked.
			Status = "OOO";
			if(rg_OOO_OOS.getCheckedRadioButtonId() == R.id.rbtnOOO)
				Status = "OOO";
			else
				Status = "OOS";
			request.setStatus(Status);
			
			Gson gson = new Gson();
			String requestString = gson.toJson(request, SubmitOOO_OOSRequest.class);
			// The request name given here is the one update checks when handling the reply.
			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/SubmitOOO_OOS";
			Request submitOOO_OOS = new Request(
					url,
					"SubmitOOO_OOS", 
					requestString, 
					0, 
					this, AppData.Token, false);
			// Queues the request on Helper's shared scheduler rather than sending it in this
			// method.
			Helper.getScheduler().register(submitOOO_OOS);
			return;
		} else if(command.equalsIgnoreCase("CASE0")) {
			dialog.onPostExecute();
			return;
		} else if(command.equalsIgnoreCase("CASE2")) {
			return;
		} else if(command.equalsIgnoreCase("CASE3")) {
			// Follows the success message: closes progress and finishes with RESULT_OK.
			dialog.onPostExecute();
			releaseMemory();
			setResult(RESULT_OK);
			finish();
			return;
		}
		
		// Any unmatched command is a date pick: the field shows String_Date, while formDate is
		// kept for the request.
		if (whichDate.equals("FromDate")) {
			txt_FromDate.setText(String_Date);
			FromDate = formDate;

		} else {
			txt_ToDate.setText(String_Date);
			ToDate = formDate;

		}
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		System.out.print("");						
	}

	@Override
	public Hashtable<String, String> getNewParameters(String FromRequest,
			Hashtable<String, String> paramsTable) {
		// Returns null; this screen supplies no replacement parameters when asked.
		return null;
	}

}
