/*
 * Full-screen zoomable image viewer. It takes its title and source screen from the intent extras,
 * and shows GuestDetails.getImage() when Screen is GuestDetails, otherwise LostNFound.getImage().
 * A DynamicZoomControl owns the zoom state that ImageZoomView observes; the pinch listener changes
 * it on touch, and resetZoomState returns it to centred at zoom 1. The back button, the hardware
 * back key and pausing all finish the activity, and onDestroy detaches the touch listener and the
 * zoom-state observers.
 */
package com.obverel.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.zoom.DynamicZoomControl;
import com.zoom.ImageZoomView;
import com.zoom.LongPressZoomListener;
import com.zoom.PinchZoomListener;

import java.util.Hashtable;

public class Image extends Activity implements View.OnClickListener, IDBScreen
{
	ImageView view;
	private Bitmap mBitmap;
	private DynamicZoomControl mZoomControl;
	private LongPressZoomListener mZoomListener;
	private PinchZoomListener mPinchZoomListener;
	private ImageZoomView mZoomView;
	public Bitmap bmp;
	TextView heading;
	ImageView image;
	private Button btnback, btnreset;
	/**
	 * Identifier fields kept by this screen; no shown code reads them.
	 */
	String GID = "", FileID = "";	
	Progress_Dialog dialog;
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Helper.context = this;
		preparescreen();
	}

	@Override
	public void onStart()
	{
		super.onStart();
	}

	@Override
	public void onStop()
	{
		super.onStop();
	}
	private void preparescreen()
	{
		dialog=new Progress_Dialog(this);
		setContentView(R.layout.image);
        //Default views in Layout.		
		btnback = (Button) findViewById(R.id.ibtnback);
		btnreset = (Button) findViewById(R.id.ibtnreset);
		heading = (TextView) findViewById(R.id.txthead);
		
		//Event Listener for Buttons
		btnback.setOnClickListener(this);
		btnreset.setOnClickListener(this);
		
		//Variable to take Input values from the caller screen.
		Bundle bundl = this.getIntent().getExtras();	
		
		//Cancel button to reset the Image.
		btnreset.setVisibility(View.GONE);
		
		//Set the Labels
		btnback.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
		btnreset.setText(AppData.MobileLabels.get("TITLE_CANCEL"));
		heading.setText(bundl.getString("Title"));	
		
		//Initialize the Zoom Image
		mZoomControl = new DynamicZoomControl();
        // A transparent placeholder stays visible until a real picture replaces it; this is the
        // bitmap that onDestroy recycles.
        mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.transparent_bg);
        
        mZoomListener = new LongPressZoomListener(getApplicationContext());
        mZoomListener.setZoomControl(mZoomControl);
        	           
        mPinchZoomListener = new PinchZoomListener(getApplicationContext());
        mPinchZoomListener.setZoomControl(mZoomControl);

        mZoomView = (ImageZoomView) findViewById(R.id.zoomview);
        
        // The view observes the control's zoom state, so later changes through the control or
        // resetZoomState reach the view.
        mZoomView.setZoomState(mZoomControl.getZoomState());
        mZoomView.setImage(mBitmap);
        
		mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());
        
        resetZoomState();
        
        //Pinch Zoom event
        mZoomView.setOnTouchListener(mPinchZoomListener);
               
        //If-Else condition to handle both the events from LostNFound and GuestDetails page       
        if ((bundl.getString("Screen") != null) && (bundl.getString("Screen").equalsIgnoreCase("GuestDetails")))
        {
     	    //Get the Guest profile picture using the static method in GuestDetails
	       Bitmap picture = GuestDetails.getImage();
	       // A null picture leaves the transparent placeholder on screen.
	       if (picture != null) 
	          { 
	       	    mZoomView.setImage(picture);
	          }
        }
        else //Get the LostNFound picture
        {
        	//Retrieve the LostNfound picture using the static method in LostNFound.
	        Bitmap picture = LostNFound.getImage();
	        if (picture != null) 
	         { 
	      	   mZoomView.setImage(picture);
	         }
        }
	}
	public void onClick(View v)
	{
		if (v == btnback) 
		{
			// releaseMemory nulls the button and heading references, so nothing may use them
			// between here and finish.
			releaseMemory();
			setResult(RESULT_OK, new Intent());
			finish();
		}
		else if(v == btnreset)
		{
			resetZoomState();
		}
	}
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware back key returns RESULT_OK like the back button but does not call
		// releaseMemory first.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			setResult(RESULT_OK, new Intent());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	public void reset()
	{
		heading.setText("");
	}
	public void releaseMemory()
	{
		btnback = null;
		btnreset = null;
		heading = null;
		// Clears only the view references; the bitmaps and zoom objects are released in onDestroy.
		view = null;
	}

	@Override
	public void onPause()
	{
		super.onPause();
		// Pausing finishes the activity, so leaving it for another app or turning the screen off
		// closes the viewer rather than keeping it on the back stack.
		finish();
	}
	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    // Recycles only the placeholder bitmap; deleting the observers stops the zoom state from
	    // holding the view after destruction.
	    mBitmap.recycle();
		//dereference the listeners and observers
	    mZoomView.setOnTouchListener(null);
	    mZoomControl.getZoomState().deleteObservers();
	}
	
	private void resetZoomState() {
        // Sets the pan to the centre (0.5, 0.5) and the zoom to 1, then notifies observers so the
        // observing view can redraw with the new state.
        mZoomControl.getZoomState().setPanX(0.5f);
        mZoomControl.getZoomState().setPanY(0.5f);
        mZoomControl.getZoomState().setZoom(1f);
        mZoomControl.getZoomState().notifyObservers();
    }
	
	/**
	 * IDBScreen callbacks this viewer leaves without behaviour: it reports no connectivity and
	 * supplies null parameters.
	 */
	public boolean IsInternetConnectted()
	{
		return false;
	}
	public void ShowLogin()
	{
	}
	public Hashtable<String, String> getNewParameters(String pElementID, Hashtable<String, String> pDicParameter) {
		return null;
	}
	public void showAlert(String pTitle, String pMessage, String pIcon,
			String pAlertTag) {
		
	}
	public void showNoNetworkAlert() {
		
	}
	public void update(String pElementID, String pCurrentValue,
			boolean pUpdateChildModel) {
	}
	
}
