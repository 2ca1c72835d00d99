/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: changes a ZoomState by pans and zooms that the touch listeners measure in view
 * widths and heights.
 */
package com.zoom;

public class DynamicZoomControl {

	private static final float MIN_ZOOM = 1f;
	private static final float MAX_ZOOM = 8f;

	private final ZoomState zoomState = new ZoomState();
	private AspectQuotient aspectQuotient = new AspectQuotient();

	public ZoomState getZoomState() {
		return zoomState;
	}

	public void setAspectQuotient(AspectQuotient aspectQuotient) {
		this.aspectQuotient = aspectQuotient;
	}

	/** Moves the content dx view widths to the right and dy view heights down. */
	public void pan(float dx, float dy) {
		float zoom = zoomState.getZoom();
		zoomState.setPanX(limit(zoomState.getPanX() - dx / aspectQuotient.getZoomX(zoom), 0f, 1f));
		zoomState.setPanY(limit(zoomState.getPanY() - dy / aspectQuotient.getZoomY(zoom), 0f, 1f));
		zoomState.notifyObservers();
	}

	/**
	 * Multiplies the zoom by factor, keeping the content under (x, y), given as fractions of the
	 * view's width and height, where it is.
	 */
	public void zoom(float factor, float x, float y) {
		float zoom = zoomState.getZoom();
		float newZoom = limit(zoom * factor, MIN_ZOOM, MAX_ZOOM);
		float shiftX = 1f / aspectQuotient.getZoomX(zoom) - 1f / aspectQuotient.getZoomX(newZoom);
		float shiftY = 1f / aspectQuotient.getZoomY(zoom) - 1f / aspectQuotient.getZoomY(newZoom);
		zoomState.setPanX(limit(zoomState.getPanX() + (x - 0.5f) * shiftX, 0f, 1f));
		zoomState.setPanY(limit(zoomState.getPanY() + (y - 0.5f) * shiftY, 0f, 1f));
		zoomState.setZoom(newZoom);
		zoomState.notifyObservers();
	}

	private static float limit(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}
}
