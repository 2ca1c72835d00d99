package com.selnolor.message;

/**
 * Serializable bean of fifteen nullable fields. Equals and hashCode include all of them, so adding
 * or removing a field means changing both together.
 */
public class CheckListItems  implements java.io.Serializable {
    private java.lang.Integer CheckListItemsId;

    private java.lang.Integer CheckListCategoryId;

    private java.lang.Integer InspectionPoint;

    private java.lang.String CategoryName_ENG;

    private java.lang.String CategoryName_LANG2;

    private java.lang.String CheckListEnglish;

    private java.lang.String CheckListOther;

    private java.lang.String SOPEnglish;

    private java.lang.String SOPOther;

    private java.lang.String AttachmentInfo;

    /**
     * Nothing in this class ties AttachmentCount to AttachmentInfo. Each is stored, compared and
     * hashed on its own.
     */
    private java.lang.Integer AttachmentCount;

    private java.lang.String CheckListItemsDisplayString_ENG;

    private java.lang.String CheckListItemsDisplayString_LANG2;

    private java.lang.String Item_ENG;

    private java.lang.String Item_LANG2;

    public CheckListItems() {
    }

    /**
     * Positional arguments: four Integer and eleven String parameters. Two Strings given in the
     * wrong order compile fine and end up in each other's fields.
     */
    public CheckListItems(
           java.lang.Integer CheckListItemsId,
           java.lang.Integer CheckListCategoryId,
           java.lang.Integer InspectionPoint,
           java.lang.String CategoryName_ENG,
           java.lang.String CategoryName_LANG2,
           java.lang.String CheckListEnglish,
           java.lang.String CheckListOther,
           java.lang.String SOPEnglish,
           java.lang.String SOPOther,
           java.lang.String AttachmentInfo,
           java.lang.Integer AttachmentCount,
           java.lang.String CheckListItemsDisplayString_ENG,
           java.lang.String CheckListItemsDisplayString_LANG2,
           java.lang.String Item_ENG,
           java.lang.String Item_LANG2) {
           this.CheckListItemsId = CheckListItemsId;
           this.CheckListCategoryId = CheckListCategoryId;
           this.InspectionPoint = InspectionPoint;
           this.CategoryName_ENG = CategoryName_ENG;
           this.CategoryName_LANG2 = CategoryName_LANG2;
           this.CheckListEnglish = CheckListEnglish;
           this.CheckListOther = CheckListOther;
           this.SOPEnglish = SOPEnglish;
           this.SOPOther = SOPOther;
           this.AttachmentInfo = AttachmentInfo;
           this.AttachmentCount = AttachmentCount;
           this.CheckListItemsDisplayString_ENG = CheckListItemsDisplayString_ENG;
           this.CheckListItemsDisplayString_LANG2 = CheckListItemsDisplayString_LANG2;
           this.Item_ENG = Item_ENG;
           this.Item_LANG2 = Item_LANG2;
    }


    /**
     * Gets the CheckListItemsId value for this CheckListItems.
     * 
     * @return CheckListItemsId
     */
    public java.lang.Integer getCheckListItemsId() {
        return CheckListItemsId;
    }


    /**
     * Sets the CheckListItemsId value for this CheckListItems.
     * 
     * @param CheckListItemsId
     */
    public void setCheckListItemsId(java.lang.Integer CheckListItemsId) {
        this.CheckListItemsId = CheckListItemsId;
    }


    /**
     * Gets the CheckListCategoryId value for this CheckListItems.
     * 
     * @return CheckListCategoryId
     */
    public java.lang.Integer getCheckListCategoryId() {
        return CheckListCategoryId;
    }


    /**
     * Sets the CheckListCategoryId value for this CheckListItems.
     * 
     * @param CheckListCategoryId
     */
    public void setCheckListCategoryId(java.lang.Integer CheckListCategoryId) {
        this.CheckListCategoryId = CheckListCategoryId;
    }


    /**
     * Gets the InspectionPoint value for this CheckListItems.
     * 
     * @return InspectionPoint
     */
    public java.lang.Integer getInspectionPoint() {
        return InspectionPoint;
    }


    /**
     * Sets the InspectionPoint value for this CheckListItems.
     * 
     * @param InspectionPoint
     */
    public void setInspectionPoint(java.lang.Integer InspectionPoint) {
        this.InspectionPoint = InspectionPoint;
    }


    /**
     * Gets the CategoryName_ENG value for this CheckListItems.
     * 
     * @return CategoryName_ENG
     */
    public java.lang.String getCategoryName_ENG() {
        return CategoryName_ENG;
    }


    /**
     * Sets the CategoryName_ENG value for this CheckListItems.
     * 
     * @param CategoryName_ENG
     */
    public void setCategoryName_ENG(java.lang.String CategoryName_ENG) {
        this.CategoryName_ENG = CategoryName_ENG;
    }


    /**
     * Gets the CategoryName_LANG2 value for this CheckListItems.
     * 
     * @return CategoryName_LANG2
     */
    public java.lang.String getCategoryName_LANG2() {
        return CategoryName_LANG2;
    }


    /**
     * Sets the CategoryName_LANG2 value for this CheckListItems.
     * 
     * @param CategoryName_LANG2
     */
    public void setCategoryName_LANG2(java.lang.String CategoryName_LANG2) {
        this.CategoryName_LANG2 = CategoryName_LANG2;
    }


    /**
     * Gets the CheckListEnglish value for this CheckListItems.
     * 
     * @return CheckListEnglish
     */
    public java.lang.String getCheckListEnglish() {
        return CheckListEnglish;
    }


    /**
     * Sets the CheckListEnglish value for this CheckListItems.
     * 
     * @param CheckListEnglish
     */
    public void setCheckListEnglish(java.lang.String CheckListEnglish) {
        this.CheckListEnglish = CheckListEnglish;
    }


    /**
     * Gets the CheckListOther value for this CheckListItems.
     * 
     * @return CheckListOther
     */
    public java.lang.String getCheckListOther() {
        return CheckListOther;
    }


    /**
     * Sets the CheckListOther value for this CheckListItems.
     * 
     * @param CheckListOther
     */
    public void setCheckListOther(java.lang.String CheckListOther) {
        this.CheckListOther = CheckListOther;
    }


    /**
     * Gets the SOPEnglish value for this CheckListItems.
     * 
     * @return SOPEnglish
     */
    public java.lang.String getSOPEnglish() {
        return SOPEnglish;
    }


    /**
     * Sets the SOPEnglish value for this CheckListItems.
     * 
     * @param SOPEnglish
     */
    public void setSOPEnglish(java.lang.String SOPEnglish) {
        this.SOPEnglish = SOPEnglish;
    }


    /**
     * Gets the SOPOther value for this CheckListItems.
     * 
     * @return SOPOther
     */
    public java.lang.String getSOPOther() {
        return SOPOther;
    }


    /**
     * Sets the SOPOther value for this CheckListItems.
     * 
     * @param SOPOther
     */
    public void setSOPOther(java.lang.String SOPOther) {
        this.SOPOther = SOPOther;
    }


    /**
     * Gets the AttachmentInfo value for this CheckListItems.
     * 
     * @return AttachmentInfo
     */
    public java.lang.String getAttachmentInfo() {
        return AttachmentInfo;
    }


    /**
     * Sets the AttachmentInfo value for this CheckListItems.
     * 
     * @param AttachmentInfo
     */
    public void setAttachmentInfo(java.lang.String AttachmentInfo) {
        this.AttachmentInfo = AttachmentInfo;
    }


    /**
     * Gets the AttachmentCount value for this CheckListItems.
     * 
     * @return AttachmentCount
     */
    public java.lang.Integer getAttachmentCount() {
        return AttachmentCount;
    }


    /**
     * Sets the AttachmentCount value for this CheckListItems.
     * 
     * @param AttachmentCount
     */
    public void setAttachmentCount(java.lang.Integer AttachmentCount) {
        this.AttachmentCount = AttachmentCount;
    }


    /**
     * Gets the CheckListItemsDisplayString_ENG value for this CheckListItems.
     * 
     * @return CheckListItemsDisplayString_ENG
     */
    public java.lang.String getCheckListItemsDisplayString_ENG() {
        return CheckListItemsDisplayString_ENG;
    }


    /**
     * Sets the CheckListItemsDisplayString_ENG value for this CheckListItems.
     * 
     * @param CheckListItemsDisplayString_ENG
     */
    public void setCheckListItemsDisplayString_ENG(java.lang.String CheckListItemsDisplayString_ENG) {
        this.CheckListItemsDisplayString_ENG = CheckListItemsDisplayString_ENG;
    }


    /**
     * Gets the CheckListItemsDisplayString_LANG2 value for this CheckListItems.
     * 
     * @return CheckListItemsDisplayString_LANG2
     */
    public java.lang.String getCheckListItemsDisplayString_LANG2() {
        return CheckListItemsDisplayString_LANG2;
    }


    /**
     * Sets the CheckListItemsDisplayString_LANG2 value for this CheckListItems.
     * 
     * @param CheckListItemsDisplayString_LANG2
     */
    public void setCheckListItemsDisplayString_LANG2(java.lang.String CheckListItemsDisplayString_LANG2) {
        this.CheckListItemsDisplayString_LANG2 = CheckListItemsDisplayString_LANG2;
    }


    /**
     * Gets the Item_ENG value for this CheckListItems.
     * 
     * @return Item_ENG
     */
    public java.lang.String getItem_ENG() {
        return Item_ENG;
    }


    /**
     * Sets the Item_ENG value for this CheckListItems.
     * 
     * @param Item_ENG
     */
    public void setItem_ENG(java.lang.String Item_ENG) {
        this.Item_ENG = Item_ENG;
    }


    /**
     * Gets the Item_LANG2 value for this CheckListItems.
     * 
     * @return Item_LANG2
     */
    public java.lang.String getItem_LANG2() {
        return Item_LANG2;
    }


    /**
     * Sets the Item_LANG2 value for this CheckListItems.
     * 
     * @param Item_LANG2
     */
    public void setItem_LANG2(java.lang.String Item_LANG2) {
        this.Item_LANG2 = Item_LANG2;
    }

    /**
     * Holds the object being compared only for the length of an equals call. This stops a
     * comparison that reaches this instance again from recursing.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Synchronized so the guard field is set and cleared by one thread at a time on this instance.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // Rejects null and other classes in one test, since instanceof is false for null.
        if (!(obj instanceof CheckListItems)) return false;
        CheckListItems other = (CheckListItems) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        // While an outer comparison is running, a nested call returns true only for the very same
        // object already under comparison.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Null on both sides counts as equal, and null on one side as unequal. Evaluation stops at
        // the first mismatch, in field order.
        _equals = true && 
            ((this.CheckListItemsId==null && other.getCheckListItemsId()==null) || 
             (this.CheckListItemsId!=null &&
              this.CheckListItemsId.equals(other.getCheckListItemsId()))) &&
            ((this.CheckListCategoryId==null && other.getCheckListCategoryId()==null) || 
             (this.CheckListCategoryId!=null &&
              this.CheckListCategoryId.equals(other.getCheckListCategoryId()))) &&
            ((this.InspectionPoint==null && other.getInspectionPoint()==null) || 
             (this.InspectionPoint!=null &&
              this.InspectionPoint.equals(other.getInspectionPoint()))) &&
            ((this.CategoryName_ENG==null && other.getCategoryName_ENG()==null) || 
             (this.CategoryName_ENG!=null &&
              this.CategoryName_ENG.equals(other.getCategoryName_ENG()))) &&
            ((this.CategoryName_LANG2==null && other.getCategoryName_LANG2()==null) || 
             (this.CategoryName_LANG2!=null &&
              this.CategoryName_LANG2.equals(other.getCategoryName_LANG2()))) &&
            ((this.CheckListEnglish==null && other.getCheckListEnglish()==null) || 
             (this.CheckListEnglish!=null &&
              this.CheckListEnglish.equals(other.getCheckListEnglish()))) &&
            ((this.CheckListOther==null && other.getCheckListOther()==null) || 
             (this.CheckListOther!=null &&
              this.CheckListOther.equals(other.getCheckListOther()))) &&
            ((this.SOPEnglish==null && other.getSOPEnglish()==null) || 
             (this.SOPEnglish!=null &&
              this.SOPEnglish.equals(other.getSOPEnglish()))) &&
            ((this.SOPOther==null && other.getSOPOther()==null) || 
             (this.SOPOther!=null &&
              this.SOPOther.equals(other.getSOPOther()))) &&
            ((this.AttachmentInfo==null && other.getAttachmentInfo()==null) || 
             (this.AttachmentInfo!=null &&
              this.AttachmentInfo.equals(other.getAttachmentInfo()))) &&
            ((this.AttachmentCount==null && other.getAttachmentCount()==null) || 
             (this.AttachmentCount!=null &&
              this.AttachmentCount.equals(other.getAttachmentCount()))) &&
            ((this.CheckListItemsDisplayString_ENG==null && other.getCheckListItemsDisplayString_ENG()==null) || 
             (this.CheckListItemsDisplayString_ENG!=null &&
              this.CheckListItemsDisplayString_ENG.equals(other.getCheckListItemsDisplayString_ENG()))) &&
            ((this.CheckListItemsDisplayString_LANG2==null && other.getCheckListItemsDisplayString_LANG2()==null) || 
             (this.CheckListItemsDisplayString_LANG2!=null &&
              this.CheckListItemsDisplayString_LANG2.equals(other.getCheckListItemsDisplayString_LANG2()))) &&
            ((this.Item_ENG==null && other.getItem_ENG()==null) || 
             (this.Item_ENG!=null &&
              this.Item_ENG.equals(other.getItem_ENG()))) &&
            ((this.Item_LANG2==null && other.getItem_LANG2()==null) || 
             (this.Item_LANG2!=null &&
              this.Item_LANG2.equals(other.getItem_LANG2())));
        // Cleared so that the next comparison starts fresh.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set during hashCode so that a reentrant call returns 0 instead of looping.
     */
    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Sum of non-null field hashes plus 1, wrapping on overflow. Example: InspectionPoint 3,
        // AttachmentCount 2, the rest null gives 1 + 3 + 2 = 6. AttachmentCount 0 adds 0, so it
        // hashes like a null count, yet equals treats 0 and null as different.
        int _hashCode = 1;
        if (getCheckListItemsId() != null) {
            _hashCode += getCheckListItemsId().hashCode();
        }
        if (getCheckListCategoryId() != null) {
            _hashCode += getCheckListCategoryId().hashCode();
        }
        if (getInspectionPoint() != null) {
            _hashCode += getInspectionPoint().hashCode();
        }
        if (getCategoryName_ENG() != null) {
            _hashCode += getCategoryName_ENG().hashCode();
        }
        if (getCategoryName_LANG2() != null) {
            _hashCode += getCategoryName_LANG2().hashCode();
        }
        if (getCheckListEnglish() != null) {
            _hashCode += getCheckListEnglish().hashCode();
        }
        if (getCheckListOther() != null) {
            _hashCode += getCheckListOther().hashCode();
        }
        if (getSOPEnglish() != null) {
            _hashCode += getSOPEnglish().hashCode();
        }
        if (getSOPOther() != null) {
            _hashCode += getSOPOther().hashCode();
        }
        if (getAttachmentInfo() != null) {
            _hashCode += getAttachmentInfo().hashCode();
        }
        if (getAttachmentCount() != null) {
            _hashCode += getAttachmentCount().hashCode();
        }
        if (getCheckListItemsDisplayString_ENG() != null) {
            _hashCode += getCheckListItemsDisplayString_ENG().hashCode();
        }
        if (getCheckListItemsDisplayString_LANG2() != null) {
            _hashCode += getCheckListItemsDisplayString_LANG2().hashCode();
        }
        if (getItem_ENG() != null) {
            _hashCode += getItem_ENG().hashCode();
        }
        if (getItem_LANG2() != null) {
            _hashCode += getItem_LANG2().hashCode();
        }
        // Reset so the next call computes the sum again.
        __hashCodeCalc = false;
        return _hashCode;
    }

}
