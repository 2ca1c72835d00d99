package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.selnolor.data.TaskData;

import androidx.test.platform.app.InstrumentationRegistry;

import com.util.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The jobs of one room's task details, reached from the room list, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest extends AppTest {

    /** The screens of this test that are in front or behind another and not yet paused. */
    private final List<Activity> resumed = new ArrayList<>();

    /** A screen covered by the next: paused as on a device, which stops its static refresh timers. */
    private void leave(Activity a) {
        if (resumed.remove(a))
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
    }

    private <T extends Activity> T shown(T a) {
        resumed.add(a);
        return a;
    }

    /**
     * A fresh device has no stored session: AppPreference keeps the last test's preferences in its static
     * instance, whose token would make the login screen log in again against the last test's server.
     */
    @Before
    public void noStoredSession() throws Exception {
        Field instance = AppPreference.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @After
    public void pauseTheScreensLeft() {
        for (Activity a : new ArrayList<>(resumed))
            leave(a);
    }

    /** Menu tile "My task sheets" → the first sheet: its room list. */
    private TaskSheetList roomList(String user, String password) throws Exception {
        return roomList(loginBehindLicence(user, password));
    }

    private TaskSheetList roomList(MenuScreen menu) throws Exception {
        idle();
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        MultiTaskSheetListView sheets = shown(next(menu, MultiTaskSheetListView.class));
        ListView l = sheets.findViewById(R.id.list);
        waitFor(() -> l.getCount() > 0);
        l.performItemClick(l.getChildAt(0), 0, 0);
        TaskSheetList rooms = shown(next(sheets, TaskSheetList.class));
        leave(sheets);
        waitFor(() -> ((ListView) rooms.findViewById(R.id.list)).getCount() > 0);
        return rooms;
    }

    /** The position of the room in the room list. */
    private static int position(TaskSheetList rooms, String room) {
        ListView list = rooms.findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++)
            if (room.equals(((TaskData) list.getAdapter().getItem(i)).getLocationName()))
                return i;
        throw new AssertionError("no room " + room);
    }

    /** The row the room list shows for the room. */
    private static View row(TaskSheetList rooms, String room) {
        ListView list = rooms.findViewById(R.id.list);
        return list.getAdapter().getView(position(rooms, room), null, list);
    }

    /** Taps the room's row: its task details. */
    private TaskDetails open(TaskSheetList rooms, String room) throws Exception {
        ListView list = rooms.findViewById(R.id.list);
        int i = position(rooms, room);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        TaskDetails d = shown(next(rooms, TaskDetails.class));
        leave(rooms);
        return d;
    }

    /** Task details closed: the room list gets its answer and is in front again. */
    private void backTo(TaskSheetList rooms, TaskDetails d) {
        assertTrue(d.isFinishing());
        leave(d);
        shadowOf(rooms).receiveResult(d.getIntent(), shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(shown(rooms));
        idle();
    }

    /** The status icon a row or the details header shows: its drawable's name. */
    private static String icon(View holder) {
        android.graphics.drawable.Drawable bg = holder.findViewById(R.id.statusimg).getBackground();
        int id = bg == null ? 0 : shadowOf(bg).getCreatedFromResId();
        return id <= 0 ? "" : holder.getResources().getResourceEntryName(id);
    }

    private TaskDetails openRoom(String user, String password, String room) throws Exception {
        return open(roomList(user, password), room);
    }

    /** Clicks the action button whose caption is the text. */
    private static void action(TaskDetails d, String caption) {
        for (int id : new int[]{R.id.action1, R.id.action2, R.id.action3, R.id.action4, R.id.actioninspect}) {
            View cell = d.findViewById(id);
            if (cell.getVisibility() == View.VISIBLE && texts(cell).contains(caption)) {
                cell.findViewById(R.id.imgBtn).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no action " + caption + " in " + texts(d.getWindow().getDecorView()));
    }

    private static void waitForDialog(String text) throws InterruptedException {
        try {
            waitFor(() -> dialogTexts().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no " + text + " in " + dialogTexts());
        }
    }

    /** Taps a row of a list screen that answers its caller, and hands the answer back to the caller. */
    private static void pick(android.app.Activity caller, android.app.Activity list, String row) {
        ListView l = list.findViewById(R.id.list);
        for (int i = 0; i < l.getCount(); i++)
            if (texts(l.getChildAt(i)).contains(row)) {
                l.performItemClick(l.getChildAt(i), i, i);
                shadowOf(caller).receiveResult(list.getIntent(), shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
                idle();
                return;
            }
        throw new AssertionError("no row " + row);
    }

    /** Waits until the room list shows the room with that status icon. */
    private static void waitForRow(TaskSheetList rooms, String room, String icon) throws InterruptedException {
        try {
            waitFor(() -> icon.equals(icon(row(rooms, room))));
        } catch (AssertionError e) {
            throw new AssertionError("room " + room + " shows " + icon(row(rooms, room)) + ", not " + icon);
        }
    }

    @Test
    public void attendantStartsPausesResumesAndFinishesARoom() throws Exception {
        TaskSheetList rooms = roomList("anna", "anna123");
        TaskDetails d = open(rooms, "101");
        assertEquals("cellstatuspending", icon(d.findViewById(R.id.cell1)));
        action(d, "Start");
        // The message of the day comes first on a task start (WHEN_TO_SHOW_MSG_OF_DAY).
        waitForDialog("Smile and greet every guest you meet in the corridor.");
        clickInDialog(R.id.ok);
        waitForDialog("Cleaning started.");
        clickInDialog(R.id.ok);
        assertEquals("cellstatusprogress", icon(d.findViewById(R.id.cell1)));

        action(d, "Pause");
        MessageList reasons = next(d, MessageList.class);
        pick(d, reasons, "Waiting for linen");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Waiting for linen"));
        clickInDialog(R.id.yes);
        waitForDialog("Cleaning paused.");
        clickInDialog(R.id.ok);
        backTo(rooms, d);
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
        assertEquals("cellstatuspending", icon(d.findViewById(R.id.cell1)));
    }

    @Test
    public void startOnBreakOffersToStopTheBreakFirst() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        idle();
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
        assertEquals("", d.getSharedPreferences("myPrefs", 0).getString("USER_STATE", "?"));
    }
}
