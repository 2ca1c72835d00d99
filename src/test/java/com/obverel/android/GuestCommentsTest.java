/*
 * Robolectric tests that log in through AppTest's helpers against the server AppTest starts, drive
 * the guest, guest details, photo, comment and front-office screens by clicking their views, and
 * check the texts they show. Each screen change is followed with next, which waits for the started
 * intent and builds the new activity from it. The app answers on its own threads, so checks that
 * depend on a server answer sit inside waitFor, while checks of purely local changes only need
 * idle. Every test starts from a fresh device and server, so counts such as 5 in-house guests hold
 * per test.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zoom.DynamicZoomControl;
import com.zoom.ZoomState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Guest list, guest details and photo, room comments with attachments, in-house and departed guests. */
@RunWith(RobolectricTestRunner.class)
public class GuestCommentsTest extends AppTest {

    /**
     * Gathers the visible texts of the whole window, depth first, through texts; a hidden view and
     * everything under it are left out.
     */
    private static List<String> shown(android.app.Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * The row view is built from the adapter rather than taken with getChildAt, so a click works
     * for any position, including rows that are not laid out; idle then runs what the click
     * posted.
     */
    private static void clickRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        idle();
    }

    @Test
    public void guestListShowsTheDueOutSharersAndTheArrivalAndOpensTheirDetails() throws Exception {
        TaskDetails room = openRoom("ben", "ben123", "202");
        // For room 202 this tap starts GuestListScreen, while for room 201 in the next test the
        // same view starts GuestDetails directly.
        room.findViewById(R.id.tr).performClick();
        GuestListScreen guests = next(room, GuestListScreen.class);
        ListView list = guests.findViewById(R.id.guestlist_lv);
        assertTrue(shown(guests).toString(), shown(guests).containsAll(Arrays.asList("Mr Liam Walsh", "Mrs Nora Walsh", "Due out", "Pre-arrival")));
        // Row 1 is the second guest of the room, whose name the details screen must then show.
        clickRow(list, 1);
        GuestDetails sharer = next(guests, GuestDetails.class);
        waitFor(() -> shown(sharer).contains("Mrs Nora Walsh"));

        // The pre-arrival filter leaves a single row, so row 0 below is the arriving guest.
        guests.findViewById(R.id.tv_pre_arrival).performClick();
        idle();
        assertEquals(1, list.getCount());
        assertTrue(shown(guests).toString(), shown(guests).contains("Ms Hana Kim"));
        clickRow(list, 0);
        GuestDetails arrival = next(guests, GuestDetails.class);
        waitFor(() -> shown(arrival).contains("Ms Hana Kim"));
    }

    @Test
    public void guestDetailsShowTheStayTracesAndNotesThenTheProfile() throws Exception {
        TaskDetails room = openRoom("ben", "ben123", "201");
        // Opening room 201 also starts ShowCommentsActivity; taking that intent here lets next
        // below find GuestDetails as the following start.
        assertEquals(ShowCommentsActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        room.findViewById(R.id.tr).performClick();
        GuestDetails details = next(room, GuestDetails.class);
        waitFor(() -> shown(details).contains("Mrs Eva Novak"));
        assertTrue(shown(details).toString(), shown(details).containsAll(Arrays.asList("Welcome amenity for VIP", "VIP guest",
                "Fruit basket daily", "VIP: check the minibar")));

        // The details tab shows the profile fields, such as the VIP code, nationality and
        // membership level.
        details.findViewById(R.id.tv_details).performClick();
        idle();
        assertEquals("V3", ((TextView) details.findViewById(R.id.txtvip)).getText().toString());
        assertTrue(shown(details).toString(), shown(details).containsAll(Arrays.asList("Czechia", "Platinum", "201", "STE", "PKG", "C-88004")));
    }

    @Test
    public void guestPhotoOpensFullScreenAndZoomsAndPans() throws Exception {
        TaskDetails room = openRoom("anna", "anna123", "101");
        room.findViewById(R.id.tr).performClick();
        GuestDetails details = next(room, GuestDetails.class);
        ImageView photo = details.findViewById(R.id.imgguest);
        // The photo arrives after the screen opens, so the click waits until the view has a
        // drawable.
        waitFor(() -> photo.getDrawable() != null);
        photo.performClick();
        Image image = next(details, Image.class);
        assertTrue(shown(image).contains("Mr John Smith"));

        View zoomView = image.findViewById(R.id.zoomview);
        // The zoom control is private, so reflection reaches it to read the ZoomState it updates.
        Field f = Image.class.getDeclaredField("mZoomControl");
        f.setAccessible(true);
        ZoomState state = ((DynamicZoomControl) f.get(image)).getZoomState();
        // The touch points are placed around the view's centre, so the view must already have a
        // size.
        float w = zoomView.getWidth(), h = zoomView.getHeight();
        assertTrue(w > 0 && h > 0);
        // two fingers move apart: zoom in
        long t = SystemClock.uptimeMillis();
        // Finger 0 goes down at centre - 20; with finger 1 at centre + 20 the gap is 40, and the
        // move below widens it to 160, a factor of 160 / 40 = 4, which the zoom must equal.
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 2 - 20, h / 2, 0));
        // The pointer index 1, shifted into the action's index bits, marks the second finger as
        // the one going down.
        zoomView.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2, h / 2, 20));
        zoomView.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_MOVE, w / 2, h / 2, 80));
        assertEquals(4f, state.getZoom(), 0.01f);
        // Lifting finger 1 leaves finger 0 alone, at centre - 80 after the spread.
        zoomView.dispatchTouchEvent(twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), w / 2, h / 2, 80));
        // one finger drags to the right: the picture moves with it, the view shows more of its left side
        float panX = state.getPanX();
        // Finger 0 moves right by a quarter of the width; the pan must fall while the zoom stays
        // at 4.
        zoomView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2 - 80 + w / 4, h / 2, 0));
        assertTrue(state.getPanX() < panX);
        assertEquals(4f, state.getZoom(), 0.01f);
    }

    /**
     * Builds one event with two finger pointers, ids 0 and 1, at cx - half and cx + half on the
     * same y, timed 5 ms after t.
     */
    private static MotionEvent twoFingers(long t, int action, float cx, float cy, float half) {
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            p[i].id = i;
            p[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            c[i].x = cx + (i == 0 ? -half : half);
            c[i].y = cy;
        }
        return MotionEvent.obtain(t, t + 5, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void commentTabsShowInstructionNotesAndTheServerCommentsWithTheirCounts() throws Exception {
        // Room 201 starts the comments screen as soon as it opens, so no tap is needed to reach
        // it.
        TaskDetails room = openRoom("ben", "ben123", "201");
        ShowCommentsActivity comments = next(room, ShowCommentsActivity.class);
        // the room's HK notes open first, then each tab
        assertTrue(shown(comments).toString(), shown(comments).contains("VIP set-up: fruit basket"));
        // The count labels fill in once the server has answered, so the test waits on one of them
        // first.
        waitFor(() -> ((TextView) comments.findViewById(R.id.tvCountProfile)).getText().toString().equals("(1)"));
        assertEquals("(1)", ((TextView) comments.findViewById(R.id.tvCountReservation)).getText().toString());
        // This tab is checked after idle alone, while the supervisor, reservation and profile tabs
        // below are waited on.
        comments.findViewById(R.id.rlTaskSheetInstr).performClick();
        idle();
        assertTrue(shown(comments).contains("Room 201 is a VIP stay-over."));
        comments.findViewById(R.id.rlSupComments).performClick();
        waitFor(() -> shown(comments).contains("VIP: check the minibar"));
        assertTrue(shown(comments).toString(), shown(comments).contains("Sam Reyes"));
        assertEquals("(1)", ((TextView) comments.findViewById(R.id.tvCountSupervisor)).getText().toString());
        comments.findViewById(R.id.rlReservationComments).performClick();
        waitFor(() -> shown(comments).contains("Fruit basket every day before noon."));
        assertTrue(shown(comments).contains("Tina Moss"));
        comments.findViewById(R.id.rlProfileComments).performClick();
        waitFor(() -> shown(comments).contains("Allergic to nuts, no nuts in the minibar."));
    }

    @Test
    public void commentAttachmentOpensInThePreviewAndSwipesToTheNext() throws Exception {
        TaskDetails room = openRoom("ben", "ben123", "201");
        ShowCommentsActivity comments = next(room, ShowCommentsActivity.class);
        comments.findViewById(R.id.rlReservationComments).performClick();
        RecyclerView rv = comments.findViewById(R.id.rvComments);
        // The row is tapped only once it is shown with its attachment icon, since the comments and
        // their files arrive after the tab opens.
        waitFor(() -> rv.getChildCount() > 0 && rv.getChildAt(0).findViewById(R.id.ivAttachment).getVisibility() == View.VISIBLE);
        rv.getChildAt(0).findViewById(R.id.llMainContainer).performClick();
        CommentsImagePreviewActivity preview = next(comments, CommentsImagePreviewActivity.class);
        ImageView image = preview.findViewById(R.id.mainImage);
        waitFor(() -> image.getDrawable() != null);
        // two files: two dots, the first marked
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ivCenter).getVisibility());
        assertEquals(View.GONE, preview.findViewById(R.id.ivRight).getVisibility());

        View container = preview.findViewById(R.id.rlImageContainer);
        long t = SystemClock.uptimeMillis();
        // The gesture runs from x 300 to x 60 with y moving only 10, a horizontal leftward swipe
        // of 240 px that should bring the second file forward.
        container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 200, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 205, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 60, 210, 0));
        // After the swipe, the centre dot shows circle_button and the left dot circle_white.
        waitFor(() -> shadowOf(((ImageView) preview.findViewById(R.id.ivCenter)).getDrawable()).getCreatedFromResId() == R.drawable.circle_button);
        assertEquals(R.drawable.circle_white, shadowOf(((ImageView) preview.findViewById(R.id.ivLeft)).getDrawable()).getCreatedFromResId());
    }

    // ------------------------------------------------------------------------------------------------
    // Front office: in-house and departed guests

    private InHouseGuests inHouse(MenuScreen menu) throws Exception {
        // For this user, the first menu tile opens the in-house guests rather than task sheets.
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        InHouseGuests screen = next(menu, InHouseGuests.class);
        waitForAnswers();
        return screen;
    }

    /**
     * Finds a guest's row by the texts the adapter renders for it, whatever filter or search is
     * applied; fails the test when no row matches.
     */
    private static int rowOf(ListView list, String guest) {
        for (int i = 0; i < list.getCount(); i++)
            if (texts(list.getAdapter().getView(i, null, list)).contains(guest)) return i;
        throw new AssertionError("no guest " + guest);
    }

    @Test
    public void inHouseGuestsListSearchAndDueOut() throws Exception {
        InHouseGuests screen = inHouse(loginBehindLicence("fay", "fay123"));
        ListView list = screen.findViewById(R.id.guest_list);
        // The guests arrive after the screen opens, so the counts are read only once the list
        // holds all five.
        waitFor(() -> list.getCount() == 5);
        assertEquals("All (5)", ((TextView) screen.findViewById(R.id.all)).getText().toString());
        assertEquals("Due out (3)", ((TextView) screen.findViewById(R.id.dueOut)).getText().toString());
        screen.findViewById(R.id.dueOut).performClick();
        assertEquals(3, list.getCount());
        ((SearchView) screen.findViewById(R.id.searchRoomGuest)).setQuery("walsh", false);
        assertEquals(2, list.getCount());
        // a guest who stays tonight is not checked out
        ((SearchView) screen.findViewById(R.id.searchRoomGuest)).setQuery("101", false);
        // Tapping a guest who is not due out opens a popup instead of a checkout confirmation.
        clickRow(list, rowOf(list, "Mr John Smith"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("The guest is staying tonight."));
    }

    @Test
    public void checkoutOfADueOutGuestShowsInTheDepartedGuests() throws Exception {
        MenuScreen menu = loginBehindLicence("fay", "fay123");
        InHouseGuests screen = inHouse(menu);
        ListView list = screen.findViewById(R.id.guest_list);
        waitFor(() -> list.getCount() == 5);
        clickRow(list, rowOf(list, "Ms Maria Lopez"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // This flow confirms the checkout with the confirmation dialog's negative button.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> dialogTexts().contains("Ms Maria Lopez has been checked out from room 102"));
        // Closing the success popup lets the list refresh without the departed guest, going from 5
        // to 4.
        clickInDialog(R.id.ok);
        waitFor(() -> list.getCount() == 4);

        screen.findViewById(R.id.inhouse_btnBack).performClick();
        // Menu tile 3 opens the departed guests; the refresh fetches the list again so that it
        // includes the checkout just made.
        menu.findViewById(R.id.cell3).findViewById(R.id.imgBtn).performClick();
        DepartedGuests departed = next(menu, DepartedGuests.class);
        ListView gone = departed.findViewById(R.id.departed_guest_list);
        departed.findViewById(R.id.departed_btnRefresh).performClick();
        waitFor(() -> gone.getCount() == 2);
        assertTrue(texts(gone.getAdapter().getView(0, null, gone)).toString(), texts(gone.getAdapter().getView(0, null, gone)).contains("Ms Maria Lopez"));
        assertEquals("Departed guests (2)", ((TextView) departed.findViewById(R.id.departedGuests)).getText().toString());
    }

    @Test
    public void checkoutIsRefusedWithoutTheRight() throws Exception {
        // This user lacks the checkout right, so the same tap is refused with a popup.
        InHouseGuests screen = inHouse(loginBehindLicence("omar", "omar123"));
        ListView list = screen.findViewById(R.id.guest_list);
        waitFor(() -> list.getCount() == 5);
        clickRow(list, rowOf(list, "Ms Maria Lopez"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You do not have the right to check out guests."));
    }
}
