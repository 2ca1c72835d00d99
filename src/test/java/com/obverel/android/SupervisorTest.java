/*
 * Robolectric tests of the supervisor's screens: the inspections dashboard, the staff list and the
 * sections list. Each test logs in as the supervisor, waits until the first task sheet holds
 * tasks, and opens a screen through a menu tile. Changes by other users are made by calling the
 * service directly with their own sessions, then the screen's refresh is clicked, so the checks
 * show what the screens pick up from the server. Lists are laid out 480 by 4000 pixels before
 * reading, so every row exists as a child view, and room lists opened from the dashboard or the
 * staff list are built from the intent the screen started.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.transport.HttpConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The supervisor's jobs: the "My inspections" dashboard, the staff list and the sections. */
@RunWith(RobolectricTestRunner.class)
public class SupervisorTest extends AppTest {

    /** Sam (sections 1 and 2) at the menu, the task list of his sections loaded. */
    private static MenuScreen samAtTheMenu() throws Exception {
        MenuScreen menu = loginBehindLicence("sam", "sam123");
        // The dashboard and staff counts are computed from this task list, so opening a tile
        // earlier would show empty counts.
        waitFor(() -> AppData.taskSheets != null && AppData.taskSheets.size() > 0 && AppData.taskSheets.get(0).getAllTasks() != null);
        return menu;
    }

    /**
     * Each menu cell is a tile layout; the click goes to the image button inside it.
     */
    private static <T extends Activity> T tile(MenuScreen menu, int cell, Class<T> screen) throws Exception {
        menu.findViewById(cell).findViewById(R.id.imgBtn).performClick();
        return next(menu, screen);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static List<String> badges(SuperDashboard dash) {
        View v = dash.getWindow().getDecorView();
        // The eight counts in a fixed order: tasks pending, in progress, finished, inspections
        // pending, in progress, inspected, then queue and discrepancy; every expected list in the
        // tests follows this order.
        return Arrays.asList(text(v, R.id.tvPendingCount), text(v, R.id.tvInProgressCount), text(v, R.id.tvFinishedCount),
                text(v, R.id.tvInsPendingCount), text(v, R.id.tvInsProgressCount), text(v, R.id.tvInspectedCount),
                text(v, R.id.tvQueueCount), text(v, R.id.tvDiscrepancyCount));
    }

    /** The rows a list shows (laid out as on a tall screen). */
    private static List<View> rows(ListView list) {
        // A ListView makes child views only for rows that fit, so a 4000-pixel-tall layout makes
        // all rows of these short lists real children, with the states and listeners the screen
        // set on them.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++)
            out.add(list.getChildAt(i));
        return out;
    }

    /** The first text of each row: the room, the attendant, the section. */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list))
            out.add(texts(row).get(0));
        return out;
    }

    /** The icon before an attendant's name: logged in, logged off, idle, on break. */
    private static int stateIcon(View row) {
        // Index 0 of the compound drawables is the left one; its source resource id is compared
        // with R.drawable constants.
        return shadowOf(((TextView) row.findViewById(R.id.staffname)).getCompoundDrawables()[0]).getCreatedFromResId();
    }

    /** Waits for the list to show these rows (it is filled from another thread). */
    private static void shows(ListView list, List<String> names) throws InterruptedException {
        try {
            waitFor(() -> names(list).equals(names));
        } catch (AssertionError timedOut) {
            assertEquals(names, names(list));
        }
    }

    private static TaskSheetList roomList(ActivityController<TaskSheetList> opened) throws Exception {
        ListView list = opened.get().findViewById(R.id.list);
        // The adapter is set from another thread, so the list is read only once it exists.
        waitFor(() -> list.getAdapter() != null);
        return opened.get();
    }

    private static ActivityController<TaskSheetList> openRoomList(Activity from) throws Exception {
        // Waits for the screen to start its room list, then builds TaskSheetList from that intent;
        // getNextStartedActivity consumes it, so the next tile's intent is the next one found.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(TaskSheetList.class, shadowOf(from).getNextStartedActivity()).setup();
    }

    @Test
    public void dashboardCountsTheTasksOfMySectionsAndSearchesThem() throws Exception {
        SuperDashboard dash = tile(samAtTheMenu(), R.id.cell1, SuperDashboard.class);
        idle();
        // Sections 1 and 2: pending/paused/DND 1001-1003, 2002, 2003, 2005; 2001 in progress; 1004, 1005, 2004 finished
        // (inspectable, so pending inspection); 1006 inspected.
        assertEquals(Arrays.asList("6", "1", "0", "3", "0", "1", "0", "0"), badges(dash));

        // A swipe shows the room status page: vacant / occupied per housekeeping status.
        View page = dash.findViewById(R.id.scrollView);
        // A right-to-left drag from x 400 to 100 over 40 ms flips the dashboard to its room status
        // page.
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        idle();
        // The texts read row by row: header, the Vacant and Occupied column heads, then each
        // status with its vacant and occupied counts, so Dirty is 4 vacant and 3 occupied.
        assertEquals(Arrays.asList("Room status", "Vacant", "Occupied", "Dirty", "4", "3", "Clean", "2", "0", "Inspected rooms", "1", "0",
                "Pickup", "0", "1"), texts(dash.findViewById(R.id.flipper)));

        // Search by room number, then by guest name (Mrs Eva Novak is in 201, being cleaned).
        SearchView search = dash.findViewById(R.id.searchView_db);
        // "20" matches rooms 201 to 205: pending 202, 203 and 205 give 3, 201 gives 1 in progress,
        // 204 gives 1 pending inspection.
        search.setQuery("20", false);
        idle();
        assertEquals(Arrays.asList("3", "1", "0", "1", "0", "0", "0", "0"), badges(dash));
        // The search ignores case: "novak" finds the guest in 201, the one task in progress.
        search.setQuery("novak", false);
        idle();
        assertEquals(Arrays.asList("0", "1", "0", "0", "0", "0", "0", "0"), badges(dash));

        // With the public areas his too (saved as the sections screen does) and refreshed, a name with capitals is found.
        hk(AppData.Token, "SectionSupervisorMappingSave", "{\"SectionIds\":[{\"SectionId\":1},{\"SectionId\":2},{\"SectionId\":3}]}");
        dash.findViewById(R.id.btnrefresh).performClick();
        waitFor(() -> Arrays.stream(AppData.taskSheets.get(0).getAllTasks()).anyMatch(task -> "Gym".equals(task.getLocationName())));
        search.setQuery("Gym", false);
        idle();
        assertEquals(Arrays.asList("1", "0", "0", "0", "0", "0", "0", "0"), badges(dash));
    }

    @Test
    public void dashboardTilesOpenTheRoomListFilteredAsTheySay() throws Exception {
        SuperDashboard dash = tile(samAtTheMenu(), R.id.cell1, SuperDashboard.class);
        ((SearchView) dash.findViewById(R.id.searchView_db)).setQuery("20", false);
        idle();
        // A LinkedHashMap keeps the click order; each value lists the rooms that tile should open,
        // sorted as the result is sorted below.
        Map<Integer, List<String>> tiles = new LinkedHashMap<>();
        tiles.put(R.id.rlPending, Arrays.asList("202", "203", "205"));
        tiles.put(R.id.rlInProgress, Collections.singletonList("201"));
        tiles.put(R.id.rlFinished, Collections.emptyList());
        tiles.put(R.id.rlInsPending, Collections.singletonList("204"));
        tiles.put(R.id.rlInsProgress, Collections.emptyList());
        tiles.put(R.id.rlInspected, Collections.emptyList());
        tiles.put(R.id.rlQueue, Collections.emptyList());
        tiles.put(R.id.rlDiscrepancy, Collections.emptyList());
        // The room status rows list every room of that status, whatever the search.
        tiles.put(R.id.rowdirty, Arrays.asList("101", "102", "103", "104", "201", "203", "205"));
        tiles.put(R.id.rowclean, Arrays.asList("105", "204"));
        tiles.put(R.id.rowinspected, Collections.singletonList("106"));
        tiles.put(R.id.rowpick, Collections.singletonList("202"));
        for (Map.Entry<Integer, List<String>> tile : tiles.entrySet()) {
            dash.findViewById(tile.getKey()).performClick();
            ActivityController<TaskSheetList> opened = openRoomList(dash);
            List<String> rooms = names(roomList(opened).findViewById(R.id.list));
            Collections.sort(rooms);
            // The tile's resource entry name is the failure message, so a mismatch names the tile.
            assertEquals(dash.getResources().getResourceEntryName(tile.getKey()), tile.getValue(), rooms);
            // Tearing down the room list returns to the dashboard before the next tile is clicked.
            opened.pause().stop().destroy(); // back to the dashboard
        }
    }

    @Test
    public void dashboardRefreshShowsWhatChangedOnTheServer() throws Exception {
        SuperDashboard dash = tile(samAtTheMenu(), R.id.cell1, SuperDashboard.class);
        idle();
        String ben = loginElsewhere("ben", "ben123"), tina = loginElsewhere("tina", "tina123");
        hk(ben, "FinishTask", "{\"TaskID\":2001}");
        hk(ben, "SaveDiscrepancyCheckItems", "{\"TaskId\":2003,\"LocationId\":9,\"DiscrepancyItems\":"
                + "[{\"DiscrepancyItemId\":1,\"DiscrepancyItemCode\":\"OCCUPIED\",\"ReportedValue\":\"YES\"}]}");
        hk(tina, "StartInspection", "{\"TaskID\":1004}");
        hk(tina, "ChangeTaskPriority_New", "{\"TaskID\":1001,\"DoNext\":true}");
        // Before refresh the counts are unchanged, so the dashboard does not pick up server
        // changes by itself.
        assertEquals(Arrays.asList("6", "1", "0", "3", "0", "1", "0", "0"), badges(dash));

        dash.findViewById(R.id.btnrefresh).performClick();
        waitFor(() -> badges(dash).get(1).equals("0"));
        // 2001 finished leaves in progress 0 and joins pending inspection while 1004 leaves it,
        // keeping 3; 1004 gives 1 inspection in progress, 1001 moved to do next gives queue 1, and
        // the reported item on 2003 gives discrepancy 1.
        assertEquals(Arrays.asList("6", "0", "0", "3", "1", "1", "1", "1"), badges(dash));
    }

    @Test
    public void staffListFiltersTheAttendantsByStateWithRoomsCreditsAndProductivity() throws Exception {
        loginElsewhere("anna", "anna123"); // logged in, no room touched for 20 minutes: idle
        String ben = loginElsewhere("ben", "ben123"); // logged in, cleaning 201
        StaffListView staff = tile(samAtTheMenu(), R.id.cell4, StaffListView.class);
        ListView list = staff.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("Anna Berg", "Ben Cole"), names(list));
        View annaRow = rows(list).get(0);
        // Columns in order: pending, in progress, do not disturb, paused, finished, inspected, for
        // the first attendant's row.
        assertEquals(Arrays.asList("2", "0", "0", "1", "2", "1"), Arrays.asList(text(annaRow, R.id.txtpending), text(annaRow, R.id.txtprogress),
                text(annaRow, R.id.txtdnd), text(annaRow, R.id.txtpaused), text(annaRow, R.id.txtfinished), text(annaRow, R.id.txtinspected)));

        // Each state button filters the same list to attendants in that state; none is logged out
        // here.
        staff.findViewById(R.id.btnloggedin).performClick();
        shows(list, Collections.singletonList("Ben Cole"));
        staff.findViewById(R.id.btnidle).performClick();
        shows(list, Collections.singletonList("Anna Berg"));
        staff.findViewById(R.id.btnloggedout).performClick();
        shows(list, Collections.emptyList());

        // Ben pauses 201 and goes on break: the task list fetched by Refresh shows him on break.
        hk(ben, "PauseTask", "{\"TaskID\":2001,\"PausedJobReasonID\":-1}");
        hk(ben, "StartBreak", "{}");
        staff.findViewById(R.id.btnrefresh).performClick(); // "All"
        shows(list, Arrays.asList("Anna Berg", "Ben Cole"));
        // Right after the "All" refresh the second attendant still shows as logged in, because the
        // break only shows once the task list is fetched by the second refresh.
        assertEquals(R.drawable.iconstaffloggedin, stateIcon(rows(list).get(1)));
        staff.findViewById(R.id.btnrefresh).performClick(); // GetTaskList
        waitFor(() -> stateIcon(rows(list).get(1)) == R.drawable.iconstaffonbreak);
        staff.findViewById(R.id.btnonbreak).performClick();
        shows(list, Collections.singletonList("Ben Cole"));

        // Credits per state (Anna: pending 1001 SO 1 + 1002 DEP 2; finished 1004 DEP 2 + 1005 VAC 0.5, rounded up).
        staff.findViewById(R.id.btnrefresh).performClick();
        shows(list, Arrays.asList("Anna Berg", "Ben Cole"));
        staff.findViewById(R.id.tv_credits).performClick();
        annaRow = rows(list).get(0);
        assertEquals(Arrays.asList("3", "3"), Arrays.asList(text(annaRow, R.id.txtpending), text(annaRow, R.id.txtfinished)));
        // Productivity from GetCleaningProgressScreenData: Anna 3 of 6 rooms done, Ben 1 of 5.
        staff.findViewById(R.id.tv_prouctivity).performClick();
        // Productivity is done rooms over assigned rooms, as percentages: 3 of 6 gives 50%, 1 of 5
        // gives 20%.
        assertEquals("50%", text(rows(list).get(0), R.id.tv_percentage_completed));
        assertEquals("20%", text(rows(list).get(1), R.id.tv_percentage_completed));
    }

    @Test
    public void staffRowOpensTheAttendantsRoomsAndLongPressCreatesATask() throws Exception {
        StaffListView staff = tile(samAtTheMenu(), R.id.cell4, StaffListView.class);
        ListView list = staff.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // The second row is the attendant whose rooms, 201 to 205, are checked next.
        View benRow = rows(list).get(1);

        list.performItemClick(benRow, 1, 0);
        ActivityController<TaskSheetList> opened = openRoomList(staff);
        TaskSheetList bens = roomList(opened);
        // In this mode the list's header field shows the attendant's name rather than a date.
        assertEquals("Ben Cole", text(bens.getWindow().getDecorView(), R.id.txtdatetime));
        assertEquals(Arrays.asList("201", "202", "203", "204", "205"), names(bens.findViewById(R.id.list)));
        opened.pause().stop().destroy();

        // The long click is sent to the listener directly; it opens a menu whose first item
        // creates a task for that attendant.
        list.getOnItemLongClickListener().onItemLongClick(list, benRow, 1, 0);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Create task", menu.getListView().getAdapter().getItem(0));
        shadowOf(menu).clickOnItem(0);
        AddAdHicTaskActivity create = next(staff, AddAdHicTaskActivity.class);
        // The new-task screen comes filled with the attendant's section and name.
        assertTrue(texts(create.getWindow().getDecorView()).toString(), texts(create.getWindow().getDecorView()).contains("Floor 2 - Ben"));
    }

    @Test
    public void sectionsShowMineAndSavingTheTickedOnesMapsThemAndReloadsTheTasks() throws Exception {
        SectionsList sections = tile(samAtTheMenu(), R.id.cell3, SectionsList.class);
        ListView list = sections.findViewById(R.id.list);
        assertEquals(Arrays.asList("Floor 1", "Floor 2", "Public areas"), names(list));
        List<Boolean> ticked = new ArrayList<>();
        for (View row : rows(list))
            ticked.add(((CheckBox) row.findViewById(R.id.btnselected)).isChecked());
        assertEquals(Arrays.asList(true, true, false), ticked);
        // The filter buttons show the ticked sections, then the unticked ones; show-all and a
        // search follow, and the search ignores case.
        sections.findViewById(R.id.btnselected).performClick();
        assertEquals(Arrays.asList("Floor 1", "Floor 2"), names(list));
        sections.findViewById(R.id.btnunselected).performClick();
        assertEquals(Collections.singletonList("Public areas"), names(list));
        sections.findViewById(R.id.btnshowall).performClick();
        ((SearchView) sections.findViewById(R.id.searchView_section)).setQuery("PUB", false);
        assertEquals(Collections.singletonList("Public areas"), names(list));

        // After the search the only row is the public areas, so this ticks it before saving, and
        // saving closes the screen.
        rows(list).get(0).findViewById(R.id.btnselected).performClick();
        sections.findViewById(R.id.btnsave).performClick();
        waitFor(sections::isFinishing);
        // The stand-in holds the new mapping, the device its copy, and the task list now has the public areas.
        String mapping = HttpConnector.callWebService(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/"
                + "GetSectionSupervisorMapping", "{}", null, AppData.Token);
        assertFalse(mapping, mapping.contains("\"IsSelected\":false"));
        SQLiteDatabase db = DBAdapter.openDataBase();
        // The device's local copy of the mapping must show every section as selected too.
        for (SectionSupervisorMapping s : DBHelper.getSections(db))
            assertTrue(s.getSectionName(), s.getIsSelected());
        DBAdapter.closeDataBase(db);
        List<String> rooms = new ArrayList<>();
        for (TaskData task : AppData.taskSheets.get(0).getAllTasks())
            rooms.add(task.getLocationName());
        // With the public areas added the task list holds 13 locations, among them Lobby and Gym.
        assertTrue(rooms.toString(), rooms.size() == 13 && rooms.containsAll(Arrays.asList("Lobby", "Gym")));
    }

    @Test
    public void sectionsCannotBeChangedWhenSupervisorsMayNotChoose() throws Exception {
        MenuScreen menu = samAtTheMenu();
        // Set after login and before the tile opens, so the sections screen reads NO when it
        // builds.
        AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS = "NO";
        SectionsList sections = tile(menu, R.id.cell3, SectionsList.class);
        ListView list = sections.findViewById(R.id.list);
        assertEquals(Arrays.asList("Floor 1", "Floor 2", "Public areas"), names(list));
        // Without the right, the save button is hidden and the row check boxes do not respond to
        // taps.
        assertEquals(View.INVISIBLE, sections.findViewById(R.id.btnsave).getVisibility());
        assertFalse(rows(list).get(2).findViewById(R.id.btnselected).isClickable());
    }
}
