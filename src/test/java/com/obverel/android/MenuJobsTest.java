/*
 * Drives MenuScreen as a logged-in user through its jobs: each role's tiles and the screens they
 * start, the break toggle and its hold on logout, logout itself, the background service with its
 * notification, a session ended by a second login, and the periodic inbox refresh. Each test logs
 * in with loginBehindLicence, then clicks tiles or the logout item. It checks the outcome on
 * screen, in the "myPrefs" preferences, against the web service through userState, and in the
 * local database through rows. Cells are reached by id, and tile, label and badge read the button,
 * caption and badge inside a cell. Background work is awaited with waitFor or, for the minute-long
 * inbox poll, waitLong.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.transport.HttpConnector;
import com.util.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** MenuScreen's jobs from behind the licence check: tiles of each role, break, logout, the background refresh. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest extends AppTest {

    @Test
    public void attendantTilesOpenTheirScreens() throws Exception {
        // anna is an attendant, so these cells lead to the attendant screens; the same ids lead
        // elsewhere for sam below, so the role decides what each cell opens.
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        open(menu, R.id.cell1, MultiTaskSheetListView.class);
        open(menu, R.id.cell2, MyHealthActivity.class);
        // Cells 3 and 4 both start CreditsList, and only the "ShowCredits" extra tells them apart:
        // absent for cell 3, so getStringExtra returns null, and "y" for cell 4.
        assertNull(open(menu, R.id.cell3, CreditsList.class).getIntent().getStringExtra("ShowCredits"));
        assertEquals("y", open(menu, R.id.cell4, CreditsList.class).getIntent().getStringExtra("ShowCredits"));
        // Cell 5 is left out because for an attendant it is the break toggle, which has its own
        // test.
        open(menu, R.id.cell6, Inbox.class);
    }

    @Test
    public void supervisorTilesOpenTheirScreens() throws Exception {
        MenuScreen menu = loginBehindLicence("sam", "sam123");
        open(menu, R.id.cell1, SuperDashboard.class);
        open(menu, R.id.cell2, MyHealthActivity.class);
        SectionsList sections = open(menu, R.id.cell3, SectionsList.class);
        // Reading the decor view's texts proves the sections list was filled with the three areas,
        // not merely started.
        assertTrue(texts(sections.getWindow().getDecorView()).containsAll(List.of("Floor 1", "Floor 2", "Public areas")));
        open(menu, R.id.cell4, StaffListView.class);
        open(menu, R.id.cell5, CreditsList.class);
        open(menu, R.id.cell6, Inbox.class);
    }

    @Test
    public void inboxWithoutTheRightIsDenied() throws Exception {
        // tina is refused the inbox, so the click shows a dialog instead of starting Inbox.
        MenuScreen menu = loginBehindLicence("tina", "tina123");
        tile(menu, R.id.cell6).performClick();
        waitFor(() -> dialogTexts().contains("You do not have the right to do this."));
        // A null next started activity shows that nothing was opened behind the refusal dialog.
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void breakStartsAndStopsAndRefusesLogoutMeanwhile() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // The first click on the break tile only asks for confirmation; the break starts after
        // "yes".
        tile(menu, R.id.cell5).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Start your break?"));
        clickInDialog(R.id.yes);
        waitFor(() -> dialogTexts().contains("Break started."));
        // The break is recorded in two places: locally under USER_STATE in "myPrefs", and on the
        // server, which userState reads back with the current token.
        assertEquals("ON_BREAK", menu.getSharedPreferences("myPrefs", 0).getString("USER_STATE", null));
        assertTrue(userState(AppData.Token).contains("\"UserStatus\":\"ON_BREAK\""));
        clickInDialog(R.id.ok);
        // The caption flips to "Stop break", so the same cell now ends the break.
        assertEquals("Stop break", label(menu, R.id.cell5));

        menu.findViewById(R.id.menu_logout).performClick();
        // Logout is refused with a dialog while the break is on.
        waitFor(() -> dialogTexts().contains("Not allowed while on break."));
        clickInDialog(R.id.ok);

        tile(menu, R.id.cell5).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Stop your break?"));
        clickInDialog(R.id.yes);
        waitFor(() -> dialogTexts().contains("Break stopped."));
        // Stopping sets USER_STATE to an empty string rather than removing it, so getString
        // returns "" and not its null default.
        assertEquals("", menu.getSharedPreferences("myPrefs", 0).getString("USER_STATE", null));
        assertFalse(userState(AppData.Token).contains("ON_BREAK"));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // The token is saved first because logout empties AppData.Token, and the old value is
        // still needed to ask the server about it afterwards.
        String token = AppData.Token;
        menu.findViewById(R.id.menu_logout).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Do you want to log out?"));
        clickInDialog(R.id.yes);
        // Logout finishes in the background; the "key_token" preference turning empty marks its
        // end.
        waitFor(() -> AppPreference.getInstance().getPrefrence("key_token").isEmpty());
        next(menu, LoginActivity.class);
        assertTrue(menu.isFinishing());
        assertEquals("", AppData.Token);
        // The server now rejects the old token, which shows the session was closed there as well
        // as on the device.
        assertTrue(userState(token).contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID"));
    }

    @Test
    public void serviceShowsItsNotificationWhileLoggedInAndStopsAtLogout() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // Logging in starts MyService; the captured intent is reused so the service is built
        // exactly as the app requested.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyService.class.getName(), started.getComponent().getClassName());
        // Robolectric records a started service without running it, so creating it and calling
        // startCommand here is what makes it post its notification.
        Robolectric.buildService(MyService.class, started).create().startCommand(0, 1);
        Notification running = shadowOf(notifications()).getNotification(8354);
        assertEquals("ObveRel is running", running.extras.getString(Notification.EXTRA_TEXT));
        // FLAG_ONGOING_EVENT must be set, so the running notice cannot be dismissed while the user
        // is logged in.
        assertTrue((running.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        menu.findViewById(R.id.menu_logout).performClick();
        clickInDialog(R.id.yes);
        waitFor(() -> AppPreference.getInstance().getPrefrence("key_token").isEmpty());
        // Logout also stops MyService; getNextStoppedService returns the intent of that stop
        // request.
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void expiredSessionEndsAtLogin() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // The first refresh round is allowed to finish before the second login, so the expiry is
        // met by the break request below and not by a request from that round.
        waitFor(() -> "Inbox(1)".equals(label(menu, R.id.cell6)) && rows("GroupList") == 3);
        // The same user signs in on another device: the stand-in keeps one session a user.
        loginElsewhere("anna", "anna123");
        // Any server call now carries the displaced token; starting a break is the one used here
        // to run into the expiry.
        tile(menu, R.id.cell5).performClick();
        clickInDialog(R.id.yes);
        waitFor(() -> dialogTexts().contains("Your session has expired."));
        clickInDialog(R.id.ok);
        next(menu, LoginActivity.class);
        // Acknowledging the expiry clears the stored token and stops MyService, as a logout does.
        assertEquals("", AppPreference.getInstance().getPrefrence("key_token"));
        assertEquals(MyService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void backgroundRefreshUpdatesTablesAndBadgesAndAlertsANewMessage() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // The first round: the inbox, the master data, then the staff and group lists.
        waitFor(() -> "Inbox(1)".equals(label(menu, R.id.cell6)) && rows("StaffList WHERE StaffNameENG = 'Sam Reyes'") == 1 && rows("GroupList") == 3);

        // Meanwhile the supervisor writes to her.
        String sam = loginElsewhere("sam", "sam123");
        // hk sends SendMessage_New as sam with his own token; ReceiverID 101 addresses anna, whose
        // inbox then grows from one message to two.
        hk(sam, "SendMessage_New", Map.of("ReceiverID", 101, "MessageSubject", "Rooms", "MessageText", "Please also do room 203."));

        // The message reaches the menu only on the next inbox poll, which can be up to a minute
        // away, hence waitLong instead of waitFor.
        waitLong(() -> dialogTexts().contains("Please also do room 203."));
        assertTrue(dialogTexts().contains("Sam Reyes"));
        // The caption counts all messages, now 2, while the badge shows 1, the message that
        // arrived since the previous round.
        waitFor(() -> "Inbox(2)".equals(label(menu, R.id.cell6)) && "1".equals(badge(menu, R.id.cell6)));
    }

    @Test
    public void newMessageInTheBackgroundNotifiesAndOpensTheNewMessages() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        waitFor(() -> "Inbox(1)".equals(label(menu, R.id.cell6)));
        // The user goes to the home screen.
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
        shadowOf(menu.getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(home));

        hk(loginElsewhere("sam", "sam123"), "SendMessage_New", Map.of("ReceiverID", 101, "MessageSubject", "Rooms", "MessageText", "Please also do room 203."));

        waitLong(() -> shadowOf(notifications()).getNotification(0) != null);
        Notification alert = shadowOf(notifications()).getNotification(0);
        // The text counts both messages, the one present at login and the new one, giving "2 New
        // messages".
        assertEquals("2 New messages", alert.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its saved intent shows which screen a tap would open,
        // and that same intent is used to build the screen.
        Intent tap = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(NewBGMessages.class.getName(), tap.getComponent().getClassName());
        NewBGMessages messages = Robolectric.buildActivity(NewBGMessages.class, tap).setup().get();
        // The looper is run after setup so that the messages loaded for NewBGMessages reach its
        // views before they are read.
        idle();
        assertTrue(texts(messages.getWindow().getDecorView()).contains("Please also do room 203."));
    }

    // ------------------------------------------------------------------------------------------------

    /** Taps a tile and creates the screen it opens. */
    private static <T extends Activity> T open(MenuScreen menu, int cell, Class<T> screen) throws Exception {
        tile(menu, cell).performClick();
        return next(menu, screen);
    }

    private static View tile(Activity menu, int cell) {
        // Every cell holds the same child ids, so the button is looked up inside the given cell
        // rather than by a global id.
        return menu.findViewById(cell).findViewById(R.id.imgBtn);
    }

    private static String label(Activity menu, int cell) {
        return ((TextView) menu.findViewById(cell).findViewById(R.id.txtlabel)).getText().toString();
    }

    private static String badge(Activity menu, int cell) {
        TextView badge = menu.findViewById(cell).findViewById(R.id.txtmenubadge);
        // A hidden badge reads as "", so text left behind in a gone view is not mistaken for a
        // count.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static NotificationManager notifications() {
        return context().getSystemService(NotificationManager.class);
    }

    /**
     * The argument is pasted straight after FROM, so it may carry a WHERE clause, as in "StaffList
     * WHERE StaffNameENG = 'Sam Reyes'", which counts that one staff row.
     */
    private static int rows(String tableAndWhere) {
        // Tables whose names start with "TaskSheet" are counted in the task list database; every
        // other name is counted in the main database.
        boolean tasks = tableAndWhere.startsWith("TaskSheet");
        SQLiteDatabase db = tasks ? DBAdapter.openTasklistDataBase() : DBAdapter.openDataBase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + tableAndWhere, null)) {
            c.moveToFirst();
            return c.getInt(0);
        } finally {
            // Closing in finally releases the database even when the query throws, before a
            // waiting loop checks again.
            DBAdapter.closeDataBase(db);
        }
    }

    /**
     * Returns the raw JSON answer of GetUserState for the given token; the tests search it for the
     * user's status or for the expired-token error.
     */
    private static String userState(String token) {
        return HttpConnector.callWebService(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetUserState",
                new Gson().toJson(Map.of("Token", token)), null, token);
    }

    /** As waitFor, for the inbox poll that comes round every INBOX_REFRESH_TIME_SECONDS (60 in the data file). */
    private static void waitLong(BooleanSupplier condition) throws InterruptedException {
        // 90 seconds outlasts one 60-second poll period, with a margin for the request itself.
        long end = System.currentTimeMillis() + 90000;
        while (true) {
            // The main looper is run before each check, so work posted to it from background
            // threads has reached the views when the condition reads them.
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            Thread.sleep(100);
        }
    }
}
