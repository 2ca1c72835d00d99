/*
 * Holds one item that already exists on the server. Most fields have getters only, so their values
 * come from deserialization. Only ImageName and FileDataByte can be changed afterwards.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * One lost and found item already reported on the server (element of
 * GetLostNFound_MobileResponse). ReportedTime is a JSON date "/Date(ms+zone)/".
 */
public class LostNFoundListResponse implements Serializable {

    private int CategoryId;
    private String Category;
    private String ItemName;
    /**
     * Quantity is a double here, while LostNFoundItemList keeps it as a String. Converting between
     * the two is up to the caller, and String.valueOf(2.0), for example, gives "2.0".
     */
    private double Quantity;
    private String Remarks;
    private String ReportedTime;
    private String ImageName;
    /**
     * The getter returns this array itself rather than a copy, so writing into the returned array
     * changes this object.
     */
    private byte[] FileDataByte;

    public int getCategoryId() {
        return CategoryId;
    }

    public String getCategory() {
        return Category;
    }

    public String getItemName() {
        return ItemName;
    }

    public double getQuantity() {
        return Quantity;
    }

    public String getRemarks() {
        return Remarks;
    }

    public String getReportedTime() {
        return ReportedTime;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public byte[] getFileDataByte() {
        return FileDataByte;
    }

    public void setFileDataByte(byte[] fileDataByte) {
        FileDataByte = fileDataByte;
    }
}
