/*
 * Pairs an entity id, kept as a String, with a count, in a form that can be serialized.
 */
package com.selnolor.data;

import java.io.Serializable;

public class CommentCount implements Serializable {
	private String EntityId;
	private int Count;

	public String getEntityId() {
		return EntityId;
	}

	public void setEntityId(String entityId) {
		EntityId = entityId;
	}

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}
}
