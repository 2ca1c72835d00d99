/*
 * Keeps the app running as a started foreground service with an ongoing, low-priority
 * notification; tapping the notification opens LoginActivity as a launcher entry. onStartCommand
 * builds the notification and posts it through startForeground, and onDestroy removes it again
 * using the same notification id. Binding is not supported, since onBind returns null.
 */
package com.obverel.android;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.selnolor.helper.MLog;

public class MyService extends Service{

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	public Context ctx=null;
	

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {		
		 play();
		 // START_STICKY asks the system to recreate the service after killing it, which calls
		 // onStartCommand again and re-posts the notification.
		 return(START_STICKY);
	}

	/**
	 * Channel id and importance apply only on API 26 and above, where a notification must belong
	 * to a channel.
	 */
	String CHANNEL_ID = "know_hk_02";
	int importance = NotificationManager.IMPORTANCE_HIGH;
	@Override
	public void onDestroy() {
		stop();
		super.onDestroy();
	}
	private void play() {
		MLog.w(getClass().getName(), "SelnoLor started");
		Intent intent=new Intent(this,LoginActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_LAUNCHER);
	    // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and updates its extras;
	    // FLAG_IMMUTABLE stops other apps from changing the intent.
	    PendingIntent pi=PendingIntent.getActivity(this, 0,intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

	    NotificationManager mNotificationManager =
				(NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

	    NotificationCompat.Builder b=new NotificationCompat.Builder(this);

		// On API 26 and above the channel is registered before startForeground posts the
		// notification; both branches set the same icon, texts, ongoing flag and tap intent, and
		// only this branch sets the channel id.
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Know HK", importance);
			b.setSmallIcon(R.drawable.icon)
					.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
							R.drawable.icon))
					.setChannelId(CHANNEL_ID)
					.setContentTitle("ObveRel")
					.setContentText("ObveRel is running")
					.setAutoCancel(false)
					.setOngoing(true)
					.setPriority(NotificationCompat.PRIORITY_MIN)
					.setContentIntent(pi);
			mNotificationManager.createNotificationChannel(mChannel);

		}else {
			b.setSmallIcon(R.drawable.icon);
			b.setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
					R.drawable.icon));
		b.setContentTitle("ObveRel");
		b.setContentText("ObveRel is running");
		b.setAutoCancel(false);
		b.setOngoing(true);
	    b.setPriority(NotificationCompat.PRIORITY_MIN);
	    b.setContentIntent(pi);
		}

	    // The id 8354 must match the one cancelled in stop, or the notification would stay after
	    // the service ends.
	    startForeground(8354, b.build());
	}
	 
	
	/**
	 * Leaves the foreground state and removes the notification together, then cancels by id as
	 * well.
	 */
	private void stop() {
		stopForeground(true);
		NotificationManager mgr=
				(NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		mgr.cancel(8354);
	}
	
}
