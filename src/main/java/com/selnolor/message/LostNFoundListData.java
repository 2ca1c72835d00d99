/*
 * Holds one row of the lost and found list, and the same class is used for items from the server
 * and items entered on the device. Server defaults to false, so a row counts as device-entered
 * until setServer(true) is called. Apart from CategoryID and Server every field is a String, so
 * Quantity, Date and Time are kept as text.
 */
package com.selnolor.message;

/**
 * A row of the lost and found list: an item from the server (Server true) or
 * one entered on the device.
 */
public class LostNFoundListData {

    /**
     * CategoryID stays 0 if it is never set, and the Category name is stored separately with no
     * check that the two agree.
     */
    private int CategoryID;
    private String Category;
    private String ItemName;
    private String Quantity;
    private String Remarks;
    /**
     * Date and Time are two separate strings, and nothing here joins or parses them.
     */
    private String Date;
    private String Time;
    /**
     * Only the photo's file name is kept here, and the row holds no image data.
     */
    private String ImageName;
    private boolean Server;

    public int getCategoryID() {
        return CategoryID;
    }

    public void setCategoryID(int categoryID) {
        CategoryID = categoryID;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public boolean isServer() {
        return Server;
    }

    public void setServer(boolean server) {
        Server = server;
    }
}
