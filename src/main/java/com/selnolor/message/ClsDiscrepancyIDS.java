/*
 * Serializable value for one reported discrepancy item: its numeric id, its code and the reported
 * value as text. It can be built empty and filled through setters, or filled at once by the
 * three-argument constructor. DiscrepancyCheckSaveRequest carries an array of these.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ClsDiscrepancyIDS implements Serializable {
    public ClsDiscrepancyIDS() {
    }
    public ClsDiscrepancyIDS(int DiscrepancyItemId, String DiscrepancyItemCode, String ReportedValue) {
        // The this. prefix is needed because the parameters share the fields' names; without it
        // each parameter would be assigned to itself and the fields would stay at 0 and null.
        this.DiscrepancyItemId = DiscrepancyItemId;
        this.DiscrepancyItemCode = DiscrepancyItemCode;
        this.ReportedValue = ReportedValue;
    }

    private int DiscrepancyItemId;
    private String DiscrepancyItemCode;
    private String ReportedValue;

    public int getDiscrepancyItemId() {
        return DiscrepancyItemId;
    }

    public void setDiscrepancyItemId(int discrepancyItemId) {
        DiscrepancyItemId = discrepancyItemId;
    }

    public String getDiscrepancyItemCode() {
        return DiscrepancyItemCode;
    }

    public void setDiscrepancyItemCode(String discrepancyItemCode) {
        DiscrepancyItemCode = discrepancyItemCode;
    }

    public String getReportedValue() {
        return ReportedValue;
    }

    public void setReportedValue(String reportedValue) {
        ReportedValue = reportedValue;
    }
}
