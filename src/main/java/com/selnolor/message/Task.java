/*
 * Holds one task's full record as a serializable bean: status ids, codes and descriptions, room,
 * guest and reservation details, notes, checklist and inspection data, timings, priorities and
 * sharer lists. Values enter through the constructors and setters and leave through the getters.
 * No method computes, converts or checks anything, so each getter returns exactly what was stored.
 * The long constructor fills most fields in one positional call. A small group of fields can be
 * set only through setters, and TaskCommentCount can be set only through constructors.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable without declaring serialVersionUID, so the runtime derives one
 * from the class structure. Adding, removing or retyping a field therefore makes Task instances
 * serialized before the change unreadable by the changed class.
 */
public class Task implements Serializable {
    /**
     * Most fields use wrapper types (Integer, Boolean, Double), so null means "not supplied" and
     * stays distinct from 0 or false. A caller that unboxes one of these into a primitive while it
     * is null gets a NullPointerException.
     */
    private Integer TaskID;
    private Integer AttendantID;
    private String AttendantName;
    /**
     * ResStatus, FOStatus and HKStatus each keep an id, a code and a long and a short description,
     * while JobStatus keeps an id, a code and a single description. The members of each group are
     * stored separately, so changing the id through its setter leaves the code and descriptions as
     * they were.
     */
    private Integer ResStatusID;
    private String ResStatusCode;
    private String ResStatusLongDesc;
    private String ResStatusShortDesc;
    private Integer FOStatusID;
    private String FOStatusCode;
    private String FOStatusLongDesc;
    private String FOStatusShortDesc;
    private Integer HKStatusID;
    private String HKStatusCode;
    private String HKStatusLongDesc;
    private String HKStatusShortDesc;
    private Integer JobStatusID;
    private String JobStatusCode;
    private String JobStatusDesc;
    private Integer LocationID;
    private String LocationName;
    /**
     * LocationID/LocationName and RoomTypeID/RoomType are stored as separate id and name pairs.
     * Calling setLocationID does not touch LocationName, so updating only one side leaves the pair
     * out of step.
     */
    private Integer RoomTypeID;
    private String RoomType;
    private Integer SectionID;
    /**
     * GuestID is a String while most other ids here are Integer, so it keeps whatever text the
     * source supplied.
     */
    private String GuestID;
    private String GuestName;
    private String VipCode;
    /**
     * PAX is a string stored apart from Adults and Children, and none of the three is computed
     * from the others.
     */
    private String PAX;
    /**
     * ArrivalTime, CheckInDate, CheckOutDate, QueueSince, TaskStartTime and TaskEndTime are held
     * as given strings. No format is parsed or enforced here.
     */
    private String ArrivalTime;
    private String CheckInDate;
    private String CheckOutDate;
    private String QueueSince;
    /**
     * Traces is stored and returned by reference. Changes made to the array after setTraces, or
     * through the array from getTraces, are seen by everything holding this task.
     */
    private Trace[] Traces;
    /**
     * The free-text fields (Specials, ReservationComments, HKNotes, GeneralNotes,
     * SupervisorComments, RoomInstructions and TasksheetInstruction) are stored as given. An empty
     * string and null stay distinct.
     */
    private String Specials;
    private String ReservationComments;
    private String HKNotes;
    private String GeneralNotes;
    private Boolean IsTracesDone;
    private Boolean IsSpecialDone;
    private Boolean IsCommentDone;
    private Boolean IsEscalated;
    private Integer StandardCleaningTimeMin;
    /**
     * AttendantPriority, SupervisorPriority and ManualPriority are three independent values.
     * Nothing in this class chooses between them or orders tasks by them.
     */
    private Integer AttendantPriority;

    /**
     * ManualPriority is not a constructor parameter. It stays null until setManualPriority is
     * called, unlike AttendantPriority and SupervisorPriority, which the long constructor fills.
     */
    private Integer  ManualPriority;
    private String TaskStartTime;
    private String TaskEndTime;

    private String InspectedByName;
    /**
     * DoneCheckList, like Traces, is the same int array that was passed in. An empty array and
     * null remain distinct states.
     */
    private int[] DoneCheckList;
    private Integer RemainingTimeSec;
    /**
     * Credits and CreditsDecimal are set separately and neither is derived from the other, so
     * setting one leaves the other unchanged.
     */
    private Integer Credits;
    private Double CreditsDecimal;
    private Integer TaskTypeID;
    private String LocationSection;
    /**
     * TritonLocationID is a String and LocationID is an Integer. They are stored separately, and
     * nothing here converts one into the other.
     */
    private String TritonLocationID;
    private String SupervisorComments;
    private Integer SupervisorPriority;
    /**
     * numPendingjobs is a stored count, not computed from any job data held by this object.
     */
    private Integer numPendingjobs;

    private String RoomInstructions;
    /**
     * ReservationID, ShowGreenOption and isGreenActive are not parameters of the long constructor,
     * so they stay null on any newly constructed Task until their setters run.
     */
    private String ReservationID;
    private String ShowGreenOption;
    /**
     * isGreenActive, isNoService and isDelay are strings rather than Booleans. They hold whatever
     * text the caller supplied, and nothing here maps them to true or false.
     */
    private String isGreenActive;
    private String isNoService;
    private String isDelay;
    private String UserStatus;
    private String LetType;
    private String Zone;
    private String BlockCode;

    /**
     * IsInspectable, IsDynamic, StartedByAttendantID and StartedByAttendantName are also set only
     * by setters, so they are null after either constructor. The first two are exposed through
     * getInspectable/setInspectable and getDynamic/setDynamic.
     */
    private Boolean IsInspectable;
    private Boolean IsDynamic;
    private Integer StartedByAttendantID;
    /**
     * taskSheetFlag is public, has no accessors and is set by neither constructor. It is 0 until
     * code assigns it directly.
     */
    public int taskSheetFlag;
    private String StartedByAttendantName;
    /**
     * Inspection_Recommended and IsPublicArea are primitive booleans. Unlike the Boolean flags
     * they can never be null, and they default to false.
     */
    private boolean Inspection_Recommended;

    /**
     * Arrival_GuestId and Arrival_ReservationId form a second, independent pair beside GuestID and
     * ReservationID, just as SharerList_Arrival sits beside SharerList.
     */
    private String Arrival_GuestId;
    private String Arrival_ReservationId;
    private boolean IsPublicArea;
    /**
     * Adults and Children are primitive ints that default to 0, so a Task built without them
     * cannot tell "none" apart from "not given".
     */
    private int Adults;
    private int Children;

    /**
     * Both sharer lists are the List objects that were passed in, not copies, and either may be
     * null. Edits made through getSharerList or getSharerList_Arrival change the list this task
     * holds.
     */
    private List<Sharer> SharerList;
    private List<Sharer> SharerList_Arrival;

    private Boolean IsDiscrepancy;
    /**
     * IsDiscrepancy, InspectionStatus and InspectionDone are each set on their own. No code here
     * keeps them consistent with one another.
     */
    private Boolean InspectionStatus;
    private String TasksheetInstruction;
    /**
     * The two checklist ids are separate Integers, and neither is checked against DoneCheckList.
     */
    private Integer AttendantCheckListID;
    private Integer SupervisorCheckListID;
    private Boolean InspectionDone;
    private Integer SupervisorID;
    private String SupervisorName;



    public String getTasksheetName() {
        return TasksheetName;
    }

    public void setTasksheetName(String tasksheetName) {
        TasksheetName = tasksheetName;
    }

    /**
     * TasksheetName, InspectionStartedById and TasksheetId are declared next to their accessors.
     * All three are also parameters of the long constructor.
     */
    private String TasksheetName;


    public Integer getInspectionStartedById() {
        return InspectionStartedById;
    }

    public void setInspectionStartedById(Integer inspectionStartedById) {
        InspectionStartedById = inspectionStartedById;
    }

    private Integer InspectionStartedById;

    public Integer getTasksheetId() {
        return TasksheetId;
    }

    public void setTasksheetId(Integer tasksheetId) {
        TasksheetId = tasksheetId;
    }

    private Integer TasksheetId;

    /**
     * TaskCommentCount has a getter but no setter. It gets a value only from the long constructor
     * or Task(int), and a Task from the no-arg constructor reports 0.
     */
    public int getTaskCommentCount() {
        return TaskCommentCount;
    }

    private int TaskCommentCount;


    /**
     * Leaves every reference field null, every primitive at its default (0 or false) and
     * TaskCommentCount at 0.
     */
    public Task() {

    }

    /**
     * Assigns each argument to its field in one positional call. The parameter order follows
     * neither the field order nor the accessor order. Many neighbouring parameters share a type
     * (long runs of String, Integer and Boolean), so a misplaced argument compiles and silently
     * lands in the wrong field. Callers must match this exact sequence, ending with TasksheetId
     * and TaskCommentCount.
     */
    public Task(Integer TaskID,
                Integer AttendantID,
                String AttendantName,
                Integer ResStatusID,
                String ResStatusCode,
                String ResStatusLongDesc,
                String ResStatusShortDesc,
                Integer FOStatusID,
                String FOStatusCode,
                String FOStatusLongDesc,
                String FOStatusShortDesc,
                Integer HKStatusID,
                String HKStatusCode,
                String HKStatusLongDesc,
                String HKStatusShortDesc,
                Integer JobStatusID,
                String JobStatusCode,
                String JobStatusDesc,
                Integer LocationID,
                String LocationName,
                Integer RoomTypeID,
                String RoomType,
                Integer SectionID,
                String GuestID,
                String GuestName,
                String VipCode,
                String PAX,
                String ArrivalTime,
                String CheckInDate,
                String CheckOutDate,
                String QueueSince,
                Trace[] Traces,
                String Specials,
                String ReservationComments,
                String HKNotes,
                String GeneralNotes,
                Boolean IsTracesDone,
                Boolean IsSpecialDone,
                Boolean IsCommentDone,
                Boolean IsEscalated,
                Integer StandardCleaningTimeMin,
                Integer AttendantPriority,
                String TaskStartTime,
                String TaskEndTime,
                String InspectedByName,
                int[] DoneCheckList,
                Integer RemainingTimeSec,
                Integer Credits,
                Double CreditsDecimal,
                Integer TaskTypeID,
                String LocationSection,

                String TritonLocationID,
                String SupervisorComments,
                Integer SupervisorPriority,
                Integer numPendingjobs,

                Boolean IsDiscrepancy,
                Boolean InspectionStatus,
                String TasksheetInstruction,
                Integer AttendantCheckListID,
                Integer SupervisorCheckListID,
                Boolean InspectionDone,
                String RoomInstructions,
                Integer SupervisorId,
                String SupervisorName,
                String TasksheetName,
                Integer InspectionStartedById,
                String isNoService,
                String isDelay,
                String UserStatus,
                String LetType,
                String Zone,
                String BlockCode,
                boolean Inspection_Recommended,
                String Arrival_GuestId,
                String Arrival_ReservationId,
                boolean IsPublicArea,
                int Adults,
                int Children,
                List<Sharer> SharerList,
                List<Sharer> SharerList_Arrival,
                Integer TasksheetId,
                Integer TaskCommentCount

    ) {
        this.TaskID = TaskID;
        this.AttendantID = AttendantID;
        this.AttendantName = AttendantName;
        this.ResStatusID = ResStatusID;
        this.ResStatusCode = ResStatusCode;
        this.ResStatusLongDesc = ResStatusLongDesc;
        this.ResStatusShortDesc = ResStatusShortDesc;
        this.FOStatusID = FOStatusID;
        this.FOStatusCode = FOStatusCode;
        this.FOStatusLongDesc = FOStatusLongDesc;
        this.FOStatusShortDesc = FOStatusShortDesc;
        this.HKStatusID = HKStatusID;
        this.HKStatusCode = HKStatusCode;
        this.HKStatusLongDesc = HKStatusLongDesc;
        this.HKStatusShortDesc = HKStatusShortDesc;
        this.JobStatusID = JobStatusID;
        this.JobStatusCode = JobStatusCode;
        this.JobStatusDesc = JobStatusDesc;
        this.LocationID = LocationID;
        this.LocationName = LocationName;
        this.RoomTypeID = RoomTypeID;
        this.RoomType = RoomType;
        this.SectionID = SectionID;
        this.GuestID = GuestID;
        this.GuestName = GuestName;
        this.VipCode = VipCode;
        this.PAX = PAX;
        this.ArrivalTime = ArrivalTime;
        this.CheckInDate = CheckInDate;
        this.CheckOutDate = CheckOutDate;
        this.QueueSince = QueueSince;
        this.Traces = Traces;
        this.Specials = Specials;
        this.ReservationComments = ReservationComments;
        this.HKNotes = HKNotes;
        this.GeneralNotes = GeneralNotes;
        this.IsTracesDone = IsTracesDone;
        this.IsSpecialDone = IsSpecialDone;
        this.IsCommentDone = IsCommentDone;
        this.IsEscalated = IsEscalated;
        this.StandardCleaningTimeMin = StandardCleaningTimeMin;
        this.AttendantPriority = AttendantPriority;
        this.TaskStartTime = TaskStartTime;
        this.TaskEndTime = TaskEndTime;
        this.InspectedByName = InspectedByName;
        this.DoneCheckList = DoneCheckList;
        this.RemainingTimeSec = RemainingTimeSec;
        this.Credits = Credits;
        this.CreditsDecimal = CreditsDecimal;
        this.TaskTypeID = TaskTypeID;
        this.LocationSection = LocationSection;
        this.TritonLocationID = TritonLocationID;
        this.SupervisorComments = SupervisorComments;
        this.SupervisorPriority = SupervisorPriority;
        this.numPendingjobs = numPendingjobs;
        this.IsDiscrepancy = IsDiscrepancy;
        this.InspectionStatus = InspectionStatus;
        this.TasksheetInstruction = TasksheetInstruction;
        this.AttendantCheckListID = AttendantCheckListID;
        this.SupervisorCheckListID = SupervisorCheckListID;
        this.InspectionDone = InspectionDone;
        this.RoomInstructions = RoomInstructions;
        // The value stored here comes from the parameter spelled SupervisorId, which fills the
        // field SupervisorID.
        this.SupervisorID = SupervisorId;
        this.SupervisorName = SupervisorName;
        this.TasksheetName = TasksheetName;
        this.InspectionStartedById = InspectionStartedById;
        this.isNoService = isNoService;
        this.isDelay = isDelay;
        this.UserStatus = UserStatus;
        this.LetType = LetType;

        this.Zone = Zone;
        this.BlockCode = BlockCode;
        this.Inspection_Recommended=Inspection_Recommended;
        this.Arrival_GuestId=Arrival_GuestId;
        this.Arrival_ReservationId=Arrival_ReservationId;
        this.IsPublicArea=IsPublicArea;
        this.Adults=Adults;
        this.Children=Children;
        // Both lists are taken as the caller's references, with no defensive copy and no null
        // check.
        this.SharerList=SharerList;  this.SharerList_Arrival=SharerList_Arrival;
        this.TasksheetId=TasksheetId;
        // The Integer argument is auto-unboxed into the int field, so passing null throws
        // NullPointerException here. Passing 3 makes getTaskCommentCount return 3.
        this.TaskCommentCount=TaskCommentCount;



    }

    public Integer getTaskID() {
        return TaskID;
    }

    public void setTaskID(Integer taskID) {
        this.TaskID = taskID;
    }

    public Integer getAttendantID() {
        return AttendantID;
    }

    public Double getCreditsDecimal() {
        return CreditsDecimal;
    }

    public void setCreditsDecimal(Double creditsDecimal) {
        CreditsDecimal = creditsDecimal;
    }

    public void setAttendantID(Integer attendantID) {
        this.AttendantID = attendantID;
    }

    public String getAttendantName() {
        return AttendantName;
    }

    public void setAttendantName(String attendantName) {
        this.AttendantName = attendantName;
    }

    public Integer getResStatusID() {
        return ResStatusID;
    }

    public void setResStatusID(Integer resStatusID) {
        this.ResStatusID = resStatusID;
    }

    public String getResStatusCode() {
        return ResStatusCode;
    }

    public void setResStatusCode(String resStatusCode) {
        this.ResStatusCode = resStatusCode;
    }

    public String getResStatusLongDesc() {
        return ResStatusLongDesc;
    }

    public void setResStatusLongDesc(String resStatusLongDesc) {
        this.ResStatusLongDesc = resStatusLongDesc;
    }

    public String getResStatusShortDesc() {
        return ResStatusShortDesc;
    }

    public void setResStatusShortDesc(String resStatusShortDesc) {
        this.ResStatusShortDesc = resStatusShortDesc;
    }

    public Integer getFOStatusID() {
        return FOStatusID;
    }

    public void setFOStatusID(Integer fOStatusID) {
        this.FOStatusID = fOStatusID;
    }

    public String getFOStatusCode() {
        return FOStatusCode;
    }

    public void setFOStatusCode(String fOStatusCode) {
        this.FOStatusCode = fOStatusCode;
    }

    public String getFOStatusLongDesc() {
        return FOStatusLongDesc;
    }

    public void setFOStatusLongDesc(String fOStatusLongDesc) {
        this.FOStatusLongDesc = fOStatusLongDesc;
    }

    public String getFOStatusShortDesc() {
        return FOStatusShortDesc;
    }

    public void setFOStatusShortDesc(String fOStatusShortDesc) {
        this.FOStatusShortDesc = fOStatusShortDesc;
    }

    public Integer getHKStatusID() {
        return HKStatusID;
    }

    public void setHKStatusID(Integer hKStatusID) {
        this.HKStatusID = hKStatusID;
    }

    public String getHKStatusCode() {
        return HKStatusCode;
    }

    public void setHKStatusCode(String hKStatusCode) {
        this.HKStatusCode = hKStatusCode;
    }

    public String getHKStatusLongDesc() {
        return HKStatusLongDesc;
    }

    public void setHKStatusLongDesc(String hKStatusLongDesc) {
        this.HKStatusLongDesc = hKStatusLongDesc;
    }

    public String getHKStatusShortDesc() {
        return HKStatusShortDesc;
    }

    public void setHKStatusShortDesc(String hKStatusShortDesc) {
        this.HKStatusShortDesc = hKStatusShortDesc;
    }

    public Integer getJobStatusID() {
        return JobStatusID;
    }

    public void setJobStatusID(Integer jobStatusID) {
        this.JobStatusID = jobStatusID;
    }

    public String getJobStatusCode() {
        return JobStatusCode;
    }

    public void setJobStatusCode(String jobStatusCode) {
        this.JobStatusCode = jobStatusCode;
    }

    public String getJobStatusDesc() {
        return JobStatusDesc;
    }

    public void setJobStatusDesc(String jobStatusDesc) {
        this.JobStatusDesc = jobStatusDesc;
    }

    public Integer getLocationID() {
        return LocationID;
    }

    public void setLocationID(Integer locationID) {
        this.LocationID = locationID;
    }

    public String getLocationName() {
        return LocationName;
    }

    public void setLocationName(String locationName) {
        this.LocationName = locationName;
    }

    public Integer getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(Integer roomTypeID) {
        this.RoomTypeID = roomTypeID;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        this.RoomType = roomType;
    }

    public Integer getSectionID() {
        return SectionID;
    }

    public void setSectionID(Integer sectionID) {
        this.SectionID = sectionID;
    }

    public String getGuestID() {
        return GuestID;
    }

    public void setGuestID(String guestID) {
        this.GuestID = guestID;
    }

    public String getGuestName() {
        return GuestName;
    }

    public void setGuestName(String guestName) {
        this.GuestName = guestName;
    }

    public String getVipCode() {
        return VipCode;
    }

    public void setVipCode(String vipCode) {
        this.VipCode = vipCode;
    }

    public String getPAX() {
        return PAX;
    }

    public void setPAX(String PAX) {
        this.PAX = PAX;
    }

    public String getArrivalTime() {
        return ArrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.ArrivalTime = arrivalTime;
    }

    public String getCheckInDate() {
        return CheckInDate;
    }

    public void setCheckInDate(String arName) {
        this.CheckInDate = arName;
    }

    public String getCheckOutDate() {
        return CheckOutDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.CheckOutDate = checkOutDate;
    }

    public String getQueueSince() {
        return QueueSince;
    }

    public void setQueueSince(String QueueSince) {
        this.QueueSince = QueueSince;
    }

    public Trace[] getTraces() {
        return this.Traces;
    }

    /**
     * Passing null clears the traces, and getTraces then returns null rather than an empty array.
     */
    public void setTraces(Trace[] traces) {
        this.Traces = traces;
    }

    public String getSpecials() {
        return Specials;
    }

    public void setSpecials(String specials) {
        this.Specials = specials;
    }

    public String getReservationComments() {
        return ReservationComments;
    }

    public void setReservationComments(String reservationComments) {
        this.ReservationComments = reservationComments;
    }

    public String getHKNotes() {
        return HKNotes;
    }

    public void setHKNotes(String hKNotes) {
        this.HKNotes = hKNotes;
    }

    public String getGeneralNotes() {
        return GeneralNotes;
    }

    public void setGeneralNotes(String setGeneralNotes) {
        this.GeneralNotes = setGeneralNotes;
    }

    public Boolean getIsTracesDone() {
        return IsTracesDone;
    }

    public void setIsTracesDone(Boolean IsTracesDone) {
        this.IsTracesDone = IsTracesDone;
    }

    public Boolean getIsSpecialDone() {
        return IsSpecialDone;
    }

    public void setIsSpecialDone(Boolean IsSpecialDone) {
        this.IsSpecialDone = IsSpecialDone;
    }

    public Boolean getIsEscalated() {
        return IsEscalated;
    }

    public void setIsEscalated(Boolean IsEscalated) {
        this.IsEscalated = IsEscalated;
    }

    public Boolean getIsCommentDone() {
        return IsCommentDone;
    }

    public void setIsCommentDone(Boolean IsCommentDone) {
        this.IsCommentDone = IsCommentDone;
    }

    public Integer getStandardCleaningTimeMin() {
        return StandardCleaningTimeMin;
    }

    public void setStandardCleaningTimeMin(Integer StandardCleaningTimeMin) {
        this.StandardCleaningTimeMin = StandardCleaningTimeMin;
    }

    public Integer getAttendantPriority() {
        return AttendantPriority;
    }

    public void setAttendantPriority(Integer AttendantPriority) {
        this.AttendantPriority = AttendantPriority;
    }

    public String getTaskStartTime() {
        return TaskStartTime;
    }

    /**
     * The start and end times are set independently. Nothing checks that the end comes after the
     * start.
     */
    public void setTaskStartTime(String TaskStartPriority) {
        this.TaskStartTime = TaskStartPriority;
    }

    public String getTaskEndTime() {
        return TaskEndTime;
    }

    public void setTaskEndTime(String TaskEndPriority) {
        this.TaskEndTime = TaskEndPriority;
    }

    public String getInspectedByName() {
        return InspectedByName;
    }

    public void setInspectedByName(String InspectedByName) {
        this.InspectedByName = InspectedByName;
    }

    /**
     * Returns null, not an empty array, when no checklist has been set, for example on a Task
     * built with Task(int).
     */
    public int[] getDoneCheckList() {
        return DoneCheckList;
    }

    public void setDoneCheckList(int[] DoneCheckList) {
        this.DoneCheckList = DoneCheckList;
    }

    public Integer getRemainingTimeSec() {
        return RemainingTimeSec;
    }

    /**
     * RemainingTimeSec is a stored value, not counted down by this object. It changes only when
     * this setter runs or a constructor sets it.
     */
    public void setRemainingTimeSec(Integer RemainingTimeSec) {
        this.RemainingTimeSec = RemainingTimeSec;
    }

    public Integer getCredits() {
        return Credits;
    }

    public void setCredits(Integer Credits) {
        this.Credits = Credits;
    }

    public Integer getTaskTypeID() {
        return TaskTypeID;
    }

    public void setTaskTypeID(Integer TaskTypeID) {
        this.TaskTypeID = TaskTypeID;
    }

    public String getLocationSection() {
        return LocationSection;
    }

    public void setLocationSection(String LocationSection) {
        this.LocationSection = LocationSection;
    }

    public String getTritonLocationID() {
        return TritonLocationID;
    }

    public void setTritonLocationID(String TritonLocationID) {
        this.TritonLocationID = TritonLocationID;
    }

    public String getSupervisorComments() {
        return SupervisorComments;
    }

    public void setSupervisorComments(String SupervisorComments) {
        this.SupervisorComments = SupervisorComments;
    }

    public Integer getSupervisorPriority() {
        return SupervisorPriority;
    }

    public void setSupervisorPriority(Integer SupervisorPriority) {
        this.SupervisorPriority = SupervisorPriority;
    }

    public Integer getNumPendingjobs() {
        return numPendingjobs;
    }

    public void setNumPendingjobs(Integer numPendingjobs) {
        this.numPendingjobs = numPendingjobs;
    }



    public Boolean getIsDiscrepancy() {
        return IsDiscrepancy;
    }

    public void setIsDiscrepancy(Boolean isDiscrepancy) {
        IsDiscrepancy = isDiscrepancy;
    }

    public Boolean getInspectionStatus() {
        return InspectionStatus;
    }

    public void setInspectionStatus(Boolean inspectionStatus) {
        InspectionStatus = inspectionStatus;
    }

    public String getTasksheetInstruction() {
        return TasksheetInstruction;
    }

    public void setTasksheetInstruction(String tasksheetInstruction) {
        TasksheetInstruction = tasksheetInstruction;
    }

    public Integer getAttendantCheckListID() {
        return AttendantCheckListID;
    }

    public void setAttendantCheckListID(Integer attendantCheckListID) {
        AttendantCheckListID = attendantCheckListID;
    }

    public Integer getSupervisorCheckListID() {
        return SupervisorCheckListID;
    }

    public void setSupervisorCheckListID(Integer supervisorCheckListID) {
        SupervisorCheckListID = supervisorCheckListID;
    }

    public Boolean getInspectionDone() {
        return InspectionDone;
    }

    public void setInspectionDone(Boolean inspectionDone) {
        InspectionDone = inspectionDone;
    }

    public String getRoomInstructions() {
        return RoomInstructions;
    }

    public void setRoomInstructions(String roomInstructions) {
        RoomInstructions = roomInstructions;
    }

    public Integer getSupervisorID() {
        return SupervisorID;
    }

    public void setSupervisorID(Integer supervisorID) {
        SupervisorID = supervisorID;
    }

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }

    public String getReservationID() {
        return ReservationID;
    }

    public void setReservationID(String reservationID) {
        ReservationID = reservationID;
    }

    public String getShowGreenOption() {
        return ShowGreenOption;
    }

    public void setShowGreenOption(String showGreenOption) {
        ShowGreenOption = showGreenOption;
    }

    public String getisGreenActive() {
        return isGreenActive;
    }

    public void setisGreenActive(String isGreenActive) {
        this.isGreenActive = isGreenActive;
    }

    public String getIsNoService() {
        return isNoService;
    }

    public void setIsNoService(String isNoService) {
        this.isNoService = isNoService;
    }

    public String getIsDelay() {
        return isDelay;
    }

    public void setIsDelay(String isDelay) {
        this.isDelay = isDelay;
    }

    public String getUserStatus() {
        return UserStatus;
    }

    public void setUserStatus(String userStatus) {
        UserStatus = userStatus;
    }

    public String getLetType() {
        return LetType;
    }

    public void setLetType(String letType) {
        LetType = letType;
    }

    /**
     * RuleId is reached only through its getter and setter. Neither constructor sets it, so it is
     * null until setRuleId is called.
     */
    private String RuleId;

    public String getRuleId() {
        return RuleId;
    }

    public void setRuleId(String ruleId) {
        RuleId = ruleId;
    }



    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }



    /**
     * The field is primitive, so this returns false both when it was set to false and when it was
     * never set.
     */
    public boolean isInspection_Recommended() {
        return Inspection_Recommended;
    }

    public void setInspection_Recommended(boolean inspection_Recommended) {
        Inspection_Recommended = inspection_Recommended;
    }


    public String getArrival_GuestId() {
        return Arrival_GuestId;
    }

    public void setArrival_GuestId(String arrival_GuestId) {
        Arrival_GuestId = arrival_GuestId;
    }



    public String getArrival_ReservationId() {
        return Arrival_ReservationId;
    }

    public void setArrival_ReservationId(String arrival_ReservationId) {
        Arrival_ReservationId = arrival_ReservationId;
    }

    public boolean isIsPublicArea() {
        return IsPublicArea;
    }

    public void setIsPublicArea(boolean isPublicArea) {
        IsPublicArea = isPublicArea;
    }



    public int getAdults() {
        return Adults;
    }

    public void setAdults(int adults) {
        Adults = adults;
    }

    public int getChildren() {
        return Children;
    }

    public void setChildren(int children) {
        Children = children;
    }

    public List<Sharer> getSharerList() {
        return SharerList;
    }

    public void setSharerList(List<Sharer> sharerList) {
        SharerList = sharerList;
    }

    public List<Sharer> getSharerList_Arrival() {
        return SharerList_Arrival;
    }

    public void setSharerList_Arrival(List<Sharer> sharerList_Arrival) {
        SharerList_Arrival = sharerList_Arrival;
    }



    /**
     * Sets only the comment count, and every other field keeps its default. For example, new
     * Task(5) gives getTaskCommentCount() == 5 and getTaskID() == null.
     */
    public Task(int taskCommentCount)
    {
        TaskCommentCount=taskCommentCount;
    }

    /**
     * Reads IsInspectable, which is null rather than false until setInspectable is called, so a
     * caller that unboxes the result needs a null check.
     */
    public Boolean getInspectable() {
        return IsInspectable;
    }

    public void setInspectable(Boolean inspectable) {
        IsInspectable = inspectable;
    }

    /**
     * The same null rule as getInspectable applies to IsDynamic.
     */
    public Boolean getDynamic() {
        return IsDynamic;
    }

    public void setDynamic(Boolean dynamic) {
        IsDynamic = dynamic;
    }
    /**
     * StartedByAttendantID and StartedByAttendantName are set independently, so one can be present
     * without the other.
     */
    public Integer getStartedByAttendantID() {
        return StartedByAttendantID;
    }

    public void setStartedByAttendantID(Integer startedByAttendantID) {
        StartedByAttendantID = startedByAttendantID;
    }

    public String getStartedByAttendantName() {
        return StartedByAttendantName;
    }

    public void setStartedByAttendantName(String startedByAttendantName) {
        StartedByAttendantName = startedByAttendantName;
    }

    public Integer  getManualPriority() {
        return ManualPriority;
    }

    /**
     * Accepts null, which leaves the task with no manual priority value.
     */
    public void setManualPriority(Integer manualPriority) {
        this.ManualPriority = manualPriority;
    }

}
