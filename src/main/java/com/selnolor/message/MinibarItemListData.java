/*
 * Holds one list row with the item name, poster, quantity and time, all as text. The isHeader flag
 * marks the row as a header instead of an item. It defaults to false, so a row counts as an item
 * unless setHeader(true) is called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MinibarItemListData implements Serializable {

    private String ItemName;
    private String PostedBy;
    /**
     * Qty is a String here but an int in MinibarConsumptionsResponse, so copying between them
     * needs a conversion.
     */
    private String Qty;
    private String Time;
    private boolean isHeader;

    public MinibarItemListData(){

    }

    public String getPostedBy() {
        return PostedBy;
    }

    public void setPostedBy(String postedBy) {
        PostedBy = postedBy;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getQty() {
        return Qty;
    }

    public void setQty(String qty) {
        Qty = qty;
    }
}
