/*
 * Combines the app settings, user rights and user details parts of the mobile settings reply with
 * the overall Result passed to BaseResponse. Parts are stored by reference. A part stays null if
 * the empty constructor is used and its setter is never called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MobileSettingsResponse extends BaseResponse implements  Serializable {

    private AppSettingResponse appSettingResponse;
    /**
     * The field and accessors say userRights, while the type is UserRightResponse; keep both
     * spellings in mind when searching.
     */
    private UserRightResponse userRightsResponse;
    private UserDetailsResponse userDetailsResponse;

    public AppSettingResponse getAppSettingResponse() {
        return appSettingResponse;
    }

    public void setAppSettingResponse(AppSettingResponse appSettingResponse) {
        this.appSettingResponse = appSettingResponse;
    }

    public UserRightResponse getUserRightsResponse() {
        return userRightsResponse;
    }

    public void setUserRightsResponse(UserRightResponse userRightsResponse) {
        this.userRightsResponse = userRightsResponse;
    }

    public UserDetailsResponse getUserDetailsResponse() {
        return userDetailsResponse;
    }

    public void setUserDetailsResponse(UserDetailsResponse userDetailsResponse) {
        this.userDetailsResponse = userDetailsResponse;
    }

    /**
     * These classes  represent the reponce from server for Mobile Settings
     */

    public MobileSettingsResponse (){

    }
    /**
     * Hands result to BaseResponse before storing the three parts by reference.
     */
    public MobileSettingsResponse(Result result, AppSettingResponse appSettingResponse, UserRightResponse userRightsResponse, UserDetailsResponse userDetailsResponse) {
        super(result);
        this.appSettingResponse = appSettingResponse;
        this.userRightsResponse = userRightsResponse;
        this.userDetailsResponse = userDetailsResponse;
    }

}
