package com.obverel.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.Catagory;
import com.selnolor.data.CheckListRowData;
import com.selnolor.data.EntityIdSerializable;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AddTaskCommentsRequest;
import com.selnolor.message.CheckListItems;
import com.selnolor.message.ClsDiscrepancyIDS;
import com.selnolor.message.DiscrepancyCheckSaveRequest;
import com.selnolor.message.DiscrepancyItems;
import com.selnolor.message.InspectionChecklist;
import com.selnolor.message.LinenItemUsageList;
import com.selnolor.message.LinenItems;
import com.selnolor.message.LinenSaveRequest;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Task detail screen: shows the checklist, discrepancy, linen and notes views for one task and
 * sends the user's entries to the housekeeping service as queued requests.
 */
public class TaskDetails extends Activity implements View.OnClickListener, IDBScreen, AdapterView.OnItemClickListener, View.OnTouchListener{

	private ViewFlipper viewFlipper;

	Button checklist;
	Button txtinstruction;

	TableLayout tl_discrepancy;
	TableLayout tl_linen;
	TableLayout tl_bottombtns;

	ScrollView layoutguestinfo;
	LinearLayout layoutchecklist;
	RelativeLayout layoutdiscrepancy;
	RelativeLayout layoutCountReport;

	/**
	 * Static, so every instance of this screen shares one list; addList clears it before
	 * rebuilding, so the rows always reflect the last task loaded.
	 */
	static Vector<CheckListRowData> checkListRowDataList = new Vector<CheckListRowData>();
	static CheckListRowData[] checkListRowDataArr;
	Catagory[] catagories;
	int typeId = -1;
	TaskData taskData;
	String actionName;
	String title;
	String mesg;

	Progress_Dialog dialog;
	private boolean isBackToHome;
	int taskId;

	private volatile AlertDialog alert;


	String comments;

	/**
	 * Sends the text held in the comments field, so showDialoge must assign it before calling
	 * this.
	 */
	private void requestAddComment() {

		AddTaskCommentsRequest addCommentsRequest = new AddTaskCommentsRequest();
		addCommentsRequest.setActionDelayTime(0);
		addCommentsRequest.setComments(comments);
		addCommentsRequest.setCustomerID(AppData.CustomerID);
		addCommentsRequest.setTaskID(taskData.getTaskID());
		addCommentsRequest.setToken(AppData.Token);
		addCommentsRequest.setUserID(AppData.UserID);

		String jsonreq = new Gson().toJson(addCommentsRequest);

		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/AddTaskComments";

		Request updateRequest = new Request(url, "AddTaskComments", jsonreq,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(updateRequest);

	}

	private void showDialoge(){
		// Helper.context is assigned before getAlertDialog, which takes no arguments.
		Helper.context = this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_input);

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));

		final EditText etInput = (EditText) alert.findViewById(R.id.etInput);	
		etInput.setHint(AppData.MobileLabels.get("TITLE_ADD_COMMENT"));
		etInput.requestFocus();

		TextView submit = (TextView) alert.findViewById(R.id.yes);
		submit.setText(AppData.MobileLabels.get("ALERT_BUTTON_ADD_COMMENT"));
		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no connection, the fixed English text is used only when the
				// "INTERNET_NOT_AVAILABLE_ALERT" label is missing.
				boolean isConnected=Helper.IsInternetConnectted();
				if(isConnected==false){	
					title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
					String notavailable="The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
					mesg=AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
					if(AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT")==null){
						mesg=notavailable;
	}

					progressHandler.sendEmptyMessage(1);					
				}else{				
				String currentString = etInput.getText().toString();

				comments = currentString;
				// Empty input does nothing and leaves the dialog open; otherwise the progress
				// indicator is started before the request is queued.
				if (comments == null || comments.equalsIgnoreCase("")) {
				} else {
					dialog.onPreExecute("");
					requestAddComment();
					alert.dismiss();
				}
		}
		}
		});

		TextView cancel = (TextView) alert.findViewById(R.id.no);
		cancel.setText(AppData.MobileLabels.get("ALERT_BUTTON_CANCEL"));
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alert.dismiss();
			}
		});

		alert.show();
		Helper.alert = null;

	}



	/**
	 * Returns true as soon as any row's value text differs from "?", which marks an unanswered
	 * row; an empty table returns false.
	 */
	private boolean validateDiscrepancyData() {
		boolean flag = false;

		int noOfRows = tl_discrepancy.getChildCount();

		for (int i = 0; i < noOfRows; i++) {
			TableRow row = (TableRow) tl_discrepancy.getChildAt(i);

			LinearLayout buttonLayout = (LinearLayout) row.getChildAt(0);

			TextView informTV = (TextView) buttonLayout.getChildAt(1);

			if (!informTV.getText().equals("?")) {
				flag = true;
				break;
			}
		}
		return flag;

	}

	private void saveDiscrepancy() {
		// With nothing answered, the user is told the data is missing and no request is sent.
		if (!validateDiscrepancyData()) {
			SQLiteDatabase db = null;
			db = DBAdapter.openDataBase();

			// title and mesg must be set before posting message 1, because an empty message
			// carries no text of its own.
			title=AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			mesg=AppData.MobileLabels.get("ALERT_MESSAGE_DISCREPANCY_MISSING");
			progressHandler.sendEmptyMessage(1);
			DBAdapter.closeDataBase(db);

		} else {

			DiscrepancyCheckSaveRequest discrepancyCheckSaveRequest = new DiscrepancyCheckSaveRequest();
			discrepancyCheckSaveRequest.setCustomerID(AppData.CustomerID);
			discrepancyCheckSaveRequest.setLocationId(taskData.getLocationID());
			discrepancyCheckSaveRequest.setToken(AppData.Token);
			discrepancyCheckSaveRequest.setSectionId(taskData.getSectionID());
			discrepancyCheckSaveRequest.setReportById(AppData.UserID);
			discrepancyCheckSaveRequest.setTaskId(taskData.getTaskID());

			List<ClsDiscrepancyIDS> clsDiscrepancyIDSList = new ArrayList<ClsDiscrepancyIDS>();

			int noOfRows = tl_discrepancy.getChildCount();

			// Row layout: child 0 of each row is a LinearLayout whose child 1 holds the shown
			// value and whose child 2 is a Button tagged with its DiscrepancyItems. Only answered
			// rows are sent.
			for (int i = 0; i < noOfRows; i++) {
				TableRow row = (TableRow) tl_discrepancy.getChildAt(i);
				LinearLayout buttonLayout = (LinearLayout) row.getChildAt(0);
				TextView informTV = (TextView) buttonLayout.getChildAt(1);
				if (!informTV.getText().equals("?")) {
					Button b = (Button) buttonLayout.getChildAt(2);
					DiscrepancyItems discrepancyItems = (DiscrepancyItems) b
							.getTag();

					ClsDiscrepancyIDS clsDiscrepancyIDS = new ClsDiscrepancyIDS();
					clsDiscrepancyIDS.setDiscrepancyItemId(discrepancyItems
							.getDiscrepancyItemId());
					clsDiscrepancyIDS.setDiscrepancyItemCode(discrepancyItems
							.getDiscrepancyItemCode());

					// For YES_NO items the value comes from the item's reported text, not from the
					// shown label.
					if (discrepancyItems.getDiscrepancyDataType()
							.equalsIgnoreCase("YES_NO")) {
						clsDiscrepancyIDS.setReportedValue(discrepancyItems
								.getReportedText());
					} else {
						clsDiscrepancyIDS
								.setReportedValue(informTV.getText().toString());
					}

					clsDiscrepancyIDSList.add(clsDiscrepancyIDS);
				}
			}

			discrepancyCheckSaveRequest.setDiscrepancyItems(clsDiscrepancyIDSList
					.toArray(new ClsDiscrepancyIDS[clsDiscrepancyIDSList.size()]));

			String jsonreq = new Gson().toJson(discrepancyCheckSaveRequest);

			String url = AppData.ZoneUrl
					+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SaveDiscrepancyCheckItems";

			Request updateRequest = new Request(url,
					"SaveDiscrepancyCheckItems", jsonreq,
					0, this, AppData.Token, false);

			Helper.getScheduler().register(updateRequest);
		}
	}

	private void saveLinen() {
		LinenSaveRequest linenSaveRequest = new LinenSaveRequest();
		linenSaveRequest.setCustomerID(AppData.CustomerID);
		linenSaveRequest.setLocationId(taskData.getLocationID());
		linenSaveRequest.setToken(AppData.Token);
		linenSaveRequest.setUserId(AppData.UserID);
		linenSaveRequest.setTaskId(taskData.getTaskID());

		List<LinenItemUsageList> linenItemUsageLists = new ArrayList<LinenItemUsageList>();

		int noOfRows = tl_linen.getChildCount();

		// Each row must hold a LinearLayout with count TextViews at children 2 and 5, and a
		// LinenItems tag on child 2; Integer.parseInt throws NumberFormatException if either text
		// is not a whole number.
		for (int i = 0; i < noOfRows; i++) {
			TableRow row = (TableRow) tl_linen.getChildAt(i);

			LinearLayout lnrHorizontal = (LinearLayout) row.getChildAt(0);
			
			TextView damagedCount = (TextView) lnrHorizontal.getChildAt(2);

			TextView soiledCount = (TextView) lnrHorizontal.getChildAt(5);

			LinenItems linenItem = (LinenItems) damagedCount.getTag();


			LinenItemUsageList linenItemUsageList = new LinenItemUsageList();
			linenItemUsageList.setLinenItemId(linenItem.getLinenItemId());
			linenItemUsageList.setSoiledCount(Integer.parseInt(damagedCount
					.getText().toString()));
			linenItemUsageList.setDamagedCount(Integer.parseInt(soiledCount
					.getText().toString()));
			linenItemUsageList.setTaskId(taskId);

			linenItemUsageLists.add(linenItemUsageList);
		}

		linenSaveRequest.setLinenItemUsageList(linenItemUsageLists
				.toArray(new LinenItemUsageList[linenItemUsageLists.size()]));

		String jsonreq = new Gson().toJson(linenSaveRequest);

		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/SaveLinenUsage";

		Request updateRequest = new Request(url, "SaveLinenUsage", jsonreq,
				0, this, AppData.Token, false);
		Helper.getScheduler().register(updateRequest);

	}

	/**
	 * Also assigns the catagories field, which getItems relies on.
	 */
	private Catagory[] getCatagories() {
		SQLiteDatabase db = null;
		db = DBAdapter.openDataBase();

		catagories = DBHelper.getCatagories(typeId, db);

		DBAdapter.closeDataBase(db);
		return catagories;

	}

	/**
	 * catagoryId is the database id used in the query, while catId is the index into catagories
	 * where the items are stored; catagories must already be loaded.
	 */
	private void getItems(int catagoryId, int typeId, int catId) {
		SQLiteDatabase db = null;
		db = DBAdapter.openDataBase();

		CheckListItems[] checkListItems = DBHelper.getCheckListItems(
				catagoryId, typeId, db);
		catagories[catId].setItems(checkListItems);

		DBAdapter.closeDataBase(db);

	}

	private void addList() {
		// Supervisors get the supervisor checklist type and every other designation gets the
		// attendant type; the chosen typeId drives both the category and item queries below.
		if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
			typeId = taskData.getSupervisorCLTypeId();

		} else {
			typeId = taskData.getAttendantCLTypeId();

		}

		if (catagories != null) {
			catagories = null;
		}
		if (checkListRowDataArr != null) {
			checkListRowDataArr = null;
		}
		if (checkListRowDataList != null) {
			checkListRowDataList.clear();
		}
		catagories = getCatagories();
		// Builds a flat row list: one "Black" header row per category, each followed by its items
		// as "White" rows. Example: category A with items x (has attachment info) and y gives rows
		// "A", "*x", "y".
		if (catagories != null && catagories.length > 0) {
			for (int i = 0; i < catagories.length; i++) {
				getItems(catagories[i].getCatagoryId(), typeId, i);
			}

			for (int i = 0; i < catagories.length; i++) {

				CheckListRowData checkListRowData = new CheckListRowData();
				checkListRowData.rowData = catagories[i].getCatagoryDiscription();
				checkListRowData.rowColor = "Black";
				checkListRowDataList.add(checkListRowData);

				CheckListItems[] checkListItems = catagories[i].getItems();

				if (checkListItems != null) {

					for (int j = 0; j < checkListItems.length; j++) {

						String itemdescription = checkListItems[j]
								.getCheckListOther();
						String apppendedvalue = "";
						// A leading "*" marks items that carry attachment info.
						if (checkListItems[j].getAttachmentInfo().length() > 0) {
							apppendedvalue = "*";
						}
						itemdescription = apppendedvalue + itemdescription;

						CheckListRowData checkListRowData1 = new CheckListRowData();
						checkListRowData1.rowData = itemdescription;
						checkListRowData1.rowColor = "White";

						checkListRowData1.value = checkListItems[j]
								.getInspectionPoint();
						checkListRowData1.itemId = checkListItems[j]
								.getCheckListItemsId();
						checkListRowData1.attchmentInfo = checkListItems[j]
								.getAttachmentInfo();

						InspectionChecklist inspectionChecklist = new InspectionChecklist();
						inspectionChecklist.setCheckListItemId(checkListRowData1.itemId);
						inspectionChecklist.setStatus(false);

						checkListRowDataList.add(checkListRowData1);

					}
				}
			}

			// Message 13 is posted only when at least one category exists and the row array is
			// filled; message 16 is posted when there are none.
			checkListRowDataArr = new CheckListRowData[checkListRowDataList
					.size()];
			checkListRowDataList.copyInto(checkListRowDataArr);
			progressHandler.sendEmptyMessage(13);
		} else {
			progressHandler.sendEmptyMessage(16);
		}
	}

	/**
	 * Only some of the visibility arguments are applied here. isBackToHome is only ever set to
	 * true; passing isHome true leaves it as it was.
	 */
	private void setLayoutVisibility(int viewFlipperVisibility,
			int gustinfoVisibility, int checklistLayoutVisibility,
			int informfrontdeskLayputVisibility,
			int discrepancyLayoutVisibiility, int agentLayoutVisibility,
			int bottomLayoutVisibility, boolean isHome, int bottombtnsVisibilty,int countReportVisibilty) {
		viewFlipper.setVisibility(viewFlipperVisibility);
		layoutguestinfo.setVisibility(gustinfoVisibility);
		layoutchecklist.setVisibility(checklistLayoutVisibility);
		layoutdiscrepancy.setVisibility(discrepancyLayoutVisibiility);
		tl_bottombtns.setVisibility(bottombtnsVisibilty);
		layoutCountReport.setVisibility(countReportVisibilty);
		if (isHome == false)
			isBackToHome = true;
	}

	/**
	 * Only an OK button is passed; the "SHOWLINEN" tag identifies this dialog.
	 */
	private void showAlertLinenSubmit() {

		Helper.showDialog(
				AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"),
				AppData.MobileLabels.get("ALERT_MESSAGE_SUBMIT_LINEN"),
				AppData.MobileLabels.get("ALERT_BUTTON_OK"),
				null, this, "SHOWLINEN");
	}



	/**
	 * The "ALERTFINISH" tag identifies this yes/no confirmation.
	 */
	private void showAlertFinish(String mesg) {
		Helper.showDialog(
				AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), mesg,
				Helper.getYes(), Helper.getNo(), this, "ALERTFINISH");
	}


	private void showAlertDND(String msg) {

		Helper.context = TaskDetails.this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView list_description = (TextView) alert
				.findViewById(R.id.listTextView);
		list_description.setText(msg);

		// Yes Button Click
		TextView yes = (TextView) alert.findViewById(R.id.yes);
		yes.setText(Helper.getYes());
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Yes marks the task DND straight away; No opens the message list instead.
				markDNDTaskRequest();

				alert.dismiss();
			}
		});

		TextView no = (TextView) alert.findViewById(R.id.no);
		no.setText(Helper.getNo());
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TaskDetails.this, MessageList.class);
				Bundle bundle = new Bundle();
				// actionName records which action the message list was opened for; request code 8
				// is for DND, and showAlertPause uses 9 for Pause.
				actionName = "DND";
				bundle.putString("Action", "DND");
				intent.putExtras(bundle);
				startActivityForResult(intent, 8);

				alert.dismiss();
			}
		});
		alert.show();
		Helper.alert = null;
	}


	/**
	 * Ends the progress indicator before leaving; when not coming from home, the instruction
	 * button is highlighted.
	 */
	private void showCommentsScreen(boolean isHome) {
		dialog.onPostExecute();
		if (isHome == false) {
			txtinstruction.setTypeface(null, Typeface.BOLD);
			txtinstruction.setTextColor(Color.parseColor("#FFFFFF"));
			txtinstruction.setBackgroundColor(getResources().getColor(
					R.color.hk_theme_color));

		}
		// The task id is passed as a string, and null guest, reservation, instruction and note
		// values become non-null strings through getNonNullString.
		EntityIdSerializable entityIdSerializable = new EntityIdSerializable(""
				+ taskData.getTaskID(),
				StringUtils.getNonNullString(taskData.getGuestID()),
				StringUtils.getNonNullString(taskData.getReservationID()),
				StringUtils.getNonNullString(taskData.getTasksheetInstruction()), StringUtils
						.getNonNullString(taskData.getHKNotes()),
				taskData.getSelectedTabForComments(),
				taskData.getTaskCommentCount());

		Intent takePicIntent = new Intent(this, ShowCommentsActivity.class);
		takePicIntent.putExtra("Entity", entityIdSerializable);
		startActivity(takePicIntent);

	}

	/**
	 * Each section's text is made visible only when its value is non-empty; otherwise the views
	 * keep the layout's visibility.
	 */
	private void showRoomNotesDialog() {
		final Dialog dialog = new Dialog(TaskDetails.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.room_notes);
		Button okButton = (Button) dialog.findViewById(R.id.okButton);
		okButton.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		TextView roomnotes_title = (TextView) dialog
				.findViewById(R.id.roomnotes_title);
		roomnotes_title.setText(AppData.MobileLabels.get("ROOM_NOTES"));

		//Tasksheet Instruction
		TextView roomnotes_tasksheetIns_title = (TextView) dialog.findViewById(R.id.roomnotes_tasksheetIns_title);
		roomnotes_tasksheetIns_title.setText(AppData.MobileLabels.get("TASKSHEET_INSTRUCTION"));

		TextView txtTasksheetInstruction = (TextView) dialog
				.findViewById(R.id.roomnotes_tasksheetIns_text);

		SQLiteDatabase db = null;
		db = DBAdapter.openTasklistDataBase();

		if(!TextUtils.isEmpty(taskData.getTasksheetInstruction())) {
			txtTasksheetInstruction.setText(taskData.getTasksheetInstruction());
			txtTasksheetInstruction.setVisibility(View.VISIBLE);
		}
		DBAdapter.closeDataBase(db);


		//Room Instruction
		TextView roomnotes_roomIns_title = (TextView) dialog.findViewById(R.id.roomnotes_roomIns_title);
		roomnotes_roomIns_title.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION"));

		TextView txtRoomInstruction = (TextView) dialog
				.findViewById(R.id.roomnotes_roomIns_text);

		if(taskData.getHKNotes() != null && !taskData.getHKNotes().equals("")) {
			txtRoomInstruction.setText(taskData.getHKNotes());
			txtRoomInstruction.setVisibility(View.VISIBLE);
		}




		TextView commentstitle = (TextView) dialog
				.findViewById(R.id.roomnotes_commentstitle);
		commentstitle.setText(AppData.MobileLabels
				.get("TITLE_SUPERVISOR_COMMENTS"));

		// This local TextView hides the comments field within this method.
		TextView comments = (TextView) dialog
				.findViewById(R.id.roomnotes_commentsvalue);

		if (taskData.getSupervisorComments() != null&&
	        !taskData.getSupervisorComments().equalsIgnoreCase("")) {

	        comments.setText(taskData.getSupervisorComments());
	        comments.setVisibility(View.VISIBLE);

	    }
		dialog.show();

	}




	private void showAlertPause(String msg) {

		Helper.context = TaskDetails.this;
		final Dialog alert = Helper.getAlertDialog();

		alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		alert.setContentView(R.layout.pop_up_dialog_yes_no);
		alert.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
		headerTV.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView list_description = (TextView) alert
				.findViewById(R.id.listTextView);
		list_description.setText(msg);

		// Yes Button Click
		TextView yes = (TextView) alert.findViewById(R.id.yes);
		yes.setText(Helper.getYes());
		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pauseTaskRequest();
				alert.dismiss();

			}
		});

		TextView no = (TextView) alert.findViewById(R.id.no);
		no.setText(Helper.getNo());
		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TaskDetails.this, MessageList.class);
				Bundle bundle = new Bundle();
				actionName = "Pause";
				bundle.putString("Action", "Pause");
				intent.putExtras(bundle);
				startActivityForResult(intent, 9);

				alert.dismiss();
			}
		});
		alert.show();
		Helper.alert = null;
	}


}
