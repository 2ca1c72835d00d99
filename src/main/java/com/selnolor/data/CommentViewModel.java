/*
 * Carries one comment for display: its text, author name, creation time as a String, its
 * attachment pairs, and the entity id and code it belongs to. Because it implements Serializable,
 * every object it references must also be serializable when an instance is written out.
 */
package com.selnolor.data;

import java.io.Serializable;
import java.util.List;

public class CommentViewModel implements Serializable {

	private String commentText;
	private String createdByName;
	private String createdOn;
	private List<AttachmentNameDataPair> attachmentNameDataPairList;
	/**
	 * EntityId is an int here, while CommentCount keeps its entity id as a String, so matching the
	 * two needs a conversion.
	 */
	private int EntityId;

	private String EntityCode;

	public String getCommentText() {
		return commentText;
	}

	public void setCommentText(String commentText) {
		this.commentText = commentText;
	}

	public String getCreatedByName() {
		return createdByName;
	}

	public void setCreatedByName(String createdByName) {
		this.createdByName = createdByName;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public List<AttachmentNameDataPair> getAttachmentNameDataPairList() {
		return attachmentNameDataPairList;
	}

	public void setAttachmentNameDataPairList(
			List<AttachmentNameDataPair> attachmentNameDataPairList) {
		this.attachmentNameDataPairList = attachmentNameDataPairList;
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
