/*
 * Part of the stand-in for the com.zoom image-zoom classes (not served here), written from
 * Image.java: the zoom and pan that ImageZoomView shows. Pan x/y is the point of the content, as
 * a fraction of its width/height, shown at the view's centre; zoom 1 fits the whole content in
 * the view. Observers (the view) are told of a change by notifyObservers().
 */
package com.zoom;

import java.util.Observable;

public class ZoomState extends Observable {

	private float panX = 0.5f;
	private float panY = 0.5f;
	private float zoom = 1f;

	public float getPanX() {
		return panX;
	}

	public float getPanY() {
		return panY;
	}

	public float getZoom() {
		return zoom;
	}

	public void setPanX(float panX) {
		if (panX != this.panX) {
			this.panX = panX;
			setChanged();
		}
	}

	public void setPanY(float panY) {
		if (panY != this.panY) {
			this.panY = panY;
			setChanged();
		}
	}

	public void setZoom(float zoom) {
		if (zoom != this.zoom) {
			this.zoom = zoom;
			setChanged();
		}
	}
}
