/*
 * Shows the hotel's in-house guests, first loaded from the local InHouseGuests SQLite table and
 * later replaced by server data, in an all-guests tab and a due-out tab, each sorted by room. A
 * search box filters by room or guest name, and tapping a guest can send a checkout request.
 * Server calls go through the Helper scheduler and come back to update, keyed by request id;
 * update sets the title and mesg fields and then posts a message to progressHandler, which shows
 * dialogs and rebuilds the list. guestName and guestRoomNo carry the guest being checked out from
 * sendCheckOutRequest to the checkout response. A local "UPDATE_INHOUSE_GUESTS" broadcast also
 * triggers a server reload, and closeScreen returns the guest count and a checkout flag to the
 * caller.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.CheckOutRequest;
import com.selnolor.message.InHouseGuestsRequest;
import com.selnolor.message.InHouseGuestsResponse;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.transport.Request;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements IDBScreen so that scheduler requests built with this screen report back through
 * update. Dialogs opened by Helper.showDialog with the tags NETWORK, CASE1 and CASE2 match the
 * branches of showAlert.
 */
public class InHouseGuests extends Activity implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener {

	private SearchView searchbox;
	private Button back;
	private Button dueOutBtn, allBtn;
	private ListView guestList;
	/**
	 * Full guest list, from the database or from the last successful server response, sorted in
	 * place by room.
	 */
	private InHouseGuestData allGuests[];
	/**
	 * Rebuilt from allGuests by setListOfAllTypeGuests on every load, so it is never edited on its
	 * own.
	 */
	private InHouseGuestData dueOutGuests[];
	/**
	 * Scratch buffer used while collecting due-out guests, emptied again after each use.
	 */
	private Vector<InHouseGuestData> dueOutGuestList;
	private Progress_Dialog dialog;
	private TextView titleTextView;
	private TextView timeTextView;
	/**
	 * Dialog title and text read by progressHandler, so they must be set before messages 1 or 2
	 * are posted.
	 */
	private String title;
	private String mesg;

	/**
	 * Filled by sendCheckOutRequest and read by the CheckoutGuest branch of update to name the
	 * guest in the success message, then reset to empty.
	 */
	private String guestName = "";
	private String guestRoomNo = "";
	private String dateStr;

	private Button refresh;

	/**
	 * Sent back as INHOUSE_NOACTION by closeScreen; it becomes 1 when a checkout request is sent
	 * and nothing here sets it back to 0.
	 */
	private int actionPerformed = 0; // 1 - perform checkout, else nothing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and unregistered in onDestroy, so a broadcast only reaches a live
		// screen.
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, new IntentFilter("UPDATE_INHOUSE_GUESTS"));
		dueOutGuestList = new Vector<InHouseGuestData>();
		prepareScreen();
	}

	/**
	 * Views must be bound before fetchGuestsFromDB, because setListOfAllTypeGuests reads allBtn
	 * and dueOutBtn selection and writes their labels.
	 */
	private void prepareScreen() {
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		Helper.context = InHouseGuests.this;
		setContentView(R.layout.inhouse_guests);

		searchbox = (SearchView) this.findViewById(R.id.searchRoomGuest);
		searchbox.setOnClickListener(this);
		searchbox.setQueryHint(AppData.MobileLabels.get("ROOM_SEARCH_HINT"));

		titleTextView = (TextView) this.findViewById(R.id.inHouseGuests);
		titleTextView.setText(AppData.MobileLabels.get("TITLE_INHOUSE_GUESTS"));

		back = (Button) this.findViewById(R.id.inhouse_btnBack);
		back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		dueOutBtn = (Button) this.findViewById(R.id.dueOut);
		allBtn = (Button) this.findViewById(R.id.all);
		// Starting with the all tab selected makes the first load show allGuests.
		allBtn.setSelected(true);

		refresh = (Button) findViewById(R.id.btnRefresh);

		// Expects the launching intent to carry a dateStr extra, shown as the last refresh time
		// until a server load replaces it.
		Bundle bundle = getIntent().getExtras();
		dateStr = bundle.getString("dateStr");
		timeTextView = (TextView) findViewById(R.id.time);
		timeTextView.setText(dateStr);

		guestList = (ListView) this.findViewById(R.id.guest_list);
		guestList.setDivider(getResources().getDrawable(R.drawable.taskdivider1));

		back.setOnClickListener(this);
		dueOutBtn.setOnClickListener(this);
		allBtn.setOnClickListener(this);
		refresh.setOnClickListener(this);
		guestList.setOnItemClickListener(this);

		SearchInListView();
		// When rows exist, this already shows the selected tab and sets the button counts through
		// setListOfAllTypeGuests.
		fetchGuestsFromDB();
		showGuests(allGuests);
		setButtonText();
	}

	private void updateLastRefreshDate(String time) {
		timeTextView.setText(time);
	}

	/**
	 * If the query throws, allGuests keeps its earlier value (null on the first load), and
	 * setListOfAllTypeGuests then returns early.
	 */
	private void fetchGuestsFromDB() {
		try {
			SQLiteDatabase sqliteObj = DBAdapter.openTasklistDataBase();
			String queryString = "Select ArrivalDate, DepartureDate, GreenReservationId, GuestId, GuestName,IsGreenOptedIn, LocationId, LocationName, PAX, ResStatus, ReservationId, RoomType FROM InHouseGuests";
			allGuests = DBHelper.getInHouseGuestsData(queryString, sqliteObj);
			DBAdapter.closeDataBase(sqliteObj);
		} catch (Exception e) {
			Log.e("[ObveRel]", "[InHouseGuests][getInHouseGuestsData] Exception: ", e);
		}
		setListOfAllTypeGuests();
	}

	/**
	 * Splits allGuests by status with a case-insensitive match, sorts both arrays and redraws the
	 * selected tab. For example, statuses DUEOUT, STAYOVER and dueout_and_arrival give two due-out
	 * guests.
	 */
	private void setListOfAllTypeGuests() {
		if (allGuests == null)
			return;

		for (InHouseGuestData guest : allGuests) {
			String status = guest.getResStatus();
			if (status.equalsIgnoreCase("DUEOUT") || status.equalsIgnoreCase("DUEOUT_AND_ARRIVAL"))
				dueOutGuestList.add(guest);
		}

		dueOutGuests = new InHouseGuestData[dueOutGuestList.size()];
		dueOutGuestList.copyInto(dueOutGuests);
		// Clearing matters because this method runs again on every server reload (handler message
		// 3), and old entries would otherwise pile up.
		dueOutGuestList.clear();

		sortGuestsUsingRoomNo(allGuests);
		sortGuestsUsingRoomNo(dueOutGuests);

		if (allBtn.isSelected()) {
			showGuests(allGuests);
		} else if (dueOutBtn.isSelected()) {
			showGuests(dueOutGuests);
		}

		setButtonText();
	}

	/**
	 * Room names that parse as integers come first and compare by value, so "9" sorts before "10".
	 * Room names that fail to parse follow them in string order, so "10A" sorts before "9A".
	 */
	private void sortGuestsUsingRoomNo(InHouseGuestData guests[]) {
		// Worked order: rooms "12", "3", "B2" and "10A" sort as 3, 12, 10A, B2. A name with a
		// space, such as " 7", fails to parse and joins the string group.
		Arrays.sort(guests, new Comparator<InHouseGuestData>() {
			@Override
			public int compare(InHouseGuestData guest1, InHouseGuestData guest2) {
				Integer room1 = parseRoomNo(guest1.getLocationName());
				Integer room2 = parseRoomNo(guest2.getLocationName());
				if (room1 != null && room2 != null)
					return room1.compareTo(room2);
				if (room1 != null || room2 != null)
					return room1 != null ? -1 : 1;
				return guest1.getLocationName().compareTo(guest2.getLocationName());
			}
		});
	}

	/**
	 * Returns null instead of throwing, so the comparator can tell numeric room names apart. "007"
	 * parses to 7 and ties with "7".
	 */
	private Integer parseRoomNo(String name) {
		try {
			return Integer.valueOf(name);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Produces labels such as the ALL label followed by " (12)". A tab whose array is still null
	 * keeps its previous text.
	 */
	private void setButtonText() {
		if (allGuests != null)
			allBtn.setText(AppData.MobileLabels.get("ALL_RESERVATION_STATUS") + " (" + allGuests.length + ")");
		if (dueOutGuests != null)
			dueOutBtn.setText(AppData.MobileLabels.get("DUE_OUT_RESERVATION_STATUS") + " (" + dueOutGuests.length + ")");
	}

	/**
	 * Reuses the existing adapter when there is one. A null array is ignored, so the list keeps
	 * showing whatever it showed before.
	 */
	private void showGuests(InHouseGuestData guests[]) {
		if (guests != null) {
			InHouseGuestsAdapter adapter = (InHouseGuestsAdapter) guestList.getAdapter();
			if (adapter != null) {
				adapter.setData(guests);
				adapter.notifyDataSetChanged();
			} else {
				adapter = new InHouseGuestsAdapter(this, guests);
				guestList.setAdapter(adapter);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InHouseGuestData guest = (InHouseGuestData) parent.getItemAtPosition(position);
		if (AppSettings.userRights.get("ENABLE_CHECKOUT") != null) {
			showCheckOutAlert(guest);
		} else {
			showCannotCheckOutAlert();
		}
	}

	private void showCheckOutAlert(final InHouseGuestData guest) {
		// A STAYOVER guest only gets an informational dialog, and no request is sent.
		if(guest.getResStatus().equalsIgnoreCase("STAYOVER")) {
			String info = AppData.MobileLabels.get("GUEST_STAYING_TONIGHT") + ".";
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), info, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "CHECKOUT");
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"));

			LayoutInflater factory = LayoutInflater.from(this); 
			final View alertDialogView = factory.inflate(R.layout.checkout_confirmation_view, null);  
			TextView alertText = (TextView)alertDialogView.findViewById(R.id.ckeckout_text);
			alertText.setText(AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST")  + " " + guest.getGuestName() + " " + AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + guest.getLocationName());

			builder.setView(alertDialogView);
			// The positive slot carries the cancel label and only dismisses. The negative slot
			// carries the checkout label and is the only path to sendCheckOutRequest.
			builder.setPositiveButton(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
				}
			});
			builder.setNegativeButton(AppData.MobileLabels.get("CHECKOUT"), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int id) {
					dialog.dismiss();
					sendCheckOutRequest(guest);
				}
			});

			builder.show();
		}
	}

	private void showCannotCheckOutAlert() {
		Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), AppData.MobileLabels.get("NO_RIGHT_CHECK_OUT"),  AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "NoCHECKOUT");
	}

	/**
	 * Filters on every change of the query text. Submit returns false, so the SearchView keeps its
	 * default handling.
	 */
	private void SearchInListView() {
		searchbox.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				searchRoom();
				return true;
			}
		});
	}

	/**
	 * Always searches allGuests, whatever tab is selected, with a case-insensitive substring
	 * match. An empty query matches everyone, and "12" matches rooms "112" and "120". Matches keep
	 * allGuests' sorted order.
	 */
	private void searchRoom() {
		Vector<InHouseGuestData> guests = new Vector<InHouseGuestData>();
		String room;
		String guestName;
		String searchBy = searchbox.getQuery().toString();

		if (allGuests == null)
			return;

		for (InHouseGuestData guest : allGuests) {
			room = guest.getLocationName();
			guestName = guest.getGuestName();
			if (room.toLowerCase().contains(searchBy.toLowerCase()) || (guestName != null && guestName.toLowerCase().contains(searchBy.toLowerCase()))) {
				guests.add(guest);
			}
		}

		InHouseGuestData temp[] = new InHouseGuestData[guests.size()];
		guests.copyInto(temp);
		showGuests(temp);
	}
	
	/**
	 * Error checks are substring tests tried in order, and the first match ends the call. The
	 * "<Fault xmlns" check must stay ahead of the broader "<?xml" check, and a timeout is handled
	 * only when append is false.
	 */
	@Override
	public void update(String id, String data, boolean append) {

		refresh.setClickable(true);
		if (data.contains(" timed out") && !append) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		} else if (data.contains("Runtime Error")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("<Fault xmlns")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("<?xml")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (data.contains("Error=") && !data.contains(" timed out")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}

		// Because && binds tighter than ||, this reads as (data non-empty) ||
		// IsInternetConnectted, so either one is enough to parse the response.
		if (data != null && !data.equalsIgnoreCase("") || Helper.IsInternetConnectted()) {
			if (id.equalsIgnoreCase("CheckoutGuest")) {
				Gson gson = new Gson();
				TaskActionResponse response = null;
				try {
					response = gson.fromJson(data, TaskActionResponse.class);
				} catch (JsonParseException e) {
					Log.e("[ObveRel]", "[InHouseGuests][update] Exception: ", e);
				}
				// On success, message 1 shows a dialog tagged CASE1, and showAlert then calls
				// refreshList, so a checkout ends with a reload of the list from the server.
				if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					{
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = guestName + " " + AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_SUCCESS") + " "
								+ AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + guestRoomNo;
						progressHandler.sendEmptyMessage(1);
					}
				} else {
					dialog.onPostExecute();
				}
				// Cleared after every checkout response, whether it succeeded or not.
				guestName = "";
				guestRoomNo = "";
			} else if (id.equalsIgnoreCase("GetInhouseGuests")) {
				Gson gson = new Gson();
				// A successful load replaces allGuests, and message 3 makes progressHandler
				// rebuild the due-out list, counts and view. The rows are then written to the
				// database, and the returned time becomes the last refresh label.
				InHouseGuestsResponse response = gson.fromJson(data, InHouseGuestsResponse.class);
				if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					allGuests = null;
					allGuests = response.getInHouseGuests();
					progressHandler.sendEmptyMessage(3);
					if(allGuests != null) {
						final String time = Helper.updateInHouseGuestsToDB(allGuests);
						// updateLastRefreshDate changes a view, so it is posted to the UI thread.
						InHouseGuests.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								updateLastRefreshDate(time);
							}
						});
					}
				} else {
					dialog.onPostExecute();
				}
			}
		} else {
			if (dialog != null)
				dialog.onPostExecute();
			// Only mesg is set here; handler message 2 uses whatever title was set last.
			mesg = "Network not available";
			progressHandler.sendEmptyMessage(2);
		}
	}
	
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// if no network is available networkInfo will be null, otherwise check
		// if we are connected
		if (activeNetwork == null) {
			return false;
		}

		if (!activeNetwork.isConnected()) {
			return false;
		}

		if (!activeNetwork.isAvailable()) {
			return false;
		}
		return true;
	}

	@Override
	public void showNoNetworkAlert() {
		if (dialog != null)
		dialog.onPostExecute();
		String title = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
		String mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
		Helper.showDialog("Information",
				AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT"),
			    AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "NETWORK");
	}

	@Override
	public void showAlert(String title, String message, String button, String tag) {
		if (tag.equalsIgnoreCase("NETWORK")) {
			Intent toDashBoard = new Intent(this, LoginActivity.class);
			toDashBoard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(toDashBoard);
		} else if (tag.equalsIgnoreCase("CASE1")) {
			refresh.setClickable(true);
			dialog.onPostExecute();
			mesg = null;
			refreshList();
		} else if (tag.equalsIgnoreCase("CASE2")) {
			refresh.setClickable(true);
			dialog.onPostExecute();
		}
	}

	/**
	 * Message 1 and message 2 differ only in the dialog tag (CASE1 refreshes afterwards, CASE2
	 * does not). Message 3 rebuilds the lists. Every case re-enables refresh and ends the progress
	 * dialog.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (mesg != null) {
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InHouseGuests.this, "CASE1");
				}
				refresh.setClickable(true);
				dialog.onPostExecute();
				break;
			case 2:
				if (mesg != null) {
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InHouseGuests.this, "CASE2");
				}
				refresh.setClickable(true);
				dialog.onPostExecute();
				break;
			case 3:
				setListOfAllTypeGuests();
				refresh.setClickable(true);
				dialog.onPostExecute();
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		if(v == back) {
			closeScreen();
		}

		if(v == refresh) {
			if(Helper.IsInternetConnectted() == false) {
				title = "Information";
				mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				progressHandler.sendEmptyMessage(2);
				return;
			}
			refreshList();
		}

		if (v == searchbox) {
			searchbox.setIconified(false);
		}

		if (v == allBtn) {
			allBtn.setSelected(true);
			dueOutBtn.setSelected(false);
			showGuests(allGuests);
		} else if (v == dueOutBtn) {
			allBtn.setSelected(false);
			dueOutBtn.setSelected(true);
			showGuests(dueOutGuests);
		}
	}

	/**
	 * Refresh stays unclickable until update or progressHandler turns it back on.
	 */
	private void refreshList() {
		refresh.setClickable(false);
		dialog.onPreExecute("");
		sendGetInHouseGuestsRequest(this);
	}

	/**
	 * Reports the current guest count (0 when nothing was loaded) and the checkout flag to the
	 * caller as RESULT_OK.
	 */
	private void closeScreen() {
		Intent newIntent = new Intent();
		if (allGuests != null)
			newIntent.putExtra("NUMBER_INHOUSE_GUESTS", allGuests.length);
		else
			newIntent.putExtra("NUMBER_INHOUSE_GUESTS", 0);
		newIntent.putExtra("INHOUSE_NOACTION", actionPerformed);
		this.setResult(Activity.RESULT_OK, newIntent);
		finish();
	}

	public void showkeyboard() {
		InputMethodManager imm = (InputMethodManager) InHouseGuests.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	@Override
	public void reset() { }

	@Override
	public void releaseMemory() { }

	@Override
	public Hashtable<String, String> getNewParameters(String id, Hashtable<String, String> reqParams) { return null; }

	@Override
	public void ShowLogin() {}

	/**
	 * The guest's name and room are stored before the request is registered, so they are in place
	 * when update reads them.
	 */
	private void sendCheckOutRequest(InHouseGuestData guest) {
		actionPerformed = 1;
		dialog.onPreExecute("");

		CheckOutRequest request = new CheckOutRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setStaffId(AppData.UserID);
		request.setToken(AppData.Token);
		request.setTaskId(null);
		request.setGuestId(guest.getGuestId());
		request.setLocationId(guest.getLocationId());
		request.setReservationId(guest.getReservationId());

		guestName = guest.getGuestName();
		guestRoomNo = guest.getLocationName();

		Gson gson = new Gson();
		String params = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CheckoutGuest";
		// The id "CheckoutGuest" selects the checkout branch in update.
		Request mRequest = new Request(url, "CheckoutGuest", params, 0, this, AppData.Token, false);
		Helper.getScheduler().register(mRequest);
	}


	/**
	 * Takes the screen as a parameter so that the broadcast receiver and refreshList share one
	 * path; the id "GetInhouseGuests" selects the reload branch in update.
	 */
	private void sendGetInHouseGuestsRequest(IDBScreen screen) {
		InHouseGuestsRequest request = new InHouseGuestsRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);

		Gson gson = new Gson();
		String params = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInhouseGuests";
		Request mRequest = new Request(url, "GetInhouseGuests", params, 300, screen, AppData.Token, false);
		mRequest.setIsReplace(true);
		Helper.getScheduler().register(mRequest);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no broadcast reaches a destroyed screen.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		super.onDestroy();
	}

	/**
	 * Unlike refreshList, a broadcast reload neither opens the progress dialog nor disables
	 * refresh.
	 */
	private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			sendGetInHouseGuestsRequest(InHouseGuests.this);
		}
	};

}
