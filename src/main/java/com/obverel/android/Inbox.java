/*
 * Shows the signed-in user's inbox: messages are read from the local SQLite store into the
 * messages field and shown through an InboxAdapter, while GetInbox requests fetch newer ones from
 * the server. onCreate sends the user to LoginActivity when state is being restored, when no token
 * is set or when the app is not live; otherwise it builds the screen, lists the stored messages
 * and sends a request. Replies arrive in update, which saves successful results to the database
 * and posts code 3 to viewHandler, whose handler reloads the list from the database. Errors are
 * reported through Helper.progressHandler or through viewHandler code 2. The search box filters
 * the in-memory array by sender or text without touching the database.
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
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.GetInboxRequest;
import com.selnolor.message.GetInboxResponse;
import com.selnolor.message.Message;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.transport.Request;

import java.util.Hashtable;
import java.util.Timer;
import java.util.Vector;

public class Inbox extends Activity implements IDBScreen, View.OnClickListener,
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

	ListView lv;
	TextView tvheading, time;
	Button btnback, btnrefresh;
	Progress_Dialog dialog;

	/**
	 * mesg and title are shared by update, the refresh paths and viewHandler: they are set before
	 * a code 1 or code 2 message is sent, and they are read when the handler runs.
	 */
	String mesg;
	String title;

	/**
	 * Last array loaded from the database by getInbox; searchRoom filters a copy of it, so this
	 * field stays unfiltered while the adapter may hold the filtered result.
	 */
	Message[] messages;

	private boolean isSyncing;
	private TextView noMessageTextView;
	private Handler viewHandler = null;
	public static Timer timerfortask = null;
    private SearchView searchbox;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// A non-null savedInstanceState means the activity is being recreated; instead of
		// restoring its state, it starts LoginActivity with the clear-top and new-task flags.
		if (savedInstanceState != null) {
			Intent goToLogin = new Intent(this, LoginActivity.class);
			goToLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(goToLogin);
			return;
		}

		if (TextUtils.isEmpty(AppData.Token)) {
			startActivity(new Intent(Inbox.this, LoginActivity.class));
			return;
		}

		// When the app is not live, the login screen is opened with OPEN_INBOX set to true and
		// this activity finishes.
		if (!MenuScreen.isAppLive) {

			Intent goToLoginScreen = new Intent(Inbox.this, LoginActivity.class);
			goToLoginScreen.putExtra("OPEN_INBOX",true);
			startActivity(goToLoginScreen);
			finish();
			return;
		}

		// The order matters: preparescreen must run before attachList, because getInbox writes to
		// noMessageTextView, and before getInboxRequest, which uses dialog and viewHandler.
		setContentView(R.layout.inbox);

		preparescreen();

		attachList();

		getInboxRequest();
	}

	@Override
	protected void onNewIntent(Intent intent) {

		super.onNewIntent(intent);

		getInboxRequest();
	}

	/**
	 * Reloads messages from the database and pushes them to the list; this runs at start, after a
	 * sync through code 3, and with the alert of code 1.
	 */
	private void attachList() {

		getInbox();

		addList(messages);
	}

	/**
	 * Reads the current user's messages and, when there are any, passes them back to
	 * DBHelper.updateInboxNew under "Inbox" before closing the database. With none, the
	 * no-messages label is shown; addList hides it again only when a later array is non-empty.
	 */
	private void getInbox() {

		SQLiteDatabase db = DBAdapter.openDataBase();

		messages = DBHelper.getMessages(AppData.UserID, db);

		if (messages != null && messages.length != 0) {

			DBHelper.updateInboxNew("Inbox", messages, db);

		} else {

			noMessageTextView.setText(AppData.MobileLabels.get("NO_MESSAGES"));
			noMessageTextView.setVisibility(View.VISIBLE);
		}
		DBAdapter.closeDataBase(db);
	}

	private void getInboxRequest() {

		// Without a connection, the alert text falls back to a built-in sentence when the label is
		// missing, and viewHandler code 2 shows it; isSyncing is left as it was.
		if (!Helper.IsInternetConnectted() == true) {

			title = "Information";
			mesg = AppData.MobileLabels
					.get("INTERNET_NOT_AVAILABLE_ALERT");

			if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
				mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
			}

			viewHandler.sendEmptyMessage(2);
			return;
		}

		// isSyncing stops overlapping requests. Handler code 3 and the failed replies in update clear it.
		if (isSyncing)
			return;

		isSyncing = true;
		dialog.onPreExecute("");

		// The highest stored MessageID for this user is kept in Helper.MessageID and sent as the
		// request's MessageID.
		SQLiteDatabase db = DBAdapter.openDataBase();

		String where = "UserID =" + "\"" + AppData.UserID + "\"";
		Helper.MessageID = DBHelper.getMaxMessageId(new String[]{"MessageID"},
				where, "MessageID", db);

		DBAdapter.closeDataBase(db);

		// Get Inbox

		GetInboxRequest request = new GetInboxRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		request.setUserID(AppData.UserID);
		request.setMessageID(Helper.MessageID);

		Gson gson = new Gson();

		String param = gson.toJson(request);

		// The request is serialized with Gson and posted to the zone's GetInbox REST endpoint.
		// This activity is handed to the Request and registered with the shared scheduler; the
		// reply is handled in update under the action "GetInbox".
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
				+ "GetInbox";
		Request mRequest = new Request(url, "GetInbox",
				param, 0, this, AppData.Token, false);

		Helper.getScheduler().register(mRequest);
	}

	/**
	 * A null array leaves the list unchanged, and an empty one keeps the no-messages label as it
	 * was. The adapter is created on first use and afterwards reused through setData plus
	 * notifyDataSetChanged.
	 */
	private void addList(Message[] messages) {

		if (messages != null) {

			if (messages.length != 0)
				noMessageTextView.setVisibility(View.GONE);

			InboxAdapter inboxAdapter = (InboxAdapter) lv.getAdapter();

			if (inboxAdapter != null) {

				inboxAdapter.setData(messages);
				inboxAdapter.notifyDataSetChanged();
			} else {

				inboxAdapter = new InboxAdapter(Inbox.this, messages);
				lv.setAdapter(inboxAdapter);
			}

		}
	}

	private void preparescreen() {

		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);

		Helper.context = this;
        SwipeRefreshLayout mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.inbox_swipe_refresh_layout);
		tvheading = (TextView) findViewById(R.id.tvheading);
		time = (TextView) findViewById(R.id.tvtime);
        searchbox = (SearchView) findViewById(R.id.searchView_inbox);
        searchbox.setOnClickListener(this);
        searchbox.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));

		noMessageTextView = (TextView) findViewById(R.id.inbox_noMessage);

		btnback = (Button) findViewById(R.id.btnback);
		btnrefresh = (Button) findViewById(R.id.btnrefresh);

		lv = (ListView) findViewById(R.id.list);
		lv.setOnItemClickListener(this);
		lv.setOnItemLongClickListener(this);

		tvheading.setText(AppData.MobileLabels.get("TITLE_INBOX"));
		time.setText(AppData.taskListTime);
		btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		updateDateValue();
		btnback.setOnClickListener(this);
		btnrefresh.setOnClickListener(this);
		SearchInListView();
        mSwipeRefreshLayout.setColorSchemeResources(R.color.green, R.color.orange, R.color.blue);
        // The refresh work is posted with zero delay. The spinner stops right after
        // getInboxRequest is called rather than when the reply arrives, and the progress dialog
        // covers the request itself.
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // Do work to refresh the list here.
                                if (!Helper.IsInternetConnectted() == true) {

                                    title = "Information";
                                    mesg = AppData.MobileLabels
                                            .get("INTERNET_NOT_AVAILABLE_ALERT");

                                    if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                                        mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                                    }

                                    mSwipeRefreshLayout.setRefreshing(false);
                                    viewHandler.sendEmptyMessage(2);
                                    return;
                                }else {
                                    getInboxRequest();
                                    mSwipeRefreshLayout.setRefreshing(false);

                                }
                            }
                        }, 0);
                    }
                });
		// Created in preparescreen, so messages are handled on the thread that built the screen.
		// Code 1 reloads the list and shows mesg when it is set, then hides the progress dialog;
		// code 2 shows mesg in an Information alert; code 3 clears isSyncing, hides the dialog and
		// reloads from the database.
		viewHandler = new Handler() {

			@Override
			public void handleMessage(android.os.Message msg) {
				super.handleMessage(msg);

				switch (msg.what) {
				case 1:

					if (mesg != null) {
						attachList();
						Helper.showDialog(title, mesg,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),null,
								Inbox.this, "CASE1");
					}
					dialog.onPostExecute();

					break;
				case 2:

					Helper.showDialog("Information", mesg,
							AppData.MobileLabels.get("ALERT_BUTTON_OK"),null,
							Inbox.this, "CASE2");
					break;
				case 3:

					isSyncing = false;
					dialog.onPostExecute();

					attachList();
				}

			}
		};
	}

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
     * Matches case-insensitively on sender name or message text, so typing "desk" keeps a message
     * from "Front Desk". An empty query keeps every message, because every string contains "". The
     * local array shadows the field, so only the adapter sees the filtered result.
     */
    private void searchRoom() {

        if(messages == null)
        {
            return;
        }
        Vector<Message> list=new Vector<Message>();
        String searchtext = searchbox.getQuery().toString();

            for(Message msg: messages)
            {
                if (msg.getSenderName().toLowerCase().contains(searchtext.toLowerCase()) || msg.getMessageText().toLowerCase().contains(searchtext.toLowerCase())) {

                    list.add(msg);
                }
            }
            Message[] messages=new Message[list.size()];
            list.copyInto(messages);
            addList(messages);
    }

    /**
     * Sets the heading to its own current text and refreshes the time from AppData.taskListTime.
     */
    private void updateDateValue() {

		String tvheadingtext = tvheading.getText().toString();
		tvheading.setText(tvheadingtext);
		time.setText(AppData.taskListTime);
	}


	@Override
	public void onClick(View v) {

		// btnrefresh opens WriteMessage to compose a message; it does not reload the inbox.
		if (v == btnback)
			closeScreen();

		else if (v == btnrefresh)
			startActivity(new Intent(Inbox.this, WriteMessage.class));
        if(v == searchbox)
            searchbox.setIconified(false);

	}

	public void showkeyboard() {
		InputMethodManager imm = (InputMethodManager) Inbox.this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

	}

	private void closeScreen() {

		setResult(RESULT_OK, new Intent());
		finish();
	}

	/**
	 * Reply text is checked in order and the first match wins. Each error branch clears isSyncing,
	 * hides the dialog, sets Helper.title and Helper.mesg and signals Helper.progressHandler: 0
	 * for an expired token, which also stops the scheduler, and 1 for every other error. The
	 * timeout text falls back to a built-in sentence when its label is missing.
	 */
	@Override
	public void update(String action, String request, boolean isSocketRequest)
			{

		if (request.contains(" timed out")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}

			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels
					.get("CONNECTION_TIMEOUT_ALERT");

			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);

			return;

		} else if (request
				.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}

			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;

		} else if (request.contains("Runtime Error")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}

			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (request.contains("<Fault xmlns")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}

			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			if (dialog != null) {

				dialog.onPostExecute();
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (request.contains("<?xml")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}

			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (request.contains("Error=")) {
			isSyncing = false;

			if (dialog != null) {

				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (request != null && !request.equalsIgnoreCase("")
				|| Helper.IsInternetConnectted()) {

			// Of the actions other than GetInbox, only SendMessage_New is handled: a SUCCESS
			// status sets the sent-confirmation text and posts code 1, which reloads the list and
			// shows it.
			if (!action.equalsIgnoreCase("GetInbox")) {

				if (action.equalsIgnoreCase("SendMessage_New")) {

					TaskActionResponse response = new Gson().fromJson(request,
							TaskActionResponse.class);

					if (response != null) {

						if (response.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {

							this.title = AppData.MobileLabels
									.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels
									.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS");
							viewHandler.sendEmptyMessage(1);

						}
					}
				}

				return;
			}

			// A SUCCESS GetInbox reply is written to the database, but code 3 is posted whatever
			// the status, so isSyncing is cleared and the list reloaded even when nothing was
			// saved.
			GetInboxResponse response = new Gson().fromJson(request,
					GetInboxResponse.class);

			if (response != null) {

				if (response.getResult().getStatus()
						.equalsIgnoreCase("SUCCESS")) {

					SQLiteDatabase db = DBAdapter.openDataBase();
					DBHelper.updateInboxNew("Inbox", response.getResponse(),
							db);
					DBAdapter.closeDataBase(db);
				}
			}

			viewHandler.sendEmptyMessage(3);

		} else {

			// Reached with an empty reply while Helper reports no connection: a fixed "Network not
			// available" alert is shown through code 2.
			if (dialog != null) {

				dialog.onPostExecute();
			}
			this.title = "Information";
			mesg = "Network not available";
			isSyncing = false;
			viewHandler.sendEmptyMessage(2);
		}

	}

	@Override
	public void showNoNetworkAlert() {

	}

	@Override
	public void releaseMemory() {

	}

	@Override
	public void reset() {

	}

	/**
	 * Returns true only when there is an active network that reports itself both connected and
	 * available.
	 */
	@Override
	public boolean IsInternetConnectted() {

		ConnectivityManager conManager = (ConnectivityManager) Inbox.this
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();

		if (networkInfo == null) {

			return false;
		} else if (!networkInfo.isConnected()) {

			return false;
		} else if (!networkInfo.isAvailable()) {

			return false;
		} else {
			return true;
		}
	}

	/**
	 * Only posts code 2, which shows whatever mesg currently holds.
	 */
	@Override
	public void ShowLogin() {

		viewHandler.sendEmptyMessage(2);
	}

	/**
	 * calledFrom matches the tag that viewHandler passes to Helper.showDialog: "CASE1" hides the
	 * progress dialog again, and "CASE2" does nothing.
	 */
	@Override
	public void showAlert(String title, String message, String buttonText,
			String calledFrom) {

		if (calledFrom.equalsIgnoreCase("CASE1"))
			dialog.onPostExecute();

		else if (calledFrom.equalsIgnoreCase("CASE2")) {

		}

	}

	@Override
	public Hashtable<String, String> getNewParameters(String action,
			Hashtable<String, String> params) {

		return null;
	}

	/**
	 * Opens InboxMessage with the tapped Message as the serializable extra INBOX_MESSAGE;
	 * getItemAtPosition reads from the adapter, so positions follow the filtered list while a
	 * search is active.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		view.getFocusables(position);

		view.setSelected(true);

		Message message = (Message) parent.getItemAtPosition(position);

		Intent readMessage = new Intent(Inbox.this, InboxMessage.class);
		Bundle data = new Bundle();

		data.putSerializable("INBOX_MESSAGE", message);
		readMessage.putExtras(data);
		startActivity(readMessage);
		 
	}

	/**
	 * A long press opens ReplyMessage addressed to the sender, and returning true consumes the
	 * event so that no normal click follows.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		Message message = (Message) parent.getItemAtPosition(position);
		
		Intent replyMessage = new Intent(Inbox.this, ReplyMessage.class);		
		replyMessage.putExtra("RecipientName", message.getSenderName());
		
		replyMessage.putExtra("RecipientId", message.getSenderID());

		startActivity(replyMessage);
		return true;
	}
}
