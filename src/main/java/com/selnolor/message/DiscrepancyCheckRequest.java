/*
 * Request message that adds a language id and a location id to BaseRequest; the four-argument
 * constructor passes the session token and customer id up to BaseRequest and stores the other two.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyCheckRequest extends BaseRequest implements Serializable {
    public DiscrepancyCheckRequest(){}
    public DiscrepancyCheckRequest(String sessionToken,int customerId,int languageID,int locationID){
        super(sessionToken,customerId);
        this.LanguageID=languageID;
        this.LocationID=locationID;
    }


    private int LanguageID;
    private int LocationID;

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }
}
