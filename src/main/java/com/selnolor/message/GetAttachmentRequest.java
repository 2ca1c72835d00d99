/*
 * Request that adds a file id, an entity id and an entity code to BaseRequest.
 */
package com.selnolor.message;

public class GetAttachmentRequest extends BaseRequest{

    /**
     * Both ids start at 0 and EntityCode starts null until they are set.
     */
    private int FileId;
    private int EntityId;
    private String EntityCode;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }

    public int getEntityId() {
        return EntityId;
    }

    public void setEntityId(int entityId) {
        EntityId = entityId;
    }

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        EntityCode = entityCode;
    }
    
}
