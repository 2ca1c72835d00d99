/*
 * Robolectric tests drive the open-jobs screen that a room's detail screen starts, from loading
 * categories to registering calls. Each test opens a room with the base-class helpers, clicks its
 * open-jobs layout to reach OpenJobs, and waits for the category header before acting, because the
 * categories arrive asynchronously. Category and description choices go through the app's real
 * picker: pick takes the started-for-result intent, passes it through a parcel as a device would,
 * builds ListItems from it, taps a row and feeds the result back. takePhoto answers the camera by
 * filling the file the app prepared, so previews, deletion and attachments run on real image data.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selnolor.helper.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Open jobs (engineering calls) of a room: categories, open calls and the badge, registering a call with photos, quick calls. */
@RunWith(RobolectricTestRunner.class)
public class OpenJobsTest extends AppTest {

    /**
     * Every test reaches OpenJobs this way, by clicking the room's open-jobs layout and handing
     * the room and the expected class to next(...), which returns the started screen.
     */
    private static OpenJobs jobs(TaskDetails room) throws Exception {
        room.findViewById(R.id.openJobsLayout).performClick();
        return next(room, OpenJobs.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds each row afresh from the adapter (convertView null), so this works on a list that was
     * never laid out, and flattens the texts of all rows into one list; an open-call row adds two
     * entries, for example "O-101-G Air conditioning not working" then "201".
     */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++)
            out.addAll(texts(list.getAdapter().getView(i, null, list)));
        return out;
    }

    /** The intent as the started screen gets it on a device: through a parcel (a list extra comes back an ArrayList). */
    private static Intent delivered(Intent sent) {
        // Writing and then rewinding with setDataPosition(0) is required before createFromParcel,
        // or the read would start at the end of the written data; the extras class loader lets the
        // bundle unparcel the app's own types when ListItems reads them.
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent got = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        got.setExtrasClassLoader(ListItems.class.getClassLoader());
        return got;
    }

    /** Opens the ListItems picker behind a button, taps the row with the title, and hands the pick back. */
    private static List<String> pick(OpenJobs jobs, int button, String title) throws Exception {
        jobs.findViewById(button).performClick();
        // getNextStartedActivityForResult takes the request off Robolectric's queue, so a later
        // pick sees its own request and not this one.
        Intent asked = shadowOf(jobs).getNextStartedActivityForResult().intent;
        ListItems picker = Robolectric.buildActivity(ListItems.class, delivered(asked)).setup().get();
        ListView list = picker.findViewById(R.id.list);
        List<String> shown = rows(list);
        int row = shown.indexOf(title);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        // The picker must have finished itself on the tap; only then are its result code and
        // intent complete to forward.
        assertTrue(picker.isFinishing());
        // Delivering the result with the original request intent lets OpenJobs match it in its
        // result handling, exactly as if the picker had returned on a device.
        shadowOf(jobs).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Returns every title the picker offered, so callers can check the options as well as the
        // choice.
        return shown;
    }

    @Test
    public void categoriesComeFromTheServerWhenTheTablesAreEmptyThenFromTheTables() throws Exception {
        TaskDetails room = openRoom("anna", "anna123", "101");
        OpenJobs first = jobs(room);
        // The header turns to the first category only once the categories have loaded, which in
        // this test means fetched from the server because the tables start empty.
        waitFor(() -> text(first, R.id.callreghead).equals("Engineering"));
        first.findViewById(R.id.btnrequests).performClick();
        // Choosing Housekeeping changes which descriptions the next picker offers: here its two
        // items, in the order the picker lists them.
        assertEquals(List.of("Engineering", "Housekeeping"), pick(first, R.id.btncategory, "Housekeeping"));
        assertEquals("Housekeeping", text(first, R.id.txtcategory));
        assertEquals(List.of("Extra pillows", "Extra towels"), pick(first, R.id.btndescription, "Extra pillows"));
        assertEquals("Extra pillows", text(first, R.id.txtdescription));
        // another category drops the description: submit asks nothing until one of its own is chosen
        pick(first, R.id.btncategory, "Engineering");
        assertEquals("", text(first, R.id.txtdescription));
        first.findViewById(R.id.btnsubmit).performClick();
        // Passing the dialog texts as the message shows any unexpected dialog in a failure report.
        assertTrue(dialogTexts().toString(), dialogTexts().isEmpty());
        first.findViewById(R.id.btnback).performClick();

        // the tables now hold them: the next screen has them at once, the request form open
        OpenJobs again = jobs(room);
        // No waiting here: the categories come from the tables filled on the first visit, so the
        // header is set as soon as the screen is built.
        assertEquals("Engineering", text(again, R.id.callreghead));
        assertEquals(View.VISIBLE, again.findViewById(R.id.tblmiddle).getVisibility());
    }

    @Test
    public void openCallsOfTheRoomShowInTheListAndTheBadge() throws Exception {
        TaskDetails room = openRoom("ben", "ben123", "201");
        // The badge on the room screen is filled asynchronously with the count of the room's open
        // calls, one in this room.
        waitFor(() -> text(room, R.id.txtjobsbadge).equals("1"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txtjobsbadge).getVisibility());
        OpenJobs jobs = jobs(room);
        waitFor(() -> text(jobs, R.id.callreghead).equals("Engineering"));
        // a request half filled in stays so while the open calls are fetched
        jobs.findViewById(R.id.btnrequests).performClick();
        pick(jobs, R.id.btncategory, "Engineering");
        pick(jobs, R.id.btndescription, "Light bulb broken");
        // The same list view first holds categories, so the wait below checks for a JobAdapter as
        // well as the count before reading rows.
        jobs.findViewById(R.id.btnopenjobs).performClick();
        ListView list = jobs.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() instanceof JobAdapter && list.getCount() == 1);
        // Each open call gives its code with description, then the room number.
        assertEquals(List.of("O-101-G Air conditioning not working", "201"), rows(list));
        assertEquals("Light bulb broken", text(jobs, R.id.txtdescription));
    }

    /** Answers the camera as a camera app does: a picture written where the app asked, then RESULT_OK. */
    private static void takePhoto(OpenJobs jobs) throws Exception {
        jobs.findViewById(R.id.camera_pic_capture).performClick();
        Intent camera = shadowOf(jobs).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The app creates an empty file in its photo folder for the camera to fill; the loop picks
        // out that zero-length file among any earlier photos.
        File folder = new File(Constants.EXTERNAL_PHOTO_FOLDER);
        File shot = null;
        for (File f : folder.listFiles())
            if (f.length() == 0) shot = f; // the empty file the app made for the camera
        // A small blue bitmap compressed as JPEG gives a real, decodable image, so the previews
        // end up with a drawable.
        Bitmap b = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(shot)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, since the picture is already in the file the app
        // named in its request.
        shadowOf(jobs).receiveResult(camera, Activity.RESULT_OK, null);
    }

    @Test
    public void registeringACallWithPhotosShowsItsNumberAndItOpensAtTheRoom() throws Exception {
        // The app's photo folder lies under the external storage that its file provider shares.
        ShadowEnvironment.setExternalStorageDirectory(new File(Constants.EXTERNAL_PHOTO_FOLDER).getParentFile().getParentFile().toPath());
        TaskDetails room = openRoom("anna", "anna123", "101");
        OpenJobs jobs = jobs(room);
        waitFor(() -> text(jobs, R.id.callreghead).equals("Engineering"));
        jobs.findViewById(R.id.btnrequests).performClick();
        pick(jobs, R.id.btncategory, "Engineering");
        pick(jobs, R.id.btndescription, "Light bulb broken");
        ((EditText) jobs.findViewById(R.id.remarks)).setText("Bedside lamp");

        // Two photos fill the first and the second preview slots in turn.
        takePhoto(jobs);
        takePhoto(jobs);
        ImageView first = jobs.findViewById(R.id.imgPreview1), second = jobs.findViewById(R.id.imgPreview2);
        assertNotNull(first.getDrawable());
        assertNotNull(second.getDrawable());
        // preview the first and delete it: the second moves up
        first.performClick();
        // Peeking leaves the preview request queued for next(...) to start ImageActivity, while
        // keeping the intent to return the result against below.
        Intent preview = shadowOf(jobs).peekNextStartedActivityForResult().intent;
        ImageActivity image = next(jobs, ImageActivity.class);
        assertNotNull(((ImageView) image.findViewById(R.id.mainImage)).getDrawable());
        // The two clicks delete the shown photo and close the viewer, setting the result forwarded
        // to OpenJobs on the next line.
        image.findViewById(R.id.imageFAB).performClick();
        image.findViewById(R.id.btn_tool_bar_done_close_done).performClick();
        shadowOf(jobs).receiveResult(preview, shadowOf(image).getResultCode(), shadowOf(image).getResultIntent());
        // After the delete the first slot shows the former second photo, and the second slot keeps
        // a drawable whose bitmap is null.
        assertNotNull(((BitmapDrawable) first.getDrawable()).getBitmap());
        assertNull(((BitmapDrawable) second.getDrawable()).getBitmap());

        // Submit first asks for confirmation showing the chosen description; yes sends the call,
        // and the reply dialog carries the new call number.
        jobs.findViewById(R.id.btnsubmit).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Light bulb broken"));
        clickInDialog(R.id.yes);
        waitFor(() -> dialogTexts().contains("Call Number - 103 (OPN) Assigned To - Omar Nash. Request sent"));
        // A successful submit clears the description, so a second submit would not resend it.
        assertEquals("", text(jobs, R.id.txtdescription));
        clickInDialog(R.id.ok);
        // the open calls of the room, asked again: the new call, with its photo
        ListView list = jobs.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() instanceof JobAdapter && list.getCount() == 1);
        assertEquals(List.of("O-103-G Light bulb broken", "101"), rows(list));
        // The attachment count marker on the row shows that the photo was sent with the call.
        assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.attachment_count).getVisibility());
    }

    @Test
    public void registeringIsRefusedWithoutTheRight() throws Exception {
        // This login, at the Lobby, lacks the right to register calls, so opening the request form
        // shows the refusal instead.
        TaskDetails lobby = openRoom("tina", "tina123", "Lobby");
        OpenJobs jobs = jobs(lobby);
        waitFor(() -> text(jobs, R.id.callreghead).equals("Engineering"));
        jobs.findViewById(R.id.btnrequests).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("You do not have the right to do this."));
    }

    @Test
    public void quickCallFromTheCategoryListRegistersIt() throws Exception {
        TaskDetails room = openRoom("anna", "anna123", "101");
        OpenJobs jobs = jobs(room);
        waitFor(() -> text(jobs, R.id.callreghead).equals("Engineering"));
        // btnNext steps the header from the first category to the next, and the list then shows
        // that category's quick items.
        jobs.findViewById(R.id.btnNext).performClick();
        assertEquals("Housekeeping", text(jobs, R.id.callreghead));
        ListView list = jobs.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(List.of("Extra pillows", "Extra towels"), texts(row));
        // Row 0 holds two items; imgBtn2 is the second, Extra towels, which is the item named in
        // the result message checked below.
        row.findViewById(R.id.imgBtn2).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // In this confirmation it is the negative button that goes ahead and registers the call.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The wait ends only when the latest dialog is neither the progress spinner nor the
        // confirmation, which leaves the result dialog.
        waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof dmax.dialog.SpotsDialog)
                && ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        // The message puts a carriage return and line feed between the call number and the
        // assignee.
        assertEquals("Call Number - 103 (Extra towels) \r\nAssigned To - Anna Berg", shadowOf(result).getMessage().toString());
        result.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Closing the result switches the list to the room's open calls, now the new one.
        waitFor(() -> list.getAdapter() instanceof JobAdapter && list.getCount() == 1);
        assertEquals(List.of("O-103-G Extra towels", "101"), rows(list));
    }
}
