/*
 * The stand-in server's state and answers (see StandInServer): one hotel held in memory as the JSON tree
 * read from data.json, changed by the calls. Every answer is built from that state and the request, in the
 * JSON shapes that the app's message classes parse (Gson field names). Dates go out as "/Date(ms+0000)/",
 * or as yyyy-MM-dd'T'HH:mm:ss (UTC) in the staff-health answers, as the app reads them.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

final class Hotel {

    static final String EXPIRED = "SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID";
    static final long MINUTE = 60_000L, DAY = 86_400_000L, IDLE_MINUTES = 15;
    /** The master-data codes the app keeps sequence numbers for (its Resynch table). */
    static final String[] CODES = {"MOBILE_LABEL", "TRITON_STATUS", "STAFF", "SECTION", "CHECKLIST_GROUP", "ATTENDANT_MESSAGE",
            "DISCREPANCY", "CHECKLIST_ITEM", "CHECKLIST_CATEGORY", "HK_JOB_REASON", "TASK_TYPES"};

    static final class Answer {
        final int code;
        final String type;
        final byte[] body;

        Answer(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Session {
        final int staffId;
        long lastUsed;

        Session(int staffId) {
            this.staffId = staffId;
            this.lastUsed = System.currentTimeMillis();
        }
    }

    String zoneUrl = "";
    private final JsonObject d;
    private final long t0, today;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Integer> seq = new LinkedHashMap<>();
    private final Map<String, Integer> ids = new HashMap<>();

    Hotel(JsonObject data) {
        d = data;
        t0 = System.currentTimeMillis();
        today = t0 - t0 % DAY;
        for (String code : CODES)
            seq.put(code, 1);
        for (String name : new String[]{"tasks", "messages", "comments", "calls", "history", "credits", "inspections", "discrepancies",
                "linenUsage", "consumptions", "lostFound", "oooRequests", "healthResponses", "attachments", "devices"})
            if (!d.has(name))
                d.add(name, new JsonArray());
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("State", "LOGGED_OUT");
            // a staff member whose check is not due answered just before the server started
            s.addProperty("HealthNext", b(s, "HealthCheckDue") ? t0 - MINUTE : nextHealth(t0));
        }
        for (JsonElement e : a("tasks"))
            seedTask(e.getAsJsonObject());
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.has("CheckedOutMinutesAgo"))
                r.addProperty("CheckedOutAt", t0 - i(r, "CheckedOutMinutesAgo") * MINUTE);
        }
        for (String name : new String[]{"messages", "comments", "calls"})
            for (JsonElement e : a(name)) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("At", t0 - i(o, "MinutesAgo") * MINUTE);
            }
    }

    private void seedTask(JsonObject t) {
        JsonObject sheet = find("taskSheets", "TasksheetId", i(t, "TasksheetId"));
        if (!t.has("AttendantID"))
            t.addProperty("AttendantID", sheet == null ? 0 : i(sheet, "AttendantID"));
        String st = s(t, "JobStatusCode");
        if (st.equals("IN_PROGRESS")) {
            t.addProperty("StartMs", t0 - i(t, "StartedMinutesAgo") * MINUTE);
            t.addProperty("FirstStart", t.get("StartMs").getAsLong() - i(t, "ElapsedSec") * 1000L);
            t.addProperty("StartedByAttendantID", i(t, "AttendantID"));
            history(t, i(t, "AttendantID"), "Cleaning started", "", t.get("FirstStart").getAsLong());
        } else if (t.has("EndedMinutesAgo")) {
            long end = t0 - i(t, "EndedMinutesAgo") * MINUTE;
            t.addProperty("EndMs", end);
            t.addProperty("FirstStart", end - i(t, "ElapsedSec") * 1000L);
            t.addProperty("StartedByAttendantID", i(t, "AttendantID"));
            history(t, i(t, "AttendantID"), "Cleaning started", "", t.get("FirstStart").getAsLong());
            history(t, i(t, "AttendantID"), "Cleaning finished", "", end);
            credit(t, end);
            if (st.equals("INSPECTED")) {
                JsonObject sup = supervisorOf(t);
                int supId = sup == null ? 0 : i(sup, "StaffId");
                JsonArray items = new JsonArray();
                JsonObject list = find("checklistGroups", "CheckListId", i(t, "SupervisorCheckListID"));
                if (list != null)
                    for (JsonElement id : list.getAsJsonArray("Items"))
                        items.add(obj("CheckListItemId", id.getAsInt(), "status", true));
                JsonObject insp = obj("TaskId", i(t, "TaskID"), "InspectionById", supId, "At", end + 20 * MINUTE,
                        "InspectionStatus", true, "InspectionScore", 100.0, "InspectionRemark", "All good", "Items", items);
                a("inspections").add(insp);
                history(t, supId, "Inspection passed", "All good", end + 20 * MINUTE);
            }
        } else if (i(t, "ElapsedSec") > 0) {
            t.addProperty("FirstStart", t0 - 30 * MINUTE);
            t.addProperty("StartedByAttendantID", i(t, "AttendantID"));
            history(t, i(t, "AttendantID"), "Cleaning started", "", t0 - 30 * MINUTE);
        }
        if (st.equals("PAUSED"))
            history(t, i(t, "AttendantID"), "Cleaning paused", s(t, "PausedReason"), t0 - 20 * MINUTE);
        if (st.equals("SKIPPED"))
            history(t, i(t, "AttendantID"), "Marked do not disturb", s(t, "SkippedReason"), t0 - 15 * MINUTE);
    }

    // ------------------------------------------------------------------------------------------------
    // Dispatch

    synchronized Answer call(boolean sso, String method, JsonObject q, String token) {
        if (sso) {
            switch (method) {
                case "Login":
                    return json(login(q));
                case "Logout":
                    return json(logout(token));
                case "CheckMultipleLicense":
                    return me(token) == null ? json(fail(EXPIRED)) : json(checkLicense(q));
                case "SaveDeviceTokenAndroid":
                    return json(saveDeviceToken(q, token));
                default:
                    return notFound(method);
            }
        }
        JsonObject me = me(token);
        if (me == null)
            return json(fail(EXPIRED));
        if (method.equals("GetGuestImage"))
            return find("guests", "GuestID", i(q, "GuestID")) == null ? notFound("guest " + i(q, "GuestID")) : picture("guest-" + i(q, "GuestID"));
        if (method.equals("GetCheckListImage")) {
            for (JsonElement e : a("checklistItems"))
                for (String file : s(e.getAsJsonObject(), "AttachmentInfo").split(","))
                    if (file.split(":")[0].trim().equals(String.valueOf(i(q, "FileID"))))
                        return picture("checklist-" + i(q, "FileID"));
            return notFound("checklist file " + i(q, "FileID"));
        }
        JsonObject r = housekeeping(method, q, me);
        return r == null ? notFound(method) : json(r);
    }

    private JsonObject housekeeping(String m, JsonObject q, JsonObject me) {
        switch (m) {
            // login chain and menu
            case "GetMobileSettings": return mobileSettings(me);
            case "AddDevice": return addDevice(q, me);
            case "GetNextDate": return ksv(obj("NextUTCDate", utc(me.get("HealthNext").getAsLong())).toString());
            case "GetMessageOfTheDay_Today": return messageOfTheDay();
            case "GetUserState": return with(ok(), "UserStatus", s(me, "State").equals("ON_BREAK") ? "ON_BREAK" : "");
            case "StartBreak": return startBreak(me);
            case "StopBreak": return stopBreak(me);
            case "LocationsLookUp": return locationsLookUp(q);
            case "GetMobileMasterData": return masterData(q, me);
            case "GetTaskList": return with(ok(), "Response", taskList(q, me));
            case "GetShiftEndTime": return shiftEndTime(q);
            case "GetLinenItems": return with(ok(), "LinenItemList", linenItems());
            case "GetStaffList": return with(ok(), "Response", messagingStaff());
            case "GetGroupList": return with(ok(), "Response", messagingGroups());
            case "GetSectionSupervisorMapping": return with(ok(), "Response", sectionMapping(me));
            case "SectionSupervisorMappingSave": return saveSectionMapping(q, me);
            case "GetInbox": return inbox(q, me);
            // task sheets and task details
            case "StartTask": case "PauseTask": case "ResumeTask": case "MarkAsDNDTask": case "ReleaseDNDTask": case "FinishTask":
            case "ChangeTaskPriority_New": case "NoServiceTask": case "RemoveNoServiceTask": case "StartInspection": case "CancelInspection":
            case "DelayTask": case "ChangeTaskAttendant": case "AddTaskComments": case "InspectTaskSave":
                return taskAction(m, q, me);
            case "SendMessageToSupervisor": return messageToSupervisor(q, me);
            case "StartGreen": case "CancelGreen": return green(m.equals("StartGreen"), q, me);
            case "ChangeTaskType_Organizer": return changeTaskType(q, me);
            case "CreateTask": return createTask(q, me);
            case "CheckoutGuest": return checkout(q, me);
            case "GetTaskHistory": return taskHistory(q);
            case "InspectHistory": return inspectHistory(q);
            case "GetDiscrepancyHistory": return discrepancyHistory(q);
            case "SaveDiscrepancyCheckItems": return saveDiscrepancy(q, me);
            case "SaveLinenUsage": return saveLinen(q, me);
            case "GetTotalLinenInformation": return totalLinen(q, me);
            case "CreditLogs_GetAttendantDetail": return creditLogs(q, me);
            case "GetCleaningProgressScreenData": return cleaningProgress(me);
            case "GetSupervisorFilters": return with(ok(), "Response", new JsonArray());
            // messages and comments
            case "SendMessage_New": return sendMessage(me, List.of(i(q, "ReceiverID")), s(q, "MessageSubject"), s(q, "MessageText"), "GENERAL");
            case "SendMessage_MultipleRecepients": return sendToMany(q, me);
            case "GetComments": return comments(q);
            case "GetCommentCount": return commentCount(q);
            case "Fetch_Attachment": return attachment(q);
            // guests
            case "GetGuestDetail": return guestDetail(q);
            case "GetTodaysArrivalListByLocationId": return todaysArrivals(q);
            case "GetInhouseGuests": return inHouseGuests();
            case "GetDepartedGuestList": return departedGuests();
            case "GetTracesForReservations": return with(ok(), "Response", allTraces());
            // open jobs
            case "MobileGatewayCall": return mobileGateway(q, me);
            case "GetCallCategories": return with(ok(), "Response", copyAll("callCategories", "CategoryID", "Category"));
            case "GetCallDescriptions": return with(ok(), "Response", copyAll("callDescriptions", "CallDescriptionID", "Description", "CategoryID"));
            case "NewJobRegisterCall": return registerCalls(q, me);
            // minibar, lost and found, OOO/OOS
            case "GetMinibarItems": return minibarItems();
            case "PostMinibarItems": return postMinibar(q, me, false);
            case "PostMinibarItemsViaSPS": return postMinibar(q, me, true);
            case "GetPostingStatus": return postingStatus(q);
            case "GetMinibarConsumptions": return consumptions(q);
            case "GetLostNFoundCategories": return lostFoundCategories();
            case "GetLostNFound_Mobile": return lostFound(q);
            case "SubmitLostNFoundItem": return submitLostFound(q, me);
            case "SubmitOOO_OOS": return submitOooOos(q, me);
            // staff health
            case "GetActiveStaffQuestionaire": return activeQuestionnaire();
            case "SubmitStaffResponse": return submitHealth(q, me);
            case "GetStaffHealthDetailByStaffId": return healthDetail(q, me);
            case "GetStaffQuestionaireDetailById": return questionnaireById(q);
            default: return null;
        }
    }

    // ------------------------------------------------------------------------------------------------
    // Sign-in (SSO) and sessions

    private JsonObject login(JsonObject q) {
        JsonObject c = d.getAsJsonObject("customer");
        String key = s(d, "loginKey");
        String user, password;
        try {
            user = decrypt(s(q, "UserName"), key);
            password = decrypt(s(q, "Password"), key);
        } catch (Exception e) {
            return fail("Invalid user name or password.");
        }
        if (!s(c, "CustomerCode").equalsIgnoreCase(s(q, "CustomerCode").trim()))
            return fail("Invalid customer code.");
        JsonObject staff = null;
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (!s(s, "UserName").isEmpty() && s(s, "UserName").equalsIgnoreCase(user.trim()) && s(s, "Password").equals(password))
                staff = s;
        }
        if (staff == null)
            return fail("Invalid user name or password.");
        int id = i(staff, "StaffId");
        sessions.values().removeIf(x -> x.staffId == id); // one session per user: an older token expires
        String token = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        sessions.put(token, new Session(id));
        if (!s(staff, "State").equals("ON_BREAK"))
            staff.addProperty("State", "LOGGED_IN");
        device(s(q, "DeviceId"), s(q, "DeviceType")).addProperty("DeviceToken", s(q, "DeviceToken"));
        return with(ok(), "Response", obj("Token", token, "ZoneUrl", zoneUrl, "CustomerID", i(c, "CustomerID"), "UserID", id,
                "DefaultLanguageID", i(c, "DefaultLanguageID"), "ZoneID", i(c, "ZoneID"), "IsTritonIntegrated", b(c, "IsTritonIntegrated"),
                "Language", c.get("Languages")));
    }

    /** The app's TrippleDes scheme (AES/CBC, zero IV, key = the first 16 bytes of its key text), read backwards. */
    static String decrypt(String text, String key) throws Exception {
        if (text.isEmpty() || text.equals("ZWCJy7y4QAeZsxHpzyfX4Q=="))
            return "";
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(), 16), "AES"), new IvParameterSpec(new byte[16]));
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)));
    }

    private JsonObject logout(String token) {
        Session session = token == null ? null : sessions.remove(token);
        if (session != null) {
            JsonObject staff = staff(session.staffId);
            if (staff != null)
                staff.addProperty("State", "LOGGED_OUT");
        }
        return ok();
    }

    private JsonObject me(String token) {
        Session session = token == null ? null : sessions.get(token);
        if (session == null)
            return null;
        long idle = Long.parseLong(setting("SESSION_TIMEOUT_MINUTES", "720")) * MINUTE;
        if (System.currentTimeMillis() - session.lastUsed > idle) {
            sessions.remove(token);
            return null;
        }
        session.lastUsed = System.currentTimeMillis();
        return staff(session.staffId);
    }

    /** The licence server always refuses: no module of the request is licensed. */
    private JsonObject checkLicense(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(q, "productDetailsList")) {
            JsonObject p = e.getAsJsonObject();
            list.add(obj("ProductCode", s(p, "ProductCode"), "ModuleCode", s(p, "ModuleCode"), "IsLicenseValid", false,
                    "LicenseMessage", "No licence for this module."));
        }
        return with(ok(), "productDetailListResponse", list);
    }

    private JsonObject saveDeviceToken(JsonObject q, String token) {
        JsonObject staff = me(token);
        if (staff == null)
            return fail(EXPIRED);
        staff.addProperty("DeviceToken", s(q, "DeviceToken"));
        return ok();
    }

    private JsonObject device(String id, String type) {
        JsonObject dev = find("devices", "DeviceId", id);
        if (dev == null) {
            dev = obj("DeviceId", id, "DeviceType", type, "IsActive", false);
            a("devices").add(dev);
        }
        return dev;
    }

    /** Devices are registered but never activated here, so the app's device check refuses. */
    private JsonObject addDevice(JsonObject q, JsonObject me) {
        JsonObject dev = device(s(q, "DeviceId"), s(q, "DeviceType"));
        dev.addProperty("UserID", i(me, "StaffId"));
        return with(ok(), "IsDeviceActive", false);
    }

    // ------------------------------------------------------------------------------------------------
    // Settings, rights, state of the user

    private JsonObject mobileSettings(JsonObject me) {
        JsonArray settings = new JsonArray();
        JsonObject own = me.has("Settings") ? me.getAsJsonObject("Settings") : new JsonObject(); // a user's own settings win
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("settings").entrySet())
            settings.add(obj("Name", e.getKey(), "Value", (own.has(e.getKey()) ? own.get(e.getKey()) : e.getValue()).getAsString()));
        JsonArray rights = new JsonArray();
        for (JsonElement e : rightsOf(me))
            rights.add(obj("RightCode", e.getAsString(), "RightText", e.getAsString()));
        JsonObject user = obj("CustomerName", s(d.getAsJsonObject("customer"), "CustomerName"), "UserDisplayName", s(me, "StaffNameENG"),
                "DesignationTitle", s(me, "DesignationTitle"), "DepartmentID", i(me, "DepartmentID"), "DepartmentName", s(me, "DepartmentName"),
                "DesignationType", s(me, "DesignationType"));
        return with(ok(), "appSettingResponse", with(ok(), "Response", settings), "userRightsResponse", with(ok(), "Response", rights),
                "userDetailsResponse", with(ok(), "Response", user));
    }

    /**
     * A staff member's own "Rights" list, if the data file gives one, else the rights of the designation; less those
     * withheld from the user.
     */
    private JsonArray rightsOf(JsonObject staff) {
        JsonObject rights = d.getAsJsonObject("rights");
        JsonArray list = staff.has("Rights") ? staff.getAsJsonArray("Rights").deepCopy()
                : rights.has(s(staff, "DesignationType")) ? rights.getAsJsonArray(s(staff, "DesignationType")).deepCopy() : new JsonArray();
        for (JsonElement e : arr(staff, "RightsWithheld"))
            list.remove(e);
        return list;
    }

    private boolean hasRight(JsonObject staff, String right) {
        return rightsOf(staff).contains(new JsonPrimitive(right));
    }

    private String setting(String name, String otherwise) {
        JsonElement v = d.getAsJsonObject("settings").get(name);
        return v == null ? otherwise : v.getAsString();
    }

    private JsonObject messageOfTheDay() {
        JsonObject m = d.getAsJsonObject("messageOfTheDay");
        JsonArray list = new JsonArray();
        if (m != null && !s(m, "Message_ENG").isEmpty())
            list.add(obj("MessageOfTheDayId", 1, "Message_ENG", s(m, "Message_ENG"), "Message_LANG2", s(m, "Message_ENG"),
                    "ModifiedOn", jd(today), "ModifiedBy", "Housekeeping"));
        return with(ok(), "Response", list);
    }

    private JsonObject startBreak(JsonObject me) {
        if (s(me, "State").equals("ON_BREAK"))
            return fail("You are already on break.");
        for (JsonObject t : tasks())
            if (i(t, "AttendantID") == i(me, "StaffId") && s(t, "JobStatusCode").equals("IN_PROGRESS"))
                return fail("Please pause room " + s(location(t), "LocationName") + " before starting a break.");
        me.addProperty("State", "ON_BREAK");
        return ok();
    }

    private JsonObject stopBreak(JsonObject me) {
        if (!s(me, "State").equals("ON_BREAK"))
            return fail("You are not on break.");
        me.addProperty("State", "LOGGED_IN");
        return ok();
    }

    private JsonObject locationsLookUp(JsonObject q) {
        boolean publicAreas = b(q, "isPublicAreaLicenseValid");
        JsonArray list = new JsonArray();
        for (JsonElement e : a("locations")) {
            JsonObject l = e.getAsJsonObject();
            if (!b(l, "IsPublicArea") || publicAreas)
                list.add(obj("LocationID", i(l, "LocationID"), "LocationNameENG", s(l, "LocationName"), "LocationNameLANG2", s(l, "LocationName")));
        }
        return with(ok(), "Locations", list);
    }

    // ------------------------------------------------------------------------------------------------
    // Master data

    /**
     * At login (SendInitialDataOnly) the answer holds what the app stores then: task types, tasks, sections, staff,
     * statuses, colours, labels and messages; the later resyncs hold what changed since the sequence numbers the
     * app sends: reasons, checklists, discrepancy items, task types, labels, messages and statuses. The change list
     * names only the codes whose data is in the answer.
     */
    private JsonObject masterData(JsonObject q, JsonObject me) {
        Map<String, Integer> known = new HashMap<>();
        for (JsonElement e : arr(q, "MasterDataChanges")) {
            JsonObject c = e.getAsJsonObject();
            known.put(s(c, "Code"), i(c, "SequenceNo"));
        }
        boolean initial = b(q, "SendInitialDataOnly");
        JsonObject r = ok();
        JsonArray changes = new JsonArray();
        Set<String> codes = new LinkedHashSet<>(initial
                ? List.of("ATTENDANT_MESSAGE", "TASK_TYPES", "SECTION", "STAFF", "TRITON_STATUS", "MOBILE_LABEL")
                : List.of("HK_JOB_REASON", "CHECKLIST_GROUP", "CHECKLIST_ITEM", "CHECKLIST_CATEGORY", "DISCREPANCY", "TASK_TYPES",
                "MOBILE_LABEL", "ATTENDANT_MESSAGE", "TRITON_STATUS"));
        for (String code : codes) {
            int now = seq.get(code);
            if (!initial && known.containsKey(code) && known.get(code) == now)
                continue;
            changes.add(obj("Code", code, "SequenceNo", now));
            switch (code) {
                case "ATTENDANT_MESSAGE": r.add("attendantMessageResponce", with(ok(), "Response", attendantMessages())); break;
                case "TASK_TYPES": r.add("taskTypeResponse", with(ok(), "Response", taskTypes())); break;
                case "SECTION": r.add("sectionSupervisorMappingResponse", with(ok(), "Response", sectionMapping(me))); break;
                case "STAFF": r.add("hkStaffListResponse", with(ok(), "Response", hkStaff())); break;
                case "TRITON_STATUS": r.add("tritonStatusResponse", with(ok(), "Response", tritonStatus())); break;
                case "MOBILE_LABEL": r.add("labelsResponse", with(ok(), "Response", labels())); break;
                case "HK_JOB_REASON": r.add("hkJobReasonResponse", with(ok(), "Response", jobReasons())); break;
                case "CHECKLIST_GROUP": r.add("checkListGroupResponce", with(ok(), "Response", checklistGroups())); break;
                case "CHECKLIST_ITEM": r.add("checkListItemsResponce", with(ok(), "Response", checklistItems())); break;
                case "CHECKLIST_CATEGORY": r.add("checkListCategoriesResponce", with(ok(), "Response", checklistCategories())); break;
                case "DISCREPANCY": r.add("discrepancyItemsResponce", with(ok(), "Response", discrepancyItems())); break;
                default: break;
            }
        }
        if (initial) {
            r.add("taskListResponse", with(ok(), "Response", taskList(q, me)));
            r.add("roomStatusColorResponse", with(ok(), "Response", colors()));
        }
        r.add("masterDataChangeResponse", with(ok(), "Response", changes));
        return r;
    }

    private JsonArray attendantMessages() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("attendantMessages")) {
            JsonObject m = e.getAsJsonObject();
            list.add(obj("MessageId", i(m, "MessageId"), "Message_ENG", s(m, "Message_ENG"), "Message_LANG2", s(m, "Message_ENG")));
        }
        return list;
    }

    private JsonArray taskTypes() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("taskTypes")) {
            JsonObject t = e.getAsJsonObject();
            list.add(obj("TaskTypeId", i(t, "TaskTypeId"), "TaskTypeShortDescENG", s(t, "TaskTypeShortDescENG"),
                    "TaskTypeShortDescLANG2", s(t, "TaskTypeShortDescENG"), "TaskTypeLongDescENG", s(t, "TaskTypeLongDescENG"),
                    "TaskTypeLongDescLANG2", s(t, "TaskTypeLongDescENG"), "CustomerId", i(d.getAsJsonObject("customer"), "CustomerID"), "LANG2Id", 1));
        }
        return list;
    }

    private JsonArray hkStaff() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (s(s, "DesignationType").startsWith("HK_"))
                list.add(obj("StaffId", i(s, "StaffId"), "StaffNameENG", s(s, "StaffNameENG"), "StaffNameLANG2", s(s, "StaffNameENG"),
                        "DesignationType", s(s, "DesignationType")));
        }
        return list;
    }

    private JsonObject tritonStatus() {
        JsonObject st = d.getAsJsonObject("statuses");
        JsonObject r = new JsonObject();
        for (String kind : new String[]{"FO", "RES", "HK", "JOB"}) {
            JsonArray list = new JsonArray();
            for (JsonElement e : st.getAsJsonArray(kind)) {
                JsonObject x = e.getAsJsonObject();
                String shortText = x.has("Short") ? s(x, "Short") : s(x, "Text");
                list.add(obj("StatusText", s(x, "Code"), "ShortDescENG", shortText, "ShortDescLANG2", shortText,
                        "LongDescENG", s(x, "Text"), "LongDescLANG2", s(x, "Text")));
            }
            r.add(kind, list);
        }
        r.add("VIP", st.getAsJsonArray("VIP"));
        return r;
    }

    private JsonArray labels() {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("labels").entrySet())
            list.add(obj("Code", e.getKey(), "EnglishText", e.getValue().getAsString(), "OtherText", e.getValue().getAsString()));
        return list;
    }

    private String label(String code) {
        JsonElement v = d.getAsJsonObject("labels").get(code);
        return v == null ? code : v.getAsString();
    }

    private JsonObject jobReasons() {
        JsonObject r = new JsonObject();
        for (Map.Entry<String, JsonElement> e : d.getAsJsonObject("reasons").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement x : e.getValue().getAsJsonArray()) {
                JsonObject reason = x.getAsJsonObject();
                list.add(obj("ReasonId", i(reason, "ReasonId"), "EnglishText", s(reason, "EnglishText"), "OtherText", s(reason, "EnglishText")));
            }
            r.add(e.getKey(), list);
        }
        return r;
    }

    private String reasonText(String kind, int id) {
        for (JsonElement e : d.getAsJsonObject("reasons").getAsJsonArray(kind))
            if (i(e.getAsJsonObject(), "ReasonId") == id)
                return s(e.getAsJsonObject(), "EnglishText");
        return "";
    }

    private JsonArray checklistGroups() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("checklistGroups")) {
            JsonObject g = e.getAsJsonObject();
            JsonArray defs = new JsonArray();
            int order = 0;
            for (JsonElement itemId : g.getAsJsonArray("Items")) {
                JsonObject item = find("checklistItems", "CheckListItemsId", itemId.getAsInt());
                JsonObject cat = find("checklistCategories", "CheckListCategoryID", i(item, "CheckListCategoryId"));
                defs.add(obj("CheckListId", i(g, "CheckListId"), "CheckListItemId", itemId.getAsInt(), "CheckListCategoryId", i(item, "CheckListCategoryId"),
                        "CheckListItemName", s(item, "CheckListEnglish"), "CheckListItemName_LANG2", s(item, "CheckListEnglish"),
                        "CategoryName_ENG", s(cat, "Category_ENG"), "CategoryName_LANG2", s(cat, "Category_ENG"),
                        "CheckListItemDisplayOrder", ++order, "CheckListCategoryDisplayOrder", i(item, "CheckListCategoryId")));
            }
            list.add(obj("CheckListId", i(g, "CheckListId"), "CheckListName_ENG", s(g, "CheckListName_ENG"), "CheckListName_Lang2", s(g, "CheckListName_ENG"),
                    "CheckListType", s(g, "CheckListType"), "CheckListDefinitionList", defs));
        }
        return list;
    }

    private JsonArray checklistItems() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("checklistItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject cat = find("checklistCategories", "CheckListCategoryID", i(item, "CheckListCategoryId"));
            String attachments = s(item, "AttachmentInfo");
            list.add(obj("CheckListItemsId", i(item, "CheckListItemsId"), "CheckListCategoryId", i(item, "CheckListCategoryId"),
                    "InspectionPoint", i(item, "InspectionPoint"), "CategoryName_ENG", s(cat, "Category_ENG"), "CategoryName_LANG2", s(cat, "Category_ENG"),
                    "CheckListEnglish", s(item, "CheckListEnglish"), "CheckListOther", s(item, "CheckListEnglish"), "SOPEnglish", s(item, "SOPEnglish"),
                    "SOPOther", s(item, "SOPEnglish"), "AttachmentInfo", attachments, "AttachmentCount", attachments.isEmpty() ? 0 : attachments.split(",").length,
                    "Item_ENG", s(item, "CheckListEnglish"), "Item_LANG2", s(item, "CheckListEnglish")));
        }
        return list;
    }

    private JsonArray checklistCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("checklistCategories")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("CheckListCategoryID", i(c, "CheckListCategoryID"), "Category_ENG", s(c, "Category_ENG"), "Category_LANG2", s(c, "Category_ENG")));
        }
        return list;
    }

    private JsonArray discrepancyItems() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("discrepancyItems")) {
            JsonObject x = e.getAsJsonObject();
            list.add(obj("DiscrepancyItemId", i(x, "DiscrepancyItemId"), "DiscrepancyItemCode", s(x, "DiscrepancyItemCode"),
                    "DiscrepancyDataType", s(x, "DiscrepancyDataType"), "DiscrepancyItemText_ENG", s(x, "DiscrepancyItemText_ENG"),
                    "DiscrepancyItemText_Lang2", s(x, "DiscrepancyItemText_ENG"), "IsSelected", false));
        }
        return list;
    }

    private JsonArray colors() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("colors")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("HKStatus", s(c, "HKStatus"), "RoomStatusShortDesc", s(c, "RoomStatusShortDesc"),
                    "BackgroundColorObject", s(c, "BackgroundColorObject"), "ForegroundColorObject", s(c, "ForegroundColorObject"),
                    "BackgroundColor", (int) Long.parseLong("FF" + s(c, "BackgroundColorObject").substring(1), 16),
                    "ForegroundColor", (int) Long.parseLong("FF" + s(c, "ForegroundColorObject").substring(1), 16)));
        }
        return list;
    }

    // ------------------------------------------------------------------------------------------------
    // Sections, staff lists, messages

    private JsonArray sectionMapping(JsonObject me) {
        JsonArray mine = me.has("Sections") ? me.getAsJsonArray("Sections") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : a("sections")) {
            JsonObject sec = e.getAsJsonObject();
            list.add(obj("SectionId", i(sec, "SectionId"), "SectionName", s(sec, "SectionName"),
                    "IsSelected", mine.contains(new JsonPrimitive(i(sec, "SectionId")))));
        }
        return list;
    }

    private JsonObject saveSectionMapping(JsonObject q, JsonObject me) {
        if (!s(me, "DesignationType").equals("HK_SUPERVISOR"))
            return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
        JsonArray sections = new JsonArray();
        for (JsonElement e : arr(q, "SectionIds")) {
            int id = i(e.getAsJsonObject(), "SectionId");
            if (find("sections", "SectionId", id) == null)
                return fail("Unknown section " + id + ".");
            sections.add(id);
        }
        me.add("Sections", sections);
        seq.merge("SECTION", 1, Integer::sum);
        return ok();
    }

    private JsonArray messagingStaff() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            list.add(obj("StaffId", String.valueOf(i(s, "StaffId")), "StaffNameENG", s(s, "StaffNameENG"), "StaffNameLANG2", s(s, "StaffNameENG"),
                    "DepartmentId", String.valueOf(i(s, "DepartmentID")), "DepartmentENG", s(s, "DepartmentName"), "DepartmentLANG2", s(s, "DepartmentName"),
                    "DesignationId", s(s, "DesignationId"), "DesignationENG", s(s, "DesignationTitle"), "DesignationLANG2", s(s, "DesignationTitle"),
                    "DesignationType", s(s, "DesignationType"), "IsChecked", "false", "IsServiceStaff", "false"));
        }
        return list;
    }

    private JsonArray messagingGroups() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("groups")) {
            JsonObject g = e.getAsJsonObject();
            list.add(obj("GroupId", String.valueOf(i(g, "GroupId")), "GroupName_ENG", s(g, "GroupName_ENG"), "GroupName_LANG2", s(g, "GroupName_ENG")));
        }
        return list;
    }

    /** The messages of the user newer than the MessageID the app already has. */
    private JsonObject inbox(JsonObject q, JsonObject me) {
        int after = i(q, "MessageID");
        JsonArray list = new JsonArray();
        for (JsonElement e : a("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "RecieverID") != i(me, "StaffId") || i(m, "MessgeID") <= after)
                continue;
            JsonObject sender = staff(i(m, "SenderID"));
            list.add(obj("MessgeID", i(m, "MessgeID"), "MessageText", s(m, "MessageText"), "DateTime", jd(m.get("At").getAsLong()),
                    "datetime", m.get("At").getAsLong(), "SenderName", sender == null ? "" : s(sender, "StaffNameENG"), "SenderID", i(m, "SenderID"),
                    "RecieverID", i(m, "RecieverID"), "UserId", i(m, "RecieverID"), "Subject", s(m, "Subject"), "isRead", b(m, "isRead"),
                    "MessageType", s(m, "MessageType")));
        }
        return with(ok(), "Response", list);
    }

    private JsonObject sendMessage(JsonObject me, List<Integer> to, String subject, String text, String type) {
        if (text.trim().isEmpty())
            return fail(label("ALERT_MESSAGE_SEND_MESSAGE_TEXT"));
        Set<Integer> receivers = new LinkedHashSet<>(to);
        receivers.removeIf(id -> staff(id) == null);
        if (receivers.isEmpty())
            return fail(label("NO_RECIPIENT_PRESENT"));
        for (int id : receivers)
            a("messages").add(obj("MessgeID", nextId("messages", "MessgeID"), "SenderID", i(me, "StaffId"), "RecieverID", id,
                    "Subject", subject, "MessageText", text, "At", System.currentTimeMillis(), "MessageType", type, "isRead", false));
        return ok();
    }

    private JsonObject sendToMany(JsonObject q, JsonObject me) {
        List<Integer> to = new ArrayList<>();
        for (JsonElement e : arr(q, "StaffIdsList"))
            to.add(e.getAsInt());
        for (JsonElement e : arr(q, "GroupIdsList"))
            for (JsonElement s : a("staff"))
                if (s.getAsJsonObject().has("Groups") && s.getAsJsonObject().getAsJsonArray("Groups").contains(e))
                    to.add(i(s.getAsJsonObject(), "StaffId"));
        return sendMessage(me, to, s(q, "MessageSubject"), s(q, "MessageText"), "GENERAL");
    }

    // ------------------------------------------------------------------------------------------------
    // Tasks

    private List<JsonObject> tasks() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a("tasks"))
            list.add(e.getAsJsonObject());
        return list;
    }

    /**
     * SINGLE_TASK (or a TaskId other than -1) gives that task; an attendant gets the tasks assigned to them; a
     * supervisor the tasks in their sections.
     */
    private JsonArray taskList(JsonObject q, JsonObject me) {
        JsonArray list = new JsonArray();
        int taskId = q.has("TaskId") ? i(q, "TaskId") : -1;
        boolean single = s(q, "SendDataFor").equals("SINGLE_TASK") || taskId > 0;
        JsonArray sections = me.has("Sections") ? me.getAsJsonArray("Sections") : new JsonArray();
        boolean supervisor = s(me, "DesignationType").equals("HK_SUPERVISOR");
        for (JsonObject t : tasks()) {
            boolean mine = single ? i(t, "TaskID") == taskId
                    : supervisor ? sections.contains(new JsonPrimitive(i(location(t), "SectionID")))
                    : i(t, "AttendantID") == i(me, "StaffId");
            if (mine)
                list.add(taskAnswer(t));
        }
        return list;
    }

    private JsonObject taskAnswer(JsonObject t) {
        JsonObject loc = location(t);
        JsonObject sheet = find("taskSheets", "TasksheetId", i(t, "TasksheetId"));
        JsonObject type = find("taskTypes", "TaskTypeId", i(t, "TaskTypeID"));
        JsonObject att = staff(i(t, "AttendantID"));
        JsonObject sup = supervisorOf(t);
        JsonObject arrival = arrivalToday(i(loc, "LocationID"));
        JsonObject res = guestReservation(i(loc, "LocationID"));
        if (res == null)
            res = arrival; // a vacant room shows the guest who arrives today
        JsonObject job = status("JOB", s(t, "JobStatusCode")), hk = status("HK", s(loc, "HKStatusCode")), fo = status("FO", s(loc, "FOStatusCode"));
        String resCode = resStatus(i(loc, "LocationID"));
        JsonObject rs = status("RES", resCode);
        double credits = type == null ? 0 : type.get("Credits").getAsDouble();
        int standard = type == null ? 0 : i(type, "StandardCleaningTimeMin");
        JsonArray sharers = new JsonArray();
        if (res != null)
            for (JsonElement e : a("reservations")) {
                JsonObject r = e.getAsJsonObject();
                if (r != res && i(r, "LocationID") == i(loc, "LocationID") && s(r, "ResStatusCode").equals(s(res, "ResStatusCode")))
                    sharers.add(obj("SharerGuestId", s(r, "GuestID"), "SharerReservationId", s(r, "ReservationID"), "SharerGuestName", guestName(s(r, "GuestID"))));
            }
        return obj("TaskID", i(t, "TaskID"), "AttendantID", i(t, "AttendantID"), "AttendantName", att == null ? "" : s(att, "StaffNameENG"),
                "JobStatusID", i(job, "Id"), "JobStatusCode", s(t, "JobStatusCode"), "JobStatusDesc", s(job, "Text"),
                "HKStatusID", i(hk, "Id"), "HKStatusCode", s(loc, "HKStatusCode"), "HKStatusLongDesc", s(hk, "Text"), "HKStatusShortDesc", s(hk, "Short"),
                "FOStatusID", i(fo, "Id"), "FOStatusCode", s(loc, "FOStatusCode"), "FOStatusLongDesc", s(fo, "Text"), "FOStatusShortDesc", s(fo, "Short"),
                "ResStatusID", rs == null ? 0 : i(rs, "Id"), "ResStatusCode", resCode, "ResStatusLongDesc", rs == null ? "" : s(rs, "Text"),
                "ResStatusShortDesc", rs == null ? "" : s(rs, "Short"),
                "LocationID", i(loc, "LocationID"), "LocationName", s(loc, "LocationName"), "RoomTypeID", i(loc, "RoomTypeID"), "RoomType", s(loc, "RoomType"),
                "SectionID", i(loc, "SectionID"), "LocationSection", s(find("sections", "SectionId", i(loc, "SectionID")), "SectionName"),
                "TritonLocationID", s(loc, "TritonLocationID"), "LetType", s(loc, "LetType"), "Zone", s(loc, "Zone"), "BlockCode", s(loc, "BlockCode"),
                "IsPublicArea", b(loc, "IsPublicArea"), "RoomInstructions", s(loc, "RoomInstructions"),
                "ReservationID", res == null ? "" : s(res, "ReservationID"), "GuestID", res == null ? "" : s(res, "GuestID"),
                "GuestName", res == null ? "" : guestName(s(res, "GuestID")), "VipCode", res == null ? "" : s(res, "VIP"),
                "PAX", res == null ? "" : String.valueOf(i(res, "Adults") + i(res, "Children")), "Adults", res == null ? 0 : i(res, "Adults"),
                "Children", res == null ? 0 : i(res, "Children"),
                "ArrivalTime", arrival != null ? arrivalTime(arrival) : res == null ? "" : arrivalTime(res),
                "CheckInDate", res == null ? "" : jd(day(i(res, "ArrivalDay"))), "CheckOutDate", res == null ? "" : jd(day(i(res, "DepartureDay"))),
                "Specials", res == null ? "" : s(res, "Specials"), "ReservationComments", res == null ? "" : s(res, "ReservationComments"),
                "HKNotes", s(loc, "RoomInstructions"), "GeneralNotes", "", "Traces", traces(res), "SharerList", sharers,
                "Arrival_GuestId", arrival == null || arrival == res ? "" : s(arrival, "GuestID"),
                "Arrival_ReservationId", arrival == null || arrival == res ? "" : s(arrival, "ReservationID"),
                "QueueSince", s(t, "QueueSince"), "SupervisorComments", s(t, "SupervisorComments"),
                "TasksheetName", s(sheet, "TasksheetName"), "TasksheetId", i(t, "TasksheetId"), "TasksheetInstruction", s(sheet, "Instruction"),
                "IsDynamic", b(sheet, "IsDynamic"), "IsInspectable", true, "Inspection_Recommended", false,
                "StandardCleaningTimeMin", standard, "RemainingTimeSec", standard * 60 - elapsed(t),
                "AttendantPriority", i(t, "AttendantPriority"), "SupervisorPriority", i(t, "SupervisorPriority"), "ManualPriority", i(t, "ManualPriority"),
                "TaskStartTime", t.has("FirstStart") ? jd(t.get("FirstStart").getAsLong()) : "",
                "TaskEndTime", t.has("EndMs") ? jd(t.get("EndMs").getAsLong()) : "",
                "Credits", (int) Math.round(credits), "CreditsDecimal", credits, "TaskTypeID", i(t, "TaskTypeID"),
                "AttendantCheckListID", i(t, "AttendantCheckListID"), "SupervisorCheckListID", i(t, "SupervisorCheckListID"),
                "numPendingjobs", openCalls(i(loc, "LocationID")), "IsDiscrepancy", b(t, "IsDiscrepancy"), "IsEscalated", b(t, "IsEscalated"),
                "InspectionStatus", b(t, "InspectionStatus"), "InspectionDone", b(t, "InspectionDone"), "InspectionStartedById", i(t, "InspectionStartedById"),
                "InspectedByName", t.has("InspectedById") ? s(staff(i(t, "InspectedById")), "StaffNameENG") : "",
                "ShowGreenOption", "OCCUPIED".equals(s(loc, "FOStatusCode")) && "STAYOVER".equals(resCode) ? "Y" : "N",
                "isGreenActive", b(t, "IsGreenActive") ? "Y" : "N", "isNoService", String.valueOf(b(t, "IsNoService")),
                "isDelay", String.valueOf(b(t, "IsDelay") && t.get("DelayUntil").getAsLong() > System.currentTimeMillis()),
                "UserStatus", userStatus(att), "RuleId", "R" + i(t, "TaskID"),
                "StartedByAttendantID", i(t, "StartedByAttendantID"),
                "StartedByAttendantName", t.has("StartedByAttendantID") ? s(staff(i(t, "StartedByAttendantID")), "StaffNameENG") : "",
                "SupervisorID", sup == null ? 0 : i(sup, "StaffId"), "SupervisorName", sup == null ? "" : s(sup, "StaffNameENG"),
                "TaskCommentCount", countComments("TaskComment", String.valueOf(i(t, "TaskID"))));
    }

    /** Logged in and not in a room: IDLE once nothing has happened on a task of theirs for IDLE_MINUTES. */
    private String userStatus(JsonObject staff) {
        if (staff == null || s(staff, "State").equals("LOGGED_OUT"))
            return "LOGGED_OUT";
        if (s(staff, "State").equals("ON_BREAK"))
            return "ON_BREAK";
        for (JsonObject t : tasks())
            if (i(t, "AttendantID") == i(staff, "StaffId") && s(t, "JobStatusCode").equals("IN_PROGRESS"))
                return "WORKING";
        long last = 0;
        for (JsonElement e : a("history"))
            if (i(e.getAsJsonObject(), "StaffId") == i(staff, "StaffId"))
                last = Math.max(last, e.getAsJsonObject().get("At").getAsLong());
        return System.currentTimeMillis() - last > IDLE_MINUTES * MINUTE ? "IDLE" : "LOGGED_IN";
    }

    private int elapsed(JsonObject t) {
        int sec = i(t, "ElapsedSec");
        if (s(t, "JobStatusCode").equals("IN_PROGRESS") && t.has("StartMs"))
            sec += (int) ((System.currentTimeMillis() - t.get("StartMs").getAsLong()) / 1000);
        return sec;
    }

    /** Stops the clock of a running task. */
    private void stopClock(JsonObject t) {
        t.addProperty("ElapsedSec", elapsed(t));
        t.remove("StartMs");
    }

    private void startClock(JsonObject t, JsonObject by) {
        long now = System.currentTimeMillis();
        t.addProperty("StartMs", now);
        if (!t.has("FirstStart"))
            t.addProperty("FirstStart", now);
        t.addProperty("StartedByAttendantID", i(by, "StaffId"));
    }

    private void history(JsonObject t, int staffId, String event, String remarks, long at) {
        a("history").add(obj("TaskID", i(t, "TaskID"), "StaffId", staffId, "EventDesc", event, "Remarks", remarks, "At", at));
    }

    private void credit(JsonObject t, long at) {
        JsonObject type = find("taskTypes", "TaskTypeId", i(t, "TaskTypeID"));
        double credits = type == null ? 0 : type.get("Credits").getAsDouble();
        a("credits").add(obj("CreditLogId", nextId("credits", "CreditLogId"), "AttendantId", i(t, "AttendantID"), "TaskId", i(t, "TaskID"),
                "TaskTypeId", i(t, "TaskTypeID"), "LocationId", i(t, "LocationID"), "Credits", credits, "At", at));
    }

    private JsonObject inProgressOf(int attendantId, JsonObject except) {
        for (JsonObject t : tasks())
            if (t != except && i(t, "AttendantID") == attendantId && s(t, "JobStatusCode").equals("IN_PROGRESS"))
                return t;
        return null;
    }

    /**
     * The task actions of the task details screen. Each checks the task's state, changes it, notes the event in
     * the task's history and answers SUCCESS, or FAIL with the reason.
     */
    private JsonObject taskAction(String m, JsonObject q, JsonObject me) {
        int taskId = q.has("TaskID") ? i(q, "TaskID") : i(q, "TaskId");
        JsonObject t = find("tasks", "TaskID", taskId);
        if (t == null)
            return fail(label("ALERT_MESSAGE_INVALID_TASK_ERROR"));
        String st = s(t, "JobStatusCode");
        boolean supervisor = s(me, "DesignationType").equals("HK_SUPERVISOR");
        boolean onBreak = s(me, "State").equals("ON_BREAK");
        String remarks = firstString(q, "Remarks", "remarks");
        String event;
        switch (m) {
            case "StartTask":
            case "ResumeTask": {
                boolean start = m.equals("StartTask");
                if (onBreak)
                    return fail(label("LABEL_OPERATION_NOT_ALLOWED_ON_BREAK"));
                if (start ? !st.equals("PENDING") : !(st.equals("PAUSED") || st.equals("SKIPPED")))
                    return fail(label("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING"));
                if (b(t, "IsNoService"))
                    return fail(label("ALERT_MESSAGE_NOT_ALLOWED_ON_NO_SERVICE"));
                JsonObject sheet = find("taskSheets", "TasksheetId", i(t, "TasksheetId"));
                if (!supervisor && i(t, "AttendantID") != i(me, "StaffId") && !b(sheet, "IsDynamic"))
                    return fail(label("ALERT_MESSAGE_JOB_START_OTHER_ATTENDANT"));
                if (inProgressOf(i(t, "AttendantID"), t) != null)
                    return fail(label("ALERT_MESSAGE_OTHER_JOB_ALREADY_INPROGRESS"));
                startClock(t, me);
                t.addProperty("JobStatusCode", "IN_PROGRESS");
                t.addProperty("IsDelay", false);
                event = start ? "Cleaning started" : "Cleaning resumed";
                break;
            }
            case "PauseTask":
                if (!st.equals("IN_PROGRESS"))
                    return fail(label("ALERT_MESSAGE_JOB_NO_IN_PROGRESS"));
                stopClock(t);
                t.addProperty("JobStatusCode", "PAUSED");
                remarks = join(reasonText("PausedJobReasons", i(q, "PausedJobReasonID")), remarks);
                event = "Cleaning paused";
                break;
            case "MarkAsDNDTask":
                if (!(st.equals("PENDING") || st.equals("PAUSED") || st.equals("IN_PROGRESS")))
                    return fail(label("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING"));
                if (st.equals("IN_PROGRESS"))
                    stopClock(t);
                t.addProperty("JobStatusCode", "SKIPPED");
                remarks = join(reasonText("SkippedJobReasons", i(q, "SkippedJobReasonID")), remarks);
                event = "Marked do not disturb";
                break;
            case "ReleaseDNDTask":
                if (!st.equals("SKIPPED"))
                    return fail("Room " + s(location(t), "LocationName") + " is not marked do not disturb.");
                t.addProperty("JobStatusCode", i(t, "ElapsedSec") > 0 ? "PAUSED" : "PENDING");
                event = "Do not disturb released";
                break;
            case "FinishTask": {
                boolean markClean = !st.equals("IN_PROGRESS");
                // The app reads MARK_ROOM_COMPLETE_FROM_MOBILE as a bar: its holders are refused "Mark clean".
                if (markClean && !(supervisor && !hasRight(me, "MARK_ROOM_COMPLETE_FROM_MOBILE")
                        && (st.equals("PENDING") || st.equals("PAUSED") || st.equals("SKIPPED"))))
                    return fail(label("ALERT_MESSAGE_JOB_NO_IN_PROGRESS"));
                if (st.equals("IN_PROGRESS"))
                    stopClock(t);
                long now = System.currentTimeMillis();
                t.addProperty("JobStatusCode", "FINISHED");
                t.addProperty("EndMs", now);
                t.addProperty("IsDelay", false);
                location(t).addProperty("HKStatusCode", "CLEAN");
                credit(t, now);
                event = markClean ? "Marked clean" : "Cleaning finished";
                break;
            }
            case "ChangeTaskPriority_New":
                if (!hasRight(me, "MOBILE_MARKAS_NEXT"))
                    return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
                if (!(st.equals("PENDING") || st.equals("PAUSED")))
                    return fail(label("ALERT_MESSAGE_DO_NEXT_FAIL"));
                for (JsonObject other : tasks())
                    if (i(other, "AttendantID") == i(t, "AttendantID") && i(other, "AttendantPriority") < 0) {
                        other.addProperty("AttendantPriority", 0);
                        other.addProperty("ManualPriority", 0);
                    }
                t.addProperty("AttendantPriority", b(q, "DoNext") ? -1 : 0);
                t.addProperty("ManualPriority", b(q, "DoNext") ? 1 : 0);
                event = "Set to be cleaned next";
                break;
            case "NoServiceTask":
            case "RemoveNoServiceTask": {
                boolean set = m.equals("NoServiceTask");
                if (!setting("ENABLE_NO_SERVICE", "NO").equalsIgnoreCase("YES"))
                    return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
                if (set && !st.equals("PENDING"))
                    return fail(label("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING"));
                if (!set && !(supervisor || hasRight(me, "MOBILE_REMOVE_NO_SERVICE")))
                    return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
                t.addProperty("IsNoService", set);
                event = set ? "No service" : "No service removed";
                break;
            }
            case "DelayTask": {
                if (!(st.equals("PENDING") || st.equals("PAUSED")))
                    return fail(label("ALERT_MESSAGE_NOT_ALLOWED_TASK_NOT_PENDING"));
                int seconds = i(q, "DelayInSecs");
                if (seconds <= 0)
                    return fail(label("SELECT_DURATION"));
                t.addProperty("IsDelay", true);
                t.addProperty("DelayUntil", System.currentTimeMillis() + seconds * 1000L);
                remarks = join(reasonText("DelayReasons", i(q, "DelayReasonId")), remarks);
                event = "Delayed by " + (seconds / 60) + " min";
                break;
            }
            case "StartInspection":
                if (!hasRight(me, "MOBILE_CAN_INSPECT"))
                    return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
                if (st.equals("INSP_IN_PROGRESS") && i(t, "InspectionStartedById") != i(me, "StaffId"))
                    return fail(label("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS"));
                if (!(st.equals("FINISHED") || st.equals("INSPECTED") || st.equals("INSP_IN_PROGRESS")))
                    return fail(label("ALERT_MESSAGE_TASK_PASS_ERROR"));
                for (JsonObject other : tasks())
                    if (other != t && s(other, "JobStatusCode").equals("INSP_IN_PROGRESS") && i(other, "InspectionStartedById") == i(me, "StaffId"))
                        return fail(label("ALERT_MESSAGE_JOB_INSPECTION_INPROGRESS"));
                t.addProperty("StatusBeforeInspection", st.equals("INSP_IN_PROGRESS") ? s(t, "StatusBeforeInspection") : st);
                t.addProperty("JobStatusCode", "INSP_IN_PROGRESS");
                t.addProperty("InspectionStartedById", i(me, "StaffId"));
                event = "Inspection started";
                break;
            case "CancelInspection":
                if (!st.equals("INSP_IN_PROGRESS"))
                    return fail(label("ALERT_MESSAGE_TASK_PASS_ERROR"));
                t.addProperty("JobStatusCode", t.has("StatusBeforeInspection") ? s(t, "StatusBeforeInspection") : "FINISHED");
                t.addProperty("InspectionStartedById", 0);
                event = "Inspection cancelled";
                break;
            case "InspectTaskSave":
                return inspect(t, q, me);
            case "ChangeTaskAttendant": {
                if (!hasRight(me, "MOBILE_CHANGE_ATTENDANT"))
                    return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
                JsonObject to = staff(i(q, "NewAttendantID"));
                if (to == null || !s(to, "DesignationType").equals("HK_ATTENDANT"))
                    return fail(label("ALERT_MESSAGE_CHANGE_ATT_FAIL"));
                if (st.equals("IN_PROGRESS") || (i(q, "OldAttendantID") != 0 && i(q, "OldAttendantID") != i(t, "AttendantID")))
                    return fail(label("ALERT_MESSAGE_CHANGE_ATT_FAIL"));
                t.addProperty("AttendantID", i(to, "StaffId"));
                for (JsonElement e : a("taskSheets"))
                    if (i(e.getAsJsonObject(), "AttendantID") == i(to, "StaffId"))
                        t.addProperty("TasksheetId", i(e.getAsJsonObject(), "TasksheetId"));
                event = "Attendant changed to " + s(to, "StaffNameENG");
                break;
            }
            case "AddTaskComments": {
                String text = firstString(q, "Comments");
                if (text.trim().isEmpty())
                    return fail(label("TITLE_ADD_COMMENT"));
                a("comments").add(obj("CommentId", nextId("comments", "CommentId"), "EntityCode", "TaskComment", "EntityId", String.valueOf(taskId),
                        "Comment", text, "CreatedById", i(me, "StaffId"), "At", System.currentTimeMillis(), "AttachmentIds", ""));
                t.addProperty("SupervisorComments", text);
                remarks = text;
                event = "Comment added";
                break;
            }
            default:
                return fail(m);
        }
        history(t, i(me, "StaffId"), event, remarks, System.currentTimeMillis());
        return ok();
    }

    /** To the supervisor of the task's section (all supervisors when there is none); a chosen message by its id. */
    private JsonObject messageToSupervisor(JsonObject q, JsonObject me) {
        JsonObject t = find("tasks", "TaskID", i(q, "TaskID"));
        String text = firstString(q, "MessageText");
        if (text.trim().isEmpty() && i(q, "MessageID") > 0)
            text = s(find("attendantMessages", "MessageId", i(q, "MessageID")), "Message_ENG");
        List<Integer> to = new ArrayList<>();
        JsonObject sup = t == null ? null : supervisorOf(t);
        if (sup != null)
            to.add(i(sup, "StaffId"));
        else
            for (JsonElement e : a("staff"))
                if (s(e.getAsJsonObject(), "DesignationType").equals("HK_SUPERVISOR"))
                    to.add(i(e.getAsJsonObject(), "StaffId"));
        return sendMessage(me, to, t == null ? "Message" : "Room " + s(location(t), "LocationName"), text, "ALERT");
    }

    private JsonObject inspect(JsonObject t, JsonObject q, JsonObject me) {
        if (!s(t, "JobStatusCode").equals("INSP_IN_PROGRESS"))
            return fail(label("ALERT_MESSAGE_TASK_PASS_ERROR"));
        boolean pass = b(q, "InspectionStatus");
        int total = 0, got = 0;
        JsonArray items = new JsonArray();
        for (JsonElement e : arr(q, "InspectionChecklist")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = find("checklistItems", "CheckListItemsId", i(c, "CheckListItemId"));
            int points = item == null ? 0 : i(item, "InspectionPoint");
            total += points;
            if (b(c, "status"))
                got += points;
            items.add(obj("CheckListItemId", i(c, "CheckListItemId"), "status", b(c, "status")));
        }
        double score = total == 0 ? (pass ? 100 : 0) : Math.round(got * 1000.0 / total) / 10.0;
        long now = System.currentTimeMillis();
        a("inspections").add(obj("TaskId", i(t, "TaskID"), "InspectionById", i(me, "StaffId"), "At", now, "InspectionStatus", pass,
                "InspectionScore", score, "InspectionRemark", s(q, "InspectionRemark"), "Items", items));
        t.addProperty("InspectionDone", true);
        t.addProperty("InspectionStatus", pass);
        t.addProperty("InspectedById", i(me, "StaffId"));
        t.addProperty("InspectionStartedById", 0);
        t.remove("StatusBeforeInspection");
        if (pass) {
            t.addProperty("JobStatusCode", "INSPECTED");
            location(t).addProperty("HKStatusCode", "INSPECTED");
        } else {
            t.addProperty("JobStatusCode", "PENDING");
            t.remove("EndMs");
            location(t).addProperty("HKStatusCode", "DIRTY");
        }
        history(t, i(me, "StaffId"), pass ? "Inspection passed" : "Inspection failed", s(q, "InspectionRemark"), now);
        return ok();
    }

    private JsonObject green(boolean start, JsonObject q, JsonObject me) {
        boolean found = false;
        for (JsonObject t : tasks())
            if (i(t, "LocationID") == i(q, "LocationId") && !s(t, "JobStatusCode").equals("INSPECTED")) {
                JsonObject loc = location(t);
                if (!"OCCUPIED".equals(s(loc, "FOStatusCode")))
                    return fail("Room " + s(loc, "LocationName") + " is vacant.");
                t.addProperty("IsGreenActive", start);
                history(t, i(me, "StaffId"), start ? "Marked green" : "Green cancelled", "", System.currentTimeMillis());
                found = true;
            }
        return found ? ok() : fail(label("ALERT_MESSAGE_INVALID_TASK_ERROR"));
    }

    private JsonObject changeTaskType(JsonObject q, JsonObject me) {
        if (!hasRight(me, "MOBILE_CHANGE_TASK_TYPE"))
            return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
        JsonObject type = find("taskTypes", "TaskTypeId", i(q, "TaskTypeId"));
        if (type == null)
            return fail(label("PLEASE_SELECT_TASKTYPE"));
        List<String> ids = new ArrayList<>();
        Matcher mt = Pattern.compile("<TaskId>\\s*(\\d+)\\s*</TaskId>").matcher(s(q, "TasksXML"));
        while (mt.find())
            ids.add(mt.group(1));
        if (ids.isEmpty() && !s(q, "TaskId").isEmpty())
            ids.add(s(q, "TaskId"));
        List<String> rooms = new ArrayList<>();
        for (String id : ids) {
            JsonObject t = find("tasks", "TaskID", Integer.parseInt(id));
            if (t == null)
                return fail(label("ALERT_MESSAGE_INVALID_TASK_ERROR"));
            t.addProperty("TaskTypeID", i(type, "TaskTypeId"));
            history(t, i(me, "StaffId"), "Task type changed to " + s(type, "TaskTypeLongDescENG"), "", System.currentTimeMillis());
            rooms.add(s(location(t), "LocationName"));
        }
        return with(ok(), "Location", String.join(",", rooms));
    }

    /** Adds tasks to a task sheet; a room still open on the same or another sheet is refused. */
    private JsonObject createTask(JsonObject q, JsonObject me) {
        if (!hasRight(me, "MOBILE_CREATE_TASK") || !setting("ENABLE_ADHOC", "NO").equalsIgnoreCase("YES"))
            return with(failed("Failed", label("ALERT_MESSAGE_ACCESS_DENIED")), "ErrorCode", "");
        JsonObject sheet = find("taskSheets", "TasksheetId", i(q, "TaskSheetId"));
        if (sheet == null)
            return with(failed("Failed", "Unknown task sheet."), "ErrorCode", "");
        List<JsonObject> created = new ArrayList<>();
        for (JsonElement e : arr(q, "TaskTypeLocations")) {
            JsonObject ttl = e.getAsJsonObject();
            JsonObject loc = find("locations", "LocationID", i(ttl, "LocationId"));
            if (loc == null || find("taskTypes", "TaskTypeId", i(ttl, "TaskTypeId")) == null)
                return with(failed("Failed", label("PLEASE_SELECT_LOCATION")), "ErrorCode", "");
            for (JsonObject t : tasks()) {
                String st = s(t, "JobStatusCode");
                if (i(t, "LocationID") != i(loc, "LocationID") || st.equals("FINISHED") || st.equals("INSPECTED"))
                    continue;
                if (i(t, "TasksheetId") == i(sheet, "TasksheetId"))
                    return with(failed("Failed", label("ERR_DUPLICATE_ROOM_IN_SAME_TASKSHEET")), "ErrorCode", "DUPLICATE_ROOM_IN_SAME_TASKSHEET");
                JsonArray where = new JsonArray();
                where.add(obj("TaskSheetName", s(find("taskSheets", "TasksheetId", i(t, "TasksheetId")), "TasksheetName")));
                return with(failed("Failed", label("ERR_TASKSHEETS_DUPLICATE_LOCATION_EXISTS")), "ErrorCode", "TASKSHEETS_DUPLICATE_LOCATION_EXISTS",
                        "Locations", where);
            }
            JsonObject t = obj("TaskID", nextId("tasks", "TaskID"), "TasksheetId", i(sheet, "TasksheetId"), "LocationID", i(loc, "LocationID"),
                    "TaskTypeID", i(ttl, "TaskTypeId"), "JobStatusCode", "PENDING", "AttendantID", i(sheet, "AttendantID"),
                    "AttendantPriority", 0, "SupervisorPriority", 0, "ManualPriority", 0, "ElapsedSec", 0,
                    "AttendantCheckListID", b(loc, "IsPublicArea") ? 3 : 1, "SupervisorCheckListID", b(loc, "IsPublicArea") ? 3 : 2, "SupervisorComments", "");
            a("tasks").add(t);
            created.add(t);
        }
        for (JsonObject t : created)
            history(t, i(me, "StaffId"), "Task created", "", System.currentTimeMillis());
        JsonArray locations = new JsonArray();
        locations.add(obj("TaskSheetName", s(sheet, "TasksheetName")));
        return with(ok(), "ErrorCode", "", "Locations", locations);
    }

    /** Checks the guest out: the reservation departs, the room turns vacant and dirty. */
    private JsonObject checkout(JsonObject q, JsonObject me) {
        if (!setting("ENABLE_CHECKOUT", "NO").equalsIgnoreCase("YES") || !hasRight(me, "ENABLE_CHECKOUT_USER_RIGHT"))
            return fail(label("NO_RIGHT_CHECK_OUT"));
        JsonObject res = find("reservations", "ReservationID", s(q, "ReservationId"));
        if (res == null || !inHouse(res))
            return fail(label("ALERT_MESSAGE_NO_GUEST"));
        if (s(res, "ResStatusCode").equals("STAYOVER") || s(res, "ResStatusCode").equals("ARRIVED"))
            return fail(label("GUEST_STAYING_TONIGHT"));
        long now = System.currentTimeMillis();
        int locationId = i(res, "LocationID");
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "LocationID") == locationId && inHouse(r) && (r == res || b(r, "IsSharer"))) {
                r.addProperty("ResStatusCode", "DEPARTED");
                r.addProperty("CheckedOutAt", now);
                r.addProperty("CheckedOutById", i(me, "StaffId"));
            }
        }
        JsonObject loc = find("locations", "LocationID", locationId);
        if (guestReservation(locationId) == null) {
            loc.addProperty("FOStatusCode", "VACANT");
            loc.addProperty("HKStatusCode", "DIRTY");
        }
        for (JsonObject t : tasks())
            if (i(t, "LocationID") == locationId)
                history(t, i(me, "StaffId"), "Guest checked out", guestName(s(res, "GuestID")), now);
        return ok();
    }

    // ------------------------------------------------------------------------------------------------
    // History, inspection, discrepancy, linen, credits, progress

    private JsonObject taskHistory(JsonObject q) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : a("history")) {
            JsonObject h = e.getAsJsonObject();
            if (i(h, "TaskID") == i(q, "TaskID"))
                list.add(obj("ID", ++n, "TaskActionTime", jd(h.get("At").getAsLong()), "EventDesc", s(h, "EventDesc"),
                        "StaffName", s(staff(i(h, "StaffId")), "StaffNameENG"), "Remarks", s(h, "Remarks")));
        }
        return with(ok(), "Response", list);
    }

    private JsonObject inspectHistory(JsonObject q) {
        JsonArray list = new JsonArray();
        int n = 0;
        for (JsonElement e : a("inspections")) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "TaskId") == i(q, "TaskId"))
                list.add(obj("TaskInspectionId", ++n, "InspectionById", i(x, "InspectionById"), "InspectionByName", s(staff(i(x, "InspectionById")), "StaffNameENG"),
                        "InspectionRemark", s(x, "InspectionRemark"), "InspectionTime", jd(x.get("At").getAsLong()), "InspectionStatus", b(x, "InspectionStatus"),
                        "InspectionChecklistItems", x.get("Items"), "InspectionScore", x.get("InspectionScore").getAsDouble()));
        }
        return with(ok(), "Response", list);
    }

    private JsonObject saveDiscrepancy(JsonObject q, JsonObject me) {
        if (!hasRight(me, "MOBILE_REPORT_DISCREPANCY"))
            return fail(label("ALERT_MESSAGE_ACCESS_DENIED"));
        JsonObject loc = find("locations", "LocationID", i(q, "LocationId"));
        if (loc == null || arr(q, "DiscrepancyItems").size() == 0)
            return fail(label("ALERT_MESSAGE_DISCREPANCY_MISSING"));
        JsonObject res = guestReservation(i(loc, "LocationID"));
        long now = System.currentTimeMillis();
        boolean any = false;
        for (JsonElement e : arr(q, "DiscrepancyItems")) {
            JsonObject x = e.getAsJsonObject();
            String code = s(x, "DiscrepancyItemCode");
            String fo;
            if (code.equals("OCCUPIED"))
                fo = "OCCUPIED".equals(s(loc, "FOStatusCode")) ? "YES" : "NO";
            else if (code.equals("PAX"))
                fo = res == null ? "0" : String.valueOf(i(res, "Adults") + i(res, "Children"));
            else if (code.equals("LUGGAGE"))
                fo = res == null ? "NO" : "YES";
            else
                fo = "";
            boolean differs = !fo.isEmpty() && !fo.equalsIgnoreCase(s(x, "ReportedValue").trim());
            any |= differs;
            a("discrepancies").add(obj("LocationId", i(loc, "LocationID"), "SectionId", i(loc, "SectionID"), "ReportById", i(me, "StaffId"),
                    "DiscrepancyItemId", i(x, "DiscrepancyItemId"), "DiscrepancyItemCode", code, "ReportedValue", s(x, "ReportedValue"),
                    "FOValue", fo, "IsDiscrepancy", differs, "At", now));
        }
        JsonObject t = find("tasks", "TaskID", i(q, "TaskId"));
        if (t != null) {
            t.addProperty("IsDiscrepancy", any);
            history(t, i(me, "StaffId"), "Discrepancy reported", any ? "Differs from front office" : "Matches front office", now);
        }
        return ok();
    }

    private JsonObject discrepancyHistory(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("discrepancies")) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "LocationId") != i(q, "LocationID"))
                continue;
            JsonObject item = find("discrepancyItems", "DiscrepancyItemId", i(x, "DiscrepancyItemId"));
            JsonObject loc = find("locations", "LocationID", i(x, "LocationId"));
            JsonObject sec = find("sections", "SectionId", i(x, "SectionId"));
            String by = s(staff(i(x, "ReportById")), "StaffNameENG");
            list.add(obj("DiscrepancyItemId", i(x, "DiscrepancyItemId"), "LocationId", i(x, "LocationId"), "SectionId", i(x, "SectionId"),
                    "ReportById", i(x, "ReportById"), "DiscrepancyItemCode", s(x, "DiscrepancyItemCode"), "IsDiscrepancy", b(x, "IsDiscrepancy"),
                    "ReportTime", jd(x.get("At").getAsLong()), "ReportedValue", s(x, "ReportedValue"), "FOValue", s(x, "FOValue"), "DiscrepancyReason", "",
                    "SectionName_ENG", s(sec, "SectionName"), "SectionName_LANG2", s(sec, "SectionName"), "StaffName_ENG", by, "StaffName_Lang2", by,
                    "DiscrepancyItemText_ENG", s(item, "DiscrepancyItemText_ENG"), "DiscrepancyItemText_LANG2", s(item, "DiscrepancyItemText_ENG"),
                    "Location_ENG", s(loc, "LocationName"), "Location_LANG2", s(loc, "LocationName")));
        }
        return with(ok(), "Response", list);
    }

    private JsonArray linenItems() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("linenItems")) {
            JsonObject x = e.getAsJsonObject();
            list.add(obj("LinenItemId", i(x, "LinenItemId"), "LinenItemCode", s(x, "LinenItemCode"), "LinenDisplayString", s(x, "LinenItem_ENG"),
                    "LinenItem_ENG", s(x, "LinenItem_ENG"), "LinenItem_LANG2", s(x, "LinenItem_ENG"), "ThresholdValue", i(x, "ThresholdValue"), "IsChecked", false));
        }
        return list;
    }

    private JsonObject saveLinen(JsonObject q, JsonObject me) {
        if (arr(q, "LinenItemUsageList").size() == 0)
            return fail(label("ALERT_MESSAGE_LINEN_MISSING"));
        for (JsonElement e : arr(q, "LinenItemUsageList")) {
            JsonObject x = e.getAsJsonObject();
            if (find("linenItems", "LinenItemId", i(x, "LinenItemId")) == null)
                return fail(label("ALERT_MESSAGE_LINEN_MISSING"));
            a("linenUsage").add(obj("UserId", i(me, "StaffId"), "TaskId", i(q, "TaskId"), "LocationId", i(q, "LocationId"),
                    "LinenItemId", i(x, "LinenItemId"), "SoiledCount", i(x, "SoiledCount"), "DamagedCount", i(x, "DamagedCount"), "At", System.currentTimeMillis()));
        }
        JsonObject t = find("tasks", "TaskID", i(q, "TaskId"));
        if (t != null)
            history(t, i(me, "StaffId"), "Linen counted", "", System.currentTimeMillis());
        return ok();
    }

    private JsonObject totalLinen(JsonObject q, JsonObject me) {
        int user = q.has("UserId") ? i(q, "UserId") : i(me, "StaffId");
        JsonArray list = new JsonArray();
        for (JsonElement e : a("linenItems")) {
            JsonObject item = e.getAsJsonObject();
            int count = 0;
            for (JsonElement u : a("linenUsage")) {
                JsonObject x = u.getAsJsonObject();
                if (i(x, "UserId") == user && i(x, "LinenItemId") == i(item, "LinenItemId"))
                    count += i(x, "SoiledCount") + i(x, "DamagedCount");
            }
            list.add(obj("LinenItemId", String.valueOf(i(item, "LinenItemId")), "LinenItem", s(item, "LinenItem_ENG"), "Count", String.valueOf(count),
                    "LinenAllocationId", String.valueOf(i(item, "LinenItemId"))));
        }
        return with(ok(), "linenItemList", list);
    }

    private JsonObject creditLogs(JsonObject q, JsonObject me) {
        int attendant = q.has("AttendantId") ? i(q, "AttendantId") : i(me, "StaffId");
        JsonArray list = new JsonArray();
        for (JsonElement e : a("credits")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "AttendantId") != attendant)
                continue;
            JsonObject type = find("taskTypes", "TaskTypeId", i(c, "TaskTypeId"));
            double credits = c.get("Credits").getAsDouble();
            list.add(obj("CreditLogId", String.valueOf(i(c, "CreditLogId")), "Attendant", s(staff(attendant), "StaffNameENG"), "AttendantId", String.valueOf(attendant),
                    "AdditionalTask", "", "Credits", credits, "CreditsToDisplay", String.valueOf(credits), "CreditGivenBy", "System", "CreditGivenById", "0",
                    "Task", s(type, "TaskTypeLongDescENG"), "TaskTypeId", String.valueOf(i(c, "TaskTypeId")), "TaskId", String.valueOf(i(c, "TaskId")),
                    "RoomNo", s(find("locations", "LocationID", i(c, "LocationId")), "LocationName"), "LocationId", String.valueOf(i(c, "LocationId")),
                    "CreditType", "Task", "CreditTypeCode", "TASK"));
        }
        return with(ok(), "CreditLogsList", list);
    }

    /** Minutes of work left on the attendant's open tasks. */
    private int minutesLeft(int attendantId) {
        int seconds = 0;
        for (JsonObject t : tasks()) {
            String st = s(t, "JobStatusCode");
            if (i(t, "AttendantID") != attendantId || st.equals("FINISHED") || st.equals("INSPECTED") || st.equals("INSP_IN_PROGRESS") || b(t, "IsNoService"))
                continue;
            JsonObject type = find("taskTypes", "TaskTypeId", i(t, "TaskTypeID"));
            seconds += Math.max(0, (type == null ? 0 : i(type, "StandardCleaningTimeMin")) * 60 - elapsed(t));
        }
        return (seconds + 59) / 60;
    }

    private JsonObject shiftEndTime(JsonObject q) {
        JsonArray list = new JsonArray();
        list.add(obj("UserId", i(q, "UserId"), "ShiftEndTimeInMinutes", minutesLeft(i(q, "UserId"))));
        return with(ok(), "ShiftEndTimeList", list);
    }

    private JsonObject cleaningProgress(JsonObject me) {
        JsonArray list = new JsonArray();
        JsonArray sections = me.has("Sections") ? me.getAsJsonArray("Sections") : new JsonArray();
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (!s(s, "DesignationType").equals("HK_ATTENDANT"))
                continue;
            int total = 0, done = 0, inspected = 0;
            for (JsonObject t : tasks()) {
                if (i(t, "AttendantID") != i(s, "StaffId") || !sections.contains(new JsonPrimitive(i(location(t), "SectionID"))))
                    continue;
                total++;
                String st = s(t, "JobStatusCode");
                if (st.equals("FINISHED") || st.equals("INSPECTED") || st.equals("INSP_IN_PROGRESS"))
                    done++;
                if (st.equals("INSPECTED"))
                    inspected++;
            }
            if (total == 0)
                continue;
            String[] hm = s(s, "ShiftEnd").split(":");
            long shiftEnd = today + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * MINUTE;
            long margin = (System.currentTimeMillis() + minutesLeft(i(s, "StaffId")) * MINUTE - shiftEnd) / MINUTE;
            String marginText = (margin > 0 ? "+" : "-") + String.format("%02d:%02d", Math.abs(margin) / 60, Math.abs(margin) % 60);
            list.add(obj("AttendantId", i(s, "StaffId"), "AttendantName", s(s, "StaffNameENG"), "CompletedRooms", done,
                    "PercentageClean", done * 100 / total, "PercentageInspected", inspected * 100 / total, "TimeMargin", marginText,
                    "widthForLine", (int) Math.min(100, Math.abs(margin) * 100 / 480), "ShiftEndTime", s(s, "ShiftEnd")));
        }
        return with(ok(), "attendantCollection", list);
    }

    // ------------------------------------------------------------------------------------------------
    // Comments and attachments

    private int countComments(String code, String entity) {
        int n = 0;
        for (JsonElement e : a("comments"))
            if (s(e.getAsJsonObject(), "EntityCode").equals(code) && s(e.getAsJsonObject(), "EntityId").equals(entity))
                n++;
        return n;
    }

    private JsonObject comments(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (s(c, "EntityCode").equals(s(q, "EntityCode")) && s(c, "EntityId").equals(s(q, "EntityId")))
                list.add(obj("CommentId", i(c, "CommentId"), "EntityId", s(c, "EntityId"), "EntityCode", s(c, "EntityCode"), "Comment", s(c, "Comment"),
                        "CreatedById", i(c, "CreatedById"), "CreatedOn", jd(c.get("At").getAsLong()), "AttachmentIds", s(c, "AttachmentIds")));
        }
        return with(ok(), "Comments", list);
    }

    private JsonObject commentCount(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : arr(q, "EntityIds"))
            if (countComments(s(q, "EntityCode"), e.getAsString()) > 0) // entities with comments only
                list.add(obj("EntityId", e.getAsString(), "Count", countComments(s(q, "EntityCode"), e.getAsString())));
        return with(ok(), "CountList", list);
    }

    /**
     * The bytes of a comment attachment (a placeholder picture), as Gson writes a byte[]: an array of numbers. The app
     * names the comment that holds the file by its CommentId in EntityId.
     */
    private JsonObject attachment(JsonObject q) {
        for (JsonElement e : a("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (Arrays.asList(s(c, "AttachmentIds").split(",")).contains(String.valueOf(i(q, "FileId")))
                    && (i(q, "EntityId") == 0 || i(c, "CommentId") == i(q, "EntityId")))
                return with(ok(), "FileData", bytes(picture("attachment-" + i(q, "FileId")).body));
        }
        return fail("Attachment not found.");
    }

    // ------------------------------------------------------------------------------------------------
    // Guests

    private boolean inHouse(JsonObject r) {
        String st = s(r, "ResStatusCode");
        return st.equals("STAYOVER") || st.equals("DUEOUT") || st.equals("ARRIVED");
    }

    /** The main (not sharing) reservation in the room now, or the one that departed today. */
    private JsonObject guestReservation(int locationId) {
        JsonObject found = null;
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "LocationID") == locationId && inHouse(r) && !b(r, "IsSharer"))
                return r;
        }
        return found;
    }

    private JsonObject arrivalToday(int locationId) {
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "LocationID") == locationId && s(r, "ResStatusCode").equals("ARRIVAL") && i(r, "ArrivalDay") == 0)
                return r;
        }
        return null;
    }

    private boolean departedToday(int locationId) {
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (i(r, "LocationID") == locationId && s(r, "ResStatusCode").equals("DEPARTED") && r.has("CheckedOutAt")
                    && r.get("CheckedOutAt").getAsLong() >= today)
                return true;
        }
        return false;
    }

    /** The room's reservation status as the app reads it, combining a departure and an arrival of the day. */
    private String resStatus(int locationId) {
        JsonObject in = guestReservation(locationId);
        JsonObject arrival = arrivalToday(locationId);
        boolean departed = departedToday(locationId);
        if (in != null) {
            String st = s(in, "ResStatusCode");
            if (st.equals("DUEOUT") && arrival != null)
                return "DUEOUT_AND_ARRIVAL";
            if (st.equals("ARRIVED") && departed)
                return "DEPARTED_AND_ARRIVED";
            return st;
        }
        if (arrival != null)
            return departed ? "DEPARTED_AND_ARRIVAL" : "ARRIVAL";
        return departed ? "DEPARTED" : "";
    }

    private String guestName(String guestId) {
        JsonObject g = find("guests", "GuestID", guestId);
        return g == null ? "" : (s(g, "Title") + " " + s(g, "FName") + " " + s(g, "LName")).trim();
    }

    private String arrivalTime(JsonObject r) {
        String[] hm = (s(r, "ArrivalTime").isEmpty() ? "14:00" : s(r, "ArrivalTime")).split(":");
        return jd(day(i(r, "ArrivalDay")) + (Integer.parseInt(hm[0]) * 60L + Integer.parseInt(hm[1])) * MINUTE);
    }

    private JsonArray traces(JsonObject res) {
        JsonArray list = new JsonArray();
        if (res != null)
            for (JsonElement e : a("traces")) {
                JsonObject t = e.getAsJsonObject();
                if (s(t, "ReservationID").equals(s(res, "ReservationID")))
                    list.add(traceAnswer(t));
            }
        return list;
    }

    private JsonObject traceAnswer(JsonObject t) {
        return obj("TraceRecordID", i(t, "TraceRecordID"), "ReservationID", s(t, "ReservationID"), "TraceText", s(t, "TraceText"),
                "TraceDate", jd(today), "TraceDepartment", s(t, "TraceDepartment"), "Operation", "", "InsertDate", jd(today));
    }

    private JsonArray allTraces() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("traces"))
            list.add(traceAnswer(e.getAsJsonObject()));
        return list;
    }

    private JsonObject guestDetail(JsonObject q) {
        JsonObject g = find("guests", "GuestID", s(q, "GuestID"));
        if (g == null)
            return fail(label("ALERT_MESSAGE_NO_GUEST"));
        JsonObject r = find("reservations", "ReservationID", s(q, "ReservationID"));
        if (r == null)
            for (JsonElement e : a("reservations"))
                if (s(e.getAsJsonObject(), "GuestID").equals(s(g, "GuestID")))
                    r = e.getAsJsonObject();
        JsonObject guest = g.deepCopy();
        guest.addProperty("FullName", guestName(s(g, "GuestID")));
        if (r != null) {
            JsonObject loc = find("locations", "LocationID", i(r, "LocationID"));
            JsonObject main = guestReservation(i(r, "LocationID"));
            guest.addProperty("RoomNo", s(loc, "LocationName"));
            guest.addProperty("RoomType", s(loc, "RoomType"));
            guest.addProperty("ArrivalDate", jd(day(i(r, "ArrivalDay"))));
            guest.addProperty("DepartureDate", jd(day(i(r, "DepartureDay"))));
            guest.addProperty("Pax", String.valueOf(i(r, "Adults") + i(r, "Children")));
            guest.addProperty("VIP", s(r, "VIP"));
            guest.addProperty("Specials", s(r, "Specials"));
            guest.addProperty("ReservationComments", s(r, "ReservationComments"));
            guest.addProperty("RateCode", s(r, "RateCode"));
            guest.addProperty("DailyRates", i(r, "DailyRates"));
            guest.addProperty("ConfirmationNo", s(r, "ConfirmationNo"));
            guest.addProperty("Source", s(r, "Source"));
            guest.addProperty("BookingChannel", s(r, "BookingChannel"));
            guest.addProperty("SharerName", main != null && main != r ? guestName(s(main, "GuestID")) : "");
            guest.addProperty("RoomInstructionsPMS", s(loc, "RoomInstructions"));
            JsonArray traces = traces(r);
            guest.add("TracesList", traces);
            StringBuilder text = new StringBuilder();
            for (JsonElement t : traces)
                text.append(text.length() == 0 ? "" : "\n").append(s(t.getAsJsonObject(), "TraceText"));
            guest.addProperty("Traces", text.toString());
        }
        JsonArray notes = new JsonArray();
        if (!s(g, "ProfileComments").isEmpty())
            notes.add(obj("PROFILECOMMENT", s(g, "ProfileComments"), "COMMENTTYPE", "GENERAL"));
        guest.add("ProfileNotesPMS", notes);
        return with(ok(), "Response", guest);
    }

    private JsonObject todaysArrivals(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(i(r, "LocationID")).equals(s(q, "LocationID").trim()) && s(r, "ResStatusCode").equals("ARRIVAL") && i(r, "ArrivalDay") == 0)
                list.add(obj("GuestId", s(r, "GuestID"), "ReservationId", s(r, "ReservationID"), "GuestName", guestName(s(r, "GuestID")),
                        "LocationId", i(r, "LocationID"), "Location", s(find("locations", "LocationID", i(r, "LocationID")), "LocationName"),
                        "ArrivalTime", arrivalTime(r), "CheckOutTime", jd(day(i(r, "DepartureDay"))), "ReservationStatus", "ARRIVAL", "VIP", s(r, "VIP")));
        }
        return with(ok(), "TodaysArrivalByLocationIDList", list);
    }

    private JsonObject inHouseGuests() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (!inHouse(r))
                continue;
            JsonObject loc = find("locations", "LocationID", i(r, "LocationID"));
            JsonObject t = null;
            for (JsonObject x : tasks())
                if (i(x, "LocationID") == i(r, "LocationID"))
                    t = x;
            list.add(obj("ArrivalDate", jd(day(i(r, "ArrivalDay"))), "DepartureDate", jd(day(i(r, "DepartureDay"))), "GreenReservationId", s(r, "ReservationID"),
                    "GuestId", s(r, "GuestID"), "GuestName", guestName(s(r, "GuestID")), "IsGreenOptedIn", t != null && b(t, "IsGreenActive") ? "Y" : "N",
                    "LocationId", String.valueOf(i(r, "LocationID")), "LocationName", s(loc, "LocationName"),
                    "PAX", String.valueOf(i(r, "Adults") + i(r, "Children")), "ResStatus", resStatus(i(r, "LocationID")),
                    "ReservationId", s(r, "ReservationID"), "RoomType", s(loc, "RoomType")));
        }
        return with(ok(), "GreenReservationByCustomerIdList", list);
    }

    private JsonObject departedGuests() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (!s(r, "ResStatusCode").equals("DEPARTED") || !r.has("CheckedOutAt"))
                continue;
            long out = r.get("CheckedOutAt").getAsLong();
            list.add(obj("ArrivalTime", arrivalTime(r), "DepartureTime", jd(out), "GuestId", s(r, "GuestID"), "GuestName", guestName(s(r, "GuestID")),
                    "LocationId", String.valueOf(i(r, "LocationID")), "Location", s(find("locations", "LocationID", i(r, "LocationID")), "LocationName"),
                    "ModifiedTime", jd(out), "RecordId", s(r, "ReservationID"), "ReservationId", s(r, "ReservationID"),
                    "Staff", s(staff(i(r, "CheckedOutById")), "StaffNameENG"), "StaffId", String.valueOf(i(r, "CheckedOutById"))));
        }
        return with(ok(), "DepartedGuestList", list);
    }

    // ------------------------------------------------------------------------------------------------
    // Open jobs (the app's gateway text table: rows split by '^', columns by '|', a header row first)

    private int openCalls(int locationId) {
        int n = 0;
        for (JsonElement e : a("calls"))
            if (i(e.getAsJsonObject(), "LocationID") == locationId && !s(e.getAsJsonObject(), "Status").startsWith("C"))
                n++;
        return n;
    }

    private static String callNumber(int n) {
        return String.format("CALLNO-%06d", n);
    }

    private JsonObject mobileGateway(JsonObject q, JsonObject me) {
        Map<String, String> p = new HashMap<>();
        for (String pair : s(q, "MobileGatewayActionURL").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                p.put(pair.substring(0, eq).trim().toUpperCase(), pair.substring(eq + 1).trim());
        }
        String action = p.getOrDefault("ACTION", "");
        if (action.equals("GET_CALLS")) {
            StringBuilder table = new StringBuilder(String.join("|", "CALL_NO", "STATUS", "ESC_LEVEL", "LOCATION", "DESCRIPTION", "DESCRIPTION_ID",
                    "STAFF_ID", "STAFF", "DEPARTMENT", "REMARKS", "CALL_TIME", "CATEGORY_ID", "LOCATION_ID", "LOCATION_CODE", "REOPEN", "COMPLAINT_ID",
                    "AUDIT", "DB", "CALL_TYPE", "PRIORITY", "SOURCE", "CREATED_BY", "ATTACHMENTS"));
            String onlyAt = p.getOrDefault("LOCATION_CODE_S", "");
            String which = p.getOrDefault("STATUS_S", "ALL");
            long since = System.currentTimeMillis() - Integer.parseInt(p.getOrDefault("DURATION_N", "24")) * 60 * MINUTE;
            for (JsonElement e : a("calls")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject loc = find("locations", "LocationID", i(c, "LocationID"));
                if ((!onlyAt.isEmpty() && !onlyAt.equals(s(loc, "TritonLocationID"))) || c.get("At").getAsLong() < since
                        || (!which.equals("ALL") && !which.equals(s(c, "Status"))))
                    continue;
                JsonObject desc = find("callDescriptions", "CallDescriptionID", s(c, "CallDescriptionID"));
                JsonObject staff = staff(i(desc, "AssignTo"));
                table.append('^').append(String.join("|", callNumber(i(c, "CallNumber")), s(c, "Status"), s(c, "Escalation"), s(loc, "LocationName"),
                        s(desc, "Description"), s(desc, "CallDescriptionID"), String.valueOf(i(desc, "AssignTo")), s(staff, "StaffNameENG"),
                        s(desc, "DepartmentName"), s(c, "Remarks").replace('|', '/').replace('^', '/'),
                        utc(c.get("At").getAsLong()).substring(11, 16), s(desc, "CategoryID"), String.valueOf(i(loc, "LocationID")),
                        s(loc, "TritonLocationID"), "N", "0", "N", "HK", "REQUEST", "NORMAL", "MOBILE", s(staff(i(c, "CreatedById")), "StaffNameENG"),
                        i(c, "Attachments") == 0 ? "N" : String.valueOf(i(c, "Attachments")))); // N: the app hides the clip
            }
            return with(ok(), "Response", table.toString());
        }
        if (action.equals("QUICK_CALL_REGISTRATION")) {
            JsonObject c = newCall(p.getOrDefault("LOCATIONID_S", ""), p.getOrDefault("DESCRID_S", ""), p.getOrDefault("REMARKS_S", ""), me, 0);
            if (c == null)
                return with(ok(), "Response", label("ALERT_MESSAGE_REQUEST_FAILED"));
            JsonObject desc = find("callDescriptions", "CallDescriptionID", s(c, "CallDescriptionID"));
            return with(ok(), "Response", "RESULT|STATUS|CALL_NO|ASSIGNED_TO^OK|" + s(desc, "Description") + "|" + callNumber(i(c, "CallNumber"))
                    + "|" + s(staff(i(desc, "AssignTo")), "StaffNameENG"));
        }
        return with(ok(), "Response", "Unknown gateway action " + action);
    }

    private JsonObject newCall(String locationCode, String descriptionId, String remarks, JsonObject me, int attachments) {
        JsonObject loc = find("locations", "TritonLocationID", locationCode);
        JsonObject desc = find("callDescriptions", "CallDescriptionID", descriptionId);
        if (loc == null || desc == null)
            return null;
        JsonObject c = obj("CallNumber", nextId("calls", "CallNumber"), "LocationID", i(loc, "LocationID"), "CallDescriptionID", descriptionId,
                "Status", "OPN", "Escalation", "0", "Remarks", remarks, "At", System.currentTimeMillis(), "CreatedById", i(me, "StaffId"),
                "Attachments", attachments);
        a("calls").add(c);
        return c;
    }

    private JsonObject registerCalls(JsonObject q, JsonObject me) {
        JsonArray registered = new JsonArray();
        int attachments = arr(q, "attachments").size();
        for (JsonElement e : arr(q, "listCalls")) {
            JsonObject k = e.getAsJsonObject();
            JsonObject c = newCall(s(k, "LocationCode"), s(k, "DescriptionCode"), s(k, "Remarks"), me, attachments);
            if (c == null)
                return fail(label("ALERT_MESSAGE_REQUEST_FAILED"));
            JsonObject desc = find("callDescriptions", "CallDescriptionID", s(c, "CallDescriptionID"));
            for (JsonElement x : arr(q, "attachments"))
                a("attachments").add(obj("CallNumber", i(c, "CallNumber"), "FileName", s(x.getAsJsonObject(), "FileName"),
                        "Size", s(x.getAsJsonObject(), "Data").length()));
            registered.add(obj("DisPlayCallNumber", String.valueOf(i(c, "CallNumber")), "CallStatus", "OPN", "AssignedStaff",
                    s(staff(i(desc, "AssignTo")), "StaffNameENG"), "DepartmentName", s(desc, "DepartmentName"), "CallDescriptions", s(desc, "Description"),
                    "AssignedStaffLoggedIn", userStatus(staff(i(desc, "AssignTo"))).equals("LOGGED_OUT") ? "N" : "Y"));
        }
        if (registered.size() == 0)
            return fail(label("SELECT_CALL_DESCRIPTION"));
        return with(ok(label("ALERT_MESSAGE_REQUEST_SENT")), "lstCall", registered);
    }

    // ------------------------------------------------------------------------------------------------
    // Minibar, lost and found, out of order

    private JsonObject minibarItems() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("minibarItems")) {
            JsonObject x = e.getAsJsonObject();
            list.add(obj("MinibarItemId", s(x, "MinibarItemId"), "MinibarItem_ENG", s(x, "MinibarItem_ENG"), "MinibarItem_LANG2", s(x, "MinibarItem_ENG"),
                    "Category", i(x, "Category"), "Rate", x.get("Rate").getAsDouble(), "Tax", x.get("Tax").getAsDouble(),
                    "AttachmentURL", zoneUrl + "images/minibar-" + s(x, "MinibarItemId") + ".png"));
        }
        return with(ok(), "Response", list);
    }

    /**
     * Direct posts are booked at once. SPS posts are queued as one pending batch that the PMS settles when
     * asked for its status after customer.SpsPendingPolls status calls. A void of more than the room's guest
     * has had booked of an item is refused (direct) or fails (SPS).
     */
    private JsonObject postMinibar(JsonObject q, JsonObject me, boolean sps) {
        JsonObject loc = find("locations", "LocationID", i(q, "LocationId"));
        if (loc == null || arr(q, "postMinibarItemList").size() == 0)
            return sps ? with(fail(label("ALERT_MESSAGE_MINI_BAR_POST_FAIL")), "PostingStatus", "N") : fail(label("ALERT_MESSAGE_MINI_BAR_POST_FAIL"));
        JsonObject res = q.has("ReservationId") && !q.get("ReservationId").isJsonNull()
                ? find("reservations", "ReservationID", String.valueOf(i(q, "ReservationId"))) : guestReservation(i(loc, "LocationID"));
        if (res == null || !inHouse(res))
            return sps ? with(ok(), "PostingStatus", "N", "NoPostRoom", true) : fail(label("MB_NO_POST_ROOM"));
        int batch = nextId("consumptions", "Batch");
        boolean isVoid = b(q, "VoidStatus");
        for (JsonElement e : arr(q, "postMinibarItemList")) {
            JsonObject x = e.getAsJsonObject();
            if (find("minibarItems", "MinibarItemId", s(x, "MinibarItemId")) == null || i(x, "Quantity") <= 0)
                return fail(label("ALERT_MESSAGE_MINI_BAR_POST_FAIL"));
        }
        if (!sps && isVoid && !voidable(q, s(res, "ReservationID")))
            return fail(label("ALERT_MESSAGE_MINI_BAR_VOID_FAIL"));
        for (JsonElement e : arr(q, "postMinibarItemList")) {
            JsonObject x = e.getAsJsonObject();
            a("consumptions").add(obj("Batch", batch, "LocationId", i(loc, "LocationID"), "ReservationID", s(res, "ReservationID"),
                    "MinibarItemId", s(x, "MinibarItemId"), "Qty", isVoid ? -i(x, "Quantity") : i(x, "Quantity"), "PostedById", i(me, "StaffId"),
                    "At", System.currentTimeMillis(), "Void", isVoid, "Status", sps ? "PENDING" : "SUCCESSFUL", "Polls", 0));
        }
        return sps ? with(ok(), "PostingStatus", "P", "BatchId", "B" + batch, "NoPmsResponse", false, "NoPostRoom", false, "isPollingAPISupported", true) : ok();
    }

    /** Whether the reservation has had at least the voided quantity of each item booked. */
    private boolean voidable(JsonObject q, String reservation) {
        for (JsonElement e : arr(q, "postMinibarItemList")) {
            JsonObject x = e.getAsJsonObject();
            int booked = 0;
            for (JsonElement c : a("consumptions")) {
                JsonObject row = c.getAsJsonObject();
                if (s(row, "ReservationID").equals(reservation) && s(row, "MinibarItemId").equals(s(x, "MinibarItemId"))
                        && s(row, "Status").equals("SUCCESSFUL"))
                    booked += i(row, "Qty");
            }
            if (booked < i(x, "Quantity"))
                return false;
        }
        return true;
    }

    private JsonObject postingStatus(JsonObject q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : a("consumptions"))
            if (("B" + i(e.getAsJsonObject(), "Batch")).equals(s(q, "BatchId")))
                rows.add(e.getAsJsonObject());
        if (rows.isEmpty())
            return with(fail("Unknown batch."), "PostingStatus", "N", "NoPmsResponse", false, "NoPostRoom", false);
        JsonObject first = rows.get(0);
        if (s(first, "Status").equals("PENDING")) {
            first.addProperty("Polls", i(first, "Polls") + 1);
            if (i(first, "Polls") > i(d.getAsJsonObject("customer"), "SpsPendingPolls")) {
                JsonObject voided = obj("postMinibarItemList", new JsonArray());
                for (JsonObject row : rows)
                    voided.getAsJsonArray("postMinibarItemList").add(obj("MinibarItemId", s(row, "MinibarItemId"), "Quantity", -i(row, "Qty")));
                String settled = b(first, "Void") && !voidable(voided, s(first, "ReservationID")) ? "FAILED" : "SUCCESSFUL";
                for (JsonObject row : rows)
                    row.addProperty("Status", settled);
            }
        }
        String st = s(first, "Status");
        return with(ok(), "PostingStatus", st.equals("SUCCESSFUL") ? "Y" : st.equals("FAILED") ? "N" : "P", "NoPmsResponse", false, "NoPostRoom", false);
    }

    private JsonObject consumptions(JsonObject q) {
        JsonArray list = new JsonArray();
        SimpleDateFormat time = new SimpleDateFormat("dd MMM yyyy HH:mm");
        time.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (JsonElement e : a("consumptions")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "LocationId") != i(q, "LocationId"))
                continue;
            JsonObject res = find("reservations", "ReservationID", s(c, "ReservationID"));
            list.add(obj("MinibarItem", s(find("minibarItems", "MinibarItemId", s(c, "MinibarItemId")), "MinibarItem_ENG"), "Qty", i(c, "Qty"),
                    "Time", time.format(new Date(c.get("At").getAsLong())), "PostedBy", s(staff(i(c, "PostedById")), "StaffNameENG"),
                    "PostedById", i(c, "PostedById"), "PostingStatus", s(c, "Status"), "Remarks", b(c, "Void") ? "Void" : "",
                    "GuestName", res == null ? "" : guestName(s(res, "GuestID"))));
        }
        return with(ok(), "Response", list);
    }

    private JsonObject lostFoundCategories() {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("lostFoundCategories")) {
            JsonObject c = e.getAsJsonObject();
            list.add(obj("CategoryId", i(c, "CategoryId"), "Category_ENG", s(c, "Category_ENG"), "Category_LANG2", s(c, "Category_ENG"),
                    "isPerishable", b(c, "isPerishable")));
        }
        return with(ok(), "Response", list);
    }

    private JsonObject lostFound(JsonObject q) {
        JsonArray list = new JsonArray();
        for (JsonElement e : a("lostFound")) {
            JsonObject x = e.getAsJsonObject();
            if (i(x, "LocationId") != i(q, "LocationId"))
                continue;
            JsonObject item = obj("CategoryId", i(x, "CategoryId"), "Category", s(find("lostFoundCategories", "CategoryId", i(x, "CategoryId")), "Category_ENG"),
                    "ItemName", s(x, "ItemName"), "Quantity", x.get("Quantity").getAsDouble(), "Remarks", s(x, "Remarks"),
                    "ReportedTime", jd(x.get("At").getAsLong()), "ImageName", s(x, "ImageName"));
            if (!s(x, "Base64Data").isEmpty())
                item.add("FileDataByte", bytes(Base64.getMimeDecoder().decode(s(x, "Base64Data"))));
            list.add(item);
        }
        return with(ok(), "Response", list);
    }

    private JsonObject submitLostFound(JsonObject q, JsonObject me) {
        if (find("locations", "LocationID", i(q, "LocationId")) == null || arr(q, "LostNFoundItemList").size() == 0)
            return fail(label("ALERT_MESSAGE_DATA_NOT_FOUND"));
        for (JsonElement e : arr(q, "LostNFoundItemList")) {
            JsonObject x = e.getAsJsonObject();
            if (find("lostFoundCategories", "CategoryId", i(x, "CategoryId")) == null || s(x, "ItemName").trim().isEmpty())
                return fail(label("TITLE_ALERT_MESSAGE_ITEM_NAME"));
            double quantity;
            try {
                quantity = Double.parseDouble(s(x, "Quantity").trim());
            } catch (NumberFormatException ex) {
                return fail(label("TITLE_ALERT_MESSAGE_QUANTITY"));
            }
            a("lostFound").add(obj("LocationId", i(q, "LocationId"), "ReportedById", i(me, "StaffId"), "CategoryId", i(x, "CategoryId"),
                    "ItemName", s(x, "ItemName"), "Quantity", quantity, "Remarks", s(x, "Remarks"), "ImageName", s(x, "ImageName"),
                    "Base64Data", s(x, "Base64Data"), "At", System.currentTimeMillis()));
        }
        return ok();
    }

    private JsonObject submitOooOos(JsonObject q, JsonObject me) {
        JsonObject loc = find("locations", "LocationID", i(q, "LocationId"));
        String status = s(q, "Status");
        if (loc == null || !(status.equals("OOO") || status.equals("OOS")))
            return fail(label("TITLE_ALERT_MESSAGE_OOO_STATUS"));
        if (reasonText("OOO_OOS_Reasons", i(q, "OOO_OOS_ReasonId")).isEmpty())
            return fail(label("TITLE_ALERT_MESSAGE_OOO_REASON"));
        long from = parseJd(s(q, "FromDate")), through = parseJd(s(q, "ThroughDate"));
        if (from < 0 || through < 0 || through < from)
            return fail(label("ALERT_MESSAGE_OOO_OOS_DATE_INCORRECT"));
        a("oooRequests").add(obj("LocationId", i(loc, "LocationID"), "Status", status, "From", from, "Through", through, "ReasonId", i(q, "OOO_OOS_ReasonId"),
                "Remarks", s(q, "Remarks"), "ReturnStatus", s(q, "ReturnStatus"), "RequestedById", i(me, "StaffId"), "At", System.currentTimeMillis()));
        loc.addProperty("OutOfOrder", status);
        for (JsonObject t : tasks())
            if (i(t, "LocationID") == i(loc, "LocationID"))
                history(t, i(me, "StaffId"), status.equals("OOO") ? "Out of order requested" : "Out of service requested", s(q, "Remarks"),
                        System.currentTimeMillis());
        return ok();
    }

    // ------------------------------------------------------------------------------------------------
    // Staff health (answers wrapped as the app unwraps them: Result.Message holds JSON)

    private long nextHealth(long answeredAt) {
        JsonObject qn = d.getAsJsonObject("questionnaire");
        return answeredAt + (qn == null ? 1440 : i(qn, "RepeatInMins")) * MINUTE;
    }

    /** Result.Message = {"Result": "<inner JSON text>", "HasError": false}. */
    private static JsonObject ksv(String inner) {
        return ok(obj("Result", inner, "HasError", false, "Errors", new JsonArray()).toString());
    }

    private JsonObject questionnaireModel() {
        JsonObject qn = d.getAsJsonObject("questionnaire");
        JsonObject template = obj("Id", i(qn, "Id"), "TemplateName", s(qn, "TemplateName"), "Status", s(qn, "Status"), "RepeatInMins", i(qn, "RepeatInMins"),
                "PropertyId", 0, "ChainId", 0, "CreatedBy", 0, "CreatedOn", utc(t0 - 30 * DAY), "CreatedOnUtc", utc(t0 - 30 * DAY),
                "LastActivatedDateTime", utc(t0 - 30 * DAY), "LastActivatedDateTimeUTC", utc(t0 - 30 * DAY));
        JsonArray questions = new JsonArray();
        for (JsonElement e : qn.getAsJsonArray("Questions")) {
            JsonObject x = e.getAsJsonObject().deepCopy();
            x.addProperty("UniqueId", "Q" + i(x, "Id"));
            for (JsonElement o : arr(x, "OptionRequests"))
                o.getAsJsonObject().addProperty("UniqueId", "O" + i(o.getAsJsonObject(), "Id"));
            questions.add(x);
        }
        return obj("StaffQuestionaireTemplate", template, "Questions", questions);
    }

    private JsonObject activeQuestionnaire() {
        if (d.getAsJsonObject("questionnaire") == null)
            return fail("No active questionnaire.");
        return ok(obj("Result", questionnaireModel(), "HasError", false, "Errors", new JsonArray()).toString());
    }

    private JsonObject questionnaireById(JsonObject q) {
        JsonObject qn = d.getAsJsonObject("questionnaire");
        if (qn == null || i(qn, "Id") != i(q, "QuestionaireId"))
            return fail("Questionnaire not found.");
        return ksv(questionnaireModel().toString());
    }

    /**
     * Marks each answer failed by the question's FailCondition: ">n"/"<n" for numbers, a list of option ids for
     * choices. Stores the answers and hands out the next due time.
     */
    private JsonObject submitHealth(JsonObject q, JsonObject me) {
        JsonObject qn = d.getAsJsonObject("questionnaire");
        if (qn == null || i(qn, "Id") != i(q, "QuestionTemplateId"))
            return fail(label("ALERT_MESSAGE_SUBMISSION_FAIL"));
        Map<Integer, JsonObject> answers = new HashMap<>();
        for (JsonElement e : arr(q, "AnswerRequests"))
            answers.put(i(e.getAsJsonObject(), "QuestionId"), e.getAsJsonObject());
        long now = System.currentTimeMillis();
        int responseId = nextId("healthResponses", "UserResponseId");
        boolean allPass = true;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : qn.getAsJsonArray("Questions")) {
            JsonObject question = e.getAsJsonObject();
            JsonObject answer = answers.get(i(question, "Id"));
            if (answer == null) {
                if (b(question, "IsAnswerRequired"))
                    return fail(label("ALERT_MESSAGE_SUBMISSION_FAIL"));
                continue;
            }
            String cond = s(question, "FailCondition").trim();
            JsonArray chosen = new JsonArray();
            boolean failed = false;
            for (JsonElement c : arr(answer, "OptionChoiceIds")) {
                int id = i(c.getAsJsonObject(), "Id");
                for (JsonElement o : arr(question, "OptionRequests"))
                    if (i(o.getAsJsonObject(), "Id") == id)
                        chosen.add(obj("Id", id, "Text", s(o.getAsJsonObject(), "Text"), "UniqueId", "O" + id));
                if (Arrays.asList(cond.split("\\s*,\\s*")).contains(String.valueOf(id)))
                    failed = true;
            }
            if ((cond.startsWith(">") || cond.startsWith("<")) && !s(answer, "Text").trim().isEmpty()) {
                try {
                    double v = Double.parseDouble(s(answer, "Text").trim()), limit = Double.parseDouble(cond.substring(1).trim());
                    failed = cond.startsWith(">") ? v > limit : v < limit;
                } catch (NumberFormatException ex) {
                    return fail(label("ALERT_MESSAGE_SUBMISSION_FAIL"));
                }
            }
            allPass &= !failed;
            rows.add(obj("UserResponseId", responseId, "StaffId", i(me, "StaffId"), "StaffName", s(me, "StaffNameENG"), "Designation", s(me, "DesignationTitle"),
                    "CreatedOn", utc(now), "SubmittedDtUtc", utc(now), "SubmittedDt", utc(now), "QuestionaireTemplateId", String.valueOf(i(qn, "Id")),
                    "QuestionnaireTemplateName", s(qn, "TemplateName"), "QuestionId", i(question, "Id"), "Id", i(question, "Id"),
                    "QuestionText", s(question, "QuestionText"), "Question", s(question, "QuestionText"), "Type", s(question, "Type"),
                    "Text", s(answer, "Text"), "OptionChoice", chosen, "Isfailed", failed, "Position", i(question, "Position"), "Status", "SUBMITTED"));
        }
        for (JsonObject row : rows) {
            row.addProperty("Result", allPass);
            a("healthResponses").add(row);
        }
        me.addProperty("HealthNext", nextHealth(now));
        return ksv(obj("NextUTCDate", utc(me.get("HealthNext").getAsLong())).toString());
    }

    private JsonObject healthDetail(JsonObject q, JsonObject me) {
        int staffId = q.has("StaffId") && i(q, "StaffId") != 0 ? i(q, "StaffId") : i(me, "StaffId");
        JsonArray list = new JsonArray();
        for (JsonElement e : a("healthResponses"))
            if (i(e.getAsJsonObject(), "StaffId") == staffId)
                list.add(e);
        return ok(obj("Result", obj("AnswerResponseDTOs", list), "HasError", false, "Errors", new JsonArray()).toString());
    }

    // ------------------------------------------------------------------------------------------------
    // Pictures: one solid colour per name, as PNG

    Answer picture(String name) {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((h & 0xff) / 255f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, "image/png", out.toByteArray());
    }

    // ------------------------------------------------------------------------------------------------
    // Lookups

    private JsonObject staff(int id) {
        return find("staff", "StaffId", id);
    }

    private JsonObject location(JsonObject task) {
        return find("locations", "LocationID", i(task, "LocationID"));
    }

    /** The supervisor whose sections hold the task's room. */
    private JsonObject supervisorOf(JsonObject task) {
        JsonPrimitive section = new JsonPrimitive(i(location(task), "SectionID"));
        for (JsonElement e : a("staff")) {
            JsonObject s = e.getAsJsonObject();
            if (s(s, "DesignationType").equals("HK_SUPERVISOR") && s.has("Sections") && s.getAsJsonArray("Sections").contains(section))
                return s;
        }
        return null;
    }

    private JsonObject status(String kind, String code) {
        for (JsonElement e : d.getAsJsonObject("statuses").getAsJsonArray(kind))
            if (s(e.getAsJsonObject(), "Code").equals(code))
                return e.getAsJsonObject();
        return null;
    }

    private JsonArray copyAll(String name, String... fields) {
        JsonArray list = new JsonArray();
        for (JsonElement e : a(name)) {
            JsonObject o = new JsonObject();
            for (String f : fields)
                o.add(f, e.getAsJsonObject().get(f));
            list.add(o);
        }
        return list;
    }

    private JsonArray a(String name) {
        return d.getAsJsonArray(name);
    }

    private JsonObject find(String name, String key, Object value) {
        for (JsonElement e : a(name)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value)))
                return e.getAsJsonObject();
        }
        return null;
    }

    private int nextId(String name, String key) {
        int max = ids.getOrDefault(name + "." + key, 0);
        for (JsonElement e : a(name))
            max = Math.max(max, i(e.getAsJsonObject(), key));
        ids.put(name + "." + key, max + 1);
        return max + 1;
    }

    private long day(int offset) {
        return today + offset * DAY;
    }

    // ------------------------------------------------------------------------------------------------
    // JSON helpers

    static String jd(long ms) {
        return "/Date(" + ms + "+0000)/";
    }

    static long parseJd(String text) {
        Matcher m = Pattern.compile("/Date\\((-?\\d+)").matcher(text);
        return m.find() ? Long.parseLong(m.group(1)) : -1;
    }

    static String utc(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(ms));
    }

    static String s(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static int i(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        if (v == null || v.isJsonNull())
            return 0;
        try {
            return (int) v.getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean b(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v != null && !v.isJsonNull() && (v.getAsJsonPrimitive().isBoolean() ? v.getAsBoolean() : "true".equalsIgnoreCase(v.getAsString()));
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement v = o.get(key);
        return v != null && v.isJsonArray() ? v.getAsJsonArray() : new JsonArray();
    }

    static String firstString(JsonObject o, String... keys) {
        for (String key : keys)
            if (!s(o, key).isEmpty())
                return s(o, key);
        return "";
    }

    private static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + " - " + b;
    }

    /** Builds an object from name/value pairs; null values are left out, as Gson leaves them out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            String name = (String) kv[k];
            if (v == null || v instanceof JsonNull)
                continue;
            if (v instanceof JsonElement)
                o.add(name, (JsonElement) v);
            else if (v instanceof Number)
                o.addProperty(name, (Number) v);
            else if (v instanceof Boolean)
                o.addProperty(name, (Boolean) v);
            else
                o.addProperty(name, v.toString());
        }
        return o;
    }

    static JsonObject with(JsonObject o, Object... kv) {
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet())
            o.add(e.getKey(), e.getValue());
        return o;
    }

    static JsonObject ok() {
        return ok("");
    }

    static JsonObject ok(String message) {
        return obj("Result", obj("Status", "SUCCESS", "Message", message));
    }

    static JsonObject fail(String message) {
        return failed("FAIL", message);
    }

    static JsonObject failed(String status, String message) {
        return obj("Result", obj("Status", status, "Message", message));
    }

    private static JsonArray bytes(byte[] data) {
        JsonArray list = new JsonArray();
        for (byte x : data)
            list.add(x);
        return list;
    }

    private static Answer json(JsonObject o) {
        return new Answer(200, "application/json; charset=utf-8", new Gson().toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static Answer notFound(String method) {
        return new Answer(404, "text/plain", ("HTTP Error 404 - no method " + method).getBytes(StandardCharsets.UTF_8));
    }
}
