/*
 * Broadcast receiver whose onReceive ignores every intent, plus a listener interface with silence
 * and loud callbacks.
 */
package com.selnolor.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CallManager extends BroadcastReceiver {
     
	CallListener mCallListener; 
	  
    public interface CallListener { 
        abstract void onSilence(); 
     
        abstract void onLoud(); 
    } 
    @Override
    public void onReceive(Context context, Intent intent) {
         
    }
  
}
