/*
 * One line of a minibar posting: an item code string with an int quantity.
 */
package com.selnolor.message;

import java.io.Serializable;

public class PostMinibarItemList implements Serializable{

	private String MinibarItemId;
	private int Quantity;

	public PostMinibarItemList(){
	}
	public PostMinibarItemList(String minibarItemCode, int quantity) {
		setMinibarItemCode(minibarItemCode);
		setQuantity(quantity);
	}

	/**
	 * The accessors are named for an item code while the backing field is MinibarItemId, so
	 * field-based and accessor-based readers see different names.
	 */
	public String getMinibarItemCode() {
		return MinibarItemId;
	}
	public void setMinibarItemCode(String minibarItemCode) {
		this.MinibarItemId = minibarItemCode;
	}
	public int getQuantity() {
		return Quantity;
	}
	public void setQuantity(int quantity) {
		this.Quantity = quantity;
	}
}
