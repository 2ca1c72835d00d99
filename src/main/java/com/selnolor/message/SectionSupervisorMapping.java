/*
 * Records the tick state of one housekeeping section. SectionId defaults to 0 and IsSelected to
 * false. The flag changes only through setIsSelected, so a list of these objects records which
 * sections are picked.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * A housekeeping section and whether the supervisor has picked it.
 */
public class SectionSupervisorMapping implements Serializable {

    private int SectionId;
    private String SectionName;
    private boolean IsSelected;

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public String getSectionName() {
        return SectionName;
    }

    public void setSectionName(String sectionName) {
        SectionName = sectionName;
    }

    public boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(boolean isSelected) {
        IsSelected = isSelected;
    }
}
