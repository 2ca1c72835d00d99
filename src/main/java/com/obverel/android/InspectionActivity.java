/*
 * Runs the inspection step for one task. It shows the checklist loaded from the local database,
 * keeps a running points total of ticked items, filters rows by typed text, and sends a pass or
 * fail with remarks to the server, or cancels the inspection. onCreate picks a checklist type from
 * the user's designation, loads categories and their items, and has fetchData flatten them into
 * display rows plus a parallel InspectionChecklist vector; addList then binds the rows to an
 * adapter. Several fields are static so the static updateValues methods can reach them without an
 * instance, which means only one screen's data is live at a time. Network replies arrive in
 * update(), which sets title and mesg and posts a code to progressHandler; the handler shows
 * alerts or returns a result, and showAlert acts on the alert by its action tag.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.Catagory;
import com.selnolor.data.CheckListRowData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.InspectionChecklist;
import com.selnolor.message.InspectionTaskSaveRequest;
import com.selnolor.message.StartInspect;
import com.selnolor.message.TaskActionResponse;
import com.selnolor.message.TaskListResponse;
import com.selnolor.transport.Request;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Besides the click and list callbacks, IDBScreen supplies the network callbacks used here: update
 * for replies, ShowLogin, and showAlert for alert buttons.
 */
public class InspectionActivity extends Activity implements View.OnClickListener, IDBScreen, CompoundButton.OnCheckedChangeListener,AdapterView.OnItemClickListener{

	/**
	 * Text typed in the remark dialog, sent as the inspection remark when pass or fail is
	 * submitted.
	 */
	String remarks;
	ListView listView;
	private 	SearchView txtsearch;
	/**
	 * Static so the static updateValues methods can refresh the total. It points at the view of
	 * the most recently created instance until that instance is destroyed.
	 */
	private static TextView totalValue;
	CheckListRowData[] searcharr;
	private Button btncancel, btnOOO;
	/**
	 * Sum of the value of every ticked row. clearLists resets it, updateValues adds to it or
	 * subtracts from it, and addList recomputes it when items start ticked. cancelInspection reads
	 * it to decide whether to confirm first, and backToTaskDetails returns it as "Points".
	 */
	static int totalValueInt;
	/**
	 * Alert text and title staged before a message is posted to progressHandler; cases 0, 2 and 3
	 * show an alert only when mesg is non-null.
	 */
	String mesg, title;
	private 	Button pass,fail;
	/**
	 * Rows matching the last search query. Vector.copyInto copies references, so these are the
	 * same row objects held in checkListRowDataArr.
	 */
	CheckListRowData[] temparr=null;
	View footerView;
	TextView tvheading,tvTime;
	Catagory[] catagories;
	/**
	 * The array bound to the current adapter, either the full rows or the filtered temparr.
	 * Positions given to updateValues and onItemClick index this array, so it must change whenever
	 * the adapter does.
	 */
	static CheckListRowData[] used;
	LinearLayout passFail;
	/**
	 * True on the cancel path. Case 3 and CASE3 then return the updated task data instead of a
	 * status and points.
	 */
	boolean isCancel;
	boolean isPass;
	/**
	 * Stays -1 until onCreate picks the supervisor or attendant checklist type.
	 */
	int typeId=-1;
	/**
	 * Starts as the screen's creation time. It stamps the save request's action time and is reset
	 * by getCancelInspection.
	 */
	Date queuedate = new Date();
	TaskData taskData;
	Progress_Dialog dialog;
	/**
	 * One entry per checklist item in display order, with no entries for headers; its statuses are
	 * what the save request sends.
	 */
	static Vector<InspectionChecklist> inspectCheckList = new Vector<InspectionChecklist>();
	/**
	 * Category headers and item rows in display order. Because it is static, it must be cleared
	 * before fetchData appends to it.
	 */
	static Vector<CheckListRowData> checkListRowDataList=new Vector<CheckListRowData>();
	static CheckListRowData[] checkListRowDataArr;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A non-null state means the activity is being recreated. Instead of rebuilding the
		// screen, it sends the user to LoginActivity with NEW_TASK and CLEAR_TOP set, and returns
		// before any view is set up.
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}

		setContentView(R.layout.inspection);
		listView=(ListView)this.findViewById(R.id.list);
		tvheading=(TextView)this.findViewById(R.id.txtdatetime);
		tvTime=(TextView)this.findViewById(R.id.tvtime);
		// Static assignment: the newest instance's view becomes the one that updateValues writes
		// to.
		totalValue=(TextView)this.findViewById(R.id.totalValue);

		btncancel=(Button)this.findViewById(R.id.btncancel);
		btncancel.setOnClickListener(this);
		btncancel.setText(AppData.MobileLabels.get("TITLE_CANCEL"));
		tvheading.setText(AppData.MobileLabels.get("TITLE_INSPECTION"));

		btnOOO = (Button)this.findViewById(R.id.btnooo);
		// INVISIBLE hides the out-of-order button but keeps its space in the layout.
		if(AppConstants.ENABLE_OOO_OOS){
			btnOOO.setVisibility(View.VISIBLE);
		}else{
			btnOOO.setVisibility(View.INVISIBLE);
		}
		txtsearch=(SearchView)this.findViewById(R.id.txtsearch);
		passFail=(LinearLayout)this.findViewById(R.id.passfailcontainer);
		txtsearch.setOnClickListener(this);

		btnOOO.setOnClickListener(this);
		btnOOO.setText(AppData.MobileLabels.get("BUTTON_OOO_OOS"));
		tvTime.setText(String.valueOf(AppData.taskListTime));
		listView.setOnItemClickListener(this);
		// Points Helper at this activity so dialogs that Helper builds attach to this screen.
		Helper.context = this;
		// The caller must pass the task as "TaskSheetData"; the type lookup below dereferences it.
		taskData = (TaskData)getIntent().getSerializableExtra("TaskSheetData");
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		
		// Supervisors get the supervisor checklist type and every other designation gets the
		// attendant type. typeId must be set before getCatagories runs, because that method reads
		// this.typeId.
		if(AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR"))
			typeId = taskData.getSupervisorCLTypeId();
		else 
			typeId = taskData.getAttendantCLTypeId();
		
		// initialization
		if(catagories!=null)
			catagories = null;
		catagories = getCatagories();
		if(checkListRowDataArr!=null)
			checkListRowDataArr = null;
		if(used != null)
			used = null;
		
		// clearLists runs before fetchData because the static row list would otherwise keep rows
		// from an earlier screen and show them twice.
		clearLists();
		// With categories, the rows are listed and pass/fail sit in the list footer. With none,
		// the list is hidden and the standalone pass/fail container is used, so
		// checkListRowDataArr is never built.
		if(catagories!=null && catagories.length>0)
		{
			for(int i=0;i<catagories.length;i++)
				getItems(catagories[i].getCatagoryId(), typeId,i);
			
			// fetchData must follow the whole getItems loop, because it reads each category's item
			// array.
			fetchData();
			addList(false);
		}else
		{
			listView.setVisibility(View.GONE);
			passFail.setVisibility(View.VISIBLE);
			pass=(Button)passFail.findViewById(R.id.btnpass);
			fail=(Button)passFail.findViewById(R.id.fail);
			pass.setVisibility(View.VISIBLE);
			fail.setVisibility(View.VISIBLE);
			fail.setText(AppData.MobileLabels.get("BUTTON_FAIL"));
			pass.setText(AppData.MobileLabels.get("BUTTON_PASS"));
			pass.setOnClickListener(this);
			fail.setOnClickListener(this);
		}
		SearchInListView();
	}
	/**
	 * Resets the shown total and the row list. inspectCheckList is emptied separately, by
	 * fetchData.
	 */
	private void clearLists()
	{
		totalValue.setText("0");
		totalValueInt = 0;
		checkListRowDataList.clear();
	}
	/**
	 * Ends the screen with RESULT_OK and an intent with no extras, unlike backToTaskDetails, which
	 * adds extras.
	 */
	private void closeScreen() 
	{

		Intent resultIntent = new Intent();
		setResult(Activity.RESULT_OK, resultIntent);
		finish();

	}
	/**
	 * Also stores the result in the catagories field, which getItems indexes later.
	 */
	private Catagory[] getCatagories() 
	{
		SQLiteDatabase db = DBAdapter.openDataBase();
		catagories = DBHelper.getCatagories(this.typeId,db);
		DBAdapter.closeDataBase(db);
		return catagories;
	}
	/**
	 * Fills the category at index pos with its items for the given checklist type, opening and
	 * closing the database for each call.
	 */
	private void getItems (int catagoryId,int typeId,int pos)
	{
		SQLiteDatabase db = DBAdapter.openDataBase();
		catagories[pos].setItems(DBHelper.getCheckListItems(catagoryId,typeId,db));
		DBAdapter.closeDataBase(db);
	}
	/**
	 * Ticks or unticks the row at position in used and keeps everything else in step. It finds the
	 * checklist entry with the same itemId and sets its status, marks matching rows in the full
	 * array, then adjusts the total. position must be valid for used, which may be the filtered
	 * array.
	 */
	public static void updateValues(final int position, boolean checked) 
	{
		
		int value=used[position].value;
		for(int i=0;i<inspectCheckList.size();i++)
		{
			if(inspectCheckList.get(i).getCheckListItemId() == used[position].itemId)
			{
				inspectCheckList.get(i).setStatus(checked);
				used[position].isChecked = checked;
			}
		}
		// Marks the full array by itemId, so the tick stays when the search is cleared and addList
		// rebinds the full rows.
		for(int i=0;i<checkListRowDataArr.length;i++)
		{
			if(checkListRowDataArr[i].itemId == used[position].itemId)
			{
				checkListRowDataArr[i].isChecked = checked;
			}
		}
		// Example: a total of 10 and a row value of 5 give 15 when ticking and 5 when unticking.
		if(checked)
			totalValueInt+=value;
		else
			totalValueInt-=value;
		// The total is shown only while it is above zero; at zero or below the text is still
		// updated but the view is hidden.
		if(totalValueInt>0)
		{
			totalValue.setVisibility(View.VISIBLE);
			totalValue.setText(String.valueOf(totalValueInt));
		}else
		{
			totalValue.setText(String.valueOf(totalValueInt));
			totalValue.setVisibility(View.INVISIBLE);
		}

	}
	/**
	 * Runs the same steps as updateValues for the row at pos in used: it syncs the checklist entry
	 * and the full array by itemId, then adjusts and shows the total.
	 */
	public static void updateValues1(int pos, boolean checked) 
	{
		int value=used[pos].value;
		
		for(int i=0;i<inspectCheckList.size();i++)
		{
			if(inspectCheckList.get(i).getCheckListItemId() == used[pos].itemId)
			{
				inspectCheckList.get(i).setStatus(checked);
				used[pos].isChecked = checked;
			}
		}
		for(int i=0;i<checkListRowDataArr.length;i++)
		{
			if(checkListRowDataArr[i].itemId == used[pos].itemId)
			{
				checkListRowDataArr[i].isChecked = checked;
			}
		}
		if(checked)
			totalValueInt+=value;
		else
			totalValueInt-=value;
		if(totalValueInt>0)
		{
			totalValue.setVisibility(View.VISIBLE);
			totalValue.setText(String.valueOf(totalValueInt));
		}else
		{
			totalValue.setText(String.valueOf(totalValueInt));
			totalValue.setVisibility(View.INVISIBLE);
		}
		
	}
	/**
	 * Flattens the categories into display rows. Example: categories with 3 and 0 items give 5
	 * rows (2 headers and 3 items) and 3 checklist entries. Each checklist entry starts with its
	 * row's tick.
	 */
	private void fetchData() 
	{
		// Empties the static checklist before refilling it, so each load starts with only the
		// current items.
		if (inspectCheckList != null) 
		{
			inspectCheckList.removeAllElements();
			inspectCheckList.clear();
		}
		if(catagories!=null)
		{
			InspectionChecklist checklist = null;
			for (int i = 0; i < catagories.length; i++) 
			{
				
				CheckListRowData cData = new CheckListRowData();
				cData.rowData = catagories[i].getCatagoryDiscription();
				cData.rowColor = "Black";
				checkListRowDataList.add(cData);
				CheckListItems[] arrayItems=catagories[i].getItems();
				if(arrayItems !=null)
				{
					
					for (int j = 0; j < arrayItems.length; j++) 
					{	
						String checkListOther = arrayItems[j].getCheckListOther();
						// Items that carry attachment info get a "*" prefix in the list, so "Dust
						// shelves" is shown as "*Dust shelves". getAttachmentInfo must not be
						// null.
						if(arrayItems[j].getAttachmentInfo().length()>0)
							checkListOther = "*"+checkListOther;
						CheckListRowData rowData = new CheckListRowData();
						rowData.rowData = checkListOther;
						rowData.rowColor = "White";
						rowData.value = arrayItems[j].getInspectionPoint();
						rowData.itemId = arrayItems[j].getCheckListItemsId();
						rowData.attchmentInfo = arrayItems[j].getAttachmentInfo();

						checklist = new InspectionChecklist();
						checklist.setCheckListItemId(rowData.itemId);
						// Each entry's status is copied from the new row's isChecked, so the
						// checklist and the ticks start out the same.
						checklist.setStatus(rowData.isChecked);
						inspectCheckList.add(checklist);
						checkListRowDataList.add(rowData);
						
					}
				}
			}
			// Snapshot of every row, headers included. updateValues, the search, the fail check
			// and the total all read this array.
			checkListRowDataArr = new CheckListRowData[checkListRowDataList.size()];
			checkListRowDataList.copyInto(checkListRowDataArr);
		}

	}

	private void addList(boolean isSearchList) 
	{
		// The footer is inflated once and reused. addList runs on every search keystroke, so
		// adding a footer each time would stack duplicate pass/fail buttons.
		if(footerView==null)
		{
			LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			footerView = inflater.inflate(R.layout.listview_footer,null,false);
			pass=(Button)footerView.findViewById(R.id.btnpass);
			fail=(Button)footerView.findViewById(R.id.fail);

			pass.setVisibility(View.VISIBLE);
			fail.setVisibility(View.VISIBLE);
			fail.setText(AppData.MobileLabels.get("BUTTON_FAIL"));
			pass.setText(AppData.MobileLabels.get("BUTTON_PASS"));
			pass.setOnClickListener(this);
			fail.setOnClickListener(this);
			listView.addFooterView(footerView);
		}
		CheckListAdapter adapter =null;
		if(isSearchList)
		{
			adapter=new CheckListAdapter(this.getApplicationContext(), temparr, R.layout.check_row, this);
			if(used!=null)
				used = null;
			// used switches with the adapter so that list positions keep indexing the array being
			// shown.
			used = temparr;
			listView.setAdapter(adapter);
		}else
		{
			adapter = new CheckListAdapter(this.getApplicationContext(), checkListRowDataArr, R.layout.check_row, this);
			if(used!=null)
				used = null;
			used = checkListRowDataArr;
			listView.setAdapter(adapter);
		}
		// The total is recomputed from the full array, not the filtered one, so a search never
		// changes it. Example: ticked rows worth 3 and 4 show 7. Without this flag the total is
		// left as updateValues kept it.
		if(AppConstants.CHECKLIST_ITEM_ENABLED_BY_DEFAULT)
		{
			totalValueInt = 0;
			for(int i=0;i<checkListRowDataArr.length;i++)
			{
				if(checkListRowDataArr[i].isChecked)
					totalValueInt+=checkListRowDataArr[i].value;
			}
			if(totalValueInt>0)
			{
				totalValue.setVisibility(View.VISIBLE);
				totalValue.setText(String.valueOf(totalValueInt));
				
			}else
			{
				totalValue.setText(String.valueOf(totalValueInt));
				totalValue.setVisibility(View.INVISIBLE);
			}
		}
	}
	private void SearchInListView() 
	{
		txtsearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
		@Override
		public boolean onQueryTextSubmit(String arg0) 
		{
			// Returning false leaves submit to SearchView's default handling; filtering is done on
			// each text change.
			return false;
		}
		@Override
		public boolean onQueryTextChange(String queryString) 
		{
			try 
			{	
				Vector<CheckListRowData> searchList=new Vector<CheckListRowData>();
				// The match is a case-insensitive substring test on each row's text, and header
				// rows match on their category description. Example: "SH" keeps "*Dust shelves".
				// An empty query matches every row, because indexOf("") is 0, which restores the
				// full list.
				String query = txtsearch.getQuery().toString();
				for(int j=0;j<checkListRowDataArr.length;j++)
				{
					if(checkListRowDataArr[j].rowData.toLowerCase().indexOf(query.toLowerCase())!=-1)
						searchList.addElement(checkListRowDataArr[j]);
				}
				temparr=new CheckListRowData[searchList.size()];
				searchList.copyInto(temparr);
				// Every text change builds a new adapter over the filtered rows.
				addList(true);
			}catch(Exception e)
			{
				e.printStackTrace();
			}
			return true;
		}
		});	
	}
	
	@Override
	public void onClick(View v) 
	{
		if(v==btncancel)
			cancelInspection();
		
		else if(v==pass)
		{
			// Pass needs no check; it goes straight to the remark dialog.
			isPass=true;
			showDialog();
		}else if(v==fail)
		{
			// Header rows ("Black") count as satisfied. Fail is refused only when every item row
			// is ticked. Example: items ticked true and false let fail proceed. With no array or
			// no checklist entries the flag stays false, so fail is allowed.
			boolean allItemsChecked = false;
			if(checkListRowDataArr!=null && !inspectCheckList.isEmpty())
			{
				allItemsChecked = true;
				for(int i=0;i<checkListRowDataArr.length;i++)
				{
					if(checkListRowDataArr[i].isChecked || checkListRowDataArr[i].rowColor.equalsIgnoreCase("Black"))
						continue;
					else
					{
						allItemsChecked = false;
						break;
					}
				}
			}
			// failing an inspection needs at least one unchecked item
			if(allItemsChecked){
				String message = AppData.MobileLabels.get("UNCHECK_ATLEAST_ONE_CHECKBOX");
				Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
				return;
			}
			isPass=false;
			showDialog();
		}
		else if (v == btnOOO) 
		{
			// The out-of-order screen is started with request code 0; onActivityResult acts only
			// on code 2, so its result is not read.
			Intent intent = new Intent(this, OOO_OOS.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("TaskData", taskData);
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
		}
		else if (v==txtsearch) 
		{
			// A click on the search view expands it so the user can type.
			txtsearch.setIconified(false);
		}
		
	}
	public void showkeyboard() 
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Toggles the soft keyboard; SHOW_FORCED keeps it up until it is closed explicitly.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	/**
	 * Builds the save request from the AppData session values and this screen's state, including
	 * every checklist status, and queues it on the Helper scheduler. The reply comes back to
	 * update() under the name "InspectTaskSave".
	 */
	private void inspectTask() 
	{
		Gson gson = new Gson();
		InspectionTaskSaveRequest request = new InspectionTaskSaveRequest();
		request.setToken(AppData.Token);
		request.setCustomerID(AppData.CustomerID);
		request.setInspectionById(AppData.UserID);
		request.setTaskId(taskData.getTaskID());
		request.setInspectionRemark(remarks);
		request.setInspectionStatus(isPass);
		// queuedate in milliseconds in the "/Date(ms+ 00)/" form, so 1000 gives "/Date(1000+
		// 00)/".
		request.setActionTime("/Date(" + queuedate.getTime() + "+ 00)/");
		int size = inspectCheckList.size();
		InspectionChecklist arr[]=new InspectionChecklist[size];
		inspectCheckList.copyInto(arr);
		
		// Prints each item id and status to the log before sending.
		for(int i=0;i<arr.length;i++)
		{
			System.out.println(arr[i].getCheckListItemId() + " -->" + arr[i].getStatus());
			if(arr[i].getStatus())
				System.out.println(arr[i].getStatus());
		}
		
		request.setInspectionChecklist(arr);
		String jsonString = gson.toJson(request);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/InspectTaskSave";
		Request r = new Request(url, "InspectTaskSave", jsonString, 0, this, AppData.Token,true);
		Helper.getScheduler().register(r);
	}
	/**
	 * Reply handler for the requests queued by this screen. The error checks run in order and the
	 * first substring that matches wins, so a reply with both "<?xml" and "Runtime Error" takes
	 * the Runtime Error branch. Only replies that pass all of them reach the per-request handling.
	 */
	@Override
	public void update(String requestName, String responseJasonstring,
		boolean requestTimeout) 
	{
		ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> l = am.getRunningTasks(am.getRunningAppProcesses().size()) ;
		Iterator i = l.iterator();
		while(i.hasNext())
		{
			// finding the foreground activity of current application
			ActivityManager.RunningTaskInfo runningTaskInfo = (ActivityManager.RunningTaskInfo) i.next();
			if(runningTaskInfo.topActivity.getPackageName().equals("com.obverel.android"))
			{
				runningTaskInfo.topActivity.getClassName();
				break;
			}
		}
		/*If Request Timed out*/
		if(responseJasonstring.contains(" timed out")&& !requestTimeout)
		{		
			if(dialog!=null)
				dialog.onPostExecute();
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null)
				mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			progressHandler.sendEmptyMessage(2);
		}
		/*If Security Token Invalid*/
		else if(responseJasonstring.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"))
		{
			if(dialog!=null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
		}
		else if(responseJasonstring.contains("Runtime Error"))
		{
			if(dialog!=null)
				dialog.onPostExecute();
			mesg = "Server error occurred.";
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			progressHandler.sendEmptyMessage(2);
		}

		else if(responseJasonstring.contains("<Fault xmlns"))
		{
			if(dialog!=null)
				dialog.onPostExecute();
			mesg = "An error occurred on server. Please contact system administrator.";
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			if(dialog!=null)
				dialog.onPostExecute();
			progressHandler.sendEmptyMessage(2);
		}
		else if(responseJasonstring.contains("<?xml"))
		{
			if(dialog!=null)
				dialog.onPostExecute();
			mesg = "An error occurred while communicating with server, please try again.";
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			progressHandler.sendEmptyMessage(2);
		}
		/*Check for Network and exceptions*/
		else if(responseJasonstring.contains("Error=") && !responseJasonstring.contains(" timed out"))
		{
			if(dialog!=null)
				dialog.onPostExecute();
			title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg = "An error occurred while communicating with server, please try again.";
			progressHandler.sendEmptyMessage(2);
		}
		/*InternetAvailable then proceed the request response*/
		
		else if (responseJasonstring != null && !responseJasonstring.equalsIgnoreCase("") || Helper.IsInternetConnectted()) 
		{	
			if(requestName.equalsIgnoreCase("InspectTaskSave"))
			{
				Gson gson = new Gson();
				System.out.println("Start Task Response::" + responseJasonstring);
				// Reached when a " timed out" reply came with requestTimeout true. It posts code
				// 0, which shows an alert and leaves the screen open.
				if(responseJasonstring.contains(" timed out"))
				{
					dialog.onPostExecute();
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
					if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null)
						mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
					progressHandler.sendEmptyMessage(0);
					return;
				}
			
				TaskActionResponse response = gson.fromJson(responseJasonstring, TaskActionResponse.class);
				System.out.println("Response:"+response);
				// Pass gives INSPECTED with inspection status true; fail gives PENDING with false.
				// Both mark the task as inspected. The in-memory first task sheet and the
				// task-list database get the same status, and a fresh task list is requested; its
				// reply returns the result through case 3.
				if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) 
				{
					Boolean isTaskInspected;
					String taskStatus;
				
					if(isPass)
					{
						isTaskInspected=true;
						taskStatus="INSPECTED";
					}
						
					else
					{
						isTaskInspected=false;
						taskStatus="PENDING";
					}
					taskData.setLocalJobStatusCode(taskStatus);
					taskData.setJobStatusCode(taskStatus);
					taskData.setInspectionStatus(isTaskInspected);
					taskData.setIsTaskInspected(true);
					if(AppData.taskSheets.get(0)!=null)
						AppData.taskSheets.get(0).setJobStatusCode(taskData.getTaskID(), taskStatus);
					// isCancel is false so case 3 later returns Status and Points rather than task
					// data.
					isCancel=false;
					Helper.getAllTaskList("",true, taskData.getTaskID(),this);
					SQLiteDatabase db = DBAdapter.openTasklistDataBase();
					DBHelper.updateLocalJobStatus(taskStatus, taskData.getTaskID(), db);
					DBHelper.updateJobStatusAsLocalJobStatus(taskData.getTaskID(), db);
					DBHelper.updateInspectionStatus(isTaskInspected, taskData.getTaskID(), db);
					DBAdapter.closeDataBase(db);
				}
				else
				{
					// Code 0 shows the alert with CASE0, which only hides progress, so the user
					// can submit again.
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = "An error occurred while communicating with server, please try again.";
					progressHandler.sendEmptyMessage(0);
				}
				
			}
			else if (requestName.equalsIgnoreCase("CancelInspection")) 
			{
				Gson gson = new Gson();
				System.out.println("Cancel response::"+responseJasonstring);
				if(responseJasonstring.contains(" timed out"))
				{
					title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
					if(AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT")==null)
						mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
					// Code 3 with mesg set shows the alert as CASE3, which returns to the caller
					// with the task data.
					progressHandler.sendEmptyMessage(3);
					return;
				}
				TaskActionResponse response = gson
				.fromJson(responseJasonstring, TaskActionResponse.class);
		
		
				// On success the task is marked FINISHED both in the database and in memory.
				// Offline, the alert goes through case 3, and CASE3 returns the task data. Online,
				// a task-list refresh is requested and its reply returns through case 3.
				if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) 
				{
					SQLiteDatabase db = null;
					boolean isInternet=Helper.IsInternetConnectted();
					db = DBAdapter.openTasklistDataBase();
					
					taskData.setLocalJobStatusCode("FINISHED");
					DBHelper.updateLocalJobStatus("FINISHED", taskData.getTaskID(), db);
					DBHelper.updateJobStatusAsLocalJobStatus(taskData.getTaskID(), db);
					DBAdapter.closeDataBase(db);
					taskData.setJobStatusCode("FINISHED");
					if(AppData.taskSheets.get(0)!=null)
						AppData.taskSheets.get(0).setJobStatusCode(taskData.getTaskID(), "FINISHED");
					if(!isInternet)
					{
						if(dialog!=null)
							dialog.onPostExecute();
						mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
						if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
							mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
						isCancel=true;
						progressHandler.sendEmptyMessage(3);
					}
					else
					{
						isCancel=true;
						Helper.getAllTaskList("",true, taskData.getTaskID(),this);
					}
				}
				else
				{
					// When the server refuses, the local job status reverts to IN_PROGRESS. The
					// screen still returns through case 3 with isCancel set.
					SQLiteDatabase db = DBAdapter.openTasklistDataBase();
					DBHelper.updateLocalJobStatus("IN_PROGRESS", taskData.getTaskID(), db);
					taskData.setLocalJobStatusCode("IN_PROGRESS");
					taskData.setJobStatusCode("IN_PROGRESS");
					if(AppData.taskSheets.get(0)!=null)
						AppData.taskSheets.get(0).setJobStatusCode(taskData.getTaskID(),"IN_PROGRESS");
					isCancel=true;
					progressHandler.sendEmptyMessage(3);
					DBAdapter.closeDataBase(db);
				}
			}
			/*TaskList*/
			else if(requestName.equalsIgnoreCase("GetTaskList"))
			{
				Gson gson = new Gson();
				TaskListResponse res = gson.fromJson(responseJasonstring, TaskListResponse.class);
				// Stores the fresh tasks and sets the elapsed cleaning seconds. Example: 30
				// standard minutes, 600 seconds remaining and a difference of 5 give 1800 - 600 +
				// 5 = 1205.
				if (res != null && res.getResult().getStatus().equalsIgnoreCase("SUCCESS")) 
				{
					Helper.updateTasktoDB(res.getResponse());
					Helper.seconds=(taskData.getStandardCleaningTime()*60)-taskData.getRemainingTimeSec()+Helper.getTimeDifference();
					progressHandler.sendEmptyMessage(3);
				}
			}
		}
		else
		{
			// Reached with an empty reply and no connection. Code 2 shows the alert as CASE2,
			// which closes the screen.
			if(dialog!=null)
				dialog.onPostExecute();
			mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
			if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
				mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
			progressHandler.sendEmptyMessage(2);
		}
		
	}
	/**
	 * Returns one of two result shapes. After pass or fail it gives Status and Points, so a fail
	 * with a total of 7 returns "Fail" and "7". After a cancel it gives the updated TaskSheetData.
	 */
	private void backToTaskDetails(boolean isUpdate)
	{
		Intent result = new Intent();
		Bundle bundle = new Bundle();
		if(!isUpdate)
		{
			bundle.putString("Status", (isPass ? "Pass":"Fail"));
			bundle.putString("Points", String.valueOf(totalValueInt));
		}else
		{
			bundle.putSerializable("TaskSheetData", taskData);
			
		}
		result.putExtras(bundle);
		setResult(RESULT_OK,result);
		finish();
	}
	private Request getCancelInspection(boolean isCancel)
	{
		StartInspect start = new StartInspect();
		// Cancelling sends a delay of 0. Otherwise the millisecond gap since queuedate is cast to
		// int, then divided by 1000, so 90500 ms gives 90.
		if(isCancel)
			start.ActionDelayTime=0;
		else
			start.ActionDelayTime=(int) (new Date().getTime()-queuedate.getTime())/1000;
		// queuedate is reset so the action time stamps this request and any later delay counts
		// from now.
		queuedate = new Date();
		start.ActionTime="/Date("+queuedate.getTime()+"+ 00)/";
		start.CustomerID = AppData.CustomerID;
		start.LanguageID = AppData.DefaultLanguageID;
		start.TaskID = taskData.getTaskID();
		start.Token = AppData.Token;
		start.UserID = AppData.UserID;
		Gson gson = new Gson();
		String jsonString = gson.toJson(start);
		String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/CancelInspection";
		Request r = new Request(url, "CancelInspection", jsonString, 0, this, AppData.Token, false);
		return r;
	}
	/**
	 * Created on the activity's thread, it lets update() hand all UI work to that thread. 0 and 2
	 * show the staged alert and hide progress, 1 shows the no-network alert, 3 hides progress then
	 * alerts or returns a result, and 4 shows progress if it is hidden.
	 */
	Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) 
			{
			case 0:
				if(mesg!= null)
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InspectionActivity.this, "CASE0");
				dialog.onPostExecute();
				break;
			case 1:
				// A missing label falls back to the built-in English text. The "CASE1" tag makes
				// showAlert close the screen.
				String noNetworkMessage = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
					noNetworkMessage = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				Helper.showDialog("Information", noNetworkMessage, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InspectionActivity.this, "CASE1");
				break;
			case 2:	
				if(mesg!= null)
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InspectionActivity.this, "CASE2");
				dialog.onPostExecute();
				break;
			case 3:	
				dialog.onPostExecute();
				if(mesg!= null)
				{
					Helper.showDialog(title, mesg, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, InspectionActivity.this, "CASE3");
					// With a message pending, the return is left to CASE3 in showAlert.
					break;
				}
				
				if(isCancel)
				{
					backToTaskDetails(true);
					isCancel=false;
				}
				else
					backToTaskDetails(false);
				
				break;
				
			case 4:	
				if(!dialog.isShowing())
					dialog.onPreExecute((String) "");
				break;	
			default:
				break;
			}
		
		}	
	};
	/**
	 * Reports a connection only when there is an active network that is both connected and
	 * available.
	 */
	@Override
	public boolean IsInternetConnectted() 
	{
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo info = conMgr.getActiveNetworkInfo();
		if (info == null)
			return false;
		if (!info.isConnected())
			return false;
		if (!info.isAvailable())
			return false;
		return true;
	}
	/**
	 * When points are ticked, the user must confirm first; a yes comes back as ALERTFINISH. With a
	 * total of zero, progress is shown and the cancel goes out at once.
	 */
	private void cancelInspection() 
	{
		if(totalValueInt>0)
			showAlertFinish(AppData.MobileLabels.get("ALERT_MESSAGE_INSPECTION_CONFIRMATION"));
		else
		{
			dialog.onPreExecute((String) "");
			callFinishInspection();
		}
	}
	private void callFinishInspection()
	{
		// Offline, code 1 shows the no-network alert, and CASE1 closes the screen. Online, a
		// cancel request with a zero delay is queued.
		if (!IsInternetConnectted()) 
			progressHandler.sendEmptyMessage(1);
		else 
			Helper.getScheduler().register(getCancelInspection(true));
	}
	/**
	 * Remark dialog for pass or fail. Pass submits whatever was typed. Fail needs non-empty
	 * remarks; with none, OK does nothing and the dialog stays open. Offline, OK posts code 0 and
	 * leaves the dialog showing.
	 */
	private void showDialog()
	{
		Helper.context=this;
		final Dialog alert = Helper.getAlertDialog();
		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_input);
		final EditText etInput=(EditText) alert.findViewById(R.id.etInput);
		etInput.setHint(TextUtils.isEmpty(AppData.MobileLabels.get("TITLE_REMARK")) 
				? ""	:	AppData.MobileLabels.get("TITLE_REMARK"));
		etInput.requestFocus();
		TextView btnYes = (TextView) alert.findViewById(R.id.yes);
		btnYes.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		btnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) 
			{
				remarks = etInput.getText().toString();
				if(!Helper.IsInternetConnectted())		
				{
					if(dialog!=null)
						dialog.onPostExecute();
					mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
					if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null)
						mesg="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
					progressHandler.sendEmptyMessage(0);
				}else 
				{	
					if(isPass)
					{	
						dialog.onPreExecute((String) "");
						alert.dismiss();
						inspectTask();
					}
					else if(remarks!=null && !remarks.equals(""))
					{
						dialog.onPreExecute((String) "");
						alert.dismiss();
						inspectTask();
					}
				}
				
			}
		});
		TextView btnNo = (TextView) alert.findViewById(R.id.no);
		btnNo.setText(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"));
		btnNo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				alert.dismiss();
			}
		});
		alert.show();
		Helper.alert = null;
	}
	 private void showAlertFinish(String Message)
	{
		 // Helper reports the chosen button back through showAlert with the tag "ALERTFINISH".
		 Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), Message, Helper.getYes(), Helper.getNo(), this, "ALERTFINISH");
	}
	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) 
	{
	
		
	}
	public boolean onTouch(View v, MotionEvent event) 
	{
		
		return false;
	}
	@Override
	public void reset() 
	{
		
	}
	@Override
	public void releaseMemory() 
	{
		
	}
	@Override
	public Hashtable<String, String> getNewParameters(String requestName,
			Hashtable<String, String> params) 
	{
		return null;
	}
	@Override
	public void showNoNetworkAlert() 
	{
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		
		if(position < used.length && used[position].rowColor.equalsIgnoreCase("Black"))
		{
		
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	    super.onActivityResult(requestCode, resultCode, data);
	    // Re-points Helper at this screen after a child screen returns.
	    Helper.context = this;
	    System.out.println("requestCode::" + requestCode + "\nresult code::"+resultCode+"\ndata::"+data);
		
	    // Only request code 2 with RESULT_OK is read, and its "Item" extra is only logged.
	    if (requestCode == 2)
	    {
	        if (resultCode == RESULT_OK)
	        {
	        	String deviceName = data.getStringExtra("Item");
		    	System.out.println("Device Name::"+deviceName);
	        }
	    }
	}
	@Override
	public void ShowLogin() {
		// Code 1 shows the no-network alert, whose CASE1 tag closes the screen.
		progressHandler.sendEmptyMessage(1);
		
	}
	/**
	 * Routes alert buttons by the tag given when the alert was shown. CASE0 only hides progress.
	 * CASE1 and CASE2 close the screen. CASE3 returns a result shaped by isCancel. ALERTFINISH
	 * confirms the cancel and sends it.
	 */
	@Override
	public void showAlert(String title, String message, String positiveTxt,
			final String action) {
		
		if(action.equalsIgnoreCase("CASE0"))
		{
			dialog.onPostExecute();
		}
		else if(action.equalsIgnoreCase("CASE1"))
		{
			closeScreen();
		}
		else if(action.equalsIgnoreCase("CASE2"))
		{
			dialog.onPostExecute();
			closeScreen();
		}
		else if(action.equalsIgnoreCase("CASE3"))
		{
			dialog.onPostExecute();
			backToTaskDetails(isCancel);
		}
		else if(action.equalsIgnoreCase("ALERTFINISH"))
		{
			dialog.onPreExecute((String) "");
			callFinishInspection();
		}
		
	}
	@Override
	public void onBackPressed() 
	{
		// Back follows the same path as the cancel button, so it never closes the screen without
		// the cancel request.
		cancelInspection();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static view only if it still belongs to this instance, so a newer screen's
		// total keeps working. Otherwise the static field would keep this destroyed activity
		// reachable.
		if(totalValue!=null && totalValue.getContext()==this)
			totalValue = null;
	}
}
