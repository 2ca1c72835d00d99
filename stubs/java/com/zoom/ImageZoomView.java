/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: a view that draws its bitmap at its ZoomState's zoom and pan, and redraws when the
 * state changes.
 */
package com.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Observable;
import java.util.Observer;

/**
 * Draws its bitmap into a rectangle sized by AspectQuotient and the ZoomState's zoom, with the pan
 * point at the view's centre, and redraws whenever the observed ZoomState reports a change.
 */
public class ImageZoomView extends View implements Observer {

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF destination = new RectF();
	private final AspectQuotient aspectQuotient = new AspectQuotient();
	private Bitmap bitmap;
	private ZoomState zoomState;

	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImage(Bitmap bitmap) {
		this.bitmap = bitmap;
		updateAspectQuotient();
		invalidate();
	}

	public void setZoomState(ZoomState zoomState) {
		if (this.zoomState != null)
			this.zoomState.deleteObserver(this);
		this.zoomState = zoomState;
		zoomState.addObserver(this);
		invalidate();
	}

	public AspectQuotient getAspectQuotient() {
		return aspectQuotient;
	}

	@Override
	public void update(Observable observable, Object data) {
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateAspectQuotient();
	}

	private void updateAspectQuotient() {
		if (bitmap != null)
			aspectQuotient.update(getWidth(), getHeight(), bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || zoomState == null)
			return;
		float width = getWidth() * aspectQuotient.getZoomX(zoomState.getZoom());
		float height = getHeight() * aspectQuotient.getZoomY(zoomState.getZoom());
		float left = getWidth() / 2f - zoomState.getPanX() * width;
		float top = getHeight() / 2f - zoomState.getPanY() * height;
		destination.set(left, top, left + width, top + height);
		canvas.drawBitmap(bitmap, null, destination, paint);
	}
}
