/*
 * Shows tasks from the in-memory task sheets in a list whose content depends on the designation,
 * the launch extras and the bottom buttons, with search, ordering, saved filters, tap-to-open
 * details and long-press checkout, task-type change or re-clean. Server replies reach update(),
 * which saves tasks and sends FULL_REFRESH to viewHandler. refreshList() then makes
 * updateListData() reload memory on a background thread and post UPDATE_LIST_ADAPTER, so addList()
 * and searchRoom() redraw on the main thread. A static timer repeats this reload, and static
 * handlers let static code reach the newest instance, so setHandlers() must run before anything
 * posts.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.ReasonModel;
import com.selnolor.data.ShiftEndTimePerAttendant;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.Queries;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.CheckOutRequest;
import com.selnolor.message.FilterResponse;
import com.selnolor.message.GetSupervisorFiltersRequest;
import com.selnolor.message.GetSupervisorFiltersResponse;
import com.selnolor.message.ShiftEndTimeResponse;
import com.selnolor.message.StatusBean;
import com.selnolor.message.Task;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TaskType;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * The overridden update(), IsInternetConnectted(), ShowLogin(), showNoNetworkAlert() and
 * showAlert() come from IDBScreen. sendCheckOutRequest() hands this activity to Request, and
 * update() is where replies named CheckoutGuest, GetShiftEndTime and GetSupervisorFilters, as well
 * as task lists, are handled.
 */
public class TaskSheetList extends Activity implements OnClickListener,IDBScreen,OnItemClickListener,OnItemLongClickListener
{
    /**
     * Every view mode draws into this one ListView. Its TaskSheetListAdapter is built the first
     * time rows are shown and is afterwards reused through setData() and notifyDataSetChanged(),
     * so the appliedFiltersMap reference is handed over only at that first construction.
     */
    private ListView list;
    /**
     * Static so that onPause() can cancel it and onCreate()/onResume() create a new one only when
     * it is null. A cancelled java.util.Timer cannot be scheduled again, which is why every cancel
     * is followed by setting the field to null.
     */
    public static Timer timerforrefresh;
    /**
     * Shared statically like timerforrefresh; stopTaskTimer() cancels it and clears it to null on
     * every pause.
     */
    public static Timer timerfortask;
    /*
     * Controls
     */
    Button backbtn;
    SearchView searchbox;
    /**
     * Title line. It shows the task sheet name or a label for non-supervisors, and a label chosen
     * from taskStatus for supervisors (see updateDateValue()). It blinks while the first task
     * sheet reports a pending do-next task.
     */
    static TextView dateTime;
    static ImageView img;
    TextView notask;
    Button orderby,filter,refresh,btnpick;
    Button currentRoom,allRoom,pendingRoom;
    Progress_Dialog dialoge;
    ActivityManager am;
    /**
     * Both arrays are taken from the first task sheet for taskSheetName on every addList(false)
     * call. all feeds the all-rooms mode and managerFabButtonVisibility(), and pending feeds the
     * pending mode.
     */
    TaskData[] all;
    TaskData[] pending;
    /**
     * Comes from the launch extras and is later replaced by the value Helper.saveTasktoDB()
     * returns. It is passed on to TaskDetails with each opened task.
     */
    String dateStr;
    /**
     * When the launch extras carry ChangeHKA, tapping a row does nothing (see onItemClick()).
     */
    String changeHKA;
	static TaskData[] alltasks;
    /*
     * Variables
     */

    static ActivityManager am1;
    /**
     * Created at most once, because dueOutImage() only builds it while it is null; later calls
     * only swap the image reference in img.
     */
    private static Timer imageTimer;
	private static Handler staticHandler;
    private static final int UPDATE_TEXTVIEW = 0;
    /**
     * Static so the static refreshList() and updateListData() can post to it. setHandlers()
     * replaces it on every onCreate, so messages go to the newest instance of the screen.
     */
    private static Handler updateListHandler;
    static TextView tvtm;
    long startTime;
    long countUp;
    public boolean isFromStaff = false;

	String asText="0";
	TaskData[] searcharr;
	/**
	 * Holds the rows kept by the last search. onItemClick() indexes it directly while a query is
	 * typed, so its order must match the rows addList(true) shows.
	 */
	TaskData[] temparr=null;

    private Handler viewHandler=null;
    /**
     * These are the message codes for updateListHandler. viewHandler uses the same numbers with
     * other meanings, so a code only makes sense together with the handler it is sent to.
     */
    private static final int UPDATE_LIST_ADAPTER = 0;
    private static final int FULL_REFRESH = 1;
    private static final int PARTIAL_REFRESH_ALL = 2;
    TaskData[] pendingtasks = null;
    /**
     * These flags set the non-supervisor view mode: pending (the default), all rooms (isAll), or
     * current room when both are false.
     */
    boolean isPending = true;
    boolean isAll = false;
    /**
     * Stays -1 when the AttendantId extra is absent. addList() treats -1 as the supervisor status
     * dashboard rather than one attendant's tasks.
     */
    int attendantId = -1;
    String AttendantName = null;
    /**
     * The RS extra, compared case-insensitively with "RS". It relabels the supervisor buttons as
     * dirty, clean, inspected and pickup, and makes those buttons switch taskStatus to the
     * matching localized label.
     */
    String rs = null;
    /**
     * These are the viewHandler codes. SHOW_PROGRESS (2) lands on the case that shows the
     * title/mesg information dialog, and SHOW_NETWORK_NOT_AVAIALABLE (3) lands on the connection
     * alert that leads back to login.
     */
    private static final int SHOW_PROGRESS = 2;
    private static final int SHOW_NETWORK_NOT_AVAIALABLE = 3;
    /**
     * Both codes reach the same viewHandler case, which prints the expected shift end time and
     * blinks it.
     */
    private static final int SHIFT_DO_NEXT = 6;
    private static final int TIME_SHIFT_END_TIME = 7;
    private static final int GUEST_CHECK_OUT = 8;
    private static final int TIMER_REFRESH = 9;
    private static final int TIME_TIMER_RUN = 15;
    /**
     * These hold the text for the dialogs shown by viewHandler cases 2 and 8. Callers set them
     * just before sending the message, and the handler reads them later on the main thread.
     */
    String mesg;
    String taskStatus;
    /**
     * Holds minutes taken from the first entry of a GetShiftEndTime reply when that entry's user
     * id equals AppData.UserID; otherwise it keeps its previous value.
     */
    private int shiftEndTime;
	String title;
    /**
     * Selects which part of used is shown: 1 is the full list, 2 is the rows from Helper.getVac(),
     * 3 is the rows from Helper.getOcc(). addVac() and addOcc() set it, and searchRoom() uses it
     * to pick what to search.
     */
    int bottomtabid = 1;
    /**
     * Set by sendCheckOutRequest() so that update() can name the guest and room in the success
     * message. Both are reset to empty once the CheckoutGuest reply is handled.
     */
    private String guestName = "";
    private String guestRoomNo = "";
    
    /*
     * Task Order
     */
    final CharSequence[] orderByInsItems = {AppData.MobileLabels.get("ORDER_BY_ROOM_ASCENDING"),AppData.MobileLabels.get("ORDER_BY_ROOM_DESCENDING"),AppData.MobileLabels.get("ORDER_BY_FLOORS_ASCENDING"),AppData.MobileLabels.get("ORDER_BY_FLOORS_DESCENDING"),AppData.MobileLabels.get("ORDER_BY_COMPLETION_TIME_ASCENDING"),AppData.MobileLabels.get("ORDER_BY_COMPLETION_TIME_DESCENDING")};
    final CharSequence[] orderByItems = {AppData.MobileLabels.get("ORDER_BY_ROOM_ASCENDING"),AppData.MobileLabels.get("ORDER_BY_ROOM_DESCENDING"),AppData.MobileLabels.get("ORDER_BY_FLOORS_ASCENDING"),AppData.MobileLabels.get("ORDER_BY_FLOORS_DESCENDING")};
	/**
	 * This is the base array that ordering, searching and the tab subsets start from. addList()
	 * reassigns it on each redraw, and orderByItem() sorts it in place.
	 */
	TaskData[] used; // This Variable used for Filter Refine

    /**
     * Set when taskStatus matches one of the four RS labels, and never reset during the activity's
     * life. Only when it is true does addList() draw the supervisor dashboard rows by bottom tab
     * itself.
     */
    private boolean isSecondSupScreen = false;
    /*
     * Task Order Ends
     */

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Set-up order matters: the progress dialog, Helper.context and the layout come first,
        // then the filter map and handlers, then the views and extras, then the refresh timer. The
        // list is normally first filled when that timer's immediate first tick leads to
        // addList(false).
        super.onCreate(savedInstanceState);
        
        // Restored from a killed state: restart from the login screen
        if (savedInstanceState != null)
        {
        	Intent intent = new Intent(this, LoginActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
        	
        	// Nothing below runs on this path, so no views, handlers or fields are set up for the
        	// instance being left.
        	return;
        }
        
        // Non-cancelable so the user cannot dismiss it while a reload runs. The handler cases and
        // update() close it with onPostExecute().
        dialoge = new Progress_Dialog(this);
        dialoge.setCancelable(false);
        
        // Helper uses this context for its dialogs and requests. onActivityResult() assigns it
        // again when a child screen returns.
        Helper.context=this;
        setContentView(R.layout.tasksheetlist);

        //Filter Refined:
        appliedFiltersMap = new HashMap<String, List<ReasonModel>>();

        SharedPreferences sharedPreferences = getSharedPreferences("myPrefs",
      		 	  Context.MODE_PRIVATE);

        filter=(Button) findViewById(R.id.btnpendingrooms1);
        filter.setOnClickListener(this);
        filter.setText(AppData.MobileLabels.get("FILTER"));

        // A saved refined filter is shown as a yellow filter button and loaded into
        // appliedFiltersMap, except when the screen was opened from the staff list.
        if(sharedPreferences.getBoolean("key_tashsheet_console_is_refined",false) && !(getIntent().hasExtra("KEY_FROM_STAFF_LIST") && getIntent().getBooleanExtra("KEY_FROM_STAFF_LIST",false)))
        {
            filter.setTextColor(Color.YELLOW);
            filter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.filter_selected_yellow),null,null);
            prepareAppliedFiltersMap();
        }

        // The handlers are created before any code that can post to them. For example,
        // updateDateValue() sends a shift end request whose reply goes through update() into
        // viewHandler.
        setHandlers();



        // For supervisors this only turns MenuScreen.isFilterCallSent on; nothing in this screen
        // turns it back off.
        if(!MenuScreen.isFilterCallSent && "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
        {
            MenuScreen.isFilterCallSent = true;
        }

        // The new-job button appears for attendants only when ad hoc tasks are enabled and the
        // create-task right is YES; otherwise it is hidden.
        if("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC) && MobileUserRightsConstants.MOBILE_CREATE_TASK.equalsIgnoreCase("YES") && "HK_ATTENDANT".equalsIgnoreCase(AppUserDetails.DesignationType))
        {
            findViewById(R.id.newJobFAB).setVisibility(View.VISIBLE);

            findViewById(R.id.newJobFAB).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                	
                	// The click opens the create screen only when the launching intent carries
                	// intent_task_id.
                	if (getIntent() != null && getIntent().hasExtra("intent_task_id")) {
                		
                		navigateToCreateTaskScreen(StringUtils.getNonNullString(getIntent().getStringExtra("intent_task_id")), null);
                	}
                }
            });
        }
        else
        {
            findViewById(R.id.newJobFAB).setVisibility(View.GONE);
        }

        // For a screen opened from the staff list, this block shows the button for any
        // designation. It also replaces the listener above with one that opens the create screen
        // even without intent_task_id.
        if("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC) && MobileUserRightsConstants.MOBILE_CREATE_TASK.equalsIgnoreCase("YES") && (getIntent().hasExtra("KEY_FROM_STAFF_LIST") && getIntent().getBooleanExtra("KEY_FROM_STAFF_LIST", false)))
        {
            findViewById(R.id.newJobFAB).setVisibility(View.VISIBLE);

            findViewById(R.id.newJobFAB).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                	navigateToCreateTaskScreen(StringUtils.getNonNullString(getIntent().getStringExtra("intent_task_id")), null);
                }
            });
        }

        searchbox=(SearchView)findViewById(R.id.searchView_task);
        searchbox.setInputType(InputType.TYPE_CLASS_TEXT);
        searchbox.setOnClickListener(this);
        backbtn = (Button)findViewById(R.id.btnback);
        searchbox.setQueryHint(AppData.MobileLabels.get("PLACEHOLDER_SEARCH_BAR"));
        currentRoom = (Button)findViewById(R.id.btncurrentroom);
        allRoom = (Button)findViewById(R.id.btnallrooms);
        pendingRoom = (Button)findViewById(R.id.btnpendingrooms);
        refresh = (Button)findViewById(R.id.btnrefresh);
        btnpick=(Button)findViewById(R.id.btnpick);

        // Runs before the extras are read; it depends only on the designation and the stored
        // instruction.
        setTaskSheetInstructions();

        // am and am1 hold the same service. The timers use them to check whether this screen is
        // the top activity before they post work.
        am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        am1 = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        dateTime = (TextView)findViewById(R.id.txtdatetime);
        tvtm = (TextView)findViewById(R.id.tvtime);
        notask = (TextView)findViewById(R.id.notask);

        // The extras bundle is read without a null check, so the launching intent must carry
        // extras. AttendantId, when present, must be a decimal integer string for parseInt below.
        Bundle bun=this.getIntent().getExtras();
        dateStr=bun.getString("dateStr");
        taskStatus = bun.getString("TaskStatus");
        rs = bun.getString("RS");
        String id=bun.getString("AttendantId");
        changeHKA=bun.getString("ChangeHKA");
     	taskSheetName=bun.getString("TaskSheetName");
        backbtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        if(id!=null)
        {
            attendantId = Integer.parseInt(id);
        }

        AttendantName=bun.getString("AttendantName");
        // Sets the title line. For non-supervisors it also sends the shift end request, whose
        // reply comes back through update().
        updateDateValue(dateStr);
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(this);
        list.setOnItemLongClickListener(this);
        backbtn.setOnClickListener(this);
        searchbox.setOnClickListener(this);
        currentRoom.setOnClickListener(this);
        allRoom.setOnClickListener(this);
        pendingRoom.setOnClickListener(this);
        refresh.setOnClickListener(this);
        btnpick.setOnClickListener(this);
        
        attachResources();
        // The query listener is attached before setQuery() below, so the SearchText extra triggers
        // searchRoom(). With used still null at this point that search draws nothing; the query
        // stays in the box and is applied when UPDATE_LIST_ADAPTER later calls searchRoom().
        SearchInListView();
        searchbox.setQuery(bun.getString("SearchText"),true);

        // The period is TASK_SHEET_REFRESH_TIME_SECONDS seconds (for example 60 gives 60000 ms),
        // and the first run is immediate because the start time is new Date(). A value of zero or
        // below is replaced by 60 in the shared constant itself.
        if (timerforrefresh == null) {
            timerforrefresh = new Timer();
            if (AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS <= 0)
			{
				AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS = 60;
			}
            timerforrefresh.scheduleAtFixedRate(new RefreshScreen(),new Date(),AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS*1000);
        }
    }

    private void setHandlers()
    {
        // Created on the main thread inside onCreate, so the no-argument Handler binds to the main
        // looper. Every case therefore runs on the UI thread, even when the message is sent from
        // updateListData()'s background thread.
        updateListHandler = new Handler(){

            public void handleMessage(Message msg) {
                switch(msg.what)
                {
                    case PARTIAL_REFRESH_ALL:
                    {
                        // Only non-supervisors blink. The state is recomputed after each memory
                        // reload, just before UPDATE_LIST_ADAPTER redraws.
                        if(!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
                        {
                            // The title blinks while a "do next" task is pending.
                            if(AppData.taskSheets.size() > 0 && AppData.taskSheets.get(0) != null && AppData.taskSheets.get(0).isDoNext())
                            {
                                Helper.blinkView(dateTime);
                                Helper.blinkView(tvtm);
                            }
                            else
                            {
                                Helper.stopBlinking(dateTime);
                                Helper.stopBlinking(tvtm);
                            }
                        }
                        break;
                    }

                    case FULL_REFRESH:
                    {
                        // Starts the background reload; this case does no UI work itself.
                        updateListData();
                        break;
                    }

                    case UPDATE_LIST_ADAPTER:
                    {
                        // addList() first refreshes used, and searchRoom() then narrows it with
                        // the current query, so the visible rows keep the user's search across
                        // refreshes. The progress dialog is closed last.
                        addList(false);
                        searchRoom();
                        managerFabButtonVisibility();
                        dialoge.onPostExecute();
                        break;
                    }
                }


            }
        };




    	  // Instance handler for messages from update(), RefreshScreen and click code. Like
    	  // updateListHandler, it is bound to the main looper because it is created in onCreate.
    	  viewHandler = new Handler(){
              public void handleMessage(Message msg) {
                  switch(msg.what){

                  case 0:
                  {
                      updateDateValue(dateStr);
                      break;
                  }

                  // Value 1 is FULL_REFRESH, which update() sends after saving tasks.
                  // addList(false) redraws from the memory already loaded, while refreshList()
                  // starts a reload whose UPDATE_LIST_ADAPTER redraws again. The refresh button,
                  // disabled in onClick(), becomes clickable again here.
                  case 1:
                  {
                      setTaskSheetInstructions();
                	  refreshList();
                      addList(false);
                      refresh.setClickable(true);

                      dialoge.onPostExecute();
                      break;
                  }

                  case 2:
                  {                 	  
                      // The dialog uses the title and mesg fields set just before the message.
                      // CASE2 is a tag for which showAlert() returns without doing anything.
                      if (mesg != null)
                    	  Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CASE2");
                      
                      dialoge.onPostExecute();
                      break;
                  }
                  
                  case 3:
                  {                 	  
                      // Falls back to built-in English text when the label is missing. CASE3 is a
                      // tag that showAlert() handles by starting the login screen with the back
                      // stack cleared.
                      String alertMessage = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                      if (alertMessage == null)
                    	  alertMessage = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                      
                      Helper.showDialog("Information", alertMessage, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CASE3");
                      break;
                  }

                  case 5:
                  {
                      // update() sends code 5 when a task list reply fails or is skipped, so this
                      // case only restores the refresh button and closes the progress dialog.
                      refresh.setClickable(true);
                      dialoge.onPostExecute();
                      break;
                  }

                  case SHIFT_DO_NEXT:
                  case TIME_SHIFT_END_TIME:
                  {
                      // Helper.getExpectedShiftEndTime() turns the stored minutes into display
                      // text, which is appended to the localized caption.
                      String formattedTime = Helper.getExpectedShiftEndTime(shiftEndTime);
                      tvtm.setText(AppData.MobileLabels.get("EXPECTED_SHIFT_END_TIME") + " " + formattedTime);
                      Helper.blinkTextView(tvtm);
                      break;
                  }

                  case GUEST_CHECK_OUT:
                  {
                      // Follows a successful checkout. CASE8 is a tag that showAlert() handles by
                      // clearing mesg and reloading all tasks from the server.
                      if (mesg != null)
                    	  Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CASE8");
                      
                      dialoge.onPostExecute();
                      break;
                  }

                    case TIMER_REFRESH: {
                        // Each periodic RefreshScreen tick arrives here and reloads the list from
                        // memory through refreshList().
                        refreshList();
                        break;
            		}
                }
              };
    	 };
    }
    
    /**
     * Static and callable from any thread: the post to the main looper makes the FULL_REFRESH send
     * itself happen on the UI thread. It relies on setHandlers() having already assigned
     * updateListHandler.
     */
    public static void refreshList(){
		Handler handler=new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				updateListHandler.sendEmptyMessage(FULL_REFRESH);
			}
		});
	}
	
	private static void refreshListLocal(){
        updateListHandler.sendEmptyMessage(UPDATE_LIST_ADAPTER);
    }
    
    /**
     * Both views start hidden, so a supervisor, or an attendant without a stored instruction,
     * never sees a previous screen's text.
     */
    private void setTaskSheetInstructions() 
    {
    	long t1= System.currentTimeMillis();
    	TextView tvIns = (TextView) findViewById(R.id.tasklist_taskIns);
		ImageView image = (ImageView) findViewById(R.id.tasklist_image);
		image.setVisibility(View.GONE);
		tvIns.setVisibility(View.GONE);
		
		if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
            // The tasklist database is closed right after the read, so no connection is held while
            // the views are updated.
            SQLiteDatabase dataBase = DBAdapter.openTasklistDataBase();
    		String taskSheetInstruction = DBHelper.getInstruction(dataBase);
    		DBAdapter.closeDataBase(dataBase);
    		
			if (taskSheetInstruction != null)
			{
				tvIns.setText(taskSheetInstruction);
				tvIns.setVisibility(View.VISIBLE);
				image.setVisibility(View.VISIBLE);
			}
		}
	}

    private void addList(boolean loadingFromSearch)
    {
    	// Search mode only swaps the data shown to temparr. It leaves all, pending and used
    	// untouched, so clearing the query can restore the full set from used.
    	if(loadingFromSearch)
    	{
    		TaskSheetListAdapter adapter = (TaskSheetListAdapter) list.getAdapter();
    		
    		if (adapter != null)
    		{
    			adapter.setData(temparr, isPending);
                // fromStaff is copied so search results keep the staff-list row style set by the
                // attendant path.
                adapter.fromStaff = isFromStaff;
    			adapter.notifyDataSetChanged();
    		}
    		else
    		{
    			TaskSheetListAdapter adp;
    			adp = new TaskSheetListAdapter(
    					getApplicationContext(), temparr,
    					R.layout.tasksheet, isPending, appliedFiltersMap);
                adp.fromStaff = isFromStaff;
    			list.setAdapter(adp);
    		}
    		
    		return;
    	}
    	
        // Without any task sheet in memory the list is hidden. The label key passed here is the
        // English sentence itself, so the text shown is whatever MobileLabels maps that key to.
        if ((AppData.taskSheets != null) && (AppData.taskSheets.size() != 0))
        {
            // Both arrays are recomputed on every call, so they mirror the latest memory reload
            // for this sheet name; a null taskSheetName is passed through
            // StringUtils.getNonNullString().
            all = AppData.taskSheets.get(0).getAllTasksFromTaskSheetName(StringUtils.getNonNullString(taskSheetName));
            pending = AppData.taskSheets.get(0).getPendingTasks(StringUtils.getNonNullString(taskSheetName));
            if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
            {
            	// An attendantId of -1 means the status dashboard, and taskStatus, which must be
            	// non-null here, picks the source array. The fixed status keys go through
            	// setOrderByAndFilter(). The four RS labels are compared with the localized label
            	// text and instead highlight their own button and become the title.
            	if (attendantId == -1)
                {

                    if (taskStatus.equals("CleaningPending")) {
                        used = AppData.taskSheets.get(0).getCleaningPendingTasks();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("CleaningProgress")) {
                        used = AppData.taskSheets.get(0).getCleaningInProgress();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("FinishedRooms")) {
                        used = AppData.taskSheets.get(0).getFinishedRooms();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("PendingInspection")) {
                        used = AppData.taskSheets.get(0).getPendingInspection();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("InsProgressRooms")) {
                        used = AppData.taskSheets.get(0).getInspectionProgress();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("InspectedRooms")) {
                        used = AppData.taskSheets.get(0).getInspectedRooms();
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("DiscrepancyRooms")) {
                        SQLiteDatabase dataBase = DBAdapter.openTasklistDataBase(); //Open connection
                        // Discrepancy rooms are read straight from the TaskSheet table (rows with
                        // isDiscrepancy = 1, in AttendantPriority order) instead of from memory.
                        // The connection is closed before ordering and filtering run on the
                        // result.
                        used = DBHelper.getTasksheetList("SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName FROM TaskSheet WHERE isDiscrepancy = 1 ORDER BY AttendantPriority",Queries.C_TASKLIST,dataBase);
                        DBAdapter.closeDataBase(dataBase);
                        setOrderByAndFilter();
                    } else if (taskStatus.equals("QueueRooms")) {
                        used = AppData.taskSheets.get(0).getQueueRooms();
                        setOrderByAndFilter();
                    } else if(taskStatus.equals("RecommendedRooms")) {
                        used = AppData.taskSheets.get(0).getRecommendedRooms();
                        setOrderByAndFilter();
                    } else if (taskStatus.equalsIgnoreCase(AppData.MobileLabels.get("BOTTOM_TITLE_RS_DIRTY"))) {
                        isSecondSupScreen = true;
                        used = AppData.taskSheets.get(0).getDirtyTasks();
                        currentRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                        pendingRoom
                                .setBackgroundResource(android.R.color.transparent);
                        allRoom.setBackgroundResource(android.R.color.transparent);
                        btnpick.setBackgroundResource(android.R.color.transparent);
                        dateTime.setText(taskStatus);
                    } else if (taskStatus
                            .equalsIgnoreCase(AppData.MobileLabels.get("BOTTOM_TITLE_RS_CLEAN"))) {
                        isSecondSupScreen = true;
                        used = AppData.taskSheets.get(0).getCleanTasks();
                        pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                        currentRoom.setBackgroundResource(android.R.color.transparent);
                        allRoom.setBackgroundResource(android.R.color.transparent);
                        btnpick.setBackgroundResource(android.R.color.transparent);
                        dateTime.setText(taskStatus);
                    } else if (taskStatus
                            .equalsIgnoreCase(AppData.MobileLabels.get("BOTTOM_TITLE_RS_INSPECTED"))) {
                        isSecondSupScreen = true;
                        used = AppData.taskSheets.get(0).getInspectedTasks();
                        allRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                        currentRoom.setBackgroundResource(android.R.color.transparent);
                        pendingRoom.setBackgroundResource(android.R.color.transparent);
                        btnpick.setBackgroundResource(android.R.color.transparent);
                        dateTime.setText(taskStatus);
                    } else if (taskStatus
                            .equalsIgnoreCase(AppData.MobileLabels.get("BOTTOM_TITLE_RS_PICKUP"))) {
                        isSecondSupScreen = true;
                        used = AppData.taskSheets.get(0).getPickupTasks();
                        btnpick.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                        currentRoom.setBackgroundResource(android.R.color.transparent);
                        allRoom.setBackgroundResource(android.R.color.transparent);
                        pendingRoom.setBackgroundResource(android.R.color.transparent);
                        dateTime.setText(taskStatus);
                    }

                    // Only the RS views draw here, split by bottom tab; the fixed-status views
                    // were already drawn by setOrderByAndFilter(). An empty or null used shows the
                    // no-current-job text for both kinds.
                    if (used != null && used.length > 0)
                    {
                        if(isSecondSupScreen)
                        {
                            if(1==bottomtabid)
                            {
                                list.setVisibility(View.VISIBLE);
                                notask.setVisibility(View.GONE);
                                TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
                                if (adapte != null)
                                {
                                    adapte.setData(used, isPending);
                                    adapte.notifyDataSetChanged();
                                }
                                else
                                {
                                    TaskSheetListAdapter adp;
                                    adp = new TaskSheetListAdapter(
                                            getApplicationContext(), used, R.layout.tasksheet, isPending, appliedFiltersMap);
                                    list.setAdapter(adp);
                                }
                            }
                            else if(2==bottomtabid)
                            {
                                addVac();
                            }
                            else if(3==bottomtabid)
                            {
                                addOcc();
                            }
                        }
                    }
                    else
                    {
                        list.setVisibility(View.GONE);
                        notask.setVisibility(View.VISIBLE);
                        notask.setText(AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB"));
                    }
                }
            	else
            	{
            		// Shows one attendant's tasks, for example when the screen is opened from a
            		// staff list. used is set as well, so search and tab subsets work on the same
            		// rows.
            		TaskData [] taskDatas=AppData.taskSheets.get(0).getTasksForAttendant(attendantId);
                	used=taskDatas;                	
                	if (taskDatas != null && taskDatas.length > 0)
                    {
                		list.setVisibility(View.VISIBLE);
                		notask.setVisibility(View.GONE);
                        TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
                        if (adapte != null)
                        {
                            adapte.fromStaff = true;
                            // isFromStaff is set here so later search results (addList(true)) and
                            // the tab subsets keep the staff-list style.
                            isFromStaff = true;
                        	adapte.setData(taskDatas, isPending);
                            adapte.notifyDataSetChanged();
                        }
                        else
                        {
                            TaskSheetListAdapter adp;
                            adp = new TaskSheetListAdapter(
                                    getApplicationContext(), taskDatas,
                                    R.layout.tasksheet, isPending, appliedFiltersMap);
                            adp.fromStaff = true;
                            isFromStaff = true;
                            list.setAdapter(adp);
                        }
                    }
                	else
                    {
                        list.setVisibility(View.GONE);
                        notask.setVisibility(View.VISIBLE);
                        notask.setText(AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB"));
                    }
            	}
            }
            else
            {
                // Non-supervisors choose the rows by the isAll/isPending flags. When both are
                // false (current-room mode), no branch runs and the list keeps its previous rows.
                // A null array hides the list, while an empty one goes to the adapter as zero
                // rows.
                if (isAll)
                {
                	used=all;
                        if (used != null)
                        {
                            TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
                            if (adapte != null)
                            {
                            	adapte.setData(all, isPending);
                                adapte.notifyDataSetChanged();
                            }
                            else
                            {
                                TaskSheetListAdapter adp;
                                adp = new TaskSheetListAdapter(getApplicationContext(), all, R.layout.tasksheet, isPending, appliedFiltersMap);
                                list.setAdapter(adp);
                            }
                        }
                        else
                        {
                            list.setVisibility(View.GONE);
                            notask.setVisibility(View.VISIBLE);
                            notask.setText("");
                        }
                    }
                else
                {
                	if (isPending)
                	{
                		used=pending;
                	if (used != null)
                    {
                		TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
                        if (adapte != null)
                        {
                        	adapte.setData(pending, isPending);
                            adapte.notifyDataSetChanged();
                        }
                        else
                        {
                            TaskSheetListAdapter adp;
                            adp = new TaskSheetListAdapter(getApplicationContext(), pending, R.layout.tasksheet, isPending, appliedFiltersMap);
                            list.setAdapter(adp);
                        }
                    }
                	else
                    {
                        list.setVisibility(View.GONE);
                        notask.setVisibility(View.VISIBLE);
                        notask.setText("");
                    }
                    }
                }
            }
		}
        else 
		{
			list.setVisibility(View.GONE);
			notask.setVisibility(View.VISIBLE);
			notask.setText(AppData.MobileLabels.get("An error occurred while communicating with server, please try again."));
		}
    }

	/**
	 * Used for the supervisor status views. It swaps in the second bottom bar with the order and
	 * filter buttons, then shows used with any stored order applied.
	 */
	private void setOrderByAndFilter() {
		((TableLayout) findViewById(R.id.tasklist_bottomButtons))
				.setVisibility(View.GONE);
		((TableLayout) findViewById(R.id.tasklist_bottomButtons1))
				.setVisibility(View.VISIBLE);
		orderby = (Button) findViewById(R.id.btncurrentroom1);
		orderby.setOnClickListener(this);
		orderby.setText(AppData.MobileLabels.get("ORDER_BY"));

		filter = (Button) findViewById(R.id.btnpendingrooms1);
		filter.setOnClickListener(this);
		filter.setText(AppData.MobileLabels.get("FILTER"));
		// MenuScreen.orderByMap and filterMap must hold an entry for taskStatus, or these
		// equalsIgnoreCase calls throw. A stored order other than ORDER_BY_NONE is applied and
		// drawn by orderByItem().
		if (!((MenuScreen.orderByMap.get(taskStatus)
				.equalsIgnoreCase("ORDER_BY_NONE"))))
			orderByItem(MenuScreen.orderByMap.get(taskStatus));
		// used is shown unchanged only when neither an order nor a filter is stored; with only a
		// filter stored, nothing is drawn here.
		if ((MenuScreen.orderByMap.get(taskStatus)
				.equalsIgnoreCase("ORDER_BY_NONE"))
				&& (MenuScreen.filterMap.get(taskStatus)
						.equalsIgnoreCase("FILTER_NONE"))) {
			list.setVisibility(View.VISIBLE);
			notask.setVisibility(View.GONE);
			TaskSheetListAdapter adapte = (TaskSheetListAdapter) list
					.getAdapter();
			if (adapte != null) {
				adapte.setData(used, isPending);
				adapte.notifyDataSetChanged();
			} else {
				TaskSheetListAdapter adp;
				adp = new TaskSheetListAdapter(getApplicationContext(), used,
						R.layout.tasksheet, isPending, appliedFiltersMap);
				list.setAdapter(adp);
			}
		}
	}
    
    /**
     * Takes the image for the due-out indicator and starts a 500 ms timer that posts alternating
     * codes to staticHandler, but only while an activity whose class name contains TaskSheetList
     * is on top.
     */
    public static void dueOutImage(ImageView im) 
    {
    	img = im;
		if (imageTimer == null) 
		{
			imageTimer = new Timer();
			imageTimer.scheduleAtFixedRate(new TimerTask() 
			{
				int i;
				public void run() 
				{
					try 
					{
						if (am1 != null) 
						{
							RunningTaskInfo info = (RunningTaskInfo) am1.getRunningTasks(1).get(0);
							String activityClassName = info.topActivity.getClassName();
							if (activityClassName.contains("TaskSheetList")) 
							{
								// i counts ticks while this screen is on top: odd counts send 0
								// and even counts send 1. With a 500 ms period the two messages
								// alternate and a full cycle takes 1 s; ticks 1, 2 and 3 send 0, 1
								// and 0.
								i++;
								if (i % 2 > 0) 
								{
									staticHandler.sendEmptyMessage(0);
								} 
								else 
								{
									staticHandler.sendEmptyMessage(1);
								}
							}
							
						}
					} 
					catch (Exception exp) 
					{
						Helper.LogException(this, exp);
					}
				}
			}, new Date(), 500);
		}
	}
    
    private void startTaskTimer()
	{
    	if (timerfortask == null) 
		{
			timerfortask = new Timer();
			timerfortask.scheduleAtFixedRate(new TimerTask() {
				public void run() 
				{
					try 
					{
						if (am != null) 
						{
							RunningTaskInfo info = (RunningTaskInfo) am.getRunningTasks(1).get(0);
							String activityClassName = info.topActivity.getClassName();
							if (activityClassName.contains("TaskSheetList")) 
							{
								asText = Helper.asText;
								viewHandler.sendEmptyMessage(TIME_TIMER_RUN);
							}
						}
					}
					catch (Exception exp) 
					{
						Helper.LogException(this, exp);
					}
				}
			}, new Date(), 1000);
		}
	}
    
    protected void onPause()
    {
    	// Both timers stop whenever the screen leaves the foreground. timerforrefresh is set to
    	// null so that onResume() builds a fresh one.
    	super.onPause();
    	stopTaskTimer();
        if(timerforrefresh !=null)timerforrefresh.cancel();
        timerforrefresh=null;

    }
    
    private void stopTaskTimer() 
    {
    	if (timerfortask != null) 
    	{
    		timerfortask.cancel();
    		timerfortask = null;
    	}
    }

	/**
	 * Switches to tab 2 and shows the rows Helper.getVac() returns for used. An empty or null
	 * result hides the list behind the no-current-job text.
	 */
	private void addVac()
    {
        bottomtabid=2;
        TaskData td[]=Helper.getVac(used);
        if(td!=null && td.length>0)
        {
            list.setVisibility(View.VISIBLE);
            notask.setVisibility(View.GONE);
            
            TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
    		if (adapte != null)
    		{
                adapte.fromStaff = isFromStaff;
    			adapte.setData(td, isPending);
    			adapte.notifyDataSetChanged();
    		}
    		else
    		{
    			TaskSheetListAdapter adp;
    			adp = new TaskSheetListAdapter(
    					getApplicationContext(), td, R.layout.tasksheet, isPending, appliedFiltersMap);
                adp.fromStaff = isFromStaff;
    			list.setAdapter(adp);
    		}
        }
        else
        {
            list.setVisibility(View.GONE);
            notask.setVisibility(View.VISIBLE);
            notask.setText(AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB"));
        }
    }

    /**
     * Switches to tab 3 and shows the rows Helper.getOcc() returns for used, handling empty
     * results the same way as addVac().
     */
    private void addOcc()
    {
        bottomtabid=3;
        TaskData td[]=Helper.getOcc(used);
        if(td!=null && td.length>0)
        {
            list.setVisibility(View.VISIBLE);
            notask.setVisibility(View.GONE);
            
            TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
    		if (adapte != null)
    		{
                adapte.fromStaff = isFromStaff;
    			adapte.setData(td, isPending);
    			adapte.notifyDataSetChanged();
    		}
    		else 
    		{
    			TaskSheetListAdapter adp;
    			adp = new TaskSheetListAdapter(
    					getApplicationContext(), td, R.layout.tasksheet, isPending, appliedFiltersMap);
                adp.fromStaff = isFromStaff;
    			list.setAdapter(adp);
    		}
        }
        else
        {
            list.setVisibility(View.GONE);
            notask.setVisibility(View.VISIBLE);
            notask.setText(AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB"));
        }
    }
    
    /**
     * Submitting returns false, so SearchView keeps its own submit handling. Every text change,
     * including those made by setQuery(), reruns searchRoom().
     */
    private void SearchInListView()
    {
    	searchbox.setOnQueryTextListener(new OnQueryTextListener() 
        {
			
			@Override
			public boolean onQueryTextSubmit(String query) 
			{
				return false;	
				
			}
			
			@Override
			public boolean onQueryTextChange(String newText) 
			{
				searchRoom();
				return true;
			}
		});
    }
    
    /**
     * Picks what to search from bottomtabid. On tab 1 a supervisor with a stored filter searches
     * filteredTaskDatas, and everyone else searches used; tabs 2 and 3 search the getVac/getOcc
     * subsets of used. The matches are then drawn through addList(true).
     */
    private void searchRoom()
    {
    	 TaskData[] dataToBeSearched = null;
    	try
    	{
	    	 if (1 == bottomtabid)
             {
	    		 if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")
                         && taskStatus != null && !MenuScreen.filterMap.get(taskStatus).equalsIgnoreCase("FILTER_NONE"))
                 {
                     dataToBeSearched = filteredTaskDatas;
                 }
                 else
                 {
                     dataToBeSearched = used;
                 }
             }
             else if (2 == bottomtabid)
             {
                 dataToBeSearched = Helper.getVac(used);
             }
             else if (3 == bottomtabid)
             {
                 dataToBeSearched = Helper.getOcc(used);
             }
	    	
	    	if(dataToBeSearched != null)
	    	{
	    		Vector<TaskData> v=new Vector<TaskData>();
	    		String searchLocationName="";
	    		String searchGuestName="";
	    		String keyword=searchbox.getQuery().toString().toLowerCase();
	    		
	    		for(int k=0;k<dataToBeSearched.length;k++)
	    		{
	    			searchLocationName = dataToBeSearched[k].getLocationName();
	    			searchGuestName = dataToBeSearched[k].getGuestName();
	    			
	    			// Case-insensitive substring match on the location name, or on the guest name
	    			// when it is not empty. The keyword "12" keeps rooms "1205" and "312", and an
	    			// empty query keeps every row because any string contains "".
	    			if(searchLocationName.toLowerCase().contains(keyword.toLowerCase()) || (!TextUtils.isEmpty(searchGuestName) && searchGuestName.toLowerCase().contains(keyword.toLowerCase())))
	    			{
	    				v.addElement(dataToBeSearched[k]);
	    			}
	    		}
	    		// The matches are stored in temparr before drawing, because onItemClick() reads
	    		// rows from temparr by position while a query is present.
	    		temparr=new TaskData[v.size()];
	    		v.copyInto(temparr);
	    		addList(true);
	    	}
    	}
    	catch (Exception e) 
    	{
    		// Any exception, such as a row with a null location name or a missing filterMap entry,
    		// is printed and leaves the list as it was.
    		e.printStackTrace();
		}
    }

    /**
     * Can only hide the new-job button: it does so when the first task in all is dynamic, and
     * leaves the current visibility in every other case.
     */
    private void managerFabButtonVisibility()
    {
        try
        {
            if(all!=null && all.length>0)
            {
                if(all[0].isDynamic())
                {
                    findViewById(R.id.newJobFAB).setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) 
    {
    	// The same five buttons mean different things by designation. Non-supervisors get current,
    	// all and pending rooms. Supervisors in RS mode get dirty, inspected and clean, and other
    	// supervisors get all, occupied and vacant.
    	if (v == backbtn) 
    	{
    		closeScreen();
    	}
    	else if (v == searchbox) {
			searchbox.setIconified(false);
		}
    	else if (v == currentRoom) 
    	{
            // The current-room button resets the tab to 1 and clears both mode flags before the
            // designation decides what happens.
            bottomtabid=1;
            currentRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
            allRoom.setBackgroundResource(R.color.color_1B738B);
            pendingRoom.setBackgroundResource(R.color.color_1B738B);
            isAll = false;
            isPending = false;
            if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
            {
            	if (AppData.taskSheets.size() > 0)
            	{
             		TaskData td=AppData.taskSheets.get(0).getCurrentTask();
			    	if (td != null)
			    	{
			    		Intent intent = new Intent(this, TaskDetails.class);
			            Bundle b = new Bundle();
                        intent.putExtra("TaskSheetData",td);
			            String currentTask="";
		                // CurrentTaskId is the id from getCurrentRoom() as text, or "-1" when no
		                // task is in progress.
		                currentTask=""+getCurrentRoom();
		                b.putString("CurrentTaskId", currentTask);
			            b.putString("dateStr", dateStr);
			            intent.putExtras(b);			
			            startActivityForResult(intent, 3);
			    	}
			    	else 
			    	{
			    		// With no current task, an information dialog is shown and the screen
			    		// falls back to the pending view.
			    		title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			    		mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB");
            			viewHandler.sendEmptyMessage(SHOW_PROGRESS);
			    		pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
			        	allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
			        	currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
			        	isAll = false;
			         	isPending = true;
			        	addList(false);
			    	}
        		}
            	else
                {
            		title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            		mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NO_CURRENT_JOB");
            		viewHandler.sendEmptyMessage(SHOW_PROGRESS);
            		pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
                	currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
                	allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
                	isAll = false;
                 	isPending = true;
                	addList(false);
                }  
            }
            else
        	{
            	currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
	        	allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
	        	pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                // In RS mode the current-room button stands for dirty rooms, so taskStatus is
                // switched to that label before redrawing.
                if(rs != null && rs.equalsIgnoreCase("RS")) {
                    taskStatus = AppData.MobileLabels.get("BOTTOM_TITLE_RS_DIRTY");
                }
            	addList(false);
        	}
		}

		else if (v == allRoom) 
		{
            if(null!=searchbox){
                // Clearing the query fires onQueryTextChange first, so the new view is not drawn
                // through a stale search.
                searchbox.setQuery("", true);
            }
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) 
			{
				allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
	        	currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
	        	pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                // For supervisors this button means inspected rooms in RS mode and the occupied
                // subset otherwise.
                if(rs != null && rs.equalsIgnoreCase("RS"))
                {
                    taskStatus = AppData.MobileLabels.get("BOTTOM_TITLE_RS_INSPECTED");
                    addList(false);
                }
                else
                {
                    addOcc();
                }
			} 
			else 
			{
				allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
				currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
				pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
				// For non-supervisors it switches to all-rooms mode and redraws from all.
				isAll = true;
				isPending = false;
				addList(false);
			}
            list.setSelection(0);
    	}
		
		else if (v == pendingRoom) 
		{
		    if(null!=searchbox){
                searchbox.setQuery("", true);
            }
			if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
			{
                // For supervisors this button means clean rooms in RS mode and the vacant subset
                // otherwise.
                if(rs != null && rs.equalsIgnoreCase("RS"))
                {
                    allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                    currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                    pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
                    taskStatus = AppData.MobileLabels.get("BOTTOM_TITLE_RS_CLEAN");
                    addList(false);
                }
                else
                {
                    allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                    currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
                    pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
                    addVac();
                }
			} 
			else 
			{
				allRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
				currentRoom.setBackgroundColor(this.getResources().getColor(R.color.color_1B738B));
				pendingRoom.setBackgroundColor(this.getResources().getColor(R.color.color_104553));
				isAll = false;
				isPending = true;
				addList(false);
			}
            list.setSelection(0);
    	}	 
    	else if (v == refresh)
    	{
    		// When offline, only the information dialog appears and no request is sent. The text
    		// falls back to built-in English when the label is missing.
    		boolean isInternetConnected = Helper.IsInternetConnectted();
    		
    		if (!isInternetConnected) 
    		{
    			title = "Information";
    			mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
    			if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
    				mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
    			
    			viewHandler.sendEmptyMessage(SHOW_PROGRESS);                        			
    		}
    		else
    		{
    			searchbox.setQuery("",true);
    			// The button stays disabled until viewHandler case 1 or 5, or update(), makes it
    			// clickable again, so repeated taps cannot stack reloads.
    			refresh.setClickable(false);
    			dialoge.onPreExecute("");
    			// The reply comes back through update(), which saves the tasks and starts the
    			// redraw chain.
    			Helper.getAllTaskList(AppUserDetails.DesignationType,true,-1, this);
                list.setSelection(0);
                // Refreshes the title and, for non-supervisors, sends the shift end request again.
                updateDateValue("");
    		}
     	} 
    	else if (v==btnpick)
        {

            btnpick.setVisibility(View.VISIBLE);
            btnpick.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
            currentRoom.setBackgroundResource(android.R.color.transparent);
            allRoom.setBackgroundResource(android.R.color.transparent);
            pendingRoom.setBackgroundResource(android.R.color.transparent);
            // The pickup button is only made visible in supervisor RS mode by attachResources();
            // it switches taskStatus to the pickup label and redraws.
            taskStatus = AppData.MobileLabels.get("BOTTOM_TITLE_RS_PICKUP");
            addList(false);


        }
    	else if (v == orderby) 
    	{
            if(null!=searchbox){
                searchbox.setQuery("", true);
            }
		        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.AlertDialogStyle);
		        builder.setTitle(AppData.MobileLabels.get("CHOOSE_ORDER_BY"));

		        // PendingInspection gets the six-item list that adds the completion-time orders;
		        // every other status gets the four room and floor orders.
		        if(!(taskStatus.equalsIgnoreCase("PendingInspection") || taskStatus.equalsIgnoreCase("PendingInspection")))
		        {

		            for (int i=0;i<orderByItems.length;i++)
		            {
		                // The current choice is bolded by replacing its array entry with a styled
		                // SpannableString. Because the arrays are fields, the style persists until
		                // a later selection resets it to normal.
		                if(orderByItems[i].toString().equalsIgnoreCase(MenuScreen.orderByMap.get(taskStatus)))
		                {
		                    SpannableString s = new SpannableString(orderByItems[i].toString());
		                    s.setSpan(
		                            new StyleSpan(Typeface.BOLD_ITALIC), 0, orderByItems[i].toString().length(), 0);
		                    orderByItems[i]=s;
		                }
		            }
		            builder.setItems(orderByItems,
		                    new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int item) {


		                            for (int i=0;i<orderByItems.length;i++)
		                            {
		                                if(orderByItems[i].toString().equalsIgnoreCase(MenuScreen.orderByMap.get(taskStatus)))
		                                {
		                                    SpannableString s = new SpannableString(orderByItems[i].toString());
		                                    s.setSpan(
		                                            new StyleSpan(Typeface.NORMAL), 0, orderByItems[i].toString().length(), 0);
		                                    orderByItems[i]=s;
		                                }
		                            }

		                            // The chosen label text is saved per taskStatus in
		                            // MenuScreen.orderByMap, and setOrderByAndFilter() reapplies
		                            // it on later loads.
		                            MenuScreen.orderByMap.put(taskStatus,orderByItems[item].toString());
		                            orderByItem(orderByItems[item].toString());


		                        }
		                    });
		        }
		        else
		        {



		            for (int i=0;i<orderByInsItems.length;i++)
		            {
		                if(orderByInsItems[i].toString().equalsIgnoreCase(MenuScreen.orderByMap.get(taskStatus)))
		                {
		                    SpannableString s = new SpannableString(orderByInsItems[i].toString());
		                    s.setSpan(
		                            new StyleSpan(Typeface.BOLD_ITALIC), 0, orderByInsItems[i].toString().length(), 0);
		                    orderByInsItems[i]=s;
		                }
		            }
		            builder.setItems(orderByInsItems,
		                    new DialogInterface.OnClickListener() {
		                        public void onClick(DialogInterface dialog, int item) {

		                            for (int i=0;i<orderByInsItems.length;i++)
		                            {
		                                if(orderByInsItems[i].toString().equalsIgnoreCase(MenuScreen.orderByMap.get(taskStatus)))
		                                {
		                                    SpannableString s = new SpannableString(orderByInsItems[i].toString());
		                                    s.setSpan(
		                                            new StyleSpan(Typeface.NORMAL), 0, orderByInsItems[i].toString().length(), 0);
		                                    orderByInsItems[i]=s;
		                                }
		                            }

		                            MenuScreen.orderByMap.put(taskStatus,orderByInsItems[item].toString());
		                            orderByItem(orderByInsItems[item].toString());


		                        }
		                    });
		        }

		        AlertDialog alert = builder.create();
		        alert.show();


    		}
    	else if (v == filter) 
    	{
        if(null!=searchbox){
            searchbox.setQuery("", true);}
	        // The filter screen reports back with request code 21, which onActivityResult() turns
	        // into a new applied filter map and a redraw.
	        startActivityForResult(new Intent(this, TaskSheetFilterActivity.class),21);
    	}
	 }

	/**
	 * Maps each filter category key (BCODE_FILTER, FO_FILTER and the others) to the selected
	 * values as ReasonModel entries. prepareAppliedFiltersMap() replaces each entry, and adapters
	 * get this same map object when they are built.
	 */
	private Map<String, List<ReasonModel>> appliedFiltersMap;
	private void applyFilter(String filterLabel, boolean filtercheck) {
		filter.setTextColor(Color.YELLOW);
		filter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.filter_selected_yellow),null,null);
		Vector<TaskData> vtd=null;
		TaskData[] dataToBeFiltered = null;
		if(MenuScreen.filterMap.get(taskStatus).equalsIgnoreCase("FILTER_NONE") || filteredTaskDatas == null || filtercheck){
			dataToBeFiltered = used;
		} else {
			dataToBeFiltered = filteredTaskDatas;
		}
		if(dataToBeFiltered  == null)return;
		vtd = new Vector<TaskData>(); 
		boolean t = false;
		 t = false;
		for(FilterResponse fr : MenuScreen.filterResponses)
		{
			if(fr.getFilterName().equalsIgnoreCase(filterLabel))
			{
				for(int i=0;i<dataToBeFiltered.length;i++)
				{
					t=true;
					TaskData td = dataToBeFiltered[i];
					if(fr.getBlockCodesList() != null && fr.getBlockCodesList().length > 0)
					{
						t=false;
						for(String code : fr.getBlockCodesList())
						{
							if(td.getBlockCode().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}
						}	
					}
					
					
					if(!t)continue;
					if(fr.getFOStatusList() != null && fr.getFOStatusList().length > 0)
					{
						t=false;
						for(String code : fr.getFOStatusList())
						{
							if(td.getFOStatusCode().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}	
						}	
					}
					
					
					if(!t)continue;
					if(fr.getHKStatusList() != null && fr.getHKStatusList().length > 0)
					{
						t=false;
						for(String code : fr.getHKStatusList())
						{
							if(td.getHKStatusCode().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}	
						}
					}	
						
					if(!t)continue;

			
					 if(fr.getLetTypesList() != null && fr.getLetTypesList().length > 0)
					{
						 t=false;
						for(String code : fr.getLetTypesList())
						{
							if(td.getLetType().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}	
						}
					}	
						
					if(!t)continue;
					
					if(fr.getResStatusList() != null && fr.getResStatusList().length > 0)
					{
						t=false;
						for(String code : fr.getResStatusList())
						{
							if(td.getResStatusCode().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}	
						}
					}	
						
					if(!t)continue;
					
					if(fr.getRoomTypesList() != null && fr.getRoomTypesList().length > 0)
					{
						t=false;
						for(int code : fr.getRoomTypesList())
						{
							if(td.getRoomTypeID() == code)
							{
								t=true;
								break;
							}	
						}	
					}
					
					if(!t)continue;
					
					if(fr.getSectionList() != null && fr.getSectionList().length > 0)
					{
						t=false;
						for(int code : fr.getSectionList())
						{
							if(td.getSectionID() == code)
							{
								t=true;
								break;
							}	
						}
					}
					if(!t)continue;
					
					if(fr.getTaskTypesList() != null && fr.getTaskTypesList().length > 0)
					{
						t=false;
						for(int code : fr.getTaskTypesList())
						{
							if(td.getTaskTypeId() == code)
							{
								t=true;
								break;
							}	
						}
					}
					
					if(!t)continue;
					
					if(fr.getVIPLevelList() != null && fr.getVIPLevelList().length > 0)
					{
						t=false;
						for(String code : fr.getVIPLevelList())
						{
							if(td.getVIPCode().equalsIgnoreCase(code.trim()))
							{
								t=true;
								break;
							}	
						}	
					}
					if(!t)continue;
					if(t)vtd.add(td);
				}
				break;
			}
		}

		filteredTaskDatas = new TaskData[vtd.size()];
		vtd.copyInto(filteredTaskDatas);
		 TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
		 if(adapte != null)
		 {
			 adapte.setData(filteredTaskDatas, isPending);
			 adapte.notifyDataSetChanged();
		 }
		 else
		 {
		 TaskSheetListAdapter adp;
			adp = new TaskSheetListAdapter(
					getApplicationContext(), filteredTaskDatas, R.layout.tasksheet, isPending, appliedFiltersMap);
			list.setAdapter(adp);
		 }
	}

	/**
	 * Holds the last rule-based filter result. While taskStatus has a stored filter other than
	 * FILTER_NONE, searchRoom() and orderByItem() use it instead of used, whenever it is non-null.
	 */
	TaskData[] filteredTaskDatas;
	/**
	 * Sorts the chosen array in place with Arrays.sort, so used or filteredTaskDatas itself is
	 * reordered and later searches see that order. A label that matches none of the six options
	 * leaves the order unchanged, but the array is still drawn.
	 */
	private void orderByItem(String item) 
	{
		TaskData[] dataToBeOrdered = null;
		if (MenuScreen.filterMap.get(taskStatus).equalsIgnoreCase("FILTER_NONE") || filteredTaskDatas == null)
			dataToBeOrdered = used;
		else
			dataToBeOrdered = filteredTaskDatas;
		
		if (dataToBeOrdered == null) return;
		if ((item.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_ROOM_ASCENDING")))) 
		{
			// Location names compare as plain strings, not numbers: "101" < "1010" < "102", and
			// "9" sorts after "10".
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) 
				{
					return object1.getLocationName().compareTo(object2.getLocationName());
				}
			});
		}
		else if ((item.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_ROOM_DESCENDING")))) 
		{
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) {
					return object2.getLocationName().compareTo(object1.getLocationName());
				}
			});
		}
		else if ((item.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_COMPLETION_TIME_ASCENDING")))) 
		{
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) {
					try
					{
						// A null end time on either task throws a NullPointerException, which is
						// caught so the pair is compared by location name instead. That fallback
						// is ascending even in the descending comparator below.
						return object1.getTaskEndTime().compareTo(object2.getTaskEndTime());
					}
					catch(NullPointerException exception)
					{
						return object1.getLocationName().compareTo(object2.getLocationName());
					}
				}
			});
		}
		else if ((item.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_COMPLETION_TIME_DESCENDING")))) 
		{
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) {
					try
					{
						return object2.getTaskEndTime().compareTo(object1.getTaskEndTime());
					}
					catch(NullPointerException exception)
					{
						return object1.getLocationName().compareTo(object2.getLocationName());
					}
				}
			});
		}
		else if ((item.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_FLOORS_ASCENDING")))) 
		{
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) 
				{
					// Rows are grouped by zone and then by location name; the descending version
					// reverses only the zone order and keeps locations ascending within a zone.
					int comparison = object1.getZone().compareTo(
									object2.getZone());
					if (comparison != 0) 
					{
						return comparison;
					}
					return object1.getLocationName().compareTo(
							object2.getLocationName());
				}
			});
		} 
		else if ((item
				.equalsIgnoreCase(AppData.MobileLabels.get("ORDER_BY_FLOORS_DESCENDING")))) 
		{
			Arrays.sort(dataToBeOrdered, new Comparator<TaskData>() 
			{
				public int compare(TaskData object1, TaskData object2) {
					int comparison = object2.getZone().compareTo(
							object1.getZone());
					if (comparison != 0) {
						return comparison;
					}
					return object1.getLocationName().compareTo(
							object2.getLocationName());
				}
			});
		} 


    	// Draws the sorted array through the shared adapter, or builds the adapter if none exists
    	// yet.
    	TaskSheetListAdapter adapte = (TaskSheetListAdapter) list.getAdapter();
		if (adapte != null)
		{
			adapte.setData(dataToBeOrdered, isPending);
			adapte.notifyDataSetChanged();
		} 
		else
		{
			TaskSheetListAdapter adp;
			adp = new TaskSheetListAdapter(getApplicationContext(), dataToBeOrdered, R.layout.tasksheet, isPending, appliedFiltersMap);
			list.setAdapter(adp);
		}
	}

	/**
	 * Taken from the TaskSheetName extra. It selects the sheet's tasks in addList() and replaces
	 * the default title for non-supervisors.
	 */
	static String taskSheetName;
	/**
	 * Returns to the pending-style view after a task screen closes: supervisors get the vacant
	 * subset, and non-supervisors get pending mode.
	 */
	private void callPending() {
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
			pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
	    	currentRoom.setBackgroundResource(android.R.color.transparent);
	    	allRoom.setBackgroundResource(android.R.color.transparent);
	        addVac();
		}else
		{
			pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
	    	currentRoom.setBackgroundResource(android.R.color.transparent);
	    	allRoom.setBackgroundResource(android.R.color.transparent);
	    	isAll = false;
	     	isPending = true;
	    	addList(false);
		}
	}

	/**
	 * Always reports RESULT_OK with an empty intent, whether the user pressed the back button or
	 * the system back key.
	 */
	private void closeScreen()
	{
    	Intent i=new Intent();
		setResult(RESULT_OK,i);
		finish();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Helper.context points at this screen again before any Helper call below.
		super.onActivityResult(requestCode, resultCode, data);
		
		Helper.context = this;

		System.out.println("requestCode::" + requestCode + "\nresult code::" + resultCode + "\ndata::" + data);

		// Either extra set to 1 refreshes the title and, for non-supervisors, the shift end time
		// request. This runs before, and independently of, the request code switch.
		if ((null!=data)&&((data.getIntExtra("ExpectedShiftEndTime", 0) == 1 ) || (data.getIntExtra("RELEASE_DND", 0)==1)))
			updateDateValue("");

		// TASK_CHANGED reloads all tasks from the server for any request code. It is the only
		// reload path for the change-task-type screen (code 30), which has no case below.
		if (null!=data&&(data.getIntExtra("TASK_CHANGED", 0) == 1))
		{
			dialoge.onPreExecute("");
			Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1, this);
			list.setSelection(0);
			updateDateValue("");
		}
		
		switch (requestCode)
		{		
		case 4:
    	{
    		// A result code of -1 is Activity.RESULT_OK.
    		if (resultCode == -1) 
			{
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
    			refreshList();
    		} 
    		break;
    	}

    	// Code 3 is the details screen opened from the current-room button. Either way the list
    	// reloads and a non-supervisor lands back in pending mode; the RS_OK path also goes
    	// through callPending().
    	case 3:
    	{
    		if (resultCode == -1) 
			{
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
    			refreshList();
    			pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
    	    	currentRoom.setBackgroundResource(R.color.color_1B738B);
    	    	allRoom.setBackgroundResource(R.color.color_1B738B);
    	    	callPending();
    		}
    		else 
			{
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
    			refreshList();
	    		if(!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
	    		{
    			pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));

    			currentRoom.setBackgroundResource(android.R.color.transparent);
    			allRoom.setBackgroundResource(android.R.color.transparent);
    			isAll = false;
    	     	isPending = true;
    			addList(false);
	    		}
			}
    		break;
    	}
    	// Code 1 is the details screen opened by tapping a row.
    	case 1: {
    		
    		if (resultCode == -1) {
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
    			// The reload is posted to run after onActivityResult() returns rather than inline.
    			new Handler().post(new Runnable() {
                    public void run() {
                    	
                    	refreshList();
				}
        });	
    		} 
    		else 
			{
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
				refreshList();
	    		
	    		if(!"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))
	    		{
                if(null!=pendingRoom)pendingRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                currentRoom.setBackgroundResource(android.R.color.transparent);
                allRoom.setBackgroundResource(android.R.color.transparent);
                isAll = false;
                isPending = true;
                addList(false);
	    		}
			}
    		break;
    	}
    	// The Item extra is read from data without a null check, so a RESULT_OK reply for code 2
    	// must carry data.
    	case 2:
    	{
    		if(resultCode == -1) 
    		{
                if(null!=searchbox){
                    searchbox.setQuery("", true);
                }
    	         String device=data.getStringExtra("Item");
    	      
    	         
    	        System.out.println("Device Name::" + device);        
    	    } 
    		break;
    	}
            // Code 31 is the create-task screen. Only a reply whose TASK_CREATED extra is 1
            // triggers a server reload.
            case 31: {
                if (resultCode == -1) {
                    if (data != null && data.getIntExtra("TASK_CREATED", 0) == 1) {
                        dialoge.onPreExecute("");
                        Helper.getAllTaskList(AppUserDetails.DesignationType, true, -1, this);
                        list.setSelection(0);
                        updateDateValue("");
                    }
                }
                break;
            }
            case 21:
            {
                    // data is read without a null check, so an OK result must carry it. The button
                    // colour follows the saved refined flag, the applied filter map is rebuilt
                    // from storage, and the list is redrawn.
                    if (resultCode == -1)
                    {
                        boolean isFiltered = data.getBooleanExtra("FILTER_CHECK", false);

                        if(getSharedPreferences("myPrefs",
                                Context.MODE_PRIVATE).getBoolean("key_tashsheet_console_is_refined", false) == true)
                        {
                            filter.setTextColor(Color.YELLOW);
                            filter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.filter_selected_yellow),null,null);
                        }
                        else
                        {
                            filter.setTextColor(Color.WHITE);
                            filter.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.filter),null,null);
                        }
                        prepareAppliedFiltersMap();
                        addList(false);
                    }
                    break;
            }
        }
	}

    /**
     * Sets the bottom button icons and labels for the three layouts described in onClick(). For
     * non-supervisors it also sets the initial blink state of the title.
     */
    private void attachResources()
    {
        if(!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
        {
        	allRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.btnallrooms),null,null);
            allRoom.setText(AppData.MobileLabels.get("TITLE_TASK_LIST_ALL_ROOMS"));
            pendingRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.btnpendingrooms),null,null);
            pendingRoom.setText(AppData.MobileLabels.get("TITLE_TASK_LIST_PENDING_ROOMS"));
            currentRoom.setText(AppData.MobileLabels.get("TITLE_TASK_LIST_CURRENT_ROOM"));
            btnpick.setVisibility(View.GONE);
            // Blink the title while a "do next" task is pending
            if(AppData.taskSheets != null && AppData.taskSheets.size() > 0 && AppData.taskSheets.get(0).isDoNext())
            {
            
                Helper.blinkView(dateTime);
                Helper.blinkView(tvtm);
            }
            else
            {
                Helper.stopBlinking(dateTime);
                Helper.stopBlinking(tvtm);
            }
        }
        else
        {
            // The RS check here ignores case, as it does in the click handlers.
            if(rs != null && rs.equalsIgnoreCase("rs"))
            {
                currentRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bt_rs_dirty),null,null);
                currentRoom.setText(AppData.MobileLabels.get("BOTTOM_TITLE_RS_DIRTY"));
                pendingRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bt_rs_clean),null,null);
                pendingRoom.setText(AppData.MobileLabels.get("BOTTOM_TITLE_RS_CLEAN"));
                allRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bt_rs_inspected),null,null);
                allRoom.setText(AppData.MobileLabels.get("BOTTOM_TITLE_RS_INSPECTED"));
                btnpick.setVisibility(View.VISIBLE);
                btnpick.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.bt_rs_pickup),null,null);
                btnpick.setText(AppData.MobileLabels.get("BOTTOM_TITLE_RS_PICKUP"));
            }
            else
            {
                // For the plain supervisor dashboard, All is highlighted as the starting tab,
                // matching bottomtabid's initial value of 1.
                btnpick.setVisibility(View.GONE);
                currentRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.btnallrooms),null,null);
                currentRoom.setText(AppData.MobileLabels.get("DASHBOARD_ALL"));
                currentRoom.setTextColor(getResources().getColor(R.color.white));
                pendingRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.vac),null,null);
                pendingRoom.setText(AppData.MobileLabels.get("DASHBOARD_VACANT"));
                pendingRoom.setTextColor(getResources().getColor(R.color.white));
                allRoom.setCompoundDrawablesWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.occ),null,null);
                allRoom.setText(AppData.MobileLabels.get("DASHBOARD_OCCUPIED"));
                allRoom.setTextColor(getResources().getColor(R.color.white));
                currentRoom.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
                allRoom.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
                pendingRoom.setBackgroundColor(getResources().getColor(R.color.color_1B738B));
            }
        }
    }

	/**
	 * Receives a request name and the raw reply text. result must be non-null, because it is
	 * searched before the null check further down.
	 */
	@Override
	public void update(String request,String result,boolean squarOFF) 
	{
		System.out.println("================ Result " + request + " : " + result);
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		refresh.setClickable(true);
		
		List<RunningAppProcessInfo> procInfos = am.getRunningAppProcesses();
		List<RunningTaskInfo> taskList = am.getRunningTasks(procInfos.size());
		
		for(int i = 0; i < taskList.size(); i++)
		{
			ComponentName cn = taskList.get(i).topActivity;
			String pckName = cn.getPackageName();
			if(pckName.equals("com.obverel.android") )
			{
				String className = cn.getClassName();
				break;
			}
		}
		
		// Error markers are checked first, in a fixed order: timeout, expired token, runtime
		// error, SOAP fault, any other XML, then "Error=". Each one closes the progress dialog,
		// hands the message to Helper.progressHandler and returns before any JSON parsing.
		if (result.contains(" timed out")) 
		{
			if (dialoge != null) dialoge.onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");

			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null)
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		
		// An expired or invalid token also stops Helper's scheduler, so no queued request keeps
		// running for the old session.
		if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) 
		{
			if (dialoge != null) dialoge.onPostExecute();
				
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			
			Helper.stopScheduler();
			return;
		}
		
		if(result.contains("Runtime Error"))
		{
			if (dialoge != null) dialoge.onPostExecute();
			
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (result.contains("<Fault xmlns")) 
		{
			if (dialoge != null) dialoge.onPostExecute();
			
			Helper.mesg="An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (result.contains("<?xml")) 
		{
			if (dialoge != null) dialoge.onPostExecute();
			
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if(result.contains("Error=")) 
		{
			if (dialoge != null) dialoge.onPostExecute();
			
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		
		// Non-empty replies are sorted by request name. Shift end time, checkout and supervisor
		// filters each return here, and any other name falls through to the task list parse below.
		if (result != null && !result.equalsIgnoreCase(""))
		{
	        // Get Shift end time
	        if(request.equalsIgnoreCase("GetShiftEndTime"))
	        {
	            Gson gson = new Gson();
	            ShiftEndTimeResponse res = gson.fromJson(result, ShiftEndTimeResponse.class);
	            if (null!=res&&res.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
	            {
	                // Only the first list entry is read, and it must exist. Its minutes are used
	                // only when its user id equals AppData.UserID, but the display message is sent
	                // either way.
	                ShiftEndTimePerAttendant[] liste=res.getBreakTimeList();
	                if(liste[0].getUserId()==AppData.UserID)
	                    shiftEndTime = liste[0].getShiftEndTimeInMinutes();
	                viewHandler.sendEmptyMessage(TIME_SHIFT_END_TIME);
	            }

	            dialoge.onPostExecute();
	            return;
	        }

	    	if (request.equalsIgnoreCase("CheckoutGuest"))
	    	{
	    		Gson gson = new Gson();
				TaskActionResponse res = gson.fromJson(result, TaskActionResponse.class);
				// On success the message uses guestName and guestRoomNo saved by
				// sendCheckOutRequest(). Both are cleared after any reply, so a later checkout
				// never shows stale names.
				if (null!=res&&res.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = guestName + " " + AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_SUCCESS") + " " + AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + guestRoomNo;
					viewHandler.sendEmptyMessage(GUEST_CHECK_OUT);
				}
				else
				{
					dialoge.onPostExecute();
				}
				
				guestName = "";
				guestRoomNo = "";
				
				return;
	    	}

	        if(request.equalsIgnoreCase("GetSupervisorFilters"))
	        {
	            Gson gson = new Gson();
	            GetSupervisorFiltersResponse res = gson.fromJson(result, GetSupervisorFiltersResponse.class);
	            if (null!=res&&res.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
	            {
	                // The parsed filter definitions are stored in MenuScreen.filterResponses for
	                // screens that read them.
	                MenuScreen.filterResponses = res.getResponse();
	            }
	            return;
	        }
		}
		else
		{
			// An empty reply while offline becomes a network dialog. An empty reply while online
			// falls through to the parse below, where Gson returns null for empty input and code 5
			// is sent.
			boolean checkInternetAvailability = IsInternetConnectted();
			if(!checkInternetAvailability)
			{
				if (dialoge != null) dialoge.onPostExecute();
				
				title = "Information";
				mesg = "Network not available";
				viewHandler.sendEmptyMessage(SHOW_PROGRESS);
				return;
			}		
		}
		
		Gson gson = new Gson();
		DBAdapter.openTasklistDataBase();	
		TaskListResponse res = gson.fromJson(result, TaskListResponse.class);
		if (null!=res&&res.getResult().getStatus().equalsIgnoreCase("SUCCESS"))
		{
			Task[] listeTask = res.getResponse();
			// When Helper reports a task update in progress, the reply is dropped and only the
			// refresh button and progress dialog are restored.
			if(Helper.isUpdatingTask) 
			{
				viewHandler.sendEmptyMessage(5);
				return;
			}
			// The saved list replaces dateStr with the value saveTasktoDB returns, then
			// FULL_REFRESH starts the redraw chain on the main thread.
			dateStr = Helper.saveTasktoDB(listeTask, null,null);                            
			viewHandler.sendEmptyMessage(FULL_REFRESH);
		}
		else
		{
			viewHandler.sendEmptyMessage(5);
		}

	}
	
	/**
	 * Static so refreshList() can reach it without an instance. Helper.addTasklistToMemory() runs
	 * off the main thread, and only the handler messages touch the views.
	 */
	private static void updateListData() 
	{
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {

				Helper.addTasklistToMemory();

				// Messages to one handler are processed in the order sent, so the blink state is
				// updated before UPDATE_LIST_ADAPTER redraws the list.
				updateListHandler.sendEmptyMessage(PARTIAL_REFRESH_ALL);
				updateListHandler.sendEmptyMessage(UPDATE_LIST_ADAPTER);

			}
		});
		t.start();
	}
	
	/**
	 * The parameter is not read. For non-supervisors the title comes from taskSheetName or a
	 * label; for supervisors it comes from taskStatus or the attendant's name.
	 */
	private void updateDateValue(String dateStr)
	{
		String title = AppData.MobileLabels.get("TITLE_MY_TASKSHEET");
		
		if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
			if (null!=taskSheetName&&!taskSheetName.equals(""))
				title=taskSheetName;

			dateTime.setText(title);

			// A shift end request is sent on every call, so each refresh or returning task screen
			// also refreshes the expected end time.
			Helper.sendShiftEndTimeRequest(AppData.UserID, this);
		}
		else
		{
			String titleText = "";
			
			if (null!=taskStatus&&!taskStatus.equals(""))
			{
				if (taskStatus.equals("CleaningPending"))
					titleText = AppData.MobileLabels.get("DASHBOARD_CLEANING_TOBE_DONE");
				else if (taskStatus.equals("CleaningProgress"))
					titleText = AppData.MobileLabels.get("DASHBOARD_CLEANING_IN_PROGRESS");
				else if (taskStatus.equals("DiscrepancyRooms"))
					titleText = AppData.MobileLabels.get("DASHBOARD_DISCREPANCY_ROOMS");
				else if (taskStatus.equals("PendingInspection"))
					titleText = AppData.MobileLabels.get("DASHBOARD_PENDING_INSPECTION");
				else if (taskStatus.equals("InspectedRooms"))
					titleText = AppData.MobileLabels.get("DASHBOARD_INSPECTED_ROOM");
				else if(taskStatus.equals("QueueRooms"))
					titleText = StringUtils.getNonNullString(AppData.MobileLabels.get("DASHBOARD_ROOM_IN_QUEUE")) + " / " + StringUtils.getNonNullString(AppData.MobileLabels.get("LBL_SET_AS_NEXT"));
                else if(taskStatus.equals("RecommendedRooms"))
                    titleText = AppData.MobileLabels.get("RECOMMENDED_ROOMS");
                else if(taskStatus.equals("FinishedRooms"))
                    titleText = AppData.MobileLabels.get("DASHBOARD_FINISHED_ROOMS");
                else if(taskStatus.equals("InsProgressRooms"))
                    titleText = AppData.MobileLabels.get("DASHBOARD_INS_PROGRESS_ROOMS");
                else if(null!=rs&&rs.equalsIgnoreCase("RS"))
				{
					// In RS mode taskStatus already holds a localized label, so it is shown as is.
					titleText = taskStatus;
				}
			}
			else if (null!=AttendantName)
			{
				titleText = AttendantName;
			}
			
			dateTime.setText(titleText);
			
			// The second line shows the time stored in AppData.taskListTime.
			tvtm.setText(AppData.taskListTime);
		}
	}

	/**
	 * releaseMemory() and reset() have no work here, and getNewParameters() returns null.
	 */
	@Override
	public void releaseMemory() {
	}

	@Override
	public void reset() {
	}

	@Override
	public Hashtable<String, String> getNewParameters(String reqType,
			Hashtable<String, String> parameters) {
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> ad, View v, int position, long id) 
	{
		// The tapped row is shaded light gray and marked selected before the details screen opens.
		v.getFocusables(position);
		
		v.setBackgroundColor(Color.LTGRAY);
		v.setSelected(true);
		
		if (changeHKA == null) 
		{
			Intent intent = new Intent(this, TaskDetails.class);
			Bundle b = new Bundle();
			
			// With a query present, the adapter holds search results, so the task is taken from
			// temparr at the same position.
			if (!searchbox.getQuery().toString().equals(""))
            {
                intent.putExtra("TaskSheetData",temparr[position]);
            }
			else 
			{
                intent.putExtra("TaskSheetData",(TaskData) ad.getAdapter().getItem(position));
			}
			String currentTaskId = "";
		    currentTaskId = "" + getCurrentRoom();
		    b.putString("CurrentTaskId", currentTaskId);
			b.putString("dateStr", dateStr);
            intent.putExtras(b);			
			// The result comes back as request code 1 in onActivityResult().
			startActivityForResult(intent, 1);
		}
	}
	
	/**
	 * Scans every task (all-rooms and current-room modes) or only the pending ones for IN_PROGRESS
	 * status, and the last match wins. A dynamic task counts only when this user started it. For
	 * example, with task 5 dynamic and started by someone else and task 8 not dynamic, both in
	 * progress, the result is 8. The result is -1 when nothing matches or an exception occurs.
	 */
	private int getCurrentRoom()
    {
        TaskData[] taskData = null;
    	int CurrentroomId = -1;
    	try 
        {
        	if (isAll || !isPending) {
	            taskData = AppData.taskSheets.get(0).getAllTasksFromTaskSheetName("");
	        }
	        else if (isPending) {
	            taskData = AppData.taskSheets.get(0).getPendingTasks("");
	        }
        	if (taskData != null && taskData.length > 0) 
            {
        		for (int i = 0; i < taskData.length; i++) 
	    		{
        			if (taskData[i].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS")) 
	        		{
        				if (taskData[i].isDynamic())
        				{
        					if (taskData[i].getStartedByAttendantID() == AppData.UserID)
        					{
        						CurrentroomId = taskData[i].getTaskID();
        					}
        				}
        				else 
        				{
		    				CurrentroomId = taskData[i].getTaskID();
        				}
	        		}
			    }
    		}
		    
		} 
        catch (Exception exp) 
		{
		    exp.printStackTrace();
		} 	
        return CurrentroomId;
	}
	
	/**
	 * Toggles the soft keyboard, forcing it to show when hidden.
	 */
	public void showkeyboard(){
		
		InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
	    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Returns true only when an active network exists and reports both connected and available; a
	 * null active network returns false.
	 */
	@Override
	public boolean IsInternetConnectted() {
		
		ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
	       
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
			return false;
		}
        
        if(!activeNetwork.isConnected()) {
        	return false;
        }
        
        if(!activeNetwork.isAvailable()) {
        	return false;
        } 
		
		return true;

	}

	/**
	 * Shows the connection alert, whose CASE3 tag sends the user back to the login screen.
	 */
	@Override
	public void ShowLogin() {
		
		viewHandler.sendEmptyMessage(SHOW_NETWORK_NOT_AVAIALABLE);

	}

	/**
	 * Shows an information dialog using whatever title and mesg are currently set.
	 */
	@Override
	public void showNoNetworkAlert() {
		
		viewHandler.sendEmptyMessage(SHOW_PROGRESS);

	}

    private void updateTaskTimer()
    {
        if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW != null && MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES"))
        {

        }
        else
        {

            if (getCurrentRoom() == -1)
            {
                stopTaskTimer();
                viewHandler.sendEmptyMessage(SHIFT_DO_NEXT);
            }
            else
            {
                startTaskTimer();
            }

        }
    }
	@Override
	public void onBackPressed() {
		
		closeScreen();
	}

	@Override
	public void showAlert(String title, String mesg,
			String positiveTitle, String tag) {
		
		// CASE2 does nothing, CASE3 restarts at login with the back stack cleared, and CASE8
		// reloads tasks after a checkout. The CHKOUT_ tags used elsewhere need no action here.
		if (tag.equalsIgnoreCase("CASE2"))
		{
			return;
		}
		else if (tag.equalsIgnoreCase("CASE3"))
		{
			Intent intent = new Intent(this, LoginActivity.class);
        	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        	startActivity(intent);
			return;
		}
		else if (tag.equalsIgnoreCase("CASE8"))
		{
			this.mesg = null;
			dialoge.onPreExecute("");
			Helper.getAllTaskList(AppUserDetails.DesignationType,true,-1, this);
		}
		
	}
	
	/**
	 * Runs on the Timer thread and does no UI work itself: it sends TIMER_REFRESH to viewHandler
	 * only while this screen is on top. Exceptions, such as an empty running-task list, are logged
	 * and the next tick tries again.
	 */
	class RefreshScreen extends TimerTask {

        @Override
        public void run() {
            try {
                if (am != null) {
                    RunningTaskInfo info = (RunningTaskInfo) am.getRunningTasks(1)
                            .get(0);
                    String activityClassName = info.topActivity.getClassName();
                    if (activityClassName.contains("TaskSheetList")) {
                        viewHandler.sendEmptyMessage(TIMER_REFRESH);
                    }
                }
            } catch (Exception exp) {
                Helper.LogException(this, exp);
            }
        }
    }

    /**
     * Rebuilds the refresh timer after onPause() cleared it. On first start onCreate has already
     * built it, so the null check prevents a second timer.
     */
    @Override
    protected void onResume()
    {

        super.onResume();
        if(timerforrefresh ==null)
        {
            timerforrefresh = new Timer();
            if(AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS<=0)AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS=60;
            timerforrefresh.scheduleAtFixedRate(new RefreshScreen(),new Date(),AppConstants.TASK_SHEET_REFRESH_TIME_SECONDS*1000);
        }
    }

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
        // The menu offers checkout for non-public-area tasks with a reservation, and task-type
        // change for PENDING tasks when the right exists and the task is not dynamic. Re-clean is
        // offered for finished, inspected or inspecting tasks when ad hoc creation is allowed and
        // the task is not dynamic.
        final TaskData td=(TaskData) parent.getItemAtPosition(position);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

        final List<String> alertList=new ArrayList<String>();
        if(!td.isIsPublicArea()&&!TextUtils.isEmpty(td.getReservationID()))
        {
            alertList.add(AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST"));
        }
        if(td.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
        {
            if (AppSettings.userRights.get("MOBILE_CHANGE_TASK_TYPE")!=null&&!td.isDynamic())
            alertList.add(AppData.MobileLabels.get("CHANGE_TASK_TYPE"));
        }

        if (td.getLocalJobStatusCode().equalsIgnoreCase("INSPECTED")
                || td.getLocalJobStatusCode().equalsIgnoreCase("FINISHED")
                || td.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
        {
            if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC) && MobileUserRightsConstants.MOBILE_CREATE_TASK.equalsIgnoreCase("YES"))
            {
                if (!td.isDynamic())
                    alertList.add(AppData.MobileLabels.get("LBL_RECLEAN"));
            }
        }


        AlertDialog dialog = null;
        alert.setItems(alertList.toArray(new String[alertList.size()]), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item)
            {

                // Positions shift with the options present, so each case checks the label text. A
                // pending room with a reservation shows checkout at 0 and change type at 1.
                switch (item)
                {
                    case 0:
                    {
                        if(alertList.get(item).equalsIgnoreCase(AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST")))
                            initiateGuestCheckOut(td);
                        else if(alertList.get(item).equalsIgnoreCase(AppData.MobileLabels.get("CHANGE_TASK_TYPE")))
                            navigateToChangeTaskTypeScreen(td);
                        else if(alertList.get(item).equalsIgnoreCase(AppData.MobileLabels.get("LBL_RECLEAN")))
                            navigateToCreateTaskScreen(td.getTasksheetId(),td);
                        break;
                    }
                    case 1:
                    {
                        if(alertList.get(item).equalsIgnoreCase(AppData.MobileLabels.get("CHANGE_TASK_TYPE")))
                            navigateToChangeTaskTypeScreen(td);
                        else if(alertList.get(item).equalsIgnoreCase(AppData.MobileLabels.get("LBL_RECLEAN")))
                            navigateToCreateTaskScreen(td.getTasksheetId(),td);
                        break;
                    }
                    case 2:
                    {
                        navigateToCreateTaskScreen(td.getTasksheetId(),td);
                        break;
                    }
                }
            }
        });
        dialog=alert.create();
        // The dialog is shown only when at least one option applies.
        if(alertList!=null&&alertList.size()>0)
            dialog.show();
		// Returning true consumes the long press, so onItemClick() does not also fire.
		return true;
	}

	/**
	 * Checks run in order: a vacant room, then a staying or arrived guest, then checkout being
	 * disabled, and each of these shows only a notice. After that, a missing checkout right gives
	 * access denied, and only a user with the right gets the confirm dialog.
	 */
	private void initiateGuestCheckOut(TaskData task)
	{
		if (task.getFOStatusCode().equalsIgnoreCase("VACANT"))
		{
           	String msg = AppData.MobileLabels.get("VACANT_ROOM_MESSAGE") + "!!!";
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), msg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CHKOUT_FULL");
		}
		else if (task.getResStatusCode().equalsIgnoreCase("STAYOVER") || task.getResStatusCode().equalsIgnoreCase("ARRIVED"))
		{
			String msg = AppData.MobileLabels.get("GUEST_STAYING_TONIGHT") + "!!!";
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), msg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CHKOUT_STAYOVER");
		}
		else if(AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("NO"))
		{
			String msg = AppData.MobileLabels.get("CHECKOUT_OPTION_IS_NOT_ENABLED");
			Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), msg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, TaskSheetList.this, "CHKOUT_NO");
		}
		else
	    {
			if (AppSettings.userRights.get("ENABLE_CHECKOUT_USER_RIGHT") != null)
			{
				AlertDialog.Builder checkout_dialog = new AlertDialog.Builder(this);
				
				LayoutInflater factory = LayoutInflater.from(this);
		        final View checkoutDialogView = factory.inflate(R.layout.checkout_confirmation_view, null);
		        
		        TextView texTxt = (TextView) checkoutDialogView.findViewById(R.id.ckeckout_text);
		        TextView textTitle = (TextView) checkoutDialogView.findViewById(R.id.ckeckout_title_Text);
		        ImageView imageCheckout = (ImageView)checkoutDialogView.findViewById(R.id.checkout_image);
		        
		        String content = AppData.MobileLabels.get("ALERT_MESSAGE_CHECKOUT_GUEST") + " " + task.getGuestName() + " " + AppData.MobileLabels.get("ALERT_MESSAGE_FROM_ROOM_NUMBER") + " " + task.getLocationName();
				
		        textTitle.setText(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"));
		        texTxt.setText(content);
		        texTxt.setTextColor(getColor(R.color.black));
		        textTitle.setTextColor(getColor(R.color.black));
		        imageCheckout.setVisibility(View.GONE);
		        textTitle.setVisibility(View.VISIBLE);
		        
		        checkout_dialog.setView(checkoutDialogView);
		        
		        Button cancel = (Button) checkoutDialogView.findViewById(R.id.btnCancel);
		        cancel.setText(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"));
		        
		        // show() returns the dialog, so the button listeners attached afterwards can
		        // dismiss it. Confirming dismisses the dialog before the request is sent.
		        final AlertDialog alertShow = checkout_dialog.show();
		        
		        cancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						alertShow.dismiss();
					}
				});
		        
		        Button checkOut = (Button) checkoutDialogView.findViewById(R.id.btnChkOut);
		        checkOut.setText(AppData.MobileLabels.get("CHECKOUT"));
		        
		        checkOut.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) 
					{
						alertShow.dismiss();
						sendCheckOutRequest(task);
					}
				});
		        
			}
			else 
			{
				String error = AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				Helper.showDialog(AppData.MobileLabels.get("CHECKOUT_CONFIRMATION"), error, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this, "CHKOUT_DENIED");
			}
	    }

	}
	
	/**
	 * Sends a CheckoutGuest request for this task through Helper's scheduler, and the reply
	 * arrives in update(). The guest name and room are kept for the success message.
	 */
	private void sendCheckOutRequest(TaskData task)
	{
		dialoge.onPreExecute("");
		CheckOutRequest request=new CheckOutRequest();
    	request.setCustomerID(AppData.CustomerID);
    	request.setStaffId(AppData.UserID);
    	request.setToken(AppData.Token);
    	request.setTaskId(task.getTaskID()+"");
    	request.setGuestId(task.getGuestID());
    	request.setLocationId(""+task.getLocationID());
    	request.setReservationId(task.getReservationID());
    	
    	guestName = task.getGuestName();
    	guestRoomNo = task.getLocationName();
    	
    	Gson gson=new Gson();
    	String jsonString=gson.toJson(request);
    	
    	String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" + "CheckoutGuest";
		Request requestGuestCheckout = new Request(url, "CheckoutGuest", jsonString, 0, TaskSheetList.this, AppData.Token, false);
		Helper.getScheduler().register(requestGuestCheckout);
	}
	
	/**
	 * The result comes back as request code 30, which is handled only through the TASK_CHANGED
	 * extra check.
	 */
	private void navigateToChangeTaskTypeScreen(TaskData task) {
		Intent intent = new Intent(this, ChangeTaskTypeActivity.class);
        Bundle b = new Bundle();
        intent.putExtra("TaskSheetData",task);
        intent.putExtras(b);			
        startActivityForResult(intent, 30);
	}
	
	/**
	 * For a re-clean, the task's location and task type are passed too. The create screen returns
	 * as request code 31.
	 */
	private void navigateToCreateTaskScreen(String task_id, TaskData data)
	{
		Intent intent = new Intent(this, AddAdHicTaskActivity.class);
		intent.putExtra("intent_task_id", StringUtils.getNonNullString(task_id));
		
		if (data != null) {
			
			intent.putExtra("intent_task_loc_id", data.getLocationID());
			intent.putExtra("intent_task_type_id", data.getTaskTypeId());
		}
		
        startActivityForResult(intent, 31);
	}
	
	private void sendGetSupervisorFiltersRequest()
	{
		GetSupervisorFiltersRequest request = new GetSupervisorFiltersRequest();
	    request.setCustomerID(AppData.CustomerID);
	    request.setLanguageId(AppData.DefaultLanguageID);
	    request.setToken(AppData.Token);
	    
	    Gson gson = new Gson();
    	String jsonString = gson.toJson(request);
    	
    	String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" + "GetSupervisorFilters";
		Request req = new Request(url, "GetSupervisorFilters", jsonString, 0, TaskSheetList.this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

    /**
     * Rebuilds appliedFiltersMap from storage by matching the stored selections,
     * case-insensitively, against the candidate values in the tasklist database. Each category
     * entry is replaced, so running this again does not add duplicates. The tasklist database is
     * closed before the main database is opened.
     */
    private void prepareAppliedFiltersMap()
    {
        SQLiteDatabase dataBase = DBAdapter.openTasklistDataBase();
        List<TaskType> alltypeList = DBHelper.getTaskTypes(dataBase);

        List<String> bCodes = DBHelper.getTaskSheetBlockCode(dataBase);
        List<String> vipBodes = DBHelper.getTaskSheetVIPCode(dataBase);
        List<StatusBean> roomTypeList = DBHelper.getRoomTypeForFilters(dataBase);

        DBAdapter.closeDataBase(dataBase);

        dataBase = DBAdapter.openDataBase();

        Map<String, List<String>> appliedFilters = DBHelper.getTaskSheetFilters(dataBase);

        List<StatusBean> foStatusList = DBHelper.getTritonStatus(dataBase, "FO");
        List<StatusBean> resStatusList = DBHelper.getTritonStatus(dataBase,"RES");

        List<StatusBean> hkStatusList = DBHelper.getHKTritonStatus(dataBase);
        List<StatusBean> cleanTypeList = DBHelper.getCleaningTritonStatus(dataBase);

        List<StatusBean> sectionList = DBHelper.getSectionsForFilters(dataBase);

        DBAdapter.closeDataBase(dataBase);


        //BLOCK CODE FILTER
        List<ReasonModel> bCodesReason_Selected = new ArrayList<>();

        // Each candidate code becomes at most one selected entry, using the candidate's own
        // spelling. With saved BCODE_FILTER ["vip"] and block codes ["VIP","GRP"], the result is
        // one entry with id "VIP".
        for(String listCode : bCodes)
        {
            List<String> appliedBcode_list = appliedFilters.get("BCODE_FILTER");

      		if(appliedBcode_list != null && appliedBcode_list.size() > 0)
      		{
      			for(String appliedCode : appliedBcode_list)
                {
      				if(appliedCode.equalsIgnoreCase(listCode))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode);
                        reasonModel.setReasonName(listCode);

                        bCodesReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
      			}
            }
		}

        //ROOM Status FILTER
        List<ReasonModel> foStatusReason_Selected = new ArrayList<>();

        for(StatusBean listCode : foStatusList)
       	{
            List<String> appliedFoStatus_list = appliedFilters.get("FO_FILTER");

          	if(appliedFoStatus_list != null && appliedFoStatus_list.size() > 0)
          	{
          		for(String appliedCode : appliedFoStatus_list)
          		{
                    // Front-office, housekeeping, cleaning and reservation statuses match on
                    // status text and display the LANG2 long description.
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusText()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusText());
                        reasonModel.setReasonName(listCode.getLongDescLANG2());

                        foStatusReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }

          		}
            }
      	}

        //HK Status FILTER
        List<ReasonModel> hkStatusReason_Selected = new ArrayList<>();

        for(StatusBean listCode : hkStatusList)
        {
            List<String> appliedHkStatus_list = appliedFilters.get("HK_FILTER");

            if(appliedHkStatus_list != null && appliedHkStatus_list.size() > 0)
            {
                for(String appliedCode : appliedHkStatus_list)
                {
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusText()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusText());
                        reasonModel.setReasonName(listCode.getLongDescLANG2());

                        hkStatusReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        //Cleaning Status FILTER
        List<ReasonModel> cleanStatusReason_Selected = new ArrayList<>();

        for(StatusBean listCode : cleanTypeList)
        {
            List<String> appliedCleanStatus_list = appliedFilters.get("CLEAN_FILTER");

            if(appliedCleanStatus_list != null && appliedCleanStatus_list.size() > 0)
            {
                for(String appliedCode : appliedCleanStatus_list)
                {
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusText()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusText());
                        reasonModel.setReasonName(listCode.getLongDescLANG2());

                        cleanStatusReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        //RESERVATION FILTER
        List<ReasonModel> resStatusReason_Selected = new ArrayList<>();

        for(StatusBean listCode : resStatusList)
        {
            List<String> appliedResStatus_list = appliedFilters.get("RESER_FILTER");

            if(appliedResStatus_list != null && appliedResStatus_list.size() > 0)
            {
                for(String appliedCode : appliedResStatus_list)
                {
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusText()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusText());
                        reasonModel.setReasonName(listCode.getLongDescLANG2());

                        resStatusReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }

                }
            }
        }

        //ROOM TYPE FILTER
        List<ReasonModel> roomTypeReason_Selected = new ArrayList<>();

        for(StatusBean listCode : roomTypeList)
        {
            List<String> appliedRoomType_list = appliedFilters.get("ROOMTYPE_FILTER");

            if(appliedRoomType_list != null && appliedRoomType_list.size() > 0)
            {
                for(String appliedCode : appliedRoomType_list)
                {
                    // Room types and sections match on the status id instead, and display the
                    // status text.
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusID()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusID());
                        reasonModel.setReasonName(listCode.getStatusText());

                        roomTypeReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }

                }
            }
        }

        //SECTION FILTER
        List<ReasonModel> sectionReason_Selected = new ArrayList<>();

        for(StatusBean listCode : sectionList)
        {
            List<String> appliedSection_list = appliedFilters.get("SECTION_FILTER");

            if(appliedSection_list != null && appliedSection_list.size() > 0)
            {
                for(String appliedCode : appliedSection_list)
                {
                    if(appliedCode.equalsIgnoreCase(listCode.getStatusID()))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getStatusID());
                        reasonModel.setReasonName(listCode.getStatusText());

                        sectionReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }

                }
            }
        }

        //TASKTYPE FILTER
        List<ReasonModel> taskTypeReason_Selected = new ArrayList<>();

        for(TaskType listCode : alltypeList)
        {
            List<String> appliedTaskType_list = appliedFilters.get("TASKTYPE_FILTER");

            if(appliedTaskType_list != null && appliedTaskType_list.size() > 0)
            {
                for(String appliedCode : appliedTaskType_list)
                {
                    // Task types match on the numeric id converted to text, so a saved "12"
                    // selects type 12.
                    if(appliedCode.equalsIgnoreCase(listCode.getTaskTypeId() + ""))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode.getTaskTypeId() + "");
                        reasonModel.setReasonName(listCode.getTaskTypeShortDescENG());

                        taskTypeReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        //VIP FILTER
        List<ReasonModel> vipReason_Selected = new ArrayList<>();

        for(String listCode : vipBodes)
        {
            List<String> appliedVip_list = appliedFilters.get("VIP_FILTER");

            if(appliedVip_list != null && appliedVip_list.size() > 0)
            {
                for(String appliedCode : appliedVip_list)
                {
                    if(appliedCode.equalsIgnoreCase(listCode))
                    {
                        ReasonModel reasonModel = new ReasonModel();

                        reasonModel.setReasonId(listCode);
                        reasonModel.setReasonName(listCode);

                        vipReason_Selected.add(reasonModel);
                        reasonModel.setIsSelected(true);
                        break;
                    }
                }
            }
        }

        //INFORMATION
        List<ReasonModel> informationReason_Selected = new ArrayList<>();

        // The information, traces and supervisor-comment filters are not matched against
        // candidates. Each saved YES or NO becomes an entry with the localized yes or no text, and
        // other values are skipped.
        List<String> appliedInfo_list = appliedFilters.get("INFO_FILTER");

        if(appliedInfo_list != null && appliedInfo_list.size() > 0)
        {
            for(String appliedCode : appliedInfo_list)
            {
                if(appliedCode.equalsIgnoreCase("YES"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("YES");
                    reasonModel.setReasonName(Helper.getYes());

                    informationReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
                else if(appliedCode.equalsIgnoreCase("NO"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("NO");
                    reasonModel.setReasonName(Helper.getNo());

                    informationReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        //TRACES
        List<ReasonModel> tracesReason_Selected = new ArrayList<>();

        List<String> appliedTraces_list = appliedFilters.get("TRACES_FILTER");

        if(appliedTraces_list != null && appliedTraces_list.size() > 0)
        {
            for(String appliedCode : appliedTraces_list)
            {
                if(appliedCode.equalsIgnoreCase("YES"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("YES");
                    reasonModel.setReasonName(Helper.getYes());

                    tracesReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
                else if(appliedCode.equalsIgnoreCase("NO"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("NO");
                    reasonModel.setReasonName(Helper.getNo());

                    tracesReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        //SUPERVISORCOMMENTS
        List<ReasonModel> supCommentsReason_Selected = new ArrayList<>();

        List<String> appliedSupcomments_list = appliedFilters.get("SUP_COMMENTS_FILTER");

        if(appliedSupcomments_list != null && appliedSupcomments_list.size() > 0)
        {
            for(String appliedCode : appliedSupcomments_list)
            {
                if(appliedCode.equalsIgnoreCase("YES"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("YES");
                    reasonModel.setReasonName(Helper.getYes());

                    supCommentsReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
                else if(appliedCode.equalsIgnoreCase("NO"))
                {
                    ReasonModel reasonModel = new ReasonModel();

                    reasonModel.setReasonId("NO");
                    reasonModel.setReasonName(Helper.getNo());

                    supCommentsReason_Selected.add(reasonModel);
                    reasonModel.setIsSelected(true);
                }
            }
        }

        // Every category key is written, even with an empty list, so readers of the map find all
        // twelve keys after this method runs.
        appliedFiltersMap.put("BCODE_FILTER", bCodesReason_Selected);
        appliedFiltersMap.put("FO_FILTER", foStatusReason_Selected);
        appliedFiltersMap.put("HK_FILTER", hkStatusReason_Selected);
        appliedFiltersMap.put("CLEAN_FILTER", cleanStatusReason_Selected);
        appliedFiltersMap.put("RESER_FILTER", resStatusReason_Selected);
        appliedFiltersMap.put("TASKTYPE_FILTER",taskTypeReason_Selected);
        appliedFiltersMap.put("ROOMTYPE_FILTER",roomTypeReason_Selected);
        appliedFiltersMap.put("SECTION_FILTER",sectionReason_Selected);
        appliedFiltersMap.put("VIP_FILTER", vipReason_Selected);

        appliedFiltersMap.put("INFO_FILTER", informationReason_Selected);
        appliedFiltersMap.put("SUP_COMMENTS_FILTER", supCommentsReason_Selected);
        appliedFiltersMap.put("TRACES_FILTER", tracesReason_Selected);
    }
}
