package com.obverel.android;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.DiscrepancyGroupHistory;
import com.selnolor.data.DiscrepancyHistroryRowData;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.message.DiscrepancyCheck;
import com.selnolor.message.DiscrepancyCheckRequest;
import com.selnolor.message.InspectionTask;
import com.selnolor.message.InspectionTaskRequest;
import com.selnolor.message.TaskHistory;
import com.selnolor.message.TaskHistoryRequest;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	private GestureDetector gestureDetector;
	TaskData taskData;
	TaskHistory[] taskHistory;
	InspectionTask[] inspectionHistory;
	DiscrepancyCheck[] discrepancyHistory;
	DiscrepancyGroupHistory[] disGroup;

	DiscrepancyHistroryRowData[] disHisRowDataArray;
	Vector<DiscrepancyHistroryRowData> disHisRowDataList = new Vector<DiscrepancyHistroryRowData>();

	Progress_Dialog dialog;

	ListView hislist, inslist, descplist;

	TextView nocleaning, noinspection, nodiscrepancy;
	String title;
	String mesg;
	int VISIBLE = 0;
	// Set once the history requests have been sent
	boolean isFisrstTimeFlipped = true;
	private ImageView first;
	private ImageView second;
	private ImageView third;
	private ImageView fourth;
	private ImageView fifth;
	private ImageView sixth;
	private ImageView seventh;
	private ImageView eighth;
	

	/**
	 * Resets all eight dots to red, then marks only the dot at index val white. A val outside 0 to
	 * 7 leaves every dot red.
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

		// The list is reused across calls and cleared first, so rebuilding the list never appends
		// duplicate rows.
		disHisRowDataList.clear();

		if (discrepancyHistory == null) {
			nodiscrepancy.setVisibility(VISIBLE);
			nodiscrepancy.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_DISCREPANCY_HISTORY"));
			return;
		}

		// Each group adds one blue header row, holding the reporter name and the FO and HK labels.
		// Its checks follow as child rows: red when flagged as a discrepancy, black otherwise.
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
				// Row text is the report time and the item text joined by one space.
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
		if (disHisRowDataArray != null && disHisRowDataArray.length > 0) {

			// Same value as View.GONE, and VISIBLE (0) matches View.VISIBLE.
			int GONE = 8;
			nodiscrepancy.setVisibility(GONE);
			DiscrepancyHistoryListAdapter discrepancyListAdapter = new DiscrepancyHistoryListAdapter(
					getApplicationContext(), disHisRowDataArray,
					R.layout.discrepancyhisrow);
			descplist.setDividerHeight(0);
			descplist.setAdapter(discrepancyListAdapter);

		} else {
			// Also reached when the groups yield no rows, so an empty array shows the same message
			// as null.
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
		// Returns true only when the gesture detector consumed the event.
		if (gestureDetector.onTouchEvent(event))
			return true;
		else
			return false;
	}

	


	/**
	 * Add data to the first view of the flip view - Task History
	 */
	private void addhistorylist() {

		int GONE = 8;

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		if (!(taskHistory == null) && taskHistory.length > 0) {
			nocleaning.setVisibility(GONE);
			for (int i = 0; i < taskHistory.length; i++) {
				HashMap<String, String> hm = new HashMap<String, String>();
				// The action time is reduced to hours and minutes, then followed by two spaces and
				// the event text, e.g. "14:05  Cleaned".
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
			// Called on both branches, so the progress dialog closes whether or not there is any
			// history.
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

		int GONE = 8;

		List<HashMap<String, String>> aList = new ArrayList<HashMap<String, String>>();
		if (!(inspectionHistory == null) && inspectionHistory.length > 0) {
			noinspection.setVisibility(GONE);

			inslist.setDividerHeight(0);
			InspectionHistoryListAdapter inspectionListAdapter = new InspectionHistoryListAdapter(
					getApplicationContext(), inspectionHistory,
					R.layout.inspectionhistoryrow);
			inslist.setAdapter(inspectionListAdapter);

			// Item clicks are wired only when there are inspections to show.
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

		if (!Helper.IsInternetConnectted()) {
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
				mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";

			// Title and mesg are set just above, before these messages are posted, so the handler
			// has the alert text ready when it runs. The two messages are queued in this order: 2,
			// then 5.
			progressHandler.sendEmptyMessage(2);
			progressHandler.sendEmptyMessage(5);
		} else {
			// The dialog opened here is closed only by addhistorylist, on both of its branches.
			// The inspection and discrepancy lists never close it.
			dialog.onPreExecute("");

			// Get task history for task detail page
			getTaskHistory();
			// Get insepction history

			getInspectionHistory();
			// Get Dicrepancy History
			getDiscrepancyHistory();
			
			// Cleared only after all three requests are registered. The offline branch leaves it
			// true, so that path never counts as having fetched history.
			isFisrstTimeFlipped = false;
		}

	}

	/**
	 * Register a request to fetch task history data
	 */
	private void getTaskHistory() {
		TaskHistoryRequest request = new TaskHistoryRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		request.setTaskID(taskData.getTaskID());
		Gson gson = new Gson();
		String param = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskHistory";
		// The second argument names the operation, and each of the three requests uses a different
		// one. The requests are registered independently, and none waits for another.
		Request req = new Request(url, "GetTaskHistory", param, 0, this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

	/**
	 * Register a request to fetch inspection history data
	 */
	private void getInspectionHistory() {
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
		DiscrepancyCheckRequest request = new DiscrepancyCheckRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setLanguageID(AppData.DefaultLanguageID);
		request.setToken(AppData.Token);
		// Discrepancy history is keyed by the task's location ID, not by its task ID as the other
		// two requests are.
		request.setLocationID(taskData.getLocationID());
		Gson gson = new Gson();
		String param = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDiscrepancyHistory";
		Request req = new Request(url, "GetDiscrepancyHistory", param, 0, this, AppData.Token, false);
		Helper.getScheduler().register(req);
	}

}
