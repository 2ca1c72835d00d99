package com.selnolor.message;

import java.io.Serializable;

/**
 * One lost and found item entered on the device and sent with SubmitLostNFoundItem. ImageName is
 * the photo file in Constants.EXTERNAL_PHOTO_FOLDER; Base64Data is filled from it at submit.
 */
public class LostNFoundItemList implements Serializable {

    private int CategoryId;
    private String ItemName;
    private String Quantity;
    private String Remarks;
    private String ImageName;
    private byte[] ImageByte;
    private String Base64Data;

    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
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

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public void setImageByte(byte[] imageByte) {
        ImageByte = imageByte;
    }

    public void setBase64Data(String base64Data) {
        Base64Data = base64Data;
    }
}
