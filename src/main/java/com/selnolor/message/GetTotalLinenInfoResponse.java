/*
 * Response message holding an array of LinenItemList entries beside the inherited result; the
 * array stays null until setLinenItemList is called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetTotalLinenInfoResponse extends BaseResponse implements
		Serializable {

	private LinenItemList[] linenItemList;

	public LinenItemList[] getLinenItemList() {
		return linenItemList;
	}

	public void setLinenItemList(LinenItemList[] linenItemList) {
		this.linenItemList = linenItemList;
	}

}
