/*
 * Shows the primary guest and sharers of a task-sheet reservation as a list, and opens
 * GuestDetails for the row tapped. prepareScreen reads the serialized TaskData from the intent and
 * uses its status code to decide whether the arrival sharer list replaces the due-out list. It
 * then builds the list through prepareSharerData and displaySharerList, which creates the adapter
 * once and later only swaps its data. Two bottom tabs change CURRENT_TAB and rebuild the list;
 * they are visible only for a combined due-out-and-arrival status with an arrival guest id.
 * onItemClick checks the view-rights flags, then writes the chosen guest's ids into the shared
 * TaskData before passing it on.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnolor.appdata.AppData;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.message.Sharer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class GuestListScreen extends Activity implements IDBScreen,
		AdapterView.OnItemClickListener, View.OnClickListener {

	private ListView lvGuestList;
	private List<String> sharerList, arrivalSharerList;
	private Button btnBack;
	private TextView tvHeading, tvPreArrival, tvDueOut;
	private LinearLayout llBottomTabs;
	private TaskData taskData;
	/**
	 * Index of the active bottom tab, compared against DUE_OUT_TAB (0) and PRE_ARRIVAL (1) in
	 * onClick and onItemClick; setup always starts on due-out.
	 */
	private int CURRENT_TAB = 0;
	private final int DUE_OUT_TAB = 0;
	private final int PRE_ARRIVAL = 1;
	/**
	 * Set when the status code contains ARRIVAL but is not exactly DUEOUT_AND_ARRIVAL; then the
	 * adapter shows arrivalSharerList. DUEOUT_AND_ARRIVED does not contain ARRIVAL, so it leaves
	 * this false.
	 */
	private boolean isDisplayArrivalSharerList = false;
	/**
	 * Guest id captured at setup and written back into TaskData whenever a due-out row is opened,
	 * because pre-arrival taps may overwrite the guest id on the same TaskData object.
	 */
	private String dueOutGuestId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// In this branch prepareScreen never runs, so no views, lists or TaskData are set up.
		if (savedInstanceState != null) {
			// Restored after process death: go back to the login screen
			Intent in = new Intent(this, LoginActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in);
		} else {

			prepareScreen();

		}
	}

	private void prepareScreen() {

		setContentView(R.layout.guestlist);

		Helper.context = this;
		lvGuestList = (ListView) this.findViewById(R.id.guestlist_lv);
		Intent intentData = getIntent();
		// The caller must supply a TaskData under TaskSheetData; the next line dereferences it
		// with no null check.
		taskData = (TaskData) intentData.getSerializableExtra("TaskSheetData");
		dueOutGuestId = taskData.getGuestID();

		if (taskData.getResStatusCode().contains("ARRIVAL")) {

			if (!taskData.getResStatusCode().equals("DUEOUT_AND_ARRIVAL")) {

				isDisplayArrivalSharerList = true;
			}

		}

		btnBack = (Button) this.findViewById(R.id.guestdetail_btnbck_topbar);
		btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		tvHeading = (TextView) this.findViewById(R.id.guestdetail_tv_topbar);

		llBottomTabs = (LinearLayout) findViewById(R.id.ll_bottom_tabs);
		tvPreArrival = (TextView) findViewById(R.id.tv_pre_arrival);
		tvDueOut = (TextView) findViewById(R.id.tv_dueOut);

		tvDueOut.setText(AppData.MobileLabels.get("LABEL_DUEOUT"));

		tvPreArrival.setText(AppData.MobileLabels.get("LABEL_PREARRIVAL"));

		CURRENT_TAB = DUE_OUT_TAB;

		setSelectedTextView(tvDueOut);

		setUnSelectedTextView(tvPreArrival);

		// The tabs stay visible only for DUEOUT_AND_ARRIVAL or DUEOUT_AND_ARRIVED (any case) with
		// a non-empty arrival guest id; INVISIBLE hides them but keeps their layout space.
		if (taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")
				|| taskData.getResStatusCode().equalsIgnoreCase(
						"DUEOUT_AND_ARRIVED")) {

			if (taskData.getArrival_GuestId() == null
					|| TextUtils.isEmpty(taskData.getArrival_GuestId())) {

				llBottomTabs.setVisibility(View.INVISIBLE);
			}

		} else {

			llBottomTabs.setVisibility(View.INVISIBLE);

		}

		tvPreArrival.setOnClickListener(this);
		tvDueOut.setOnClickListener(this);

		btnBack.setOnClickListener(this);

		// The lists must exist before displaySharerList hands one of them to the adapter.
		prepareSharerData();
		displaySharerList();

	}

	/**
	 * Rebuilds both lists from TaskData. sharerList starts with the primary guest name, or the
	 * GUEST_TITLE_PRIMARY label if it is blank, then adds one entry per sharer, and a blank sharer
	 * name becomes the sharer label plus its 1-based number. With three sharers where the second
	 * is unnamed, the list is [primary, name1, "label 2", name3]. arrivalSharerList is filled the
	 * same way but with no primary entry, and only when isDisplayArrivalSharerList is set.
	 */
	private void prepareSharerData() {
		sharerList = new ArrayList<String>();
		arrivalSharerList = new ArrayList<String>();

		if (taskData != null && !TextUtils.isEmpty(taskData.getGuestName())) {

			sharerList.add(taskData.getGuestName());

		} else {

			sharerList.add(AppData.MobileLabels.get("GUEST_TITLE_PRIMARY"));
		}

		if (taskData.getSharerList() != null) {

			for (int index = 1; index <= taskData.getSharerList().size(); index++) {

				if (!TextUtils.isEmpty(taskData.getSharerList()
						.get(index - 1).getSharerGuestName()))
					sharerList.add(taskData.getSharerList().get(index - 1)
							.getSharerGuestName());
				else
					sharerList.add(AppData.MobileLabels
							.get("GUEST_DETAIL_TITLE_SHARER_NAME") + " " + index);
			}
		}

		if (isDisplayArrivalSharerList) {

			if (taskData.getSharerList_Arrival() != null) {

				for (int index = 1; index <= taskData.getSharerList_Arrival()
						.size(); index++) {

					if (!TextUtils.isEmpty(taskData.getSharerList_Arrival()
							.get(index - 1).getSharerGuestName())) {
						arrivalSharerList.add(taskData.getSharerList_Arrival()
								.get(index - 1).getSharerGuestName());
					} else {
						arrivalSharerList.add(AppData.MobileLabels
								.get("GUEST_DETAIL_TITLE_SHARER_NAME")
								+ " "
								+ index);
					}

				}
			}

		}

	}

	/**
	 * Replaces sharerList with the arrival sharer names as they are, with no primary entry and no
	 * label for blank names; used when the pre-arrival tab is chosen.
	 */
	private void prepareArrivalSharerData() {

		sharerList = new ArrayList<String>();

		if (taskData.getSharerList_Arrival() != null) {

			for (int index = 1; index <= taskData.getSharerList_Arrival()
					.size(); index++) {

				sharerList.add(taskData.getSharerList_Arrival()
						.get(index - 1).getSharerGuestName());

			}
		}

	}

	/**
	 * On the first call, sets up the adapter, divider and click listener. Later calls reuse the
	 * adapter, swap in the list chosen by isDisplayArrivalSharerList and call notifyDataSetChanged
	 * so the ListView redraws.
	 */
	private void displaySharerList() {
		GuestListAdapter adapter = (GuestListAdapter) lvGuestList.getAdapter();

		if (adapter == null) {

			if (isDisplayArrivalSharerList) {
				adapter = new GuestListAdapter(arrivalSharerList, this);
			} else {
				adapter = new GuestListAdapter(sharerList, this);
			}
			lvGuestList.setDivider(this.getResources().getDrawable(
					R.drawable.taskdivider1_new));
			lvGuestList.setOnItemClickListener(this);

			lvGuestList.setAdapter(adapter);

		} else {

			if (isDisplayArrivalSharerList) {
				adapter.setSharerList(arrivalSharerList);
			} else {
				adapter.setSharerList(sharerList);
			}

			adapter.notifyDataSetChanged();
		}

	}

	/**
	 * IDBScreen callbacks this screen leaves without behaviour; getNewParameters always returns
	 * null.
	 */
	public void update(String pElementID, String pCurrentValue,
			boolean pUpdateChildModel) {

	}

	public void releaseMemory() {

	}

	public void reset() {

	}

	public Hashtable<String, String> getNewParameters(String pElementID,
			Hashtable<String, String> pDicParameter) {
		return null;
	}

	public void showAlert(String pTitle, String pMessage, String pIcon,
			String pAlertTag) {
		// ACCESS matches the tag of the access-denied dialog raised in onItemClick; its branch
		// takes no action.
		if (pAlertTag.equalsIgnoreCase("ACCESS")) {

		}

	}

	/**
	 * Reports no connectivity to any IDBScreen caller.
	 */
	public boolean IsInternetConnectted() {
		return false;
	}

	public void ShowLogin() {

	}

	public void showNoNetworkAlert() {

	}

	public void onItemClick(AdapterView<?> parent, View view, int pPosition,
			long id) {

		// A row opens only if either right is the string YES, ignoring case; a null flag counts as
		// no right, and without either right the access-denied dialog is shown instead.
		if ((MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
				.equalsIgnoreCase("YES"))
				|| (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
						.equalsIgnoreCase("YES"))) {

			// For an arrival-only list, the rows index the arrival sharers, so TaskData's sharer
			// list becomes that list and the tapped row's guest and reservation ids become the
			// arrival ids.
			if (isDisplayArrivalSharerList) {
				taskData.setSharerList(taskData.getSharerList_Arrival());

				taskData.setArrival_GuestId(taskData.getSharerList_Arrival()
						.get(pPosition).getSharerGuestId());
				taskData.setArrival_ReservationId(taskData
						.getSharerList_Arrival().get(pPosition)
						.getSharerReservationId());
			}

			Intent intent = new Intent(this, GuestDetails.class);
			Bundle b = new Bundle();
			// putExtra stores the object reference until the intent is sent, so later changes to
			// taskData in this method still reach GuestDetails.
			intent.putExtra("TaskSheetData", taskData);

			// For DUEOUT_AND_ARRIVAL, the pre-arrival case first takes its ids from arrival sharer
			// 0; the pPosition block below replaces them with the tapped row's. Tapping row 2
			// first sets the ids from sharer 0, then from sharer 2.
			switch (CURRENT_TAB) {
			case DUE_OUT_TAB:
				taskData.setGuestID(dueOutGuestId);
				intent.putExtra("isDueOut", 1);
				break;
			case PRE_ARRIVAL:

				if (taskData.getResStatusCode().equals("DUEOUT_AND_ARRIVAL")) {

					taskData.setArrival_ReservationId(taskData
							.getSharerList_Arrival().get(0)
							.getSharerReservationId());
					taskData.setGuestID(taskData.getSharerList_Arrival().get(0)
							.getSharerGuestId());
				}

				intent.putExtra("isPreArrival", 1);
				break;

			default:
				break;

			}

			// Row 0 sends no sharerPosition, so GuestDetails receives a position only for later
			// rows.
			if (pPosition > 0) {

				intent.putExtra("sharerPosition", pPosition);

				switch (CURRENT_TAB) {
				case DUE_OUT_TAB:
					intent.putExtra("isDueOut", 1);
					break;
				case PRE_ARRIVAL:

					if (taskData.getResStatusCode().equals("DUEOUT_AND_ARRIVAL")) {

						taskData.setArrival_ReservationId(taskData
								.getSharerList_Arrival().get(pPosition)
								.getSharerReservationId());
						taskData.setGuestID(taskData.getSharerList_Arrival()
								.get(pPosition).getSharerGuestId());
					}

					intent.putExtra("isPreArrival", 1);
					break;

				default:
					break;

				}
			}

			intent.putExtra("FromGuestList", 1);
			intent.putExtras(b);
			// Launched for a result with request code 3, carrying the tab flag and FromGuestList.
			startActivityForResult(intent, 3);

		} else {
			Helper.showDialog(AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION"), AppData.MobileLabels
					.get("ALERT_MESSAGE_ACCESS_DENIED"),
					AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, this,
					"ACCESS");
		}

	}

	@Override
	public void onClick(View pView) {

		// A tab tap is ignored when that tab is already active; otherwise the two tab colours swap
		// and the list is rebuilt for the new tab.
		if (pView == btnBack) {

			closeScreen();

		} else if (pView == tvDueOut) {

			if (CURRENT_TAB != DUE_OUT_TAB) {

				CURRENT_TAB = DUE_OUT_TAB;

				setSelectedTextView(tvDueOut);
				setUnSelectedTextView(tvPreArrival);

				prepareSharerData();
				displaySharerList();

			}

		} else if (pView == tvPreArrival) {

			if (CURRENT_TAB != PRE_ARRIVAL) {

				CURRENT_TAB = PRE_ARRIVAL;

				setSelectedTextView(tvPreArrival);
				setUnSelectedTextView(tvDueOut);

				prepareArrivalSharerData();
				displaySharerList();

			}

		}

	}

	private void closeScreen() {
		// Returns RESULT_OK with an empty intent to the caller.
		setResult(RESULT_OK, new Intent());
		finish();
	}

	private void setSelectedTextView(TextView textview) {

		// A selected tab is white with theme-coloured text; setUnSelectedTextView swaps the two
		// colours.
		textview.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
		textview.setTextColor(ContextCompat.getColor(this,R.color.hk_theme_color));

	}

	private void setUnSelectedTextView(TextView textview) {
		textview.setBackgroundColor(ContextCompat.getColor(this,R.color.hk_theme_color));
		textview.setTextColor(ContextCompat.getColor(this, R.color.white));
	}

}
