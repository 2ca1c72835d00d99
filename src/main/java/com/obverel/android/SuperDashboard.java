/*
 * A supervisor dashboard screen that shows housekeeping task counts as badges on tappable tiles,
 * plus a second swipeable page of room-status counts split into occupied and vacant. Counts come
 * from the first entry of AppData.taskSheets, are held in Integer fields, and are written to the
 * badges by attachBadgeText. The search box narrows the counts by recounting the sheet's tasks in
 * searchRoom. The refresh button starts Helper.getAllTaskList, whose result arrives in update(),
 * which saves tasks and posts codes to viewHandler so that UI work runs on the main thread. A
 * static Timer, created when null and cancelled in onPause, posts a badge refresh every few
 * seconds while this screen or a multi task sheet list is on top.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SearchView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.TaskData;
import com.selnolor.data.Tasksheet;
import com.selnolor.db.DBAdapter;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListResponse;

import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IDBScreen so that Helper can call back into it: update receives the server reply, and
 * the alert and network methods post to viewHandler. It also implements OnTouchListener so that
 * touches on the scroll view reach the swipe detector.
 */
public class SuperDashboard extends Activity implements android.view.View.OnClickListener, IDBScreen,
		View.OnTouchListener {

	Button backbtn, btnRefresh, btnstafflist;
	private TextView tvtime;
	private TextView txtdatetime,  txtclninprogress, txtclnpending, txtinspending, txtinspected,txtdiscrepancy,txtqueue;
	private TextView tvPendingCount, tvProgressCount, tvInsPendingCount, tvInspectedCount, tvDiscrepancyCount,tvQueueCount;
	private TextView txttitle, tvFinished, tvFinishedCount;
	private TextView tvInsProgress,tvInsProgressCount;
	TextView txttitleroomstatus, statusdirty, statusdirtyocc, statusdirtyvac, pickno, picknoocc, picknovac;
	TextView statusins, statusinsocc, statusinsvac, statuscln, statusclnocc, statusclnvac, occtxt, vactxt;
	SearchView txtSearch;
	String dateStr, mesg, title;
	Progress_Dialog dialoge;
	ScrollView sv;
	/**
	 * Swipe limits in pixels, and pixels per second for velocity, as MotionEvent and
	 * GestureDetector report them. For example, a fling that moves 60 px left, drifts 30 px
	 * vertically and travels at 200 px/s counts as a swipe. A 40 px move, or a 300 px vertical
	 * drift, does not.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	ActivityManager am;

	private ViewFlipper viewFlipper;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private ImageView first;
	private ImageView second;
	/**
	 * Badge counts. They start as null and stay so until a task sheet is read. Each is passed
	 * through StringUtils.getNonNullIntegerString before display.
	 */
	Integer clnPending, clnInprogress, insPending, inspected, inspectopnProgressTasks, queue, disRooms, finishedTasks;
	private RelativeLayout rlDiscrepancy, rlFinished, rlPending, rlProgress, rlInsPending, rlInspected, rlInsProgress,rlQueue;
	/**
	 * Static, so it is shared by every instance of this screen. Null means nothing is scheduled.
	 * The onPause method cancels it and sets it to null, and preparescreen and onResume create a
	 * new one only when it is null.
	 */
	public static Timer timerforrefresh;

	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	/**
	 * The task array scanned by the most recent searchRoom call.
	 */
	private TaskData[] all;
	TableRow rowclean, rowdirty, rowinspected, rowpick;

	/**
	 * Created in preparescreen on the main thread, so handleMessage runs there even when the
	 * message is posted from the Timer thread. Codes: 0 updates the date line, 1 recounts and
	 * dismisses the progress dialog, 2 shows the alert in title and mesg, 3 shows a no-network
	 * alert and then refreshes, 4 reloads the badges, and 5 only dismisses the progress dialog.
	 */
	private Handler viewHandler = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When the activity is recreated from saved state, it sends the user to the login screen
		// and does not build this screen. In that case preparescreen never runs, and none of the
		// view fields or the handler are set.
		if (savedInstanceState != null) {
			Intent loginpage = new Intent(this, LoginActivity.class);
			loginpage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(loginpage);

		} else {
			preparescreen();
		}
	}

	private void attchRoomStatusData() {

		
		SQLiteDatabase sampleDB = DBAdapter.openTasklistDataBase();
		txttitleroomstatus.setText(AppData.MobileLabels.get("DASHBOARD_ROOM_STATUS"));
		statusdirty.setText(AppData.MobileLabels.get("DASHBOARD_DIRTY"));
		statuscln.setText(AppData.MobileLabels.get("DASHBOARD_CLEAN"));
		statusins.setText(AppData.MobileLabels.get("DASHBOARD_INSPECTED_ROOM"));
		pickno.setText(AppData.MobileLabels.get("DASHBOARD_PICKUP"));
		vactxt.setText(AppData.MobileLabels.get("DASHBOARD_VACANT"));
		occtxt.setText(AppData.MobileLabels.get("DASHBOARD_OCCUPIED"));
		DBAdapter.closeDataBase(sampleDB);
		
		// Reads the occupied and vacant counts for each room status from the first task sheet.
		// When the sheet is null, the count views keep whatever they showed before.
		if (AppData.taskSheets.get(0) != null) {
			Tasksheet mppTaskSheet = AppData.taskSheets.get(0);
			// Only the two DIRTY counts are held as Integer, so they are printed as they are. The
			// other six are assigned to int.
			Integer dirty_vacunt = mppTaskSheet.getNumberRoomsVac("DIRTY");
			Integer dirty_ocupied = mppTaskSheet.getNumberRoomsOcc("DIRTY");
			int clean_vacunt = mppTaskSheet.getNumberRoomsVac("CLEAN");
			int clean_ocupied = mppTaskSheet.getNumberRoomsOcc("CLEAN");
			int inspaction_vacunt = mppTaskSheet.getNumberRoomsVac("INSPECTED");
			int inspaction_ocupied = mppTaskSheet.getNumberRoomsOcc("INSPECTED");
			int pickup_vacunt = mppTaskSheet.getNumberRoomsVac("PICKUP");
			int pickup_ocupied = mppTaskSheet.getNumberRoomsOcc("PICKUP");
			statusdirtyocc.setText(String.valueOf(dirty_ocupied));
			statusdirtyvac.setText(String.valueOf(dirty_vacunt));
			statusclnocc.setText(String.valueOf(clean_ocupied));
			statusclnvac.setText(String.valueOf(clean_vacunt));
			statusinsocc.setText(String.valueOf(inspaction_ocupied));
			statusinsvac.setText(String.valueOf(inspaction_vacunt));
			picknoocc.setText(String.valueOf(pickup_ocupied));
			picknovac.setText(String.valueOf(pickup_vacunt));
		}
		// Colours are applied whether or not a task sheet was found.
		attachColor();
	}
/**
 * Paints each pair of occupied and vacant cells with the colours for its status. By the call
 * pattern, the true argument gives the background colour and false gives the text colour.
 */
private void attachColor() {
	statusdirtyocc.setBackgroundColor(Helper.getColorCodeForRoomStatus("DIRTY", true));
	statusdirtyocc.setTextColor(Helper.getColorCodeForRoomStatus("DIRTY",false ));
	statusdirtyvac.setBackgroundColor(Helper.getColorCodeForRoomStatus("DIRTY", true));
	statusdirtyvac.setTextColor(Helper.getColorCodeForRoomStatus("DIRTY",false ));
	statusclnocc.setBackgroundColor(Helper.getColorCodeForRoomStatus("CLEAN", true));
	statusclnocc.setTextColor(Helper.getColorCodeForRoomStatus("CLEAN",false ));
	statusclnvac.setBackgroundColor(Helper.getColorCodeForRoomStatus("CLEAN", true));
	statusclnvac.setTextColor(Helper.getColorCodeForRoomStatus("CLEAN",false ));
	statusinsocc.setBackgroundColor(Helper.getColorCodeForRoomStatus("INSPECTED", true));
	statusinsocc.setTextColor(Helper.getColorCodeForRoomStatus("INSPECTED",false ));
	statusinsvac.setBackgroundColor(Helper.getColorCodeForRoomStatus("INSPECTED", true));
	statusinsvac.setTextColor(Helper.getColorCodeForRoomStatus("INSPECTED",false ));
	picknoocc.setBackgroundColor(Helper.getColorCodeForRoomStatus("PICKUP", true));
	picknoocc.setTextColor(Helper.getColorCodeForRoomStatus("PICKUP",false ));
	picknovac.setBackgroundColor(Helper.getColorCodeForRoomStatus("PICKUP", true));
	picknovac.setTextColor(Helper.getColorCodeForRoomStatus("PICKUP",false ));
}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Hands every touch on the activity to the swipe detector, which is created in
		// preparescreen.
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Builds the screen. setContentView must come first, because every findViewById below depends
	 * on it. Helper.context is set so that Helper's dialogs attach to this activity. The method
	 * then wires the listeners, creates the handler, shows the initial counts, and starts the
	 * refresh timer.
	 */
	private void preparescreen() {
		setContentView(R.layout.dashboardsup);
		dialoge = new Progress_Dialog(this);
		Helper.context = this;
		txtdatetime = (TextView) findViewById(R.id.txtdatetime);
		tvtime = (TextView) findViewById(R.id.tvtime);
		txttitle = (TextView) findViewById(R.id.txttitle);
		txtSearch =  (SearchView) findViewById(R.id.searchView_db);
		txtSearch.setInputType(InputType.TYPE_CLASS_TEXT);
		txtSearch.setOnClickListener(this);
		backbtn = (Button) findViewById(R.id.btnback);
		txtSearch.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));
		sv = (ScrollView) findViewById(R.id.scrollView);
		backbtn = (Button) findViewById(R.id.btnback);
		btnRefresh = (Button) findViewById(R.id.btnrefresh);
		btnstafflist = (Button) findViewById(R.id.btnstafflist);
		backbtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		
		btnstafflist.setText(AppData.MobileLabels.get("TITLE_STAFF_LIST"));
		rowclean = (TableRow) findViewById(R.id.rowclean);
		rowdirty = (TableRow) findViewById(R.id.rowdirty);
		rowinspected = (TableRow) findViewById(R.id.rowinspected);
		rowpick = (TableRow) findViewById(R.id.rowpick);

		rowclean.setOnClickListener(SuperDashboard.this);
		rowdirty.setOnClickListener(SuperDashboard.this);
		rowinspected.setOnClickListener(SuperDashboard.this);
		rowpick.setOnClickListener(SuperDashboard.this);
		txttitleroomstatus = (TextView) findViewById(R.id.txttitleroomstatus);
		statusdirty = (TextView) findViewById(R.id.statusdirty);
		statusdirtyocc = (TextView) findViewById(R.id.statusdirtyocc);
		statusdirtyvac = (TextView) findViewById(R.id.statusdirtyvac);
		pickno = (TextView) findViewById(R.id.pickno);
		picknoocc = (TextView) findViewById(R.id.picknoocc);
		picknovac = (TextView) findViewById(R.id.picknovac);
		statusins = (TextView) findViewById(R.id.statusins);
		statusinsocc = (TextView) findViewById(R.id.statusinsocc);
		statusinsvac = (TextView) findViewById(R.id.statusinsvac);
		statuscln = (TextView) findViewById(R.id.statuscln);
		statusclnocc = (TextView) findViewById(R.id.statusclnocc);
		statusclnvac = (TextView) findViewById(R.id.statusclnvac);
		occtxt = (TextView) findViewById(R.id.occtxt);
		vactxt = (TextView) findViewById(R.id.vactxt);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);

		// Touches on the scroll view are also sent to the gesture detector, so a fling over the
		// scrolling content can still flip pages.
		sv.setOnTouchListener(SuperDashboard.this);
		first = (ImageView) findViewById(R.id.first);
		second = (ImageView) findViewById(R.id.second);
		rlPending = (RelativeLayout) findViewById(R.id.rlPending);
		rlProgress = (RelativeLayout) findViewById(R.id.rlInProgress);
		rlFinished = (RelativeLayout) findViewById(R.id.rlFinished);
		rlInsPending = (RelativeLayout) findViewById(R.id.rlInsPending);
		rlInsProgress = (RelativeLayout) findViewById(R.id.rlInsProgress);
		rlInspected = (RelativeLayout) findViewById(R.id.rlInspected);
		rlDiscrepancy = (RelativeLayout) findViewById(R.id.rlDiscrepancy);
		rlQueue =(RelativeLayout) findViewById(R.id.rlQueue);
		rlPending.setOnClickListener(SuperDashboard.this);
		rlProgress.setOnClickListener(SuperDashboard.this);
		rlFinished.setOnClickListener(SuperDashboard.this);
		rlInsPending.setOnClickListener(SuperDashboard.this);
		rlInsProgress.setOnClickListener(SuperDashboard.this);
		rlInspected.setOnClickListener(SuperDashboard.this);
		rlDiscrepancy.setOnClickListener(SuperDashboard.this);
		rlQueue.setOnClickListener(SuperDashboard.this);
		txtclnpending = (TextView) findViewById(R.id.tvTitlePending);
		txtclninprogress = (TextView) findViewById(R.id.tvTitleInProgress);
		txtinspending = (TextView) findViewById(R.id.tvTitleInsPending);
		txtinspected = (TextView) findViewById(R.id.tvTitleInspected);
		txtqueue = (TextView) findViewById(R.id.tvTitleQueue);
		txtdiscrepancy = (TextView) findViewById(R.id.tvTitleDiscrepancy);
		tvFinished = (TextView) findViewById(R.id.tvTitleFinished);
		tvInsProgress = (TextView) findViewById(R.id.tvTitleInsProgress);
		tvPendingCount = (TextView) findViewById(R.id.tvPendingCount);
		tvProgressCount = (TextView) findViewById(R.id.tvInProgressCount);
		tvInsPendingCount = (TextView) findViewById(R.id.tvInsPendingCount);
		tvInspectedCount = (TextView) findViewById(R.id.tvInspectedCount);
		tvQueueCount =(TextView) findViewById(R.id.tvQueueCount);
		tvDiscrepancyCount = (TextView) findViewById(R.id.tvDiscrepancyCount);
		tvFinishedCount = (TextView) findViewById(R.id.tvFinishedCount);
		tvInsProgressCount = (TextView) findViewById(R.id.tvInsProgressCount);
		backbtn.setOnClickListener(this);
		btnRefresh.setOnClickListener(this);
		btnstafflist.setOnClickListener(this);
		// Registers the query listener. Every text change runs searchRoom.
		SearchInListView();
		viewHandler = new Handler() {
			@Override
			public void handleMessage(android.os.Message msg) {

				Message message = msg;
				int msgType = message.what;
				switch (msgType) {
				// Redraws the header from the labels and AppData.taskListTime. The dateStr
				// argument is not used by updateDateValue.
				case 0: // updateui
					updateDateValue(dateStr);
					break;
				// Posted by update() after new tasks are saved. It recounts with the current
				// search text and then closes the progress dialog.
				case 1:
					searchRoom();
					dialoge.onPostExecute();
					break;

				case 3:
					String str = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
					Helper.showDialog(
							"Information",
							(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again."
									: str,
							AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, SuperDashboard.this, "CASE3");
					// falls through to refresh the badges

				case 4:// refresh
					// Reloads the counts from the sheet's own totals, ignoring any search text. A
					// timer tick therefore replaces filtered badge counts with full ones. When
					// taskSheets is null or empty, the previous values are shown again.
					if (AppData.taskSheets != null) {
						if (AppData.taskSheets.size() > 0) {
							clnPending = AppData.taskSheets.get(0).getNumberOfCleaningPending();
							clnInprogress = AppData.taskSheets.get(0).getNumberOfCleaningProgress();
							insPending = AppData.taskSheets.get(0).getNumberOfinsPending();
							finishedTasks = AppData.taskSheets.get(0).getNumberOfFinishedTasks();
							inspectopnProgressTasks = AppData.taskSheets.get(0).getNumberOfInspectionProgressTask();
							inspected = AppData.taskSheets.get(0).getNumberOfInspected();
							queue = AppData.taskSheets.get(0).getQueueRoomsCount();
							disRooms = AppData.taskSheets.get(0).getDiscrencyRoomsCount();
						}
					}
					attachBadgeText();
					break;
				// Shows the alert only when mesg is set, after reloading the labels and counts.
				// The progress dialog is closed in either case.
				case 2:

					if (mesg != null) {
						attachResources();
						Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
								SuperDashboard.this, "CASE2");
					}
					dialoge.onPostExecute();
					break;

				case 5:
					dialoge.onPostExecute();
					break;
				default:

					break;
					

				}
			}
		};
		// Used by RefreshScreen to find the activity currently on top.
		am = ((ActivityManager)SuperDashboard.this.getSystemService(ACTIVITY_SERVICE));

		// The launching intent must carry extras. Without them, getExtras returns null and this
		// line throws. A missing dateStr key simply gives null.
		Bundle b = getIntent().getExtras();
		dateStr = b.getString("dateStr");
		updateDateValue(dateStr);
		attachResources();
		gestureDetector =new GestureDetector( new MyGestureDetector());
		gestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}
				return false;
			}
		};

		// With a refresh time of 0 or less, the default is 60 seconds, so the period is 60 × 1000
		// = 60000 ms. The first run starts at once because the start time is now. The null check
		// keeps onResume, which follows onCreate, from scheduling a second task.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
			}
			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(), AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000);
		}

	}

	/**
	 * Sets every tile title from the labels, loads the counts from the first sheet's totals, and
	 * shows them. The counts keep their previous values when there is no sheet.
	 */
	private void attachResources() {
		txttitle.setText(AppData.MobileLabels.get("DASHBOARD_HOUSEKEEPING_DETAIL"));
		txtclnpending.setText(AppData.MobileLabels.get("DASHBOARD_CLEANING_TOBE_DONE"));
		txtclninprogress.setText(AppData.MobileLabels.get("DASHBOARD_CLEANING_IN_PROGRESS"));
		txtinspending.setText(AppData.MobileLabels.get("DASHBOARD_PENDING_INSPECTION"));
		txtinspected.setText(AppData.MobileLabels.get("DASHBOARD_INSPECTED_ROOM"));
		// The queue tile title joins two labels with " / ". Each part is passed through
		// StringUtils.getNonNullString first.
		txtqueue.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("DASHBOARD_ROOM_IN_QUEUE"))+" / "+StringUtils.getNonNullString(AppData.MobileLabels.get("LBL_SET_AS_NEXT")));
		txtdiscrepancy.setText(AppData.MobileLabels.get("DASHBOARD_DISCREPANCY_ROOMS"));
		tvFinished.setText(AppData.MobileLabels.get("DASHBOARD_FINISHED_ROOMS"));
		tvInsProgress.setText(AppData.MobileLabels.get("DASHBOARD_INS_PROGRESS_ROOMS"));

		if (AppData.taskSheets != null) {
			if (AppData.taskSheets.size() > 0) {
				clnPending = AppData.taskSheets.get(0).getNumberOfCleaningPending();
				clnInprogress = AppData.taskSheets.get(0).getNumberOfCleaningProgress();
				insPending = AppData.taskSheets.get(0).getNumberOfinsPending();
				finishedTasks = AppData.taskSheets.get(0).getNumberOfFinishedTasks();
				inspectopnProgressTasks = AppData.taskSheets.get(0).getNumberOfInspectionProgressTask();
				inspected = AppData.taskSheets.get(0).getNumberOfInspected();
				queue = AppData.taskSheets.get(0).getQueueRoomsCount();
				disRooms = AppData.taskSheets.get(0).getDiscrencyRoomsCount();
			}
		}
		attachBadgeText();
	}

	/**
	 * Makes each of the eight badges visible and writes its current count.
	 */
	private void attachBadgeText() {


		tvPendingCount.setVisibility(View.VISIBLE);
		
		tvPendingCount.setText(StringUtils.getNonNullIntegerString(clnPending));

		tvProgressCount.setVisibility(View.VISIBLE);
		tvProgressCount.setText(StringUtils.getNonNullIntegerString(clnInprogress));

		tvInsPendingCount.setVisibility(View.VISIBLE);
		tvInsPendingCount.setText(StringUtils.getNonNullIntegerString(insPending));

		tvInspectedCount.setVisibility(View.VISIBLE);
		tvInspectedCount.setText(StringUtils.getNonNullIntegerString(inspected));

		tvQueueCount.setVisibility(View.VISIBLE);
		tvQueueCount.setText(StringUtils.getNonNullIntegerString(queue));

		tvDiscrepancyCount.setVisibility(View.VISIBLE);
		tvDiscrepancyCount.setText(StringUtils.getNonNullIntegerString(disRooms));

		tvFinishedCount.setVisibility(View.VISIBLE);
		tvFinishedCount.setText(StringUtils.getNonNullIntegerString(finishedTasks));

		tvInsProgressCount.setVisibility(View.VISIBLE);
		tvInsProgressCount.setText(StringUtils.getNonNullIntegerString(inspectopnProgressTasks));
	}

	@Override
	public void update(String taskName, String obj, boolean status) {
		ActivityManager activityManager = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		btnRefresh.setClickable(true);
		List<ActivityManager.RunningTaskInfo> services = activityManager
				.getRunningTasks(activityManager.getRunningAppProcesses().size());
		for (ActivityManager.RunningTaskInfo task : services) {
			if (task.topActivity.getPackageName().equals("com.obverel.android")) {
				task.topActivity.getClassName();
				break;
			}
		}
		// The timeout check comes first. The server fault check comes before the plain "<?xml"
		// check, so a fault reply gets its own message instead of the generic one.
		if (obj.contains(" timed out")) {// if error
			if (dialoge != null)
				dialoge.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}

			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		// An expired session also stops Helper's scheduler before returning.
		if (obj.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialoge != null)
				dialoge.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		}
		if (obj.contains("Runtime Error")) {
			if (dialoge != null)
				dialoge.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}

		if (obj.contains("<Fault xmlns")) {
			if (dialoge != null)
				dialoge.onPostExecute();

			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			if (dialoge != null)
				dialoge.onPostExecute();
			Helper.progressHandler.sendEmptyMessage(1);

			return;
		}
		if (obj.contains("<?xml")) {
			if (dialoge != null)
				dialoge.onPostExecute();

			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		if (obj.contains("Error=")) {
			if (dialoge != null)
				dialoge.onPostExecute();

			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			Helper.mesg = "An error occurred while communicating with server, please try again.";

			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		// A reply that matched none of the error markers is parsed as JSON when it is non-empty,
		// or when a network is present. Otherwise a "Network not available" alert goes through
		// handler code 2.
		if ((obj != null && !obj.equalsIgnoreCase("")) || IsInternetConnectted()) {
			Gson gson = new Gson();

			// Save Tasks
			DBAdapter.openTasklistDataBase();
			TaskListResponse response = gson.fromJson(obj, TaskListResponse.class);
			// The call succeeds only when the parse gave an object and its result status equals
			// SUCCESS, ignoring case.
			if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				Task[] tasks = response.getResponse();
				// While Helper reports that a task update is in progress, the reply is dropped and
				// only the progress dialog is closed, through code 5.
				if (Helper.isUpdatingTask) {
					viewHandler.sendEmptyMessage(5);
					return;
				} else {
					// saveTasktoDB stores the tasks and returns the value kept in dateStr, which
					// later tiles pass on. Code 1 then recounts the badges.
					dateStr = Helper.saveTasktoDB(tasks, null, null);
					viewHandler.sendEmptyMessage(1);
				}
				btnRefresh.setClickable(true);
			} else {
				// When the JSON did not parse to an object, the raw reply is shown as the message.
				// Otherwise the server's own message is shown.
				if (response == null)
					Helper.mesg = obj;
				else
					Helper.mesg = response.getResult().getMessage();
				if (dialoge != null)
					dialoge.onPostExecute();
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
			}

		} else {
			if (dialoge != null)
				dialoge.onPostExecute();
			title = "Information";
			mesg = "Network not available";
			viewHandler.sendEmptyMessage(2);

		}

	}

	@Override
	public void onClick(View view) {
		Bundle b;
		// This is a separate if, not part of the else-if chain. A tap on the search view expands
		// it, and no later branch matches.
		if(view==txtSearch){
			txtSearch.setIconified(false);
		}
		if (view == rlPending) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "CleaningPending");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rowclean) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("TaskStatus", AppData.MobileLabels.get("BOTTOM_TITLE_RS_CLEAN"));
			b.putString("RS", "rs");
			b.putString("SearchText", "");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rowdirty) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("RS", "rs");
			b.putString("SearchText", "");
			b.putString("TaskStatus", AppData.MobileLabels.get("BOTTOM_TITLE_RS_DIRTY"));
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rowinspected) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("RS", "rs");
			b.putString("SearchText", "");
			b.putString("TaskStatus", AppData.MobileLabels.get("BOTTOM_TITLE_RS_INSPECTED"));
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rowpick) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("RS", "rs");
			b.putString("SearchText", "");
			b.putString("TaskStatus", AppData.MobileLabels.get("BOTTOM_TITLE_RS_PICKUP"));
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rlProgress) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "CleaningProgress");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rlFinished) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "FinishedRooms");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);

		} else if (view == rlInsPending) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "PendingInspection");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);

		} else if (view == rlInsProgress) {
			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "InsProgressRooms");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rlInspected) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "InspectedRooms");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		}else if(view==rlQueue){
			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "QueueRooms");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		} else if (view == rlDiscrepancy) {

			Intent dashboardpage = new Intent(this, TaskSheetList.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			b.putString("SearchText", txtSearch.getQuery().toString());
			b.putString("TaskStatus", "DiscrepancyRooms");
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);

		} else if (view == btnRefresh) {

			// When offline, the no-internet alert is shown through code 2 and no request is sent.
			if (!Helper.IsInternetConnectted() ) {
				if (dialoge != null) {
					dialoge.onPostExecute();
				}
				title = "Information";

				mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				viewHandler.sendEmptyMessage(2);
				return;
			}

			// The button stays disabled until update() receives the reply. The dialog is closed
			// and reopened so that only one progress indicator is visible.
			btnRefresh.setClickable(false);
			dialoge.onPostExecute();
			dialoge.onPreExecute("");
			// now connect update task list

			Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1, SuperDashboard.this);
		} else if (view == backbtn) {

			closeScreen();

		} else if (view == btnstafflist) {

			// Opens the staff list, passing only dateStr.
			Intent dashboardpage = new Intent(this, StaffListView.class);
			b = new Bundle();
			b.putString("dateStr", dateStr);
			dashboardpage.putExtras(b);
			startActivityForResult(dashboardpage, 0);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Helper.context = this;
		System.out.println("requestCode::" + requestCode + "\nresult code::" + resultCode + "\ndata::" + data);
		if (requestCode == 0 && resultCode == -1) {
			txtSearch.setQuery("", false);
			txtSearch.setIconified(true);
			searchRoom();
		}

	}

	/**
	 * Returns RESULT_OK with an empty intent to whichever screen opened this one.
	 */
	private void closeScreen() {
		Intent mIntent = new Intent();
		setResult(RESULT_OK, mIntent);
		finish();

	}

	/**
	 * Ignores its argument. The header always shows the MENU_MY_INSPECTIONS label and
	 * AppData.taskListTime.
	 */
	private void updateDateValue(String alertDate) {
		String str = AppData.MobileLabels.get("MENU_MY_INSPECTIONS");

		txtdatetime.setText(str);
		tvtime.setText(AppData.taskListTime);

	}

	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo == null)
			return false;
		if (!activeNetworkInfo.isConnected())
			return false;
		if (!activeNetworkInfo.isAvailable())
			return false;
		else
			return true;

	}

	@Override
	public void ShowLogin() {

		viewHandler.sendEmptyMessage(3);
	}

	@Override
	public void showNoNetworkAlert() {
		viewHandler.sendEmptyMessage(3);

	}

	@Override
	public void showAlert(String title, String message, String buttontitle, String whichactivity) {

		if (whichactivity.equalsIgnoreCase("CASE2"))
			dialoge.onPostExecute();
		else if (whichactivity.equalsIgnoreCase("CASE3")) {

		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timerforrefresh != null) {
			timerforrefresh.cancel();
		}
		timerforrefresh = null;
	}

	/**
	 * Runs on the Timer's own thread, so it only posts to viewHandler and never touches views. It
	 * posts code 4 when the top task's top activity has a class name containing either of the two
	 * screen names. Any exception, such as an empty task list, is logged and the tick is skipped.
	 */
	class RefreshScreen extends TimerTask {
		// Function that is called every n seconds in order to refresh the
		// list of tasks
		public void run() {

			try {
				if (am != null) {
					List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
					String activityName = taskInfo.get(0).topActivity.getClassName();
					if (activityName.contains("MultiTaskSheetListView") || activityName.contains("SuperDashboard"))
						viewHandler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}

		}
	}

	/**
	 * Submitting clears focus and returns false, leaving the default handling in place. Each text
	 * change recounts at once, so the badges follow every keystroke.
	 */
	private void SearchInListView() {
		txtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			@Override
			public boolean onQueryTextSubmit(String query) {
				txtSearch.clearFocus();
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
	 * Tracks the page with j, which is 0 for the counts page and 1 for the room-status page. A
	 * right-to-left fling at j = 0 moves to j = 1, shows the next page, loads the room-status
	 * counts and swaps the dot images. A left-to-right fling at j = 1 returns to j = 0. Flings
	 * past either end return false.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		private int j = 0;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			try {
				// A fling whose vertical drift exceeds 250 px is not treated as a swipe.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (j >= 1) {
						return false;
					}
					j = j + 1;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);
					if (j == 1) {
						viewFlipper.showNext();
						// The room-status counts are read each time the second page is shown, not
						// when the screen is built.
						attchRoomStatusData();
						first.setBackgroundResource(R.drawable.pointred);
						second.setBackgroundResource(R.drawable.pointwh);
					}

				}
				// swipe left to right
				else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					if (j <= 0) {
						return false;
					}

					j = j - 1;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
					if (j == 1) {
						viewFlipper.showPrevious();
						first.setBackgroundResource(R.drawable.pointred);
						second.setBackgroundResource(R.drawable.pointwh);
					} else if (j == 0) {
						viewFlipper.showPrevious();
						first.setBackgroundResource(R.drawable.pointwh);
						second.setBackgroundResource(R.drawable.pointred);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			// Returns true whenever no early return happened, including flings too short or too
			// slow for either branch.
			return true;
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		onTouchEvent(event);
		return false;
	}

	@Override
	public Hashtable<String, String> getNewParameters(String action, Hashtable<String, String> taskInfos) {
		return null;
	}

	@Override
	public void reset() {

	}

	private void searchRoom() {
		// Recounts the badges from the first sheet's tasks, using only those that match the search
		// text. When the sheet has no task array, all eight counts become 0.
		try {
			if (AppData.taskSheets.get(0).getAllTasks() == null) {
				clnPending = 0;
				clnInprogress = 0;
				insPending = 0;
				inspected = 0;
				finishedTasks = 0;
				inspectopnProgressTasks = 0;
				queue = 0;
				disRooms = 0;
				attachBadgeText();
				return;

			}
			
			
			all = AppData.taskSheets.get(0).getAllTasks();
				// With an empty query, indexOf("") is 0, so every task matches.
				String text = txtSearch.getQuery().toString().toLowerCase();
				int pending = 0, inprogress = 0, insp_pending = 0, insp_done = 0,finished=0,insp_progress=0,queueCount=0,disrooms=0;
				int all1 = all.length;
				for (int i = 0; i < all1; i++) {
					String room_number = all[i].getLocationName();
					String guestname = all[i].getGuestName();
					// Empty query: indexOf("") is 0, so every task matches. Non-empty query: the
					// location name is compared lowercased, and the guest name is compared
					// lowercased on both sides and only when both are non-empty.
					if ( (room_number.toLowerCase().indexOf(text) != -1 ) || (  ( !TextUtils.isEmpty(text)&& !TextUtils.isEmpty(guestname ) &&guestname.toLowerCase().contains( text.toLowerCase())) )) {
					// Tasks without a status code are skipped entirely, including for the queue
					// and discrepancy counts.
					if (all[i].getJobStatusCode() != null) {

						// Paused, skipped and pending tasks are all counted as pending cleaning.
						if (all[i].getJobStatusCode().equalsIgnoreCase("PAUSED") || all[i].getJobStatusCode().equalsIgnoreCase("SKIPPED")|| all[i].getJobStatusCode().equalsIgnoreCase("PENDING")) {
							pending++;
						} else if (all[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS")) {
							inprogress++;
						} else if (all[i].getJobStatusCode().equalsIgnoreCase("FINISHED")) {
								if(all[i].isInspectable()){
									if(!AppConstants.ENABLE_SKIP_INSPECTION.equalsIgnoreCase("YES")||  all[i].isInspection_Recommended()){
										insp_pending++;
									}
								}else {
									if(!AppConstants.ENABLE_SKIP_INSPECTION.equalsIgnoreCase("YES")||  !all[i].isInspection_Recommended())
										finished++;
								}
							if (AppConstants.ENABLE_SKIP_INSPECTION.equalsIgnoreCase("YES")){
								if(!all[i].isInspection_Recommended())
									insp_done++;
							}
						} else if (all[i].getJobStatusCode().equalsIgnoreCase("INSPECTED")) {
							insp_done++;
						}else if(all[i].getJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS")){
							insp_progress++;
						}

						// Queue membership is counted apart from status, so a task can appear in a
						// status count and in the queue count. It qualifies with a non-empty
						// queueSince or a manual priority above 0.
						if((all[i].getQueueSince()!=null && !all[i].getQueueSince().equals("")) || all[i].getManualPriority()>0){
							queueCount++;
						}
						if(all[i].getIsDiscrepancy()){
							disrooms++;
						}

						all[i].isInspection_Recommended();
					}
					}
					}
				// Only a non-empty query shows the loop's counts. An empty query falls back to
				// attachResources, which shows the sheet's own totals instead.
				if (!text.equals("")) {
					clnPending = pending;
					clnInprogress = inprogress;
					insPending = insp_pending;
					inspected = insp_done;
					finishedTasks = finished;
					inspectopnProgressTasks = insp_progress;
					queue = queueCount;
					disRooms = disrooms;
					attachBadgeText();
				} else {
					attachResources();
				}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		try {
			if (timerforrefresh == null) {
				timerforrefresh = new Timer();
				if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
					AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
				}
				timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(), AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000);
			}
		} catch (Exception e) {
		}

	}
	@Override
	public void releaseMemory() { 
		
	}
}
