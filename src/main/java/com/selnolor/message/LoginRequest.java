/*
 * A write-only body made of ten String fields, each set separately, with no getters and no checks,
 * so any field left unset stays null. Under Gson's default naming the JSON keys are these field
 * names exactly, including their capitals. Renaming a field therefore changes what the server
 * receives.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of the SSO Login call (sent by Retrofit through the Gson converter).
 */
public class LoginRequest implements Serializable {

    /**
     * CustomerCode, ModuleCode and ProductCode are free text here, and nothing in this class
     * checks whether their values are valid.
     */
    private String CustomerCode;
    private String DeviceId;
    private String DeviceType;
    private String ModuleCode;
    private String ProductCode;
    private String UserName;
    private String Password;
    private String Version;
    private String DeviceToken;
    private String PlatformAgent;

    public void setCustomerCode(String customerCode) {
        CustomerCode = customerCode;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setModuleCode(String moduleCode) {
        ModuleCode = moduleCode;
    }

    public void setProductCode(String productCode) {
        ProductCode = productCode;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }

    public void setPlatformAgent(String platformAgent) {
        PlatformAgent = platformAgent;
    }
}
