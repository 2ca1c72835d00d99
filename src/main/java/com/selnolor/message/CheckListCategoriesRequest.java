/*
 * Request that carries the inherited token and customer ID plus a LanguageID.
 */
package com.selnolor.message;

import java.io.Serializable;

public class CheckListCategoriesRequest extends BaseRequest implements Serializable {
    /**
     * A primitive int, so it stays 0 when the no-argument constructor is used and the setter is
     * never called.
     */
    private int LanguageID;

    public CheckListCategoriesRequest() {
    }

    public CheckListCategoriesRequest(String Token, int CustomerID,
                                      int LanguageID) {
        super(Token, CustomerID);
        this.LanguageID = LanguageID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }
}
