/*
 * Static utility hub for a housekeeping client, holding shared UI and session state in static
 * fields used across screens. Dialogs are shown directly or through progressHandler message codes,
 * a one-second Timer keeps an mm:ss string current, and a lazily created Scheduler carries the
 * task-list and shift-end requests built here. Server task arrays are written to the SQLite
 * task-list database through DBHelper, then UpdateTasklistToMemory reloads them into
 * AppData.taskSheets. Settings and rights maps are copied into constant fields with defaults, and
 * "/Date(millis±hhmm)/" strings are parsed into Dates. Set context before any dialog, connectivity
 * check or login call.
 */
package com.selnolor.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obverel.android.CreditsList;
import com.obverel.android.IDBScreen;
import com.obverel.android.LoginActivity;
import com.obverel.android.MenuScreen;
import com.obverel.android.MultiTaskSheetListView;
import com.obverel.android.MyService;
import com.obverel.android.NewMessages;
import com.obverel.android.R;
import com.obverel.android.StaffListView;
import com.obverel.android.SuperDashboard;
import com.obverel.android.TaskDetails;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.appdata.StaffListRowData;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.data.TaskData;
import com.selnolor.data.Tasksheet;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.message.AppSettingBean;
import com.selnolor.message.ColorCodeData;
import com.selnolor.message.MultiTaskSheerRowStatusModel;
import com.selnolor.message.Response;
import com.selnolor.message.ResultClass;
import com.selnolor.message.ShiftEndTimeRequest;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListRequest;
import com.selnolor.message.Trace;
import com.selnolor.message.UserRights;
import com.selnolor.transport.HttpConnector;
import com.selnolor.transport.Request;
import com.selnolor.transport.Scheduler;
import com.util.AppPreference;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class Helper {
	/**
	 * Latest mm:ss text written by the timer task on each tick, for screens to read and display.
	 */
	public static String asText;
	/**
	 * Non-null only while the elapsed-time timer runs; getStartTimer creates it only when null and
	 * stopTimer cancels and clears it, so at most one timer exists at a time.
	 */
	public static Timer timer;
	public static boolean isTimerRunning;
	
	public static int MessageID;
	public static ArrayList<Request> connectionQueue = new ArrayList<Request>();
	
	/**
	 * Context used to build dialogs, query connectivity, stop MyService and start the login
	 * screen; showDialog replaces it with the calling activity each time it runs.
	 */
	public static Context context;
	public static boolean showPopup;
	/**
	 * Checked once per task inside saveTasktoDB; when true the save stops early and the in-memory
	 * reload and callback are skipped.
	 */
	public static boolean isLogout;
	/**
	 * Set to true when the OK button of a handler-driven alert is tapped.
	 */
	public static boolean onAlert;
	public static long startTime;
	/**
	 * Tick counter read and post-incremented by the timer; stopTimer leaves it unchanged, so a
	 * restarted timer continues from the previous count.
	 */
	public static long seconds = 0L;
	public static long DashboardElapsedTime = 0L;
	/**
	 * Header and body text for the progressHandler dialogs; the sender sets both before posting
	 * the message, because the handler reads them only when it runs.
	 */
	public static String title = "";
	public static String mesg = "";
	
	/**
	 * True for the duration of saveTasktoDB and cleared on both its normal and early-logout exits.
	 */
	public static boolean isUpdatingTask;
	/**
	 * Lazily created by getScheduler and cleared by stopScheduler; getSchedulerForStoping returns
	 * it without creating one.
	 */
	public static Scheduler _scheduler;
	/**
	 * Shared Dialog that getAlertDialog hands out; every show path clears it right after show(),
	 * so the next request builds a fresh Dialog.
	 */
	public static Dialog alert;
	
	public static boolean saveMobileLebeltoDB = false;
	public static boolean saveCheckListDatatoDB = false;
	public static boolean saveCallDescriptiontoDB = false;
	public static boolean saveHKJobReasonstoDB = false;
	public static boolean saveDiscrepencyListtoDB = false;
	public static boolean sendAutoSyncCalls = false;
	public static boolean saveLinenListtoDB = false;
	public static int mobileLabelSeqNo = 0;
	public static boolean IsFullSync = false;
	public static int lastTaskSheetCount = 0;
	public static boolean isFirstTime = true;
	/**
	 * Guard that lets flipImageWithWhile start the icon animation only once per process.
	 */
	static boolean isRun = false;
	
	/**
	 * Inbox dialog from the last message code 4, kept so a showing one can be dismissed before a
	 * new one opens.
	 */
	static NewMessages messages = null;
	
	/**
	 * The no-argument Handler binds to the Looper of the thread that initialises this class, so
	 * the dialogs run on that thread. Codes: 0 stops the scheduler and shows a dialog whose OK
	 * leads to login, 1 to 3 show an OK alert with mesg (1 also sets the header from title), 4
	 * reopens the inbox dialog and 5 starts the timer.
	 */
	public static Handler progressHandler = new Handler() 
	{
		public void handleMessage(Message msg) 
		{
			
			switch (msg.what) 
			{
			
				case 1 : //Show Alert 
				{	
					try
					{
						// Returns the shared alert, creating it from context when null, so _alert
						// and alert refer to the same Dialog until alert is cleared below.
						final Dialog _alert = getAlertDialog();
						// requestWindowFeature has to be called before setContentView, which is
						// why it comes first in every dialog built here.
						_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
						_alert.setContentView(R.layout.pop_up_dialog_ok);     
			            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			            TextView headerTV = (TextView) _alert.findViewById(R.id.headerTV);
			            headerTV.setText(title);
			           
			            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
			            mesgTV.setText(mesg);
			            // Falls back to a plain "OK" when the server-provided label map has no
			            // entry for this key.
			            final String labelOk = (AppData.MobileLabels.get("ALERT_BUTTON_OK")!=null)?AppData.MobileLabels.get("ALERT_BUTTON_OK"):"OK";
		            	TextView ok = (TextView) _alert.findViewById(R.id.ok);
		            	ok.setText(labelOk);
		            	ok.setOnClickListener(new OnClickListener()
			            {
							@Override
							public void onClick(View arg0)
							{
								onAlert = true;
								_alert.dismiss();
							}
			              });
		            	// Showing and then clearing the shared field means the next getAlertDialog
		            	// call builds a new Dialog rather than reusing this one.
		            	alert.show();
		            	alert = null;
					}
					catch(Exception e)
					{
						// Passing this logs the anonymous handler class as the source of the
						// error.
						Helper.LogException(this, e);
					}
					break;
				}
				case 2 : //Show Alert 
				{	
					try
					{
						final Dialog _alert = getAlertDialog();
						_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
						_alert.setContentView(R.layout.pop_up_dialog_ok);     
			            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			           
			            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
			            mesgTV.setText(mesg);
		            	TextView ok = (TextView) _alert.findViewById(R.id.ok);
		            	ok.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		            	ok.setOnClickListener(new OnClickListener()
			            {
							@Override
							public void onClick(View arg0)
							{
								onAlert = true;
								
								_alert.dismiss();
								
							}
			              });
		             alert.show();
		             alert = null;
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					break;
				}
				case 3 : //Show Alert 
				{	
					try
					{
						final Dialog _alert = getAlertDialog();
						_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
						_alert.setContentView(R.layout.pop_up_dialog_ok);     
			            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			           
			            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
			            mesgTV.setText(mesg);
		            	TextView ok = (TextView) _alert.findViewById(R.id.ok);
		            	ok.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		            	ok.setOnClickListener(new OnClickListener()
			            {
							@Override
							public void onClick(View arg0)
							{
								onAlert = true;
								
								_alert.dismiss();
								
							}
			              });
			             alert.show();
			             alert = null;
					}
					catch(Exception e)
					{
						Helper.LogException(this, e);
					}
					break;
				}
				case 4 : //Show new messages
				{	
					try
					{
						// Dismisses an inbox dialog that is still open so only the newest one is
						// on screen.
						if((messages!=null) && (messages.isShowing()))
							messages.dismiss();
						
						// The inbox dialog is built from the shared context, so that field has to
						// point at a live activity when code 4 arrives.
						messages = new NewMessages(context, true);
						messages.show();
			           
					}
					catch(Exception e)
					{
						System.out.println("New Message");
						Helper.LogException(this, e);
					}
					break;
				}
				case 5 : //Start timer
				{
					try
					{
						// Starts the elapsed-time timer; a second code 5 while it runs does
						// nothing because getStartTimer checks for an existing timer.
						getStartTimer();
					}
					catch(Exception e)
					{
						System.out.println("New Message");
						Helper.LogException(this, e);
					}
					break;
				}
				case 0 : //Stop scheduler and return to login
				{	
					try
					{
						// Stopping the scheduler and screen timers first means no further requests
						// or refreshes fire while the user reads the message.
						stopScheduler();
						
						final Dialog _alert = getAlertDialog();
						_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
						_alert.setContentView(R.layout.pop_up_dialog_ok);     
			            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			            TextView headerTV = (TextView) _alert.findViewById(R.id.headerTV);
			            headerTV.setText(title);
			           
			            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
			            mesgTV.setText(mesg);
			            
		            	TextView ok = (TextView) _alert.findViewById(R.id.ok);
		            	// Uses a literal "OK" rather than the label map, since the session is
		            	// being torn down.
		            	ok.setText("OK");
		            	ok.setOnClickListener(new OnClickListener()
			            {
							@Override
							public void onClick(View arg0)
							{
								// Order on OK: close the dialog, stop MyService, clear the session
								// and open the login screen, then mark the alert as acknowledged.
								_alert.dismiss();
								Intent intent = new Intent(context, MyService.class);
								context.stopService(intent);
								showlogin();
								onAlert = true;
							}
			              });
		              alert.show();
		              alert = null;
					}
			      catch (Exception e)
			      {
			    	  Helper.LogException(this, e);
			      }
					
					
					break;
				}
			}
		}
	};

	/**
	 * Creates a daemon-less Timer only when none exists. The first run is scheduled for the
	 * current moment and then every 1000 ms at a fixed rate. Each tick formats the current count
	 * and then increments it, so from zero the first text is "00:00" and after 65 ticks it reads
	 * "01:05".
	 */
	private static void getStartTimer() 
	{
		if(timer == null)
		{
			timer = new Timer();
			// The task runs on the Timer's own background thread, so asText and seconds are
			// written off the UI thread.
			timer.scheduleAtFixedRate(new TimerTask()
			{
				@Override
				public void run()
				{
					asText = getTimeMinSec(seconds++);
					isTimerRunning = true;
				}
			}, new Date(), 1000);
			isTimerRunning = true;
		}
	}
	
	/**
	 * Cancels and clears the timer so getStartTimer can create a new one; the seconds count is
	 * kept.
	 */
	public static void stopTimer()
	{
		if(timer!=null)
		{
			timer.cancel();
			timer = null;
			isTimerRunning = false;
		}
	}

	/**
	 * Splits a second count into minutes and seconds and pads each to width two, then turns spaces
	 * into zeros. For 125: minutes 2, seconds 5, "%2d:%2d" gives " 2: 5", which becomes "02:05".
	 * Counts of 6000 or more widen the minutes, e.g. 6000 gives "100:00".
	 */
	public static String getTimeMinSec(long time)
	{
		  long minutes = time / 60;
		  long seconds = time % 60;
		  
		  return String.format("%2d:%2d", minutes, seconds).replace(' ', '0');
    }

	/**
	 * Inner TimerTask with the same tick step as the anonymous task in getStartTimer: format the
	 * count into asText, then increment it.
	 */
	class RefreshScreen extends TimerTask
	{
		@Override
		public void run()
		{
			asText = getTimeMinSec(seconds++);
		}
	}
	
	/**
	 * Gets the seconds elapsed since the stored response time.
	 * @return the time difference in seconds
	 */
	public static long getTimeDifference()
	{
		Date lastUpdatedTime = new Date();
		// AppData.secondCalculationDiffForResponse is treated as epoch milliseconds; the
		// difference is cut to whole seconds by integer division, so 2500 ms gives 2.
		long projectovertime = lastUpdatedTime.getTime() - AppData.secondCalculationDiffForResponse;
		
		return (projectovertime/1000);
	}
	
	/**
	 * Builds "day Mon (HH:MM)" from an android.text.format.Time; hour and minute are zero-padded,
	 * the day is not. For monthDay 7, month 2, hour 9, minute 5 the result is "7 Mar (09:05)".
	 */
	public static String convertToDate(Time _time)
	{
		String hr = "00", min = "00", stringTime;
		hr = getHr(_time.hour);
		min = getHr(_time.minute);
		
		String month = getMonth(_time.month);
		stringTime = _time.monthDay + " " + month + " " + "(" + hr + ":" + min + ")";
		return stringTime;
	}

	/**
	 * Maps a zero-based month index to a three-letter name, 0 to "Jan" and 11 to "Dec"; any other
	 * index gives an empty string.
	 */
	private static String getMonth(int m) 
	{
		return (m==0)?"Jan":(m==1)?"Feb":(m==2)?"Mar":(m==3)?"Apr":(m==4)?"May":(m==5)?"Jun":(m==6)?"Jul":(m==7)?"Aug":(m==8)?"Sep":(m==9)?"Oct":(m==10)?"Nov":(m==11)?"Dec":"";
	}

	/**
	 * Pads values below ten with a leading zero, so 7 becomes "07" and 10 stays "10".
	 */
	private static String getHr(int hr) {
		return (hr<10)?"0"+hr:""+hr;
	}

	/**
	 * Parses caret-separated records of pipe-separated fields: the segment at index 0 becomes
	 * Columns and later segments become rows. For "A|B^1|2^3|4" Columns is {A, B} and rows holds
	 * [1, 2] and [3, 4]. When the first segment is empty it is skipped and Columns stays unset,
	 * while later segments are still read as rows.
	 */
	public static ResponseParse CallParser(String name, String repsonse)
	{
		ResponseParse parser = new ResponseParse();
		parser.Name = name;
		
		String[] rows = StringUtils.split(repsonse, '^');
		for(int i=0;i<rows.length;i++)
		{
			if(rows[i].length()==0)
				continue;
			
			String[] niks = StringUtils.split(rows[i], '|');
			if(i==0)
				parser.Columns = niks;
			else
			{
				// Drops records that produce no fields or a single blank field, such as a stray
				// space between two carets.
				if(!(niks.length>0 ))
					continue;
				
				if(niks.length==1 && niks[0].trim().length()==0)
					continue;
				
				Vector<String> row = new Vector<String>();
				for(int j=0;j<niks.length;j++)
					row.add(niks[j]);
				
				parser.rows.add(row);
			}
		}
		return parser;
	}
	
	/**
	 * Looks up the colour pair for a room status in AppData.ColorCodes and parses the requested
	 * side. When no entry exists, the background defaults to white and the foreground to black.
	 * Color.parseColor throws IllegalArgumentException for a string it cannot read.
	 */
	public static int getColorCodeForRoomStatus(String roomStatus, boolean isBackground)
	{
		int colorObject = Color.parseColor("#ffffff");
		
		ColorCodeData colorCodeData = AppData.ColorCodes.get(roomStatus);
		if(colorCodeData!=null)
		{
			if(isBackground)
			{
				colorObject = Color.parseColor(colorCodeData.getBackgroundColorObject());
				// A parsed value of 0 (fully transparent black) is replaced by the same default
				// used for a missing entry.
				if(colorObject==0)
					colorObject = Color.parseColor("#ffffff");
			}
			else
			{
				colorObject = Color.parseColor(colorCodeData.getForegroundColorObject());
				if(colorObject==0)
					colorObject = Color.parseColor("#000000");
			}
				
		}
		else if(isBackground)
			colorObject = Color.parseColor("#ffffff");
		else
			colorObject = Color.parseColor("#000000");
		
		return colorObject;
	}
	
	/**
	 * Drops the top byte (alpha) from the int's hex form and reparses it as #RRGGBB. For
	 * 0xFF336699, toHexString gives "ff336699", substring(2) gives "336699" and the result is
	 * #336699. When the hex form is exactly six digits it is used whole.
	 */
	private static int getColor(int colorObject)
	{
		String input = "#" + Integer.toHexString(colorObject).substring(2);
		if(Integer.toHexString(colorObject).length() == 6)
			input = "#" + Integer.toHexString(colorObject);
		
		return Color.parseColor(input);
	}

	/**
	 * Returns the server label for Yes, or "Yes" when the label is missing or empty; getNo follows
	 * the same rule for No.
	 */
	public static String getYes()
	{
		String labelYes = AppData.MobileLabels.get("ALERT_BUTTON_YES");
		return (labelYes!=null && !labelYes.equals(""))?labelYes:"Yes";
	}

	public static String getNo()
	{
		String labelNo = AppData.MobileLabels.get("ALERT_BUTTON_NO");
		return (labelNo!=null && !labelNo.equals(""))?labelNo:"No";
	}

	/**
	 * Keeps tasks whose front-office status code contains "OCC" anywhere in it, in their original
	 * order; a null input gives an empty array.
	 */
	public static TaskData[] getOcc(TaskData[] allTasks) {
		Vector<TaskData> vTasks = new Vector<TaskData>();
		if(allTasks!=null)
		{
			for(int i=0;i<allTasks.length;i++)
			{
				if(allTasks[i].getFOStatusCode().contains("OCC"))
					vTasks.add(allTasks[i]);
			}
		}
		
		TaskData[] tasks = new TaskData[vTasks.size()];
		vTasks.copyInto(tasks);
		
		return tasks;
	}

	/**
	 * Same filter as getOcc, matching "VAC" anywhere in the front-office status code.
	 */
	public static TaskData[] getVac(TaskData[] allTasks) {
		Vector<TaskData> vTasks = new Vector<TaskData>();
		if(allTasks!=null)
		{
			for(int i=0;i<allTasks.length;i++)
			{
				if(allTasks[i].getFOStatusCode().contains("VAC"))
					vTasks.add(allTasks[i]);
			}
		}
		
		TaskData[] tasks = new TaskData[vTasks.size()];
		vTasks.copyInto(tasks);
		
		return tasks;
	}
	
	/**
	 * Needs context to be set. Returns true only when an active network exists and reports both
	 * connected and available.
	 */
	public static boolean IsInternetConnectted() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetworkInfo == null) 
		{
		       return false;
		}
		      
		if (!activeNetworkInfo.isConnected())
		{
			return false;
		}
			      
		if (!activeNetworkInfo.isAvailable())
		{
			return false;
		}

		return true;
	}
	
	/**
	 * Expects a JSON object with "Result" and "Response" members. getString returns a nested
	 * object in string form, so each member may be an object or a JSON-encoded string. Status and
	 * Message are copied into a ResultClass, and the response body is kept as re-serialised text.
	 * A missing key raises JSONException.
	 */
	public static Response parser(String response) throws JSONException
	{
		Response jObj = new Response();
		JSONObject object = new JSONObject(response);
		
		JSONObject result = new JSONObject(object.getString("Result"));
		JSONObject activities = new JSONObject(object.getString("Response"));
		
		ResultClass resultclass = new ResultClass();
		resultclass.status = result.getString("Status");
		resultclass.message = result.getString("Message");
		
		jObj.result = resultclass;
		jObj.response = activities.toString();
		
		return jObj;
	}
	
	
	/**
	 * Creates and starts the scheduler on first use, and again after stopScheduler has cleared it.
	 */
	public static Scheduler getScheduler()
	{
		if(_scheduler == null)
			initScheduler();
		
		return _scheduler;
	}
	
	/**
	 * Returns the current scheduler without creating one, so callers that only want to stop it may
	 * get null.
	 */
	public static Scheduler getSchedulerForStoping() 
	{
		return _scheduler;
	}
	
	/**
	 * Exits the scheduler and cancels the refresh timers held as static fields on the menu, task
	 * details, dashboard and multi-task sheet screens. Each one is cleared after cancelling so
	 * later null checks see it as stopped. Every step is null-guarded, so a second call finds
	 * nothing left to stop.
	 */
	public static void stopScheduler()
	{
		if(_scheduler != null)
		{
			_scheduler.exit();
			_scheduler = null;
		}
		
		if(MenuScreen.timer != null)
		{
			MenuScreen.timer.cancel();
			MenuScreen.timer = null;
		}
		
		if(MenuScreen.masterCallTimer != null)
		{
			MenuScreen.masterCallTimer.cancel();
			MenuScreen.masterCallTimer = null;
		}
		
		if(MenuScreen.timerforrefresh!=null){
			MenuScreen.timerforrefresh.cancel();
			MenuScreen.timerforrefresh = null;
		}
		
		if(TaskDetails.timerforrefresh!=null){
			TaskDetails.timerforrefresh.cancel();
			TaskDetails.timerforrefresh = null;
		}
		
		if(SuperDashboard.timerforrefresh!=null){
			SuperDashboard.timerforrefresh.cancel();
			SuperDashboard.timerforrefresh = null;
		}
		
		if(MultiTaskSheetListView.timerforrefresh!=null){
			MultiTaskSheetListView.timerforrefresh.cancel();
			MultiTaskSheetListView.timerforrefresh = null;
		}
	}
	
	/**
	 * Starts the HTTP connector thread only when its Started flag is false, then creates and
	 * starts a new scheduler; the connector is started first so registered requests have a
	 * transport.
	 */
	private static void initScheduler()
	{
		if(!HttpConnector.Started)
		{
			HttpConnector connector = new HttpConnector();
			connector.start();
		}
		
		_scheduler = new Scheduler();
		_scheduler.start();
	}
	
	/**
	 * Linear search of AppSettings.APPSETTINGS by id; the first match wins, and an empty string is
	 * returned when no setting has that id.
	 */
	public static String getAppSettingValue(int appSettingId)
	{
		String value = "";
		for(int i=0; i < AppSettings.APPSETTINGS.size(); i++)
		{
			if(appSettingId == (AppSettings.APPSETTINGS.get(i).getAppSettingID()))
			{
				value = AppSettings.APPSETTINGS.get(i).getValue();
				break;
			}
		}
		return value;
	}
	
	/**
	 * Builds a name-to-value map; a later bean with the same name overwrites the earlier value.
	 */
	public static HashMap<String, String> getAppSettingsMap(AppSettingBean[] appSettingBeans)
	{
		HashMap<String, String> appSettingsMap = new HashMap<String, String>();
		
		for(int i=0;i<appSettingBeans.length;i++)
		{
			appSettingsMap.put(appSettingBeans[i].getName(), appSettingBeans[i].getValue());
		}
		
		return appSettingsMap;
	}
	
	/**
	 * Builds a right-code-to-text map; as with settings, duplicate codes keep the last text.
	 */
	public static HashMap<String, String> getMobileUserRightsMap(UserRights[] UserRightsArrayBeans)
	{
		HashMap<String, String> mobUserRightsMap = new HashMap<String, String>();
		
		for(int i=0;i<UserRightsArrayBeans.length;i++)
		{
			mobUserRightsMap.put(UserRightsArrayBeans[i].getRightCode(), UserRightsArrayBeans[i].getRightText());
		}
		
		return mobUserRightsMap;
	}
	
	/**
	 * Resets every constant to its default, then overrides it from AppSettings.appSettings. Yes/no
	 * flags become true or "YES" only for a YES value, and most comparisons ignore case. Numeric
	 * values apply only above their floor. Integer.parseInt throws NumberFormatException on
	 * non-numeric text, which stops the method and leaves the remaining constants as they were
	 * before the call.
	 */
	public static void populateAppSettingsConstants()
	{
		HashMap<String, String> appSettingsMap = AppSettings.appSettings;
		
		// Copied as-is with "NO" as the default; getAllTaskList later compares it to "YES"
		// ignoring case.
		AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS = (appSettingsMap.get("ALLOW_SUPERVISORS_TO_SELECT_SECTIONS")!=null)?appSettingsMap.get("ALLOW_SUPERVISORS_TO_SELECT_SECTIONS"):"NO";
		
		AppConstants.CHECKLIST_ITEM_ENABLED_BY_DEFAULT = false;
		// Compared with equals, so unlike the other flags only the exact upper-case "YES" turns
		// this on.
		if(appSettingsMap.get("CHECKLIST_ITEM_ENABLED_BY_DEFAULT")!=null && appSettingsMap.get("CHECKLIST_ITEM_ENABLED_BY_DEFAULT").equals("YES")){
			AppConstants.CHECKLIST_ITEM_ENABLED_BY_DEFAULT = true;
		}

		AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
		// Values must exceed 60 to apply: 45 leaves the 60-second default, 90 sets 90.
		if(appSettingsMap.get("TASK_SHEET_REFRESH_TIME_SECONDS")!=null && Integer.parseInt(appSettingsMap.get("TASK_SHEET_REFRESH_TIME_SECONDS"))>60){
			AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = Integer.parseInt(appSettingsMap.get("TASK_SHEET_REFRESH_TIME_SECONDS"));
		}

		AppConstants.INBOX_REFRESH_TIME_SECONDS = 30;
		// Any positive value applies here, so 10 replaces the 30-second default.
		if(appSettingsMap.get("INBOX_REFRESH_TIME_SECONDS")!=null && Integer.parseInt(appSettingsMap.get("INBOX_REFRESH_TIME_SECONDS"))>0){
			AppConstants.INBOX_REFRESH_TIME_SECONDS = Integer.parseInt(appSettingsMap.get("INBOX_REFRESH_TIME_SECONDS"));
		}

		AppConstants.RESYNC_TIME_SECONDS = 120;
		// Values must exceed 120 to apply; smaller resync intervals fall back to 120 seconds.
		if(appSettingsMap.get("RESYNC_TIME_SECONDS")!=null && Integer.parseInt(appSettingsMap.get("RESYNC_TIME_SECONDS"))>120){
			AppConstants.RESYNC_TIME_SECONDS = Integer.parseInt(appSettingsMap.get("RESYNC_TIME_SECONDS"));
		}

		AppConstants.NETWORK_NOT_AVAILABLE_TIME_SECONDS = 600;
		// Values must exceed 600 to apply; smaller values keep the 600-second default.
		if(appSettingsMap.get("NETWORK_NOT_AVAILABLE_TIME_SECONDS")!=null && Integer.parseInt(appSettingsMap.get("NETWORK_NOT_AVAILABLE_TIME_SECONDS"))>600){
			AppConstants.NETWORK_NOT_AVAILABLE_TIME_SECONDS = Integer.parseInt(appSettingsMap.get("NETWORK_NOT_AVAILABLE_TIME_SECONDS"));
		}
		
		AppConstants.ENABLE_OOO_OOS = false;
		if(appSettingsMap.get("ENABLE_OOO_OOS")!=null && appSettingsMap.get("ENABLE_OOO_OOS").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_OOO_OOS = true;
		}
		
		AppConstants.ENABLE_CHECKOUT = "NO";
		if(appSettingsMap.get("ENABLE_CHECKOUT")!=null && appSettingsMap.get("ENABLE_CHECKOUT").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_CHECKOUT = "YES";
		}
		
		AppConstants.ENABLE_NO_SERVICE = "NO";
		if(appSettingsMap.get("ENABLE_NO_SERVICE")!=null && appSettingsMap.get("ENABLE_NO_SERVICE").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_NO_SERVICE = "YES";
		}
		
		AppConstants.ENABLE_DELAY = "NO";
		if(appSettingsMap.get("ENABLE_DELAY")!=null && appSettingsMap.get("ENABLE_DELAY").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_DELAY = "YES";
		}
		
		AppConstants.ENABLE_DISCREPANCY = "NO";
		if(appSettingsMap.get("ENABLE_DISCREPANCY")!=null && appSettingsMap.get("ENABLE_DISCREPANCY").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_DISCREPANCY = "YES";
		}
		
		AppConstants.ENABLE_LOST_FOUND = "NO";
		if(appSettingsMap.get("ENABLE_LOST_FOUND")!=null && appSettingsMap.get("ENABLE_LOST_FOUND").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_LOST_FOUND = "YES";
		}
		
		AppConstants.ENABLE_COUNT_REPORT = "NO";
		if(appSettingsMap.get("ENABLE_COUNT_REPORT")!=null && appSettingsMap.get("ENABLE_COUNT_REPORT").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_COUNT_REPORT = "YES";
		}
		
		AppConstants.ENABLE_MINIBAR_POSTING = "NO";
		// The setting key is ENABLE_MINIBARPOSTING, without the underscore used in the constant
		// name.
		if(appSettingsMap.get("ENABLE_MINIBARPOSTING")!=null && appSettingsMap.get("ENABLE_MINIBARPOSTING").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_MINIBAR_POSTING = "YES";
		}		
		
		AppConstants.ENABLE_SKIP_INSPECTION = "NO";
		if(appSettingsMap.get("ENABLE_SKIP_INSPECTION")!=null && appSettingsMap.get("ENABLE_SKIP_INSPECTION").equalsIgnoreCase("YES")){
			AppConstants.ENABLE_SKIP_INSPECTION = "YES";
		}

		AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME = 20;
		// The three minibar numbers accept any positive value; zero, negative or missing values
		// keep 20, 5 and 5.
		if(appSettingsMap.get("TOTAL_WAIT_TIME_FOR_POSTING")!=null && Integer.parseInt(appSettingsMap.get("TOTAL_WAIT_TIME_FOR_POSTING"))>0)
		{
			AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME = Integer.parseInt(appSettingsMap.get("TOTAL_WAIT_TIME_FOR_POSTING"));
		}

		AppConstants.MINIBAR_POST_TIMER_HOP_TIME = 5;
		if(appSettingsMap.get("POLLING_INTERVAL_FOR_POSTING")!=null && Integer.parseInt(appSettingsMap.get("POLLING_INTERVAL_FOR_POSTING"))>0)
		{
			AppConstants.MINIBAR_POST_TIMER_HOP_TIME = Integer.parseInt(appSettingsMap.get("POLLING_INTERVAL_FOR_POSTING"));
		}
		
		AppConstants.MINIBAR_POST_WARNING_THRESHOLD_MINUTES = 5;
		if(appSettingsMap.get("MINIBAR_WARNING_POPUP_TIME")!=null && Integer.parseInt(appSettingsMap.get("MINIBAR_WARNING_POPUP_TIME"))>0)
		{
			AppConstants.MINIBAR_POST_WARNING_THRESHOLD_MINUTES = Integer.parseInt(appSettingsMap.get("MINIBAR_WARNING_POPUP_TIME"));
		}
		
		AppConstants.SHOW_MINIBAR_POPUP_REPOST = "NO";
		if(appSettingsMap.get("SHOW_WARNING_POPUP_MINIBAR_POSTING")!=null && appSettingsMap.get("SHOW_WARNING_POPUP_MINIBAR_POSTING").equalsIgnoreCase("YES"))
		{
			AppConstants.SHOW_MINIBAR_POPUP_REPOST = "YES";
		}
		
		AppConstants.ENABLE_ADHOC = "NO";
		if(appSettingsMap.get("ENABLE_ADHOC")!=null && appSettingsMap.get("ENABLE_ADHOC").equalsIgnoreCase("YES"))
		{
			AppConstants.ENABLE_ADHOC = "YES";
		}
		
		AppConstants.MOBILE_SHOW_NEW_COMMENTS = "NO";
		// The setting key SUPERVISOR_COMMENT drives MOBILE_SHOW_NEW_COMMENTS.
		if(appSettingsMap.get("SUPERVISOR_COMMENT")!=null && appSettingsMap.get("SUPERVISOR_COMMENT").equalsIgnoreCase("YES"))
		{
			AppConstants.MOBILE_SHOW_NEW_COMMENTS = "YES";
		}
		
		AppConstants.MOBILE_AUTHORIZE = "NO";
		// CHECK_DEVICE_AUTH drives MOBILE_AUTHORIZE.
		if(appSettingsMap.get("CHECK_DEVICE_AUTH")!=null && appSettingsMap.get("CHECK_DEVICE_AUTH").equalsIgnoreCase("YES"))
		{
			AppConstants.MOBILE_AUTHORIZE = "YES";
		}
		
		AppConstants.MOBILE_STAFF_HEALTH = "NO";
		if(appSettingsMap.get("ENABLE_STAFF_HEALTH_HK")!=null && appSettingsMap.get("ENABLE_STAFF_HEALTH_HK").equalsIgnoreCase("YES"))
		{
			AppConstants.MOBILE_STAFF_HEALTH = "YES";
		}
	}
	
	/**
	 * Only the presence of a right code matters: any non-null text, even "NO", sets the constant
	 * to "YES", and a missing code gives "NO". Each constant is reset first, so rights removed
	 * since the last call are cleared.
	 */
	public static void populateMobileUserRightsConstants()
	{
		HashMap<String, String> mobUserRightsMap = AppSettings.userRights;
		
		//set default values if User rights constants are not defined or null...  
		
		MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT = "NO";
		if(mobUserRightsMap.get("MOBILE_CHANGE_ATTENDANT")!=null){
			MobileUserRightsConstants.MOBILE_CHANGE_ATTENDANT = "YES";
		}
	
		MobileUserRightsConstants.MOBILE_MARKAS_NEXT = "NO";
		if(mobUserRightsMap.get("MOBILE_MARKAS_NEXT")!=null){
			MobileUserRightsConstants.MOBILE_MARKAS_NEXT = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_SET_DND = "NO";
		if(mobUserRightsMap.get("MOBILE_SET_DND")!=null){
			MobileUserRightsConstants.MOBILE_SET_DND = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_RELEASE_DND = "NO";
		if(mobUserRightsMap.get("MOBILE_RELEASE_DND")!=null){
			MobileUserRightsConstants.MOBILE_RELEASE_DND = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY = "NO";
		if(mobUserRightsMap.get("MOBILE_REPORT_DISCREPANCY")!=null){
			MobileUserRightsConstants.MOBILE_REPORT_DISCREPANCY = "YES";
		}

		MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS = "NO";
		if(mobUserRightsMap.get("MOBILE_REGISTER_TRITONCALLS")!=null){
			MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_TRITON_OPEN_JOBS")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_CAN_INSPECT = "NO";
		if(mobUserRightsMap.get("MOBILE_CAN_INSPECT")!=null){
			MobileUserRightsConstants.MOBILE_CAN_INSPECT = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_INBOX = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_INBOX")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_INBOX = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW = "NO";
		if(mobUserRightsMap.get("MOBILE_ENABLE_TASKSHEET_VIEW")!=null){
			MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_GUEST_NAME")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME = "YES";
			mobUserRightsMap.get("MOBILE_VIEW_GUEST_NAME");
		}
		
		
		MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_GUEST_INFO")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_GUEST_PROFILE")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE = "NO";
		// The right code MARK_ROOM_COMPLETE_FROM_MOBILE sets MOBILE_MARK_ROOM_COMPLETE.
		if(mobUserRightsMap.get("MARK_ROOM_COMPLETE_FROM_MOBILE")!=null){
			MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_HIDE_CREDITS = "NO";
		if(mobUserRightsMap.get("MOBILE_HIDE_CREDITS")!=null){
			MobileUserRightsConstants.MOBILE_HIDE_CREDITS = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED = "NO";
		if(mobUserRightsMap.get("MOBILE_HIDE_TIME_ALLOCATED")!=null){
			MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_LINEN = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_LINEN")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_LINEN = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO = "NO";
		if(mobUserRightsMap.get("MOBILE_VIEW_GUESTINFO")!=null){
			MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO = "YES";
		}
		
		MobileUserRightsConstants.MOBILE_CREATE_TASK = "NO";
		if(mobUserRightsMap.get("MOBILE_CREATE_TASK")!=null){
			MobileUserRightsConstants.MOBILE_CREATE_TASK = "YES";
		}
		
	}

	
	/**
	 * Fades from fully opaque to transparent over 500 ms and reverses on each repeat, so one full
	 * blink takes a second and repeats until stopBlinking clears the animation.
	 */
	public static void blinkButton(ImageView button)
	{
		Animation buttonAnimation =  new AlphaAnimation(1, 0);
		buttonAnimation.setDuration(500);
		
		LinearInterpolator anim =  new LinearInterpolator();
		buttonAnimation.setInterpolator(anim);
		buttonAnimation.setRepeatCount(Animation.INFINITE);
		buttonAnimation.setRepeatMode(Animation.REVERSE);
		button.startAnimation(buttonAnimation);
	}
	
	/**
	 * Posts a runnable that swaps between the check-out and check-in icons every 500 ms. The
	 * runnable keeps its own flipCount and re-posts itself after each swap, so the swapping
	 * continues for as long as the view keeps running posted work.
	 */
	public static void flipImage(final ImageView img)
	{
		img.postDelayed( new Runnable() 
		             {
			            int flipCount = 0;
					    public void run() 
					    {
					      // use mod 2 to switch between check-out & check-in icons
						  img.setImageResource( (flipCount++) % 2 == 0 ?
								   R.drawable.guestcheckouticon  : R.drawable.guestcheckinicon);
						   img.postDelayed(this, 500); // run again in 0.5 sec
					    }
		                    }, 
		                500); // run first time after 0.5 sec
		}

	/**
	 * Because isRun is static and never reset here, only the first call in the process starts
	 * flipping; images passed to later calls stay unchanged.
	 */
	public static void flipImageWithWhile(ImageView img)
	{
		if(!isRun)
		{
			isRun = true;
			flipImage(img);
		}
	}
	
	/**
	 * Orders tasks by attendant priority with lower values first and equal priorities returning 0.
	 */
	static class Priority implements Comparator<TaskData>
	{
		@Override
		public int compare(TaskData o1, TaskData o2) 
		{
			int value1 = o1.getAttendantPriority();
			int value2 = o2.getAttendantPriority();
			
			return value1 == value2 ? 0 : value1 > value2 ? 1 : -1;  
		}
	}
	
	/**
	 * Same endless fade-out and fade-in as blinkButton, for any View.
	 */
	public static void blinkView(View view)
	{
		Animation buttonAnimation =  new AlphaAnimation(1, 0);
		buttonAnimation.setDuration(500);
		
		LinearInterpolator anim =  new LinearInterpolator();
		buttonAnimation.setInterpolator(anim);
		buttonAnimation.setRepeatCount(Animation.INFINITE);
		buttonAnimation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(buttonAnimation);
	}
	
	/**
	 * Dims only to half opacity, and with repeat count 2 the animation plays three times (dim,
	 * brighten, dim) for 1.5 s in total.
	 */
	public static void blinkTextView(View view)
	{
		Animation buttonAnimation =  new AlphaAnimation(1, (float) 0.5);
		buttonAnimation.setDuration(500);
		
		LinearInterpolator anim =  new LinearInterpolator();
		buttonAnimation.setInterpolator(anim);
		buttonAnimation.setRepeatCount(2);
		buttonAnimation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(buttonAnimation);
	}
	
	/**
	 * Removes whatever animation is attached to the view, which ends the endless blinks started
	 * above.
	 */
	public static void stopBlinking(View view)
	{
		view.clearAnimation();
	}
	
	/**
	 * Builds and registers a GetTaskList request. Automatic requests repeat, with the first run
	 * delayed by the task-sheet refresh interval; manual requests run once with no delay.
	 * populateAppSettingsConstants should have run first so the interval and supervisor flag hold
	 * server values.
	 */
	public static void getAllTaskList(String designation, boolean isManualJobList, int taskId, IDBScreen callBack)
	{
		boolean repeat = false;
		int initialWaitTime = 0;
		if(!isManualJobList) //Auto job list request..
		{
			repeat = true;
			initialWaitTime = AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS;
		}
		
		// Attendants ask for ATTENDANT data. Supervisors ask for SUPERVISOR data, or
		// SUPERVISOR_AUTO_MAPPED_SECTIONS when section selection is allowed. Any other designation
		// sends SINGLE_TASK with the given taskId.
		String sendDataFor = "SINGLE_TASK";
		if(designation.equalsIgnoreCase("HK_ATTENDANT")){
			sendDataFor = "ATTENDANT";
		}
		else if(designation.equalsIgnoreCase("HK_SUPERVISOR")){
			sendDataFor = "SUPERVISOR";
			if(AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
				sendDataFor = "SUPERVISOR_AUTO_MAPPED_SECTIONS";
			}
		}
		
		TaskListRequest taskListRequest = new TaskListRequest();

		taskListRequest.setCustomerID(AppData.CustomerID);
		taskListRequest.setManualPriority(true);
		taskListRequest.setLanguageID(AppData.DefaultLanguageID);
		taskListRequest.setToken(AppData.Token);
		taskListRequest.setUserID(AppData.UserID);
		Gson gson = new Gson();
		taskListRequest.setManualRequest(isManualJobList);
		taskListRequest.setSendDataFor(sendDataFor);
		taskListRequest.setTaskId(taskId);
		String GSONrequestString = gson.toJson(taskListRequest);
		// The endpoint is appended to the zone URL, which therefore has to end with a path
		// separator.
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskList";
		Request menuRequest = new Request(url ,"GetTaskList",GSONrequestString, initialWaitTime, callBack,AppData.Token,repeat);
		
		// getScheduler creates and starts the scheduler if needed, so registering also brings it
		// up after a logout.
		getScheduler().register(menuRequest);
	}
	
	/**
	 * Parses "/Date(millis±hhmm)/" and adds the offset to the instant, so a GMT formatter shows
	 * the sender's wall-clock time. Only NullPointerException is caught, giving the current time.
	 * Leading "-" millis leave the first split part empty and return null; other bad numbers
	 * propagate NumberFormatException.
	 */
	public static Date ConvertDateFormJsonString(String strDate)
	{
		Date dateRet = null;
		
		try
		{
			strDate = strDate.replace("/Date(", "");
			strDate = strDate.replace(")/", "");
			
			String[] datearray = strDate.split("[+-]");
			
			Calendar mydate = Calendar.getInstance();
			if(!TextUtils.isEmpty(datearray[0])){
				Long mydateofCall = Long.parseLong(datearray[0]);
				
				String timezonestr;  
				// Everything after the millis, sign included, is the offset text, e.g. "+0530"; it
				// is empty when no offset is present.
				timezonestr = strDate.substring(datearray[0].length());
				// The Calendar zone does not change the instant that setTimeInMillis stores or
				// getTime returns, so the result depends only on the millis and the computed
				// offset.
				mydate.setTimeZone(TimeZone.getTimeZone(timezonestr)); //setting timezone as same as Response timezone
				
				Long timezoneDiff = 0L; 
				try
				{
					//this is UTC -5  ( -0500 )
					timezoneDiff = (long)((Integer.parseInt(timezonestr.substring(0, 3))) * 3600 * 1000.0  + (timezonestr.startsWith("-") ? -1 : 1) * (int)(Integer.parseInt(timezonestr.substring(3, 5))) * 60 * 1000.0);
				}
				catch(Exception ex)
				{
					//this is UTC +5  ( +0500 )
					timezoneDiff = (timezonestr.length() == 0) ? 0L : (long)((Integer.parseInt(timezonestr.substring(1, 3))) * 3600 * 1000.0  + (int)(Integer.parseInt(timezonestr.substring(3, 5))) * 60 * 1000.0);
				}
				
				// For "/Date(1000+0530)/": "+05" parses to 5, giving 18000000 ms plus 30 minutes
				// (1800000) for 19800000, so the instant is 19801000 ms. For "-0530" the hours
				// parse to -5 and the minutes take the sign, giving -19800000.
				mydate.setTimeInMillis(mydateofCall + (timezoneDiff)); 
				Date callDate = mydate.getTime();
				dateRet = callDate;
			}
		}
		catch(NullPointerException e)
		{
			dateRet = new Date();
		}
		
		return dateRet;
	}

	/**
	 * Same "/Date(...)/" format as ConvertDateFormJsonString, but the offset digits are split
	 * positionally and a NullPointerException again yields the current time.
	 */
	public static  Date ConvertDateFormJsonStringForInbox(String strDate)
	{
		Date dateRet = null;
		try
		{
			strDate = strDate.replace("/Date(", "");
			strDate = strDate.replace(")/", "");
			// The sign decides whether the offset is added or subtracted. With no offset part the
			// millis are used unchanged.
			Boolean zone = strDate.contains("+");
			
			// For "1000+0530" this gives ["1000", "0530"]; an offset shorter than three digits is
			// ignored and the millis are used unchanged.
			String[] datearray = strDate.split("[+-]");
			double timezoneDiff;
			long mydate = Long.parseLong(datearray[0]);
			if(datearray.length > 1 && !TextUtils.isEmpty(datearray[1])&&datearray[1].length()>=3){
				// All but the last two digits are hours and the last two are minutes: "0530" gives
				// 5 h and 30 min, 19800000 ms. A leading "-" on the millis empties the first part,
				// and the parseLong above then throws NumberFormatException.
				timezoneDiff = (Long.parseLong(datearray[1].substring(0, datearray[1].length() -2 )) * 60 * 60 * 1000  + Long.parseLong(datearray[1].substring(datearray[1].length() -2 , datearray[1].length())) * 60 * 1000);
				if(zone){
					mydate = (long)(mydate + timezoneDiff);
				}else{
					mydate = (long)(mydate - timezoneDiff);
				}
				
			}
				
			Date callDate = new Date(mydate);
			dateRet = callDate;
		}
		catch(NullPointerException e)
		{
			dateRet = new Date();
		} 
		return dateRet;
	}
	
	/**
	 * Parses like ConvertDateFormJsonStringForInbox, then formats with pattern in GMT so the
	 * shifted instant prints as the sender's local time. A null or empty input returns an empty
	 * string.
	 */
	public static String ConvertDateStringFromJOSNDate(String strDate, String pattern)
	{
		String dateRet = "";
		
		try
		{
			if(!TextUtils.isEmpty(strDate)){}else{return "";}
			strDate = strDate.replace("/Date(", "");
			strDate = strDate.replace(")/", "");
			
			Boolean zone = strDate.contains("+");
			
			String[] datearray = strDate.split("[+-]");
			
			double timezoneDiff = 0;
			long mydate = Long.parseLong(datearray[0]);
			if(datearray.length > 1)
				if(!TextUtils.isEmpty(datearray[1])&&datearray[1].length()>=3){
					timezoneDiff = (Long.parseLong(datearray[1].substring(0, datearray[1].length() -2 )) * 60 * 60 * 1000  + Long.parseLong(datearray[1].substring(datearray[1].length() -2 , datearray[1].length())) * 60 * 1000);
					if(zone){
						mydate = (long)(mydate + timezoneDiff);
					}else{
						mydate = (long)(mydate - timezoneDiff);
					}
					
				}
			Date callDate = new Date(mydate);
			
			SimpleDateFormat sdf = new SimpleDateFormat(pattern); 
			// With "HH:mm", "/Date(0+0530)/" becomes 19800000 ms and prints "05:30".
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			String dateString = sdf.format(callDate); 
			
			dateRet = dateString;
		}
		catch(NullPointerException e)
		{
			Date callDate = new Date();
			
			SimpleDateFormat sdf = new SimpleDateFormat(pattern); 
			sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
			String dateString = sdf.format(callDate); 
			
			dateRet = dateString;
		}
		return dateRet;
	}
	
	/**
	 * Formats in GMT, matching the JSON parsers above, which have already added the sender's
	 * offset.
	 */
	public static String ConvertDateStringFromDate(Date datePassed,String pattern)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern); 
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateString = sdf.format(datePassed); 
		
		return dateString;
	}

	/**
	 * Same GMT formatting as ConvertDateStringFromDate, for inbox screens.
	 */
	public static String ConvertDateStringFromDateForInBox(Date datePassed,String pattern)
	{
		SimpleDateFormat sdf = new SimpleDateFormat(pattern); 
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
		String dateString = sdf.format(datePassed); 
		
		return dateString;
	}	
	
	public static String ConvertLocalDateStringFromDate(Date datePassed,String pattern)
	{
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		
		int date = datePassed.getDate();
		int month = datePassed.getMonth();
		
		int hrs = datePassed.getHours();
		int mnts = datePassed.getMinutes(); 
		
		String local= date + " " + month +" ("+ hrs +":"+mnts+")";
		
		return local;
	}
	
	/**
	 * Clears stored preferences, the token, the user id and the in-memory task sheets before
	 * opening the login screen, so screens started afterwards find no session data.
	 */
	public static void showlogin() {
		AppPreference.getInstance().removeAllPrefrences();
		AppData.Token = "";
		AppData.UserID = 0;
		
		AppData.taskSheets = new ArrayList<Tasksheet>();
		Intent i = new Intent(context,LoginActivity.class);
		context.startActivity(i);
	}	
	
	/**
	 * Builds the current local time as "DD Mon (HH:MM)" with day, hour and minute zero-padded; 7
	 * March at 09:05 gives "07 Mar (09:05)".
	 */
	public static String getheadingDate()
	{
		String stringTime;
		
		Calendar c = Calendar.getInstance(); 
		   
        // Despite its name, monthDay holds the zero-based month index used for getMonthName.
        int monthDay = c.get(Calendar.MONTH);
        String month= getMonthName(monthDay);
		
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
 		
 		String hr = ""+day;
 		String hour_time =""+hour;
 		String minute_time = ""+min;
 		
 		if(day<10)
 			hr = "0"+hr;
 		if(hour<10)
 			hour_time ="0"+hour_time;
 		if(min<10)
 			minute_time = "0"+minute_time;
 		
 		stringTime = hr + " " + month + " " + "(" + hour_time + ":" + minute_time + ")";
		return stringTime;
	}
	/**
	 * Public twin of getMonth: 0 to 11 map to "Jan" through "Dec" and any other value gives an
	 * empty string.
	 */
	public static String getMonthName(int m) {
		return (m==0)?"Jan":(m==1)?"Feb":(m==2)?"Mar":(m==3)?"Apr":(m==4)?"May":(m==5)?"Jun":(m==6)?"Jul":(m==7)?"Aug":(m==8)?"Sep":(m==9)?"Oct":(m==10)?"Nov":(m==11)?"Dec":"";
	}
	
	/**
	 * Takes the last six characters and passes them to StringUtils.trimLeft with "0"; for
	 * "ABC000123" the six characters are "000123". IDs shorter than six characters throw
	 * StringIndexOutOfBoundsException.
	 */
	public static String getCallId(String callregID) 
	{
		int length = callregID.length();
		String callRegisterID = callregID.substring(length - 6, length);
		callRegisterID = StringUtils.trimLeft(callRegisterID, "0");
		return callRegisterID;
	}
	
	/**
	 * Formats the class name, exception message and full stack trace into one block and sends it
	 * to both MLog.d and MLog.error. Anything thrown while logging is swallowed, so a null obj
	 * logs nothing and the caller is never interrupted.
	 */
	public static void LogException(Object obj, Exception ex)
	{
		try 
		{
			//get details about the situation:
			String className = obj.getClass().getSimpleName();
			String exceptionMessage = ex.getMessage();
	
			//stack trace as a string
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			
			// The message and stack trace go in as %s arguments rather than as the format string,
			// so a '%' inside them is printed as text.
			String errorMsg =String.format("-------------------------Triton HK Logs--------------------\n\n");
			errorMsg = String.format("%sClass =   %s\n", errorMsg, className);
			errorMsg = String.format("%sError Message =   %s\n", errorMsg, exceptionMessage);
			errorMsg = String.format("%sStackTrace =   %s\n", errorMsg, sw.toString());
			MLog.d("", errorMsg);
			
			MLog.error("", errorMsg);
		}
		catch (Exception e) 
		{
		}
	}
	
	/**
	 * Copies only when the source exists and overwrites any earlier copy. A FileNotFoundException
	 * is printed and only the copy is given up.
	 */
	public static void copyErrorLogToSdCard() {
        try {
                String sourcefilepath = "/data/data/com.obverel.android/files/" + "Know_HK_Error_Log.txt";
                File src = new File(sourcefilepath);
                // Nothing is created or copied when the internal log file is absent.
                if (src.exists()) {
                File sdCardDir = new File("/sdcard/ObveRel");
                if (!sdCardDir.exists()) {
                        sdCardDir.mkdirs();
                }
                File dst = new File(Environment
                                .getExternalStorageDirectory().getAbsoluteFile()
                                + "/ObveRel/Know_HK_Error_Log.txt");
                // createNewFile does nothing when the file exists; the FileOutputStream below
                // truncates it, so an earlier copy is replaced.
                dst.createNewFile();

                // try-with-resources closes both streams even when a read or write fails.
                try (InputStream in = new FileInputStream(src);
                     OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                // Copies 1 KB at a time until read returns -1 at end of file.
                while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                }
                }}
        } catch (FileNotFoundException ex) {
        		System.out.println(ex.getMessage() + " in the specified directory.");
        } catch (IOException e) {
                
                e.printStackTrace();
                System.out.println(e.getMessage());
        }
	}
	
	/**
	 * Copies the general log from internal storage to an ObveRel folder on external storage when
	 * it exists, overwriting any earlier copy. A FileNotFoundException is printed and other
	 * IOExceptions print their stack trace; neither reaches the caller.
	 */
	public static void copyLogToSdCard() {
        try {
                String sourcefilepath = "/data/data/com.obverel.android/files/" + "Know_HK_Log.txt";
                File src = new File(sourcefilepath);
                if (src.exists()) {
                File sdCardDir = new File("/sdcard/ObveRel");
                if (!sdCardDir.exists()) {
                        sdCardDir.mkdirs();
                }
                File dst = new File(Environment
                                .getExternalStorageDirectory().getAbsoluteFile()
                                + "/ObveRel/Know_HK_Log.txt");
                dst.createNewFile();

                try (InputStream in = new FileInputStream(src);
                     OutputStream out = new FileOutputStream(dst)) {
                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                }
                }}
        } catch (FileNotFoundException ex) {
        		System.out.println(ex.getMessage() + " in the specified directory.");
        } catch (IOException e) {
                
                e.printStackTrace();
                System.out.println(e.getMessage());
        }
	}
	
	/**
	 * Replaces stored task data: clears TaskSheet and writes the new tasks, clears Traces and
	 * Sharers, then for each task stores traces whose trimmed reservation ID matches and its
	 * sharers. Afterwards it reloads memory and notifies callBack. Returns the start time in
	 * convertToDate form.
	 */
	public static String saveTasktoDB(Task[] tasklist, Trace[] traceList, CreditsList.InsertTracesCallBack callBack) {

		isUpdatingTask = true;
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		Time time = new Time();
        time.setToNow();
        String stringTime = Helper.convertToDate(time);
        
        // TaskSheet is emptied before the update so rows for tasks no longer sent by the server do
        // not survive.
        DBHelper.deleteAllRecords("TaskSheet", db);
		DBHelper.updateTaskSheetListNew("TaskSheet", tasklist, db);

		DBHelper.deleteAllRecords("Traces", db);
        DBHelper.deleteAllRecords("Sharers", db);

        for(int i = 0; i < tasklist.length; i++)
        {
        	// A logout during the loop closes the database and clears isUpdatingTask, then returns
        	// at once; the memory reload and callback are skipped and later tasks are left without
        	// traces or sharers.
        	if(isLogout)
        	{
        		DBAdapter.closeDataBase(db);
        		isUpdatingTask = false;
        		return stringTime;
        	}
        	//copy traces list here
        	//-------------------------------------------
	            
			if(traceList != null)
			{
	            for(int j = 0; j < traceList.length; j++)
		        {
	            	try 
	            	{
	            		// Every trace is compared with every task, so the work grows with tasks ×
	            		// traces; traces with a null reservation ID are skipped.
	            		if(traceList[j].getReservationID() != null && tasklist[i].getReservationID() != null && traceList[j].getReservationID().trim().equals(tasklist[i].getReservationID().trim()))
	            		{
	    					DBHelper.insertTraces("Traces", traceList[j], tasklist[i].getTaskID(), db);
	            		}
					} 
	            	catch (Exception e)
	            	{
						// A failing trace insert is printed and the loop carries on with the next
						// trace.
						e.printStackTrace();
					}
	            }
		    }
			
			//copy sharers list here
        	//-------------------------------------------
	        
			DBHelper.insertSharerInfo("Sharers", tasklist[i].getSharerList(),tasklist[i].getTaskID(), "N", db);
        
        	// Only the first task's sheet name is stored, and only when no name is set yet; later
        	// tasks do not change it.
        	if(AppData.taskSheetName == null)
        		AppData.taskSheetName = tasklist[i].getTasksheetName();
        }
        
        // The handle is closed before addTasklistToMemory, which opens its own.
        DBAdapter.closeDataBase(db);
        
		isUpdatingTask = false;		
		addTasklistToMemory();
		
		if(callBack != null)
	    	callBack.onTracesInserted();
		
		return stringTime;
	}
	
	/**
	 * Writes the in-house guest array through DBHelper and returns the write time in convertToDate
	 * form, e.g. "7 Mar (09:05)".
	 */
	public static String updateInHouseGuestsToDB(InHouseGuestData[] inHouseGuests) {
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		Time time = new Time();
        time.setToNow();
        String stringTime = Helper.convertToDate(time);
        
		DBHelper.insertInHouseGuestsNew("InHouseGuests", db, inHouseGuests);
		
		DBAdapter.closeDataBase(db);
		return stringTime;
	}
	
	/**
	 * Same steps as updateInHouseGuestsToDB for departed guests.
	 */
	public static String updateDepartedGuestsToDB(DepartedGuestData[] departedGuests) {
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		Time time = new Time();
        time.setToNow();
        String stringTime = Helper.convertToDate(time);
        
		DBHelper.insertDepartedGuestsNew("DepartedGuests", db, departedGuests);
		
		DBAdapter.closeDataBase(db);
		return stringTime;
	}

	/**
	 * Merges tasks into the stored sheet without deleting existing rows first, then stores each
	 * task's own traces and reloads memory. It neither checks isLogout nor sets isUpdatingTask.
	 */
	public static String updateTasktoDB(Task[] tasklist) 
	{
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		Time time = new Time();
        time.setToNow();
        String stringTime = Helper.convertToDate(time);
        
		DBHelper.updateTaskSheetListNew("TaskSheet", tasklist, db);

        for(int i = 0; i < tasklist.length; i++)
        {
        	//copy traces list here
        	//-------------------------------------------
	        
	        DBHelper.insertTracesNew("Traces", tasklist[i].getTraces(), tasklist[i].getTaskID(), db);
	        
        
        	if(AppData.taskSheetName == null)
        		AppData.taskSheetName = tasklist[i].getTasksheetName();

        }
        
        DBAdapter.closeDataBase(db);

		addTasklistToMemory();
		
		return stringTime;
	}
	
	/**
	 * Runs the same steps as updateTasktoDB, for a single-task result.
	 */
	public static String updateSingleTasktoDB(Task[] tasklist)
	{
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		
		Time time = new Time();
        time.setToNow();
        String stringTime = Helper.convertToDate(time);

		DBHelper.updateTaskSheetListNew("TaskSheet", tasklist, db);

        for(int i = 0; i < tasklist.length; i++)
        {
        	//copy traces list here
        	//-------------------------------------------
	    
	        DBHelper.insertTracesNew("Traces", tasklist[i].getTraces(), tasklist[i].getTaskID(), db);
	        
	        if(AppData.taskSheetName == null)
        		AppData.taskSheetName = tasklist[i].getTasksheetName();
        }
        
        DBAdapter.closeDataBase(db);
        
		addTasklistToMemory();
		
		return stringTime;
	}
	
	/**
	 * Returns one row per task sheet name, sorted by name. Status counts include only tasks with
	 * IsTaskInspected = 0, while InspectedJob requires 1 and InspFailJob counts inspected tasks
	 * with InspectionStatus 0. DoNextJob counts negative attendant priorities.
	 */
	public static MultiTaskSheetRowData[] addMultiTaskRow()
	{
		String query = "SELECT TaskSheetName, TaskSheetId, " 
					+" SUM(CASE WHEN localJobStatusCode = 'PENDING' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PendingJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) ProgressJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'PAUSED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PausedJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'SKIPPED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) DNDJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'FINISHED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) FinishedJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'INSP_IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) InspProgressJob,"
					+" SUM(CASE WHEN localJobStatusCode = 'INSPECTED' AND IsTaskInspected = 1 THEN 1 ELSE 0 END) InspectedJob,"
					+" SUM(CASE WHEN IsTaskInspected = 1 AND InspectionStatus = 0 THEN 1 ELSE 0 END) InspFailJob,"
					+" SUM(CASE WHEN isNoService = 'true' THEN 1 ELSE 0 END) NoSerJob,"
					+" IFNULL((SELECT LocationName FROM TaskSheet AS t WHERE  t.TaskSheetName = ts.TaskSheetName AND localJobStatusCode = 'IN_PROGRESS'), '') AS LocationName,"
					+" IFNULL((SELECT RemainingTimeSec FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND localJobStatusCode = 'IN_PROGRESS'), 0) AS RemainingTimeSec,"
					+" SUM(CASE WHEN AttendantPriority < 0 THEN 1 ELSE 0 END) AS DoNextJob,"
					+" UserStatus, IsDynamic"
					+" FROM TaskSheet As ts GROUP BY TaskSheetName ORDER BY TaskSheetName";
		
		SQLiteDatabase  myDataBase = DBAdapter.openTasklistDataBase();
		MultiTaskSheetRowData multiTasksList[] = DBHelper.getMultiTaskSheetRowDataCount(query, myDataBase);
		DBAdapter.closeDataBase(myDataBase);
		return multiTasksList;
	}

	/**
	 * Returns an empty list for a null or empty sheet name without opening the database.
	 */
	public static List<MultiTaskSheerRowStatusModel> getMyTaskStatus(String tSheetName)
	{
		if(TextUtils.isEmpty(tSheetName)){
			return new ArrayList<MultiTaskSheerRowStatusModel>();
		}

		List<MultiTaskSheerRowStatusModel> taskSheetStatus = new ArrayList<MultiTaskSheerRowStatusModel>();

		SQLiteDatabase  myDataBase = DBAdapter.openTasklistDataBase();
		taskSheetStatus = DBHelper.getMultiTaskSheetRowModels(myDataBase, tSheetName);
		DBAdapter.closeDataBase(myDataBase);

		return taskSheetStatus;

	}
	
	/**
	 * Builds one staff row per attendant from the first in-memory task sheet. The first accepted
	 * task creates the row, with counts from Tasksheet and, for a dynamic task, the started-by
	 * attendant's ID and name. Filter: 0 all, 1 LOGGED_IN or WORKING, 2 LOGGED_OUT, 3 ON_BREAK, 4
	 * IDLE. Unnamed or filtered-out rows are not added, so a later task for that attendant is
	 * checked again.
	 */
	public static StaffListRowData[] addStaffRow(int filterType)
	{
		HashMap<Integer, StaffListRowData> staffMap = new HashMap<Integer, StaffListRowData>(); 
		
		// Requires at least one sheet in AppData.taskSheets; get(0) on an empty list throws
		// IndexOutOfBoundsException, so UpdateTasklistToMemory must have run.
		TaskData[] tasksheet = AppData.taskSheets.get(0).getAllTasks();
		if(tasksheet!=null){
			if(AppData.taskSheets.get(0)!=null){
				for(int i=0;i<tasksheet.length;i++){
					// Later tasks for a known attendant recompute all counts and overwrite status
					// and doNextJob, so the last task seen decides those two fields.
					if(staffMap.containsKey(tasksheet[i].getAttendantID()))
					{
						//update counts for given attendant id..
						staffMap.get(tasksheet[i].getAttendantID()).pendingCount = AppData.taskSheets.get(0).getNumberPendingForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).dndCount = AppData.taskSheets.get(0).getNumberDNDJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).dndCount = AppData.taskSheets.get(0).getNumberDNDJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).finishedCount = AppData.taskSheets.get(0).getNumberFinishedJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).inprogressCount = AppData.taskSheets.get(0).getNumberProgressJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).inspectedCount = AppData.taskSheets.get(0).getNumberInspectedJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).inspectionFailedCount = AppData.taskSheets.get(0).getNumberInspFailJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).inspectionProgressCount = AppData.taskSheets.get(0).getNumberInspProgressJobForStaffId(tasksheet[i].getAttendantID());
						staffMap.get(tasksheet[i].getAttendantID()).pausedCount = AppData.taskSheets.get(0).getNumberPausedJobForStaffId(tasksheet[i].getAttendantID());

						// Only an IN_PROGRESS task sets the current room and remaining time, so a
						// row keeps the values of the last in-progress task seen.
						if(tasksheet[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
						{
							staffMap.get(tasksheet[i].getAttendantID()).currentRoom = tasksheet[i].getLocationName();
							staffMap.get(tasksheet[i].getAttendantID()).remainingTimeInSecs = tasksheet[i].getRemainingTimeSec();
						}

						if(tasksheet[i].getAttendantPriority() < 0)
						{
							staffMap.get(tasksheet[i].getAttendantID()).doNextJob = true;
						}
						else
							staffMap.get(tasksheet[i].getAttendantID()).doNextJob = false;

						staffMap.get(tasksheet[i].getAttendantID()).status = tasksheet[i].getUserStatus();

					}
					else
					{
						StaffListRowData staffRowData = new StaffListRowData();

						if(tasksheet[i].isDynamic())
						{
							staffRowData.attendantId = tasksheet[i].getStartedByAttendantID();
							staffRowData.attendantName = tasksheet[i].getStartedByAttendantName();
						}
						else
						{
							staffRowData.attendantId = tasksheet[i].getAttendantID();
							staffRowData.attendantName = tasksheet[i].getAttendentName();
						}

						staffRowData.status = tasksheet[i].getUserStatus();

						if(tasksheet[i].getJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
						{
							staffRowData.currentRoom = tasksheet[i].getLocationName();
							staffRowData.remainingTimeInSecs = tasksheet[i].getRemainingTimeSec();
						}

						if(tasksheet[i].getAttendantPriority() < 0)
						{
							staffRowData.doNextJob = true;
						}
						else
							staffRowData.doNextJob = false;

						staffRowData.pendingCount = AppData.taskSheets.get(0).getNumberPendingForStaffId(staffRowData.attendantId);
						staffRowData.dndCount = AppData.taskSheets.get(0).getNumberDNDJobForStaffId(staffRowData.attendantId);
						staffRowData.dndCount = AppData.taskSheets.get(0).getNumberDNDJobForStaffId(staffRowData.attendantId);
						staffRowData.finishedCount = AppData.taskSheets.get(0).getNumberFinishedJobForStaffId(staffRowData.attendantId);
						staffRowData.inprogressCount = AppData.taskSheets.get(0).getNumberProgressJobForStaffId(staffRowData.attendantId);
						staffRowData.inspectedCount = AppData.taskSheets.get(0).getNumberInspectedJobForStaffId(staffRowData.attendantId);
						staffRowData.inspectionFailedCount = AppData.taskSheets.get(0).getNumberInspFailJobForStaffId(staffRowData.attendantId);
						staffRowData.inspectionProgressCount = AppData.taskSheets.get(0).getNumberInspProgressJobForStaffId(staffRowData.attendantId);
						staffRowData.pausedCount = AppData.taskSheets.get(0).getNumberPausedJobForStaffId(staffRowData.attendantId);
						staffRowData.taskSheetId = StringUtils.convertStringToInt(tasksheet[i].getTasksheetId());
						if(!TextUtils.isEmpty(staffRowData.attendantName))
						{
							// filter: 0 all, 1 on duty, 2 logged off, 3 on break, 4 idle
							if(filterType == 0)
								staffMap.put(staffRowData.attendantId, staffRowData);
							else if(filterType == 1){
								if(tasksheet[i].getUserStatus().equalsIgnoreCase("LOGGED_IN") || tasksheet[i].getUserStatus().equalsIgnoreCase("WORKING"))
									staffMap.put(staffRowData.attendantId, staffRowData);
							}
							else if(filterType == 2){
								if(tasksheet[i].getUserStatus().equalsIgnoreCase("LOGGED_OUT"))
									staffMap.put(staffRowData.attendantId, staffRowData);
							}
							else if(filterType == 3){
								if(tasksheet[i].getUserStatus().equalsIgnoreCase("ON_BREAK"))
									staffMap.put(staffRowData.attendantId, staffRowData);
							}
							else if(filterType == 4){
								if(tasksheet[i].getUserStatus().equalsIgnoreCase("IDLE"))
									staffMap.put(staffRowData.attendantId, staffRowData);
							}
						}
					}
				}
			}
		}

		// HashMap iteration order is unspecified, so the returned rows follow no particular order.
		StaffListRowData[] staffList = new StaffListRowData[staffMap.size()];
		int i=0;
		try{
			for(StaffListRowData value : staffMap.values())
			{
				staffList[i] = value;
				i++;
			}
		}catch(Exception ex){
			System.out.println(ex);
		}
		
		return staffList;
	}

	/**
	 * Public entry point; it delegates to UpdateTasklistToMemory.
	 */
	public static void addTasklistToMemory()  
	{
		UpdateTasklistToMemory();
	}

	/**
	 * Reads every TaskSheet row and replaces AppData.taskSheets with a single Tasksheet holding
	 * them. Supervisors get rows ordered by room number, or by attendant priority then room when
	 * coming from the staff view; other users get priority then room.
	 * AppUserDetails.DesignationType must be set before calling.
	 */
	private static void UpdateTasklistToMemory() 
	{
		SQLiteDatabase  myDataBase = DBAdapter.openTasklistDataBase();
		
		TaskData[] allTasks = null;
				
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
			// CAST(LocationName AS INTEGER) sorts "101" as 101, while SQLite casts a name without
			// a leading number, such as "PA1", to 0, so such rows sort first.
			String query = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
					+"HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID,"
					+" LocationName, RoomTypeID, RoomType,SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime,"
					+" CheckInTime, CheckOutTime, QueueSince, Specials,ReservationComments, SupervisorComments, HKNotes,"
					+" TaskSheetName, StandardCleaningTime,AttendantPriority, SupervisorPriority, TaskStartTime,"
					+" TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,"
					+"TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy"
					+" ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended,"
					+" Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName"
					+" FROM TaskSheet ORDER BY CAST(LocationName AS INTEGER)";
			
			if(StaffListView.isFromStaffView){
				query = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
						+"HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID,"
						+" LocationName, RoomTypeID, RoomType,SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime,"
						+" CheckInTime, CheckOutTime, QueueSince, Specials,ReservationComments, SupervisorComments, HKNotes,"
						+" TaskSheetName, StandardCleaningTime,AttendantPriority, SupervisorPriority, TaskStartTime,"
						+" TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,"
						+"TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy"
						+" ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended,"
						+" Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children,TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName"
						+"  FROM TaskSheet ORDER BY CAST(AttendantPriority AS INTEGER), CAST(LocationName AS INTEGER)";
				allTasks = DBHelper.getTasksheetList(query, Queries.C_TASKLIST, myDataBase);
			}
			else
				allTasks = DBHelper.getTasksheetList(query, Queries.C_TASKLIST, myDataBase);
		}
		else 
		{
			String query = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
					+"HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID,"
					+" LocationName, RoomTypeID, RoomType,SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime,"
					+" CheckInTime, CheckOutTime, QueueSince, Specials,ReservationComments, SupervisorComments, HKNotes,"
					+" TaskSheetName, StandardCleaningTime,AttendantPriority, SupervisorPriority, TaskStartTime,"
					+" TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,"
					+"TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy"
					+" ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended,"
					+" Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName"
					+" FROM TaskSheet ORDER BY CAST(AttendantPriority AS INTEGER) ASC, CAST(LocationName AS INTEGER) ASC";
			allTasks = DBHelper.getTasksheetList(query, Queries.C_TASKLIST, myDataBase);
		}
		
		Tasksheet mytaskSheet = new Tasksheet();  

		mytaskSheet.setAllTasks(allTasks);
		
		// The list is cleared rather than replaced, so code holding a reference to
		// AppData.taskSheets sees the new sheet.
		if(!AppData.taskSheets.isEmpty())
			AppData.taskSheets.clear();
		//add myTasks to myCustomer's task list
		AppData.taskSheets.add(mytaskSheet);
		
		// The database handle is closed only after the list has been refilled.
		DBAdapter.closeDataBase(myDataBase);
	}
	
	/**
	 * When the task-sheet-view right is "YES", reloads the in-memory sheet with only the tasks of
	 * AppData.taskSheetName via DBHelper; without that right nothing changes. The elapsed
	 * milliseconds are printed either way.
	 */
	public static void updateMultipleTaskList()
	{
		long time = System.currentTimeMillis();
		
		if(MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW!=null && MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES"))
		{
			SQLiteDatabase  myDataBase = DBAdapter.openTasklistDataBase();
		
			String query = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID," + " LocationName, RoomTypeID, RoomType,SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime," + " CheckInTime, CheckOutTime, QueueSince, Specials,ReservationComments, SupervisorComments, HKNotes," + " TaskSheetName, StandardCleaningTime,AttendantPriority, SupervisorPriority, TaskStartTime," + " TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec," + "TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount FROM TaskSheet";
			TaskData allTasks[] = DBHelper.getTasksheetListByTasksheetName(query, AppData.taskSheetName, myDataBase);

			Tasksheet mytaskSheet = new Tasksheet();  
	
			mytaskSheet.setAllTasks(allTasks);
			
			if(!AppData.taskSheets.isEmpty())
				AppData.taskSheets.clear();
			//add myTasks to myCustomer's task list
			AppData.taskSheets.add(mytaskSheet);
			
			DBAdapter.closeDataBase(myDataBase);
		}
		
		time = System.currentTimeMillis() - time;
		System.out.println("----------- time Helper updateMultipleTaskList() : " + time);
	}

	/**
	 * Adds workingMinutes to the current local time and formats "HH:mm"; 14:50 plus 25 gives
	 * "15:15", and 23:50 plus 20 gives "00:10" with no day shown.
	 */
	public static String getExpectedShiftEndTime(int workingMinutes)
	{
		String expectedShiftEndTime = "";

		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.MINUTE, workingMinutes);

		expectedShiftEndTime = sdf.format(cal.getTime());

		return expectedShiftEndTime;
	}
	
	/**
	 * Registers a GetShiftEndTime request that runs once with no initial delay, since repeat is
	 * false and the wait is 0.
	 */
	public static void sendShiftEndTimeRequest(int userId, IDBScreen callBack) 
	{
		ShiftEndTimeRequest shiftEndTimeRequestObj = new ShiftEndTimeRequest();
		shiftEndTimeRequestObj.setToken(AppData.Token);
		shiftEndTimeRequestObj.setCustomerID(AppData.CustomerID);
		shiftEndTimeRequestObj.setUserId(userId);
		
		Gson gson = new Gson();
		
		String GSONrequestString = gson.toJson(shiftEndTimeRequestObj);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetShiftEndTime";
		Request requestObj = new Request(url, "GetShiftEndTime", GSONrequestString, 0, callBack, AppData.Token, false);
		getScheduler().register(requestObj);
	}
	
	/**
	 * Ensures the photo folder exists, deletes any file with the same name and writes the bytes.
	 * mkdir creates one level only, so the folder's parent must already exist. An IOException is
	 * printed and the path is returned anyway, so the caller gets a path even when nothing was
	 * written.
	 */
	public static String saveFile(byte[] input,String fileName) 
	{
		File image = null;  
        File file = new File(Constants.EXTERNAL_PHOTO_FOLDER);
        if (!file.exists()) 
        {  
            file.mkdir();  
        }  
        
        image = new File(Constants.EXTERNAL_PHOTO_FOLDER, fileName);
		if (image.exists()) 
		{
			image.delete();
		}
		
		try (FileOutputStream fos = new FileOutputStream(image.getPath())) {
			fos.write(input);
		} 
		catch (java.io.IOException e) 
		{
			e.printStackTrace();
		}
		
		
		return image.getAbsolutePath();
	}
	
	/**
	 * Shows a non-cancelable dialog and reports confirmation back through callBack.showAlert with
	 * the same title, message, positiveBtn and customData, so the screen can tell which prompt was
	 * accepted. A non-null negativeBtn selects the yes/no layout, with labels from getYes and
	 * getNo; otherwise the OK layout is used.
	 */
	public static void showDialog(final String title, final String message, final String positiveBtn,final String negativeBtn ,final IDBScreen callBack, final String customData)
	{
		// The cast throws ClassCastException unless the callback is an Activity; it has to come
		// before getAlertDialog, which builds a new Dialog from this context.
		context = (Activity)callBack;
		
		final Dialog _alert = getAlertDialog();
		if(negativeBtn!=null)
		{
			_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			_alert.setContentView(R.layout.pop_up_dialog_yes_no);     
            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
           
            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
            mesgTV.setText(message);
            
            TextView yesTextView = (TextView) _alert.findViewById(R.id.yes);
            yesTextView.setText(getYes());
            yesTextView.setOnClickListener(new OnClickListener() 
            {
				@Override
				public void onClick(View arg0)
				{
					// The callback runs before the dialog is dismissed; the No button only
					// dismisses.
					callBack.showAlert(title, message, positiveBtn,customData);
					_alert.dismiss();
				}
			});
            TextView noTextView = (TextView) _alert.findViewById(R.id.no);
            noTextView.setText(getNo());
            noTextView.setOnClickListener(new OnClickListener() 
            {
				@Override
				public void onClick(View arg0)
				{
					_alert.dismiss();
				}
			});
		}
		else
		{
			_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
			_alert.setContentView(R.layout.pop_up_dialog_ok);     
            _alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView headerTV = (TextView) _alert.findViewById(R.id.headerTV);
            // An empty title puts the Yes label in the header.
            if(TextUtils.isEmpty(title))
            	headerTV.setText(getYes());
            else
            	headerTV.setText(title);
           
            TextView mesgTV = (TextView) _alert.findViewById(R.id.listTextView);
            mesgTV.setText(message);
            
            TextView okTV = (TextView) _alert.findViewById(R.id.ok);
            // With no positive label the OK button keeps the text from the layout.
            if(!TextUtils.isEmpty(positiveBtn))
            	okTV.setText(positiveBtn);
            okTV.setOnClickListener(new OnClickListener() 
            {
				@Override
				public void onClick(View arg0)
				{
					callBack.showAlert(title, message, positiveBtn,customData);
					_alert.dismiss();
				}
			});
		}
		
        // Clearing the shared field after show means the next dialog request starts from a new
        // Dialog.
        alert.show();
        alert = null;
	}
	
	/**
	 * Reuses the shared alert while it is set, otherwise builds one from context. Marking it
	 * non-cancelable means back presses and outside taps do not close it, only its buttons.
	 */
	public static Dialog getAlertDialog()
	{
		if(alert==null){
			alert = new Dialog(context);
		}
		alert.setCancelable(false);
		return alert;
	}
	
	/**
	 * Tints the view's background with a LightingColorFilter that uses the same colour as
	 * multiplier and additive term; getBackground must not return null.
	 */
	public static void setBadgeRedColor(TextView textView)
	{
		LightingColorFilter lightning = new LightingColorFilter(Color.parseColor("#D93B11"), Color.parseColor("#D93B11"));
		textView.getBackground().setColorFilter(lightning);
	}
}
