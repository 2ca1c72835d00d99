/*
 * Serializable description of one discrepancy item: an id, a code, a data type string, a selected
 * flag, English and second-language texts, and a reportedText. The six-argument constructor fills
 * all but reportedText. The id and IsSelected are boxed, so either may be null.
 * DiscrepancyItemsResponce returns an array of these.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyItems implements Serializable {
    public DiscrepancyItems() {
    }

    public DiscrepancyItems(Integer DiscrepancyItemId,
                            String DiscrepancyItemCode,
                            String DiscrepancyDataType,
                            Boolean IsSelected,
                            String DiscrepancyItemText_ENG,
                            String DiscrepancyItemText_Lang2

    ) {
        this.DiscrepancyItemId = DiscrepancyItemId;
        this.DiscrepancyItemCode = DiscrepancyItemCode;
        this.DiscrepancyDataType = DiscrepancyDataType;
        this.IsSelected = IsSelected;
        this.DiscrepancyItemText_ENG = DiscrepancyItemText_ENG;
        this.DiscrepancyItemText_Lang2 = DiscrepancyItemText_Lang2;
    }

    private Integer DiscrepancyItemId;
    private String DiscrepancyItemCode;
    /**
     * Held as a free string; nothing here checks it against a set of allowed values.
     */
    private String DiscrepancyDataType;
    private Boolean IsSelected;
    private String DiscrepancyItemText_ENG;
    private String DiscrepancyItemText_Lang2;
    /**
     * The only field the constructor leaves unset, so it stays null until setReportedText is
     * called; it is also the only field named in lower camel case.
     */
    private String reportedText;

    public Integer getDiscrepancyItemId() {
        return DiscrepancyItemId;
    }

    public void setDiscrepancyItemId(Integer discrepancyItemId) {
        DiscrepancyItemId = discrepancyItemId;
    }

    public String getDiscrepancyItemCode() {
        return DiscrepancyItemCode;
    }

    public void setDiscrepancyItemCode(String discrepancyItemCode) {
        DiscrepancyItemCode = discrepancyItemCode;
    }

    public String getDiscrepancyDataType() {
        return DiscrepancyDataType;
    }

    public void setDiscrepancyDataType(String discrepancyDataType) {
        DiscrepancyDataType = discrepancyDataType;
    }

    /**
     * Returns the Boolean as stored, so a caller testing it directly in an if must guard against
     * null.
     */
    public Boolean getIsSelected() {
        return IsSelected;
    }

    public void setIsSelected(Boolean isSelected) {
        IsSelected = isSelected;
    }

    public String getDiscrepancyItemText_ENG() {
        return DiscrepancyItemText_ENG;
    }

    public void setDiscrepancyItemText_ENG(String discrepancyItemText_ENG) {
        DiscrepancyItemText_ENG = discrepancyItemText_ENG;
    }

    public String getDiscrepancyItemText_Lang2() {
        return DiscrepancyItemText_Lang2;
    }

    public void setDiscrepancyItemText_Lang2(String discrepancyItemText_Lang2) {
        DiscrepancyItemText_Lang2 = discrepancyItemText_Lang2;
    }

    public String getReportedText() {
        return reportedText;
    }

    public void setReportedText(String reportedText) {
        this.reportedText = reportedText;
    }
}
