/*
 * Groups an array of CheckListItems under a category id and description.
 */
package com.selnolor.data;

import com.selnolor.message.CheckListItems;

public class Catagory {
	private int catagoryId;
	private String catagoryDiscription;
	private CheckListItems[] items;

	public int getCatagoryId() {
		return catagoryId;
	}

	public void setCatagoryId(int catagoryId) {
		this.catagoryId = catagoryId;
	}

	public String getCatagoryDiscription() {
		return catagoryDiscription;
	}

	public void setCatagoryDiscription(String catagoryDiscription) {
		this.catagoryDiscription = catagoryDiscription;
	}

	public CheckListItems[] getItems() {
		return items;
	}

	/**
	 * The array is kept and returned by reference, so changing an element through the getter
	 * changes what this object holds.
	 */
	public void setItems(CheckListItems[] items) {
		this.items = items;
	}

}
