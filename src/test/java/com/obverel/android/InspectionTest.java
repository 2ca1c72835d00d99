/*
 * Robolectric tests take a supervisor through the inspection screens and check each outcome both
 * on screen and on the server, by posting GetTaskList and GetTaskHistory requests with the
 * logged-in token. rooms() logs in, waits for Helper's master-data flags, then opens a dashboard
 * tile's room list; open() picks a room by its TaskData location name, and inspect() starts its
 * inspection, each idling the looper so the next screen is built. tap() and find() locate widgets
 * by visible text, tick() clicks checkboxes of the checklist rows currently laid out, and back()
 * hands a finished child's result to its parent, since Robolectric does not deliver it.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolor.appdata.AppData;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.transport.HttpConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Inspection jobs of a supervisor: inspect a room (pass, fail, cancel), OOO/OOS, history, checklist, discrepancy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h1600dp") // tall enough to show a whole checklist with its Pass/Fail footer
public class InspectionTest extends AppTest {

    /**
     * A process starts without the preferences singleton (an earlier test's one holds that test's token, so
     * LoginActivity would auto-login against that test's server) and without the screens' refresh timers
     * (the screens of an earlier test, never paused here, still hold theirs; a screen starts its own only
     * when none is held).
     */
    /** MenuScreen "My inspections" → SuperDashboard → the room list of a tile. */
    private static TaskSheetList rooms(String user, String password, int tile) throws Exception {
        MenuScreen menu = loginBehindLicence(user, password);
        // the menu's master-data sync: until it is saved the app answers "data loading"
        waitFor(() -> Helper.saveCheckListDatatoDB && Helper.saveDiscrepencyListtoDB && Helper.saveHKJobReasonstoDB);
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        SuperDashboard dashboard = next(menu, SuperDashboard.class);
        // Runs the dashboard's pending main-looper work so its views are built before the tile is
        // clicked.
        idle();
        dashboard.findViewById(tile).performClick();
        TaskSheetList list = next(dashboard, TaskSheetList.class);
        ListView rows = list.findViewById(R.id.list);
        // A non-null adapter marks the list as loaded; it may still hold no rows.
        waitFor(() -> rows.getAdapter() != null);
        return list;
    }

    /** Taps the room's row → its TaskDetails. */
    private static TaskDetails open(TaskSheetList list, String room) throws Exception {
        ListView rows = list.findViewById(R.id.list);
        // Rows that are not TaskData are skipped by the instanceof check; the first row whose
        // location name equals the room is clicked, with its index as both position and id.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof TaskData && room.equals(((TaskData) item).getLocationName())) {
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                TaskDetails details = next(list, TaskDetails.class);
                idle();
                return details;
            }
        }
        // A room not in the list fails the test with the room's name.
        throw new AssertionError("no room " + room);
    }

    /** Inspect on the room's TaskDetails → StartInspection → InspectionActivity. */
    private static InspectionActivity inspect(TaskDetails details) throws Exception {
        tap(details, "Inspect");
        InspectionActivity inspection = next(details, InspectionActivity.class);
        // Idling lets the inspection screen load its checklist before the test reads it.
        idle();
        return inspection;
    }

    private static List<String> shown(Activity screen) {
        return texts(screen.getWindow().getDecorView());
    }

    /** Taps what shows the text; an action tile's label stands beside its image button. */
    private static void tap(Activity screen, String text) {
        // find returns the first visible TextView, depth first, whose text equals the label.
        View v = find(screen.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no " + text + " in " + shown(screen));
        // If that view is not clickable, the loop climbs its ancestors and looks for an imgBtn
        // inside each, so a tile's label resolves to the image button of the nearest container
        // holding one; if none is found, the label itself is clicked.
        for (View p = v; !v.isClickable() && p.getParent() instanceof View; p = (View) p.getParent()) {
            View button = p.findViewById(R.id.imgBtn);
            if (button != null) {
                v = button;
                break;
            }
        }
        v.performClick();
        idle();
    }

    private static View find(View v, String text) {
        // INVISIBLE and GONE views prune their whole subtree, so hidden copies of a label are
        // never matched.
        if (v.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters exactly, so case and surrounding spaces must
        // match.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** Ticks the checklist rows (the category headers, or one item) shown with the given text. */
    private static void tick(InspectionActivity inspection, String row) {
        ListView items = inspection.findViewById(R.id.list);
        // Only rows the ListView has created as children are searched, so an item must be laid out
        // to be ticked; the tall screen qualifier keeps the whole checklist in view.
        for (int i = 0; i < items.getChildCount(); i++) {
            View r = items.getChildAt(i);
            TextView head = r.findViewById(R.id.texthead), item = r.findViewById(R.id.textSeparator);
            // A header row ticks its whole category through checkBoxHeader, an item row only
            // itself through checkBox1; every matching row is clicked, so a text shown twice ticks
            // both rows.
            if (head != null && head.getVisibility() == View.VISIBLE && row.contentEquals(head.getText()))
                r.findViewById(R.id.checkBoxHeader).performClick();
            else if (item != null && item.getVisibility() == View.VISIBLE && row.contentEquals(item.getText()))
                r.findViewById(R.id.checkBox1).performClick();
        }
        idle();
    }

    /** Types the remark into the remark prompt in front and confirms it. */
    private static void remark(String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInput)).setText(text);
        // The remark is set on the newest dialog before yes is clicked; whether it is accepted is
        // up to the app, as the empty remark in the failing test shows.
        clickInDialog(R.id.yes);
    }

    /** The screen closed with a result: the screen that started it receives it, as Android hands it back. */
    private static void back(Activity child, Activity parent) throws Exception {
        // Waits until the child finishes, passes its result to the parent's onActivityResult, and
        // idles so the parent's follow-up dialog or refresh runs.
        waitFor(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** A swipe to the next page of TaskDetails. */
    private static void swipe(TaskDetails details) {
        // A right-to-left swipe of 300 pixels over 20 ms at one height: down at x 400, move to
        // 250, up at 100, each event fed straight to TaskDetails.onTouchEvent.
        long t = SystemClock.uptimeMillis();
        details.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        details.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 250, 300, 0));
        details.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
    }

    /** What the stand-in now holds for a task (GetTaskList for that task). */
    private static JsonObject serverTask(int taskId) throws Exception {
        // Token is quoted in the body, while CustomerID and TaskId are inserted as raw numbers;
        // SINGLE_TASK asks for that one task only.
        String body = "{\"Token\":\"" + AppData.Token + "\",\"CustomerID\":" + AppData.CustomerID + ",\"TaskId\":" + taskId
                + ",\"SendDataFor\":\"SINGLE_TASK\"}";
        String answer = HttpConnector.callWebService(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskList",
                body, null, AppData.Token);
        // Only the first element of Response is read; an empty array makes get(0) throw and fails
        // the test.
        return JsonParser.parseString(answer).getAsJsonObject().getAsJsonArray("Response").get(0).getAsJsonObject();
    }

    /** The stand-in's history events of a task (GetTaskHistory). */
    private static String serverHistory(int taskId) throws Exception {
        // This request names the field TaskID, unlike TaskId in serverTask.
        String body = "{\"Token\":\"" + AppData.Token + "\",\"CustomerID\":" + AppData.CustomerID + ",\"TaskID\":" + taskId + "}";
        StringBuilder events = new StringBuilder();
        for (JsonElement e : JsonParser.parseString(HttpConnector.callWebService(AppData.ZoneUrl
                + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetTaskHistory", body, null, AppData.Token))
                .getAsJsonObject().getAsJsonArray("Response"))
            events.append(e.getAsJsonObject().get("EventDesc").getAsString()).append('|');
        return events.toString();
    }

    @Test
    public void inspectionPassedWithTheChecklistPointsMarksTheRoomInspected() throws Exception {
        // Room 104 is task 1004 on the server, as the serverTask calls below use.
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        InspectionActivity inspection = inspect(details);
        assertTrue(shown(inspection).toString(), shown(inspection).containsAll(List.of("Bedroom", "*Bed made, linen changed", "10",
                "Floor vacuumed", "Bathroom", "Towels replaced", "Pass", "Fail")));
        // Opening the inspection already moved the task to INSP_IN_PROGRESS on the server.
        assertEquals("INSP_IN_PROGRESS", serverTask(1004).get("JobStatusCode").getAsString());

        tick(inspection, "Bedroom");
        tick(inspection, "Bathroom");
        // 35 here, and 20 with only Bedroom ticked in the next test, put the bedroom items at 20
        // points and the bathroom items at 15.
        assertEquals("35", ((TextView) inspection.findViewById(R.id.totalValue)).getText().toString());
        tap(inspection, "Fail");
        // With every item ticked, Fail is refused by a toast and the screen stays open, so Pass
        // can be tapped next.
        assertEquals("Uncheck at least one item to fail the inspection.", ShadowToast.getTextOfLatestToast());
        tap(inspection, "Pass");
        remark("Spotless");
        // back() delivers the result, so TaskDetails shows the outcome dialog.
        back(inspection, details);

        // The outcome and its points are separated by CRLF in the dialog text.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Room 104 Inspection passed.\r\nPoints:35"));
        assertEquals("INSPECTED", serverTask(1004).get("JobStatusCode").getAsString());
        // Passing sets both the job status and the housekeeping status to INSPECTED.
        assertEquals("INSPECTED", serverTask(1004).get("HKStatusCode").getAsString());
        clickInDialog(R.id.ok);
        // Dismissing the outcome dialog closes TaskDetails as well.
        assertTrue(details.isFinishing());
    }

    @Test
    public void inspectionFailsOnlyWithAnUncheckedItemAndARemarkAndGoesBackToTheAttendant() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        InspectionActivity inspection = inspect(details);
        tick(inspection, "Bedroom"); // the bathroom's items stay as they start, unticked
        tap(inspection, "Fail");
        remark("");
        assertFalse(inspection.isFinishing()); // a failed inspection needs a remark: the prompt stays
        remark("Towels missing");
        back(inspection, details);

        // Points count only ticked items: the 20 of the Bedroom category.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Room 104 Inspection failed.\r\nPoints:20"));
        // hk() calls the InspectHistory service directly, and the first entry it returns is read.
        JsonObject saved = JsonParser.parseString(hk(AppData.Token, "InspectHistory", "{\"TaskId\":1004}"))
                .getAsJsonObject().getAsJsonArray("Response").get(0).getAsJsonObject();
        // With a delta of 0 the score must be exactly 57.1: 20 / 35 = 0.5714, as a percentage to
        // one decimal.
        assertEquals(57.1, saved.get("InspectionScore").getAsDouble(), 0); // 20 of 35 points: the untouched items not done
        JsonObject task = serverTask(1004);
        // A failed room returns to PENDING and keeps its attendant, so it goes back to the same
        // person.
        assertEquals("PENDING", task.get("JobStatusCode").getAsString());
        assertEquals("Anna Berg", task.get("AttendantName").getAsString());
        assertTrue(serverHistory(1004).contains("Inspection failed"));
    }

    @Test
    public void inspectionCancelledLeavesTheRoomFinished() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        InspectionActivity inspection = inspect(details);
        // Ticking a single item is enough to make Cancel ask for confirmation.
        tick(inspection, "Floor vacuumed");
        tap(inspection, "Cancel");
        // points already ticked: the app asks first
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Cancel this inspection?"));
        clickInDialog(R.id.yes);
        back(inspection, details);

        // Cancelling returns the task to FINISHED, its status before the inspection, and
        // TaskDetails offers Inspect again.
        assertEquals("FINISHED", serverTask(1004).get("JobStatusCode").getAsString());
        assertTrue(shown(details).toString(), shown(details).contains("Inspect"));
    }

    @Test
    public void inspectionCancelledElsewhereIsRefusedAndItsCancelReportsNoResult() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        InspectionActivity inspection = inspect(details);
        // The inspection is cancelled on the server with the same token, so the screen's state no
        // longer matches the server's.
        hk(AppData.Token, "CancelInspection", "{\"TaskID\":1004}"); // meanwhile, from another device
        tick(inspection, "Bedroom");
        tick(inspection, "Bathroom");
        tap(inspection, "Pass");
        remark("Spotless");
        // The pass is rejected with the generic communication error, and the inspection screen
        // stays open for another try.
        waitFor(() -> dialogTexts().contains("An error occurred while communicating with server, please try again."));
        clickInDialog(R.id.ok);
        assertFalse(inspection.isFinishing());

        tap(inspection, "Cancel");
        clickInDialog(R.id.yes);
        // Lets the cancel request finish before its answer dialog is dismissed.
        waitForAnswers();
        clickInDialog(R.id.ok); // the server refused the cancel too
        back(inspection, details);
        // A refused cancel shows no failed-inspection outcome.
        assertFalse(dialogTexts().toString(), dialogTexts().toString().contains("Inspection failed"));
    }

    @Test
    public void anotherInspectionInProgressIsRefused() throws Exception {
        TaskSheetList list = rooms("sam", "sam123", R.id.rlInsPending);
        // Inspection of room 104 stays open while room 105 is opened from the same list.
        inspect(open(list, "104"));
        TaskDetails other = open(list, "105");
        tap(other, "Inspect");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Another inspection is in progress."));
        // The refused start leaves task 1005 FINISHED on the server.
        assertEquals("FINISHED", serverTask(1005).get("JobStatusCode").getAsString());
    }

    @Test
    public void outOfOrderRequestedFromTheInspection() throws Exception {
        InspectionActivity inspection = inspect(open(rooms("sam", "sam123", R.id.rlInsPending), "104"));
        tap(inspection, "OOO / OOS");
        OOO_OOS ooo = next(inspection, OOO_OOS.class);
        // Submitting before choosing out of order or out of service is rejected with a dialog.
        ooo.findViewById(R.id.btnSubmit).performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please choose out of order or out of service."));
        clickInDialog(R.id.ok);

        ooo.findViewById(R.id.rbtnOOO).performClick();
        ooo.findViewById(R.id.txt_fromdate).performClick();
        idle();
        // The from-date dialog is accepted with its default date.
        clickInDialog(R.id.btnYes);
        ooo.findViewById(R.id.txt_todate).performClick();
        idle();
        DatePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.datePicker);
        // The to-date is set to 15 January of next year (months count from 0), so it falls after
        // the from-date on any run date.
        picker.updateDate(picker.getYear() + 1, 0, 15);
        clickInDialog(R.id.btnYes);
        ooo.findViewById(R.id.rbtnDirty).performClick();
        ((Spinner) ooo.findViewById(R.id.spinner1)).setSelection(0); // Plumbing
        ((EditText) ooo.findViewById(R.id.txt_remarks)).setText("Leaking tap");
        ooo.findViewById(R.id.btnSubmit).performClick();
        idle();
        // A complete form asks for confirmation before it is sent.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Send this out of order / out of service request?"));
        clickInDialog(R.id.yes);

        waitFor(() -> dialogTexts().contains("Out of order / out of service request sent."));
        // The request is recorded in the task's server history.
        assertTrue(serverHistory(1004).contains("Out of order requested"));
        clickInDialog(R.id.ok);
        // Dismissing the sent dialog closes the form.
        assertTrue(ooo.isFinishing());
    }

    @Test
    public void inspectionHistoryOpensTheInspectionWithItsChecklist() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInspected), "106");
        for (int page = 0; page < 4; page++) swipe(details); // → cleaning history → inspection history
        ListView inspections = details.findViewById(R.id.inslist);
        // The inspected room 106 has exactly one past inspection.
        waitFor(() -> inspections.getAdapter() != null && inspections.getAdapter().getCount() == 1);
        inspections.performItemClick(inspections.getAdapter().getView(0, null, inspections), 0, 0);
        InspectionDetail detail = next(details, InspectionDetail.class);

        List<String> shown = shown(detail);
        // The detail shows the Inspection-<room> title, the inspector, the result with its points,
        // the remark, and each ticked item prefixed with '- '.
        assertTrue(shown.toString(), shown.containsAll(List.of("Inspection-106", "Sam Reyes", "Pass(100 points)", "All good", "Done",
                "- Bed made, linen changed", "- Floor vacuumed", "- Towels replaced")));
    }

    @Test
    public void checklistItemShowsItsTextAndImagesAndAnImageOpensFull() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        tap(details, "Checklist");
        ListView checklist = details.findViewById(R.id.checklist_listview);
        waitFor(() -> checklist.getAdapter() != null);
        // row stays -1 unless the item is found; when the text appears more than once, the last
        // matching row is used.
        int row = -1;
        for (int i = 0; i < checklist.getAdapter().getCount(); i++)
            if (texts(checklist.getAdapter().getView(i, null, checklist)).contains("*Bathroom disinfected")) row = i;
        checklist.performItemClick(checklist.getAdapter().getView(row, null, checklist), row, row);
        CheckListItemDetails item = next(details, CheckListItemDetails.class);

        assertTrue(shown(item).toString(), shown(item).containsAll(List.of("Instruction", "Bathroom disinfected", "10")));
        GridView images = item.findViewById(R.id.gridview);
        waitFor(() -> images.getAdapter() != null);
        // Exactly one image is attached to this item.
        assertEquals(1, images.getAdapter().getCount());
        assertNotNull(CheckListItemDetails.bitmap[0]); // the stand-in's picture for file 502, through RestClient1
        ((ViewGroup) images.getAdapter().getView(0, null, images)).getChildAt(0).performClick();
        // Clicking the image's first child opens ImageCollectionActivity; only that its window is
        // built is checked.
        Activity full = next(item, ImageCollectionActivity.class);
        assertNotNull(full.getWindow().getDecorView());
    }

    @Test
    public void discrepancyReportedPerItemIsSavedAndShownInItsHistory() throws Exception {
        TaskDetails details = open(rooms("sam", "sam123", R.id.rlInsPending), "104");
        tap(details, "Discrepancy");
        ViewGroup rows = details.findViewById(R.id.tbl1);
        // Three discrepancy rows are shown; rows 0 and 2 are set below.
        assertEquals(3, rows.getChildCount());
        // Room occupied: Y; Number of guests: + twice (the first sets 0)
        find(rows.getChildAt(0), "Y").performClick();
        View plus = find(rows.getChildAt(2), "+");
        // Three clicks: the first replaces the unknown value with 0, the next two count it up to
        // 2.
        plus.performClick();
        plus.performClick();
        plus.performClick();
        idle();
        // The untouched middle row still shows '?'.
        assertTrue(texts(rows).toString(), texts(rows).containsAll(List.of("Room occupied", "Yes", "Number of guests", "2", "?")));
        details.findViewById(R.id.btnReport).performClick();
        // The report is saved and answered with a confirmation dialog.
        waitFor(() -> dialogTexts().contains("Discrepancy report saved."));
        clickInDialog(R.id.ok);

        assertTrue(serverTask(1004).get("IsDiscrepancy").getAsBoolean()); // 104 is vacant: both differ from front office
        for (int page = 0; page < 5; page++) swipe(details); // → discrepancy history
        ListView history = details.findViewById(R.id.decplist);
        // The history loads asynchronously, so the wait is for at least one row.
        waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() > 0);
        String shown = "";
        // Each history row's texts are joined in List.toString() form, one row per line, so the
        // checks below match that bracketed form.
        for (int i = 0; i < history.getAdapter().getCount(); i++) shown += texts(history.getAdapter().getView(i, null, history)) + "\n";
        // reporter, then per item: the time and text, the front office's value, the reported one
        assertTrue(shown, shown.startsWith("[Sam Reyes, FO, HK]") && shown.contains(" Room occupied, NO, YES]")
                && shown.contains(" Number of guests, 0, 2]"));
    }
}
