/*
 * Serializable holder of one section id; the Integer type lets it be null, which is its value
 * after the no-argument constructor.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ClsSection implements Serializable {
    public ClsSection(){}
    public ClsSection(Integer SectionId){
        this.SectionId=SectionId;
    }

    private Integer SectionId;

    public Integer getSectionId() {
        return SectionId;
    }

    public void setSectionId(Integer sectionId) {
        SectionId = sectionId;
    }
}
