/*
 * Pairs an entity id and code with a list of file ids, serializable as one object.
 */
package com.selnolor.data;

import java.io.Serializable;
import java.util.List;

public class AttachmentSerializable implements Serializable {
	private int entityId;
	private String EnitityCode;
	private List<Integer> FileIdList;

	public int getEntityId() {
		return entityId;
	}

	public void setEntityId(int entityId) {
		this.entityId = entityId;
	}

	public String getEnitityCode() {
		return EnitityCode;
	}

	public void setEnitityCode(String enitityCode) {
		EnitityCode = enitityCode;
	}

	public List<Integer> getFileIdList() {
		return FileIdList;
	}

	/**
	 * Stores the caller's list reference, so later changes to that list show through this object.
	 */
	public void setFileIdList(List<Integer> fileIdList) {
		FileIdList = fileIdList;
	}
}
