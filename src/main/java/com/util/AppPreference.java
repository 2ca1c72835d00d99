/*
 * Stores app settings in one private SharedPreferences file named after the class, reached through
 * a single instance that is built on first use. Every setter writes through one shared editor and
 * commits synchronously, so the value is on disk when the call returns. Getters fall back to fixed
 * defaults: an empty string, false or true, zero, or a value the caller passes. The key constants
 * are the set that removeAllPrefrences deletes, while clearAllData wipes the whole file.
 */
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obverel.android.SelnoLorApplication;

import java.util.Set;

public class AppPreference {


	public static final String CUSTOMER_ID = "key_cus_id";

	public static final String LANGUAGE_ID = "key_lang_id";

	public static final String TOKEN = "key_token";

	public static final String USER_ID = "key_user_id";

	public static final String ZONE_ID = "key_zone_id";

	public static final String ZONE_URL = "key_zone_url";

	public static final String IS_TRITON_INTEGRATED = "key_is_triton";

	public static final String IS_PUBLIC_AREA_ALLOWED = "key_is_public_area";

	public static final String KEY_STAFF_HEALTH_NEXT_DATE = "key_staff_health";
	private String TAG = this.getClass().getSimpleName();
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mPrefsEditor;
	/**
	 * Created on the first getInstance call from the application context, so no activity is held,
	 * and reused by every later call.
	 */
	private static AppPreference INSTANCE;

	private AppPreference(Context context) {
		mPrefs = context.getSharedPreferences(TAG,
				Context.MODE_PRIVATE);
		mPrefsEditor = mPrefs.edit();

	}

	public static AppPreference getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new AppPreference(SelnoLorApplication
					.getContext().getApplicationContext());
		}
		return INSTANCE;
	}

	public void setPrefrence(String key, String value) {
		mPrefsEditor.putString(key, value);
		mPrefsEditor.commit();
	}


	public void removePreference(String key) {
		mPrefsEditor.remove(key);
		mPrefsEditor.commit();
	}

	public void setPrefrenceBooleanNoLogin(String key, Boolean value) {
		mPrefsEditor.putBoolean(key, value);
		mPrefsEditor.commit();
	}

	public String getPrefrence(String key) {
		return mPrefs.getString(key, "");
	}


	/**
	 * Reads a long that was saved as a string. A missing key yields 0, and a stored string that is
	 * not a number makes Long.valueOf throw NumberFormatException.
	 */
	public long getPrefrenceLong(String key) {
		return Long.valueOf(mPrefs.getString(key, "0"));
	}

	public void setPreferenceBoolean(String key, Boolean value) {
		mPrefsEditor.putBoolean(key, value);
		mPrefsEditor.commit();
	}

	public Boolean getPrefrenceBoolean(String key) {
		return mPrefs.getBoolean(key, false);
	}

	/**
	 * Same lookup as getPrefrenceBoolean, except that an absent key counts as true.
	 */
	public Boolean getPrefrenceBooleanForDB(String key) {
		return mPrefs.getBoolean(key, true);
	}

	public int getPreferenceInt(String key, int defValue) {
		return mPrefs.getInt(key, defValue);
	}

	public void setPreferenceInt(String key, int value) {
		mPrefsEditor.putInt(key, value);
		mPrefsEditor.commit();
	}

	public Set<String> getPreferenceSet(String key, Set<String> defValues) {
		return mPrefs.getStringSet(key, defValues);
	}

	public void setPreferenceSet(String key, Set<String> values) {
		mPrefsEditor.putStringSet(key, values);
		mPrefsEditor.commit();
	}

	public void clearAllData() {
		mPrefsEditor.clear();
		mPrefsEditor.commit();
	}

	/**
	 * Removes only the nine keys declared above, with one commit each, and leaves any other keys
	 * in place; clearAllData removes everything in a single commit.
	 */
	public void removeAllPrefrences() {
		removePreference(AppPreference.CUSTOMER_ID);
		removePreference(AppPreference.LANGUAGE_ID);
		removePreference(AppPreference.TOKEN);
		removePreference(AppPreference.USER_ID);
		removePreference(AppPreference.ZONE_ID);
		removePreference(AppPreference.ZONE_URL);
		removePreference(AppPreference.IS_TRITON_INTEGRATED);
		removePreference(AppPreference.IS_PUBLIC_AREA_ALLOWED);
		removePreference(AppPreference.KEY_STAFF_HEALTH_NEXT_DATE);
	}
}
