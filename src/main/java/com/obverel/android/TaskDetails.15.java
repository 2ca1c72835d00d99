package com.obverel.android;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;

/**
 * Task screen whose action buttons sit on ViewFlipper pages; flings move through them in the
 * nested gesture listener.
 */
public class TaskDetails extends Activity implements View.OnClickListener,
		IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {

	private ViewFlipper viewFlipper;

	private Animation slideLeftIn;

	private Animation slideLeftOut;

	private Animation slideRightIn;
	private Animation slideRightOut;
	/**
	 * When false, page 4 (count and report) is skipped in both swipe directions.
	 */
	boolean isCountNReportLicence;
	ImageButton t1, t2, t3, t5;
	/**
	 * Chooses between callRequests() and addhistorylist() when page 5 is reached by a forward
	 * swipe; it is only read here.
	 */
	boolean isFisrstTimeFlipped = true;

	TextView actionnaeme5;
	TextView actionname3;
	AlphaAnimation alphaVisible;
	TextView actionname1;
	AlphaAnimation alphaGone;
	TextView actionname2;

	TaskData taskData;

	View v6, v2, v3, v4;
	View flipper_first, flipper_second, flipper_third, flipper_checkout,
			flipper_four;

	// Handles the fling gestures that step through the flipper pages
	class MyGestureDetectorForPublicArea extends
			GestureDetector.SimpleOnGestureListener {
		/**
		 * Index of the page the flipper shows, from 0 to 7. Every position change is paired with
		 * exactly one showNext() or showPrevious(), so it stays equal to the flipper's child
		 * index.
		 */
		private int position = 0;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			try {

				// A fling that travels more than 250 px vertically is treated as a scroll, not a
				// page swipe.
				if (Math.abs(e1.getY() - e2.getY()) > 250) {
					return false;
				}
				// A forward swipe needs over 50 px of leftward travel and over 100 px/s of
				// horizontal speed.
				if (e1.getX() - e2.getX() > 50
						&& Math.abs(velocityX) > 100) {

					// Page 7 is the last page, so a forward swipe there is not consumed.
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
					
					// Together with the check above, page 3 is skipped when lost and found is "NO"
					// and discrepancy is either "NO" or "YES".
					if (position == 3 && AppConstants.ENABLE_DISCREPANCY.equalsIgnoreCase("YES") && AppConstants.ENABLE_LOST_FOUND.equalsIgnoreCase("NO")) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					// The literal-first comparison tolerates a null DesignationType. The forward
					// and backward checks for page 4 must stay identical, or the position and the
					// flipper child index drift apart.
					if (position == 4 && (AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO") || MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO") || !isCountNReportLicence || "HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))) {
						System.out.println("============ position====== "+position);
						position++;
						viewFlipper.showNext();
					}
					
					// Pages 1 to 4 reuse the same buttons (t1, t2 with v2 to v6), so each page
					// block relabels them and resets their visibility before flipping.
					if (position == 1) {

						setupFlipperDataForPublicArea(flipper_checkout);

						v6.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);
						v4.setVisibility(View.GONE);
						v3.setVisibility(View.VISIBLE);

						actionname2.setText(AppData.MobileLabels
								.get("CHECKOUT"));

						t2.setImageResource(R.drawable.hover_checkout_icon);

						// Checkout is offered only for an occupied room when the user holds the
						// ENABLE_CHECKOUT right. Otherwise the button is faded and disabled.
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

						// A supervisor on a pending task already marked no-service gets the
						// remove-no-service action, and the delay action is hidden.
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

						// For a pending task without no-service, both no-service and delay are
						// shown at full opacity, overriding the fades applied above.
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

						// These feature switches are applied last so they win over the task-state
						// visibility set above.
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
					// Pages 5 to 7 are list pages that are loaded on a forward swipe. Going
					// backward they are only flipped to, without reloading.
					if (position == 5) {
						viewFlipper.showNext();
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
					// Only forward swipes return here. Other flings fall through to the return
					// true at the end of the method.
					return true;
				} else if (e2.getX() - e1.getX() > 50
						&& Math.abs(velocityX) > 100) {

					// Page 0 is the first page, so a backward swipe there is not consumed.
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
					
			
					// The second setupFlipImage argument is 1 for backward swipes here and 0 for
					// forward ones.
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
						// Backward swipes use setupFlipperData, while forward swipes use
						// setupFlipperDataForPublicArea.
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
					
						// Returning to page 0 shows all four main actions, then fades them again
						// when the task is marked no-service.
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

				// A fling that passes the vertical limit but meets neither horizontal test is
				// still reported as handled.
				return true;
			} catch (Exception e) {
				// Any exception during the swipe is logged and the fling is reported as unhandled.
				// The position may already have changed by then.
				Helper.LogException(TaskDetails.this, e);
				return false;
			}

		}

	}

}
