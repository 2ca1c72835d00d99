/*
 * Stand-in for Firebase Cloud Messaging (a push service, not available here). This device has no
 * push service: the token fetch fails, as it does on a device without it, and the login goes on
 * without a device token.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.io.IOException;

public class FirebaseMessaging {

	private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

	public static FirebaseMessaging getInstance() {
		return INSTANCE;
	}

	public Task<String> getToken() {
		return new Task<>(null, new IOException("No push service on this device"));
	}
}
