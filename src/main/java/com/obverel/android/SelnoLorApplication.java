package com.obverel.android;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. It keeps itself so that classes with no Context of their own
 * (AppPreference, StringUtils) can reach one.
 */
public class SelnoLorApplication extends Application {

	private static SelnoLorApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static Context getContext() {
		return instance;
	}
}
