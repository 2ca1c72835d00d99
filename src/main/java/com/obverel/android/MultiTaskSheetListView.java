/*
 * Shows the current user's task-sheet rows and keeps them fresh. A worker thread loads the rows
 * from local data and adds per-user status counts to dynamic rows. It reverses their order and
 * posts them to the main-thread viewHandler as message 6, which stores them and rebuilds the list
 * adapter. A static Timer posts message 1 on a fixed period while this activity is on top, which
 * reloads the rows. The refresh button instead asks the server for the full task list; update()
 * parses that reply, saves the tasks and posts message 1. The timer is cancelled in onPause and
 * recreated in onResume, and tapped rows open further screens whose results arrive in
 * onActivityResult.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.MultiTaskSheerRowStatusModel;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListResponse;

import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as its own click, row-click and long-click listener, and as the IDBScreen that server
 * calls report back to through update().
 */
public class MultiTaskSheetListView extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener, IDBScreen,
		AdapterView.OnItemLongClickListener {
	Button btnback, btnrefresh;
	ListView list;
	TextView txtdatetime;
	long time1;
	Button btnLoggedin;
	Button btnLoggedout;
	Button btnOnbreak;
	Button btnIdle;
	TextView time;
	/**
	 * Static, so a single refresh timer is shared by every instance; a null value means no refresh
	 * is scheduled.
	 */
	public static Timer timerforrefresh;
	ActivityManager am;
	/**
	 * Latest rows installed by message 6; the worker thread fills a local array of the same name
	 * and never writes this field directly.
	 */
	MultiTaskSheetRowData[] taskListData;
	/**
	 * Array that the adapter and the click handlers index by list position; updateUsed makes it
	 * the same reference as taskListData.
	 */
	MultiTaskSheetRowData[] used;
	MultiTaskSheetRowData tasklist;
	String title;
	String msg;
	Progress_Dialog dialoge;
	private Handler viewHandler = null;
	boolean clickedLong = false;
	/**
	 * Both ids stay -1 when the launching intent lacks the matching extra.
	 */
	int taskId = -1;
	int attendantId = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// Restored after process death: restart from the login screen
			Intent i = new Intent(MultiTaskSheetListView.this,
					LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else {
			setContentView(R.layout.stafflist_view);
			prepareScreen();
			// Runs after prepareScreen because the load needs viewHandler and dialoge to exist
			// when its result is posted.
			fetchData();
		}
	}

	private void prepareScreen() {
		dialoge = new Progress_Dialog(this);
		dialoge.setCancelable(false);
		Helper.context = this;
		btnback = (Button) findViewById(R.id.btnback);
		btnrefresh = (Button) findViewById(R.id.btnrefresh);
		list = (ListView) findViewById(R.id.list);
		txtdatetime = (TextView) findViewById(R.id.txtdatetime);
		time = (TextView) findViewById(R.id.tvtime);
		btnLoggedin = (Button) findViewById(R.id.btnloggedin);
		btnLoggedout = (Button) findViewById(R.id.btnloggedout);
		btnOnbreak = (Button) findViewById(R.id.btnonbreak);
		btnIdle = (Button) findViewById(R.id.btnidle);
		btnback.setOnClickListener(this);
		btnrefresh.setOnClickListener(this);
		btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		btnLoggedin.setVisibility(View.GONE);
		btnLoggedout.setVisibility(View.GONE);
		btnOnbreak.setVisibility(View.GONE);
		btnIdle.setVisibility(View.GONE);
		// Both ids arrive as optional strings; a present but non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		Bundle bund = getIntent().getExtras();
		String attId = bund.getString("AttendantId");
		String tskId = bund.getString("TaskId");
		if (attId != null)
			attendantId = Integer.parseInt(attId);
		if (tskId != null)
			taskId = Integer.parseInt(tskId);

		// Message codes: 0 redraws the title and list, 1 reloads the rows and closes the progress
		// dialog, 2 and 3 show the pending title/msg, 4 shows the no-network alert, 5 only closes
		// progress, and 6 installs loaded rows.
		viewHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					updateDateValue();
					addlist();
					break;
				case 1:
					// fetchData only starts a background load, so the dialog closes here before
					// the new rows arrive with message 6.
					fetchData();
					dialoge.onPostExecute();
					btnrefresh.setClickable(true);
					break;
				case 2:
					if (MultiTaskSheetListView.this.msg != null)
						Helper.showDialog(title,
								MultiTaskSheetListView.this.msg,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),
								null, MultiTaskSheetListView.this, "CASE2");

					dialoge.onPostExecute();
					break;

				case 3:
					if (MultiTaskSheetListView.this.msg != null)
						Helper.showDialog(title,
								MultiTaskSheetListView.this.msg,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),
								null, MultiTaskSheetListView.this, "CASE3");
					dialoge.onPostExecute();
					break;

				case 5:
					dialoge.onPostExecute();
					btnrefresh.setClickable(true);
					break;
				case 4: {
					String noretwork = AppData.MobileLabels
							.get("INTERNET_NOT_AVAILABLE_ALERT");
					if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
						// Fallback text used when the label table has no entry for this key.
						noretwork = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
					}
					Helper.showDialog(
							"Information",
							AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again."
									: noretwork,
							AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
							MultiTaskSheetListView.this, "CASE4");
				}
					break;
				case 6: {
					if (msg.obj != null)
						taskListData = (MultiTaskSheetRowData[]) msg.obj;
					updateUsed();
					addlist();
					dialoge.onPostExecute();
					dialoge.onPostExecute();
					btnrefresh.setClickable(true);
				}
					break;
				default:
					break;
				}
			}
		};
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		updateDateValue();

		// Creates the timer only if none exists, so a second instance does not add a second
		// schedule. A refresh time of zero or less becomes 60, giving a period of 60 * 1000 =
		// 60000 ms, with the first run due immediately.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0)
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;

			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(),
					(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000));
		}
	}

	/**
	 * Builds a one-entry menu whose only choice, index 0, opens ad hoc task creation for the
	 * pressed row.
	 */
	private void showCreateTaskAlert(final int pos) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				MultiTaskSheetListView.this);
		List<String> items = new ArrayList<String>();
		String createTaskBtnName = AppData.MobileLabels
				.get("CREATE_TASK");
		items.add(createTaskBtnName);

		String[] itemsArray = new String[items.size()];
		itemsArray = items.toArray(itemsArray);
		builder.setItems(itemsArray, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:
					navigateToCreateTaskScreen(pos);
					return;
				}
				return;
			}
		});
		AlertDialog alert = builder.create();
		if (items.size() > 0) {
			alert.show();
		}
	}

	private void fetchData() {
		// Shows the progress dialog on the main thread, but only for the first two loads of this
		// instance, because count is never reset.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (count < 2) {
					if (dialoge != null)
						dialoge.onPreExecute("");
					count++;
				}
			}
		});

		// Runs on a new thread so the local data work stays off the UI thread; the result reaches
		// the UI only through viewHandler.
		final Runnable r = new Runnable() {
			public void run() {
				long starttime = System.currentTimeMillis();
				MultiTaskSheetRowData[] taskListData = Helper.addMultiTaskRow();
				if (taskListData != null && taskListData.length > 0) {
					for (int i = 0; i < taskListData.length; i++) {
						if (taskListData[i] != null) {
							// Only dynamic rows get per-user counts. FINISHED, PAUSED and PROGRESS
							// entries fill the matching field, other statuses are ignored, and a
							// repeated status overwrites the earlier count.
							if (taskListData[i].isDynamic) {
								List<MultiTaskSheerRowStatusModel> multiTaskSheerRowStatusModelList = Helper
										.getMyTaskStatus(taskListData[i].taskSheetName);

								if (multiTaskSheerRowStatusModelList != null
										&& multiTaskSheerRowStatusModelList
												.size() > 0) {
									for (MultiTaskSheerRowStatusModel multiTaskSheerRowStatusModel : multiTaskSheerRowStatusModelList) {
										if (multiTaskSheerRowStatusModel
												.getStatus()
												.equals(com.selnolor.helper.Constants.MultiTaskSheetRowStatus.FINISHED)) {
											taskListData[i].finishedByMe = multiTaskSheerRowStatusModel
													.getCount();
										} else if (multiTaskSheerRowStatusModel
												.getStatus()
												.equals(com.selnolor.helper.Constants.MultiTaskSheetRowStatus.PAUSED)) {
											taskListData[i].pausedByMe = multiTaskSheerRowStatusModel
													.getCount();
										} else if (multiTaskSheerRowStatusModel
												.getStatus()
												.equals(com.selnolor.helper.Constants.MultiTaskSheetRowStatus.PROGRESS)) {
											taskListData[i].progressByMe = multiTaskSheerRowStatusModel
													.getCount();
										}
									}
								}

							}
						}
					}
				}

				if (taskListData != null && taskListData.length > 0) {

					// Reverse the row order in place
					for (int i = 0; i < taskListData.length / 2; i++) {
						MultiTaskSheetRowData temp = taskListData[i];
						taskListData[i] = taskListData[taskListData.length - i
								- 1];
						taskListData[taskListData.length - i - 1] = temp;
					}
				} else {
					// A null or empty result becomes an empty array, so message 6 replaces the old
					// rows with an empty list.
					taskListData = new MultiTaskSheetRowData[0];
				}
				// Hands the array to the main thread, where message 6 stores it and redraws the
				// list.
				viewHandler.obtainMessage(6, taskListData).sendToTarget();
			}

		};
		Thread t1 = new Thread(r);
		t1.start();
	}

	/**
	 * Counts how many loads have shown the progress dialog; it only grows.
	 */
	private int count = 0;

	private void updateUsed() {
		used = taskListData;
	}

	/**
	 * Builds a fresh adapter over used on every call and reattaches the row listeners.
	 */
	public void addlist() {
		MultiTasksheetListAdapter amap = new MultiTasksheetListAdapter(
				getApplicationContext(), used, R.layout.staff_list_row_new);
		list.setDivider(null);
		list.setOnItemClickListener(this);
		list.setOnItemLongClickListener(this);
		list.setAdapter(amap);
	}

	private void updateDateValue() {
		String data = com.selnolor.appdata.AppData.MobileLabels
				.get("TITLE_MY_TASKSHEET");
		txtdatetime.setText(data);
		// Shows the shared taskListTime text next to the title label.
		time.setText(com.selnolor.appdata.AppData.taskListTime);
	}

	/**
	 * Returns RESULT_OK with an empty intent to whichever screen started this one.
	 */
	private void closeScreen() {
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	public void onClick(View v) {
		if (v == btnback) {
			time1 = System.currentTimeMillis();
			closeScreen();
		} else if (v == btnrefresh) {
			// When offline, the title and msg fields are set first because message 2 reads them to
			// build its dialog.
			if (!Helper.IsInternetConnectted()) {

				title = "Information";
				msg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
					msg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";

				viewHandler.sendEmptyMessage(2);
				return;
			}
			// The button stays disabled until message 1, 5 or 6 re-enables it.
			btnrefresh.setClickable(false);
			dialoge.onPreExecute("");
			Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1,
					this);
		}
	}

	public void onItemClick(AdapterView<?> myAdapter, View myView,
			int myItemInt, long rowid) {
		Intent myIntent = new Intent(MultiTaskSheetListView.this,
				TaskSheetList.class);
		Bundle extras = new Bundle();
		// Stores the chosen sheet name in shared AppData and clears the shared sheet list before
		// opening the detail screen; request code 0 is handled in onActivityResult.
		AppData.taskSheetName = used[myItemInt].taskSheetName;
		extras.putString("TaskSheetName", used[myItemInt].taskSheetName);
		extras.putString("intent_task_id",
				StringUtils.getNonNullString(used[myItemInt].taskSheetId));
		AppData.taskSheets.clear();
		myIntent.putExtra("KEY_FROM_MULTITASKVIEW", true);
		myIntent.putExtras(extras);
		startActivityForResult(myIntent, 0);

	}

	public boolean onItemLongClick(android.widget.AdapterView<?> parent,
			android.view.View view, int position, long id) {
		// Dynamic rows do not offer task creation
		if (used != null && used.length >= (position + 1)) {
			if (used[position].isDynamic) {
				return true;
			}
		}
		// Creation is offered only when both the ad hoc flag and the user right equal "YES",
		// ignoring case.
		if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC)
				&& MobileUserRightsConstants.MOBILE_CREATE_TASK
						.equalsIgnoreCase("YES")) {
			showCreateTaskAlert(position);
		}

		return true;
	}

	private void navigateToCreateTaskScreen(int position) {
		Intent intent = new Intent(this, AddAdHicTaskActivity.class);
		// The sheet id is added only when the row exists, so the creation screen can also open
		// without one; request code 33 reports back here.
		if (used != null && used.length > 0 && used[position] != null) {
			intent.putExtra("intent_task_id", used[position].taskSheetId);
		}
		startActivityForResult(intent, 33);

	}

	/**
	 * Sorts the raw reply by substring tests in a fixed order, and the first match wins; a reply
	 * with both " timed out" and "<?xml" counts as a timeout. Error branches close the progress
	 * dialog, set Helper.title and Helper.mesg, and signal Helper.progressHandler with 0 for an
	 * expired session, which also stops the scheduler, or 1 otherwise.
	 */
	public void update(String action, String data, boolean raiseErrorMessage) {
		System.out
				.println("------------  update ACTION : " + action + " ----- DATA : " + data);
		ActivityManager mActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> aTask = mActivityManager
				.getRunningTasks(mActivityManager.getRunningAppProcesses()
						.size());
		for (ActivityManager.RunningTaskInfo info : aTask) {
			if (info.topActivity.getPackageName().equals("com.obverel.android")) {
				String classString = info.topActivity.getClassName();
				break;
			}
		}
		btnrefresh.setClickable(false);
		// A null reply becomes an empty string so the contains checks below cannot fail.
		if (data == null)
			data = "";
		if (data.contains(" timed out")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels
					.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
		} else if (data.contains("Runtime Error")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("<Fault xmlns")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");

			Progress_Dialog p1 = dialoge;
			if (p1 != null)
				p1.onPostExecute();
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("<?xml")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (data.contains("Error=")) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		} else if ((data == null || data.equalsIgnoreCase(""))
				&& !Helper.IsInternetConnectted()) {
			Progress_Dialog p = dialoge;
			if (p != null)
				p.onPostExecute();
			title = "Information";
			msg = "Network not available";
			viewHandler.sendEmptyMessage(2);
		} else {
			// Only GetTaskList replies are processed, and only a result status of "SUCCESS",
			// ignoring case, saves the tasks.
			if (action.equalsIgnoreCase("GetTaskList")) {
				TaskListResponse v = new Gson().fromJson(data,
						TaskListResponse.class);
				if (v != null
						&& v.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {
					Task[] tasks = v.getResponse();
					// While a task update is in progress the new list is not saved; message 5 just
					// closes progress and re-enables refresh.
					if (Helper.isUpdatingTask) {
						viewHandler.sendEmptyMessage(5);
						return;
					}
					Helper.saveTasktoDB(tasks, null, null);
					// After saving, message 1 reloads the rows from local data so the list shows
					// the saved tasks.
					viewHandler.sendEmptyMessage(1);
				} else if (v == null) {
					// An unparseable reply is kept as the message text, but no message is posted,
					// so nothing is shown at this point.
					Helper.mesg = data;
				} else {
					Helper.mesg = v.getResult().getMessage();
				}
			}
		}

	}

	/**
	 * Returns true only when an active network exists and reports both connected and available.
	 */
	public boolean IsInternetConnectted() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetInfo == null)
			return false;
		else if (!activeNetInfo.isConnected())
			return false;
		else if (!activeNetInfo.isAvailable())
			return false;
		else
			return true;
	}

	public Hashtable<String, String> getNewParameters(String serviceName,
			Hashtable<String, String> parameters) {
		return null;
	}

	public void reset() {

	}

	/**
	 * Both entry points post message 4, so each one shows the same no-network alert.
	 */
	public void ShowLogin() {
		viewHandler.sendEmptyMessage(4);
	}

	public void showNoNetworkAlert() {
		viewHandler.sendEmptyMessage(4);
	}

	/**
	 * Runs on the timer's own thread. It posts message 1 only when a class whose name contains
	 * "MultiTaskSheetListView" is the top activity, so the reload itself starts from the main
	 * thread.
	 */
	class RefreshScreen extends TimerTask {
		public void run() {
			try {
				if (am != null) {
					List<ActivityManager.RunningTaskInfo> taskInfo = am
							.getRunningTasks(1);
					if (taskInfo.get(0).topActivity.getClassName().contains(
							"MultiTaskSheetListView")) {
						viewHandler.sendEmptyMessage(1);
					}
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}

	}

	/**
	 * Called with the tag passed to Helper.showDialog; CASE2 and CASE3 close the progress dialog,
	 * while CASE4 and an empty tag do nothing.
	 */
	public void showAlert(String title, String data, String positive,
			String tag) {
		if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("CASE2")) {
			dialoge.onPostExecute();
			return;
		} else if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("CASE3")) {
			dialoge.onPostExecute();
			return;
		} else if (!TextUtils.isEmpty(tag) && tag.equalsIgnoreCase("CASE4")) {

		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		System.out.println("-----------------requestCode::" + requestCode
				+ "\nresult code::" + resultCode + "\ndata::" + data);
		switch (requestCode) {
		case 0: {
			if (resultCode == Activity.RESULT_OK) {
				// While a task update is in progress, message 6 with no array redraws the current
				// rows instead of reloading them.
				boolean changesTorefresh = Helper.isUpdatingTask;
				if (changesTorefresh) {
					viewHandler.sendEmptyMessage(6);
					return;
				}
				System.out
						.println("addTasklistToMemory::" + taskListData);
				// Rebuilds the in-memory task list on its own thread while fetchData starts a load
				// at once; message 1 then starts another load.
				Runnable r = new Runnable() {
					public void run() {
						Helper.addTasklistToMemory();
					}
				};
				Thread t1 = new Thread(r);
				t1.start();
				fetchData();
				viewHandler.sendEmptyMessage(1);
			}
			break;
		}
		case 33: {
			if (resultCode == Activity.RESULT_OK && data != null) {
				Bundle b = data.getExtras();
				if (b != null) {
					// A TASK_CREATED value of 1 triggers both a server request and a reload from
					// local data; any other value, or missing extras, changes nothing.
					int created = data.getIntExtra("TASK_CREATED", 0);

					if (created == 1) {
						dialoge.onPreExecute("");
						Helper.getAllTaskList(AppUserDetails.DesignationType,
								true, -1, this);
						fetchData();
					}
				}
			}
		}
		}
	}

	@Override
	public void onBackPressed() {
		// Back behaves like the back button and returns RESULT_OK.
		time1 = System.currentTimeMillis();
		closeScreen();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Cancelling and clearing the shared timer stops refreshes while this screen is hidden;
		// onResume schedules a new one.
		if (timerforrefresh != null) {
			timerforrefresh.cancel();
		}
		timerforrefresh = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs after onCreate, and the null check keeps that pass from adding a
		// second timer.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0)
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;

			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(),
					(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000));
		}
	}

	@Override
	public void releaseMemory() {

	}


}
