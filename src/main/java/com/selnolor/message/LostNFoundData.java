/*
 * Serializable category record with an id, a perishable flag, and the category name in two
 * language variants. The four-argument constructor goes through the setters rather than assigning
 * fields directly, so any logic added to a setter also runs at construction.
 */
package com.selnolor.message;

import java.io.Serializable;

public class LostNFoundData implements Serializable {

    private int CategoryId;

    /**
     * The accessors for this field are isPerishable and setPerishable, so JavaBeans introspection
     * sees the property as perishable rather than isPerishable.
     */
    private boolean isPerishable;

    private java.lang.String Category_ENG;
    private java.lang.String Category_LANG2;


    public LostNFoundData() {
    }

    //constructor
    public LostNFoundData(int id, String engCategory, String langCategory, boolean perishable) {

        setCategoryId(id);
        setCategory_ENG(engCategory);
        setCategory_LANG2(langCategory);
        setPerishable(perishable);
    }

    //getter, setter methods
    public int getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(int categoryId) {
        CategoryId = categoryId;
    }

    public java.lang.String getCategory_ENG() {
        return Category_ENG;
    }

    public void setCategory_ENG(java.lang.String category_ENG) {
        Category_ENG = category_ENG;
    }

    public java.lang.String getCategory_LANG2() {
        return Category_LANG2;
    }

    public void setCategory_LANG2(java.lang.String category_LANG2) {
        Category_LANG2 = category_LANG2;
    }

    public boolean isPerishable() {
        return isPerishable;
    }

    public void setPerishable(boolean perishable) {
        isPerishable = perishable;
    }
}
