/*
 * A mutable, serializable record of one task, made of plain fields that are each read and written
 * through a getter and setter pair. Each setter stores the argument as given, with no validation,
 * copying or cross-field checks. Its natural order compares location names as strings;
 * Collections.sort, Arrays.sort and a TreeSet use this order when no comparator is given. The
 * nested Priority comparator offers a second order by attendant priority. Many String fields start
 * as empty strings, while the rest and the boxed Boolean flags read as null until set; any setter
 * may run at any time and the last write wins.
 */
package com.selnolor.data;

import com.selnolor.message.Sharer;
import com.selnolor.message.Trace;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * Serializable only reaches as far as the field values: writing an instance with
 * ObjectOutputStream succeeds only if the list objects and any non-null Trace and Sharer objects
 * it holds are themselves serializable.
 */
public class TaskData implements Serializable, Comparable<TaskData> {

	/**
	 * Every int field starts at 0 until its setter runs, so reading 0 cannot tell an unset id from
	 * a real id of 0.
	 */
	private int TaskID;
	private int AttendantID;
	/**
	 * Fields given "" here read back as empty text rather than null until set; a caller can still
	 * store null through the setter, after which the getter returns null.
	 */
	private String AttendentName = "";
	/**
	 * No initializer, unlike ResStatusCode below, so this reads as null until setReservationID is
	 * called.
	 */
	private String ReservationID;
	private String ResStatusCode = "";
	private int InspectionStartedById;
	private String HKStatusCode = "";
	private int FOStatusID;
	private String FOStatusCode = "";
	private int JobStatusID;
	private String JobStatusCode = "";
	private int LocationID;
	private String LocationName = "";
	private int RoomTypeID;
	private String RoomType = "";
	private int SectionID;
	private String GuestID = "";
	private String GuestName = "";
	private String VIPCode = "";
	/**
	 * Kept as free text; nothing in this class derives it from, or checks it against, the int
	 * Adults and Children counts.
	 */
	private String Pax = "";
	private String ArrivalTime = "";
	private String CheckInTime = "";
	private String CheckOutTime = "";
	private String QueueSince = "";
	/**
	 * Null until setArrTraces runs; the setter keeps the caller's array itself, so later writes
	 * into that array show through getArrTraces.
	 */
	private Trace[] arrTraces;
	private String Specials = "";
	private String ReservationComments = "";
	private String SupervisorComments = "";
	/**
	 * HKNotes and the String fields after it, down to TasksheetInstruction, have no initializer
	 * and read as null until set, unlike the "" strings above.
	 */
	private String HKNotes;
	private String TaskSheetName;
	private int StandardCleaningTime;
	/**
	 * The only value the nested Priority comparator reads; changing it while tasks sit in a
	 * collection sorted by Priority leaves that collection out of order until it is sorted again.
	 */
	private int AttendantPriority;
	/**
	 * Held as text rather than a number; nothing in this class parses it.
	 */
	private String SupervisorPriority;
	private String TaskStartTime;
	private String TaskEndTime;
	private String TasksheetInstruction;
	/**
	 * Separate from JobStatusCode: no method here copies one into the other or compares them, so
	 * any syncing between the two happens in callers.
	 */
	private String localJobStatusCode = "";
	/**
	 * Boxed, so it has three states: null until set, then true or false.
	 */
	private Boolean isSynch;
	/**
	 * Stored as a double here; TasksheetData keeps the same value as a String.
	 */
	private double credit = 0d;
	private int RemainingTimeSec;
	private int TaskTypeId;
	private int AttendantCLTypeId;
	private int SupervisorCLTypeId;
	private String TritonLocationID = "";
	private String PendingTritonJob = "";
	/**
	 * These three flags are boxed Booleans and read as null until set, unlike the primitive
	 * booleans below, which start as false.
	 */
	private Boolean isDiscrepancy;
	private Boolean InspectionStatus;
	private Boolean IsTaskInspected;
	private String HKStatusShortDesc = "";
	/**
	 * This flag and the four primitive booleans after it start as false and can never read as
	 * null.
	 */
	private boolean ShowGreenButton;
	private boolean isGreenActive;
	private boolean IsEscalated;
	private boolean isNoService;
	private boolean isDelay;
	/**
	 * UserStatus through BlockCode have no initializer and read as null until set.
	 */
	private String UserStatus;
	private String letType;
	private String RuleId;
	private String Zone;
	private String BlockCode;
	private boolean Inspection_Recommended;
	private String Arrival_GuestId;
	private String Arrival_ReservationId;
	private boolean IsPublicArea;
	private int Adults;
	private int Children;
	/**
	 * Both sharer lists are null until set, not empty; the setters keep the caller's list object,
	 * so adding to it later changes what the getter returns.
	 */
	private List<Sharer> SharerList;
	private List<Sharer> SharerList_Arrival;
	private String TasksheetId;
	private int TaskCommentCount;
	private int selectedTabForComments;
	private boolean isInspectable;
	private int ManualPriority;
	private boolean isDynamic;
	private int StartedByAttendantID;
	private String StartedByAttendantName;


	@Override
	public int compareTo(TaskData another) {

		// String.compareTo orders by UTF-16 code units and is case-sensitive: "101" sorts before
		// "99", and "B2" sorts before "a1". Both names must be non-null. The "" default sorts
		// ahead of every non-empty name, and equal names return 0.
		return this.getLocationName().compareTo(another.getLocationName());

	}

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
	 * Returns the boxed value as stored, so it is null until setIsSynch runs; assigning that to a
	 * primitive boolean throws NullPointerException.
	 */
	public Boolean getIsSynch() {
		return isSynch;
	}

	public void setIsSynch(Boolean isSynch) {
		this.isSynch = isSynch;
	}
	
	
	public double getCredit() {
		return credit;
	}

	public void setCredit(double credit) {
		this.credit = credit;
	}

	public int getRemainingTimeSec() {
		return RemainingTimeSec;
	}

	/**
	 * No range check: negative values are stored as given.
	 */
	public void setRemainingTimeSec(int remainingTimeSec) {
		RemainingTimeSec = remainingTimeSec;
	}

	public int getTaskTypeId() {
		return TaskTypeId;
	}

	public void setTaskTypeId(int taskTypeId) {
		TaskTypeId = taskTypeId;
	}

	public int getAttendantCLTypeId() {
		return AttendantCLTypeId;
	}

	public void setAttendantCLTypeId(int attendantCLTypeId) {
		AttendantCLTypeId = attendantCLTypeId;
	}

	public int getSupervisorCLTypeId() {
		return SupervisorCLTypeId;
	}

	public void setSupervisorCLTypeId(int supervisorCLTypeId) {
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
	 * Like getInspectionStatus and getIsTaskInspected, this returns null when never set, so
	 * unboxing the result needs a null check first.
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

	public boolean getShowGreenButton() {
		return ShowGreenButton;
	}

	public void setShowGreenButton(boolean showGreenButton) {
		this.ShowGreenButton = showGreenButton;
	}
	public boolean getisGreenActive() {
		return isGreenActive;
	}

	public void setisGreenActive(boolean isGreenActive) {
		this.isGreenActive = isGreenActive;
	}

	public boolean getIsEscalated() {
		return IsEscalated;
	}

	public void setIsEscalated(boolean isEscalated) {
		IsEscalated = isEscalated;
	}

	/**
	 * Sorts ascending by AttendantPriority, so the smallest number comes first. ManualPriority and
	 * SupervisorPriority play no part in this order. The class is package-private and usable only
	 * from com.selnolor.data.
	 */
	static class Priority implements Comparator<TaskData> {
		/**
		 * Returns -1, 0 or 1 from direct comparisons instead of subtracting, so extreme values
		 * still order correctly: with p1 = Integer.MIN_VALUE and p2 = 1, subtraction would
		 * overflow to a positive number, while this returns -1.
		 */
		@Override
		public int compare(TaskData p1, TaskData p2) {
			int p1Priority = p1.getAttendantPriority();
			int p2Priority = p2.getAttendantPriority();
			// Equal priorities return 0, so a stable sort such as List.sort keeps those tasks in
			// their input order; for example, priorities 2, 5, 2 on tasks A, B, C sort to A, C, B.
			if (p1Priority == p2Priority) {
				return 0;
			} else if (p1Priority > p2Priority) {
				return 1;
			} else {
				return -1;
			}
		}
	}


	public boolean isNoService() {
		return isNoService;
	}

	public void setNoService(boolean isNoService) {
		this.isNoService = isNoService;
	}

	public boolean isDelay() {
		return isDelay;
	}

	public void setDelay(boolean isDelay) {
		this.isDelay = isDelay;
	}

	public String getUserStatus() {
		return UserStatus;
	}

	public void setUserStatus(String userStatus) {
		UserStatus = userStatus;
	}

	public String getLetType() {
		return letType;
	}

	public void setLetType(String letType) {
		this.letType = letType;
	}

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

	/**
	 * No check ties these counts to Pax or rejects negative values.
	 */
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

	public String getTasksheetId() {
		return TasksheetId;
	}

	public void setTasksheetId(String tasksheetId) {
		TasksheetId = tasksheetId;
	}

	public int getTaskCommentCount() {
		return TaskCommentCount;
	}

	public void setTaskCommentCount(int taskCommentCount) {
		this.TaskCommentCount = taskCommentCount;
	}

	public int getSelectedTabForComments() {
		return selectedTabForComments;
	}

	public void setSelectedTabForComments(int selectedTabForComments) {
		this.selectedTabForComments = selectedTabForComments;
	}

	public boolean isInspectable() {
		return isInspectable;
	}

	public void setInspectable(boolean isInspectable) {
		this.isInspectable = isInspectable;
	}

	public int getManualPriority() {
		return ManualPriority;
	}

	public void setManualPriority(int manualPriority) {
		ManualPriority = manualPriority;
	}

	public boolean isDynamic() {
		return isDynamic;
	}

	public void setDynamic(boolean isDynamic) {
		this.isDynamic = isDynamic;
	}

	/**
	 * Separate from AttendantID and InspectionStartedById; each setter changes only its own field.
	 */
	public int getStartedByAttendantID() {
		return StartedByAttendantID;
	}

	public void setStartedByAttendantID(int startedByAttendantID) {
		StartedByAttendantID = startedByAttendantID;
	}

	public String getStartedByAttendantName() {
		return StartedByAttendantName;
	}

	public void setStartedByAttendantName(String startedByAttendantName) {
		StartedByAttendantName = startedByAttendantName;
	}
}
