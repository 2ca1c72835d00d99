package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TaskDetails extends Activity implements View.OnClickListener,
		IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {
	// Horizontal line
	ImageView sep2;
	// Flippers
	View flipper_first, flipper_four, flipper_second, flipper_third,
			flipper_checkout;
	// Number images
	private ImageView first, second, third, fourth, fifth, sixth, seventh, eighth;
	// Images
	ImageView stayIcon, statusImage, escImage;
	// Buttons
	Button guestinfo, checklist, msgsup, discrepencery, backbtn, refresh;
	ImageButton t1, t2, t3, t4, t5;
	/**
	 * Static, so it outlives this activity and is shared by every instance.
	 */
	public static Timer timerforrefresh;
	// Menu row
	View vrow, v1, v2, v3, v4, v5, v6;
	// Animations
	private Animation slideLeftIn, slideLeftOut, slideRightIn, slideRightOut;
	private Handler viewHandler = null;

	// Lists
	ListView descplist, hislist, inslist, checklistview;
	// Layouts
	ScrollView layoutguestinfo;
	RelativeLayout layoutdiscrepancy, layoutCountReport;
	LinearLayout layoutchecklist;
	// TextView
	TextView location, gusetName, swipe, roomType, dates, tvtm,
			txttypetimecredit, actionname1, actionname2, actionname3,
			actionname4, actionnaeme5, dateTime, inshistorytitle, clnhistorytitle,
			dishistorytitle, noinspection, nodiscrepancy, nocleaning, heading, headingCountReport,
			attendantname, checklist_heading, linenItem, linenSoiledCount, linenDamagedCount;
	TextView hkStatus;
	// Tables
	TableLayout tl_discrepancy, tl_linen, tl_bottombtns, tl_middle_btns;
	Button txtinstruction, btnReport, btnCountReport;
	Progress_Dialog dialog;
	TaskData taskData = null;
	private GestureDetector gestureDetector = null;
	View.OnTouchListener gestureListener;
	int taskId;
	boolean isLostNFoundAllowed;
	boolean isCountNReportLicence;

	String dateStr, CurrentTaskId;

	TextView txtjobsbadge, openjobs;

	RelativeLayout openJobsLayout;
	String taskNameStart, taskNameStop, taskNamePause, taskNameResume, taskNameDND, taskNameRelease;
	String taskNameDoNext, taskNameChangeHKA, taskNameInspect, taskNameReInspect, taskNameMarkGreen, taskNameCancelGreen;
	ActivityManager am;

	// Asks for a screen refresh while this activity is on top
	class RefreshScreen extends TimerTask {

		@Override
		public void run() {
			// Any failure is logged and swallowed, so one bad tick does not cancel the timer.
			// getRunningTasks or get(0) can throw here.
			try {
				if (am != null) {
					ActivityManager.RunningTaskInfo testInfo = am
							.getRunningTasks(1).get(0);
					// This is a substring match on the class name, so any activity whose name
					// contains "TaskDetails" also counts as on top.
					if (testInfo.topActivity.getClassName().contains(
							"TaskDetails")) {
						progressHandler.sendEmptyMessage(14);
					}
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	}

	/**
	 * setContentView must come first, because every findViewById below looks up views in this
	 * layout.
	 */
	private void preparescreen()
	{	setContentView(R.layout.taskdetails1);
		dialog = new Progress_Dialog(this);

		// Without stored preferences, both licence flags stay false, which hides Lost & Found and
		// count-and-report where those flags are checked.
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

		if (myPrefs != null) {
			isLostNFoundAllowed = myPrefs.getBoolean("isLostNFoundLicence", false);
			isCountNReportLicence = myPrefs.getBoolean("isCountNReportLicence", false);
		}
		// Helper works against this activity from here on.
		Helper.context = TaskDetails.this;
		// Flippers initialization
		flipper_first = findViewById(R.id.firstFlipper);
		flipper_checkout = findViewById(R.id.checkOutFlipper);
		flipper_second = findViewById(R.id.secondFlipper);
		flipper_third = findViewById(R.id.thirdFlipper);
		flipper_four = findViewById(R.id.fourthFlipper);

		tl_bottombtns = (TableLayout) findViewById(R.id.tableforcurrentpage);
		tl_middle_btns = (TableLayout) findViewById(R.id.tbl3);
		tl_discrepancy = (TableLayout) findViewById(R.id.tbl1);
		tl_linen = (TableLayout) findViewById(R.id.tblCountReport);
		inshistorytitle = (TextView) findViewById(R.id.inshistorytitle);
		clnhistorytitle = (TextView) findViewById(R.id.clnhistorytitle);
		clnhistorytitle.setText(AppData.MobileLabels.get("TITLE_HISTORY"));
		dishistorytitle = (TextView) findViewById(R.id.dishistorytitle);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils
				.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);
		inshistorytitle.setText(AppData.MobileLabels.get("TITLE_INSPECTION_HISTORY"));
		dishistorytitle.setText(AppData.MobileLabels
				.get("TITLE_DISCREPANCY_HISTORY"));
		// Buttons initialization
		guestinfo = (Button) findViewById(R.id.btnguestinfo);
		checklist = (Button) findViewById(R.id.btnchecklist);
		msgsup = (Button) findViewById(R.id.btnmsg);
		discrepencery = (Button) findViewById(R.id.btndiscrepancy);
		openjobs = (TextView) findViewById(R.id.btnopenjobs);
		openJobsLayout = (RelativeLayout) findViewById(R.id.openJobsLayout);
		txtjobsbadge = (TextView) findViewById(R.id.txtjobsbadge);
		guestinfo.setText(AppData.MobileLabels.get("TITLE_GUEST_INFO"));
		checklist.setText(AppData.MobileLabels.get("TITLE_CHECKLIST"));
		discrepencery.setText(AppData.MobileLabels.get("TITLE_DISCREPANCY"));
		openjobs.setText(AppData.MobileLabels.get("TITLE_JOBS"));
		btnReport = (Button) findViewById(R.id.btnReport);
		btnCountReport=(Button)findViewById(R.id.btnCountReport);

		// Listview initialization
		hislist = (ListView) findViewById(R.id.clnlist);
		inslist = (ListView) findViewById(R.id.inslist);
		tvtm = (TextView) findViewById(R.id.tvtime);
		descplist = (ListView) findViewById(R.id.decplist);
		checklistview = (ListView) findViewById(R.id.checklist_listview);

		// Reports initialization
		btnReport.setOnClickListener(this);
		btnReport.setText(AppData.MobileLabels.get("TITLE_REPORTS"));
		btnCountReport.setOnClickListener(this);
		// The count-and-report button carries the generic submit label.
		btnCountReport.setText( AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT" ));
		// Count and Report
		headingCountReport = (TextView)findViewById(R.id.headingCountReport);

		// Layout initialization
		layoutguestinfo = (ScrollView) findViewById(R.id.layoutguestinfo);
		layoutdiscrepancy = (RelativeLayout) findViewById(R.id.layoutdiscrepancy);
		layoutCountReport = (RelativeLayout) findViewById(R.id.layoutCountReport);
		layoutchecklist = (LinearLayout) findViewById(R.id.layoutchecklist);

		checklist_heading = (TextView) findViewById(R.id.checklist_heading);
		// Headings initialization
		heading = (TextView) findViewById(R.id.heading);
		// Linen
		linenItem = (TextView) findViewById(R.id.linenItem);
		linenSoiledCount = (TextView) findViewById(R.id.linenSoiledCount);
		linenDamagedCount = (TextView) findViewById(R.id.linenDamagedCount);

		noinspection = (TextView) findViewById(R.id.noinspection);
		nodiscrepancy = (TextView) findViewById(R.id.nodiscrepancy);
		nocleaning = (TextView) findViewById(R.id.nocleaning);

		// Header row of records holder
		v1 = (View) findViewById(R.id.cell1);
		vrow = (View) findViewById(R.id.tr);
		// Relative Layout inside middle row
		v2 = (View) findViewById(R.id.action1);
		v3 = (View) findViewById(R.id.action2);
		v4 = (View) findViewById(R.id.action3);
		v5 = (View) findViewById(R.id.action4);
		v6 = (View) findViewById(R.id.actioninspect);
		vrow.setOnClickListener(this);

		// Number image initialization
		first = (ImageView) findViewById(R.id.first);
		second = (ImageView) findViewById(R.id.second);
		third = (ImageView) findViewById(R.id.third);
		fourth = (ImageView) findViewById(R.id.fourth);

		fifth = (ImageView) findViewById(R.id.fifth);
		sixth = (ImageView) findViewById(R.id.sixth);
		seventh = (ImageView) findViewById(R.id.seventh);
		eighth = (ImageView) findViewById(R.id.eighth);

		if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO") || AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")) {
			second.setVisibility(View.GONE);
		}
		if (AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO") && AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
			third.setVisibility(View.GONE);
		}
		if (AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO") ) {
			fourth.setVisibility(View.GONE);
		}

		// Fifth stays visible if minibar posting is enabled, even when count-and-report is
		// unavailable. Count-and-report needs the setting, the linen right and the licence, and
		// the user must not be a supervisor.
		if ((AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")
				|| MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO")
				|| !isCountNReportLicence
				|| "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
				&& AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO")) {
			fifth.setVisibility(View.GONE);
		}

		// Tab Buttons initialisation
		t1 = (ImageButton) v2.findViewById(R.id.imgBtn);
		t2 = (ImageButton) v3.findViewById(R.id.imgBtn);
		t3 = (ImageButton) v4.findViewById(R.id.imgBtn);
		t4 = (ImageButton) v5.findViewById(R.id.imgBtn);
		t5 = (ImageButton) v6.findViewById(R.id.imgBtn);
		// Tab button Title initialisation
		actionname1 = (TextView) v2.findViewById(R.id.txtidname);
		actionname2 = (TextView) v3.findViewById(R.id.txtidname);
		actionname3 = (TextView) v4.findViewById(R.id.txtidname);
		actionname4 = (TextView) v5.findViewById(R.id.txtactionname);
		actionnaeme5 = (TextView) v6.findViewById(R.id.txtidname);
		// Separator line
		sep2 = (ImageView) findViewById(R.id.sep2);
		// Attendant name
		attendantname = (TextView) findViewById(R.id.attendantname);
		swipe = (TextView) flipper_first.findViewById(R.id.swipe);
		// Stay icon
		stayIcon = (ImageView) v1.findViewById(R.id.stayicon);
		// Status of room image
		statusImage = (ImageView) v1.findViewById(R.id.statusimg);
		// Esc icon,Roomnumber,RoomStatus,RoomCategory,Guestname
		escImage = (ImageView) v1.findViewById(R.id.escicon);
		location = (TextView) v1.findViewById(R.id.locationcode);
		hkStatus = (TextView) v1.findViewById(R.id.hkstatus);
		roomType = (TextView) v1.findViewById(R.id.roomtype);
		gusetName = (TextView) v1.findViewById(R.id.gusetname);
		// CheckIntime and Due Date-initialisation
		dates = (TextView) v1.findViewById(R.id.dates);
		// Type and time credit
		txttypetimecredit = (TextView) findViewById(R.id.txttypetimecredit);
		// Text instruction button
		txtinstruction = (Button) findViewById(R.id.txtinstruction);
		// Passing the Room Notes
		txtinstruction.setText(AppData.MobileLabels.get("ROOM_NOTES"));
		txtinstruction.setOnClickListener(this);
		// Back and Refresh button
		backbtn = (Button) findViewById(R.id.btnback);
		refresh = (Button) findViewById(R.id.btnrefresh);

		// Date and Time Field
		dateTime = (TextView) findViewById(R.id.txtdatetime);
		// Tab Buttons click listeners
		guestinfo.setOnClickListener(this);
		checklist.setOnClickListener(this);
		msgsup.setOnClickListener(this);
		discrepencery.setOnClickListener(this);
		openJobsLayout.setOnClickListener(this);
		// checklist title
		checklist_heading.setText(AppData.MobileLabels.get("TITLE_CHECKLIST"));
		backbtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		// Back and Refresh button properties
		backbtn.setOnClickListener(this);
		refresh.setOnClickListener(this);
		// Image buttons
		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
		t3.setOnClickListener(this);
		t4.setOnClickListener(this);
		t5.setOnClickListener(this);

		// Retrieve Data from previous intent
		Bundle bn = getIntent().getExtras();
		// getExtras() must not be null here. The caller must always pass the extras.
		dateStr = bn.getString("dateStr");
		CurrentTaskId = bn.getString("CurrentTaskId");
		// Nullify task data in the field
		if (taskData != null) {
			taskData = null;
		}
		// Now assign task details
		taskData = (TaskData) TaskDetails.this.getIntent()
				.getSerializableExtra("TaskSheetData");
		taskId = taskData.getTaskID();

		// Fetch corresponding task details
		if (taskData != null) {
			taskData = null;
			taskData = AppData.taskSheets.get(0).getTaskbyId(taskId);
		}
		// Leaving early skips all remaining setup: no handler, gesture detector, refresh timer or
		// guest info. Only the "TASK NULL" dialog is left.
		if (taskData == null) {
			Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), "No Task Data",
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,
					"TASK NULL");
			return;
		}
		// Order of preference: HK notes open comment tab 1, and existing task comments open tab 2.
		// Otherwise the comment count is requested by reservation ID, then by guest ID. If neither
		// ID is set, nothing is requested and no progress dialog is shown.
		if (AppConstants.MOBILE_SHOW_NEW_COMMENTS != null	&& AppConstants.MOBILE_SHOW_NEW_COMMENTS.equalsIgnoreCase("YES")) {

			if (taskData.getHKNotes()!=null && !taskData.getHKNotes().equals("")) {
				taskData.setSelectedTabForComments(1);
				showCommentsScreen(false);
			} else if (taskData.getTaskCommentCount() > 0) {
				taskData.setSelectedTabForComments(2);
				showCommentsScreen(false);
			} else {
				if(!TextUtils.isEmpty(taskData.getReservationID())){
					dialog.onPreExecute("");
					List<String> commentId = new ArrayList<String>();
					commentId.add(StringUtils.getNonNullString(taskData.getReservationID()));
					hitGetCommentCountRequest("ReservationComment", commentId);
				}else if(!TextUtils.isEmpty(taskData.getGuestID())){
					dialog.onPreExecute("");
					List<String> commentId = new ArrayList<String>();
					commentId.add(StringUtils.getNonNullString(taskData.getGuestID()));
					hitGetCommentCountRequest("GuestProfileComment", commentId);

				}
			}
		} else {

			// With new comments off, the notes button is highlighted and the notes dialog opens
			// when either HK notes or supervisor comments are non-empty.
			if ((taskData.getHKNotes() != null && ! taskData.getHKNotes().equals(""))
					|| ((taskData.getSupervisorComments() != null) && (! taskData.getSupervisorComments().equalsIgnoreCase("")))) {
				txtinstruction.setTypeface(null, Typeface.BOLD);
				txtinstruction.setTextColor(Color.parseColor("#FFFFFF"));
				txtinstruction.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
				showRoomNotesDialog();
			}
		}

		updateDateValue(dateStr);
		attachData();
		attachImageName();
		resetDiscrepancyValues();

		// Public areas override the earlier visibility rules. Eighth is always hidden, fifth
		// depends only on count-and-report (minibar posting is ignored), and fourth depends only
		// on Lost & Found, not on discrepancy. Swipes use a separate detector.
		if (taskData.isIsPublicArea()) {
			eighth.setVisibility(View.GONE);

			if ((!AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")
					&& !MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO")
					&& isCountNReportLicence )
					&& !"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType)){
				fifth.setVisibility(View.VISIBLE);
			} else	{
				fifth.setVisibility(View.GONE);
			}

			System.out.println("========== AppConstants.ENABLE_LOST_FOUND : "	+ AppConstants.ENABLE_LOST_FOUND);
			System.out.println("========== AppConstants.ENABLE_COUNT_REPORT : "	+ AppConstants.ENABLE_COUNT_REPORT);
			System.out.println("========== AppConstants.ENABLE_MINIBAR_POSTING : "	+ AppConstants.ENABLE_MINIBAR_POSTING);
			System.out.println("========== AppConstants.ENABLE_DISCREPANCY : "	+ AppConstants.ENABLE_DISCREPANCY);

			if (AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
				fourth.setVisibility(View.GONE);
			} else {
				fourth.setVisibility(View.VISIBLE);
			}
			gestureDetector = new GestureDetector(
					new MyGestureDetectorForPublicArea());
		} else {
			gestureDetector = new GestureDetector(new MyGestureDetector());
		}
		// This returns true only when the detector consumes the event, so taps still reach list
		// item clicks and scrolling.
		gestureListener = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				}

				return false;
			}
		};
		descplist.setOnTouchListener(gestureListener);
		hislist.setOnTouchListener(gestureListener);
		inslist.setOnTouchListener(gestureListener);

		backbtn.setOnClickListener(this);
		refresh.setOnClickListener(this);

		flipper_first.setOnTouchListener(gestureListener);
		// Message codes: 0 redraws the date, 1 closes the progress dialog and rebinds the task,
		// and 2 shows the network alert. 3 shows the no-internet dialog. 4 and 5 set the check-out
		// and check-in stay icon. 6 requests the comment count by guest ID, and 7 opens the
		// comments screen. Other codes are ignored.
		viewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {

					case 0:
						updateDateValue(dateStr);
						break;
					case 1:
						dialog.onPostExecute();
						attachData();
						attachImageName();
						break;
					case 2:
						showNetworkAlert();
						break;
					case 3:
						// Built-in English text is used when the label table has no entry for this
						// key.
						String msgtxt = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
						if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
							msgtxt = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
						Helper.showDialog("Information", msgtxt,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"),
								null, TaskDetails.this, "CASE3");
						break;

					case 4:
						stayIcon.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.guestcheckouticon));
						break;

					case 5:
						stayIcon.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.guestcheckinicon));
						break;
					case 6:
						List<String> commentId = new ArrayList<String>();
						commentId.add(StringUtils.getNonNullString(taskData.getGuestID()));
						hitGetCommentCountRequest("GuestProfileComment", commentId);
						break;

					case 7:
						showCommentsScreen(false);
						break;
				}
			}
		};

		// Labels are cached once per screen setup. Any value is null when its key is missing from
		// MobileLabels.
		taskNameStart = AppData.MobileLabels.get("TITLE_STATUS_START");
		taskNameStop = AppData.MobileLabels.get("TITLE_STATUS_STOP");
		taskNamePause =	AppData.MobileLabels.get("TITLE_STATUS_PAUSE");
		taskNameResume = AppData.MobileLabels.get("TITLE_STATUS_RESUME");
		taskNameDND = AppData.MobileLabels.get("TITLE_STATUS_DND");
		taskNameRelease =  AppData.MobileLabels.get("TITLE_STATUS_RELEASE");
		taskNameDoNext = AppData.MobileLabels.get("TITLE_STATUS_DO_NEXT");
		taskNameChangeHKA = AppData.MobileLabels.get("TITLE_STATUS_CHANGE_HKA");
		taskNameInspect = AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
		taskNameReInspect = AppData.MobileLabels.get("TITLE_STATUS_REINSPECT");
		taskNameMarkGreen = AppData.MobileLabels.get("TITLE_MARK_GREEN");
		taskNameCancelGreen = AppData.MobileLabels.get("TITLE_CANCEL_GREEN");
		am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		// Only the first instance in the process creates the timer, because the field is static.
		// Later instances reuse it and never reschedule, so a changed refresh interval only
		// applies once the field is null again. The first run is immediate (new Date()), and the
		// period is in milliseconds: 60 s gives 60000 ms.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			// A non-positive interval would make scheduleAtFixedRate throw. The fallback is
			// written back into the shared AppConstants value, so other screens also see 60.
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;// Default 60 sec
			}
			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(),
					(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000));
		}
		attachGuestInfo();
		updateTaskTimer();
		// The gateway call needs integration plus at least one of the two open-jobs or calls
		// rights set to "YES". A null right counts as not granted.
		if(AppData.IsTritonIntegrated){
			if((MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS!=null && MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS.equalsIgnoreCase("YES"))||(MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS!=null && MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS.equalsIgnoreCase("YES"))){
				mobileGateWayCall();
			}

		}
	}

	/**
	 * Declared after the method but assigned early in preparescreen, before the slide animations
	 * are loaded.
	 */
	private ViewFlipper viewFlipper;
}
