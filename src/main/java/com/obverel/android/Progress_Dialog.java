package com.obverel.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.selnolor.appdata.AppData;

import dmax.dialog.SpotsDialog;

/**
 * The spinner is static and shared by all instances. onPostExecute on any instance dismisses a
 * spinner shown by another.
 */
public class Progress_Dialog extends ProgressDialog {

	/**
	 * AlertDialog
	 */
	static AlertDialog dialog;

	/**
	 * context
	 */
	Context context;

	/**
	 * Constructor of Progress_Dialog.
	 * @param context
	 */
	public Progress_Dialog(Context context) {

		super(context);

		this.context = context;

	}
	 
	static String name;

	protected void onPreExecute(String name) {

		// name must be non-null. "Login" gets fixed text; everything else gets the loading label.
		// Answers on other threads may clear the shared field meanwhile, so the new spinner is
		// set up through a local.
		AlertDialog shown;
		if (name.equalsIgnoreCase("Login")) {

			dialog = shown = new SpotsDialog(context, R.style.CustomDialog);
			
			shown.setCancelable(false);
			
			shown.show();

			shown.setMessage("Please wait...");

		} else {

			dialog = shown = new SpotsDialog(context, R.style.CustomDialog);

			shown.setCancelable(false);

			shown.show();

			shown.setMessage(AppData.MobileLabels
					.get("TITLE_PLEASE_WAIT_LOADING_TEXT"));

		}

	}

	/**
	 * Changes the message of the progress dialog shown on the current screen.
	 */
	public void setCustomMessage(String msg) {

		// An empty or null msg falls back to the loading label.
		if (dialog != null)
			dialog.setMessage(TextUtils.isEmpty(msg) ? AppData.MobileLabels
					.get("TITLE_PLEASE_WAIT_LOADING_TEXT") : msg);

	}

	public void onPostExecute() {

		// After any call the shared spinner is null. An IllegalArgumentException from dismiss is
		// swallowed; other throwables are rethrown after clearing.
		try {

			if (dialog != null && dialog.isShowing()) {

				dialog.dismiss();

				dialog = null;
			}

		} catch (IllegalArgumentException ex) {

			if (dialog != null) {

				dialog = null;
			}
		} catch (Throwable th) {

			if (dialog != null) {

				dialog = null;
			}

			throw th;
		}
		if (dialog == null)
			return;

		dialog = null;
	}
}
