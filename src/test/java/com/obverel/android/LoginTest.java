/*
 * Robolectric tests drive the login path: the settings screen that stores the server address and
 * customer code in the local settings table, the login screen's answers for wrong credentials, an
 * unreachable server and an unlicensed device, and the menu reached once past the licence check.
 * Settings are read and written through DBHelper on the database DBAdapter opens, and
 * storeSettings() puts the server's address back in place before a login must reach it.
 */
package com.obverel.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.message.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Settings, login up to the licence check, and the menu from behind it. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    @Test
    public void settingsStoreTheServerAndRefuseAnEmptyAddress() {
        // The activity is built with the launcher intent, so it starts as it does from the home
        // screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher()).setup().get();
        login.findViewById(R.id.tvBtnSettings).performClick();
        // Robolectric records the started intent instead of starting Setting, so the test builds
        // the Setting activity from that intent.
        Intent open = shadowOf(login).getNextStartedActivity();
        Setting setting = Robolectric.buildActivity(Setting.class, open).setup().get();

        ((EditText) setting.findViewById(R.id.txtserverIP)).setText("");
        setting.findViewById(R.id.btnpost).performClick();
        assertTrue(dialogTexts().toString(), dialogTexts().contains("Please enter a Valid Address"));

        ((EditText) setting.findViewById(R.id.txtserverIP)).setText(server.address());
        ((EditText) setting.findViewById(R.id.txtcustomercode)).setText("DEMO");
        setting.findViewById(R.id.btnpost).performClick();
        assertTrue(setting.isFinishing());
        // Both columns are read back from the settings table to confirm the save.
        Settings stored = DBHelper.getSettings("settings", new String[]{"serverIP", "customerCode"}, null, DBAdapter.openDataBase());
        assertEquals(server.address(), stored.getServerIP());
        assertEquals("DEMO", stored.getCustomerCode());
    }

    @Test
    public void loginReachesTheServerAndEndsWithTheLicenceMessage() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher()).setup().get();
        storeSettings();
        login.findViewById(R.id.login_btnlogin).performClick();
        // The first click carries empty credentials and is refused with this dialog.
        assertTrue(dialogTexts().toString(), dialogTexts().contains("INVALID USERNAME / PASSWORD"));

        ((EditText) login.findViewById(R.id.txtusername)).setText("anna");
        ((EditText) login.findViewById(R.id.txtpassword)).setText("anna123");
        // a server address where nothing answers: the login says so
        DBHelper.updateSettings("settings", new String[]{"serverIP", "customerCode"}, "127.0.0.1:1", "DEMO", DBAdapter.openDataBase());
        // Port 1 on the local host has no listener, so the connection is refused and the login
        // shows its communication error.
        login.findViewById(R.id.login_btnlogin).performClick();
        waitFor(() -> dialogTexts().contains("An error occurred while communicating with server, please try again."));
        clickInDialog(R.id.ok);

        // With the server's address back, valid credentials get as far as the licence check, which
        // this device fails.
        storeSettings();
        login.findViewById(R.id.login_btnlogin).performClick();
        waitFor(() -> dialogTexts().contains(
                "Either your license has expired or your device is not activated yet. Please check and try again"));
    }

    @Test
    public void menuOpensWithTheTilesOfTheRoleAndTheTaskCounts() throws Exception {
        MenuScreen menu = loginBehindLicence("anna", "anna123");
        // Collects every text in the menu window, including the signed-in user's full name and the
        // tile labels.
        List<String> shown = texts(menu.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Anna Berg", "My task sheets", "My health",
                "Information", "Start break", "Logout")));
        // The badge of my task sheets counts the rooms of the data file's sheet for anna that are still to do.
        assertEquals("3", ((TextView) menu.findViewById(R.id.cell1).findViewById(R.id.txtmenubadge)).getText().toString());
    }
}
