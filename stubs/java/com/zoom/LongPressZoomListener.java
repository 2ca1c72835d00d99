/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: on the view it listens to, a drag pans the content; after a long press, dragging
 * up zooms in and dragging down zooms out about the pressed point, through the
 * DynamicZoomControl.
 */
package com.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class LongPressZoomListener implements View.OnTouchListener {

	/** Zoom factor for a drag over the view's whole height. */
	private static final float ZOOM_PER_HEIGHT = 16f;

	private final int touchSlop;
	private DynamicZoomControl zoomControl;
	private boolean panning;
	private boolean zooming;
	private float downX;
	private float downY;
	private float lastX;
	private float lastY;

	private final Runnable longPress = new Runnable() {
		@Override
		public void run() {
			zooming = true;
		}
	};

	public LongPressZoomListener(Context context) {
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setZoomControl(DynamicZoomControl zoomControl) {
		this.zoomControl = zoomControl;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			panning = false;
			zooming = false;
			downX = x;
			downY = y;
			v.postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			break;
		case MotionEvent.ACTION_MOVE:
			if (zooming) {
				zoomControl.zoom((float) Math.pow(ZOOM_PER_HEIGHT, (lastY - y) / v.getHeight()),
						downX / v.getWidth(), downY / v.getHeight());
			} else if (panning || Math.hypot(x - downX, y - downY) > touchSlop) {
				// A drag before the long press has passed is a pan, and no zoom follows.
				panning = true;
				v.removeCallbacks(longPress);
				zoomControl.pan((x - lastX) / v.getWidth(), (y - lastY) / v.getHeight());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			v.removeCallbacks(longPress);
			break;
		}
		lastX = x;
		lastY = y;
		return true;
	}
}
