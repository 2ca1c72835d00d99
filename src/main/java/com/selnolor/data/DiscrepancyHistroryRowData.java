/*
 * Public-field holder for one discrepancy history row; all of its fields are Strings.
 */
package com.selnolor.data;

public class DiscrepancyHistroryRowData{
	public String rowColor;
	public String rowData;
	public String hk;
	public String fo;
}
