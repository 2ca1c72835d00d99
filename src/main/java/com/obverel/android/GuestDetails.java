/*
 * Shows a housekeeping task's guest on two flipper pages and lets the user switch between the
 * due-out guest and the pre-arrival guest. The Info page holds traces, comments and notes; the
 * Details page holds reservation and profile fields. onCreate calls preparescreen, which binds the
 * views, reads the TaskData extra, picks the guest and reservation ids from the intent extras and
 * the reservation status, and calls getGuestDetails to register a GetGuestDetail request with
 * Helper's scheduler. The reply arrives in update, which screens out error text, parses the JSON
 * into the guest field and, on the UI thread, starts ImageTasks and fills the labels, values and
 * Info page. ImageTasks loads the photo in the background into a static bitmap that
 * setGuestImageData and getImage read. User rights in MobileUserRightsConstants and settings in
 * AppSettings decide which tabs open and which fields show.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Layout;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.Guest;
import com.selnolor.message.GuestDetailRequest;
import com.selnolor.message.GuestDetailResponse;
import com.selnolor.message.GuestImagesRequest;
import com.selnolor.message.ProfileNotePMS;
import com.selnolor.message.Trace;
import com.selnolor.transport.Request;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.client.ClientProtocolException;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * As an IDBScreen it is handed to each Request it registers, and the GetGuestDetail reply comes
 * back through update. It also serves as its own click listener and radio-group listener, so
 * onClick and onCheckedChanged tell the sources apart by comparing view references.
 */
public class GuestDetails extends Activity implements IDBScreen,
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**
	 * Value views on the Details page, filled from the guest record; txthead and tvtime form the
	 * header that both pages share and that the two updateDateValue methods rewrite.
	 */
	TextView txtfullname, txtvip, txtci, txtco, txtpax, txtlanguage,
			txtgoldcard, txtmemlevel, txtmemtype, txtjobtitle, txthead, tvtime;

	/**
	 * Label views whose text comes from AppData.MobileLabels in attachGuestDetailsLabels;
	 * guestName is the exception, an Info page value set from the guest's full name.
	 */
	TextView vip, ci, co, pax, language, goldcard, memlevel, memtype, jobtitle,
			company, mobile, phone, fax, guestName, sharername;

	// For Info Page - Tab
	TextView tracestitle, reservation_commentstitle, specialstitle,
			supervisor_commentstitle, roomInstructions;
	/**
	 * Info page value views; attachGuestInfoData shows each only when its text is non-empty and
	 * sets it to GONE otherwise.
	 */
	TextView reservation_commentsvalue, specialvalue, supervisor_commentsvalue,
			roomInstructionsValue;

	/**
	 * my_root receives the trace rows built at run time; llay091 wraps the Details page profile
	 * notes and is hidden when profile notes are not fetched from the PMS.
	 */
	LinearLayout my_root, llay091;
	/**
	 * Containers that setProfileNotes empties and refills: the first on the Info page, the _g one
	 * on the Details page.
	 */
	LinearLayout profileNotesValue, profileNotesValue_g;
	TextView profileNotes, profileNotes_g;
	/**
	 * Details page labels filled from MobileLabels; each has a tv-prefixed partner below that
	 * holds the matching value.
	 */
	TextView roomnumber, res, preference, profcomments, conf, groupname,
			roomtype, ratecode, dailyrates, atc, source, rescomment,
			flighttime, flightno, countryname;

	// For Details Page - Tab
	TextView tvroomnumber, tvsharername, tvres, tvpreference, tvphone,
			tvprofcomments, tvconf, tvgroupname, tvroomtype, tvratecode,
			tvdailyrates, tvflighttime, tvflight, tvatc, tvsource,
			tvrescomments, tvmobile, tvemail, tvcountryname;

	/**
	 * The tv-prefixed revenue views hold the values; frevenue, rrevenue and erevenue on the next
	 * line are their labels.
	 */
	TextView tvcompany, tvfax, tvfrevenue, tvroomrevenue, tvextrarevenue;
	TextView frevenue, rrevenue, erevenue;

	TextView reservation, profile;
	/**
	 * Tapping the photo opens the Image screen, but only after a photo has been loaded into
	 * guestphoto.
	 */
	ImageView imggst;
	TextView email;
	ScrollView layoutguestinfo;

	private ImageView first, second;
	// Gets the ViewFlipper created in the layout
	private ViewFlipper viewFlipper;
	// Slide animations
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
	private Animation slideRightOut;
	private final int SWIPE_MIN_DISTANCE = 50;
	private final int SWIPE_MAX_OFF_PATH = 250;
	private final int SWIPE_THRESHOLD_VELOCITY = 100;
	/**
	 * The radio group offers the same due-out or pre-arrival choice as the bottom tab bar, and
	 * both routes call getGuestDetails with the same ids.
	 */
	RadioGroup radioGroupGuest;
	RadioButton rbtnGuestprearrival, rbtnGuestDueout;

	/**
	 * guestType records which guest the last switch asked for; it starts as the due-out guest.
	 */
	private final String DUE_CHECKOUT_GUEST = "DUE_CHECKOUT_GUEST";
	private final String PREARRIVAL_GUEST = "PREARRIVAL_GUEST";
	String guestType = DUE_CHECKOUT_GUEST;

	/**
	 * The task passed in as the "TaskSheetData" extra. Its ids decide which guest is loaded and
	 * its supervisor comments fill the Info page, so preparescreen needs it to be present before
	 * it reads the status code.
	 */
	TaskData taskData;
	ImageView imgflag;

	Button back;
	Guest guest;
	int guestId, resId, taskId;
	String guestIdStr, resStr, taskIdStr;
	/**
	 * Set in preparescreen when the task has no guest ID; it hides three Info titles and stops
	 * trace rows from being built.
	 */
	private boolean isGuestNotAvailable;
	/**
	 * Opened by getGuestDetails through onPreExecute and closed in update through onPostExecute
	 * once a GetGuestDetail reply has been parsed.
	 */
	Progress_Dialog dialog;
	private LinearLayout llTopTabs;
	private LinearLayout llBottomTab;
	private TextView tvDueOut, tvPreArrival;

	/**
	 * Receives the reply for each request this screen registered. Error markers are tested in a
	 * fixed order, and the first match sets Helper's title and message, sends a message to
	 * Helper.progressHandler and returns. A non-empty reply that matches no marker and is named
	 * GetGuestDetail is parsed with Gson, and an empty reply goes to Helper.IsInternetConnectted.
	 */
	@Override
	public void update(String requestName, String responseAsString,
					   boolean isPolling) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> taskInfo = am
				.getRunningTasks(am.getRunningAppProcesses().size());
		for (int i = 0; i < taskInfo.size(); i++) {
			if (taskInfo.get(i).topActivity.getPackageName().equals(
					"com.obverel.android")) {
				taskInfo.get(i).topActivity.getClassName();
				break;
			}
		}

		// On a timeout the localized CONNECTION_TIMEOUT_ALERT text is used, with a fixed English
		// message as fallback when the label table lacks that key.
		if (responseAsString.contains(" timed out")) {
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = AppData.MobileLabels
					.get("CONNECTION_TIMEOUT_ALERT");

			if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
				Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
			}

			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}
		else if (responseAsString
				.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {

			// Session expiry is the only case that sends message 0 and stops Helper's scheduler;
			// all other error cases send message 1 and leave the scheduler running.
			Helper.mesg = "Your session has expired.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(0);
			Helper.stopScheduler();
			return;
		}
		else if (responseAsString.contains("Runtime Error")) {
			Helper.mesg = "Server error occurred.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		} else if (responseAsString.contains("<Fault xmlns")) {
			Helper.mesg = "An error occurred on server. Please contact system administrator.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (responseAsString.contains("<?xml")) {
			// A successful reply is JSON that Gson reads below, so any reply that still contains
			// an XML declaration at this point is treated as a communication error.
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.progressHandler.sendEmptyMessage(1);
			return;
		}

		else if (responseAsString.contains("Error=")) {
			// The markers are plain substring tests, so a JSON body that merely contains "Error="
			// inside a field also takes this branch.
			Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
			Helper.mesg = "An error occurred while communicating with server, please try again.";
			Helper.progressHandler.sendEmptyMessage(1);
			return;

		} else if (responseAsString != null
				&& !responseAsString.equalsIgnoreCase("")) {
			// Only GetGuestDetail replies are handled; a reply under any other request name passes
			// through with no effect.
			if (requestName.equalsIgnoreCase("GetGuestDetail")) {

				Gson gson = new Gson();

				System.out.println("=============Start Task Response::"
						+ responseAsString);
				// Gson maps the JSON onto GuestDetailResponse. A Result status other than SUCCESS
				// (compared case-insensitively) leaves the current guest and all views unchanged.
				GuestDetailResponse guestdetailresponse = gson.fromJson(
						responseAsString, GuestDetailResponse.class);
				System.out.println("Response:" + guestdetailresponse);
				// Pairs with dialog.onPreExecute in getGuestDetails. It runs before the status
				// test, so the progress dialog ends on a failed status as well as on success.
				dialog.onPostExecute();
				if (guestdetailresponse != null && guestdetailresponse.getResult().getStatus()
						.equalsIgnoreCase("SUCCESS")) {

					// The parsed guest replaces the field that every attach method reads,
					// including the empty placeholder created in preparescreen.
					guest = guestdetailresponse.getResponse();

					// Views may only be changed on the main thread, so the view work is posted
					// with runOnUiThread whatever thread delivered the reply.
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							try {
								// A reply without a guest ID skips the photo fetch, the labels and
								// the Details values, but the Info page below is still refreshed
								// when the right allows.
								if (!TextUtils.isEmpty(StringUtils.getNonNullString(guest.getGuestID()))) {
									// ImageTasks is an AsyncTask, so the photo request runs off
									// the main thread and its result is drawn later in
									// onPostExecute.
									new ImageTasks().execute();
									attachGuestDetailsLabels();
									attachGuestDetailsValues();
								}
								// The Info page refresh depends only on the MOBILE_VIEW_GUESTINFO
								// right being YES, not on the guest ID, matching the right that
								// made preparescreen bind the Info views.
								if (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null
										&& MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
										.equalsIgnoreCase("YES"))
									attachGuestInfoData();
							} catch (Exception ex) {
								// Any failure while filling views is printed and swallowed, which
								// leaves whatever was drawn before it in place.
								ex.printStackTrace();
							}

						}
					});

				}

			}
		} else {
			// An empty reply is treated as a connectivity problem and handed to Helper's
			// connectivity check.
			Helper.IsInternetConnectted();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState != null) {
			// A recreated screen goes back to the login screen
			Intent intent = new Intent(this, LoginActivity.class);
			// NEW_TASK allows the login screen to start from here, and CLEAR_TOP removes the
			// activities above an existing login screen in the task. In this branch preparescreen
			// is not called, so none of this screen's views are bound.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			// A fresh start binds the views and sends the first guest request.
			preparescreen();
		}

	}

	/**
	 * Fills every Details page label, the tab texts and the radio texts from AppData.MobileLabels
	 * by key; a missing key yields null, which a TextView shows as empty text. It runs after each
	 * successful reply that carries a guest ID, once preparescreen has bound the views.
	 */
	private void attachGuestDetailsLabels() {

		// Helper.context is a shared static, and it is pointed at this screen again here as well
		// as in preparescreen.
		Helper.context = this;

		back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

		reservation.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_RESERVATION"));
		profile.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_PROFILE"));

		vip.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_VIP"));
		ci.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_CHECKINDATE"));
		co.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_CHECKOUTDATE"));
		pax.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_PAX"));
		language.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_LANGUAGE"));
		goldcard.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_GOLDCARD"));
		memlevel.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_MEMLEVEL"));
		memtype.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_MEMTYPE"));
		jobtitle.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_JOBTITLE"));
		company.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_COMPANY"));
		mobile.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_MOBILE"));
		email.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_EMAIL"));
		roomnumber.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_ROOMNUMBER"));
		res.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_SPECIALRESPREF"));
		preference.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_PREFERANCE"));
		phone.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_PHONERES"));
		fax.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_FAX"));
		frevenue.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_FREVANUE"));
		rrevenue.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_RREVENUE"));
		erevenue.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_EREVENUE"));
		profcomments.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_PROFCOMMENTS"));
		profileNotes_g.setText(AppData.MobileLabels
				.get("PROFILE_NOTES"));
		conf.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_CONF"));
		groupname.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_GROUPNAME"));
		sharername.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_SHARERNAME"));
		roomtype.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_ROOMTYPE"));
		ratecode.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_RATECODE"));
		dailyrates.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_DAILYRATE"));
		flighttime.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_FLIGHTTIME"));

		flightno.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_FLIGHT"));
		atc.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_ATC"));
		source.setText(AppData.MobileLabels.get("GUEST_DETAIL_TITLE_SOURCE"));
		rescomment.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_TITLE_RESCOMMENTS"));
		countryname.setText(AppData.MobileLabels
				.get("GUEST_DETAIL_COUNTRY_NAME"));

		// The radio buttons and the bottom tabs show the same two labels, LABEL_DUEOUT and
		// LABEL_PREARRIVAL.
		rbtnGuestDueout.setText(AppData.MobileLabels
				.get("LABEL_DUEOUT"));
		rbtnGuestprearrival.setText(AppData.MobileLabels
				.get("LABEL_PREARRIVAL"));

		tvDueOut.setText(AppData.MobileLabels.get("LABEL_DUEOUT"));
		tvPreArrival.setText(AppData.MobileLabels.get("LABEL_PREARRIVAL"));
	}

	/**
	 * Header for the Details page: the TITLE_GUEST_DETAIL label and AppData.taskListTime. It is
	 * set each time the flipper moves to that page.
	 */
	private void updateDateValueGuestDetails() {

		String title = AppData.MobileLabels.get("TITLE_GUEST_DETAIL");
		txthead.setText(title);
		tvtime.setText(AppData.taskListTime);
	}

	/**
	 * Header for the Info page, built the same way from the GUEST_INFO label.
	 */
	private void updateDateValueGuestInfo() {

		String title = AppData.MobileLabels.get("GUEST_INFO");
		txthead.setText(title);
		tvtime.setText(AppData.taskListTime);
	}

	/**
	 * Shows the static guestphoto, or sets the emptyphoto drawable as background when no photo was
	 * loaded. It is called from ImageTasks.onPostExecute and from progressHandler message 0.
	 */
	private void setGuestImageData() {
		imggst.invalidate();
		if (guestphoto != null) {
			imggst.setImageBitmap(guestphoto);
		} else {
			imggst.setBackgroundResource(R.drawable.emptyphoto);
		}

	}

	/**
	 * Runs once, from onCreate. It binds every view after setContentView, sets the tab labels and
	 * colours, reads the task, decides whether the bottom tabs show, opens the Info or Details
	 * page according to rights, wires the listeners and then chooses which ids to request. The
	 * views must be bound before attachGuestInfo and getGuestDetails, which write to them or to
	 * the dialog.
	 */
	private void preparescreen() {

		// Set layout from xml

		setContentView(R.layout.guestdetail);
		// Initialize guest instance
		guest = new Guest();
		// A single progress dialog is reused for every getGuestDetails call on this screen.
		dialog = new Progress_Dialog(this);
		Helper.context = this;

		// find the back button
		back = (Button) findViewById(R.id.btnback);
		back.setOnClickListener(this);
		imggst = (ImageView) findViewById(R.id.imgguest);

		// Tab bar texts
		reservation = (TextView) findViewById(R.id.reservation);
		profile = (TextView) findViewById(R.id.profile);
		// values - Reservation
		txtfullname = (TextView) findViewById(R.id.txtfullname);
		txtvip = (TextView) findViewById(R.id.txtvip);
		txtci = (TextView) findViewById(R.id.txtci);
		txtco = (TextView) findViewById(R.id.txtco);

		// header
		txthead = (TextView) findViewById(R.id.txthead);
		tvtime = (TextView) findViewById(R.id.tvtime);

		vip = (TextView) findViewById(R.id.vip);
		ci = (TextView) findViewById(R.id.ci);
		co = (TextView) findViewById(R.id.co);
		pax = (TextView) findViewById(R.id.pax);
		txtpax = (TextView) findViewById(R.id.txtpax);
		language = (TextView) findViewById(R.id.language);
		txtlanguage = (TextView) findViewById(R.id.txtlanguage);
		goldcard = (TextView) findViewById(R.id.goldcard);
		txtgoldcard = (TextView) findViewById(R.id.txtgoldcard);

		// Values - Profile
		memlevel = (TextView) findViewById(R.id.memlevel);
		txtmemlevel = (TextView) findViewById(R.id.txtmemlevel);
		memtype = (TextView) findViewById(R.id.memtype);
		txtmemtype = (TextView) findViewById(R.id.txtmemtype);
		jobtitle = (TextView) findViewById(R.id.jobtitle);
		txtjobtitle = (TextView) findViewById(R.id.txtjobtitle);
		company = (TextView) findViewById(R.id.company);
		tvcompany = (TextView) findViewById(R.id.tvcompany);

		mobile = (TextView) findViewById(R.id.mobile);
		tvmobile = (TextView) findViewById(R.id.tvmobile);
		email = (TextView) findViewById(R.id.email);
		tvemail = (TextView) findViewById(R.id.tvemail);
		roomnumber = (TextView) findViewById(R.id.roomnumber);
		tvroomnumber = (TextView) findViewById(R.id.tvroomnumber);
		res = (TextView) findViewById(R.id.res);
		tvres = (TextView) findViewById(R.id.tvres);
		preference = (TextView) findViewById(R.id.preference);
		tvpreference = (TextView) findViewById(R.id.tvpreference);
		phone = (TextView) findViewById(R.id.phone);
		tvphone = (TextView) findViewById(R.id.tvphone);
		fax = (TextView) findViewById(R.id.fax);
		tvfax = (TextView) findViewById(R.id.tvfax);

		frevenue = (TextView) findViewById(R.id.frevenue);
		tvfrevenue = (TextView) findViewById(R.id.tvfrevenue);

		rrevenue = (TextView) findViewById(R.id.rrevenue);
		tvroomrevenue = (TextView) findViewById(R.id.tvroomrevenue);

		erevenue = (TextView) findViewById(R.id.erevenue);
		tvextrarevenue = (TextView) findViewById(R.id.tvextrarevenue);

		profcomments = (TextView) findViewById(R.id.profcomments);
		tvprofcomments = (TextView) findViewById(R.id.tvprofcomments);

		conf = (TextView) findViewById(R.id.conf);
		tvconf = (TextView) findViewById(R.id.tvconf);
		
		tvcountryname = (TextView) findViewById(R.id.tvcountryname);
		countryname = (TextView) findViewById(R.id.countryname);

		profileNotes_g = (TextView) findViewById(R.id.profileNotes_g);
		profileNotesValue_g = (LinearLayout) findViewById(R.id.profileNotesValue_g);
		llay091 = (LinearLayout) findViewById(R.id.llay091);

		groupname = (TextView) findViewById(R.id.groupname);
		tvgroupname = (TextView) findViewById(R.id.tvgroupname);
		sharername = (TextView) findViewById(R.id.sharername);
		tvsharername = (TextView) findViewById(R.id.tvsharername);

		roomtype = (TextView) findViewById(R.id.roomtype);
		tvroomtype = (TextView) findViewById(R.id.tvroomtype);
		ratecode = (TextView) findViewById(R.id.ratecode);
		tvratecode = (TextView) findViewById(R.id.tvratecode);
		dailyrates = (TextView) findViewById(R.id.dailyrates);
		tvdailyrates = (TextView) findViewById(R.id.tvdailyrates);
		flighttime = (TextView) findViewById(R.id.flighttime);
		tvflighttime = (TextView) findViewById(R.id.tvflighttime);
		flightno = (TextView) findViewById(R.id.flightno);
		tvflight = (TextView) findViewById(R.id.tvflight);
		atc = (TextView) findViewById(R.id.atc);
		tvatc = (TextView) findViewById(R.id.tvatc);
		source = (TextView) findViewById(R.id.source);
		tvsource = (TextView) findViewById(R.id.tvsource);
		rescomment = (TextView) findViewById(R.id.rescomment);
		tvrescomments = (TextView) findViewById(R.id.tvrescomments);

		// radio group
		radioGroupGuest = (RadioGroup) findViewById(R.id.radioGroupGuest);
		rbtnGuestDueout = (RadioButton) findViewById(R.id.radioduecheckout);
		rbtnGuestprearrival = (RadioButton) findViewById(R.id.radioprearrival);

		llBottomTab = (LinearLayout) findViewById(R.id.ll_bottom_tabs);
		tvDueOut = (TextView) findViewById(R.id.tv_dueOut);
		tvPreArrival = (TextView) findViewById(R.id.tv_pre_arrival);
		imgflag = (ImageView) findViewById(R.id.imgflag);

		viewFlipper = (ViewFlipper) this.findViewById(R.id.flipper);
		first = (ImageView) findViewById(R.id.first);
		second = (ImageView) findViewById(R.id.second);
		slideLeftIn = AnimationUtils.loadAnimation(this, R.anim.slide_left_in);
		slideLeftOut = AnimationUtils
				.loadAnimation(this, R.anim.slide_left_out);
		slideRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		slideRightOut = AnimationUtils.loadAnimation(this,
				R.anim.slide_right_out);

		TableLayout tableforcurrentpage = (android.widget.TableLayout) findViewById(R.id.tableforcurrentpage);

		// Set top tabs label
		tvTabInfo = (TextView) findViewById(R.id.tv_info);
		tvTabDetails = (TextView) findViewById(R.id.tv_details);
		llTopTabs = (LinearLayout) findViewById(R.id.ll_top_tabs);

		// The tab labels reuse the header titles: GUEST_INFO for the Info tab and
		// TITLE_GUEST_DETAIL for the Details tab.
		tvTabInfo.setText(AppData.MobileLabels.get("GUEST_INFO"));
		tvTabDetails.setText(AppData.MobileLabels.get("TITLE_GUEST_DETAIL"));
		tvTabInfo.setSelected(true);
		tvTabDetails.setSelected(false);

		// Due-out starts highlighted in the bottom bar and Info in the top bar; the Details branch
		// below re-highlights the top bar when the Info right is missing.
		setTextViewTabColorBottomTab(tvDueOut);
		setTextViewTabColor(tvTabInfo);

		// Get Task Details
		taskData = (TaskData) getIntent().getSerializableExtra(
				"TaskSheetData");

		// The bottom tabs and radio group stay only for the two combined statuses
		// DUEOUT_AND_ARRIVAL and DUEOUT_AND_ARRIVED, and only when the task also carries an
		// arrival guest ID. For example, status ARRIVED hides both, and so does DUEOUT_AND_ARRIVAL
		// with an empty arrival guest ID.
		if (taskData.getResStatusCode().equalsIgnoreCase(
				"DUEOUT_AND_ARRIVAL")
				|| taskData.getResStatusCode().equalsIgnoreCase(
				"DUEOUT_AND_ARRIVED")) {
			if (taskData.getArrival_GuestId() == null
					|| TextUtils.isEmpty(taskData.getArrival_GuestId())) {
				llBottomTab.setVisibility(View.GONE);
				// The radio group becomes INVISIBLE and keeps its layout space, while the bottom
				// tabs become GONE and give theirs up.
				radioGroupGuest.setVisibility(View.INVISIBLE);
			}
		} else {
			llBottomTab.setVisibility(View.GONE);
			radioGroupGuest.setVisibility(View.INVISIBLE);
		}
		// A missing or empty guest ID marks the task as having no guest. attachGuestInfo then
		// hides the traces, reservation comment and specials titles, and attachGuestInfoData skips
		// the trace rows.
		if (taskData.getGuestID() == null
				|| taskData.getGuestID().length() <= 0) {
			isGuestNotAvailable = true;
		}

		// For swipe action

		gestureDetector = new GestureDetector(new MyGestureDetector());
		// Passes a touch to the gesture detector and reports it handled only when the detector
		// consumed it.
		gestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (gestureDetector.onTouchEvent(event)) {
					return true;
				} else {
					return false;
				}
			}
		};

		// The Info page is the default when MOBILE_VIEW_GUESTINFO is YES. Otherwise the Details
		// tab is highlighted, and setGuestDetails moves the flipper only if its own guest ID and
		// profile right checks pass.
		if (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null
				&& MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
				.equalsIgnoreCase("YES")) // default
		{
			attachGuestInfo();
		} else {
			setTextViewTabColor(tvTabDetails);
			setGuestDetails();
		}

		imggst.setOnClickListener(this);
		radioGroupGuest.setOnCheckedChangeListener(this);
		tvTabInfo.setOnClickListener(this);
		tvTabDetails.setOnClickListener(this);

		tvDueOut.setOnClickListener(this);
		tvPreArrival.setOnClickListener(this);

		// This block chooses whether to load a sharer, the due-out guest, the arriving guest or
		// the task's own guest, based on the extras and the status. Each path calls
		// getGuestDetails at most once, and a path whose ids fail its checks loads nothing.
		if (getIntent().hasExtra("FromGuestList")) {
			// When a sharer position is given, the bottom tabs are hidden and the screen shows
			// that sharer only.
			if (getIntent().hasExtra("sharerPosition")) {
				llBottomTab.setVisibility(View.GONE);
				// The default 0 applies only if the extra lacks an int value, because hasExtra has
				// already confirmed that the key exists.
				int posi = getIntent().getIntExtra("sharerPosition", 0);
				if (getIntent().hasExtra("isDueOut")) {
					// For DEPARTED_AND_ARRIVAL and ARRIVAL, the position indexes the sharer list
					// directly and must be below the list size.
					if (taskData.getResStatusCode().equals("DEPARTED_AND_ARRIVAL")) {
						if (taskData != null && taskData.getSharerList() != null
								&& taskData.getSharerList().size() > posi
								&& !TextUtils.isEmpty(String.valueOf(taskData
								.getSharerList().get(posi)
								.getSharerGuestId()))
								&& !TextUtils
								.isEmpty(String.valueOf(taskData
										.getSharerList().get(posi)
										.getSharerReservationId()))) {
							getGuestDetails(String.valueOf(taskData
									.getSharerList().get(posi)
									.getSharerGuestId()),
									String.valueOf(taskData.getSharerList()
											.get(posi).getSharerReservationId()));

						}
					} else if (taskData.getResStatusCode().equals("ARRIVAL")) {
						if (taskData != null && taskData.getSharerList() != null
								&& taskData.getSharerList().size() > posi
								&& !TextUtils.isEmpty(String.valueOf(taskData
								.getSharerList().get(posi)
								.getSharerGuestId()))
								&& !TextUtils
								.isEmpty(String.valueOf(taskData
										.getSharerList().get(posi)
										.getSharerReservationId()))) {
							getGuestDetails(String.valueOf(taskData
									.getSharerList().get(posi)
									.getSharerGuestId()),
									String.valueOf(taskData.getSharerList()
											.get(posi).getSharerReservationId()));

						}
					} else {
						// For the other statuses the position is one-based: it reads index posi -
						// 1 and needs posi no larger than the list size, so posi is expected to be
						// at least 1. Example: posi 2 with two sharers reads index 1, the second
						// sharer, while the direct branches above would reject posi 2 because 2 is
						// not below 2.
						if (taskData != null && taskData.getSharerList() != null
								&& taskData.getSharerList().size() >= posi
								&& !TextUtils.isEmpty(String.valueOf(taskData
								.getSharerList().get(posi - 1)
								.getSharerGuestId()))
								&& !TextUtils
								.isEmpty(String.valueOf(taskData
										.getSharerList().get(posi - 1)
										.getSharerReservationId()))) {
							getGuestDetails(String.valueOf(taskData
									.getSharerList().get(posi - 1)
									.getSharerGuestId()),
									String.valueOf(taskData.getSharerList()
											.get(posi - 1)
											.getSharerReservationId()));

						}
					}
				} else if (getIntent().hasExtra("isPreArrival")) {
					// Arrival sharers are read only for a position above 0, with index posi below
					// the arrival list size, so position 0 loads nothing here.
					if (posi>0) {
						if (taskData != null && taskData.getSharerList_Arrival() != null
								&& taskData.getSharerList_Arrival().size() > posi
								&& !TextUtils.isEmpty(String.valueOf(taskData
								.getSharerList_Arrival().get(posi)
								.getSharerGuestId()))
								&& !TextUtils
								.isEmpty(String.valueOf(taskData
										.getSharerList_Arrival().get(posi)
										.getSharerReservationId()))) {
							getGuestDetails(String.valueOf(taskData
									.getSharerList_Arrival().get(posi)
									.getSharerGuestId()),
									String.valueOf(taskData.getSharerList_Arrival()
											.get(posi).getSharerReservationId()));
						}
					}
				}
			} else {
				// Without a sharer position, the extras choose between the due-out guest and the
				// arriving guest.
				if (getIntent().hasExtra("isDueOut")) {
					// For DUEOUT_AND_ARRIVAL, the due-out view loads the task's own guest and
					// reservation and highlights the due-out tab.
					if (taskData.getResStatusCode().equals(
							"DUEOUT_AND_ARRIVAL")) {
						if (taskData != null
								&& !TextUtils
								.isEmpty(taskData.getGuestID())
								&& !TextUtils.isEmpty(taskData
								.getReservationID())) {
							getGuestDetails(
									String.valueOf(taskData.getGuestID()),
									taskData.getReservationID());

							setTextViewTabColorBottomTab(tvDueOut);
						}
					} else {
						// These four statuses load the task's own ids without an emptiness check;
						// any other status falls through to the arrival guest ids.
						if (taskData.getResStatusCode().equals(
								"STAYOVER")
								|| taskData.getResStatusCode().equals(
								"DEPARTED_AND_ARRIVED")
								|| taskData.getResStatusCode().equals(
								"ARRIVED")
								|| taskData.getResStatusCode().equals(
								"DUEOUT")) {
							getGuestDetails(
									String.valueOf(taskData.getGuestID()),
									taskData.getReservationID());
						} else {
							if (taskData != null
									&& !TextUtils.isEmpty(taskData
									.getArrival_GuestId())
									&& !TextUtils.isEmpty(taskData
									.getArrival_ReservationId())) {
								getGuestDetails(String.valueOf(taskData
												.getArrival_GuestId()),
										taskData.getArrival_ReservationId());
								setTextViewTabColorBottomTab(tvDueOut);
							}
						}
					}
				} else if (getIntent().hasExtra("isPreArrival")) {
					// For DUEOUT_AND_ARRIVAL, the pre-arrival view pairs the task's own guest ID
					// with the arrival reservation ID.
					if (taskData.getResStatusCode().equals("DUEOUT_AND_ARRIVAL")) {
						if (taskData != null
								&& !TextUtils.isEmpty(taskData.getGuestID())
								&& !TextUtils.isEmpty(taskData.getArrival_ReservationId())) {
							getGuestDetails(String.valueOf(taskData.getGuestID()),
									String.valueOf(taskData.getArrival_ReservationId()));
							setTextViewTabColorBottomTab(tvPreArrival);
						}
					} else {
						// Other statuses load the arrival guest and arrival reservation and
						// highlight the pre-arrival tab.
						if (taskData != null
								&& !TextUtils
								.isEmpty(taskData.getArrival_GuestId())
								&& !TextUtils.isEmpty(taskData
								.getArrival_ReservationId())) {
							getGuestDetails(String.valueOf(taskData
											.getArrival_GuestId()),
									String.valueOf(taskData
											.getArrival_ReservationId()));
							setTextViewTabColorBottomTab(tvPreArrival);
						}
					}
				}
			}
		} else {
			// When the screen is opened from anywhere other than the guest list, the task's own
			// guest is loaded, provided both its guest ID and reservation ID are non-empty.
			if (taskData != null
					&& !TextUtils.isEmpty(taskData.getGuestID())
					&& !TextUtils.isEmpty(taskData.getReservationID())) {
				getGuestDetails(String.valueOf(taskData.getGuestID()),
						taskData.getReservationID());
			}
		}
	}

	// For swipe action
	private GestureDetector gestureDetector;
	View.OnTouchListener gestureListener;
	// For TabBar
	private TextView tvTabInfo, tvTabDetails;

	/**
	 * Touches that no child view consumed also reach the gesture detector.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	/**
	 * Every touch first goes through normal dispatch to the views and then to the detector. The
	 * value returned is the detector's result, not the views' result.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);

	}

	/**
	 * onFling returns false, so a fling is reported as not handled and does not move the flipper;
	 * only the tabs change pages.
	 */
	public class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}
	}

	/**
	 * Binds the Info page views, which preparescreen does not bind itself, sets their titles and
	 * fills them. attachGuestInfoData writes guestName, roomInstructions and profileNotesValue
	 * without null checks. Both this method and update's refresh depend on the same
	 * MOBILE_VIEW_GUESTINFO right, so those views are bound whenever update fills them.
	 */
	private void attachGuestInfo() {

		updateDateValueGuestInfo();

		guestName = (TextView) findViewById(R.id.guestName);

		tracestitle = (TextView) findViewById(R.id.tracestitle);
		reservation_commentstitle = (TextView) findViewById(R.id.reservation_commentstitle);
		reservation_commentsvalue = (TextView) findViewById(R.id.reservation_commentsvalue);
		specialstitle = (TextView) findViewById(R.id.specialstitle);
		specialvalue = (TextView) findViewById(R.id.specialvalue);
		supervisor_commentstitle = (TextView) findViewById(R.id.supervisor_commentstitle);
		supervisor_commentsvalue = (TextView) findViewById(R.id.supervisor_commentsvalue);
		my_root = (LinearLayout) findViewById(R.id.my_root);

		profileNotes = (TextView) findViewById(R.id.profileNotes);
		roomInstructions = (TextView) findViewById(R.id.roomInstructions);
		roomInstructionsValue = (TextView) findViewById(R.id.roomInstructionsValue);
		profileNotesValue = (LinearLayout) findViewById(R.id.profileNotesValue);

		tracestitle.setText(AppData.MobileLabels.get("TITLE_TRACES"));
		reservation_commentstitle.setText(AppData.MobileLabels
				.get("TITLE_RESERVATION_COMMENTS"));
		specialstitle.setText(AppData.MobileLabels.get("TITLE_SPECIALS"));
		supervisor_commentstitle.setText(AppData.MobileLabels
				.get("TITLE_SUPERVISOR_COMMENTS"));
		profileNotes.setText(AppData.MobileLabels.get("PROFILE_NOTES"));
		// The room instruction title appends " - PMS" to the ROOM_INSTRUCTION label.
		roomInstructions
				.setText(AppData.MobileLabels.get("ROOM_INSTRUCTION") + " - PMS");

		// Without a guest, only the titles for traces, reservation comments and specials are
		// hidden. The supervisor comment title stays, and its value comes from the task rather
		// than the guest.
		if (isGuestNotAvailable) {
			tracestitle.setVisibility(View.GONE);
			reservation_commentstitle.setVisibility(View.GONE);
			specialstitle.setVisibility(View.GONE);
		}

		attachGuestInfoData();
	}

	/**
	 * Fills the Info page from the guest field. attachGuestInfo calls it during preparescreen,
	 * while guest is still the empty placeholder, and update calls it again after each successful
	 * reply. Each value view is shown only when its text is non-empty.
	 */
	private void attachGuestInfoData() {

		if (guest == null)
			return;

		// A guest with a name shows it only when MOBILE_VIEW_GUEST_NAME is Yes in any case, and
		// shows blank otherwise. A guest without a name shows the ALERT_MESSAGE_NO_GUEST label
		// whatever the right.
		if (guest.getFullName() != null && !guest.getFullName().equals(""))
		{
			if (MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME != null
					&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME
					.equalsIgnoreCase("Yes")) {
				guestName.setText(guest.getFullName());
			} else {
				guestName.setText("");
			}
		} else {
			guestName.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_GUEST"));
		}

		if (reservation_commentsvalue != null) {
			if (guest.getReservationComments() != null
					&& !guest.getReservationComments()
					.equalsIgnoreCase("")) {
				reservation_commentsvalue.setVisibility(View.VISIBLE);
				reservation_commentsvalue.setText(guest
						.getReservationComments());
			} else {
				reservation_commentsvalue.setVisibility(View.GONE);
			}
		}

		if (specialvalue != null) {
			if (guest.getSpecials() != null
					&& !guest.getSpecials().equalsIgnoreCase("")) {
				specialvalue.setText(guest.getSpecials());
				specialvalue.setVisibility(View.VISIBLE);
			} else {
				specialvalue.setVisibility(View.GONE);
			}
		}

		// Supervisor comments are read from the task, so they appear even before the guest reply
		// arrives.
		if (supervisor_commentsvalue != null) {
			if (taskData.getSupervisorComments() != null
					&& !taskData.getSupervisorComments().equalsIgnoreCase(
					"")) {
				supervisor_commentsvalue.setText(taskData
						.getSupervisorComments());
				supervisor_commentsvalue.setVisibility(View.VISIBLE);
			} else {
				supervisor_commentsvalue.setVisibility(View.GONE);
			}
		}
		// Trace rows are rebuilt from scratch on each call, so a second reply replaces the rows
		// rather than adding to them.
		if (my_root != null && !isGuestNotAvailable) {
			
			//Remove all existing views
			my_root.removeAllViews();
			
			// Each Trace becomes two TextViews, the operation in bold and then its text; for
			// example, three traces add six views. A null traces array leaves the container empty
			// after the clear above.
			Trace[] traces = guest.getTracesList();
			if (traces != null) {
				for (int i = 0; i < traces.length; i++) {
					String operation = traces[i].getOperation();
								
					//Set Values
					TextView tvOperation = new TextView(getApplicationContext());
					TextView tvTraceText = new TextView(getApplicationContext());
					tvOperation.setText(operation);
					tvOperation.setTextColor(Color.parseColor("#000000"));
					tvOperation.setTypeface(null, Typeface.BOLD);
					// A trace with null text still adds its second, empty view, so each operation
					// keeps its paired line.
					if (traces[i].getTraceText() != null)
							{
								tvTraceText.setText(traces[i]
										.getTraceText());
								tvTraceText.setTextColor(Color.parseColor("#000000"));		
							}
					//Set layout params - For adding margin
					LinearLayout.LayoutParams dynamicLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
		    		// One params object serves both views. setMargins takes left, top, right and
		    		// bottom in pixels, so each view gets a 5-pixel gap above it.
		    		dynamicLLParams.setMargins(0,5,0,0);
		    		tvOperation.setLayoutParams(dynamicLLParams);
		    		tvTraceText.setLayoutParams(dynamicLLParams); 
		    		// setWidth takes pixels, so the bold operation line is fixed at 500 pixels
		    		// wide.
		    		tvOperation.setWidth(500);
		    		my_root.addView(tvOperation);
		    				    				    		
		    		my_root.addView(tvTraceText);  
		    		
		    		// The container is made visible only once at least one trace row has been
		    		// added.
		    		my_root.setVisibility(View.VISIBLE);					
				}
			}
		}
		
		// Display Room Instructions from PMS (Based on APPSETTING GET_ROOM_INSTRUCTIONS_FROM_PMS)
		if("YES".equalsIgnoreCase(AppSettings.appSettings.get("GET_ROOM_INSTRUCTIONS_FROM_PMS")) 
				&& AppSettings.userRights.get("MOBILE_ROOM_INSTRUCTIONS") != null) {
			// Room instructions need the GET_ROOM_INSTRUCTIONS_FROM_PMS setting to be YES,
			// compared case-insensitively, and any non-null value for the MOBILE_ROOM_INSTRUCTIONS
			// right.
			roomInstructions.setVisibility(View.VISIBLE);
			roomInstructionsValue.setVisibility(View.VISIBLE);
			roomInstructionsValue.setText(guest.getRoomInstructionsPMS());
		}	
		
		// Display Profile notes Details from PMS
		if("YES".equalsIgnoreCase(AppSettings.appSettings.get("GET_PROFILE_NOTES_FROM_PMS")) 
				&& AppSettings.userRights.get("MOBILE_PROFILE_NOTES") != null) {
			// Profile notes follow the same pattern, using the GET_PROFILE_NOTES_FROM_PMS setting
			// and the MOBILE_PROFILE_NOTES right.
			profileNotes.setVisibility(View.VISIBLE);
			profileNotesValue.setVisibility(View.VISIBLE);
			
			setProfileNotes(profileNotesValue);
		}		
	}

	/**
	 * Empties the given container and adds a bold COMMENTTYPE line and a PROFILECOMMENT line for
	 * each PMS note. It fills the Info page container here and the Details page container from
	 * attachGuestDetailsValues, and each call replaces that container's earlier rows. A null notes
	 * array leaves the container empty.
	 */
	private void setProfileNotes(LinearLayout LL_ProfileNotesValue) {
		LL_ProfileNotesValue.removeAllViews();
		
		ProfileNotePMS[] profileNotes = guest.getProfileNotesPMS();
		if(profileNotes != null) {
			for (int i = 0; i < profileNotes.length; i++) {
				String operation = profileNotes[i].getCOMMENTTYPE();
							
				//Set Values
				TextView tvOperation = new TextView(getApplicationContext());
				TextView tvTraceText = new TextView(getApplicationContext());
				tvOperation.setText(operation);
				tvOperation.setTextColor(Color.parseColor("#000000"));
				tvOperation.setTypeface(null, Typeface.BOLD);
				if (profileNotes[i].getPROFILECOMMENT() != null)
						{
							tvTraceText.setText(profileNotes[i]
									.getPROFILECOMMENT());
							tvTraceText.setTextColor(Color.parseColor("#000000"));		
						}
				//Set layout params - For adding margin
				LinearLayout.LayoutParams dynamicLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
	    		dynamicLLParams.setMargins(0,5,0,0);
	    		tvOperation.setLayoutParams(dynamicLLParams);
	    		tvTraceText.setLayoutParams(dynamicLLParams); 
	    		tvOperation.setWidth(500);
	    		LL_ProfileNotesValue.addView(tvOperation);
	    				    				    		
	    		LL_ProfileNotesValue.addView(tvTraceText);  				
			}
		}
	}

	/**
	 * Drops the static photo reference so the bitmap can be collected. Because guestphoto is
	 * static, this also clears what getImage returns to any other caller.
	 */
	@Override
	public void releaseMemory() {
		guestphoto = null;
	}

	/**
	 * Routes taps by comparing the clicked view with the stored references: back, the photo, the
	 * two top tabs and the two bottom tabs.
	 */
	@Override
	public void onClick(View v) {

		// Back returns RESULT_OK with an empty Intent through closeScreen.
		if (v == back) {
			closeScreen();
		} else if (v == imggst) {

			// Open Image Screen
			if (guestphoto == null)
				return;

			// The bitmap is not put in the extras; the Image screen receives only the screen name
			// and a title, which is the guest's full name or "Image" when guest is null. The photo
			// stays reachable through the static getImage.
			final Intent img = new Intent(this, Image.class);
			Bundle imgData = new Bundle();
			imgData.putString("Screen", "GuestDetails");
			if (guest == null) {
				imgData.putString("Title", "Image");
			} else {
				imgData.putString("Title", guest.getFullName());
			}

			img.putExtras(imgData);
			startActivity(img);
		} else if (v == tvTabInfo) {

			// Tab taps are gated by rights: the Info tab by MOBILE_VIEW_GUESTINFO and the Details
			// tab by MOBILE_VIEW_GUEST_PROFILE. A missing right shows the access-denied dialog
			// tagged CASE3, whose dismissal does nothing in showAlert.
			if (MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO != null
					&& MobileUserRightsConstants.MOBILE_VIEW_GUESTINFO
					.equalsIgnoreCase("YES")) {
				// Tapping the tab that is already shown changes nothing, so the flipper never
				// moves twice in the same direction.
				if (currentTab != INFO_TAB) {
					setTextViewTabColor(tvTabInfo);
					setGuestInfo();
				}
			} else {
				Helper.showDialog(AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.MobileLabels
								.get("ALERT_MESSAGE_ACCESS_DENIED"),
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
						this, "CASE3");
			}

		} else if (v == tvTabDetails) {

			if (MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null
					&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
					.equalsIgnoreCase("YES")) {
				if (currentTab != DETAILS_TAB) {
					setTextViewTabColor(tvTabDetails);
					setGuestDetails();
				}
			} else {
				Helper.showDialog(AppData.MobileLabels
								.get("ALERT_TITLE_INFORMATION"),
						AppData.MobileLabels
								.get("ALERT_MESSAGE_ACCESS_DENIED"),
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
						this, "CASE3");
			}
		} else if (v == tvDueOut) {
			// The tab is highlighted even when the ids below fail their checks and no request is
			// sent. String.valueOf turns a null guest ID into the text "null", so only an empty ID
			// stops the request here.
			setTextViewTabColorBottomTab(tvDueOut);
			if (taskData != null
					&& !TextUtils.isEmpty(String.valueOf(taskData.getGuestID()))
					&& !TextUtils.isEmpty(taskData.getReservationID())) {
				guestType = DUE_CHECKOUT_GUEST;
				getGuestDetails(String.valueOf(taskData.getGuestID()),
						taskData.getReservationID());
			}

		} else if (v == tvPreArrival) {
			// Pre-arrival loads the arrival guest and arrival reservation, just as the radio group
			// does.
			setTextViewTabColorBottomTab(tvPreArrival);
			if (taskData != null
					&& !TextUtils.isEmpty(String.valueOf(taskData
					.getArrival_GuestId()))
					&& !TextUtils.isEmpty(taskData
					.getArrival_ReservationId())) {
				guestType = PREARRIVAL_GUEST;
				getGuestDetails(String.valueOf(taskData.getArrival_GuestId()),
						String.valueOf(taskData.getArrival_ReservationId()));
			}
		}
	}

	/**
	 * Moves the flipper back one page and sets the Info header. This happens only when the task
	 * has a guest ID and MOBILE_VIEW_GUEST_PROFILE is YES; otherwise the page and header stay as
	 * they were.
	 */
	private void setGuestInfo() {

		if (taskData.getGuestID() != null
				&& taskData.getGuestID().length() > 0
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
				.equalsIgnoreCase("YES")) {
			viewFlipper.showPrevious();
			updateDateValueGuestInfo();
		}
	}

	/**
	 * Moves the flipper forward one page, under the same guest ID and profile right conditions as
	 * setGuestInfo. showNext and showPrevious undo each other, and the currentTab check in onClick
	 * keeps the two calls alternating.
	 */
	private void setGuestDetails() {

		if (taskData.getGuestID() != null
				&& taskData.getGuestID().length() > 0
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE != null
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_PROFILE
				.equalsIgnoreCase("YES")) {

			viewFlipper.showNext();
			updateDateValueGuestDetails();
		}

	}

	// Get Guest image
	public static Bitmap getImage() {
		// The shared static photo. It is null before a fetch completes, after a fetch that
		// returned no bitmap, and after releaseMemory.
		return guestphoto;
	}

	/**
	 * releaseMemory runs before finish, and the result is set before finish so the calling screen
	 * receives it.
	 */
	private void closeScreen() {
		Intent i = new Intent();
		setResult(Activity.RESULT_OK, i);
		releaseMemory();
		finish();
	}

	/**
	 * Static, so one photo is shared by every instance and by callers of getImage. ImageTasks
	 * writes it from its background thread, and each new fetch replaces the previous guest's
	 * photo.
	 */
	static Bitmap guestphoto;
	View flipper_first;
	View flipper_second;

	/**
	 * Returns true only when there is an active network that is both connected and available; each
	 * failed condition returns false.
	 */
	@Override
	public boolean IsInternetConnectted() {
		NetworkInfo activeNetworkInfo = ((ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (activeNetworkInfo == null) {
			return false;
		} else if (!activeNetworkInfo.isConnected()) {
			return false;
		} else if (!activeNetworkInfo.isAvailable()) {
			return false;
		} else
			return true;

	}

	/**
	 * Loads the guest photo off the main thread. doInBackground stores the bitmap in guestphoto
	 * and returns "Success" when one came back, or the raw response text when not. onPostExecute
	 * runs on the main thread, tests that text against the same markers as update, and otherwise
	 * shows the photo or the placeholder.
	 */
	private class ImageTasks extends AsyncTask<String, Void, String> {
		Progress_Dialog dialog;
		/**
		 * Holds the raw service response; doInBackground resets it at the start of each run.
		 */
		String error = "";

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... params) {

			error = "";
			Bitmap bmp = getImagesFromServer();
			guestphoto = bmp;
			// Example: with no bitmap and a response containing " timed out", that text is
			// returned and the timeout alert follows. With no bitmap and an exception before the
			// response was read, "" is returned, which matches no marker and shows the empty
			// photo.
			if (guestphoto == null) {
				return error;
			}

			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {

			// Null is mapped to "" so the contains tests below cannot throw.
			if (result == null)
				result = "";

			// The marker order and messages are the same as in update. "Success" matches none of
			// them and falls through to setGuestImageData.
			if (result.contains(" timed out")) {
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = AppData.MobileLabels
						.get("CONNECTION_TIMEOUT_ALERT");

				if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
					Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
				}

				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}
			else if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {

				Helper.mesg = "Your session has expired.";
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(0);
				Helper.stopScheduler();
				return;
			}
			else if (result.contains("Runtime Error")) {
				Helper.mesg = "Server error occurred.";
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			} else if (result.contains("<Fault xmlns")) {
				Helper.mesg = "An error occurred on server. Please contact system administrator.";
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			}

			else if (result.contains("<?xml")) {
				Helper.mesg = "An error occurred while communicating with server, please try again.";
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.progressHandler.sendEmptyMessage(1);
				return;
			} else if (result.contains("Error=")) {
				Helper.title = AppData.MobileLabels
						.get("ALERT_TITLE_INFORMATION");
				Helper.mesg = "An error occurred while communicating with server, please try again.";
				Helper.progressHandler.sendEmptyMessage(1);
				return;

			}

			else {
				// Reached both for "Success" and for a response text with no marker, so a missing
				// photo shows the placeholder.
				setGuestImageData();

			}
		}

		// Get images from server
		private Bitmap getImagesFromServer() {
			// Builds a GuestImagesRequest from the customer, user, token and current guest's ID
			// and posts it as JSON to the GetGuestImage endpoint under AppData.ZoneUrl. It returns
			// the decoded bitmap or null, and the token is also sent as the Authorization header.
			// It reads the guest field that update set before starting this task.
			GuestImagesRequest handler = new GuestImagesRequest();
			handler.CustomerID = AppData.CustomerID;
			handler.Token = AppData.Token;
			// Guest holds its ID as text while the request takes a number, so the ID is converted
			// here.
			handler.GuestID = StringUtils.convertStringToInt(StringUtils.getNonNullString(guest.getGuestID()));
			handler.UserID = AppData.UserID;
			handler.Token = AppData.Token;
			Gson gson = new Gson();
			String json = gson.toJson(handler);

			String wsPath = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetGuestImage";
			RestClient1 client = new RestClient1(wsPath, json,
					GuestDetails.this);
			client.addHeader("Accept", "application/json");
			client.addHeader("Content-type", "application/json");
			client.addHeader("Authorization", handler.Token);
			client.addParam("param", json);
			Bitmap bitmap = null;
			// To execute the code to call the service
			try {
				// The response text is stored in error even when a bitmap came back, but
				// doInBackground uses it only when the bitmap is null. If the POST throws, error
				// keeps its reset value "" and null is returned.
				bitmap = client.getHttpPostImageReponse();
				error = client.getResponse();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}

	}

	/**
	 * Built with the no-argument Handler constructor while the activity is being constructed on
	 * the main thread, so messages are handled on that thread. Message 0 fills the Details values
	 * and the photo; messages 1 and 2 show the network alert tagged CASE1 or CASE2.
	 */
	Handler progressHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				attachGuestDetailsValues();
				setGuestImageData();
				break;
			case 1: {
				String message = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (message == null) {
					message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				// The alert title here is the fixed text "Information", not the
				// ALERT_TITLE_INFORMATION label used elsewhere in this class.
				Helper.showDialog("Information", message,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
						GuestDetails.this, "CASE1");
				break;
			}
			// Identical to message 1 except for the CASE2 tag, whose dismissal in showAlert does
			// nothing instead of opening the login screen.
			case 2: {
				String message = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
				if (message == null) {
					message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
				}
				Helper.showDialog("Information", message,
						AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
						GuestDetails.this, "CASE2");
				break;
			}
			}
		}
	};

	/**
	 * Posts message 0, which refills the Details values and the photo; it does not open a login
	 * screen.
	 */
	@Override
	public void ShowLogin() {
		progressHandler.sendEmptyMessage(0);
	}

	/**
	 * Posts message 1, the network alert tagged CASE1, whose dismissal leads to the login screen.
	 */
	@Override
	public void showNoNetworkAlert() {
		progressHandler.sendEmptyMessage(1);
	}

	// For HK Logout
	@Override
	public void showAlert(String title, String message, String caption1,
						  String switchto) {

		// Only CASE1 acts, by starting LoginActivity with NEW_TASK and CLEAR_TOP; CASE2, CASE3 and
		// any other tag return with no effect. switchto must be non-null because equalsIgnoreCase
		// is called on it.
		if (switchto.equalsIgnoreCase("CASE1")) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		else if (switchto.equalsIgnoreCase("CASE2")) {
			return;
		}
		else if (switchto.equalsIgnoreCase("CASE3")) {
			return;
		}
	}

	@Override
	public Hashtable<String, String> getNewParameters(String serviceName,
													  Hashtable<String, String> parameters) {
		// No replacement parameters are offered; callers always receive null.
		return null;
	}

	@Override
	public void reset() {
	}

	/**
	 * Maps a two-letter country code to a bundled flag drawable by testing each code in turn,
	 * case-insensitively, and returning the first match; for example "FR" matches "fr" and returns
	 * R.drawable.fr. An unknown code returns null, which attachGuestDetailsValues treats as "keep
	 * the current flag". countryCode must be non-null because equalsIgnoreCase is called on it.
	 */
	private Drawable getFlagImage(String countryCode) {

		if (countryCode.equalsIgnoreCase("in")) {
			return this.getResources().getDrawable(R.drawable.in);
		} else if (countryCode.equalsIgnoreCase("ad")) {
			return this.getResources().getDrawable(R.drawable.ad);
		} else if (countryCode.equalsIgnoreCase("ae")) {
			return this.getResources().getDrawable(R.drawable.ae);
		} else if (countryCode.equalsIgnoreCase("af")) {
			return this.getResources().getDrawable(R.drawable.af);
		} else if (countryCode.equalsIgnoreCase("ag")) {
			return this.getResources().getDrawable(R.drawable.ag);
		} else if (countryCode.equalsIgnoreCase("ai")) {
			return this.getResources().getDrawable(R.drawable.ai);
		} else if (countryCode.equalsIgnoreCase("al")) {
			return this.getResources().getDrawable(R.drawable.al);
		} else if (countryCode.equalsIgnoreCase("am")) {
			return this.getResources().getDrawable(R.drawable.am);
		} else if (countryCode.equalsIgnoreCase("an")) {
			return this.getResources().getDrawable(R.drawable.an);
		} else if (countryCode.equalsIgnoreCase("ao")) {
			return this.getResources().getDrawable(R.drawable.ao);
		} else if (countryCode.equalsIgnoreCase("aq")) {
			return this.getResources().getDrawable(R.drawable.aq);
		} else if (countryCode.equalsIgnoreCase("be")) {
			return this.getResources().getDrawable(R.drawable.be);
		} else if (countryCode.equalsIgnoreCase("bd")) {
			return this.getResources().getDrawable(R.drawable.bd);
		} else if (countryCode.equalsIgnoreCase("bb")) {
			return this.getResources().getDrawable(R.drawable.bb);
		} else if (countryCode.equalsIgnoreCase("ba")) {
			return this.getResources().getDrawable(R.drawable.ba);
		} else if (countryCode.equalsIgnoreCase("az")) {
			return this.getResources().getDrawable(R.drawable.az);
		} else if (countryCode.equalsIgnoreCase("ax")) {
			return this.getResources().getDrawable(R.drawable.ax);
		} else if (countryCode.equalsIgnoreCase("aw")) {
			return this.getResources().getDrawable(R.drawable.aw);
		} else if (countryCode.equalsIgnoreCase("au")) {
			return this.getResources().getDrawable(R.drawable.au);
		} else if (countryCode.equalsIgnoreCase("at")) {
			return this.getResources().getDrawable(R.drawable.at);
		} else if (countryCode.equalsIgnoreCase("as")) {
			return this.getResources().getDrawable(R.drawable.as);
		} else if (countryCode.equalsIgnoreCase("ar")) {
			return this.getResources().getDrawable(R.drawable.ar);
		} else if (countryCode.equalsIgnoreCase("bf")) {
			return this.getResources().getDrawable(R.drawable.bf);
		} else if (countryCode.equalsIgnoreCase("bg")) {
			return this.getResources().getDrawable(R.drawable.bg);
		} else if (countryCode.equalsIgnoreCase("bh")) {
			return this.getResources().getDrawable(R.drawable.bh);
		} else if (countryCode.equalsIgnoreCase("bi")) {
			return this.getResources().getDrawable(R.drawable.bi);
		} else if (countryCode.equalsIgnoreCase("bj")) {
			return this.getResources().getDrawable(R.drawable.bj);
		} else if (countryCode.equalsIgnoreCase("bl")) {
			return this.getResources().getDrawable(R.drawable.bl);
		} else if (countryCode.equalsIgnoreCase("bm")) {
			return this.getResources().getDrawable(R.drawable.bm);
		} else if (countryCode.equalsIgnoreCase("bn")) {
			return this.getResources().getDrawable(R.drawable.bn);
		} else if (countryCode.equalsIgnoreCase("bo")) {
			return this.getResources().getDrawable(R.drawable.bo);
		} else if (countryCode.equalsIgnoreCase("br")) {
			return this.getResources().getDrawable(R.drawable.br);
		} else if (countryCode.equalsIgnoreCase("bs")) {
			return this.getResources().getDrawable(R.drawable.bs);
		} else if (countryCode.equalsIgnoreCase("ch")) {
			return this.getResources().getDrawable(R.drawable.ch);
		} else if (countryCode.equalsIgnoreCase("cg")) {
			return this.getResources().getDrawable(R.drawable.cg);
		} else if (countryCode.equalsIgnoreCase("cf")) {
			return this.getResources().getDrawable(R.drawable.cf);
		} else if (countryCode.equalsIgnoreCase("cd")) {
			return this.getResources().getDrawable(R.drawable.cd);
		} else if (countryCode.equalsIgnoreCase("cc")) {
			return this.getResources().getDrawable(R.drawable.cc);
		} else if (countryCode.equalsIgnoreCase("ca")) {
			return this.getResources().getDrawable(R.drawable.ca);
		} else if (countryCode.equalsIgnoreCase("bz")) {
			return this.getResources().getDrawable(R.drawable.bz);
		} else if (countryCode.equalsIgnoreCase("by")) {
			return this.getResources().getDrawable(R.drawable.by);
		} else if (countryCode.equalsIgnoreCase("bw")) {
			return this.getResources().getDrawable(R.drawable.bw);
		} else if (countryCode.equalsIgnoreCase("bv")) {
			return this.getResources().getDrawable(R.drawable.bv);
		} else if (countryCode.equalsIgnoreCase("bt")) {
			return this.getResources().getDrawable(R.drawable.bt);
		} else if (countryCode.equalsIgnoreCase("ci")) {
			return this.getResources().getDrawable(R.drawable.ci);
		} else if (countryCode.equalsIgnoreCase("ck")) {
			return this.getResources().getDrawable(R.drawable.ck);
		} else if (countryCode.equalsIgnoreCase("cl")) {
			return this.getResources().getDrawable(R.drawable.cl);
		} else if (countryCode.equalsIgnoreCase("cm")) {
			return this.getResources().getDrawable(R.drawable.cm);
		} else if (countryCode.equalsIgnoreCase("cn")) {
			return this.getResources().getDrawable(R.drawable.cn);
		} else if (countryCode.equalsIgnoreCase("co")) {
			return this.getResources().getDrawable(R.drawable.co);
		} else if (countryCode.equalsIgnoreCase("cr")) {
			return this.getResources().getDrawable(R.drawable.cr);
		} else if (countryCode.equalsIgnoreCase("cu")) {
			return this.getResources().getDrawable(R.drawable.cu);
		} else if (countryCode.equalsIgnoreCase("cv")) {
			return this.getResources().getDrawable(R.drawable.cv);
		} else if (countryCode.equalsIgnoreCase("cx")) {
			return this.getResources().getDrawable(R.drawable.cx);
		} else if (countryCode.equalsIgnoreCase("cy")) {
			return this.getResources().getDrawable(R.drawable.cy);
		} else if (countryCode.equalsIgnoreCase("eh")) {
			return this.getResources().getDrawable(R.drawable.eh);
		} else if (countryCode.equalsIgnoreCase("eg")) {
			return this.getResources().getDrawable(R.drawable.eg);
		} else if (countryCode.equalsIgnoreCase("ee")) {
			return this.getResources().getDrawable(R.drawable.ee);
		} else if (countryCode.equalsIgnoreCase("ec")) {
			return this.getResources().getDrawable(R.drawable.ec);
		} else if (countryCode.equalsIgnoreCase("dz")) {
			return this.getResources().getDrawable(R.drawable.dz);
		} else if (countryCode.equalsIgnoreCase("do")) {
			return this.getResources().getDrawable(R.drawable.doo);
		} else if (countryCode.equalsIgnoreCase("dm")) {
			return this.getResources().getDrawable(R.drawable.dm);
		} else if (countryCode.equalsIgnoreCase("dk")) {
			return this.getResources().getDrawable(R.drawable.dk);
		} else if (countryCode.equalsIgnoreCase("dj")) {
			return this.getResources().getDrawable(R.drawable.dj);
		} else if (countryCode.equalsIgnoreCase("de")) {
			return this.getResources().getDrawable(R.drawable.de);
		} else if (countryCode.equalsIgnoreCase("cz")) {
			return this.getResources().getDrawable(R.drawable.cz);
		} else if (countryCode.equalsIgnoreCase("er")) {
			return this.getResources().getDrawable(R.drawable.er);
		} else if (countryCode.equalsIgnoreCase("es")) {
			return this.getResources().getDrawable(R.drawable.es);
		} else if (countryCode.equalsIgnoreCase("et")) {
			return this.getResources().getDrawable(R.drawable.et);
		} else if (countryCode.equalsIgnoreCase("fi")) {
			return this.getResources().getDrawable(R.drawable.fi);
		} else if (countryCode.equalsIgnoreCase("fj")) {
			return this.getResources().getDrawable(R.drawable.fj);
		} else if (countryCode.equalsIgnoreCase("fk")) {
			return this.getResources().getDrawable(R.drawable.fk);
		} else if (countryCode.equalsIgnoreCase("fm")) {
			return this.getResources().getDrawable(R.drawable.fm);
		} else if (countryCode.equalsIgnoreCase("fo")) {
			return this.getResources().getDrawable(R.drawable.fo);
		} else if (countryCode.equalsIgnoreCase("fr")) {
			return this.getResources().getDrawable(R.drawable.fr);
		} else if (countryCode.equalsIgnoreCase("ga")) {
			return this.getResources().getDrawable(R.drawable.ga);
		} else if (countryCode.equalsIgnoreCase("gb")) {
			return this.getResources().getDrawable(R.drawable.gb);
		} else if (countryCode.equalsIgnoreCase("gq")) {
			return this.getResources().getDrawable(R.drawable.gq);
		} else if (countryCode.equalsIgnoreCase("gp")) {
			return this.getResources().getDrawable(R.drawable.gp);
		} else if (countryCode.equalsIgnoreCase("gn")) {
			return this.getResources().getDrawable(R.drawable.gn);
		} else if (countryCode.equalsIgnoreCase("gm")) {
			return this.getResources().getDrawable(R.drawable.gm);
		} else if (countryCode.equalsIgnoreCase("gl")) {
			return this.getResources().getDrawable(R.drawable.gl);
		} else if (countryCode.equalsIgnoreCase("gi")) {
			return this.getResources().getDrawable(R.drawable.gi);
		} else if (countryCode.equalsIgnoreCase("gh")) {
			return this.getResources().getDrawable(R.drawable.gh);
		} else if (countryCode.equalsIgnoreCase("gg")) {
			return this.getResources().getDrawable(R.drawable.gg);
		} else if (countryCode.equalsIgnoreCase("gf")) {
			return this.getResources().getDrawable(R.drawable.gf);
		} else if (countryCode.equalsIgnoreCase("ge")) {
			return this.getResources().getDrawable(R.drawable.ge);
		} else if (countryCode.equalsIgnoreCase("gd")) {
			return this.getResources().getDrawable(R.drawable.gd);
		} else if (countryCode.equalsIgnoreCase("gr")) {
			return this.getResources().getDrawable(R.drawable.gr);
		} else if (countryCode.equalsIgnoreCase("gs")) {
			return this.getResources().getDrawable(R.drawable.gs);
		} else if (countryCode.equalsIgnoreCase("gt")) {
			return this.getResources().getDrawable(R.drawable.gt);
		} else if (countryCode.equalsIgnoreCase("gu")) {
			return this.getResources().getDrawable(R.drawable.gu);
		} else if (countryCode.equalsIgnoreCase("gw")) {
			return this.getResources().getDrawable(R.drawable.gw);
		} else if (countryCode.equalsIgnoreCase("gy")) {
			return this.getResources().getDrawable(R.drawable.gy);
		} else if (countryCode.equalsIgnoreCase("hk")) {
			return this.getResources().getDrawable(R.drawable.hk);
		} else if (countryCode.equalsIgnoreCase("hm")) {
			return this.getResources().getDrawable(R.drawable.hm);
		} else if (countryCode.equalsIgnoreCase("hn")) {
			return this.getResources().getDrawable(R.drawable.hn);
		} else if (countryCode.equalsIgnoreCase("hr")) {
			return this.getResources().getDrawable(R.drawable.hr);
		} else if (countryCode.equalsIgnoreCase("ht")) {
			return this.getResources().getDrawable(R.drawable.ht);
		} else if (countryCode.equalsIgnoreCase("it")) {
			return this.getResources().getDrawable(R.drawable.it);
		} else if (countryCode.equalsIgnoreCase("is")) {
			return this.getResources().getDrawable(R.drawable.is);
		} else if (countryCode.equalsIgnoreCase("ir")) {
			return this.getResources().getDrawable(R.drawable.ir);
		} else if (countryCode.equalsIgnoreCase("iq")) {
			return this.getResources().getDrawable(R.drawable.iq);
		} else if (countryCode.equalsIgnoreCase("io")) {
			return this.getResources().getDrawable(R.drawable.io);
		} else if (countryCode.equalsIgnoreCase("in")) {
			return this.getResources().getDrawable(R.drawable.in);
		} else if (countryCode.equalsIgnoreCase("im")) {
			return this.getResources().getDrawable(R.drawable.im);
		} else if (countryCode.equalsIgnoreCase("il")) {
			return this.getResources().getDrawable(R.drawable.il);
		} else if (countryCode.equalsIgnoreCase("ie")) {
			return this.getResources().getDrawable(R.drawable.ie);
		} else if (countryCode.equalsIgnoreCase("id")) {
			return this.getResources().getDrawable(R.drawable.id);
		} else if (countryCode.equalsIgnoreCase("hu")) {
			return this.getResources().getDrawable(R.drawable.hu);
		} else if (countryCode.equalsIgnoreCase("je")) {
			return this.getResources().getDrawable(R.drawable.je);
		} else if (countryCode.equalsIgnoreCase("jm")) {
			return this.getResources().getDrawable(R.drawable.jm);
		} else if (countryCode.equalsIgnoreCase("jo")) {
			return this.getResources().getDrawable(R.drawable.jo);
		} else if (countryCode.equalsIgnoreCase("jp")) {
			return this.getResources().getDrawable(R.drawable.jp);
		} else if (countryCode.equalsIgnoreCase("ke")) {
			return this.getResources().getDrawable(R.drawable.ke);
		} else if (countryCode.equalsIgnoreCase("kg")) {
			return this.getResources().getDrawable(R.drawable.kg);
		} else if (countryCode.equalsIgnoreCase("kh")) {
			return this.getResources().getDrawable(R.drawable.kh);
		} else if (countryCode.equalsIgnoreCase("ki")) {
			return this.getResources().getDrawable(R.drawable.ki);
		} else if (countryCode.equalsIgnoreCase("km")) {
			return this.getResources().getDrawable(R.drawable.km);
		} else if (countryCode.equalsIgnoreCase("kn")) {
			return this.getResources().getDrawable(R.drawable.kn);
		} else if (countryCode.equalsIgnoreCase("kp")) {
			return this.getResources().getDrawable(R.drawable.kp);
		} else if (countryCode.equalsIgnoreCase("ls")) {
			return this.getResources().getDrawable(R.drawable.ls);
		} else if (countryCode.equalsIgnoreCase("lr")) {
			return this.getResources().getDrawable(R.drawable.lr);
		} else if (countryCode.equalsIgnoreCase("lk")) {
			return this.getResources().getDrawable(R.drawable.lk);
		} else if (countryCode.equalsIgnoreCase("li")) {
			return this.getResources().getDrawable(R.drawable.li);
		} else if (countryCode.equalsIgnoreCase("lc")) {
			return this.getResources().getDrawable(R.drawable.lc);
		} else if (countryCode.equalsIgnoreCase("lb")) {
			return this.getResources().getDrawable(R.drawable.lb);
		} else if (countryCode.equalsIgnoreCase("la")) {
			return this.getResources().getDrawable(R.drawable.la);
		} else if (countryCode.equalsIgnoreCase("kz")) {
			return this.getResources().getDrawable(R.drawable.kz);
		} else if (countryCode.equalsIgnoreCase("ky")) {
			return this.getResources().getDrawable(R.drawable.ky);
		} else if (countryCode.equalsIgnoreCase("kw")) {
			return this.getResources().getDrawable(R.drawable.kw);
		} else if (countryCode.equalsIgnoreCase("kr")) {
			return this.getResources().getDrawable(R.drawable.kr);
		} else if (countryCode.equalsIgnoreCase("lt")) {
			return this.getResources().getDrawable(R.drawable.lt);
		} else if (countryCode.equalsIgnoreCase("lu")) {
			return this.getResources().getDrawable(R.drawable.lu);
		} else if (countryCode.equalsIgnoreCase("lv")) {
			return this.getResources().getDrawable(R.drawable.lv);
		} else if (countryCode.equalsIgnoreCase("ly")) {
			return this.getResources().getDrawable(R.drawable.ly);
		} else if (countryCode.equalsIgnoreCase("ma")) {
			return this.getResources().getDrawable(R.drawable.ma);
		} else if (countryCode.equalsIgnoreCase("mc")) {
			return this.getResources().getDrawable(R.drawable.mc);
		} else if (countryCode.equalsIgnoreCase("md")) {
			return this.getResources().getDrawable(R.drawable.md);
		} else if (countryCode.equalsIgnoreCase("me")) {
			return this.getResources().getDrawable(R.drawable.me);
		} else if (countryCode.equalsIgnoreCase("mf")) {
			return this.getResources().getDrawable(R.drawable.mf);
		} else if (countryCode.equalsIgnoreCase("mg")) {
			return this.getResources().getDrawable(R.drawable.mg);
		} else if (countryCode.equalsIgnoreCase("mh")) {
			return this.getResources().getDrawable(R.drawable.mh);
		} else if (countryCode.equalsIgnoreCase("mu")) {
			return this.getResources().getDrawable(R.drawable.mu);
		} else if (countryCode.equalsIgnoreCase("mt")) {
			return this.getResources().getDrawable(R.drawable.mt);
		} else if (countryCode.equalsIgnoreCase("ms")) {
			return this.getResources().getDrawable(R.drawable.ms);
		} else if (countryCode.equalsIgnoreCase("mr")) {
			return this.getResources().getDrawable(R.drawable.mr);
		} else if (countryCode.equalsIgnoreCase("mq")) {
			return this.getResources().getDrawable(R.drawable.mq);
		} else if (countryCode.equalsIgnoreCase("mp")) {
			return this.getResources().getDrawable(R.drawable.mp);
		} else if (countryCode.equalsIgnoreCase("mo")) {
			return this.getResources().getDrawable(R.drawable.mo);
		} else if (countryCode.equalsIgnoreCase("mn")) {
			return this.getResources().getDrawable(R.drawable.mn);
		} else if (countryCode.equalsIgnoreCase("mm")) {
			return this.getResources().getDrawable(R.drawable.mm);
		} else if (countryCode.equalsIgnoreCase("ml")) {
			return this.getResources().getDrawable(R.drawable.ml);
		} else if (countryCode.equalsIgnoreCase("mk")) {
			return this.getResources().getDrawable(R.drawable.mk);
		} else if (countryCode.equalsIgnoreCase("mv")) {
			return this.getResources().getDrawable(R.drawable.mv);
		} else if (countryCode.equalsIgnoreCase("mw")) {
			return this.getResources().getDrawable(R.drawable.mw);
		} else if (countryCode.equalsIgnoreCase("mx")) {
			return this.getResources().getDrawable(R.drawable.mx);
		} else if (countryCode.equalsIgnoreCase("my")) {
			return this.getResources().getDrawable(R.drawable.my);
		} else if (countryCode.equalsIgnoreCase("mz")) {
			return this.getResources().getDrawable(R.drawable.mz);
		} else if (countryCode.equalsIgnoreCase("na")) {
			return this.getResources().getDrawable(R.drawable.na);
		} else if (countryCode.equalsIgnoreCase("nc")) {
			return this.getResources().getDrawable(R.drawable.nc);
		} else if (countryCode.equalsIgnoreCase("ne")) {
			return this.getResources().getDrawable(R.drawable.ne);
		} else if (countryCode.equalsIgnoreCase("nf")) {
			return this.getResources().getDrawable(R.drawable.nf);
		} else if (countryCode.equalsIgnoreCase("ng")) {
			return this.getResources().getDrawable(R.drawable.ng);
		} else if (countryCode.equalsIgnoreCase("ni")) {
			return this.getResources().getDrawable(R.drawable.ni);
		} else if (countryCode.equalsIgnoreCase("pg")) {
			return this.getResources().getDrawable(R.drawable.pg);
		} else if (countryCode.equalsIgnoreCase("pf")) {
			return this.getResources().getDrawable(R.drawable.pf);
		} else if (countryCode.equalsIgnoreCase("pe")) {
			return this.getResources().getDrawable(R.drawable.pe);
		} else if (countryCode.equalsIgnoreCase("pa")) {
			return this.getResources().getDrawable(R.drawable.pa);
		} else if (countryCode.equalsIgnoreCase("om")) {
			return this.getResources().getDrawable(R.drawable.om);
		} else if (countryCode.equalsIgnoreCase("nz")) {
			return this.getResources().getDrawable(R.drawable.nz);
		} else if (countryCode.equalsIgnoreCase("nu")) {
			return this.getResources().getDrawable(R.drawable.nu);
		} else if (countryCode.equalsIgnoreCase("nr")) {
			return this.getResources().getDrawable(R.drawable.nr);
		} else if (countryCode.equalsIgnoreCase("np")) {
			return this.getResources().getDrawable(R.drawable.np);
		} else if (countryCode.equalsIgnoreCase("no")) {
			return this.getResources().getDrawable(R.drawable.no);
		} else if (countryCode.equalsIgnoreCase("nl")) {
			return this.getResources().getDrawable(R.drawable.nl);
		} else if (countryCode.equalsIgnoreCase("ph")) {
			return this.getResources().getDrawable(R.drawable.ph);
		} else if (countryCode.equalsIgnoreCase("pk")) {
			return this.getResources().getDrawable(R.drawable.pk);
		} else if (countryCode.equalsIgnoreCase("pl")) {
			return this.getResources().getDrawable(R.drawable.pl);
		} else if (countryCode.equalsIgnoreCase("pm")) {
			return this.getResources().getDrawable(R.drawable.pm);
		} else if (countryCode.equalsIgnoreCase("pn")) {
			return this.getResources().getDrawable(R.drawable.pn);
		} else if (countryCode.equalsIgnoreCase("pr")) {
			return this.getResources().getDrawable(R.drawable.pr);
		} else if (countryCode.equalsIgnoreCase("ps")) {
			return this.getResources().getDrawable(R.drawable.ps);
		} else if (countryCode.equalsIgnoreCase("pt")) {
			return this.getResources().getDrawable(R.drawable.pt);
		} else if (countryCode.equalsIgnoreCase("pw")) {
			return this.getResources().getDrawable(R.drawable.pw);
		} else if (countryCode.equalsIgnoreCase("py")) {
			return this.getResources().getDrawable(R.drawable.py);
		} else if (countryCode.equalsIgnoreCase("qa")) {
			return this.getResources().getDrawable(R.drawable.qa);
		} else if (countryCode.equalsIgnoreCase("sg")) {
			return this.getResources().getDrawable(R.drawable.sg);
		} else if (countryCode.equalsIgnoreCase("se")) {
			return this.getResources().getDrawable(R.drawable.se);
		} else if (countryCode.equalsIgnoreCase("sd")) {
			return this.getResources().getDrawable(R.drawable.sd);
		} else if (countryCode.equalsIgnoreCase("sc")) {
			return this.getResources().getDrawable(R.drawable.sc);
		} else if (countryCode.equalsIgnoreCase("sb")) {
			return this.getResources().getDrawable(R.drawable.sb);
		} else if (countryCode.equalsIgnoreCase("sa")) {
			return this.getResources().getDrawable(R.drawable.sa);
		} else if (countryCode.equalsIgnoreCase("rw")) {
			return this.getResources().getDrawable(R.drawable.rw);
		} else if (countryCode.equalsIgnoreCase("ru")) {
			return this.getResources().getDrawable(R.drawable.ru);
		} else if (countryCode.equalsIgnoreCase("rs")) {
			return this.getResources().getDrawable(R.drawable.rs);
		} else if (countryCode.equalsIgnoreCase("ro")) {
			return this.getResources().getDrawable(R.drawable.ro);
		} else if (countryCode.equalsIgnoreCase("re")) {
			return this.getResources().getDrawable(R.drawable.re);
		} else if (countryCode.equalsIgnoreCase("sh")) {
			return this.getResources().getDrawable(R.drawable.sh);
		} else if (countryCode.equalsIgnoreCase("si")) {
			return this.getResources().getDrawable(R.drawable.si);
		} else if (countryCode.equalsIgnoreCase("sj")) {
			return this.getResources().getDrawable(R.drawable.sj);
		} else if (countryCode.equalsIgnoreCase("sk")) {
			return this.getResources().getDrawable(R.drawable.sk);
		} else if (countryCode.equalsIgnoreCase("sl")) {
			return this.getResources().getDrawable(R.drawable.sl);
		} else if (countryCode.equalsIgnoreCase("sm")) {
			return this.getResources().getDrawable(R.drawable.sm);
		} else if (countryCode.equalsIgnoreCase("sn")) {
			return this.getResources().getDrawable(R.drawable.sn);
		} else if (countryCode.equalsIgnoreCase("so")) {
			return this.getResources().getDrawable(R.drawable.so);
		} else if (countryCode.equalsIgnoreCase("sr")) {
			return this.getResources().getDrawable(R.drawable.sr);
		} else if (countryCode.equalsIgnoreCase("st")) {
			return this.getResources().getDrawable(R.drawable.st);
		} else if (countryCode.equalsIgnoreCase("sv")) {
			return this.getResources().getDrawable(R.drawable.sv);
		} else if (countryCode.equalsIgnoreCase("tm")) {
			return this.getResources().getDrawable(R.drawable.tm);
		} else if (countryCode.equalsIgnoreCase("tl")) {
			return this.getResources().getDrawable(R.drawable.tl);
		} else if (countryCode.equalsIgnoreCase("tk")) {
			return this.getResources().getDrawable(R.drawable.tk);
		} else if (countryCode.equalsIgnoreCase("tj")) {
			return this.getResources().getDrawable(R.drawable.tj);
		} else if (countryCode.equalsIgnoreCase("th")) {
			return this.getResources().getDrawable(R.drawable.th);
		} else if (countryCode.equalsIgnoreCase("tg")) {
			return this.getResources().getDrawable(R.drawable.tg);
		} else if (countryCode.equalsIgnoreCase("tf")) {
			return this.getResources().getDrawable(R.drawable.tf);
		} else if (countryCode.equalsIgnoreCase("td")) {
			return this.getResources().getDrawable(R.drawable.td);
		} else if (countryCode.equalsIgnoreCase("tc")) {
			return this.getResources().getDrawable(R.drawable.tc);
		} else if (countryCode.equalsIgnoreCase("sz")) {
			return this.getResources().getDrawable(R.drawable.sz);
		} else if (countryCode.equalsIgnoreCase("sy")) {
			return this.getResources().getDrawable(R.drawable.sy);
		} else if (countryCode.equalsIgnoreCase("tn")) {
			return this.getResources().getDrawable(R.drawable.tn);
		} else if (countryCode.equalsIgnoreCase("to")) {
			return this.getResources().getDrawable(R.drawable.to);
		} else if (countryCode.equalsIgnoreCase("tr")) {
			return this.getResources().getDrawable(R.drawable.tr);
		} else if (countryCode.equalsIgnoreCase("tt")) {
			return this.getResources().getDrawable(R.drawable.tt);
		} else if (countryCode.equalsIgnoreCase("tv")) {
			return this.getResources().getDrawable(R.drawable.tv);
		} else if (countryCode.equalsIgnoreCase("tw")) {
			return this.getResources().getDrawable(R.drawable.tw);
		} else if (countryCode.equalsIgnoreCase("tz")) {
			return this.getResources().getDrawable(R.drawable.tz);
		} else if (countryCode.equalsIgnoreCase("ua")) {
			return this.getResources().getDrawable(R.drawable.ua);
		} else if (countryCode.equalsIgnoreCase("ug")) {
			return this.getResources().getDrawable(R.drawable.ug);
		} else if (countryCode.equalsIgnoreCase("um")) {
			return this.getResources().getDrawable(R.drawable.um);
		} else if (countryCode.equalsIgnoreCase("us")) {
			return this.getResources().getDrawable(R.drawable.us);
		} else if (countryCode.equalsIgnoreCase("ws")) {
			return this.getResources().getDrawable(R.drawable.ws);
		} else if (countryCode.equalsIgnoreCase("wf")) {
			return this.getResources().getDrawable(R.drawable.wf);
		} else if (countryCode.equalsIgnoreCase("vu")) {
			return this.getResources().getDrawable(R.drawable.vu);
		} else if (countryCode.equalsIgnoreCase("vn")) {
			return this.getResources().getDrawable(R.drawable.vn);
		} else if (countryCode.equalsIgnoreCase("vi")) {
			return this.getResources().getDrawable(R.drawable.vi);
		} else if (countryCode.equalsIgnoreCase("vg")) {
			return this.getResources().getDrawable(R.drawable.vg);
		} else if (countryCode.equalsIgnoreCase("ve")) {
			return this.getResources().getDrawable(R.drawable.ve);
		} else if (countryCode.equalsIgnoreCase("vc")) {
			return this.getResources().getDrawable(R.drawable.vc);
		} else if (countryCode.equalsIgnoreCase("va")) {
			return this.getResources().getDrawable(R.drawable.va);
		} else if (countryCode.equalsIgnoreCase("uz")) {
			return this.getResources().getDrawable(R.drawable.uz);
		} else if (countryCode.equalsIgnoreCase("uy")) {
			return this.getResources().getDrawable(R.drawable.uy);
		} else if (countryCode.equalsIgnoreCase("ye")) {
			return this.getResources().getDrawable(R.drawable.ye);
		} else if (countryCode.equalsIgnoreCase("yt")) {
			return this.getResources().getDrawable(R.drawable.yt);
		} else if (countryCode.equalsIgnoreCase("za")) {
			return this.getResources().getDrawable(R.drawable.za);
		} else if (countryCode.equalsIgnoreCase("zm")) {
			return this.getResources().getDrawable(R.drawable.zm);
		} else if (countryCode.equalsIgnoreCase("zw")) {
			return this.getResources().getDrawable(R.drawable.zw);
		}

		return null;
	}

	/**
	 * Fills the Details page from the guest field, called from update after a successful reply or
	 * from progressHandler message 0. The name and the contact and date fields are blanked when
	 * their rights are not YES, and the remaining fields are set as received. It ends by filling
	 * or hiding the Details page profile notes.
	 */
	private void attachGuestDetailsValues() {
		if (MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME != null
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME
				.equalsIgnoreCase("YES")) {
			// setBreakStrategy exists from API 23 on. The simple strategy fills each line greedily
			// without automatic hyphens.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				txtfullname.setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE);
			}
			txtfullname.setText(guest.getFullName());
		} else {
			txtfullname.setText("");
		}

		// MOBILE_VIEW_GUEST_INFO is a different right from MOBILE_VIEW_GUESTINFO, which gates the
		// Info page; this one controls VIP, stay dates, pax, mobile, email and fax.
		if (MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO != null
				&& MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO
				.equalsIgnoreCase("YES")) {
			txtvip.setText(guest.getVIP());
			// Dates arrive in the JSON date form and are shown as a two-digit day, an abbreviated
			// month and a four-digit year.
			String convertedCoDate = Helper.ConvertDateStringFromJOSNDate(guest.getDepartureDate(), "dd MMM yyyy");
			String convertedCiDate = Helper.ConvertDateStringFromJOSNDate(guest.getArrivalDate(), "dd MMM yyyy");

			txtci.setText(convertedCiDate);
			txtco.setText(convertedCoDate);

			txtpax.setText(guest.getPax());
			tvmobile.setText(guest.getMobileNo());
			tvemail.setText(guest.getEmail());
			tvfax.setText(guest.getFax());
		} else {
			txtvip.setText("");
			txtci.setText("");
			txtco.setText("");
			txtpax.setText("");
			tvmobile.setText("");
			tvemail.setText("");
			tvfax.setText("");
		}

		// The fields from here on are not gated by rights and are shown exactly as received.
		txtlanguage.setText(guest.getLanguage());
		txtmemlevel.setText(guest.getMemebershipLevel());
		txtmemtype.setText(guest.getMemberShipType());
		txtjobtitle.setText(guest.getJobTitle());
		tvcompany.setText(guest.getCompanyName());
		tvroomnumber.setText(guest.getRoomNo());
		tvres.setText(guest.getSpecials());
		tvpreference.setText(guest.getPrefference());
		tvphone.setText(guest.getPhoneNoRes());

		// Revenue, country, confirmation number and daily rates are set only when non-null.
		// String.valueOf would otherwise show the text "null". A null revenue or confirmation
		// number clears the view; any other null here leaves the previous guest's value in it.
		if (guest.getFnbRevenue() != null)
			tvfrevenue.setText(String.valueOf(guest.getFnbRevenue()));
		else
			tvfrevenue.setText("");

		if (guest.getRoomRevenue() != null)
			tvroomrevenue.setText(String.valueOf(guest.getRoomRevenue()));
		else
			tvroomrevenue.setText("");

		if (guest.getExtraRevenue() != null)
			tvextrarevenue.setText(String.valueOf(guest.getExtraRevenue()));
		else
			tvextrarevenue.setText("");

		if (guest.getCountryName() != null)
			tvcountryname.setText(String.valueOf(guest.getCountryName()));
		
		tvprofcomments.setText(guest.getProfileComments());

		if (guest.getConfirmationNo() != null)
			tvconf.setText(String.valueOf(guest.getConfirmationNo()));
		else
			tvconf.setText("");

		tvgroupname.setText(guest.getGroupName());
		tvsharername.setText(guest.getSharerName());
		tvroomtype.setText(guest.getRoomType());
		tvratecode.setText(guest.getRateCode());

		if (guest.getDailyRates() != null)
			tvdailyrates.setText(guest.getDailyRates().toString());

		// When a flight time exists, the view shows the departure date as day and abbreviated
		// month, because the second assignment replaces the formatted arrival date before it is
		// shown. The flight time value itself is not displayed.
		String convertedArrivalDate = null;
		if (guest.getFlightTime() != null) {
			convertedArrivalDate = Helper.ConvertDateStringFromJOSNDate(guest
					.getArrivalDate(), "dd MMM");

			convertedArrivalDate = Helper.ConvertDateStringFromJOSNDate(
					guest.getDepartureDate(), "dd MMM");

			tvflighttime.setText(convertedArrivalDate);
		}

		// A null flight number leaves the previous text in place.
		if (guest.getFlightNo() != null)
			tvflight.setText(guest.getFlightNo().toString());

		tvatc.setText(guest.getArrTransportComment());
		tvsource.setText(guest.getSource());
		tvrescomments.setText(guest.getReservationComments());

		// The guest's country code must be non-null for getFlagImage. An unknown code returns null
		// and keeps whatever flag was shown before.
		Drawable flagImage = getFlagImage(guest.getCountryCode());
		if (flagImage != null) {
			imgflag.setImageDrawable(flagImage);
		}
		
		// Display Profile notes Details from PMS
		if("YES".equalsIgnoreCase(AppSettings.appSettings.get("GET_PROFILE_NOTES_FROM_PMS")) 
				&& AppSettings.userRights.get("MOBILE_PROFILE_NOTES") != null) {
			// On the Details page the notes go into profileNotesValue_g. When PMS notes are off,
			// the whole llay091 block is hidden, whereas the Info page only ever shows its note
			// views when they are on.
			setProfileNotes(profileNotesValue_g);
		}
		else
			llay091.setVisibility(View.GONE);
	}

	/**
	 * Opens the progress dialog, builds a GuestDetailRequest with the customer, guest,
	 * reservation, token and default language, serializes it with Gson and registers a Request
	 * named GetGuestDetail with Helper's scheduler, passing this screen so the reply reaches
	 * update under that name. It returns at once, and every view change happens later in update.
	 * Each call registers its own request, so after quick switching the last reply to be handled
	 * decides what is shown.
	 */
	private void getGuestDetails(String guestId, String resId) {
		String strGuestDetails = "";
		dialog.onPreExecute("");
		GuestDetailRequest request = new GuestDetailRequest();
		request.setCustomerID(AppData.CustomerID);
		request.setGuestID(guestId);
		request.setReservationID(resId);
		request.setToken(AppData.Token);
		request.setLanguageID(AppData.DefaultLanguageID);

		Gson gson = new Gson();
		strGuestDetails = gson.toJson(request);
		String wsPath = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetGuestDetail";
		Log.e("Fsdfds", wsPath);
		Request r = new Request(wsPath, "GetGuestDetail",
				strGuestDetails, 0, this, AppData.Token, false);

		Helper.getScheduler().register(r);

	}

	/**
	 * Mirrors the bottom tabs: due-out loads the task's own guest and pre-arrival loads the
	 * arrival guest, each only when both ids pass the emptiness check, and any other id is
	 * ignored. On the pre-arrival side both values go through String.valueOf, so only empty
	 * strings stop the request, not null ones.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioduecheckout) {
			if (taskData != null
					&& !TextUtils.isEmpty(String.valueOf(taskData.getGuestID()))
					&& !TextUtils.isEmpty(taskData.getReservationID())) {
				guestType = DUE_CHECKOUT_GUEST;
				getGuestDetails(String.valueOf(taskData.getGuestID()),
						taskData.getReservationID());
			}
		} else if (checkedId == R.id.radioprearrival) {
			if (taskData != null
					&& !TextUtils.isEmpty(String.valueOf(taskData
					.getArrival_GuestId()))
					&& !TextUtils.isEmpty(String.valueOf(taskData
					.getArrival_ReservationId()))) {
				guestType = PREARRIVAL_GUEST;
				getGuestDetails(String.valueOf(taskData.getArrival_GuestId()),
						String.valueOf(taskData.getArrival_ReservationId()));
			}
		}
	}

	/**
	 * Fills the Info page like attachGuestInfoData, but shows the full name without checking the
	 * name right. It builds trace rows by parsing the guest's traces string as XML instead of
	 * reading the Trace array, and it needs the Info views already bound by attachGuestInfo.
	 */
	private void attachPrearrivalGuestInfoData() {

		if (guest == null)
			return;

		if (guest.getFullName() != null && !guest.getFullName().equals(""))
		{
			guestName.setText(guest.getFullName());
		} else {
			guestName.setText(AppData.MobileLabels
					.get("ALERT_MESSAGE_NO_GUEST"));
		}

		if (reservation_commentsvalue != null) {
			if (guest.getReservationComments() != null
					&& !guest.getReservationComments()
					.equalsIgnoreCase("")) {
				reservation_commentsvalue.setVisibility(View.VISIBLE);
				reservation_commentsvalue.setText(guest
						.getReservationComments());
			} else {
				reservation_commentsvalue.setVisibility(View.GONE);
			}
		}

		if (specialvalue != null) {
			if (guest.getSpecials() != null
					&& !guest.getSpecials().equalsIgnoreCase("")) {
				specialvalue.setText(guest.getSpecials());
				specialvalue.setVisibility(View.VISIBLE);
			} else {
				specialvalue.setVisibility(View.GONE);
			}
		}

		if (supervisor_commentsvalue != null) {
			if (taskData.getSupervisorComments() != null
					&& !taskData.getSupervisorComments().equalsIgnoreCase(
					"")) {
				supervisor_commentsvalue.setText(taskData
						.getSupervisorComments());
				supervisor_commentsvalue.setVisibility(View.VISIBLE);
			} else {
				supervisor_commentsvalue.setVisibility(View.GONE);
			}
		}
		// Any failure in clearing or parsing is swallowed, so the fields filled above stay as they
		// are.
		try {
			my_root.removeAllViews();

			// The string is wrapped in a data element so that several row elements parse as one
			// well-formed document; for example, two rows become data containing row, row.
			if (!TextUtils.isEmpty(guest.getTraces()) && guest.getTraces().trim().length() > 0) {
				String traces = "<data>" + guest.getTraces() + "</data>";

				getAttributeValueFromXMLString(traces);
			}

		} catch (Exception ex) {

		}

	}

	protected void getAttributeValueFromXMLString(String inputxml) {
		Document doc;
		Node nodeA;
		NodeList nodesA;
		try {
			String valueA = "";
			String valueB = "";
			String elementNameA = "row";
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Refuse DOCTYPE declarations so no external entities get resolved
			try {
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException e) {
				// A parser without this feature ends up here; the error is printed and parsing
				// continues without the DOCTYPE restriction.
				e.printStackTrace();
			}
			DocumentBuilder db = dbf.newDocumentBuilder();
			InputSource is = new InputSource(new StringReader(inputxml));
			doc = db.parse(is);
			// getElementsByTagName searches the whole tree in document order, so row elements at
			// any depth under data are found.
			nodesA = doc.getElementsByTagName(elementNameA);

			for (int i = 0; i < nodesA.getLength(); i++) {
				nodeA = nodesA.item(i);

				TextView tvOperation = new TextView(getApplicationContext());
				TextView tvTraceText = new TextView(getApplicationContext());
				tvOperation.setTextColor(Color.parseColor("#000000"));
				tvOperation.setTypeface(null, Typeface.BOLD);

				if (nodeA.hasAttributes() && nodeA.getAttributes()!= null) {
					Attr attribute = (Attr) nodeA.getAttributes().getNamedItem("Operation");
					if (attribute != null) {
						valueA = attribute.getValue();
						if (valueA.equalsIgnoreCase("I")) {
							tvOperation.setText("Inserted");
							tvOperation.setTextColor(Color.parseColor("#000000"));
						} else if (valueA.equalsIgnoreCase("U")) {
							tvOperation.setText("Updated");
							tvOperation.setTextColor(Color.parseColor("#000000"));
						}

					}
				}
				if (nodeA.hasAttributes() && nodeA.getAttributes()!= null) {

					Attr attribute2 = (Attr) nodeA.getAttributes().getNamedItem(
							"TRACETEXT");

					if (attribute2 != null) {
						valueB = attribute2.getValue();
						tvTraceText.setText(valueB);
						tvTraceText.setTextColor(Color.parseColor("#000000"));
					}
				}
				LinearLayout.LayoutParams dynamicLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);		
	    		dynamicLLParams.setMargins(0,5,0,0);
	    		tvOperation.setLayoutParams(dynamicLLParams);
	    		tvTraceText.setLayoutParams(dynamicLLParams);
	    		// Here the fixed 500-pixel width is set on the trace text line, not on the
	    		// operation line as in attachGuestInfoData.
	    		tvTraceText.setWidth(500);
	    		my_root.addView(tvOperation);
	    				    				    		
	    		my_root.addView(tvTraceText);  
	    		my_root.setVisibility(View.VISIBLE);

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Highlights the passed top tab with white text and the selected state, puts the other tab in
	 * the theme colour, and records currentTab. A view that is neither tab unselects both and
	 * leaves currentTab unchanged.
	 */
	private void setTextViewTabColor(TextView selectedView) {
		{
			if (selectedView == tvTabInfo) {
				currentTab = INFO_TAB;
				tvTabInfo.setTextColor(ContextCompat.getColor(this, R.color.white));
				tvTabInfo.setSelected(true);

			} else {
				tvTabInfo.setTextColor(ContextCompat.getColor(this, R.color.hk_theme_color));
				tvTabInfo.setSelected(false);

			}

			if (selectedView == tvTabDetails) {
				currentTab = DETAILS_TAB;
				tvTabDetails.setTextColor(ContextCompat.getColor(this, R.color.white));
				tvTabDetails.setSelected(true);

			} else {
				tvTabDetails.setTextColor(ContextCompat.getColor(this, R.color.hk_theme_color));
				tvTabDetails.setSelected(false);

			}
		}
	}

	private int i = 0;
	/**
	 * The two values of currentTab. It starts at INFO_TAB, matching the Info tab selected in
	 * preparescreen, and onClick compares against it to avoid flipping twice.
	 */
	private final int INFO_TAB   = 0;
	private final int DETAILS_TAB = 1;
	private int currentTab = INFO_TAB;

	/**
	 * The selected bottom tab gets the color_104553 background and the selected state, and the
	 * other gets color_1B738B. The text stays white on both, so only the background and the
	 * selected state mark the choice.
	 */
	private void setTextViewTabColorBottomTab(TextView selectedView) {
		if (selectedView == tvDueOut) {
			tvDueOut.setBackgroundColor(ContextCompat.getColor(this,R.color.color_104553));
			tvDueOut.setTextColor(ContextCompat.getColor(this, R.color.white));
			tvDueOut.setSelected(true);

		} else {
			tvDueOut.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1B738B));
			tvDueOut.setTextColor(ContextCompat.getColor(this, R.color.white));
			tvDueOut.setSelected(false);

		}

		if (selectedView == tvPreArrival) {
			tvPreArrival.setBackgroundColor(ContextCompat.getColor(this,R.color.color_104553));
			tvPreArrival.setTextColor(ContextCompat.getColor(this, R.color.white));
			tvPreArrival.setSelected(true);

		} else {
			tvPreArrival.setBackgroundColor(ContextCompat.getColor(this, R.color.color_1B738B));
			tvPreArrival.setTextColor(ContextCompat.getColor(this, R.color.white));
			tvPreArrival.setSelected(false);

		}
	}
}
