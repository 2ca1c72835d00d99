/*
 * Lets the user write a message and send it to staff members and groups loaded from local SQLite
 * databases. onCreate reads both lists and turns them into comma-separated autocomplete
 * suggestions. Send checks the fields, and sendNewMessage maps the typed names back to staff and
 * group IDs, serializes the request with Gson and registers it with Helper's scheduler. update
 * takes a request name and response text, sorts the response by substrings into error alerts or a
 * success message, and success is shown through viewHandler. messagingGroups and messagingStaffs
 * are shared by suggestion building and name matching, and title and mesg are shared by update and
 * viewHandler.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.HKStaff;
import com.selnolor.message.MessagingGroup;
import com.selnolor.message.SendMessageToMultipleRequest;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class WriteMessage extends Activity implements OnClickListener, IDBScreen{

	/**
	 * Groups and staff are kept as fields because sendNewMessage matches typed names against the
	 * same lists the suggestions came from. Either may be null, and every loop checks for that
	 * before use.
	 */
	private MessagingGroup[] messagingGroups;
	private List<HKStaff> messagingStaffs;
	/**
	 * Index 0 is the group icon and index 1 the staff icon; each is stored as a string under the
	 * "image" key of a suggestion row.
	 */
	private int flags [] = {R.drawable.to_group_online,R.drawable.to_staff_online};
	private CustomAutoCompleteTextView recipientMultiAutoComplete;
	private Button backButton,sendButton, cancelButton;


	private EditText editText;
	/**
	 * mesg and title are written by update on success or when there is no network, and read by
	 * viewHandler when it receives what == 1.
	 */
	private String mesg;
	private String title;
	private Handler viewHandler=null;
	private Progress_Dialog dialog;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.write_message);

		
		// Both lists must be loaded before the rows below are built, and initializeViews must run
		// before recipientMultiAutoComplete is given its adapter.
		getStaffListFromDB();
		getGroupListFromDB();
		initializeViews();

		List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map ;

		
		// Group rows are added before staff rows, so suggestions keep that order.
		if(messagingGroups != null){
			for(int j = 0; j <messagingGroups.length; j++) {
				map = new HashMap<String, String>();
				map.put("recipient_name",messagingGroups[j].getGroupName_ENG());
				map.put("image", Integer.toString(flags[0]));
				list.add(map);
			}
		}

		if(messagingStaffs != null){
			for(int j = 0; j <messagingStaffs.size(); j++) {
				map = new HashMap<String, String>();
				// Language IDs 0 and 1 show the English name. Any other ID shows the LANG2 name,
				// or the English name when LANG2 is empty. sendNewMessage matches names back by
				// this same rule, so the two must change together.
				if(AppData.DefaultLanguageID == 0 || AppData.DefaultLanguageID == 1)
					map.put("recipient_name",messagingStaffs.get(j).getStaffNameENG());
				else{
					if(!TextUtils.isEmpty(messagingStaffs.get(j).getStaffNameLANG2()))
						map.put("recipient_name",messagingStaffs.get(j).getStaffNameLANG2());
					else
						map.put("recipient_name",messagingStaffs.get(j).getStaffNameENG());
				}
				map.put("image", Integer.toString(flags[1]));
				list.add(map);
			}
		}
		// An empty list only raises a toast; the adapter is still attached, so the screen stays
		// open but offers no suggestions.
		if(list.size()==0){


			Toast toast = Toast.makeText(WriteMessage.this, AppData.MobileLabels.get("NO_RECIPIENT_PRESENT"),Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		// SimpleAdapter pairs these arrays by position: "image" fills R.id.flag and
		// "recipient_name" fills R.id.txt.
		String[] from = {"image", "recipient_name"};
		int[] to = { R.id.flag, R.id.txt };

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), list, R.layout.autocomplete_layout,from, to);

		recipientMultiAutoComplete.setAdapter(adapter);
		// Suggestions appear after one typed character. CommaTokenizer separates picked names with
		// commas, which is the separator sendNewMessage splits on.
		recipientMultiAutoComplete.setThreshold(1);
		recipientMultiAutoComplete.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());





	}

	private void initializeViews() {
		
		// The progress dialog is made non-cancelable; sendNewMessage opens it with onPreExecute,
		// and update and viewHandler close it with onPostExecute.
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		
		Helper.context = this;
		
		backButton = (Button) findViewById(R.id.writeMessage_btnback);
		backButton.setOnClickListener(this);

		sendButton = (Button) findViewById(R.id.writeMessage_send);
		sendButton.setOnClickListener(this);

		cancelButton = (Button) findViewById(R.id.writeMessage_cancel);
		cancelButton.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.writeMessage_et);

		recipientMultiAutoComplete = (CustomAutoCompleteTextView) findViewById(R.id.multiAutoComplete);

		TextView headerView = (TextView) findViewById(R.id.writeMessage_tvheading);
		headerView.setText(AppData.MobileLabels.get("WRITE_MESSAGE"));
		editText.setHint(AppData.MobileLabels.get("WRITE_MESSAGE_BODY"));
		sendButton.setText(AppData.MobileLabels.get("BUTTON_SEND_MESSAGE"));
		cancelButton.setText(AppData.MobileLabels.get("TITLE_CANCEL"));
		backButton.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		
		// Only what == 1 is handled: it shows the alert if mesg is set and closes the progress
		// dialog. Any other what value does nothing here.
		viewHandler = new Handler() {
	         @Override
	          public void handleMessage(Message msg) {
	            super.handleMessage(msg);
	            
	            if(msg.what == 1){
	            	if(mesg != null) {
	            		Helper.showDialog(title,mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"),null,WriteMessage.this,"CASE1");
	            	}
	            	dialog.onPostExecute();
	            }
	          }
	        };
	}

	private void getStaffListFromDB(){

		// Staff come from the task-list database, while groups use DBAdapter.openDataBase; each
		// database is closed right after its read.
		SQLiteDatabase database = DBAdapter.openTasklistDataBase();

		messagingStaffs = DBHelper.getStaffListForMessaging(database);

		DBAdapter.closeDataBase(database);

	}

	private void getGroupListFromDB(){
		String sqlQuery=null;
		sqlQuery="Select GroupId, GroupName_ENG, GroupName_LANG2 FROM GroupList";
		SQLiteDatabase database = DBAdapter.openDataBase();
		messagingGroups=DBHelper.getMessagingGroupList(sqlQuery,database);
		DBAdapter.closeDataBase(database);
	}
	@Override
	public void onClick(View view) {
		// Back and Cancel both finish with RESULT_OK without sending anything.
		if (view == backButton) {
			closeScreen();
		}else if (view == cancelButton) {
			closeScreen();
		} else if (view == sendButton) {

			
			// The recipient field is checked before the body, so only one toast shows at a time.
			// Text made only of spaces passes here and is filtered in sendNewMessage.
			if(recipientMultiAutoComplete.getText().toString().equals("")){

				Toast toast = Toast.makeText(WriteMessage.this, AppData.MobileLabels.get("SELECT_STAFF_GROUP"),Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else if(editText.getText().toString().equals("")){
				Toast toast = Toast.makeText(WriteMessage.this, AppData.MobileLabels.get("WRITE_MESSAGE_BODY"),Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}else{
				sendNewMessage();
			}
		}
	}


	private void closeScreen(){
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();
	}
	/**
	 * Builds the request from the AppData session values and the body text. It resolves recipient
	 * names to IDs and stops with a toast when no name matches. Otherwise it opens the progress
	 * dialog and queues the request.
	 */
	private void sendNewMessage(){

		SendMessageToMultipleRequest sendMessageToMultipleRequest = new SendMessageToMultipleRequest();

		sendMessageToMultipleRequest.setUserID(AppData.UserID);
		sendMessageToMultipleRequest.setCustomerID(AppData.CustomerID);
		sendMessageToMultipleRequest.setToken(AppData.Token);
		sendMessageToMultipleRequest.setMessageSubject("Subject");
		sendMessageToMultipleRequest.setMessageText(editText.getEditableText().toString());

		// Example: "Ward A, Staff B, " splits into "Ward A", " Staff B" and " ". The loop drops
		// the " " token, leaving two tokens, and each is trimmed when compared.
		String[] arrRecipientList = recipientMultiAutoComplete.getText().toString().split(",");
		List<String> list = new ArrayList<String>(Arrays.asList(arrRecipientList));

		for (Iterator<String> iterator = list.iterator(); iterator.hasNext();) {
			String string = iterator.next();
			if(TextUtils.isEmpty(string)){
				iterator.remove();
				continue;
			}
			if(string.equalsIgnoreCase(" "))
				iterator.remove();
		}
		
		arrRecipientList = list.toArray(new String[0]);


		List<Integer> staffIdmap = new ArrayList<Integer>();
		List<Integer> groupIdmap = new ArrayList<Integer>();

		// Each token is compared with every group and every staff entry, so one token can yield
		// both a group ID and staff IDs if names coincide.
		for(int i=0; i<arrRecipientList.length;i++){
			if(arrRecipientList[i].equals("") || arrRecipientList[i].equals(" ")){

			}else{


				// check for group name in the Message group list to get GroupId
				if(this.messagingGroups != null){
					for(int j=0; j < messagingGroups.length; j++){
						// Groups match when the trimmed token equals the English group name. A
						// repeated recipient adds its ID again.
						if(arrRecipientList[i].trim().equals(messagingGroups[j].getGroupName_ENG())){
							// Group IDs are held as strings; Integer.parseInt throws
							// NumberFormatException for a non-numeric ID.
							groupIdmap.add(Integer.parseInt(messagingGroups[j].getGroupId()));
						}
					}
				}

				//check for staff name in messagingStaffs list

				if(messagingStaffs != null){
					for(int j=0; j < messagingStaffs.size(); j++){

						// In English mode a staff member matches when the trimmed token equals the
						// English name. Otherwise a match needs the trimmed token to equal the name, ignoring
						// case.
						if(AppData.DefaultLanguageID == 0 || AppData.DefaultLanguageID == 1){
							if(!TextUtils.isEmpty(messagingStaffs.get(j).getStaffNameENG())){
								if(!TextUtils.isEmpty(messagingStaffs.get(j).getStaffNameENG().trim())){
									if(arrRecipientList[i].trim().equals(messagingStaffs.get(j).getStaffNameENG()))
										staffIdmap.add(messagingStaffs.get(j).getStaffId());
								}
							}
						}else{
							if(messagingStaffs.get(j).getStaffNameLANG2() != null && !TextUtils.isEmpty(messagingStaffs.get(j).getStaffNameLANG2().trim())){
								if(!TextUtils.isEmpty(messagingStaffs.get(j).getStaffNameLANG2().trim())){
									if(arrRecipientList[i].trim().equalsIgnoreCase(messagingStaffs.get(j).getStaffNameLANG2()))
										staffIdmap.add(messagingStaffs.get(j).getStaffId());	
								}
							}else{
								// The English-name fallback applies when LANG2 is null or blank, as in
								// the recipient list.
								if(arrRecipientList[i].trim().equalsIgnoreCase(messagingStaffs.get(j).getStaffNameENG()))
									staffIdmap.add(messagingStaffs.get(j).getStaffId());	
								
							}
						}

					}
				}
			}
		}
		// When no token matches, the body is cleared and nothing is sent.
		if(staffIdmap.size() == 0 && groupIdmap.size() ==0){
			editText.setText("");
			Toast toast = Toast
					.makeText(
							WriteMessage.this,
							AppData.MobileLabels.get("SELECT_CORRECT_STAFF_GROUP"),
							Toast.LENGTH_SHORT);
			toast
			.setGravity(
					Gravity.CENTER,
					0, 0);
			toast.show();
			return;
			
		}
		sendMessageToMultipleRequest.setStaffIdsList(staffIdmap);
		sendMessageToMultipleRequest.setGroupIdsList(groupIdmap);
		
		// The dialog opens before the request is queued, so the update branches close it.
		dialog.onPreExecute("");
		
		Gson g = new Gson();
		String sendMessagejson = g.toJson(sendMessageToMultipleRequest);
		
		// The service path is appended to ZoneUrl with no separator added, so ZoneUrl must end
		// with one.
		String endPoint = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SendMessage_MultipleRecepients";
		String requestName = "SendMessage_MultipleRecepients";
		// requestName must match the string update compares in its final branch, or a successful
		// response is never parsed.
		Request request = new Request(endPoint, requestName, sendMessagejson, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	}
	
	public void update(String requestName,String response,boolean IsDebugMode){

		// Checks run from top to bottom and the first match wins. For example, a fault body that
		// also contains "<?xml" gets the "<Fault xmlns" message because that check comes first.
		if(response.contains(" timed out")){
			if(dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
		
			if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			Helper.progressHandler.sendEmptyMessage(1);
			
		}else if(response.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")){
		
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title =  AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			// The session-expiry branch posts 0 instead of 1 to Helper.progressHandler and then
			// calls Helper.stopScheduler.
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
		
		}else if(response.contains("Runtime Error")){
		
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		
		}else if(response.contains("<Fault xmlns")){
			
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				
			if(dialog != null)
				dialog.onPostExecute();
			Helper.progressHandler.sendEmptyMessage(1);
				
		}else if(response.contains("<?xml")){
			
			if(dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		
		}else if(response.contains("Error=")){
			
			if(dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		
		}else if ((response == null || response.equalsIgnoreCase("")) && !Helper.IsInternetConnectted()){
			if(dialog != null)
				dialog.onPostExecute();
			title = "Information";
			mesg = "Network not available";
			showNoNetworkAlert();
		
		}else{
			
			// Only the send response is parsed. A status of "SUCCESS" in any case stores the
			// success labels and posts what == 1. Any other status just closes the progress dialog
			// with no message.
			if (requestName.equalsIgnoreCase("SendMessage_MultipleRecepients")) {
				Gson g = new Gson();
				TaskActionResponse taskActionResponse = g.fromJson(response, TaskActionResponse.class);
				if (taskActionResponse != null
						&& taskActionResponse.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {
				
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS"); 
					viewHandler.sendEmptyMessage(1);
				} else if (dialog != null) {
					dialog.onPostExecute();
				}
			}
		}
		
	}

	public Hashtable<String, String> getNewParameters(String requestName,Hashtable<String, String> parameters) {
		return null;
	}
	
	public void reset(){
		
	}
	public void ShowLogin(){
			
		}
	/**
	 * The result is true only when an active network exists and is both connected and available; a
	 * null active network gives false.
	 */
	public boolean IsInternetConnectted() {
		ConnectivityManager manager = (ConnectivityManager) (WriteMessage.this)
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		if (!info.isConnected()) {

			return false;

		}
		if (!info.isAvailable()) {

			return false;

		}
		return true;
	}

	/**
	 * When the label is missing, the message falls back to fixed English text.
	 */
	public void showNoNetworkAlert() {
		if(dialog != null)
		dialog.onPostExecute();
		Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
		Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");

		if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
			Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
		Helper.progressHandler.sendEmptyMessage(1);

	}

	/**
	 * "CASE1", the tag viewHandler passes, clears both fields and finishes with RESULT_OK.
	 * "GENERAL" opens LoginActivity with NEW_TASK and CLEAR_TOP. Any other tag shows the dialog
	 * again, tagged "GENERAL".
	 */
	public void showAlert(String title, String mesg, String buttonName,String caseName) {
		if(caseName.equalsIgnoreCase("CASE1")){
			dialog.onPostExecute();
			editText.setText("");
			recipientMultiAutoComplete.setText("");
			closeScreen();
			

		}else if(caseName.equalsIgnoreCase("GENERAL")){
			
			Intent intent = new Intent(WriteMessage.this, LoginActivity.class);
	   		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   		startActivity(intent);
		}else{
	
			Helper.showDialog(title,mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"),null,WriteMessage.this,"GENERAL");
		}

	}
	public void releaseMemory() {
		
	}
	
}
