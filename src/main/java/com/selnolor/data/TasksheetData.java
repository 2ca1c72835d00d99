/*
 * Holds a subset of the task fields that TaskData carries, as a mutable, serializable bean whose
 * setters store each value as given, with no validation or copying. No field has an initializer,
 * so the strings, the boxed Booleans and the trace array read as null, and the ints as 0, until
 * set. It defines no ordering, and no method reads one field to derive another. Credit,
 * RemainingTimeSec, AttendantCLTypeId and SupervisorCLTypeId are Strings here but numbers in
 * TaskData, so moving data between the two classes needs a parse or format step in the caller.
 */
package com.selnolor.data;

import com.selnolor.message.Trace;

import java.io.Serializable;

/**
 * Writing an instance with ObjectOutputStream succeeds only if each non-null Trace held in
 * arrTraces is serializable too.
 */
public class TasksheetData implements Serializable {

    /**
     * Int fields start at 0 until set, and every String, Boolean and array field starts as null,
     * including AttendentName and the status codes that TaskData initialises to "".
     */
    private int TaskID;
    private int AttendantID;
    private String AttendentName;
    private String ReservationID;
    private String ResStatusCode;
    private String HKStatusCode;
    private int FOStatusID;
    private String FOStatusCode;
    private int JobStatusID;
    private String JobStatusCode;
    private int LocationID;
    private String LocationName;
    private int RoomTypeID;
    private String RoomType;
    private int SectionID;
    private String GuestID;
    private String GuestName;
    private String VIPCode;
    /**
     * Free text, as in TaskData; nothing here relates it to a guest count.
     */
    private String Pax;
    private String ArrivalTime;
    private String CheckInTime;
    private String CheckOutTime;
    private String QueueSince;
    /**
     * Null until set; the setter keeps the caller's array, not a copy, so the caller and this
     * object share its elements.
     */
    private Trace[] arrTraces;
    private String Specials;
    private String ReservationComments;
    private String SupervisorComments;
    private String HKNotes;
    private String TaskSheetName;
    private int StandardCleaningTime;
    /**
     * An int as in TaskData, but this class has no comparator or compareTo, so ordering by it
     * needs an external Comparator.
     */
    private int AttendantPriority;
    /**
     * Text, not a number; nothing here parses it.
     */
    private String SupervisorPriority;
    private String TaskStartTime;
    private String TaskEndTime;
    private String TasksheetInstruction;
    private String localJobStatusCode;
    /**
     * Boxed: null until set, then true or false.
     */
    private Boolean isSynch;
    /**
     * Held as a String where TaskData uses a double. Any text is accepted, so "12.5" needs
     * Double.parseDouble before it can go into TaskData.setCredit, and text that is not a number
     * makes that parse throw NumberFormatException.
     */
    private String credit;
    /**
     * A String here but an int in TaskData, so a value such as "90" maps across through
     * Integer.parseInt.
     */
    private String RemainingTimeSec;
    /**
     * Unlike the neighbouring id fields that change type, this one stays an int in both classes.
     */
    private int TaskTypeId;
    /**
     * AttendantCLTypeId and SupervisorCLTypeId are Strings here and ints in TaskData; conversion
     * between the two forms is left to callers.
     */
    private String AttendantCLTypeId;
    private String SupervisorCLTypeId;
    private String TritonLocationID;
    private String PendingTritonJob;
    /**
     * These three flags are boxed and read as null until set; this class has no primitive boolean
     * fields.
     */
    private Boolean isDiscrepancy;
    private Boolean InspectionStatus;
    private Boolean IsTaskInspected;
    private int InspectionStartedById;
    /**
     * Null until set, whereas TaskData starts this field at "".
     */
    private String HKStatusShortDesc;

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public int getAttendantID() {
        return AttendantID;
    }

    public void setAttendantID(int attendantID) {
        AttendantID = attendantID;
    }

    public String getAttendentName() {
        return AttendentName;
    }

    public void setAttendentName(String attendentName) {
        AttendentName = attendentName;
    }

    public String getReservationID() {
        return ReservationID;
    }

    public void setReservationID(String reservationID) {
        ReservationID = reservationID;
    }

    public String getResStatusCode() {
        return ResStatusCode;
    }

    public void setResStatusCode(String resStatusCode) {
        ResStatusCode = resStatusCode;
    }


    public int getInspectionStartedById() {
        return InspectionStartedById;
    }

    public void setInspectionStartedById(int inspectionStartedById) {
        InspectionStartedById = inspectionStartedById;
    }

    public String getHKStatusCode() {
        return HKStatusCode;
    }

    public void setHKStatusCode(String hKStatusCode) {
        HKStatusCode = hKStatusCode;
    }

    public int getFOStatusID() {
        return FOStatusID;
    }

    public void setFOStatusID(int fOStatusID) {
        FOStatusID = fOStatusID;
    }

    public String getFOStatusCode() {
        return FOStatusCode;
    }

    public void setFOStatusCode(String fOStatusCode) {
        FOStatusCode = fOStatusCode;
    }


    public int getJobStatusID() {
        return JobStatusID;
    }

    public void setJobStatusID(int jobStatusID) {
        JobStatusID = jobStatusID;
    }

    public String getJobStatusCode() {
        return JobStatusCode;
    }

    public void setJobStatusCode(String jobStatusCode) {
        JobStatusCode = jobStatusCode;
    }


    public int getLocationID() {
        return LocationID;
    }

    public void setLocationID(int locationID) {
        LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        LocationName = locationName;
    }

    public int getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(int roomTypeID) {
        RoomTypeID = roomTypeID;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public int getSectionID() {
        return SectionID;
    }

    public void setSectionID(int sectionID) {
        SectionID = sectionID;
    }

    public String getGuestID() {
        return GuestID;
    }

    public void setGuestID(String guestID) {
        GuestID = guestID;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        GuestName = guestName;
    }

    public String getVIPCode() {
        return VIPCode;
    }

    public void setVIPCode(String vIPCode) {
        VIPCode = vIPCode;
    }

    public String getPax() {
        return Pax;
    }

    public void setPax(String pax) {
        Pax = pax;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        ArrivalTime = arrivalTime;
    }

    public String getCheckInTime() {
        return CheckInTime;
    }

    public void setCheckInTime(String checkInTime) {
        CheckInTime = checkInTime;
    }

    public String getCheckOutTime() {
        return CheckOutTime;
    }

    public void setCheckOutTime(String checkOutTime) {
        CheckOutTime = checkOutTime;
    }

    public String getQueueSince() {
        return QueueSince;
    }

    public void setQueueSince(String queueSince) {
        QueueSince = queueSince;
    }

    public Trace[] getArrTraces() {
        return arrTraces;
    }

    public void setArrTraces(Trace[] arrTraces) {
        this.arrTraces = arrTraces;
    }

    public String getSpecials() {
        return Specials;
    }

    public void setSpecials(String specials) {
        Specials = specials;
    }

    public String getReservationComments() {
        return ReservationComments;
    }

    public void setReservationComments(String reservationComments) {
        ReservationComments = reservationComments;
    }

    public String getSupervisorComments() {
        return SupervisorComments;
    }

    public void setSupervisorComments(String supervisorComments) {
        SupervisorComments = supervisorComments;
    }

    public String getHKNotes() {
        return HKNotes;
    }

    public void setHKNotes(String hKNotes) {
        HKNotes = hKNotes;
    }

    public String getTaskSheetName() {
        return TaskSheetName;
    }

    public void setTaskSheetName(String taskSheetName) {
        TaskSheetName = taskSheetName;
    }

    public int getStandardCleaningTime() {
        return StandardCleaningTime;
    }

    public void setStandardCleaningTime(int standardCleaningTime) {
        StandardCleaningTime = standardCleaningTime;
    }

    public int getAttendantPriority() {
        return AttendantPriority;
    }

    public void setAttendantPriority(int attendantPriority) {
        AttendantPriority = attendantPriority;
    }


    public String getSupervisorPriority() {
        return SupervisorPriority;
    }

    public void setSupervisorPriority(String supervisorPriority) {
        SupervisorPriority = supervisorPriority;
    }

    public String getTaskStartTime() {
        return TaskStartTime;
    }

    public void setTaskStartTime(String taskStartTime) {
        TaskStartTime = taskStartTime;
    }

    public String getTaskEndTime() {
        return TaskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        TaskEndTime = taskEndTime;
    }

    public String getTasksheetInstruction() {
        return TasksheetInstruction;
    }

    public void setTasksheetInstruction(String tasksheetInstruction) {
        TasksheetInstruction = tasksheetInstruction;
    }

    public String getLocalJobStatusCode() {
        return localJobStatusCode;
    }

    public void setLocalJobStatusCode(String localJobStatusCode) {
        this.localJobStatusCode = localJobStatusCode;
    }

    /**
     * Returns null when never set, so assigning the result to a primitive boolean throws
     * NullPointerException.
     */
    public Boolean getIsSynch() {
        return isSynch;
    }

    public void setIsSynch(Boolean isSynch) {
        this.isSynch = isSynch;
    }


    /**
     * Returns the text exactly as stored, with no formatting or number check, or null if it was
     * never set.
     */
    public String getCredit() {
        return credit;
    }

    /**
     * Stores any String, including null or non-numeric text, without validation.
     */
    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getRemainingTimeSec() {
        return RemainingTimeSec;
    }

    /**
     * Stores the text as given; a value such as "-5" or "abc" is accepted.
     */
    public void setRemainingTimeSec(String remainingTimeSec) {
        RemainingTimeSec = remainingTimeSec;
    }

    public int getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(int taskTypeId) {
        TaskTypeId = taskTypeId;
    }

    /**
     * Returns null, not "0", when the id was never set.
     */
    public String getAttendantCLTypeId() {
        return AttendantCLTypeId;
    }

    public void setAttendantCLTypeId(String attendantCLTypeId) {
        AttendantCLTypeId = attendantCLTypeId;
    }

    public String getSupervisorCLTypeId() {
        return SupervisorCLTypeId;
    }

    public void setSupervisorCLTypeId(String supervisorCLTypeId) {
        SupervisorCLTypeId = supervisorCLTypeId;
    }

    public String getTritonLocationID() {
        return TritonLocationID;
    }

    public void setTritonLocationID(String tritonLocationID) {
        TritonLocationID = tritonLocationID;
    }

    public String getPendingTritonJob() {
        return PendingTritonJob;
    }

    public void setPendingTritonJob(String pendingTritonJob) {
        PendingTritonJob = pendingTritonJob;
    }

    /**
     * Returns null when never set; the same holds for getInspectionStatus and getIsTaskInspected
     * below.
     */
    public Boolean getIsDiscrepancy() {
        return isDiscrepancy;
    }

    public void setIsDiscrepancy(Boolean isDiscrepancy) {
        this.isDiscrepancy = isDiscrepancy;
    }

    public Boolean getInspectionStatus() {
        return InspectionStatus;
    }

    public void setInspectionStatus(Boolean inspectionStatus) {
        InspectionStatus = inspectionStatus;
    }

    public Boolean getIsTaskInspected() {
        return IsTaskInspected;
    }

    public void setIsTaskInspected(Boolean isTaskInspected) {
        IsTaskInspected = isTaskInspected;
    }

    public String getHKStatusShortDesc() {
        return HKStatusShortDesc;
    }

    public void setHKStatusShortDesc(String hKStatusShortDesc) {
        HKStatusShortDesc = hKStatusShortDesc;
    }
}
