package com.selnolor.message;

import java.io.Serializable;

public class AppSettingRequest extends BaseRequest implements Serializable{

    
    private int LanguageID;
    private int UserID;
    
    
    public AppSettingRequest() {
    }

    
    public AppSettingRequest(java.lang.String token, int customerid, int userID, int languageID) {
        super(token, customerid);
        UserID = userID;
        LanguageID = languageID;
    }



    /**
     * Gets the languageID value for this AppSettingRequest.
     * 
     * @return languageID
     */
    public int getLanguageID() {
        return LanguageID;
    }


    /**
     * Sets the languageID value for this AppSettingRequest.
     * 
     * @param languageID
     */
    public void setLanguageID(int languageID) {
        this.LanguageID = languageID;
    }


    /**
     * Gets the userID value for this AppSettingRequest.
     * 
     * @return userID
     */
    public int getUserID() {
        return UserID;
    }


    /**
     * Sets the userID value for this AppSettingRequest.
     * 
     * @param userID
     */
    public void setUserID(int userID) {
        this.UserID = userID;
    }

}
