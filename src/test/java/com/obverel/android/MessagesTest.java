/*
 * Exercises the message screens as a logged-in user: listing the user's messages, opening one,
 * replying, and writing to staff members and groups together. Each test reaches Inbox from the
 * menu's cell 6 through openInbox and reads what it lists through rows. Delivery is checked from
 * the recipient's side: logout ends the current session, then the recipient logs in on the same
 * device and opens their own inbox. The order logout, then loginBehindLicence, must be kept for
 * this.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.message.MessagingGroup;
import com.util.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Inbox, reading a message, replying, and writing to several recipients. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest extends AppTest {

    private static Inbox openInbox(MenuScreen menu) throws Exception {
        menu.findViewById(R.id.cell6).findViewById(R.id.imgBtn).performClick();
        Inbox inbox = next(menu, Inbox.class);
        // Messages arrive after the screen is created, so the helper waits for at least one row;
        // an inbox that stays empty makes it time out.
        waitFor(() -> ((ListView) inbox.findViewById(R.id.list)).getCount() > 0);
        return inbox;
    }

    /** Logs the user out from the menu as the app does, so the next one can log in on this device. */
    private static void logout(MenuScreen menu) throws Exception {
        menu.findViewById(R.id.menu_logout).performClick();
        clickInDialog(R.id.yes);
        waitFor(() -> AppPreference.getInstance().getPrefrence("key_token").isEmpty());
        // The app goes back to its login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    /** Each row as the list shows it: "sender, time: text", the time left out. */
    private static List<String> rows(Inbox inbox) {
        ListView list = inbox.findViewById(R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter instead of taken from the visible children,
            // so every message counts, even one scrolled off screen.
            View row = list.getAdapter().getView(i, null, list);
            String from = ((TextView) row.findViewById(R.id.inboxrow_txt1)).getText().toString();
            // The sender line must end in ", hh:mm:ss"; cutting at the last ", " drops the time,
            // which changes between runs, so "Sam Reyes, 08:15:00" becomes "Sam Reyes: " followed
            // by the message text.
            assertTrue(from, from.matches(".+, \\d\\d:\\d\\d:\\d\\d"));
            out.add(from.substring(0, from.lastIndexOf(", ")) + ": " + ((TextView) row.findViewById(R.id.inboxrow_txt2)).getText());
        }
        return out;
    }

    @Test
    public void inboxListsTheUsersMessagesAndATapOpensOne() throws Exception {
        Inbox inbox = openInbox(loginBehindLicence("anna", "anna123"));
        assertEquals(List.of("Sam Reyes: Good morning Anna, room 102 is due out today."), rows(inbox));

        ListView list = inbox.findViewById(R.id.list);
        // The adapter's own row view is passed, as a real tap would pass it, so the item click
        // listener sees position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        InboxMessage read = next(inbox, InboxMessage.class);
        String header = ((TextView) read.findViewById(R.id.popup_mesgTextHeader)).getText().toString();
        // Sender and time are separated by a blank line; only the shape of the time is checked,
        // not its value.
        assertTrue(header, header.matches("From: Sam Reyes\n\nTime: \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("Good morning Anna, room 102 is due out today.", ((TextView) read.findViewById(R.id.popup_mesgText)).getText().toString());

        read.findViewById(R.id.popup_reply).performClick();
        ReplyMessage reply = next(read, ReplyMessage.class);
        assertEquals("To : Sam Reyes", ((TextView) reply.findViewById(R.id.replyMessage_to_staff)).getText().toString());
    }

    @Test
    public void replyFromALongPressRefusesAnEmptyTextAndLandsInTheSendersInbox() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        Inbox inbox = openInbox(menu);
        ListView list = inbox.findViewById(R.id.list);
        // The long-click listener is called directly with a null view; only position 0, the first
        // message, matters to what it opens.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ReplyMessage reply = next(inbox, ReplyMessage.class);

        reply.findViewById(R.id.replyMessage_send).performClick();
        assertEquals("Please write a message.", ShadowToast.getTextOfLatestToast());
        // An empty text is refused by a toast alone: no screen is started and the reply stays
        // open.
        assertTrue(shadowOf(reply).peekNextStartedActivity() == null && !reply.isFinishing());

        ((EditText) reply.findViewById(R.id.replyMessage_et)).setText("Room 102 is done.");
        reply.findViewById(R.id.replyMessage_send).performClick();
        waitFor(() -> dialogTexts().contains("Message sent."));
        clickInDialog(R.id.ok);
        // After the sent dialog is acknowledged, the reply screen finishes itself.
        assertTrue(reply.isFinishing());

        // sam must log in on this device to read his inbox, so anna's session is ended first.
        logout(menu);
        Inbox sams = openInbox(loginBehindLicence("sam", "sam123"));
        assertTrue(rows(sams).toString(), rows(sams).contains("Anna Berg: Room 102 is done."));
    }

    @Test
    public void writeReachesEachStaffMemberAndEachMemberOfAGroup() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        Inbox inbox = openInbox(menu);
        // The menu fetches the messaging groups after the staff list, in the background.
        waitFor(() -> {
            SQLiteDatabase db = DBAdapter.openDataBase();
            MessagingGroup[] groups = DBHelper.getMessagingGroupList("Select GroupId, GroupName_ENG, GroupName_LANG2 FROM GroupList", db);
            DBAdapter.closeDataBase(db);
            // Both a null and an empty array mean the groups are not stored yet, so the wait goes
            // on.
            return groups != null && groups.length > 0;
        });
        // The inbox's btnrefresh button starts WriteMessage.
        inbox.findViewById(R.id.btnrefresh).performClick();
        WriteMessage write = next(inbox, WriteMessage.class);
        CustomAutoCompleteTextView to = write.findViewById(R.id.multiAutoComplete);
        EditText text = write.findViewById(R.id.writeMessage_et);

        // Names that are neither staff nor group are refused.
        to.setText("Nobody, ");
        text.setText("Towels are on the trolley.");
        write.findViewById(R.id.writeMessage_send).performClick();
        assertEquals("Please select a valid staff member or group.", ShadowToast.getTextOfLatestToast());
        // A refused send also clears the message text, so it is typed in again below.
        assertEquals("", text.getText().toString());

        // The suggestions come from the staff and group lists.
        to.setText("");
        List<String> offered = new ArrayList<>();
        for (int i = 0; i < to.getAdapter().getCount(); i++)
            offered.add(to.convertSelectionToString(to.getAdapter().getItem(i)).toString());
        assertTrue(offered.toString(), offered.containsAll(List.of("Housekeeping team", "Supervisors", "Ben Cole", "Sam Reyes")));

        // Ben is named and is also a member of the Housekeeping team, so this send also checks how
        // a recipient reached twice is handled.
        to.setText("Ben Cole, Housekeeping team, ");
        text.setText("Towels are on the trolley.");
        write.findViewById(R.id.writeMessage_send).performClick();
        waitFor(() -> dialogTexts().contains("Message sent."));
        clickInDialog(R.id.ok);
        assertTrue(write.isFinishing());

        // anna is in the group: a pull on her inbox brings her copy.
        SwipeRefreshLayout swipe = inbox.findViewById(R.id.inbox_swipe_refresh_layout);
        // SwipeRefreshLayout offers no public call that fires its listener, so the private
        // mListener field is read by reflection and its onRefresh run, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> rows(inbox).contains("Anna Berg: Towels are on the trolley."));

        // ben, named and in the group, gets it once.
        logout(menu);
        Inbox bens = openInbox(loginBehindLicence("ben", "ben123"));
        // Counting exact matches catches a duplicated copy, which contains would let pass.
        assertEquals(1, rows(bens).stream().filter("Anna Berg: Towels are on the trolley."::equals).count());
    }
}
