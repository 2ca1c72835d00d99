/*
 * Request message that adds a language id to BaseRequest; the three-argument constructor hands the
 * session token and customer id to the superclass and stores the language id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyItemsRequest extends BaseRequest implements Serializable {
    public DiscrepancyItemsRequest(){}
    public DiscrepancyItemsRequest(String sessionToken,int customerId,int languageID){
        super(sessionToken,customerId);
        this.LanguageID=languageID;
    }


private int LanguageID;

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }
}
