/*
 * Lets the user pick a reason or a predefined message to hand back to the calling screen, or write
 * a free-text message to a supervisor. The Action extra selects the list source: pause reasons,
 * skip reasons, or notification messages, all read from the local database and shown through a
 * SimpleAdapter keyed on "Name". A tap returns the chosen text in the result intent, and back
 * returns -2. Sending free text builds a JSON request and registers it with the shared scheduler.
 * The reply comes to update(), which screens out error responses before parsing the result and
 * raising alerts through a Handler.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.SendMessageSupervisorAddRequest;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

public class MessageList extends Activity implements AdapterView.OnItemClickListener,
IDBScreen, View.OnClickListener {

	/**
	 * Progress overlay opened before a send. Each response path in update closes it, as do the
	 * handler and the CASE1 alert.
	 */
	private Progress_Dialog dialog;

	String action;
	TextView heading;
	Button back;
	/**
	 * Alert text read by progressHandler. showAlert clears mesg once a CASE1 alert is answered.
	 */
	String mesg, title;
	String asText="0";

	private Button writeMessage;

	ListView listView;
	/**
	 * Only the list matching Action is filled. onItemClick reads that same list by position, so
	 * its order must match the adapter rows.
	 */
	ArrayList<com.selnolor.message.Message> messages = new ArrayList<com.selnolor.message.Message>();
	ArrayList<String> dnd = new ArrayList<String>();
	ArrayList<String> pause = new ArrayList<String>();
	/**
	 * Static, so one timer is shared by all instances. stopTaskTimer cancels it and sets it to
	 * null.
	 */
	public static Timer timerfortask;
	private int taskId;
	ActivityManager am;
	long startTime;
	long countUp;

	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Acts only when what is 1: it shows the pending alert, if any, with tag CASE1, then
			// closes the progress overlay.
			if (msg.what == 1) {
				
				if (mesg != null) {
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MessageList.this, "CASE1");
				}
				
				dialog.onPostExecute();				
			}
		};
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is restored from saved state, the screen is not rebuilt. Instead the
		// user is sent to LoginActivity with FLAG_ACTIVITY_CLEAR_TOP set.
		if (savedInstanceState != null) {
			Intent i = new Intent(MessageList.this, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);

		} else {

			preparescreen();
		}
	}

	private void preparescreen() {
		setContentView(R.layout.messagelist);
		dialog = new Progress_Dialog(this);
		Helper.context = this;
		Bundle extras = getIntent().getExtras();
		// Action must be present, because every branch below and onItemClick call equalsIgnoreCase
		// on it.
		action = extras.getString("Action");
		taskId = extras.getInt("TaskId");
		am= (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);

		back = (Button) findViewById(R.id.btnback);
		writeMessage = (Button) findViewById(R.id.writeMessage);
		heading = (TextView) findViewById(R.id.tvmsglisttitle);

		String date = extras.getString("Time");
		TextView tv = (TextView) findViewById(R.id.tvtime);
		tv.setText(date);

		back.setOnClickListener(this);
		writeMessage.setOnClickListener(this);

		back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

		// Matching ignores case. Any Action other than Pause or DND falls through to the
		// notification-message branch.
		if (action.equalsIgnoreCase("Pause")) {
			// The database is opened for this single read and closed again before the rows are
			// built.
			SQLiteDatabase db = DBAdapter.openDataBase();
			pause = DBHelper.getJobReasons(db, "PausedJobReasons");
			heading.setText(AppData.MobileLabels.get("TITLE_JOB_PAUSE"));
			DBAdapter.closeDataBase(db);

			// A null result leaves the list empty, so there is no row for onItemClick to read.
			if (pause != null) {
				for (int i = 0; i < pause.size(); i++) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("Name", pause.get(i));
					list.add(hm);
				}
			}
		} else if (action.equalsIgnoreCase("DND")) {
			SQLiteDatabase db = DBAdapter.openDataBase();
			dnd = DBHelper.getJobReasons(db, "SkippedJobReasons");
			heading.setText(AppData.MobileLabels.get("TITLE_JOB_SKIP"));
			DBAdapter.closeDataBase(db);

			if (dnd != null) {
				for (int i = 0; i < dnd.size(); i++) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("Name", dnd.get(i));
					list.add(hm);
				}
			}
		} else {
			// The free-text write button is made visible only in the notification-message mode.
			writeMessage.setVisibility(View.VISIBLE);
			SQLiteDatabase db = DBAdapter.openDataBase();
			messages = DBHelper.getNotificationMessage(db);
			heading.setText(AppData
					.MobileLabels
					.get("TITLE_CHOOSE_NOTIFICATION_MESSAGE"));
			DBAdapter.closeDataBase(db);

			if (messages != null) {
				for (int i = 0; i < messages.size(); i++) {
					HashMap<String, String> hm = new HashMap<String, String>();
					hm.put("Name", messages.get(i).getMessageText());
					list.add(hm);
				}
			}
		}

		listView = (ListView) findViewById(R.id.list);
		// Each row's "Name" value is bound to txtmessage, so row i shows element i of the source
		// list.
		SimpleAdapter sAdapter = new SimpleAdapter(this, list,
				R.layout.messagerow, new String[] { "Name" },
				new int[] { R.id.txtmessage });

		listView.setAdapter(sAdapter);
		listView.setOnItemClickListener(this);
		updatetasktimer();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent i = new Intent();
		Bundle b = new Bundle();
		if (action.equalsIgnoreCase("DND")) {

			b.putString("MessageText", dnd.get(position));
		} else if (action.equalsIgnoreCase("Pause")) {

			b.putString("MessageText", pause.get(position));

		} else {
			b.putString("MessageText", messages.get(position).getMessageText());
			// Notification picks also return the message id, converted to a string.
			b.putString("MessageId",
					String.valueOf(messages.get(position).getMessgeID()));

		}

		i.putExtras(b);
		// Returns RESULT_OK with the chosen text. The back button returns -2 instead, so the
		// caller can tell a pick from a cancel.
		setResult(RESULT_OK, i);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			closeScreen();
		}else if(v==writeMessage){
			showSendMessageAlert();
		}
		
	}
	
	
	
	
	
	private void showSendMessageAlert(){
    	Helper.context = this;
    	final Dialog _alert = Helper.getAlertDialog();
    	// Android requires window features to be requested before setContentView, so this call
    	// must stay above it.
    	_alert.requestWindowFeature(1);
    	_alert.setContentView(R.layout.pop_up_dialog_input);
		final EditText etInput = (EditText)_alert.findViewById(R.id.etInput);
		// Falls back to an empty hint when the label is missing or empty.
		etInput.setHint(TextUtils.isEmpty(AppData.MobileLabels.get("WRITE_MESSAGE")) ? "" : AppData.MobileLabels.get("WRITE_MESSAGE"));
		etInput.requestFocus();
        TextView snd = (TextView)_alert.findViewById(R.id.yes);
        snd.setText(AppData.MobileLabels.get("BUTTON_SEND_MESSAGE"));
        snd.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	// The typed text is sent exactly as entered and the dialog then closes. The reply
            	// is handled later in update.
            	sendMsgToSuperVisor(etInput.getText().toString());
            	_alert.dismiss();            	
            }

        });
        TextView cancel = (TextView)_alert.findViewById(R.id.no);
        cancel.setText(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"));
        cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	_alert.dismiss();
            }


        });
        _alert.show();
        Helper.alert = null;
}
   private void sendMsgToSuperVisor(String msg) {
		// The overlay stays up until update closes it.
		dialog.onPreExecute("");
		SendMessageSupervisorAddRequest sMessageRequest = new SendMessageSupervisorAddRequest();
		sMessageRequest.setAttendantID(AppData.UserID);
		sMessageRequest.setCustomerID(AppData.CustomerID);
		// -1 is sent as the MessageId rather than an id taken from the list.
		sMessageRequest.setMessageID(-1);
		sMessageRequest.setTaskID(taskId);
		sMessageRequest.setToken(AppData.Token);
		sMessageRequest.setMessageText(msg);

		Gson gson = new Gson();
		String jsonText = gson.toJson(sMessageRequest);

		// ZoneUrl is joined directly to a fixed service path with no separator added, so it must
		// already end with one.
		String finalUrl = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc"
				+ "/RestService/SendMessageToSupervisor";
		// update matches on the request name SendMessageToSupervisor to parse this reply.
		Request request = new Request(finalUrl, "SendMessageToSupervisor",
				jsonText, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	
	}

	private void closeScreen() {
		setResult(-2, new Intent());
		finish();
	}
	
	private void startTaskTimer(){
		
	}
	
	private void updatetasktimer(){
		
	}
	

	
	private void stopTaskTimer(){
		// The timer is cancelled and then set to null, so a second call does nothing.
		if(timerfortask != null){
			timerfortask.cancel();
			timerfortask = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try{
			// Supervisors keep the timer running. Any exception here, such as a null
			// DesignationType, is swallowed so that onPause still completes.
			if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
				stopTaskTimer();
			}
		}catch(Exception e){
			
		}
		
			 
	}

	@Override
	protected void onResume() {
		super.onResume();
		updatetasktimer();
	}

	@Override
	public void reset() {
	}
	
	@Override
	public void update(String request, String response, boolean success) {
		// A null response becomes empty, so the contains checks below cannot throw.
		if (response == null) {
			response = "";
		}
		// The checks run in order and the first match returns. For example, a failed response
		// "Error=... timed out" takes this branch. The same text with success true skips it, and
		// also skips the Error= branch because that branch excludes timeouts.
		if (response.contains(" timed out") && !success) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData
					.MobileLabels
					.get("CONNECTION_TIMEOUT_ALERT") == null ? "Your Internet connection seems to be having a problem. Please try again after some time."
					: (String) AppData
							.MobileLabels
							.get("CONNECTION_TIMEOUT_ALERT");
			// These error branches raise alerts through Helper's shared handler and fields, not
			// through this screen's own.
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			// An expired or invalid token posts 0 rather than 1 and then stops Helper's scheduler.
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			
			Helper.stopScheduler();
			return;
		} else if (response.contains("Runtime Error")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("<Fault xmlns")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("<?xml")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("Error=")
				&& !response.contains(" timed out")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if ((response == null || response
				.equalsIgnoreCase(""))
				&& !Helper.IsInternetConnectted()) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			mesg = "Network not available";
			title = AppData
					.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			progressHandler.sendEmptyMessage(1);
			return;
		}
		
		// Only SendMessageToSupervisor replies are handled here, and the overlay closes whatever
		// the status turns out to be.
		if (request.equalsIgnoreCase("SendMessageToSupervisor")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Gson gson = new Gson();
			System.out.println("Start Task Response::"+response);
			TaskActionResponse trsp = gson.fromJson(response,
					TaskActionResponse.class);
			System.out.println("Response:" + trsp);
			if (trsp != null) {
				// getResult must be non-null. A status other than SUCCESS closes the overlay and
				// shows no alert.
				if (trsp.getResult().getStatus()
						.equalsIgnoreCase("SUCCESS")) {
					title = AppData
							.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					mesg = AppData
							.MobileLabels
							.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS");
					progressHandler.sendEmptyMessage(1);
				}
			}
		}
	}

	class RefreshTaskTimer extends TimerTask{

		@Override
		public void run() {
			try{
				// Acts only while a class whose name contains MessageList is the top activity of
				// the front task. It then copies Helper.asText and posts what 15 to
				// progressHandler.
				if(am != null && am.getRunningTasks(1).get(0).topActivity.getClassName().contains("MessageList")){
					asText = Helper.asText;
					progressHandler.sendEmptyMessage(15);
					
				}
				
			}catch(Exception e){
				Helper.LogException(this, e);
			}
		}
		
	};

	


	

	@Override
	public Hashtable<String, String> getNewParameters(String requestType,
			Hashtable<String, String> parameters) {
		return null;
	}

	@Override
	public void releaseMemory() {
		
	}

	@Override
	public void ShowLogin() {
		
	}

	@Override
	public boolean IsInternetConnectted() {
		// Returns true only when an active network exists and reports itself both connected and
		// available. Any missing condition returns false.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = manager.getActiveNetworkInfo();

		if (networkInfo == null) {
			return false;
		} else if (!networkInfo.isConnected()) {
			return false;
		} else if (!networkInfo.isAvailable()) {
			return false;
		}
		return true;
	}

	

	@Override
	public void showNoNetworkAlert() {
		if (dialog != null) {
			dialog.onPostExecute();
		}
		String mesg = (String) AppData
				.MobileLabels
				.get("INTERNET_NOT_AVAILABLE_ALERT");

		// Uses the fixed English text when the label is missing. Tag NETWORK is the one showAlert
		// answers by opening LoginActivity.
		Helper.showDialog("Information",
				AppData
						.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again."
						: mesg, AppData
						.MobileLabels
						.get("ALERT_BUTTON_OK"), null, this, "NETWORK");
	}
	@Override
	public void showAlert(String text, String mesg, String buttonText,
			String tag) {

		// CASE1 closes the overlay and clears mesg, so the handler will not raise the same alert
		// again.
		if (tag.equalsIgnoreCase("CASE1")) {
			dialog.onPostExecute();
			this.mesg = null;
			
		} else if (tag.equalsIgnoreCase("NETWORK")) {
			Intent i = new Intent(this, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	}


	
	
}
