/*
 * Lets the user edit the server address and customer code, loading the stored pair from the
 * settings table when the screen opens. On save, a turned-on resync switch or any change against
 * the loaded values first empties cached tables in both databases, AppPreference and the sync
 * flags, then writes the new values and rebuilds HttpConnector.baseURL. Cancel and save both end
 * with RESULT_OK, so a caller cannot tell them apart by result code. The screen also shows the
 * device id, copies it on tap, and opens the privacy and terms pages in a browser.
 */
package com.obverel.android;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings.Secure;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.Settings;
import com.selnolor.transport.HttpConnector;
import com.util.AppPreference;
import com.util.ClearableEditText;

import java.util.Hashtable;

public class Setting extends AppCompatActivity implements View.OnClickListener,
		IDBScreen {
	TextView tvversion, txt;
	TextView cancelbtn, savebtn;
	private LinearLayout termsOfUse, privacyPolicy;
	Drawable checkboxon;
	Drawable checkboxoff;
	ClearableEditText txturl, txtcustomercode;
	Settings setting;
	private SwitchCompat resyncSwitch;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A non-null bundle means the system is recreating this activity; the user is sent to
		// LoginActivity instead and no views are built.
		if (savedInstanceState != null) {
			Intent intent = new Intent(this, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			return;
		}
		Helper.context = this;
		preparescreen();
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The keyboard is hidden before any click is handled, whichever view was tapped.
		imm.hideSoftInputFromWindow(txturl.getWindowToken(), 0);
		
		if (v == cancelbtn) {
			Intent result = new Intent();
			setResult(RESULT_OK, result);
			finish();
		} else if (v == savebtn) {
			// An empty address, or one that is all spaces, is rejected.
			if (txturl.getText().toString().trim().equals("")) {
				Helper.showDialog("Settings", "Please enter a Valid Address",
						"OK", null, this, "CLICKSAVE");
				return;
			} else {
				// a forced resync or changed server settings wipe all cached data
				if (resyncSwitch.isChecked() || IsSettingChanged()) {
					// IsSettingChanged compares against the values loaded in setData, so it must
					// run before saveSettings overwrites the stored row; saving after the wipe
					// makes the new address and code the last thing written.
					Helper.IsFullSync = true;
					resetDatabase();
					AppPreference.getInstance().removeAllPrefrences();
					resetFlags();
				}
				saveSettings();
				Intent result = new Intent();
				setResult(RESULT_OK, result);
				finish();
			}
		} else if (v == privacyPolicy) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-policy")));
			} catch (ActivityNotFoundException anfe) {

				Toast.makeText(this, "Please install a browser",
						Toast.LENGTH_SHORT).show();
			}
		} else if (v == termsOfUse) {
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/product/eula-uk")));
			} catch (ActivityNotFoundException anfe) {

				Toast.makeText(this, "Please install a browser",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	private void preparescreen() {
		setContentView(R.layout.setting);
		txt = (TextView) findViewById(R.id.txt);
		tvversion = (TextView) findViewById(R.id.tvversion);
		txturl = (ClearableEditText) findViewById(R.id.txtserverIP);
		txtcustomercode = (ClearableEditText) findViewById(R.id.txtcustomercode);
		savebtn = (TextView) findViewById(R.id.btnpost);
		cancelbtn = (TextView) findViewById(R.id.btncancel);
		TextView tvv = (TextView) findViewById(R.id.tvversion);
		checkboxon = getResources().getDrawable(R.drawable.checkbtn);
		checkboxoff = getResources().getDrawable(R.drawable.uncheckbtn);
		resyncSwitch = (SwitchCompat) findViewById(R.id.switch_resync);
		privacyPolicy = (LinearLayout) findViewById(R.id.privacyPolicy);
		termsOfUse = (LinearLayout) findViewById(R.id.termsOfUse);
		// This default stays only when no settings row is found, since setData overwrites it
		// otherwise.
		txturl.setText("online.vendor.example");

		tvv.setText("v 1.35.1");

		TextView tvDeviceId = (TextView) findViewById(R.id.tvDeviceId);
		// ANDROID_ID is upper-cased both for display and for the clipboard copy below.
		tvDeviceId.setText(Secure
				.getString(this.getContentResolver(),
						Secure.ANDROID_ID).toUpperCase());
		
		// tapping the device id copies it to the clipboard
		tvDeviceId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
				// The clip label and the clip text are both the device id.
				ClipData clip = ClipData
						.newPlainText(Secure.getString(getContentResolver(),
								Secure.ANDROID_ID).toUpperCase(), Secure.getString(getContentResolver(),
										Secure.ANDROID_ID).toUpperCase());
				clipboard.setPrimaryClip(clip);
				Toast.makeText(Setting.this,"Copied", Toast.LENGTH_SHORT).show();
			}
		});
		

		getIntent().getExtras().getString("FLAG");

		savebtn.setOnClickListener(this);
		cancelbtn.setOnClickListener(this);
		privacyPolicy.setOnClickListener(this);
		termsOfUse.setOnClickListener(this);
		setData();
	}

	private void setData() {
		// Only serverIP and customerCode are read; a null result leaves the defaults from
		// preparescreen and baseURL unchanged.
		SQLiteDatabase db = DBAdapter.openDataBase();
		setting = DBHelper.getSettings("settings",
				new String[] { "serverIP",
						"customerCode" }, null, db);
		DBAdapter.closeDataBase(db);
		if (setting != null) {
			txturl.setText(setting.getServerIP());
			txtcustomercode.setText(setting.getCustomerCode());
			// Here baseURL is the bare trimmed address, without the scheme and service path that
			// saveSettings adds.
			HttpConnector.baseURL = txturl.getText().toString().trim();
		}
		// The switch mirrors Helper.IsFullSync, so a full sync that is still pending shows as on.
		if (!Helper.IsFullSync) {
			resyncSwitch.setChecked(false);
		} else {
			resyncSwitch.setChecked(true);
		}
	}

	private void resetDatabase() {
		SQLiteDatabase dbase = DBAdapter.openDataBase();
		// Every table listed in AUTOSYNCCALLS is emptied, then the two filter tables and the
		// location table; resync and label state are reset before the main database is closed.
		for (int i = 0; i < Constants.AUTOSYNCCALLS.length; i++) {
			DBHelper.deleteAllRecords(Constants.AUTOSYNCCALLS[i], dbase);
		}
		DBHelper.deleteTableData(dbase, DBHelper.TABLE_TASKSHEET_FILTER);
		DBHelper.deleteTableData(dbase, DBHelper.TABLE_ROOMINFO_FILTER);
		DBHelper.deleteTableData(dbase, DBHelper.TABLE_LOC_MASTER);
		
		DBHelper.resetResynch(dbase);
		DBHelper.resetMobileLabels(dbase);
		DBAdapter.closeDataBase(dbase);
		
		// The task list database is a separate store, opened and closed on its own.
		SQLiteDatabase tasklistdbase = DBAdapter.openTasklistDataBase();
		DBHelper.deleteAllRecords("TaskSheet", tasklistdbase);
		DBHelper.deleteAllRecords("Traces", tasklistdbase);
		DBHelper.deleteAllRecords("TaskTypes", tasklistdbase);
		DBHelper.deleteAllRecords("Linen", tasklistdbase);
		DBHelper.deleteAllRecords("DepartedGuests", tasklistdbase);
		DBHelper.deleteAllRecords("InHouseGuests", tasklistdbase);
		DBHelper.deleteAllRecords("StaffMember", tasklistdbase);
		DBAdapter.closeDataBase(tasklistdbase);
		
	}

	private void resetFlags() {
		// The mobile labels flag is set to true and the other five save flags are set to false.
		Helper.saveMobileLebeltoDB = true;
		Helper.saveCheckListDatatoDB = false;
		Helper.saveCallDescriptiontoDB = false;
		Helper.saveHKJobReasonstoDB = false;
		Helper.saveDiscrepencyListtoDB = false;
		Helper.saveLinenListtoDB = false;

		// The two refined flags in myPrefs are cleared with commit, which writes synchronously
		// before the screen closes.
		SharedPreferences settings = getSharedPreferences("myPrefs", 0);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("key_tashsheet_console_is_refined", false);
		editor.putBoolean("key_roominfo_is_refined", false);
		editor.commit();

	}

	private void saveSettings() {

		HttpConnector.baseURL = "https://" + txturl.getText().toString().trim()
				+ "/SSOServer/SSO.svc/RestService/";

		String customerCode = txtcustomercode.getText().toString().trim();
		SQLiteDatabase dbase1 = DBAdapter.openDataBase();
		DBHelper.updateSettings("settings", new String[] {
				"serverIP", "customerCode" }, txturl
				.getText().toString(), customerCode, dbase1);
		DBAdapter.closeDataBase(dbase1);

	}

	@Override
	public void reset() {
		txturl.setText("");
		txtcustomercode.setText("");
	}

	@Override
	public void releaseMemory() {
		cancelbtn = null;
		savebtn = null;
		txturl = null;
		setting = null;
		txtcustomercode = null;
	}

	@Override
	public void ShowLogin() {

	}

	@Override
	public void update(String notificationName, String message, boolean status) {

	}

	@Override
	public boolean IsInternetConnectted() {

		return false;
	}

	@Override
	public void showNoNetworkAlert() {

	}

	@Override
	public Hashtable<String, String> getNewParameters(String notificationCode,
			Hashtable<String, String> menudata) {

		return null;
	}

	@Override
	public void showAlert(String message, String button1, String button2,
			String flag) {
		flag.equalsIgnoreCase("CLICKSAVE");
	}

	private boolean IsSettingChanged() {
		// With no stored row every save counts as a change, so the first save always wipes cached
		// data.
		if (setting == null) {
			return true;
		}
		String oldurl = setting.getServerIP();
		String cururl = txturl.getText().toString();
		String oldcustomerCode = setting.getCustomerCode();
		String curcustomerCode = txtcustomercode.getText().toString();

		// The text is compared untrimmed as typed, so adding only a trailing space counts as a
		// change.
		if (!oldurl.equals(cururl) || !oldcustomerCode.equals(curcustomerCode)) {
			return true;
		} else
			return false;
	}

}
