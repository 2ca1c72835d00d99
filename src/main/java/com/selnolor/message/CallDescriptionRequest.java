package com.selnolor.message;

/**
 * Body of GetCallDescriptions: the UserDetailsRequest fields and IsNewApp.
 */
public class CallDescriptionRequest extends UserDetailsRequest {

    private boolean IsNewApp;

    public void setIsNewApp(boolean isNewApp) {
        IsNewApp = isNewApp;
    }
}
