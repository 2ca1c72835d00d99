/*
 * Response message pairing the inherited result with an array of MessagingGroup entries.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GroupListResponse extends BaseResponse implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances compatible across recompiles while the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private MessagingGroup[] Response;

	public GroupListResponse() {
		super();
	}

	public GroupListResponse(Result resultBase, MessagingGroup[] response) {
		super(resultBase);
		setResponse(response);
	}

	public MessagingGroup[] getResponse() {
		return Response;
	}

	public void setResponse(MessagingGroup[] response) {
		this.Response = response;
	}
}
