/*
 * Shows one checklist item passed in the "ListItem" extra: its text, its value and a grid of
 * attached images downloaded from the server. onCreate parses the attachment ids and starts
 * ImageTasks, which fetches each image in turn on a background thread and gives the bitmaps to the
 * grid only if every download succeeds. Failures from the result string or the update callback are
 * matched by substring into Helper.title and Helper.mesg before Helper.progressHandler is
 * signalled. The back button returns RESULT_OK to the caller.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.CheckListRowData;
import com.selnolor.helper.Helper;
import com.selnolor.message.CheckListImagesRequest;

import java.io.IOException;
import java.util.Hashtable;

import org.apache.http.client.ClientProtocolException;

public class CheckListItemDetails extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener,IDBScreen {

	TextView tvhead,discription,value;
	Button btnback;
	CheckListRowData itemData;
	GridView gridview;
	
	/**
	 * Shared across instances. ImageTasks replaces it with a new array sized to the attachment
	 * count on each run.
	 */
	public static Bitmap[] bitmap;
	Progress_Dialog dialog;
	static int Position;
	/**
	 * Parsed in onCreate; it stays null when the item has no attachments, and then ImageTasks is
	 * never started.
	 */
	int[] fileIDs;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Any recreation with saved state goes to the login screen instead of rebuilding this
		// screen, and nothing below runs.
		if (savedInstanceState != null)
		{
			Intent login = new Intent(this, LoginActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			return;
		}
		
		setContentView(R.layout.inspectionlist_detail);
		Helper.context = this;
		tvhead = (TextView) findViewById(R.id.tvheading);
		btnback=(Button)findViewById(R.id.btnback);
		discription=(TextView)findViewById(R.id.description);
		value=(TextView)findViewById(R.id.value);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setSelection(0);
		itemData=(CheckListRowData)getIntent().getSerializableExtra("ListItem");
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		// Attachment info is a comma separated list of "fileId:..." entries.
		if (itemData.attchmentInfo != null && itemData.attchmentInfo.length() > 0)
		{
			String[] files = itemData.attchmentInfo.split(",");
			fileIDs = new int[files.length];
			for (int i = 0; i < files.length; i++)
			{
				String[] ids = files[i].split(":");
				// Only the part before the first colon is used, so "12:x,15:y" yields {12, 15}. A
				// non-numeric id throws NumberFormatException out of onCreate.
				fileIDs[i] = Integer.parseInt(ids[0]);
			}
			new ImageTasks().execute();
		}
		String check=itemData.rowData;
		// One leading asterisk is removed for display: "*Check door" shows as "Check door".
		if(check!=null && check.startsWith("*")){
			check=check.substring(1,check.length());
		}
		discription.setText(check);
		value.setText(String.valueOf(itemData.value));
		btnback.setOnClickListener(this);
		attachLabels();
	}
	private void attachLabels()
	{
		tvhead.setText(AppData.MobileLabels.get("TITLE_INSTRUCTION"));
		btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
	}
	@Override
	public void onClick(View clickedView)
	{
		if(clickedView==btnback){
			closeScreen();
		}
	}
	private void closeScreen()
	{
		Intent i = new Intent();
		// An empty intent with RESULT_OK goes back to the activity that started this screen for a
		// result.
		setResult(RESULT_OK, i);
		finish();
		
	}
	/**
	 * Created on the UI thread with the activity, so ShowLogin and showNoNetworkAlert can post to
	 * it from any thread and the dialogs still appear on the UI thread. What 0 shows the alert
	 * tagged "NETWORK" and what 1 the one tagged "CASE1"; showAlert branches on these tags.
	 */
	Handler viewHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 0:
					showNetworkAlert();
					break;
				case 1:
					Helper.showDialog("Information", AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : AppData.MobileLabels
							.get("INTERNET_NOT_AVAILABLE_ALERT"), AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, CheckListItemDetails.this, "CASE1");
				break;
			}
		}

	};
	@Override
	public void update(String serviceName, String currentMessage, boolean isRegisterd)
	{
		// Checks run in this order and the first matching substring wins. Session expiry sends
		// what 0 and stops the scheduler; the other matches send what 1, and a message matching
		// none changes nothing. These branches close the activity's dialog field, not the one
		// ImageTasks shows.
		if (currentMessage.contains(" timed out"))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
			{
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (currentMessage.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		}
		else if (currentMessage.contains("Runtime Error"))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (currentMessage.contains("<Fault xmlns"))
		{
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (currentMessage.contains("<?xml"))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		
		else if (currentMessage.contains("Error="))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		}
	}

	@Override
	public Hashtable<String, String> getNewParameters(String arg0, Hashtable<String, String> arg1)
	{

		// Always returns null; this screen supplies no extra request parameters.
		return null;
	}

	@Override
	public boolean IsInternetConnectted()
	{
		ConnectivityManager connectManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectManager.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports itself both connected and
		// available.
		if (activeNetworkInfo == null)
		{
			return false;
		}
		if (!activeNetworkInfo.isConnected())
		{
			return false;
		}
		else if (!activeNetworkInfo.isAvailable())
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	@Override
	public void ShowLogin()
	{
		viewHandler.sendEmptyMessage(0);
	}

	private void showNetworkAlert()
	{

		Helper.showDialog("Information", AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : AppData.MobileLabels
				.get("INTERNET_NOT_AVAILABLE_ALERT"), AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, CheckListItemDetails.this, "NETWORK");
	}
	@Override
	public void showNoNetworkAlert()
	{
		viewHandler.sendEmptyMessage(1);
	}

	@Override
	public void releaseMemory()
	{
		
	}

	@Override
	public void reset()
	{

	}
	@Override
	public void showAlert(String alertTitle, String alertMsg, String alertButtonTitle, String alertTag)
	{
		// A "CASE1" alert only closes the progress dialog. A "NETWORK" alert sends the user to
		// login with a cleared task stack. Any other tag is ignored.
		if (alertTag.equalsIgnoreCase("CASE1"))
		{
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
		}
		else if (alertTag.equalsIgnoreCase("NETWORK"))
		{
			Intent login = new Intent(this, LoginActivity.class);
			login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(login);
			return;
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
	}
	private class ImageTasks extends AsyncTask<String, Void, String>
	{
		/**
		 * Shadows the activity's dialog field, so this task dismisses only the dialog it showed in
		 * onPreExecute.
		 */
		Progress_Dialog dialog;
		String error = "";

		@Override
		protected void onPreExecute()
		{

			dialog = new Progress_Dialog(CheckListItemDetails.this);
			dialog.onPreExecute("");
		}

		@Override
		protected String doInBackground(String... params)
		{

			// Reset on each run and overwritten by each successful call's response text, so on
			// failure it holds the last response read, or the empty string.
			error = "";
			bitmap = new Bitmap[fileIDs.length];
			for (int i = 0; i < fileIDs.length; i++)
			{
				Bitmap image = getImagesFromServer(fileIDs[i], itemData.itemId);
				// The first null image stops the loop and returns error, leaving the later slots
				// of bitmap null. "Success" comes back only when every id produced an image.
				if (image == null)
				{
					return error;
				}
				{
					bitmap[i] = image;
				}
			}
			return  "Success";


		}

		@Override
		protected void onPostExecute(String result)
		{

			// A null result, which happens when the client's response text is null, only closes
			// the dialog.
			if (result == null)
			{
				if (dialog != null)
				{
					dialog.onPostExecute();
				}
				return;
			}
			if (dialog != null)
			{
				dialog.onPostExecute();
			}
			// Results are classified in the same order as in update(). An empty error from a
			// failed download falls to the final branch because it is not "Success".
			if (result.contains(" timed out"))
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

				Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
				if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				{
					Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
				}
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			else if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"))
			{
				Helper.mesg = "Your session has expired.";
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(0);
				Helper.stopScheduler();
				return;
			}
			else if (result.contains("Runtime Error"))
			{
				Helper.mesg = "Server error occurred.";
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			else if (result.contains("<Fault xmlns"))
			{
				Helper.mesg = "An error occurred on server. Please contact system administrator.";
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			else if (result.contains("<?xml"))
			{
				Helper.mesg = "An error occurred while communicating with server, please try again.";
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			
			else if (result.contains("Error=") || !result.equals("Success"))
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = "An error occurred while communicating with server, please try again.";
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			// Reached only on "Success".
			gridview.setAdapter(new ImageAdapter(CheckListItemDetails.this, bitmap));
			return;
		}

		/**
		 * Posts one JSON request for a file id of the row whose itemId is checkListID. Returns the
		 * decoded image, or null when the call throws; error is updated only when the call
		 * returns.
		 */
		private Bitmap getImagesFromServer(int fileID, int checkListID)
		{

			CheckListImagesRequest clServiceRequest = new CheckListImagesRequest();
			clServiceRequest.CustomerID = AppData.CustomerID;
			clServiceRequest.Token = AppData.Token;
			clServiceRequest.FileID = fileID;
			clServiceRequest.UserID = AppData.UserID;
			clServiceRequest.CheckListItemID = checkListID;
			clServiceRequest.Token = AppData.Token;
			Gson gson = new Gson();
			String parameter = gson.toJson(clServiceRequest);
			String URL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCheckListImage";
			Bitmap img = null;
			RestClient1 client = new RestClient1(URL, parameter, CheckListItemDetails.this);
			client.addHeader("Accept", "application/json");
			client.addHeader("Content-type", "application/json");
			// The session token is sent both in the JSON body and in the Authorization header.
			client.addHeader("Authorization", clServiceRequest.Token);
			client.addParam("param", parameter);
			try
			{
				img = client.getHttpPostImageReponse();
				error = client.getResponse();

			}
			catch (ClientProtocolException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			
			return img;
		}

	}
}
