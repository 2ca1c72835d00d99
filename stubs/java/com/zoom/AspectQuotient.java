/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: the content's aspect ratio divided by the view's. Above 1 the content is the wider
 * one, so at zoom 1 it fills the view's width; below 1 it fills the view's height.
 */
package com.zoom;

public class AspectQuotient {

	private float value = 1f;

	public float get() {
		return value;
	}

	public void update(int viewWidth, int viewHeight, int contentWidth, int contentHeight) {
		if (viewWidth > 0 && viewHeight > 0 && contentWidth > 0 && contentHeight > 0)
			value = ((float) contentWidth / contentHeight) / ((float) viewWidth / viewHeight);
	}

	/** The content's shown width, in view widths, at this zoom. */
	public float getZoomX(float zoom) {
		return zoom * Math.min(1f, value);
	}

	/** The content's shown height, in view heights, at this zoom. */
	public float getZoomY(float zoom) {
		return zoom * Math.min(1f, 1f / value);
	}
}
