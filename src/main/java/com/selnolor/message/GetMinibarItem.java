/*
 * Serializable description of one minibar item: a string id, two names (MinibarItem_ENG and
 * MinibarItem_LANG2), an Attachment and an attachment URL, a category, a rate, a tax and a
 * quantity. The three-argument constructor fills only the id and the two names. It leaves category
 * and quantity at 0, rate and tax at 0.0, and both attachment fields null, so the remaining values
 * must come through the setters.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMinibarItem implements Serializable {

    private String MinibarItem_ENG;
    private String MinibarItem_LANG2;
    private String MinibarItemId;
    private Attachment Attachment;
    private String AttachmentURL;
    private int Category;
    private double Rate;
    private double Tax;
    private int quantity;

    public GetMinibarItem() {
    }

    /**
     * The id comes first here, although the body assigns it after the two names; the order of
     * assignment makes no difference.
     */
    public GetMinibarItem(String minibarItemId, String minibarItemENG,
                          String minibarItemLANG2) {
        MinibarItem_ENG = minibarItemENG;
        MinibarItem_LANG2 = minibarItemLANG2;
        MinibarItemId = minibarItemId;
    }

    /**
     * getMinibarItemCode and setMinibarItemCode read and write the same MinibarItemId field as
     * getMinibarItemId and setMinibarItemId. A value set through either pair is therefore returned
     * by both getters, and the last setter called wins.
     */
    public String getMinibarItemCode() {
        return MinibarItemId;
    }

    public void setMinibarItemCode(String 	minibarItemCode) {
        MinibarItemId = 	minibarItemCode;
    }
    public String getMinibarItem_ENG() {
        return MinibarItem_ENG;
    }

    public void setMinibarItem_ENG(String minibarItem_ENG) {
        MinibarItem_ENG = minibarItem_ENG;
    }

    public String getMinibarItem_LANG2() {
        return MinibarItem_LANG2;
    }

    public void setMinibarItem_LANG2(String minibarItem_LANG2) {
        MinibarItem_LANG2 = minibarItem_LANG2;
    }

    public String getMinibarItemId() {
        return MinibarItemId;
    }

    public void setMinibarItemId(String minibarItemId) {
        MinibarItemId = minibarItemId;
    }

    public Attachment getAttachment() {
        return Attachment;
    }

    public void setAttachment(Attachment attachment) {
        Attachment = attachment;
    }

    public String getAttachmentURL() {
        return AttachmentURL;
    }

    public void setAttachmentURL(String attachmentURL) {
        AttachmentURL = attachmentURL;
    }

    public int getCategory() {
        return Category;
    }

    public void setCategory(int category) {
        Category = category;
    }

    public double getRate() {
        return Rate;
    }

    public void setRate(double rate) {
        Rate = rate;
    }

    public double getTax() {
        return Tax;
    }

    public void setTax(double tax) {
        Tax = tax;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


}
