/*
 * Request message that adds one entity code and a list of entity id strings to BaseRequest; the
 * setter stores the caller's list reference, so later changes to that list show through.
 */
package com.selnolor.message;

import java.util.List;

public class CommentCountRequest extends BaseRequest {
    private List<String> EntityIds;
    private String EntityCode;

    public List<String> getEntityIds() {
        return EntityIds;
    }

    public void setEntityIds(List<String> entityIds) {
        EntityIds = entityIds;
    }

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        EntityCode = entityCode;
    }
}
