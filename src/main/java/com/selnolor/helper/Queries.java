/*
 * Holds SQL statements as string constants for a local store of tasks, staff, guests and call
 * descriptions; nothing here runs a query or binds a value. Most constants are complete
 * statements. Q_TASKLIST_By_ID, Q_Traces, Q_Sharer and Q_ITEMS end at an equals sign and only
 * become valid SQL once a value is concatenated onto them. The task queries all read the TaskSheet
 * table with overlapping column lists. The count queries fold those same rows into one summary row
 * per attendant or per task sheet name.
 */
package com.selnolor.helper;

/**
 * Every member is static, so the class is used only through its fields. The fields declared
 * without final can be reassigned at run time, and that new text is what every later reader sees.
 */
public class Queries {

	/**
	 * Reads every InHouseGuests row with no WHERE or ORDER BY, so row order is whatever the
	 * database returns.
	 */
	public static final String Q_GET_INHOUSE_GUESTS = "Select ArrivalDate, DepartureDate, GreenReservationId, GuestId, GuestName,IsGreenOptedIn, LocationId, LocationName, PAX, ResStatus, ReservationId, RoomType FROM InHouseGuests";
	/**
	 * Like the in-house query, this has no filter or ordering and returns every DepartedGuests
	 * row.
	 */
	public static final String Q_GET_DEPARETED_GUESTS = "Select ArrivalTime, DepartureTime, GuestId, GuestName,LocationId, Location, ModifiedTime, RecordId, ReservationId, Staff, StaffId FROM DepartedGuests";
	/**
	 * Reads the same StaffMember table that the per-attendant count queries below join on to get
	 * StaffName.
	 */
	public static final String Q_GET_STAFF_LIST_MSG = "Select  StaffId, StaffName, StaffNameLang2 FROM StaffMember";

	/**
	 * Returns every group with its name in both languages and no ordering.
	 */
	public static final String Q_GET_GROUP_LIST = "Select GroupId, GroupName_ENG, GroupName_LANG2 FROM GroupList";
	/**
	 * Reads the full StaffList row. Q_GET_STAFF_LIST_ATTENDANT reads just three of these columns
	 * from the same table.
	 */
	public static final String Q_GET_STAFF_LIST = "Select DepartmentENG, DepartmentId, DepartmentLANG2, DesignationENG,"
			+ "DesignationId, DesignationLANG2, DesignationType, DeviceSettings, IVRLanguageId, IsChecked, IsServiceStaff,"
			+ "ScreenLanguageId, Skills, StaffId, StaffNameENG, StaffNameLANG2 FROM StaffList";

	/**
	 * The ORDER BY casts both keys to INTEGER so they sort by number rather than as text. For
	 * example, LocationName '9' comes before '10', where text order would put '10' first. Rows
	 * with a negative AttendantPriority, which the count queries report as DoNextJob, sort ahead
	 * of every non-negative priority.
	 */
	public static final String Q_TASKLIST_ALL = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName FROM TaskSheet ORDER BY CAST(AttendantPriority AS INTEGER) ASC, CAST(LocationName AS INTEGER) ASC";

	/**
	 * Has the same ordering as Q_TASKLIST_ALL but a shorter column list. It drops isGreenActive,
	 * ShowGreenOption, IsEscalated, UserStatus, LetType, RuleId, Zone, BlockCode,
	 * Inspection_Recommended, Adults, Children and everything from TaskSheetId onward. Code that
	 * reads those columns from this result will not find them.
	 */
	public static final String Q_TASKLIST_ALL_ATT = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isNoService,isDelay, Arrival_GuestId, Arrival_ReservationId, IsPublicArea FROM TaskSheet ORDER BY CAST(AttendantPriority AS INTEGER) ASC, CAST(LocationName AS INTEGER) ASC";

	/**
	 * Selects the full column list of Q_TASKLIST_ALL but orders only by LocationName cast to
	 * INTEGER. Attendant priority therefore plays no part in the order.
	 */
	public static final String Q_TASKLIST_ALL_SUP = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName FROM TaskSheet ORDER BY CAST(LocationName AS INTEGER)";

	/**
	 * Has the same columns and ordering as Q_TASKLIST_ALL. ASC is left implicit here, which is
	 * already the SQL default.
	 */
	public static final String Q_TASKLIST_ALL_SUP_STAFF_LIST = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById," + 
			"HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType," + 
			"SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials," + 
			"ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime," + 
			"AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit," + 
			"RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ," + 
			"InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children," + 
			"TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName  FROM TaskSheet ORDER BY CAST(AttendantPriority AS INTEGER), CAST(LocationName AS INTEGER)";
	
	/**
	 * Despite the name, this has no WHERE and no ORDER BY, so it returns every TaskSheet row in
	 * engine order. Its list omits UserStatus and ends at TaskCommentCount, leaving out
	 * IsInspectable, ManualPriority, IsDynamic and the StartedByAttendant columns.
	 */
	public static final String Q_TASKLIST_ALL_BY_TASKSHEET_NAME = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount FROM TaskSheet";

	
	/**
	 * Returns one row per TaskSheetName. Each SUM(CASE ...) counts the group's rows that match one
	 * condition, and the status counts read localJobStatusCode. All counts except InspectedJob
	 * require IsTaskInspected = 0, and InspFailJob counts any inspected row with InspectionStatus
	 * 0 whatever its status. Example: a sheet with one PENDING uninspected row, one inspected row
	 * with InspectionStatus 0, and one INSPECTED row with IsTaskInspected 1 and InspectionStatus 1
	 * yields PendingJob 1, InspFailJob 1 and InspectedJob 1. NoSerJob compares isNoService to the
	 * text 'true', not to 1. IFNULL returns '' and 0 when no row on the sheet is IN_PROGRESS.
	 */
	public static final String Q_TASKLIST_ALL_JOBS_COUNT = "SELECT TaskSheetName, TaskSheetId, " + 
			" SUM(CASE WHEN localJobStatusCode = 'PENDING' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PendingJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) ProgressJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'PAUSED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) PausedJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'SKIPPED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) DNDJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'FINISHED' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) FinishedJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'INSP_IN_PROGRESS' AND IsTaskInspected = 0 THEN 1 ELSE 0 END) InspProgressJob," + 
			" SUM(CASE WHEN localJobStatusCode = 'INSPECTED' AND IsTaskInspected = 1 THEN 1 ELSE 0 END) InspectedJob," + 
			" SUM(CASE WHEN IsTaskInspected = 1 AND InspectionStatus = 0 THEN 1 ELSE 0 END) InspFailJob," + 
			" SUM(CASE WHEN isNoService = 'true' THEN 1 ELSE 0 END) NoSerJob," + 
			" IFNULL((SELECT LocationName FROM TaskSheet AS t WHERE  t.TaskSheetName = ts.TaskSheetName AND localJobStatusCode = 'IN_PROGRESS'), '') AS LocationName," + 
			" IFNULL((SELECT RemainingTimeSec FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND localJobStatusCode = 'IN_PROGRESS'), 0) AS RemainingTimeSec," + 
			" SUM(CASE WHEN AttendantPriority < 0 THEN 1 ELSE 0 END) AS DoNextJob, UserStatus, IsDynamic" + 
			" FROM TaskSheet As ts GROUP BY TaskSheetName ORDER BY TaskSheetName";

	
	/**
	 * Keeps only rows flagged isDiscrepancy = 1, the same filter DISCREPANCY_ROOMS_QUERY counts.
	 * Unlike the other task lists, it orders by AttendantPriority without the INTEGER cast, so the
	 * order follows the column's stored values.
	 */
	public static final String Q_TASKLIST_DIS = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isGreenActive,ShowGreenOption,IsEscalated,isNoService,isDelay,UserStatus,LetType,RuleId,Zone,BlockCode,Inspection_Recommended, Arrival_GuestId, Arrival_ReservationId, IsPublicArea, Adults, Children, TaskSheetId, TaskCommentCount, IsInspectable, ManualPriority, IsDynamic, StartedByAttendantID, StartedByAttendantName FROM TaskSheet WHERE isDiscrepancy = 1 ORDER BY AttendantPriority";

	/**
	 * Keeps rows whose localJobStatusCode is one of the four listed states. FINISHED,
	 * INSP_IN_PROGRESS, INSPECTED and any other value are left out. There is no ORDER BY.
	 */
	public static final String Q_TASKLIST_PENDING = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,IsEscalated,isNoService,isDelay, Arrival_GuestId, Arrival_ReservationId, IsPublicArea "
			+ " FROM TaskSheet where localJobStatusCode IN ('PAUSED','SKIPPED','PENDING','IN_PROGRESS') ";

	/**
	 * Holds 58 column names. The first 48, from TaskID to HKStatusShortDesc, match the order of
	 * the task SELECT lists above. The list then continues with isNoService through
	 * Arrival_ReservationId and has no green, escalation, public-area or TaskSheetId columns.
	 * Because it does not line up with any single query above past the 48th name, index-based use
	 * needs checking against the query it is paired with.
	 */
	public static final String[] C_TASKLIST = { "TaskID", "AttendantID", "AttendantName", "ReservationID",
			"ResStatusCode", "InspectionStartedById", "HKStatusCode", "FOStatusID", "FOStatusCode", "JobStatusID",
			"JobStatusCode", "LocationID", "LocationName", "RoomTypeID", "RoomType", "SectionID", "GuestID",
			"GuestName", "VIPCode", "Pax", "ArrivalTime", "CheckInTime", "CheckOutTime", "QueueSince", "Specials",
			"ReservationComments", "SupervisorComments", "HKNotes", "TaskSheetName", "StandardCleaningTime",
			"AttendantPriority", "SupervisorPriority", "TaskStartTime", "TaskEndTime", "TaskSheetInstruction",
			"localJobStatusCode", "isSynch", "credit", "RemainingTimeSec", "TaskTypeId", "AttendantCLTypeId",
			"SupervisorCLTypeId", "TritonLocationID", "PendingTritonJob", "IsDiscrepancy", "InspectionStatus",
			"IsTaskInspected", "HKStatusShortDesc", "isNoService", "isDelay","UserStatus","LetType","RuleId","Zone","BlockCode","Inspection_Recommended", "Arrival_GuestId", "Arrival_ReservationId" };

	/**
	 * The text stops at "TaskID=", so it only becomes a complete statement once an id is
	 * concatenated onto the end. A text id would need its own quotes. Its column list is the same
	 * short list as Q_TASKLIST_ALL_ATT.
	 */
	public static String Q_TASKLIST_By_ID = "SELECT TaskID, AttendantID, AttendantName, ReservationID, ResStatusCode, InspectionStartedById,"
			+ "HKStatusCode, FOStatusID, FOStatusCode, JobStatusID, JobStatusCode, LocationID, LocationName, RoomTypeID, RoomType,"
			+ "SectionID, GuestID, GuestName, VIPCode, Pax, ArrivalTime, CheckInTime, CheckOutTime, QueueSince, Specials,"
			+ "ReservationComments, SupervisorComments, HKNotes, TaskSheetName, StandardCleaningTime,"
			+ "AttendantPriority, SupervisorPriority, TaskStartTime, TaskEndTime, TaskSheetInstruction, localJobStatusCode, isSynch, credit,"
			+ "RemainingTimeSec,TaskTypeId, AttendantCLTypeId, SupervisorCLTypeId, TritonLocationID, PendingTritonJob, IsDiscrepancy ,"
			+ "InspectionStatus, IsTaskInspected,HKStatusShortDesc,isNoService,isDelay, Arrival_GuestId, Arrival_ReservationId, IsPublicArea FROM TaskSheet where TaskID=";

	/**
	 * Like Q_TASKLIST_By_ID, this ends at "TaskID =" and needs a task id appended to select that
	 * task's trace rows.
	 */
	public static String Q_Traces = "SELECT Operation, ReservationID, TraceDepartment, TraceRecordID, TraceText FROM Traces WHERE TaskID =";
	/**
	 * Ends with "TaskID = " and a trailing space, so the appended id follows directly after that
	 * space.
	 */
	public static String Q_Sharer = "SELECT SharerGuestId, SharerReservationId, SharerName FROM Sharers WHERE TaskID = ";

	/**
	 * The inner join yields one row per task, and attendants with no tasks are left out entirely.
	 * DISTINCT applies to the whole selected row, not just StaffID, despite the parentheses. The
	 * rows still collapse to one per staff member because every other column is computed from
	 * s.StaffID alone. These counts read JobStatusCode, whereas Q_TASKLIST_ALL_JOBS_COUNT reads
	 * localJobStatusCode. Example: an attendant with one PENDING uninspected task and one PENDING
	 * task inspected with InspectionStatus 0 gets PendingJob 1 and InspFailJob 1.
	 */
	public static String Q_STAFF_ROW_DATA = "SELECT DISTINCT(s.StaffID), s.StaffName, " 
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PENDING' AND IsTaskInspected = 0) AS PendingJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'IN_PROGRESS') AS ProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PAUSED') AS PausedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'SKIPPED') AS DNDJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'FINISHED') AS FinishedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'INSP_IN_PROGRESS') AS InspProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'INSPECTED') AS InspectedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PENDING' AND InspectionStatus = 0 AND IsTaskInspected = 1) AS InspFailJob, "
			+ "IFNULL((SELECT LocationName FROM TaskSheet WHERE AttendantID = s.StaffID AND JobStatusCode = 'IN_PROGRESS'), '') AS LocationName,"
			+ "IFNULL((SELECT RemainingTimeSec FROM TaskSheet WHERE AttendantID = s.StaffID AND JobStatusCode = 'IN_PROGRESS'), 0) AS RemainingTimeSec, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID AND AttendantPriority < 0) AS DoNextJob " + 
			"FROM StaffMember as s JOIN TaskSheet as t ON t.AttendantID  = s.StaffID ";

	/**
	 * Has exactly the same text as Q_STAFF_ROW_DATA. It groups by attendant, not by task sheet, so
	 * changing one of the two leaves the other as it was.
	 */
	public static String Q_TASKSHEET_ROW_DATA = "SELECT DISTINCT(s.StaffID), s.StaffName, " 
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PENDING' AND IsTaskInspected = 0) AS PendingJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'IN_PROGRESS') AS ProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PAUSED') AS PausedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'SKIPPED') AS DNDJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'FINISHED') AS FinishedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'INSP_IN_PROGRESS') AS InspProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'INSPECTED') AS InspectedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID  AND JobStatusCode = 'PENDING' AND InspectionStatus = 0 AND IsTaskInspected = 1) AS InspFailJob, "
			+ "IFNULL((SELECT LocationName FROM TaskSheet WHERE AttendantID = s.StaffID AND JobStatusCode = 'IN_PROGRESS'), '') AS LocationName,"
			+ "IFNULL((SELECT RemainingTimeSec FROM TaskSheet WHERE AttendantID = s.StaffID AND JobStatusCode = 'IN_PROGRESS'), 0) AS RemainingTimeSec, "
			+ "(SELECT COUNT(*) FROM TaskSheet WHERE AttendantID = s.StaffID AND AttendantPriority < 0) AS DoNextJob " + 
			"FROM StaffMember as s JOIN TaskSheet as t ON t.AttendantID  = s.StaffID ";
	
	/**
	 * Yields one row per distinct TaskSheetName. Each count is a correlated subquery keyed on
	 * ts.TaskSheetName, so every other column depends only on the name and DISTINCT collapses the
	 * duplicates. The final WHERE drops empty names, and it also drops NULL names because NULL <>
	 * '' is not true.
	 */
	public static String Q_TASKSHEET_NAME_LIST_QUERY = "SELECT DISTINCT(TaskSheetName), " 
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'PENDING' AND IsTaskInspected = 0) AS PendingJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'IN_PROGRESS') AS ProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'PAUSED') AS PausedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'SKIPPED') AS DNDJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'FINISHED') AS FinishedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'INSP_IN_PROGRESS') AS InspProgressJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'INSPECTED') AS InspectedJob, "
			+ "(SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'PENDING' AND InspectionStatus = 0 AND IsTaskInspected = 1) AS InspFailJob, "
			+ "IFNULL((SELECT LocationName FROM TaskSheet AS t WHERE  t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'IN_PROGRESS'), '') AS LocationName, "
			+ "IFNULL((SELECT RemainingTimeSec FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND JobStatusCode = 'IN_PROGRESS'), 0) AS RemainingTimeSec, "
			+ " (SELECT COUNT(*) FROM TaskSheet AS t WHERE t.TaskSheetName = ts.TaskSheetName AND AttendantPriority < 0) AS DoNextJob FROM TaskSheet AS ts WHERE TaskSheetName <> ''";

	/**
	 * The join to CallDescription drops categories that have no descriptions. DISTINCT then
	 * reduces the one-row-per-description result to one row per category, and DescriptionCount is
	 * that category's number of descriptions.
	 */
	public static String Q_CATAGORY = "SELECT DISTINCT(cc.CallCatID),cc.Description, (SELECT COUNT(*) FROM  CallDescription WHERE CategoryID = cc.CallCatID) AS DescriptionCount FROM CallCategory as cc JOIN CallDescription as cd ON cc.CallCatID = cd.CategoryID";

	/**
	 * Ends at "CategoryID = " and needs a category id appended. Q_ALL_DESCRIPTIONS returns the
	 * same columns for all categories.
	 */
	public static String Q_ITEMS = "SELECT CallDescID, CategoryID, Description FROM CallDescription WHERE CategoryID = ";
	/**
	 * Has no filter, so every description of every category is returned.
	 */
	public static String Q_ALL_DESCRIPTIONS = "SELECT CallDescID, CategoryID, Description FROM CallDescription";
	/**
	 * Selects only the id and the two name columns from the same StaffList table as
	 * Q_GET_STAFF_LIST.
	 */
	public static final String Q_GET_STAFF_LIST_ATTENDANT = "Select StaffId, StaffNameENG, StaffNameLANG2 FROM StaffList";
	/**
	 * Counts task rows whose QueueSince is not empty. Rows with NULL QueueSince are not counted
	 * either, because the comparison is not true for NULL.
	 */
	public static final String QUEUE_ROOMS_QUERY = "SELECT COUNT(*) FROM TaskSheet WHERE QueueSince <> ''";
	/**
	 * Returns the number of rows that Q_TASKLIST_DIS would list, since both use the same
	 * isDiscrepancy = 1 filter.
	 */
	public static final String DISCREPANCY_ROOMS_QUERY = "SELECT COUNT(*) FROM TaskSheet WHERE isDiscrepancy = 1";
}
