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
 * Activity for a single task, with a ViewFlipper whose pages are moved through by horizontal
 * flings.
 */
public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen,
		AdapterView.OnItemClickListener, View.OnTouchListener {

	TaskData taskData;

	View flipper_first, flipper_second, flipper_checkout,
			flipper_third, flipper_four;

	View v2, v3, v4, v6;

	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;

	private ViewFlipper viewFlipper;

	ImageButton t1, t2, t3, t5;
	TextView actionname1, actionname2, actionname3, actionnaeme5;

	AlphaAnimation alphaVisible, alphaGone;

	boolean isCountNReportLicence;

	boolean isFisrstTimeFlipped = true;

	/**
	 * Turns horizontal flings into page moves on viewFlipper, skipping pages whose actions are all
	 * switched off by configuration.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

		/**
		 * Page index from 0 to 7. It must always match the flipper's shown child, so every
		 * showNext or showPrevious is paired with exactly one increment or decrement.
		 */
		private int flipIndex = 0;

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, final float velocityX,
				final float velocityY) {

			try {
				// A fling with more than 250 px of vertical travel is taken as a scroll, not a
				// page swipe, and is not consumed.
				if (Math.abs(e1.getY() - e2.getY()) > 250.0F)
					return false;
				// right to left swipe
				if (e1.getX() - e2.getX() > 50.0F
						&& Math.abs(velocityX) > 100.0F) {
					// Page 7 is the last, so a further left swipe is ignored.
					if (flipIndex >= 7)
						return false;
					flipIndex++;
					viewFlipper.setInAnimation(slideLeftIn);
					viewFlipper.setOutAnimation(slideLeftOut);

					
					// Skip checks run in ascending page order so that several disabled pages in a
					// row are passed in one fling. Each skip calls showNext once, and the page
					// branch below calls it once more to land on the target page.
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
					// Count-and-report counts as hidden if any one of four conditions holds. Page
					// 4 is skipped only when minibar posting is also off. This test is repeated
					// for the page 4 layout and for the backward skip, and all copies must agree.
					if (flipIndex == 4&&(AppConstants.ENABLE_COUNT_REPORT.equalsIgnoreCase("NO")||(MobileUserRightsConstants.MOBILE_VIEW_LINEN.equalsIgnoreCase("NO"))||!isCountNReportLicence||"HK_SUPERVISOR".equalsIgnoreCase(AppUserDetails.DesignationType))&&(AppConstants.ENABLE_MINIBAR_POSTING.equalsIgnoreCase("NO"))) {
						flipIndex++;
						viewFlipper.showNext();
						
				}
					
					// The page branches below are not changed by the skip checks above, so exactly
					// one of them runs for the final index.
					if (flipIndex == 1) {
						
						setupFlipperData(flipper_checkout);

						v6.setVisibility(View.GONE);
						v2.setVisibility(View.GONE);
						v4.setVisibility(View.GONE);
						v3.setVisibility(View.VISIBLE);

						actionname2.setText(AppData.MobileLabels.get("CHECKOUT"));
						
						t2.setImageResource(R.drawable.hover_checkout_icon);
						
						// Checkout is offered only for an occupied room and only when the
						// ENABLE_CHECKOUT key is present in userRights. The key's value is not
						// read.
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
						// A supervisor on a pending no-service task sees the remove-no-service
						// action, and the delay action is hidden. Everyone else starts with
						// no-service faded out.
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
						
						// An attendant gets the remove-no-service action only when holding the
						// MOBILE_REMOVE_NO_SERVICE right.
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
						
						// A pending task not yet marked no-service re-enables both no-service and
						// delay, overriding the fades above.
						if (taskData != null&&taskData.getLocalJobStatusCode()!=null&&taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING")&& !taskData.isNoService()) {
							
							v3.setVisibility(View.VISIBLE);
							t2.startAnimation(alphaVisible);
							actionname1.setText(AppData.MobileLabels.get("TITLE_LABEL_NO_SERVICE"));
							actionname2.startAnimation(alphaVisible);
							t1.startAnimation(alphaVisible);
							actionname1.startAnimation(alphaVisible);
							
						}
						// The configuration switches are applied last so that they override any
						// visibility set earlier on this page. For example, v3 made VISIBLE above
						// is hidden again when ENABLE_DELAY is NO.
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
					// Page 5 loads its data through callRequests while isFisrstTimeFlipped is set;
					// otherwise it rebuilds the history list from data already loaded.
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
					// Page 0 is the first, so a further right swipe is ignored.
					if (flipIndex <= 0)
						return false;
					flipIndex--;
					viewFlipper.setInAnimation(slideRightIn);
					viewFlipper.setOutAnimation(slideRightOut);

					// Backward skips run in descending order, mirroring the forward chain, so the
					// index and the flipper child stay aligned.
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
						// The second argument to setupFlipImage is 1 on backward swipes and 0 on
						// forward ones.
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
					// The page layout is rebuilt on backward moves too, because the shared buttons
					// and labels still hold whatever the page shown last set on them.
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
					
					// Same checkout rule as on the forward path.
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

					// Returning to the first page fades every action back in, then fades them all
					// out again for a no-service task.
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
					// Dynamic tasks keep t3 faded and not clickable. Otherwise clickability is
					// restored, since an earlier visit may have turned it off.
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
				// Any failure while switching pages is logged and the fling is reported as not
				// handled.
				Helper.LogException(TaskDetails.this, exp);
				return false;
			}
			// Consumes the fling even when neither horizontal threshold of 50 px distance and 100
			// px/s speed is met.
			return true;
		}
	}

	
}
