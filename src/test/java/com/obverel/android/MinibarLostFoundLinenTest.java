/*
 * Opens a room's task details with openRoom and drives the actions on its pages: page swipes the
 * ViewFlipper forward and tap clicks the action with a given label. Screens started from the
 * details are built through screen, which passes over the ShowCommentsActivity the details open on
 * their own. The minibar tests post directly for anna's room 101 and through SPS for ben's room
 * 201, where the posting status is polled on the main looper, so untilShown and runClockUntil move
 * that clock by hand. Lost and found and linen count need a licence flag, which licensed stores
 * before the room is opened. Results are checked on screen, on the server, and in the totals of
 * the information screen.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.GetMinibarConsumptionsRequest;
import com.selnolor.transport.HttpConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * From a room's task details: the minibar (direct and SPS posting, the logs), and the licensed modules lost and
 * found and linen count and report, refused without a licence and tried from behind the check.
 */
@RunWith(RobolectricTestRunner.class)
public class MinibarLostFoundLinenTest extends AppTest {

    /** What a licensed CheckMultipleLicense answer stores for a module. */
    private static void licensed(String flag) {
        // commit writes synchronously, so the flag is stored before the test goes on to open the
        // room.
        context().getSharedPreferences("myPrefs", Context.MODE_PRIVATE).edit().putBoolean(flag, true).commit();
    }

    /** The screen the task details started, past the room's comments that it opens by itself. */
    private static <T extends Activity> T screen(TaskDetails details, Class<T> screen) throws Exception {
        while (true) {
            waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
            // Started intents are taken one at a time; each ShowCommentsActivity is dropped and
            // the loop waits again, so the first other start is built with its own intent.
            Intent intent = shadowOf(details).getNextStartedActivity();
            if (!intent.getComponent().getClassName().equals(ShowCommentsActivity.class.getName()))
                return Robolectric.buildActivity(screen, intent).setup().get();
        }
    }

    /** Swipes right to left over the task details until the action page is in front. */
    private static View page(TaskDetails details, int page) {
        ViewFlipper flipper = details.findViewById(R.id.flipper);
        // Each swipe moves one page on; the loop ends once the displayed index reaches page, so
        // asking for a page already in front sends no touches.
        while (flipper.getDisplayedChild() < page) {
            long t = SystemClock.uptimeMillis();
            // Each swipe is a 400-pixel leftward drag at y 400, sent as down at x 600, move to 400
            // and up at 200 over 40 ms.
            details.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 400, 0));
            details.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 400, 0));
            details.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 200, 400, 0));
            idle();
        }
        return flipper.getCurrentView();
    }

    /** Taps the action of the page in front that shows the label. */
    private static void tap(TaskDetails details, int pageNo, String label) {
        View page = page(details, pageNo);
        // A page holds the two action slots action1 and action2; a hidden slot is skipped, so a
        // label left on a gone view is never matched.
        for (int id : new int[]{R.id.action1, R.id.action2}) {
            View action = page.findViewById(id);
            if (action.getVisibility() == View.VISIBLE && label.equals(((TextView) action.findViewById(R.id.txtidname)).getText().toString())) {
                action.findViewById(R.id.imgBtn).performClick();
                idle();
                return;
            }
        }
        // The page's texts go into the message, so a missing label shows what the page offered
        // instead.
        throw new AssertionError(label + " not on page " + pageNo + ": " + texts(page));
    }

    /** Clicks the + or - of the minibar item. */
    private static void minibarItem(MinibarNew minibar, String name, int button) {
        RecyclerView items = minibar.findViewById(R.id.RecyclerViewItems);
        // Only the laid-out children are searched, so the item must be on screen; the four test
        // items all fit.
        for (int i = 0; i < items.getChildCount(); i++)
            if (texts(items.getChildAt(i)).contains(name)) {
                items.getChildAt(i).findViewById(button).performClick();
                return;
            }
        throw new AssertionError("no item " + name);
    }

    /**
     * Runs the app's main-thread messages one at a time as they come in, until the view shows: idling at once would
     * also play the progress bar's animation to its end.
     */
    private static void untilShown(View view) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        while (view.getVisibility() != View.VISIBLE) {
            Duration next = main.getNextScheduledTaskTime();
            // getNextScheduledTaskTime is zero when nothing is queued; a task runs only once its
            // time is due on the paused clock, and the clock is never moved forward here.
            if (!next.isZero() && next.toMillis() <= SystemClock.uptimeMillis())
                main.runOneTask();
            else if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            else
                Thread.sleep(20);
        }
    }

    /** Lets the app's clock run (the posting status is polled on it) until the condition holds. */
    private static void runClockUntil(BooleanSupplier condition) throws InterruptedException {
        waitFor(() -> {
            // Each check moves the paused main-looper clock forward by 100 ms, running whatever
            // became due in that span, including the status poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void lostAndFoundAndLinenAreRefusedWithoutTheirLicence() throws Exception {
        TaskDetails details = openRoom("anna", "anna123", "101");
        tap(details, 3, "Lost and found");
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You don't have licence for this module"));
        Intent started;
        // Only the room's comments may have started: the refusal dialog takes the place of the
        // lost and found screen.
        while ((started = shadowOf(details).getNextStartedActivity()) != null)
            assertEquals(ShowCommentsActivity.class.getName(), started.getComponent().getClassName());
        clickInDialog(R.id.ok);
        List<String> linenPage = texts(page(details, 4));
        // Without its licence the linen page shows the minibar action but not "Count and report".
        assertTrue(linenPage.toString(), linenPage.contains("Mini bar") && !linenPage.contains("Count and report"));
        menu.findViewById(R.id.cell3).findViewById(R.id.imgBtn).performClick();
        // Without the count licence the information screen hides its bottom buttons, the linen
        // totals among them.
        assertEquals(View.GONE, next(menu, CreditsList.class).findViewById(R.id.tasklist_bottomButtons).getVisibility());
    }

    @Test
    public void minibarPostsDirectlyAndRefusesAnEmptyPost() throws Exception {
        TaskDetails details = openRoom("anna", "anna123", "101");
        tap(details, 4, "Mini bar");
        MinibarNew minibar = screen(details, MinibarNew.class);
        RecyclerView items = minibar.findViewById(R.id.RecyclerViewItems);
        // The four minibar items must be laid out before their plus and minus buttons can be
        // clicked.
        waitFor(() -> items.getChildCount() == 4);
        // The top tabs, logs among them, are hidden for this directly posting room; the SPS test
        // below expects them shown.
        assertEquals(View.GONE, minibar.findViewById(R.id.ll_top_tabs).getVisibility());

        minibar.findViewById(R.id.btnpost).performClick();
        idle();
        // Posting with no item selected is refused by a dialog.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please select at least one mini bar item."));
        clickInDialog(R.id.ok);

        minibarItem(minibar, "Cola", R.id.plusImage);
        minibarItem(minibar, "Cola", R.id.plusImage);
        minibarItem(minibar, "Water 0.5 l", R.id.plusImage);
        minibarItem(minibar, "Water 0.5 l", R.id.minusImage);
        // Two Cola plus one water, then one water taken away, leaves 2 items; EUR 8.00 for them
        // puts each Cola at 4.00.
        assertEquals("2 Items\nEUR 8.00", ((TextView) minibar.findViewById(R.id.tv_items)).getText().toString());
        minibar.findViewById(R.id.btnpost).performClick();
        waitFor(() -> dialogTexts().contains("Mini bar posting completed."));
        clickInDialog(R.id.ok);
        assertTrue(minibar.isFinishing());
        GetMinibarConsumptionsRequest request = new GetMinibarConsumptionsRequest();
        request.setToken(AppData.Token);
        request.setLocationId(1);
        // The consumption is read back from the server with the same request class the app uses
        // and the current token.
        String held = HttpConnector.callWebService(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMinibarConsumptions",
                new Gson().toJson(request), null, AppData.Token);
        // The JSON substring confirms that Cola was stored with a quantity of 2.
        assertTrue(held, held.contains("\"MinibarItem\":\"Cola\",\"Qty\":2,"));
    }

    @Test
    public void minibarPostsViaSpsPollingUntilPostedAndTheLogsShowIt() throws Exception {
        TaskDetails details = openRoom("ben", "ben123", "201");
        tap(details, 4, "Mini bar");
        MinibarNew minibar = screen(details, MinibarNew.class);
        RecyclerView items = minibar.findViewById(R.id.RecyclerViewItems);
        waitFor(() -> items.getChildCount() == 4);
        assertEquals(View.VISIBLE, minibar.findViewById(R.id.ll_top_tabs).getVisibility());
        minibarItem(minibar, "Cola", R.id.plusImage);
        minibar.findViewById(R.id.btnpost).performClick();
        // The posting is pending: the progress bar runs with "skip & continue" while the status is polled.
        untilShown(minibar.findViewById(R.id.llProgressBar));
        // While the posting is pending, the cancel button offers to skip the wait.
        assertEquals("Skip and continue", ((TextView) minibar.findViewById(R.id.btn_cancel)).getText().toString());
        // The status poll only runs as the clock moves, so runClockUntil steps it forward until
        // the completion dialog shows.
        runClockUntil(() -> dialogTexts().contains("Mini bar posting completed."));
        // On completion the progress bar is hidden again.
        assertEquals(View.GONE, minibar.findViewById(R.id.llProgressBar).getVisibility());
        clickInDialog(R.id.ok);
        assertTrue(minibar.isFinishing());

        tap(details, 4, "Mini bar");
        MinibarNew again = screen(details, MinibarNew.class);
        // The logs tab lists earlier postings; the single Cola posting shows its item, quantity 1
        // and the name of the poster.
        again.findViewById(R.id.tv_logs).performClick();
        RecyclerView logs = again.findViewById(R.id.rvLogs);
        waitFor(() -> logs.getChildCount() == 1);
        assertTrue(texts(logs).toString(), texts(logs).containsAll(Arrays.asList("Cola", "1", "Ben Cole")));
    }

    @Test
    public void spsVoidOfWhatWasNeverPostedFailsAndSkipStopsWaiting() throws Exception {
        TaskDetails details = openRoom("ben", "ben123", "201");
        tap(details, 4, "Mini bar");
        MinibarNew minibar = screen(details, MinibarNew.class);
        RecyclerView items = minibar.findViewById(R.id.RecyclerViewItems);
        waitFor(() -> items.getChildCount() == 4);
        minibarItem(minibar, "Peanuts", R.id.plusImage);
        // btnRemoveItem starts an SPS void for Peanuts, which were never posted.
        minibar.findViewById(R.id.btnRemoveItem).performClick();
        untilShown(minibar.findViewById(R.id.llProgressBar));
        minibar.findViewById(R.id.btn_cancel).performClick();
        // Skipping hides the progress bar at once and leaves the selection at 0 items, without
        // waiting for the status.
        assertEquals(View.GONE, minibar.findViewById(R.id.llProgressBar).getVisibility());
        assertTrue(((TextView) minibar.findViewById(R.id.tv_items)).getText().toString().startsWith("0 Items"));
        // Thirty seconds of clock pass without a dialog, so once skipped, the void's outcome is
        // never reported.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(dialogTexts().toString(), dialogTexts().isEmpty());

        minibarItem(minibar, "Peanuts", R.id.plusImage);
        minibar.findViewById(R.id.btnRemoveItem).performClick();
        // This time the void is awaited, and it ends in failure because nothing had been posted to
        // void.
        runClockUntil(() -> dialogTexts().contains("Mini bar void failed."));
    }

    /** Lost and found from the room's third page, its categories loaded and the item picker shown. */
    private static LostNFound lostAndFound(TaskDetails details) throws Exception {
        tap(details, 3, "Lost and found");
        LostNFound lostFound = screen(details, LostNFound.class);
        Spinner category = lostFound.findViewById(R.id.categorySelector);
        // Categories load in the background; a set spinner adapter and a visible picker mark the
        // form as ready.
        waitFor(() -> category.getAdapter() != null && lostFound.findViewById(R.id.pickerContainer).getVisibility() == View.VISIBLE);
        return lostFound;
    }

    @Test
    public void lostAndFoundItemsAreAddedWithAPhotoDeletedAndSubmitted() throws Exception {
        licensed("isLostNFoundLicence");
        TaskDetails details = openRoom("anna", "anna123", "101");
        LostNFound lostFound = lostAndFound(details);
        // Category 1 lands under the "Clothing" header, as the next checks show.
        addItem(lostFound, 1, "Scarf", "1", "Blue wool", true);
        ListView list = lostFound.findViewById(R.id.list);
        // A row reads quantity, name and remarks joined by spaces, so "1 Scarf Blue wool"; with
        // empty remarks a trailing space stays, as in "2 Charger ".
        assertTrue(texts(list).toString(), texts(list).contains("1 Scarf Blue wool"));

        lostFound.findViewById(R.id.btnSave).performClick(); // "Add"
        idle();
        // The charger, in category 0 (Electronics), is saved without remarks or a photo.
        addItem(lostFound, 0, "Charger", "2", "", false);
        assertTrue(texts(list).toString(), texts(list).containsAll(Arrays.asList("Clothing", "Electronics", "2 Charger ")));
        swipeRow(list, 1);
        // The swipe reveals the row's delete button; the Electronics header vanishing shows the
        // deleted row was the charger.
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        idle();
        assertFalse(texts(list).toString(), texts(list).contains("Electronics"));

        lostFound.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> dialogTexts().contains("Lost and found items submitted."));
        clickInDialog(R.id.ok);
        assertTrue(lostFound.isFinishing());

        // Reopened, the room lists what the server now holds.
        tap(details, 3, "Lost and found");
        LostNFound again = screen(details, LostNFound.class);
        ListView reported = again.findViewById(R.id.list);
        // Only the scarf was submitted, so exactly one row is expected.
        waitFor(() -> reported.getAdapter() != null && reported.getChildCount() == 1);
        assertTrue(texts(reported).toString(), texts(reported).containsAll(Arrays.asList("Clothing", "1 Scarf Blue wool")));
        assertEquals(View.VISIBLE, reported.getChildAt(0).findViewById(R.id.item_image).getVisibility()); // its photo came back
    }

    @Test
    public void lostAndFoundRefusesAnItemWithoutCompulsoryRemarksOrPhoto() throws Exception {
        licensed("isLostNFoundLicence");
        TaskDetails details = openRoom("ben", "ben123", "201");
        LostNFound lostFound = lostAndFound(details);
        // Category 2 (Jewellery) requires both remarks and a photo; each missing piece gets its
        // own dialog, remarks checked first.
        addItem(lostFound, 2, "Ring", "1", "", false);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter remarks."));
        clickInDialog(R.id.ok);
        addItem(lostFound, 2, "Ring", "1", "Gold", false);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please add an image."));
        clickInDialog(R.id.ok);
        addItem(lostFound, 2, "Ring", "1", "Gold", true);
        assertTrue(texts(lostFound.findViewById(R.id.list)).toString(), texts(lostFound.findViewById(R.id.list)).contains("Jewellery"));
    }

    @Test
    public void linenCountIsSavedKeptAndTotalledInTheInformation() throws Exception {
        licensed("isCountNReportLicence");
        TaskDetails details = openRoom("anna", "anna123", "101");
        // The linen list must be stored before the count page is opened.
        waitFor(() -> Helper.saveLinenListtoDB);
        tap(details, 4, "Count and report");
        ViewGroup table = details.findViewById(R.id.tblCountReport);
        assertEquals(4, table.getChildCount());
        View bedSheet = row(table, "Bed sheet"), bathTowel = row(table, "Bath towel");
        // valY buttons add one and valN buttons take one away, with a floor of 0. Two soiled taps
        // give the bed sheet 2; its damaged minus at 0 leaves 0; the bath towel gets 1 damaged.
        bedSheet.findViewById(R.id.valYSoiled).performClick();
        bedSheet.findViewById(R.id.valYSoiled).performClick();
        bedSheet.findViewById(R.id.valNDamaged).performClick();
        bathTowel.findViewById(R.id.valYDamaged).performClick();
        details.findViewById(R.id.btnCountReport).performClick();
        waitFor(() -> dialogTexts().contains("Linen count saved."));
        clickInDialog(R.id.ok);

        tap(details, 4, "Count and report");
        // The reopened table keeps the saved counts; each row reads the name, then soiled as
        // minus, value, plus, then damaged in the same way.
        assertEquals(Arrays.asList("Bed sheet", "-", "2", "+", "-", "0", "+"), texts(row(table, "Bed sheet")));
        assertEquals(Arrays.asList("Bath towel", "-", "0", "+", "-", "1", "+"), texts(row(table, "Bath towel")));

        menu.findViewById(R.id.cell3).findViewById(R.id.imgBtn).performClick();
        CreditsList information = next(menu, CreditsList.class);
        assertEquals(View.VISIBLE, information.findViewById(R.id.tasklist_bottomButtons).getVisibility());
        information.findViewById(R.id.btnLinnen).performClick();
        ListView totals = information.findViewById(R.id.linnenList);
        waitFor(() -> totals.getAdapter() != null && texts(totals).contains("Bath towel"));
        List<String> shown = texts(totals);
        // The number right after each name is its total: 2 for the bed sheet and 1 for the bath
        // towel, matching the counts saved above.
        assertEquals("2", shown.get(shown.indexOf("Bed sheet") + 1));
        assertEquals("1", shown.get(shown.indexOf("Bath towel") + 1));
    }

    private static View row(ViewGroup table, String item) {
        for (int i = 0; i < table.getChildCount(); i++)
            if (texts(table.getChildAt(i)).contains(item))
                return table.getChildAt(i);
        throw new AssertionError("no row " + item);
    }

    /** Fills the entry form (category by position) and saves; a photo is taken first when asked. */
    private static void addItem(LostNFound lostFound, int category, String name, String quantity, String remarks, boolean photo) throws Exception {
        ((Spinner) lostFound.findViewById(R.id.categorySelector)).setSelection(category);
        ((EditText) lostFound.findViewById(R.id.txtitemname)).setText(name);
        ((EditText) lostFound.findViewById(R.id.qty)).setText(quantity);
        ((EditText) lostFound.findViewById(R.id.remarks)).setText(remarks);
        // A photo is taken only when asked and when the camera badge is hidden; a shown badge is
        // treated as a photo already attached, so no second one is shot.
        if (photo && lostFound.findViewById(R.id.btnCamera).findViewById(R.id.txtmenubadge).getVisibility() != View.VISIBLE) {
            lostFound.findViewById(R.id.btnCamera).findViewById(R.id.imgBtn).performClick();
            Intent camera = shadowOf(lostFound).getNextStartedActivityForResult().intent;
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // The camera writes its picture where the app asked it to.
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // A 16 by 16 JPEG is written where EXTRA_OUTPUT points, as a camera app would; the
            // file takes the URI's last segment as its name, inside the app's photo folder.
            ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(Constants.EXTERNAL_PHOTO_FOLDER, output.getLastPathSegment()));
            // The result carries an empty intent because, with EXTRA_OUTPUT set, the picture is
            // delivered through the file and not through the result data.
            shadowOf(lostFound).receiveResult(camera, Activity.RESULT_OK, new Intent());
            idle();
        }
        lostFound.findViewById(R.id.btnSave).performClick();
        idle();
    }

    /** A right-to-left swipe over a row of the list shows its delete button. */
    private static void swipeRow(ListView list, int position) {
        View row = list.getChildAt(position);
        // The swipe runs along the row's vertical middle, from 10 pixels inside the list's right
        // edge to x 5.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go through the list's dispatchTouchEvent, so its own touch handling sees the
        // swipe.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, list.getWidth() - 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 5, y, 0));
        idle();
    }
}
