/*
 * Serializable row of checklist display data.
 */
package com.selnolor.data;

import com.selnolor.appdata.AppConstants;

import java.io.Serializable;

public class CheckListRowData  implements Serializable {
	public String rowColor;
	public String rowData;
	public String attchmentInfo;
	/**
	 * Both check flags copy the mutable AppConstants default when each row is built, so changing
	 * that default later leaves existing rows unchanged.
	 */
	public boolean isChecked = AppConstants.CHECKLIST_ITEM_ENABLED_BY_DEFAULT;
	public int itemId;
	public int value;
	public int sectionCount = 0;
	public boolean isChecked_Header = AppConstants.CHECKLIST_ITEM_ENABLED_BY_DEFAULT;
}
