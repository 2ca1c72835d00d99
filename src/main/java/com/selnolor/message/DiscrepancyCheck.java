/*
 * Serializable record of one discrepancy check for a location and section: item id and code,
 * whether it is a discrepancy, who reported it and when, the reported value beside an FOValue, a
 * reason, and section, staff, item and location texts in English and a second language. It can be
 * built empty and filled by setters, or built in one call by the eighteen-argument constructor.
 * Every id field and the flag are boxed, so each may be null. DiscrepancyCheckResponce returns an
 * array of these.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyCheck implements Serializable {
    public DiscrepancyCheck() {
    }

    /**
     * Parameters map one-to-one to the fields of the same names; the last twelve are all Strings,
     * so passing SectionName_LANG2 where StaffName_ENG belongs still compiles.
     */
    public DiscrepancyCheck(Integer DiscrepancyItemId,
                            Integer LocationId,
                            Integer SectionId,
                            Integer ReportById,
                            String DiscrepancyItemCode,
                            Boolean IsDiscrepancy,
                            String ReportTime,
                            String ReportedValue,
                            String FOValue,
                            String DiscrepancyReason,
                            String SectionName_ENG,
                            String SectionName_LANG2,
                            String StaffName_ENG,
                            String StaffName_Lang2,
                            String DiscrepancyItemText_ENG,
                            String DiscrepancyItemText_LANG2,
                            String Location_ENG,
                            String Location_LANG2) {

        // The this. prefix is needed because the parameters shadow the fields; without it each
        // parameter is assigned to itself and the fields stay null.
        this.DiscrepancyItemId = DiscrepancyItemId;
        this.LocationId = LocationId;
        this.SectionId = SectionId;
        this.ReportById = ReportById;
        this.DiscrepancyItemCode = DiscrepancyItemCode;
        this.IsDiscrepancy = IsDiscrepancy;
        this.ReportTime = ReportTime;
        this.ReportedValue = ReportedValue;
        this.FOValue = FOValue;
        this.DiscrepancyReason = DiscrepancyReason;
        this.SectionName_ENG = SectionName_ENG;
        this.SectionName_LANG2 = SectionName_LANG2;
        this.StaffName_ENG = StaffName_ENG;
        this.StaffName_Lang2 = StaffName_Lang2;
        this.DiscrepancyItemText_ENG = DiscrepancyItemText_ENG;
        this.DiscrepancyItemText_LANG2 = DiscrepancyItemText_LANG2;
        this.Location_ENG = Location_ENG;
        this.Location_LANG2 = Location_LANG2;
    }

    private Integer DiscrepancyItemId;
    private Integer LocationId;
    private Integer SectionId;
    private Integer ReportById;
    private String DiscrepancyItemCode;
    /**
     * Boolean, so it can be null as well as true or false; unboxing a null into a boolean throws
     * NullPointerException.
     */
    private Boolean IsDiscrepancy;
    /**
     * Kept as a string; nothing here parses or validates it.
     */
    private String ReportTime;
    /**
     * ReportedValue and FOValue are both free strings, and nothing in this class compares them.
     */
    private String ReportedValue;
    private String FOValue;
    private String DiscrepancyReason;
    /**
     * Display texts come in pairs, one _ENG field and one second-language field, and each getter
     * returns its own field with no fallback to the other.
     */
    private String SectionName_ENG;
    private String SectionName_LANG2;
    private String StaffName_ENG;
    /**
     * Spelled Lang2 where the neighbouring fields use LANG2, so mappings keyed on names must match
     * this case exactly.
     */
    private String StaffName_Lang2;
    private String DiscrepancyItemText_ENG;
    private String DiscrepancyItemText_LANG2;
    private String Location_ENG;
    private String Location_LANG2;

    public Integer getDiscrepancyItemId() {
        return DiscrepancyItemId;
    }

    public void setDiscrepancyItemId(Integer discrepancyItemId) {
        DiscrepancyItemId = discrepancyItemId;
    }

    public Integer getLocationId() {
        return LocationId;
    }

    public void setLocationId(Integer locationId) {
        LocationId = locationId;
    }

    public Integer getSectionId() {
        return SectionId;
    }

    public void setSectionId(Integer sectionId) {
        SectionId = sectionId;
    }

    public Integer getReportById() {
        return ReportById;
    }

    public void setReportById(Integer reportById) {
        ReportById = reportById;
    }

    public String getDiscrepancyItemCode() {
        return DiscrepancyItemCode;
    }

    public void setDiscrepancyItemCode(String discrepancyItemCode) {
        DiscrepancyItemCode = discrepancyItemCode;
    }

    /**
     * From getIsDiscrepancy, bean tools derive the property name isDiscrepancy.
     */
    public Boolean getIsDiscrepancy() {
        return IsDiscrepancy;
    }

    public void setIsDiscrepancy(Boolean isDiscrepancy) {
        IsDiscrepancy = isDiscrepancy;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        ReportTime = reportTime;
    }

    public String getReportedValue() {
        return ReportedValue;
    }

    public void setReportedValue(String reportedValue) {
        ReportedValue = reportedValue;
    }

    /**
     * JavaBeans keeps a name unchanged when its first two letters are upper case, so getFOValue
     * gives the property FOValue rather than fOValue.
     */
    public String getFOValue() {
        return FOValue;
    }

    public void setFOValue(String FOValue) {
        this.FOValue = FOValue;
    }

    public String getDiscrepancyReason() {
        return DiscrepancyReason;
    }

    public void setDiscrepancyReason(String discrepancyReason) {
        DiscrepancyReason = discrepancyReason;
    }

    public String getSectionName_ENG() {
        return SectionName_ENG;
    }

    public void setSectionName_ENG(String sectionName_ENG) {
        SectionName_ENG = sectionName_ENG;
    }

    public String getSectionName_LANG2() {
        return SectionName_LANG2;
    }

    public void setSectionName_LANG2(String sectionName_LANG2) {
        SectionName_LANG2 = sectionName_LANG2;
    }

    public String getStaffName_ENG() {
        return StaffName_ENG;
    }

    public void setStaffName_ENG(String staffName_ENG) {
        StaffName_ENG = staffName_ENG;
    }

    public String getStaffName_Lang2() {
        return StaffName_Lang2;
    }

    public void setStaffName_Lang2(String staffName_Lang2) {
        StaffName_Lang2 = staffName_Lang2;
    }

    public String getDiscrepancyItemText_ENG() {
        return DiscrepancyItemText_ENG;
    }

    public void setDiscrepancyItemText_ENG(String discrepancyItemText_ENG) {
        DiscrepancyItemText_ENG = discrepancyItemText_ENG;
    }

    public String getDiscrepancyItemText_LANG2() {
        return DiscrepancyItemText_LANG2;
    }

    public void setDiscrepancyItemText_LANG2(String discrepancyItemText_LANG2) {
        DiscrepancyItemText_LANG2 = discrepancyItemText_LANG2;
    }

    public String getLocation_ENG() {
        return Location_ENG;
    }

    public void setLocation_ENG(String location_ENG) {
        Location_ENG = location_ENG;
    }

    public String getLocation_LANG2() {
        return Location_LANG2;
    }

    public void setLocation_LANG2(String location_LANG2) {
        Location_LANG2 = location_LANG2;
    }
}
