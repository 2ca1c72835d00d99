/*
 * Public-field holder for one item's Description with its CallDescID and CategoryID strings.
 */
package com.selnolor.data;

public class CatagoryItem {
	public String  CallDescID;
	public String  CategoryID;
	public String  Description;
}
