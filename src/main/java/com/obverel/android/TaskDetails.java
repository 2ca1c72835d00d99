package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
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
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.selnolor.appdata.AppData;
import com.selnolor.data.Catagory;
import com.selnolor.data.CheckListRowData;
import com.selnolor.data.DiscrepancyGroupHistory;
import com.selnolor.data.DiscrepancyHistroryRowData;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.message.DiscrepancyCheck;
import com.selnolor.message.Guest;
import com.selnolor.message.InspectionTask;
import com.selnolor.message.TaskHistory;
import java.util.Date;
import java.util.Timer;
import java.util.Vector;

public class TaskDetails extends Activity implements
		android.view.View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private static final int UPDATE_TEXTVIEW = 0;
	// The minimum distance required for considering a swipe
	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MAX_OFF_PATH = 250;

	/**
	 * This is static, so it is shared by every TaskDetails instance.
	 */
	static Vector<CheckListRowData> checkListRowDataList = new Vector<CheckListRowData>();
	static CheckListRowData[] checkListRowDataArr;
	public static Timer timerfortask;
	public static Timer timerforrefresh;

	TextView actionname2;
	TextView actionname1;
	TextView actionname3;
	TextView actionname4;
	TextView actionnamedelay;
	TextView actionnamenoservice;
	TextView actionnaeme5;
	ActivityManager am;
	private volatile AlertDialog alert;
	AlphaAnimation alphaGone;
	AlphaAnimation alphaVisible;
	TableLayout tl_discrepancy;
	TableLayout tl_middle_btns;
	TableLayout tl_bottombtns;
	LinearLayout layoutchecklist;
	Progress_Dialog dialog;
	TableLayout tl_linen;

	private GestureDetector gestureDetector;

	View.OnTouchListener gestureListener;

	Catagory[] catagories;
	String CurrentTaskId;
	Guest guest;
	int taskId;
	DiscrepancyHistroryRowData[] disHisRowDataArray;
	DiscrepancyCheck[] disItems;
	DiscrepancyCheck[] discrepancyHistory;
	InspectionTask[] inspectionHistory;
	TaskHistory[] taskHistory;
	DiscrepancyGroupHistory[] disGroup;
	TaskData[] alltasks = null;
	TaskData taskData;
	long startTime;
	TextView tvtm;
	private ViewFlipper viewFlipper;
	private Timer imageTimer;

	View v1, v2, v3, v4, v5, v6, vnoservice, vdelay, vrow;

	Button btnCountReport;
	Button btnReport;
	Button guestinfo;
	Button checklist;
	Button txtinstruction;
	Button msgsup;
	Button discrepencery;
	Button refresh;
	RelativeLayout openJobsLayout;
	ScrollView layoutguestinfo;
	RelativeLayout layoutCountReport;
	RelativeLayout layoutdiscrepancy;
	TextView txtjobsbadge;
	TextView openjobs;
	LinearLayout my_root;
	ListView checklistview;
	ListView hislist;

	ListView descplist;
	ListView inslist;
	TextView gusetName;
	TextView linenDamagedCount;
	TextView linenSoiledCount;
	TextView linenItem;
	TextView location;
	TextView roomType;
	TextView dateTime;
	TextView dates;
	TextView nodiscrepancy;
	TextView noinspection;
	TextView nocleaning;
	TextView clnhistorytitle;
	TextView dishistorytitle;
	TextView inshistorytitle;
	TextView heading;
	TextView headingCountReport;
	TextView swipe;
	TextView txttypetimecredit;

	ImageButton tdelay;
	private ImageView first, second, third, fourth, fifth, sixth, seventh,
			eighth;
	ImageView statusImage;
	Button backbtn;

	ImageView stayIcon;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	TextView specialstitle, specialvalue;
	TextView reservation_commentstitle, reservation_commentsvalue;
	TextView supervisor_commentstitle, supervisor_commentsvalue;
	TextView attendantname;
	TextView tracestitle;
	ImageButton tnoservice;
	ImageView sep2;
	ImageButton t1, t2, t3, t4, t5;

	View flipper_first;
	View flipper_second;
	View flipper_third;
	View flipper_four;
	View flipper_checkout;
	TextView hkStatus;

	private boolean isInspectionFinished;
	private boolean isTaskChanged;
	private boolean isInspectedStarted;
	private boolean isLinenStarted;
	private boolean isBackToHome;
	boolean isCountNReportLicence;
	boolean isFront;
	boolean isLostNFoundAllowed;

	String mesg = null;
	int messageId;
	String messageText = null;

	String comments = null;
	String actionName = null;

	String asText = "0";
	long countUp;
	String title = null;
	boolean isFisrstTimeFlipped = true;
	boolean isFirstTimePaused = true;
	boolean isFirstTimeDND = true;

	ImageView escImage;
	private Handler viewHandler = null;
	private int flag_INS_PND = 0;
	int typeId = -1;

	String dateStr;
	TextView checklist_heading;
	String selectedItem = null;

	String taskNameStart;
	String taskNameInspect;
	String taskNameReInspect;
	String taskNameStop;
	String taskNameRelease;
	String taskNameChangeHKA;
	String taskNamePause;
	String taskNameResume;
	String taskNameDND;
	String taskNameMarkClean;
	String taskNameDoNext;
	String taskNameMarkGreen;
	String taskNameCancelGreen;

	/**
	 * These match the values of View.GONE and View.VISIBLE and are passed to setLayoutVisibility.
	 */
	int GONE = 8;
	int VISIBLE = 0;
	int paxVal = 0;
	int screenHeight;

	Date queuedate = new Date();

	private boolean isSingle = false;
	private boolean needShiftEnd;

	private boolean shouldResumeCleaning;

	private boolean isBackToList = false;
	private boolean isCommentCountForReservationDone = false;

	Vector<DiscrepancyHistroryRowData> disHisRowDataList = new Vector<DiscrepancyHistroryRowData>();
	private boolean taskChangeAlert;

	/**
	 * The no-argument Handler binds to the looper of the thread creating the activity. Worker
	 * threads post here so that view changes run on that thread. mesg is read when the message is
	 * handled, not when it is posted.
	 */
	Handler progressHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE0");
				}
				dialog.onPostExecute();
				break;
			case 1:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE1");
				}
				dialog.onPostExecute();
			    break;
			case 2:
				updateLocalTaskData();
				attachImageName();
				attachData();
			    dialog.onPostExecute();	  
	            break;
			case 3:
				resetDiscrepancyValues();
				break;
			case 4:
				
				// Once an inspection has finished, only the views are redrawn; otherwise the whole
				// screen is refreshed.
				if (isInspectionFinished) {
					attachImageName();
					attachData();
					attachGuestInfoData();
				} else {
					refreshScreen();
				}
				// isInspectedStarted works as a one-shot flag. It suppresses the message dialog
				// once and is then cleared.
				if(isInspectedStarted){
					isInspectedStarted = false;
				}else{
					if(mesg != null){
						try{
							Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE4");
						}catch(Exception e){
						}
					}else{
						dialog.onPostExecute();
					}
				}
				break;
			case 5:
				addhistorylist();
				break;
			case 6:
				addinslist();
				break;
			case 7:
				discrepancyList();
				break;
			case 8:
				dialog.onPostExecute();

				updateLocalTaskData();
				attachImageName();
				attachData();
				break;
			case 9:
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.MobileLabels.get("ALERT_MESSAGE_FOR_SERVER_ERROR"), AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE9");
				dialog.onPostExecute();
				setLayoutVisibility(GONE, GONE, VISIBLE, GONE, GONE, GONE,
						VISIBLE, false, GONE, GONE);
				break;
			case 10:
				if(mesg != null){
					try{
						Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"),null, TaskDetails.this, "CASE10");
					}catch(Exception e){
						isBackToList = false;
						Helper.LogException(TaskDetails.this, e);
					}
				}
				
				// isBackToList is cleared whether or not the dialog could be shown.
				isBackToList = false;
				dialog.onPostExecute();
				break;
			case 11:
				updateLocalTaskData();
				attachImageName();
				dialog.onPostExecute();
				break;
			case 12:
				dialog.onPreExecute("");
				break;
			case 13:
				CheckListAdapterForAtt checklistAdapterForAtt = new CheckListAdapterForAtt(
						getApplicationContext(), checkListRowDataArr,
						R.layout.checklist_row);
				checklistview.setOnItemClickListener(TaskDetails.this);
				checklistview.setAdapter(checklistAdapterForAtt);
				dialog.onPostExecute();
				setLayoutVisibility(GONE, GONE, VISIBLE, GONE, GONE, GONE,
						VISIBLE, false, GONE, GONE);
				break;
			case 14:
				 refreshScreen();
				break;
			case 16:
				dialog.onPostExecute();
				setLayoutVisibility(GONE, GONE, VISIBLE, GONE, GONE, GONE,
						VISIBLE, false, GONE, GONE);
				break;
			case 17:
				Toast.makeText(
						getApplicationContext(),
						AppData.MobileLabels.get("TITLE_MARK_GREEN_SUCCESSFULL"),
						Toast.LENGTH_SHORT).show();
				// The image is updated only when the flag actually changes, so a repeated success
				// does not redraw.
				if (taskData.getisGreenActive() != true) {

					taskData.setisGreenActive(true);
					attachImageName();
				}
				break;
			case 18:
				Toast.makeText(
						getApplicationContext(),
						AppData.MobileLabels.get("TITLE_CANCEL_GREEN_SUCCESSFULL"),
						Toast.LENGTH_SHORT).show();
				if (true == taskData.getisGreenActive()) {

					taskData.setisGreenActive(false);
					attachImageName();
				}
				break;
			case 19:
				updateLocalTaskData();
				attachImageName();
				attachData();
				break;
			case 20:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE20");
				}
				dialog.onPostExecute();
				break;
			case 21:
				
				updateLocalTaskData();
				attachImageName();
				attachData();
				
				break;
			case 22:
				if(mesg != null){
					// Unlike most cases, 22 and 25 leave the progress dialog open.
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), AppData.MobileLabels.get("ALERT_BUTTON_NO"), TaskDetails.this, "CASE22");
				}
			    break;
			case 23:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_YES"), AppData.MobileLabels.get("ALERT_BUTTON_NO"), TaskDetails.this, "CASE23");
				}
			    dialog.onPostExecute();
			    break;
			case 24:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE24");
				}
				dialog.onPostExecute();
				break;	
			case 25:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_YES"), AppData.MobileLabels.get("ALERT_BUTTON_NO"), TaskDetails.this, "CASE25");
				}
				break;	
				
			default:
				break;
			}

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Everything after this relies on preparescreen() having run, so a restored instance skips
		// it entirely.
		if(savedInstanceState != null){
			// A restored instance goes back to the login screen
			Intent i = new Intent(TaskDetails.this, LoginActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}else{
			alphaVisible = new AlphaAnimation(0.0F, 1.0F);
			// This fades only to half opacity. With a zero duration and fill-after, a view stays
			// dimmed at once, which is used as a disabled look.
			alphaGone = new AlphaAnimation(0.0F, 0.5F);
			alphaGone.setDuration(0);
			alphaGone.setFillAfter(true);
			alphaVisible.setDuration(0);
			alphaVisible.setFillAfter(true);
			
			DisplayMetrics displaymetrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    screenHeight = displaymetrics.heightPixels;
		    
		    preparescreen();
		    
		    // taskData is read here, so preparescreen() must set it first.
		    Log.e("fdsfdsf", taskData.getResStatusCode());
		    if(isArrivalSharerListNeeded(taskData)){
		    	// The progress dialog is created before the arrival request, which may use it.
		    	dialog = new Progress_Dialog(this);
		    	getTodaysArrivalByLocationId();
		    }
		}
	}



	/**
	 * Only an in-progress task updates Helper.DashboardElapsedTime; any other status leaves the
	 * previous value untouched. The local job status code must not be null.
	 */
	private void getElapsedTime() {
		if (taskData != null) {
			if (taskData.getLocalJobStatusCode().equalsIgnoreCase(
					"IN_PROGRESS")) {
				// Elapsed seconds are the standard time in minutes times 60, minus the seconds
				// still remaining, plus Helper.getTimeDifference(). For example, 30 minutes with
				// 600 seconds left and a difference of 15 gives 1800 - 600 + 15 = 1215.
				Helper.DashboardElapsedTime = taskData
						.getStandardCleaningTime()
						* 60
						- taskData.getRemainingTimeSec()
						+ Helper.getTimeDifference();
			}
		}
	}

	/**
	 * Returns null for null input and an empty array for an empty one. It also overwrites each
	 * check's report time in the caller's array with the converted value.
	 */
	private DiscrepancyGroupHistory[] getDiscrepancyGroupHistory(
			DiscrepancyCheck[] disHistory) {
		Vector<DiscrepancyGroupHistory> discrepancyGroupHistories = new Vector<DiscrepancyGroupHistory>();
		Vector<DiscrepancyCheck> discrepancyChecks = new Vector<DiscrepancyCheck>();
		String key = "";
		
		
		if(disHistory == null){
			return null;
		}

		DiscrepancyGroupHistory discrepancyGroupHistory = null;

		// Checks reported at the same time are grouped together
		for (int i = 0; i < disHistory.length; i++) {

			// Only neighbouring entries can share a group. The same time appearing again after a
			// different one starts a new group.
			DiscrepancyCheck discrepancyCheck = disHistory[i];
			
			String timeSt = "";
			// A JSON "/Date" value is cut down to "HH:mm", so checks within the same minute group
			// together. For example, 10:05:12 and 10:05:40 both become "10:05". Any other value is
			// compared as it stands.
			if (discrepancyCheck.getReportTime().contains("/Date")) {

				timeSt = Helper.ConvertDateStringFromDate(
						Helper.ConvertDateFormJsonString(discrepancyCheck
								.getReportTime()), "HH:mm");

			} else {
				timeSt = discrepancyCheck.getReportTime();

			}
			discrepancyCheck.setReportTime(timeSt);
			
			// The comparison ignores case, and the group's reporter name comes from the first
			// check of the run.
			if (!timeSt.equalsIgnoreCase(key)) {

				// Closes the previous group before opening the next, so its checks are not mixed
				// into the new one.
				if (null != discrepancyGroupHistory) {
					DiscrepancyCheck[] discrepancyCheckArr = new DiscrepancyCheck[discrepancyChecks
							.size()];
					discrepancyChecks.copyInto(discrepancyCheckArr);

					discrepancyGroupHistory
							.setDiscrepancyArr(discrepancyCheckArr);

					discrepancyGroupHistories.add(discrepancyGroupHistory);
					discrepancyChecks.removeAllElements();
				}
				discrepancyGroupHistory = new DiscrepancyGroupHistory();
				discrepancyGroupHistory.setReportedTime(timeSt);
				discrepancyGroupHistory.setReporterName(discrepancyCheck.getStaffName_Lang2());
				key = timeSt;
			}
			discrepancyChecks.add(discrepancyCheck);

		}

		// The last group is never closed inside the loop, so without this flush its checks would
		// be dropped.
		if (null != discrepancyGroupHistory) {
			DiscrepancyCheck[] discrepancyCheckArr = new DiscrepancyCheck[discrepancyChecks
					.size()];
			discrepancyChecks.copyInto(discrepancyCheckArr);

			discrepancyGroupHistory.setDiscrepancyArr(discrepancyCheckArr);

			discrepancyGroupHistories.add(discrepancyGroupHistory);
			discrepancyChecks.removeAllElements();
		}

		DiscrepancyGroupHistory[] discrepancyGroupHistoryArr = new DiscrepancyGroupHistory[discrepancyGroupHistories
				.size()];

		discrepancyGroupHistories.copyInto(discrepancyGroupHistoryArr);
		return discrepancyGroupHistoryArr;
	}

	/**
	 * The date argument fills tvtm only; dateTime always shows the room label with the location
	 * name.
	 */
	private void updateDateValue(String date) {
		String locationName = taskData.getLocationName();
		dateTime.setText(AppData.MobileLabels.get("ROOM_NUMBER") + " " + locationName);
		tvtm.setText(date);
	}

	private void setupGreen() {
		if (null != taskData) {
			// Vacant rooms return before any green control is touched, so those views keep their
			// previous visibility.
			if (taskData.getFOStatusCode().equalsIgnoreCase("VACANT")) {
				return;
			}
			if (null != taskData && true==taskData.getShowGreenButton()) {
				actionname4.setVisibility(View.VISIBLE);
				t4.setVisibility(View.VISIBLE);
				v5.setVisibility(View.VISIBLE);

				if (taskData.getisGreenActive() != true) {
					t4.setImageResource(R.drawable.hover_green_optout_icon);
					String mgreen = AppData.MobileLabels.get("TITLE_MARK_GREEN");
					actionname4.setText(mgreen);
				} else {
					t4.setImageResource(R.drawable.hover_green_optin_icon);
					String cgreen = AppData.MobileLabels.get("TITLE_CANCEL_GREEN");
					actionname4.setText(cgreen);
				}
				// The label text is set for the current state but stays hidden; only the icon is
				// shown.
				actionname4.setVisibility(View.GONE);
				// For no-service tasks the button is dimmed and made unclickable instead of
				// hidden.
				if (taskData.isNoService()) {
					t4.startAnimation(alphaGone);	
					t4.setClickable(false);
				} else {
					t4.startAnimation(alphaVisible);
					t4.setClickable(true);
				}
			}
		}

	}

}
