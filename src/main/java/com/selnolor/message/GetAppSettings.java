/*
 * Serializable wrapper around a single AppSettingRequest; the no-argument constructor leaves it
 * null until setRequest is called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetAppSettings implements Serializable{
    private AppSettingRequest request;

    public GetAppSettings(){}

    public GetAppSettings(AppSettingRequest request){
        this.request=request;
    }

    public AppSettingRequest getRequest() {
        return request;
    }

    public void setRequest(AppSettingRequest request) {
        this.request = request;
    }
}
