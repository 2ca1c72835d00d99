package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class TaskDetails extends Activity implements View.OnClickListener,IDBScreen,AdapterView.OnItemClickListener, View.OnTouchListener {


	ImageView escImage;
	TextView location;
	TextView dates;
	TextView hkStatus;
	TextView roomType;
	TextView gusetName;
	
	
	ImageView statusImage;
	ImageView stayIcon;
	
	Button refresh;
	
	
	
	TextView txttypetimecredit ;
	
	TextView actionname1;
	TextView actionname2;
    TextView actionname3;
    TextView actionname4;

    TextView actionnaeme5;

	Button msgsup;
	
	ImageButton t1;
	ImageButton t2;
    ImageButton t3;
    ImageButton t4;

    ImageButton t5;






    View v3;

    View v4;

    View v5;

    View v6;
	
	
	TaskData taskData;
	
	
	
	private Timer imageTimer;

	
	/** Toggles the due-out icon while this screen is on top. */
	class DueIcon extends TimerTask {
		int i =0;
		@Override
		public void run() {
			try {
				if(am !=null){
					
					
					if((am.getRunningTasks(1).get(0).topActivity
							.getClassName()).contains("TaskDetails"))
					{
						i++;
						if(i%2>0)
						{
							viewHandler.sendEmptyMessage(4);
						}
						else{
							viewHandler.sendEmptyMessage(5);
						}
					}
				}

			}
			catch (Exception e) {
				
				Helper.LogException(this, e);
			}

		}
	}
	
	
	
	/**
	 * Fills the detail views from taskData. The views must already be bound, because nothing here
	 * checks them for null. With no task it returns before any listener or text is set.
	 */
	private void attachData() {
		
		if(this.taskData == null)
		{
			return;
		
		}
		refresh.setOnClickListener(this);
		if(this.taskData.getIsEscalated())
		{
			this.escImage.setVisibility(View.VISIBLE);
		}
		
		
		if(this.taskData.getLocationName()!= null)
		{
			location.setText(this.taskData.getLocationName());
		}
		else 
		{
			location.setText("");
		}
		// A null or "UNKNOWN" status clears the text. Otherwise the background and text colours
		// come from the same code, with true selecting the background colour.
		if(this.taskData.getHKStatusCode() != null && !this.taskData.getHKStatusCode().equalsIgnoreCase("UNKNOWN"))
		{
			hkStatus.setText(this.taskData.getHKStatusShortDesc());
			hkStatus.setBackgroundColor(Helper.getColorCodeForRoomStatus(this.taskData.getHKStatusCode(),true));
			hkStatus.setTextColor(Helper.getColorCodeForRoomStatus(this.taskData.getHKStatusCode(),false));
			
		}
		else
		{
			hkStatus.setText("");
		}
		if(this.taskData.getRoomType() != null)
		{
			this.roomType.setText(this.taskData.getRoomType());
		}
		else
		{
			this.roomType.setText("");
		}
		
		String guestName="";
		if(this.taskData.getGuestName()!= null && !(this.taskData.getGuestName()).equals("")){
			
			// The name is shown only with the view-guest-name right. The VIP code needs the
			// guest-info right and is wrapped in <b>, which Html.fromHtml renders below. A missing
			// name shows the no-guest label instead.
			if(MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME.equalsIgnoreCase("Yes")){
				guestName = this.taskData.getGuestName();
			}
			
			if(this.taskData.getVIPCode() !=null){
				if(MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
						MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
					guestName += " <b>"+ this.taskData.getVIPCode()+"</b>";
				}
			}
		}
		else
		{
			guestName = AppData.MobileLabels.get("ALERT_MESSAGE_NO_GUEST");
		}
	
		if(this.taskData.isIsPublicArea())
		{
			location.setVisibility(View.GONE);
			dates.setVisibility(View.GONE);



			if (taskData == null || taskData.getLocalJobStatusCode() == null || !taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
				v3.setVisibility(View.GONE);



			if(this.taskData.getLocationName()!= null)
			{
				gusetName.setText(this.taskData.getLocationName());
			}
			else
			{
				gusetName.setText("");
			}

		}
		else
		{
			gusetName.setText(Html.fromHtml(guestName));
		}
		// Builds a line like "12 Mar/15 Mar   PAX 3 (2+1)". Each part needs the guest-info right.
		// If the check-in part is skipped but check-out is shown, the line starts with "/". PAX is
		// left out when it is null, empty or "0".
		String guestdates = "";
		if(this.taskData.getCheckInTime()!=null){
			String checkInTime = this.taskData.getCheckInTime();
			if(!TextUtils.isEmpty(checkInTime) && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
				String inDate = Helper.ConvertDateFormJsonString(checkInTime);
				String resDate = Helper.ConvertDateStringFromDate(inDate,"dd MMM");
				guestdates +=resDate;
			}
		}
		if(this.taskData.getCheckOutTime()!=null){
			String checkouttime = this.taskData.getCheckOutTime();
			if(!TextUtils.isEmpty(checkouttime)&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
					MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")){
				String outDate = Helper.ConvertDateFormJsonString(checkouttime);
				String resDate = Helper.ConvertDateStringFromDate(outDate,"dd MMM");
				guestdates+= "/"+resDate;
			}
		}

		if(this.taskData.getPax()!= null && !this.taskData.getPax().equalsIgnoreCase("0")&&
				!this.taskData.getPax().equalsIgnoreCase("") && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO!=null &&
				MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes"))
		{
			guestdates +="   "+"PAX "+this.taskData.getPax()+" ("+this.taskData.getAdults()+"+"+this.taskData.getChildren()+")";
		}



		dates.setText(guestdates);

		if(this.taskData.getResStatusCode()!= null)
		{
			if(this.taskData.isIsPublicArea())
			{
				stayIcon.setImageResource(R.drawable.public_area);
				stayIcon.setColorFilter(ContextCompat.getColor(this, R.color.color_1B738B));
				hkStatus.setVisibility(View.GONE);
			}
			else
			{
				if (this.taskData.getResStatusCode().equalsIgnoreCase("STAYOVER") || this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVED") || this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVED")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.gueststayovericon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestcheckouticon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVAL") || this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestcheckinicon));
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {
					// For DUEOUT_AND_ARRIVAL this text is replaced in the block below by the
					// check-out time whenever that time is not empty.
					String arrivalTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(taskData.getArrivalTime()), "HH:mm");
					TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
					arrivaltime.setVisibility(View.VISIBLE);
					arrivaltime.setText(arrivalTime);
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestdueoutarrival));
				} else {
					stayIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.guestunavailableinroom));
				}
				if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {
					String checkouttime = this.taskData.getCheckOutTime();
					if (!TextUtils.isEmpty(checkouttime)) {
						String outDate = Helper.ConvertDateFormJsonString(checkouttime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
					String arrivaltimen = this.taskData.getArrivalTime();
					if (!TextUtils.isEmpty(arrivaltimen)) {
						String outDate = Helper.ConvertDateFormJsonString(arrivaltimen);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("ARRIVAL")) {
					String arivaltime = this.taskData.getArrivalTime();
					if (!TextUtils.isEmpty(arivaltime)) {
						String outDate = Helper.ConvertDateFormJsonString(arivaltime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				} else if (this.taskData.getResStatusCode().equalsIgnoreCase("DUEOUT")) {
					String checkouttime = this.taskData.getCheckOutTime();
					if (!TextUtils.isEmpty(checkouttime)) {
						String outDate = Helper.ConvertDateFormJsonString(checkouttime);
						String resDate = Helper.ConvertDateStringFromDate(outDate, "HH:mm");
						TextView arrivaltime = (TextView) findViewById(R.id.arrivaltime);
						arrivaltime.setVisibility(View.VISIBLE);
						arrivaltime.setText(resDate);
					}
				}


			}


		}
		
		// Images prefixed with "e" are used when the local status differs from the job status
		// code. Blinking is started only for in-progress states and stopped for the settled ones.
		if(this.taskData.getLocalJobStatusCode() != null)
		{
			if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED"))
			{
				
			 if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
			 {
				 
				 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusfinish));
			 }
			 else{
				 
				 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusfinished));
			 }
			
				Helper.stopBlinking(statusImage);
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("SKIPPED"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dnd));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.dnd));
					
					
					}
				   Helper.stopBlinking(statusImage);	
				
			
			}
			else if (this.taskData.getLocalJobStatusCode().equalsIgnoreCase("INSPECTED")) {

				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{

					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspected));

				}
				else
				{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspected));


				}
				Helper.stopBlinking(statusImage);

			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspectionprogress));
					Helper.blinkButton(statusImage);
				}
					else
					{
						statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspectionprogress));
					
					}
				
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspaused));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspaused));
					
					
					}
					Helper.stopBlinking(statusImage);
			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
			{
				Boolean runInspection = this.taskData.getIsTaskInspected();
				
				// For an inspected task, a null or false inspection status shows the
				// failed-inspection image and true shows the pending image.
				if(runInspection != null && runInspection)
				{
					if(this.taskData.getInspectionStatus() !=null && this.taskData.getInspectionStatus())
					{		
						if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
						{

							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
							
						}
						else
						{
							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));


						}
					}
					else
					{	
						if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
						{

							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusinspectedfail));

							
						}
						else
						{
							statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatusinspectedfail));


						}
						
					}
					
				}
				else
				{
					if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
					{
						  statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatuspending));
						
					}
				    else
				    {
				    	 statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstatuspending));
				    }
				  
				    
				}
				Helper.stopBlinking(statusImage);
			}
			
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
			{
				if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase(this.taskData.getJobStatusCode()))
				{
					 
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.cellstatusprogress));
					
				}
					else
					{
					statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.ecellstausprogress));

					}
					Helper.blinkButton(statusImage);
			}
			
			// These checks run after the status switch and override its image. No-service is set
			// last, so it wins when the delay flag is also set.
			if(this.taskData.isDelay())
			{
				statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_delay));
					
			}
			if(this.taskData.isNoService())
			{
				
				statusImage.setBackgroundDrawable(getResources().getDrawable(R.drawable.status_noservice));	
				
				
			}
		}
		
		if(this.taskData != null)
		{
			
			
			
			
			// Each lookup opens and closes its own database handle.
			SQLiteDatabase db=DBAdapter.openTasklistDataBase();
			System.out.println("========== DBHelper.getTaskTypeById");
			String taskType = DBHelper.getTaskTypeById(db,this.taskData.getTaskTypeId());
			DBAdapter.closeDataBase(db);
			
		
			if(taskType!= null && !taskType.equalsIgnoreCase(""))
			{
				
				SQLiteDatabase dbs= DBAdapter.openTasklistDataBase();
				System.out.println("========== DBHelper.getCreditsDecimalByTaskID");
				double allocatedTime = DBHelper.getCreditsDecimalByTaskID(this.taskData.getTaskID(),dbs);
				DBAdapter.closeDataBase(dbs);
				// Two decimals in the default locale, so 1.5 becomes "1.50".
				String cred=String.format("%.2f", allocatedTime);
				
				// Both rights set to hide leaves just the task type. Otherwise minutes and/or
				// credits are appended, e.g. "Type / 30 Minutes / 1.50 Credits". The let type is
				// added only when neither is hidden.
				if(MobileUserRightsConstants.MOBILE_HIDE_CREDITS.equalsIgnoreCase("YES") && MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED.equalsIgnoreCase("YES"))
				{
				  
					
				}
				else if(MobileUserRightsConstants.MOBILE_HIDE_CREDITS.equalsIgnoreCase("YES"))
				{
					 taskType += " / "+ this.taskData.getStandardCleaningTime() +" "+AppData.MobileLabels.get("TITLE_MINUTES");
				}
				
				else if(MobileUserRightsConstants.MOBILE_HIDE_TIME_ALLOCATED.equalsIgnoreCase("YES"))
				{
					taskType += " / "+cred +" "+AppData.MobileLabels.get("TITLE_CREDITS");
				}
				else
				{
					taskType += " / "+ this.taskData.getStandardCleaningTime() +" "+AppData.MobileLabels.get("TITLE_MINUTES")+" / "+cred +" "+AppData.MobileLabels.get("TITLE_CREDITS");
					if(this.taskData.getLetType()!= null && !"".equalsIgnoreCase(this.taskData.getLetType()))
					{
						taskType+=" / "+this.taskData.getLetType();
					}
				}
			}
			else
			{
			taskType ="";
			}
			txttypetimecredit.setText(taskType);
		
		}
		
		// Supervisor branches are tried in order: end time, then in-progress elapsed time, then HK
		// notes.
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
		{
			v6.setVisibility(View.VISIBLE);
			if(this.taskData.getTaskEndTime()!=null )
			{

				String endTime = AppData.MobileLabels.get("TITLE_TASK_END_TIME");
				

                String endTimeDisplay = Helper.ConvertDateStringFromJOSNDate(this.taskData.getTaskEndTime(), "HH:mm");
				
				

			}
			else if(this.taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS") )
			{
				
				// Standard time is in minutes and remaining time is in seconds, so this is elapsed
				// seconds. For example, 30 minutes with 600 s left gives 1800 - 600 = 1200, before
				// Helper.getTimeDifference() is added.
				long elapsedInMin=  (this.taskData.getStandardCleaningTime()*60) -this.taskData.getRemainingTimeSec();
												
				elapsedInMin+=Helper.getTimeDifference();
				
				String elapsedTime = AppData.MobileLabels.get("TITLE_TASK_ELAPSED_TIME");
				

                String endTimeDisplay =Helper.getTimeMinSec(elapsedInMin);
			} 
			else if(this.taskData.getHKNotes() != null && !this.taskData.getHKNotes().equals(""))
			{
				

				String notes = this.taskData.getHKNotes();	
				
				
				
		}
		
	}
	
	}
	
	private void dueOutImage() {
		if (imageTimer == null)
		{ 
		imageTimer = new Timer();
		// Starts at once and repeats every 500 ms, so one on/off cycle takes one second. The null
		// check stops repeated calls from stacking extra timers.
		imageTimer.scheduleAtFixedRate(new DueIcon(), new Date(), 500);
		}
		
	}
	
	

	
	
	/**
	 * Attendant layout: only the first two actions stay visible, and the third to fifth actions,
	 * their labels and separators v4 to v6 are hidden. setViewPerFlipper runs last, after these
	 * visibilities are final.
	 */
	private void attachForAttendant()
	{
		msgsup.setText(AppData.MobileLabels.get("TITLE_MESSAGE_TO_SUPERVISOR"));
		
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);

		actionname4.setVisibility(View.GONE);
        t4.setVisibility(View.GONE);
        v5.setVisibility(View.INVISIBLE);

		// setupGreen applies only to in-progress, finished or paused tasks. A null task or status
		// skips it.
		if(taskData != null && taskData.getLocalJobStatusCode() != null && (taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS") || taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED") || taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED")))
		{
			setupGreen();
		}
		
		
		actionnaeme5.setVisibility(View.GONE);
		t5.setVisibility(View.GONE);
		v6.setVisibility(View.GONE);
		t3.setVisibility(View.GONE);
		actionname3.setVisibility(View.GONE);
		v4.setVisibility(View.GONE);
        actionname1.setVisibility(View.VISIBLE);
        actionname2.setVisibility(View.VISIBLE);

		
		setViewPerFlipper();
		
	}



	
	/**
	 * Adding 0.5 before the int cast rounds positive results to the nearest pixel: 3 dp at density
	 * 1.5 gives 4.5 + 0.5 = 5, and 10 dp at density 2.625 gives 26.75, which becomes 26.
	 */
	public int dpToPixels(Context context, float dp) {
	    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}


	
}
