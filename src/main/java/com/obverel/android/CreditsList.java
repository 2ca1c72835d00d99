/*
 * Shows a housekeeping room-information list, a credits page and a linen-count page, all kept
 * current from server requests and the local task-list database. Requests are built here and
 * registered with Helper's scheduler. The scheduler reports back through update(url, res, status),
 * which parses each reply by request name, stores the result in a field and posts a code to
 * viewHandler so that views change on the main thread. A task-list reply is followed by a traces
 * request, whose reply is saved together with the stored tasksList through Helper.saveTasktoDB
 * before the rooms are read back. Rooms are always passed through the stored filters and sorted
 * before display.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.Credits;
import com.selnolor.data.CreditsLogAttendantData;
import com.selnolor.data.ReasonModel;
import com.selnolor.data.RoomInfo;
import com.selnolor.data.TracesData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.CreditLogsAttendantRequest;
import com.selnolor.message.CreditLogsAttendantResponse;
import com.selnolor.message.GetMessageOfTheDay;
import com.selnolor.message.GetMessageOfTheDayResponse;
import com.selnolor.message.GetMessageOfTheDay_TodayRequest;
import com.selnolor.message.GetTotalLinenInfoRequest;
import com.selnolor.message.GetTotalLinenInfoResponse;
import com.selnolor.message.GetTracesRequest;
import com.selnolor.message.GetTracesResponse;
import com.selnolor.message.LinenItemList;
import com.selnolor.message.StatusBean;
import com.selnolor.message.Task;
import com.selnolor.message.TaskListRequest;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.Trace;
import com.selnolor.transport.Request;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as its own click and list-item listener and as the IDBScreen that every request created
 * here reports to, so update, IsInternetConnectted, showAlert and the other IDBScreen methods are
 * entry points called from outside this class.
 */
public class CreditsList extends Activity implements OnClickListener,
		IDBScreen,OnItemClickListener{
/**
 * The tags on first and second mirror their dot drawables; onClick reads first's tag to tell which
 * flipper page is showing: pointwh means rooms and pointred means credits.
 */
private ImageView imageView,second,first;
	/**
	 * Read from the "myPrefs" preferences in onCreate; false hides the bottom tab bar together
	 * with the other checks there.
	 */
	private boolean isCountNReportLicence;
	ActivityManager am;
	String dateStr;
	private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    /**
     * Filled by the GetTotalLinenInformation reply in update and drawn by handler code 7; null
     * until that reply arrives.
     */
    private LinenItemList[] linenItemLists;
    /**
     * Filled by the CreditLogs_GetAttendantDetail reply and kept, so later visits to the credits
     * page redraw from it without a new request.
     */
    private CreditsLogAttendantData[] creditLogDatas;
	/**
	 * mesg and title are the text and heading that handler code 2 shows; they must be set before
	 * code 2 is posted.
	 */
	String mesg;
	String title;
	private TextView roomHead,creditHead,creditTask;
	TextView dateTime;
	private TextView insValue;
	private TextView totalRooms,totalCredits,creditsAc,instructions;
	private TextView totalRValue,totalCValue,creditsAcValue;
	private TableLayout tableLayout,bottomTabLayout;
	/**
	 * Full unfiltered room list as last read from the database; search and filters build new
	 * arrays from it for display and leave this field in place.
	 */
	private RoomInfo[] roomInfos;
	private Button backbtn,btnrefresh, btnInformation,btnLinnen;
	private RelativeLayout LinnenRL;
	private ListView creditList,roomList,linenList;
	private SearchView searchbox;
	Progress_Dialog dialog;
	/**
	 * Set by the GetTaskList reply and read later by the traces reply, which saves both together,
	 * so a task-list reply must arrive first.
	 */
	private Task[] tasksList;
	/**
	 * Static, so it is shared by every instance of this screen; stopTaskTimer cancels it and
	 * clears it.
	 */
	public static Timer timerfortask;
	View.OnTouchListener gestureListener;
	TextView txt_msgOfDay;
	GetMessageOfTheDay msgOfDay;
	ImageButton btnInbox;
	TextView time;
	Credits[] creditsArr ;
	String asText="0";
	 private static final int UPDATE_TEXTVIEW = 0;
	 /**
	  * Created in onCreate; update and the timer run off the main thread and only post integer
	  * codes here, and each code is handled in the switch below.
	  */
	 private Handler viewHandler = null;
	 boolean isFisrstTimeFlipped = true;
	private ViewFlipper viewFlipper;
	private GestureDetector gestureDetector;
	/**
	 * Each flag turns true on the first visit to its page, so only that first visit sends a
	 * request; later visits reuse the stored data.
	 */
	private boolean isFirstRequest,isFirstLinenRequest;
	    private static final int SWIPE_MIN_DISTANCE = 50;
	    private static final int SWIPE_MAX_OFF_PATH = 250;
	    private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	    /**
	     * Kept in a field because the traces callback in update also pushes fresh rooms into it
	     * once showRoomInformations has created it.
	     */
	    RoomInformationAdapter roomInformationAdapter;
	    private ImageView ivFilter;
		private RelativeLayout rlFilter;
		/**
		 * Maps "ROOMTYPE_FILTER_ROOM", "TRACES_FILTER" and "INFO_FILTER" to their choices; it
		 * stays empty until prepareAppliedFiltersMap fills all three keys, and an empty map leaves
		 * the room list unfiltered.
		 */
		private Map<String, List<ReasonModel>> appliedFiltersMap;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated instance is not rebuilt: it sends the user to the login screen with the back
		// stack cleared and returns before any view is set up.
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		// Helper shows its dialogs against Helper.context, so this screen registers itself here
		// and again in onActivityResult.
		Helper.context = this;
		dialog = new Progress_Dialog(this);
		// The progress dialog cannot be dismissed by the user; only onPostExecute calls in the
		// handler and in update close it.
		dialog.setCancelable(false);

		setContentView(R.layout.credits);
		backbtn = (Button) findViewById(R.id.btnback);
		searchbox=(SearchView)findViewById(R.id.searchView_credits);
		searchbox.setOnClickListener(this);
		searchbox.setQueryHint(AppData.MobileLabels.get("ROOM_SEARCH_HINT"));
		btnrefresh = (Button) findViewById(R.id.btnrefresh);
		btnInformation=(Button)findViewById(R.id.btnInformation);
		btnLinnen=(Button)findViewById(R.id.btnLinnen);
		dateTime = (TextView) findViewById(R.id.txtdatetime);
		creditTask = (TextView) findViewById(R.id.task);
		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		tableLayout=(TableLayout) this.findViewById(R.id.tableforcurrentpage);
		bottomTabLayout=(TableLayout) this.findViewById(R.id.tasklist_bottomButtons);
		LinnenRL=(RelativeLayout)this.findViewById(R.id.LinnenRL);
		first = (ImageView) this.findViewById(R.id.first);
		second = (ImageView) this.findViewById(R.id.second);
		first.setTag(R.drawable.pointwh);
		second.setTag(R.drawable.pointred);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils.loadAnimation(this, R.anim.slide_left_out);
		
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		btnInbox=(ImageButton)findViewById(R.id.btninbox);
		txt_msgOfDay=(TextView)findViewById(R.id.textmsgofday);
		time=(TextView) findViewById(R.id.tvtime);
		 totalRooms=(TextView)findViewById(R.id.totalRooms);
		 totalRValue=(TextView)findViewById(R.id.totalRValue);
		 totalCredits=(TextView)findViewById(R.id.totalCredits);
		 totalCValue=(TextView)findViewById(R.id.totalCValue);
		 creditsAc=(TextView)findViewById(R.id.creditsAc);
		 creditsAcValue=(TextView)findViewById(R.id.creditsAcValue);
		 instructions=(TextView)findViewById(R.id.instructions);
		 insValue=(TextView)findViewById(R.id.insValue);
		 roomHead=(TextView)findViewById(R.id.roomHead);
		 creditHead=(TextView)findViewById(R.id.creditHead);
		TextView linenItemHeader = (TextView) findViewById(R.id.linnenItem);
		TextView linenCountHeader = (TextView) findViewById(R.id.linnenCount);
		rlFilter=(RelativeLayout)this.findViewById(R.id.rl_filter);
		ivFilter=(ImageView)this.findViewById(R.id.iv_filter);
		rlFilter.setOnClickListener(this);
		appliedFiltersMap = new ConcurrentHashMap<String, List<ReasonModel>>();
		
		linenItemHeader.setText(AppData.MobileLabels.get("TITLE_LABEL_ITEM_NAME"));
		linenCountHeader.setText(AppData.MobileLabels.get("TITLE_LABEL_ITEM_QUANTITY"));
		am = (ActivityManager) getSystemService(ACTIVITY_SERVICE); 
		attachLabels();
		// Totals come from the task-list database: room count as ": 12", credits with one decimal,
		// for example 7 shown as ": 7.0", and instructions or just ": " when there are none.
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		
		int roomsCount = DBHelper.getTotalRooms(db);
		totalRValue.setText(": "+String.valueOf(roomsCount));
		
		double credits = DBHelper.getCredits(db);
		totalCValue.setText(": "+String.format("%.1f", credits));
		
		String insValue1 = DBHelper.getInstruction(db);
		if(insValue1!=null){
			insValue.setText(": "+insValue1);
		}
		else{
			insValue.setText(": ");
		}
	 	DBAdapter.closeDataBase(db);
	 	// getExtras is used directly, so a launch with no extras stops here; "ShowCredits" counts
	 	// as set when any value is stored under it.
	 	Bundle bundle=getIntent().getExtras();
		dateStr=bundle.getString("dateStr");
		if (bundle.get("ShowCredits") != null) {
			openCreditsDirectly = true;
		}
		updateDateValue(dateStr);
		
					// The credit and linen lists draw their own rows, while the room list uses the
					// taskdivider1 drawable between rows and opens a detail popup on tap.
					creditList = (ListView) findViewById(R.id.list);
			        creditList.setDividerHeight(0);
			        
			        linenList = (ListView) findViewById(R.id.linnenList);
			        linenList.setDividerHeight(1);
			        
				roomList = (ListView) findViewById(R.id.room_list);
				roomList.setDivider(getResources().getDrawable(R.drawable.taskdivider1));
				 roomList.setOnItemClickListener(this);
		backbtn.setOnClickListener(this);
		btnrefresh.setOnClickListener(this);
		btnInbox.setOnClickListener(this);
		btnInformation.setOnClickListener(this);
		btnLinnen.setOnClickListener(this);
		SearchInListView();
		imageView=(ImageView)findViewById(R.id.credits_image);
		
		SharedPreferences pref = getSharedPreferences("myPrefs", MODE_PRIVATE);
		if (pref != null) {
			isCountNReportLicence = pref.getBoolean("isCountNReportLicence", false);
		}
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			txt_msgOfDay.setVisibility(View.GONE);
		} else {
			// An empty stored message of the day is replaced by the TITLE_NO_MESSAGE_OF_DAY label.
			String message = AppData.messageOfTheDay.equals("") ? AppData.MobileLabels.get("TITLE_NO_MESSAGE_OF_DAY") : AppData.messageOfTheDay;

			txt_msgOfDay.setText(message);
		}
		// The bottom tab bar is hidden when any one of these holds: supervisor, count report
		// disabled, no linen view right, or no licence.
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR") || AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence) {
			tableLayout.setVisibility(View.GONE);
			bottomTabLayout.setVisibility(View.GONE);
		}
		 //Set up the gesture detector...
       gestureDetector = new GestureDetector(new MyGestureDetector());
        //...and the OnTouchListener enabling the touchscreen gestures.
        gestureListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View arg0, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event)) {
                    return true;
                }
                else{
                    return false;     
                }        
            }
        };
        creditList.setOnTouchListener(gestureListener);
        // The stored "key_roominfo_is_refined" flag means saved filters exist; they are loaded
        // into appliedFiltersMap and the filter icon is drawn highlighted.
        boolean isLinenRefined = pref.getBoolean("key_roominfo_is_refined", false);
		if (isLinenRefined) {
			prepareAppliedFiltersMap();
			ivFilter.setBackground(ContextCompat.getDrawable(this, R.drawable.filter_selected_yellow));
		} else {
			ivFilter.setBackground(ContextCompat.getDrawable(this, R.drawable.filter));
		}
		
		// Codes: 0 time label, 1 reload totals and rooms after a task list, 2 alert from title and
		// mesg, 3 no-network alert, 4 labels, 5 message of the day then traces, 6 credits, 7
		// linen, 8 rooms after traces are saved.
		viewHandler = new Handler() {
			public void handleMessage(Message msg) {
				 switch (msg.what)
	                {
	                    case UPDATE_TEXTVIEW:
	                    	updateDateValue(dateStr);
	                        break;
	               
	                // Reads the totals again because update has just stored a new task list, then
	                // redraws rooms from the roomInfos that update loaded.
	                case 1: 
	                	SQLiteDatabase db = DBAdapter.openTasklistDataBase();
	        			int roomsCount = DBHelper.getTotalRooms(db);
	        			totalRValue.setText(": "+String.valueOf(roomsCount));
						
	        			double credits = DBHelper.getCredits(db);
	        			totalCValue.setText(": "+String.format("%.1f", credits));
	        			String insValue1 = DBHelper.getInstruction(db);
	        			if(insValue1!=null){
	        				insValue.setText(": "+insValue1);
	        			}
	        			else{
	        				insValue.setText(": ");
	        			}
	        		 	DBAdapter.closeDataBase(db);
	        		 	showRoomInformations(roomInfos);
	                	dialog.onPostExecute();
	                	break;
	                case 2:
	                	if(mesg!=null)	
	                	{
	                		Helper.showDialog(title, mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,CreditsList.this,"CASE2");
	                	}
	                	dialog.onPostExecute();
	                	break;
	                // The alert is tagged "CASE3", and showAlert answers that tag by opening the
	                // login screen.
	                case 3:
						String messgString = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
						String error = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
						if (error != null) {
							messgString = error;
						}
						Helper.showDialog("Information", messgString,AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,CreditsList.this,"CASE3");
					break;
	                case 4:
	    				if (dialog != null) {
	    					dialog.onPostExecute();
	    					
	    		        }
	    				attachLabels();
	    				break;
	                // Code 5 ends by requesting traces, so every message-of-the-day reply and
	                // every task list received while Helper.isUpdatingTask is set leads to a
	                // traces request.
	                case 5:
				
	                	if (dialog != null) {
							dialog.onPostExecute();
				        }
	    				String message = AppData.messageOfTheDay.equals("") ? AppData.MobileLabels.get("TITLE_NO_MESSAGE_OF_DAY") : AppData.messageOfTheDay;
	    				txt_msgOfDay.setText(message);
	    				getTraces();
	    				break;
	                case 6:
				
	                	updateCreditLogs();
	                	dialog.onPostExecute();
	    				break;
	                case 7:
	                	updateTotalLinenInfo();
	                	dialog.onPostExecute();
	    				break;
	                 case 8:
							
		                   	showRoomInformations(roomInfos);
		                   	dialog.onPostExecute();
		                	break;	
	                 default:
	                	 break;
	                }
			}
		};
		// With the task-sheet view enabled neither branch starts a timer; a null designation
		// returns at once, which skips opening credits and the first data load.
		if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW != null && MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES")) {
			
		} else {
			if (AppUserDetails.DesignationType == null) {
				startTaskTimer();
				return;
			} else {
				if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
					startTaskTimer();
				}
			}
		}
		// Opening credits directly fixes the flipper on the credits page, because onFling refuses
		// every swipe while openCreditsDirectly is set.
		if(openCreditsDirectly) {
			openCreditsScreen();
		}
		callTaskTracesApi() ;
	}

	/**
	 * Each change of the query text refilters the room list at once; submitting the query does
	 * nothing more.
	 */
	private void SearchInListView() {
		searchbox
		.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

			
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
	 * Keeps a room when the query appears, ignoring case, in its number, its instructions, or any
	 * trace operation or trace text; for example "12" keeps rooms "112" and "1205". An empty query
	 * keeps every room, and the result still passes through the filters in showRoomInformations.
	 */
	private void searchRoom() {
		if(roomInfos==null){
			return;
		}
		Vector<RoomInfo> roomInfoList=new Vector<RoomInfo>();
		String searchBoxData=searchbox.getQuery().toString();
		for(RoomInfo roomInfo : roomInfos) {
			if(roomInfo.getRoomNo().toLowerCase().contains(searchBoxData.toLowerCase()) || (roomInfo.getInstructions()!=null && roomInfo.getInstructions().toLowerCase().contains(searchBoxData.toLowerCase()))){
				roomInfoList.add(roomInfo);
			}
			else if(roomInfo.getTracesDatas()!=null) {
				TracesData[] tracesDatas = roomInfo.getTracesDatas();
				for(TracesData tracesData: tracesDatas) {
					if(tracesData.getOperation().toLowerCase().contains(searchBoxData.toLowerCase()) || (tracesData.getText() != null && tracesData.getText().toLowerCase().contains(searchBoxData.toLowerCase()))) {
						roomInfoList.add(roomInfo);
						break;
					}
				}
			}
			
		}
		// This local array shadows the field, so the field keeps the full list for the next
		// search.
		RoomInfo[] roomInfos=new RoomInfo[roomInfoList.size()];
		roomInfoList.copyInto(roomInfos);
		showRoomInformations(roomInfos);
	}
	
	/**
	 * Thresholds are in pixels: more than 50 horizontally, no more than 250 of vertical drift, and
	 * more than 100 per second horizontal speed. flipIndex stays within 0 to 1; only the step from
	 * 0 to 1 opens credits.
	 */
	public class MyGestureDetector extends SimpleOnGestureListener {
    	/**
    	 * 0 is the room page and 1 the credits page.
    	 */
    	private int flipIndex = 0;
        /**
         * arg0 is the press and arg1 the release; a press at x=300 and release at x=200 moves 100
         * pixels left, which counts as a left swipe when the horizontal speed in arg2 is above
         * 100.
         */
        @Override
        public boolean onFling(MotionEvent arg0, MotionEvent arg1,
                float arg2, float arg3) {
            try {

            	if(openCreditsDirectly) {
            		return false;
            	}
            	// Swipes are ignored for supervisors and while the linen page covers the flipper.
            	if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")||LinnenRL.getVisibility() == View.VISIBLE) {

					return false;
				}
                if (Math.abs(arg0.getY() - arg1.getY()) > SWIPE_MAX_OFF_PATH)
                  return false;



                // A left swipe from the room page moves to credits; openCreditsScreen does the
                // flip itself, so no showNext is called here.
                if(arg0.getX() - arg1.getX() > SWIPE_MIN_DISTANCE && Math.abs(arg2) > SWIPE_THRESHOLD_VELOCITY) {
                	
                	if(flipIndex >= 1) {
         
                		return false;
                	}
                	flipIndex++;
                	viewFlipper.setInAnimation(slideLeftIn);
                    viewFlipper.setOutAnimation(slideLeftOut);
                	
                	if(flipIndex==1){
                		openCreditsScreen();
                	} 
                }  
                else if ((arg1.getX() - arg0.getX()) > SWIPE_MIN_DISTANCE && Math.abs(arg2) > SWIPE_THRESHOLD_VELOCITY) {

                	if(flipIndex <= 0) {

                		return false;
                	}
                	flipIndex --;
                	viewFlipper.setInAnimation(slideRightIn);
                    viewFlipper.setOutAnimation(slideRightOut);
                	
                	if(flipIndex==1){

                		 dateTime.setText(AppData.MobileLabels.get("TITLE_CREDITS"));
                		 rlFilter.setVisibility(View.GONE);
                		viewFlipper.showPrevious();
                		first.setBackgroundResource(R.drawable.pointred);
      					first.setTag(R.drawable.pointred);
      					second.setBackgroundResource(R.drawable.pointwh);
      					second.setTag(R.drawable.pointwh);
                	}
                	else if(flipIndex==0){
                		dateTime.setText(AppData.MobileLabels.get("ROOM_INFORMATION"));
                		 viewFlipper.showPrevious();
                		first.setBackgroundResource(R.drawable.pointwh);
      					first.setTag(R.drawable.pointwh);
      					second.setBackgroundResource(R.drawable.pointred);
      					second.setTag(R.drawable.pointred);
      					rlFilter.setVisibility(View.VISIBLE);
                	}

				}
                // Any fling that passes the vertical check is consumed, even when neither
                // direction matched.
                return true;

            } catch (Exception e) {
				Helper.LogException(CreditsList.this, e);
				return false;
			}
        }
    }
	
	/**
	 * Replaces the roomInfos field with a fresh read; used by the traces callback after the
	 * database has been updated.
	 */
	private void getRoomInformationsFromDB() {
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		roomInfos = DBHelper.getRoomInformations(db);
		DBAdapter.closeDataBase(db);
	}

	/**
	 * A null array is ignored. Otherwise the rooms are filtered, sorted and handed to the existing
	 * adapter, or to a new one on the first call. With no filter selected the same array is
	 * sorted, so the roomInfos field is reordered in place.
	 */
	private void showRoomInformations(RoomInfo[] roomInfos) {
		if (roomInfos != null) {
		roomInfos = getRefinedRoomInfos(roomInfos, appliedFiltersMap);
		  // Two numeric room numbers compare as numbers: "95" comes before "101". Numeric room
		  // numbers come before the rest, which follow plain string order: "101A" comes before "9A".
		  Arrays.sort(roomInfos,new Comparator<RoomInfo>() {

				@Override
				public int compare(RoomInfo lhs, RoomInfo rhs) {
					
					try{
						int roomNo1 = Integer.parseInt(lhs.getRoomNo());
						int roomNo2 = Integer.parseInt(rhs.getRoomNo());
						return roomNo1 - roomNo2;
					}
					
					catch(NumberFormatException e){
						boolean lhsNumeric = isNumericRoomNo(lhs.getRoomNo());
						if (lhsNumeric != isNumericRoomNo(rhs.getRoomNo())) {
							return lhsNumeric ? -1 : 1;
						}
						return lhs.getRoomNo().compareTo(rhs.getRoomNo());
					}
					
				}
			});
		  roomInformationAdapter = (RoomInformationAdapter) roomList.getAdapter();
			if (roomInformationAdapter != null) {
				roomInformationAdapter.setData(roomInfos);
				roomInformationAdapter.notifyDataSetChanged();
			} else {
				  roomInformationAdapter = new RoomInformationAdapter(getApplicationContext(), roomInfos);
				roomList.setAdapter(roomInformationAdapter);
			}
			
		}
	}

	/**
	 * Accepts what Integer.parseInt accepts, so "007" and "-5" are numeric while " 5" and "12A"
	 * are not.
	 */
	private static boolean isNumericRoomNo(String roomNo) {
		try {
			Integer.parseInt(roomNo);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Filters only when at least one choice is selected; each room must pass every non-empty
	 * group, and within a group one matching choice is enough. Callers pass appliedFiltersMap
	 * itself, so both names refer to the same map, which must hold all three keys. Example: type
	 * "Suite" selected and traces "YES" keep a "Junior Suite" with two traces and drop the same
	 * room with no traces.
	 */
	private RoomInfo[] getRefinedRoomInfos(RoomInfo[] roomInfos, Map<String, List<ReasonModel>> appliedFiltersMap2) {

		if (appliedFiltersMap == null || (getSelectedFilterSize(appliedFiltersMap) > 0 && roomInfos != null)) {
			List<RoomInfo> list = new ArrayList<RoomInfo>();
		
			for (RoomInfo roomInfo : roomInfos) {
				boolean isRoomInfoSatisfiedClause = false;
				
				List<ReasonModel> roomTypeList = appliedFiltersMap2.get("ROOMTYPE_FILTER_ROOM");
				int size = roomTypeList.size();
				if (size > 0) {
					boolean isTrue = false;
					for (ReasonModel reason : roomTypeList) {
						// Room types match by substring, so "Suite" also matches "Junior Suite";
						// only this group checks isSelected.
						if (reason.isSelected() && roomInfo.getRoomType().contains(reason.getReasonName())) {
							isTrue = true;
							break;
						} else {
							isTrue = false;
						}
					}
					if (isTrue) {
						isRoomInfoSatisfiedClause = true;	// yes
					} else {
						isRoomInfoSatisfiedClause = false;	// no
						continue;
					}
				} 
				
				List<ReasonModel> tracesList = appliedFiltersMap2.get("TRACES_FILTER");
				size = tracesList.size();
				if (size > 0) {
					boolean isTrue = false;
					for (ReasonModel reason : tracesList) {
						// "YES" needs a trace array with at least one entry, while "NO" needs no
						// trace array at all, so a room with an empty array matches neither.
						if ((reason.getReasonId().equalsIgnoreCase("YES") && roomInfo.getTracesDatas() != null && roomInfo.getTracesDatas().length > 0) || (reason.getReasonId().equalsIgnoreCase("NO") && roomInfo.getTracesDatas() == null)) {
							isTrue = true;
							break;
						} else {
							isTrue = false;
						}
					}
					if (isTrue) {
						isRoomInfoSatisfiedClause = true;	// yes
					} else {
						isRoomInfoSatisfiedClause = false;	// no
						continue;
					}
				} 
				
				List<ReasonModel> infoFilterList = appliedFiltersMap2.get("INFO_FILTER");
				size = infoFilterList.size();
				if (size > 0) {
					boolean isTrue = false;
					for (ReasonModel reason : infoFilterList) {
						// TextUtils.isEmpty treats null and "" alike, so "NO" keeps rooms with
						// either and "YES" keeps rooms with any text.
						if ((reason.getReasonId().equalsIgnoreCase("YES") && !TextUtils.isEmpty(roomInfo.getInstructions())) || (reason.getReasonId().equalsIgnoreCase("NO") && TextUtils.isEmpty(roomInfo.getInstructions()))) {
							isTrue = true;
							break;
						} else {
							isTrue = false;
						}
					}
					if (isTrue) {
						isRoomInfoSatisfiedClause = true;	// yes
					} else {
						isRoomInfoSatisfiedClause = false;	// no
						continue;
					}
				} 
				
				// Reaching here means every non-empty group passed; since at least one group is
				// non-empty, one of them set the flag.
				if (isRoomInfoSatisfiedClause) {
					list.add(roomInfo);
				}
			}
			return list.toArray(new RoomInfo[list.size()]);
		}
		return roomInfos;
	}
	
/**
 * Counts selected choices across all groups; one room type plus traces "YES" and "NO" gives 3.
 */
private int getSelectedFilterSize(Map<String, List<ReasonModel>> appliedFiltersMap2) {
		
		int selectedSize = 0;
		Collection<List<ReasonModel>> values = appliedFiltersMap2.values();
		for (List<ReasonModel> list : values) {
			for (ReasonModel reason : list) {
				if (reason.isSelected()) {
					selectedSize++;
				}
			}
		}
		return selectedSize;
		
	}
	/**
	 * Rebuilds the credit rows from the stored logs and sums them; the sum is shown by plain
	 * concatenation, so 3.5 plus 2.0 shows ": 5.5" and whole sums keep ".0". Nothing changes while
	 * no logs have arrived.
	 */
	private void updateCreditLogs() {
		if(creditLogDatas == null)return;
		double totalCredit = 0.0;
		creditsArr =  new Credits[creditLogDatas.length];
		for (int i = 0; i < creditLogDatas.length; i++) {
			totalCredit = totalCredit + creditLogDatas[i].getCredits();
			creditsArr[i] = new Credits();
			creditsArr[i].setCredit(creditLogDatas[i].getCredits());
			creditsArr[i].setTask(creditLogDatas[i].getAdditionalTask());
			creditsArr[i].setRoomNo(creditLogDatas[i].getRoomNo());
		}
		creditsAcValue.setText(": "+totalCredit);
		
		CreditsListAdapter creditsAdapter = (CreditsListAdapter) creditList.getAdapter();
        
        if(creditsAdapter!=null){
        	creditsAdapter.setData(creditsArr);
        	creditsAdapter.notifyDataSetChanged();
        	
        }else{
        	 creditsAdapter = new CreditsListAdapter(this,creditsArr,R.layout.creditsrow);
        	 creditList.setAdapter(creditsAdapter);
        }
	}
	
	/**
	 * Puts the stored linen items into the existing adapter, or into a new one on the first reply;
	 * nothing changes while no reply has arrived.
	 */
	private void updateTotalLinenInfo() {
		if(linenItemLists == null)return;
        LinenItemListAdapter linenItemAdapter = (LinenItemListAdapter) linenList.getAdapter();
           
           if(linenItemAdapter != null){
           	linenItemAdapter.setData(linenItemLists);
           	linenItemAdapter.notifyDataSetChanged();
           	
           }else{
           	linenItemAdapter = new LinenItemListAdapter(this,linenItemLists,R.layout.linen_items_row);
           	linenList.setAdapter(linenItemAdapter);
           }
	}
	/**
	 * Set in onCreate from the "ShowCredits" extra; while true, onFling returns at once.
	 */
	private boolean openCreditsDirectly = false;
	/**
	 * Flips to the credits page, requests the credit logs on the first visit and redraws from
	 * stored logs afterwards; the reply arrives through update and handler code 6. The dots are
	 * set so first carries pointred, which onClick reads as the credits page.
	 */
	private void openCreditsScreen() {
		try {

			dateTime.setText(AppData.MobileLabels.get("TITLE_CREDITS"));
			rlFilter.setVisibility(View.GONE);
		viewFlipper.showNext();
		if(!isFirstRequest) {
			isFirstRequest = true;
			sendCreditLogsRequest();
			} else {
				updateCreditLogs();
			}
		first.setBackgroundResource(R.drawable.pointred);
		first.setTag(R.drawable.pointred);
		second.setBackgroundResource(R.drawable.pointwh);
		second.setTag(R.drawable.pointwh);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sends today's date as "/Date(<milliseconds>+ 00)/", for example "/Date(1000+ 00)/"; the
	 * reply comes back to update under the name "GetMessageOfTheDay_Today".
	 */
	private void GetMessageOfTheDay_Today() {
		GetMessageOfTheDay_TodayRequest gmod = new GetMessageOfTheDay_TodayRequest();
		
		Date date = new Date();
	    String msgDate = "/Date(" + date.getTime() + "+ " + "00)/";
	    
	    gmod.setToken(AppData.Token);
	    gmod.setCustomerID(AppData.CustomerID);
	    gmod.setLanguageId(AppData.DefaultLanguageID);
	    gmod.setMessageDate(msgDate);
		Gson gson = new Gson();
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMessageOfTheDay_Today";
		final String gmodJson = gson.toJson(gmod);
		// The second argument is the name that update receives as url and uses to pick the parser.
		Request request = new Request(url, "GetMessageOfTheDay_Today", gmodJson,
				0, this, AppData.Token, false);

		Helper.getScheduler().register(request);
	}
	
	/**
	 * Closes any progress dialog before opening a new one; handler code 6 closes it on success and
	 * update closes it on a failed or null reply. The date is sent as null and the attendant is
	 * the signed-in user.
	 */
	private void sendCreditLogsRequest() {
		dialog.onPostExecute();
		dialog.onPreExecute("");
		CreditLogsAttendantRequest gmod = new CreditLogsAttendantRequest();
		
		gmod.setToken(AppData.Token);
		gmod.setCustomerID(AppData.CustomerID);
		gmod.setLanguageId(AppData.DefaultLanguageID);
		gmod.setCreditDate(null);
		gmod.setAttendantId(AppData.UserID);
		
		Gson gson = new Gson();
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CreditLogs_GetAttendantDetail";
		
		final String requestJson = gson.toJson(gmod);
		Request request = new Request(url, "CreditLogs_GetAttendantDetail", requestJson,
				0, this, AppData.Token, false);

		Helper.getScheduler().register(request);
	}
	
	/**
	 * Same dialog handling as the credit request; a good reply is drawn by handler code 7 and any
	 * other reply closes the dialog in update.
	 */
	private void sendGetTotalLinenInfoRequest() {
		dialog.onPostExecute();
		dialog.onPreExecute("");
		GetTotalLinenInfoRequest gmod = new GetTotalLinenInfoRequest();
		
		gmod.setToken(AppData.Token);
		gmod.setCustomerID(AppData.CustomerID);
		gmod.setLanguageId(AppData.DefaultLanguageID);
		gmod.setUserId(AppData.UserID);
		
		Gson gson = new Gson();
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTotalLinenInformation";
		
		final String requestJson = gson.toJson(gmod);
		Request request = new Request(url, "GetTotalLinenInformation", requestJson,
				0, this, AppData.Token, false);

		Helper.getScheduler().register(request);
	}
	/**
	 * Touches that reach the activity itself also go to the gesture detector, so flings outside
	 * the credit list flip pages too.
	 */
	@Override
	    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)){
            return true;
        }       
        return false;
    }
	  /**
	   * Follows the same rights check as onCreate; any exception here is swallowed.
	   */
	  @Override
	  protected void onResume() {
	   super.onResume();
	   try {
			if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW != null && MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES")) {
				
			} else {

				if ((AppUserDetails.DesignationType == null)) {
					startTaskTimer();
					return;
				} else if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
					startTaskTimer();
				}
			}
		} catch (Exception e) {
		}
	  }
	  
	  /**
	   * Stops the shared timer for non-supervisors when the screen leaves the foreground; any
	   * exception here is swallowed.
	   */
	  @Override
	  protected void onPause() {
	   super.onPause();
	   try {
			if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW != null && MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES")) {
				
			} else {

				if ((AppUserDetails.DesignationType == null)) {
					startTaskTimer();
					return;
				} else if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
					stopTaskTimer();
				}
			}
		} catch (Exception e) {
		}
	  }
	
	/**
	 * Clearing the static field makes a second call harmless and lets a later start create a new
	 * timer.
	 */
	private void stopTaskTimer() {
		if (timerfortask != null) {
			timerfortask.cancel();
			timerfortask = null;
		}

	}
	
	/**
	 * Goes through viewHandler because update can call this off the main thread.
	 */
	private void showNetworkAlert() {
		viewHandler.sendEmptyMessage(3);
	}

	/**
	 * Also resets the header title to the room-information label, so calling it while credits or
	 * linen is shown changes that title.
	 */
	private void attachLabels() {

		dateTime.setText(AppData.MobileLabels
				.get("ROOM_INFORMATION"));
		totalRooms.setText(AppData.MobileLabels
				.get("TITLE_CREDITS_TOTAL_ROOMS"));
		totalCredits.setText(AppData.MobileLabels.get("TITLE_CREDITS_TOTAL_CREDITS"));
		creditsAc.setText(AppData.MobileLabels.get("TITLE_CREDITS_CREDITS_ACCRUED"));
		instructions.setText(AppData.MobileLabels.get("TITLE_CREDITS_INSTRUCTIONS"));
		roomHead.setText(AppData.MobileLabels.get("TITLE_CREDITS_ROOM_NUMBER"));
		creditHead.setText(AppData.MobileLabels.get("TITLE_CREDITS_CREDITS"));
		creditTask.setText(AppData.MobileLabels.get("CREDITS_TASK"));
		backbtn.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		btnInformation.setText(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"));
		btnLinnen.setText(AppData.MobileLabels.get("TITLE_LINEN"));
		
	}

	/**
	 * Dispatches on the exact view clicked; refresh reloads whatever page is visible through
	 * callTaskTracesApi.
	 */
	@Override
	public void onClick(View v) {
		if (v == backbtn) {
			closeScreen();
		} else if (v == btnrefresh) {
			callTaskTracesApi();
		} else if (v == btnInbox) {
			// The inbox opens with request code 5, which onActivityResult handles in its default
			// branch.
			if (MobileUserRightsConstants.MOBILE_VIEW_INBOX != null && MobileUserRightsConstants.MOBILE_VIEW_INBOX.equalsIgnoreCase("Yes")) {
				Intent i = new Intent(CreditsList.this, Inbox.class);
				startActivityForResult(i, 5);
			} else {
				title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				mesg = AppData.MobileLabels.get("ALERT_MESSAGE_ACCESS_DENIED");
				Helper.showDialog(title, mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,CreditsList.this,"CLICKINBOX");			
			}
		} else if(v==searchbox) {
			
			searchbox.setIconified(false);
		} else if(v==btnInformation) {
			btnInformation.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
			btnLinnen.setBackgroundResource(android.R.color.transparent);

			tableLayout.setVisibility(View.VISIBLE);
			viewFlipper.setVisibility(View.VISIBLE);
			LinnenRL.setVisibility(View.GONE);
			if(R.drawable.pointwh == (Integer)first.getTag()) {
				rlFilter.setVisibility(View.VISIBLE);
				dateTime.setText(AppData.MobileLabels.get("ROOM_INFORMATION"));
			} else {
				rlFilter.setVisibility(View.GONE);
				dateTime.setText(AppData.MobileLabels.get("TITLE_CREDITS"));
			}
		} else if(v==btnLinnen) {
			btnLinnen.setBackgroundDrawable(getResources().getDrawable(R.drawable.disable));
			btnInformation.setBackgroundResource(android.R.color.transparent);

			tableLayout.setVisibility(View.GONE);
			viewFlipper.setVisibility(View.GONE);
			LinnenRL.setVisibility(View.VISIBLE);
			rlFilter.setVisibility(View.GONE);
			dateTime.setText(AppData.MobileLabels.get("TITLE_LINEN"));
			// The linen request is sent only on the first tap and only when every linen condition
			// holds; later taps show the stored list, and refresh reloads it.
			if(!isFirstLinenRequest) {
				isFirstLinenRequest = true;
				SharedPreferences pref = getSharedPreferences("myPrefs", MODE_PRIVATE);

				if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR") && AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("YES") && MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("YES") && pref.getBoolean("isCountNReportLicence", false)) {
					sendGetTotalLinenInfoRequest();
				} 
			}
		} else if(v == rlFilter) {
			// Request code 6 brings the result back to onActivityResult, which reloads the
			// filters.
			Intent intent = new Intent(this, RoomInfoFilterActivity.class);
			startActivityForResult(intent, 6);
		}

	}
	public void showkeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}

	/**
	 * Returns RESULT_OK with an empty intent to the screen that started this one.
	 */
	private void closeScreen() {
		Intent i = new Intent();
		setResult(Activity.RESULT_OK, i);
		finish();
	}	
	
	/**
	 * Code 2 logs the returned device name and then runs the code 6 work; with RESULT_OK the
	 * stored filters are reloaded into appliedFiltersMap and the full room list is shown again
	 * through them.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Helper.context = this;
		System.out.println("requestCode::" + requestCode + "\nresult code::" + resultCode + "\ndata::" + data);
		switch (requestCode) {
		case 1:
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				String deviceName = data.getStringExtra("Item");
				System.out.println("Device Name::" + deviceName);
			}
			// falls through to refresh the room filters
		case 6:
			if (resultCode == RESULT_OK) {
				SharedPreferences sharedPreferences = getSharedPreferences("myPrefs", MODE_PRIVATE);
				// The stored flag only picks the icon; prepareAppliedFiltersMap runs either way
				// and rebuilds the groups from the database.
				boolean shouldRecreate = sharedPreferences.getBoolean("key_roominfo_is_refined", false);
				if (shouldRecreate) {
					ivFilter.setBackground(ContextCompat.getDrawable(this, R.drawable.filter_selected_yellow));
				} else {
					ivFilter.setBackground(ContextCompat.getDrawable(this, R.drawable.filter));
				}
				prepareAppliedFiltersMap();
				if (roomInfos != null) {
					showRoomInformations(roomInfos);
				}
			}
		break;
		default:
			break;
		}			
	}
	
	/**
	 * Attendants ask for "ATTENDANT" data; supervisors ask for "SUPERVISOR_AUTO_MAPPED_SECTIONS"
	 * when section selection is allowed and "SUPERVISOR" otherwise. Callers here pass -1 as the
	 * task id, and the reply reaches update as "GetTaskList".
	 */
	private void getAllTaskList(String designationType,boolean isManualrequest, int statusId) {
		TaskListRequest taskListBean = new TaskListRequest();
		taskListBean.setCustomerID(AppData.CustomerID);
		taskListBean.setManualPriority(true);
		taskListBean.setLanguageID(AppData.DefaultLanguageID);
		taskListBean.setToken(AppData.Token);
		taskListBean.setUserID(AppData.UserID);
		taskListBean.setManualRequest(isManualrequest);
		String taskType;
		if (!designationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			taskType = "ATTENDANT";
		} else {
			if (AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES"))
				taskType = "SUPERVISOR_AUTO_MAPPED_SECTIONS";
			else
				taskType = "SUPERVISOR";
		}
		
		taskListBean.setSendDataFor(taskType);
		taskListBean.setTaskId(statusId);
		
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskList";
		Gson gson = new Gson();
		final String taskListJson = gson.toJson(taskListBean);
		Request request = new Request(url, "GetTaskList", taskListJson,
				0, this, AppData.Token, true);

		Helper.getScheduler().register(request);
		
	}
	/**
	 * Receives the request name as url and the raw reply body as res. Error markers are tested in
	 * order and the first match wins, so a body holding both "<Fault xmlns" and "<?xml" is
	 * reported as a server fault. Each error branch closes the progress dialog, sets Helper's
	 * title and mesg and posts to Helper.progressHandler.
	 */
	@Override
	public void update(String url, String res, boolean status) {
		
		final ActivityManager activityManager = (ActivityManager) getSystemService(Activity.ACTIVITY_SERVICE);

        List<RunningTaskInfo> services = activityManager
                .getRunningTasks(activityManager.getRunningAppProcesses().size());

        for (int i = 0; i < services.size(); i++) {
            if (services.get(i).topActivity.getPackageName().equals("com.obverel.android")) {
                services.get(i).topActivity.getClassName();
                break;
            }
        }
        if (res.contains(" timed out")) {
			

			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg=AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null){
				Helper.mesg ="Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (res
				.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;

		} else if (res.contains("Runtime Error")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (res.contains("<Fault xmlns")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (res.contains("<?xml")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.mesg = "An error occurred while communicating with server, please try again.";

			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		}else if (res.contains("Error=")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}

			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}else {
			// An empty reply while offline shows the network alert and stops; while online it
			// continues into the checks below.
			if (res == null || res.equalsIgnoreCase("")) {


				if (!IsInternetConnectted()) {
					if (dialog != null) {
						dialog.onPostExecute();
					}
					showNetworkAlert();
					return;
				}

			}
		}
		
		// The traces request goes out as soon as any task-list body arrives, before its status is
		// checked.
		if (res != null && !res.equalsIgnoreCase("") && url.equalsIgnoreCase("GetTaskList")) {
			Gson gson = new Gson();
			TaskListResponse taskListResponse = gson.fromJson(res,
					TaskListResponse.class);
			getTraces();
			if (taskListResponse != null && taskListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
				tasksList = taskListResponse.getResponse();
				// While Helper.isUpdatingTask is set, the database is not read and code 5
				// refreshes the message of the day and requests traces again.
				if (Helper.isUpdatingTask) {
					viewHandler.sendEmptyMessage(5);
					return;
				}
				// Credits and rooms are read from the database here, off the main thread, and code
				// 1 then draws them.
				SQLiteDatabase db = DBAdapter.openTasklistDataBase();
				creditsArr = DBHelper.getCreditsData(db);
				roomInfos=DBHelper.getRoomInformations(db);
				DBAdapter.closeDataBase(db);
				viewHandler.sendEmptyMessage(1);
			}
			else {
				if (taskListResponse == null)
					Helper.mesg = res;
				else
					Helper.mesg = taskListResponse.getResult().getMessage();
				return;
			}
		
	    } 
		if (url.equalsIgnoreCase("GetMessageOfTheDay_Today")) {

	    	Gson gson = new Gson();
	    	GetMessageOfTheDayResponse getMessageofDay = gson.fromJson(res,
	    			GetMessageOfTheDayResponse.class);
	    	// A good reply keeps the first message's second-language text; a missing body shows
	    	// the raw reply through code 2; a failed status stores its message in mesg and still
	    	// posts 5.
	    	if (getMessageofDay != null && getMessageofDay.getResult().getStatus().equalsIgnoreCase("SUCCESS") && getMessageofDay.getResponse().length > 0) {
	    		AppData.messageOfTheDay = getMessageofDay.getResponse()[0].getMessage_LANG2();
	    		msgOfDay = getMessageofDay.getResponse()[0];
		
	    		viewHandler.sendEmptyMessage(5);
	    	} else if (getMessageofDay == null || !getMessageofDay.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
	    		AppData.messageOfTheDay = "";
	    		title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
				if (getMessageofDay == null) {
					mesg = res;
					viewHandler.sendEmptyMessage(2);
					return;
				}
				mesg = getMessageofDay.getResult().getMessage();
	    		viewHandler.sendEmptyMessage(5);
			} else {
				AppData.messageOfTheDay = "";
				viewHandler.sendEmptyMessage(5);
			}
	    } else if (url.equalsIgnoreCase("GetTracesForReservations")) {
			final Gson gson = new Gson();
			final GetTracesResponse tracesResponse  = gson.fromJson(res, GetTracesResponse.class);
			if (tracesResponse == null) {
				dialog.onPostExecute();
				return;
			}
			final Trace[] traces   = tracesResponse.getResponse();
			
			// saveTasktoDB stores the latest tasksList together with these traces and returns the
			// new dateStr. The callback reloads rooms from the database and updates
			// roomInformationAdapter if showRoomInformations has created it.
			dateStr = Helper.saveTasktoDB(tasksList,traces, new CreditsList.InsertTracesCallBack() {
				
				@Override
				public void onTracesInserted() {
					getRoomInformationsFromDB();
					if (roomInformationAdapter != null) {
						roomInformationAdapter.updateInsertedData(roomInfos);
						roomInformationAdapter.notifyDataSetChanged();
					}
					viewHandler.sendEmptyMessage(8);
				}
			});
			// Posted straight after saveTasktoDB returns, so the time label refreshes without
			// waiting for the callback.
			viewHandler.sendEmptyMessage(UPDATE_TEXTVIEW);
		}else if (url.equalsIgnoreCase("CreditLogs_GetAttendantDetail")) {

	    	Gson gson = new Gson();
	    	CreditLogsAttendantResponse creditLogsResponse = gson.fromJson(res,
	    			CreditLogsAttendantResponse.class);
	    	// A failed or unparsable reply only closes the progress dialog, so the credits page
	    	// keeps its earlier rows.
	    	if (creditLogsResponse != null && creditLogsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
	    		
	    		creditLogDatas = creditLogsResponse.getCreditLogsList();
		
	    		viewHandler.sendEmptyMessage(6);
	    	} else {
	    		dialog.onPostExecute();
	    	}
	    } else if (url.equalsIgnoreCase("GetTotalLinenInformation")) {
	    	Gson gson = new Gson();
	    	GetTotalLinenInfoResponse linenInfoResponse = gson.fromJson(res,
	    			GetTotalLinenInfoResponse.class);
	    	if (linenInfoResponse != null && linenInfoResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
	    		
	    		linenItemLists = linenInfoResponse.getLinenItemList();
		
	    		viewHandler.sendEmptyMessage(7);
	    	} else {
	    		dialog.onPostExecute();
	    	}
	    }
	}
	
	/**
	 * Called by Helper.saveTasktoDB once the tasks and traces have been written, so the rooms can
	 * be read back.
	 */
	public static interface InsertTracesCallBack{
		
		public void onTracesInserted();
		
	}
	/**
	 * Acts only when this screen is the top activity of the first running task; it copies
	 * Helper.asText and posts code 15 to viewHandler, and any exception is logged.
	 */
	class RefreshTaskTimer extends TimerTask {

		@Override
		public void run() {
			try {

				if((am!=null)&&(am.getRunningTasks(1).get(0).topActivity.getClassName().contains("CreditsList")))
				{
					asText = Helper.asText;
					viewHandler.sendEmptyMessage(15);
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	};

	/**
	 * Sets the time label from AppData.taskListTime.
	 */
	private void updateDateValue(String dateStr) {
		String text = AppData.MobileLabels.get("TITLE_CREDITS");
		time.setText(AppData.taskListTime);
	}
	
	/**
	 * Opens a popup with the tapped room's number, type, let type, instructions and one pair of
	 * rows per trace; tapping OK or outside closes it.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View item, int position, long arg3) {

		RoomInfo rInfo = (RoomInfo) adapter.getItemAtPosition(position);
		final Dialog dialog;
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.room_ins_click_view);
		
		
		TextView info_title=(TextView)dialog.findViewById(R.id.roomIns_click_title);
		info_title.setText(AppData.MobileLabels.get("INFO_POPUP_TITLE"));
		TextView roomNo = (TextView) dialog.findViewById(R.id.roomIns_click_roomNo);
		TextView rIns = (TextView) dialog.findViewById(R.id.roomIns_click_roomtype);
		TextView lType = (TextView) dialog.findViewById(R.id.roomIns_click_letType);
		
		
		LinearLayout dynamicLayout=(LinearLayout) dialog.findViewById(R.id.roomIns_click_my_root);
		 TextView instructions_title=(TextView)dialog.findViewById(R.id.roomIns_click_instructions_text);
		TextView okButton =(TextView) dialog.findViewById(R.id.roomIns_clickokButton);
		TextView traces_title=(TextView)dialog.findViewById(R.id.roomIns_click_traces_title);
		 traces_title.setText(AppData.MobileLabels.get("TITLE_TRACES"));
		 TextView instructionstext_title=(TextView)dialog.findViewById(R.id.roomIns_click_instructions_title);
		 instructionstext_title.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));
				
		okButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		roomNo.setText(rInfo.getRoomNo());
		rIns.setText(rInfo.getRoomType());
		lType.setText(rInfo.getLetType());
	
		
		// Instructions are hidden only for an empty string; a null value still leaves the view
		// visible.
		if((rInfo.getInstructions()!= null) && (rInfo.getInstructions().equals("")))
		{
			instructions_title.setVisibility(View.GONE);
		}
		else{
		instructions_title.setText(rInfo.getInstructions());
		instructions_title.setVisibility(View.VISIBLE);
		}
		TracesData[] sbData=rInfo.getTracesDatas();
		
		// Each trace adds a bold black operation line, 500 pixels wide, and a line for its text,
		// which stays blank when the text is null.
		if(sbData==null){
			dynamicLayout.setVisibility(View.GONE);
		}
		else{
		for (int i = 0; i < sbData.length; i++) {


			String op=sbData[i].operation;
			
		 	TextView textoperation = new TextView(getApplicationContext());
		 	TextView textTraces = new TextView(getApplicationContext());
		 	
		 	
			textoperation.setText(op);
			textoperation.setTextColor(Color.parseColor("#000000"));
			textoperation.setTypeface(null,Typeface.BOLD);
			
			if(sbData[i].text != null)
			{
			textTraces.setText(sbData[i].text);
			textTraces.setTextColor(Color.parseColor("#000000"));
			}
			
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 5, 0, 0);
			
			textoperation.setLayoutParams(lp);
			textTraces.setLayoutParams(lp);
			textoperation.setWidth(500);
			
			
			dynamicLayout.addView(textoperation);
			dynamicLayout.addView(textTraces);
			
			dynamicLayout.setVisibility(View.VISIBLE);
		}
		}
	dialog.show();
	}
		

	
	/**
	 * Counts as online only when an active network exists and is both connected and available.
	 */
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		if (activeInfo == null)
			return false;
		if (!activeInfo.isConnected()) {
			return false;
		}
		if (!activeInfo.isAvailable()) {
			return false;
		}
		return true;
	}

	@Override
	public void ShowLogin() {
		// Code 0 is handled in viewHandler as UPDATE_TEXTVIEW.
		viewHandler.sendEmptyMessage(0);
	}

	/**
	 * Same alert path as the error branches in update, with a built-in message when the label is
	 * missing.
	 */
	@Override
	public void showNoNetworkAlert() {
		if (dialog != null) {
			dialog.onPostExecute();
		}
		Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
		Helper.mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
		if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
			Helper.mesg ="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
		}
		
		Helper.progressHandler.sendEmptyMessage(1);
	}

	/**
	 * Reacts to the tag given to Helper.showDialog: "CASE2" closes the progress dialog, "CASE3"
	 * and "ALERTCASE" open login with the back stack cleared, and "CLICKINBOX" does nothing. Any
	 * other tag shows the alert again as "ALERTCASE", so that alert leads to login.
	 */
	@Override
	public void showAlert(String title, String mesg,
			String buttonText, String from) {
		if(from.equalsIgnoreCase("CASE2")) {
			dialog.onPostExecute();
		} else if(from.equalsIgnoreCase("ALERTCASE")){
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if(from.equalsIgnoreCase("CASE3")) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			
		}else  if (from.equalsIgnoreCase("CLICKINBOX")) {
			
		} else {
			Helper.showDialog(title, mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,CreditsList.this,"ALERTCASE");
			
		}
		
	}

	@Override
	public void reset() {

	}

	@Override
	public Hashtable<String, String> getNewParameters(String extra,
			Hashtable<String, String> hashtable) {
		return null;
	}
	
	@Override
	public void releaseMemory() {
		
	}

	private void startTaskTimer() {
		// No refresh timer is scheduled.
	}
	/**
	 * Rebuilds all three filter groups from stored choices, each marked selected. Room types come
	 * from the task-list database and are kept only when their id matches, ignoring case, a stored
	 * id; trace and info choices keep only "YES" and "NO". Stored traces ["YES", "NO"] give two
	 * entries. All three keys are always written, possibly with empty lists, which
	 * getRefinedRoomInfos needs because it calls size on each.
	 */
	private void prepareAppliedFiltersMap() {
		SQLiteDatabase db = DBAdapter.openTasklistDataBase();
		List<StatusBean> trCategoriesList = DBHelper.getRoomTypeForFilters(db);
		DBAdapter.closeDataBase(db);
		SQLiteDatabase db1 = DBAdapter.openDataBase();
		Map<String, List<String>> allFilterFomDB = DBHelper.getRoomInfoFilters(db1);
		DBAdapter.closeDataBase(db1);

		List<ReasonModel> roomTypeList = new ArrayList<ReasonModel>();
		List<String> trCategoriesFilter = allFilterFomDB.get("ROOMTYPE_FILTER_ROOM");
		for (StatusBean trCategories : trCategoriesList) {
			if (trCategoriesFilter != null && trCategoriesFilter.size()>0) {
				for (String trCatId : trCategoriesFilter) {
					
					if (trCatId.equalsIgnoreCase(trCategories.getStatusID())) {
						ReasonModel reasonModel = new ReasonModel();
						reasonModel.setReasonId(trCategories.getStatusID());
						reasonModel.setReasonName(trCategories.getStatusText());
						roomTypeList.add(reasonModel);
						reasonModel.setIsSelected(true);
						break;
					}
				}
			}
		}
		List<ReasonModel> tracesList = new ArrayList<ReasonModel>();
		List<String> tracesFilter = allFilterFomDB.get("TRACES_FILTER");
		if (tracesFilter != null && tracesFilter.size() > 0) {
			for (String tracesFor : tracesFilter) {
				if (tracesFor.equalsIgnoreCase("YES")) {
					ReasonModel reasonModel = new ReasonModel();
					reasonModel.setReasonId("YES");
					reasonModel.setReasonName(Helper.getYes());
					tracesList.add(reasonModel);
					reasonModel.setIsSelected(true);
				} else if(tracesFor.equalsIgnoreCase("NO")) {
					ReasonModel reasonModel = new ReasonModel();
					reasonModel.setReasonId("NO");
					reasonModel.setReasonName(Helper.getNo());
					tracesList.add(reasonModel);
					reasonModel.setIsSelected(true);
				}
			}
		}
		
		List<ReasonModel> infoList = new ArrayList<ReasonModel>();
		List<String> infoFilter = allFilterFomDB.get("INFO_FILTER");
		if (infoFilter != null && infoFilter.size() > 0) {
			for (String infoFlter : infoFilter) {
				if (infoFlter.equalsIgnoreCase("YES")) {
					ReasonModel reasonModel = new ReasonModel();
					reasonModel.setReasonId("YES");
					reasonModel.setReasonName(Helper.getYes());
					infoList.add(reasonModel);
					reasonModel.setIsSelected(true);
				} else if(infoFlter.equalsIgnoreCase("NO")) {
					ReasonModel reasonModel = new ReasonModel();
					reasonModel.setReasonId("NO");
					reasonModel.setReasonName(Helper.getNo());
					infoList.add(reasonModel);
					reasonModel.setIsSelected(true);
				}
			}
		}
		
		appliedFiltersMap.put("ROOMTYPE_FILTER_ROOM", roomTypeList);
		appliedFiltersMap.put("TRACES_FILTER", tracesList);
		appliedFiltersMap.put("INFO_FILTER", infoList);
		
	}
	/**
	 * Asks for traces between the start and end of today in UTC; the Constants helpers must return
	 * text in the "EEE,dd MMM yyyy HH:mm:ss" pattern, and the parsed times are sent as
	 * "/Date(<milliseconds>)/". The reply reaches update as "GetTracesForReservations".
	 */
	private void getTraces() {
		GetTracesRequest tracesRequest = new GetTracesRequest();
		Date currentDate = new Date(),cDateStart,cDateEnd;
		long currentTime = currentDate.getTime(),endTime,startTime;

		SimpleDateFormat format = new SimpleDateFormat(
				"EEE,dd MMM yyyy HH:mm:ss");

		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		cDateStart=null;
		cDateEnd=null;
		try {

			cDateStart=format.parse(Constants.convertMilliSecondsToStartDateFormat(currentTime));

			cDateEnd = format.parse(Constants.convertMilliSecondsToEndDateFormat(currentTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		endTime = cDateEnd.getTime();
		startTime = cDateStart.getTime();
		tracesRequest.setToken(AppData.Token);
		tracesRequest.setCustomerID(AppData.CustomerID);
		String startDateJsonString = "/Date("+startTime+")/";
		tracesRequest.setStartDate(startDateJsonString);
		String endDateJsonString = "/Date("+endTime+")/";
		tracesRequest.setEndDate(endDateJsonString);
		Gson gson = new Gson();
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTracesForReservations";
		String requestJson = gson.toJson(tracesRequest);
		Request request = new Request(url, "GetTracesForReservations",
				requestJson, 0, this,
				AppData.Token, false);
		Helper.getScheduler().register(request);
	
	}
	
	/**
	 * Offline, it shows the alert through code 2 and sends nothing. Otherwise it opens the
	 * progress dialog and loads what is visible: the linen page sends only the linen request when
	 * the user may see linen; the room page sends the message of the day for non-supervisors and
	 * the task list; the credits page sends the task list and the credit logs.
	 */
	private void callTaskTracesApi() {
		if (!Helper.IsInternetConnectted()) {
			title = "Information";
			mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
				mesg ="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
			}
			viewHandler.sendEmptyMessage(2);
			return;
		}
		dialog.onPostExecute();
	 	dialog.onPreExecute("");
	 	if(LinnenRL.getVisibility() == View.VISIBLE) {
			SharedPreferences pref = getSharedPreferences("myPrefs",getApplicationContext().MODE_PRIVATE);
			if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR") && AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("YES") && MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("YES") && pref.getBoolean("isCountNReportLicence", false)) {
				sendGetTotalLinenInfoRequest();
			}
		}else {
	 	if(viewFlipper.getDisplayedChild()==0) {

	 		if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) 
				GetMessageOfTheDay_Today();
	 		getAllTaskList(AppUserDetails.DesignationType, false, -1);
		} else {
			getAllTaskList(AppUserDetails.DesignationType, false, -1);
			sendCreditLogsRequest();
		}
	}
	}

}
