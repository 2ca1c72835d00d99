/*
 * Serializable message that pairs a session token with a device token for one customer, identified
 * by both code and id. Unlike the request types that extend BaseRequest, it keeps the session
 * token and customer id in its own fields.
 */
package com.selnolor.message;

import java.io.Serializable;

public class FCMTokenRequest implements Serializable {

    public FCMTokenRequest() {

    }

    /**
     * The order is CustomerCode, CustomerId, session token, device token; the two tokens are
     * adjacent Strings, so swapping them compiles without error.
     */
    public FCMTokenRequest(String CustomerCode,int CustomerId,String sessionToken, String deviceToken) {
        this.CustomerCode = CustomerCode;
        this.CustomerId = CustomerId;
        this.SessionToken = sessionToken;
        this.DeviceToken = deviceToken;
    }

    private String CustomerCode;
    private int CustomerId;
    private String SessionToken;
    private String DeviceToken;

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.SessionToken = sessionToken;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.DeviceToken = deviceToken;
    }

    public String getCustomerCode() {
        return CustomerCode;
    }

    public void setCustomerCode(String customerCode) {
        this.CustomerCode = customerCode;
    }

    public int getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(int customerId) {
        this.CustomerId = customerId;
    }
}
