/*
 * Shows the departed-guest list, loading it first from the local DepartedGuests table and later
 * from a server request, then filtering it by a search box and sorting it newest departure first.
 * The refresh button and the "UPDATE_DEPARTED_GUESTS" local broadcast both send that request
 * through Helper's scheduler, with this activity as the callback screen. update() turns error
 * markers in the reply into alerts, or parses the JSON into departedGuests, the field that the
 * database load, the search filter and the title count all share. Redraws go through
 * progressHandler on the main thread. A successful reply is also written to the database, and the
 * date that write returns becomes the last-refresh label.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.DepartedGuestRequest;
import com.selnolor.message.DepartedGuestResponse;
import com.selnolor.transport.Request;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

public class DepartedGuests extends Activity implements View.OnClickListener,
		IDBScreen,AdapterView.OnItemClickListener {
	private ListView guestList;
	private TextView timeTextView, titleTextView;
	private Button back, refresh;
	private SearchView searchbox;
	/**
	 * The full list as last loaded from the database or server; the search filter works from it
	 * and does not replace it.
	 */
	private DepartedGuestData[] departedGuests;
	private String dateStr; 
	/**
	 * mesg and title feed the alert in progressHandler message 1; onClick sets both, while the
	 * no-network path in update sets only mesg.
	 */
	private String mesg, title;
	private Progress_Dialog dialog;
	/**
	 * Each "UPDATE_DEPARTED_GUESTS" local broadcast starts a fresh server request with this
	 * activity as the callback screen; onDestroy unregisters it.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			sendGetDepartedGuestsRequest(DepartedGuests.this);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver,
				new IntentFilter("UPDATE_DEPARTED_GUESTS"));
		prepareScreen();
	}

	private void prepareScreen() {
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		// Stores this activity in Helper's static context field.
		Helper.context = this;
		setContentView(R.layout.departed_guests);
		searchbox = (SearchView) findViewById(R.id.departed_searchRoomGuest);
		searchbox.setOnClickListener(this);
		searchbox.setQueryHint((AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR")));
		refresh = (Button) findViewById(R.id.departed_btnRefresh);
		refresh.setOnClickListener(this);
		
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The launching intent must carry extras with "dateStr"; it is shown as the last-refresh
		// time until a successful server response replaces it.
		dateStr = extras.getString("dateStr");
		timeTextView = (TextView) findViewById(R.id.departed_time);
		timeTextView.setText(dateStr);
		
		titleTextView = (TextView) findViewById(R.id.departedGuests);
		titleTextView.setText(AppData.MobileLabels.get("TITLE_DEPARTED_GUESTS"));
		
		guestList = (ListView) findViewById(R.id.departed_guest_list);
		guestList.setDivider(getResources().getDrawable(R.drawable.taskdivider1));
		guestList.setOnItemClickListener(this);
		
		back = (Button) findViewById(R.id.departed_btnBack);
		back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		back.setOnClickListener(this);
		
		// The query listener goes on before the first load, and the database rows are shown at
		// once, without any server call.
		SearchInListView();
		fetchDepartedGuestsFromDB();
		showDepartedGuests(departedGuests);
	}
	
	/**
	 * Reads every row of the local DepartedGuests table into the shared field. If the query
	 * throws, the exception is only logged and departedGuests keeps its earlier value, which is
	 * null on first load, so nothing is shown.
	 */
	private void fetchDepartedGuestsFromDB(){
		try {
			SQLiteDatabase db = DBAdapter.openTasklistDataBase();
			String departedGuestsListSqlSTR = "Select ArrivalTime, DepartureTime, GuestId," 
					+ " GuestName," + "LocationId, Location, ModifiedTime, RecordId, ReservationId," 
					+ " Staff, StaffId" + " FROM DepartedGuests";
			departedGuests = DBHelper.getDepartedGuestsData(departedGuestsListSqlSTR, db);
			DBAdapter.closeDataBase(db);
		} catch (Exception ex) {
			Log.e("[ObveRel]", "[InHouseGuests][getInHouseGuestsData] Exception: ", ex);
		}
	}
	
	/**
	 * Sorts in place, newest first: the comparator swaps its operands, so the departure time that
	 * compares greater comes first. When called with the field, this reorders departedGuests
	 * itself.
	 */
	private void sortGuestsUsingDepartureDate(DepartedGuestData[] guestDatas) {
		Arrays.sort(guestDatas, new Comparator<DepartedGuestData>() {

            @Override
            public int compare(DepartedGuestData guest1, DepartedGuestData guest2)
            {
            	return (guest2.getDepartureTime().compareTo(guest1.getDepartureTime()));
            }
		});
	}

	private void SearchInListView() {
		searchbox.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// Every keystroke re-filters the list; returning false on submit leaves submission
				// to the SearchView's default handling.
				searchRoom();
				return true;
			}
		});
	}
	/**
	 * Keeps guests whose location or non-null guest name contains the query, ignoring case. A
	 * location "B12" matches "b1", and an empty query keeps every guest because contains("") is
	 * true. Matches go into a new array, so sorting them leaves departedGuests untouched.
	 */
	private void searchRoom() {
		if(departedGuests ==null){
			return;
		}
		Vector<DepartedGuestData> datas = new Vector<DepartedGuestData>();
		String searchstr = searchbox.getQuery().toString();
		for (DepartedGuestData guest : departedGuests) {
			if (guest.getLocation().toLowerCase().contains(searchstr.toLowerCase()) || 
				((guest.getGuestName()!=null)?guest.getGuestName().toLowerCase().contains(searchstr.toLowerCase()):false)){
				datas.add(guest);
			}
		}
		DepartedGuestData[] guests = new DepartedGuestData[datas.size()];
		datas.copyInto(guests);
		showDepartedGuests(guests);
	}
	/**
	 * A null array leaves both the list and the title as they were. An existing adapter gets the
	 * new array plus notifyDataSetChanged; otherwise the first call creates and attaches one.
	 */
	private void showDepartedGuests(DepartedGuestData[] departedGuests) {
		if(departedGuests != null){
			sortGuestsUsingDepartureDate(departedGuests);
			DepartedGuestsAdapter departedGuestsAdapter = (DepartedGuestsAdapter) guestList.getAdapter();
			if (departedGuestsAdapter != null) {
				departedGuestsAdapter.setData(departedGuests);
				departedGuestsAdapter.notifyDataSetChanged();
			} else {
				departedGuestsAdapter = new DepartedGuestsAdapter(this, departedGuests);
				guestList.setAdapter(departedGuestsAdapter);
			}
			setTitleText();
		}
	}

	/**
	 * Counts the full departedGuests array rather than the displayed one: with 10 guests and a
	 * query matching 3, the title still reads "(10)".
	 */
	private void setTitleText() {
		if(departedGuests != null){
			String title = AppData.MobileLabels.get("TITLE_DEPARTED_GUESTS") +
					" (" + departedGuests.length + ")";
			titleTextView.setText(title);
		}
	}
	/**
	 * Created along with the activity on the main thread, so its messages are handled there.
	 * Message 1 shows the pending alert if mesg is set, and message 2 redraws from departedGuests;
	 * both re-enable refresh and close the progress dialog.
	 */
	Handler progressHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
			{
				if( mesg != null){
					Helper.showDialog(title,mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"),null, DepartedGuests.this, "CASE1");
				}
				refresh.setClickable(true);
				dialog.onPostExecute();
				break;
			}
			case 2:
			{
				showDepartedGuests(departedGuests);
				refresh.setClickable(true);
				dialog.onPostExecute();
				break;
			}
			}
		}
	};

	/**
	 * Callback for finished requests. The checks run in order and the first match returns: a
	 * timeout (only when isError is false), an expired token, "Runtime Error", a "<Fault xmlns"
	 * body, any XML, "Error=", and then an empty result with no connectivity. Most error cases
	 * post their alert through Helper's handler; the no-network case uses this activity's handler
	 * instead.
	 */
	@Override
	public void update(String methodName, String result, boolean isError) {
		refresh.setClickable(true);
		// Normalising null to "" lets every contains check below run without a null test.
		if (result == null) {
			result = "";
		}
		if (result.contains(" timed out") && isError == false) {
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			// Falls back to built-in text when the label table has no timeout entry.
			if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
			{
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			// The expired-session case sends message 0 rather than 1, and it also stops Helper's
			// scheduler.
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		} else if (result.contains("Runtime Error")) {
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (result.contains("<Fault xmlns")) {
			// This branch is tested before the generic "<?xml" one, so a result containing both
			// gets the server-fault message.
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (result.contains("<?xml")) {
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (result.contains("Error=")
				&& !result.contains(" timed out")) {
			// The timeout exclusion on this branch only matters when isError is true, because a
			// timeout with isError false has already returned above.
			if(dialog!=null){
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else {
			// An empty result while a network is reported falls through to the parsing below.
			if ((result == null || result.equalsIgnoreCase(""))
					&& Helper.IsInternetConnectted() == false) {
				if(dialog!=null){
					dialog.onPostExecute();
				}
				mesg = "Network not available";

				progressHandler.sendEmptyMessage(1);
				return;
			}
		}
		if (methodName.equalsIgnoreCase("GetDepartedGuestList")) {
			Gson gson = new Gson();
			// Gson returns null for an empty string, so an empty reply lands in the else branch
			// and only closes the dialog.
			DepartedGuestResponse departedGuestResponse = gson.fromJson(result, DepartedGuestResponse.class);
			if (departedGuestResponse != null
					&& departedGuestResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				departedGuests = null;
				departedGuests = departedGuestResponse.getDepartedGuests();
				// Message 2 is queued before the database write, so the redraw does not wait for
				// it.
				progressHandler.sendEmptyMessage(2);
				if( departedGuests != null) {
					// The helper stores the guests and returns the date string shown as the last
					// refresh; runOnUiThread puts the label change on the main thread, whichever
					// thread runs update.
					final String date = Helper.updateDepartedGuestsToDB(departedGuests);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							updateLastRefreshDate(date);
						}
					});
				}
			} else {							
				// A non-success status closes the dialog with no alert, and the list keeps its
				// previous contents.
				dialog.onPostExecute();
			}
		}
	}

	private void updateLastRefreshDate(String date) {
		timeTextView.setText(date);
	}
	
	/**
	 * True only when an active network exists and reports itself both connected and available.
	 */
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager conMgr = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
		if (activeNetwork == null) {
			return false;
		}
		if (activeNetwork.isConnected() == false) {
			return false;
		}
		if (activeNetwork.isAvailable() == false) {
			return false;
		}
		return true;
	}

	@Override
	public void showNoNetworkAlert() {
		if(dialog!=null){
			dialog.onPostExecute();
		}
		// These locals shadow the title and mesg fields, so this alert leaves what progressHandler
		// would show untouched.
		String title = "Information";
		String mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
		if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
		{
			mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
		}
		// The "NETWORK" tag is what showAlert matches to send the user to LoginActivity.
		Helper.showDialog(title,mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "NETWORK");
	}

	@Override
	public void showAlert(String title, String mesg, String date, String tag) {
		// Tags are compared ignoring case; any tag other than "NETWORK" or "CASE1" does nothing.
		if(tag.equalsIgnoreCase("NETWORK")){
			Intent i = new Intent(this, LoginActivity.class);
			// CLEAR_TOP closes any activities stacked above an existing LoginActivity instance in
			// the task.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);	
		}else if(tag.equalsIgnoreCase("CASE1")){
			refresh.setClickable(true);
			dialog.onPostExecute();
		}
	}
	@Override
	public void onClick(View v) {
		// The three checks are independent ifs, and a view matches at most one of them.
		if (v.equals(back)) {
			closeScreen();
		}
		if (v.equals(refresh)) {
			// Without a connection no request is sent; the alert goes through progressHandler
			// message 1, which also resets the refresh button and the dialog.
			if(!Helper.IsInternetConnectted()){
				title = "Information";
				mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
				{
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}

				progressHandler.sendEmptyMessage(1);
				return;
			}
			refreshList();
		}
		// Tapping the collapsed search view expands it for typing.
		if (v.equals(searchbox)) {
			searchbox.setIconified(false);
		}
	}	

	public void showkeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@Override
	public void reset() {

	}

	private void closeScreen() {
		final Intent intent = new Intent();
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void ShowLogin() {

	}

	@Override
	public Hashtable<String, String> getNewParameters(String methodName, Hashtable<String, String> args) {
		return null;
	}

	private void refreshList() {
		// Refresh stays unclickable until update or a handler message re-enables it, so repeated
		// taps do not send more requests while one is pending.
		refresh.setClickable(false);
		dialog.onPreExecute("");
		sendGetDepartedGuestsRequest(this);
	}

	//Sending the get departed guests request
	private void sendGetDepartedGuestsRequest(IDBScreen IDBscreen) {
		dialog.onPostExecute();
		dialog.onPreExecute("");
		DepartedGuestRequest departedGuestRequest = new DepartedGuestRequest();
		departedGuestRequest.setToken(AppData.Token);
		departedGuestRequest.setCustomerID(AppData.CustomerID);
		departedGuestRequest.setLanguageId(AppData.DefaultLanguageID);
		
		// The request body is Gson's JSON of the token, customer id and language id held in
		// AppData.
		String mesg = ((new Gson()).toJson(departedGuestRequest));
		
		String href = AppData.ZoneUrl		
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDepartedGuestList";
		// The method name passed here is what update matches in order to parse a departed-guest
		// response.
		Request req = new Request(href, "GetDepartedGuestList", mesg, 300,
				IDBscreen, AppData.Token, false);
		req.setIsReplace(true);
		Helper.getScheduler().register(req);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

	@Override
	protected void onDestroy() {
		// Unregistering here pairs with the registration in onCreate, so broadcasts stop reaching
		// a destroyed activity.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}
	@Override
	public void releaseMemory() {
		
	}
	
}
