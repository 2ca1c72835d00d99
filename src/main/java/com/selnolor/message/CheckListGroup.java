/*
 * Holds one checklist group: a numeric ID, a name and a description in English and in a second
 * language, a type string, and an array of item definitions. Each getter and setter returns or
 * stores the value as given. The array is held by reference, so changes made to it through the
 * getter show up in this object.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 *
 * @code CheckListGroup is a data object for
 *       keeping data into this object
 */
public class CheckListGroup implements Serializable {
    /**
     * An Integer wrapper, so the ID may be null, and unboxing a null value throws
     * NullPointerException.
     */
    private Integer CheckListId;
    private String CheckListName_ENG;
    private String CheckListName_Lang2;
    private String CheckListDescription_ENG;
    private String CheckListDescription_Lang2;
    /**
     * The type is free text; no set of allowed values is checked here.
     */
    private String CheckListType;
    /**
     * Array of CheckListItemDefinaton entries, kept under that spelling. It may be null or empty.
     */
    private CheckListItemDefinaton[] CheckListDefinitionList;

    /**
     * Constructor
     * @code CheckListGroup() is a constructor
     * used in serialization
     */

    public CheckListGroup() {
    }

    /**
     *
     * @param CheckListId
     * @param CheckListName_ENG
     * @param CheckListName_Lang2
     * @param CheckListDescription_ENG
     * @param CheckListDescription_Lang2
     * @param CheckListType
     * @param CheckListDefinitionList
     */
    public CheckListGroup(Integer CheckListId, String CheckListName_ENG,
                          String CheckListName_Lang2,
                          String CheckListDescription_ENG,
                          String CheckListDescription_Lang2,
                          String CheckListType,
                          CheckListItemDefinaton[] CheckListDefinitionList) {
        // Assigns all seven arguments without checks or copies, so the caller's array is shared
        // with this object.
        this.CheckListId = CheckListId;
        this.CheckListName_ENG = CheckListName_ENG;
        this.CheckListName_Lang2 = CheckListName_Lang2;
        this.CheckListDescription_ENG = CheckListDescription_ENG;
        this.CheckListDescription_Lang2 = CheckListDescription_Lang2;
        this.CheckListType = CheckListType;
        this.CheckListDefinitionList = CheckListDefinitionList;
    }

    public Integer getCheckListId() {
        return CheckListId;
    }

    public void setCheckListId(Integer CheckListId) {
        this.CheckListId = CheckListId;
    }

    public String getCheckListName_ENG() {
        return CheckListName_ENG;
    }

    public void setCheckListName_ENG(String CheckListName_ENG) {
        this.CheckListName_ENG = CheckListName_ENG;
    }

    public String getCheckListName_Lang2() {
        return CheckListName_Lang2;
    }

    public void setCheckListName_Lang2(String CheckListName_Lang2) {
        this.CheckListName_Lang2 = CheckListName_Lang2;
    }

    public String getCheckListDescription_ENG() {
        return CheckListDescription_ENG;
    }

    public void setCheckListDescription_ENG(String CheckListDescription_ENG) {
        this.CheckListDescription_ENG = CheckListDescription_ENG;
    }

    public String getCheckListDescription_Lang2() {
        return CheckListDescription_Lang2;
    }

    public void setCheckListDescription_Lang2(String CheckListDescription_Lang2) {
        this.CheckListDescription_Lang2 = CheckListDescription_Lang2;
    }

    public String getCheckListType() {
        return CheckListType;
    }

    public void setCheckListType(String CheckListType) {
        this.CheckListType = CheckListType;
    }

    public CheckListItemDefinaton[] getCheckListDefinitionList() {
        return CheckListDefinitionList;
    }

    /**
     * Replaces the reference only; the previous array is left unchanged.
     */
    public void setCheckListDefinitionList(CheckListItemDefinaton[] CheckListDefinitionList) {
        this.CheckListDefinitionList = CheckListDefinitionList;
    }
}
