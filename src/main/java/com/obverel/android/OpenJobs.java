/*
 * Runs the job screen for one location, which has a panel for registering a new call and a panel
 * listing that location's open jobs. preparescreen loads call categories from the local database.
 * If there are none, it chains GetCallCategories and then GetCallDescriptions through Helper's
 * scheduler, and update stores each reply and posts message 5 to reload. The user picks a category
 * and a description in ListItems, may attach up to three photos, and confirms, after which
 * registerNewJobRequest sends NewJobRegisterCall. A MobileGatewayCall reply is parsed by
 * showOpenJobs(ResponseParse) into gcarr, and the list shows it. Each reply is matched in update
 * by the name given to its Request, and the title and message fields carry alert text into
 * progressHandler cases 2 and 4.
 */
package com.obverel.android;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.CatagoryData;
import com.selnolor.data.CatagoryItem;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.ResponseParse;
import com.selnolor.message.CallCategory;
import com.selnolor.message.CallCategoryRequest;
import com.selnolor.message.CallCategoryResponse;
import com.selnolor.message.CallDescription;
import com.selnolor.message.CallDescriptionRequest;
import com.selnolor.message.CallDescriptionResponse;
import com.selnolor.message.GetCalls;
import com.selnolor.message.JobAttachment;
import com.selnolor.message.KSVCall;
import com.selnolor.message.List;
import com.selnolor.message.MGRequest;
import com.selnolor.message.MGResponse;
import com.selnolor.message.NewJobRegisterCallRequest;
import com.selnolor.message.NewJobRegisterCallResponse;
import com.selnolor.transport.Request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * update branches on the same names that are given to each Request built here with this screen
 * passed in. IDBScreen's other methods route alerts and network checks back to this activity.
 */
public class OpenJobs extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, IDBScreen {

	/**
	 * prev and next page through catagories in catagoryList. openjob and requests switch between
	 * the two panels, and btnSubmit opens the confirmation.
	 */
	Button openjob, requests, btnrefresh, back, next, prev, btnSubmit,
			btnCategory, btnDescription;
	TableLayout tableRequest;
	ListView catagoryList;
	/**
	 * Holds category records read from the database, each given its description items in
	 * preparescreen or in message 5. It stays null until the database holds categories, and while
	 * it is null the requests tab does nothing.
	 */
	CatagoryData catagories[];
	TextView catagoryTxt, catagoryHeading;

	TextView tvheading, tvtime, txtPlaceholder, mTxtCategory, mTxtDescription;

	/**
	 * title and message hold the alert text that progressHandler cases 2 and 4 show.
	 * TritonLocationIdStr comes from the launching intent and is sent with every call and used to
	 * filter open jobs.
	 */
	String title, message, asText = "0", TritonLocationIdStr;

	/**
	 * Holds the open jobs for this location after a gateway reply. While it is null or empty, a
	 * tap on openjob fetches jobs instead of showing them.
	 */
	GetCalls gcarr[];
	public Progress_Dialog dialog;
	TableRow tr;
	/**
	 * swipeCount equals catagories.length. catagoryIndex is the page shown by prev and next,
	 * starting at 0.
	 */
	int swipeCount = 0, catagoryIndex = 0;

	ActivityManager am;

	/**
	 * Holds the description items of the category last chosen, read from the database in
	 * onActivityResult.
	 */
	CatagoryItem items[];

	/**
	 * Holds id and title pairs passed as a Serializable list to ListItems. category has one entry
	 * per category, and description holds the descriptions of the chosen category.
	 */
	List category[], description[];

	ScrollView scrollview;

	EditText editTextRemarks;

	/**
	 * These request codes return through onActivityResult, while the permission codes return
	 * through onRequestPermissionsResult. The value 26, shared by CAMERA_PERMISSION_REQUEST_CODE
	 * and PICK_FROM_CAMERA, is therefore read in separate callbacks.
	 */
	private final int REQUEST_CODE_CATEGORY = 22;
	private final int REQUEST_CODE_DESCRIPTION = 23;
	private final int REQUEST_CODE_DESCRIPTION_NO_CATEGORY = 24;
	/**
	 * Grants received under this code resume startGalleryActivity.
	 */
	private final int GALLERY_PERMISSION_REQUEST_CODE = 25;
	private final int CAMERA_PERMISSION_REQUEST_CODE = 26;
	ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9,
			img10, img11;

	private ImageView imgCamera, imgGallery;
	private ImageView imgPreview1, imgPreview2, imgPreview3;
	/**
	 * The results of the camera and the gallery picker come back under these codes, and each image
	 * is placed in the first free preview.
	 */
	private final int PICK_FROM_CAMERA = 26;
	private final int PICK_FROM_GALLERY = 27;
	/**
	 * These codes tell onActivityResult which preview slot ImageActivity was opened for, so that a
	 * delete reply removes the right slot.
	 */
	private final int IMAGE_REQ_1 = 28;
	private final int IMAGE_REQ_2 = 29;
	private final int IMAGE_REQ_3 = 30;

	/**
	 * Maps each preview view to the file path it shows. It holds at most three entries, keyed only
	 * by imgPreview1..3 and filled from slot 1 with no gaps. Its size is where the next camera
	 * file name starts, and it drives makeCameraGalleryEnDisabled. ConcurrentHashMap iteration
	 * order is not slot order.
	 */
	private Map<ImageView, String> imageMap;
	/**
	 * description_id must be non-empty, together with the category text, before submit opens the
	 * confirmation. Each successful registration clears it again.
	 */
	private int position_category = -1, position_description = -1;
	private String description_title = "", description_id = "";
	/**
	 * createCameraUri writes this name and onCaptureImageResult reads it to find the photo.
	 */
	private String cameraFileName = "";
	/**
	 * mobileGateWayCall(String) sets this flag, and update reads it to treat the next gateway
	 * reply as a registration result rather than a job list.
	 */
	private boolean quickCallPending = false;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When Android recreates the activity with saved state, it opens LoginActivity with
		// clear-top and returns before any view is bound.
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		preparescreen();
	}

	private void preparescreen() {
		setContentView(R.layout.callregistration);
		// Helper's dialogs use this static context, so it is pointed at this screen before any
		// alert is built.
		Helper.context = OpenJobs.this;

		prev = (Button) findViewById(R.id.btnPrev);
		next = (Button) findViewById(R.id.btnNext);
		back = (Button) findViewById(R.id.btnback);
		openjob = (Button) findViewById(R.id.btnopenjobs);
		requests = (Button) findViewById(R.id.btnrequests);
		btnrefresh = (Button) findViewById(R.id.btnrefresh);
		tr = (TableRow) findViewById(R.id.trow);
		tvheading = (TextView) findViewById(R.id.tab);
		tvtime = (TextView) findViewById(R.id.tvtime);

		editTextRemarks = (EditText) findViewById(R.id.remarks);

		scrollview = (ScrollView) findViewById(R.id.scrollView_content);

		txtPlaceholder = (TextView) findViewById(R.id.textView_placeholder);

		// onPreExecute shows this dialog and onPostExecute hides it, and the two calls bracket
		// each network request.
		dialog = new Progress_Dialog(this);
		dialog.setCancelable(false);
		am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

		// ConcurrentHashMap rejects null keys and values, so every put here is given a path that
		// was already checked for null.
		imageMap = new ConcurrentHashMap<ImageView, String>();

		imgCamera = (ImageView) findViewById(R.id.camera_pic_capture);
		imgGallery = (ImageView) findViewById(R.id.gallary_pic);
		imgPreview1 = (ImageView) findViewById(R.id.imgPreview1);
		imgPreview2 = (ImageView) findViewById(R.id.imgPreview2);
		imgPreview3 = (ImageView) findViewById(R.id.imgPreview3);

		prev.setOnClickListener(this);
		next.setOnClickListener(this);
		requests.setOnClickListener(this);
		openjob.setOnClickListener(this);
		btnrefresh.setOnClickListener(this);
		back.setOnClickListener(this);
		imgCamera.setOnClickListener(this);
		imgGallery.setOnClickListener(this);
		imgPreview1.setOnClickListener(this);
		imgPreview2.setOnClickListener(this);
		imgPreview3.setOnClickListener(this);

		openjob.setText(AppData.MobileLabels.get("TITLE_JOBS"));
		requests.setText(AppData.MobileLabels.get("TITLE_REQUEST"));
		back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		prev.setVisibility(View.INVISIBLE);
		catagoryTxt = (TextView) findViewById(R.id.callreghead);
		// The launching intent must carry extras with TritonLocationId, because getExtras() is
		// dereferenced directly.
		TritonLocationIdStr = getIntent().getExtras().getString(
				"TritonLocationId");

		catagoryList = (ListView) findViewById(R.id.list);
		tableRequest = (TableLayout) findViewById(R.id.tblmiddle);

		btnCategory = (Button) findViewById(R.id.btncategory);
		btnDescription = (Button) findViewById(R.id.btndescription);
		btnSubmit = (Button) findViewById(R.id.btnsubmit);

		mTxtCategory = (TextView) findViewById(R.id.txtcategory);
		mTxtDescription = (TextView) findViewById(R.id.txtdescription);

		btnCategory.setOnClickListener(this);
		btnDescription.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);

		btnSubmit.setText(AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));

		// Missing labels get English fallbacks written into the shared label map, so later screens
		// also see them.
		if (TextUtils.isEmpty(AppData.MobileLabelsNew
				.get("SELECT_CALL_CATEGORY")))
			AppData.MobileLabelsNew.put("SELECT_CALL_CATEGORY",
					"Select call category");

		if (TextUtils.isEmpty(AppData.MobileLabelsNew
				.get("SELECT_CALL_DESCRIPTION")))
			AppData.MobileLabelsNew.put("SELECT_CALL_DESCRIPTION",
					"Select call descrption");

		btnCategory
				.setText(AppData.MobileLabelsNew
						.get("SELECT_CALL_CATEGORY"));
		btnDescription.setText(AppData.MobileLabelsNew
				.get("SELECT_CALL_DESCRIPTION"));

		editTextRemarks.setHint(AppData.MobileLabels.get("REMARKS"));

		tvheading.setText(AppData.MobileLabels.get("TITLE_REQUEST"));
		tvtime.setText(getheadingDate());

		SQLiteDatabase db = DBAdapter.openDataBase();
		catagories = DBHelper.getCatagoryData(db);
		DBAdapter.closeDataBase(db);

		// With no local categories, the method starts the remote fetch and returns. The keyboard
		// listener and the tab selection below are not set up on this path, and message 5 later
		// fills catagories and category.
		if (catagories == null) {

			// onPostExecute runs before onPreExecute so that any spinner already showing is
			// restarted rather than stacked.
			dialog.onPostExecute();
			dialog.onPreExecute("");

			CallCategoryRequest objMGRequest = new CallCategoryRequest();

			objMGRequest.setCustomerID(AppData.CustomerID);
			objMGRequest.setLanguageID(AppData.DefaultLanguageID);
			objMGRequest.setToken(AppData.Token);
			objMGRequest.setUserID(AppData.UserID);

			Gson gson = new Gson();
			String body = gson.toJson(objMGRequest);
			String url = AppData.ZoneUrl
					+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCallCategories";
			Request request = new Request(url, "GetCallCategories", body, 0,
					this, AppData.Token,false);
			Helper.getScheduler().register(request);
			return;
		} else {
			// Each category gets its description items from the database, and category mirrors it
			// as id and title pairs for the picker.
			SQLiteDatabase db1 = DBAdapter.openDataBase();
			category = new List[catagories.length];
			for (int i = 0; i < catagories.length; i++) {
				catagories[i].items = DBHelper.getCatagoryItem(
						catagories[i].CallCatID, db1);
				category[i] = new List(catagories[i].CallCatID,
						catagories[i].Description);
			}
			DBAdapter.closeDataBase(db1);

			swipeCount = catagories.length;

			if (catagories == null) {
				return;
			} else {
				// The headings set here are provisional, because the performClick calls below pick
				// the final tab, heading and panel.
				requests.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.disable));
				openjob.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.transparent_bg));
				tvheading.setText(AppData.MobileLabels.get("TITLE_REQUEST"));
				tvtime.setText(getheadingDate());
				btnrefresh.setVisibility(View.GONE);

				btnSubmit.setEnabled(true);

				catagoryTxt.setText(catagories[0].Description);

				back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
				tvheading.setText(AppData.MobileLabels.get("TITLE_JOBS"));
				tvtime.setText(getheadingDate());

				updatetasktimer();

				editTextRemarks.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {
							@Override
							public void onGlobalLayout() {
								Rect r = new Rect();
								editTextRemarks.getWindowVisibleDisplayFrame(r);
								int screenHeight = editTextRemarks.getRootView()
										.getHeight();
								// keypadHeight is the root view height minus the visible frame.
								// With a root of 1920 and a visible frame from 0 to 1100 it is
								// 820, which is above 150, so the keyboard is treated as open. The
								// placeholder is then shown to make room, and the view scrolls to
								// the bottom.
								int keypadHeight = screenHeight - (r.bottom - r.top);

								if (keypadHeight > 150) {
									// keyboard probably
									// open
									if (!txtPlaceholder.isShown()) {
										txtPlaceholder.setVisibility(View.VISIBLE);
										scrollview.fullScroll(ScrollView.FOCUS_DOWN);
									}
								} else {
									// keyboard probably
									// close
									if (txtPlaceholder.isShown()) {
										txtPlaceholder.setVisibility(View.GONE);
										scrollview.fullScroll(ScrollView.FOCUS_UP);
									}
								}
							}
						});

				// Both register-right branches open the requests panel, so the view-open-jobs
				// right does not change the outcome. Without the register right, the open jobs
				// panel is opened instead.
				if (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
						.equalsIgnoreCase("Yes")
						&& MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS
								.equalsIgnoreCase("NO")) {
					btnSubmit.setTextColor(getResources().getColor(
							R.color.white_hint));
					requests.performClick();
				} else if (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
						.equalsIgnoreCase("Yes")
						&& MobileUserRightsConstants.MOBILE_VIEW_TRITON_OPEN_JOBS
								.equalsIgnoreCase("YES")) {
					btnSubmit.setTextColor(getResources().getColor(
							R.color.white_hint));
					requests.performClick();
				} else {
					openjob.performClick();
				}
			}

		}

	}

	/**
	 * Asks the gateway for calls at this location. The reply reaches update as MobileGatewayCall
	 * and, with quickCallPending false, is parsed into gcarr by showOpenJobs(ResponseParse).
	 */
	public void mobileGateWayCall() {
		MGRequest objMGRequest = new MGRequest();
		objMGRequest.setCustomerID(AppData.CustomerID);
		objMGRequest.setToken(AppData.Token);
		objMGRequest
				.setMobileGatewayActionURL("ACTION=GET_CALLS&SEQNUM_N=-1&DURATION_N=24&STATUS_S=ALL&LOCATION_CODE_S="
						+ TritonLocationIdStr);
		Gson gson = new Gson();
		String body = gson.toJson(objMGRequest);
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/MobileGatewayCall";
		Request request = new Request(url, "MobileGatewayCall", body, 0, this,
				AppData.Token,false);
		dialog.onPreExecute("Updating open jobs");
		dialog.setCancelable(false);
		Helper.getScheduler().register(request);
	}

	@Override
	public void onClick(View arg0) {
		if (arg0 == openjob) {
			// An empty gcarr from an earlier fetch also triggers a fresh fetch on every tap.
			if (gcarr == null || gcarr.length < 1) {
				mobileGateWayCall();
			} else {
				openjob.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.disable));
				requests.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.transparent_bg));
				btnrefresh.setVisibility(View.VISIBLE);
				tvheading.setText(AppData.MobileLabels.get("TITLE_JOBS"));
				tvtime.setText(getheadingDate());
				catagoryList.setVisibility(View.VISIBLE);
				tableRequest.setVisibility(View.GONE);
				btnSubmit.setVisibility(View.GONE);

				showOpenJobs();
			}
		} else if (arg0 == requests) {

			// The register right is checked here with a null guard. Without it, an access-denied
			// dialog tagged REQUESTS is shown and the panels stay unchanged.
			if (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS != null
					&& MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS.equalsIgnoreCase("Yes")) {
				if (catagories == null) {
					return;
				} else {
					requests.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.disable));
					openjob.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.transparent_bg));
					tvheading.setText(AppData.MobileLabels.get("TITLE_REQUEST"));
					tvtime.setText(getheadingDate());
					btnrefresh.setVisibility(View.GONE);
					catagoryList.setVisibility(View.GONE);
					tableRequest.setVisibility(View.VISIBLE);
					btnSubmit.setVisibility(View.VISIBLE);
					btnSubmit.setTextColor(getResources().getColor(
							R.color.white_hint));
					catagoryTxt.setText(catagories[0].Description);

					// The submit text turns white only once a description has been chosen, and
					// white_hint is used before that.
					if (!mTxtDescription.getText().toString().isEmpty())
						btnSubmit.setTextColor(getResources().getColor(
								R.color.white));
				}
			} else {
				Helper.showDialog(AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION"), AppData.MobileLabels
						.get("ALERT_MESSAGE_ACCESS_DENIED"), AppData.MobileLabels
						.get("ALERT_BUTTON_OK"), null, this, "REQUESTS");
			}
		} else if (arg0 == btnrefresh) {
			// The no-network alert goes through Helper's own handler using Helper.title and
			// Helper.mesg, not through this screen's progressHandler.
			if (!IsInternetConnectted()) {
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				Helper.progressHandler.sendEmptyMessage(1);
			} else {
				mobileGateWayCall();
			}

		} else if (arg0 == back) {
			closeScreen();
		} else if (arg0 == btnCategory) {
			// ListItems gets the category pairs under the key "data" and returns the chosen one
			// under "position" with REQUEST_CODE_CATEGORY.
			if (category != null && category.length > 0) {
				Bundle b = new Bundle();
				b.putSerializable("data", (Serializable) Arrays.asList(category));

				Intent intent = new Intent(OpenJobs.this, ListItems.class);
				intent.putExtras(b);
				startActivityForResult(intent, REQUEST_CODE_CATEGORY);
			}
		} else if (arg0 == btnDescription) {

			// Without a category, ListItems opens with no data, and onActivityResult fills the
			// category from the chosen description's parent id.
			if (TextUtils.isEmpty(mTxtCategory.getText().toString())) {
				Intent intent = new Intent(OpenJobs.this, ListItems.class);
				startActivityForResult(intent,
						REQUEST_CODE_DESCRIPTION_NO_CATEGORY);
			} else {
				// mTxtCategory is filled only in onActivityResult, which builds description in the
				// same branch, so description is set whenever this branch runs.
				if (Arrays.asList(description).size() > 0) {
					Bundle b = new Bundle();
					b.putSerializable("data", (Serializable) Arrays.asList(description));

					Intent intent = new Intent(OpenJobs.this, ListItems.class);
					intent.putExtras(b);
					startActivityForResult(intent, REQUEST_CODE_DESCRIPTION);
				}
			}

		} else if (arg0 == btnSubmit) {
			InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden before the confirmation appears.
			mgr.hideSoftInputFromWindow(editTextRemarks.getWindowToken(), 0);
			if (txtPlaceholder.isShown()) {
				txtPlaceholder.setVisibility(View.GONE);
				scrollview.fullScroll(ScrollView.FOCUS_UP);
			}
			// Without both a description id and a category text, the tap only hides the keyboard.
			if (!TextUtils.isEmpty(description_id)
					&& !TextUtils.isEmpty(mTxtCategory.getText().toString())) {
				showAlertFinish(description_title, description_id);
			}

		} else if (arg0 == prev) {
			// prev is hidden at index 0, so the index does not go below 0 through this button.
			// Returning to 0 also shows next again.
			catagoryIndex--;
			if (catagoryIndex == 0) {
				catagoryTxt.setText(catagories[catagoryIndex].Description);
				OpenJobsListAdapter arrayAdapter = new OpenJobsListAdapter(
						OpenJobs.this,
						catagories[catagoryIndex].items,
						R.layout.call_registration_row, TritonLocationIdStr);
				catagoryList.setAdapter(arrayAdapter);
				catagoryList.setDividerHeight(0);
				prev.setVisibility(View.INVISIBLE);
				next.setVisibility(View.VISIBLE);
			} else {
				catagoryTxt.setText(catagories[catagoryIndex].Description);
				OpenJobsListAdapter arrayAdapter = new OpenJobsListAdapter(
						OpenJobs.this,
						catagories[catagoryIndex].items,
						R.layout.call_registration_row, TritonLocationIdStr);

				catagoryList.setAdapter(arrayAdapter);
				catagoryList.setDividerHeight(0);
				next.setVisibility(View.VISIBLE);
			}
		} else if (arg0 == next) {

			// With one category, next does nothing.
			if (catagories.length == 1)
				return;

			catagoryIndex++;
			// Reaching index 1 shows prev, and with exactly two categories it also hides next.
			// With three categories, a tap from 0 gives 1 and keeps next visible, and the
			// following tap gives 2, which equals swipeCount - 1 and hides next.
			if (catagoryIndex == 1) {

				catagoryTxt.setText(catagories[catagoryIndex].Description);
				OpenJobsListAdapter arrayAdapter = new OpenJobsListAdapter(
						OpenJobs.this,
						catagories[catagoryIndex].items,
						R.layout.call_registration_row, TritonLocationIdStr);

				catagoryList.setAdapter(arrayAdapter);
				catagoryList.setDividerHeight(0);
				prev.setVisibility(View.VISIBLE);
				if (catagories.length == 2)
					next.setVisibility(View.INVISIBLE);
			} else if ((catagoryIndex + 1) == swipeCount) {
				catagoryTxt.setText(catagories[catagoryIndex].Description);
				OpenJobsListAdapter arrayAdapter = new OpenJobsListAdapter(
						OpenJobs.this,
						catagories[catagoryIndex].items,
						R.layout.call_registration_row, TritonLocationIdStr);

				catagoryList.setAdapter(arrayAdapter);
				catagoryList.setDividerHeight(0);
				next.setVisibility(View.INVISIBLE);
			} else if (catagoryIndex < catagories.length) {
				catagoryTxt.setText(catagories[catagoryIndex].Description);
				OpenJobsListAdapter arrayAdapter = new OpenJobsListAdapter(
						OpenJobs.this,
						catagories[catagoryIndex].items,
						R.layout.call_registration_row, TritonLocationIdStr);

				catagoryList.setAdapter(arrayAdapter);
				catagoryList.setDividerHeight(0);
			} else {
				// An index past the end is stepped back, so catagoryIndex stays within catagories.
				catagoryIndex = catagoryIndex - 1;
			}

		} else if (arg0 == imgCamera) {
			startCameraActivity();
		} else if (arg0 == imgGallery) {
			startGalleryActivity();
		} else if (arg0 == imgPreview1) {
			// An empty preview ignores the tap. A filled one opens ImageActivity with its path,
			// and a true IMAGE_PATH boolean in the result means the image was deleted.
			if (imgPreview1.getDrawable() == null)
				return;
			else {
				Intent intent = new Intent(this, ImageActivity.class);
				intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview1));
				startActivityForResult(intent, IMAGE_REQ_1);
			}
		} else if (arg0 == imgPreview2) {
			if (imgPreview2.getDrawable() == null)
				return;
			else {
				Intent intent = new Intent(this, ImageActivity.class);
				intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview2));
				startActivityForResult(intent, IMAGE_REQ_2);
			}
		} else if (arg0 == imgPreview3) {
			if (imgPreview3.getDrawable() == null)
				return;
			else {
				Intent intent = new Intent(this, ImageActivity.class);
				intent.putExtra("IMAGE_PATH", imageMap.get(imgPreview3));
				startActivityForResult(intent, IMAGE_REQ_3);
			}
		}

	}

	/**
	 * Shows a yes or no dialog whose message is the chosen description title. Yes sends
	 * registerCall(id) before dismissing, and no only dismisses.
	 */
	private void showAlertFinish(String title, final String id) {
		Helper.context = OpenJobs.this;
		final Dialog d = Helper.getAlertDialog();
		d.requestWindowFeature(Window.FEATURE_NO_TITLE);
		d.setContentView(R.layout.pop_up_dialog_yes_no);
		// ColorDrawable(0) is fully transparent, so only the layout's own background is visible.
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));

		TextView tvHeading = (TextView) d.findViewById(R.id.headerTV);
		tvHeading.setText(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"));

		TextView tvMessage = (TextView) d.findViewById(R.id.listTextView);
		tvMessage.setText(title);

		TextView yes = (TextView) d.findViewById(R.id.yes);

		if (!TextUtils.isEmpty(AppData.MobileLabels.get("ALERT_BUTTON_YES")))
			yes.setText(AppData.MobileLabels.get("ALERT_BUTTON_YES"));

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				registerCall(id);
				d.dismiss();

			}
		});

		TextView no = (TextView) d.findViewById(R.id.no);

		if (!TextUtils.isEmpty(AppData.MobileLabels.get("ALERT_BUTTON_NO")))
			no.setText(AppData.MobileLabels.get("ALERT_BUTTON_NO"));

		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});

		d.show();
		// Clearing Helper.alert after show leaves this dialog out of Helper's own alert tracking.
		Helper.alert = null;

	}

	/**
	 * Without the register right, message 0 is posted and nothing is sent. When offline, Helper
	 * shows the network alert instead.
	 */
	private void registerCall(String id) {
		if (MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS == null
				|| !MobileUserRightsConstants.MOBILE_REGISTER_TRITONCALLS
						.equalsIgnoreCase("Yes")) {
			title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			message = AppData.MobileLabels
					.get("ALERT_MESSAGE_ACCESS_DENIED");
			progressHandler.sendEmptyMessage(0);
			return;
		}

		if (!IsInternetConnectted()) {
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels
					.get("INTERNET_NOT_AVAILABLE_ALERT");
			if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
				Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
		} else {
			registerNewJobRequest(id);
		}
	}

	/**
	 * The spinner stays up until update handles the NewJobRegisterCall reply. Attachments are
	 * built from imageMap on the calling thread before the body is serialized.
	 */
	private void registerNewJobRequest(String id) {
		dialog.onPreExecute("");

		NewJobRegisterCallRequest objMGRequest = new NewJobRegisterCallRequest();
		objMGRequest.setCustomerID(AppData.CustomerID);
		objMGRequest.setToken(AppData.Token);
		objMGRequest.setAttachments(getAttachments());

		// Exactly one call is sent, carrying the description id, this location and the remarks, or
		// an empty string when there are no remarks.
		java.util.List<KSVCall> calls = new ArrayList<KSVCall>();
		KSVCall ksvCall = new KSVCall();
		ksvCall.setDescriptionCode(id);
		ksvCall.setLocationCode(TritonLocationIdStr);
		ksvCall.setRemarks(!TextUtils.isEmpty(editTextRemarks.getText()) ? String
				.valueOf(editTextRemarks.getText()) : "");
		calls.add(ksvCall);

		objMGRequest.setListCalls(calls);
		Gson gson = new Gson();
		String body = gson.toJson(objMGRequest);
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/NewJobRegisterCall";
		Request request = new Request(url, "NewJobRegisterCall", body, 0, this,
				AppData.Token,false);
		Helper.getScheduler().register(request);
	}

	/**
	 * Sends a quick registration through the gateway and sets quickCallPending first, so update
	 * reads the reply as a registration result. REMARKS_S is appended, with the remarks text as
	 * typed, only when remarks exist.
	 */
	private void mobileGateWayCall(String id) {
		dialog.onPreExecute("");
		quickCallPending = true;
		MGRequest objMGRequest = new MGRequest();
		objMGRequest.setCustomerID(AppData.CustomerID);
		objMGRequest.setToken(AppData.Token);

		String urlString = !TextUtils
				.isEmpty(String.valueOf(editTextRemarks.getText())) ? "ACTION=QUICK_CALL_REGISTRATION&LOCATIONID_S="
				+ TritonLocationIdStr
				+ "&DESCRID_S="
				+ id
				+ "&REMARKS_S=" + editTextRemarks.getText()
				: "ACTION=QUICK_CALL_REGISTRATION&LOCATIONID_S="
						+ TritonLocationIdStr + "&DESCRID_S=" + id;

		objMGRequest.setMobileGatewayActionURL(urlString);

		Gson gson = new Gson();
		String body = gson.toJson(objMGRequest);
		String url = AppData.ZoneUrl
				+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/MobileGatewayCall";
		Request request = new Request(url, "MobileGatewayCall", body, 0, this,
				AppData.Token,false);
		Helper.getScheduler().register(request);
	}

	/**
	 * Returns RESULT_OK with an empty intent to the caller and finishes.
	 */
	private void closeScreen() {
		Intent returnIntent = new Intent();
		setResult(RESULT_OK, returnIntent);
		finish();
	}

	@Override
	public void reset() {

	}

	@Override
	public void update(String responseCode, String response, boolean isBackKey) {

		int size = 0;

		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		java.util.List<ActivityManager.RunningAppProcessInfo> RunningAppProcesses = am
				.getRunningAppProcesses();
		size = RunningAppProcesses.size();

		java.util.List<ActivityManager.RunningTaskInfo> ar = am.getRunningTasks(size);

		for (int i = 0; i < ar.size(); i++) {
			ActivityManager.RunningTaskInfo amInfo = ar.get(i);
			if (amInfo.topActivity.getPackageName().equals("com.obverel.android")) {
				String ActivityName = amInfo.topActivity.getClassName();
				break;
			}
		}

		// Error replies are recognised by substring, in this order. A SOAP fault is tested before
		// the generic "<?xml" check, so it gets its own message. An expired token also stops
		// Helper's scheduler.
		if (response.contains(" timed out")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response
				.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		} else if (response.contains("Runtime Error")) {
			if (dialog != null)
				dialog.onPostExecute();
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("<Fault xmlns")) {
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels
					.get("ALERT_TITLE_INFORMATION");
			if (dialog != null)
				dialog.onPostExecute();
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (response.contains("<?xml")) {
			showCommunicationError();
			return;
		} else if (response.contains("Error=")) {
			showCommunicationError();
			return;
		}

		if (response != null && !response.equalsIgnoreCase("")) {
			// The category reply is saved only on SUCCESS, but the description request is sent in
			// either case, so the chain always reaches GetCallDescriptions.
			if (responseCode.equalsIgnoreCase("GetCallCategories")) {

				System.out.println("============ language Id : "
						+ AppData.DefaultLanguageID);
				System.out.println("============" + responseCode
						+ " response : " + response);

				Gson gson = new Gson();
				CallCategoryResponse objCallCategoryResponse = gson.fromJson(
						response, CallCategoryResponse.class);

				if (objCallCategoryResponse != null
						&& objCallCategoryResponse.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {
					saveCallCategorytoDB(objCallCategoryResponse.getResponse());
				}

				CallDescriptionRequest objCallDesRequest = new CallDescriptionRequest();
				objCallDesRequest.setCustomerID(AppData.CustomerID);
				objCallDesRequest.setLanguageID(AppData.DefaultLanguageID);
				objCallDesRequest.setToken(AppData.Token);
				objCallDesRequest.setUserID(AppData.UserID);
				objCallDesRequest.setIsNewApp(true);

				String body = gson.toJson(objCallDesRequest);
				String url = AppData.ZoneUrl
						+ "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCallDescriptions";
				Request request = new Request(url, "GetCallDescriptions", body,
						0, this, AppData.Token,false);
				Helper.getScheduler().register(request);

				return;
			} else if (responseCode.equalsIgnoreCase("GetCallDescriptions")) {

				System.out.println("============" + responseCode + " response : "
						+ response);

				Gson gson = new Gson();
				CallDescriptionResponse objCallCategoryResponse = gson
						.fromJson(response, CallDescriptionResponse.class);

				if (objCallCategoryResponse != null
						&& objCallCategoryResponse.getResult().getStatus()
								.equalsIgnoreCase("SUCCESS")) {
					saveCallDescriptiontoDB(objCallCategoryResponse
							.getResponse());
				}
				progressHandler.sendEmptyMessage(5);
				return;
			} else if (responseCode.equalsIgnoreCase("NewJobRegisterCall")) {
				Gson gson = new Gson();
				NewJobRegisterCallResponse objJobRegisterCallResponse = gson
						.fromJson(response, NewJobRegisterCallResponse.class);
				if (!TextUtils.isEmpty(description_id)
						&& !TextUtils.isEmpty(mTxtCategory.getText()
								.toString())) {
					try {
						position_category = -1;
						position_description = -1;
						description_id = "";
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mTxtCategory.setText("");
								mTxtDescription.setText("");
								editTextRemarks.setText("");
								if(imageMap != null  && imageMap.size() > 0){
									imageMap.clear();
									setImagePreviews();
									makeCameraGalleryEnDisabled();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				message = "";

				// With display number 1042, status OPN, staff S1 and result message M, this builds
				// "Call Number - 1042 (OPN) Assigned To - S1. M". Parts that are missing are
				// dropped.
				if (objJobRegisterCallResponse.getLstCall() != null
						&& objJobRegisterCallResponse.getLstCall().size() > 0
						&& !TextUtils.isEmpty(objJobRegisterCallResponse
								.getLstCall().get(0).getDisPlayCallNumber())) {
					message = "Call Number - "
							+ objJobRegisterCallResponse.getLstCall().get(0)
									.getDisPlayCallNumber()
							+ " ("
							+ (TextUtils.isEmpty(objJobRegisterCallResponse
									.getLstCall().get(0).getCallStatus()) ? ""
									: objJobRegisterCallResponse.getLstCall()
											.get(0).getCallStatus()) + ") ";
				}

				if (objJobRegisterCallResponse.getLstCall() != null
						&& objJobRegisterCallResponse.getLstCall().size() > 0
						&& !TextUtils.isEmpty(objJobRegisterCallResponse
								.getLstCall().get(0).getAssignedStaff())) {
					message = message
							+ "Assigned To - "
							+ objJobRegisterCallResponse.getLstCall().get(0)
									.getAssignedStaff();
				}

				if (!TextUtils.isEmpty(objJobRegisterCallResponse.getResult()
						.getMessage())) {
					message = (TextUtils.isEmpty(message) ? "" : message + ". ")
							+ objJobRegisterCallResponse.getResult()
									.getMessage();
				}

				dialog.onPostExecute();
				progressHandler.sendEmptyMessage(4);
				return;
			}
		} else {

			// An empty reply while offline posts message 0 and stops. While online it falls
			// through, and Gson returns null for an empty string, so it ends in
			// showCommunicationError.
			if (!Helper.IsInternetConnectted()) {
				if (dialog != null) {
					dialog.onPostExecute();
				}
				progressHandler.sendEmptyMessage(0);
				dialog.onPostExecute();
				return;
			}
		}

		// MobileGatewayCall replies, and any other name not matched above, are read as an
		// MGResponse.
		Gson gson = new Gson();
		MGResponse objMGResponse = gson.fromJson(response, MGResponse.class);

		if (objMGResponse != null
				&& objMGResponse.getResult().getStatus()
						.equalsIgnoreCase("SUCCESS")) {
			ResponseParse Parser = Helper.CallParser("",
					objMGResponse.getResponse());

			// A pending quick call registration means this reply answers it; otherwise it carries
			// the open jobs list.
			if (quickCallPending) {
				quickCallPending = false;
				try {
					position_category = -1;
					position_description = -1;
					description_id = "";
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mTxtCategory.setText("");
							mTxtDescription.setText("");
							editTextRemarks.setText("");
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A first row with fewer than 2 cells is shown as it is. Otherwise cell 1 is the
				// status, cell 3 is the staff, and cell 2 loses its first 7 characters before
				// parseInt, so "XXXXXXX000123" gives 123.
				if (Parser.rows.size() > 0) {
					if (Parser.rows.elementAt(0).size() < 2) {
						title = AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION");
						message = Parser.rows.elementAt(0).toString();
					} else {
						String status = Parser.rows.elementAt(0).elementAt(1)
								.toString();
						String callNumber = Parser.rows.elementAt(0)
								.elementAt(2).toString();
						callNumber = callNumber.substring(7,
								callNumber.length());
						String assignedto = Parser.rows.elementAt(0)
								.elementAt(3).toString();
						title = AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION");
						message = "Call Number - " + Integer.parseInt(callNumber)
								+ " (" + status + ") " + "\r\nAssigned To - "
								+ assignedto;
					}
					dialog.onPostExecute();
				} else {
					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					message = Parser.Columns[0];
					dialog.onPostExecute();
				}
				progressHandler.sendEmptyMessage(4);
			} else {
				// Fewer than 2 columns means the reply is a message rather than a job table. The
				// form is cleared, the message is shown with case 2, and the open jobs tab is then
				// selected with case 3.
				if (Parser.Columns.length < 2) {
					try {
						position_category = -1;
						position_description = -1;
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								mTxtCategory.setText("");
								mTxtDescription.setText("");
								editTextRemarks.setText("");

							}
						});
					} catch (Exception e) {
						e.printStackTrace();
					}

					title = AppData.MobileLabels
							.get("ALERT_TITLE_INFORMATION");
					message = Parser.Columns[0];
					dialog.onPostExecute();
					progressHandler.sendEmptyMessage(2);

					if (responseCode.equalsIgnoreCase("MobileGatewayCall"))
						progressHandler.sendEmptyMessage(3);
					return;
				}
				// A full table replaces gcarr, and case 3 switches to the open jobs tab and
				// redraws the list.
				showOpenJobs(Parser);

				progressHandler.sendEmptyMessage(3);
				dialog.onPostExecute();
			}

		} else {
			showCommunicationError();
		}
	}

	/** Closes the spinner and shows the alert for a reply that could not be used. */
	private void showCommunicationError() {
		if (dialog != null)
			dialog.onPostExecute();
		Helper.title = AppData.MobileLabels
				.get("ALERT_TITLE_INFORMATION");
		Helper.mesg = "An error occurred while communicating with server, please try again.";
		Helper.progressHandler.sendEmptyMessage(1);
	}

	/**
	 * Rows with fewer than 19 cells are skipped. A row is kept only when cell 13 equals this
	 * location and its status does not start with "C". The mapping is cell 0 call number, 1
	 * status, 2 escalation, 3 location, 4 description, 6 staff and 18 call type.
	 */
	private void showOpenJobs(ResponseParse Parser) {
		Vector<GetCalls> open = new Vector<GetCalls>();
		for (int j = 0; j < Parser.rows.size(); j++) {
			if (Parser.rows.elementAt(j).size() < 19) {
				continue;
			}

			GetCalls gc = new GetCalls();
			String status = Parser.rows.elementAt(j).elementAt(1).toString();
			gc.setstatus(status);
			if (TritonLocationIdStr
					.equals(Parser.rows.elementAt(j).elementAt(13).toString())
					&& !status.startsWith("C")) {

				gc.setcallno(Parser.rows.elementAt(j).elementAt(0).toString());
				gc.setloc(Parser.rows.elementAt(j).elementAt(3).toString());
				gc.setdesc(Parser.rows.elementAt(j).elementAt(4).toString());
				gc.setstaffID(Parser.rows.elementAt(j).elementAt(6).toString());
				gc.setcalltype(Parser.rows.elementAt(j).elementAt(18)
						.toString());
				gc.setesclvl(Parser.rows.elementAt(j).elementAt(2).toString());

				// Cell 22 holds the attachment count only on rows longer than 22 cells. A 20-cell
				// row gets an empty value.
				if (Parser.rows.elementAt(j).size() > 22) {
					String lstattachmentcount = Parser.rows.elementAt(j)
							.elementAt(22).toString();
					gc.setHasAttachment(lstattachmentcount);
				} else {
					gc.setHasAttachment("");
				}
				open.addElement(gc);
			}
		}

		// gcarr is replaced as a whole, so jobs from an earlier fetch do not remain.
		gcarr = new GetCalls[open.size()];
		open.copyInto(gcarr);

		// While the jobs panel is showing, message 1 redraws the list with the new array.
		if (btnrefresh.getVisibility() == View.VISIBLE) {
			progressHandler.sendEmptyMessage(1);
		}
	}

	/**
	 * Binds gcarr to the list through JobAdapter. A null gcarr leaves the current adapter in
	 * place.
	 */
	private void showOpenJobs() {

		if (gcarr != null) {

			JobAdapter adapter = new JobAdapter(this, R.layout.item_job, gcarr);
			catagoryList.setAdapter(adapter);
		}

	}

	@Override
	public Hashtable<String, String> getNewParameters(String digitalkey,
			Hashtable<String, String> parameters) {
		return null;
	}


	/**
	 * Checks the top activity of the foreground task. When its class name contains OpenJobs, it
	 * copies Helper.asText and posts message 15, which progressHandler treats as a no-op.
	 * Exceptions, including an empty task list, are logged through Helper.
	 */
	class RefreshTaskTimer extends TimerTask {
		public void run() {
			try {
				ActivityManager manager = am;
				if (manager == null)
					return;
				java.util.List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager
						.getRunningTasks(1);

				String name = ((ActivityManager.RunningTaskInfo) runningTaskInfo
						.get(0)).topActivity.getClassName();

				if (name.contains("OpenJobs")) {
					asText = Helper.asText;
					progressHandler.sendEmptyMessage(15);
				}
			} catch (Exception e) {
				Helper.LogException(this, e);
			}
		}
	}

	public static Timer timerfortask;

	private void startTaskTimer() {

	}

	private void stopTaskTimer() {

	}

	/**
	 * Returns true only when there is an active network that is both connected and available.
	 */
	@Override
	public boolean IsInternetConnectted() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		if (ni != null) {
			if (!ni.isConnected())
				return false;
			else if (!ni.isAvailable())
				return false;
		} else
			return false;

		return true;
	}

	@Override
	public void ShowLogin() {
		progressHandler.sendEmptyMessage(0);
	}

	/**
	 * Formats the current local time as "dd Mon HH:mm", so 5 March at 9:07 becomes "05 Mar 09:07".
	 * Calendar.MONTH is zero-based, which is what getMonthName expects.
	 */
	public static String getheadingDate() {
		Calendar c = Calendar.getInstance();

		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int min = c.get(Calendar.MINUTE);

		String date = day + "";
		String ho = hour + "";
		String mi = min + "";
		String datetime;
		if (day < 10)
			date = "0" + day;
		if (hour < 10)
			ho = "0" + hour;
		if (min < 10)
			mi = "0" + min;

		datetime = date + " " + getMonthName(month) + " " + ho + ":" + mi;

		return datetime;
	}

	/**
	 * Maps 0 to 11 to English three-letter month names, and any other value to an empty string.
	 */
	public static String getMonthName(int monthcode) {
		switch (monthcode) {
		case 0:
			return "Jan";
		case 1:
			return "Feb";
		case 2:
			return "Mar";
		case 3:
			return "Apr";
		case 4:
			return "May";
		case 5:
			return "Jun";
		case 6:
			return "Jul";
		case 7:
			return "Aug";
		case 8:
			return "Sep";
		case 9:
			return "Oct";
		case 10:
			return "Nov";
		case 11:
			return "Dec";
		default:
			return "";
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		stopTaskTimer();
		// The spinner is hidden whenever the screen pauses, even while a request is still in
		// flight.
		if (dialog != null)
			dialog.onPostExecute();
	}

	protected void onResume() {
		super.onResume();
		updatetasktimer();
	}

	/**
	 * The handler is created while the activity is constructed, so it runs its messages on the
	 * main thread. The cases are 0 for the network alert, 1 to redraw jobs, 2 and 4 for alerts
	 * built from title and message, 3 to switch to the open jobs tab, and 5 to reload categories.
	 */
	public Handler progressHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
				// Case 0 always shows the network alert text under the title "Information",
				// whatever title and message hold.
				String alert = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					alert = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				Helper.showDialog("Information", alert,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"),
						null, OpenJobs.this, "CASE0");

				break;
			case 1:

				if (btnrefresh.getVisibility() == View.VISIBLE) {
					tvheading.setText(AppData.MobileLabels.get("TITLE_JOBS"));
					tvtime.setText(getheadingDate());

					showOpenJobs();
				}
				tvtime.setText(getheadingDate());
				showOpenJobs();
				break;
			case 2:
				Helper.showDialog(title, message,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"),
						null, OpenJobs.this, "CASE2");
				break;
			case 3:
				openjob.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.disable));
				requests.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.transparent_bg));
				btnrefresh.setVisibility(View.VISIBLE);
				catagoryList.setVisibility(View.VISIBLE);
				tableRequest.setVisibility(View.GONE);
				btnSubmit.setVisibility(View.GONE);

				tvheading.setText(AppData.MobileLabels.get("TITLE_JOBS"));
				tvtime.setText(getheadingDate());

				showOpenJobs();
				break;
			case 15:

				break;

			case 4:
				// Tag CASE4 makes showAlert refetch open jobs once this alert is answered.
				Helper.showDialog(title, message,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"),
						null, OpenJobs.this, "CASE4");
				break;
			case 5:
				// Case 5 runs after GetCallDescriptions and rebuilds catagories, category and
				// swipeCount from the rows just saved.
				if (dialog != null) {
					dialog.onPostExecute();
				}
				SQLiteDatabase db = DBAdapter.openDataBase();
				catagories = DBHelper.getCatagoryData(db);
				DBAdapter.closeDataBase(db);

				if (catagories == null) {
					return;
				} else {
					SQLiteDatabase db1 = DBAdapter.openDataBase();
					category = new List[catagories.length];
					for (int i = 0; i < catagories.length; i++) {
						catagories[i].items = DBHelper.getCatagoryItem(
								catagories[i].CallCatID, db1);
						category[i] = new List(catagories[i].CallCatID,
								catagories[i].Description);

					}
					DBAdapter.closeDataBase(db1);

					swipeCount = catagories.length;

					if (catagories == null) {
						return;
					} else {
						catagoryTxt.setText(catagories[0].Description);
					}
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void showNoNetworkAlert() {
		progressHandler.sendEmptyMessage(0);
	}

	/**
	 * Receives the action tag passed to Helper.showDialog. Only CASE4, the registration result,
	 * acts: it refreshes the open jobs if online, or shows the network alert otherwise.
	 */
	@Override
	public void showAlert(String title, String message, String tag,
			String action) {

		if (action.equalsIgnoreCase("REQUESTS")) {

		} else if (action.equalsIgnoreCase("CASE0")) {

		} else if (action.equalsIgnoreCase("CASE2")) {

		} else if (action.equalsIgnoreCase("CASE4")) {
			if (!IsInternetConnectted()) {
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = AppData.MobileLabels
						.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
					Helper.mesg = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				Helper.progressHandler.sendEmptyMessage(1);
			} else {
				mobileGateWayCall();
			}
		}
	}

	@Override
	public void releaseMemory() {

	}

	/**
	 * Writes the categories into the CallCategory table with a connection opened and closed for
	 * this call only.
	 */
	private void saveCallCategorytoDB(CallCategory[] response) {
		System.out.println("====== saveCallCategorytoDB ");

		SQLiteDatabase db = DBAdapter.openDataBase();
		DBHelper.updateCallCategoryNew("CallCategory", response, db);
		DBAdapter.closeDataBase(db);
	}

	/**
	 * Writes the descriptions into the CallDescription table, and message 5 then reads them back
	 * per category.
	 */
	private void saveCallDescriptiontoDB(CallDescription[] response) {
		SQLiteDatabase db = DBAdapter.openDataBase();
		DBHelper.updateDescriptionsNew("CallDescription", response, db);
		DBAdapter.closeDataBase(db);
	}

	private void updatetasktimer() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Picking a category rebuilds description from that category's database items and clears
		// any chosen description, so submit needs a new description choice.
		if (requestCode == REQUEST_CODE_CATEGORY && resultCode == RESULT_OK) {
			List obj = (List) data.getExtras().getSerializable("position");
			SQLiteDatabase db = DBAdapter.openDataBase();
			items = DBHelper.getCatagoryItem(obj.getId(), db);

			description = new List[items.length];
			for (int i = 0; i < items.length; i++) {
				description[i] = new List(items[i].CallDescID,
						items[i].Description, items[i].CategoryID);
			}
			DBAdapter.closeDataBase(db);

			mTxtCategory.setText(obj.getTitle());

			position_description = -1;
			description_id = "";
			mTxtDescription.setText("");

		} else if (requestCode == REQUEST_CODE_DESCRIPTION
				&& resultCode == RESULT_OK) {
			List obj = (List) data.getExtras().getSerializable("position");
			mTxtDescription.setText(obj.getTitle());
			btnSubmit.setTextColor(getResources().getColor(R.color.white));
			description_title = obj.getTitle();
			description_id = obj.getId();

			SQLiteDatabase db = DBAdapter.openDataBase();
			items = DBHelper.getCatagoryItem(obj.getParentid(), db);

			description = new List[items.length];
			for (int i = 0; i < items.length; i++) {
				description[i] = new List(items[i].CallDescID,
						items[i].Description, items[i].CategoryID);
			}
			DBAdapter.closeDataBase(db);

		} else if (requestCode == REQUEST_CODE_DESCRIPTION_NO_CATEGORY
				&& resultCode == RESULT_OK) {
			List obj = (List) data.getExtras().getSerializable("position");

			mTxtDescription.setText(obj.getTitle());
			description_title = obj.getTitle();
			description_id = obj.getId();

			btnSubmit.setTextColor(getResources().getColor(R.color.white));

			SQLiteDatabase db = DBAdapter.openDataBase();
			items = DBHelper.getCatagoryItem(obj.getParentid(), db);

			description = new List[items.length];

			for (int i = 0; i < items.length; i++) {
				description[i] = new List(items[i].CallDescID,
						items[i].Description, items[i].CategoryID);
			}
			DBAdapter.closeDataBase(db);

			if (catagories == null || catagories.length <= 0)
				return;

			for (int i = 0; i < catagories.length; i++) {
				if (catagories[i].CallCatID.equalsIgnoreCase(obj.getParentid())) {
					mTxtCategory.setText(catagories[i].Description);
					return;
				}
			}

		} else if (requestCode == PICK_FROM_CAMERA && resultCode == RESULT_OK) {
			onCaptureImageResult();
		} else if (requestCode == PICK_FROM_GALLERY && resultCode == RESULT_OK) {
			setGalleryImageSelected(data);
		} else if (requestCode == IMAGE_REQ_1) {
			if (data != null) {
				if (data.hasExtra("IMAGE_PATH")
						&& data.getBooleanExtra("IMAGE_PATH", false)) {
					String pathSaved2 = imageMap.get(imgPreview2);
					String pathSaved3 = imageMap.get(imgPreview3);

					imageMap.remove(imgPreview1);
					imageMap.remove(imgPreview2);
					imageMap.remove(imgPreview3);

					if (pathSaved2 != null)
						imageMap.put(imgPreview1, pathSaved2);
					if (pathSaved3 != null)
						imageMap.put(imgPreview2, pathSaved3);

					setImagePreviews();
					makeCameraGalleryEnDisabled();
				}
			}
		} else if (requestCode == IMAGE_REQ_2) {
			if (data != null) {
				if (data.hasExtra("IMAGE_PATH")
						&& data.getBooleanExtra("IMAGE_PATH", false)) {
					// Deleting slot 2 moves slot 3 into it, and slot 1 is untouched.
					String pathSaved3 = imageMap.get(imgPreview3);

					imageMap.remove(imgPreview2);
					imageMap.remove(imgPreview3);

					if (pathSaved3 != null)
						imageMap.put(imgPreview2, pathSaved3);
					setImagePreviews();
					makeCameraGalleryEnDisabled();
				}
			}
		} else if (requestCode == IMAGE_REQ_3) {
			if (data != null) {
				if (data.hasExtra("IMAGE_PATH")
						&& data.getBooleanExtra("IMAGE_PATH", false)) {
					imageMap.remove(imgPreview3);
					setImagePreviews();
					// With fewer than three images left, camera and gallery are enabled again.
					makeCameraGalleryEnDisabled();
				}
			}
		}
	}

	/**
	 * creates the camera output file in the external photo folder
	 */

	private File createCameraUri() {

		File file = null;

		try {

			File newFile = new File(com.selnolor.helper.Constants.EXTERNAL_PHOTO_FOLDER);
			if (!newFile.exists()) {

				// mkdir creates only the last folder level, so the parent path must already exist.
				newFile.mkdir();
			}
			// The name starts from the current attachment count and skips any name still attached,
			// so with one image attached it is usually New_Job_1.jpg. onCaptureImageResult looks
			// the photo up by the name kept in cameraFileName.
			int index = imageMap.size();
			while (imageMap.containsValue(new File(newFile, "New_Job_" + index + ".jpg")
					.getAbsolutePath()))
				index++;
			cameraFileName = "New_Job_" + index + ".jpg";
			file = new File(newFile,
					cameraFileName);
			// An existing file with this name is replaced by an empty one, so the camera writes
			// into a fresh file. On IOException the method may return a file that was never
			// created.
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
	
	/**
	 * On API 33 and later this checks READ_MEDIA_IMAGES, and on older releases
	 * WRITE_EXTERNAL_STORAGE.
	 */
	public boolean checkPermissionForExternalStorage(){
		int result = 0;
		if(Build.VERSION.SDK_INT >= 33){
			result = ContextCompat.checkSelfPermission(this, "android.permission.READ_MEDIA_IMAGES");
		}else {
			result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}	    
	    if (result == PackageManager.PERMISSION_GRANTED) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	public boolean checkPermissionForCamera(){
	    int result = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);	       
	    if (result == PackageManager.PERMISSION_GRANTED) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	public void requestExternalStoragePermissionForGallery(){

		if(Build.VERSION.SDK_INT >= 33){
			// When a rationale is due, a toast is shown before the permission request.
			if (shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES")) {
		        Toast.makeText(this, AppData.MobileLabels.get("NEEDED_STORAGE_PERMISSION"), Toast.LENGTH_LONG).show();
		    }
		    // The gallery code makes onRequestPermissionsResult resume startGalleryActivity once
		    // the grant arrives.
		    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, GALLERY_PERMISSION_REQUEST_CODE);
		}else{
			if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		        Toast.makeText(this, AppData.MobileLabels.get("NEEDED_STORAGE_PERMISSION"), Toast.LENGTH_LONG).show();
		    }
		    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, GALLERY_PERMISSION_REQUEST_CODE);
		}	   
	}
	
	/**
	 * Requests the same storage permission as the gallery path, but under the camera code, so a
	 * grant resumes startCameraActivity.
	 */
	public void requestExternalStoragePermissionForCamera(){
		if(Build.VERSION.SDK_INT >= 33){
			if (shouldShowRequestPermissionRationale("android.permission.READ_MEDIA_IMAGES")) {
		        Toast.makeText(this, AppData.MobileLabels.get("NEEDED_STORAGE_PERMISSION"), Toast.LENGTH_LONG).show();
		    }
		    requestPermissions(new String[]{"android.permission.READ_MEDIA_IMAGES"}, CAMERA_PERMISSION_REQUEST_CODE);
		}else{
			if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
		        Toast.makeText(this, AppData.MobileLabels.get("NEEDED_STORAGE_PERMISSION"), Toast.LENGTH_LONG).show();
		    }
		    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CAMERA_PERMISSION_REQUEST_CODE);
		}	    
	}
	
	/**
	 * The toast explains the request only when Android reports that a rationale is due. The
	 * request itself is sent in either case.
	 */
	public void requestPermissionForCamera(){
	    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
	        Toast.makeText(this, AppData.MobileLabels.get("NEEDED_CAMERA_PERMISSION"), Toast.LENGTH_LONG).show();
	    }
	    requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST_CODE);
	}
	
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first permission and its result are read. Each grant restarts
		// startCameraActivity or startGalleryActivity, which re-check both permissions, so camera
		// then storage are requested one at a time.
		if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.CAMERA)){			
			startCameraActivity();
		}
		if(Build.VERSION.SDK_INT >= 33){
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase("android.permission.READ_MEDIA_IMAGES") && requestCode == CAMERA_PERMISSION_REQUEST_CODE){			
				startCameraActivity();
			}
		}else{
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == CAMERA_PERMISSION_REQUEST_CODE){			
				startCameraActivity();
			}
		}
		
		if(Build.VERSION.SDK_INT >= 33){
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase("android.permission.READ_MEDIA_IMAGES") && requestCode == GALLERY_PERMISSION_REQUEST_CODE){			
				startGalleryActivity();
			}
		}else{
			if (grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE) && requestCode == GALLERY_PERMISSION_REQUEST_CODE){			
				startGalleryActivity();
			}
		}		
	}
	
	
	/**
	 * The camera permission is requested first and storage second. Only with both granted is the
	 * capture intent sent.
	 */
	private void startCameraActivity(){
		if(!checkPermissionForCamera()){
			requestPermissionForCamera();
		}else if(!checkPermissionForExternalStorage()){
			requestExternalStoragePermissionForCamera();
		}else{
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
			Uri mImageUri;
			// From API 24 the output file is shared through the FileProvider authority as a
			// content URI. Older releases pass a plain file URI.
			if (Build.VERSION.SDK_INT >= 24) {
			    mImageUri = FileProvider.getUriForFile(this, "com.obverel.android.fileProvider", createCameraUri());
			} else {
			    mImageUri = Uri.fromFile(createCameraUri());
			}

			// With EXTRA_OUTPUT the photo is written to the prepared file, so onCaptureImageResult
			// reads it from disk rather than from the result intent.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
			try {
				intent.putExtra("return-data", true);
				startActivityForResult(intent, PICK_FROM_CAMERA);
			} catch (ActivityNotFoundException e) {
			}
		}
	
	}
	
	/**
	 * Opens a chooser for picking an image from the media store once storage permission is
	 * granted. A missing picker is ignored.
	 */
	private void startGalleryActivity(){
		if(!checkPermissionForExternalStorage()){
			requestExternalStoragePermissionForGallery();
		}else{
			Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			try {
				intent.putExtra("return-data", true);
				startActivityForResult(Intent.createChooser(intent,"Complete action using"), PICK_FROM_GALLERY);
			} catch (ActivityNotFoundException e) {

			}
		}
	}

	private void onCaptureImageResult() {

		File fileFolder = new File(
				com.selnolor.helper.Constants.EXTERNAL_PHOTO_FOLDER);
		if (fileFolder.listFiles() == null || fileFolder.listFiles().length == 0)
			return;
		File absfile = null;
		// Finds the file createCameraUri named, using the name it kept in cameraFileName.
		for (File file : fileFolder.listFiles()) {
			if (file
					.getName()
					.equalsIgnoreCase(
							cameraFileName))
				absfile = file;
		}
		if (absfile == null)
			return;
		// The photo goes into the first free slot. With all three filled it is not shown, and the
		// camera is disabled at three anyway.
		if (imageMap.get(imgPreview1) == null) {
			setPic(absfile.getAbsolutePath(), imgPreview1);
			imageMap.put(imgPreview1, absfile.getAbsolutePath());
			imgPreview1.setEnabled(true);
			imgPreview1.setClickable(true);
		} else if (imageMap.get(imgPreview2) == null) {
			setPic(absfile.getAbsolutePath(), imgPreview2);
			imgPreview2.setEnabled(true);
			imgPreview2.setClickable(true);
			imageMap.put(imgPreview2, absfile.getAbsolutePath());
		} else if (imageMap.get(imgPreview3) == null) {
			setPic(absfile.getAbsolutePath(), imgPreview3);
			imgPreview3.setEnabled(true);
			imgPreview3.setClickable(true);
			imageMap.put(imgPreview3, absfile.getAbsolutePath());
		}

		makeCameraGalleryEnDisabled();
	}

	/**
	 * decodes the image at path scaled to the view and shows it there
	 * 
	 * @param path
	 * @param imgcategory
	 */
	private void setPic(String path, ImageView imgcategory) {
		// Get the dimensions of the View
		int targetW = imgcategory.getWidth();
		int targetH = imgcategory.getHeight();

		// A view that is not yet laid out reports a width or height of 0, so the 249 by 160
		// defaults are used for scaling.
		if (targetW <= 200)
			targetW = 249;
		if (targetH <= 100)
			targetH = 160;

		// Get the dimensions of the bitmap
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Determine how much to scale down the image
		int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;
		// A 4000 by 3000 photo with a 249 by 160 target gives min(16, 18) = 16 and decodes at 250
		// by 187. A photo smaller than the target gives 0, which the decoder treats as 1, and
		// other values round down to a power of two.
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		Bitmap bitmap = BitmapFactory.decodeFile(path, bmOptions);
		imgcategory.setImageBitmap(bitmap);
	}

	/**
	 * shows the image picked from the gallery in the first free preview
	 * 
	 * @param data
	 */
	@SuppressWarnings("deprecation")
	private void setGalleryImageSelected(Intent data) {
		// The DATA column gives the file path behind the picked URI. A null cursor or null path
		// adds no image, but the camera and gallery state is still refreshed.
		if (data == null)
			return;

		Uri selectedImage = data.getData();

		String[] filePath = { MediaStore.Images.Media.DATA };

		Cursor cursor = this.getContentResolver().query(selectedImage,
				filePath, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(filePath[0]);
			cursor.moveToFirst();
			String mediaPath = cursor.getString(column_index);
			cursor.close();
			if (mediaPath == null)
				return;

			if (imageMap.get(imgPreview1) == null) {
				setPic(mediaPath, imgPreview1);
				imageMap.put(imgPreview1, mediaPath);
				imgPreview1.setEnabled(true);
				imgPreview1.setClickable(true);
			} else if (imageMap.get(imgPreview2) == null) {
				setPic(mediaPath, imgPreview2);
				imgPreview2.setEnabled(true);
				imgPreview2.setClickable(true);
				imageMap.put(imgPreview2, mediaPath);
			} else if (imageMap.get(imgPreview3) == null) {
				setPic(mediaPath, imgPreview3);
				imgPreview3.setEnabled(true);
				imgPreview3.setClickable(true);
				imageMap.put(imgPreview3, mediaPath);
			}
		}
		makeCameraGalleryEnDisabled();
	}

	/**
	 * Each attached path is decoded at full size as RGB_565, compressed to JPEG at quality 20 and
	 * Base64-encoded with DEFAULT, which inserts line breaks. The attachments follow map iteration
	 * order, not slot order.
	 */
	private java.util.List<JobAttachment> getAttachments() {
		java.util.List<JobAttachment> attachments = new ArrayList<JobAttachment>();
		Iterator<Map.Entry<ImageView, String>> iterator = imageMap.entrySet()
				.iterator();

		while (iterator.hasNext()) {
			JobAttachment jattatchment = new JobAttachment();

			Map.Entry<ImageView, String> entry = iterator.next();
			BitmapFactory.Options resample = new BitmapFactory.Options();
			resample.inJustDecodeBounds = false;
			resample.inPreferredConfig = Bitmap.Config.RGB_565;

			Bitmap bitmap = BitmapFactory.decodeFile(entry.getValue(), resample);

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 20, stream);
			String base64Value = Base64.encodeToString(stream.toByteArray(),
					Base64.DEFAULT);
			// The file name is the text after the last "/", so "/x/New_Job_1.jpg" gives
			// "New_Job_1.jpg".
			String fileName = entry.getValue().substring(
					entry.getValue().lastIndexOf("/") + 1,
					entry.getValue().length());
			jattatchment.setData(base64Value);
			jattatchment.setCallStatus("OPN");
			jattatchment.setFileExtension("jpeg");
			jattatchment.setFileName(fileName);
			attachments.add(jattatchment);
		}
		return attachments;
	}

	/**
	 * At three images, camera and gallery are disabled and dimmed to 0.3 alpha. Below three, both
	 * are enabled at full opacity.
	 */
	private void makeCameraGalleryEnDisabled() {
		if (imageMap.size() == 3) {
			imgCamera.setEnabled(false);
			imgCamera.setClickable(false);
			imgCamera.setAlpha(0.3f);
			imgGallery.setEnabled(false);
			imgGallery.setClickable(false);
			imgGallery.setAlpha(0.3f);
		} else {
			imgCamera.setEnabled(true);
			imgCamera.setClickable(true);
			imgCamera.setAlpha(1f);
			imgGallery.setEnabled(true);
			imgGallery.setClickable(true);
			imgGallery.setAlpha(1f);
		}
	}

	/**
	 * Empty slots are cleared and made unclickable first. Each mapped slot is then redrawn from
	 * its path, and a slot whose file no longer exists keeps the bitmap it already had.
	 */
	private void setImagePreviews() {
		if (imageMap.get(imgPreview1) == null) {
			imgPreview1.setImageBitmap(null);
			imgPreview1.setEnabled(false);
			imgPreview1.setClickable(false);
		}
		if (imageMap.get(imgPreview2) == null) {
			imgPreview2.setImageBitmap(null);
			imgPreview2.setEnabled(false);
			imgPreview2.setClickable(false);
		}
		if (imageMap.get(imgPreview3) == null) {
			imgPreview3.setImageBitmap(null);
			imgPreview3.setEnabled(false);
			imgPreview3.setClickable(false);
		}
		Iterator<Map.Entry<ImageView, String>> iterator = imageMap.entrySet()
				.iterator();
		while (iterator.hasNext()) {
			Map.Entry<ImageView, String> entry = iterator.next();
			ImageView imgView = entry.getKey();
			String path = entry.getValue();
			File file = new File(path);
			if (file.exists()) {
				setPic(file.getAbsolutePath(), imgView);
			}
		}
	}
}
