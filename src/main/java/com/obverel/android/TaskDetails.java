/*
 * Drives the detail screen for one housekeeping task. onCreate calls preparescreen, which reads
 * the task id from the launching intent, reloads the TaskData from the shared task sheet, wires
 * every button to onClick and builds the gesture listener that moves a ViewFlipper through action
 * pages and history pages. Each user action builds a JSON request and registers it with Helper's
 * scheduler; replies come back through update into updateServerData, where the service name picks
 * the parsing branch. That branch then posts an integer code to progressHandler or viewHandler,
 * which does the view work. Confirmation dialogs answer through showAlert with a string tag naming
 * the action. Fields such as title, mesg, isBackToList and isSingle carry state from a request to
 * its reply and on to the dialog callback, so they have to be set before the matching message is
 * posted.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.Catagory;
import com.selnolor.data.CheckListRowData;
import com.selnolor.data.CommentCount;
import com.selnolor.data.DiscrepancyGroupHistory;
import com.selnolor.data.DiscrepancyHistroryRowData;
import com.selnolor.data.EntityIdSerializable;
import com.selnolor.data.TaskData;
import com.selnolor.data.TracesData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.ResponseParse;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AddTaskCommentsRequest;
import com.selnolor.message.ArrayOfKeyValueOfintbooleanKeyValueOfintboolean;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.ChangeTaskPriorityRequest;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.CheckOutRequest;
import com.selnolor.message.ClsDiscrepancyIDS;
import com.selnolor.message.CommentCountRequest;
import com.selnolor.message.CommentCountResponse;
import com.selnolor.message.DiscrepancyCheck;
import com.selnolor.message.DiscrepancyCheckRequest;
import com.selnolor.message.DiscrepancyCheckResponce;
import com.selnolor.message.DiscrepancyCheckSaveRequest;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.GetUserStateRequest;
import com.selnolor.message.GreenRequest;
import com.selnolor.message.GreenResponse;
import com.selnolor.message.Guest;
import com.selnolor.message.GuestDetailRequest;
import com.selnolor.message.GuestDetailResponse;
import com.selnolor.message.InspectionChecklist;
import com.selnolor.message.InspectionTask;
import com.selnolor.message.InspectionTaskRequest;
import com.selnolor.message.InspectionTaskResponse;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.LinenSaveRequest;
import com.selnolor.message.MGRequest;
import com.selnolor.message.MGResponse;
import com.selnolor.message.NoServiceTaskRequest;
import com.selnolor.message.SendMessageSupervisorAddRequest;
import com.selnolor.message.Sharer;
import com.selnolor.message.StartInspect;
import com.selnolor.message.Task;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.message.TaskFinishRequest;
import com.selnolor.message.TaskHistory;
import com.selnolor.message.TaskHistoryRequest;
import com.selnolor.message.TaskHistoryResponse;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TaskPauseRequest;
import com.selnolor.message.TaskReleaseDNDRequest;
import com.selnolor.message.TaskResumeRequest;
import com.selnolor.message.TaskSkipRequest;
import com.selnolor.message.TaskStartRequest;
import com.selnolor.message.TodayArrivalByLocationRequest;
import com.selnolor.message.TodayArrivalResponse;
import com.selnolor.transport.Request;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Shows one task's details. The activity is the click listener for the action buttons and for the
 * dynamically built discrepancy and linen buttons.
 *
 * Task detail screen. The action buttons t1, t2, t3 and t5 and their labels are reused on every
 * flipper page, so each page change must restyle them through setViewPerFlipper.
 *
 * Screen for a single task. It also takes server replies in updateServerData and reports their
 * outcome to handlers by message code.
 *
 * Screen for one task. Each action posts a JSON request through the shared scheduler, and the
 * result comes back through update().
 *
 * Task detail screen: one onClick handles every button, row and counter. Each confirmation dialog
 * carries a string tag such as "CLICKt5" that tells the dialog callback which action was asked
 * for.
 *
 * Task detail screen: shows the checklist, discrepancy, linen and notes views for one task and
 * sends the user's entries to the housekeeping service as queued requests.
 *
 * Task detail screen. Alert answers come back through showAlert with a tag, results of child
 * screens through onActivityResult, and UI updates go through progressHandler message codes.
 *
 * Task screen whose action buttons sit on ViewFlipper pages; flings move through them in the
 * nested gesture listener.
 *
 * Activity for a single task, with a ViewFlipper whose pages are moved through by horizontal
 * flings.
 */
public class TaskDetails extends Activity implements
		android.view.View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	/**
	 * Minimum fling speed, in pixels per second as GestureDetector reports it, for a horizontal
	 * swipe to flip a page. Both gesture listeners below compare against the literal 100 rather
	 * than reading this constant, so changing it here alone has no effect on flipping.
	 */
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private static final int UPDATE_TEXTVIEW = 0;
	// The minimum distance required for considering a swipe
	private static final int SWIPE_MIN_DISTANCE = 50;
	/**
	 * Largest vertical travel, in pixels, that a fling may have and still count as a horizontal
	 * swipe. Both onFling methods test against the literal 250 and return false above it, so a
	 * mostly vertical drag scrolls a list instead of changing the page.
	 */
	private static final int SWIPE_MAX_OFF_PATH = 250;

	/**
	 * Static, so every TaskDetails instance shares it. addList clears it and refills it on the
	 * OpenCheckList worker thread, then copies it into checkListRowDataArr before posting message
	 * 13. Anything else that reads it while that thread runs can see a half-built list.
	 */
	static Vector<CheckListRowData> checkListRowDataList = new Vector<CheckListRowData>();
	/**
	 * Array snapshot of the checklist rows that the adapter built in message 13 displays.
	 * onItemClick indexes it by the tapped position, which works because the adapter is given this
	 * same array, so row position and array index always match.
	 */
	static CheckListRowData[] checkListRowDataArr;
	/**
	 * Static timer for the running task's clock. stopTaskTimer cancels it and sets it back to
	 * null, and onPause calls stopTaskTimer for every user who is not a supervisor.
	 */
	public static Timer timerfortask;
	/**
	 * Static periodic timer that runs RefreshScreen. preparescreen and onResume create it only
	 * while it is null, and onPause cancels it and sets it to null, so a screen that comes back to
	 * the front does not stack a second schedule on top of one that is still running.
	 */
	public static Timer timerforrefresh;

	/**
	 * Labels under the action buttons. setupFlipperData and setupFlipperDataForPublicArea look
	 * actionname1, actionname2, actionname3 and actionnaeme5 up again inside the current flipper
	 * page, so after a swipe these fields point at that page's views. actionname4 is found only
	 * once, in preparescreen.
	 */
	TextView actionname2;
	TextView actionname1;
	TextView actionname3;
	TextView actionname4;
	TextView actionnamedelay;
	TextView actionnamenoservice;
	TextView actionnaeme5;
	/**
	 * ActivityManager used by RefreshScreen and DueIcon to check whether this screen is the top
	 * activity before they post UI work. It is null until preparescreen sets it, and both timer
	 * tasks return without doing anything while it is null.
	 */
	ActivityManager am;
	/**
	 * Checked in callTaskFunction so that a Finish tap is ignored while this dialog is showing. It
	 * is volatile because other threads may read it.
	 */
	private volatile AlertDialog alert;
	/**
	 * A zero-duration, fill-after fade from 0 to 0.5 alpha. Because the change is instant and
	 * persists, starting it on a view leaves that view at half opacity. The code uses it to mark
	 * an action as unavailable, often together with setClickable(false) or setEnabled(false).
	 */
	AlphaAnimation alphaGone;
	/**
	 * A zero-duration, fill-after fade to full opacity. It undoes alphaGone when an action becomes
	 * available again after a status change or a page flip.
	 */
	AlphaAnimation alphaVisible;
	// for discrepancy
	TableLayout tl_discrepancy;
	/**
	 * setUPFirstFlipperForSupervisor casts this table's layout params to
	 * RelativeLayout.LayoutParams to zero its top margin, so the layout must keep it inside a
	 * RelativeLayout or that cast fails.
	 */
	TableLayout tl_middle_btns;
	/**
	 * Row of bottom buttons. Its visibility is the bottombtnsVisibilty argument of
	 * setLayoutVisibility, so it hides whenever a full-screen section such as the checklist or
	 * count and report replaces the flipper.
	 */
	TableLayout tl_bottombtns;
	LinearLayout layoutchecklist;
	/**
	 * Progress overlay shared by every request on this screen. Action methods call onPreExecute
	 * before they queue a request, and the reply branch, handler case or alert callback that
	 * finishes that request calls onPostExecute. onCreate replaces it with a new instance when it
	 * fetches the arrival list.
	 */
	Progress_Dialog dialog;
	// for linen items
	TableLayout tl_linen;

	/**
	 * Built in preparescreen around MyGestureDetectorForPublicArea or MyGestureDetector, depending
	 * on whether the task is a public area. onTouchEvent and gestureListener dereference it, so
	 * preparescreen must have got past the task lookup before any touch arrives.
	 */
	private GestureDetector gestureDetector;

	/**
	 * Forwards touches to gestureDetector. It is attached to the three history lists and to the
	 * first flipper page, so a fling that starts inside one of them still flips the page.
	 */
	View.OnTouchListener gestureListener;

	/**
	 * Checklist categories for the current typeId. getCatagories loads them, and getItems then
	 * fills each element's items by index. addList rebuilds them each time the checklist opens.
	 */
	Catagory[] catagories;
	/**
	 * Id of the task already in progress, taken from the intent. A null value or "-1" means none
	 * is in progress. callTaskFunction refuses Start and Resume while it holds any other value,
	 * and the StartTask and ResumeTask success branches set it to this task's id.
	 */
	String CurrentTaskId;
	Guest guest;
	/**
	 * Id taken from the intent's TaskData. updateLocalTaskData looks the task up again in
	 * AppData.taskSheets by this id after each refresh, so the id survives even when taskData is
	 * replaced or becomes null.
	 */
	int taskId;
	DiscrepancyHistroryRowData[] disHisRowDataArray;
	/**
	 * Discrepancy records read by MyCustomAdapter, which takes one record for each separator row
	 * it inflates, in order.
	 */
	DiscrepancyCheck[] disItems;
	/**
	 * Array from the GetDiscrepancyHistory reply. discrepancyList groups it by report time. It
	 * stays null until that reply arrives, and discrepancyList then shows the "no history" text.
	 */
	DiscrepancyCheck[] discrepancyHistory;
	/**
	 * Array from the InspectHistory reply. onItemClick indexes it by the tapped row when the list
	 * is not the checklist, to open InspectionDetail.
	 */
	InspectionTask[] inspectionHistory;
	TaskHistory[] taskHistory;
	DiscrepancyGroupHistory[] disGroup;
	TaskData[] alltasks = null;
	/**
	 * The task shown on screen. preparescreen and updateLocalTaskData replace it with the copy
	 * held in AppData.taskSheets.get(0), and that lookup sets it to null when the sheet no longer
	 * holds taskId, which brings up the task-changed alert.
	 */
	TaskData taskData;
	long startTime;
	TextView tvtm;
	/**
	 * The page index from getDisplayedChild decides how setViewPerFlipper styles the shared
	 * buttons and what ClickEventHandler does with a tap. The gesture listeners move it one
	 * showNext or showPrevious at a time.
	 */
	private ViewFlipper viewFlipper;
	/**
	 * Timer created by dueOutImage, and only while it is still null, so repeated calls schedule
	 * DueIcon once.
	 */
	private Timer imageTimer;

	/**
	 * v2, v3, v4 and v6 are the action cells that hold t1, t2, t3 and t5. The setupFlipperData
	 * methods look them up again inside each page. v5 holds t4 and is found once. vrow is the
	 * header row, and tapping it opens guest details.
	 */
	View v1, v2, v3, v4, v5, v6, vnoservice, vdelay, vrow;

	/**
	 * Submit button of the count and report section. onClick checks the network and the linen
	 * right, then calls saveLinen.
	 */
	Button btnCountReport;
	/**
	 * Submit button of the discrepancy section. onClick checks the network and the
	 * report-discrepancy right, then calls saveDiscrepancy.
	 */
	Button btnReport;
	Button guestinfo;
	Button checklist;
	Button txtinstruction;
	Button msgsup;
	Button discrepencery;
	Button refresh;
	/**
	 * Tapping it opens OpenJobs for this task's Triton location. txtjobsbadge shows the open call
	 * count taken from the MobileGatewayCall reply.
	 */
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
	/**
	 * Eight page-indicator dots. setupFlipImage paints them all red and then paints the current
	 * page's dot white. preparescreen hides the dots of pages that the gesture listeners skip.
	 */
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
	/**
	 * Action image buttons. t1, t2, t3 and t5 are looked up again on each page, while t4 stays on
	 * the view found in preparescreen. onClick compares the tapped view with these fields by
	 * reference, so a stale reference would no longer match.
	 */
	ImageButton t1, t2, t3, t4, t5;

	/**
	 * The flipper's child views: first is page 0 with the task actions, checkout is page 1, second
	 * is page 2 for no-service and delay, third is page 3 for discrepancy and lost and found, and
	 * four is page 4 for count and report and minibar.
	 */
	View flipper_first;
	View flipper_second;
	View flipper_third;
	View flipper_four;
	View flipper_checkout;
	TextView hkStatus;

	/**
	 * Set when InspectionActivity returns a pass or fail status. Message 4 then only redraws
	 * instead of reloading, and the CASE4 alert callback clears the flag and closes the screen.
	 */
	private boolean isInspectionFinished;
	/**
	 * Set by the TASK NULL and TASKCHANGED alert callbacks. closeScreen then adds the TASK_CHANGED
	 * extra and clears it.
	 */
	private boolean isTaskChanged;
	/**
	 * Set after a successful StartInspection, just before the task list refresh. The message 4
	 * that follows that refresh clears it and skips its alert, because InspectionActivity is
	 * already open.
	 */
	private boolean isInspectedStarted;
	/**
	 * Set when the user accepts the linen prompt shown before finishing. A successful
	 * SaveLinenUsage reply then posts 23, which asks whether to complete the task, instead of 24.
	 */
	private boolean isLinenStarted;
	/**
	 * Becomes true when setLayoutVisibility is called with isHome false, that is, when a section
	 * replaces the flipper. The on-screen back button then restores the flipper instead of closing
	 * the screen.
	 */
	private boolean isBackToHome;
	/**
	 * Read from the "myPrefs" shared preferences in preparescreen, with a default of false. It is
	 * one of the conditions that hide the count and report page, its dot and its button.
	 */
	boolean isCountNReportLicence;
	boolean isFront;
	boolean isLostNFoundAllowed;

	/**
	 * Text of the next alert. Most handler cases show a dialog only when it is non-null, and the
	 * CASE1, CASE4, CASE20 and CASE24 callbacks reset it to null so a later message does not show
	 * it again.
	 */
	String mesg = null;
	/**
	 * Id and text of the message picked in MessageList for request code 7. sendToSuperVisor sends
	 * them.
	 */
	int messageId;
	String messageText = null;

	String comments = null;
	String actionName = null;

	/**
	 * Copied from Helper.asText by RefreshTaskTimer while this screen is in front.
	 */
	String asText = "0";
	long countUp;
	String title = null;
	// Set once the history requests have been sent
	boolean isFisrstTimeFlipped = true;
	boolean isFirstTimePaused = true;
	boolean isFirstTimeDND = true;

	/**
	 * Made visible by attachData when the task is escalated.
	 */
	ImageView escImage;
	/**
	 * Second handler, created in preparescreen. Its codes are: 0 date header, 1 redraw, 2 and 3
	 * network alerts, 4 and 5 stay icons posted by DueIcon, 6 guest profile comment count, 7
	 * comments screen.
	 */
	private Handler viewHandler = null;
	/**
	 * Set to 1 when the user confirms Finish. For a supervisor, the CASE10 alert callback then
	 * resets it and reopens this screen through inspectCLNPending instead of returning to the task
	 * list.
	 */
	private int flag_INS_PND = 0;
	/**
	 * Checklist type id. addList takes it from the supervisor or the attendant field of the task,
	 * depending on the user's designation. It is -1 until the checklist is first opened.
	 */
	int typeId = -1;

	/**
	 * Date string shown in tvtm. It comes from the intent and is replaced by the value
	 * Helper.updateTasktoDB returns for each GetTaskList reply.
	 */
	String dateStr;
	TextView checklist_heading;
	/**
	 * Reason text picked in MessageList for DND (request 8) or pause (request 9).
	 * getMarkasDNDTaskRequest and getPauseTask turn it into a reason id, and a null or empty value
	 * sends -1.
	 */
	String selectedItem = null;

	/**
	 * Localized action labels loaded in preparescreen. callTaskFunction decides which action a tap
	 * means by comparing the tapped button's label text with these strings, so the labels set on
	 * the buttons must come from the same MobileLabels keys.
	 */
	String taskNameStart;
	String taskNameInspect;
	String taskNameReInspect;
	String taskNameStop;
	String taskNameRelease;
	String taskNameChangeHKA;
	String taskNamePause;
	String taskNameResume;
	String taskNameDND;
	/**
	 * Not loaded in preparescreen. attachForSupervisor sets it with the fallback "Complete", and
	 * the supervisor PAUSED branch sets it with the fallback "Mark Clean". Until one of them runs
	 * it is null, and the first test in callTaskFunction then matches nothing.
	 */
	String taskNameMarkClean;
	String taskNameDoNext;
	String taskNameMarkGreen;
	String taskNameCancelGreen;

	/**
	 * These equal the platform values View.GONE (8) and View.VISIBLE (0). They are passed to
	 * setLayoutVisibility and setVisibility in place of the View constants.
	 */
	int GONE = 8;
	int VISIBLE = 0;
	int paxVal = 0;
	/**
	 * Display height in pixels, read in onCreate. The supervisor's first page shrinks the action
	 * buttons to 45 dp when it is under 500.
	 */
	int screenHeight;

	/**
	 * Baseline for the action builders. Every builder except start resets it to the send time, so
	 * a non-zero delay measures the time since the previous action.
	 * The first delay is measured from the moment this screen object was created.
	 */
	Date queuedate = new Date();

	/**
	 * Set before a SINGLE_TASK refresh (refresh button, green toggle, checkout). When the
	 * GetTaskList reply holds exactly one task, it copies that task's status into taskData and
	 * clears the flag.
	 */
	private boolean isSingle = false;
	/**
	 * Set when ReleaseDNDTask succeeds. closeScreen reports it to the caller as the RELEASE_DND
	 * extra and resets it.
	 */
	private boolean needShiftEnd;

	/**
	 * Set by the CASE25 alert callback, where the user stops a break in order to resume. The
	 * StopBreak reply then queues ResumeTask instead of StartTask, and the ResumeTask reply clears
	 * it.
	 */
	private boolean shouldResumeCleaning;

	/**
	 * Set by replies that should end the visit to this screen: finish, DND, pause, no service and
	 * a successful delay. The GetTaskList reply that follows then posts 10, whose alert returns to
	 * the list, instead of 4.
	 */
	private boolean isBackToList = false;
	/**
	 * True when the pending GetCommentCount request was for the reservation. If that reply shows
	 * no comments, the code falls back to asking for the guest profile comments.
	 */
	private boolean isCommentCountForReservationDone = false;

	Vector<DiscrepancyHistroryRowData> disHisRowDataList = new Vector<DiscrepancyHistroryRowData>();
	/**
	 * Makes sure the task-changed alert is shown only once, even though updateLocalTaskData and
	 * onActivityResult can both detect the missing task.
	 */
	private boolean taskChangeAlert;

	/**
	 * Created while the activity is constructed, so it runs on the main thread. Reply code and
	 * worker threads post codes here so that view changes happen on that thread.
	 */
	Handler progressHandler = new Handler() {

		// Codes 0, 1, 20 and 24 show mesg and hide progress. Codes 2, 8, 19 and 21 reload taskData
		// and redraw. Code 4 does a full refresh with an optional alert. Codes 5 to 7 fill the
		// history pages, 12 shows progress, 13 and 16 open the checklist, 14 is the timer refresh,
		// 17 and 18 are the green toggles, and 22, 23 and 25 ask yes or no questions.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The CASE0 alert callback copies the local job status into the server status column
			// and returns to the task list.
			case 0:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE0");
				}
				dialog.onPostExecute();
				break;
			// A plain information alert. Its CASE1 callback only hides progress and clears mesg.
			case 1:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE1");
				}
				dialog.onPostExecute();
			    break;
			// Posted when a reply status is neither SUCCESS nor FAIL. The local status has already
			// been written, so this reloads the task from the sheet and redraws the buttons and
			// the header.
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
				
				// After an inspection result, taskData has just been updated in place, so it is
				// only redrawn. In every other case refreshScreen fetches the task again from the
				// sheet first.
				if (isInspectionFinished) {
					attachImageName();
					attachData();
					attachGuestInfoData();
				} else {
					refreshScreen();
				}
				// Consumes the flag set by a successful StartInspection. InspectionActivity is
				// already open, so no alert is shown.
				if(isInspectedStarted){
					isInspectedStarted = false;
				}else{
					// With a message, the CASE4 alert shows it and its callback hides progress.
					// Without one, progress is hidden here directly.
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
			// Fills page 5 once the task history has arrived.
			case 5:
				addhistorylist();
				break;
			case 6:
				addinslist();
				break;
			case 7:
				discrepancyList();
				break;
			// Posted when a reason or delay step finishes. It hides progress first, then reloads
			// and redraws the task.
			case 8:
				dialog.onPostExecute();

				updateLocalTaskData();
				attachImageName();
				attachData();
				break;
			// Shows the generic server-error alert, then hides the flipper and shows the checklist
			// section. Because isHome is false, the back button returns to the flipper afterwards.
			case 9:
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.MobileLabels.get("ALERT_MESSAGE_FOR_SERVER_ERROR"), AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE9");
				dialog.onPostExecute();
				setLayoutVisibility(GONE, GONE, VISIBLE, GONE, GONE, GONE,
						VISIBLE, false, GONE, GONE);
				break;
			// Final step of actions that leave the screen. The CASE10 callback returns to the task
			// list, or, for a supervisor who has just finished, reopens this screen. isBackToList
			// is cleared here even if the dialog throws.
			case 10:
				if(mesg != null){
					try{
						Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"),null, TaskDetails.this, "CASE10");
					}catch(Exception e){
						isBackToList = false;
						Helper.LogException(TaskDetails.this, e);
					}
				}
				
				isBackToList = false;
				dialog.onPostExecute();
				break;
			case 11:
				updateLocalTaskData();
				attachImageName();
				dialog.onPostExecute();
				break;
			// Lets code off the main thread, such as the action methods, show the progress
			// overlay.
			case 12:
				dialog.onPreExecute("");
				break;
			case 13:
				// Posted by OpenCheckList after addList has built checkListRowDataArr. The adapter
				// is attached here, on the main thread, rather than on the worker thread. The
				// flipper is then swapped for the checklist section.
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
			// Posted when the checklist type has no categories. The empty checklist section still
			// replaces the flipper, so the back button works the same way.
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
				// Restyles the green button only when the local flag was not already on. The
				// StartGreen reply sets the flag itself, so this path changes the button only for
				// callers that have not updated the flag.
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
				// Mirror of case 17 for cancelling green: it clears the flag and restyles only
				// when the flag was still on.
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
			// The CASE20 callback, shown after a checkout succeeds, asks for a single-task refresh
			// so the new front office status appears.
			case 20:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE20");
				}
				dialog.onPostExecute();
				break;
			// Posted after a successful resume. It redraws without hiding progress, because the
			// list refresh that was also started hides it through message 4.
			case 21:
				
				updateLocalTaskData();
				attachImageName();
				attachData();
				
				break;
			// The user is on a break. The positive button of the CASE22 alert sends StopBreak, and
			// that reply then queues StartTask.
			case 22:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), AppData.MobileLabels.get("ALERT_BUTTON_NO"), TaskDetails.this, "CASE22");
				}
			    break;
			// Linen counts were saved as part of finishing. The Yes answer in CASE23 sends
			// FinishTask.
			case 23:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_YES"), AppData.MobileLabels.get("ALERT_BUTTON_NO"), TaskDetails.this, "CASE23");
				}
			    dialog.onPostExecute();
			    break;
			// A discrepancy or linen save succeeded. The CASE24 callback clears the entry table,
			// reloads the task and brings the flipper back.
			case 24:
				if(mesg != null){
					Helper.showDialog(TaskDetails.this.title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskDetails.this, "CASE24");
				}
				dialog.onPostExecute();
				break;	
			// The user is on a break and tapped Resume. The Yes answer in CASE25 stops the break
			// with shouldResumeCleaning set, so the StopBreak reply then queues ResumeTask.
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

	/**
	 * Builds the screen only on a fresh start. A recreated instance is sent to login instead of
	 * being rebuilt from the bundle.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState != null){
			// A restored instance goes back to the login screen
			Intent i = new Intent(TaskDetails.this, LoginActivity.class);
			// CLEAR_TOP removes any activities above an existing LoginActivity, and NEW_TASK lets
			// the start go through from this context.
			i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}else{
			// alphaVisible ends at full opacity and alphaGone at half. A duration of 0 with
			// fillAfter makes each change instant and lasting.
			alphaVisible = new AlphaAnimation(0.0F, 1.0F);
			alphaGone = new AlphaAnimation(0.0F, 0.5F);
			alphaGone.setDuration(0);
			alphaGone.setFillAfter(true);
			alphaVisible.setDuration(0);
			alphaVisible.setFillAfter(true);
			
			// The height is read before preparescreen because preparescreen calls attachImageName,
			// which for supervisors reaches setUPFirstFlipperForSupervisor and its 500 pixel
			// check.
			DisplayMetrics displaymetrics = new DisplayMetrics();
		    getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		    screenHeight = displaymetrics.heightPixels;
		    
		    preparescreen();
		    
		    // preparescreen returns early and leaves taskData null when the task sheet lacks this
		    // id. Nothing below may run then.
		    if (taskData == null || taskData.getResStatusCode() == null) {
		    	return;
		    }
		    Log.e("fdsfdsf", taskData.getResStatusCode());
		    // Reservation statuses whose code contains ARRIVAL ask for today's arrivals at this
		    // location. The reply is stored as the task's arrival sharer list, which makes a
		    // header tap open GuestListScreen.
		    if(isArrivalSharerListNeeded(taskData)){
		    	dialog = new Progress_Dialog(this);
		    	getTodaysArrivalByLocationId();
		    }
		}
	}



	/**
	 * In-progress time in seconds: the standard cleaning minutes times 60, minus the remaining
	 * seconds, plus Helper.getTimeDifference(). For example, a 30 minute task with 600 seconds
	 * left gives 1800 - 600 = 1200 before the difference is added. Tasks in any other status leave
	 * Helper.DashboardElapsedTime unchanged.
	 */
	private void getElapsedTime() {
		if (taskData != null) {
			if (taskData.getLocalJobStatusCode().equalsIgnoreCase(
					"IN_PROGRESS")) {
				Helper.DashboardElapsedTime = taskData
						.getStandardCleaningTime()
						* 60
						- taskData.getRemainingTimeSec()
						+ Helper.getTimeDifference();
			}
		}
	}

	/**
	 * Splits the checks into groups of consecutive checks with the same HH:mm report time. The
	 * input must already be ordered so that equal times are adjacent. For example, times 09:10,
	 * 09:10, 09:25 give two groups, of two checks and one check. A null input returns null and an
	 * empty array returns an empty array.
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

			DiscrepancyCheck discrepancyCheck = disHistory[i];
			
			String timeSt = "";
			// JSON dates in the "/Date(...)/" form become HH:mm. Any other string is kept as it
			// is, so a second pass over the same array leaves the times already converted.
			if (discrepancyCheck.getReportTime().contains("/Date")) {

				timeSt = Helper.ConvertDateStringFromDate(
						Helper.ConvertDateFormJsonString(discrepancyCheck
								.getReportTime()), "HH:mm");

			} else {
				timeSt = discrepancyCheck.getReportTime();

			}
			// The short time is written back into each check, so discrepancyList can show it in
			// the row text without converting it again.
			discrepancyCheck.setReportTime(timeSt);
			
			// A new time closes the group being built and opens another. Its reporter name comes
			// from the first check of that time.
			if (!timeSt.equalsIgnoreCase(key)) {

				if (null != discrepancyGroupHistory) {
					DiscrepancyCheck[] discrepancyCheckArr = new DiscrepancyCheck[discrepancyChecks
							.size()];
					discrepancyChecks.copyInto(discrepancyCheckArr);

					discrepancyGroupHistory
							.setDiscrepancyArr(discrepancyCheckArr);

					discrepancyGroupHistories.add(discrepancyGroupHistory);
					// The buffer is emptied for the next group. The group keeps its own array copy
					// made just above.
					discrepancyChecks.removeAllElements();
				}
				discrepancyGroupHistory = new DiscrepancyGroupHistory();
				discrepancyGroupHistory.setReportedTime(timeSt);
				discrepancyGroupHistory.setReporterName(discrepancyCheck.getStaffName_Lang2());
				key = timeSt;
			}
			discrepancyChecks.add(discrepancyCheck);

		}

		// The loop never closes the last group, so it is flushed here. The check is null only for
		// an empty input.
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
	 * Header text is the localized ROOM_NUMBER label followed by the location name. The date goes
	 * into tvtm.
	 */
	private void updateDateValue(String date) {
		String locationName = taskData.getLocationName();
		dateTime.setText(AppData.MobileLabels.get("ROOM_NUMBER") + " " + locationName);
		tvtm.setText(date);
	}

	/**
	 * Shows the green opt-in toggle on t4 only for tasks that are not vacant and whose server flag
	 * allows it. The icon and the label text follow the current green state.
	 */
	private void setupGreen() {
		if (null != taskData) {
			// A vacant room returns before t4 is touched, so the button keeps whatever visibility
			// it had before.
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
				// The label is hidden right after its text is set. onClick for t4 still reads this
				// text to choose between the mark and cancel dialogs, so the text matters even
				// though it is never shown.
				actionname4.setVisibility(View.GONE);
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

	/**
	 * Paints all eight dots red, then paints the dot for val white. A val outside 0 to 7 leaves
	 * them all red. fculim does not affect the result.
	 */
	private void setupFlipImage(int val, int fculim) {
		first.setBackgroundResource(R.drawable.pointred);
		second.setBackgroundResource(R.drawable.pointred);
		third.setBackgroundResource(R.drawable.pointred);
		fourth.setBackgroundResource(R.drawable.pointred);
		fifth.setBackgroundResource(R.drawable.pointred);
		sixth.setBackgroundResource(R.drawable.pointred);
		seventh.setBackgroundResource(R.drawable.pointred);
		eighth.setBackgroundResource(R.drawable.pointred);
		if (val == 0) {
			first.setBackgroundResource(R.drawable.pointwh);

		} else if (val == 1) {
			second.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 2) {
			third.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 3) {
			fourth.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 4) {
			fifth.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 5) {
			sixth.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 6) {
			seventh.setBackgroundResource(R.drawable.pointwh);
		} else if (val == 7) {
			eighth.setBackgroundResource(R.drawable.pointwh);
		}
	}

	/**
	 * Show discrepancy to screen by discrepancy check array
	 */
	private void discrepancyList() {

		// Each group becomes a blue header row showing the reporter and the FO and HK column
		// titles, followed by one row per check, red when the check was a discrepancy and black
		// otherwise. For example, two groups of two checks give six rows.
		disHisRowDataList.clear();

		if (discrepancyHistory == null) {
			nodiscrepancy.setVisibility(VISIBLE);
			nodiscrepancy.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_DISCREPANCY_HISTORY"));
			return;
		}

		disGroup = getDiscrepancyGroupHistory(discrepancyHistory);

		for (int index = 0; index < disGroup.length; index++) {
			DiscrepancyHistroryRowData groupRowData = new DiscrepancyHistroryRowData();
			groupRowData.rowData = disGroup[index].getReporterName();
			groupRowData.rowColor = "blue";
			groupRowData.fo = AppData.MobileLabels.get("TITLE_FO");
			groupRowData.hk = AppData.MobileLabels.get("TITLE_HK");
			disHisRowDataList.add(groupRowData);
			DiscrepancyCheck[] childArr = disGroup[index].getDiscrepancyArr();
			for (int j = 0; j < childArr.length; j++) {
				DiscrepancyHistroryRowData rowData = new DiscrepancyHistroryRowData();
				rowData.rowData = childArr[j].getReportTime()+ " "+ childArr[j].getDiscrepancyItemText_LANG2();
				rowData.fo = childArr[j].getFOValue();
				rowData.hk = childArr[j].getReportedValue();
				if (childArr[j].getIsDiscrepancy()) {
					rowData.rowColor = "Red";
				} else {
					rowData.rowColor = "Black";
				}
				disHisRowDataList.add(rowData);
			}
		}

		disHisRowDataArray = new DiscrepancyHistroryRowData[disHisRowDataList.size()];
		disHisRowDataList.copyInto(disHisRowDataArray);
		// An empty history array produces zero rows and falls to the "no discrepancy history"
		// text. A null array is caught earlier.
		if (disHisRowDataArray != null && disHisRowDataArray.length > 0) {

			int GONE = 8;
			nodiscrepancy.setVisibility(GONE);
			DiscrepancyHistoryListAdapter discrepancyListAdapter = new DiscrepancyHistoryListAdapter(
					getApplicationContext(), disHisRowDataArray,
					R.layout.discrepancyhisrow);
			descplist.setDividerHeight(0);
			descplist.setAdapter(discrepancyListAdapter);

		} else {
			nodiscrepancy.setVisibility(VISIBLE);
			nodiscrepancy.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_DISCREPANCY_HISTORY"));
		}

	}

	/**
	 * To check the flip gesture trigered
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches on the activity itself go to the fling detector, and the return value tells
		// Android whether the gesture was used.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return false;
	}

	


	/**
	 * Add data to the first view of the flip view - Task History
	 */
	private void addhistorylist() {

		// Each row is "HH:mm  event" over the staff name, drawn through SimpleAdapter into txt1
		// and txt2 of listrow. Progress is hidden on both paths because callRequests showed it
		// before the history requests went out.
		int GONE = 8;

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		if (!(taskHistory == null) && taskHistory.length > 0) {
			nocleaning.setVisibility(GONE);
			for (int i = 0; i < taskHistory.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				hm.put("Name", Helper.ConvertDateStringFromJOSNDate( taskHistory[i].getTaskActionTime(),"HH:mm") + "  " + taskHistory[i].getEventDesc());
				hm.put("Add", taskHistory[i].getStaffName());
				aList.add(hm);
			}
			hislist.setDividerHeight(0);
			// Keys used in Hashmap
			String[] from = { "Name", "Add" };

			// Ids of views in the row layout
			int[] to = { R.id.txt1, R.id.txt2 };

			// Instantiating an adapter to store each items
			// R.layout.listrow defines the layout of each item
			SimpleAdapter adapter = new SimpleAdapter(this, aList,
					R.layout.listrow, from, to);

			hislist.setAdapter(adapter);
			dialog.onPostExecute();

		} else {
			nocleaning.setVisibility(VISIBLE);
			nocleaning.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_TASK_HISTORY"));
			dialog.onPostExecute();
		}
	}

	/**
	 * Add data to the second view in flip view - Inspection History
	 */

	private void addinslist() {

		// The inspection rows are clickable. onItemClick falls into its inspection branch for
		// them, because their adapter's text does not mention the checklist adapter.
		int GONE = 8;

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		if (!(inspectionHistory == null) && inspectionHistory.length > 0) {
			noinspection.setVisibility(GONE);

			inslist.setDividerHeight(0);
			InspectionHistoryListAdapter inspectionListAdapter = new InspectionHistoryListAdapter(
					getApplicationContext(), inspectionHistory,
					R.layout.inspectionhistoryrow);
			inslist.setAdapter(inspectionListAdapter);

			inslist.setOnItemClickListener(this);

		} else {
			noinspection.setVisibility(VISIBLE);
			noinspection.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_INSPECTION_HISTORY"));

		}
	}

/**
 * Send requests to get the data of the flip view
 */
	private void callRequests() {

		// When offline, the labels for the alert are set first, and then messages 2, 5 and 1
		// refresh the task, draw any history already held, and show the no-network alert, in that
		// order.
		if (!Helper.IsInternetConnectted()) {
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
				mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";

			// Title and mesg are set just above, before these messages are posted, so the handler
			// has the alert text ready when it runs. The three messages are queued in this order: 2,
			// 5, then 1.
			progressHandler.sendEmptyMessage(2);
			progressHandler.sendEmptyMessage(5);
			progressHandler.sendEmptyMessage(1);
		} else {
			// The overlay shown here is hidden by addhistorylist once the task history reply has
			// been drawn.
			dialog.onPreExecute("");

			// Get task history for task detail page
			getTaskHistory();
			// Get insepction history

			getInspectionHistory();
			// Get Dicrepancy History
			getDiscrepancyHistory();
			
			isFisrstTimeFlipped = false;
		}

	}

	/**
	 * Register a request to fetch task history data
	 */
	private void getTaskHistory() {
		// The reply is routed in updateServerData by the name "GetTaskHistory" and is stored in
		// taskHistory before message 5 is posted.
		TaskHistoryRequest request = new TaskHistoryRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		request.setTaskID(taskData.getTaskID());
		Gson gson = new Gson();
		String param = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskHistory";
		Request req = new Request(url, "GetTaskHistory", param, 0, this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

	/**
	 * Register a request to fetch inspection history data
	 */
	private void getInspectionHistory() {
		// The reply is routed by the name "InspectHistory". It fills inspectionHistory and then
		// posts message 6.
		InspectionTaskRequest request = new InspectionTaskRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		request.setTaskId(taskData.getTaskID());
		Gson gson = new Gson();
		String param = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/InspectHistory";
		Request req = new Request(url, "InspectHistory", param, 0, this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

	/**
	 * Register a request to fetch discrepancy history data
	 */
	private void getDiscrepancyHistory() {
		// Discrepancy history is asked for by location rather than by task. The reply is routed by
		// the name "GetDiscrepancyHistory" and posts message 7.
		DiscrepancyCheckRequest request = new DiscrepancyCheckRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		request.setLocationID(taskData.getLocationID());
		Gson gson = new Gson();
		String param = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDiscrepancyHistory";
		Request req = new Request(url, "GetDiscrepancyHistory", param, 0, this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

	// Asks for a screen refresh while this activity is on top
	class RefreshScreen extends TimerTask {

		/**
		 * Runs on the Timer thread. It posts message 14 only while TaskDetails is the top
		 * activity, so a screen in the background is not reloaded, and exceptions are logged
		 * instead of ending the timer thread.
		 */
		@Override
		public void run() {
			try {
				if (am != null) {
					ActivityManager.RunningTaskInfo testInfo = am
							.getRunningTasks(1).get(0);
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
	 * Loads the layout, finds every view, reloads the task from the shared sheet and wires the
	 * listeners. Its order matters: the views must exist before attachData, attachImageName and
	 * the gesture setup use them, and the timers and labels are set only after the task lookup has
	 * succeeded.
	 */
	private void preparescreen()
	{	setContentView(R.layout.taskdetails1);
		dialog = new Progress_Dialog(this);

		// The two licence flags come from "myPrefs" with a default of false. They hide the lost
		// and found and count and report features.
		SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

		if (myPrefs != null) {
			isLostNFoundAllowed = myPrefs.getBoolean("isLostNFoundLicence", false);
			isCountNReportLicence = myPrefs.getBoolean("isCountNReportLicence", false);
		}
		// Helper dialogs and alerts use Helper.context, so it is pointed at this screen before any
		// dialog can be shown.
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

		// The checkout dot is hidden for both NO and YES. The checkout page is therefore reachable
		// only when ENABLE_CHECKOUT holds some other value, which matches the gesture listeners'
		// skip rule.
		if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO") || AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")) {
			second.setVisibility(View.GONE);
		}
		// The no-service and delay dot disappears only when both features are off, the same
		// condition under which flinging skips page 2.
		if (AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO") && AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
			third.setVisibility(View.GONE);
		}
		if (AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO") ) {
			fourth.setVisibility(View.GONE);
		}

		// Dot 5 hides when count and report is unavailable for any reason and minibar posting is
		// also off. MyGestureDetector uses the same condition to skip page 4.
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
		// The TASK NULL alert callback marks the task as changed and closes the screen, which lets
		// the caller reload its list.
		if (taskData == null) {
			Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), "No Task Data",
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,
					"TASK NULL");
			return;
		}
		// With new comments enabled, the comments screen opens on HK notes (tab 1) or task
		// comments (tab 2). Otherwise comment counts are fetched for the reservation first, then
		// the guest, and the reply decides whether to open it.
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

			// With new comments disabled, HK notes or supervisor comments highlight the room notes
			// button and pop the notes dialog right away.
			if ((taskData.getHKNotes() != null && ! taskData.getHKNotes().equals(""))
					|| ((taskData.getSupervisorComments() != null) && (! taskData.getSupervisorComments().equalsIgnoreCase("")))) {
				txtinstruction.setTypeface(null, Typeface.BOLD);
				txtinstruction.setTextColor(Color.parseColor("#FFFFFF"));
				txtinstruction.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
				showRoomNotesDialog();
			}
		}

		// The header, task details and buttons are drawn before the gesture detector is chosen,
		// and message 3's reset runs here once so that no discrepancy values are left from
		// earlier.
		updateDateValue(dateStr);
		attachData();
		attachImageName();
		resetDiscrepancyValues();

		// Public areas drop the last history dot. Dot 5 depends only on count and report, without
		// minibar, and dot 4 depends only on lost and found.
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
		// The lists and the first page consume their own touches, so this listener gives them the
		// same fling handling as the activity.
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
		// Created here rather than as a field, so its cases can refer to views and taskData that
		// preparescreen has already set up.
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
		// A refresh interval of 0 or less is replaced by 60 seconds and written back to
		// AppConstants. For example, a value of 30 schedules RefreshScreen every 30000 ms starting
		// now.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;// Default 60 sec
			}
			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(),
					(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000));
		}
		attachGuestInfo();
		updateTaskTimer();
		// The open jobs badge is fetched only when Triton is integrated and the user may view open
		// jobs or register calls.
		if(AppData.IsTritonIntegrated){
			if((MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS!=null && MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS.equalsIgnoreCase("YES"))||(MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS!=null && MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS.equalsIgnoreCase("YES"))){
				mobileGateWayCall();
			}

		}
	}

	/**
	 * Sends the gateway action query with this task's Triton location id appended. The reply
	 * branch counts the open calls for this location and shows the count on txtjobsbadge.
	 */
	public void mobileGateWayCall() {
		MGRequest objMG = new MGRequest();
		objMG.setCustomerID(AppData.CustomerID);
		objMG.setToken(AppData.Token);
		String strActionURLAppend = "ACTION=GET_CALLS&SEQNUM_N=-1&DURATION_N=24&STATUS_S=ALL&LOCATION_CODE_S=";
		strActionURLAppend = strActionURLAppend + (taskData.getTritonLocationID());
		objMG.setMobileGatewayActionURL(strActionURLAppend);
		Gson gson = new Gson();
		String inputJSON = gson.toJson(objMG);
		String mobileUrl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/MobileGatewayCall";
		Request loginRequest = new Request(mobileUrl, "MobileGatewayCall", inputJSON, 0, this, AppData.Token, false);
		Helper.getScheduler().register(loginRequest);
	}
	
	/**
	 * Points the shared action fields at the cells inside the given page. t1 and t2 are detached
	 * from the old page's buttons before the lookup and attached to the new ones afterwards, so a
	 * page tap reaches onClick only through the current page's buttons.
	 */
	private void setupFlipperData(View view) {
		t1.setOnClickListener(null);
		t2.setOnClickListener(null);
		v2 = view.findViewById(R.id.action1);
		v3 = view.findViewById(R.id.action2);
		v4 = view.findViewById(R.id.action3);
		v6 = view.findViewById(R.id.actioninspect);
		actionname1 = (TextView) v2.findViewById(R.id.txtidname);
		actionname2 = (TextView) v3.findViewById(R.id.txtidname);
		actionname3 = (TextView) v4.findViewById(R.id.txtidname);
		actionnaeme5 = (TextView) v6.findViewById(R.id.txtidname);
		t1 = (ImageButton) v2.findViewById(R.id.imgBtn);
		t2 = (ImageButton) v3.findViewById(R.id.imgBtn);
		t3 = (ImageButton) v4.findViewById(R.id.imgBtn);
		t5 = (ImageButton) v6.findViewById(R.id.imgBtn);
		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
	}
	
	/**
	 * Same lookups as setupFlipperData, used by the public area gesture listener. t1 and t2 are
	 * moved to the new page in the same order.
	 */
	private void setupFlipperDataForPublicArea(View view) {
		System.out.println("================ calling for public area cleaning=========");
		t1.setOnClickListener(null);
		t2.setOnClickListener(null);
		v2 = view.findViewById(R.id.action1);
		v3 = view.findViewById(R.id.action2);
		v4 = view.findViewById(R.id.action3);
		v6 = view.findViewById(R.id.actioninspect);
		actionname1 = (TextView) v2.findViewById(R.id.txtidname);
		actionname2 = (TextView) v3.findViewById(R.id.txtidname);
		actionname3 = (TextView) v4.findViewById(R.id.txtidname);
		actionnaeme5 = (TextView) v6.findViewById(R.id.txtidname);
		t1 = (ImageButton) v2.findViewById(R.id.imgBtn);
		t2 = (ImageButton) v3.findViewById(R.id.imgBtn);
		t3 = (ImageButton) v4.findViewById(R.id.imgBtn);
		t5 = (ImageButton) v6.findViewById(R.id.imgBtn);
		t1.setOnClickListener(this);
		t2.setOnClickListener(this);
	}
	
	/**
	 * Converts density-independent pixels to pixels and truncates the result. For example, 10 dp
	 * at a density of 2.0 gives 20 px.
	 */
	private int getDP(float inDP) {
	    int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	            inDP, getResources().getDisplayMetrics());
	    return dp;
	}
	
	// this function is used to load the discrepency data into the UI
		private void loadDiscrepencyData() {
			// Builds one table row per discrepancy item stored in the local database, each
			// inflated from dynamic_discrepancy. Each row's two buttons carry the item as their
			// tag, so onClick and saveDiscrepancy can recover the item from the button.
			SQLiteDatabase db = DBAdapter.openDataBase();
			DiscrepancyItems[] discrepancyData = DBHelper
					.getDiscrepancyData(db);
			if ((discrepancyData != null)
					&& (discrepancyData.length >= 1)) {
				LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				for (int i = 0; i < discrepancyData.length; i++) {
					TableRow tr = new TableRow(this);
					TableLayout.LayoutParams llp = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT);
					// Rows get 10 dp margins left, right and bottom. The inflated container takes
					// the full row weight of 1.0.
					llp.setMargins(getDP(10), 0, getDP(10), getDP(10));
					llp.gravity = Gravity.CENTER_VERTICAL;
					tr.setWeightSum((float) 1.0);
					tr.setLayoutParams(llp);
					LinearLayout discrepencyContainer = (LinearLayout) layoutinflater
							.inflate(R.layout.dynamic_discrepancy, tr, false);
					TableRow.LayoutParams llp1 = new TableRow.LayoutParams(
							0,
							TableRow.LayoutParams.WRAP_CONTENT, (float) 1.0); // weight as 1
					// view and button add to the setweighted() sum of 1.0 to
					// set the size according to the weight.
					llp.gravity = Gravity.CENTER_VERTICAL;
					discrepencyContainer.setLayoutParams(llp1);
					TextView tt = (TextView) discrepencyContainer
							.findViewById(R.id.title);
					TextView tt1 = (TextView) discrepencyContainer
							.findViewById(R.id.value);
					Button btn_Yes = (Button) discrepencyContainer
							.findViewById(R.id.valY);
					Button btn_No = (Button) discrepencyContainer
							.findViewById(R.id.valN);

					btn_Yes.setTag(discrepancyData[i]);
					btn_No.setTag(discrepancyData[i]);

					btn_No.setOnClickListener(this);
					btn_Yes.setOnClickListener(this);
					// YES_NO items get Y and N buttons. Every other data type gets + and -
					// counters, which onClick handles in its counter branch.
					if (discrepancyData[i].getDiscrepancyDataType()
							.equalsIgnoreCase("YES_NO")) {
						btn_Yes.setText("Y");
						btn_No.setText("N");
					} else {
						btn_Yes.setText("+");
						btn_No.setText("-");
					}
					// "?" marks an item as not yet reported. validateDiscrepancyData,
					// saveDiscrepancy and resetDiscrepancyValues all test for this exact text.
					tt1.setText("?");
					tt.setText(discrepancyData[i].getDiscrepancyItemText_ENG());
					tr.addView(discrepencyContainer);
					tl_discrepancy.addView(tr);
				}
				heading.setText(AppData.MobileLabels.get("TITLE_DISCREPANCY"));
			}
			DBAdapter.closeDataBase(db);
		}

		// this function is used to load the linen data into the UI
		private void loadLinenData() {
			// Item definitions come from the main database and the counts saved for this task come
			// from the task list database. Saved counts are matched to items by array index, so
			// both queries must return rows in the same order.
			SQLiteDatabase db = DBAdapter.openDataBase();
			SQLiteDatabase db1 = DBAdapter.openTasklistDataBase();
			LinenItems[] linenItems = DBHelper.getLinenData(db);
			LinenItemUsageList[] linenSavedLinenItems = DBHelper
					.getLinenSavedData(db1, taskId);
			DBAdapter.closeDataBase(db1);
			if ((linenItems != null) && (linenItems.length >= 1)) {
				LayoutInflater layoutinflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				for (int i = 0; i < linenItems.length; i++) {
					TableRow tr = new TableRow(this);
					TableLayout.LayoutParams llp = new TableLayout.LayoutParams(
							TableLayout.LayoutParams.MATCH_PARENT,
							TableLayout.LayoutParams.WRAP_CONTENT);
					llp.setMargins(getDP(10), 0, getDP(10), getDP(10));
					llp.gravity = Gravity.CENTER_VERTICAL;
					tr.setWeightSum((float) 1.0);
					tr.setLayoutParams(llp);
					LinearLayout linenContainer = (LinearLayout) layoutinflater
							.inflate(R.layout.dynamic_linen, tr, false);
					TableRow.LayoutParams llp1 = new TableRow.LayoutParams(
							0,
							TableRow.LayoutParams.WRAP_CONTENT, (float) 1.0);
					llp.gravity = Gravity.CENTER_VERTICAL;
					linenContainer.setLayoutParams(llp1);
					TextView linenTitle = (TextView) linenContainer
							.findViewById(R.id.title);
					Button btn_YesSoiled = (Button) linenContainer
							.findViewById(R.id.valYSoiled);
					TextView linenSoiledValue = (TextView) linenContainer
							.findViewById(R.id.valueSoiled);
					Button btn_NoSoiled = (Button) linenContainer
							.findViewById(R.id.valNSoiled);
					Button btn_YesDamaged = (Button) linenContainer
							.findViewById(R.id.valYDamaged);
					TextView linenDamagedValue = (TextView) linenContainer
							.findViewById(R.id.valueDamaged);
					Button btn_NoDamaged = (Button) linenContainer
							.findViewById(R.id.valNDamaged);

					// Tags such as "Soiled3" or "Damaged3" tell onClick which counter a button
					// changes. Only the substring is tested, so the row number in the tag plays no
					// part in the decision.
					btn_YesSoiled.setTag("Soiled" + i);
					btn_NoSoiled.setTag("Soiled" + i);
					btn_YesDamaged.setTag("Damaged" + i);
					btn_NoDamaged.setTag("Damaged" + i);
					// The item definition is stored on the soiled count view. The SaveLinenUsage
					// reply and saveLinen read it back from child 2 of the row container.
					linenSoiledValue.setTag(linenItems[i]);
					btn_YesSoiled.setOnClickListener(this);
					btn_NoSoiled.setOnClickListener(this);
					btn_YesDamaged.setOnClickListener(this);
					btn_NoDamaged.setOnClickListener(this);
					linenTitle.setText(linenItems[i].getLinenDisplayString());
					if ((linenSavedLinenItems != null)
							&& (linenSavedLinenItems[i] != null)) {
						linenSoiledValue.setText(""+linenSavedLinenItems[i].getSoiledCount());
						linenDamagedValue.setText(""+linenSavedLinenItems[i].getDamagedCount());
					}
					tr.addView(linenContainer);
					tl_linen.addView(tr);
				}
				headingCountReport.setText(AppData.MobileLabels
						.get("TITLE_LABEL_COUNT_N_REPORT"));
				linenItem.setText(AppData.MobileLabels
						.get("TITLE_LABEL_ITEM_NAME"));
				linenSoiledCount.setText(AppData.MobileLabels
						.get("LABEL_SOILED"));
				linenDamagedCount.setText(AppData.MobileLabels
						.get("LABEL_DAMAGED"));
			}
			DBAdapter.closeDataBase(db);
		}

		/**
		 * Runs only when the task sheet view right is off and the user is not a supervisor. It
		 * seeds Helper.seconds with the elapsed seconds, computed as in getElapsedTime, and posts
		 * 5 to Helper's handler.
		 */
		private void startTaskTimerForAttendant() {
			if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW == null
					|| !MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW
							.equalsIgnoreCase("YES")) {
				if (!AppUserDetails.DesignationType
						.equalsIgnoreCase("HK_SUPERVISOR")) {
					startTaskTimer();
					Helper.seconds = taskData.getStandardCleaningTime() * 60
							- taskData.getRemainingTimeSec()
							+ Helper.getTimeDifference();
					Helper.progressHandler.sendEmptyMessage(5);
				}
			}
		}

		/**
		 * Finds the guest info views each time it is called and sets their localized titles, then
		 * fills the values.
		 */
		private void attachGuestInfo() {
			tracestitle = (TextView) findViewById(R.id.tracestitle);
			reservation_commentstitle = (TextView) findViewById(R.id.reservation_commentstitle);
			reservation_commentsvalue = (TextView) findViewById(R.id.reservation_commentsvalue);
			specialstitle = (TextView) findViewById(R.id.specialstitle);
			specialvalue = (TextView) findViewById(R.id.specialvalue);
			supervisor_commentstitle = (TextView) findViewById(R.id.supervisor_commentstitle);
			supervisor_commentsvalue = (TextView) findViewById(R.id.supervisor_commentsvalue);
			my_root = (LinearLayout) findViewById(R.id.my_root);

			tracestitle.setText(AppData.MobileLabels.get("TITLE_TRACES"));
			reservation_commentstitle.setText(AppData.MobileLabels
					.get("TITLE_RESERVATION_COMMENTS"));
			specialstitle.setText(AppData.MobileLabels.get("TITLE_SPECIALS"));
			supervisor_commentstitle.setText(AppData.MobileLabels
					.get("TITLE_SUPERVISOR_COMMENTS"));
			attachGuestInfoData();
		}

		/**
		 * Each value view shows its text only when the text is non-empty. The raw values 0 and 8
		 * are View.VISIBLE and View.GONE.
		 */
		private void attachGuestInfoData() {

			if (taskData == null)
				return;
			if (reservation_commentsvalue != null) {
				reservation_commentsvalue.setText(taskData
						.getReservationComments());
				if (taskData.getReservationComments() != null
						&& !taskData.getReservationComments().equalsIgnoreCase("")) {
					reservation_commentsvalue.setVisibility(0);
				} else {
					reservation_commentsvalue.setVisibility(8);
				}
			}
			if (specialvalue != null) {
				specialvalue.setText(taskData.getSpecials());
				if (taskData.getSpecials() != null
						&& !taskData.getSpecials().equalsIgnoreCase("")) {
					specialvalue.setVisibility(0);
				} else {
					specialvalue.setVisibility(8);
				}
			}
			if (supervisor_commentsvalue != null) {
				supervisor_commentsvalue.setText(taskData
						.getSupervisorComments());
				if (taskData.getSupervisorComments() != null
						&& !taskData.getSupervisorComments().equalsIgnoreCase("")) {
					supervisor_commentsvalue.setVisibility(0);
				} else {
					supervisor_commentsvalue.setVisibility(8);
				}
			}
			if (my_root != null) {
				// Old trace rows are removed first, so repeated refreshes do not stack duplicate
				// traces.
				my_root.removeAllViews();
				SQLiteDatabase taskDb = DBAdapter.openTasklistDataBase();
				TracesData[] tracesData = DBHelper.getTraceData(
						taskData.getTaskID(), taskDb);
				DBAdapter.closeDataBase(taskDb);
				// With no traces, my_root stays empty and keeps its previous visibility.
				if (tracesData == null) {
					return;
				}
				for (int i = 0; i < tracesData.length; i++) {
					String trace_op = tracesData[i].operation;
					TextView trace_op_text = new TextView(
							getApplicationContext());
					TextView trace_text = new TextView(getApplicationContext());

					trace_op_text.setText(trace_op);
					trace_op_text.setTextColor(Color.parseColor("#000000"));
					trace_op_text.setTypeface(null, Typeface.BOLD);
					if (tracesData[i].text != null) {
						trace_text.setText(tracesData[i].text);
						trace_text.setTextColor(Color.parseColor("#000000"));
					}

					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 5, 0, 0);
					trace_op_text.setLayoutParams(params);
					trace_text.setLayoutParams(params);
					trace_op_text.setWidth(500);
					my_root.addView(trace_op_text);
					my_root.addView(trace_text);
					my_root.setVisibility(0);
				}
			}
		}
		
		/**
		 * Walks every discrepancy row in the order row, container, child 1, and puts "?" back.
		 * This depends on the value view being the second child of the dynamic_discrepancy layout.
		 */
		private void resetDiscrepancyValues() {
			int i, iChildCount = tl_discrepancy.getChildCount();
			for (i =0 ; i < iChildCount; i ++) {
				TableRow insideTableRow = (TableRow)tl_discrepancy.getChildAt(i);
				LinearLayout intermediateLayout = (LinearLayout) insideTableRow.getChildAt(0);
				TextView tvValue = (TextView)intermediateLayout.getChildAt(1);
				tvValue.setText("?"); 
			}
		}

	/**
	 * Fills the header: room, HK status, room type, guest name and dates, stay icon, status image,
	 * and the task type line with minutes and credits. Guest fields respect the view rights, and
	 * public areas show the location name in the guest slot.
	 */
	private void attachData() {
		
		if(this.taskData == null)
		{
			return;
		
		}
		refresh.setOnClickListener(this);
		if(this.taskData.getIsEscalated())
		{
			this.escImage.setVisibility(View.VISIBLE);
		}
		
		
		if(this.taskData.getLocationName()!= null)
		{
			location.setText(this.taskData.getLocationName());
		}
		else 
		{
			location.setText("");
		}
		// An UNKNOWN or missing HK status leaves the status box empty. Otherwise its colors come
		// from Helper for that status code.
		if(this.taskData.getHKStatusCode() != null && !this.taskData.getHKStatusCode().equalsIgnoreCase("UNKNOWN"))
		{
			hkStatus.setText(this.taskData.getHKStatusShortDesc());
			hkStatus.setBackgroundColor(Helper.getColorCodeForRoomStatus(this.taskData.getHKStatusCode(),true));
			hkStatus.setTextColor(Helper.getColorCodeForRoomStatus(this.taskData.getHKStatusCode(),false));
			
		}
		else
		{
			hkStatus.setText("");
		}
		if(this.taskData.getRoomType() != null)
		{
			this.roomType.setText(this.taskData.getRoomType());
		}
		else
		{
			this.roomType.setText("");
		}
		
		// The text is HTML. The name appears only with the guest name right, and the VIP code is
		// added in bold only with the guest info right, so a user with just the info right sees
		// only the code.
		String guestName="";
		if(this.taskData.getGuestName()!= null && !(this.taskData.getGuestName()).equals("")){
			
			if(MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME.equalsIgnoreCase("Yes")){
				guestName = this.taskData.getGuestName();
			}
			
			if(this.taskData.getVIPCode() !=null){
				if(MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
						MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
					guestName += " <b>"+ this.taskData.getVIPCode()+"</b>";
				}
			}
		}
		else
		{
			guestName = AppData.MobileLabels.get("ALERT_MESSAGE_NO_GUEST");
		}
	
		if(this.taskData.isIsPublicArea())
		{
			location.setVisibility(View.GONE);
			dates.setVisibility(View.GONE);



			// Public area tasks hide the second action cell unless the task is in progress.
			if (taskData == null || taskData.getLocalJobStatusCode() == null || !taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
				v3.setVisibility(View.GONE);



			if(this.taskData.getLocationName()!= null)
			{
				gusetName.setText(this.taskData.getLocationName());
			}
			else
			{
				gusetName.setText("");
			}

		}
		else
		{
			gusetName.setText(Html.fromHtml(guestName));
		}
		// Built as check-in "dd MMM", then "/" and check-out "dd MMM", then the pax count. For
		// example "03 Mar/05 Mar   PAX 3 (2+1)". Pax is left out when it is missing, "0" or empty.
		String guestdates = "";
		if(this.taskData.getCheckInTime()!=null){
			String checkInTime = this.taskData.getCheckInTime();
			if(!TextUtils.isEmpty(checkInTime) && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
				Date inDate = Helper.ConvertDateFormJsonString(checkInTime);
				String resDate = Helper.ConvertDateStringFromDate(inDate,"dd MMM");
				guestdates +=resDate;
			}
		}
		if(this.taskData.getCheckOutTime()!=null){
			String checkouttime = this.taskData.getCheckOutTime();
			if(!TextUtils.isEmpty(checkouttime)&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
				Date outDate = Helper.ConvertDateFormJsonString(checkouttime);
				String resDate = Helper.ConvertDateStringFromDate(outDate,"dd MMM");
				guestdates+= "/"+resDate;
			}
		}

		if(this.taskData.getPax()!= null && !this.taskData.getPax().equalsIgnoreCase("0")&&
				!this.taskData.getPax().equalsIgnoreCase("") && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
				MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes"))
		{
			guestdates +="   "+"PAX "+this.taskData.getPax()+" ("+this.taskData.getAdults()+"+"+this.taskData.getChildren()+")";
		}



		dates.setText(guestdates);

		if(this.taskData.getResStatusCode()!= null)
		{
			if(this.taskData.isIsPublicArea())
			{
				stayIcon.setImageResource(R.drawable.public_area);
				stayIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_1B738B));
				hkStatus.setVisibility(View.GONE);
			}
			else
			{
				if (this.taskData.getResStatusCode().equalsIgnoreCase("STAYOVER") || this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVED") || this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVED")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.gueststayovericon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestcheckouticon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVAL") || this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestcheckinicon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {
					String arrivalTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(taskData.getArrivalTime()), "HH:mm");
					TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
					arrivaltime.setVisibility(View.VISIBLE);
					arrivaltime.setText(arrivalTime);
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestdueoutarrival));
				} else {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestunavailableinroom));
				}
				// For DUEOUT_AND_ARRIVAL the arrival time written just above is replaced by the
				// HH:mm check-out time whenever the task has one.
				if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {
					String checkouttime = this.taskData.getCheckOutTime();
					if (!TextUtils.isEmpty(checkouttime)) {
						Date outDate = Helper.ConvertDateFormJsonString(checkouttime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
					String arrivaltimen = this.taskData.getArrivalTime();
					if (!TextUtils.isEmpty(arrivaltimen)) {
						Date outDate = Helper.ConvertDateFormJsonString(arrivaltimen);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVAL")) {
					String arivaltime = this.taskData.getArrivalTime();
					if (!TextUtils.isEmpty(arivaltime)) {
						Date outDate = Helper.ConvertDateFormJsonString(arivaltime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT")) {
					String checkouttime = this.taskData.getCheckOutTime();
					if (!TextUtils.isEmpty(checkouttime)) {
						Date outDate = Helper.ConvertDateFormJsonString(checkouttime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				}


			}


		}
		
		// Each status has two drawables: the plain one when the local and server statuses agree,
		// and the "e" variant when the status recorded on the device differs from the server's.
		// Delay and no service are checked last and so override the image.
		if(this.taskData.getLocalJobStatusCode() != null)
		{
			if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED"))
			{
				
			 if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
			 {
				 
				 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusfinish));
			 }
			 else{
				 
				 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusfinished));
			 }
			
				Helper.stopBlinking(statusImage);
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("SKIPPED"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dnd));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dnd));
					
					
					}
				   Helper.stopBlinking(statusImage);	
				
			
			}
			else if (this.taskData.getLocalJobStatusCode().equalsIgnoreCase("INSPECTED")) {

				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{

					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspected));

				}
				else
				{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspected));


				}
				Helper.stopBlinking(statusImage);

			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspectionprogress));
					Helper.blinkButton(statusImage);
				}
					else
					{
						statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspectionprogress));
					
					}
				
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspaused));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspaused));
					
					
					}
					Helper.stopBlinking(statusImage);
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
			{
				// A pending task that has been inspected shows a pending image when it passed and
				// a failed image when it did not.
				Boolean runInspection = this.taskData.getIsTaskInspected();
				
				if(runInspection != null && runInspection)
				{
					if(this.taskData.getInspectionStatus() !=null && this.taskData.getInspectionStatus())
					{		
						if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
						{

							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
							
						}
						else
						{
							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));


						}
					}
					else
					{	
						if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
						{

							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspectedfail));

							
						}
						else
						{
							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspectedfail));


						}
						
					}
					
				}
				else
				{
					if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
					{
						  statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
						
					}
				    else
				    {
				    	 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));
				    }
				  
				    
				}
				Helper.stopBlinking(statusImage);
			}
			
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusprogress));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstausprogress));

					}
					Helper.blinkButton(statusImage);
			}
			
			if(this.taskData.isDelay())
			{
				statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_delay));
					
			}
			if(this.taskData.isNoService())
			{
				
				statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_noservice));	
				
				
			}
		}
		
		if(this.taskData != null)
		{
			
			
			
			
			SQLiteDatabase db=DBAdapter.openTasklistDataBase();
			System.out.println("========== DBHelper.getTaskTypeById");
			// The task type comes from the local database. An empty type clears the line,
			// otherwise minutes and credits are appended according to the two hide rights.
			String taskType = DBHelper.getTaskTypeById(db,this.taskData.getTaskTypeId());
			DBAdapter.closeDataBase(db);
			
		
			if(taskType!= null && !taskType.equalsIgnoreCase(""))
			{
				
				SQLiteDatabase dbs= DBAdapter.openTasklistDataBase();
				System.out.println("========== DBHelper.getCreditsDecimalByTaskID");
				double allocatedTime = DBHelper.getCreditsDecimalByTaskID(this.taskData.getTaskID(),dbs);
				DBAdapter.closeDataBase(dbs);
				// Credits always show two decimals, so 1.5 becomes "1.50". With neither hide right
				// set, the line reads type / minutes / credits, followed by the let type when
				// there is one.
				String cred=String.format("%.2f", allocatedTime);
				
				if(MobileUserRightsConstants.MOBILE_HIDE_CREDITS.equalsIgnoreCase("YES") && MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED.equalsIgnoreCase("YES"))
				{
				  
					
				}
				else if(MobileUserRightsConstants.MOBILE_HIDE_CREDITS.equalsIgnoreCase("YES"))
				{
					 taskType += " / "+ this.taskData.getStandardCleaningTime() +" "+AppData.MobileLabels.get("TITLE_MINUTES");
				}
				
				else if(MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED.equalsIgnoreCase("YES"))
				{
					taskType += " / "+cred +" "+AppData.MobileLabels.get("TITLE_CREDITS");
				}
				else
				{
					taskType += " / "+ this.taskData.getStandardCleaningTime() +" "+AppData.MobileLabels.get("TITLE_MINUTES")+" / "+cred +" "+AppData.MobileLabels.get("TITLE_CREDITS");
					if(this.taskData.getLetType()!= null && !"".equalsIgnoreCase(this.taskData.getLetType()))
					{
						taskType+=" / "+this.taskData.getLetType();
					}
				}
			}
			else
			{
			taskType ="";
			}
			txttypetimecredit.setText(taskType);
		
		}
		
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
			// Supervisors always get the fifth action cell here. attachForSupervisor may hide it
			// again afterwards.
			v6.setVisibility(View.VISIBLE);
			if(this.taskData.getTaskEndTime()!=null )
			{

				String endTime = AppData.MobileLabels.get("TITLE_TASK_END_TIME");
				

                String endTimeDisplay = Helper.ConvertDateStringFromJOSNDate(this.taskData.getTaskEndTime(), "HH:mm");
				
				

			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS") )
			{
				
				long elapsedInMin=  (this.taskData.getStandardCleaningTime()*60) -this.taskData.getRemainingTimeSec();
												
				elapsedInMin+=Helper.getTimeDifference();
				
				String elapsedTime = AppData.MobileLabels.get("TITLE_TASK_ELAPSED_TIME");
				

                String endTimeDisplay =Helper.getTimeMinSec(elapsedInMin);
			} 
			else if(this.taskData.getHKNotes() != null && !this.taskData.getHKNotes().equals(""))
			{
				

				String notes = this.taskData.getHKNotes();	
				
				
				
		}
		
	}
	
	}
	
	/**
	 * Starts DueIcon at a 500 ms period. DueIcon alternates the stay icon between check-out and
	 * check-in twice a second. The null check keeps it to one timer per screen.
	 */
	private void dueOutImage() {
		if (imageTimer == null)
		{ 
		imageTimer = new Timer();
		imageTimer.scheduleAtFixedRate(new DueIcon(), new Date(), 500);
		}
		
	}
	
	

	
	
	/**
	 * Attendants use t1 and t2 as their main actions. The green toggle on t4 can appear only while
	 * the task is in progress, finished or paused. t3 and t5 are hidden, and setViewPerFlipper
	 * then sets the icons and labels for the current page.
	 */
	private void attachForAttendant()
	{
		msgsup.setText(AppData.MobileLabels.get("TITLE_MESSAGE_TO_SUPERVISOR"));
		
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);

		actionname4.setVisibility(View.GONE);
        t4.setVisibility(View.GONE);
        v5.setVisibility(View.INVISIBLE);

		if(taskData != null && taskData.getLocalJobStatusCode() != null && (taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS") || taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED") || taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED")))
		{
			setupGreen();
		}
		
		
		actionnaeme5.setVisibility(View.GONE);
		t5.setVisibility(View.GONE);
		v6.setVisibility(View.GONE);
		t3.setVisibility(View.GONE);
		actionname3.setVisibility(View.GONE);
		v4.setVisibility(View.GONE);
        actionname1.setVisibility(View.VISIBLE);
        actionname2.setVisibility(View.VISIBLE);

		
		setViewPerFlipper();
		
	}



	
	/**
	 * Scales dp by the display density and rounds to the nearest pixel. For example, 45 dp at a
	 * density of 1.5 gives 67.5 + 0.5, truncated to 68.
	 */
	public int dpToPixels(Context context, float dp) {
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

    // Sets up the supervisor's action buttons and labels according to the task's status.
    private void setUPFirstFlipperForSupervisor() {
    	// PENDING gives Do Next on t1, DND on t2, Change HKA on t3, and t5. PAUSED gives Do Next
    	// and Mark Clean. SKIPPED gives Release and Change HKA. FINISHED, INSP_IN_PROGRESS and
    	// INSPECTED offer Inspect or Reinspect when allowed. IN_PROGRESS shows only the swipe
    	// hint.
    	if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
		{
			actionname4.setVisibility(View.GONE);
			actionnaeme5.setVisibility(View.VISIBLE);
			t5.setVisibility(View.VISIBLE);
			v6.setVisibility(View.VISIBLE);
			t3.setVisibility(View.VISIBLE);
			actionname3.setVisibility(View.VISIBLE);
			v4.setVisibility(View.VISIBLE);				
			
			
			actionname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionnaeme5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(dpToPixels(this, 45), dpToPixels(this, 45));
			 layoutParam.gravity = Gravity.CENTER;
			  // On short screens, under 500 pixels tall, the four buttons are resized to 45 by 45
			  // dp so that the row fits.
			  if(screenHeight < 500){
	        	t1.setLayoutParams(layoutParam);
	        	t2.setLayoutParams(layoutParam);
	        	t3.setLayoutParams(layoutParam);
	        	t5.setLayoutParams(layoutParam);
	        	
	        	
	        }
			  RelativeLayout.LayoutParams tableLayoutParams = (RelativeLayout.LayoutParams) tl_middle_btns.getLayoutParams();
			  tableLayoutParams.topMargin = dpToPixels(this, 0);
			  
			//do next
			t1.setImageResource(R.drawable.hover_taskdonext_icon);
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_DO_NEXT");
			actionname1.setText(labelString);
			
			//change HKA
			t3.setImageResource(R.drawable.hover_taskchangehka_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_CHANGE_HKA");
			actionname3.setText(labelString);
						
			
			//DND
			t2.setImageResource(R.drawable.hover_skipped_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_DND");
			actionname2.setText(labelString);
								
			if (taskData.isNoService()) {				
				t4.startAnimation(alphaGone);
				t1.startAnimation(alphaGone);
				t2.startAnimation(alphaGone);
				t3.startAnimation(alphaGone);
				t5.startAnimation(alphaGone);
								
			} else {
				t1.startAnimation(alphaVisible);
				t2.startAnimation(alphaVisible);
				t3.startAnimation(alphaVisible);
				t4.startAnimation(alphaVisible);
				t5.startAnimation(alphaVisible);
				// With the mark room complete right, the t5 button and its label are shown dimmed.
				// onClick refuses t5 for those users in any case.
				if(MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE!=null && MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE.equalsIgnoreCase("YES"))
				{
					t5.startAnimation(alphaGone);
					actionnaeme5.startAnimation(alphaGone);
				}			
				
				// A dynamic task cannot have its attendant changed, so Change HKA is dimmed and
				// made unclickable.
				if(null!=taskData && taskData.isDynamic())
				{
					t3.setAnimation(alphaGone);
					t3.setClickable(false);
					actionname3.setAnimation(alphaGone);
				}
			}
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED"))
		{
			
			t1.setImageResource(R.drawable.hover_taskdonext_icon);
			t2.setImageResource(R.drawable.hover_taskstop_icon);

			String labelString = AppData.MobileLabels.get("TITLE_STATUS_DO_NEXT");
			// The Mark Clean label falls back to "Mark Clean" when the localized label is blank.
			// It goes on t2, and callTaskFunction matches it first among all labels.
			taskNameMarkClean=(AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN").trim().equals(""))?"Mark Clean":AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN");
			actionname2.setText(taskNameMarkClean);
			actionname1.setText(labelString);
			v4.setVisibility(View.GONE);
			
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("SKIPPED"))
		{
			t1.setImageResource(R.drawable.hover_skipped_icon);
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_RELEASE");
			actionname1.setText(labelString);
			
			//change HKA
			t2.setImageResource(R.drawable.hover_taskchangehka_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_CHANGE_HKA");
			actionname2.setText(labelString);
			
			if(null!=taskData && taskData.isDynamic())
			{
				t2.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);
			}
						
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
		{
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			v2.setVisibility(View.INVISIBLE);
			actionname2.setVisibility(View.GONE);
			actionname1.setVisibility(View.GONE);
			swipe.setVisibility(View.VISIBLE);
			swipe.setText(AppData.MobileLabels.get("TITLE_SWIPE_TO_HISTORY"));
			v4.setVisibility(View.GONE);				
			
			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
		{
		    SQLiteDatabase db=DBAdapter.openTasklistDataBase();
		    // Only one task may be under inspection on the device. Inspect is offered here only
		    // when the database says that task is this one.
		    int taskIdInspection = DBHelper.TaskInspectionInProgress(db);
		    DBAdapter.closeDataBase(db);
		    
			if(taskIdInspection == taskData.getTaskID())
			{
				t1.setImageResource(R.drawable.hover_taskinspect_icon);
				
				String labelString = taskData.getIsTaskInspected()?AppData.MobileLabels.get("TITLE_STATUS_REINSPECT"):
					AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
				
				actionname1.setText(labelString);				
				
				t2.setVisibility(View.GONE);
				v3.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);
					
				
				
			}
			else
			{
				t1.setVisibility(View.GONE);
				t2.setVisibility(View.GONE);
				
				actionname2.setVisibility(View.GONE);
				actionname1.setVisibility(View.GONE);
				swipe.setVisibility(View.VISIBLE);
				swipe.setText(AppData.MobileLabels.get("TITLE_SWIPE_TO_HISTORY"));
				
			}
			
			if(null!=taskData )
			{
				if(!taskData.isInspectable())
				{
					t1.setVisibility(View.GONE);
					actionname1.setVisibility(View.GONE);
				}
			}
			
			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED"))
		{
			t3.setVisibility(View.GONE);
			actionname3.setVisibility(View.GONE);
			v4.setVisibility(View.GONE);

			
			// Finished tasks offer Inspect the first time and Reinspect afterwards. In both cases
			// the second action is hidden.
			if (taskData.getIsTaskInspected()==false){
				
				t1.setImageResource(R.drawable.hover_taskinspect_icon);
				
				String labelString = AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
				actionname1.setText(labelString);				
				
				t2.setVisibility(View.GONE);
				v3.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);

							
							
							
						}
						
						else if (taskData.getIsTaskInspected()){
							
							t1.setImageResource(R.drawable.hover_taskinspect_icon);
							
							String labelString = AppData.MobileLabels.get("TITLE_STATUS_REINSPECT");
							actionname1.setText(labelString);
							
							t2.setVisibility(View.GONE);
							v3.setVisibility(View.GONE);
							actionname2.setVisibility(View.GONE);
							
							
							
							
						}
						
						//When skipping inspection is enabled, hide the Inspect button and the
						//divider in the middle unless inspection is recommended.
						if(AppConstants.ENABLE_SKIP_INSPECTION.equals("YES"))
						{
							if (!taskData.isInspection_Recommended())
							{
								
								t1.setVisibility(View.GONE);
								v2.setVisibility(View.GONE);
							}
						}
						if(null!=taskData )
						{
							if(!taskData.isInspectable())
							{
								t1.setVisibility(View.GONE);
								actionname1.setVisibility(View.GONE);
							}
						}

						// Green opt-in on t3 needs the server flag and a reservation id. onClick
						// for t3 picks the dialog by comparing the label text with
						// taskNameMarkGreen and taskNameCancelGreen.
						if ((true ==taskData.getShowGreenButton()) &&			    		
			    		!TextUtils.isEmpty(taskData.getReservationID()))

			{
				t3.setVisibility(View.VISIBLE);
				actionname3.setVisibility(View.VISIBLE);
				v4.setVisibility(View.VISIBLE);
				if (!taskData.getisGreenActive()){

					t3.setImageResource(R.drawable.hover_green_optout_icon);
					String labelString = AppData.MobileLabels.get("TITLE_MARK_GREEN");
					actionname3.setText(labelString);

				}
				else
				{
					t3.setImageResource(R.drawable.hover_green_optin_icon);
					String labelString = AppData.MobileLabels.get("TITLE_CANCEL_GREEN");
					actionname3.setText(labelString);

				}

				
			}
			

			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("INSPECTED"))
		{
			t1.setImageResource(R.drawable.hover_taskinspect_icon);
			
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_REINSPECT");
			actionname1.setText(labelString);
			
			t2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			actionname2.setVisibility(View.GONE);
			
			if(null!=taskData )
			{
				if(taskData.isDynamic())
				{
					if(!taskData.isInspectable())
					{
						t1.setVisibility(View.GONE);
						actionname1.setVisibility(View.GONE);
					}
				}
			}
				
			
			
		}
  
	}
    	


	/**
	 * Resets the supervisor layout: t4, t5 and their cells hidden, t1 and t2 shown, t3 hidden. The
	 * first page's final styling is left to setViewPerFlipper, which calls
	 * setUPFirstFlipperForSupervisor.
	 */
	private void attachForSupervisor() {
		if(null==taskData)
			return;
		txttypetimecredit.setVisibility(View.VISIBLE);
		if(v3.getVisibility()==View.GONE)
		v3.setVisibility(View.VISIBLE);
		// The attendant name is shown only when the screen was not opened from the staff view.
		if(AppData.fromStaff==false)
		{
				if(null!=attendantname)
				
				{	
					attendantname.setVisibility(View.VISIBLE);
					attendantname.setText(taskData.getAttendentName());
				}
		}
		else
			attendantname.setVisibility(View.GONE);
		
		actionname4.setVisibility(View.GONE);
		t4.setVisibility(View.GONE);
		v5.setVisibility(View.GONE);		
		t5.setImageResource(R.drawable.hover_taskstop_icon);
		
		actionnaeme5.setVisibility(View.GONE);
		t5.setVisibility(View.GONE);
		v6.setVisibility(View.GONE);
		
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);
		t3.setVisibility(View.GONE);
		swipe.setVisibility(View.GONE);
		actionname3.setVisibility(View.GONE);
		v4.setVisibility(View.GONE);


		actionname1.setVisibility(View.VISIBLE);
		actionname2.setVisibility(View.VISIBLE);
		
		SQLiteDatabase db = DBAdapter.openDataBase();
		msgsup.setText(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));
		
		
		// The Mark Clean label falls back to "Complete" when the label is missing or blank.
		// callTaskFunction compares tapped labels with this value.
		taskNameMarkClean=(AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN")!=null)?((AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN").trim().equals(""))?"Complete":AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN")):"Complete";
		
		actionnaeme5.setText(taskNameMarkClean);
		
		DBAdapter.closeDataBase(db);
		setViewPerFlipper();
	}

	/**
	 * The buttons are shared across pages, so each page needs its own icons, labels and enabled
	 * state. Page 0 depends on role and job status, pages 1 to 4 on feature switches, and pages 5
	 * to 7 only get the green toggle check.
	 */
	private void setViewPerFlipper() {
		switch (viewFlipper.getDisplayedChild()) {

		case 0:
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				setUPFirstFlipperForSupervisor();
				if (taskData != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"PENDING")) {
					setupGreen();
				}
			} else {
				// A no-service task shows Start and DND dimmed. ClickEventHandler rejects page 0
				// taps for such tasks before any action runs.
				if (taskData != null && taskData.isNoService()) {
					
						t1.setImageResource(R.drawable.hover_taskstart_icon);
						t1.startAnimation(alphaGone);
						t2.startAnimation(alphaGone);
						String start = AppData.MobileLabels
								.get("TITLE_STATUS_START");
						actionname1.setText(start);
						v2.setVisibility(View.VISIBLE);
						v3.setVisibility(View.VISIBLE);
						t2.setImageResource(R.drawable.hover_skipped_icon);
						String departure = AppData.MobileLabels
								.get("TITLE_STATUS_DND");
						actionname2.setText(departure);
						setupGreen();
					
				} else if (taskData != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"PENDING")) {

					// Re-points the shared fields at the first page before restyling, because a
					// swipe back may have left them on another page.
					setupFlipperData(flipper_first);

					t1.startAnimation(alphaVisible);
					t2.startAnimation(alphaVisible);
					t3.startAnimation(alphaVisible);
					t5.startAnimation(alphaVisible);

					actionname1.startAnimation(alphaVisible);
					actionname2.startAnimation(alphaVisible);
					actionname3.startAnimation(alphaVisible);
					actionnaeme5.startAnimation(alphaVisible);

					t1.setImageResource(R.drawable.hover_taskstart_icon);
					String start = AppData.MobileLabels
							.get("TITLE_STATUS_START");
					actionname1.setText(start);
					v2.setVisibility(View.VISIBLE);
					v3.setVisibility(View.VISIBLE);

					t2.setImageResource(R.drawable.hover_skipped_icon);
					String departure = AppData.MobileLabels
							.get("TITLE_STATUS_DND");
					actionname2.setText(departure);

					swipe.setVisibility(View.GONE);
					setupGreen();

					// Attendants with the mark room complete right see Start dimmed.
					// callTaskFunction refuses Start for them as well.
					if (MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE != null
							&& MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE
									.equalsIgnoreCase("YES")) {
						t1.startAnimation(alphaGone);
						actionname1.startAnimation(alphaGone);

					}

				} else if (taskData != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"PAUSED")) {

					txtinstruction.setVisibility(View.VISIBLE);
					txttypetimecredit.setVisibility(View.VISIBLE);

					t1.setImageResource(R.drawable.hover_taskstart_icon);
					String resume = AppData.MobileLabels.get("TITLE_STATUS_RESUME");
					actionname1.setText(resume);

					t2.setVisibility(View.GONE);

					v3.setVisibility(View.GONE);
					v5.setVisibility(View.VISIBLE);

					actionname2.setVisibility(View.GONE);
				} else if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"SKIPPED")) {
					t1.setImageResource(R.drawable.hover_skipped_icon);
					String resume = AppData.MobileLabels
							.get("TITLE_STATUS_RELEASE");
					actionname1.setText(resume);
					t2.setVisibility(View.GONE);
					v3.setVisibility(View.GONE);

					actionname2.setVisibility(View.GONE);

				} else if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"IN_PROGRESS")) {

					v3.setVisibility(View.VISIBLE);
					t1.setImageResource(R.drawable.hover_taskpaused_icon);
					// The button's params are cast to LinearLayout params, so the cell layout must
					// keep the button inside a LinearLayout. The 120 by 120 size is in pixels.
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) t1.getLayoutParams();
					params.width = 120;
					params.height = 120;
					t1.setLayoutParams(params);
					String pause = AppData.MobileLabels.get("TITLE_STATUS_PAUSE");
					actionname1.setText(pause);
					t2.setImageResource(R.drawable.hover_taskstop_icon);
					String finish = AppData.MobileLabels.get("TITLE_STATUS_STOP");
					actionname2.setText(finish);
					updateTaskTimer();
				} else if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& (taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"FINISHED") || taskData
								.getLocalJobStatusCode().equalsIgnoreCase(
										"INSP_IN_PROGRESS"))) {
					// A dynamic inspectable task always offers Inspect or Reinspect. A regular
					// task needs inspection recommended, the inspect right and inspectable.
					// Otherwise only the swipe hint remains.
					if (taskData.isDynamic() && taskData.isInspectable()) {
						t1.setImageResource(R.drawable.hover_taskinspect_icon);
						String ins = taskData.getIsTaskInspected() ? AppData.MobileLabels
								.get("TITLE_STATUS_REINSPECT")
								: AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
						actionname1.setText(ins);
						t2.setVisibility(View.GONE);
						v3.setVisibility(View.GONE);

						actionname2.setVisibility(View.GONE);
					} else if (!taskData.isDynamic()
							&& taskData.isInspection_Recommended()
							&& MobileUserRightsConstants.MOBILE_CAN_INSPECT != null
							&& MobileUserRightsConstants.MOBILE_CAN_INSPECT
									.equalsIgnoreCase("YES")
							&& taskData.isInspectable()) {
						t1.setImageResource(R.drawable.hover_taskinspect_icon);
						String ins = taskData.getIsTaskInspected() ? AppData.MobileLabels
								.get("TITLE_STATUS_REINSPECT")
								: AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
						actionname1.setText(ins);
						t2.setVisibility(View.GONE);
						v3.setVisibility(View.GONE);
						actionname2.setVisibility(View.GONE);
					} else {
						t1.setVisibility(View.GONE);
						t2.setVisibility(View.GONE);
						actionname2.setVisibility(View.GONE);
						actionname1.setVisibility(View.GONE);
						swipe.setVisibility(View.VISIBLE);
						swipe.setText(AppData.MobileLabels
								.get("TITLE_SWIPE_TO_HISTORY"));
					}
				} else if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"INSPECTED")) {

					t1.setVisibility(View.GONE);
					t2.setVisibility(View.GONE);
					actionname2.setVisibility(View.GONE);
					actionname1.setVisibility(View.GONE);
					swipe.setVisibility(View.VISIBLE);
					SQLiteDatabase db = DBAdapter.openDataBase();
					swipe.setText(AppData.MobileLabels
							.get("TITLE_SWIPE_TO_HISTORY"));
					DBAdapter.closeDataBase(db);
				}

			}
			break;

		case 1:
			// The checkout button is styled only when ENABLE_CHECKOUT is neither NO nor YES. It is
			// enabled when the room is occupied and the ENABLE_CHECKOUT user right exists.
			if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO")) {
			} else if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")) {

			} else {
				if (taskData != null
						&& taskData.getFOStatusCode().equalsIgnoreCase(
								"OCCUPIED")
						&& AppSettings.userRights.get("ENABLE_CHECKOUT") != null) {
					t2.startAnimation(alphaVisible);
					t2.setEnabled(true);
					actionname2.startAnimation(alphaVisible);
				} else {
					t2.startAnimation(alphaGone);
					t2.setEnabled(false);
					actionname2.startAnimation(alphaGone);
				}
			}
			break;

		case 2:
			t1.setImageResource(R.drawable.hover_noservice_icon);
			t2.setImageResource(R.drawable.hover_delay_icon);
			actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
			actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_DELAY"));

			// Attendants get Delay brightened only for a pending task without no service.
			// Supervisors also get No Service brightened under the same condition.
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_ATTENDANT")) {
				if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"PENDING") && !taskData.isNoService()) {

					t2.setAnimation(alphaVisible);
					actionname2.setAnimation(alphaVisible);

				}
			}
			setupGreen();
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				if (taskData != null
						&& taskData.getLocalJobStatusCode() != null
						&& taskData.getLocalJobStatusCode().equalsIgnoreCase(
								"PENDING") && !taskData.isNoService()) {
					v3.setVisibility(View.VISIBLE);
					t2.startAnimation(alphaVisible);
					actionname1.setText(AppData.MobileLabels
							.get("TITLE_LABEL_NO_SERVICE"));
					actionname2.startAnimation(alphaVisible);
					t1.startAnimation(alphaVisible);
					actionname1.startAnimation(alphaVisible);
				}
			}

			// Disabled features hide their cells last, so they override any visibility set above
			// on this page.
			if (AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO")) {
				v2.setVisibility(View.GONE);
			}
			if (AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
				v3.setVisibility(View.GONE);
			}
			break;

		case 3:
			if (AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO")) {
				v2.setVisibility(View.GONE);
			}
			if (AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
				v3.setVisibility(View.GONE);
			}
			break;

		case 4:
			// Logged inventory is hidden when disabled, unlicensed, or for supervisors
			if (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")
					|| MobileUserRightsConstants.MOBILE_VIEW_LINEN
							.equalsIgnoreCase("NO")
					|| (isCountNReportLicence == false)||AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				v2.setVisibility(View.GONE);
			}

			if (AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO")) {
				v3.setVisibility(View.GONE);
			}
			break;

		default:
			setupGreen();
		}
	}

	/**
	 * Picks the button layout by designation. Both branches end in setViewPerFlipper, so icons
	 * always match the page currently shown.
	 */
	private void attachImageName() {
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			attachForSupervisor();
		} else {
			attachForAttendant();
		}

	}

	/**
	 * Tells the lists apart by the adapter's toString, which contains the class name as
	 * Object.toString does. Checklist rows open CheckListItemDetails, and inspection rows open
	 * InspectionDetail once the checklist data has loaded, both with request code 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		if (parent.getAdapter().toString().contains(
				"CheckListAdapterForAtt")) {
			Intent i = new Intent(TaskDetails.this, CheckListItemDetails.class);
			Bundle b = new Bundle();
			i.putExtra("ListItem", checkListRowDataArr[position]);
			i.putExtras(b);
			startActivityForResult(i, 1);

		} else {
			if (showLoadingAlert(Helper.saveCheckListDatatoDB))
				return;
			// Open the inspection detail
			Intent i1 = new Intent(TaskDetails.this, InspectionDetail.class);
			Bundle b1 = new Bundle();
			i1.putExtra("Inspection", inspectionHistory[position]);
			b1.putString("dateStr", dateStr);
			b1.putString("Location",
					taskData.getLocationName());
			i1.putExtras(b1);

			startActivityForResult(i1, 1);
		}

	}

	/**
	 * A null or empty reservation id is sent as an empty string. The reply is routed by the name
	 * "GetGuestDetail" and sets guest before guestDetailsPageLoad runs.
	 */
	private void getGuestDetails() {
		GuestDetailRequest guestDetailRequest = new GuestDetailRequest();
		guestDetailRequest.setCustomerID(AppData.CustomerID);
		guestDetailRequest.setGuestID(String.valueOf(taskData
				.getGuestID()));
		guestDetailRequest
				.setReservationID((taskData.getReservationID() == null || taskData
						.getReservationID().length() == 0) ? "" : taskData
						.getReservationID().toString());
		guestDetailRequest.setToken(AppData.Token);
		guestDetailRequest.setLanguageID(AppData.DefaultLanguageID);

		Gson gson = new Gson();
		String getguestJson = gson.toJson(guestDetailRequest);

        String endUrl = "GetGuestDetail";

        String guestUrl = AppData.ZoneUrl
                + "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
                + endUrl;

        Request checkOutJsonPostRequest = new Request(guestUrl, endUrl, getguestJson,
                0, this, AppData.Token, false);
		Helper.getScheduler().register(checkOutJsonPostRequest);
	}

	/**
	 * A guest without a full name counts as not found and gets an alert. Public area tasks never
	 * open GuestDetails, even when a guest is found.
	 */
	private void guestDetailsPageLoad() {

		if (guest.getFullName() != null) {
			dialog.onPostExecute();
			if (!taskData.isIsPublicArea()) {
				Intent i = new Intent(TaskDetails.this, GuestDetails.class);
				Bundle b = new Bundle();

				i.putExtra("GuestDetails", guest);
				i.putExtras(b);
				startActivityForResult(i, 3);

				}

		} else {
			// Show alert through the handler
			dialog.onPostExecute();
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DATA_NOT_FOUND");
			progressHandler.sendEmptyMessage(1);

		}

	}

	/**
	 * update passes its message argument as the service name and its TaskID argument as the reply
	 * body. Transport and server errors are filtered first and reported through Helper's own
	 * handler, and then the service name selects the parsing branch.
	 */
	private void updateServerData(String serviceName,String strResult, boolean errAlerts){
		ActivityManager am = (ActivityManager) getSystemService( ACTIVITY_SERVICE );
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
		for(ActivityManager.RunningTaskInfo i : taskInfo){
			if(i.topActivity.getPackageName().equals("com.obverel.android")){
				i.topActivity.getClassName();
				break;
			}
		}

		// A timeout is reported here only when the third flag is false. Otherwise the text falls
		// through, and the StartTask, FinishTask and similar branches check for the timeout
		// themselves.
		if (strResult.contains(" timed out") && !errAlerts) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
		} else if (strResult.contains("Runtime Error")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("<Fault xmlns")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("<?xml") && !serviceName.equalsIgnoreCase("MobileGatewayCall")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} else if (strResult.contains("Error=") && !strResult.contains(" timed out") ) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		} else {
			// Because of operator precedence this reads as (a non-empty reply) OR (the network is
			// up). An empty reply while online is still parsed, and only an empty reply while
			// offline reaches the "Network not available" branch.
			if ( strResult != null && !strResult.equalsIgnoreCase("") ||  Helper.IsInternetConnectted() ) {
				String responseStr = strResult;

				SQLiteDatabase db  =null;
				// One task list database handle serves every branch below and is closed after the
				// branch finishes.
				db = DBAdapter.openTasklistDataBase();
				if (serviceName.equalsIgnoreCase("StartTask")) {
					long startTime = System.currentTimeMillis();
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						// On success the status becomes IN_PROGRESS in the database, in taskData
						// and in the shared sheet. The full list refresh that follows posts
						// message 4, which shows the mesg set here, and CurrentTaskId blocks
						// starting another task.
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("IN_PROGRESS");
                                DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                                taskData.setJobStatusCode("IN_PROGRESS");
								if(AppData.taskSheets.get(0)!=null)
									AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "IN_PROGRESS");

                            Helper.getAllTaskList("", true, this.taskData.getTaskID(), this);
							CurrentTaskId=String.valueOf(this.taskData.getTaskID());
                            startTaskTimerForAttendant();
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

								DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
								taskData.setLocalJobStatusCode("IN_PROGRESS");
								// The status was neither SUCCESS nor FAIL, so only the local
								// status is written and message 2 redraws from the sheet.
								progressHandler.sendEmptyMessage(2);
						}
					}
				}

				else if (serviceName.equalsIgnoreCase("AddTaskComments")) {
					Gson gson = new Gson();
					TaskActionResponse addCommentsResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (addCommentsResp != null && addCommentsResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_SUP_COMMENTS_ADDED");
						progressHandler.sendEmptyMessage(4);
					}
				}
				// guest detail response
				else if(serviceName.equalsIgnoreCase("GetGuestDetail")){
                    Gson gson = new Gson();
                    GuestDetailResponse guestDetailResponse = gson.fromJson(responseStr, GuestDetailResponse.class);
                    if (guestDetailResponse != null && guestDetailResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                        guest=guestDetailResponse.getResponse();
                        guestDetailsPageLoad();
                    }
                }
				else if (serviceName.equalsIgnoreCase("SendMessageToSupervisor")) {
					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_SEND_MESSAGE_SUCESS");
						progressHandler.sendEmptyMessage(4);
					}
				}
				else if (serviceName.equalsIgnoreCase("StartInspection")) {

					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {

						dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							// The flag is set before the list refresh, so message 4 from that
							// refresh skips its alert. InspectionActivity opens with request code
							// 4, and onActivityResult handles its result.
							isInspectedStarted =true;
						    Helper.getAllTaskList("",true,this.taskData.getTaskID(),this) ;
							DBHelper.updateLocalJobStatus("INSP_IN_PROGRESS", this.taskData.getTaskID(), db);
							DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("INSP_IN_PROGRESS");
							taskData.setJobStatusCode("INSP_IN_PROGRESS");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "INSP_IN_PROGRESS");
							dialog.onPostExecute();
							Intent intent = new Intent(this,InspectionActivity.class);
							intent.putExtra("TaskSheetData", taskData);
							startActivityForResult(intent,4);
						} else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {
							dialog.onPostExecute();
							DBHelper.updateLocalJobStatus("INSP_IN_PROGRESS", this.taskData.getTaskID(), db);
							taskData.setLocalJobStatusCode("INSP_IN_PROGRESS");
							progressHandler.sendEmptyMessage(2);
						}
					}
				}
				else if (serviceName.equalsIgnoreCase("FinishTask")) {

					long startTime = System.currentTimeMillis();
					// Re-enables t2, which the ALERTFINISH callback disabled before sending
					// FinishTask.
					this.t2.setClickable(true);
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
						if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_FINISH");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("FINISHED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("FINISHED");
                            taskData.setJobStatusCode("FINISHED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "FINISHED");

                            // Marks that the refresh reply should post 10, whose CASE10 alert
                            // leaves the screen. Attendants also stop their task clocks.
                            isBackToList=true;
                            Helper.getAllTaskList("",true,this.taskData.getTaskID(),this) ;

                            if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                                stopTaskTimer();
                                Helper.stopTimer();
                            }
						}else if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = startResp.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

							DBHelper.updateLocalJobStatus("FINISHED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("FINISHED");
                            progressHandler.sendEmptyMessage(2);
                        }
					}
				}else if (serviceName.equalsIgnoreCase("GetTaskHistory")) {

					Gson gson = new Gson();
					TaskHistoryResponse historyList = gson.fromJson(responseStr, TaskHistoryResponse.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						// Each history reply stores its array and posts the matching draw message:
						// 5 for task history, 6 for inspection history, 7 for discrepancy history.
						this.taskHistory = historyList.getResponse();
                        progressHandler.sendEmptyMessage(5);
					}

				}else if (serviceName.equalsIgnoreCase("InspectHistory")) {

					Gson gson = new Gson();
					InspectionTaskResponse historyList = gson.fromJson(responseStr, InspectionTaskResponse.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						this.inspectionHistory = historyList.getResponse();

						progressHandler.sendEmptyMessage(6);
						
					}

				}else if (serviceName.equalsIgnoreCase("GetDiscrepancyHistory")) {

					Gson gson = new Gson();
					DiscrepancyCheckResponce historyList = gson.fromJson(responseStr, DiscrepancyCheckResponce.class);
					if (historyList != null && historyList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						this.discrepancyHistory = historyList.getResponse();

						progressHandler.sendEmptyMessage(7);
					}

				}
					else if (serviceName.equalsIgnoreCase("MarkAsDNDTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_SKIP");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("SKIPPED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("SKIPPED");
                            taskData.setJobStatusCode("SKIPPED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "SKIPPED");

                            // A successful DND marks the task SKIPPED everywhere and returns to
                            // the list after the refresh.
                            isBackToList=true;
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
						} else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {

							DBHelper.updateLocalJobStatus("SKIPPED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("SKIPPED");
                            progressHandler.sendEmptyMessage(2);
						}
					}
				}else if (serviceName.equalsIgnoreCase("PauseTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_PAUSE");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("PAUSED", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("PAUSED");
                            taskData.setJobStatusCode("PAUSED");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PAUSED");

                            // A successful pause marks the task PAUSED everywhere, returns to the
                            // list after the refresh and stops the attendant's task clocks.
                            isBackToList=true;
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);

                            if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                                stopTaskTimer();
                                Helper.stopTimer();
                            }
							
						} else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = tasksList.getResult().getMessage();
							progressHandler.sendEmptyMessage(1);
						} else {
							DBHelper.updateLocalJobStatus("PAUSED", this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("PAUSED");
							progressHandler.sendEmptyMessage(2);
						}
					}
				} 
				else if (serviceName.equalsIgnoreCase("ChangeTaskPriority_New")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						dialog.onPostExecute();
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
						if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DO_NEXT_SUCCESS");
                            // Both outcomes post 2 to redraw. Only a success also refreshes the
                            // full list, and the alert text differs between the two.
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
                            progressHandler.sendEmptyMessage(2);
						
						}else {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DO_NEXT_FAIL");
							progressHandler.sendEmptyMessage(2);
						}
					}
				}
			else if (serviceName.equalsIgnoreCase("ResumeTask")) {
					Gson gson = new Gson();
					this.shouldResumeCleaning = false;
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null
								&& tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_RESUME");

							// Update local job status in database
							DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            taskData.setLocalJobStatusCode("IN_PROGRESS");
                                taskData.setJobStatusCode("IN_PROGRESS");

							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "IN_PROGRESS");
                                Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
								// After a successful resume, message 21 redraws at once, and the
								// list refresh then posts 4, which shows mesg. CurrentTaskId again
								// blocks starting another task.
								progressHandler.sendEmptyMessage(21);
								CurrentTaskId=String.valueOf(this.taskData.getTaskID());
                                startTaskTimerForAttendant();
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
                            title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                            mesg = tasksList.getResult().getMessage();
                            progressHandler.sendEmptyMessage(1);
                        } else {
								DBHelper.updateLocalJobStatus("IN_PROGRESS", this.taskData.getTaskID(), db);
                                taskData.setLocalJobStatusCode("IN_PROGRESS");
								progressHandler.sendEmptyMessage(2);

						}
						
					}
				} else if (serviceName.equalsIgnoreCase("ReleaseDNDTask")) {
					Gson gson = new Gson();
					if (responseStr.contains(" timed out")) {
						if (dialog != null)
							dialog.onPostExecute();
						Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
                        if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
                            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
                        }
						Helper.progressHandler.sendEmptyMessage(1);
					} else {
						TaskActionResponse tasksList = gson.fromJson(responseStr, TaskActionResponse.class);
						if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

							// Update local job status in database
							DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
                            DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
                            Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
                            taskData.setLocalJobStatusCode("PENDING");
							taskData.setJobStatusCode("PENDING");
							if(AppData.taskSheets.get(0)!=null)
								AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
							// A release returns the task to PENDING and stays on the screen.
							// closeScreen later tells the caller through RELEASE_DND.
							needShiftEnd = true;
                        }else if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("FAIL")) {
                            title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                            mesg = tasksList.getResult().getMessage();
                            progressHandler.sendEmptyMessage(1);
                        }
					}
				
				}else if (serviceName.equalsIgnoreCase("SaveDiscrepancyCheckItems")) {

					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DISCREPANCY_SUCCESS");
						progressHandler.sendEmptyMessage(24);
					}

				}else if (serviceName.equalsIgnoreCase("SaveLinenUsage")) {

					Gson gson = new Gson();
					TaskActionResponse startResp = gson.fromJson(responseStr, TaskActionResponse.class);
					if (startResp != null && startResp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						List<LinenItemUsageList> localList = new ArrayList<LinenItemUsageList>() ;
						LinenItemUsageList localLinenList =null;
						TextView soiledTv=null;
						LinearLayout rowContainer=null;
						TextView damagedTv=null;
						LinenItems valueFromTexView=null;

						// The counts shown on screen are read back from each row (children 2 and 5
						// of the container) and stored locally. callTaskFunction's Finish check
						// then finds saved data and does not ask for linen again.
						int rowCount = tl_linen.getChildCount();
						for (int j = 0; j < rowCount; j++) {
							TableRow row = (TableRow)tl_linen.getChildAt(j );
							rowContainer = (LinearLayout)row.getChildAt(0);
							soiledTv =  (TextView) rowContainer.getChildAt(2);
							damagedTv =  (TextView) rowContainer.getChildAt(5);
							valueFromTexView =  (LinenItems) soiledTv.getTag();
							localLinenList = new LinenItemUsageList();
							localLinenList.setLinenItemId(valueFromTexView.getLinenItemId());
							localLinenList.setSoiledCount(Integer.parseInt(soiledTv.getText().toString()));
							localLinenList.setDamagedCount(Integer.parseInt(damagedTv.getText().toString()));
							localLinenList.setTaskId(taskId);
							localList.add(localLinenList);

						}
						DBHelper.insertOrUpdateLinenItemsValues(db, localList);
						// When the save came from the Finish prompt, message 23 asks whether to
						// complete the task. Otherwise message 24 closes the section.
						if (isLinenStarted) {
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_LINEN_SUCCESS_COMPLETE_TASK");
							progressHandler.sendEmptyMessage(23);
						} else {
							mesg = AppData.MobileLabels.get("ALERT_MESSAGE_LINEN_SUCCESS");
							progressHandler.sendEmptyMessage(24);
						}
					}

				}
				else if (serviceName.equalsIgnoreCase("GetTaskList")) {

					long startTime = System.currentTimeMillis();
					Gson gson = new Gson();
					TaskListResponse tasksList = gson.fromJson(responseStr, TaskListResponse.class);
					if (tasksList != null && tasksList.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {


						Task[] tasList = tasksList.getResponse();

								dateStr = "";
				                   // Stores the fresh tasks and takes the returned date string.
				                   // For a single-task refresh it copies the status of the only
				                   // task, and isBackToList decides between message 10 (leave) and
				                   // message 4 (stay and refresh).
				                   dateStr = Helper.updateTasktoDB(tasList) ;
				                   Helper.seconds = (taskData.getStandardCleaningTime()*60)-taskData.getRemainingTimeSec()+Helper.getTimeDifference();
				                   if(isSingle){
				                       if(tasList.length==1){
				                           isSingle = false;
				                           this.taskData.setLocalJobStatusCode(tasList[0].getJobStatusCode());
										   this.taskData.setJobStatusCode(tasList[0].getJobStatusCode());
				                       }
				                    }
				                    if (isBackToList) {
				                      progressHandler.sendEmptyMessage(10);
				                    } else {
				                      progressHandler.sendEmptyMessage(4);
				                    }
						
					}
				
				}  else if(serviceName.equalsIgnoreCase("StartGreen")){
					Gson gson = new Gson();
					GreenResponse greenResponse = gson.fromJson(responseStr, GreenResponse.class);
						if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("TITLE_MARK_GREEN_SUCCESSFULL");
							// The green flag is changed locally first. The single-task refresh
							// then confirms the status, and the resulting message 4 shows this
							// mesg.
							this.taskData.setisGreenActive(true);
							isSingle = true;
							Helper.getAllTaskList("SINGLE_TASK",true,this.taskData.getTaskID(),this) ;
						}
				}else if(serviceName.equalsIgnoreCase("CancelGreen")){
					Gson gson = new Gson();
					GreenResponse greenResponse = gson.fromJson(responseStr, GreenResponse.class);
						if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
							title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
							mesg = AppData.MobileLabels.get("TITLE_CANCEL_GREEN_SUCCESSFULL");
							this.taskData.setisGreenActive(false);
							isSingle = true;
							Helper.getAllTaskList("SINGLE_TASK",true,this.taskData.getTaskID(),this) ;
						}
				}else if(serviceName.equalsIgnoreCase("NoServiceTask")){
					Gson gson = new Gson();
					BaseResponse greenResponse = gson.fromJson(responseStr, BaseResponse.class);
					if (greenResponse != null && greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
						isBackToList=true;
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_NOSERVICE");
						// Update local job status in database
						DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
						DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
						taskData.setLocalJobStatusCode("PENDING");
						taskData.setJobStatusCode("PENDING");
						// No service keeps the task PENDING with its no-service flag set. The
						// screen then leaves through the refresh and message 10.
						taskData.setNoService(true);
						if(AppData.taskSheets.get(0)!=null)
							AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
						isBackToList=true;
						Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
					}else if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("FAIL")) {
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = greenResponse.getResult().getMessage();
						progressHandler.sendEmptyMessage(1);
					} else {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					progressHandler.sendEmptyMessage(2);
				}
			}else if(serviceName.equalsIgnoreCase("RemoveNoServiceTask")){
				Gson gson = new Gson();
				BaseResponse greenResponse = gson.fromJson(responseStr, BaseResponse.class);
				if (greenResponse != null && greenResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					DBHelper.updateJobStatusAsLocalJobStatus(this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					taskData.setJobStatusCode("PENDING");
					// Removing no service clears the flag and stays on the screen, because
					// isBackToList is not set here.
					taskData.setNoService(false);
					if(AppData.taskSheets.get(0)!=null)
						AppData.taskSheets.get(0).setJobStatusCode(this.taskData.getTaskID(), "PENDING");
					Helper.getAllTaskList("",true, this.taskData.getTaskID(),this);
				}else if (greenResponse != null&& greenResponse.getResult().getStatus().equalsIgnoreCase("FAIL")) {
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = greenResponse.getResult().getMessage();
					progressHandler.sendEmptyMessage(1);
				} else {
					DBHelper.updateLocalJobStatus("PENDING", this.taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("PENDING");
					progressHandler.sendEmptyMessage(2);
				}
			}
				else if (serviceName.equalsIgnoreCase("CheckoutGuest")) {
				Gson gson = new Gson();
				TaskActionResponse taskActionResponse = gson.fromJson(responseStr, TaskActionResponse.class);
				if (taskActionResponse != null&& taskActionResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_SUCCESS");
					progressHandler.sendEmptyMessage(20);
				}
			}else if (serviceName.equalsIgnoreCase("StopBreak")) {
				Gson gson = new Gson();
				BaseResponse baseResponse = gson.fromJson(responseStr, BaseResponse.class);
				if (baseResponse != null&& baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					// Clearing USER_STATE ends the break that callTaskFunction checks for. The
					// queued request is ResumeTask or StartTask depending on which alert started
					// the break stop.
					SharedPreferences.Editor editor = getSharedPreferences("myPrefs",MODE_PRIVATE).edit();
					editor.putString("USER_STATE", "");
					editor.commit();
					if (shouldResumeCleaning) {
						Helper.getScheduler().register(getResumeTaskRequest(true));
					} else {
						Helper.getScheduler().register(getStartTaskRequest(true));
					}
				}
			}
			else if (serviceName.equalsIgnoreCase("MobileGatewayCall")) {
				Gson gson = new Gson();
				MGResponse mgResponse = gson.fromJson(responseStr, MGResponse.class);
				if (mgResponse != null && mgResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					ResponseParse dtb = Helper.CallParser("",mgResponse.getResponse());
					// Counts the rows of the parsed gateway table that have at least 19 columns,
					// whose column 13 equals this task's Triton location and whose column 1 text
					// does not start with "C". For example, three such rows set the badge to "3".
					// The badge is drawn with runOnUiThread because this may run off the main
					// thread.
					if(dtb.Columns.length >= 2 ) {
						int count = 0;
						for (int i = 0; i < dtb.rows.size(); i++) {
							if (dtb.rows.elementAt(i).size() >= 19) {
								String jobStatus = dtb.rows.elementAt(i).elementAt(1).toString();
								if (taskData.getTritonLocationID().equals(dtb.rows.elementAt(i).elementAt(13).toString()) && !jobStatus.startsWith("C")) {
									count++;
								}
							}
						}
						if (count > 0) {
							final int finalCount = count;
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									txtjobsbadge.setText(finalCount + "");
									txtjobsbadge.setVisibility(View.VISIBLE);
									Helper.setBadgeRedColor(txtjobsbadge);
								}
							});
						}
					}
				}
			}else if (serviceName.equalsIgnoreCase("GetCommentCount")) {
				CommentCountResponse response = new Gson().fromJson(responseStr, CommentCountResponse.class);
				if (response != null && response.getResult() != null && (StringUtils.getNonNullString(response.getResult().getStatus()).equalsIgnoreCase("SUCCESS"))) {
					List<CommentCount> commentCountList = response.getCountList();
					// When the reservation has comments, the comments screen opens. When it has
					// none, the guest profile is asked next, or the tab resets to 0 when there is
					// no guest. For the guest query, an empty result just resets the tab.
					if (isCommentCountForReservationDone) {
						if (commentCountList != null && commentCountList.size() > 0) {
							viewHandler.sendEmptyMessage(7);
							dialog.onPostExecute();
						} else {
							if (!TextUtils.isEmpty(taskData.getGuestID())) {
								viewHandler.sendEmptyMessage(6);
							} else {
								dialog.onPostExecute();
								taskData.setSelectedTabForComments(0);
							}
						}
					} else {
						dialog.onPostExecute();
						if (commentCountList != null && commentCountList.size() > 0) {
							viewHandler.sendEmptyMessage(7);
						} else {
							taskData.setSelectedTabForComments(0);
						}
					}
				}
			}
				else if(serviceName.equals("GetTodaysArrivalListByLocationId")){
					TodayArrivalResponse mTodayArrivalResponse = new Gson().fromJson(responseStr,TodayArrivalResponse.class);
					Sharer mSharer;
					List<Sharer> sharers = new ArrayList<>();
					// Each arrival becomes a Sharer. The list is stored on the task, so that a
					// header tap opens GuestListScreen.
					for(int i = 0; i < mTodayArrivalResponse.getResponse().length; i++){
						mSharer = new Sharer();
						mSharer.setSharerGuestId(mTodayArrivalResponse.getResponse()[i].getGuestId());
						mSharer.setSharerReservationId(mTodayArrivalResponse.getResponse()[i].getReservationId());
						mSharer.setSharerGuestName(mTodayArrivalResponse.getResponse()[i].getGuestName());
						sharers.add(mSharer);
					}
					dialog.onPostExecute();
				   taskData.setSharerList_Arrival(sharers);
			}
				DBAdapter.closeDataBase(db);
			}
            else {
				if (dialog != null)
					dialog.onPostExecute();
				title = "Information";
				mesg = "Network not available";
				progressHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Late replies for a finishing activity are dropped. The refresh button, disabled when it was
	 * tapped, is re-enabled for every reply, and any exception is logged so that a malformed reply
	 * cannot crash the screen.
	 */
	@Override
	public void update(String message, String TaskID,boolean isSuccess)
	{
		if(isFinishing())
			return;
		try
			{
				refresh.setClickable(true);
				updateServerData(message, TaskID, isSuccess);
			}
		catch (Exception e) {
			Log.e("[ObveRel]", "[TaskDetails][update] Exception: ", e);
			Helper.LogException(this, e);
		}
		
	}
	
	/**
	 * The TASKCHANGED callback marks the task as changed and closes the screen.
	 */
	private void showTaskChangedAlert()
	{
		Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),AppData.MobileLabels.get("TASK_CHANGED"), AppData.MobileLabels.get("ALERT_BUTTON_OK"),null, this, "TASKCHANGED");			
	}
	
	/**
	 * Reloads taskData from the first task sheet by taskId. If the task has gone, the task-changed
	 * alert is shown once, guarded by taskChangeAlert. Calls are synchronized so that two
	 * refreshes cannot interleave.
	 */
	private synchronized void updateLocalTaskData() 
	{
		if(taskData != null) 
		{
			taskData = null;
			taskData = AppData.taskSheets.get(0).getTaskbyId(taskId);
			if(taskData == null && !taskChangeAlert)
			{
				taskChangeAlert = true;
				showTaskChangedAlert();
			}
		}
		else if(taskData == null && !taskChangeAlert)
		{
			taskChangeAlert = true;
			showTaskChangedAlert();
		}
	}
	
	/**
	 * Reload first, then redraw the buttons, the header and the guest info, so that every part
	 * shows the same copy of the task.
	 */
	private void refreshScreen() 
	{
		updateLocalTaskData();
		attachImageName();
		attachData();
		attachGuestInfoData();		
	}

	/**
	 * Returns RESULT_OK with ExpectedShiftEndTime set to 1 and closes the screen.
	 */
	public void showTaskList(){
		Intent intent = new Intent();
    	intent.putExtra("ExpectedShiftEndTime", 1);
    	setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * Starts a fresh TaskDetails with the same extras and finishes this one. The new instance
	 * reloads the task from the sheet, so it shows the status after finishing.
	 */
	public void inspectCLNPending(){
		Bundle b = new Bundle();
		Intent intent=new Intent(this,TaskDetails.class);
		b = this.getIntent().getExtras();
		intent.putExtras(b);
		startActivityForResult(intent,1);
		finish();
	}
	
	/**
	 * With ActionDelay false, the delay is the whole seconds since queuedate. The cast applies to
	 * the millisecond difference before the division, so 90500 ms gives 90. Unlike the other
	 * builders this one does not reset queuedate. Dynamic tasks record the starting attendant, and
	 * Pause, Stop and Resume check that attendant later.
	 */
	private Request getStartTaskRequest(boolean ActionDelay) {
		
		TaskStartRequest taskStartRequest = new TaskStartRequest();
		taskStartRequest.setCustomerID(AppData.CustomerID);
		taskStartRequest.setLanguageID(AppData.DefaultLanguageID);
		taskStartRequest.setToken(AppData.Token);
		if(ActionDelay){
			taskStartRequest.setActionDelayTime(0);	
		}else{
			taskStartRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		
		taskStartRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskStartRequest.setUserID(AppData.UserID);		
		taskStartRequest.setTaskID(taskData.getTaskID());
		taskStartRequest.setRemarks("");
		
		if(taskData != null && taskData.isDynamic()){
			taskStartRequest.setStartedByAttendantID(AppData.UserID);
		}
		
		Gson gson = new Gson();

		String JSONStartTaskRequest = gson.toJson(taskStartRequest);
		
		String StartTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StartTask";
		
		Request startTaskRequest = new Request(StartTaskURL,
				"StartTask",JSONStartTaskRequest, 0, this,
				AppData.Token,true);
		return startTaskRequest;
		
	}
	
	/**
	 * When offline, Helper's handler shows the alert. When online, progress is shown and StartTask
	 * is queued with zero delay.
	 */
	private void startTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else {
			dialog.onPreExecute("");
			Request request = getStartTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	/**
	 * Returns true only when an active network exists and reports both connected and available.
	 */
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo == null) {
			return false;
		} else if (!activeNetInfo.isConnected()) {
			return false;
		} else if (!activeNetInfo.isAvailable()) {
			return false;
		} else {
			return true;
		}
	}
	
		/**
		 * Always asks the server to make this task the next one (DoNext true), stamped with the
		 * current time.
		 */
		private Request getCheckTaskPriorityReq(boolean actionDelay){
			
			ChangeTaskPriorityRequest changetaskpriorityReq = new ChangeTaskPriorityRequest();
			changetaskpriorityReq.setCustomerID(AppData.CustomerID);
			changetaskpriorityReq.setToken(AppData.Token);
			changetaskpriorityReq.setTaskID(taskId);
			changetaskpriorityReq.setUserID(AppData.UserID);
			changetaskpriorityReq.setDoNext(true);
			
			
			changetaskpriorityReq.setActionDateTime("/Date("+new Date().getTime()+ "+ 00)/");
			
			Gson gson = new Gson();

			String JSONChangeTaskPriorityRequest = gson.toJson(changetaskpriorityReq);

			String StartTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ChangeTaskPriority_New";

			Request doNexTaskRequest = new Request(StartTaskURL,
					"ChangeTaskPriority_New",JSONChangeTaskPriorityRequest,0, this,
					AppData.Token,true);
			
			return doNexTaskRequest;
		}
	/**
	 * Shows progress through message 12, then queues the priority change. The reply posts 2 in
	 * both of its outcomes.
	 */
	private void doNext(){
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else {
			progressHandler.sendEmptyMessage(12);
			Request request = getCheckTaskPriorityReq(true);
			Helper.getScheduler().register(request);
		}
	}
	
	/**
	 * Resets queuedate to now, so the next action's delay is measured from this release.
	 */
	private Request getreleaseDNDTask(boolean actionDelay){
		TaskReleaseDNDRequest releasedndRequest = new TaskReleaseDNDRequest();
		releasedndRequest.setCustomerID(AppData.CustomerID);
		releasedndRequest.setLanguageID(AppData.DefaultLanguageID);
		releasedndRequest.setToken(AppData.Token);
		if(actionDelay){
			releasedndRequest.setActionDelayTime(0);
		}else{
			releasedndRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		int tz=queuedate.getTimezoneOffset();
		releasedndRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		releasedndRequest.setUserID(AppData.UserID);
		
		releasedndRequest.setTaskID(taskData.getTaskID());
		releasedndRequest.setRemarks("");	
		
		Gson gson = new Gson();
		
		String JSONReleaseDNDRequest = gson.toJson(releasedndRequest);
		
		String ReleaseDNDTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ReleaseDNDTask";
		
		Request releaseDNDTaskRequest = new Request(ReleaseDNDTaskURL,
				"ReleaseDNDTask",JSONReleaseDNDRequest, 0, this,
				AppData.Token,true);
		return releaseDNDTaskRequest;
	}
	
	private void releaseDndTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			dialog.onPreExecute("");
			Request request = getreleaseDNDTask(true);
			Helper.getScheduler().register(request);
		}
	}
	
	/**
	 * Resets queuedate like the other builders. Dynamic tasks are stamped with the resuming
	 * attendant.
	 */
	private Request getResumeTaskRequest(boolean actionDelay){
		TaskResumeRequest taskResumeReq = new TaskResumeRequest();
		taskResumeReq.setCustomerID(AppData.CustomerID);
		taskResumeReq.setLanguageID(AppData.DefaultLanguageID);
		taskResumeReq.setToken(AppData.Token);
		if(actionDelay){
			taskResumeReq.setActionDelayTime(0);
		}else{
			taskResumeReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskResumeReq.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskResumeReq.setUserID(AppData.UserID);		
		taskResumeReq.setTaskID(taskData.getTaskID());
		taskResumeReq.setRemarks("");
		
		if(taskData != null && taskData.isDynamic()){
			taskResumeReq.setStartedByAttendantID(AppData.UserID);
		}
		Gson gson = new Gson();
		String JSONTaskResumeRequest = gson.toJson(taskResumeReq);
		
		String ResumeTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/ResumeTask";
		
		Request resumeTaskRequest = new Request(ResumeTaskURL,
				"ResumeTask",JSONTaskResumeRequest, 0, this,
				AppData.Token,true);
		return resumeTaskRequest;
	}
	
	private void resumeTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			dialog.onPreExecute("");
			Request request = getResumeTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	private void markDNDTask(){
		SQLiteDatabase adapter = DBAdapter.openDataBase();
		ArrayList<String> al = DBHelper.getJobReasons(adapter, "SkippedJobReasons");
		for (int i=0;i<al.size();i++)
		{
		}
		String [] spinner = al.toArray(new String[al.size()]);
	    new ArrayAdapter<String>(this,
	    android.R.layout.simple_spinner_dropdown_item , spinner);
	}
	private void pauseTask(){
		final SQLiteDatabase adapter = DBAdapter.openDataBase();
		final ArrayList<String> al = DBHelper.getJobReasons(adapter, "PausedJobReasons");
		for (int i=0;i<al.size();i++)
		{
		}
		if(al != null){
			String [] spinner = al.toArray(new String[al.size()]);
		    new ArrayAdapter<String>(this,
		    android.R.layout.simple_spinner_dropdown_item , spinner);
		}
	}
	/**
	 * The reason text from MessageList is turned into its SkippedJobReasons id. With no reason
	 * chosen, -1 is sent.
	 */
	private Request getMarkasDNDTaskRequest(boolean actionDelay){
		int skippedJobReasonID =-1;
		if(selectedItem != null && !selectedItem.equals("")){
			SQLiteDatabase adapter = DBAdapter.openDataBase();
			skippedJobReasonID = DBHelper.getJobReasonId(adapter, selectedItem, "SkippedJobReasons");
			DBAdapter.closeDataBase(adapter);
		}
		
		TaskSkipRequest taskSkipReq = new TaskSkipRequest();
		taskSkipReq.setCustomerID(AppData.CustomerID);
		taskSkipReq.setLanguageID(AppData.DefaultLanguageID);
		taskSkipReq.setToken(AppData.Token);
		if(actionDelay){
			taskSkipReq.setActionDelayTime(0);
		}else{
			taskSkipReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskSkipReq.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskSkipReq.setUserID(AppData.UserID);
		taskSkipReq.setTaskID(taskData.getTaskID());
		taskSkipReq.setRemarks("");	
		taskSkipReq.setSkippedJobReasonID(skippedJobReasonID);
		Gson gson = new Gson();
		String JsonTaskSkipRequest = gson.toJson(taskSkipReq);
		String TaskSkipURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/MarkAsDNDTask";
		
		Request taskSkipRequest = new Request(TaskSkipURL,
				"MarkAsDNDTask",JsonTaskSkipRequest, 0, this,
				AppData.Token,true);
		return taskSkipRequest;
	}
	
	/**
	 * Shows progress through message 12 and queues MarkAsDNDTask. The reply sets SKIPPED and
	 * leaves the screen.
	 */
	private void markDNDTaskRequest() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			progressHandler.sendEmptyMessage(12);
			Request request = getMarkasDNDTaskRequest(true);
			Helper.getScheduler().register(request);
		}
	}
	
	/**
	 * The pause reason text is turned into its PausedJobReasons id, or -1 when none was chosen,
	 * and queuedate is reset.
	 */
	private Request getPauseTask(boolean actionDelay){
		int pausedJobReasonID =-1;
		if(selectedItem != null && !selectedItem.equals("")){
			SQLiteDatabase adapter = DBAdapter.openDataBase();
			pausedJobReasonID = DBHelper.getJobReasonId(adapter, selectedItem, "PausedJobReasons");
			DBAdapter.closeDataBase(adapter);
		}
		
		TaskPauseRequest taskPauseRequest = new TaskPauseRequest();
		taskPauseRequest.setCustomerID(AppData.CustomerID);
		taskPauseRequest.setLanguageID(AppData.DefaultLanguageID);
		taskPauseRequest.setToken(AppData.Token);
		if(actionDelay){
			taskPauseRequest.setActionDelayTime(0);
		}else{
			taskPauseRequest.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		queuedate= new Date();
		taskPauseRequest.setActionTime("/Date("+queuedate.getTime()+ "+ 00)/");
		taskPauseRequest.setUserID(AppData.UserID);
		
		taskPauseRequest.setTaskID(taskData.getTaskID());
		taskPauseRequest.setRemarks("");	
		taskPauseRequest.setPausedJobReasonID(pausedJobReasonID);
		
		Gson gson = new Gson();
		
		String JSONTaskPauseRequest = gson.toJson(taskPauseRequest);
		
		String PauseTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/PauseTask";
		
		Request pauseTaskRequest = new Request(PauseTaskURL,
				"PauseTask",JSONTaskPauseRequest, 0, this,
				AppData.Token,false);
		return pauseTaskRequest;
	}
	
	/**
	 * Shows progress through message 12 and queues PauseTask. The reply posts the status change
	 * and leaves the screen.
	 */
	private void pauseTaskRequest() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else{
			progressHandler.sendEmptyMessage(12);
			Request request = getPauseTask(true);
			Helper.getScheduler().register(request);
		}
	}	
	
	/**
	 * Sends FinishTask with an empty checklist array and resets queuedate.
	 */
	private Request getStopTaskRequest(boolean actionDelay) {
		TaskFinishRequest taskFinishReq = new TaskFinishRequest();
		taskFinishReq.setCustomerID(AppData.CustomerID);
		taskFinishReq.setLanguageID(AppData.DefaultLanguageID);
		taskFinishReq.setToken(AppData.Token);
		if(actionDelay){
			taskFinishReq.setActionDelayTime(0);
		}else{
			taskFinishReq.setActionDelayTime((int)(new Date().getTime()-queuedate.getTime())/(1000));
		}
		
		queuedate= new Date();
		taskFinishReq.setActionTime("/Date("+ queuedate.getTime()+"+ 00)/");
		taskFinishReq.setUserID(AppData.UserID);
		
		taskFinishReq.setTaskID(taskData.getTaskID());
		taskFinishReq.setRemarks("");		
		ArrayOfKeyValueOfintbooleanKeyValueOfintboolean [] arr = new ArrayOfKeyValueOfintbooleanKeyValueOfintboolean [0];
		taskFinishReq.setCheckList(arr);
		Gson gson = new Gson();
		
		String JSONTaskFinishRequest = gson.toJson(taskFinishReq);
		
		String StopTaskURL = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/FinishTask";
		
		Request stopTaskRequest = new Request(StopTaskURL,
				"FinishTask",JSONTaskFinishRequest, 0, this,
				AppData.Token,true);
		return stopTaskRequest;
	}
	
	/**
	 * Called from the ALERTFINISH callback once the user confirms. Progress is shown through
	 * message 12 before FinishTask is queued.
	 */
	private void stopTask() {
		if (!IsInternetConnectted()) {
			Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";					
			Helper.progressHandler.sendEmptyMessage(1);
		}else
			{
				progressHandler.sendEmptyMessage(12);
				Request request = getStopTaskRequest(true);
				Helper.getScheduler().register(request);
			}
	}
	
	/**
	 * The delay is sent as the text "0", and the action time is the current time in the JSON date
	 * form.
	 */
	public void MarkNoService(){
		dialog.onPreExecute("");
		NoServiceTaskRequest addNoServiceRequest = new NoServiceTaskRequest();
		addNoServiceRequest.setToken(AppData.Token);
		addNoServiceRequest.setCustomerID(AppData.CustomerID);
		addNoServiceRequest.setUserID(AppData.UserID);
		addNoServiceRequest.setTaskID(taskData.getTaskID());
		addNoServiceRequest.setLanguageID(AppData.DefaultLanguageID);
		addNoServiceRequest.setActionDelayTime("0");
		addNoServiceRequest.setRemarks("");
		long t=new Date().getTime();
		addNoServiceRequest.setActionTime("/Date("+ t+"+ 00)/");
	    Gson gson = new Gson();
		String postNoServicejson = gson.toJson(addNoServiceRequest);
		String postNoServiceurl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/NoServiceTask";
		Request request = new Request(postNoServiceurl, "NoServiceTask", postNoServicejson, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	}
	
	/**
	 * Same body as MarkNoService, sent to RemoveNoServiceTask. A success clears the flag and keeps
	 * the screen open.
	 */
	public void RemoveNoService() 
	{
		dialog.onPreExecute("");
		NoServiceTaskRequest removeNoServiceRequest = new NoServiceTaskRequest();
		removeNoServiceRequest.setToken(AppData.Token);
		removeNoServiceRequest.setCustomerID(AppData.CustomerID);
		removeNoServiceRequest.setUserID(AppData.UserID);
		removeNoServiceRequest.setTaskID(taskData.getTaskID());
		removeNoServiceRequest.setLanguageID(AppData.DefaultLanguageID);
		removeNoServiceRequest.setActionDelayTime("0");
		removeNoServiceRequest.setRemarks("");
		long t=new Date().getTime();
		removeNoServiceRequest.setActionTime("/Date("+ t+"+ 00)/");
	    Gson gson = new Gson();
		String postNoServicejson = gson.toJson(removeNoServiceRequest);
		String removeNoServiceurl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/RemoveNoServiceTask";
		Request request = new Request(removeNoServiceurl, "RemoveNoServiceTask", postNoServicejson, 0, this, AppData.Token, false);
		Helper.getScheduler().register(request);
	
	}
	
	/**
	 * Shows the alert telling the user this action is not allowed while the task is in no service.
	 */
	private void notAllowed(){
		this.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
		this.mesg=AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");

		progressHandler.sendEmptyMessage(1);
	}

    // Returns "Performed" when the click was handled on the current screen, "" otherwise
    private String ClickEventHandler(View v) {
    	// Page 0 is handled here only when the task is in no service; otherwise "" lets onClick go
    	// on to callTaskFunction. Page 1 can show the checkout alert but still returns "". Pages 2
    	// to 4 act here and return "Performed".
    	String status="Performed";
		
		switch(viewFlipper.getDisplayedChild()) {
		case 0:
			if(this.taskData!=null && this.taskData.isNoService()){
				notAllowed();
				
				return status;
			}
			
			return "";
			
		case 1:
			
			// On the checkout page, t2 asks to check out only an occupied room. Because "" is
			// returned, onClick still runs callTaskFunction with t2's label.
			if (v == t2)
			{
				if(taskData.getFOStatusCode().equalsIgnoreCase("OCCUPIED"))	
				{
					showCheckOutAlert();
				}
			}
			
			return "";
			
		case 2:
			if(v==t1)
			{
				// A supervisor can always ask to remove no service. An attendant needs the
				// MOBILE_REMOVE_NO_SERVICE right. Everyone else can mark no service only on a
				// pending task.
				if(this.taskData!=null && this.taskData.isNoService() && AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
				{
					showAlertForRemoveNoService();
				}
				else if(this.taskData!=null && this.taskData.isNoService() && AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT"))
				{
					if(AppSettings.userRights.get("MOBILE_REMOVE_NO_SERVICE") != null)
					{
						showAlertForRemoveNoService();
					}
					else
					{
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
						progressHandler.sendEmptyMessage(1);
					}
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && !this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					// if Job status is not 'PENDING'
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					showAlertForNoService();
				}
				else
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
					
			}
			else if(v==t2)
			{
				// Delay opens DelayTask with request code 0, and only for a pending task that is
				// not in no service. A successful result marks the task delayed in
				// onActivityResult.
				if(this.taskData!=null && this.taskData.isNoService())
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && !this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					Intent jobInfoIntent = new Intent(this, DelayTask.class);
					Bundle b = new Bundle();
					b.putInt("TaskID", this.taskData.getTaskID());
					jobInfoIntent.putExtras(b);
					startActivityForResult(jobInfoIntent, 0);
				}
				else
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
			}
			break;
			
		case 3:
		{
				if (v == t1)
				{
					// Discrepancy reporting needs the reference list saved locally. The table is
					// rebuilt and reset, and then shown in place of the flipper.
					if(showLoadingAlert(Helper.saveDiscrepencyListtoDB))
						return "Performed";
					
					loadDiscrepencyData();
					resetDiscrepancyValues();
					setLayoutVisibility(GONE, GONE, GONE, GONE, VISIBLE, GONE, VISIBLE, false, GONE, GONE);
				}
				else
				{
					if(isLostNFoundAllowed)
					{
						Intent nextIntent = new Intent(TaskDetails.this,LostNFound.class);
						Bundle b = new Bundle();		
						b.putSerializable("data", taskData);
						b.putString("dateString", dateStr);
						nextIntent.putExtras(b);
						startActivityForResult(nextIntent, 10);
					}
					else
					{
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = "You don't have licence for this module";
						progressHandler.sendEmptyMessage(1);
					}
				}
				break;
		}
		case 4:
		{		
			// Count and report needs the linen list saved locally. Any other button on this page
			// opens MinibarNew with request code 10.
			if (v == t1)
			{
				
				if(showLoadingAlert(Helper.saveLinenListtoDB))
					return "Performed";
				
					loadLinenData();
	
					setLayoutVisibility(GONE, GONE, GONE, GONE, GONE, GONE, VISIBLE, false, GONE, VISIBLE);
				
					
			}
			else
				{ 
					
					Intent nextIntent = new Intent(TaskDetails.this,MinibarNew.class);
					Bundle b = new Bundle();		
					b.putSerializable("data", taskData);
					b.putString("dateString", dateStr);
					nextIntent.putExtras(b);
					startActivityForResult(nextIntent, 10);
					
					
				}
			break;
		}
		default:
			return "";
 	}//end of switch
		return status;
	}//end of clickhandler

	/**
	 * Handles every click: action buttons go through ClickEventHandler and then callTaskFunction,
	 * and the other buttons open their sections. The back button, submit buttons and notes are
	 * handled in a second chain, and taps on the counters in dynamic rows are recognized by their
	 * tags.
	 */
	@Override
	public void onClick(View view) {

		// The task action buttons are handled first by ClickEventHandler; a non-empty result stops here
		if (view == t1 || view == t2 || view == t3 || view == t5) {
			if (!ClickEventHandler(view).equalsIgnoreCase("")) {
				return;
			}
		}

		if (view == t1) {
 			// t1 passes true and t2 passes false, so callTaskFunction reads actionname1 or
 			// actionname2 to find the action.
 			callTaskFunction(true);
		} else if (view == t2) {
			callTaskFunction(false);
		} else if (view == t5) {
			if (MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE != null
					&& MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE
							.equalsIgnoreCase("YES")) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
				return;
			}
			// When a message of the day is configured for this role's start event, it is shown
			// first, and the CLICKt5 or CLICKt5-2 callback then asks to confirm finishing.
			if (!AppData.messageOfTheDay.equals("")
					&& AppUserDetails.DesignationType
							.equalsIgnoreCase("HK_ATTENDANT")
					&& (AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"On Task Start") || AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"Both"))) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.messageOfTheDay,
						AppData.MobileLabels
								.get("ALERT_BUTTON_OK"), null,
						this, "CLICKt5");
			} else if (!AppData.messageOfTheDay.equals("")
					&& AppUserDetails.DesignationType
							.equalsIgnoreCase("HK_SUPERVISOR")
					&& (AppSettings.appSettings.get(
							"WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
							"On Inspection Start") || AppSettings.appSettings
							.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase(
									"Both"))) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.messageOfTheDay,
						AppData.MobileLabels
								.get("ALERT_BUTTON_OK"), null,
						this, "CLICKt5-2");
			} else {
				showAlertFinish(AppData.MobileLabels
						.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			}
		} else if (view == vrow) {
			if (!taskData.isIsPublicArea()) {
				Intent intent;
				// Any sharer or arrival sharer opens GuestListScreen instead of a single guest's
				// details. Either screen needs the guest profile or guest info right, and returns
				// on request code 3.
				if ((taskData.getSharerList() != null && taskData
						.getSharerList().size() > 0)
						|| (taskData.getSharerList_Arrival() != null && taskData
								.getSharerList_Arrival().size() > 0)) {
					intent = new Intent(this, GuestListScreen.class);
				} else {
					intent = new Intent(this, GuestDetails.class);
				}
				if ((MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
						.equalsIgnoreCase("YES"))
						|| (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
								.equalsIgnoreCase("YES"))) {
					Bundle b = new Bundle();
					intent.putExtra("TaskSheetData", taskData);
					intent.putExtras(b);
					startActivityForResult(intent, 3);
				} else {
					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels
							.get("ALERT_MESSAGE_ACCESS_DENIED");
					Helper.showDialog(title, mesg,
							AppData.MobileLabels
									.get("ALERT_BUTTON_OK"),
							null, this, "CASE3");
				}
			}
		} else if (view == t3) {
			// On the first page a pending no-service task blocks t3 before any green or staff
			// action.
			if (viewFlipper.getDisplayedChild() == 0) {
				if (null != taskData && null != taskData.getLocalJobStatusCode() &&
						taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))  {
					if (taskData.isNoService()) {
						notAllowed();
						return;
					}
				}
			}
			// The local copy shadows the field only in this branch. The label text decides between
			// the green dialogs and the staff picker.
			TextView actionname3 = this.actionname3;
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")
					&& (MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT == null || !MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT
							.equalsIgnoreCase("Yes"))) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			} else if (actionname3.getText().toString()
					.equalsIgnoreCase(taskNameMarkGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_MARK_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMEMARKGREEN");
			} else if (actionname3.getText().toString()
					.equalsIgnoreCase(taskNameCancelGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_CANCEL_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMECANCELGREEN");
			} else if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				Intent intent1 = new Intent(TaskDetails.this,
						StaffListView.class);
				Bundle b = new Bundle();
				b.putString("dateStr", dateStr);
				b.putString("AttendantId",
						String.valueOf(taskData.getAttendantID()));
				b.putString("TaskId",
						String.valueOf(taskData.getTaskID()));
				b.putString("ChangeHKA", "YES");
				intent1.putExtras(b);
				startActivityForResult(intent1, 3);
			}
		} else if (view == t4) {
			if (taskData != null && taskData.isNoService())  {
				notAllowed();
				return;
			}
			TextView actionname4 = this.actionname4;
			if (actionname4.getText().toString()
					.equalsIgnoreCase(taskNameMarkGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_MARK_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMEMARKGREEN");
			} else if (actionname4.getText().toString()
					.equalsIgnoreCase(taskNameCancelGreen)) {
				Helper.showDialog(
						AppData.MobileLabels
								.get("ALERT_TITLE_CONFIRMATION"),
						AppData.MobileLabels.get("TITLE_CANCEL_GREEN"),
						Helper.getYes(), Helper.getNo(), this,
						"TASKNAMECANCELGREEN");
			}
		} else if (view == refresh) {
			if (!Helper.IsInternetConnectted()) {
				refresh.setClickable(true);
				title = "Information";
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				viewHandler.sendEmptyMessage(2);
				return;
			}
			// The button stays disabled until update re-enables it on the next reply, so repeated
			// taps cannot queue several refreshes.
			refresh.setClickable(false);
			dialog.onPostExecute();
			dialog.onPreExecute("");
			isSingle = true;
			Helper.getAllTaskList("SINGLE_TASK", true,
					taskData.getTaskID(), this);
		} else if (view == guestinfo) {
			setLayoutVisibility(GONE, VISIBLE, GONE, GONE, GONE, GONE, VISIBLE,
					false, GONE, GONE);
			attachGuestInfo();
		} else if (view == checklist) {
			if (showLoadingAlert(Helper.saveCheckListDatatoDB)) {
				return;
			}
			progressHandler.sendEmptyMessage(12);
			// The checklist is built on a worker thread, which reports back through message 13 or
			// 16.
			OpenCheckList checklist = new OpenCheckList();
			checklist.start();
		} else if (view == msgsup) {
			// Supervisors type a free comment. Attendants pick a message in MessageList, and its
			// result (code 7) is then sent to the supervisor.
			if (AppUserDetails.DesignationType
					.equalsIgnoreCase("HK_SUPERVISOR")) {
				addComment();
			} else {
				Intent viewMesage = new Intent(TaskDetails.this,
						MessageList.class);
				Bundle bun = new Bundle();
				actionName = "Sup";
				bun.putString("Action", actionName);
				bun.putString("Time", dateStr);
				bun.putInt("TaskId", taskData.getTaskID());
				viewMesage.putExtras(bun);
				startActivityForResult(viewMesage, 7);
			}
		} else if (view == discrepencery) {
			if (showLoadingAlert(Helper.saveDiscrepencyListtoDB)) {
				return;
			}
			loadDiscrepencyData();
			setLayoutVisibility(GONE, GONE, GONE, GONE, VISIBLE, GONE, VISIBLE,
					false, GONE, GONE);
		} else if (view == openJobsLayout) {
			if (showLoadingAlert(Helper.saveCallDescriptiontoDB)) {
				return;
			}
			if (!Helper.IsInternetConnectted()) {
				title = "Information";
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				viewHandler.sendEmptyMessage(2);
				return;
			}
			if ((MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS != null && MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS
					.equalsIgnoreCase("YES"))
					|| (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS != null && MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
							.equalsIgnoreCase("YES"))) {
				if (!AppData.IsTritonIntegrated) {
					Helper.showDialog(
							AppData.MobileLabels
									.get("ALERT_TITLE_INFORMATION"),
							AppData.MobileLabels
									.get("ALERT_MESSAGE_TRITON_NOT_INTEGRATED"),
							AppData.MobileLabels
									.get("ALERT_BUTTON_OK"),
							null, this, "CLICKOPENJOBS");
					return;
				}
				Intent intent = new Intent(this, OpenJobs.class);
				Bundle bundle = new Bundle();
				intent.putExtra("TritonLocationId",
						taskData.getTritonLocationID());
				intent.putExtras(bundle);
				startActivityForResult(intent, 3);
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		}
		// When a section replaces the flipper, back restores the flipper. On page 3 it clears the
		// discrepancy table, otherwise it clears linen and refreshes. Without a section, back
		// closes the screen.
		if (view == backbtn) {
			if (isBackToHome) {
				isBackToHome = false;
				if (viewFlipper.getDisplayedChild() == 3) {
					tl_discrepancy.removeAllViews();
				} else {
					isLinenStarted = false;
					refreshScreen();
					tl_linen.removeAllViews();
				}
				setLayoutVisibility(VISIBLE, GONE, GONE, GONE, GONE, GONE,
						GONE, true, VISIBLE, GONE);				
			} else {
				closeScreen();
			}
		} else if (view == btnReport) {
			if (!Helper.IsInternetConnectted()) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				progressHandler.sendEmptyMessage(1);
				return;
			}
			if (MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY != null
					&& MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY
							.equalsIgnoreCase("Yes")) {
				dialog.onPreExecute("");
				saveDiscrepancy();
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");

				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		} else if (view == btnCountReport) {
			if (!Helper.IsInternetConnectted()) {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				progressHandler.sendEmptyMessage(1);
				return;
			}
			if (MobileUserRightsConstants.MOBILE_VIEW_LINEN != null
					&& MobileUserRightsConstants.MOBILE_VIEW_LINEN
							.equalsIgnoreCase("Yes")) {
				dialog.onPreExecute("");
				saveLinen();
			} else {
				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler
						.sendEmptyMessage(1);
			}
		} else if (view == txtinstruction) {
			// With new comments enabled, the comments screen opens on tab 0. Otherwise the room
			// notes dialog shows.
			if (AppConstants.MOBILE_SHOW_NEW_COMMENTS != null
					&& AppConstants.MOBILE_SHOW_NEW_COMMENTS
							.equalsIgnoreCase("YES")) {
				if (taskData != null) {
					taskData.setSelectedTabForComments(0);
				}
				showCommentsScreen(true);
			} else {
				showRoomNotesDialog();
			}
		}

		// Discrepancy row buttons: yes/no toggles or +/- counters
		if ((null != view.getTag()) && (true == DiscrepancyItems.class.isInstance(view.getTag()))){
			Button btn = (Button) view;
			DiscrepancyItems di = (DiscrepancyItems) btn.getTag();
			LinearLayout ll = (LinearLayout) btn.getParent();
			TextView tv = (TextView)ll.getChildAt(1);
			// For a YES_NO item the reported text is stored on the item itself, and
			// saveDiscrepancy sends it from there.
			if (di.getDiscrepancyDataType().equalsIgnoreCase("YES_NO")){
					if (btn.getText().toString().equalsIgnoreCase("Y")) {
						tv.setText(AppData.MobileLabels
								.get("ALERT_BUTTON_YES"));
						di.setReportedText("YES");
					} else {
						tv.setText(AppData.MobileLabels
								.get("ALERT_BUTTON_NO"));
						di.setReportedText("NO");
					}
				} else {
					// The first tap on an unanswered counter sets it to 0 whichever button was
					// tapped. After that, + adds 1 and - subtracts 1 down to 0. For example, "?"
					// followed by +, +, - shows 0, 1, 2, 1.
					if (tv.getText().toString().equals("?")) {
						tv.setText("0");
					} else {
						int count = Integer.parseInt(tv.getText().toString());
						int tempCount = btn.getText().toString().equals("+") ? count+1 : count-1;
						tempCount = (tempCount < 0 ) ? 0 : tempCount;
						tv.setText(Integer.toString(tempCount));
					}
				}
		}
		// Linen row buttons: +/- counters for soiled and damaged counts
		if (view.getTag() != null) {
			if ((true == String.class.isInstance(view.getTag())) &&
					(((String)view.getTag()).contains("Soiled"))){
				Button btn = (Button) view;
				LinearLayout ll = (LinearLayout)btn.getParent();
				// The soiled count is child 2 of the row container and is floored at 0, so a - on
				// 0 stays 0.
				TextView tv = (TextView)ll.getChildAt(2); 
				int count = Integer.parseInt(tv.getText().toString());
				count = btn.getText().toString().equals("+") ? count+1 : count-1;
				if(count<0){
					count = 0;
				}
				tv.setText(Integer.toString(count));
			} else if ((true == String.class.isInstance(view.getTag())) &&
					(((String)view.getTag()).contains("Damaged"))){
				Button btn = (Button) view;
				LinearLayout ll = (LinearLayout)btn.getParent();
				// The damaged count is child 5 of the same container, with the same floor at 0.
				TextView tv = (TextView)ll.getChildAt(5);
				int count = Integer.parseInt(tv.getText().toString());
				count = btn.getText().toString().equals("+") ? count+1 : count-1;
				if(count<0){
					count = 0;
				}
				tv.setText(Integer.toString(count));
			}
		}
	}

	/**
	 * The Yes answer, handled through the NOSERVICE tag, calls MarkNoService.
	 */
	private void showAlertForNoService() {
		Helper.showDialog(AppData.MobileLabels
				.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels
						.get("ALERT_TITLE_JOB_CONFIRMATION_NOSERVICE"),
				AppData.MobileLabels.get("ALERT_BUTTON_YES"),
				AppData.MobileLabels.get("ALERT_BUTTON_NO"),
				this, "NOSERVICE");
	}

	

	/**
	 * The Yes answer, handled through the REMOVENOSERVICE tag, calls RemoveNoService.
	 */
	private void showAlertForRemoveNoService() {
		Helper.showDialog(AppData.MobileLabels
				.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels
						.get("ALERT_TITLE_JOB_CONFIRMATION_RELEASE_NOSERVICE"),
				AppData.MobileLabels.get("ALERT_BUTTON_YES"),
				AppData.MobileLabels.get("ALERT_BUTTON_NO"),
				this, "REMOVENOSERVICE");
	}

 

	/**
	 * Sends the message chosen in MessageList. The reply posts message 4, which refreshes and
	 * confirms.
	 */
	private void sendToSuperVisor() {
		dialog.onPreExecute("");
		Request req = null;
		SendMessageSupervisorAddRequest messageReq = new SendMessageSupervisorAddRequest();
		messageReq.setAttendantID(AppData.UserID);
		messageReq.setCustomerID(AppData.CustomerID);
		messageReq.setMessageID(messageId);
		messageReq.setTaskID(taskData.getTaskID());
		messageReq.setToken(AppData.Token);
		messageReq.setMessageText(messageText);
		Gson gson = new Gson();
		String data = gson.toJson(messageReq);
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SendMessageToSupervisor";
		req = new Request(url, "SendMessageToSupervisor", data,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(req);

	}

	private void addComment() {
		showDialoge();
	}

	/**
	 * The comment text comes from the comments field, which showDialoge sets. The reply posts 4.
	 */
	private void requestAddComment() {

		AddTaskCommentsRequest addCommentsRequest = new AddTaskCommentsRequest();
		addCommentsRequest.setActionDelayTime(0);
		addCommentsRequest.setComments(comments);
		addCommentsRequest.setCustomerID(AppData.CustomerID);
		addCommentsRequest.setTaskID(taskData.getTaskID());
		addCommentsRequest.setToken(AppData.Token);
		addCommentsRequest.setUserID(AppData.UserID);

		String jsonreq = new Gson().toJson(addCommentsRequest);

		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/AddTaskComments";

		Request updateRequest = new Request(url, "AddTaskComments", jsonreq,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(updateRequest);

	}

	/**
	 * An empty comment keeps the dialog open and sends nothing. Helper.alert is cleared after
	 * show, so later Helper dialogs do not reuse this one.
	 */
	private void showDialoge(){
		Helper.context = this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_input);

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));

		final EditText etInput = (EditText) alert.findViewById(R.id.etInput);	
		etInput.setHint(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));
		etInput.requestFocus();

		TextView submit = (TextView) alert.findViewById(R.id.yes);
		submit.setText(AppData.MobileLabels.get("ALERT_BUTTON_ADD_COMMENT"));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean isConnected=Helper.IsInternetConnectted();
				if(isConnected==false){	
					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					String notavailable="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
					mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
					if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
						mesg=notavailable;
	}

					progressHandler.sendEmptyMessage(1);					
				}else{				
				String currentString = etInput.getText().toString();

				comments = currentString;
				if (comments == null || comments.equalsIgnoreCase("")) {
				} else {
					dialog.onPreExecute("");
					requestAddComment();
					alert.dismiss();
				}
		}
		}
		});

		TextView cancel = (TextView) alert.findViewById(R.id.no);
		cancel.setText(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});

		alert.show();
		Helper.alert = null;

	}



	/**
	 * Returns true as soon as one row has a value other than "?". A table that is empty or
	 * entirely unanswered returns false.
	 */
	private boolean validateDiscrepancyData() {
		boolean flag = false;

		int noOfRows = tl_discrepancy.getChildCount();

		for (int i = 0; i < noOfRows; i++) {
			TableRow row = (TableRow) tl_discrepancy.getChildAt(i);

			LinearLayout buttonLayout = (LinearLayout) row.getChildAt(0);

			TextView informTV = (TextView) buttonLayout.getChildAt(1);

			if (!informTV.getText().equals("?")) {
				flag = true;
				break;
			}
		}
		return flag;

	}

	/**
	 * With nothing answered, an alert is shown through message 1 and nothing is sent. Otherwise
	 * only answered rows are sent: YES_NO items send the stored reported text, counters send the
	 * number on screen.
	 */
	private void saveDiscrepancy() {
		if (!validateDiscrepancyData()) {
			SQLiteDatabase db = null;
			db = DBAdapter.openDataBase();

			title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg=AppData.MobileLabels.get("ALERT_MESSAGE_DISCREPANCY_MISSING");
			progressHandler.sendEmptyMessage(1);
			DBAdapter.closeDataBase(db);

		} else {

			DiscrepancyCheckSaveRequest discrepancyCheckSaveRequest = new DiscrepancyCheckSaveRequest();
			discrepancyCheckSaveRequest.setCustomerID(AppData.CustomerID);
			discrepancyCheckSaveRequest.setLocationId(taskData.getLocationID());
			discrepancyCheckSaveRequest.setToken(AppData.Token);
			discrepancyCheckSaveRequest.setSectionId(taskData.getSectionID());
			discrepancyCheckSaveRequest.setReportById(AppData.UserID);
			discrepancyCheckSaveRequest.setTaskId(taskData.getTaskID());

			List<ClsDiscrepancyIDS> clsDiscrepancyIDSList = new ArrayList<ClsDiscrepancyIDS>();

			int noOfRows = tl_discrepancy.getChildCount();

			for (int i = 0; i < noOfRows; i++) {
				TableRow row = (TableRow) tl_discrepancy.getChildAt(i);
				LinearLayout buttonLayout = (LinearLayout) row.getChildAt(0);
				TextView informTV = (TextView) buttonLayout.getChildAt(1);
				if (!informTV.getText().equals("?")) {
					// Child 2 of the row container is the first button, which carries the item as
					// its tag.
					Button b = (Button) buttonLayout.getChildAt(2);
					DiscrepancyItems discrepancyItems = (DiscrepancyItems) b
							.getTag();

					ClsDiscrepancyIDS clsDiscrepancyIDS = new ClsDiscrepancyIDS();
					clsDiscrepancyIDS.setDiscrepancyItemId(discrepancyItems
							.getDiscrepancyItemId());
					clsDiscrepancyIDS.setDiscrepancyItemCode(discrepancyItems
							.getDiscrepancyItemCode());

					if (discrepancyItems.getDiscrepancyDataType()
							.equalsIgnoreCase("YES_NO")) {
						clsDiscrepancyIDS.setReportedValue(discrepancyItems
								.getReportedText());
					} else {
						clsDiscrepancyIDS
								.setReportedValue(informTV.getText().toString());
					}

					clsDiscrepancyIDSList.add(clsDiscrepancyIDS);
				}
			}

			discrepancyCheckSaveRequest.setDiscrepancyItems(clsDiscrepancyIDSList
					.toArray(new ClsDiscrepancyIDS[clsDiscrepancyIDSList.size()]));

			String jsonreq = new Gson().toJson(discrepancyCheckSaveRequest);

			String url = AppData.ZoneUrl
					+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SaveDiscrepancyCheckItems";

			Request updateRequest = new Request(url,
					"SaveDiscrepancyCheckItems", jsonreq,
					0, this, AppData.Token, false);

			Helper.getScheduler().register(updateRequest);
		}
	}

	/**
	 * Every row is sent, zero counts included. The two counter texts at children 2 and 5 are
	 * parsed as integers, and the item definition comes from the tag on child 2.
	 */
	private void saveLinen() {
		LinenSaveRequest linenSaveRequest = new LinenSaveRequest();
		linenSaveRequest.setCustomerID(AppData.CustomerID);
		linenSaveRequest.setLocationId(taskData.getLocationID());
		linenSaveRequest.setToken(AppData.Token);
		linenSaveRequest.setUserId(AppData.UserID);
		linenSaveRequest.setTaskId(taskData.getTaskID());

		List<LinenItemUsageList> linenItemUsageLists = new ArrayList<LinenItemUsageList>();

		int noOfRows = tl_linen.getChildCount();

		for (int i = 0; i < noOfRows; i++) {
			TableRow row = (TableRow) tl_linen.getChildAt(i);

			LinearLayout lnrHorizontal = (LinearLayout) row.getChildAt(0);
			
			TextView damagedCount = (TextView) lnrHorizontal.getChildAt(2);

			TextView soiledCount = (TextView) lnrHorizontal.getChildAt(5);

			LinenItems linenItem = (LinenItems) damagedCount.getTag();


			LinenItemUsageList linenItemUsageList = new LinenItemUsageList();
			linenItemUsageList.setLinenItemId(linenItem.getLinenItemId());
			linenItemUsageList.setSoiledCount(Integer.parseInt(damagedCount
					.getText().toString()));
			linenItemUsageList.setDamagedCount(Integer.parseInt(soiledCount
					.getText().toString()));
			linenItemUsageList.setTaskId(taskId);

			linenItemUsageLists.add(linenItemUsageList);
		}

		linenSaveRequest.setLinenItemUsageList(linenItemUsageLists
				.toArray(new LinenItemUsageList[linenItemUsageLists.size()]));

		String jsonreq = new Gson().toJson(linenSaveRequest);

		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SaveLinenUsage";

		Request updateRequest = new Request(url, "SaveLinenUsage", jsonreq,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(updateRequest);

	}

	/**
	 * Loads the checklist categories for the current typeId and keeps them in the catagories field
	 * as well as returning them.
	 */
	private Catagory[] getCatagories() {
		SQLiteDatabase db = null;
		db = DBAdapter.openDataBase();

		catagories = DBHelper.getCatagories(typeId, db);

		DBAdapter.closeDataBase(db);
		return catagories;

	}

	/**
	 * catId is the category's position in catagories, not its id. The items are loaded by the
	 * category id and the type.
	 */
	private void getItems(int catagoryId, int typeId, int catId) {
		SQLiteDatabase db = null;
		db = DBAdapter.openDataBase();

		CheckListItems[] checkListItems = DBHelper.getCheckListItems(
				catagoryId, typeId, db);
		catagories[catId].setItems(checkListItems);

		DBAdapter.closeDataBase(db);

	}

	/**
	 * Runs on the OpenCheckList thread. Each category becomes a black header row followed by white
	 * item rows, and an item is prefixed with "*" when it has attachment info. For example, two
	 * categories with 3 and 1 items give 6 rows. Message 13 or 16 then updates the screen.
	 */
	private void addList() {
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			typeId = taskData.getSupervisorCLTypeId();

		} else {
			typeId = taskData.getAttendantCLTypeId();

		}

		if (catagories != null) {
			catagories = null;
		}
		if (checkListRowDataArr != null) {
			checkListRowDataArr = null;
		}
		if (checkListRowDataList != null) {
			checkListRowDataList.clear();
		}
		catagories = getCatagories();
		if (catagories != null && catagories.length > 0) {
			for (int i = 0; i < catagories.length; i++) {
				getItems(catagories[i].getCatagoryId(), typeId, i);
			}

			for (int i = 0; i < catagories.length; i++) {

				CheckListRowData checkListRowData = new CheckListRowData();
				checkListRowData.rowData = catagories[i].getCatagoryDiscription();
				checkListRowData.rowColor = "Black";
				checkListRowDataList.add(checkListRowData);

				CheckListItems[] checkListItems = catagories[i].getItems();

				if (checkListItems != null) {

					for (int j = 0; j < checkListItems.length; j++) {

						String itemdescription = checkListItems[j]
								.getCheckListOther();
						String apppendedvalue = "";
						if (checkListItems[j].getAttachmentInfo().length() > 0) {
							apppendedvalue = "*";
						}
						itemdescription = apppendedvalue + itemdescription;

						CheckListRowData checkListRowData1 = new CheckListRowData();
						checkListRowData1.rowData = itemdescription;
						checkListRowData1.rowColor = "White";

						checkListRowData1.value = checkListItems[j]
								.getInspectionPoint();
						checkListRowData1.itemId = checkListItems[j]
								.getCheckListItemsId();
						checkListRowData1.attchmentInfo = checkListItems[j]
								.getAttachmentInfo();

						InspectionChecklist inspectionChecklist = new InspectionChecklist();
						inspectionChecklist.setCheckListItemId(checkListRowData1.itemId);
						inspectionChecklist.setStatus(false);

						checkListRowDataList.add(checkListRowData1);

					}
				}
			}

			checkListRowDataArr = new CheckListRowData[checkListRowDataList
					.size()];
			checkListRowDataList.copyInto(checkListRowDataArr);
			progressHandler.sendEmptyMessage(13);
		} else {
			progressHandler.sendEmptyMessage(16);
		}
	}

	/**
	 * The ten arguments set the visibility of the flipper, guest info, checklist, discrepancy
	 * section, bottom buttons and count and report section, in that order. Passing isHome false
	 * records that a section now replaces the flipper.
	 */
	private void setLayoutVisibility(int viewFlipperVisibility,
			int gustinfoVisibility, int checklistLayoutVisibility,
			int informfrontdeskLayputVisibility,
			int discrepancyLayoutVisibiility, int agentLayoutVisibility,
			int bottomLayoutVisibility, boolean isHome, int bottombtnsVisibilty,int countReportVisibilty) {
		viewFlipper.setVisibility(viewFlipperVisibility);
		layoutguestinfo.setVisibility(gustinfoVisibility);
		layoutchecklist.setVisibility(checklistLayoutVisibility);
		layoutdiscrepancy.setVisibility(discrepancyLayoutVisibiility);
		tl_bottombtns.setVisibility(bottombtnsVisibilty);
		layoutCountReport.setVisibility(countReportVisibilty);
		if (isHome == false)
			isBackToHome = true;
	}

	/**
	 * The alert has only an OK button. The SHOWLINEN callback sets isLinenStarted and opens count
	 * and report before finishing.
	 */
	private void showAlertLinenSubmit() {

		Helper.showDialog(
				AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels.get("ALERT_MESSAGE_SUBMIT_LINEN"),
				AppData.MobileLabels.get("ALERT_BUTTON_OK"),
				null, this, "SHOWLINEN");
	}



	/**
	 * The Yes answer, handled through the ALERTFINISH tag, disables t2, sends FinishTask and sets
	 * flag_INS_PND.
	 */
	private void showAlertFinish(String mesg) {
		Helper.showDialog(
				AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), mesg,
				Helper.getYes(), Helper.getNo(), this, "ALERTFINISH");
	}


	/**
	 * Yes sends DND with the reason already chosen. No reopens the reason picker on request code
	 * 8, so the user can choose again.
	 */
	private void showAlertDND(String msg) {

		Helper.context = TaskDetails.this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView list_description = (TextView) alert
				.findViewById(R.id.listTextView);
		list_description.setText(msg);

		// Yes Button Click
		TextView yes = (TextView) alert.findViewById(R.id.yes);
		yes.setText(Helper.getYes());
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				markDNDTaskRequest();

				alert.dismiss();
			}
		});

		TextView no = (TextView) alert.findViewById(R.id.no);
		no.setText(Helper.getNo());
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TaskDetails.this, MessageList.class);
				Bundle bundle = new Bundle();
				actionName = "DND";
				bundle.putString("Action", "DND");
				intent.putExtras(bundle);
				startActivityForResult(intent, 8);

				alert.dismiss();
			}
		});
		alert.show();
		Helper.alert = null;
	}


	/**
	 * When opened automatically (isHome false), the notes button is highlighted. The entity
	 * carries the task, guest and reservation ids, the notes and the tab to open.
	 */
	private void showCommentsScreen(boolean isHome) {
		dialog.onPostExecute();
		if (isHome == false) {
			txtinstruction.setTypeface(null, Typeface.BOLD);
			txtinstruction.setTextColor(Color.parseColor("#FFFFFF"));
			txtinstruction.setBackgroundColor(getResources().getColor(
					R.color.hk_theme_color));

		}
		EntityIdSerializable entityIdSerializable = new EntityIdSerializable(""
				+ taskData.getTaskID(),
				StringUtils.getNonNullString(taskData.getGuestID()),
				StringUtils.getNonNullString(taskData.getReservationID()),
				StringUtils.getNonNullString(taskData.getTasksheetInstruction()), StringUtils
						.getNonNullString(taskData.getHKNotes()),
				taskData.getSelectedTabForComments(),
				taskData.getTaskCommentCount());

		Intent takePicIntent = new Intent(this, ShowCommentsActivity.class);
		takePicIntent.putExtra("Entity", entityIdSerializable);
		startActivity(takePicIntent);

	}

	/**
	 * The local dialog shadows the progress field. Each section shows only when its text is
	 * non-empty, and tapping outside closes the dialog.
	 */
	private void showRoomNotesDialog() {
		final Dialog dialog = new Dialog(TaskDetails.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.room_notes);
		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView roomnotes_title = (TextView) dialog
				.findViewById(R.id.roomnotes_title);
		roomnotes_title.setText(AppData.MobileLabels.get("ROOM_NOTES"));

		//Tasksheet Instruction
		TextView roomnotes_tasksheetIns_title = (TextView) dialog.findViewById(R.id.roomnotes_tasksheetIns_title);
		roomnotes_tasksheetIns_title.setText(AppData.MobileLabels.get("TASKSHEET_INSTRUCTION"));

		TextView txtTasksheetInstruction = (TextView) dialog
				.findViewById(R.id.roomnotes_tasksheetIns_text);

		SQLiteDatabase db = null;
		db = DBAdapter.openTasklistDataBase();

		if(!TextUtils.isEmpty(taskData.getTasksheetInstruction())) {
			txtTasksheetInstruction.setText(taskData.getTasksheetInstruction());
			txtTasksheetInstruction.setVisibility(View.VISIBLE);
		}
		DBAdapter.closeDataBase(db);


		//Room Instruction
		TextView roomnotes_roomIns_title = (TextView) dialog.findViewById(R.id.roomnotes_roomIns_title);
		roomnotes_roomIns_title.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));

		TextView txtRoomInstruction = (TextView) dialog
				.findViewById(R.id.roomnotes_roomIns_text);

		if(taskData.getHKNotes() != null && !taskData.getHKNotes().equals("")) {
			txtRoomInstruction.setText(taskData.getHKNotes());
			txtRoomInstruction.setVisibility(View.VISIBLE);
		}




		TextView commentstitle = (TextView) dialog
				.findViewById(R.id.roomnotes_commentstitle);
		commentstitle.setText(AppData.MobileLabels
				.get("TITLE_SUPERVISOR_COMMENTS"));

		TextView comments = (TextView) dialog
				.findViewById(R.id.roomnotes_commentsvalue);

		if (taskData.getSupervisorComments() != null&&
	        !taskData.getSupervisorComments().equalsIgnoreCase("")) {

	        comments.setText(taskData.getSupervisorComments());
	        comments.setVisibility(View.VISIBLE);

	    }
		dialog.show();

	}




	/**
	 * Yes sends PauseTask with the reason already chosen. No reopens the reason picker on request
	 * code 9.
	 */
	private void showAlertPause(String msg) {

		Helper.context = TaskDetails.this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView list_description = (TextView) alert
				.findViewById(R.id.listTextView);
		list_description.setText(msg);

		// Yes Button Click
		TextView yes = (TextView) alert.findViewById(R.id.yes);
		yes.setText(Helper.getYes());
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pauseTaskRequest();
				alert.dismiss();

			}
		});

		TextView no = (TextView) alert.findViewById(R.id.no);
		no.setText(Helper.getNo());
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TaskDetails.this, MessageList.class);
				Bundle bundle = new Bundle();
				actionName = "Pause";
				bundle.putString("Action", "Pause");
				intent.putExtras(bundle);
				startActivityForResult(intent, 9);

				alert.dismiss();
			}
		});
		alert.show();
		Helper.alert = null;
	}

	/**
	 * The local title view shadows the field. Yes sends the chosen message to the supervisor.
	 */
	private void showAlertSendSupervisor(String message) {
		Helper.context=this;
		final Dialog alert = Helper.getAlertDialog();
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView title = (TextView) alert.findViewById(R.id.headerTV);
		title.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView message1 = (TextView) alert.findViewById(R.id.listTextView);
		message1.setText(message);


		TextView yesbutton = (TextView)alert.findViewById(R.id.yes);
		yesbutton.setText(Helper.getYes());
		yesbutton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				sendToSuperVisor();
				alert.dismiss();
			}
		});

		TextView nobutton = (TextView)alert.findViewById(R.id.no);
		nobutton.setText(Helper.getNo());
		nobutton.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(android.view.View v) {
				alert.dismiss();
			}
		});

		alert.show();
		Helper.alert = null;
	}

	/**
	 * The RELEASE_DND and TASK_CHANGED extras are sent once each, and their flags are reset before
	 * the result is set.
	 */
	private void closeScreen()
	{
		Intent in = new Intent();

		if(this.needShiftEnd)
		{
			this.needShiftEnd = false;
			in.putExtra("RELEASE_DND", 1);
		}
		if(isTaskChanged)
		{
			isTaskChanged = false;
			in.putExtra("TASK_CHANGED", 1);

		}
		setResult(Activity.RESULT_OK,in);
		finish();
	}
	 /**
	  * Unlike the on-screen back button, the system back key always closes the screen, even while
	  * a section is shown.
	  */
	 @Override
		public void onBackPressed() 
		{
			closeScreen();
	 }
	/**
	 * Chooses the action by comparing the tapped label with the stored label strings, in a fixed
	 * order. Mark Clean is tested first, so it wins over any other label with the same text.
	 */
	private void callTaskFunction(boolean isActionReversed) {

		TextView actionbutton=actionname1;
		if(isActionReversed)
		{
			 actionbutton=actionname1;
		}
		else
		{
			actionbutton=actionname2;
		}

		if(actionbutton.getText().toString().equalsIgnoreCase(taskNameMarkClean) ) 
		{
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameStart) ) {
			if(MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE!=null&& MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE.equalsIgnoreCase("YES")) {

				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
			}
			else
			{

				// Another task in progress blocks Start. The alert comes through message 4, which
				// also refreshes the screen.
				if(CurrentTaskId!=null && !CurrentTaskId.equalsIgnoreCase("-1"))
				{
					SQLiteDatabase db = DBAdapter.openDataBase();

					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg=AppData.MobileLabels.get("ALERT_MESSAGE_OTHER_JOB_ALREADY_INPROGRESS");
					progressHandler.sendEmptyMessage(4);
					DBAdapter.closeDataBase(db);
				}
				else
				{

					SharedPreferences preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);

					// During a break, message 22 offers to stop it, and StartTask is queued only
					// after StopBreak succeeds.
					if(preferences!=null && preferences.getString("USER_STATE", "").equals("ON_BREAK"))
					{
						title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg=AppData.MobileLabels.get("LABEL_STOP_BREAK_START_TASK");

						progressHandler.sendEmptyMessage(22);
						return;
					}

					if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Task Start")||
									AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){

						Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
								AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,this,"TASKNAMESTART");
					}
					else{


						startTask();
					}
				}
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameStop) ) {

			if(alert!=null && alert.isShowing())  return;


			// Only the attendant who started a dynamic task may finish, pause or resume it. A
			// starter id of 0 means no one is recorded.
			if(this.taskData!=null && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}

			SQLiteDatabase linenDb = DBAdapter.openTasklistDataBase();
			LinenItemUsageList[] response = DBHelper.getLinenSavedData(linenDb, taskId);
			DBAdapter.closeDataBase(linenDb);


			// An attendant with no saved linen counts, while count and report and its popup are
			// enabled, is asked to submit linen before the finish confirmation.
			if((response==null || response.length==0))
			{

				if("HK_ATTENDANT".equalsIgnoreCase(AppUserDetails.DesignationType) 
						&& AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("YES") 
						&& MobileUserRightsConstants.MOBILE_VIEW_LINEN .equalsIgnoreCase("YES")
						&& isCountNReportLicence
						&& AppSettings.appSettings.get("SHOW_POP_UP_FOR_LINEN").equalsIgnoreCase("YES")) 
				{
					showAlertLinenSubmit();
					return;
				}
			}

			
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNamePause) ) {

			// Pause and DND need the job reasons saved locally. The reason picker opens with
			// request code 9 for pause and 8 for DND.
			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			if(this.taskData!=null && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			Intent in = new Intent(this,MessageList.class);
			Bundle bundle = new Bundle();
			actionName = "Pause";
			bundle.putString("Action", "Pause");
			in.putExtras(bundle);
			startActivityForResult(in, 9);
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameDND) ) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) 
			{
				return;
			}

			if(MobileUserRightsConstants.MOBILE_SET_DND==null || MobileUserRightsConstants.MOBILE_SET_DND.equalsIgnoreCase("NO")) 
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
			Intent in = new Intent(this,MessageList.class);
			Bundle bundle = new Bundle();
			actionName = "DND";
			bundle.putString("Action", "DND");
			in.putExtras(bundle);
			startActivityForResult(in, 8);
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameRelease) ) {
			if(MobileUserRightsConstants.MOBILE_RELEASE_DND!=null && MobileUserRightsConstants.MOBILE_RELEASE_DND.equalsIgnoreCase("YES")) 
			{
				releaseDndTask();
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameResume) ) {

			if(this.taskData!=null  && taskData.isDynamic() && this.taskData.getStartedByAttendantID()!=0 && this.taskData.getStartedByAttendantID()!=AppData.UserID )
			{
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg  = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT");				 
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}

			SharedPreferences preferences = getSharedPreferences("myPrefs", Context.MODE_PRIVATE); 

			if(preferences!=null && preferences.getString("USER_STATE", "").equals("ON_BREAK"))
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("LABEL_STOP_BREAK_START_TASK");

				progressHandler.sendEmptyMessage(25);
				return;
			}
			if(CurrentTaskId!=null && !CurrentTaskId.equalsIgnoreCase("-1"))
			{
				SQLiteDatabase db = DBAdapter.openDataBase();

				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_OTHER_JOB_ALREADY_INPROGRESS");
				progressHandler.sendEmptyMessage(4);
				DBAdapter.closeDataBase(db);
			}
			else
			{
				resumeTask();
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameDoNext) ) {
			if(MobileUserRightsConstants.MOBILE_MARKAS_NEXT!=null && MobileUserRightsConstants.MOBILE_MARKAS_NEXT.equalsIgnoreCase("YES")) 
			{
				doNext();
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameInspect)) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			// Progress is shown before the optional message of the day, and startInspect hides it
			// on the paths that open InspectionActivity or report no network.
			dialog.onPreExecute("");
			if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Inspection Start")||
							AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,"TASKNAMEINSPECT" );
			}
			else{
				
				startInspect();
			}

		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameReInspect)) {

			if(showLoadingAlert(Helper.saveHKJobReasonstoDB)) return;

			dialog.onPreExecute("");
			if ((!AppData.messageOfTheDay.equals("")) && (AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("On Inspection Start")||
							AppSettings.appSettings.get("WHEN_TO_SHOW_MSG_OF_DAY").equalsIgnoreCase("Both"))){
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), AppData.messageOfTheDay,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,"TASKNAMEREINSPECT");
			}
			else{
				
				startInspect();
			}

		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(taskNameChangeHKA) ) {
			if(MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT!=null && MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT.equalsIgnoreCase("Yes")) 
			{
				Intent in = new Intent(this,StaffListView.class);
				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				bundle.putString("AttendantId", String.valueOf(taskData.getAttendantID()));
				bundle.putString("TaskId", String.valueOf(taskData.getTaskID()));
				bundle.putString("ChangeHKA", "YES");
				in.putExtras(bundle);
				startActivityForResult(in, 3);
			}
			else
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				progressHandler.sendEmptyMessage(1); 
				return;
			}
		}
		else if(actionbutton.getText().toString().equalsIgnoreCase(AppData.MobileLabels.get("CHECKOUT"))) {
			// The check-out label triggers no action from this button.
		}

	}
	
	/**
	 * A staying guest only gets an information alert, whose CHECKOUT1 tag does nothing. Otherwise
	 * the CHECKOUT2 confirmation sends the checkout.
	 */
	private void showCheckOutAlert() {
		String message = "";
		if(taskData.getResStatusCode().equalsIgnoreCase("STAYOVER") || taskData.getResStatusCode().equalsIgnoreCase("ARRIVED"))
		{
			message = AppData.MobileLabels.get("GUEST_STAYING_TONIGHT") + ".";
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "CHECKOUT1");
		}
		else
		{
			
			message =  AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST") + " " + taskData.getGuestName() + " " + AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + taskData.getLocationName();
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), message, AppData.MobileLabels.get("CHECKOUT"), AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"), this, "CHECKOUT2");
			
		}
	}
	
	/**
	 * All ids are sent as strings. The reply posts 20, whose alert then refreshes the single task.
	 */
	private void sendCheckOutRequest() {
		dialog.onPreExecute("");
		CheckOutRequest checkoutReq = new CheckOutRequest();
		checkoutReq.setCustomerID(AppData.CustomerID);
		checkoutReq.setStaffId(AppData.UserID);
		checkoutReq.setToken(AppData.Token);
		checkoutReq.setTaskId(String.valueOf(taskData.getTaskID()));
		checkoutReq.setGuestId(taskData.getGuestID());
		checkoutReq.setLocationId(String.valueOf(taskData.getLocationID()));
		checkoutReq.setReservationId(taskData.getReservationID());
		
		Gson gson = new Gson();
		String message = gson.toJson(checkoutReq);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" +"CheckoutGuest";
		Request req = new Request(url, "CheckoutGuest", message, 0, this, AppData.Token, false); 
		Helper.getScheduler().register(req);	
	 }
	/**
	 * Returns true and shows a "data loading" alert when the given Helper flag shows that
	 * reference data is not yet saved. Callers return on true.
	 */
	private boolean showLoadingAlert(boolean enableReference) {
		if(!enableReference)
		{			
			Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), 
					AppData.MobileLabels.get("DATA_LOADING_ALERT"),
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "LOADING");
			return true;
		}
		return false;
	}

	/**
	 * Always called with true, which gives a zero delay. queuedate is reset so that the next
	 * action measures its delay from here.
	 */
	private Request getstartInspectRequest(boolean isManualtimeOrNot)
	{

		StartInspect startInspect =  new StartInspect();

		startInspect.ActionDelayTime = 0;
		if(isManualtimeOrNot == true)//is Manual time or not
			startInspect.ActionDelayTime = 0;
		else
			startInspect.ActionDelayTime = (int) (new Date().getTime() - queuedate.getTime() )/ 1000;

		queuedate = new Date();
		queuedate.getTimezoneOffset(); 
		startInspect.ActionTime =  "/Date(" + queuedate.getTime() + "+ 00)/";
		startInspect.CustomerID = AppData.CustomerID;
		startInspect.LanguageID = AppData.DefaultLanguageID;
		startInspect.TaskID = taskData.getTaskID();
		startInspect.Token = AppData.Token;
		startInspect.UserID = AppData.UserID;
		Gson gson =new Gson();
		String message = gson.toJson(startInspect);
		 
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" +"StartInspection";

		Request req = new Request(url, "StartInspection", message, 0, this,AppData.Token, false);

		return req;
	}
	
	/**
	 * Needs the inspect right. The same task already under inspection reopens InspectionActivity,
	 * another task under inspection gets an alert, and a local INSP_IN_PROGRESS status without a
	 * database record also gets an alert. Otherwise StartInspection is queued if online.
	 */
	private void startInspect() 
	{
		if(MobileUserRightsConstants.MOBILE_CAN_INSPECT!=null && MobileUserRightsConstants.MOBILE_CAN_INSPECT.equalsIgnoreCase("Yes")) 
		{
			
			SQLiteDatabase db = DBAdapter.openTasklistDataBase();
			int TaskInspectionInProgress = DBHelper.TaskInspectionInProgress(db);
			DBAdapter.closeDataBase(db);
		
			if(TaskInspectionInProgress>0 && TaskInspectionInProgress ==taskData.getTaskID()) {
				
				if(dialog!=null) 
				{
					dialog.onPostExecute(); 
				}
				Intent in = new Intent(this,InspectionActivity.class);
				in.putExtra("TaskSheetData", taskData);
				startActivityForResult(in, 4);
					 

			}
			else if(TaskInspectionInProgress>0 && TaskInspectionInProgress !=taskData.getTaskID())
			{
				title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg=AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS");
				progressHandler.sendEmptyMessage(1); 					
			}
			else
			{
				
				if(taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
				{
					db = DBAdapter.openDataBase();
					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg=AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS");
					DBAdapter.closeDataBase(db);
					progressHandler.sendEmptyMessage(1); 	
				}
				else
				{
					
					if(!IsInternetConnectted())
					{
						dialog.onPostExecute();
						Helper.title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
						if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
						{
							Helper.mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
						}
						Helper.progressHandler.sendEmptyMessage(1);
						return;
					}

					Helper.getScheduler().register(getstartInspectRequest(true));

				}
			}
		
		}
		else
		{
			SQLiteDatabase db = DBAdapter.openDataBase(); 
			title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg=AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
			DBAdapter.closeDataBase(db);
			progressHandler.sendEmptyMessage(1); 
		}
	}

	/**
	 * Request codes: 0 delay, 1 checklist or inspection detail, 3 reassign, guest or open jobs, 4
	 * inspection, 7 supervisor message, 8 DND reason, 9 pause reason. Progress is hidden first for
	 * every result.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Helper.context = TaskDetails.this;
		if (dialog != null)
			dialog.onPostExecute();
		Bundle b;

		switch (requestCode) {
		case 0:
			if (resultCode == Activity.RESULT_OK) {
				dialog.onPreExecute("");
				// A successful delay marks the task delayed and refreshes the whole list.
				// isBackToList makes that refresh leave the screen.
				isBackToList = true;
				title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg = "Task delayed successfully";
				taskData.setDelay(true);
				if (AppData.taskSheets.get(0) != null)
					AppData.taskSheets.get(0).setJobStatusCode(taskData.getTaskID(), "PENDING");
				isBackToList = true;
				Helper.getAllTaskList("", true, taskData.getTaskID(), TaskDetails.this);
			}
			break;
		case 1:
			// A result of OK from code 1 stops here. Any other result falls through into the code
			// 3 body, whose else branch posts 4 to refresh.
			if (resultCode == Activity.RESULT_OK)
				break;

		case 3 /* reassign */:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				if (b != null) {
					String attId = b.getString("AttendantId");
					String atName = b.getString("AttendantName");
					// A reassignment updates the attendant id and name locally when present.
					// Message 4 then redraws in every case.
					if (attId != null)
						taskData.setAttendantID(Integer.parseInt(attId));
					if (atName != null)
						taskData.setAttendentName(atName);
					progressHandler.sendEmptyMessage(4);
				}
			} else
				progressHandler.sendEmptyMessage(4);

			break;

		case 7:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				messageText = b.getString("MessageText");
				messageId = Integer.parseInt(b.getString("MessageId"));
				showAlertSendSupervisor(messageText);
			}
			break;
		case 8:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				selectedItem = b.getString("MessageText");
				showAlertDND(selectedItem);
			}
			break;
		case 9:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();

				selectedItem = b.getString("MessageText");
				showAlertPause(selectedItem);
			}
			break;
		case 4:
			if (resultCode == Activity.RESULT_OK) {
				b = data.getExtras();
				if (b == null) {
					return;
				}
				String inspStatus = b.getString("Status");
				String points = b.getString("Points");
				// Without a status, the child returned an updated TaskData, which replaces ours. A
				// Pass status gives INSPECTED, Fail gives PENDING, and anything else gives an
				// empty status.
				if (inspStatus == null) {
					taskData = (TaskData) b.getSerializable("TaskSheetData");
					progressHandler.sendEmptyMessage(4);

				} else {
					isInspectionFinished = true;
					String status;
					boolean inspectionPassed = false;

					if (inspStatus.equalsIgnoreCase("Pass")) {
						status = "INSPECTED";
						inspStatus = "ALERT_MESSAGE_JOB_INSPECTED_PASS";
						inspectionPassed = true;
					} else if (inspStatus.equalsIgnoreCase("Fail")) {
						inspStatus = "ALERT_MESSAGE_JOB_INSPECTED_FAIL";
						status = "PENDING";
					} else {
						status = "";
						inspStatus = "";
					}

					if (taskData == null) {
						if (!taskChangeAlert) {
							taskChangeAlert = true;
							showTaskChangedAlert();
							return;
						}
					}

					taskData.setLocalJobStatusCode(status);
					taskData.setJobStatusCode(status);
					taskData.setInspectionStatus(inspectionPassed);
					taskData.setIsTaskInspected(true);

					inspStatus = AppData.MobileLabels.get(inspStatus);
					String roomNumber = AppData.MobileLabels.get("TITLE_CREDITS_ROOM_NUMBER");

					String points1 = AppData.MobileLabels.get("ALERT_MESSAGE_JOB_INSPECT_POINT");
					// The alert reads room label, location, localized result, a line break, then
					// the points label, ":" and the points. It is posted through message 4, which
					// redraws first.
					mesg = roomNumber + " " + taskData.getLocationName() + " " + inspStatus + "\r\n" + points1 + ":" + points;
					title = AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION");
					progressHandler.sendEmptyMessage(4);
					if (dialog != null)
						dialog.onPostExecute();
				}
			} else {
				progressHandler.sendEmptyMessage(4);
			}
			break;

		}
	}

	/**
	 * Forwards the touch to the fling detector and returns false, so the touched view still gets
	 * its own click or scroll.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		onTouchEvent(event);
		return false;
	}

	/**
	 * Shows the network alert through viewHandler instead of a login screen.
	 */
	@Override
	public void ShowLogin() {
		viewHandler.sendEmptyMessage(2);
	}

	private void showNetworkAlert() {
		try {
			String alert = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			alert = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : alert;
			Helper.showDialog("Information", alert, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "NETWORK");
		} catch (Exception e) {
			Helper.LogException(this, e);
		}
	}

	/**
	 * Hides progress and shows the offline alert through viewHandler code 3.
	 */
	@Override
	public void showNoNetworkAlert() {
		if (dialog != null)
			dialog.onPostExecute();
		viewHandler.sendEmptyMessage(3);
	}

	// Handles the answer to an alert, picked by the alert's tag (rowNo).
	@Override
	public void showAlert(String title, String message, String action, String rowNo) {
		// Dispatches on the tag given when the alert was shown. The task-changed tags close the
		// screen, CASE tags finish the handler flow, and action tags run the confirmed action.
		if (rowNo.equalsIgnoreCase("TASK NULL")) {
			isTaskChanged = true;
			closeScreen();
			dialog.cancel();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE3")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKCHANGED")) {
			isTaskChanged = true;
			closeScreen();
			dialog.cancel();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE0")) {
			// Copies the local job status into the server status column before returning to the
			// task list.
			SQLiteDatabase sqlDb = DBAdapter.openTasklistDataBase();
			DBHelper.updateJobStatusAsLocalJobStatus(taskData.getTaskID(), sqlDb);
			DBAdapter.closeDataBase(sqlDb);
			showTaskList();
			dialog.onPostExecute();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE1")) {
			dialog.onPostExecute();
			mesg = null;
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE4")) {
			dialog.onPostExecute();
			mesg = null;
			if (isInspectionFinished) {
				isInspectionFinished = false;
				closeScreen();
			}
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE9")) {
			dialog.onPostExecute();
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE10")) {
			dialog.onPostExecute();
			isBackToList = false;
			// A supervisor who has just confirmed Finish (flag_INS_PND 1) returns to a fresh copy
			// of this screen. Everyone else returns to the list.
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
				if (flag_INS_PND == 1) {
					flag_INS_PND = 0;
					inspectCLNPending();
				} else {
					showTaskList();
				}
			} else {
				showTaskList();
			}
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKt5")) {
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKt5-2")) {
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_CONFIRM_JOB_FINISH"));
			return;
		}

		if (rowNo.equalsIgnoreCase("CLICKOPENJOBS")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("NOSERVICE")) {
			MarkNoService();
			return;
		}
		if (rowNo.equalsIgnoreCase("REMOVENOSERVICE")) {
			RemoveNoService();
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKNAMESTART")) {
			startTask();
			return;
		}

		if (rowNo.equalsIgnoreCase("TASKNAMEINSPECT")) {
			startInspect();
			return;
		}
		if (rowNo.equalsIgnoreCase("TASKNAMEREINSPECT")) {
			startInspect();
			return;
		}

		if (rowNo.equalsIgnoreCase("CHECKOUT2")) {
			sendCheckOutRequest();
			return;
		}

		if (rowNo.equalsIgnoreCase("LOADING")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("NETWORK")) {
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE20")) {
			dialog.onPostExecute();
			mesg = null;
			// After checkout the single task is refreshed. isSingle lets the reply copy the new
			// status.
			isSingle = true;
			dialog.onPreExecute("");
			Helper.getAllTaskList("SINGLE_TASK", true, taskData.getTaskID(), TaskDetails.this);
			return;
		}

		if (rowNo.equalsIgnoreCase("CASE22")) {
			// Sends StopBreak, and its reply queues StartTask because shouldResumeCleaning is
			// still false.
			GetUserStateRequest request = new GetUserStateRequest();
			request.setCustomerID(AppData.CustomerID);
			request.setToken(AppData.Token);
			request.setUserId(AppData.UserID);

			Gson gson = new Gson();
			String nrequest = gson.toJson(request);

			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StopBreak";

			Request requestHTTP = new Request(url, "StopBreak", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
			dialog.onPreExecute("");
		} else if (rowNo.equalsIgnoreCase("CASE23")) {
			progressHandler.sendEmptyMessage(12);
			Helper.getScheduler().register(getStopTaskRequest(true));
		} else if (rowNo.equalsIgnoreCase("CASE24")) {
			isBackToHome = false;
			// Same restore as the back button: page 3 clears discrepancies, otherwise linen is
			// cleared and the screen refreshed, then the flipper is shown again.
			if (viewFlipper.getDisplayedChild() == 3) {
				tl_discrepancy.removeAllViews();
			} else {
				isLinenStarted = false;
				refreshScreen();
				tl_linen.removeAllViews();
			}
			setLayoutVisibility(VISIBLE, GONE, GONE, GONE, GONE, GONE, GONE, true, VISIBLE, GONE);
			dialog.onPostExecute();
			mesg = null;

		} else if (rowNo.equalsIgnoreCase("CASE25")) {
			// shouldResumeCleaning makes the StopBreak reply queue ResumeTask instead of
			// StartTask.
			shouldResumeCleaning = true;
			GetUserStateRequest request = new GetUserStateRequest();
			request.setCustomerID(AppData.CustomerID);
			request.setToken(AppData.Token);
			request.setUserId(AppData.UserID);

			Gson gson = new Gson();
			String nrequest = gson.toJson(request);

			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StopBreak";

			Request requestHTTP = new Request(url, "StopBreak", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
			dialog.onPreExecute("");
		} else if (rowNo.equalsIgnoreCase("TASKNAMEMARKGREEN")) {
			startGreen();
		} else if (rowNo.equalsIgnoreCase("TASKNAMECANCELGREEN")) {
			cancelGreen();
		}
		else if (rowNo.equalsIgnoreCase("SHOWLINEN")) {
			// Opens count and report as part of finishing. isLinenStarted makes the save reply ask
			// to complete the task.
			isLinenStarted = true;
			t2.setClickable(true);
			loadLinenData();

			setLayoutVisibility(GONE, GONE, GONE, GONE, GONE, GONE, VISIBLE, false, GONE, VISIBLE);
		} else if (rowNo.equalsIgnoreCase("ALERTFINISH")) {
			// t2 is disabled until the FinishTask reply re-enables it, so a second Finish cannot
			// be sent meanwhile.
			t2.setImageResource(R.drawable.taskstop);
			t2.setClickable(false);
			stopTask();
			flag_INS_PND = 1;
		}
	}

	/**
	 * Returns null for every request name.
	 */
	@Override
	public Hashtable<String, String> getNewParameters(String name, Hashtable<String, String> parameters) {
		return null;
	}

	/**
	 * Stops the refresh timer while the screen is hidden and hides any progress. Attendants also
	 * stop the task clock.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		isFront = false;
		if (timerforrefresh != null)
			timerforrefresh.cancel();
		timerforrefresh = null;

		if (dialog != null)
			dialog.onPostExecute();

		if (AppUserDetails.DesignationType != null && !AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
			stopTaskTimer();
	}

	/**
	 * Recreates the refresh timer when onPause cleared it, using the same 60 second fallback as
	 * preparescreen.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();
			if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0) {
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
			}

			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(), new Date(), AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000);
		}

		updateTaskTimer();
		isFront = true;
	}

	private void startTaskTimer() {
	}

	private void updateTaskTimer() {
	}

	/**
	 * Cancels the static task timer, if any, and clears it so a later start creates a new one.
	 */
	private void stopTaskTimer() {
		if (timerfortask != null) {
			timerfortask.cancel();
			timerfortask = null;
		}
	}

	/**
	 * A missing guest id is sent as a single space and a missing reservation id as an empty
	 * string. The reply sets the green flag and refreshes the single task.
	 */
	private void startGreen() {
		dialog.onPreExecute("");
		GreenRequest request = new GreenRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setUserID(AppData.UserID);
		request.setLocationId(taskData.getLocationID());
		String guestID = null;
		if (taskData.getGuestID() == null)
			guestID = " ";
		else
			guestID = taskData.getGuestID();
		request.setGuestId(guestID);
		String resId = "";
		if (!TextUtils.isEmpty(taskData.getReservationID()))
			resId = taskData.getReservationID();
		request.setReservationId(resId);
		request.setActionDelayTime(0);

		Gson gson = new Gson();
		String nrequest = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StartGreen";

		Request requestHTTP = new Request(url, "StartGreen", nrequest, 0, TaskDetails.this, AppData.Token, false);
		Helper.getScheduler().register(requestHTTP);
	}

	/**
	 * Same request as startGreen, sent to CancelGreen. The reply clears the flag and refreshes the
	 * single task.
	 */
	private void cancelGreen() {
		dialog.onPreExecute("");
		GreenRequest request = new GreenRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setUserID(AppData.UserID);
		request.setLocationId(taskData.getLocationID());
		String guestID = null;
		if (taskData.getGuestID() == null)
			guestID = " ";
		else
			guestID = taskData.getGuestID();
		request.setGuestId(guestID);
		String resId = "";
		if (!TextUtils.isEmpty(taskData.getReservationID()))
			resId = taskData.getReservationID();
		request.setReservationId(resId);
		request.setActionDelayTime(0);

		Gson gson = new Gson();
		String nrequest = gson.toJson(request);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CancelGreen";

		Request requestHTTP = new Request(url, "CancelGreen", nrequest, 0, TaskDetails.this, AppData.Token, true);
		Helper.getScheduler().register(requestHTTP);
	}

	@Override
	public void releaseMemory() {
	}

	@Override
	public void reset() {
	}

	/**
	 * The selected comment tab is set to 3 for a reservation query or 4 for a guest query before
	 * the arguments are checked. An empty code or id list sends nothing.
	 */
	private void hitGetCommentCountRequest(String entityCode, List<String> id) {
		isCommentCountForReservationDone = entityCode.equalsIgnoreCase("ReservationComment");
		taskData.setSelectedTabForComments(isCommentCountForReservationDone ? 3 : 4);
		if (TextUtils.isEmpty(entityCode) || null == id || 0 == id.size()) {
			return;
		}
		CommentCountRequest request = new CommentCountRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setEntityCode(StringUtils.getNonNullString(entityCode));
		request.setEntityIds(id);
		try {
			Gson gson = new Gson();
			String nrequest = gson.toJson(request);
			String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCommentCount";

			Request requestHTTP = new Request(url, "GetCommentCount", nrequest, 0, TaskDetails.this, AppData.Token, false);
			Helper.getScheduler().register(requestHTTP);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * The location id is sent as a string. The reply replaces the task's arrival sharer list and
	 * hides progress.
	 */
	private void getTodaysArrivalByLocationId() {
		TodayArrivalByLocationRequest request = new TodayArrivalByLocationRequest();
		Gson gson = new Gson();
		request.setLocationID(taskData.getLocationID() + "");
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		String inputString = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTodaysArrivalListByLocationId";
		Request requestHTTP = new Request(url, "GetTodaysArrivalListByLocationId", inputString, 0, TaskDetails.this, AppData.Token, false);
		Helper.getScheduler().register(requestHTTP);
	}

	/**
	 * The check is case-sensitive and matches any status code containing ARRIVAL, such as ARRIVAL,
	 * DEPARTED_AND_ARRIVAL or DUEOUT_AND_ARRIVAL. ARRIVED does not match.
	 */
	private boolean isArrivalSharerListNeeded(TaskData taskData) {
		if (taskData.getResStatusCode().contains("ARRIVAL"))
			return true;
		return false;
	}

	// Handles the fling gestures that step through the flipper pages
	class MyGestureDetectorForPublicArea extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * Page index from 0 to 7. Each change is paired with exactly one showNext or showPrevious,
		 * so it stays equal to the flipper's displayed child, which setViewPerFlipper and
		 * ClickEventHandler read.
		 */
		private int position = 0;

		/**
		 * A left fling moves forward and a right fling moves back. Disabled pages are skipped by
		 * extra flips, and then the page landed on is configured before the flip that reveals it.
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {

				if (Math.abs(e1.getY() - e2.getY()) > 250) {
					return false;
				}
				if (e1.getX() - e2.getX() > 50
						&& Math.abs(velocityX) > 100) {

					if (position >= 7) {
						return false;

					}

					position++;
					
					System.out.println("=========== position before swipe : "+position);
					viewFlipper.setInAnimation(slideLeftIn);
					
					viewFlipper.setOutAnimation(slideLeftOut);
					// skip the pages that are disabled
					if (position == 1 && (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO")||AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES"))){
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					
					if (position == 2 && AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO") && AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					if (position == 3 && AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					
					// In public areas, page 3 is also skipped when discrepancy is on but lost and
					// found is off.
					if (position == 3 && AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("YES") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					if (position == 4 && (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence || "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					
					if (position == 1) {

						setupFlipperDataForPublicArea(flipper_checkout);

						v6.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);
						v4.setVisibility(View.GONE);
						v3.setVisibility(View.VISIBLE);

						actionname2.setText(AppData.MobileLabels
								.get("CHECKOUT"));

						t2.setImageResource(R.drawable.hover_checkout_icon);

						if (taskData != null
								&& taskData.getFOStatusCode()
										.equalsIgnoreCase("OCCUPIED")
								&& AppSettings.userRights
										.get("ENABLE_CHECKOUT") != null) {
							t2.startAnimation(alphaVisible);
							t2.setEnabled(true);
							actionname2.startAnimation(alphaVisible);

						} else {
							t2.startAnimation(alphaGone);
							t2.setEnabled(false);
							actionname2.startAnimation(alphaGone);
						}
						viewFlipper.showNext();
						setupFlipImage(position, 0);
						System.out
								.println("============ position ### "+position);
					}

					if (position == 2) {

						setupFlipperDataForPublicArea(flipper_second);

						if (AppUserDetails.DesignationType
								.equalsIgnoreCase("HK_SUPERVISOR")
								&& taskData != null
								&& taskData.getLocalJobStatusCode() != null
								&& taskData.getLocalJobStatusCode()
										.equalsIgnoreCase("PENDING")
								&& taskData.isNoService()) {

							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
							v3.setVisibility(View.GONE);
						} else {
							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_NO_SERVICE"));
							t1.startAnimation(alphaGone);
							
							actionname1.startAnimation(alphaGone);
							v3.setVisibility(View.VISIBLE);
						}
						actionname2.setText(AppData.MobileLabels
								.get("TITLE_LABEL_DELAY"));
						
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);
						t1.setImageResource(R.drawable.hover_noservice_icon);
						t2.setImageResource(R.drawable.hover_delay_icon);
						t2.startAnimation(alphaGone);
						
						actionname2.startAnimation(alphaGone);

						if (taskData != null
								&& taskData.getLocalJobStatusCode() != null
								&& taskData.getLocalJobStatusCode()
										.equalsIgnoreCase("PENDING")
								&& !taskData.isNoService()) {
							v3.setVisibility(View.VISIBLE);
							t2.startAnimation(alphaVisible);
							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_NO_SERVICE"));
							
							actionname2.startAnimation(alphaVisible);
							t1.startAnimation(alphaVisible);
							actionname1.startAnimation(alphaVisible);

						}

						if (AppConstants.ENABLE_NO_SERVICE
								.equalsIgnoreCase("NO")) {
							v2.setVisibility(View.GONE);
						}
						if (AppConstants.ENABLE_DELAY
								.equalsIgnoreCase("NO")) {
							v3.setVisibility(View.GONE);

						}
						viewFlipper.showNext();
						setupFlipImage(position, 0);
						System.out.println("============ position ### "+position);
					}
					if (position == 3) {

						setupFlipperDataForPublicArea(flipper_third);

						actionname1.setText(AppData.MobileLabels
								.get("TITLE_DISCREPANCY"));
						actionname2
								.setText(AppData.MobileLabels
										.get("TITLE_LABEL_LOST_N_FOUND"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_discrepancy);
						t2.setImageResource(R.drawable.hover_lostnfound);
						if (AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO")) {
							v2.setVisibility(View.GONE);
						}
						if (AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
							v3.setVisibility(View.GONE);
						}
						actionname1.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);

						viewFlipper.showNext();
						setupFlipImage(position, 0);
						System.out.println("============ position ### "
								+ position);
					}
					if (position == 4) {

						setupFlipperDataForPublicArea(flipper_four);

						actionname1.setText(AppData.MobileLabels
								.get("TITLE_LABEL_COUNT_N_REPORT"));
						actionname2.setText(AppData.MobileLabels
								.get("TITLE_LABEL_MINI_BAR"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_countnreport);
						t2.setImageResource(R.drawable.minibaricon);
						
						if (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence || "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType)) {
							v2.setVisibility(View.GONE);
						}
						
						if(AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO") || (AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("YES"))){
							v3.setVisibility(View.GONE);
							actionname2.setVisibility(View.GONE);
						}

						viewFlipper.showNext();
						System.out.println("============ position ### "
								+ position);
						setupFlipImage(position, 0);
					}
					if (position == 5) {
						viewFlipper.showNext();
						// The first visit to the task history page sends the three history
						// requests, and later visits redraw the cached task history.
						if (isFisrstTimeFlipped) {
							callRequests();
						} else {
							addhistorylist();
						}
						setupFlipImage(position, 0);
						System.out.println("============ position ### "
								+ position);
					} else if (position == 6) {
						viewFlipper.showNext();
						addinslist();
						setupFlipImage(position, 0);
						System.out.println("============ position ### "
								+ position);
					} else if (position == 7) {
						viewFlipper.showNext();
						discrepancyList();
						setupFlipImage(position, 0);
						System.out.println("============ position ### "
								+ position);
					}
					
				
					System.out.println("=========== position after  swipe : "+position);
					return true;
				} else if (e2.getX() - e1.getX() > 50
						&& Math.abs(velocityX) > 100) {

					if (position <= 0) {
						return false;

					}
					
					position--;
		

					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);
			
					// skip the pages that are disabled
					if (position == 4 && (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence || "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))) {
						position--;
						viewFlipper.showPrevious();
					}
					if (position == 3 && AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
						position--;
						viewFlipper.showPrevious();
					}
					if (position == 3 && AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("YES") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
						position--;
						viewFlipper.showPrevious();
					}
					if (position == 2 && AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO") && AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
						position--;
						viewFlipper.showPrevious();
					}
					if (position == 1 && (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO") || (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")))) {
						position--;
						viewFlipper.showPrevious();
					}
					
			
					if (position == 7) {
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 6) {
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 5) {
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 4) {
						setupFlipperData(flipper_four);

						actionname1.setText(AppData.MobileLabels
								.get("TITLE_LABEL_COUNT_N_REPORT"));
						actionname2.setText(AppData.MobileLabels
								.get("TITLE_LABEL_MINI_BAR"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_countnreport);
						t2.setImageResource(R.drawable.minibaricon);

						
						if (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence || "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType)) {
							v2.setVisibility(View.GONE);
						}
						
						if (AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO") || (AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("YES"))) {
							v3.setVisibility(View.GONE);
							actionname2.setVisibility(View.GONE);
						}

						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 3) {

						setupFlipperData(flipper_third);

						actionname1.setText(AppData.MobileLabels
								.get("TITLE_DISCREPANCY"));
						actionname2
								.setText(AppData.MobileLabels
										.get("TITLE_LABEL_LOST_N_FOUND"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_discrepancy);
						t2.setImageResource(R.drawable.hover_lostnfound);
						if (AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO")) {
							v2.setVisibility(View.GONE);
						}
						if (AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
							v3.setVisibility(View.GONE);
						}
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 2) {
						setupFlipperData(flipper_second);
						if (AppUserDetails.DesignationType
								.equalsIgnoreCase("HK_SUPERVISOR")
								&& taskData != null
								&& taskData.getLocalJobStatusCode() != null
								&& taskData.getLocalJobStatusCode()
										.equalsIgnoreCase("PENDING")
								&& taskData.isNoService()) {

							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
							v3.setVisibility(View.GONE);
						} else {
							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_NO_SERVICE"));
							t1.startAnimation(alphaGone);
							actionname1.startAnimation(alphaGone);
							v3.setVisibility(View.VISIBLE);
						}
						actionname2.setText(AppData.MobileLabels
								.get("TITLE_LABEL_DELAY"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_noservice_icon);
						t2.setImageResource(R.drawable.hover_delay_icon);
						t2.startAnimation(alphaGone);
						actionname2.startAnimation(alphaGone);
						if (taskData != null
								&& taskData.getLocalJobStatusCode() != null
								&& taskData.getLocalJobStatusCode()
										.equalsIgnoreCase("PENDING")
								&& !taskData.isNoService()) {
							v3.setVisibility(View.VISIBLE);
							t2.startAnimation(alphaVisible);
							actionname1.setText(AppData.MobileLabels
									.get("TITLE_LABEL_NO_SERVICE"));
							actionname2.startAnimation(alphaVisible);
							t1.startAnimation(alphaVisible);
							actionname1.startAnimation(alphaVisible);
						}
						
						if (AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO")) {
							v2.setVisibility(View.GONE);
						}
						if (AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO")) {
							v3.setVisibility(View.GONE);

						}
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 1 ) {
						
						setupFlipperData(flipper_checkout);
						v6.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);
						v4.setVisibility(View.GONE);
						v3.setVisibility(View.VISIBLE);

						actionname2.setText("CHECKOUT");
						t2.setImageResource(R.drawable.hover_checkout_icon);
						
						if (taskData != null
								&& taskData.getFOStatusCode()
										.equalsIgnoreCase("OCCUPIED")
								&& AppSettings.userRights
										.get("ENABLE_CHECKOUT") != null) {
							t2.startAnimation(alphaVisible);
							t2.setEnabled(true);
							actionname2.startAnimation(alphaVisible);

						} else {
							t2.startAnimation(alphaGone);
							t2.setEnabled(false);
							actionname2.startAnimation(alphaGone);
						}
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					} else if (position == 0) {
					
						setupFlipperData(flipper_first);
						t1.startAnimation(alphaVisible);
						t2.startAnimation(alphaVisible);
						t3.startAnimation(alphaVisible);
						t5.startAnimation(alphaVisible);
						actionname1.startAnimation(alphaVisible);
						actionname2.startAnimation(alphaVisible);
						actionname3.startAnimation(alphaVisible);
						actionnaeme5.startAnimation(alphaVisible);
						if (taskData != null && taskData.isNoService()) {
							t1.startAnimation(alphaGone);
							t2.startAnimation(alphaGone);
							t3.startAnimation(alphaGone);
							t5.startAnimation(alphaGone);
							actionname1.startAnimation(alphaGone);
							actionname2.startAnimation(alphaGone);
							actionname3.startAnimation(alphaGone);
							actionnaeme5.startAnimation(alphaGone);
						}
						viewFlipper.showPrevious();
						setupFlipImage(position, 1);
					}
				
				}

				return true;
			} catch (Exception e) {
				Helper.LogException(TaskDetails.this, e);
				return false;
			}

		}

	}

	/**
	 * Attendant and supervisor version of the page flipper. flipIndex follows the flipper's
	 * displayed child the same way, and page 4 is skipped only when count and report is
	 * unavailable and minibar is off.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		private int flipIndex = 0;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
				final float velocityY) {

			try {
				if (Math.abs(e1.getY() - e2.getY()) > 250.0F)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > 50.0F
						&& Math.abs(velocityX) > 100.0F) {
					if (flipIndex >= 7)
						return false;
					flipIndex++;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					
					if (flipIndex == 1) {
						if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO")) {
							flipIndex++;
							viewFlipper.showNext();
						}
						else if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")) {
							flipIndex++;
							viewFlipper.showNext();
						}
					}
					
					if (flipIndex == 2&&(AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO"))&&(AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO"))) {
							flipIndex++;
							viewFlipper.showNext();
						
					}
					
					if (flipIndex == 3&&(AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO"))&&(AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO"))) {
						flipIndex++;
						viewFlipper.showNext();
						
				}
					// Page 4 is skipped only when both of its features are unavailable, the same
					// rule preparescreen uses to hide dot 5.
					if (flipIndex == 4&&(AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")||(MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO"))||!isCountNReportLicence||"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))&&(AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO"))) {
						flipIndex++;
						viewFlipper.showNext();
						
				}
					
					if (flipIndex == 1) {
						
						setupFlipperData(flipper_checkout);

						v6.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);
						v4.setVisibility(View.GONE);
						v3.setVisibility(View.VISIBLE);

						actionname2.setText(AppData.MobileLabels.get("CHECKOUT"));
						
						t2.setImageResource(R.drawable.hover_checkout_icon);
						
						if(taskData!=null&&taskData.getFOStatusCode().equalsIgnoreCase("OCCUPIED")){
							if(AppSettings.userRights.get("ENABLE_CHECKOUT") != null) {
								t2.startAnimation(alphaVisible);
								t2.setEnabled(true);
								actionname2.startAnimation(alphaVisible);
					    	}
							else{
								t2.startAnimation(alphaGone);
								t2.setEnabled(false);
								actionname2.startAnimation(alphaGone);
							}
							
						}
						else{
							t2.startAnimation(alphaGone);
							t2.setEnabled(false);
							actionname2.startAnimation(alphaGone);
						}
						
						
						viewFlipper.showNext();
						setupFlipImage(flipIndex, 0);

					}

					if (flipIndex == 2) {
					
						setupFlipperData(flipper_second);
						if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")&&taskData!=null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase
								("PENDING")&&taskData.isNoService()){
							actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
							v3.setVisibility(View.GONE);
						}else{
							actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
							t1.startAnimation(alphaGone);
							actionname1.startAnimation(alphaGone);
							v3.setVisibility(View.VISIBLE);
						}
						
						// An attendant on a pending no-service task may remove it only with the
						// MOBILE_REMOVE_NO_SERVICE right, and only then is the button brightened.
						if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT")&&taskData!=null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase
								("PENDING")&&taskData.isNoService()){
							if(AppSettings.userRights.get("MOBILE_REMOVE_NO_SERVICE") != null)  {
								actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
								t1.startAnimation(alphaVisible);
								actionname1.startAnimation(alphaVisible);
							}
						}
						actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_DELAY"));
						
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);

						t1.setImageResource(R.drawable.hover_noservice_icon);
						t2.setImageResource(R.drawable.hover_delay_icon);
						
						t2.startAnimation(alphaGone);
						actionname2.startAnimation(alphaGone);
						
						if (taskData != null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING")&& !taskData.isNoService()) {
							
							v3.setVisibility(View.VISIBLE);
							t2.startAnimation(alphaVisible);
							actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
							actionname2.startAnimation(alphaVisible);
							t1.startAnimation(alphaVisible);
							actionname1.startAnimation(alphaVisible);
							
						}
						if(AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO"))
						{
							v2.setVisibility(View.GONE);
						}
						if(AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO"))
						{
							v3.setVisibility(View.GONE);
						}
						viewFlipper.showNext();
						setupFlipImage(flipIndex, 0);

					}

					if (flipIndex == 3) {

						setupFlipperData(flipper_third);

						actionname1.setText(AppData.MobileLabels.get("TITLE_DISCREPANCY"));
						actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_LOST_N_FOUND"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);
						t1.setImageResource(R.drawable.hover_discrepancy);
						t2.setImageResource(R.drawable.hover_lostnfound);
						
						if(AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO"))
						{
							v2.setVisibility(View.GONE);
						}
						if(AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO"))
						{
							v3.setVisibility(View.GONE);
						}
						viewFlipper.showNext();
						setupFlipImage(flipIndex, 0);

					}
					if (flipIndex == 4) {
						setupFlipperData(flipper_four);		
						actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_COUNT_N_REPORT"));
						actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"));
						v4.setVisibility(View.GONE);
						v6.setVisibility(View.GONE);
						t1.setImageResource(R.drawable.hover_countnreport);
						t2.setImageResource(R.drawable.minibaricon);

						
						if(AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")||(MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO"))||!isCountNReportLicence||"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
						{
							v2.setVisibility(View.GONE);
						}
						if(AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO"))
						{
							v3.setVisibility(View.GONE);
						}
						viewFlipper.showNext();
						
						setupFlipImage(flipIndex, 0);
					}
					if (flipIndex == 5) {
						viewFlipper.showNext();
						if (isFisrstTimeFlipped) {
							callRequests();

						} else {
							addhistorylist();
						}
						setupFlipImage(flipIndex, 0);

					} else if (flipIndex == 6) {
						viewFlipper.showNext();
						addinslist();
						setupFlipImage(flipIndex, 0);

					} else if (flipIndex == 7) {
						viewFlipper.showNext();
						discrepancyList();
						setupFlipImage(flipIndex, 0);

					}

				} else if (e2.getX() - e1.getX() > 50.0F
						&& Math.abs(velocityX) > 100.0F) {
					if (flipIndex <= 0)
						return false;
					flipIndex--;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);

					if (flipIndex == 4) {
						if (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")||(MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO"))||!isCountNReportLicence||"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
						{
							if (AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO")) {
								flipIndex--;
								viewFlipper.showPrevious();
							}
						}
						
					}
					if (flipIndex == 3&&(AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO"))&&(AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO"))) {
							flipIndex--;
							viewFlipper.showPrevious();
						
				}
					if (flipIndex == 2&&(AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO"))&&(AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO"))) {
						flipIndex--;
						viewFlipper.showPrevious();
					
				}
				if (flipIndex == 1) {
						if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO")) {
							flipIndex--;
							viewFlipper.showPrevious();
						}
						else if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")) {
							flipIndex--;
							viewFlipper.showPrevious();
						}
					}
					
					if (flipIndex == 7) {
						viewFlipper.showPrevious();
						setupFlipImage(flipIndex, 1);
					}

					if (flipIndex == 6) {
						viewFlipper.showPrevious();
						setupFlipImage(flipIndex, 1);

					} else if (flipIndex == 5) {
						viewFlipper.showPrevious();
						setupFlipImage(flipIndex, 1);

					} 
				else if (flipIndex == 4) {
					setupFlipperData(flipper_four);

					actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_COUNT_N_REPORT"));
					actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"));
				   v4.setVisibility(View.GONE);
				   v6.setVisibility(View.GONE);
				   
				   t1.setImageResource(R.drawable.hover_countnreport);
				   t2.setImageResource(R.drawable.minibaricon);
				   
					if(AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")||(MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO"))||!isCountNReportLicence||"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
					{
						v2.setVisibility(View.GONE);
					}
					if(AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO"))
					{
						v3.setVisibility(View.GONE);
					}
				   viewFlipper.showPrevious();
				   setupFlipImage(flipIndex, 1);


				} 
				else if (flipIndex == 3) {
					// Discrepancy screen
					setupFlipperData(flipper_third);
					actionname1.setText(AppData.MobileLabels.get("TITLE_DISCREPANCY"));
					actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_LOST_N_FOUND"));
					v4.setVisibility(View.GONE);
					v6.setVisibility(View.GONE);
					t1.setImageResource(R.drawable.hover_discrepancy);
					t2.setImageResource(R.drawable.hover_lostnfound);
					if(AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("NO"))
					{
						v2.setVisibility(View.GONE);
					}
					if(AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO"))
					{
						v3.setVisibility(View.GONE);
					}
					viewFlipper.showPrevious();
					setupFlipImage(flipIndex, 1);

				} else if (flipIndex == 2) {
					setupFlipperData(flipper_second);

					if (AppUserDetails.DesignationType
							.equalsIgnoreCase("HK_SUPERVISOR")
							&& taskData != null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING")&&taskData.isNoService()) {
						actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
						v3.setVisibility(View.GONE);
					}
					else{
						actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
						t1.startAnimation(alphaGone);
						actionname1.startAnimation(alphaGone);
						v3.setVisibility(View.VISIBLE);
					}

					if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT")
							&& taskData != null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING")&&taskData.isNoService()) {
						
						if(AppSettings.userRights.get("MOBILE_REMOVE_NO_SERVICE") != null) {
							actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_REMOVE_NO_SERVICE"));
							t1.startAnimation(alphaVisible);
							actionname1.startAnimation(alphaVisible);
						}
					}
					
					actionname2.setText(AppData.MobileLabels.get("TITLE_LABEL_DELAY"));
					
					v4.setVisibility(View.GONE);
					v6.setVisibility(View.GONE);

					t1.setImageResource(R.drawable.hover_noservice_icon);
					t2.setImageResource(R.drawable.hover_delay_icon);
					
					t2.startAnimation(alphaGone);
					actionname2.startAnimation(alphaGone);				

					if (taskData != null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING")&& !taskData.isNoService()) {
						
						v3.setVisibility(View.VISIBLE);		
						t2.startAnimation(alphaVisible);
						actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
						actionname2.startAnimation(alphaVisible);
						t1.startAnimation(alphaVisible);
						actionname1.startAnimation(alphaVisible);
						
					}
					if(AppConstants.ENABLE_NO_SERVICE.equalsIgnoreCase("NO"))
					{
						v2.setVisibility(View.GONE);
					}
					if(AppConstants.ENABLE_DELAY.equalsIgnoreCase("NO"))
					{
						v3.setVisibility(View.GONE);
					}
					viewFlipper.showPrevious();
					setupFlipImage(flipIndex, 1);

				}

				else if (flipIndex == 1) {
					
					setupFlipperData(flipper_checkout);

					v6.setVisibility(View.GONE);
					v2.setVisibility(View.GONE);
					v4.setVisibility(View.GONE);
					v3.setVisibility(View.VISIBLE);
					actionname2.setText("CHECKOUT");
					t2.setImageResource(R.drawable.hover_checkout_icon);
					
					if(taskData!=null&&taskData.getFOStatusCode().equalsIgnoreCase("OCCUPIED")){
						if(AppSettings.userRights.get("ENABLE_CHECKOUT") != null) {
							t2.startAnimation(alphaVisible);
							t2.setEnabled(true);
							actionname2.startAnimation(alphaVisible);
				    	}
						else{
							t2.startAnimation(alphaGone);
							t2.setEnabled(false);
							actionname2.startAnimation(alphaGone);
						}
						
					}
					else{
						t2.startAnimation(alphaGone);
						t2.setEnabled(false);
						actionname2.startAnimation(alphaGone);
					}
					
					viewFlipper.showPrevious();
					setupFlipImage(flipIndex, 1);

				}

				else if (flipIndex == 0) {

					setupFlipperData(flipper_first);
					t1.startAnimation(alphaVisible);
					t2.startAnimation(alphaVisible);
					t3.startAnimation(alphaVisible);
					t5.startAnimation(alphaVisible);
					
					actionname1.startAnimation(alphaVisible);
					actionname2.startAnimation(alphaVisible);
					actionname3.startAnimation(alphaVisible);
					actionnaeme5.startAnimation(alphaVisible);
					if(taskData!=null&&taskData.isNoService()){
						t1.startAnimation(alphaGone);
						t2.startAnimation(alphaGone);
						t3.startAnimation(alphaGone);
						t5.startAnimation(alphaGone);
						actionname1.startAnimation(alphaGone);
						actionname2.startAnimation(alphaGone);
						actionname3.startAnimation(alphaGone);
						actionnaeme5.startAnimation(alphaGone);
					}
					// On the way back to the first page, dynamic tasks get Change HKA dimmed and
					// unclickable, and other tasks have t3 made clickable again.
					if(taskData!=null&&taskData.isDynamic()){
						t3.startAnimation(alphaGone);
						actionname3.startAnimation(alphaGone);
						t3.setClickable(false);
					}
					else{
						t3.setClickable(true);
					}
					viewFlipper.showPrevious();
					setupFlipImage(flipIndex, 1);
				}
			}
			}catch (Exception exp){ 
				Helper.LogException(TaskDetails.this, exp);
				return false;
			}
			return true;
		}
	}

	/**
	 * Each run on the timer thread counts up. Odd counts post viewHandler 4 (check-out icon) and
	 * even counts post 5 (check-in icon), but only while this screen is on top.
	 */
	class DueIcon extends TimerTask{
		int i=0;

		@Override
		public void run(){
			try{
				if(am==null)return;
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

				if(cn.getClassName().contains("TaskDetails")){
					if (++i%2>0)
						viewHandler.sendEmptyMessage(4);
					else
						viewHandler.sendEmptyMessage(5);
				}
			}catch(Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}

	/**
	 * While this screen is on top, copies Helper.asText into asText and posts code 15 to
	 * progressHandler.
	 */
	class RefreshTaskTimer extends TimerTask{

		@Override
		public void run(){
			try{
				if(am==null)return;
				ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

				if(cn.getClassName().contains("TaskDetails")){
						asText= Helper.asText;
						progressHandler.sendEmptyMessage(15);
				}
			}catch(Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}

	/**
	 * Holds the row views found on first inflation and is stored in the row's tag, so recycled
	 * rows skip findViewById.
	 */
	class ViewHolder{
		public TextView textView;
		public TextView fo;
		public TextView hk;
	}

	/**
	 * Builds the checklist off the main thread, because addList reads several database queries.
	 * Results reach the screen only through progressHandler messages.
	 */
	class OpenCheckList extends Thread{

		public OpenCheckList(){

		}

		@Override
		public void run(){
			super.run();

			try{
				addList();
			}catch (Exception ex){
				Helper.LogException(this, ex);
			}
		}
	}
	/**
	 * List adapter with two row types: plain items and separators, whose positions are recorded in
	 * mSeparatorsSet. Separator rows take the next record from disItems in the order they are
	 * inflated.
	 */
	private class MyCustomAdapter extends BaseAdapter{
		private static final int TYPE_ITEM = 0;
		private static final int TYPE_SEPARATOR = 1;
		private static final int TYPE_MAX_COUNT = TYPE_SEPARATOR + 1;

		int i=0;
		private ArrayList<String> mData= new ArrayList<String>();
		private ArrayList<String> mFo= new ArrayList<String>();
		private ArrayList<String> mHk= new ArrayList<String>();
		private LayoutInflater mInflater;

		private TreeSet<Integer> mSeparatorsSet = new TreeSet<Integer>();

		public MyCustomAdapter(){
			mInflater = (LayoutInflater)getSystemService( Context.LAYOUT_INFLATER_SERVICE);
		}

		public void addItem(final String item){
			mData.add(item);
			notifyDataSetChanged();
		}

		public void addFoItem(final String item){
			mFo.add(item);
			notifyDataSetChanged();
		}

		public void addHkItem(final String item){
			mHk.add(item);
			notifyDataSetChanged();
		}


		public void addSeparatorItem(final String item) {
			mData.add(item);
			// save separator position
			mSeparatorsSet.add(mData.size() - 1);
			notifyDataSetChanged();
		}

		@Override
		public int getItemViewType(int position) {
			return mSeparatorsSet.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		}

		@Override
		public int getViewTypeCount() {
			return TYPE_MAX_COUNT;
		}

		@Override
		public int getCount(){
			return mData.size();
		}

		@Override
		public String getItem(int position){
			return mData.get(position);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;
			int type = getItemViewType(position);
			ViewHolder holder;
			if(row == null){
				holder= new ViewHolder();
				switch (type) {
			         case TYPE_ITEM:
						  row= mInflater.inflate(R.layout.headerdishis, null);
						  holder.textView = (TextView)row.findViewById(R.id.text);
						  holder.textView.setTextSize(20);
						  break;

			         case TYPE_SEPARATOR:
			        	 row= mInflater.inflate(R.layout.discrepancyhisrow, null);

			        	 // each new separator row shows the next discrepancy record
			        	 i++;

						 DiscrepancyCheck item= disItems[i- 1];

					 	 holder.textView= (TextView)row.findViewById(R.id.txttitle);
					 	 holder.fo= (TextView)row.findViewById(R.id.txtfovalue);
					 	 holder.hk= (TextView)row.findViewById(R.id.txthkvalue);
					 	 holder.textView.setTextSize(14);
					 	 holder.textView.setText(item.getReportTime()+ " " + item.getStaffName_Lang2());

					 	 holder.fo.setText(item.getFOValue());
						 holder.hk.setText(item.getReportedValue());

				         break;

			         default:
				}
			    row.setTag(holder);
			}
			else{
				holder= (ViewHolder)row.getTag();
			}

			// Every row finally shows its own mData entry, so the item text replaces whatever text
			// the separator branch set.
			holder.textView.setText(mData.get(position));
			return row;
		}

	   }

}
