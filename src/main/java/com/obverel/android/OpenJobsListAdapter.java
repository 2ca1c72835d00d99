/*
 * Lays out category items as buttons, two per row, and registers a quick call for the item the
 * user taps. A tap goes through onClick, a Yes/No confirmation, and checks of the user right and
 * the network in registerCall. It then sends a gateway request, and update parses the server reply
 * into the title and message fields. Posting what 0 to progressHandler shows that alert, and its
 * OK asks the hosting OpenJobs screen to run its own gateway call. Progress_Dialog keeps one
 * static spinner, so onPostExecute on any instance dismisses the spinner that mobileGateWayCall
 * opened.
 */
package com.obverel.android;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.CatagoryItem;
import com.selnolor.helper.Helper;
import com.selnolor.helper.ResponseParse;
import com.selnolor.message.MGRequest;
import com.selnolor.message.MGResponse;
import com.selnolor.transport.Request;

import java.util.Hashtable;

/**
 * This adapter contains open job list data
 * 
 *
 */
public class OpenJobsListAdapter extends  BaseAdapter implements IDBScreen, View.OnClickListener {

	/**
	 * Used to inflate rows, build dialogs and read connectivity; the result alert's OK also casts
	 * it to OpenJobs, so it must be that activity.
	 */
	public Context con;
	Button button1, button2;
	/**
	 * Items shown two per row; when null, getCount reports zero rows.
	 */
	CatagoryItem[] DATA;
	/**
	 * Layout resource inflated for every row; it must contain the imgBtn1 and imgBtn2 buttons.
	 */
	int rid;
	/**
	 * Text for the local result alert; both are set before what 0 is posted to progressHandler,
	 * which reads them when it runs.
	 */
	String title, message;
	TextView description;
	/**
	 * Replaced on each getView call, so it is the instance made for the most recently built row.
	 */
	Progress_Dialog dialog;
	/**
	 * Sent as LOCATIONID_S in every quick-call request.
	 */
	String tritonLocationId;

	/**
	 * This is the constructor of OpenJobsListAdapter.
	 * 
	 * @param con
	 * @param d
	 * @param rayoutId
	 * @param locId
	 */
	public OpenJobsListAdapter(Context con, CatagoryItem[] d, int rayoutId,
			String locId) {

		this.con = con;

		this.DATA = d;

		rid = rayoutId;

		tritonLocationId = locId;

	}

	@Override
	public int getCount() {
		
		if (DATA != null) {

			// Integer division plus one: 5 items give 3 rows (0-1, 2-3, 4), 4 items also give 3
			// rows with the last one's buttons both hidden, and 0 items give 1 row that getView
			// returns unfilled.
			return DATA.length / 2 + 1;

		}

		else {

			return 0;

		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}


	public View getView(int position, View convertView, ViewGroup parent) {


		dialog = new Progress_Dialog(this.con);
		
		int count = DATA.length / 2;

		LayoutInflater inflater = LayoutInflater.from(con);
		// A new row is inflated on every call and the recycled convertView is not reused, so each
		// row starts with fresh text and visibility.
		convertView = inflater.inflate(rid, parent, false);
		if (DATA.length == 0)
			return convertView;
		// These fields hold only the latest row's buttons; clicks work from the tapped view and
		// its tag, not from these fields.
		button1 = (Button) convertView.findViewById(R.id.imgBtn1);
		button2 = (Button) convertView.findViewById(R.id.imgBtn2);
		
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		
		// each row shows two items: the row's first button uses index 2*position, the second 2*position + 1
		if (position == 0) {
			
			button1.setText(DATA[position].Description);
			
			// The tag carries CallDescID; onClick calls toString on it to get the description id
			// for the request, so it must be non-null.
			button1.setTag(DATA[position].CallDescID);

			if (1 + position < DATA.length) {

				button2.setText(DATA[1 + position].Description);

				button2.setTag(DATA[1 + position].CallDescID);

			}
			else {
				
				// Row 0 removes a missing second button from the layout (GONE), while later rows
				// use INVISIBLE and keep its space.
				button2.setVisibility(View.GONE);
			
			}
			
		}

		else {

			// Trace for 3 items at position 1: index 2 exists, so button1 shows item 2; index 3
			// does not, so button2 is hidden.
			if (position + position < DATA.length) {
				
				button1.setText(DATA[position + position].Description);
				
				
				button1.setTag(DATA[position + position].CallDescID);

			}
			
			else {
				
				button1.setVisibility(View.INVISIBLE);
			
			}

			if (1 + position + position < DATA.length) {
				
				button2.setText(DATA[1 + position + position].Description);

				button2.setTag(DATA[1 + position + position].CallDescID);

			} 
			
			else {
				
				button2.setVisibility(View.INVISIBLE);
			
			}

		}

		return convertView;
	}

	
	/**
	 * Shows the result alert (0) or the progress dialog (1).
	 */
	public Handler progressHandler = new Handler() {
		
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			case 0:
				
				AlertDialog.Builder dialog = new AlertDialog.Builder(con);
				
				dialog.setTitle(title);
				
				dialog.setMessage(message);
				
				dialog.setCancelable(false);
				
				dialog.setPositiveButton(AppData.MobileLabels.get("ALERT_BUTTON_OK"),
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// OK dismisses the shared spinner, then either reports no network
								// through Helper's shared fields or asks the hosting OpenJobs
								// screen to run its gateway call.
								OpenJobsListAdapter.this.dialog.onPostExecute();
								
								if (!IsInternetConnectted()) {
									
									Helper.title = AppData.MobileLabels
											.get("ALERT_TITLE_INFORMATION");
									
									Helper.mesg = AppData.MobileLabels
											.get("INTERNET_NOT_AVAILABLE_ALERT");
									
									if (AppData.MobileLabels
											.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
										
										// Built-in text used when the label table has no entry for
										// this key.
										Helper.mesg = "The network connection on your device seems to be disabled."
												+ " Please check your WiFi or 3G/4G settings and try again.";
									
									}
									
									Helper.progressHandler.sendEmptyMessage(1);
								
								} 
								
								else {
									
									((OpenJobs) con)
											.mobileGateWayCall();
								
								}
							
							}
						})

				.create()

				.show();
				break;

			case 1:
				// An empty name selects the localized loading text rather than the Login text.
				OpenJobsListAdapter.this.dialog.onPreExecute("");
				break;
			
			}
		}
	};

	@Override
	public Hashtable<String, String> getNewParameters(String token,
			Hashtable<String, String> oldParams) {
		return null;
	}

	@Override
	public void update(String token, String data, boolean status) {
		
		System.out.println("============== response : " + data);
		
		// The substring checks run in order and the first match wins, so a body holding both
		// "<Fault xmlns" and "<?xml" gets the fault message; data must be non-null, because
		// contains runs before any null check.
		if (data.contains(" timed out")) { // when socket timeout occur
		
			((Progress_Dialog) dialog).onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				
				Helper.mesg = "Your Internet connection seems to be having a problem."
						+ " Please try again after some time.";
			
			}
			
			Helper.progressHandler.sendEmptyMessage(1);
			
		} 
		
		else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) { // when token expire
		
			((Progress_Dialog) dialog).onPostExecute();
			
			Helper.mesg = "Your session has expired.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			// Session expiry posts what 0 to Helper's handler and stops the shared scheduler,
			// while the other errors post what 1.
			Helper.progressHandler.sendEmptyMessage(0);
			
			Helper.stopScheduler();
			
		}
		
		else if (data.contains("Runtime Error")) {
		
			((Progress_Dialog) dialog).onPostExecute();
			
			Helper.mesg = "Server error occurred.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.progressHandler.sendEmptyMessage(1);
			
		} 
		
		else if (data.contains("<Fault xmlns")) {
			
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			if (dialog != null) {
				((Progress_Dialog) dialog).onPostExecute();
			}

			Helper.progressHandler.sendEmptyMessage(1);
			
		} 
		
		else if (data.contains("<?xml")) {
			
			((Progress_Dialog) dialog).onPostExecute();
			
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.progressHandler.sendEmptyMessage(1);
		
		}
		
		else if(data.contains("Error=")) {
		
			((Progress_Dialog) dialog).onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			
			Helper.progressHandler.sendEmptyMessage(1);
		
		}
		
		else if (data != null && !data.equalsIgnoreCase("") || IsInternetConnectted()) {
			
			MGResponse response = new Gson().fromJson(data, MGResponse.class);
		
			// A null response or a status other than SUCCESS dismisses the spinner and shows an
			// error alert.
			if (response != null
					&& response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
			
				ResponseParse rp = Helper.CallParser("", response.getResponse());
				
				if (rp.rows.size() > 0) {
				
					// A first row with fewer than two cells is shown as a plain message through
					// its toString.
					if (rp.rows.elementAt(0).size() < 2) {
						
						title = AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION");
						
						message = rp.rows.elementAt(0).toString();
					
					} else {
						
						// Otherwise cells 1, 2 and 3 are read as description, call id and
						// assignee, so such a row needs at least four cells.
						String descriptionStr = rp.rows.elementAt(0)
								.elementAt(1).toString();
						
						String callIdStr = rp.rows.elementAt(0).elementAt(2)
								.toString();
						
						// The first seven characters are dropped and the rest must parse as an
						// int; parsing also drops leading zeros, so a remainder of "0042" is shown
						// as 42.
						callIdStr = callIdStr.substring(
								7, callIdStr.length());
						
						String assignStr = rp.rows.elementAt(0).elementAt(3)
								.toString();
						
						title = AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION");
						
						message = "Call Number - " + Integer.parseInt(callIdStr)
								+ " (" + descriptionStr + ") \r\n"
								+ "Assigned To - " + assignStr;
					
					}
					
					((Progress_Dialog) dialog).onPostExecute();
				
				}
				
				else {
					
					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					
					// With no rows, the first column name becomes the message.
					message = rp.Columns[0];
					
					((Progress_Dialog) dialog).onPostExecute();
				
				}
				
				// Posted to this adapter's own handler, so the alert's OK runs the refresh path in
				// progressHandler.
				progressHandler.sendEmptyMessage(0);
			}
			else {
				
				((Progress_Dialog) dialog).onPostExecute();
				
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				
				Helper.mesg = "An error occurred while communicating with server, please try again.";
				
				Helper.progressHandler.sendEmptyMessage(1);
			}
		}
		
			else {
				
				((Progress_Dialog) dialog).onPostExecute();
				
				Helper.title = "Information";
				
				Helper.mesg = "Network not available";
				
				Helper.progressHandler.sendEmptyMessage(1);
			}
	}
	
	/**
	 * Shows the spinner and builds the QUICK_CALL_REGISTRATION action with the location and
	 * description ids as query parameters. It serializes the request with Gson and registers it
	 * with the shared scheduler under the MobileGatewayCall token, passing this adapter, whose
	 * update handles the reply.
	 */
	private void mobileGateWayCall(String descrId)

	{

		dialog.onPreExecute("");

		MGRequest mobileGatewayrequest = new MGRequest();

		mobileGatewayrequest.setCustomerID(AppData.CustomerID);

		mobileGatewayrequest.setToken(AppData.Token);

		mobileGatewayrequest
				.setMobileGatewayActionURL("ACTION=QUICK_CALL_REGISTRATION&LOCATIONID_S="
						+ tritonLocationId
						+ "&DESCRID_S="
						+ descrId

				);

		String mobileGatewayrequestString = new Gson()
				.toJson(mobileGatewayrequest);

		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
				+ "MobileGatewayCall";

		System.out.println("============= json : " + mobileGatewayrequestString);

		Request mobileGatewayRequest = new Request(url, "MobileGatewayCall",
				mobileGatewayrequestString, 0, this,
				AppData.Token, false);

		Helper.getScheduler().register(mobileGatewayRequest);

	}

	
	@Override
	public void onClick(View arg0) {
		// Only the row buttons register this listener, so the cast holds; the button text becomes
		// the confirmation message and the tag becomes the description id.
		Button btn = (Button) arg0;
		showAlertFinish(btn.getText().toString(), btn.getTag().toString());
	}


	/**
	 * Asks for confirmation before registering a call
	 * @param value
	 * @param ReceiverID
	 */
	private void showAlertFinish(String value, final String ReceiverID) {

		AlertDialog.Builder alert_builder = new AlertDialog.Builder(con);
		
		alert_builder.setTitle(AppData.MobileLabels
				.get("ALERT_TITLE_CONFIRMATION"));

		alert_builder.setMessage(value);
		
		// The positive slot carries the No label and only dismisses; the negative slot carries Yes
		// and registers the call.
		alert_builder.setPositiveButton(AppData.MobileLabels.get("ALERT_BUTTON_NO"),

		new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface alertDialog, int which) {
				alertDialog.dismiss();
			
			}
		});

		alert_builder.setNegativeButton(
				AppData.MobileLabels.get("ALERT_BUTTON_YES"),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface alertDialog, int which) {
						registerCall(ReceiverID);
						alertDialog.dismiss();
					}
				});

		AlertDialog alert = alert_builder.create();

		alert.show();

	}

	/**
	 * Registers a quick call for the given description id
	 * @param descriptionID
	 */
	private void registerCall(String descriptionID) {
		
		// Registration needs MOBILE_REGISTER_TRITONCALLS to equal "Yes" ignoring case. Null or any
		// other value shows the access-denied alert through this adapter's handler, and its OK
		// still runs the refresh path.
		if (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS == null
				|| !MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
						.equalsIgnoreCase("Yes")) {
			
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			
			message = AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
			
			progressHandler.sendEmptyMessage(0);
		} 
		
		else {
			// The network is checked before any spinner is shown, so a tap while offline never
			// starts a request.
			if (!IsInternetConnectted()) {
				
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				
				Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					
					Helper.mesg = "The network connection on your device seems to be disabled."
							+ " Please check your WiFi or 3G/4G settings and try again.";
				
				}
				
				Helper.progressHandler.sendEmptyMessage(1);
			
			}
			
			else {
				
				mobileGateWayCall(descriptionID);
			
			}
		}
	}

	@Override
	public boolean IsInternetConnectted() {
		
		// True only when an active network exists and reports itself both connected and available;
		// a null active network counts as offline.
		ConnectivityManager manager = (ConnectivityManager) con
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		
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

	}

	@Override
	public void ShowLogin() {

	}
}
