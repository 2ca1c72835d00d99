package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ViewFlipper;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;

public class TaskDetails extends Activity implements View.OnClickListener,IDBScreen, AdapterView.OnItemClickListener,View.OnTouchListener {
    
    TaskData		taskData =null;
    private ViewFlipper viewFlipper;
    ImageButton t1;
    ImageButton t2;
    String dateStr;
    String title;
    String mesg;
    
    int GONE=View.GONE;

    int VISIBLE=View.VISIBLE;
    boolean isLostNFoundAllowed=false;

    // Returns "Performed" when the click was handled on the current screen, "" otherwise
    private String ClickEventHandler(View v) {
    	String status="Performed";
		
		// Each flipper page gives t1 and t2 its own action. Pages 2 to 4 reach the final return
		// and always report "Performed". Page 1 always reports "", even after showing the checkout
		// alert. Page 0 reports "Performed" only for a no-service task.
		switch(viewFlipper.getDisplayedChild()) {
		case 0:
			// A no-service task blocks page 0's buttons here. Any other click returns "" and is
			// left to the caller.
			if(this.taskData!=null && this.taskData.isNoService()){
				notAllowed();
				
				return status;
			}
			
			return "";
			
		case 1:
			
			if (v == t2)
			{
				// Checkout is offered only when the front-office status is OCCUPIED. Other
				// statuses do nothing.
				if(taskData.getFOStatusCode().equalsIgnoreCase("OCCUPIED"))	
				{
					showCheckOutAlert();
				}
			}
			
			return "";
			
		case 2:
			if(v==t1)
			{
				// The no-service checks come before the job status checks, so a no-service task
				// never reaches the pending branches. Supervisors may always remove no service;
				// attendants need the MOBILE_REMOVE_NO_SERVICE right.
				if(this.taskData!=null && this.taskData.isNoService() && AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
				{
					showAlertForRemoveNoService();
				}
				else if(this.taskData!=null && this.taskData.isNoService() && AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT"))
				{
					if(AppSettings.userRights.get("MOBILE_REMOVE_NO_SERVICE") != null)
					{
						showAlertForRemoveNoService();
					}
					else
					{
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
						progressHandler.sendEmptyMessage(1);
					}
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && !this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					// if Job status is not 'PENDING'
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					showAlertForNoService();
				}
				else
				{
					// A null taskData or a null job status code ends here.
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
					
			}
			else if(v==t2)
			{
				if(this.taskData!=null && this.taskData.isNoService())
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && !this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING");
					progressHandler.sendEmptyMessage(1);
				}
				else if(this.taskData!=null && this.taskData.getLocalJobStatusCode()!=null && this.taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
				{
					// Only pending tasks can be delayed. DelayTask receives the task ID, not the
					// whole task.
					Intent jobInfoIntent = new Intent(this, DelayTask.class);
					Bundle b = new Bundle();
					b.putInt("TaskID", this.taskData.getTaskID());
					jobInfoIntent.putExtras(b);
					startActivityForResult(jobInfoIntent, 0);
				}
				else
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE");
					progressHandler.sendEmptyMessage(1);
				}
			}
			break;
			
		case 3:
		{
				if (v == t1)
				{
					// When showLoadingAlert returns true for the discrepancy save flag, the click
					// counts as handled and nothing is reloaded or reset.
					if(showLoadingAlert(Helper.saveDiscrepencyListtoDB))
						return "Performed";
					
					loadDiscrepencyData();
					resetDiscrepancyValues();
					setLayoutVisibility(GONE, GONE, GONE, GONE, VISIBLE, GONE, VISIBLE, false, GONE, GONE);
				}
				else
				{
					if(isLostNFoundAllowed)
					{
						Intent nextIntent = new Intent(TaskDetails.this,LostNFound.class);
						Bundle b = new Bundle();		
						b.putSerializable("data", taskData);
						b.putString("dateString", dateStr);
						nextIntent.putExtras(b);
						// LostNFound and MinibarNew share request code 10 and both receive the
						// task and the date string.
						startActivityForResult(nextIntent, 10);
					}
					else
					{
						title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
						mesg = "You don't have licence for this module";
						progressHandler.sendEmptyMessage(1);
					}
				}
				break;
		}
		case 4:
		{		
			if (v == t1)
			{
				
				// This is the same guard as on page 3, using the linen save flag.
				if(showLoadingAlert(Helper.saveLinenListtoDB))
					return "Performed";
				
					loadLinenData();
	
					setLayoutVisibility(GONE, GONE, GONE, GONE, GONE, GONE, VISIBLE, false, GONE, VISIBLE);
				
					
			}
			else
				{ 
					
					Intent nextIntent = new Intent(TaskDetails.this,MinibarNew.class);
					Bundle b = new Bundle();		
					b.putSerializable("data", taskData);
					b.putString("dateString", dateStr);
					nextIntent.putExtras(b);
					startActivityForResult(nextIntent, 10);
					
					
				}
			break;
		}
		default:
			return "";
 	}//end of switch
		return status;
	}//end of clickhandler
}
