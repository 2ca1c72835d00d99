package com.obverel.android;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;

public class TaskDetails extends Activity implements View.OnClickListener,  IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener {
    TextView attendantname;
    Button msgsup;
    TextView actionname1, actionname2, actionname3, actionname4,actionnaeme5;
    ImageButton t1, t2, t3, t4, t5;
    TableLayout tl_middle_btns;
    View v2, v3, v5, v6,v4;
    String taskNameMarkClean;
    
	TaskData taskData; 
	int	screenHeight;
	TextView swipe,txttypetimecredit;
	AlphaAnimation  alphaGone,alphaVisible;
	    
    // Sets up the supervisor's action buttons and labels according to the task's status.
    private void setUPFirstFlipperForSupervisor() {
    	// Each status branch runs only when taskData is non-null, and the status code must be
    	// non-null. The match ignores case, and a status not listed here leaves every view as it
    	// was.
    	if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("PENDING"))
		{
			actionname4.setVisibility(View.GONE);
			actionnaeme5.setVisibility(View.VISIBLE);
			t5.setVisibility(View.VISIBLE);
			v6.setVisibility(View.VISIBLE);
			t3.setVisibility(View.VISIBLE);
			actionname3.setVisibility(View.VISIBLE);
			v4.setVisibility(View.VISIBLE);				
			
			
			actionname1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionname4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			actionnaeme5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			
			TableRow.LayoutParams layoutParam = new TableRow.LayoutParams(dpToPixels(this, 45), dpToPixels(this, 45));
			 layoutParam.gravity = Gravity.CENTER;
			  // Below 500 px of screen height, four of the buttons are shrunk to a centred 45 dp
			  // square. t4 keeps its size.
			  if(screenHeight < 500){
	        	t1.setLayoutParams(layoutParam);
	        	t2.setLayoutParams(layoutParam);
	        	t3.setLayoutParams(layoutParam);
	        	t5.setLayoutParams(layoutParam);
	        	
	        	
	        }
			  RelativeLayout.LayoutParams tableLayoutParams = (RelativeLayout.LayoutParams) tl_middle_btns.getLayoutParams();
			  // The pending layout puts the middle button table flush with the view above it.
			  tableLayoutParams.topMargin = dpToPixels(this, 0);
			  
			//do next
			t1.setImageResource(R.drawable.hover_taskdonext_icon);
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_DO_NEXT");
			actionname1.setText(labelString);
			
			//change HKA
			t3.setImageResource(R.drawable.hover_taskchangehka_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_CHANGE_HKA");
			actionname3.setText(labelString);
						
			
			//DND
			t2.setImageResource(R.drawable.hover_skipped_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_DND");
			actionname2.setText(labelString);
								
			if (taskData.isNoService()) {				
				t4.startAnimation(alphaGone);
				t1.startAnimation(alphaGone);
				t2.startAnimation(alphaGone);
				t3.startAnimation(alphaGone);
				t5.startAnimation(alphaGone);
								
			} else {
				t1.startAnimation(alphaVisible);
				t2.startAnimation(alphaVisible);
				t3.startAnimation(alphaVisible);
				t4.startAnimation(alphaVisible);
				t5.startAnimation(alphaVisible);
				if(MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE!=null && MobileUserRightsConstants.MOBILE_MARK_ROOM_COMPLETE.equalsIgnoreCase("YES"))
				{
					// These fade-outs come after the fade-in above, so on t5 and its label they
					// replace it when marking rooms complete is allowed.
					t5.startAnimation(alphaGone);
					actionnaeme5.startAnimation(alphaGone);
				}			
				
				if(null!=taskData && taskData.isDynamic())
				{
					// The fade only changes how t3 looks, so it is also made non-clickable to
					// block the Change HKA action on dynamic tasks.
					t3.setAnimation(alphaGone);
					t3.setClickable(false);
					actionname3.setAnimation(alphaGone);
				}
			}
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("PAUSED"))
		{
			
			t1.setImageResource(R.drawable.hover_taskdonext_icon);
			t2.setImageResource(R.drawable.hover_taskstop_icon);

			String labelString = AppData.MobileLabels.get("TITLE_STATUS_DO_NEXT");
			// A blank or whitespace-only label falls back to "Mark Clean".
			taskNameMarkClean=(AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN").trim().equals(""))?"Mark Clean":AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN");
			actionname2.setText(taskNameMarkClean);
			actionname1.setText(labelString);
			v4.setVisibility(View.GONE);
			
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("SKIPPED"))
		{
			t1.setImageResource(R.drawable.hover_skipped_icon);
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_RELEASE");
			actionname1.setText(labelString);
			
			//change HKA
			t2.setImageResource(R.drawable.hover_taskchangehka_icon);
			labelString = AppData.MobileLabels.get("TITLE_STATUS_CHANGE_HKA");
			actionname2.setText(labelString);
			
			if(null!=taskData && taskData.isDynamic())
			{
				t2.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);
			}
						
		}
		
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS"))
		{
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			v2.setVisibility(View.INVISIBLE);
			actionname2.setVisibility(View.GONE);
			actionname1.setVisibility(View.GONE);
			swipe.setVisibility(View.VISIBLE);
			swipe.setText(AppData.MobileLabels.get("TITLE_SWIPE_TO_HISTORY"));
			v4.setVisibility(View.GONE);				
			
			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS"))
		{
		    SQLiteDatabase db=DBAdapter.openTasklistDataBase();
		    int taskIdInspection = DBHelper.TaskInspectionInProgress(db);
		    DBAdapter.closeDataBase(db);
		    
			// Only the task the database reports as being inspected gets the Inspect or Reinspect
			// action. Any other task shows the swipe-to-history hint instead.
			if(taskIdInspection == taskData.getTaskID())
			{
				t1.setImageResource(R.drawable.hover_taskinspect_icon);
				
				String labelString = taskData.getIsTaskInspected()?AppData.MobileLabels.get("TITLE_STATUS_REINSPECT"):
					AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
				
				actionname1.setText(labelString);				
				
				t2.setVisibility(View.GONE);
				v3.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);
					
				
				
			}
			else
			{
				t1.setVisibility(View.GONE);
				t2.setVisibility(View.GONE);
				
				actionname2.setVisibility(View.GONE);
				actionname1.setVisibility(View.GONE);
				swipe.setVisibility(View.VISIBLE);
				swipe.setText(AppData.MobileLabels.get("TITLE_SWIPE_TO_HISTORY"));
				
			}
			
			if(null!=taskData )
			{
				// Runs after the choice above, so a task that is not inspectable never shows the
				// inspect action, even when it is the one being inspected.
				if(!taskData.isInspectable())
				{
					t1.setVisibility(View.GONE);
					actionname1.setVisibility(View.GONE);
				}
			}
			
			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("FINISHED"))
		{
			t3.setVisibility(View.GONE);
			actionname3.setVisibility(View.GONE);
			v4.setVisibility(View.GONE);

			
			// Both branches show the same layout and differ only in the Inspect or Reinspect
			// label.
			if (taskData.getIsTaskInspected()==false){
				
				t1.setImageResource(R.drawable.hover_taskinspect_icon);
				
				String labelString = AppData.MobileLabels.get("TITLE_STATUS_INSPECT");
				actionname1.setText(labelString);				
				
				t2.setVisibility(View.GONE);
				v3.setVisibility(View.GONE);
				actionname2.setVisibility(View.GONE);

							
							
							
						}
						
						else if (taskData.getIsTaskInspected()){
							
							t1.setImageResource(R.drawable.hover_taskinspect_icon);
							
							String labelString = AppData.MobileLabels.get("TITLE_STATUS_REINSPECT");
							actionname1.setText(labelString);
							
							t2.setVisibility(View.GONE);
							v3.setVisibility(View.GONE);
							actionname2.setVisibility(View.GONE);
							
							
							
							
						}
						
						//When skipping inspection is enabled, hide the Inspect button and the
						//divider in the middle unless inspection is recommended.
						if(AppConstants.ENABLE_SKIP_INSPECTION.equals("YES"))
						{
							if (!taskData.isInspection_Recommended())
							{
								
								t1.setVisibility(View.GONE);
								v2.setVisibility(View.GONE);
							}
						}
						if(null!=taskData )
						{
							if(!taskData.isInspectable())
							{
								t1.setVisibility(View.GONE);
								actionname1.setVisibility(View.GONE);
							}
						}

						// Runs after t3 was hidden at the top of this branch, so the green toggle
						// reappears only when the flag is set and a reservation id is present.
						if ((true ==taskData.getShowGreenButton()) &&			    		
			    		!TextUtils.isEmpty(taskData.getReservationID()))

			{
				t3.setVisibility(View.VISIBLE);
				actionname3.setVisibility(View.VISIBLE);
				v4.setVisibility(View.VISIBLE);
				// The label offers the opposite of the current state: a task that is not green
				// offers Mark Green, and a green one offers Cancel Green.
				if (!taskData.getisGreenActive()){

					t3.setImageResource(R.drawable.hover_green_optout_icon);
					String labelString = AppData.MobileLabels.get("TITLE_MARK_GREEN");
					actionname3.setText(labelString);

				}
				else
				{
					t3.setImageResource(R.drawable.hover_green_optin_icon);
					String labelString = AppData.MobileLabels.get("TITLE_CANCEL_GREEN");
					actionname3.setText(labelString);

				}

				
			}
			

			
		}
		else if(null!=taskData && taskData.getLocalJobStatusCode().equalsIgnoreCase("INSPECTED"))
		{
			t1.setImageResource(R.drawable.hover_taskinspect_icon);
			
			String labelString = AppData.MobileLabels.get("TITLE_STATUS_REINSPECT");
			actionname1.setText(labelString);
			
			t2.setVisibility(View.GONE);
			v3.setVisibility(View.GONE);
			actionname2.setVisibility(View.GONE);
			
			if(null!=taskData )
			{
				// In this status, a task that is not inspectable hides Reinspect only when it is
				// also dynamic.
				if(taskData.isDynamic())
				{
					if(!taskData.isInspectable())
					{
						t1.setVisibility(View.GONE);
						actionname1.setVisibility(View.GONE);
					}
				}
			}
				
			
			
		}
  
	}
    	


	private void attachForSupervisor() {
		// With no task loaded, every view is left untouched.
		if(null==taskData)
			return;
		txttypetimecredit.setVisibility(View.VISIBLE);
		if(v3.getVisibility()==View.GONE)
		v3.setVisibility(View.VISIBLE);
		// The attendant name shows only when the screen was not opened from staff. Its null check
		// applies only on that path.
		if(AppData.fromStaff==false)
		{
				if(null!=attendantname)
				
				{	
					attendantname.setVisibility(View.VISIBLE);
					attendantname.setText(taskData.getAttendentName());
				}
		}
		else
			attendantname.setVisibility(View.GONE);
		
		// Resets to the supervisor baseline: two visible actions with labels, and t3, t4, t5,
		// their labels and dividers hidden.
		actionname4.setVisibility(View.GONE);
		t4.setVisibility(View.GONE);
		v5.setVisibility(View.GONE);		
		t5.setImageResource(R.drawable.hover_taskstop_icon);
		
		actionnaeme5.setVisibility(View.GONE);
		t5.setVisibility(View.GONE);
		v6.setVisibility(View.GONE);
		
		t1.setVisibility(View.VISIBLE);
		t2.setVisibility(View.VISIBLE);
		t3.setVisibility(View.GONE);
		swipe.setVisibility(View.GONE);
		actionname3.setVisibility(View.GONE);
		v4.setVisibility(View.GONE);


		actionname1.setVisibility(View.VISIBLE);
		actionname2.setVisibility(View.VISIBLE);
		
		SQLiteDatabase db = DBAdapter.openDataBase();
		msgsup.setText(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));
		
		
		// A missing, blank or whitespace-only label falls back to "Complete".
		taskNameMarkClean=(AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN")!=null)?((AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN").trim().equals(""))?"Complete":AppData.MobileLabels.get("TITLE_LABEL_MARK_CLEAN")):"Complete";
		
		actionnaeme5.setText(taskNameMarkClean);
		
		DBAdapter.closeDataBase(db);
		// Called last, so it sees the baseline visibility set above.
		setViewPerFlipper();
	}
}
