/*
 * Records lost-and-found items for one location. It loads the items already reported to the
 * server, lets the user add, edit, delete and photograph new items on the device, and then submits
 * all of those new items in one request. Each network call is registered with the scheduler, and
 * its reply comes back through update(), which parses it by request name and posts a numbered
 * message to progressHandler. That handler switches between the entry form and the combined list,
 * or fetches categories first when none are loaded. The list shows server rows first and local
 * rows after them, so list positions are reduced by the server count before they index
 * lostNFoundItemList. Photos are written to the photo folder under a name kept in the static
 * ImageName until the item is saved.
 */
package com.obverel.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.GetLostNFoundCategoriesRequest;
import com.selnolor.message.GetLostNFoundCategoriesResponse;
import com.selnolor.message.GetLostNFound_MobileRequest;
import com.selnolor.message.GetLostNFound_MobileResponse;
import com.selnolor.message.LostNFoundData;
import com.selnolor.message.LostNFoundItemList;
import com.selnolor.message.LostNFoundListData;
import com.selnolor.message.LostNFoundListResponse;
import com.selnolor.message.SubmitLostNFoundItemRequest;
import com.selnolor.transport.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click listener for every button on the screen and as the IDBScreen callback passed
 * to each Request, so replies arrive in update().
 */
public class LostNFound extends Activity implements IDBScreen, View.OnClickListener {
	
	Spinner categorySelector;
	EditText txtItemName;
	EditText txtQty;
	EditText txtRemarks;
	ImageView btnCaptureImage;
	Button btnSave;
	Button btnBack;
	Button btnSubmit;
	TextView tvTitle;
	TextView tvTime;
	TextView txtCross;
	TableLayout enterItemLayout;
	LinearLayout ShowItemLayout;
	Button btnDelete;
	
	AlphaAnimation alphaVisible;
	AlphaAnimation alphaGone;
	/**
	 * File name, inside the photo folder, of the photo attached to the form being edited. It is
	 * static so that getImage() can read it without an instance. createCameraUri sets it, and so
	 * does opening a local item that has an image. It is cleared by reset, by saving, by a
	 * cancelled capture and by removing the photo.
	 */
	private static String ImageName;
	/**
	 * Request code for the camera capture intent; onActivityResult acts only on results carrying
	 * this code.
	 */
	private static final int CAMERA_PIC_REQUEST = 1337;
	
	
	String mesg;
	View cameraView;
	Progress_Dialog dialog;
	String dateString;
	TaskData data;
	ListView list;
	/**
	 * Local items that are not yet submitted; index i here is list position LostNFoundList.length
	 * + i.
	 */
	ArrayList<LostNFoundItemList> lostNFoundItemList;
	/**
	 * Swipe thresholds in pixels, derived from the screen density in prepareScreen and read by
	 * MyGestureDetector.onFling.
	 */
	private int REL_SWIPE_MIN_DISTANCE;
	private int REL_SWIPE_MAX_OFF_PATH;
	private int REL_SWIPE_THRESHOLD_VELOCITY;
	
	// Animation for Translating the object.
	Animation animTranslate;
	// Animation for disappearing of object.
	Animation animDelete;
	// Array of Category.
	LostNFoundData[] lostNFoundCategories;      
	/**
	 * Modes passed to switchScreen: the entry form or the list of items.
	 */
	private final int ITEM_ENTER_SCREEN = 0;
	private final int ITEM_SHOW_SCREEN = 1;
	/**
	 * Items already on the server, from GetLostNFound_Mobile; their count is the offset between
	 * list positions and lostNFoundItemList indexes.
	 */
	LostNFoundListResponse[] LostNFoundList;
	/**
	 * Rows currently in the list adapter, server rows first; getSwipeItem reads it to keep server
	 * rows from getting a delete button.
	 */
	LostNFoundListData[] listDataArray;
	/**
	 * One request code is shared by the camera and storage permission requests, and
	 * onRequestPermissionsResult checks it for the storage grants.
	 */
	private static final int CAMERA_PERMISSION_REQUEST_CODE = 9;
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A non-null bundle means the system is recreating this activity. Instead of restoring
		// state, the user is sent to LoginActivity with the task cleared, and all screen setup is
		// skipped.
		if (savedInstanceState != null)
		{
			Intent intent =new Intent(this,LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			return;
		}
		
		// Zero-duration animations with fillAfter act as instant opacity setters: full opacity for
		// visible, half opacity for dimmed.
		alphaVisible =new AlphaAnimation(0.0f, 1.0f);
		alphaGone =new AlphaAnimation(0.0f, 0.5f);
		alphaGone.setDuration(0);
		alphaGone.setFillAfter(true);
		alphaVisible.setDuration(0);
		alphaVisible.setFillAfter(true);
		prepareScreen();
		
	}
	
	@Override
	public void ShowLogin() {
		
	}
	
	@Override
	public Hashtable<String, String> getNewParameters(String tag,Hashtable<String, String> params) {
		return null;
		
	}
	
	
	/** Prepare screen elements for display */
	
	private void prepareScreen() {
		// Builds the screen, wires listeners and labels, and starts loading the server items.
		// Helper.context is pointed at this activity here, and onActivityResult points it back
		// again after the camera returns.
		setContentView(R.layout.lost_nfound);
		dialog = new Progress_Dialog(this);
		Helper.context = this;
		
		// Finding display density to set the range of swipe..
		//=============================================================
		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Swipe distances and velocity scaled to the screen density.
		final int REL_SWIPE_MIN_DISTANCE = (int) (120.0f * metrics.densityDpi / 160.0f + 0.5);
		// Converts 120 dp to pixels and rounds. At 320 dpi this gives 120*320/160+0.5 = 240.5,
		// stored as 240 px; the same screen gets 500 px of allowed vertical drift and a minimum
		// speed of 400 px/s.
		this.REL_SWIPE_MIN_DISTANCE = REL_SWIPE_MIN_DISTANCE;
		final int REL_SWIPE_MAX_OFF_PATH = (int) (250 * metrics.densityDpi / 160.0f + 0.5);
		this.REL_SWIPE_MAX_OFF_PATH = REL_SWIPE_MAX_OFF_PATH;
		final int REL_SWIPE_THRESHOLD_VELOCITY = (int) (200 * metrics.densityDpi / 160.0f + 0.5);
		this.REL_SWIPE_THRESHOLD_VELOCITY = REL_SWIPE_THRESHOLD_VELOCITY;
		
		
		//============================================================
		// Finding the animations by id to start later..
		animTranslate = AnimationUtils.loadAnimation(this,R.anim.anim_translate);
		animDelete = AnimationUtils.loadAnimation(this, R.anim.btnhide);
		
		//===========================================================
		//Receiving the data here..
		Bundle bp = getIntent().getExtras();
		// The caller's TaskData supplies the location ID and name. getLostNFoundItemList and
		// submit read data.getLocationID() without a null check, so the extra has to be present.
		if(bp !=null && bp.getSerializable("data")!=null)
		data=(TaskData)bp.getSerializable("data");
		if(bp !=null && bp.getString("dateString")!=null)
		dateString=bp.getString("dateString");
		//===========================================================
		
		// Array containing the items added on the screen  
		lostNFoundItemList=new ArrayList<LostNFoundItemList>();
		
		cameraView=findViewById(R.id.btnCamera);
		categorySelector=(Spinner) findViewById(R.id.categorySelector);
		// The image button and its cross badge belong to the included camera view, so they are
		// looked up from cameraView rather than from the whole layout.
		btnCaptureImage=(ImageView) cameraView.findViewById(R.id.imgBtn);
		txtItemName=(EditText) findViewById(R.id.txtitemname);
		txtQty=(EditText) findViewById(R.id.qty);
		txtRemarks=(EditText) findViewById(R.id.remarks);
		btnBack=(Button) findViewById(R.id.btnback);
		btnSave=(Button) findViewById(R.id.btnSave);
		tvTitle=(TextView) findViewById(R.id.txtdatetime);
		txtCross=(TextView) cameraView.findViewById(R.id.txtmenubadge);
		tvTime=(TextView) findViewById(R.id.tvtime);
		list=(ListView) findViewById(R.id.list);
		enterItemLayout=(TableLayout) findViewById(R.id.pickerContainer);
		ShowItemLayout=(LinearLayout) findViewById(R.id.showItems);
		
		btnSubmit=(Button) findViewById(R.id.btnSubmit);
		categorySelector.setPrompt(AppData.MobileLabels.get("TITLE_CHOOSE_LNF_CATEGORIES"));
		btnBack.setOnClickListener(this);
		btnCaptureImage.setOnClickListener(this);
		btnSave.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		txtCross.setOnClickListener(this);
		txtItemName.setHint(AppData.MobileLabels.get("TITLE_LABEL_ITEM_NAME"));
		txtQty.setHint(AppData.MobileLabels.get("TITLE_LABEL_ITEM_QUANTITY"));
		txtRemarks.setHint(AppData.MobileLabels.get("TITLE_REMARK"));
		
		TextView textImage=(TextView) findViewById(R.id.image);
		textImage.setText(AppData.MobileLabels.get("TITLE_LABEL_ITEM_IMAGE"));
		btnSubmit.setText(AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));
		
		
		btnCaptureImage.setImageResource(R.drawable.camera);
		// List touches are forwarded to MyGestureDetector. The listener returns true only when the
		// detector consumes the event, which here happens only for a tap on a row, so scrolling
		// stays with the ListView.
		GestureDetector gestureDetector=new GestureDetector(new MyGestureDetector());
		
		// Touch Listener to detect the swipe on the listview
		View.OnTouchListener gestureListener=new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (gestureDetector.onTouchEvent(event)) {
				return true;
			}
				return false;
			}
		};
		
		list.setOnTouchListener(gestureListener);
		if(data!=null)
		tvTitle.setText(data.getLocationName());
		tvTime.setText(dateString);
		// Only starts the request. The reply decides whether the list (there are server items) or
		// the form (there are none) is shown.
		getLostNFoundItemList();
		btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		// The cross that removes a photo stays hidden until an image is attached.
		txtCross.setVisibility(View.GONE);
		}
	
	/**
	 * Turns taps on list rows into editing, and horizontal flings on a row into showing or hiding
	 * that row's delete button.
	 */
	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		
		// Stores the Position of different listview items.. To check if the swipe has occured on the same item as on which the touch down listener was called..
		private int temp_position = -1;
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				
				// pointToPosition returns -1 when the tap is not on a row, and such taps are left
				// to the list.
				int position = list.pointToPosition((int) e.getX(),(int) e.getY());
				if (position < 0)
					return false;
				// Open the tapped item for editing
				onItemClickListener(list.getAdapter(),position);
				return true;
			}

	@Override
	public boolean onDown(MotionEvent e) {
		temp_position = list.pointToPosition((int) e.getX(),(int) e.getY());
		return super.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) 
	{
		// A fling that drifts vertically more than REL_SWIPE_MAX_OFF_PATH is treated as a scroll
		// and ignored.
		if (Math.abs(e1.getY() - e2.getY()) > REL_SWIPE_MAX_OFF_PATH)
		return false;
		// Left fling: the start x minus the end x must pass the minimum distance, and the speed
		// must pass the threshold. At 160 dpi, a fling from x=300 to x=150 moves 150 px, which is
		// more than 120, so it counts if it is faster than 200 px/s.
		if (e1.getX() - e2.getX() > REL_SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > REL_SWIPE_THRESHOLD_VELOCITY) {
			// The row is found from the start x and the end y, then compared with the row recorded
			// in onDown.
			int position = list.pointToPosition((int) e1.getX(), (int) e2.getY());
			// To show the delete button only when the swipe has occurred on the same screen position on which the touch down occurred..
			if (position >= 0 && temp_position == position)
			getSwipeItem(false, position);
		} 
		else if (e2.getX() - e1.getX() > REL_SWIPE_MIN_DISTANCE
					&& Math.abs(velocityX) > REL_SWIPE_THRESHOLD_VELOCITY) {
		// Fling right
		int position = list.pointToPosition((int) e1.getX(), (int) e2.getY());

		// A right fling over the same row hides its delete button again.
		if (position >= 0 && temp_position == position)
			getSwipeItem(true, position);
						
		}
		// Returns false even after acting, so the fling is not marked as consumed.
		return false;
	}

	} // MyGestureDetector ends

	/**
	 * Method is called to show the delete button and hide the delete  button...
	 * if the delete button is already rendered, it is concurrently set Hidden.
	 * @param isNeedToRestore
	 * @param position
	 */
	public void getSwipeItem(boolean isNeedToRestore, int position) {
			
	// position is still the adapter position here, so it indexes listDataArray directly; server
	// rows never get a delete button.
	if(listDataArray!=null && listDataArray.length>0 && listDataArray[position].isServer())
			return;
		
		// Converts the adapter position to a child index, since the ListView only holds views for
		// the rows on screen.
		position = position - list.getFirstVisiblePosition();
	// Only rows currently on screen can be reached
	if (position >= 0 && position <= list.getChildCount()) {
		// getChildAt returns null for an index past the last visible child; in that case there is
		// nothing to show or hide.
		if (list.getChildAt(position) == null)
				return;
		// Depends on the row layout: each row is a RelativeLayout whose first child is a
		// TableLayout, whose first TableRow holds btnDelete. Changing the adapter's row layout
		// changes this cast chain.
		TableRow row = (TableRow) ((TableLayout) ((RelativeLayout) list.getChildAt(position)).getChildAt(0)).getChildAt(0);
		btnDelete=(Button) row.findViewById(R.id.btnDelete);
		btnDelete.setText("Delete");
		// The tag stores the adapter position, not the child index, so onClick can find the item
		// even after the list scrolls.
		btnDelete.setTag(position + list.getFirstVisiblePosition());
		if (!isNeedToRestore) {
				// To show Delete Button on the row
			if (btnDelete.getVisibility() != View.VISIBLE) {
				btnDelete.startAnimation(animTranslate);
				btnDelete.setVisibility(View.VISIBLE);
				// The listener is attached only while the button is visible and removed when it
				// hides, so a hidden button does nothing.
				btnDelete.setOnClickListener(this);
			}
		} 
		else {
			if (btnDelete.getVisibility() == View.VISIBLE) {
				// To hide the delete button.
				btnDelete.startAnimation(animDelete);
				btnDelete.setVisibility(View.GONE);
				btnDelete.setOnClickListener(null);
			}
		}
	}
	}
	
	/**
	 * Shows the selected list item in the entry form so that the user can edit it.
	 * Items already submitted to the server cannot be edited.
	 * @param adapt		adapter of the item list
	 * @param position	position of the selected item
	 */
	public void onItemClickListener(ListAdapter adapt, int position) {
		// Turns the adapter position into an index in lostNFoundItemList by subtracting the server
		// rows. With 3 server rows, a tap at position 4 gives EDIT_POSITION 1, the second local
		// item.
		EDIT_POSITION=position;
		// Number of items on the server..
		if(LostNFoundList!=null && LostNFoundList.length>=1)
		EDIT_POSITION=position-LostNFoundList.length;
		
		LostNFoundListData item=(LostNFoundListData) adapt.getItem(position);
		// It is not allowed to edit an item that is submitted to database.
		if(item.isServer()) {
			mesg=AppData.MobileLabels.get("ALERT_MESSAGE_LNF_ITEMS_ALREADY_SUBMITTED");
			if (mesg != null) 
				Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),mesg,AppData.MobileLabels.get("ALERT_BUTTON_OK"),null,this,"ONCLICK");
			return;
			}
			// The spinner index comes from the category array index; it falls back to 0 when the
			// ID is not found.
			categorySelector.setSelection(getCategoryLocationByID(item.getCategoryID()));
			txtItemName.setText(item.getItemName());
			txtQty.setText(item.getQuantity());
			txtRemarks.setText(item.getRemarks());
			Bitmap thumbnail = null;
			
			// The image name is taken from the local item, because listData rows hold only copies.
			if(lostNFoundItemList.get(EDIT_POSITION).getImageName()!=null){
				thumbnail=BitmapFactory.decodeFile(Constants.EXTERNAL_PHOTO_FOLDER+lostNFoundItemList.get(EDIT_POSITION).getImageName());
				if(thumbnail!=null){
					// Scales the preview to 512 px wide and keeps the aspect ratio: a 1024x768
					// photo becomes 512 by 512/1024*768 = 384.
					double aspectRatio = ((double) 512 / thumbnail.getWidth()) * thumbnail.getHeight();
					thumbnail = Bitmap.createScaledBitmap(thumbnail, 512, (int) aspectRatio, true);
				}
				btnCaptureImage.setImageBitmap(thumbnail);
				// Keeping ImageName means saving retains the photo, and the cross can delete it.
				ImageName=lostNFoundItemList.get(EDIT_POSITION).getImageName();
				txtCross.setVisibility(View.VISIBLE);
			}else{
				btnCaptureImage.setImageResource(R.drawable.camera);
				// With no photo, ImageName is cleared so a photo from the previously edited item
				// is not carried over.
				txtCross.setVisibility(View.INVISIBLE);
				ImageName=null;
			}
			switchScreen(ITEM_ENTER_SCREEN);
			
		}
	
	/**
	 * Switches between the item entry form and the list of items with their details.
	 * @param isLoadStart	ITEM_ENTER_SCREEN or ITEM_SHOW_SCREEN
	 */
	private void switchScreen(int isLoadStart) {
		
	// Form mode hides the list and the submit button, and labels the shared button as save.
	if(isLoadStart==ITEM_ENTER_SCREEN) {
		enterItemLayout.setVisibility(View.VISIBLE);
		ShowItemLayout.setVisibility(View.GONE);
		btnSubmit.setVisibility(View.GONE);
		btnSave.setText(AppData.MobileLabels.get("TITLE_SECTION_SAVE"));
		btnSubmit.setClickable(false);
		btnSubmit.setVisibility(View.GONE);
	}else {
		enterItemLayout.setVisibility(View.GONE);
		ShowItemLayout.setVisibility(View.VISIBLE);
		btnSubmit.setVisibility(View.VISIBLE);
		// In list mode the same button reads "Add"; onClick checks whether ShowItemLayout is
		// visible to decide between opening a blank form and saving.
		btnSave.setText("Add");
				
		// To add a composite list containing the values of both previously added or to be added.
		addComositeList();
		// Only in the case when the the item is not empty that the submit button is then shown.
		
		if((lostNFoundItemList!=null && lostNFoundItemList.size()>=1)) {
			btnSubmit.setClickable(true);
			btnSubmit.setVisibility(View.VISIBLE);
			}
			else {
				btnSubmit.setClickable(false);
				btnSubmit.setVisibility(View.GONE);
				}
			}
		}
	/**
	 * This method is used to create and submits a request to Lost and found get to post the request for the server 
	 * about the Lost and found item
	 */
	private void getLostNFoundItemList() {
		// Shows the progress dialog. progressHandler closes it once update() has handled the
		// reply.
		dialog.onPreExecute("");
		GetLostNFound_MobileRequest lflRequest=new GetLostNFound_MobileRequest();
		lflRequest.setCustomerID(AppData.CustomerID);
		lflRequest.setLanguageId(AppData.DefaultLanguageID);
		lflRequest.setLocationId(data.getLocationID());
		lflRequest.setToken(AppData.Token);
		lflRequest.setUserId(AppData.UserID);
		Gson gson=new Gson();
		String params=gson.toJson(lflRequest,GetLostNFound_MobileRequest.class);
		// The same service base is used for all three requests; update() tells the replies apart
		// by the request name "GetLostNFound_Mobile".
		String url=AppData.ZoneUrl+"HouseKeepingPortal/HouseKeepingService.svc/RestService/"+"GetLostNFound_Mobile";
		Request request=new Request(url,"GetLostNFound_Mobile",params,0,this,AppData.Token,false);
		Helper.getScheduler().register(request);

	}
	/**
	 * This method creates a arraylist containing the collection of object from both the Arraylist LostNFoundItemList and LostNFoundListResponse
	 * which contains the item added in the previous session and the items submitted and displayed from the server 
	 */
	private void addComositeList(){
		int i;
		// With no server items and no local items, the adapter is removed and the list shows
		// nothing.
		if((lostNFoundItemList==null || lostNFoundItemList.size()<1) && (LostNFoundList==null || LostNFoundList.length<1)){
			list.setAdapter(null);
			return;
		}
		
		ArrayList<LostNFoundListData> listDataList=new ArrayList<LostNFoundListData>();
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm",Locale.US);
		Calendar cal=Calendar.getInstance();
		LostNFoundListData listData;
		if(LostNFoundList!=null && LostNFoundList.length>0) 
		for(i=0;i<LostNFoundList.length;i++){
			listData=new LostNFoundListData();
			String alteredImageName;
			// The server's image name is kept only if it resolves to a file directly in the photo
			// folder. Otherwise a name is built from the reported time with every non-alphanumeric
			// character removed, so a reported time of 10:15 becomes 1015.jpg.
			if(LostNFoundList[i].getImageName()!=null && isInPhotoFolder(LostNFoundList[i].getImageName())) alteredImageName=LostNFoundList[i].getImageName();
			else alteredImageName=LostNFoundList[i].getReportedTime().replaceAll("[^a-zA-Z0-9]", "")+".jpg";
			// Writes the server image bytes only if that file is not yet on disk. The bytes are
			// dropped afterwards, so later rebuilds depend on the saved file.
			if(!new File(Constants.EXTERNAL_PHOTO_FOLDER, alteredImageName).exists() && LostNFoundList[i].getFileDataByte()!=null){
				Helper.saveFile(LostNFoundList[i].getFileDataByte(), alteredImageName);
			}
			LostNFoundList[i].setImageName(alteredImageName);
			listData.setImageName(alteredImageName);
			LostNFoundList[i].setFileDataByte(null);
			// The server flag makes a row read-only: tapping shows a notice, and swiping gives no
			// delete button.
			listData.setServer(true);
			// The reported time is parsed from its JSON date string and shown as HH:mm.
			listData.setTime(Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(LostNFoundList[i].getReportedTime()),"HH:mm"));
			// The date column takes today's date from cal, formatted day-month-year with a
			// two-digit day and month.
			listData.setDate(String.format(Locale.US, "%02d-%02d-%4d",cal.get(Calendar.DAY_OF_MONTH),cal.get(Calendar.MONTH)+1,cal.get(Calendar.YEAR)));
			listData.setCategoryID(LostNFoundList[i].getCategoryId());
			listData.setCategory(LostNFoundList[i].getCategory());
			listData.setItemName(LostNFoundList[i].getItemName());
			double qty=LostNFoundList[i].getQuantity();
			// The quantity is printed with at most one decimal, so 3.0 shows as "3" and 1.5 as
			// "1.5".
			DecimalFormat format = new DecimalFormat("###.#");
			String formattedQuantity=format.format(qty);
			listData.setQuantity(formattedQuantity);
			listData.setRemarks(LostNFoundList[i].getRemarks());
			listDataList.add(listData);
		}
		// Local items are appended after the server rows; this ordering is what the position
		// offsets in onItemClickListener and onClick rely on.
		if(lostNFoundItemList!=null && lostNFoundItemList.size()>0)
		for(i=0;i<lostNFoundItemList.size();i++){
			listData=new LostNFoundListData();
			listData.setImageName(lostNFoundItemList.get(i).getImageName());
			listData.setServer(false);
			listData.setDate(String.format(Locale.US, "%02d-%02d-%4d",cal.get(Calendar.DAY_OF_MONTH),cal.get(Calendar.MONTH)+1,cal.get(Calendar.YEAR)));
			// Local rows show the time the list was built, since the items have no time stored.
			listData.setTime(String.format(Locale.US, "%02d:%02d",cal.get(Calendar.HOUR_OF_DAY),cal.get(Calendar.MINUTE)));
			listData.setCategoryID(lostNFoundItemList.get(i).getCategoryId());
			// The category name comes from the loaded categories by ID, and is empty when the ID
			// is not found.
			listData.setCategory(getCategoryByID(lostNFoundItemList.get(i).getCategoryId()));
			listData.setItemName(lostNFoundItemList.get(i).getItemName());
			listData.setQuantity(lostNFoundItemList.get(i).getQuantity());
			listData.setRemarks(lostNFoundItemList.get(i).getRemarks());
			listDataList.add(listData);
			}
			// Replaces listDataArray so that getSwipeItem checks the rows that are actually shown.
			listDataArray=(LostNFoundListData[]) listDataList.toArray(new LostNFoundListData [listDataList.size()]);
			LostNFoundAdaptor adaptor;
			adaptor=new LostNFoundAdaptor(this, listDataArray);
			list.setAdapter(adaptor);
		}
	
	/**
	 * Returns whether the given file name resolves to a file directly inside the photo folder.
	 */
	private static boolean isInPhotoFolder(String fileName) {
		try {
			// Canonical paths resolve ".." and links before comparing. "../x.jpg" resolves to the
			// folder's parent and "a/b.jpg" to a subfolder, so both fail and addComositeList uses
			// the time-based name instead.
			File base = new File(Constants.EXTERNAL_PHOTO_FOLDER).getCanonicalFile();
			File target = new File(base, fileName).getCanonicalFile();
			return base.equals(target.getParentFile());
		} catch (IOException e) {
			// If the path cannot be resolved, the name counts as outside the folder.
			return false;
		}
	}
	
	/**
	 * This method returns the name of the category on the basis of 'categoryID' passed in the arguments <br>
	 */
	private String getCategoryByID(int categoryID){
		// Linear search over the loaded categories, returning the second-language name; it expects
		// lostNFoundCategories to be loaded.
		for(int i=0;i<lostNFoundCategories.length;i++)
		if(lostNFoundCategories[i].getCategoryId()==categoryID)
		return lostNFoundCategories[i].getCategory_LANG2();
			return "";
	}
	/**
	 * This method is called to get the category present on the server location
	 */
	private void getCategory(){
		// The reply arrives in update() as "GetLostNFoundCategories", and on success message 3
		// fills the spinner and opens the form.
		dialog.onPreExecute("");
		GetLostNFoundCategoriesRequest lnfRequest=new GetLostNFoundCategoriesRequest();
		lnfRequest.setCustomerID(AppData.CustomerID);
		lnfRequest.setToken(AppData.Token);
		lnfRequest.setLanguageId(AppData.DefaultLanguageID);
		Gson gson=new Gson();
		String params=gson.toJson(lnfRequest);
		String url=AppData.ZoneUrl+"HouseKeepingPortal/HouseKeepingService.svc/RestService/"+"GetLostNFoundCategories";
		Request request=new Request(url,"GetLostNFoundCategories",params,0,this,AppData.Token,false);
		Helper.getScheduler().register(request);
		}
	
	
	/**
	 * This method is used to handle the response after the request is being  being identified <br>
	 * 1. GetLostNFoundCategories <br>
	 * 2. SubmitLostNFoundItem <br>
	 * 3. GetLostNFound_Mobile <br>
	 * Based on these the screen is then updated.
	 */
	@Override
	public void update(String requestName, String mesg, boolean isErrorMsg) {
		
		String act_name_current;
		// Looks up the class name of this package's top activity among the running tasks.
		ActivityManager am = (ActivityManager) this.getSystemService(Activity.ACTIVITY_SERVICE);
		// Every reply re-enables submit, because a submit click disables it to stop a second
		// request while one is pending.
		progressHandler.sendEmptyMessage(8);
		List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
		for (ActivityManager.RunningTaskInfo runningTaskInfo : taskInfo) {
			if (runningTaskInfo.topActivity.getPackageName().equals("com.obverel.android")) {
				act_name_current = runningTaskInfo.topActivity.getClassName();
				break;
			}
		}
		
		// The checks run in order, and the first one that matches decides. Timeouts, expired
		// tokens, runtime errors, fault XML, other XML and "Error=" bodies are all handled before
		// any JSON parsing. Each closes the dialog and passes a title and message to
		// Helper.progressHandler.
		if (mesg.contains(" timed out") && !isErrorMsg) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
		} 
		else if (mesg.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			// An expired token also stops the scheduler, so no further queued requests are sent
			// with it.
			Helper.stopScheduler();
		} 
		else if (mesg.contains("Runtime Error")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} 
		else if (mesg.contains("<Fault xmlns")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} 
		else if (mesg.contains("<?xml")) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
		} 
		else if (mesg.contains("Error=") && !(mesg.contains(" timed out"))) {
			if (dialog != null) {
				dialog.onPostExecute();
			}
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
		} 
		else if ((mesg != null && !mesg.equalsIgnoreCase("")) || Helper.IsInternetConnectted()) {
			if (requestName.equalsIgnoreCase("GetLostNFoundCategories")) {
				Gson gson = new Gson();
				GetLostNFoundCategoriesResponse lnfReponse = gson.fromJson(mesg,GetLostNFoundCategoriesResponse.class);
				// The status is compared with SUCCESS ignoring case. On failure the server's
				// message is shown, and when the JSON parses to null the raw body is shown
				// instead.
				if (lnfReponse != null && lnfReponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					lostNFoundCategories=lnfReponse.getResponse();
					progressHandler.sendEmptyMessage(3);
				} else if(lnfReponse != null){
					this.mesg =lnfReponse.getResult().getMessage();
					progressHandler.sendEmptyMessage(0);
				} else {
					this.mesg = mesg;
					progressHandler.sendEmptyMessage(0);
					
				}
			}
			else if (requestName.equalsIgnoreCase("SubmitLostNFoundItem")) {
				Gson gson = new Gson();
				BaseResponse response = gson.fromJson(mesg,BaseResponse.class);
				if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					this.mesg=AppData.MobileLabels.get("ALERT_MESSAGE_LOSTNFOUND_IMAGES_SUCCESS");
					// Message 5 shows the success text in a dialog tagged CASE5. Its callback
					// clears the local list and finishes with RESULT_OK.
					progressHandler.sendEmptyMessage(5);
					} else if(response != null){
						this.mesg=response.getResult().getMessage();
						progressHandler.sendEmptyMessage(0);
						} else {
							this.mesg = mesg;
							progressHandler.sendEmptyMessage(0);
							}
						}
			else if (requestName.equalsIgnoreCase("GetLostNFound_Mobile")) {
				Gson gson = new Gson();
				GetLostNFound_MobileResponse lflResponse = gson.fromJson(mesg,GetLostNFound_MobileResponse.class);
				if (lflResponse != null && lflResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
					
					// A non-empty server list goes to the list screen through message 6. An empty
					// one goes through message 7 to the form, loading categories first if none are
					// held.
					if(lflResponse.getLostNFoundList()!=null && lflResponse.getLostNFoundList().length>0){
						this.LostNFoundList=lflResponse.getLostNFoundList();
						progressHandler.sendEmptyMessage(6);
					}else {
						progressHandler.sendEmptyMessage(7);
					}
					
				} 
				else if(lflResponse != null) {
					this.mesg =lflResponse.getResult().getMessage();
					progressHandler.sendEmptyMessage(0);
				} else {
					this.mesg = mesg;
					progressHandler.sendEmptyMessage(0);
					
				}
			}
		}
		else  {
			if (dialog != null)
				dialog.onPostExecute();
			this.mesg = "Network not available";
			progressHandler.sendEmptyMessage(2);
			
		}
	}
	/**
	 * This methods is used to identifies the case when particular task is finished  for different case of tag value
	 *	CASE0,CASE2,CASE4,CASE5
	 */
	@Override
	public void showAlert(String title, String message, String Button1Text,String tag) {
		if (tag.equalsIgnoreCase("CASE0")) {
			dialog.onPostExecute();
		}
		else if (tag.equalsIgnoreCase("CASE2")) {
		
		} 
		else if (tag.equalsIgnoreCase("CASE4")) {
			// CASE4 comes from the leave confirmation raised by message 4. Leaving discards the
			// unsent local items.
			setResult(RESULT_CANCELED);
			releaseMemory();
			finish();
		}
		else if (tag.equalsIgnoreCase("CASE5")) {
			// After a successful submit the local list is dropped before finishing, so nothing is
			// left to resend.
			lostNFoundItemList=null;
			dialog.onPostExecute();
			setResult(RESULT_OK);
			finish();
		}
		else if(tag.equalsIgnoreCase("ONCLICK")) {
		}
	}
	
	/**
	 * update() posts here so that every view change runs on the thread this handler was created
	 * on, the activity's main thread.
	 */
	Handler progressHandler = new Handler() {
	
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 0: shows mesg in an information dialog tagged CASE0 and closes the progress dialog.
			case 0:
				if (mesg != null) {
					Helper.showDialog(
					AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),
					mesg,
					AppData.MobileLabels.get("ALERT_BUTTON_OK"),
					null,
					LostNFound.this, "CASE0");
				}
				dialog.onPostExecute();
				break;
		
			case 1:
				dialog.onPostExecute();
				break;
			// 2: network alert, using a built-in English text when the label is missing.
			case 2:
				String title = "Information";
				String message = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				String button=AppData.MobileLabels.get("ALERT_BUTTON_OK");
				if (message == null) 
					message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				Helper.showDialog(title,message,button,null,LostNFound.this,"CASE2");
				break;
			// 3: categories are loaded. Fill the spinner, clear the form and open it.
			case 3:
				setCategoryItems();
				reset();
				switchScreen(ITEM_ENTER_SCREEN);
				dialog.onPostExecute();
				
				break;
			// 4: asks whether to leave while unsent items exist; the answer arrives in showAlert
			// as CASE4.
			case 4:
				Helper.showDialog(
					AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),
					AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_LNFITEM_SUBMIT"),
					AppData.MobileLabels.get("ALERT_BUTTON_YES"),
					AppData.MobileLabels.get("ALERT_BUTTON_NO"), 
					LostNFound.this, "CASE4");
				break;
			case 5:
				if (mesg != null) {
					Helper.showDialog(
					AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"),
					mesg,
					AppData.MobileLabels.get("ALERT_BUTTON_OK"),
					null,
					LostNFound.this, "CASE5");
					}
					dialog.onPostExecute();
				break;
			// 6: server items are loaded; the list screen builds the composite list.
			case 6:
				dialog.onPostExecute();
				switchScreen(ITEM_SHOW_SCREEN);
				break;
			// 7: the server has no items. Open the form, fetching categories first if they are
			// missing; their arrival then opens the form through message 3.
			case 7:
				dialog.onPostExecute();
				if(lostNFoundCategories==null || lostNFoundCategories.length<1) getCategory();
				else {
					reset();
					setCategoryItems();
					switchScreen(ITEM_ENTER_SCREEN);
				}
				break;
			// 8: re-enables submit after any reply.
			case 8:
				btnSubmit.setEnabled(true);
				break;
		}
	}

	};
	/**
	 * -1 means the form creates a new item. Any other value is the lostNFoundItemList index of the
	 * local item being edited.
	 */
	int EDIT_POSITION=-1;
	
	/**
	 * Returns the array index of the category with the given ID, used as a spinner position; it
	 * returns 0 when no category matches.
	 */
	private int getCategoryLocationByID(int categoryID){
			for(int i=0;i<lostNFoundCategories.length;i++) 
			if(lostNFoundCategories[i].getCategoryId()==categoryID)
			return i;
			return 0;
		}

	
	
	private void setCategoryItems() {
		if(lostNFoundCategories==null) {
			categorySelector.setAdapter(null);
			return;
		}
		ArrayList<String>items=new ArrayList<String>();
		for(int i=0;i<lostNFoundCategories.length;i++) {
			if(lostNFoundCategories[i].getCategory_LANG2()!=null) {
				items.add(lostNFoundCategories[i].getCategory_LANG2());
				}
			}
		// The prompt is appended as a last, hidden entry. getCount reports one less, so the
		// dropdown leaves it out, while setSelection(getCount()) selects it. With 4 categories
		// there are 5 entries, the count is 4, and selecting 4 shows the prompt; validate treats
		// that position as no category chosen.
		items.add(AppData.MobileLabels.get("TITLE_CHOOSE_LNF_CATEGORIES"));
		// The last entry is a hint and is hidden from the list
		ArrayAdapter<String> catAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item, items){ 
	
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View v = super.getView(position, convertView, parent);
					// Draws the prompt entry in the closed spinner with empty text and the prompt
					// as a grey hint.
					if (position == getCount()) {
						((TextView)v.findViewById(android.R.id.text1)).setText("");
						((TextView)v.findViewById(android.R.id.text1)).setHint(getItem(getCount()));
					}
					
					return v;
				}
				
				@Override
				public int getCount() {
					return super.getCount()-1;
				}
				
				
			};
		catAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		categorySelector.setAdapter(catAdapter);
		categorySelector.setSelection(catAdapter.getCount());
	}
	
	@Override
	public void reset() {
		// Puts the form back into new-item mode with no photo, the prompt selected and empty
		// fields.
		EDIT_POSITION=-1;
		ImageName=null;
		txtCross.setVisibility(View.GONE);
		// The adapter's count excludes the prompt, so selecting the count selects the prompt
		// entry.
		if(lostNFoundCategories!=null && lostNFoundCategories.length>0)
			categorySelector.setSelection(categorySelector.getAdapter().getCount(), true) ;
		txtItemName.setText("");
		txtQty.setText("");
		txtRemarks.setText("");
		btnCaptureImage.setImageResource(R.drawable.camera);
	}
	
	@Override
	public void releaseMemory() {
		// Runs just before finish() on the cancel paths. ImageName is static, so clearing it keeps
		// a photo name from reaching the next instance of this screen.
		dialog= null;
		categorySelector=null;
		mesg=null;
		dateString=null;
		txtItemName=null;
		txtQty=null;
		txtRemarks=null;
		btnCaptureImage=null;
		btnSave=null;
		btnBack=null;
		btnSubmit=null;
		tvTitle=null;
		tvTime=null;
		lostNFoundCategories=null;
		data=null;
		list=null;
		enterItemLayout=null;
		ShowItemLayout=null;
		lostNFoundItemList=null;
		ImageName=null;
	}
	
	@Override
	public boolean IsInternetConnectted() {
		// Counts as connected only when an active network exists, reports connected and reports
		// available.
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo == null)
			return false;
		if (!networkInfo.isConnected())
			return false;
		if (!networkInfo.isAvailable())
			return false;
		return true;
	}
	
	@Override
	public void showNoNetworkAlert() {
	}

	/**
	* Handles the result of the camera capture and shows the captured image.
	*/
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent Data) {
		super.onActivityResult(requestCode, resultCode, Data);
		// Points Helper back at this activity after the camera activity returns.
		Helper.context = this;
			if (requestCode == CAMERA_PIC_REQUEST) {
				try {
					if (resultCode == RESULT_OK) {
						// createCameraUri made an empty file under ImageName before the camera
						// started, and the camera writes the photo into it.
						File file = new File(Constants.EXTERNAL_PHOTO_FOLDER,ImageName);
						if (file.exists()) {
							// Glide caching is turned off so that the file just written is read
							// from disk rather than an earlier cached image.
							Glide.with(getBaseContext())
								.load(file.getAbsolutePath())
								.diskCacheStrategy(DiskCacheStrategy.NONE).
								skipMemoryCache(true)
								.into(btnCaptureImage);
							txtCross.setVisibility(View.VISIBLE);
						}
					}
					else {
						// A cancelled capture drops the name, so the form has no photo.
						ImageName =null;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	
	/**
	 * Method called onClick of different elements..
	 * It is used to identify different button clicks followed by keyboard visibility.
	 */
	@Override
	public void onClick(View v) {
		// Every click first clears focus and hides the soft keyboard.
		View view = getCurrentFocus();
		if (view != null) { 
			view.clearFocus();
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);	
		}
		// The cross removes the form's photo: the view is reset, the file is deleted and ImageName
		// is cleared.
		if (v.equals(txtCross)) {
			btnCaptureImage.setImageResource(R.drawable.camera);
			txtCross.setVisibility(View.GONE);
			
			if(ImageName!=null){
			File file = new File(Constants.EXTERNAL_PHOTO_FOLDER, ImageName);
			if (file.exists()) {
				file.delete();
			}
			ImageName = null;
			} else {
				btnCaptureImage.setImageResource(R.drawable.camera);
				txtCross.setVisibility(View.GONE);
			}
			return;
		}
	
		if(v.getId()==R.id.btnDelete) {
			// The tag holds the adapter position. Subtracting the server rows gives the local
			// index, so with 2 server rows, tag 3 removes item 1.
			int position=(Integer)v.getTag();
			if(LostNFoundList!=null && LostNFoundList.length>=1)
			position = position-LostNFoundList.length;
			LostNFoundItemList deleteItem=lostNFoundItemList.remove(position);
			// The deleted item's photo file is removed, then the list is rebuilt without the item.
			// The later checks compare v with other views, so they do not match this click.
			File file = new File(Constants.EXTERNAL_PHOTO_FOLDER + deleteItem.getImageName());
				if (file.exists()) {
					file.delete();
					}
				addComositeList();
			}
	
		if (v.equals(btnBack)) {
			// Closing the layout if not of any use presently...
			if(ShowItemLayout.getVisibility() == View.VISIBLE){
			if(lostNFoundItemList==null || lostNFoundItemList.size()<1){
					setResult(RESULT_CANCELED);
					releaseMemory();
					finish();
				} else progressHandler.sendEmptyMessage(4);
				
			}else {	
				// From the form: leave only when there are neither local nor server items;
				// otherwise go back to the list.
				if((lostNFoundItemList==null || lostNFoundItemList.size()<1) && (LostNFoundList==null || LostNFoundList.length==0)){
					setResult(RESULT_CANCELED);
					releaseMemory();
					finish();
					
				}
				else 
				switchScreen(ITEM_SHOW_SCREEN);
			}
			return;
		}
		
		
		if (v.equals(btnSave)) {
			
			// In list mode this is "Add": it opens a blank form, loading categories first when
			// none are held.
			if(ShowItemLayout.getVisibility() == View.VISIBLE){
					if(lostNFoundCategories==null || lostNFoundCategories.length==0) getCategory();
					else {
				
					reset();
					switchScreen(ITEM_ENTER_SCREEN);
				}
			}
			
			else{
				// validate returns "" when the input is valid; otherwise its message is shown
				// through message 0 and nothing is saved.
				String result = validate();
				if (!result.equals("")) {
					mesg = result;
					progressHandler.sendEmptyMessage(0);
					return;
				}
				LostNFoundItemList data = null;
				// With no edit in progress a new item is made; otherwise the stored item is
				// updated in place and not added again.
				if(EDIT_POSITION==-1)
				data=new LostNFoundItemList();
				else {
				data=lostNFoundItemList.get(EDIT_POSITION);
					}
				if(data==null) return;
				// The spinner position indexes lostNFoundCategories directly; validate has already
				// rejected the prompt position.
				data.setCategoryId(lostNFoundCategories[categorySelector.getSelectedItemPosition()].getCategoryId());
				data.setItemName(txtItemName.getText().toString());
				data.setQuantity(txtQty.getText().toString());
				data.setRemarks(txtRemarks.getText().toString());
				data.setImageName(ImageName);
				// The photo name moves into the item and is cleared, so the next form starts
				// without a photo.
				ImageName=null;
				data.setImageByte(null);
				if(EDIT_POSITION==-1)
				lostNFoundItemList.add(data);
				switchScreen(ITEM_SHOW_SCREEN);
				
			}
		
			return;
		}
		if (v.equals(btnCaptureImage)) {
			// With no photo attached the camera opens. With one attached, the Image screen opens
			// with Screen set to ItemImage.
			if (ImageName==null) {
				startCameraActivity();
				} else {
				Intent image = new Intent(this, Image.class);
				Bundle bp = new Bundle();
				bp.putString("Screen", "ItemImage");
				bp.putString("Title", AppData.MobileLabels.get("TITLE_LABEL_ITEM_IMAGE"));
				image.putExtras(bp);
				startActivity(image);
				}
				return;
		}

		if (v.equals(btnSubmit)) {
			// Submit acts only when there are local items. The button stays disabled until message
			// 8 follows the reply.
			if (lostNFoundItemList!=null && lostNFoundItemList.size()>=1) {
				btnSubmit.setEnabled(false);
				dialog.onPreExecute("");
				LostNFoundItemList[] lostNFoundItemArray=lostNFoundItemList.toArray(new LostNFoundItemList[lostNFoundItemList.size()]);
				// Attach each item's image as a base64 string
				for(LostNFoundItemList item:lostNFoundItemArray){
					Bitmap thumbnail=null;
					// Each photo is decoded, compressed to JPEG at quality 20 and attached as
					// base64. When the file cannot be decoded, no data is attached for that item.
					thumbnail=BitmapFactory.decodeFile(Constants.EXTERNAL_PHOTO_FOLDER+item.getImageName());
					if(thumbnail!=null){ 
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, bos);
					item.setBase64Data(Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
					}
					
				}
				SubmitLostNFoundItemRequest siRequest=new SubmitLostNFoundItemRequest();
				siRequest.setLostNFoundItemList(lostNFoundItemArray);
				siRequest.setCustomerID(AppData.CustomerID);
				siRequest.setToken(AppData.Token);
				// The location comes from the TaskData passed in by the caller, the same one used
				// to load the list.
				siRequest.setLocationId(data.getLocationID());
				siRequest.setReportedById(AppData.UserID);
				Gson gson=new Gson();
				String params=gson.toJson(siRequest);
				String url=AppData.ZoneUrl+"HouseKeepingPortal/HouseKeepingService.svc/RestService/"+"SubmitLostNFoundItem";
				Request request=new Request(url,"SubmitLostNFoundItem",params,0,this,AppData.Token,false);
				Helper.getScheduler().register(request);
				
				}
			}
		}
		
	public  boolean checkPermissionForExternalStorage(){
		
			// API 33 and later checks READ_MEDIA_IMAGES; earlier versions check
			// WRITE_EXTERNAL_STORAGE.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				int result= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES);
				return result == PackageManager.PERMISSION_GRANTED;
			}else {
				int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
				return result == PackageManager.PERMISSION_GRANTED;
			}
	}
		
		// Checking permission of use of Camera.
	public boolean checkPermissionForCamera(){
		int result= ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
			return result == PackageManager.PERMISSION_GRANTED;
	}
		
	
	//Requesting permission for File.
	public void requestExternalStoragePermissionForCamera(){
	
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.READ_MEDIA_IMAGES)) {
					Toast.makeText(LostNFound.this, "External Storage permission needed. Please allow in App Settings for additional functionality", Toast.LENGTH_LONG).show();
				} else {
					ActivityCompat.requestPermissions(LostNFound.this, new String[]{Manifest.permission.READ_MEDIA_IMAGES}, CAMERA_PERMISSION_REQUEST_CODE);
			}
		}else{
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				Toast.makeText(LostNFound.this, "External Storage permission needed. Please allow in App Settings for additional functionality", Toast.LENGTH_LONG).show();
			} else {
				ActivityCompat.requestPermissions(LostNFound.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
			}
		}
			
	}
	
	// Requesting permission for camera to capture photo.
	public void requestPermissionForCamera(){
		if (ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)) {
			Toast.makeText(LostNFound.this, "Camera permission needed. Please allow in App Settings for additional functionality", Toast.LENGTH_LONG).show();
		} else {
			ActivityCompat.requestPermissions(LostNFound.this, new String[]{Manifest.permission.CAMERA},CAMERA_PERMISSION_REQUEST_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// A cancelled request delivers empty arrays
		if(grantResults.length == 0 || permissions.length == 0)
			return;
			//Calling Camera Activity if permission is granted.
		if(grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA))
			startCameraActivity();
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.READ_MEDIA_IMAGES) && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
					startCameraActivity();
				}
		}else {
			if(grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
					startCameraActivity();
				}
		}
	}
	
	// Creating a file ,saving photo and returning the file
	private File createCameraUri(){

		// Makes the output file for a capture, named after the current time in milliseconds plus
		// ".jpg". mkdir creates only the last folder level. The name is stored in ImageName before
		// the file is created, so it is set even if creation throws.
		File file=null;
		try {
			File myDir = new File(Constants.EXTERNAL_PHOTO_FOLDER);
			if (!myDir.exists()) {
				myDir.mkdir();
			}
			ImageName = System.currentTimeMillis() + ".jpg";
		
			file = new File(myDir, ImageName);
			if (file.exists()) {
				file.delete();
				file.createNewFile();
			} else
				file.createNewFile();
		
		} catch (IOException e) {
			e.printStackTrace();
		}
	return file;
	}
		
	
	// Calling Intent to open camera for image capture. if permission is granted.
	private void startCameraActivity() {
		
		// The camera permission is checked before storage, and each missing one triggers a request
		// whose result calls back here.
		if(!checkPermissionForCamera()){
			requestPermissionForCamera();
		}else if(!checkPermissionForExternalStorage()){
			requestExternalStoragePermissionForCamera();
		}else{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// From API 24 the camera receives a FileProvider content URI, whose authority must
			// match the provider declared for the app; older versions receive a file URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Uri photoURI = FileProvider.getUriForFile(this,"com.obverel.android.fileProvider",createCameraUri());
				intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
			} else {
				intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(createCameraUri()));
			}
			// With no camera app the exception is caught and the empty file is dropped.
			try {
				intent.putExtra("return-data", true);
				startActivityForResult(intent, CAMERA_PIC_REQUEST);
			} catch (ActivityNotFoundException e) {
				new File(Constants.EXTERNAL_PHOTO_FOLDER, ImageName).delete();
				ImageName = null;
			}
		}
		

	}
	
	
	/**
	 * To get the image of the desired size as fetched from the camera..
	 * Loading the images present as a resource onto the memory.
	 * 
	 * @return image as a fetched from the camera..
	 */
	public static Bitmap getImage() {
		Bitmap bitmap = null;
		File file = new File(Constants.EXTERNAL_PHOTO_FOLDER, ImageName);
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		// To get the dimension of the bitmap after decoding the image
		// into.
		bitmapOptions.inJustDecodeBounds = true;
		// The first pass reads only the dimensions, filling outWidth and outHeight without
		// allocating pixels.
		BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
		final int height = bitmapOptions.outHeight;
		final int width = bitmapOptions.outWidth;
		// Calculate the scale factor for sub sampling
		final int REQUIRED_HEIGHT = 249;
		final int REQUIRED_WIDTH = 160;
		// Integer division on each side, taking the smaller factor. For 1600x1200 this is
		// min(1600/249, 1200/160) = min(6, 7) = 6, and BitmapFactory rounds a sample size down to
		// a power of two, here 4.
		final int scale_factor = Math.min(width / REQUIRED_HEIGHT, height / REQUIRED_WIDTH);
		// To finally calculate the bitmap of the sampled image
		
		bitmapOptions.inJustDecodeBounds = false;
		bitmapOptions.inSampleSize = scale_factor;
		bitmapOptions.inPurgeable = true;
		
		bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(),bitmapOptions);
		return bitmap;
		}
		/**
		 * Function to validate for  the inputs  the component on the basis of characters or values entered by the user...
		 * @return String with Error message if any..
		 * 
		 */
		private String validate() {
			
			// Checks run in order, and the first failure's label text is returned.
			if(lostNFoundCategories==null || lostNFoundCategories.length<1) return "Categories not available";
			
			// validating the select Category pane
			if(categorySelector.getSelectedItemPosition()==lostNFoundCategories.length) return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_CATEGORY");
			
			if (txtItemName.getText().toString().equals("")) return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_ITEM_NAME");
			
			// Quantity is rejected when the text is empty or exactly "0".
			if (txtQty.getText().toString().equals("") || txtQty.getText().toString().equalsIgnoreCase("0")) return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_QUANTITY");
			
			// The remarks and image requirements come from app settings, where "YES" in any letter
			// case makes them required.
			if (AppSettings.appSettings.get("LOST_N_FOUND_REMARKS_COMPULSORY").equalsIgnoreCase("YES") && txtRemarks.getText().toString().equals("")) return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_REMARKS");
			
			// Validating if images or given by user.. and whether it is compulsory
			
			if (AppSettings.appSettings.get("LOST_N_FOUND_IMAGES_COMPULSORY").equalsIgnoreCase("YES") && ImageName==null) { 
				return AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_IMAGE");
			}
			
		return "";
	}	 

	
}
