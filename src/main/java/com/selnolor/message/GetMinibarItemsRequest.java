/*
 * Request that adds a language id to BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMinibarItemsRequest extends BaseRequest implements Serializable {

    private int LanguageId;

    /**
     * Takes propertyId before token, the reverse of the BaseRequest constructor call it makes, so
     * callers must pass the arguments in this order.
     */
    public GetMinibarItemsRequest(int propertyId, String token, int languageId) {
        super(token, propertyId);
        this.setLanguageId(languageId);
    }

    public GetMinibarItemsRequest() {
    }

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

}
