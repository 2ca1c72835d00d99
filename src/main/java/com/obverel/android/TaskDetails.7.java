package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.CheckListRowData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.helper.Helper;
import com.selnolor.message.Guest;
import com.selnolor.message.GuestDetailRequest;
import com.selnolor.message.InspectionTask;
import com.selnolor.transport.Request;

/**
 * Task detail screen. The action buttons t1, t2, t3 and t5 and their labels are reused on every
 * flipper page, so each page change must restyle them through setViewPerFlipper.
 */
public class TaskDetails extends Activity implements View.OnClickListener,
		IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {

	Progress_Dialog dialog;

	Button txtinstruction;
	TextView txttypetimecredit;
	TextView swipe;
	ImageButton t1;
	ImageButton t2;
	ImageButton t3;
	ImageButton t5;
	TextView actionname1;
	TextView actionname2;
	TextView actionname3;
	TextView actionnaeme5;
	AlphaAnimation alphaVisible;
	AlphaAnimation alphaGone;
	View flipper_first;

	// Layouts whose visibility is toggled per flipper page
	View v2;
	View v3;
	View v5;

	TaskData taskData;
	
	private ViewFlipper viewFlipper;

	Guest guest;

	boolean isCountNReportLicence;

	String title;
	String mesg;

	/**
	 * Restyles the shared buttons for the page now shown. Each case only changes some of the
	 * views, so anything it leaves alone keeps whatever state earlier calls gave it.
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
				// The no-service check comes before the status checks, so a no-service task gets
				// this layout whatever its status code is.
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

					// The start button is made visible above and then faded out again when
					// MOBILE_MARK_ROOM_COMPLETE is "YES". Keep this block after the fade-in calls,
					// or it would be undone.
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
					// The existing params object is changed and then set again, so the new size
					// takes effect. The 120 values are pixels, because LayoutParams sizes are in
					// pixels.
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
					// Dynamic tasks only need to be inspectable. Other tasks also need a
					// recommended inspection and the MOBILE_CAN_INSPECT right set to "YES". If
					// neither applies, the actions are hidden and only the swipe hint is shown.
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
			// The checkout button is enabled or disabled here only when ENABLE_CHECKOUT is neither
			// "NO" nor "YES". It is then enabled only for an occupied room whose user rights
			// contain an ENABLE_CHECKOUT entry.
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

			// The feature flags are applied last so they override earlier visibility changes. For
			// example, the supervisor branch sets v3 to VISIBLE, and ENABLE_DELAY "NO" must still
			// hide it.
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

	private void attachImageName() {
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			attachForSupervisor();
		} else {
			attachForAttendant();
		}

	}

	/**
	 * Static, so the array is shared by every instance of this activity. Item positions in
	 * onItemClick must match the order of the array.
	 */
	static CheckListRowData[] checkListRowDataArr;

	InspectionTask[] inspectionHistory;

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

		// The list is identified by its adapter's toString containing the class name. Overriding
		// toString in that adapter would send every click to the inspection branch.
		if (parent.getAdapter().toString().contains(
				"CheckListAdapterForAtt")) {
			Intent i = new Intent(TaskDetails.this, CheckListItemDetails.class);
			Bundle b = new Bundle();
			// The position indexes the arrays directly, so they must hold the same items, in the
			// same order, as the adapter showing them.
			i.putExtra("ListItem", checkListRowDataArr[position]);
			i.putExtras(b);
			// Request code 1 is used for both checklist items and inspections. Guest details use
			// request code 3.
			startActivityForResult(i, 1);

		} else {
			// Opening an inspection is blocked while the checklist save flag is set.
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

	String dateStr;

	private void getGuestDetails() {
		GuestDetailRequest guestDetailRequest = new GuestDetailRequest();
		guestDetailRequest.setCustomerID(AppData.CustomerID);
		guestDetailRequest.setGuestID(String.valueOf(taskData
				.getGuestID()));
		// A null or empty reservation ID is sent as "" rather than omitted.
		guestDetailRequest
				.setReservationID((taskData.getReservationID() == null || taskData
						.getReservationID().length() == 0) ? "" : taskData
						.getReservationID().toString());
		guestDetailRequest.setToken(AppData.Token);
		guestDetailRequest.setLanguageID(AppData.DefaultLanguageID);

		Gson gson = new Gson();
		String getguestJson = gson.toJson(guestDetailRequest);

        String endUrl = "GetGuestDetail";

        // The zone URL is joined without a separator, so ZoneUrl must already end with a slash.
        String guestUrl = AppData.ZoneUrl
                + "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
                + endUrl;

        // The request is queued on the scheduler with this activity as its callback. The method
        // returns before any reply arrives.
        Request checkOutJsonPostRequest = new Request(guestUrl, endUrl, getguestJson,
                0, this, AppData.Token, false);
		Helper.getScheduler().register(checkOutJsonPostRequest);
	}

	/**
	 * The progress dialog is dismissed on every path before the next screen or alert is shown.
	 */
	private void guestDetailsPageLoad() {

		if (guest.getFullName() != null) {
			dialog.onPostExecute();
			// Public areas get no guest screen. In that case the dialog simply closes.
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
			// sendEmptyMessage carries no data, so the alert text goes through these fields and
			// must be set before the message is sent.
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("ALERT_MESSAGE_DATA_NOT_FOUND");
			progressHandler.sendEmptyMessage(1);

		}

	}
	
}
