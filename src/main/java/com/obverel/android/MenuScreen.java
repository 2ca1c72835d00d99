/*
 * Runs the signed-in home dashboard of the housekeeping client: a six-cell menu whose icons,
 * labels and click targets depend on AppUserDetails.DesignationType, plus the background polling
 * that keeps its badges and local tables current. Three static timers poll the inbox, refresh the
 * badges and resync master data, and every outgoing Request is registered with
 * Helper.getScheduler(). Replies come back through update(), which starts a BGMasterDataSyncThread
 * to run UpdateServerData off the main thread. That method parses the JSON by action name, writes
 * results to SQLite through DBHelper, and reaches the UI only through viewHandler, runOnUiThread
 * or Helper.progressHandler. The title and mesg fields are shared across these threads, so each
 * must be set before the handler message that reads it is sent.
 */
package com.obverel.android;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.MLog;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AppSettingResponse;
import com.selnolor.message.AttendantMessage;
import com.selnolor.message.AttendantMessageResponce;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.CallCategory;
import com.selnolor.message.CallDescription;
import com.selnolor.message.CheckListCategories;
import com.selnolor.message.CheckListCategoriesResponce;
import com.selnolor.message.CheckListGroup;
import com.selnolor.message.CheckListGroupResponce;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.CheckListItemsResponce;
import com.selnolor.message.DepartedGuestRequest;
import com.selnolor.message.DepartedGuestResponse;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.DiscrepancyItemsResponce;
import com.selnolor.message.FilterResponse;
import com.selnolor.message.GetInboxRequest;
import com.selnolor.message.GetInboxResponse;
import com.selnolor.message.GetLinenRequest;
import com.selnolor.message.GetLinenResponse;
import com.selnolor.message.GetUserStateRequest;
import com.selnolor.message.GroupIdListRequest;
import com.selnolor.message.GroupListResponse;
import com.selnolor.message.HKJobReasonResponse;
import com.selnolor.message.HKJobReasons;
import com.selnolor.message.InHouseGuestsRequest;
import com.selnolor.message.InHouseGuestsResponse;
import com.selnolor.message.Labels;
import com.selnolor.message.LabelsResponse;
import com.selnolor.message.LinenItems;
import com.selnolor.message.LogoutRequest;
import com.selnolor.message.MasterDataChange;
import com.selnolor.message.MasterDataResponse;
import com.selnolor.message.Message;
import com.selnolor.message.MessagingGroup;
import com.selnolor.message.MessagingStaff;
import com.selnolor.message.MobileMasterDataRequest;
import com.selnolor.message.ResynchData;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.SectionSupervisorMappingRequest;
import com.selnolor.message.SectionSupervisorMappingResponse;
import com.selnolor.message.StaffIdListRequest;
import com.selnolor.message.StaffListResponse;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListRequest;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TaskType;
import com.selnolor.message.TaskTypeResponse;
import com.selnolor.message.TritonStatus;
import com.selnolor.message.TritonStatusResponse;
import com.selnolor.transport.HttpConnector;
import com.selnolor.transport.Request;
import com.util.AppPreference;
import com.util.HKTimeUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IDBScreen so the scheduler can hand responses back through update(), query
 * connectivity and trigger alerts. The listener interfaces let this one instance serve all six
 * cell buttons and the logout button.
 */
public class MenuScreen extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, IDBScreen{

	/**
	 * One button per menu cell. Each is looked up inside its own cell view, because every cell
	 * layout reuses the same child id imgBtn.
	 */
	ImageButton	imgBtn1,imgBtn2, imgBtn3, imgBtn4, imgBtn5, imgBtn6;

	/**
	 * The text of the cell labels changes per designation in attachResources. custName, userName
	 * and userDesignation show the signed-in user's details.
	 */
	TextView custName, txtlabel2, txtlabel3, txtlabel4, txtlabel5, txtlabel6, userName, userDesignation;
	
	/**
	 * Badge counters for the six cells. Which badges are visible depends on designation, and for
	 * most cells they stay hidden.
	 */
	TextView txtbadge2, txtbadge6, txtlabel1, txtbadge1, txtbadge3, txtbadge5, txtbadge4;
	
	View v1, v2,v3,v4,v5,v6;

	/**
	 * Shared progress overlay. onPreExecute is called before a user-started request, and
	 * onPostExecute is called when its response, an error or a dialog callback arrives.
	 */
	Progress_Dialog dialoge;
	/**
	 * gone is a zero-duration, fill-after animation at alpha 0 that hides txtbadge1 without
	 * changing its visibility. alpha is rebuilt in attachBadeges for each break state.
	 */
	AlphaAnimation alpha,gone;
    /**
     * Staff-health countdown overlay, shown by startProgressBarAnimation and hidden again when its
     * animation ends.
     */
    private LinearLayout llProgressBar;
    private ProgressBar pbTimer;
    private TextView tvProgressTitle, tvProgressText;

	/**
	 * Title for alerts raised through viewHandler. A worker thread sets it together with mesg
	 * before posting message 2, 5 or 6.
	 */
	String title;

	Button logOutButton;

	/**
	 * Static, so the timers outlive this activity instance. Each is created only while null, which
	 * stops a second MenuScreen from scheduling duplicate polls.
	 */
	public static Timer timer = null,timerforrefresh = null, masterCallTimer = null;

	/**
	 * dateStr starts as the login intent extra, is replaced by whatever Helper.saveTasktoDB
	 * returns, and is passed to each child screen. USER_STATE is either "ON_BREAK" or empty.
	 */
	String dateStr,mesg, USER_STATE;

	/**
	 * Collects the non-silent inbox messages received across polls. Its size supplies the count
	 * shown in the new-message notification.
	 */
	public static ArrayList<Message> messagelist = new ArrayList<Message>();

	/**
	 * Sort and filter choices keyed by list name. They are static and are reset for every key in
	 * prepareOrderByAndFilterMap.
	 */
	public static Map<String, String> orderByMap = new HashMap<String, String>();
	public static Map<String, String> filterMap = new HashMap<String, String>();

	/**
	 * isAppLive is set once a launch carrying the dateStr extra is accepted. The filter state is
	 * cleared on every new dashboard.
	 */
	public static boolean isFilterCallSent = false, isAppLive = false;
	public static FilterResponse[] filterResponses = null;
	/**
	 * Response worker threads. update() prunes dead ones from this list, and stopThreads
	 * interrupts the ones still listed.
	 */
	ArrayList<BGMasterDataSyncThread> bgThreadList = new ArrayList<BGMasterDataSyncThread>();
	/**
	 * Created inside preparescreen on the main thread, so its handleMessage runs there. Worker
	 * threads post through it instead of touching views directly.
	 */
	private Handler viewHandler = null;
	/**
	 * Holds the latest inbox batch while it is processed; it is set back to null once the batch
	 * has been stored.
	 */
	public Message[] messages = null;
	boolean isFirstCall = true;
	/**
	 * One parser shared by the worker threads that handle the master data, staff list, group list,
	 * task list and inspection responses.
	 */
	Gson gson = new Gson();
	/**
	 * Used to read the foreground activity. RefreshScreen checks it for null because its timer can
	 * fire before this field is assigned.
	 */
	ActivityManager am;
	
	/**
	 * Set when the staff list request is first sent. The chain master data, then staff list, then
	 * group list therefore runs once per instance, however many resyncs follow.
	 */
	private boolean isStaffAndGroupSync;

	/**
	 * True only while a supervisor's tap on the sections cell is pending. It makes the section
	 * response open SectionsList, whereas the startup fetch only stores the sections.
	 */
	private boolean userCallSection = false;

	@Override
	public void onCreate(Bundle savedInstanceState){		
		// Three launch paths: a recreated instance restarts login with NEW_TASK and CLEAR_TOP, a
		// launch carrying dateStr builds the dashboard, and any other launch goes to login and
		// finishes.
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {

			Intent intent = new Intent(MenuScreen.this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}else if(null != getIntent() && null != getIntent().getExtras() && getIntent().getExtras().getString("dateStr")!=null){

			// Only a launch from login carries the dateStr extra, which this branch depends on.
			isAppLive = true;

			startService(new Intent(MenuScreen.this, MyService.class));

			// Built before preparescreen because attachResources, and then attachBadeges, may
			// start this animation on txtbadge1 during setup.
			gone=new AlphaAnimation(0.0f, 0.0f);
			gone.setDuration(0);
			gone.setFillAfter(true);

			preparescreen();

			// Runs after the screen is prepared and resets the static sort and filter maps for
			// this session.
			prepareOrderByAndFilterMap();

			// OPEN_INBOX lets the caller land straight in the inbox, subject to the same right
			// check as the inbox cell.
			if(getIntent().getExtras().getBoolean("OPEN_INBOX",false)){
				showInbox();
			}

			// Fetches the section mapping in the background while userCallSection is still false,
			// so the response only updates the Sections table.
			if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){

				onClickGetSections();
				
			}

		}else{
			startActivity(new Intent(MenuScreen.this, LoginActivity.class));
			finish();
		}

	}

	/**
	 * Returns true only when MOBILE_STAFF_HEALTH is YES, the key_staff_health preference is
	 * non-empty, and HKTimeUtils reports that the current UTC time has passed that stored date.
	 * Any exception yields false, so the health check is not forced.
	 */
	private boolean hasStaffHealthDateSurpassed() {
		boolean showStaffHealth = false;
		
		try {
			if(AppConstants.MOBILE_STAFF_HEALTH != null && AppConstants.MOBILE_STAFF_HEALTH.equalsIgnoreCase("YES") && !TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_staff_health"))) {
				String currentDate = HKTimeUtils.getCurrentUTCTimeStringInTZFormat();
				String prefsDate = AppPreference.getInstance().getPrefrence("key_staff_health");
				boolean status = HKTimeUtils.getDifferenceBetweenTwoTZDates(currentDate,prefsDate);
				if(status){
					showStaffHealth = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return showStaffHealth;
	}


	private void copyFile(){

		try {
			File sd = Environment.getExternalStorageDirectory();
			File data = Environment.getDataDirectory();
			if (sd.canWrite()) {
				String currentDBPath = "//data//com.obverel.android//databases//dbTritonsscHK47.sqlite";
				String backupDBPath = "dbTritonsscHK47.sqlite";
				File currentDB = new File(data, currentDBPath);
				File backupDB = new File(sd, backupDBPath);

				if (currentDB.exists()) {
					FileChannel src = new FileInputStream(currentDB).getChannel();
					FileChannel dst = new FileOutputStream(backupDB).getChannel();
					dst.transferFrom(src, 0, src.size());
					src.close();
					dst.close();
				}
			}
		} catch (Exception e) {
		}
	}


	/**
	 * Writes the same nine list keys into both maps with ORDER_BY_NONE and FILTER_NONE. Because
	 * the maps are static, this overwrites choices left over from an earlier session.
	 */
	private void prepareOrderByAndFilterMap() {
		isFilterCallSent = false;
		filterResponses = null;
		
		orderByMap.put("CleaningPending", "ORDER_BY_NONE");
		orderByMap.put("CleaningProgress", "ORDER_BY_NONE");
		orderByMap.put("FinishedRooms", "ORDER_BY_NONE");
		orderByMap.put("PendingInspection", "ORDER_BY_NONE");
		orderByMap.put("InsProgressRooms", "ORDER_BY_NONE");
		orderByMap.put("InspectedRooms", "ORDER_BY_NONE");
		orderByMap.put("DiscrepancyRooms", "ORDER_BY_NONE");
		orderByMap.put("QueueRooms", "ORDER_BY_NONE");
		orderByMap.put("RecommendedRooms", "ORDER_BY_NONE");
		
		filterMap.put("CleaningPending", "FILTER_NONE");
		filterMap.put("CleaningProgress", "FILTER_NONE");
		filterMap.put("FinishedRooms", "FILTER_NONE");
		filterMap.put("PendingInspection", "FILTER_NONE");
		filterMap.put("InsProgressRooms", "FILTER_NONE");
		filterMap.put("InspectedRooms", "FILTER_NONE");
		filterMap.put("DiscrepancyRooms", "FILTER_NONE");
		filterMap.put("QueueRooms", "FILTER_NONE");
		filterMap.put("RecommendedRooms", "FILTER_NONE");
		
	}

	/**
	 * Setup order matters: views are bound before viewHandler exists, the timers start before
	 * attachResources, and the initial task list and linen requests go out last.
	 */
	private void preparescreen() {
		setContentView(R.layout.dashboardscreen);

		dialoge = new Progress_Dialog(MenuScreen.this);

		// Helper uses this context for its dialogs. onActivityResult points it back here whenever
		// a child screen returns.
		Helper.context = MenuScreen.this;

		SharedPreferences settings = getSharedPreferences("myPrefs", 0);

		if (settings != null) {
			// Defaults to empty, so the later USER_STATE.equals("ON_BREAK") checks have a non-null
			// receiver.
			USER_STATE = settings.getString("USER_STATE", "");
		}

		custName = (TextView) findViewById(R.id.customername);
		userName = (TextView) findViewById(R.id.username);
		userDesignation = (TextView) findViewById(R.id.usertitle);	

		v1=(View)findViewById(R.id.cell1);
		v2=(View)findViewById(R.id.cell2);
		v3=(View)findViewById(R.id.cell3);
		v4=(View)findViewById(R.id.cell4);
		v5=(View)findViewById(R.id.cell5);
		v6=(View)findViewById(R.id.cell6);

		imgBtn1=(ImageButton)v1.findViewById(R.id.imgBtn);
		imgBtn2=(ImageButton)v2.findViewById(R.id.imgBtn);
		imgBtn3=(ImageButton)v3.findViewById(R.id.imgBtn);
		imgBtn4=(ImageButton)v4.findViewById(R.id.imgBtn);
		imgBtn5=(ImageButton)v5.findViewById(R.id.imgBtn);
		imgBtn6=(ImageButton)v6.findViewById(R.id.imgBtn);

		txtlabel1=(TextView)v1.findViewById(R.id.txtlabel);
		txtlabel2=(TextView)v2.findViewById(R.id.txtlabel);
		txtlabel3=(TextView)v3.findViewById(R.id.txtlabel);
		txtlabel4=(TextView)v4.findViewById(R.id.txtlabel);
		txtlabel5=(TextView)v5.findViewById(R.id.txtlabel);
		txtlabel6=(TextView)v6.findViewById(R.id.txtlabel);

		txtbadge1=(TextView)v1.findViewById(R.id.txtmenubadge);
		txtbadge2=(TextView)v2.findViewById(R.id.txtmenubadge);
		txtbadge3=(TextView)v3.findViewById(R.id.txtmenubadge);
		txtbadge4=(TextView)v4.findViewById(R.id.txtmenubadge);
		txtbadge5=(TextView)v5.findViewById(R.id.txtmenubadge);
		txtbadge6=(TextView)v6.findViewById(R.id.txtmenubadge);
		
		// Badges 5 and 6 start hidden. attachBadeges may later show badge 6 with the unread count.
		txtbadge5.setVisibility(View.INVISIBLE);
		txtbadge6.setVisibility(View.INVISIBLE);
		
		Helper.setBadgeRedColor(txtbadge1);
		Helper.setBadgeRedColor(txtbadge2);
		Helper.setBadgeRedColor(txtbadge3);
		Helper.setBadgeRedColor(txtbadge4);
		Helper.setBadgeRedColor(txtbadge5);
		Helper.setBadgeRedColor(txtbadge6);
		
        llProgressBar = (LinearLayout) findViewById(R.id.llProgressBar);
        tvProgressTitle = (TextView) findViewById(R.id.tvProgressTitle);
        tvProgressText = (TextView) findViewById(R.id.tvProgressText);
        // getNonNullString keeps the overlay texts valid when a label is missing from
        // AppData.MobileLabels.
        String staffHealthProgressBarText = AppData.MobileLabels.get("ALERT_MESSAGE_HEALTH_STARTUP");
        tvProgressText.setText(StringUtils.getNonNullString(staffHealthProgressBarText));
        tvProgressTitle.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("MENU_MY_HEALTH")));
        pbTimer = (ProgressBar) findViewById(R.id.pb_timer);
		
		logOutButton = (Button) findViewById(R.id.menu_logout);

		logOutButton.setText(AppData.MobileLabels.get("MENU_LOGOUT"));

		imgBtn1.setOnClickListener(this);

		// Cell 2 gets a click listener only when staff health is enabled. Otherwise it is dimmed
		// to 40% opacity and taps on it do nothing, whichever designation's screen it opens.
		if(AppConstants.MOBILE_STAFF_HEALTH != null && AppConstants.MOBILE_STAFF_HEALTH.equalsIgnoreCase("YES")) {
			imgBtn2.setOnClickListener(this);
		} else {
			imgBtn2.setAlpha(0.4f);
		}

		imgBtn3.setOnClickListener(this);
		imgBtn4.setOnClickListener(this);
		imgBtn5.setOnClickListener(this);
		imgBtn6.setOnClickListener(this);

		logOutButton.setOnClickListener(this);

		// Writes the two fallback-sensitive alert labels to standard output.
		System.out.print("INTERNET_NOT_AVAILABLE_ALERT::"+AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT"));
		System.out.print("CONNECTION_TIMEOUT_ALERT::"+AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT"));


		// Message codes: 0 refreshes badges, 1 and 7 relabel the menu (7 also closes progress), 2,
		// 5 and 6 show mesg and close progress, and 3 shows the no-network alert. The dialog tags
		// CASE5 and CASE6 choose what showAlert does when the dialog is dismissed.
		viewHandler=new Handler(){

			@Override
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {

				case 0:
					
					attachBadeges();

					break;

				case 1: 

					attachResources();
					break;
					
				case 2: 

					// When mesg is null no dialog is shown, but the progress overlay is still
					// closed so it cannot stay up.
					if(mesg!=null) {
						attachResources();
						Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MenuScreen.this, "CASE2");
					}
					dialoge.onPostExecute();
					break;

				case 3: 

					dialoge.onPostExecute();
					String noNetWorkMessage = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
					// Uses built-in English text when the label is missing.
					String message = (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null) ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : noNetWorkMessage;
					Helper.showDialog("Information", message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MenuScreen.this, "CASE3");
					break;

				case 5: 

					if(mesg!=null) {
						attachResources();
						Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MenuScreen.this, "CASE5");
					}
					dialoge.onPostExecute();
					break;
					
				case 6: 

					if(mesg!=null) {
						attachResources();
						Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MenuScreen.this, "CASE6");
					}
					dialoge.onPostExecute();
					break;
					
				case 7: 
					attachResources();
					dialoge.onPostExecute();
					break;
				}
			}
		};

		dateStr = getIntent().getExtras().getString("dateStr");

		// The first inbox poll runs at once (new Date()), then repeats at a fixed rate. A
		// non-positive setting is replaced with 30, giving 30 * 1000 = 30000 ms, and the default
		// is written back into AppConstants.
		if (timer == null) {
			timer = new Timer();

			if(AppConstants.INBOX_REFRESH_TIME_SECONDS<= 0){
				AppConstants.INBOX_REFRESH_TIME_SECONDS = 30;
			}

			timer.scheduleAtFixedRate(new InboxTask(),new Date(),AppConstants.INBOX_REFRESH_TIME_SECONDS * 1000);
		}

		// Badge refresh defaults to 60 seconds, or 60000 ms between RefreshScreen runs.
		if (timerforrefresh == null) {
			timerforrefresh = new Timer();

			if(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS<= 0){
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
			}

			timerforrefresh.scheduleAtFixedRate(new RefreshScreen(),new Date(),AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS * 1000);
		}

		// Assigned here, before attachResources, although the refresh timer above may already be
		// running; RefreshScreen skips its work until this is set.
		am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

		attachResources();

		// Master data resync defaults to 120 seconds, so MasterCallsTask sends its request at once
		// and then every 120000 ms.
		if (masterCallTimer == null) {

			masterCallTimer = new Timer();

			if(AppConstants.RESYNC_TIME_SECONDS <= 0){
				AppConstants.RESYNC_TIME_SECONDS = 120;
			}
			masterCallTimer.scheduleAtFixedRate(new MasterCallsTask(),new Date(),AppConstants.RESYNC_TIME_SECONDS * 1000);
		}

		// isFirst is false here, so the request carries TASK_SHEET_REFRESH_TIME_SECONDS as its
		// interval argument. The task id -1 and manual flag false mark it as a full, automatic
		// fetch.
		getAllTaskList(AppUserDetails.DesignationType, false, -1, false);


		// Linen items are requested only for non-supervisors, with count reporting and the linen
		// view right both set to YES and the isCountNReportLicence preference true.
		if(!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR") && AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("YES") 
				&& MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("YES") && settings.getBoolean("isCountNReportLicence", false)){
			getLinenItems();
		}
	}

	/**
	 * Animates progress from 0 to 1000 over 1500 ms. When the animation ends, it hides the overlay
	 * and opens StaffHealthCheckActivity. It runs on every resume for which
	 * hasStaffHealthDateSurpassed returns true.
	 */
	private void startProgressBarAnimation() {
		try {
			llProgressBar.setVisibility(View.VISIBLE);
			ObjectAnimator animation = ObjectAnimator.ofInt (pbTimer, "progress", 0, 1000);
			animation.setDuration (1500); //in milliseconds
			animation.setInterpolator (new AccelerateDecelerateInterpolator());
			animation.addListener(new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
				}
				@Override
				public void onAnimationEnd(Animator animator) {
					llProgressBar.setVisibility(View.GONE);
					startActivity(new Intent(MenuScreen.this, StaffHealthCheckActivity.class));
				}
				@Override
				public void onAnimationCancel(Animator animator) {
				}
				@Override
				public void onAnimationRepeat(Animator animator) {
				}
			});
			animation.start();
		} catch (Exception e) {
			// If setting up the animation throws, the overlay is hidden so it does not block the
			// menu.
			if(llProgressBar != null) {
				llProgressBar.setVisibility(View.GONE);
			}
			e.printStackTrace();
		}

	}

	/**
	 * Runs on the java.util.Timer thread. Catching everything matters: an exception escaping a
	 * TimerTask ends that Timer thread, and with it all later polls.
	 */
	class InboxTask extends TimerTask{

		@Override
		public void run() {
			try {

				getInbox();

			} catch (Exception e) {
				Helper.LogException(this, e);
			}			
		}
		
	}
	
	/**
	 * Uses the highest MessageID stored for this user as the point to resume from. It polls only,
	 * and the GetInbox response is handled in UpdateServerData.
	 */
	private void getInbox(){
		String where = "UserID =\"" + AppData.UserID + "\"";

		SQLiteDatabase database=DBAdapter.openDataBase();

		// The where clause is built by string concatenation around the user id.
		Helper.MessageID = DBHelper.getMaxMessageId(new String[]{"MessageID"}, where, "MessageID", database);

		DBAdapter.closeDataBase(database);

		System.out.print("MSG:---       "+Helper.MessageID);

		GetInboxRequest message = new GetInboxRequest();
		message.setCustomerID(AppData.CustomerID);
		message.setLanguageID(AppData.DefaultLanguageID);
		message.setToken(AppData.Token);
		message.setUserID(AppData.UserID);

		message.setMessageID(Helper.MessageID);

		// A first poll that finds MessageID -1 turns popups off, so the initial download does not
		// alert. The response handler also marks those messages as read.
		if(Helper.MessageID == -1 && Helper.isFirstTime)
			Helper.showPopup = false;
		else
			Helper.showPopup = true;


		Gson gson = new Gson();
		String jsonMsg = gson.toJson(message);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInbox";
		Request request = new Request(url, "GetInbox", jsonMsg, 0, MenuScreen.this, AppData.Token,true); 

		Helper.getScheduler().register(request);
	}

	/**
	 * Logout goes to the sign-on server at HttpConnector.baseURL instead of the zone URL. Its
	 * "Logout" response runs the teardown in UpdateServerData.
	 */
	private void getLogout() {

		LogoutRequest logoutRequest = new LogoutRequest();
		logoutRequest.setToken(AppData.Token);

		Gson gson = new Gson();
		String jsonMsg = gson.toJson(logoutRequest);
		String url = "https://" + HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/Logout";


		Request request = new Request(url, "Logout", jsonMsg, 0, MenuScreen.this, AppData.Token, false); 

		Helper.getScheduler().register(request);
	}


	/**
	 * Posts message 0 only when the foreground activity's class name contains MenuScreen, so the
	 * badge DB reads and view updates run only while this screen is in front.
	 */
	class RefreshScreen extends TimerTask {

		@Override
		public void run() {
			try {
				if(am != null){
					ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
					if (cn.getClassName().contains("MenuScreen")) {
						viewHandler.sendEmptyMessage(0);
					}
				}

			} catch (Exception e) {
				Helper.LogException(this, e);
			}			
		}

	}


	/**
	 * Must run on the main thread. Cells 4 to 6 first get default icons and cell 4 the logout
	 * label, then one of three layouts replaces them: checkout staff (OTHER with ENABLE_CHECKOUT),
	 * supervisors, or everyone else. It ends by recomputing badges.
	 */
	private void attachResources() {

		custName.setText(AppUserDetails.CustomerName);

		userName.setText(AppUserDetails.UserDisplayName);

		userDesignation.setText(AppUserDetails.DesignationTitle);

		String menu_sections = AppData.MobileLabels.get("MENU_SECTIONS");
		String menu_my_tasksheet = AppData.MobileLabels.get("MENU_MY_TASKSHEET");
		String menu_inspections = AppData.MobileLabels.get("MENU_MY_INSPECTIONS");
		String logout_text = AppData.MobileLabels.get("MENU_LOGOUT");
		String menu_inbox = AppData.MobileLabels.get("TITLE_INBOX");
		String menu_my_health = StringUtils.getNonNullString(AppData.MobileLabels.get("MENU_MY_HEALTH"));
		String menu_information = StringUtils.getNonNullString(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"));
		String menu_credits = StringUtils.getNonNullString(AppData.MobileLabels.get("TITLE_CREDITS_CREDITS"));
		String menu_staff_list = StringUtils.getNonNullString(AppData.MobileLabels.get("TITLE_STAFF_LIST"));

		imgBtn4.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_logout_icon));
		imgBtn5.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_logout_icon));
		imgBtn6.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inbox_icon));
		
		txtlabel4.setText(logout_text);
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) txtlabel4.getLayoutParams(); 
		// setMargins takes pixels. Label 1 gets an 8 px left margin, and the other labels get 30.
		layoutParams.setMargins(30, 0, 0, 0); 
		txtbadge4.setVisibility(View.INVISIBLE);
		
		// Checkout layout: cell 1 is in-house guests, cell 2 the inbox and cell 3 departed guests.
		// Cell 4 keeps the default logout label set above.
		if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

			imgBtn1.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inhouse_guests));
			imgBtn2.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inbox_icon));
			imgBtn3.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inhouse_guests));
			txtlabel1.setText(AppData.MobileLabels.get("TITLE_INHOUSE_GUESTS"));
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) txtlabel1.getLayoutParams(); 
			layoutParams1.setMargins(8, 0, 0, 0); 
			txtlabel3.setText(AppData.MobileLabels.get("TITLE_DEPARTED_GUESTS"));
			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) txtlabel3.getLayoutParams(); 
			layoutParams3.setMargins(30, 0, 0, 0); 

		} else if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){
			imgBtn1.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inspection_icon));
			imgBtn2.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_health));
			imgBtn3.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_section_icon));
			imgBtn4.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_staff_list));
			imgBtn5.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.information));
			imgBtn6.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inbox_icon));

			txtlabel1.setText(menu_inspections);
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) txtlabel1.getLayoutParams(); 
			layoutParams1.setMargins(8, 0, 0, 0);

			txtlabel2.setText(menu_my_health);
			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) txtlabel2.getLayoutParams(); 
			layoutParams2.setMargins(30, 0, 0, 0);

			txtlabel3.setText(menu_sections);
			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) txtlabel3.getLayoutParams(); 
			layoutParams3.setMargins(30, 0, 0, 0);

			txtlabel4.setText(menu_staff_list);

			RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) txtlabel4.getLayoutParams(); 
			layoutParams4.setMargins(30, 0, 0, 0);

			txtlabel5.setText(menu_information);
			RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) txtlabel5.getLayoutParams(); 
			layoutParams5.setMargins(30, 0, 0, 0);

			txtlabel6.setText(menu_inbox);
			RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) txtlabel6.getLayoutParams(); 
			layoutParams6.setMargins(30, 0, 0, 0);

			txtbadge2.setVisibility(View.INVISIBLE);
			txtbadge3.setVisibility(View.INVISIBLE);
			txtbadge4.setVisibility(View.INVISIBLE);
			txtbadge5.setVisibility(View.INVISIBLE);

		}else {
			
			// Attendant layout: task sheet, health, information, credits, break and inbox.
			// attachBadeges sets the final text of labels 5 and 6, which is the break start or
			// stop text and the inbox count.
			imgBtn1.setBackgroundResource(R.drawable.hover_tasksheet_icon);
			imgBtn2.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.icon_health));
			imgBtn3.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.information));
			imgBtn4.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.credits));
			imgBtn5.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.startbreak));
			imgBtn6.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.hover_inbox_icon));

			txtlabel1.setText(menu_my_tasksheet);
			RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) txtlabel1.getLayoutParams(); 
			layoutParams1.setMargins(8, 0, 0, 0);

			txtlabel2.setText(menu_my_health);

			RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) txtlabel2.getLayoutParams(); 
			layoutParams2.setMargins(30, 0, 0, 0); 

			txtlabel3.setText(menu_information);

			RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) txtlabel3.getLayoutParams(); 
			layoutParams3.setMargins(30, 0, 0, 0); 

			txtlabel4.setText(menu_credits);

			RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) txtlabel4.getLayoutParams(); 
			layoutParams4.setMargins(30, 0, 0, 0);

			txtbadge5.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("BUTTON_START_BREAK")));
         
			RelativeLayout.LayoutParams layoutParams5 = (RelativeLayout.LayoutParams) txtlabel5.getLayoutParams(); 
			layoutParams5.setMargins(30, 0, 0, 0); 

			txtbadge6.setText(menu_inbox);

			RelativeLayout.LayoutParams layoutParams6 = (RelativeLayout.LayoutParams) txtlabel5.getLayoutParams(); 
			layoutParams6.setMargins(30, 0, 0, 0); 

			txtbadge2.setVisibility(View.INVISIBLE);
			txtbadge3.setVisibility(View.INVISIBLE);
			txtbadge4.setVisibility(View.INVISIBLE);
			txtbadge5.setVisibility(View.INVISIBLE);

		}

		attachBadeges();
	}

	/**
	 * Counts in-house guests in the task list database. The badge is shown even when the count is
	 * 0.
	 */
	private void updateTextBadge1() {
		SQLiteDatabase tasklistDatabase = DBAdapter.openTasklistDataBase();

		int noOfGuests = DBHelper.getNumberOfInHouseGuests(tasklistDatabase);
		txtbadge1.setText(String.valueOf(noOfGuests));
		txtbadge1.setVisibility(View.VISIBLE);

		DBAdapter.closeDataBase(tasklistDatabase);
	}

	/**
	 * Builds the checkout layout's inbox label with the total message count. For example, a label
	 * "Inbox" with 4 stored messages becomes "Inbox(4)".
	 */
	private void updateTextBadge2() {
		SQLiteDatabase database=DBAdapter.openDataBase();

		String labelInBox=AppData.MobileLabels.get("TITLE_INBOX");

		String where = "UserID =\"" + AppData.UserID +"\" AND isRead=0";

		Integer unreadmsgs = DBHelper.getUnreadmessages(new String[]{"MessageID"}, where, "MessageID", database);

		Integer totalCount = DBHelper.getTotalMessageCount(database);
		if(totalCount > 0 ){
			labelInBox = labelInBox + "(" + totalCount +")";
		}
		if(unreadmsgs > 0){
			String toAppend = unreadmsgs.toString();
			txtbadge2.setText(toAppend);
			txtbadge2.setVisibility(View.INVISIBLE);
		} else {
			txtbadge2.setVisibility(View.INVISIBLE);
		}

		txtlabel2.setText(labelInBox);

		DBAdapter.closeDataBase(database);
	}


	/**
	 * Same as updateTextBadge1, but counts departed guests into badge 3.
	 */
	private void updateTextBadge3() {
		SQLiteDatabase tasklistDatabase = DBAdapter.openTasklistDataBase();

		int noOfGuests = DBHelper.getNumberOfDepartedGuests(tasklistDatabase);
		txtbadge3.setText(String.valueOf(noOfGuests));
		txtbadge3.setVisibility(View.VISIBLE);

		DBAdapter.closeDataBase(tasklistDatabase);
	}

	/**
	 * Checkout staff get their three counts from the helpers. Everyone else reads unread and total
	 * inbox counts from the main database, and pending counts from the first entry of
	 * AppData.taskSheets.
	 */
	private void attachBadeges() {

		if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

			updateTextBadge1();
			updateTextBadge2();
			updateTextBadge3();
		} else {

			SQLiteDatabase database=DBAdapter.openDataBase();

			SQLiteDatabase tasksheetDatabase=DBAdapter.openTasklistDataBase();

			String where = "UserID =\"" + AppData.UserID +"\" AND isRead=0";

			Integer unreadmsgs = DBHelper.getUnreadmessages(new String[]{"MessageID"}, where, "MessageID", database);

			Integer inboxMsgs = DBHelper.getTotalMessageCount(database);

			Integer rooms = 0;
			Integer inspections = 0;

			// With no task sheets both counts stay 0, which hides badge 1.
			if(AppData.taskSheets != null && AppData.taskSheets.size() > 0){
				inspections = AppData.taskSheets.get(0).getNumberOfinsPending();
				rooms = AppData.taskSheets.get(0).getNumberOfPendingTask();
			}

			// Supervisors are badged with pending inspections and other staff with pending rooms.
			// Badge 1 is shown only for a count above 0.
			if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){
				if(inspections > 0){
					txtbadge1.setVisibility(View.VISIBLE);
					txtbadge1.setText(inspections.toString());
				} else {
					txtbadge1.setVisibility(View.INVISIBLE);
				}

				// Relabels cell 5 as information with a 20 px margin, replacing the 30 px set in
				// attachResources.
				txtlabel5.setText(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"));
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) txtlabel5.getLayoutParams(); 
				layoutParams3.setMargins(20, 0, 0, 0);

			} else {

				txtlabel3.setText(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"));
				RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) txtlabel3.getLayoutParams(); 
				layoutParams3.setMargins(20, 0, 0, 0); 

				if(rooms > 0){
					txtbadge1.setVisibility(View.VISIBLE);
					txtbadge1.setText(rooms.toString());
				} else {
					txtbadge1.setVisibility(View.INVISIBLE);
				}
			}

			// Example: 7 stored messages with 2 unread give the label "Inbox(7)" and badge 6
			// showing "2". With no unread messages, badge 6 is hidden.
			String labelInBox = AppData.MobileLabels.get("TITLE_INBOX");

			if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){

				txtbadge3.setVisibility(View.INVISIBLE);

				if(inboxMsgs > 0 ){
					labelInBox = labelInBox + "(" + inboxMsgs +")";
				}
				if(unreadmsgs > 0){

					String toAppend = unreadmsgs.toString();
					txtbadge6.setText(toAppend);
					txtbadge6.setVisibility(View.VISIBLE);

				} else {

					txtbadge6.setVisibility(View.INVISIBLE);
				}

				txtlabel6.setText(labelInBox);

			} else {

				if(inboxMsgs > 0 ){
					labelInBox = labelInBox + "(" + inboxMsgs +")";
				}
				if(unreadmsgs > 0){

					String toAppend = unreadmsgs.toString();
					txtbadge6.setText(toAppend);
					txtbadge6.setVisibility(View.VISIBLE);

				} else {

					txtbadge6.setVisibility(View.INVISIBLE);
				}

				txtlabel6.setText(labelInBox);

				// On break, cell 5 offers stop break. A zero-duration animation from 0 to 0.5 with
				// fill-after leaves the logout button at half opacity. This is only visual;
				// logoutFunction enforces the rule.
				if(USER_STATE.equals("ON_BREAK")){

					txtlabel5.setText(AppData.MobileLabels.get("BUTTON_STOP_BREAK"));
					imgBtn5.setBackgroundResource(R.drawable.stopbreak);

					alpha=new AlphaAnimation(0.0f, 0.5f);
					alpha.setDuration(0);
					alpha.setFillAfter(true);

					logOutButton.startAnimation(alpha);

				} else {
					txtlabel5.setText(AppData.MobileLabels.get("BUTTON_START_BREAK"));
					imgBtn5.setBackgroundResource(R.drawable.startbreak);

					alpha=new AlphaAnimation(0.0f, 1.0f);
					alpha.setDuration(0);
					alpha.setFillAfter(true);

					if(rooms > 0){
						txtbadge1.startAnimation(alpha);
					} else {
						txtbadge1.startAnimation(gone);
					}

					imgBtn1.startAnimation(alpha);

					logOutButton.startAnimation(alpha);

					txtlabel1.startAnimation(alpha);

				}

				txtbadge2.setVisibility(View.INVISIBLE);

			}

			// Unlike the other margin changes, this one is reassigned with setLayoutParams, which
			// makes the layout apply it.
			RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) txtlabel2.getLayoutParams();
			lp3.setMargins(35, 0, 0, 0);
			txtlabel2.setLayoutParams(lp3);

			// Both databases opened in this branch are closed before returning.
			DBAdapter.closeDataBase(database);
			DBAdapter.closeDataBase(tasksheetDatabase);
		}

	}

	/**
	 * Runs MasterDataAutoSyncCall on the master data timer thread every RESYNC_TIME_SECONDS.
	 */
	class MasterCallsTask extends TimerTask{

		@Override
		public void run() {
			 MasterDataAutoSyncCall();
		}
	}

	/**
	 * Sends the sequence number stored for each master data code, so the server can return what
	 * changed. The reply "GetMobileMasterData" is handled by BGMasterDataProcess.
	 */
	private void MasterDataAutoSyncCall() {

		Log.e("fsdfds", "MasterDataAutoSyncCall");

		MobileMasterDataRequest mobileMasterDataRequest = new MobileMasterDataRequest();

		mobileMasterDataRequest.setCustomerID(AppData.CustomerID);
		mobileMasterDataRequest.setLanguageID(AppData.DefaultLanguageID);
		mobileMasterDataRequest.setToken(AppData.Token);
		mobileMasterDataRequest.setUserID(AppData.UserID);

		String userDesignation = getSendDatafor();

		mobileMasterDataRequest.setSendDataFor(userDesignation);

		mobileMasterDataRequest.setSendInitialDataOnly(false);

		SQLiteDatabase database=DBAdapter.openDataBase();

		// The stored sequence numbers come from the local Resynch data. The MOBILE_LABEL entry is
		// then overridden with Helper.mobileLabelSeqNo, the in-memory value that
		// saveMasterDatatoDB keeps current.
		MasterDataChange[] mobileData=DBHelper.fetchMasterMobileData(database);

		for(int i =0 ; i <mobileData.length;i++)
		{			
			if(mobileData[i].getCode().equals("MOBILE_LABEL"))
			{
				mobileData[i].setSequenceNo(Helper.mobileLabelSeqNo);
			}
		}
		DBAdapter.closeDataBase(database);

		mobileMasterDataRequest.setMasterDataChanges(mobileData);

		Gson gsonRequest = new Gson();
		String jsonMsg = gsonRequest.toJson(mobileMasterDataRequest);

		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileMasterData";
		Request request = new Request(url, "GetMobileMasterData", jsonMsg, 0,MenuScreen.this, AppData.Token, true);
		// Marked with setIsReplace(true), as the guest list requests are.
		request.setIsReplace(true);

		Helper.getScheduler().register(request);
	}

	/**
	 * Chooses SendDataFor with the same rules as getSendDatafor. isRefresh becomes the
	 * manual-request flag. isFirst true sends interval 0; otherwise it sends the refresh period,
	 * 60 by default. The startup call uses (false, false), and the inbox handler uses (true,
	 * true).
	 */
	private void getAllTaskList(String role,boolean isRefresh,int taskType , boolean isFirst ){

		TaskListRequest message = new TaskListRequest();
		message.setManualPriority(true);
		message.setCustomerID(AppData.CustomerID);
		message.setLanguageID(AppData.DefaultLanguageID);
		message.setToken(AppData.Token);
		message.setUserID(AppData.UserID);
		message.setManualRequest(isRefresh);

		if(role.equalsIgnoreCase("HK_SUPERVISOR")){

			if(AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
				message.setSendDataFor("SUPERVISOR_AUTO_MAPPED_SECTIONS");
			} else {
				message.setSendDataFor("SUPERVISOR");
			}

		} else {
			message.setSendDataFor("ATTENDANT");
		}

		message.setTaskId(taskType);

		Gson gson = new Gson();
		String jsonMsg = gson.toJson(message);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskList";

		int interval = 0;
		if(!isFirst){
			interval=AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS;
		}

		Request request = new Request(url, "GetTaskList", jsonMsg, interval , MenuScreen.this,AppData.Token,true); 

		Helper.getScheduler().register(request);

	}

	/**
	 * The "GetLinenItems" reply replaces the LinenItems table.
	 */
	private void getLinenItems(){

		GetLinenRequest message = new GetLinenRequest();
		message.setToken(AppData.Token);
		message.setCustomerID(AppData.CustomerID);
		message.setLanguageID(AppData.DefaultLanguageID);

		Gson gson = new Gson();
		String jsonMsg = gson.toJson(message);
		String url =AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetLinenItems";
		Request request = new Request(url, "GetLinenItems", jsonMsg, 0, MenuScreen.this,AppData.Token,false);

		Helper.getScheduler().register(request);
	}

	/**
	 * Example: HK_SUPERVISOR with ALLOW_SUPERVISORS_TO_SELECT_SECTIONS YES gives
	 * SUPERVISOR_AUTO_MAPPED_SECTIONS, and with NO gives SUPERVISOR. Any other designation, or
	 * null, gives ATTENDANT.
	 */
	private String getSendDatafor() {
		String userDesignation = "ATTENDANT";

		if(AppUserDetails.DesignationType == null) return userDesignation;

		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){

			if(AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
				userDesignation = "SUPERVISOR_AUTO_MAPPED_SECTIONS";
			} else {
				userDesignation = "SUPERVISOR";
			}
		}
		return userDesignation;
	}

	private void sendStaffIdListRequest() {
		// Set before sending, so master data responses arriving meanwhile do not start the chain
		// again.
		isStaffAndGroupSync = true;
        StaffIdListRequest message = new StaffIdListRequest();
        message.setToken(AppData.Token);
        message.setCustomerID(AppData.CustomerID);
        message.setLanguageId(AppData.DefaultLanguageID);
        Gson gson = new Gson();
        String jsonMsg = gson.toJson(message);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetStaffList";
        Request request = new Request(url, "GetStaffList", jsonMsg, 0,MenuScreen.this, AppData.Token, false);
        Helper.getScheduler().register(request);
	}

	/**
	 * Last link of the staff and group chain. It is sent once the staff list response has been
	 * handled.
	 */
	private void sendGroupIdListRequest() {
        GroupIdListRequest message = new GroupIdListRequest();
        message.setToken(AppData.Token);
        message.setCustomerID(AppData.CustomerID);
        message.setLanguageId(AppData.DefaultLanguageID);
        Gson gson = new Gson();
        String jsonMsg = gson.toJson(message);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetGroupList";
        Request request = new Request(url, "GetGroupList", jsonMsg, 0,MenuScreen.this, AppData.Token, false);
        Helper.getScheduler().register(request);
	}

	/**
	 * Runs on a BGMasterDataSyncThread. It first finds this package's foreground activity, then
	 * checks the raw data for error markers with contains(); the first match wins and returns
	 * early. Only then does it dispatch by action name.
	 */
	private void UpdateServerData(String data, String action, boolean isAutoCall) {

		SQLiteDatabase database;

		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

		// The running process count serves as the upper limit on tasks read when looking for this
		// package.
		int serviceCount=am.getRunningAppProcesses().size();

		List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(serviceCount);

		String currentRunningActivityName = "";

		for (ActivityManager.RunningTaskInfo task : taskInfo) {
			if (task.topActivity.getPackageName().equals("com.obverel.android")) {
				currentRunningActivityName = task.topActivity.getClassName();
				break;
			}
		}

		// Timeouts raise an alert only for user-started calls, and only while the dashboard is in
		// front. Automatic polls that time out fall through to the later checks.
		if (data.contains(" timed out") && isAutoCall==false  && currentRunningActivityName.equals("com.obverel.android.MenuScreen")) {

			if(dialoge != null) dialoge.onPostExecute();

			// A timed-out logout uses viewHandler message 5. Its CASE5 dialog stops the scheduler
			// and returns to login, so the user still leaves the dashboard.
			if (action.equalsIgnoreCase("Logout")) {
				title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");

				if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
					mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
				}
				viewHandler.sendEmptyMessage(5);
				return;
			} else {
				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");

				if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
					Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
				}
				if (action.equalsIgnoreCase("Logout")) {

					Helper.progressHandler.sendEmptyMessage(0);
				} else {

					Helper.progressHandler.sendEmptyMessage(1);
				}

				return;
			}
		}
		else if (data.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {

			if(dialoge != null) dialoge.onPostExecute();

			Helper.mesg=  "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		} 
		else if (data.contains("Runtime Error")) {

			if(dialoge != null) dialoge.onPostExecute();

			Helper.mesg=  "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			if (action.equalsIgnoreCase("Logout")) {

				Helper.progressHandler.sendEmptyMessage(0);
			} else {

				Helper.progressHandler.sendEmptyMessage(1);
			}
			return;
		} 
		else if (data.contains("<Fault xmlns") && isAutoCall==false ) {

			Helper.mesg=  "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			if(dialoge != null) dialoge.onPostExecute();

			if (action.equalsIgnoreCase("Logout")) {

				Helper.progressHandler.sendEmptyMessage(0);
			} else {

				Helper.progressHandler.sendEmptyMessage(1);

			}

			return;
		} 

		else if (data.contains("<?xml")  && isAutoCall==false ) {

			if(dialoge != null)  dialoge.onPostExecute();

			Helper.mesg=  "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

			if (action.equalsIgnoreCase("Logout")) {

				Helper.progressHandler.sendEmptyMessage(0);
			} else {

				Helper.progressHandler.sendEmptyMessage(1);
			}

			return;
		} 
		else if (data.contains("Error=")  && isAutoCall==false ) {

			if(dialoge != null) dialoge.onPostExecute();

			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";

			if (action.equalsIgnoreCase("Logout")) {

				Helper.progressHandler.sendEmptyMessage(0);
			} else {

				Helper.progressHandler.sendEmptyMessage(1);

			}
			return;
		} 

		// Processing continues if there is data, if the call was automatic, or if a network is
		// available. Only a user call with empty data and no network gets the "Network not
		// available" alert.
		if ( (data != null && !data.equalsIgnoreCase("")) || (isAutoCall==true) || IsInternetConnectted()) {

			// Order of the logout teardown: close progress, stop the scheduler, set
			// Helper.isLogout so running workers stop storing data, leave to login, stop
			// MyService, clear preferences and the session globals, then close the database.
			if (action.equalsIgnoreCase("Logout")) {

				if(dialoge != null) dialoge.onPostExecute();

				Helper.stopScheduler();

				Helper.isLogout = true;

				closeScreen();

				stopService(new Intent(MenuScreen.this, MyService.class));

				AppPreference.getInstance().removeAllPrefrences();

				AppData.Token = "";

				AppData.UserID = 0;

				AppData.taskSheets = new ArrayList<>();

				DBAdapter.closeDataBase();

				return;
			}

			// On SUCCESS the break state is committed to myPrefs before the field changes. Message
			// 6 then relabels the menu, and its CASE6 dialog refreshes the break badges. FAIL
			// shows the server's message through message 2.
			if (action.equalsIgnoreCase("StartBreak")) {

				BaseResponse baseResponce = new Gson().fromJson(data, BaseResponse.class);

				if(baseResponce != null && baseResponce.getResult().getStatus().equalsIgnoreCase("SUCCESS")){
					String userData = "ON_BREAK" ;

					SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", 0);

					SharedPreferences.Editor editor = sharedPreferences.edit();

					editor.putString("USER_STATE", userData);

					editor.commit();

					USER_STATE = userData;

					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

					mesg = (AppData.MobileLabels.get("ALERT_MESSAGE_BREAK_STARTED") == null) ? "Break Started": AppData.MobileLabels.get("ALERT_MESSAGE_BREAK_STARTED");

					viewHandler.sendEmptyMessage(6);

				} else if(baseResponce != null && baseResponce.getResult().getStatus().equalsIgnoreCase("FAIL")){

					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

					mesg = baseResponce.getResult().getMessage();

					viewHandler.sendEmptyMessage(2);
				}

			}else if (action.equalsIgnoreCase("StopBreak")) {

				BaseResponse baseResponce = new Gson().fromJson(data, BaseResponse.class);

				if(baseResponce != null && baseResponce.getResult().getStatus().equalsIgnoreCase("SUCCESS")){

					String userData = "" ;

					SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", 0);

					SharedPreferences.Editor editor = sharedPreferences.edit();

					editor.putString("USER_STATE", userData);

					editor.commit();

					USER_STATE = userData;

					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

					mesg = (((AppData.MobileLabels.get("ALERT_MESSAGE_BREAK_STOPPED") == null) ? "Break Stopped" : AppData.MobileLabels.get("ALERT_MESSAGE_BREAK_STOPPED")));

					viewHandler.sendEmptyMessage(6);

				}
			} else if (action.equalsIgnoreCase("GetInbox")) {

				// A successful batch with at least one message triggers a UI-thread refresh of the
				// task list. For checkout staff it also triggers a refresh of the guest lists in
				// whichever guest screen is in front.
				GetInboxResponse resp = new Gson().fromJson(data, GetInboxResponse.class);

				if (resp != null && resp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

					// The top activity's package later decides between an in-app popup and a
					// ringing notification.
					String name = am.getRunningTasks(1).get(0).topActivity.getPackageName();

					ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

					database = DBAdapter.openDataBase();

					messages = resp.getResponse();

					if(messages != null && messages.length >= 1){

						runOnUiThread(new Runnable() {

							@Override
							public  void run() {

								getAllTaskList(AppUserDetails.DesignationType, true, -1, true);

								if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){	

									ActivityManager am = (ActivityManager) MenuScreen.this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
									int serviceCount=am.getRunningAppProcesses().size();
									List< ActivityManager.RunningTaskInfo > taskInfo = am.getRunningTasks(serviceCount);
									String currentRunningActivityName = "";

									for (ActivityManager.RunningTaskInfo task : taskInfo) {
										if (task.topActivity.getPackageName().equals("com.obverel.android")) {
											currentRunningActivityName = task.topActivity.getClassName();
											break;
										}
									}

									// With the dashboard in front, fresh guest lists are
									// requested. With a guest screen in front, a local broadcast
									// tells that screen to reload.
									if(currentRunningActivityName.equals("com.obverel.android.MenuScreen")){

										sendGetDepartedGuestsRequest(MenuScreen.this);

										sendGetInHouseGuestsRequest(MenuScreen.this);

									} else if(currentRunningActivityName.equals("com.obverel.android.InHouseGuests")){

										Intent view = new Intent("UPDATE_INHOUSE_GUESTS");
										LocalBroadcastManager.getInstance(MenuScreen.this).sendBroadcast(view);
									} else if(currentRunningActivityName.equals("com.obverel.android.DepartedGuests")){

										Intent view = new Intent("UPDATE_DEPARTED_GUESTS");
										LocalBroadcastManager.getInstance(MenuScreen.this).sendBroadcast(view);
									}

								}
							}
						});
					}

					// Helper.isLogout is checked before each message so a logout mid-batch stops
					// the write. Messages from a first sync (MessageID -1) are stored as read.
					for(int i = 0 ; messages != null && i < messages.length ; i++){
						if(Helper.isLogout) {
							DBAdapter.closeDataBase(database);
							return;
						}

						if(Helper.MessageID == -1){
							messages[i].setRead(true);
						}

						// Subjects starting with SILENT, in any case, are stored but not counted.
						// A batch of exactly one silent message returns here without storing it or
						// posting message 1.
						if(null != messages[i].getSubject() && messages[i].getSubject().toUpperCase().startsWith("SILENT")){
							if(messages.length==1) {
								DBAdapter.closeDataBase(database);
								return;
							}
						} else {
							messagelist.add(messages[i]);
						}
					}

					if(messages != null)
						DBHelper.updateInboxNew("Inbox", messages, database);

					DBAdapter.closeDataBase(database);

					// An empty batch, or one with nothing countable, clears the first-time flag
					// and returns without any UI update.
					if (messagelist.size() == 0 || messages== null || messages.length == 0) {

						Helper.isFirstTime = false;

						return;
					}

					messages = null;

					// In the foreground, progressHandler message 4 shows the popup if allowed, and
					// only once, since showPopup is reset. In the background, setLoudRinger
					// notifies instead.
					if (name.equalsIgnoreCase("com.obverel.android")) {

						if ((Helper.showPopup == true) && (Helper.isFirstTime == false)) {

							Helper.progressHandler.sendEmptyMessage(4);

							Helper.showPopup = false;

							Helper.isFirstTime = false;

						} else {

							Helper.isFirstTime = false;
						}
					} else {

						setLoudRinger();
					}

					Helper.isFirstTime = false;
				}

				// Reached for both success and failure. Message 1 only relabels the menu, so mesg
				// is not shown here.
				if (resp == null) {
					mesg = data;
				} else {
					mesg = resp.getResult().getMessage();
				}
				viewHandler.sendEmptyMessage(1);

				return;

			}else if (action.equalsIgnoreCase("GetSectionSupervisorMapping")) {

				database=DBAdapter.openDataBase();

				SectionSupervisorMappingResponse staff = new Gson().fromJson(data, SectionSupervisorMappingResponse.class);

				System.out.println("Staff Response::"+staff);

				// Stores rows of SectionID, Description and isSelected. Only a user-started fetch
				// (userCallSection) opens the section list afterwards, and the flag is cleared
				// first.
				if (staff != null && staff.getResult().getStatus().equalsIgnoreCase("SUCCESS")){

					if(Helper.isLogout) {
						DBAdapter.closeDataBase(database);
						return;
					}

					SectionSupervisorMapping[] masterData = staff.getResponse();

					DBHelper.updateSectionNew("Sections", new String[] {"SectionID", "Description", "isSelected"}, masterData,database);

					DBAdapter.closeDataBase(database);

					if(userCallSection){
						userCallSection = false;

						callSectionsList();
					}

				} else {

					// A missing or failed response shows the raw data or the server message
					// through message 2.
					if (staff == null) {

						mesg = data;
					} else {
						mesg = staff.getResult().getMessage();
					}
					DBAdapter.closeDataBase(database);
					viewHandler.sendEmptyMessage(2);
					return;
				}

			} else if (action.equalsIgnoreCase("GetMobileMasterData")) {

				// Parsed before the isLogout check, so nothing is stored after logout has begun.
				MasterDataResponse masterDataResponse = gson.fromJson(data, MasterDataResponse.class);

				if(Helper.isLogout)
					return;

				BGMasterDataProcess(masterDataResponse);
				
				// Starts the staff and group chain on the UI thread after the first master data
				// response only.
				if(!isStaffAndGroupSync) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							sendStaffIdListRequest();
						}
					});
				}

			} else if (action.equalsIgnoreCase("GetStaffList")) {

				StaffListResponse staffListResponse = gson.fromJson(data, StaffListResponse.class);

				if(staffListResponse != null && staffListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					MessagingStaff[] messagingStaffs = staffListResponse.getResponse();
					saveMessagingStaffstoDB(messagingStaffs);
				}
				// The group list is requested even when the staff list failed, so the chain always
				// reaches its end.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sendGroupIdListRequest();
					}
				});
			} else if (action.equalsIgnoreCase("GetGroupList")) {
				GroupListResponse groupListResponse = gson.fromJson(data, GroupListResponse.class);
				if(groupListResponse != null && groupListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					MessagingGroup[] messagingGroups = groupListResponse.getResponse();
					saveMessagingGroupstoDB(messagingGroups);
				}

			} else if (action.equalsIgnoreCase("GetTaskList")) {

				TaskListResponse tasklistRes = gson.fromJson(data, TaskListResponse.class);
				if(tasklistRes != null && tasklistRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					Task[] taskList = tasklistRes.getResponse();
					saveTasktoDB(taskList,am);
				}
			}

			// Begins a second dispatch chain, separate from the one above. These actions are not
			// handled above, so each response still matches at most one branch.
			if (action.equalsIgnoreCase("StartInspection")) {

				AppSettingResponse appSettingsResponse = gson.fromJson(data,AppSettingResponse.class);

				System.out.println("Response:"+appSettingsResponse);

				if(appSettingsResponse != null && appSettingsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")){

				} 

			} else if (action.equalsIgnoreCase("GetDepartedGuestList")) {

				DepartedGuestResponse resp = new Gson().fromJson(data,DepartedGuestResponse.class);

				// Progress is closed on failure and on success with a list. The badge is redrawn
				// on the UI thread after the DB write.
				if (resp != null && resp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

					DepartedGuestData[] responses = resp.getDepartedGuests();

					if(responses != null){

						Helper.updateDepartedGuestsToDB(responses);

						runOnUiThread(new Runnable() {
							public void run() {
								updateTextBadge3();
							}
						});
						dialoge.onPostExecute();
					}
				} else {
					dialoge.onPostExecute();
				}

			} else if (action.equalsIgnoreCase("GetInhouseGuests")) {

				InHouseGuestsResponse resp = new Gson().fromJson(data,InHouseGuestsResponse.class);

				if (resp != null && resp.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

					InHouseGuestData[] responses = resp.getInHouseGuests();

					if(responses != null){

						Helper.updateInHouseGuestsToDB(responses);

						runOnUiThread(new Runnable() {
							public void run() {

								updateTextBadge1();
							}
						});
						dialoge.onPostExecute();
					}
				} else {
					dialoge.onPostExecute();
				}

			} else if (action.equalsIgnoreCase("GetLinenItems")) {

				GetLinenResponse res = new Gson().fromJson(data,GetLinenResponse.class);

				// The delete comes before the insert, so the table holds exactly the latest server
				// list. Helper.saveLinenListtoDB records that the list has been stored.
				if(res != null && res.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
				{
					LinenItems[] linens = res.getLinenItemList();

					if(linens != null){

						SQLiteDatabase dbLinens = DBAdapter.openDataBase();

						DBHelper.deleteAllRecords("LinenItems", dbLinens);

						DBHelper.insertOrUpdateLinenItems(dbLinens, linens);

						DBAdapter.closeDataBase(dbLinens);

						Helper.saveLinenListtoDB = true;
					}

				}
			}

		} else {

			// Offline path for a user call with empty data. A Logout action reports through
			// progressHandler 0, and other actions show title and mesg through message 2.
			if (dialoge != null) dialoge.onPostExecute();

			title = "Information";
			mesg = "Network not available";

			if (action.equalsIgnoreCase("Logout")) {

				Helper.progressHandler.sendEmptyMessage(0);
			} else {

				viewHandler.sendEmptyMessage(2);
			}
			return;
		}

	}

	/**
	 * Starts one worker thread per response, so slow parsing does not block the scheduler or the
	 * UI. Dead threads are pruned from the end backwards, so removals do not shift unvisited
	 * indexes: [dead, alive, dead] becomes [alive].
	 */
	@Override
	public void update(String action, String response, boolean isAutoCall) {
		try {
			BGMasterDataSyncThread bgMasterDataThread = new BGMasterDataSyncThread(response, action, isAutoCall);

			for (int i = bgThreadList.size() - 1; i >= 0; i--) {
				if (!bgThreadList.get(i).isAlive()) {
					bgThreadList.remove(i);
				}
			}

			bgThreadList.add(bgMasterDataThread);

			bgMasterDataThread.start();
		} catch (Exception e) {
			Helper.LogException(this, e);
		}
	}

	@Override
	public Hashtable<String, String> getNewParameters(String jsonStr,
			Hashtable<String, String> alreadyExistingParameters) {
		return null;
	}

	@Override
	public void releaseMemory() {
	}

	@Override
	public void reset() {

	}

	@Override
	public void showNoNetworkAlert() {

	}

	/**
	 * Returns RESULT_OK to any caller, opens login and finishes this screen.
	 */
	private void closeScreen() {
		setResult(RESULT_OK, new Intent());
		startActivity(new Intent(MenuScreen.this, LoginActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		
		// Clears focus and hides the soft keyboard before any cell action opens a new screen.
		View current = getCurrentFocus();
		if (current != null) {
			current.clearFocus();
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}

		if(v==imgBtn1 || v==imgBtn2 || v==imgBtn3 || v==imgBtn4 || v==imgBtn5 || v==imgBtn6){
			buttonListner(v);
		} else if(v == logOutButton){
			logoutFunction();
		}
	}

	/**
	 * An HK_ATTENDANT on break may not log out and gets an alert through message 2. Everyone else
	 * gets a yes/no confirmation tagged LOGOUT.
	 */
	private void logoutFunction() {
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT") && USER_STATE.equals("ON_BREAK")){
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("LABEL_OPERATION_NOT_ALLOWED_ON_BREAK");
			viewHandler.sendEmptyMessage(2);
		}else{
			showAlertLogout(AppData.MobileLabels.get("ALERT_MESSAGE_LOGOUT"));
		}
	}

	/**
	 * Interrupts each response worker still listed. It is called just before the logout request is
	 * sent.
	 */
	private void stopThreads() {

		for (int i=0; i<bgThreadList.size(); i++) {
			try {

				bgThreadList.get(i).interrupt();

				BGMasterDataSyncThread bgThread =  bgThreadList.get(i);

			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	}

	private void showAlertLogout(String error) {
		// The LOGOUT tag is the one showAlert acts on once the dialog is answered.
		Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), error, Helper.getYes(), Helper.getNo(), MenuScreen.this, "LOGOUT");
	}

	/**
	 * Closes the progress shown for the user's section fetch. Request code 1 relabels the menu on
	 * RESULT_OK.
	 */
	private void callSectionsList(){
		
		dialoge.onPostExecute();

		Intent myintent = new Intent(MenuScreen.this, SectionsList.class);

		Bundle bundle = new Bundle();
		bundle.putString("dateStr", dateStr);
		myintent.putExtras(bundle);
		
		this.startActivityForResult(myintent, 1);
	}

	/**
	 * Request codes match onActivityResult: 0 for task sheets and the supervisor dashboard, 1 for
	 * sections, 5 for the inbox, 6 for credits and information, 7 for in-house guests and 8 for
	 * departed guests.
	 */
	private void buttonListner(View v) {

		if(v==imgBtn1){
			if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

				Intent myintent = new Intent(MenuScreen.this, InHouseGuests.class);

				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				myintent.putExtras(bundle);

				this.startActivityForResult(myintent, 7);

			} else if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")){

				Intent myintent = new Intent(MenuScreen.this, SuperDashboard.class);

				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				myintent.putExtras(bundle);

				this.startActivityForResult(myintent, 0);

			} else {

				Intent myintent = new Intent(MenuScreen.this, MultiTaskSheetListView.class);

				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				myintent.putExtras(bundle);

				this.startActivityForResult(myintent, 0);
			}

		} else if(v==imgBtn2){

			// Checkout staff open the inbox here if they have the view-inbox right. Others open
			// MyHealthActivity with no result expected.
			if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

				if(MobileUserRightsConstants.MOBILE_VIEW_INBOX!=null && MobileUserRightsConstants.MOBILE_VIEW_INBOX.equalsIgnoreCase("Yes"))
				{
					Intent myintent = new Intent(MenuScreen.this, Inbox.class);

					startActivityForResult(myintent, 5);

				}else {

					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
					viewHandler.sendEmptyMessage(2);
				}

			} else {

				Intent myintent = new Intent(MenuScreen.this, MyHealthActivity.class);
				startActivity(myintent);
			}

		} else if(v==imgBtn3){				

			if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

				Intent myintent = new Intent(MenuScreen.this, DepartedGuests.class);

				Bundle bundle = new Bundle();
				bundle.putString("dateStr", dateStr);
				myintent.putExtras(bundle);

				this.startActivityForResult(myintent, 8);

			} else if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {

				// The flag is set before the fetch so the progress overlay shows and the section
				// list opens when the response arrives.
				userCallSection = true;
				onClickGetSections();
				
			} else {
				
				// The information cell opens CreditsList without the ShowCredits extra, and the
				// credits cell opens it with "y".
				getCreditsList(false);
				
			}

		} else if(v==imgBtn4){				

			if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {

				openStaffListScreenForSupervisor();
				
			} else {
				getCreditsList(true);
			}

		} else if(v==imgBtn5){

			if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {

				getCreditsList(false);
				
			} else {
				// The confirmation text depends on the break state. The ONBRK tag makes showAlert
				// send StartBreak or StopBreak.
				if(USER_STATE.equals("ON_BREAK")){

					mesg = AppData.MobileLabels.get("ALERT_TITLE_JOB_CONFIRMATION_STOP_BREAK");

				} else {

					mesg = AppData.MobileLabels.get("ALERT_TITLE_JOB_CONFIRMATION_START_BREAK");

				}

				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), mesg,  AppData.MobileLabels.get("ALERT_BUTTON_YES"),  AppData.MobileLabels.get("ALERT_BUTTON_NO"), MenuScreen.this, "ONBRK");
			}

		}  else if(v==imgBtn6){

			showInbox();

		} 
	}

	/**
	 * dateStr is made non-null before it goes into the bundle.
	 */
	private void openStaffListScreenForSupervisor() {
		 try {
			   Intent myintent = new Intent(MenuScreen.this, StaffListView.class);

				Bundle bundle = new Bundle();
				bundle.putString("dateStr", StringUtils.getNonNullString(dateStr));
				myintent.putExtras(bundle);

				startActivity(myintent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Offline, it shows the no-network alert through progressHandler message 1 and sends nothing.
	 * Online, progress is shown only for a user-started fetch.
	 */
	private void onClickGetSections() {

		if (!IsInternetConnectted()) {
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
				Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else {
			if(userCallSection) dialoge.onPreExecute("");
		}
		getSections();
	}

	/**
	 * Opens the inbox with request code 5 only when MOBILE_VIEW_INBOX is Yes, in any case.
	 * Otherwise it shows an access-denied alert.
	 */
	private void showInbox() {
		if(MobileUserRightsConstants.MOBILE_VIEW_INBOX!=null && MobileUserRightsConstants.MOBILE_VIEW_INBOX.equalsIgnoreCase("Yes"))
		{
			Intent myintent = new Intent(MenuScreen.this, Inbox.class);

			startActivityForResult(myintent, 5);

		}else {

			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
			viewHandler.sendEmptyMessage(2);
		}
	}

	/**
	 * The ShowCredits extra, "y", is added only when showCredits is true, and the rest of the
	 * bundle is the same either way.
	 */
	private void getCreditsList(boolean showCredits) {
		Intent myintent = new Intent(MenuScreen.this, CreditsList.class);

		Bundle bundle = new Bundle();
		bundle.putString("dateStr", dateStr);
		if(showCredits){
			bundle.putString("ShowCredits", "y");
		}
		myintent.putExtras(bundle);

		this.startActivityForResult(myintent, 6);
	}


	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


		return false;
	}

	/**
	 * Reads the SECTION row from Resynch, sends the mapping request, then copies its NewValue into
	 * OldValue. The section version is therefore recorded as synced when the request is sent, not
	 * when the reply arrives.
	 */
	private void getSections() {

		SQLiteDatabase database = DBAdapter.openDataBase();

		ResynchData syncData = DBHelper.getResynch("Resynch", new String[] {"ActionName", "OldValue", "NewValue"}, "ActionName='SECTION'", database);

		SectionSupervisorMappingRequest staffRequest = new SectionSupervisorMappingRequest();
		staffRequest.setCustomerID(AppData.CustomerID);
		staffRequest.setLanguageID(AppData.DefaultLanguageID);
		staffRequest.setToken(AppData.Token);
		staffRequest.setUserID(AppData.UserID);

		Gson gson = new Gson();
		String jsonMsg = gson.toJson(staffRequest);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetSectionSupervisorMapping";

		Request request = new Request(url, "GetSectionSupervisorMapping", jsonMsg, 0,MenuScreen.this, AppData.Token,false);

		Helper.getScheduler().register(request);

		DBHelper.updateResynchOld("Resynch", new String[] {"ActionName", "OldValue"}, syncData.NewValue, "SECTION", database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Returns false when there is no active network, or when it is not connected or not available.
	 */
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo inetworkInfo = conMgr.getActiveNetworkInfo();
		if (inetworkInfo == null) {
			return false;
		}

		if (!inetworkInfo.isConnected()) {
			return false;
		}

		if (!inetworkInfo.isAvailable()) {
			return false;
		}
		return true;
	}

	@Override
	public void onFocusChange(View view, boolean value) {



	}

	/**
	 * The scheduler calls this to show the no-network alert through message 3 on the main thread.
	 */
	@Override
	public void ShowLogin() {
		viewHandler.sendEmptyMessage(3);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back moves the whole task to the background instead of finishing, so the timers and
		// session keep running.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(true);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Dialog callback keyed by tag: CASE2 closes progress, CASE3 does nothing, CASE5 ends the
	 * session screen, CASE6 refreshes badges, LOGOUT logs out and ONBRK toggles the break.
	 */
	@Override
	public void showAlert(String title,String msg, String dsc, String TAG) {

		if (TAG.equalsIgnoreCase("CASE2")) {

			dialoge.onPostExecute();
		} 
		else if (TAG.equalsIgnoreCase("CASE3")) {

		}
		else if (TAG.equalsIgnoreCase("CASE5")) {
			Helper.stopScheduler();
			dialoge.onPostExecute();
			closeScreen();
		}
		else if (TAG.equalsIgnoreCase("CASE6")) {
			attachBadeges();
			dialoge.onPostExecute();
		} 
		else if (TAG.equalsIgnoreCase("LOGOUT")) {


			// Logout clears the refined flags and stops the inbox, refresh and master data timers
			// before anything else. Nulling the timers lets a later MenuScreen create them again.
			SharedPreferences sharedpreferences = getSharedPreferences("myPrefs", 0);
			SharedPreferences.Editor editor = sharedpreferences.edit();
			editor.putBoolean("key_tashsheet_console_is_refined", false);
			editor.putBoolean("key_roominfo_is_refined", false);
			editor.commit();
			
			if(timer != null){
				timer.cancel();
			}

			if(timerforrefresh != null){
				timerforrefresh.cancel();
			}

			timerforrefresh = null;

			timer = null;

			if(masterCallTimer != null){
				masterCallTimer.cancel();
			}

			masterCallTimer = null;

			// Online, it interrupts the workers, clears the saved task sheet and room info
			// filters, shows progress and sends the logout. The "Logout" response then finishes
			// the teardown.
			if(Helper.IsInternetConnectted()){

				stopThreads();

				SQLiteDatabase database = DBAdapter.openDataBase();

				DBHelper.deleteTableData(database, DBHelper.TABLE_TASKSHEET_FILTER);

				DBHelper.deleteTableData(database, DBHelper.TABLE_ROOMINFO_FILTER);
				
				DBAdapter.closeDataBase(database);

				dialoge.onPreExecute("");

				getLogout();

			}else{

				if (dialoge != null) dialoge.onPostExecute();

				Helper.stopScheduler();

				Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");

				if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){

					Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";

				}

				Helper.progressHandler.sendEmptyMessage(1);
				DBAdapter.closeDataBase();
			}
		} 

		else if (TAG.equalsIgnoreCase("ONBRK")) {


			// Both endpoints take the same user-state payload. The current USER_STATE chooses
			// between StopBreak and StartBreak, and the reply is handled under that action name.
			GetUserStateRequest requestUserState = new GetUserStateRequest();
			requestUserState.setCustomerID(AppData.CustomerID);
			requestUserState.setToken(AppData.Token);
			requestUserState.setUserId(AppData.UserID);
			dialoge.onPreExecute("");

			Gson gson = new Gson();
			String jsonMsg = gson.toJson(requestUserState);

			if(USER_STATE.equals("ON_BREAK")){

				String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StopBreak";			
				Request request = new Request(url, "StopBreak", jsonMsg, 0,MenuScreen.this, AppData.Token, false);
				Helper.getScheduler().register(request);

			} else {
				String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/StartBreak";
				Request request = new Request(url, "StartBreak", jsonMsg, 0,MenuScreen.this, AppData.Token, false);
				Helper.getScheduler().register(request);
			}
		}
	}

	/**
	 * Acts only when the whole response is SUCCESS. Each part is saved only if present and
	 * SUCCESS, but the Helper saved-flags are set either way. Sequence numbers are written last,
	 * so a failure in an earlier step leaves the old numbers and the next resync asks again.
	 */
	private void BGMasterDataProcess(MasterDataResponse masterDataResponse) {

		if (masterDataResponse != null && masterDataResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

			HKJobReasonResponse hkJobReasonResponse = masterDataResponse.getHkJobReasonResponse();

			if(hkJobReasonResponse != null && hkJobReasonResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
			{
				HKJobReasons hkListData = hkJobReasonResponse.getResponse();
				saveHKJobReasonstoDB(hkListData);
			}
			Helper.saveHKJobReasonstoDB = true;

			CheckListGroupResponce checkListGroupRes = masterDataResponse.getCheckListGroupResponce();
			if(checkListGroupRes != null && checkListGroupRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				CheckListGroup[] checkListGroup = checkListGroupRes.getResponse();
				saveCheckListGrouptoDB(checkListGroup);
			}

			CheckListItemsResponce checkListItemsRes = masterDataResponse.getCheckListItemsResponce();
			if(checkListItemsRes != null && checkListItemsRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				CheckListItems[] checkListItems = checkListItemsRes.getResponse();
				saveCheckListItemstoDB(checkListItems);
			}

			CheckListCategoriesResponce checkListCategoriesRes = masterDataResponse.getCheckListCategoriesResponce();
			if(checkListCategoriesRes != null && checkListCategoriesRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				CheckListCategories[] checkListCategories = checkListCategoriesRes.getResponse();
				saveCheckListCategoriestoDB(checkListCategories);
			}

			Helper.saveCheckListDatatoDB = true;

			DiscrepancyItemsResponce discrepancyRes = masterDataResponse.getDiscrepancyItemsResponce();
			if(discrepancyRes != null && discrepancyRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				DiscrepancyItems[] discrepancyItems = discrepancyRes.getResponse();
				saveDiscrepancyItemstoDB(discrepancyItems);
			}
			Helper.saveDiscrepencyListtoDB = true;

			Helper.saveCallDescriptiontoDB = true;

			TaskTypeResponse taskTypeRes = masterDataResponse.getTaskTypeResponse();
			if(taskTypeRes != null && taskTypeRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				TaskType[] taskTypes = taskTypeRes.getResponse();
				saveTaskTypes(taskTypes);
			}

			LabelsResponse mobileLabelsRes = masterDataResponse.getLabelsResponse();
			if(mobileLabelsRes != null && mobileLabelsRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				Labels[] mobileLablels = mobileLabelsRes.getResponse();
				saveMobileLablstoDB(mobileLablels);
			} else if(Helper.saveMobileLebeltoDB){

				SQLiteDatabase database = DBAdapter.openDataBase();

				if (AppData.MobileLabels == null) {

					return;
				}

				Set<String> keys = AppData.MobileLabels.keySet();

				for (int i = 0; i <AppData.MobileLabels.size(); i++) {
					DBHelper.updateMobileLabels("MobileLabels", keys.toArray()[i].toString(),
							AppData.MobileLabels.get(keys.toArray()[i].toString()), database);
				}

				DBHelper.fetchMobileLabels(database);
				DBHelper.updateResynch("Resynch", new String[] { "ActionName",
						"NewValue"}, Helper.mobileLabelSeqNo, "MOBILE_LABEL", database);
				Helper.saveMobileLebeltoDB = false;

				DBAdapter.closeDataBase(database);


				// Keeps the two network alert labels present, because several alerts read them.
				if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
					AppData.MobileLabels.put("CONNECTION_TIMEOUT_ALERT", "Your Internet connection seems to be having a problem. Please try again after some time.");
				}

				if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
					AppData.MobileLabels.put("INTERNET_NOT_AVAILABLE_ALERT", "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.");
				}
			}

			AttendantMessageResponce attendantMsgRes = masterDataResponse.getAttendantMessageResponce();
			if(attendantMsgRes != null && attendantMsgRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				AttendantMessage[] attendantMessage = attendantMsgRes.getResponse();
				saveAttendantMessagetoDB(attendantMessage);
			}

			TritonStatusResponse tritonStatusRes = masterDataResponse.getTritonStatusResponse();
			if(tritonStatusRes != null && tritonStatusRes.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				TritonStatus tritonStatus = tritonStatusRes.getResponse();
				saveTritonStatustoDB(tritonStatus);
			}

			MasterDataChange[] masterDataChanges = masterDataResponse.getMasterDataChangeResponse().getResponse();
			saveMasterDatatoDB(masterDataChanges);

		}
	}

	/**
	 * Calls updateAllMobileLabels, writes each code's text, and then reloads AppData.MobileLabels
	 * from the database. The two network alert labels get English defaults if absent.
	 */
	private void saveMobileLablstoDB(Labels[] mobileLabels) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateAllMobileLabels(database);

		for(int i = 0 ; i < mobileLabels.length ; i++){
			DBHelper.updateMobileLabels("MobileLabels", mobileLabels[i].getCode(), mobileLabels[i].getOtherText(), database);

			if(mobileLabels[i].getCode().equalsIgnoreCase("CONNECTION_TIMEOUT_ALERT")){
				System.out.println("Code::"+mobileLabels[i].getCode() + "  Text::"+mobileLabels[i].getOtherText());
			}
		}

		DBHelper.fetchMobileLabels(database);

		DBAdapter.closeDataBase(database);

		if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
			AppData.MobileLabels.put("CONNECTION_TIMEOUT_ALERT", "Your Internet connection seems to be having a problem. Please try again after some time.");
		}

		if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
			AppData.MobileLabels.put("INTERNET_NOT_AVAILABLE_ALERT", "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.");
		}
	}

	/**
	 * Stores each code's new sequence number in Resynch. MOBILE_LABEL's number is also kept in
	 * Helper.mobileLabelSeqNo, which the next MasterDataAutoSyncCall sends.
	 */
	private void saveMasterDatatoDB(MasterDataChange[] masterData) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		for(int i = 0 ; i < masterData.length ; i++){

			if(masterData[i].getCode().equalsIgnoreCase("MOBILE_LABEL")){
				Helper.mobileLabelSeqNo = masterData[i].getSequenceNo();
			}

			DBHelper.updateResynch("Resynch", new String[] { "ActionName",
					"NewValue"}, masterData[i].getSequenceNo(), masterData[i].getCode(), database);

		}

		DBAdapter.closeDataBase(database);
	}

	private void saveCallCategorytoDB(CallCategory[] callcategory) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateCallCategoryNew("CallCategory", callcategory, database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Like the other save helpers, it opens the main database, delegates one table to DBHelper and
	 * closes it again.
	 */
	private void saveHKJobReasonstoDB(HKJobReasons hkListData) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateHKJobReasonNew("HKJobReasons", hkListData, database);

		DBAdapter.closeDataBase(database);
	}

	private void saveDiscrepancyItemstoDB(DiscrepancyItems[] discrepancyItems) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateDiscrepancyListNew("DiscrepancyList", new String[] {"DiscrepancyID","DiscrepancyText",
				"DiscrepancyType","DiscrepancyCode"}, discrepancyItems, database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Task data is not saved while Helper.isUpdatingTask is set. Otherwise the stored date becomes
	 * dateStr, and a plain TaskSheetList in front (not a Multi variant) is refreshed.
	 */
	private void saveTasktoDB(Task[] tasklists, ActivityManager am) {
		if(Helper.isUpdatingTask){

		}
		else {
			dateStr = Helper.saveTasktoDB(tasklists, null, null);

			ComponentName cn = am.getRunningTasks(1).get(0).topActivity;

			if((cn.getClassName().contains("TaskSheetList")) && (!(cn.getClassName().contains("Multi"))))
			{
				TaskSheetList.refreshList();
			}
		}
	}

	private void saveCheckListCategoriestoDB(CheckListCategories[] checkListCategories) {
		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateCheckCategoryNew("CheckListCategory", checkListCategories, database);

		DBAdapter.closeDataBase(database);
	}

	private void saveAttendantMessagetoDB(AttendantMessage[] attendantMessages) {
		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateNotificationNew("NotificationMessages", new String[] {"MessageID",
				"MessageText"}, attendantMessages, database);

		DBAdapter.closeDataBase(database);
	}

	private void saveCallDescriptiontoDB(CallDescription[] callDescriptions) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateDescriptionsNew("CallDescription", callDescriptions, database);

		DBAdapter.closeDataBase(database);
	}

	private void saveCheckListItemstoDB(CheckListItems[] checkListItems) {

		SQLiteDatabase database = DBAdapter.openDataBase();

		DBHelper.updateCheckListItemNew("CheckListItems", new String[] {"CheckListItemId", "CheckListTitle",
				"SOPOther","CategoryId", "InspectionPoint", "AttachmentInfo "}, checkListItems, database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Clears TritonStatus before inserting, so only the latest status set remains.
	 */
	private void saveTritonStatustoDB(TritonStatus tritonStatus) {

		SQLiteDatabase database = DBAdapter.openDataBase();

		DBHelper.deleteAllRecords("TritonStatus", database);

		DBHelper.updateTritonStatusNew("TritonStatus", new String[] {"StatusID",
				"StatusType","StatusText",
				"ShortDescLANG2", "LongDescLANG2"}, tritonStatus, database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Writes each checklist group's type-to-item rows separately.
	 */
	private void saveCheckListGrouptoDB(CheckListGroup[] checkListGroup) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		for (int i = 0; i < checkListGroup.length; i++) {

			DBHelper.updateCheckListTypeNew("CheckListTypes",new String[] {"CheckListTypeId", "CheckListItemId"}, checkListGroup[i], database);

		}

		DBAdapter.closeDataBase(database);
	}

	private void saveMessagingStaffstoDB(MessagingStaff[] staffs) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateStaffListNew("StaffList", staffs, database);

		DBAdapter.closeDataBase(database);
	}

	private void saveMessagingGroupstoDB(MessagingGroup[] groups) {

		SQLiteDatabase database=DBAdapter.openDataBase();

		DBHelper.updateGroupListNew("GroupList", groups, database);

		DBAdapter.closeDataBase(database);
	}

	/**
	 * Task types are stored in the task list database, not the main one.
	 */
	private void saveTaskTypes(TaskType[] taskTypes) {

		SQLiteDatabase database=DBAdapter.openTasklistDataBase();

		DBHelper.updateTaskTypeNew("TaskTypes", taskTypes, database);

		DBAdapter.closeDataBase(database);

	}

	/**
	 * Carries one response, its action name and the auto-call flag into UpdateServerData.
	 * Exceptions are logged so a malformed response does not end the app through an uncaught
	 * thread exception.
	 */
	class BGMasterDataSyncThread extends Thread{

		String ACTION, DATA;
		boolean AUTOCALL;

		public BGMasterDataSyncThread(String response,String action, boolean isAutoCall) {
			ACTION=action;
			DATA=response;
			AUTOCALL=isAutoCall;
		}

		@Override
		public void run() {
			super.run();

			try {

				UpdateServerData(DATA,ACTION,AUTOCALL);

			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MLog.w("Menu screen::", "Menu activity on destroy");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MLog.w("Menu screen::", "Menu activity on pause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Starts the health countdown on each resume once the check date has passed.
		if (hasStaffHealthDateSurpassed()) {
			startProgressBarAnimation();
		}
		MLog.w("Menu screen::", "Menu activity on resume");

	}

	@Override
	protected void onStart() {
		super.onStart();
		MLog.w("Menu screen::", "Menu activity on start");
	}

	@Override
	protected void onStop() {
		super.onStop();
		MLog.w("Menu screen::", "Menu activity on stop");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Helper.context is pointed back at this screen before any result handling, so Helper
		// dialogs attach here.
		Helper.context = MenuScreen.this;

		switch (requestCode) {

		case 5: //from Inbox
			if(resultCode == RESULT_OK){
				// On return from the inbox, checkout staff refresh both guest lists. Other
				// designations relabel the whole menu, which also recounts inbox badges.
				if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){	

					SQLiteDatabase database=DBAdapter.openDataBase();

					String where = "UserID =\"" + AppData.UserID +"\" AND isRead=0";

					Integer unreadmsgs = DBHelper.getUnreadmessages(new String[]{"MessageID"}, where, "MessageID", database);

					if(unreadmsgs > 0){
						String toAppend = unreadmsgs.toString();
						txtbadge2.setVisibility(View.INVISIBLE);
						txtbadge2.setText(toAppend);
					} else {
						txtbadge2.setVisibility(View.INVISIBLE);
					}

					DBAdapter.closeDataBase(database);

					sendGetDepartedGuestsRequest(MenuScreen.this);
					sendGetInHouseGuestsRequest(MenuScreen.this);
					

				} else {
					attachResources();
				}
			}
			break;

		case 0: //from tasksheet

			if(resultCode == RESULT_OK) {
				
				// The task sheet may have changed the break state, so it is reloaded from myPrefs
				// before relabeling.
				SharedPreferences settings = getSharedPreferences("myPrefs", 0);

				if (settings != null) {
					USER_STATE = settings.getString("USER_STATE", "");
				}
				
				attachResources();
			}
			break;

		case 6: //from credits

			if(resultCode == RESULT_OK) {
				SQLiteDatabase database = DBAdapter.openDataBase();
				String where = "UserID =\"" + AppData.UserID + "\" AND isRead=0";
				Integer unreadmsgs = DBHelper.getUnreadmessages(
						new String[] { "MessageID" },
						where, "MessageID", database);

				if (unreadmsgs > 0) {
					txtbadge3.setVisibility(View.INVISIBLE);
					String toAppend = unreadmsgs.toString();
					txtbadge3.setText(toAppend);
				} else {
					txtbadge3.setVisibility(View.INVISIBLE);
				}

				DBAdapter.closeDataBase(database);

				attachResources();

			}
			break;

		case 1:  //from SectionList

			if(resultCode == RESULT_OK) {
				attachResources();
			}

			break;

		case 7:  //from InHouseGuests

			if(resultCode == RESULT_OK) {
				// The guest screen returns its count in NUMBER_INHOUSE_GUESTS, defaulting to 0.
				// INHOUSE_NOACTION equal to 1 triggers a departed-guest refresh.
				txtbadge1.setText(String.valueOf(data.getIntExtra("NUMBER_INHOUSE_GUESTS", 0)));

				if(data.getIntExtra("INHOUSE_NOACTION", 0) == 1){
					sendGetDepartedGuestsRequest(MenuScreen.this);
				}
			}

			break;

		case 8:  //from DepartedGuests

			if(resultCode == RESULT_OK) {
				sendGetInHouseGuestsRequest(MenuScreen.this);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * Only for checkout staff. Progress is closed and reopened so only one overlay shows. The
	 * interval argument is 5*60 = 300 seconds, and currentScreen receives the reply.
	 */
	private void sendGetDepartedGuestsRequest(IDBScreen currentScreen){

		if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

			dialoge.onPostExecute();
			dialoge.onPreExecute("");
			DepartedGuestRequest message = new DepartedGuestRequest();

			message.setToken(AppData.Token);
			message.setCustomerID(AppData.CustomerID);
			message.setLanguageId(AppData.DefaultLanguageID);

			Gson gson = new Gson();
			String jsonMsg = gson.toJson(message);
			String url = AppData.ZoneUrl +  "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDepartedGuestList";
			Request request = new Request(url, "GetDepartedGuestList", jsonMsg, 5*60, currentScreen, AppData.Token, false);
			request.setIsReplace(true);
			Helper.getScheduler().register(request);
		}
	}


	/**
	 * Mirrors sendGetDepartedGuestsRequest for in-house guests, with the same 300 second interval
	 * and replace flag.
	 */
	private void sendGetInHouseGuestsRequest(IDBScreen currentScreen){

		if(AppUserDetails.DesignationType.equalsIgnoreCase("OTHER") && AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES")){

			dialoge.onPostExecute();
			dialoge.onPreExecute("");

			InHouseGuestsRequest message = new InHouseGuestsRequest();

			message.setToken(AppData.Token);
			message.setCustomerID(AppData.CustomerID);

			Gson gson = new Gson();
			String jsonMsg = gson.toJson(message);
			String url = AppData.ZoneUrl +  "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInhouseGuests";
			Request request = new Request(url, "GetInhouseGuests", jsonMsg, 5 * 60, currentScreen, AppData.Token,false);
			request.setIsReplace(true);

			Helper.getScheduler().register(request);
		}
	}


	/**
	 * Plays the ring sound only in normal ringer mode and releases the player when playback
	 * completes. It vibrates for 3000 ms in normal or vibrate mode.
	 */
	private void setLoudRinger() {

		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		int currentRingerMode = audioManager.getRingerMode();

		if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL) {
			MediaPlayer m = MediaPlayer.create(MenuScreen.this, R.raw.ring);
			m.start();
			m.setVolume(100, 100);
			m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		}

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon, "New Message", when);

		if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL || currentRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
			Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(3000);
		}

		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
		getApplicationContext();
		// Example: 3 messages collected give "3 " followed by the NEW_MESSAGES label, while
		// exactly 1 uses NEW_MESSAGE.
		String newMessages = (messagelist.size() == 1) ? AppData.MobileLabels.get("NEW_MESSAGE"): AppData.MobileLabels.get("NEW_MESSAGES");
		String message = (messagelist.size() + " " + newMessages);
		PendingIntent contentIntent = PendingIntent.getActivity(MenuScreen.this, 1, new Intent(MenuScreen.this, NewBGMessages.class), PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder = new Notification.Builder(this);
		builder.setSmallIcon(R.drawable.icon);
		// Android 8 and later require a channel id for the notification to appear.
		if (Build.VERSION.SDK_INT >= 26) builder.setChannelId("know_hk_02");
		builder.setAutoCancel(false);
		builder.setContentTitle("KNOW HK");
		builder.setContentText(message);
		builder.setContentIntent(contentIntent);
		builder.setOngoing(true);
		builder.build();
		Notification n = builder.getNotification();
		// The fixed id 0 means each new alert replaces the previous ongoing notification.
		notificationManager.notify(0, n);
	}

	private void setSilentRinger() {
		AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		int currentRingerMode = audioManager.getRingerMode();

		if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL) {
			MediaPlayer m = MediaPlayer.create(MenuScreen.this, R.raw.ring);
			m.start();
			m.setVolume(0.2f, 0.2f);
		}

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		long when = System.currentTimeMillis();
		Notification notification = new Notification(R.drawable.icon, "New Message", when);

		if (currentRingerMode == AudioManager.RINGER_MODE_NORMAL || currentRingerMode == AudioManager.RINGER_MODE_VIBRATE) {
			Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(30);
		}

		notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_INSISTENT;
		getApplicationContext();

		String newMessages = (messagelist.size() == 1) ? AppData.MobileLabels.get("NEW_MESSAGE"): AppData.MobileLabels.get("NEW_MESSAGES");

		String message = (messagelist.size() + " " + newMessages);

		PendingIntent contentIntent = PendingIntent.getActivity(MenuScreen.this, 1, new Intent(MenuScreen.this, NewBGMessages.class), 0);

		Notification.Builder builder = new Notification.Builder(this);
		builder.setAutoCancel(false);
		builder.setContentTitle("KNOW HK");
		builder.setContentText(message);
		builder.setContentIntent(contentIntent);
		builder.setOngoing(true);
		builder.build();
		Notification n = builder.getNotification();
		notificationManager.notify(0, n);
	}


}
