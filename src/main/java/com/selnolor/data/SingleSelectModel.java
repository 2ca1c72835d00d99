/*
 * Holds the state of one row in a single-choice list, with a Selected flag that starts false.
 * Keeping only one row selected is up to the caller, because setSelected on one row does not clear
 * the others.
 */
package com.selnolor.data;

/**
 * A row of the single-choice list.
 */
public class SingleSelectModel {

    private String Id;
    private String Description;
    private boolean Selected;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }
}
