/*
 * Adds a device-active flag, false unless set, to the fields of BaseResponse.
 */
package com.selnolor.message;

import java.io.Serializable;

public class AddDeviceResponse extends BaseResponse implements Serializable {

	private boolean IsDeviceActive;

	public boolean isDeviceActive() {
		return IsDeviceActive;
	}

	public void setDeviceActive(boolean isDeviceActive) {
		IsDeviceActive = isDeviceActive;
	}
}
