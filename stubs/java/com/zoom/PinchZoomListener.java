/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: on the view it listens to, one finger's drag pans the content and a two-finger
 * pinch zooms it about the fingers' midpoint, through the DynamicZoomControl.
 */
package com.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class PinchZoomListener implements View.OnTouchListener {

	private DynamicZoomControl zoomControl;
	private boolean pinching;
	private float lastX;
	private float lastY;
	private float lastDistance;

	public PinchZoomListener(Context context) {
	}

	public void setZoomControl(DynamicZoomControl zoomControl) {
		this.zoomControl = zoomControl;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		float width = v.getWidth();
		float height = v.getHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			pinching = false;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				pinching = true;
				lastDistance = distance(event);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger that stays goes on panning from where it is.
			pinching = false;
			int staying = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(staying);
			lastY = event.getY(staying);
			break;
		case MotionEvent.ACTION_MOVE:
			if (pinching) {
				float distance = distance(event);
				if (lastDistance > 0)
					zoomControl.zoom(distance / lastDistance, (event.getX(0) + event.getX(1)) / 2 / width,
							(event.getY(0) + event.getY(1)) / 2 / height);
				lastDistance = distance;
			} else {
				zoomControl.pan((event.getX() - lastX) / width, (event.getY() - lastY) / height);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		}
		return true;
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
