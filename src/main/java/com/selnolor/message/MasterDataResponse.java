/*
 * Bundles fourteen separate master-data responses into one reply, with the overall Result passed
 * to BaseResponse. Each part is an independent object, set either through the full constructor or
 * through its own setter. Nothing here checks, links or fills in the parts, so any part stays null
 * until it is given. The nested MasterDataChangeResponse also extends BaseResponse and has its own
 * Result. A reader can therefore see an outer status and a separate status for the change list.
 * Getters return the stored references, so changes made through them show up in this object.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MasterDataResponse extends BaseResponse implements Serializable {

    /**
     * Holds the per-item change list; as a BaseResponse of its own, it carries a Result that is
     * independent of the outer one.
     */
    private MasterDataChangeResponse masterDataChangeResponse;
    private HKJobReasonResponse hkJobReasonResponse;
    private DiscrepancyItemsResponce discrepancyItemsResponce;
    private TaskTypeResponse taskTypeResponse;
    private TaskListResponse taskListResponse;
    private LabelsResponse labelsResponse;
    private CheckListCategoriesResponce checkListCategoriesResponce;
    private AttendantMessageResponce attendantMessageResponce;
    private CheckListItemsResponce checkListItemsResponce;
    private TritonStatusResponse tritonStatusResponse;
    private CheckListGroupResponce checkListGroupResponce;
    private HKStaffListResponse hkStaffListResponse;
    /**
     * The type is ColorCodeResponse, while the field and accessor names say room status colour.
     * Search by either name when tracing where this part is filled or read.
     */
    private ColorCodeResponse roomStatusColorResponse;
    private SectionSupervisorMappingResponse sectionSupervisorMappingResponse;

    /**
     * The accessors for the last three parts sit above the constructors, unlike the rest. Each is
     * still a plain read or write of its field with no checks.
     */
    public HKStaffListResponse getHkStaffListResponse() {
        return hkStaffListResponse;
    }

    public void setHkStaffListResponse(HKStaffListResponse hkStaffListResponse) {
        this.hkStaffListResponse = hkStaffListResponse;
    }

    public ColorCodeResponse getRoomStatusColorResponse() {
        return roomStatusColorResponse;
    }

    public void setRoomStatusColorResponse(ColorCodeResponse roomStatusColorResponse) {
        this.roomStatusColorResponse = roomStatusColorResponse;
    }

    public SectionSupervisorMappingResponse getSectionSupervisorMappingResponse() {
        return sectionSupervisorMappingResponse;
    }

    public void setSectionSupervisorMappingResponse(SectionSupervisorMappingResponse sectionSupervisorMappingResponse) {
        this.sectionSupervisorMappingResponse = sectionSupervisorMappingResponse;
    }

    /**
     * Sets no part in this class, so all fourteen fields stay null until their setters are called.
     */
    public MasterDataResponse(){

    }
    /**
     * Takes the parts in the same order as the field declarations. Each parameter has a distinct
     * type, so a misplaced argument fails to compile instead of landing in the wrong field. Adding
     * a part means adding a field, a parameter, an assignment here and a getter and setter pair.
     */
    public MasterDataResponse(Result result,MasterDataChangeResponse masterDataChangeResponse, HKJobReasonResponse hkJobReasonResponse,
                              DiscrepancyItemsResponce discrepancyItemsResponce, TaskTypeResponse taskTypeResponse,
                              TaskListResponse taskListResponse, LabelsResponse labelsResponse,
                              CheckListCategoriesResponce checkListCategoriesResponce, AttendantMessageResponce attendantMessageResponce, CheckListItemsResponce checkListItemsResponce, TritonStatusResponse tritonStatusResponse, CheckListGroupResponce checkListGroupResponce,HKStaffListResponse hkStaffListResponse, ColorCodeResponse roomStatusColorResponse, SectionSupervisorMappingResponse sectionSupervisorMappingResponse) {
        // Only the outer Result goes to BaseResponse; the Results held inside nested parts, such
        // as MasterDataChangeResponse, are left as the caller built them.
        super(result);
        this.masterDataChangeResponse = masterDataChangeResponse;
        this.hkJobReasonResponse = hkJobReasonResponse;
        this.discrepancyItemsResponce = discrepancyItemsResponce;
        this.taskTypeResponse = taskTypeResponse;
        this.taskListResponse = taskListResponse;
        this.labelsResponse = labelsResponse;
        this.checkListCategoriesResponce = checkListCategoriesResponce;
        this.attendantMessageResponce = attendantMessageResponce;
        this.checkListItemsResponce = checkListItemsResponce;
        this.tritonStatusResponse = tritonStatusResponse;
        this.checkListGroupResponce = checkListGroupResponce;
        this.hkStaffListResponse=hkStaffListResponse;
        this.roomStatusColorResponse = roomStatusColorResponse;
        this.sectionSupervisorMappingResponse=sectionSupervisorMappingResponse;
    }

    public MasterDataChangeResponse getMasterDataChangeResponse() {
        return masterDataChangeResponse;
    }

    public void setMasterDataChangeResponse(MasterDataChangeResponse masterDataChangeResponse) {
        this.masterDataChangeResponse = masterDataChangeResponse;
    }

    public HKJobReasonResponse getHkJobReasonResponse() {
        return hkJobReasonResponse;
    }

    public void setHkJobReasonResponse(HKJobReasonResponse hkJobReasonResponse) {
        this.hkJobReasonResponse = hkJobReasonResponse;
    }

    public DiscrepancyItemsResponce getDiscrepancyItemsResponce() {
        return discrepancyItemsResponce;
    }

    public void setDiscrepancyItemsResponce(DiscrepancyItemsResponce discrepancyItemsResponce) {
        this.discrepancyItemsResponce = discrepancyItemsResponce;
    }


    public TaskTypeResponse getTaskTypeResponse() {
        return taskTypeResponse;
    }

    public void setTaskTypeResponse(TaskTypeResponse taskTypeResponse) {
        this.taskTypeResponse = taskTypeResponse;
    }

    public TaskListResponse getTaskListResponse() {
        return taskListResponse;
    }

    public void setTaskListResponse(TaskListResponse taskListResponse) {
        this.taskListResponse = taskListResponse;
    }

    public LabelsResponse getLabelsResponse() {
        return labelsResponse;
    }

    public void setLabelsResponse(LabelsResponse labelsResponse) {
        this.labelsResponse = labelsResponse;
    }

    public CheckListCategoriesResponce getCheckListCategoriesResponce() {
        return checkListCategoriesResponce;
    }

    public void setCheckListCategoriesResponce(CheckListCategoriesResponce checkListCategoriesResponce) {
        this.checkListCategoriesResponce = checkListCategoriesResponce;
    }

    public AttendantMessageResponce getAttendantMessageResponce() {
        return attendantMessageResponce;
    }

    public void setAttendantMessageResponce(AttendantMessageResponce attendantMessageResponce) {
        this.attendantMessageResponce = attendantMessageResponce;
    }

    public CheckListItemsResponce getCheckListItemsResponce() {
        return checkListItemsResponce;
    }

    public void setCheckListItemsResponce(CheckListItemsResponce checkListItemsResponce) {
        this.checkListItemsResponce = checkListItemsResponce;
    }

    public TritonStatusResponse getTritonStatusResponse() {
        return tritonStatusResponse;
    }

    public void setTritonStatusResponse(TritonStatusResponse tritonStatusResponse) {
        this.tritonStatusResponse = tritonStatusResponse;
    }

    /**
     * Written on single lines, unlike the other accessors, but it behaves the same: a plain read
     * or write of the check-list group part.
     */
    public CheckListGroupResponce getCheckListGroupResponce() { return checkListGroupResponce; }

    public void setCheckListGroupResponce(CheckListGroupResponce checkListGroupResponce) { this.checkListGroupResponce = checkListGroupResponce; }
}
