/*
 * Serializable record of one comment: its id, the entity id and entity code it belongs to, the
 * text, the creator and creation time, attachment ids in one string, and the last modifier and
 * modification time. It does not extend BaseResponse, so it carries no Result of its own.
 */
package com.selnolor.message;

import java.io.Serializable;

public class CommentObjResponse implements Serializable {

    private int CommentId;
    private String EntityId;
    private String EntityCode;
    private String Comment;
    private int CreatedById;
    /**
     * Times are kept as strings; nothing here parses or validates them.
     */
    private String CreatedOn;
    /**
     * All attachment ids share one string; any separator is up to whoever writes and reads it.
     */
    private String AttachmentIds;
    /**
     * Integer rather than int, so it can be null when no modifier is recorded; CreatedById is an
     * int and reads 0 when unset.
     */
    private Integer ModifiedById;
    private String ModifiedOn;

    public int getCommentId() {
        return CommentId;
    }

    public void setCommentId(int commentId) {
        CommentId = commentId;
    }

    public String getEntityId() {
        return EntityId;
    }

    public void setEntityId(String entityId) {
        EntityId = entityId;
    }

    public String getEntityCode() {
        return EntityCode;
    }

    public void setEntityCode(String entityCode) {
        EntityCode = entityCode;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public int getCreatedById() {
        return CreatedById;
    }

    public void setCreatedById(int createdById) {
        CreatedById = createdById;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getAttachmentIds() {
        return AttachmentIds;
    }

    public void setAttachmentIds(String attachmentIds) {
        AttachmentIds = attachmentIds;
    }

    public Integer getModifiedById() {
        return ModifiedById;
    }

    public void setModifiedById(Integer modifiedById) {
        ModifiedById = modifiedById;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }
}
