/*
 * Screen for writing a reply to the recipient named in the intent extras, sending it to the
 * server's SendMessage_New service, and closing once the server reports success. Send checks for
 * text, then sendMsgRequest shows the spinner and registers a request. update branches on the
 * reply text. A SUCCESS status posts what 1 to viewHandler, which shows an alert tagged "CASE1".
 * showAlert handles that key by clearing the text and closing with RESULT_OK. Errors go through
 * Helper's shared title, message and handler; only the success alert and the no-network toast use
 * this screen's own fields.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.selnolor.message.SendMessageRequest;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.transport.Request;

import java.util.Hashtable;

public class ReplyMessage extends Activity implements View.OnClickListener,
		IDBScreen {

	private Button backButton, cancelButton, sendButton;
	private EditText editText;
	private TextView textView;
	/**
	 * Progress_Dialog keeps its spinner in a static field, so this instance's onPostExecute also
	 * dismisses a spinner opened through another instance.
	 */
	private Progress_Dialog dialog;
	private Handler viewHandler = null;
	/**
	 * Holds the RecipientId extra (0 when absent) and is sent as the request's receiver id.
	 */
	private int senderID;
	/**
	 * Read by viewHandler; set only for the success alert and the no-network toast.
	 */
	private String title, mesg;
	
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.reply_message);
		
		initializeViews();
	
	}

	private void initializeViews() {
		
		dialog = new Progress_Dialog(this);
		
		dialog.setCancelable(false);
		
		// Makes this activity Helper's current context, during onCreate and before any request is
		// sent.
		Helper.context = this;
		
		backButton = (Button) findViewById(R.id.replyMessage_btnback);
		
		backButton.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.replyMessage_send);
		
		sendButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.replyMessage_cancel);
		
		cancelButton.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.replyMessage_et);

		textView = (TextView) findViewById(R.id.replyMessage_to_staff);
		
		// A missing RecipientName extra leaves only the "To : " prefix.
		if (getIntent().getStringExtra("RecipientName") != null){
			
			textView.setText("To : "+getIntent().getStringExtra("RecipientName"));
			
		}else{
			
			textView.setText("To : ");
		
		}
		
		senderID = getIntent().getIntExtra("RecipientId", 0);

		viewHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				
				switch (msg.what) {
				// What 1 shows the alert when mesg is set, then dismisses the spinner. What 2
				// shows mesg as a toast.
				case 1:
					if (mesg != null)
						Helper.showDialog(title, mesg,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),

								null, ReplyMessage.this, "CASE1");

					// The handler is created in onCreate on the main thread, so this dismissal
					// runs there even when update posts from another thread.
					dialog.onPostExecute();
					
					break;

				case 2:
					if (mesg != null)
						Toast.makeText(ReplyMessage.this, mesg, Toast.LENGTH_SHORT).show();

					break;

				}

			}
		};
	}

	
	@Override
	public void onClick(View v) {
		
		// Back and cancel both close with RESULT_OK and an empty intent, the same result as a
		// successful send.
		if (v == backButton) {
			
			closeScreen();
		
		} else if (v == cancelButton) {
			
			closeScreen();
		
		} else if (v == sendButton) {
		
			// Only a completely empty field is refused; text made only of spaces is sent as is.
			if (editText.getText().toString().equals("")) {
				
				Toast toast = Toast.makeText(this, AppData.MobileLabels.get("WRITE_MESSAGE_BODY"), Toast.LENGTH_SHORT);
				
				toast.setGravity(Gravity.CENTER, 0, 0);
				
				toast.show();
			} else {
				
				sendMsgRequest();
			}
		}
	}

	private void closeScreen() {
		
		setResult(RESULT_OK, new Intent());
		
		finish();
	}

	
	
	@Override
	public Hashtable<String, String> getNewParameters(String token,
			Hashtable<String, String> oldParams) {
		return null;
	}

	/**
	* Send message to call staff/ Member
	*/
	private void sendMsgRequest() {
	
		// The spinner opened here stays up until update or the success path dismisses it.
		dialog.onPreExecute("");
		
		SendMessageRequest sendMessageRequest = new SendMessageRequest();
		
		sendMessageRequest.setUserID(AppData.UserID);
		
		sendMessageRequest.setCustomerID(AppData.CustomerID);
		
		sendMessageRequest.setReceiverID(senderID);
		
		sendMessageRequest.setToken(AppData.Token);
		
		// Every reply goes out with the fixed subject "Reply".
		sendMessageRequest.setMessageSubject("Reply");

		sendMessageRequest.setMessageText(editText.getEditableText().toString());

		String json = new Gson().toJson(sendMessageRequest);
		
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
				+ "SendMessage_New";

		// SendMessage_New here is the token that update checks before parsing, and this activity
		// is passed as the request's screen.
		Request request = new Request(url, "SendMessage_New", json, 0,
				this, AppData.Token, false);
		
		Helper.getScheduler().register(request);
	
	}

	@Override
	public void update(String token, String data, boolean status) {
	
		// Substring checks run in order and the first match wins; data must be non-null, because
		// contains runs before any null check.
		if (data.contains(" timed out")) { // when socket timeout occur
	
			if (dialog != null)
			
				dialog.onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
		
				Helper.mesg = "Your Internet connection seems to be having a problem."
						+ " Please try again after some time.";
		
			}

			Helper.progressHandler.sendEmptyMessage(1);

		} else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) { // when
																		// token
																		// expire
			
			if (dialog != null)
			
				dialog.onPostExecute();

			Helper.mesg = "Your session has expired.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			// Session expiry posts what 0 to Helper's handler and stops the shared scheduler; the
			// other errors post what 1.
			Helper.progressHandler.sendEmptyMessage(0);

			Helper.stopScheduler();

		} else if (data.contains("Runtime Error")) {

			if (dialog != null)
			
				dialog.onPostExecute();
		
			Helper.mesg = "Server error occurred.";
		
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.progressHandler.sendEmptyMessage(1);

		} else if (data.contains("<Fault xmlns")) {

			if (dialog != null)
			
				dialog.onPostExecute();

			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			if (dialog != null) {
			
				dialog.onPostExecute();
			}

			Helper.progressHandler.sendEmptyMessage(1);
		
		} else if (data.contains("<?xml")) {
		
			if (dialog != null)
			
				dialog.onPostExecute();
		
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.progressHandler.sendEmptyMessage(1);

		}
		
		else if (data.contains("Error=")) {
	
			if (dialog != null)
			
				dialog.onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			
			Helper.progressHandler.sendEmptyMessage(1);
		
		}
		
		else if (data != null && !data.equalsIgnoreCase("") || Helper.IsInternetConnectted()) {

			// Replies under any other token pass through without any action.
			if (token.equalsIgnoreCase("SendMessage_New")) {

				TaskActionResponse response = new Gson().fromJson(data,
						TaskActionResponse.class);

				// Only SUCCESS posts what 1, which is also where the spinner is dismissed. Any
				// other status dismisses the spinner here and shows an error alert.
				if (response != null
						&& response.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {

					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					
					mesg = AppData.MobileLabels
							.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS");
				
					viewHandler.sendEmptyMessage(1);

				} else {

					if (dialog != null)

						dialog.onPostExecute();

					Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

					Helper.mesg = "An error occurred while communicating with server, please try again.";

					Helper.progressHandler.sendEmptyMessage(1);

				}
			}
		}
		
		else {
			
			if (dialog != null) {
				
				dialog.onPostExecute();
			
			}
			
			// This path reports through a short toast (what 2); title is set, but the toast shows
			// only mesg.
			title = "Information";
			
			mesg = "Network not available";
			
			viewHandler.sendEmptyMessage(2);
		
		}
	}

	@Override
	public boolean IsInternetConnectted() {

		ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo network = manager.getActiveNetworkInfo();
		
		if (network == null) {
		
			return false;
		
		} else if (!network.isConnected()) {
			
			return false;
		} 
		
		else if (!network.isAvailable()) {
			
			return false;
		} else {
			return true;
		}

	}

	@Override
	public void showNoNetworkAlert() {
		
		// Dismisses any spinner and fills Helper's shared title and message, with built-in text
		// when the label is missing, before posting what 1.
		if (dialog != null) {
		
			dialog.onPostExecute();
		
		}
		
		Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
		
		Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
		
		if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
			
			Helper.mesg = "The network connection on your device seems to be disabled."
					+ " Please check your WiFi or 3G/4G settings and try again.";
		
		}
		
		Helper.progressHandler.sendEmptyMessage(1);

	}

	@Override
	public void reset() {

	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public void showAlert(String title, String message, String btnText,
			String Case) {
		
		// CASE1 is the key the success alert carries: it clears the typed text and closes the
		// screen.
		if (Case.equalsIgnoreCase("CASE1")) {
			
			dialog.onPostExecute();
			
			editText.setText("");
			
			closeScreen();
			
		}
		
		else if (Case.equalsIgnoreCase("ALERTCASE")) {
		
			// ALERTCASE opens the login screen; CLEAR_TOP removes any activities above an existing
			// LoginActivity in the task.
			Intent intent = new Intent(ReplyMessage.this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		} else {

			// Any other case shows the text again under the ALERTCASE key, which this method maps
			// to the login screen.
			Helper.showDialog(title, message,
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
					ReplyMessage.this, "ALERTCASE");
		
		}
	}

	@Override
	public void ShowLogin() {

	}
}
