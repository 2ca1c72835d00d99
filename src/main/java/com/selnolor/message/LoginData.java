/*
 * Serializable login result: token, zone URL, customer, user, default language and zone ids, a
 * Boolean flag and an array of Language entries. The fields are public, so they can be read or
 * written directly as well as through the getters and setters, which do nothing beyond plain field
 * access.
 */
package com.selnolor.message;

public class LoginData implements java.io.Serializable {
    public String Token;
    public String ZoneUrl;
    public int CustomerID;
    public int UserID;
    public int DefaultLanguageID;
    public int ZoneID;
    /**
     * Unlike the int fields, which default to 0, this Boolean starts null, so callers must handle
     * null before unboxing it.
     */
    public Boolean IsTritonIntegrated;
    public Language[] Language;

    public String getToken() {
        return Token;
    }
    public void setToken(String token) {
        this.Token = token;
    }
    public String getZoneUrl() {
        return ZoneUrl;
    }
    public void setZoneUrl(String zoneUrl) {
        this.ZoneUrl = zoneUrl;
    }
    public int getCustomerID() {
        return CustomerID;
    }
    public void setCustomerID(int customerID) {
        this.CustomerID = customerID;
    }
    public int getUserID() {
        return UserID;
    }
    public void setUserID(int userID) {
        this.UserID = userID;
    }
    public int getDefaultLanguageID() {
        return DefaultLanguageID;
    }
    public void setDefaultLanguageID(int defaultLanguageID) {
        this.DefaultLanguageID = defaultLanguageID;
    }
    public int getZoneID() {
        return ZoneID;
    }
    public void setZoneID(int zoneID) {
        this.ZoneID = zoneID;
    }
    public Boolean getIsTritonIntegrated() {
        return IsTritonIntegrated;
    }
    public void setIsTritonIntegrated(Boolean isTritonIntegrated) {
        this.IsTritonIntegrated = isTritonIntegrated;
    }
    public Language[] getLanguage() {
        return Language;
    }
    public void setLanguage(Language[] language) {
        this.Language = language;
    }

}
