/*
 * Robolectric tests drive the menu's Information, Credits and My health tiles and the health check
 * the menu opens when it is due, each starting from a logged-in menu and reading back what the
 * screens draw. Room information and credit logs are read through their ListViews by building each
 * row from the adapter and collecting its texts. The questionnaires are RecyclerViews, which must
 * be measured and laid out before a row can be found by position. A finished child screen's result
 * is handed to its parent by hand with receiveResult, and asynchronous loads are awaited by
 * polling with waitFor until the expected count or text appears.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.util.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/** Room information and its filter, credits, my health and the staff health check. */
@RunWith(RobolectricTestRunner.class)
public class InformationHealthTest extends AppTest {

    /**
     * Clicks the image button inside the given menu cell and takes the activity the menu started
     * next; the Information and Credits tiles both open a CreditsList, so the cell id alone
     * decides which content the returned screen shows.
     */
    private static CreditsList openTile(MenuScreen menu, int cell) throws Exception {
        menu.findViewById(cell).findViewById(R.id.imgBtn).performClick();
        return next(menu, CreditsList.class);
    }

    /** The texts of each row of a list, as it shows them. */
    private static List<List<String>> rows(ListView list) {
        // Each row is built fresh from the adapter with a null convertView, so rows the ListView
        // has not laid out are read too, and the result does not depend on scrolling.
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            out.add(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /**
     * Takes the first text of each room row as its room number, relying on the row layout putting
     * the number first.
     */
    private static List<String> roomNumbers(CreditsList info) {
        List<String> out = new ArrayList<>();
        for (List<String> row : rows(info.findViewById(R.id.room_list)))
            out.add(row.get(0));
        return out;
    }

    @Test
    public void informationShowsTheRoomsWithTracesTheMessageOfTheDayAndTotals() throws Exception {
        CreditsList info = openTile(loginBehindLicence("anna", "anna123"), R.id.cell3);
        ListView rooms = info.findViewById(R.id.room_list);
        // The wait covers both the six rooms and a trace text, so the assertions below run only
        // after the list carries the traces as well.
        waitFor(() -> rooms.getCount() == 6 && rows(rooms).toString().contains("Anniversary cake at 19:00"));
        assertEquals(List.of("101", "102", "103", "104", "105", "106"), roomNumbers(info));
        assertEquals("Smile and greet every guest you meet in the corridor.", ((TextView) info.findViewById(R.id.textmsgofday)).getText().toString());
        // Totals of the sheet: rooms, credits of their task types, the sheet's instruction.
        assertEquals(": 6", ((TextView) info.findViewById(R.id.totalRValue)).getText().toString());
        // Each value text carries its own leading colon and space, so the comparisons include
        // them.
        assertEquals(": 6.5", ((TextView) info.findViewById(R.id.totalCValue)).getText().toString());
        assertEquals(": Start with the due-out rooms.", ((TextView) info.findViewById(R.id.insValue)).getText().toString());

        // Clicking row 0 (room 101) opens a popup; the newest dialog's decor view is searched for
        // the room number, its type code and its trace.
        rooms.performItemClick(rooms.getAdapter().getView(0, null, rooms), 0, 0);
        List<String> popup = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(popup.toString(), popup.containsAll(List.of("101", "STD", "Anniversary cake at 19:00")));
    }

    @Test
    public void filterByTracesNarrowsTheRoomInformation() throws Exception {
        CreditsList info = openTile(loginBehindLicence("anna", "anna123"), R.id.cell3);
        ListView rooms = info.findViewById(R.id.room_list);
        // The user filters once the rooms and their traces are in.
        waitFor(() -> rooms.getCount() == 6 && rows(rooms).toString().contains("Anniversary cake at 19:00"));

        info.findViewById(R.id.rl_filter).performClick();
        RoomInfoFilterActivity filter = next(info, RoomInfoFilterActivity.class);
        // Opening the traces filter fills filterList with its options; picking option 0 with this
        // data leaves rooms 101 and 103.
        filter.findViewById(R.id.tvroomInfoFilter_Traces).performClick();
        ListView options = filter.findViewById(R.id.filterList);
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        filter.findViewById(R.id.roomInfoFilterApply).performClick();
        assertTrue(filter.isFinishing());
        // Robolectric does not deliver the result itself, so the filter's result code and intent
        // are passed to the information screen as onActivityResult would receive them, which makes
        // it redraw the list.
        shadowOf(info).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // The list is drawn again from the task table, which a background refresh may be rewriting.
        try {
            // If the polled wait times out, the list is compared once more, so a late redraw still
            // passes and a wrong one fails with the actual room numbers in the message.
            waitFor(() -> roomNumbers(info).equals(List.of("101", "103")));
        } catch (AssertionError timedOut) {
            assertEquals(List.of("101", "103"), roomNumbers(info));
        }
    }

    @Test
    public void creditsShowTheAttendantsCreditLogs() throws Exception {
        CreditsList credits = openTile(loginBehindLicence("anna", "anna123"), R.id.cell4);
        ListView logs = credits.findViewById(R.id.list);
        // Three logs are expected; the rows are read only after all of them are in.
        waitFor(() -> logs.getCount() == 3);
        // One log a cleaning anna finished: room and credits, and their sum.
        assertEquals(List.of(List.of("104", "2.0"), List.of("105", "0.5"), List.of("106", "0.5")), rows(logs));
        // 3.0 is the sum of the three rows: 2.0 + 0.5 + 0.5.
        assertEquals(": 3.0", ((TextView) credits.findViewById(R.id.creditsAcValue)).getText().toString());
    }

    /** A row of the questionnaire, laid out as on a screen. */
    private static View question(RecyclerView list, int position) {
        // A RecyclerView creates no row views until it is measured and laid out, so an exact 1080
        // by 5000 pixel pass runs before each lookup; the tall height leaves room for rows further
        // down, such as position 3 used below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The check the menu opens when it is due, once its questions are shown. */
    private static StaffHealthCheckActivity dueCheck(MenuScreen menu) throws Exception {
        // Advancing the main looper's clock by two seconds runs the work posted for that span,
        // which here includes starting the health check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        StaffHealthCheckActivity check = next(menu, StaffHealthCheckActivity.class);
        RecyclerView list = check.findViewById(R.id.rvStaffHealth);
        // The check counts as shown only once its adapter holds all four questions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        return check;
    }

    @Test
    public void healthCheckDueAtLoginRefusesAMissingRequiredAnswerThenStoresTheNextDueTime() throws Exception {
        StaffHealthCheckActivity check = dueCheck(loginBehindLicence("cara", "cara123"));
        RecyclerView list = check.findViewById(R.id.rvStaffHealth);
        // The trailing asterisk marks a required question; the done button stays GONE while any
        // required answer is empty.
        assertEquals("1. Body temperature (degrees C) *", texts(question(list, 0)).get(0));
        View done = check.findViewById(R.id.staffhealth_btn_save);
        assertEquals(View.GONE, done.getVisibility());

        ((TextView) question(list, 0).findViewById(R.id.etInput)).setText("36.6");
        // The second answer is required too: there is nothing to submit with yet.
        assertEquals(View.GONE, done.getVisibility());
        // Selecting the first rating of question 2 fills the last required answer, so the done
        // button appears.
        question(list, 1).findViewById(R.id.rlRating1).performClick();
        assertEquals(View.VISIBLE, done.getVisibility());
        // an answer typed and erased again is missing once more
        ((TextView) question(list, 0).findViewById(R.id.etInput)).setText("");
        // Clearing the text makes question 1 unanswered again and hides the button: visibility is
        // recomputed on each change, not set once.
        assertEquals(View.GONE, done.getVisibility());
        ((TextView) question(list, 0).findViewById(R.id.etInput)).setText("36.6");
        assertEquals(View.VISIBLE, done.getVisibility());

        // The time just before submitting is the base the stored next-due time is checked against.
        long sent = System.currentTimeMillis();
        done.performClick();
        waitFor(() -> dialogTexts().contains("Thank you, your answers were submitted."));
        // The next check is due when the stand-in's questionnaire repeats: a day later.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The preference holds a timestamp without a zone; parsing it as UTC gives epoch
        // milliseconds comparable to currentTimeMillis.
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long next = utc.parse(AppPreference.getInstance().getPrefrence("key_staff_health")).getTime();
        // Expected is sent plus 86,400,000 ms (24 hours), with two minutes allowed for the server
        // round trip and for the seconds-only precision of the stored text.
        assertTrue(Math.abs(next - sent - 86_400_000L) < 120_000L);
        clickInDialog(R.id.ok);
        // Dismissing the thank-you dialog finishes the check screen.
        assertTrue(check.isFinishing());
    }

    @Test
    public void myHealthListsTheSubmittedQuestionnaireAndShowsItsAnswers() throws Exception {
        MenuScreen menu = loginBehindLicence("cara", "cara123");
        StaffHealthCheckActivity check = dueCheck(menu);
        RecyclerView questions = check.findViewById(R.id.rvStaffHealth);
        ((TextView) question(questions, 0).findViewById(R.id.etInput)).setText("36.6");
        question(questions, 1).findViewById(R.id.rlRating1).performClick();
        ((TextView) question(questions, 3).findViewById(R.id.etInput)).setText("All fine");
        // Questions 3 and 4 are optional, as the previous test submits without them; filling the
        // fourth gives the detail screen a text answer to show back.
        check.findViewById(R.id.staffhealth_btn_save).performClick();
        waitFor(() -> dialogTexts().contains("Thank you, your answers were submitted."));
        clickInDialog(R.id.ok);

        // Cell 2 is the My health tile.
        menu.findViewById(R.id.cell2).findViewById(R.id.imgBtn).performClick();
        MyHealthActivity health = next(menu, MyHealthActivity.class);
        RecyclerView submitted = health.findViewById(R.id.rvmyhealth);
        waitFor(() -> submitted.getAdapter() != null && submitted.getAdapter().getItemCount() == 1);
        // question() lays out any RecyclerView, so it serves here for the submitted list as well.
        View row = question(submitted, 0);
        assertEquals("Daily staff health check", ((TextView) row.findViewById(R.id.tvDetais)).getText().toString());

        // Tapping the row's container opens the detail screen, which reuses the questionnaire's
        // RecyclerView id and row layouts, filled with the stored answers.
        row.findViewById(R.id.rlContainer).performClick();
        MyHealthQuestionnaireDetailActivity detail = next(health, MyHealthQuestionnaireDetailActivity.class);
        RecyclerView answers = detail.findViewById(R.id.rvStaffHealth);
        waitFor(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 4);
        assertEquals("36.6", ((TextView) question(answers, 0).findViewById(R.id.etInput)).getText().toString());
        // A chosen rating comes back as a selected view, not as text.
        assertTrue(question(answers, 1).findViewById(R.id.rlRating1).isSelected());
        assertEquals("All fine", ((TextView) question(answers, 3).findViewById(R.id.etInput)).getText().toString());
    }
}
