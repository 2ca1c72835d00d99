/*
 * Response holding an array of LinenItems; getLinenItemList returns the stored array itself, or
 * null if it was never set.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetLinenResponse extends BaseResponse implements Serializable {

	private LinenItems[] LinenItemList;

	public LinenItems[] getLinenItemList() {
		return LinenItemList;
	}

	public void setLinenItemList(LinenItems[] linenItemList) {
		LinenItemList = linenItemList;
	}

}
