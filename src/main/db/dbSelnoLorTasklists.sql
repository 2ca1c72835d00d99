-- Task list database, shipped as assets/dbSelnoLorTasklists.sqlite and copied by DBAdapter.copyDataBase();
-- opened with DBAdapter.openTasklistDataBase(). Tables and columns are those the code reads and writes
-- (DBHelper, Queries, Helper, the activities). All rows come from the server at run time.
-- Build: python3 -c "import sqlite3,sys; c=sqlite3.connect(sys.argv[2]); c.executescript(open(sys.argv[1]).read()); c.commit()" \
--        src/main/db/dbSelnoLorTasklists.sql src/main/assets/dbSelnoLorTasklists.sqlite
PRAGMA user_version = 32;

-- Written by updateTaskSheetListNew (REPLACE by TaskID), read by getTasksheetList and the Queries.
CREATE TABLE TaskSheet (TaskID INTEGER PRIMARY KEY, AttendantID INTEGER, AttendantName TEXT, ReservationID TEXT, ResStatusCode TEXT,
 InspectionStartedById INTEGER, HKStatusCode TEXT, FOStatusID INTEGER, FOStatusCode TEXT, JobStatusID INTEGER, JobStatusCode TEXT,
 LocationID INTEGER, LocationName TEXT, RoomTypeID INTEGER, RoomType TEXT, SectionID INTEGER, GuestID TEXT, GuestName TEXT,
 VIPCode TEXT, Pax TEXT, ArrivalTime TEXT, CheckInTime TEXT, CheckOutTime TEXT, QueueSince TEXT, Specials TEXT,
 ReservationComments TEXT, SupervisorComments TEXT, HKNotes TEXT, TaskSheetName TEXT, StandardCleaningTime INTEGER,
 AttendantPriority INTEGER, SupervisorPriority INTEGER, TaskStartTime TEXT, TaskEndTime TEXT, TaskSheetInstruction TEXT,
 localJobStatusCode TEXT, isSynch TEXT, credit INTEGER, RemainingTimeSec INTEGER, TaskTypeId INTEGER, AttendantCLTypeId INTEGER,
 SupervisorCLTypeId INTEGER, TritonLocationID TEXT, PendingTritonJob INTEGER, IsDiscrepancy INTEGER, InspectionStatus INTEGER,
 IsTaskInspected INTEGER, HKStatusShortDesc TEXT, isGreenActive TEXT, ShowGreenOption TEXT, IsEscalated INTEGER, isNoService TEXT,
 isDelay TEXT, UserStatus TEXT, LetType TEXT, RuleId TEXT, Zone TEXT, BlockCode TEXT, Inspection_Recommended INTEGER,
 Arrival_GuestId TEXT, Arrival_ReservationId TEXT, IsPublicArea INTEGER, Adults INTEGER, Children INTEGER, CreditsDecimal REAL,
 TaskSheetId TEXT, TaskCommentCount INTEGER, IsInspectable INTEGER, IsDynamic INTEGER, StartedByAttendantID TEXT,
 StartedByAttendantName TEXT, ManualPriority INTEGER, TaskListFlag INTEGER);
CREATE TABLE Traces (Operation TEXT, ReservationID TEXT, TraceDepartment TEXT, TraceRecordID INTEGER, TraceText TEXT, TaskID INTEGER, PRIMARY KEY (TaskID, TraceRecordID));
CREATE TABLE Sharers (SharerGuestId TEXT, SharerReservationId TEXT, isPreArrival TEXT, SharerName TEXT, TaskID INTEGER);
-- Read by position (TaskTypeId, TaskTypeShortDesc, TaskTypeLongDesc).
CREATE TABLE TaskTypes (TaskTypeId INTEGER PRIMARY KEY, TaskTypeShortDesc TEXT, TaskTypeLongDesc TEXT);
CREATE TABLE Linen (LinenItemId INTEGER, SoiledCount INTEGER, DamagedCount INTEGER, TaskId INTEGER, PRIMARY KEY (TaskId, LinenItemId));
CREATE TABLE InHouseGuests (ArrivalDate TEXT, DepartureDate TEXT, GreenReservationId TEXT, GuestId TEXT, GuestName TEXT, IsGreenOptedIn TEXT, LocationId TEXT, LocationName TEXT, PAX TEXT, ResStatus TEXT, ReservationId TEXT, RoomType TEXT, PRIMARY KEY (ReservationId, GuestId));
CREATE TABLE DepartedGuests (ArrivalTime TEXT, DepartureTime TEXT, GuestId TEXT, GuestName TEXT, LocationId TEXT, Location TEXT, ModifiedTime TEXT, RecordId TEXT PRIMARY KEY, ReservationId TEXT, Staff TEXT, StaffId TEXT);
CREATE TABLE StaffMember (StaffID INTEGER PRIMARY KEY, StaffName TEXT, StaffNameLang2 TEXT, DesignationType TEXT);
