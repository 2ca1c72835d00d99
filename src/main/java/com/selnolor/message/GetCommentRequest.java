/*
 * Request that adds an entity code and an entity id, both strings, to BaseRequest.
 */
package com.selnolor.message;

public class GetCommentRequest extends BaseRequest{
    private String EntityCode;

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    /**
     * Starts as an empty string, so getEntityId returns "" rather than null unless it is set;
     * EntityCode has no default.
     */
    private String EntityId="";

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        EntityCode = entityCode;
    }
}
