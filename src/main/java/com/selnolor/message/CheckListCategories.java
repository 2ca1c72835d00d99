package com.selnolor.message;

import java.io.Serializable;

/**
 * @code CheckListCategories is a data object for keeping data received from the web service
 *       In this class object holds checklist category which stores two different languages
 */
public class CheckListCategories implements Serializable {
    /**
     * Category name in English and in a second language.
     */
    private String Category_ENG;
    private String Category_LANG2;
    /**
     * Boxed Integer, so it may be null. There is no equals override, so Arrays.equals over these
     * objects compares them by identity.
     */
    private Integer CheckListCategoryID;

    public CheckListCategories() {
    }

    public CheckListCategories(String Category_ENG, String Category_LANG2,
                               Integer CheckListCategoryID) {
        this.Category_ENG = Category_ENG;
        this.Category_LANG2 = Category_LANG2;
        this.CheckListCategoryID = CheckListCategoryID;
    }

    public String getCategory_ENG() {
        return Category_ENG;
    }

    public void setCategory_ENG(String Category_ENG) {
        this.Category_ENG = Category_ENG;
    }

    public String getCategory_LANG2() {
        return Category_LANG2;
    }

    public void setCategory_LANG2(String Category_LANG2) {
        this.Category_LANG2 = Category_LANG2;
    }

    public Integer getCheckListCategoryID() {
        return CheckListCategoryID;
    }

    public void setCheckListCategoryID(Integer CheckListCategoryID) {
        this.CheckListCategoryID = CheckListCategoryID;
    }
}
