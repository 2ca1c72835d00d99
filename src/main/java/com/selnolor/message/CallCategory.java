/*
 * Carries one call category, an ID and a display text, both strings. Equality and hashing cover
 * both fields with null-safe comparison. Both methods are synchronized and guarded against
 * re-entry through __equalsCalc and __hashCodeCalc, the same way as BaseTritonStatus.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * 
 * @code CallCategory is data object for 
 *       keeping data into this object      
 * 
 */
public class CallCategory implements Serializable {
    /**
     * Set to the object under comparison only for the length of an equals call.
     */
    private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
    
    private String CategoryID;
    private String Category;
    
    /**
     * Constructor
     * @code CallCategory() is a constructor
     * used in serialization
     */
    public CallCategory() {
    }
    
    /**
     * 
     * @param CategoryID
     * @param Category
     */
    public CallCategory(String CategoryID, String Category) {
        this.CategoryID = CategoryID;
        this.Category = Category;
    }
    
    public String getCategoryID() {
        return CategoryID;
    }
    
    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }
    
    public String getCategory() {
        return Category;
    }
    
    public void setCategory(String Category) {
        this.Category = Category;
    }

    /**
     * Two categories are equal when CategoryID and Category each match, with null matching only
     * null. A nested call on the same object returns true through the __equalsCalc check.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof CallCategory)) return false;
        CallCategory other = (CallCategory)obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true && 
            ((this.CategoryID==null && other.getCategoryID()==null) || 
             (this.CategoryID!=null &&
              this.CategoryID.equals(other.getCategoryID()))) &&
            ((this.Category==null && other.getCategory()==null) || 
             (this.Category!=null &&
              this.Category.equals(other.getCategory())));
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Adds the hash of each non-null field to 1. For example, CategoryID "A" with Category null
     * gives 1 + 65 = 66.
     */
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = 1;
        if (getCategoryID() != null) {
            _hashCode += getCategoryID().hashCode();
        }
        if (getCategory() != null) {
            _hashCode += getCategory().hashCode();
        }
        // Cleared so the next call computes again instead of returning 0.
        __hashCodeCalc = false;
        return _hashCode;
    }
}
