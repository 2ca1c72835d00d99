/*
 * Public-field holder for a category description together with its CatagoryItem array.
 */
package com.selnolor.data;

public class CatagoryData {
	public String  CallCatID;
	public String  Description;
	public int  DescriptionCount;
	public CatagoryItem[] items;
}
