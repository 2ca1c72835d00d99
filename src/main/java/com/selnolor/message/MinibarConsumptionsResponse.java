/*
 * Describes one minibar consumption: the item, a whole-number quantity, the time and poster as
 * text, the poster's numeric id, a posting status, remarks and the guest name. It extends no
 * response base class, so it carries no Result of its own.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MinibarConsumptionsResponse implements Serializable {

    private String MinibarItem;

    /**
     * Qty and PostedById are primitive ints, so an unset value reads as 0 rather than null and
     * cannot be told apart from a real zero.
     */
    private int Qty;

    /**
     * Time is held as text; no parsing or format check is done here.
     */
    private String Time;
    private String PostedBy;

    private int PostedById;

    private String PostingStatus;

    private String Remarks;

    private String GuestName;

    public MinibarConsumptionsResponse(){

    }

    public String getMinibarItem() {
        return MinibarItem;
    }

    public void setMinibarItem(String minibarItem) {
        MinibarItem = minibarItem;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }


    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public int getPostedById() {
        return PostedById;
    }

    public void setPostedById(int postedById) {
        PostedById = postedById;
    }

    public String getPostingStatus() {
        return PostingStatus;
    }

    public void setPostingStatus(String postingStatus) {
        PostingStatus = postingStatus;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }
}
