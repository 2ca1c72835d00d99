/*
 * Response message that carries only the inherited result, with no fields of its own.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GreenResponse extends BaseResponse implements Serializable
{
	public GreenResponse()
	{
		super();
	}

	public GreenResponse(Result resultBase)
	{
		super(resultBase);
	}
}
