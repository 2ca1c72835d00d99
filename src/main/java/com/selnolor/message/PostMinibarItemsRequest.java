/*
 * Request that posts a batch of minibar lines for one location, with the id of who posted them,
 * two flags and an optional reservation id on top of BaseRequest's token and customer id.
 */
package com.selnolor.message;

import java.io.Serializable;

public class PostMinibarItemsRequest extends BaseRequest implements
		Serializable {

	/**
	 * The array is stored by reference in both the constructor and the setter, so later changes to
	 * the caller's array show through this request.
	 */
	private PostMinibarItemList[] postMinibarItemList;
	private int LocationId;
	private int PostedById;
	private boolean IsTritonIntegrated;
	private boolean VoidStatus;
	/**
	 * ReservationId is an Integer that stays null unless setReservationId is called, because the
	 * constructor does not set it.
	 */
	private Integer ReservationId;

	public PostMinibarItemsRequest() {
	}

	public PostMinibarItemsRequest(String token, int customerID,
			PostMinibarItemList[] postMinibarItemList, int locationId,
			int postedById, boolean isTritonIntegrated,boolean voidStatus) {
		super(token, customerID);
		this.postMinibarItemList = postMinibarItemList;
		this.LocationId = locationId;
		this.PostedById = postedById;
		this.IsTritonIntegrated = isTritonIntegrated;
		setVoidStatus(voidStatus);
	}

	public PostMinibarItemList[] getPostMinibarItemList() {
		return postMinibarItemList;
	}

	public void setPostMinibarItemList(PostMinibarItemList[] postMinibarItemList) {
		this.postMinibarItemList = postMinibarItemList;
	}

	public int getLocationId() {
		return LocationId;
	}

	public void setLocationId(int locationId) {
		this.LocationId = locationId;
	}

	public int getPostedById() {
		return PostedById;
	}

	public void setPostedById(int postedById) {
		this.PostedById = postedById;
	}

	/**
	 * This getter keeps the Is prefix, unlike isVoidStatus, so bean property names follow
	 * different patterns for the two flags.
	 */
	public boolean getIsTritonIntegrated() {
		return IsTritonIntegrated;
	}

	public void setIsTritonIntegrated(boolean isTritonIntegrated) {
		this.IsTritonIntegrated = isTritonIntegrated;
	}

	public boolean isVoidStatus() {
		return VoidStatus;
	}

	public void setVoidStatus(boolean voidStatus) {
		VoidStatus = voidStatus;
	}

	public Integer getReservationId() {
		return ReservationId;
	}

	public void setReservationId(Integer reservationId) {
		ReservationId = reservationId;
	}

}
