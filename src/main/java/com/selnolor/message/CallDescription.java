/*
 * Plain data holder for one call description: its ID and text, the category ID and category name
 * it belongs to, and a nullable Boolean isChecked flag. Each value has a getter and setter. There
 * is no equals or hashCode here, so instances compare by identity.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * 
 * @code CallDescription is data object for 
 *       keeping data into this object
 */
public class CallDescription implements Serializable {
    
    private String CallDescriptionID;
    private String Description;
    private String CategoryID;
    /**
     * A Boolean wrapper, so it can be null as well as true or false. Unboxing a null from
     * getIsChecked into a boolean throws NullPointerException.
     */
    private Boolean isChecked;
    private String Category;
    
    /**
     * Constructor
     * @code CallDescription() is a constructor
     * used in serialization
     */
    public CallDescription() {
    }

    /**
     *
     * @param CallDescriptionID
     * @param Description
     * @param CategoryID
     * @param isChecked
     * @param Category
     */
    public CallDescription(String CallDescriptionID, String Description,
                           String CategoryID, Boolean isChecked,
                           String Category) {
        // Stores each argument as given, with no checks, so any of them may be null.
        this.CallDescriptionID = CallDescriptionID;
        this.Description = Description;
        this.CategoryID = CategoryID;
        this.isChecked = isChecked;
        this.Category = Category;
    }
    
    public String getCallDescriptionID() {
        return CallDescriptionID;
    }
    
    public void setCallDescriptionID(String CallDescriptionID) {
        this.CallDescriptionID = CallDescriptionID;
    }
    
    public String getDescription() {
        return Description;
    }
    
    public void setDescription(String Description) {
        this.Description = Description;
    }
    
    public String getCategoryID() {
        return CategoryID;
    }
    
    public void setCategoryID(String CategoryID) {
        this.CategoryID = CategoryID;
    }
    
    public Boolean getIsChecked() {
        return isChecked;
    }
    
    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }
    
    public String getCategory() {
        return Category;
    }
    
    public void setCategory(String Category) {
        this.Category = Category;
    }
}
