/*
 * Serializable record of three strings: a sharer guest id, a sharer reservation id and a sharer
 * guest name. There is no constructor with arguments, so instances start with all three null and
 * are filled by the setters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class Sharer implements Serializable {
	private String SharerGuestId;
	private String SharerReservationId;
	private String SharerGuestName;

	public String getSharerGuestId() {
		return SharerGuestId;
	}

	public void setSharerGuestId(String sharerGuestId) {
		SharerGuestId = sharerGuestId;
	}

	public String getSharerReservationId() {
		return SharerReservationId;
	}

	public void setSharerReservationId(String sharerReservationId) {
		SharerReservationId = sharerReservationId;
	}

	public String getSharerGuestName() {
		return SharerGuestName;
	}

	public void setSharerGuestName(String sharerGuestName) {
		SharerGuestName = sharerGuestName;
	}

}
