/*
 * Request message that adds a task id, a location id, a section id and a reporting user id, plus
 * an array of ClsDiscrepancyIDS items, each with an item id, code and reported value, to
 * BaseRequest. The full constructor passes the session token and customer id up to BaseRequest and
 * stores the rest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyCheckSaveRequest extends BaseRequest implements Serializable {
    public DiscrepancyCheckSaveRequest(){}

    /**
     * customerId, TaskId, LocationId, SectionId and ReportById are five ints in a row, so swapping
     * two compiles silently; keep the order token, customer, task, location, section, reporter,
     * items.
     */
    public DiscrepancyCheckSaveRequest(String sessionToken,int customerId,int TaskId,
                                       int LocationId,int SectionId,int ReportById,
                                       ClsDiscrepancyIDS[] DiscrepancyItems
    ){
        super(sessionToken,customerId);
        this.TaskId=TaskId;
        this.LocationId=LocationId;
        this.SectionId=SectionId;
        this.ReportById=ReportById;
        this.DiscrepancyItems=DiscrepancyItems;
    }


    private int TaskId;
    private int LocationId;
    private int SectionId;
    private int ReportById;
    /**
     * Holds the caller's array, not a copy; changing its elements after construction changes what
     * this request carries.
     */
    private ClsDiscrepancyIDS[] DiscrepancyItems;

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public int getLocationId() {
        return LocationId;
    }

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public int getSectionId() {
        return SectionId;
    }

    public void setSectionId(int sectionId) {
        SectionId = sectionId;
    }

    public int getReportById() {
        return ReportById;
    }

    public void setReportById(int reportById) {
        ReportById = reportById;
    }

    public ClsDiscrepancyIDS[] getDiscrepancyItems() {
        return DiscrepancyItems;
    }

    public void setDiscrepancyItems(ClsDiscrepancyIDS[] discrepancyItems) {
        DiscrepancyItems = discrepancyItems;
    }
}
