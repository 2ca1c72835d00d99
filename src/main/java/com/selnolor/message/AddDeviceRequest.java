/*
 * This is a write-only body with three setters and no getters, added to whatever BaseRequest
 * holds. UserID stays 0 and the strings stay null if they are never set.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of AddDevice: registers this device for the user.
 */
public class AddDeviceRequest extends BaseRequest implements Serializable {

    private int UserID;
    private String DeviceId;
    private String DeviceType;

    public void setUserID(int userID) {
        UserID = userID;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }
}
