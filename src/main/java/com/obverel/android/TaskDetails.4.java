package com.obverel.android;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.data.TracesData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.MGRequest;
import com.selnolor.transport.Request;

/**
 * Shows one task's details. The activity is the click listener for the action buttons and for the
 * dynamically built discrepancy and linen buttons.
 */
public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener,
		View.OnTouchListener {

	TaskData taskData;
	
	View v2;
	View v3;
	View v4;
	View v6;
	
	ImageButton t1;
	ImageButton t2;
	ImageButton t3;
	ImageButton t5;
	
	TextView actionname1;
	TextView actionname2;
	TextView actionname3;
	TextView actionnaeme5;
	
	TextView tracestitle;
	TextView reservation_commentstitle;
	TextView reservation_commentsvalue;
	TextView specialstitle;
	TextView specialvalue;
	TextView supervisor_commentstitle;
	TextView supervisor_commentsvalue;
	LinearLayout my_root;

	int taskId;
	TextView heading;
	
	// for discrepancy
	TableLayout tl_discrepancy;

	// for linen items
	TableLayout tl_linen;

	TextView headingCountReport;
	TextView linenSoiledCount;
	TextView linenDamagedCount;
	TextView linenItem;

	
	public void mobileGateWayCall() {
		MGRequest objMG = new MGRequest();
		objMG.setCustomerID(AppData.CustomerID);
		objMG.setToken(AppData.Token);
		String strActionURLAppend = "ACTION=GET_CALLS&SEQNUM_N=-1&DURATION_N=24&STATUS_S=ALL&LOCATION_CODE_S=";
		// The location ID is appended unencoded after "LOCATION_CODE_S=", so that parameter must
		// stay last in the string.
		strActionURLAppend = strActionURLAppend + (taskData.getTritonLocationID());
		objMG.setMobileGatewayActionURL(strActionURLAppend);
		Gson gson = new Gson();
		String inputJSON = gson.toJson(objMG);
		String mobileUrl = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/MobileGatewayCall";
		Request loginRequest = new Request(mobileUrl, "MobileGatewayCall", inputJSON, 0, this, AppData.Token, false);
		Helper.getScheduler().register(loginRequest);
	}
	
	private void setupFlipperData(View view) {
		// Listeners are cleared on the current buttons before t1 and t2 are reassigned to the new
		// page, so old views stop calling back. t1 and t2 must already be set before the first
		// call. t3 and t5 get no listener.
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
	 * Converts dp to pixels for the current display, truncating any fraction. For example, 10 dp
	 * gives 20 px at density 2.0 and 15 px at 1.5.
	 */
	private int getDP(float inDP) {
	    int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
	            inDP, getResources().getDisplayMetrics());
	    return dp;
	}
	
	// this function is used to load the discrepency data into the UI
		private void loadDiscrepencyData() {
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
					llp.setMargins(getDP(10), 0, getDP(10), getDP(10));
					llp.gravity = Gravity.CENTER_VERTICAL;
					// A weight sum of 1 together with the child's width 0 and weight 1 makes the
					// container fill the row.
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

					// Both buttons carry the same item, so one click handler serves either answer.
					btn_Yes.setTag(discrepancyData[i]);
					btn_No.setTag(discrepancyData[i]);

					btn_No.setOnClickListener(this);
					btn_Yes.setOnClickListener(this);
					// A type matching "YES_NO" in any case gets Y/N buttons. Every other type gets
					// +/- buttons for counting.
					if (discrepancyData[i].getDiscrepancyDataType()
							.equalsIgnoreCase("YES_NO")) {
						btn_Yes.setText("Y");
						btn_No.setText("N");
					} else {
						btn_Yes.setText("+");
						btn_No.setText("-");
					}
					// "?" marks an item not yet answered.
					tt1.setText("?");
					tt.setText(discrepancyData[i].getDiscrepancyItemText_ENG());
					tr.addView(discrepencyContainer);
					tl_discrepancy.addView(tr);
				}
				// The heading is set only when at least one discrepancy item exists.
				heading.setText(AppData.MobileLabels.get("TITLE_DISCREPANCY"));
				DBAdapter.closeDataBase(db);
			}
		}

		// this function is used to load the linen data into the UI
		private void loadLinenData() {
			SQLiteDatabase db = DBAdapter.openDataBase();
			SQLiteDatabase db1 = DBAdapter.openTasklistDataBase();
			LinenItems[] linenItems = DBHelper.getLinenData(db);
			LinenItemUsageList[] linenSavedLinenItems = DBHelper
					.getLinenSavedData(db1, taskId);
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

					// Yes and No share one tag per column, so a click gives the column ("Soiled"
					// or "Damaged") and the item index i. The soiled value view carries the
					// LinenItems itself.
					btn_YesSoiled.setTag("Soiled" + i);
					btn_NoSoiled.setTag("Soiled" + i);
					btn_YesDamaged.setTag("Damaged" + i);
					btn_NoDamaged.setTag("Damaged" + i);
					linenSoiledValue.setTag(linenItems[i]);
					btn_YesSoiled.setOnClickListener(this);
					btn_NoSoiled.setOnClickListener(this);
					btn_YesDamaged.setOnClickListener(this);
					btn_NoDamaged.setOnClickListener(this);
					linenTitle.setText(linenItems[i].getLinenDisplayString());
					// Saved counts are matched to linen items by position. The saved array must
					// follow the same order and be at least as long as linenItems, or the index
					// throws.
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
				DBAdapter.closeDataBase(db);
			}
		}

		private void startTaskTimerForAttendant() {
			// The timer starts only when the task-sheet-view right is unset or not "YES" and the
			// user is not an HK_SUPERVISOR. DesignationType must be non-null here.
			if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW == null
					|| !MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW
							.equalsIgnoreCase("YES")) {
				if (!AppUserDetails.DesignationType
						.equalsIgnoreCase("HK_SUPERVISOR")) {
					startTaskTimer();
					// Elapsed seconds for the timer. Standard cleaning time is in minutes, so it
					// becomes seconds, remaining seconds are subtracted and the time difference is
					// added as is. For example, 30 min with 600 s left and a difference of 20
					// gives 1800 - 600 + 20 = 1220.
					Helper.seconds = taskData.getStandardCleaningTime() * 60
							- taskData.getRemainingTimeSec()
							+ Helper.getTimeDifference();
					// Helper.seconds is assigned before message 5 is posted, so the handler sees
					// the new value.
					Helper.progressHandler.sendEmptyMessage(5);
				}
			}
		}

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

		private void attachGuestInfoData() {

			// With no task data, every field keeps its current text and visibility.
			if (taskData == null)
				return;
			if (reservation_commentsvalue != null) {
				reservation_commentsvalue.setText(taskData
						.getReservationComments());
				if (taskData.getReservationComments() != null
						&& !taskData.getReservationComments().equalsIgnoreCase("")) {
					// 0 is View.VISIBLE and 8 is View.GONE. A null or empty comment hides the
					// value view.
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
				// Old trace rows are cleared first so a repeated call does not duplicate them.
				// When no traces are found the container stays empty.
				my_root.removeAllViews();
				SQLiteDatabase taskDb = DBAdapter.openTasklistDataBase();
				TracesData[] tracesData = DBHelper.getTraceData(
						taskData.getTaskID(), taskDb);
				// The task list database is closed as soon as the traces are read, before any
				// views are built.
				DBAdapter.closeDataBase(taskDb);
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
					// This margin is in raw pixels, unlike the getDP margins used for table rows.
					params.setMargins(0, 5, 0, 0);
					trace_op_text.setLayoutParams(params);
					trace_text.setLayoutParams(params);
					// The width is in pixels, so it varies with screen density.
					trace_op_text.setWidth(500);
					my_root.addView(trace_op_text);
					my_root.addView(trace_text);
					my_root.setVisibility(0);
				}
			}
		}
		
		private void resetDiscrepancyValues() {
			// This relies on the row shape built in loadDiscrepencyData: each row's child 0 is the
			// inflated container, and that container's child 1 is the value TextView. Reordering
			// dynamic_discrepancy breaks the cast or resets the wrong view.
			int i, iChildCount = tl_discrepancy.getChildCount();
			for (i =0 ; i < iChildCount; i ++) {
				TableRow insideTableRow = (TableRow)tl_discrepancy.getChildAt(i);
				LinearLayout intermediateLayout = (LinearLayout) insideTableRow.getChildAt(0);
				TextView tvValue = (TextView)intermediateLayout.getChildAt(1);
				// "?" is the same unanswered marker set when the rows are built.
				tvValue.setText("?"); 
			}
		}
}
