/*
 * A plain data record of thirteen nullable fields, seven Integer and six String, filled either all
 * at once by the full constructor or one at a time by setters, with no validation and no derived
 * values. equals and hashCode both cover exactly the same thirteen fields. equals compares them
 * pair by pair, where null matches only null. hashCode adds each non-null field's hash to a start
 * value of 1. Both are synchronized and use a per-instance marker, so a nested call on the same
 * object while one is running returns early instead of recursing.
 */
package com.selnolor.message;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class's members; adding,
 * removing or retyping a member changes it, and streams written before the change then fail to
 * deserialize.
 */
public class CheckListItemDefinaton  implements java.io.Serializable {
    /**
     * Every field is a boxed Integer or a String, so each can be null; a null Integer and 0 both
     * add nothing to hashCode, yet equals treats them as different.
     */
    private java.lang.Integer CheckListId;

    private java.lang.Integer CustomerId;

    private java.lang.Integer CheckListItemId;

    private java.lang.Integer LanguageId;

    private java.lang.String CheckListItemName;

    private java.lang.String CheckListItemName_LANG2;

    /**
     * Carried, compared and hashed only; nothing in this class sorts by this value or by
     * CheckListItemDisplayOrder.
     */
    private java.lang.Integer CheckListCategoryDisplayOrder;

    private java.lang.Integer CheckListItemDisplayOrder;

    private java.lang.Integer CheckListCategoryId;

    private java.lang.String CheckListItemNameDisplayString_ENG;

    private java.lang.String CheckListItemNameDisplayString_LANG2;

    private java.lang.String CategoryName_ENG;

    private java.lang.String CategoryName_LANG2;

    /**
     * Leaves all thirteen fields null; such an instance hashes to 1 and equals any other instance
     * of this type whose fields are all null.
     */
    public CheckListItemDefinaton() {
    }

    /**
     * Arguments are stored positionally into the fields of the same name; with seven Integer and
     * six String parameters, swapping two of the same type still compiles, so callers must keep
     * this exact order.
     */
    public CheckListItemDefinaton(
           java.lang.Integer CheckListId,
           java.lang.Integer CustomerId,
           java.lang.Integer CheckListItemId,
           java.lang.Integer LanguageId,
           java.lang.String CheckListItemName,
           java.lang.String CheckListItemName_LANG2,
           java.lang.Integer CheckListCategoryDisplayOrder,
           java.lang.Integer CheckListItemDisplayOrder,
           java.lang.Integer CheckListCategoryId,
           java.lang.String CheckListItemNameDisplayString_ENG,
           java.lang.String CheckListItemNameDisplayString_LANG2,
           java.lang.String CategoryName_ENG,
           java.lang.String CategoryName_LANG2) {
           this.CheckListId = CheckListId;
           this.CustomerId = CustomerId;
           this.CheckListItemId = CheckListItemId;
           this.LanguageId = LanguageId;
           this.CheckListItemName = CheckListItemName;
           this.CheckListItemName_LANG2 = CheckListItemName_LANG2;
           this.CheckListCategoryDisplayOrder = CheckListCategoryDisplayOrder;
           this.CheckListItemDisplayOrder = CheckListItemDisplayOrder;
           this.CheckListCategoryId = CheckListCategoryId;
           this.CheckListItemNameDisplayString_ENG = CheckListItemNameDisplayString_ENG;
           this.CheckListItemNameDisplayString_LANG2 = CheckListItemNameDisplayString_LANG2;
           this.CategoryName_ENG = CategoryName_ENG;
           // No field is computed from another, so an _ENG value and its _LANG2 partner are
           // independent and may differ or be null separately.
           this.CategoryName_LANG2 = CategoryName_LANG2;
    }


    /**
     * Gets the CheckListId value for this Definaton.
     * 
     * @return CheckListId
     */
    public java.lang.Integer getCheckListId() {
        // Returns the stored reference directly, or null if the field was never set.
        return CheckListId;
    }


    /**
     * Sets the CheckListId value for this Definaton.
     * 
     * @param CheckListId
     */
    public void setCheckListId(java.lang.Integer CheckListId) {
        // Setters store the given reference as is, null included, and the next equals or hashCode
        // call sees the new value at once.
        this.CheckListId = CheckListId;
    }


    /**
     * Gets the CustomerId value for this Definaton.
     * 
     * @return CustomerId
     */
    public java.lang.Integer getCustomerId() {
        return CustomerId;
    }


    /**
     * Sets the CustomerId value for this Definaton.
     * 
     * @param CustomerId
     */
    public void setCustomerId(java.lang.Integer CustomerId) {
        this.CustomerId = CustomerId;
    }


    /**
     * Gets the CheckListItemId value for this Definaton.
     * 
     * @return CheckListItemId
     */
    public java.lang.Integer getCheckListItemId() {
        return CheckListItemId;
    }


    /**
     * Sets the CheckListItemId value for this Definaton.
     * 
     * @param CheckListItemId
     */
    public void setCheckListItemId(java.lang.Integer CheckListItemId) {
        this.CheckListItemId = CheckListItemId;
    }


    /**
     * Gets the LanguageId value for this Definaton.
     * 
     * @return LanguageId
     */
    public java.lang.Integer getLanguageId() {
        return LanguageId;
    }


    /**
     * Sets the LanguageId value for this Definaton.
     * 
     * @param LanguageId
     */
    public void setLanguageId(java.lang.Integer LanguageId) {
        this.LanguageId = LanguageId;
    }


    /**
     * Gets the CheckListItemName value for this Definaton.
     * 
     * @return CheckListItemName
     */
    public java.lang.String getCheckListItemName() {
        // Hands out the stored String itself; String is immutable, so a caller cannot change this
        // field through the returned value.
        return CheckListItemName;
    }


    /**
     * Sets the CheckListItemName value for this Definaton.
     * 
     * @param CheckListItemName
     */
    public void setCheckListItemName(java.lang.String CheckListItemName) {
        this.CheckListItemName = CheckListItemName;
    }


    /**
     * Gets the CheckListItemName_LANG2 value for this Definaton.
     * 
     * @return CheckListItemName_LANG2
     */
    public java.lang.String getCheckListItemName_LANG2() {
        return CheckListItemName_LANG2;
    }


    /**
     * Sets the CheckListItemName_LANG2 value for this Definaton.
     * 
     * @param CheckListItemName_LANG2
     */
    public void setCheckListItemName_LANG2(java.lang.String CheckListItemName_LANG2) {
        this.CheckListItemName_LANG2 = CheckListItemName_LANG2;
    }


    /**
     * Gets the CheckListCategoryDisplayOrder value for this Definaton.
     * 
     * @return CheckListCategoryDisplayOrder
     */
    public java.lang.Integer getCheckListCategoryDisplayOrder() {
        return CheckListCategoryDisplayOrder;
    }


    /**
     * Sets the CheckListCategoryDisplayOrder value for this Definaton.
     * 
     * @param CheckListCategoryDisplayOrder
     */
    public void setCheckListCategoryDisplayOrder(java.lang.Integer CheckListCategoryDisplayOrder) {
        this.CheckListCategoryDisplayOrder = CheckListCategoryDisplayOrder;
    }


    /**
     * Gets the CheckListItemDisplayOrder value for this Definaton.
     * 
     * @return CheckListItemDisplayOrder
     */
    public java.lang.Integer getCheckListItemDisplayOrder() {
        return CheckListItemDisplayOrder;
    }


    /**
     * Sets the CheckListItemDisplayOrder value for this Definaton.
     * 
     * @param CheckListItemDisplayOrder
     */
    public void setCheckListItemDisplayOrder(java.lang.Integer CheckListItemDisplayOrder) {
        this.CheckListItemDisplayOrder = CheckListItemDisplayOrder;
    }


    /**
     * Gets the CheckListCategoryId value for this Definaton.
     * 
     * @return CheckListCategoryId
     */
    public java.lang.Integer getCheckListCategoryId() {
        return CheckListCategoryId;
    }


    /**
     * Sets the CheckListCategoryId value for this Definaton.
     * 
     * @param CheckListCategoryId
     */
    public void setCheckListCategoryId(java.lang.Integer CheckListCategoryId) {
        this.CheckListCategoryId = CheckListCategoryId;
    }


    /**
     * Gets the CheckListItemNameDisplayString_ENG value for this Definaton.
     * 
     * @return CheckListItemNameDisplayString_ENG
     */
    public java.lang.String getCheckListItemNameDisplayString_ENG() {
        return CheckListItemNameDisplayString_ENG;
    }


    /**
     * Sets the CheckListItemNameDisplayString_ENG value for this Definaton.
     * 
     * @param CheckListItemNameDisplayString_ENG
     */
    public void setCheckListItemNameDisplayString_ENG(java.lang.String CheckListItemNameDisplayString_ENG) {
        this.CheckListItemNameDisplayString_ENG = CheckListItemNameDisplayString_ENG;
    }


    /**
     * Gets the CheckListItemNameDisplayString_LANG2 value for this Definaton.
     * 
     * @return CheckListItemNameDisplayString_LANG2
     */
    public java.lang.String getCheckListItemNameDisplayString_LANG2() {
        return CheckListItemNameDisplayString_LANG2;
    }


    /**
     * Sets the CheckListItemNameDisplayString_LANG2 value for this Definaton.
     * 
     * @param CheckListItemNameDisplayString_LANG2
     */
    public void setCheckListItemNameDisplayString_LANG2(java.lang.String CheckListItemNameDisplayString_LANG2) {
        this.CheckListItemNameDisplayString_LANG2 = CheckListItemNameDisplayString_LANG2;
    }


    /**
     * Gets the CategoryName_ENG value for this Definaton.
     * 
     * @return CategoryName_ENG
     */
    public java.lang.String getCategoryName_ENG() {
        return CategoryName_ENG;
    }


    /**
     * Sets the CategoryName_ENG value for this Definaton.
     * 
     * @param CategoryName_ENG
     */
    public void setCategoryName_ENG(java.lang.String CategoryName_ENG) {
        this.CategoryName_ENG = CategoryName_ENG;
    }


    /**
     * Gets the CategoryName_LANG2 value for this Definaton.
     * 
     * @return CategoryName_LANG2
     */
    public java.lang.String getCategoryName_LANG2() {
        return CategoryName_LANG2;
    }


    /**
     * Sets the CategoryName_LANG2 value for this Definaton.
     * 
     * @param CategoryName_LANG2
     */
    public void setCategoryName_LANG2(java.lang.String CategoryName_LANG2) {
        this.CategoryName_LANG2 = CategoryName_LANG2;
    }

    /**
     * Non-null only while equals runs on this instance, holding the object being compared; it is
     * reset before returning, so between calls it is null, and that null is what gets serialized
     * with the object.
     */
    private java.lang.Object __equalsCalc = null;
    /**
     * Because the method is synchronized on this, only the thread already inside equals can see
     * the marker set, and only through a nested call on the same instance.
     */
    public synchronized boolean equals(java.lang.Object obj) {
        // A null argument fails instanceof and returns false here, and instances of subclasses
        // pass the test.
        if (!(obj instanceof CheckListItemDefinaton)) return false;
        CheckListItemDefinaton other = (CheckListItemDefinaton) obj;
        if (obj == null) return false;
        // Comparing an object with itself returns true before the marker is touched or any field
        // is read.
        if (this == obj) return true;
        if (__equalsCalc != null) {
            // A nested call made during an ongoing comparison answers only whether it was asked
            // about the very object already being compared, so a chain of references that loops
            // back ends here instead of recursing.
            return (__equalsCalc == obj);
        }
        // The marker must be set before the field checks, since those are where a nested call into
        // this method could arise.
        __equalsCalc = obj;
        boolean _equals;
        // Each clause holds when both values are null or when this value is non-null and equals
        // the other's: CheckListId 7 against 7 passes, 7 against null fails through
        // Integer.equals(null), and null against 7 fails because neither branch holds. && stops at
        // the first mismatch, so later getters on other are not called.
        _equals = true && 
            ((this.CheckListId==null && other.getCheckListId()==null) || 
             (this.CheckListId!=null &&
              this.CheckListId.equals(other.getCheckListId()))) &&
            ((this.CustomerId==null && other.getCustomerId()==null) || 
             (this.CustomerId!=null &&
              this.CustomerId.equals(other.getCustomerId()))) &&
            ((this.CheckListItemId==null && other.getCheckListItemId()==null) || 
             (this.CheckListItemId!=null &&
              this.CheckListItemId.equals(other.getCheckListItemId()))) &&
            ((this.LanguageId==null && other.getLanguageId()==null) || 
             (this.LanguageId!=null &&
              this.LanguageId.equals(other.getLanguageId()))) &&
            ((this.CheckListItemName==null && other.getCheckListItemName()==null) || 
             (this.CheckListItemName!=null &&
              this.CheckListItemName.equals(other.getCheckListItemName()))) &&
            ((this.CheckListItemName_LANG2==null && other.getCheckListItemName_LANG2()==null) || 
             (this.CheckListItemName_LANG2!=null &&
              this.CheckListItemName_LANG2.equals(other.getCheckListItemName_LANG2()))) &&
            ((this.CheckListCategoryDisplayOrder==null && other.getCheckListCategoryDisplayOrder()==null) || 
             (this.CheckListCategoryDisplayOrder!=null &&
              this.CheckListCategoryDisplayOrder.equals(other.getCheckListCategoryDisplayOrder()))) &&
            ((this.CheckListItemDisplayOrder==null && other.getCheckListItemDisplayOrder()==null) || 
             (this.CheckListItemDisplayOrder!=null &&
              this.CheckListItemDisplayOrder.equals(other.getCheckListItemDisplayOrder()))) &&
            ((this.CheckListCategoryId==null && other.getCheckListCategoryId()==null) || 
             (this.CheckListCategoryId!=null &&
              this.CheckListCategoryId.equals(other.getCheckListCategoryId()))) &&
            ((this.CheckListItemNameDisplayString_ENG==null && other.getCheckListItemNameDisplayString_ENG()==null) || 
             (this.CheckListItemNameDisplayString_ENG!=null &&
              this.CheckListItemNameDisplayString_ENG.equals(other.getCheckListItemNameDisplayString_ENG()))) &&
            ((this.CheckListItemNameDisplayString_LANG2==null && other.getCheckListItemNameDisplayString_LANG2()==null) || 
             (this.CheckListItemNameDisplayString_LANG2!=null &&
              this.CheckListItemNameDisplayString_LANG2.equals(other.getCheckListItemNameDisplayString_LANG2()))) &&
            ((this.CategoryName_ENG==null && other.getCategoryName_ENG()==null) || 
             (this.CategoryName_ENG!=null &&
              this.CategoryName_ENG.equals(other.getCategoryName_ENG()))) &&
            ((this.CategoryName_LANG2==null && other.getCategoryName_LANG2()==null) || 
             (this.CategoryName_LANG2!=null &&
              this.CategoryName_LANG2.equals(other.getCategoryName_LANG2())));
        // Clearing the marker lets the next top-level call on this instance run the full
        // comparison again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * True only while hashCode is running on this instance.
     */
    private boolean __hashCodeCalc = false;
    /**
     * Synchronized like equals; a nested call from the same thread during the computation returns
     * 0 rather than recursing.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        // Set before any field is read, so a re-entry reaches the early return.
        __hashCodeCalc = true;
        // Sums from 1, and Integer.hashCode is the int value itself: CheckListId 3 and CustomerId
        // 5 with all else null gives 1 + 3 + 5 = 9, the same as CheckListId 5 and CustomerId 3.
        // The sum wraps silently on int overflow.
        int _hashCode = 1;
        // The summed fields are exactly those equals compares, so equal instances always hash
        // alike; a field added to one method has to be added to the other.
        if (getCheckListId() != null) {
            _hashCode += getCheckListId().hashCode();
        }
        if (getCustomerId() != null) {
            _hashCode += getCustomerId().hashCode();
        }
        if (getCheckListItemId() != null) {
            _hashCode += getCheckListItemId().hashCode();
        }
        if (getLanguageId() != null) {
            _hashCode += getLanguageId().hashCode();
        }
        if (getCheckListItemName() != null) {
            _hashCode += getCheckListItemName().hashCode();
        }
        if (getCheckListItemName_LANG2() != null) {
            _hashCode += getCheckListItemName_LANG2().hashCode();
        }
        if (getCheckListCategoryDisplayOrder() != null) {
            _hashCode += getCheckListCategoryDisplayOrder().hashCode();
        }
        if (getCheckListItemDisplayOrder() != null) {
            _hashCode += getCheckListItemDisplayOrder().hashCode();
        }
        if (getCheckListCategoryId() != null) {
            _hashCode += getCheckListCategoryId().hashCode();
        }
        if (getCheckListItemNameDisplayString_ENG() != null) {
            _hashCode += getCheckListItemNameDisplayString_ENG().hashCode();
        }
        if (getCheckListItemNameDisplayString_LANG2() != null) {
            _hashCode += getCheckListItemNameDisplayString_LANG2().hashCode();
        }
        if (getCategoryName_ENG() != null) {
            _hashCode += getCategoryName_ENG().hashCode();
        }
        if (getCategoryName_LANG2() != null) {
            _hashCode += getCategoryName_LANG2().hashCode();
        }
        // Reset so that every call computes afresh; no hash is cached between calls.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
