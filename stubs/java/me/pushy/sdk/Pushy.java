/*
 * Stand-in for the Pushy push SDK (a push service, not available here). Registration fails, as it
 * does on a device without the service.
 */
package me.pushy.sdk;

import android.content.Context;

import java.io.IOException;

public class Pushy {

	public static String register(Context context) throws IOException {
		throw new IOException("No push service on this device");
	}
}
