/*
 * Plain bean of four strings, including the count and both ids, so numeric values travel as text
 * and any parsing is left to callers. It does not implement Serializable, and every field starts
 * null.
 */
package com.selnolor.message;

public class LinenItemList {

    private java.lang.String Count;
    private java.lang.String LinenAllocationId;
    private java.lang.String LinenItem;
    private java.lang.String LinenItemId;

    public java.lang.String getCount() {
        return Count;
    }

    public void setCount(java.lang.String count) {
        Count = count;
    }

    public java.lang.String getLinenItem() {
        return LinenItem;
    }

    public void setLinenItem(java.lang.String linenItem) {
        LinenItem = linenItem;
    }

    public java.lang.String getLinenAllocationId() {
        return LinenAllocationId;
    }

    public void setLinenAllocationId(java.lang.String linenAllocationId) {
        LinenAllocationId = linenAllocationId;
    }

    public java.lang.String getLinenItemId() {
        return LinenItemId;
    }

    public void setLinenItemId(java.lang.String linenItemId) {
        LinenItemId = linenItemId;
    }

}
