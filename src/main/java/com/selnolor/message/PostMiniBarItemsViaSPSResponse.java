/*
 * Response bean extending BaseResponse that reports a posting status string, a batch id and three
 * flags; all values are set and read only through the accessors.
 */
package com.selnolor.message;

import java.io.Serializable;

public class PostMiniBarItemsViaSPSResponse extends BaseResponse implements
		Serializable {
	private String PostingStatus;
	private String BatchId;
	/**
	 * All three boolean flags start as false until their setters are called.
	 */
	private boolean NoPmsResponse;
	private boolean NoPostRoom;
	private boolean isPollingAPISupported;

	public String getPostingStatus() {
		return PostingStatus;
	}

	public void setPostingStatus(String postingStatus) {
		PostingStatus = postingStatus;
	}

	public String getBatchId() {
		return BatchId;
	}

	public void setBatchId(String batchId) {
		BatchId = batchId;
	}

	public boolean isNoPmsResponse() {
		return NoPmsResponse;
	}

	public void setNoPmsResponse(boolean noPmsResponse) {
		NoPmsResponse = noPmsResponse;
	}

	public boolean isNoPostRoom() {
		return NoPostRoom;
	}

	public void setNoPostRoom(boolean noPostRoom) {
		NoPostRoom = noPostRoom;
	}

	public boolean isPollingAPISupported() {
		return isPollingAPISupported;
	}

	/**
	 * The field keeps its is prefix, so the accessor pair is isPollingAPISupported and
	 * setPollingAPISupported, and the setter has to qualify the field with this to avoid the
	 * parameter shadowing it.
	 */
	public void setPollingAPISupported(boolean isPollingAPISupported) {
		this.isPollingAPISupported = isPollingAPISupported;
	}

}
