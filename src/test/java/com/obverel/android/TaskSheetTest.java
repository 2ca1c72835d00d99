/*
 * Robolectric tests of the task sheet screens: the sheet list and its counts, attendant and
 * supervisor room lists with their tabs, search and sort, the filter screen and the filters it
 * stores, the long-press checkout and task type change, and creating or recleaning a task. inFront
 * records the screens not yet paused: open pauses the covering screen and records the new one,
 * back delivers a finished screen's result and resumes its caller, and the @After method pauses
 * whatever is left. Room lists are checked by their location names in adapter order, polling until
 * they match.
 */
package com.obverel.android;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.data.ReasonModel;
import com.selnolor.data.SingleSelectModel;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Task sheet jobs: my task sheets, the room list, filters, checkout, change task type, create or reclean a task. */
@RunWith(RobolectricTestRunner.class)
public class TaskSheetTest extends AppTest {

    /**
     * Screens resumed and not yet paused; open and login add, pause removes, back adds the caller
     * again.
     */
    private final List<Activity> inFront = new ArrayList<>();

    /** Opens the screen that `from` started; `from` is paused first, as Android pauses the screen it covers. */
    private <T extends Activity> T open(Activity from, Class<T> screen) throws Exception {
        pause(from);
        T shown = next(from, screen);
        inFront.add(shown);
        return shown;
    }

    private void pause(Activity a) {
        // Only a listed screen is paused, so a second call or an unlisted screen does nothing.
        if (inFront.remove(a)) getInstrumentation().callActivityOnPause(a);
    }

    /** Back from a finished screen: its result goes to the screen that started it, which resumes. */
    private void back(Activity done, Activity to) throws InterruptedException {
        // The screen must already be finishing; waitForAnswers runs before it is paused.
        assertTrue(done.isFinishing());
        waitForAnswers();
        pause(done);
        // The finished screen's result code and intent go to the caller, as the system would
        // deliver them.
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // The caller resumes and is recorded again, so a later open or the @After method pauses
        // it.
        getInstrumentation().callActivityOnResume(to);
        inFront.add(to);
        idle();
    }

    @After
    public void leaveScreens() throws Exception {
        // Iterates a copy because pause removes from inFront.
        for (Activity a : new ArrayList<>(inFront)) pause(a);
    }

    private MenuScreen login(String user, String password) throws Exception {
        // Kept in menu, which the helpers below click through, and recorded as in front.
        menu = loginBehindLicence(user, password);
        inFront.add(menu);
        return menu;
    }

    private static List<String> rooms(ListView list) {
        List<String> out = new ArrayList<>();
        // A list with no adapter yet gives an empty list, so waitForRooms keeps polling instead of
        // throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++)
            out.add(((TaskData) list.getAdapter().getItem(i)).getLocationName());
        return out;
    }

    private static TaskData room(ListView list, String name) {
        // The name must be listed; an absent one gives indexOf -1, which is passed to getItem as
        // is.
        return (TaskData) list.getAdapter().getItem(rooms(list).indexOf(name));
    }

    private static void waitForRooms(ListView list, String... expected) throws InterruptedException {
        List<String> want = Arrays.asList(expected);
        try {
            waitFor(() -> rooms(list).equals(want));
        } catch (AssertionError e) {
            // On timeout the error shows the rooms listed at that moment beside the expected ones.
            throw new AssertionError("rooms " + rooms(list) + ", expected " + want);
        }
    }

    /** Long-presses a room and returns the items of the menu that opens. */
    private static List<String> longPress(ListView list, String name) {
        int pos = rooms(list).indexOf(name);
        // Calls the list's long-click listener directly with a freshly built row, then reads the
        // captions of the dialog it opened.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(pos, null, list), pos, pos);
        idle();
        List<String> items = new ArrayList<>();
        for (CharSequence c : shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()) items.add(c.toString());
        return items;
    }

    private static void chooseInMenu(String item) {
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        List<String> items = new ArrayList<>();
        for (CharSequence c : menu.getItems()) items.add(c.toString());
        // Clicks by the caption's position in the latest dialog; the caption must be present.
        menu.clickOnItem(items.indexOf(item));
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String rowText(ListView list, int row, int id) {
        // The row view is built fresh from the adapter, so it reflects the adapter's data after a
        // refresh.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    /** What another device of the user does: starts a task on the server. */
    private static void startOnTheServer(int taskId) {
        // Only TaskID goes in the request body.
        hk(AppData.Token, "StartTask", "{\"TaskID\":" + taskId + "}");
    }

    /** The attendant's room list, opened from the menu through my task sheets. */
    private TaskSheetList attendantRooms(String user, String password) throws Exception {
        login(user, password);
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        MultiTaskSheetListView sheets = open(menu, MultiTaskSheetListView.class);
        ListView list = sheets.findViewById(R.id.list);
        // The attendant must have exactly one sheet before row 0 is clicked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        return open(sheets, TaskSheetList.class);
    }

    /** The supervisor's dashboard (My inspections). */
    private SuperDashboard dashboard() throws Exception {
        login("sam", "sam123");
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        return open(menu, SuperDashboard.class);
    }

    /** A dashboard tile's room list: cleaning to be done in sam's sections. */
    private TaskSheetList roomsToClean() throws Exception {
        SuperDashboard dash = dashboard();
        dash.findViewById(R.id.rlPending).performClick();
        TaskSheetList rooms = open(dash, TaskSheetList.class);
        // Sam's rooms still to clean are these six; the list must match before a test uses it.
        waitForRooms(rooms.findViewById(R.id.list), "101", "102", "103", "202", "203", "205");
        return rooms;
    }

    @Test
    public void myTaskSheetsShowTheCountsOfEachSheetRedrawOnRefreshAndOpenTheRooms() throws Exception {
        login("anna", "anna123");
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        MultiTaskSheetListView sheets = open(menu, MultiTaskSheetListView.class);
        ListView list = sheets.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Floor 1 - Anna", rowText(list, 0, R.id.staffname));
        // Row 0 counts anna's sheet by status: 2 pending, 0 in progress, 1 paused, 2 finished, 1
        // inspected.
        assertEquals("2", rowText(list, 0, R.id.txtpending));
        assertEquals("0", rowText(list, 0, R.id.txtprogress));
        assertEquals("1", rowText(list, 0, R.id.txtpaused));
        assertEquals("2", rowText(list, 0, R.id.txtfinished));
        assertEquals("1", rowText(list, 0, R.id.txtinspected));

        // Room 101 is started on another device; a refresh asks the server and redraws the row.
        startOnTheServer(1001);
        sheets.findViewById(R.id.btnrefresh).performClick();
        // After the refresh one pending room moves to in progress: pending 2 → 1, in progress 0 →
        // 1, and 101 becomes the current room.
        waitFor(() -> rowText(list, 0, R.id.txtpending).equals("1") && rowText(list, 0, R.id.txtprogress).equals("1"));
        assertEquals("101", rowText(list, 0, R.id.txtcurrentroom));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        TaskSheetList rooms = open(sheets, TaskSheetList.class);
        assertEquals("Floor 1 - Anna", text(rooms, R.id.txtdatetime));
        waitForRooms(rooms.findViewById(R.id.list), "101", "102", "103");
    }

    @Test
    public void attendantRoomListHasItsTabsSearchShiftEndAndOpensTheRoom() throws Exception {
        // Computed before and after the list opens; either value is accepted, so a minute boundary
        // crossed while loading does not fail the check. 71 minutes = 25 + 40 + 6.
        String before = Helper.getExpectedShiftEndTime(71);
        TaskSheetList rooms = attendantRooms("anna", "anna123");
        ListView list = rooms.findViewById(R.id.list);
        waitForRooms(list, "101", "102", "103");
        // 25 + 40 minutes of the pending rooms and 6 left of paused 103.
        waitFor(() -> text(rooms, R.id.tvtime).startsWith("Expected shift end "));
        String after = Helper.getExpectedShiftEndTime(71);
        assertTrue(text(rooms, R.id.tvtime), Arrays.asList("Expected shift end " + before, "Expected shift end " + after)
                .contains(text(rooms, R.id.tvtime)));
        // The attendant's tabs read Current room, Pending and All.
        assertEquals(Arrays.asList("Current room", "Pending", "All"), Arrays.asList(text(rooms, R.id.btncurrentroom),
                text(rooms, R.id.btnpendingrooms), text(rooms, R.id.btnallrooms)));

        rooms.findViewById(R.id.btnallrooms).performClick();
        waitForRooms(list, "101", "102", "103", "104", "105", "106");
        ((SearchView) rooms.findViewById(R.id.searchView_task)).setQuery("lopez", false);
        // "lopez" narrows the all tab to room 102.
        waitForRooms(list, "102");
        ((SearchView) rooms.findViewById(R.id.searchView_task)).setQuery("10", false);
        // "10" matches every room, so all six come back.
        waitForRooms(list, "101", "102", "103", "104", "105", "106");
        rooms.findViewById(R.id.btnpendingrooms).performClick();
        waitForRooms(list, "101", "102", "103");
        // Nothing is in progress: the current room tab says so and falls back to the pending rooms.
        rooms.findViewById(R.id.btncurrentroom).performClick();
        idle();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("No current job"));
        clickInDialog(R.id.ok);
        waitForRooms(list, "101", "102", "103");

        // Room 102 is started on another device; a refresh shows it in progress.
        startOnTheServer(1002);
        rooms.findViewById(R.id.btnrefresh).performClick();
        // The room's local status code turns IN_PROGRESS once the refresh has taken the server's
        // answer.
        waitFor(() -> "IN_PROGRESS".equals(room(list, "102").getLocalJobStatusCode()));
        // the current room tab opens it as the task in progress
        rooms.findViewById(R.id.btncurrentroom).performClick();
        TaskDetails current = open(rooms, TaskDetails.class);
        // The current room tab opens the details with CurrentTaskId "1002".
        assertEquals("1002", current.getIntent().getStringExtra("CurrentTaskId"));

        int pos = rooms(list).indexOf("102");
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        TaskDetails details = open(rooms, TaskDetails.class);
        assertEquals("102", ((TaskData) details.getIntent().getSerializableExtra("TaskSheetData")).getLocationName());
        assertTrue(texts(details.getWindow().getDecorView()).contains("102"));
    }

    @Test
    public void supervisorRoomListsHaveTheirTabsAndOrder() throws Exception {
        SuperDashboard dash = dashboard();
        dash.findViewById(R.id.rowdirty).performClick();
        // rowdirty's room list uses three tabs and a pick button; each shows a different set of
        // rooms.
        TaskSheetList byStatus = open(dash, TaskSheetList.class);
        ListView list = byStatus.findViewById(R.id.list);
        waitForRooms(list, "101", "102", "103", "104", "201", "203", "205");
        byStatus.findViewById(R.id.btnpendingrooms).performClick();
        waitForRooms(list, "105", "204");
        byStatus.findViewById(R.id.btnallrooms).performClick();
        waitForRooms(list, "106");
        byStatus.findViewById(R.id.btnpick).performClick();
        waitForRooms(list, "202");
        byStatus.findViewById(R.id.btnback).performClick();
        back(byStatus, dash);

        dash.findViewById(R.id.rlPending).performClick();
        TaskSheetList toClean = open(dash, TaskSheetList.class);
        ListView cleanList = toClean.findViewById(R.id.list);
        waitForRooms(cleanList, "101", "102", "103", "202", "203", "205");
        ((SearchView) toClean.findViewById(R.id.searchView_task)).setQuery("rao", false);
        waitForRooms(cleanList, "205");
        // btncurrentroom1 opens the sort menu on this list.
        toClean.findViewById(R.id.btncurrentroom1).performClick();
        chooseInMenu("Room number, descending");
        waitForRooms(cleanList, "205", "203", "202", "103", "102", "101");
        toClean.findViewById(R.id.btnback).performClick();
        back(toClean, dash);
        dash.findViewById(R.id.btnback).performClick();

        // The staff list's rows open one attendant's rooms with the tabs all / vacant / occupied.
        back(dash, menu);
        menu.findViewById(R.id.cell4).findViewById(R.id.imgBtn).performClick();
        StaffListView staff = open(menu, StaffListView.class);
        ListView staffList = staff.findViewById(R.id.list);
        // The supervisor's staff list must show two attendants; row 0 opens Anna Berg's rooms.
        waitFor(() -> staffList.getAdapter() != null && staffList.getAdapter().getCount() == 2);
        staffList.performItemClick(staffList.getAdapter().getView(0, null, staffList), 0, 0);
        TaskSheetList anna = open(staff, TaskSheetList.class);
        ListView annaList = anna.findViewById(R.id.list);
        assertEquals("Anna Berg", text(anna, R.id.txtdatetime));
        // For one attendant the same three buttons read All, Vacant and Occupied.
        assertEquals(Arrays.asList("All", "Vacant", "Occupied"), Arrays.asList(text(anna, R.id.btncurrentroom),
                text(anna, R.id.btnpendingrooms), text(anna, R.id.btnallrooms)));
        waitForRooms(annaList, "101", "102", "103", "104", "105", "106");
        anna.findViewById(R.id.btnpendingrooms).performClick();
        waitForRooms(annaList, "103", "104", "105", "106");
        anna.findViewById(R.id.btnallrooms).performClick();
        waitForRooms(annaList, "101", "102");
        anna.findViewById(R.id.btncurrentroom).performClick();
        waitForRooms(annaList, "101", "102", "103", "104", "105", "106");
    }

    private static void tick(TaskSheetFilterActivity filter, int category, String... options) {
        // Clicking the category fills filterList with its options.
        filter.findViewById(category).performClick();
        ListView list = filter.findViewById(R.id.filterList);
        for (String option : options) {
            int pos = -1;
            // Searches every option by name, and the last match wins; a missing name leaves pos at
            // -1.
            for (int i = 0; i < list.getAdapter().getCount(); i++)
                if (((ReasonModel) list.getAdapter().getItem(i)).getReasonName().equals(option)) pos = i;
            list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        }
    }

    @Test
    public void filterIsStoredAndShowsOnlyMatchingRoomsUntilCleared() throws Exception {
        TaskSheetList rooms = roomsToClean();
        ListView list = rooms.findViewById(R.id.list);
        // btnpendingrooms1 opens the filter screen from this list.
        rooms.findViewById(R.id.btnpendingrooms1).performClick();
        TaskSheetFilterActivity filter = open(rooms, TaskSheetFilterActivity.class);
        tick(filter, R.id.tvtaskListFilter_HKStatus, "Dirty", "Pickup");
        tick(filter, R.id.tvtaskListFilter_Section, "Floor 2");
        tick(filter, R.id.tvtaskListFilter_RoomType, "DLX");
        tick(filter, R.id.tvtaskListFilter_VIPLevel, "V1", "V2");
        filter.findViewById(R.id.taskListFilterApply).performClick();
        back(filter, rooms);
        // All four categories apply together, leaving 202 and 205.
        waitForRooms(list, "202", "205");

        rooms.findViewById(R.id.btnpendingrooms1).performClick();
        filter = open(rooms, TaskSheetFilterActivity.class);
        // Filters already ticked stay in force; these two narrow the list further to 205.
        tick(filter, R.id.tvtaskListFilter_TaskType, "VAC");
        tick(filter, R.id.tvtaskListFilter_BlockCode, "WED");
        filter.findViewById(R.id.taskListFilterApply).performClick();
        back(filter, rooms);
        waitForRooms(list, "205");
        // Each category is stored under its own key with codes, not the captions ticked: Dirty and
        // Pickup become DIRTY and PICKUP.
        Map<String, List<String>> stored = DBHelper.getTaskSheetFilters(DBAdapter.openDataBase());
        assertEquals(Arrays.asList("DIRTY", "PICKUP"), stored.get("HK_FILTER"));
        assertEquals(Arrays.asList("2"), stored.get("SECTION_FILTER"));
        assertEquals(Arrays.asList("2"), stored.get("ROOMTYPE_FILTER"));
        assertEquals(Arrays.asList("V1", "V2"), stored.get("VIP_FILTER"));
        assertEquals(Arrays.asList("3"), stored.get("TASKTYPE_FILTER"));
        assertEquals(Arrays.asList("WED"), stored.get("BCODE_FILTER"));

        rooms.findViewById(R.id.btnpendingrooms1).performClick();
        filter = open(rooms, TaskSheetFilterActivity.class);
        // Reset then Apply clears every stored filter and shows all six rooms again.
        filter.findViewById(R.id.resetFilter).performClick();
        filter.findViewById(R.id.taskListFilterApply).performClick();
        back(filter, rooms);
        waitForRooms(list, "101", "102", "103", "202", "203", "205");
        assertTrue(DBHelper.getTaskSheetFilters(DBAdapter.openDataBase()).isEmpty());
        // The refined flag must be written as false; the default true makes a missing key fail.
        assertFalse(context().getSharedPreferences("myPrefs", 0).getBoolean("key_tashsheet_console_is_refined", true));
    }

    @Test
    public void checkoutFromTheLongPressMenuChecksTheGuestOut() throws Exception {
        TaskSheetList rooms = roomsToClean();
        ListView list = rooms.findViewById(R.id.list);
        // A supervisor's menu for occupied 102 offers both checkout and the task type change.
        assertEquals(Arrays.asList("Check out guest", "Change task type"), longPress(list, "102"));
        chooseInMenu("Check out guest");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Check out guest Ms Maria Lopez from room 102"));
        clickInDialog(R.id.btnChkOut);
        waitFor(() -> dialogTexts().contains("Ms Maria Lopez has been checked out from room 102"));
        clickInDialog(R.id.ok);
        // The list asks the server again: the room is vacant now, with no guest.
        waitFor(() -> "VACANT".equals(room(list, "102").getFOStatusCode()));
        // The refreshed room has no reservation id left.
        assertEquals("", room(list, "102").getReservationID());
    }

    @Test
    public void checkoutIsRefusedForAVacantRoomAStayingGuestAndWithoutTheRight() throws Exception {
        TaskSheetList rooms = attendantRooms("anna", "anna123");
        ListView list = rooms.findViewById(R.id.list);
        waitForRooms(list, "101", "102", "103");
        // An attendant has no right to change a task type: her menu offers only the checkout.
        assertEquals(Arrays.asList("Check out guest"), longPress(list, "102"));
        chooseInMenu("Check out guest");
        // The right is checked before the room, so room 102 is refused for it.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You do not have the right to do this."));
        clickInDialog(R.id.ok);
        longPress(list, "103");
        chooseInMenu("Check out guest");
        // For 103 the message says the room is vacant.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The room is vacant!!!"));
        clickInDialog(R.id.ok);
        longPress(list, "101");
        chooseInMenu("Check out guest");
        // For 101 it says the guest stays tonight.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The guest is staying tonight!!!"));
    }

    @Test
    public void changeTaskTypeChangesTheRoomsTypeInTheList() throws Exception {
        TaskSheetList rooms = roomsToClean();
        ListView list = rooms.findViewById(R.id.list);
        // 203 starts with type id 3, shown below as VAC.
        assertEquals(3, room(list, "203").getTaskTypeId());
        // For 203 the menu holds only the task type change.
        assertEquals(Arrays.asList("Change task type"), longPress(list, "203"));
        chooseInMenu("Change task type");
        ChangeTaskTypeActivity change = open(rooms, ChangeTaskTypeActivity.class);
        assertEquals("203", text(change, R.id.changetasktype_tv_location));
        assertEquals("Task type - VAC", text(change, R.id.changetasktype_tv_currentTaskType));
        ListView types = change.findViewById(R.id.changetasktype_lv);
        // Types row 0 is DEP; the confirm dialog names it before Yes.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("DEP"));
        clickInDialog(R.id.yes);
        waitFor(() -> dialogTexts().contains("Task type changed."));
        clickInDialog(R.id.ok);
        back(change, rooms);
        // After the result the room's type id becomes 1.
        waitFor(() -> room(list, "203").getTaskTypeId() == 1);
    }

    /** Picks an item of the single selection screen that AddAdHicTaskActivity opened, and returns to it. */
    private void pick(AddAdHicTaskActivity create, int row, String item) throws Exception {
        create.findViewById(row).performClick();
        SingleSelectionActivity select = open(create, SingleSelectionActivity.class);
        ListView list = select.findViewById(R.id.list_view_property);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((SingleSelectModel) list.getAdapter().getItem(i)).getDescription().equals(item))
                list.getAdapter().getView(i, null, list).findViewById(R.id.rlTickContainer).performClick();
        back(select, create);
    }

    @Test
    public void createTaskAddsTheRoomToMySheetAndRefusesARoomAlreadyOnIt() throws Exception {
        login("anna", "anna123");
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        MultiTaskSheetListView sheets = open(menu, MultiTaskSheetListView.class);
        ListView list = sheets.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Long-pressing the sheet row opens a menu holding Create task.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        chooseInMenu("Create task");
        AddAdHicTaskActivity create = open(sheets, AddAdHicTaskActivity.class);
        assertEquals("Floor 1 - Anna", text(create, R.id.tvTaskSheetNameVal));
        pick(create, R.id.rlLocation, "206");
        pick(create, R.id.rlTaskType, "VAC");
        assertEquals("206", text(create, R.id.tvLocation));
        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogTexts().contains("Task created."));
        clickInDialog(R.id.ok);
        back(create, sheets);
        // The created task raises the sheet's pending count from 2 to 3.
        waitFor(() -> rowText(list, 0, R.id.txtpending).equals("3"));

        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        chooseInMenu("Create task");
        create = open(sheets, AddAdHicTaskActivity.class);
        // The guest in the room is named beside it.
        pick(create, R.id.rlLocation, "101 - Mr John Smith");
        pick(create, R.id.rlTaskType, "SO");
        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogTexts().contains("This room is already on the task sheet."));
    }

    @Test
    public void recleanOfAFinishedRoomPutsItBackOnTheSheet() throws Exception {
        TaskSheetList rooms = attendantRooms("anna", "anna123");
        ListView list = rooms.findViewById(R.id.list);
        waitForRooms(list, "101", "102", "103");
        rooms.findViewById(R.id.btnallrooms).performClick();
        waitForRooms(list, "101", "102", "103", "104", "105", "106");
        // For finished room 104 the menu holds only Reclean, and Reclean opens the create screen
        // with the room filled in.
        assertEquals(Arrays.asList("Reclean"), longPress(list, "104"));
        chooseInMenu("Reclean");
        AddAdHicTaskActivity create = open(rooms, AddAdHicTaskActivity.class);
        assertEquals("104", text(create, R.id.tvLocation));
        pick(create, R.id.rlTaskType, "RC");
        create.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogTexts().contains("Task created."));
        clickInDialog(R.id.ok);
        back(create, rooms);
        rooms.findViewById(R.id.btnpendingrooms).performClick();
        // After the reclean, 104 is listed among the pending rooms.
        waitForRooms(list, "101", "102", "103", "104");
        // The new task carries type id 5, the RC chosen above.
        assertEquals(5, room(list, "104").getTaskTypeId());
    }
}
