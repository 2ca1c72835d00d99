/*
 * Response carrying an array of Message objects; the two-argument constructor passes the Result to
 * BaseResponse and keeps the array as given.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetInboxResponse extends BaseResponse implements Serializable {

	public GetInboxResponse() {
	}

	public GetInboxResponse(Result r, Message[] Response) {
		super(r);
		this.Response = Response;
	}
	private Message[] Response;

	public Message[] getResponse() {
		return Response;
	}

	public void setResponse(Message[] response) {
		Response = response;
	}

}
