/*
 * Robolectric tests that drive one room's task details screen by clicking through the app and
 * answering its dialogs. Each test logs in, goes through a menu tile to a room list, opens a room,
 * presses its action buttons, and checks the status icon on the details header and on the room's
 * list row. Every screen reached is recorded by shown and paused by leave once the next screen
 * covers it or the test ends. backTo does by hand what the system does when details close: it
 * gives their result to the room list and resumes it. Checks on dialogs and rows poll through
 * waitFor rather than checking once.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.util.AppPreference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The jobs of one room's task details, reached from the room list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest extends AppTest {

    /** The screens of this test that are in front or behind another and not yet paused. */
    private final List<Activity> resumed = new ArrayList<>();

    /** A screen covered by the next: paused as on a device, which stops its static refresh timers. */
    private void leave(Activity a) {
        // remove returns true only for a listed screen, so each screen is paused at most once, and
        // a screen never passed to shown is not paused here.
        if (resumed.remove(a))
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    /**
     * Records the screen as resumed and returns it unchanged, so a call can wrap next(...) inline;
     * each screen recorded here is paused later by leave or by pauseTheScreensLeft.
     */
    private <T extends Activity> T shown(T a) {
        resumed.add(a);
        return a;
    }

    /**
     * A fresh device has no stored session: AppPreference keeps the last test's preferences in its static
     * instance, whose token would make the login screen log in again against the last test's server.
     */
    @After
    public void pauseTheScreensLeft() {
        // Iterates a copy because leave removes from resumed; looping over resumed itself while
        // removing would throw ConcurrentModificationException.
        for (Activity a : new ArrayList<>(resumed))
            leave(a);
    }

    /** Menu tile "My task sheets" → the first sheet: its room list. */
    private TaskSheetList roomList(String user, String password) throws Exception {
        // Logs in through the licence screen, then takes the same path as the overload below.
        return roomList(loginBehindLicence(user, password));
    }

    private TaskSheetList roomList(MenuScreen menu) throws Exception {
        idle();
        // The first tile of the menu; for an attendant it leads to the sheet list, while
        // pendingRooms shows that for a supervisor it leads to the dashboard.
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        MultiTaskSheetListView sheets = shown(next(menu, MultiTaskSheetListView.class));
        ListView l = sheets.findViewById(R.id.list);
        // The list must have rows before child 0 is clicked, since getChildAt(0) on an empty list
        // returns null.
        waitFor(() -> l.getCount() > 0);
        l.performItemClick(l.getChildAt(0), 0, 0);
        // The room list is recorded before the sheet list is paused, so at every moment one of
        // them is in resumed.
        TaskSheetList rooms = shown(next(sheets, TaskSheetList.class));
        leave(sheets);
        // position and row search the adapter, so the room list must have loaded its rooms before
        // the caller names one.
        waitFor(() -> ((ListView) rooms.findViewById(R.id.list)).getCount() > 0);
        return rooms;
    }

    /** A supervisor's rooms still to clean: menu tile "My inspections" → the dashboard's pending tile. */
    private TaskSheetList pendingRooms(String user, String password) throws Exception {
        MenuScreen menu = loginBehindLicence(user, password);
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        SuperDashboard dashboard = shown(next(menu, SuperDashboard.class));
        idle();
        // rlPending is the dashboard tile for rooms still to clean; it opens the same
        // TaskSheetList class as the attendant's path.
        dashboard.findViewById(R.id.rlPending).performClick();
        TaskSheetList rooms = shown(next(dashboard, TaskSheetList.class));
        leave(dashboard);
        waitFor(() -> ((ListView) rooms.findViewById(R.id.list)).getCount() > 0);
        return rooms;
    }

    /** The position of the room in the room list. */
    private static int position(TaskSheetList rooms, String room) {
        // Scans the adapter's items in order and returns the first whose location name equals the
        // room; each item must be a TaskData, or the cast throws.
        ListView list = rooms.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++)
            if (room.equals(((TaskData) list.getAdapter().getItem(i)).getLocationName()))
                return i;
        // An absent room fails the test with its name rather than returning -1 for the caller to
        // misuse.
        throw new AssertionError("no room " + room);
    }

    /** The row the room list shows for the room. */
    private static View row(TaskSheetList rooms, String room) {
        ListView list = rooms.findViewById(R.id.list);
        // Builds a fresh view from the adapter (no convert view), so it works for rooms scrolled
        // off screen and reflects the adapter's current data.
        return list.getAdapter().getView(position(rooms, room), null, list);
    }

    /** Taps the room's row: its task details. */
    private TaskDetails open(TaskSheetList rooms, String room) throws Exception {
        // Waits before the lookup and again after the details open, so the caller's first check
        // runs after both waits.
        waitForAnswers();
        ListView list = rooms.findViewById(R.id.list);
        int i = position(rooms, room);
        // The row view is built for position i and passed with i as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        TaskDetails d = shown(next(rooms, TaskDetails.class));
        // The room list is paused only after the details are recorded, mirroring a device where
        // the covered screen pauses.
        leave(rooms);
        waitForAnswers();
        return d;
    }

    /** Task details closed: the room list gets its answer and is in front again. */
    private void backTo(TaskSheetList rooms, TaskDetails d) {
        // The action must have closed the details already; calling this with open details fails
        // here.
        assertTrue(d.isFinishing());
        leave(d);
        // Gives the room list the result code and intent the details set, as the system would on
        // return, so the list can refresh the room's row.
        shadowOf(rooms).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        // The room list is recorded again through shown before it resumes, so the @After method
        // pauses it if the test ends there.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shown(rooms));
        idle();
    }

    /** The status icon a row or the details header shows: its drawable's name. */
    private static String icon(View holder) {
        android.graphics.drawable.Drawable bg = holder.findViewById(R.id.statusimg).getBackground();
        // No background, or one not inflated from a resource, gives 0.
        int id = bg == null ? 0 : shadowOf(bg).getCreatedFromResId();
        // Returns "" when there is no resource, so a comparison with a drawable name fails instead
        // of throwing; e.g. a background made from cellstatuspending yields "cellstatuspending".
        return id <= 0 ? "" : holder.getResources().getResourceEntryName(id);
    }

    @Override
    protected TaskDetails openRoom(String user, String password, String room) throws Exception {
        // Supplies the inherited openRoom hook with the attendant's path: the first sheet's room
        // list, then the room.
        return open(roomList(user, password), room);
    }

    /** Clicks the action button whose caption is the text. */
    private static void action(TaskDetails d, String caption) {
        // Only the flipper's current page is searched, so an action on a later page needs swipe
        // first, as noService does.
        View page = ((android.widget.ViewFlipper) d.findViewById(R.id.flipper)).getCurrentView();
        // The five action cells are tried in this order and the first visible one carrying the
        // caption is clicked.
        for (int id : new int[]{R.id.action1, R.id.action2, R.id.action3, R.id.action4, R.id.actioninspect}) {
            View cell = page.findViewById(id);
            // Not every page has all five cells; missing ones are skipped.
            if (cell == null)
                continue;
            // A cell counts only when visible and when one of its texts equals the caption
            // exactly.
            if (cell.getVisibility() == View.VISIBLE && texts(cell).contains(caption)) {
                cell.findViewById(R.id.imgBtn).performClick();
                idle();
                return;
            }
        }
        // The failure lists every text in the window, to show which actions were on screen.
        throw new AssertionError("no action " + caption + " in " + texts(d.getWindow().getDecorView()));
    }

    private static void waitForDialog(String text) throws InterruptedException {
        try {
            waitFor(() -> dialogTexts().contains(text));
        } catch (AssertionError e) {
            // On timeout the error names the texts the dialogs held at that moment.
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
    }

    /** Taps a row of a list screen that answers its caller, and hands the answer back to the caller. */
    private static void pick(Activity caller, Activity list, String row) {
        ListView l = list.findViewById(R.id.list);
        for (int i = 0; i < l.getCount(); i++)
            if (texts(l.getChildAt(i)).contains(row)) {
                l.performItemClick(l.getChildAt(i), i, i);
                // The list screen's result is handed to the caller explicitly by receiveResult
                // once its row has been tapped.
                shadowOf(caller).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
                idle();
                return;
            }
        throw new AssertionError("no row " + row);
    }

    /** Swipes the details' pages forward once, as a finger flings from right to left. */
    private static void swipe(TaskDetails d) {
        long t = android.os.SystemClock.uptimeMillis();
        // A drag from x 400 to 100 at y 300 over 40 ms, all three events sharing down time t: a
        // right-to-left movement of 300 pixels fed to the activity's own touch handler.
        d.onTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 400, 300, 0));
        d.onTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, 250, 300, 0));
        d.onTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
    }

    /** Waits until the room list shows the room with that status icon. */
    private static void waitForRow(TaskSheetList rooms, String room, String icon) throws InterruptedException {
        try {
            waitFor(() -> icon.equals(icon(row(rooms, room))));
        } catch (AssertionError e) {
            // On timeout the error names the icon the row shows instead.
            throw new AssertionError("room " + room + " shows " + icon(row(rooms, room)) + ", not " + icon);
        }
    }

    @Test
    public void attendantStartsPausesResumesAndFinishesARoom() throws Exception {
        TaskSheetList rooms = roomList("anna", "anna123");
        TaskDetails d = open(rooms, "101");
        // A room the attendant has not started shows the pending icon in the details header.
        assertEquals("cellstatuspending", icon(d.findViewById(R.id.cell1)));
        action(d, "Start");
        // The message of the day comes first on a task start (WHEN_TO_SHOW_MSG_OF_DAY).
        waitForDialog("Smile and greet every guest you meet in the corridor.");
        clickInDialog(R.id.ok);
        waitForDialog("Cleaning started.");
        clickInDialog(R.id.ok);
        assertEquals("cellstatusprogress", icon(d.findViewById(R.id.cell1)));

        action(d, "Pause");
        // Pausing opens a list of reasons; pick taps one and returns it to the details.
        MessageList reasons = next(d, MessageList.class);
        pick(d, reasons, "Waiting for linen");
        // The chosen reason is repeated in the confirmation dialog before Yes is pressed.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Waiting for linen"));
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning paused.");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
        // The list's row follows the paused state only after backTo delivered the details' result.
        waitForRow(rooms, "101", "cellstatuspaused");

        d = open(rooms, "101");
        action(d, "Resume");
        waitForDialog("Cleaning resumed.");
        clickInDialog(R.id.ok);
        assertEquals("cellstatusprogress", icon(d.findViewById(R.id.cell1)));
        action(d, "Finish");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Finish cleaning this room?"));
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning finished.");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
        // The test switches to the All tab before looking for 101 with the finished icon.
        rooms.findViewById(R.id.btnallrooms).performClick();
        waitForRow(rooms, "101", "cellstatusfinish");
    }

    @Test
    public void startIsRefusedWhileAnotherRoomIsInProgress() throws Exception {
        // ben's room 201 is in progress in the data file.
        TaskDetails d = openRoom("ben", "ben123", "203");
        action(d, "Start");
        waitForDialog("Another room is already in progress.");
        clickInDialog(R.id.ok);
        // The refusal leaves the room's icon unchanged.
        assertEquals("cellstatuspending", icon(d.findViewById(R.id.cell1)));
    }

    @Test
    public void startOnBreakOffersToStopTheBreakFirst() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // Tile five starts a break once its question is answered Yes.
        menu.findViewById(R.id.cell5).findViewById(R.id.imgBtn).performClick();
        clickInDialog(R.id.yes);
        waitForDialog("Break started.");
        clickInDialog(R.id.ok);
        TaskDetails d = open(roomList(menu), "101");
        action(d, "Start");
        waitForDialog("You are on break. Stop the break and start the task?");
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning started.");
        clickInDialog(R.id.ok);
        assertEquals("cellstatusprogress", icon(d.findViewById(R.id.cell1)));
        // Stopping the break empties USER_STATE; the default "?" tells a missing key apart from an
        // empty one.
        assertEquals("", d.getSharedPreferences("myPrefs", 0).getString("USER_STATE", "?"));
    }

    @Test
    public void attendantMarksARoomDoNotDisturbWithAReason() throws Exception {
        TaskSheetList rooms = roomList("anna", "anna123");
        TaskDetails d = open(rooms, "102");
        action(d, "DND");
        MessageList reasons = next(d, MessageList.class);
        pick(d, reasons, "Guest refused service");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Guest refused service"));
        clickInDialog(R.id.yes);
        waitForDialog("Room marked Do Not Disturb.");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
        waitForRow(rooms, "102", "dnd");
    }

    @Test
    public void attendantMarksARoomGreenAndCancelsIt() throws Exception {
        // 101 is an occupied stay-over: the green option shows as an icon without a caption.
        TaskDetails d = openRoom("anna", "anna123", "101");
        // action4 is the green option's cell; its caption changes between Mark green and Cancel
        // green.
        View green = d.findViewById(R.id.action4);
        TextView caption = green.findViewById(R.id.txtactionname);
        assertEquals("Mark green", caption.getText().toString());
        green.findViewById(R.id.imgBtn).performClick();
        clickInDialog(R.id.yes);
        waitForDialog("Room marked green.");
        clickInDialog(R.id.ok);
        // The same caption view now offers the cancel, so the second click below goes the other
        // way.
        assertEquals("Cancel green", caption.getText().toString());

        green.findViewById(R.id.imgBtn).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Cancel green"));
        clickInDialog(R.id.yes);
        waitForDialog("Green cancelled.");
        clickInDialog(R.id.ok);
        assertEquals("Mark green", caption.getText().toString());
    }

    /** No service set on the room and confirmed; its row shows it; the room opened again. */
    private TaskDetails noService(TaskSheetList rooms, String room) throws Exception {
        TaskDetails d = open(rooms, room);
        // No service sits on the page after the first one.
        swipe(d);
        action(d, "No service");
        clickInDialog(R.id.yes);
        waitForDialog("No service recorded.");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
        // The row must show the no-service icon before the room is opened again.
        waitForRow(rooms, room, "status_noservice");
        return open(rooms, room);
    }

    @Test
    public void attendantSetsNoServiceAndThenMayNotStartOrRemoveIt() throws Exception {
        TaskSheetList rooms = roomList("anna", "anna123");
        TaskDetails d = noService(rooms, "102");
        // Start is refused once the room is set to no service.
        action(d, "Start");
        waitForDialog("Not allowed while the room is set to no service.");
        clickInDialog(R.id.ok);
        // Removing it needs the right MOBILE_REMOVE_NO_SERVICE, which attendants lack here.
        swipe(d);
        action(d, "No service");
        waitForDialog("Not allowed while the room is set to no service.");
    }

    @Test
    public void supervisorSetsNoServiceAndRemovesIt() throws Exception {
        TaskSheetList rooms = pendingRooms("sam", "sam123");
        TaskDetails d = noService(rooms, "203");
        swipe(d);
        action(d, "Remove no service");
        clickInDialog(R.id.yes);
        // Removing no service is confirmed once and shows no dialog afterwards here; the test
        // waits for the header to return to pending.
        waitFor(() -> icon(d.findViewById(R.id.cell1)).equals("cellstatuspending"));
    }

    @Test
    public void attendantDelaysARoomWithAReasonAndADuration() throws Exception {
        TaskSheetList rooms = roomList("anna", "anna123");
        TaskDetails d = open(rooms, "102");
        swipe(d);
        // Delay is on the second page and opens DelayTask.
        action(d, "Delay");
        DelayTask delay = next(d, DelayTask.class);
        ((Spinner) delay.findViewById(R.id.reasonSelector)).setSelection(1);
        ((NumberPicker) delay.findViewById(R.id.hourpicker)).setValue(1);
        delay.findViewById(R.id.btnsave).performClick();
        clickInDialog(R.id.yes);
        // Save then Yes closes DelayTask; its result is handed to the details by hand, and only
        // then is the success dialog awaited.
        waitFor(delay::isFinishing);
        shadowOf(d).receiveResult(delay.getIntent(), shadowOf(delay).getResultCode(), shadowOf(delay).getResultIntent());
        waitForDialog("Task delayed successfully");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
        waitForRow(rooms, "102", "status_delay");
    }

    @Test
    public void attendantSendsTheSupervisorAChosenOrAWrittenMessage() throws Exception {
        TaskDetails d = openRoom("anna", "anna123", "101");
        d.findViewById(R.id.btnmsg).performClick();
        MessageList messages = next(d, MessageList.class);
        pick(d, messages, "Please send linen to my floor");
        clickInDialog(R.id.yes);
        waitForDialog("Message sent.");
        clickInDialog(R.id.ok);

        d.findViewById(R.id.btnmsg).performClick();
        MessageList write = next(d, MessageList.class);
        // writeMessage opens an input dialog; the text goes into the latest dialog's etInput.
        write.findViewById(R.id.writeMessage).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInput)).setText("Towels for 101 please");
        clickInDialog(R.id.yes);
        waitForDialog("Message sent.");
    }

    @Test
    public void supervisorReleasesDoNotDisturb() throws Exception {
        // ben's room 202 is marked do not disturb in the data file.
        TaskDetails d = open(pendingRooms("sam", "sam123"), "202");
        // Room 202 opens with the do-not-disturb icon.
        assertEquals("dnd", icon(d.findViewById(R.id.cell1)));
        action(d, "Release DND");
        waitFor(() -> icon(d.findViewById(R.id.cell1)).equals("cellstatuspending"));
        // After the release the room offers Do next.
        assertTrue(texts(d.getWindow().getDecorView()).contains("Do next"));
    }

    @Test
    public void supervisorSetsARoomToBeCleanedNext() throws Exception {
        TaskDetails d = open(pendingRooms("sam", "sam123"), "203");
        action(d, "Do next");
        waitForDialog("Room set to be cleaned next.");
    }

    @Test
    public void supervisorChangesTheAttendant() throws Exception {
        TaskDetails d = open(pendingRooms("sam", "sam123"), "203");
        assertTrue(texts(d.getWindow().getDecorView()).contains("Ben Cole"));
        action(d, "Change attendant");
        StaffListView staff = next(d, StaffListView.class);
        waitFor(() -> ((ListView) staff.findViewById(R.id.list)).getCount() > 0);
        ListView l = staff.findViewById(R.id.list);
        // The first staff row is clicked, and the test checks that this row reads Anna Berg.
        l.performItemClick(l.getChildAt(0), 0, 0);
        assertTrue(dialogTexts().toString(), texts(l.getChildAt(0)).contains("Anna Berg"));
        clickInDialog(R.id.yes);
        waitForDialog("Attendant changed.");
        // the room's row on the device now holds Anna, by id as by name
        int taskId = ((TaskData) d.getIntent().getSerializableExtra("TaskSheetData")).getTaskID();
        // The try block closes the cursor; the row must hold attendant id 101 and the name Anna
        // Berg.
        try (Cursor row = DBAdapter.openTasklistDataBase().rawQuery("SELECT AttendantID, AttendantName FROM TaskSheet WHERE TaskID = ?",
                new String[] {String.valueOf(taskId)})) {
            assertTrue(row.moveToFirst());
            assertEquals(101, row.getInt(0));
            assertEquals("Anna Berg", row.getString(1));
        }
        clickInDialog(R.id.ok);
        // Staff list closes only after the OK, and its result is delivered to the details, which
        // then name Anna.
        assertTrue(staff.isFinishing());
        shadowOf(d).receiveResult(staff.getIntent(), shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());
        idle();
        assertTrue(texts(d.getWindow().getDecorView()).contains("Anna Berg"));
    }

    @Test
    public void supervisorMarksARoomCleanAndIsOfferedItsInspection() throws Exception {
        TaskSheetList rooms = pendingRooms("sam", "sam123");
        TaskDetails d = open(rooms, "203");
        action(d, "Mark clean");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Finish cleaning this room?"));
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning finished.");
        clickInDialog(R.id.ok);
        // The same room opens again, now to be inspected.
        TaskDetails again = next(d, TaskDetails.class);
        assertEquals("cellstatusfinish", icon(again.findViewById(R.id.cell1)));
        assertTrue(texts(again.getWindow().getDecorView()).contains("Inspect"));
    }

    @Test
    public void supervisorAddsACommentThatTheRoomNotesShow() throws Exception {
        TaskDetails d = open(pendingRooms("sam", "sam123"), "203");
        d.findViewById(R.id.btnmsg).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInput)).setText("Check the balcony door");
        clickInDialog(R.id.yes);
        waitForDialog("Comment added.");
        clickInDialog(R.id.ok);

        // The instruction text opens the notes screen; rlSupComments shows the comments added
        // above.
        d.findViewById(R.id.txtinstruction).performClick();
        ShowCommentsActivity notes = next(d, ShowCommentsActivity.class);
        notes.findViewById(R.id.rlSupComments).performClick();
        waitFor(() -> texts(notes.getWindow().getDecorView()).contains("Check the balcony door"));
    }

    @Test
    public void finishAsksForTheLinenCountFirstWhenTheSettingAsks() throws Exception {
        // What a licensed CheckMultipleLicense answer stores, and the setting asking for the pop-up.
        context().getSharedPreferences("myPrefs", 0).edit().putBoolean("isCountNReportLicence", true).commit();
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // Set after login and before the room opens.
        AppSettings.appSettings.put("SHOW_POP_UP_FOR_LINEN", "YES");
        TaskDetails d = open(roomList(menu), "101");
        action(d, "Start");
        // The first OK closes the dialog that comes before the start confirmation, as in the first
        // test.
        clickInDialog(R.id.ok);
        waitForDialog("Cleaning started.");
        clickInDialog(R.id.ok);
        action(d, "Finish");
        waitForDialog("Please submit the linen count first.");
        clickInDialog(R.id.ok);
        TableLayout linen = d.findViewById(R.id.tblCountReport);
        // The linen table holds four rows; bed sheets are the first cell of row 0.
        assertEquals(4, linen.getChildCount());
        View bedSheets = ((TableRow) linen.getChildAt(0)).getChildAt(0);
        assertTrue(texts(bedSheets).contains("Bed sheet"));
        // One tap on valYSoiled raises the soiled count from nothing to 1.
        bedSheets.findViewById(R.id.valYSoiled).performClick();
        assertEquals("1", ((TextView) bedSheets.findViewById(R.id.valueSoiled)).getText().toString());
        d.findViewById(R.id.btnCountReport).performClick();
        waitForDialog("Linen count saved. Finish cleaning this room?");
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning finished.");
    }

    @Test
    public void refreshShowsTheStatusTheServerNowHolds() throws Exception {
        TaskDetails d = openRoom("anna", "anna123", "101");
        // The room is started elsewhere (another device of the same attendant).
        hk(AppData.Token, "StartTask", "{\"TaskID\":1001,\"UserID\":" + AppData.UserID + ",\"CustomerID\":" + AppData.CustomerID + "}");
        // The header still shows pending until the refresh button asks the server again.
        assertEquals("cellstatuspending", icon(d.findViewById(R.id.cell1)));
        d.findViewById(R.id.btnrefresh).performClick();
        waitFor(() -> icon(d.findViewById(R.id.cell1)).equals("cellstatusprogress"));
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("Pause", "Finish")));
    }

    @Test
    public void historyPagesShowTheActionsTaken() throws Exception {
        TaskDetails d = openRoom("anna", "anna123", "101");
        action(d, "Start");
        clickInDialog(R.id.ok);
        waitForDialog("Cleaning started.");
        clickInDialog(R.id.ok);
        // Pages: no service/delay, discrepancy/lost and found, minibar, then the three histories.
        for (int i = 0; i < 4; i++)
            swipe(d);
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("Anna Berg"));
        List<String> cleaning = texts(d.findViewById(R.id.clnlist));
        // The newest entry, at index 0, ends with two spaces and the action name.
        assertTrue(cleaning.toString(), cleaning.get(0).endsWith("  Cleaning started"));
        swipe(d);
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("Inspection history", "No inspection history")));
        swipe(d);
        assertTrue(texts(d.getWindow().getDecorView()).contains("Discrepancy history"));
    }

    @Test
    public void guestInfoAndRoomNotesShowTheReservationAndTheSheetsInstruction() throws Exception {
        TaskDetails d = openRoom("anna", "anna123", "101");
        d.findViewById(R.id.btnguestinfo).performClick();
        // The guest info button brings the reservation's comments onto the details screen.
        assertTrue(texts(d.getWindow().getDecorView()).containsAll(Arrays.asList("Reservation comments", "Anniversary", "Specials", "Late checkout")));
        d.findViewById(R.id.txtinstruction).performClick();
        ShowCommentsActivity notes = next(d, ShowCommentsActivity.class);
        idle();
        assertTrue(texts(notes.getWindow().getDecorView()).contains("Start with the due-out rooms."));
    }
}
