package com.obverel.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.message.AppSettingRequest;
import com.selnolor.message.LoginRequest;
import com.selnolor.message.LoginResponse;
import com.selnolor.message.MobileSettingsResponse;
import com.selnolor.message.UserDetails;
import com.selnolor.transport.HttpConnector;
import com.selnolor.transport.Scheduler;
import com.util.AppPreference;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the stand-in server, a fresh device state per test, and waiting on the app's threads. */
public abstract class AppTest {

    protected static StandIn server;

    /** The stand-in server (stubs/server), in a process of its own as a server is, fresh for each test. */
    protected static final class StandIn {
        private final Process process;
        private final String address;

        StandIn() throws Exception {
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "-cp", System.getProperty("standin.classpath"),
                    "-Dstandin.keystore=" + System.getProperty("standin.keystore"), "standin.StandInServer")
                    .redirectErrorStream(true).start();
            String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            address = line.replaceAll(".*address (\\S+) .*", "$1");
        }

        /** What a user types as the server address in Settings. */
        public String address() {
            return address;
        }
    }

    @Before
    public void freshDevice() throws Exception {
        server = new StandIn();
        // A new process starts without the preferences singleton, which still holds the last test's preferences.
        Field prefs = AppPreference.class.getDeclaredField("INSTANCE");
        prefs.setAccessible(true);
        prefs.set(null, null);
        Helper.isLogout = false;
        Helper.isFirstTime = true;
        MenuScreen.messagelist.clear();
        AppData.lastMinibarPostTimeMap.clear();
        Helper.saveLinenListtoDB = false;
        // Camera pictures go below the public Pictures folder, which the file provider shares from external storage.
        File photos = new File(Constants.EXTERNAL_PHOTO_FOLDER);
        ShadowEnvironment.setExternalStorageDirectory(photos.getParentFile().getParentFile().toPath());
        ShadowEnvironment.setExternalStoragePublicDirectory(photos.getParentFile().getParentFile().toPath());
        photos.mkdirs();
        // The device plays the app's ring tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A user who has granted what the app asks for at its start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        Settings.Secure.putString(context().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A process starts without the database helper and its shared connections (held in static fields).
        for (String name : new String[]{"db", "dbOld", "dbtasklist", "dbTaskListOld", "mInstance"}) {
            Field shared = DBAdapter.class.getDeclaredField(name);
            shared.setAccessible(true);
            if (shared.get(null) instanceof SQLiteDatabase) ((SQLiteDatabase) shared.get(null)).close();
            shared.set(null, null);
        }
        // The app keeps its two SQLite files where a device keeps them; each test starts without them.
        File dir = new File("/data/data/com.obverel.android/databases");
        File[] old = dir.listFiles();
        if (old != null) for (File f : old) f.delete();
        dir.mkdirs();
        // As on a device, the running task's top activity is the one in front (the screens ask for it).
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                onActivityResumed(activity);
            }
            public void onActivityResumed(Activity activity) {
                ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                ComponentName top = new ComponentName(activity, activity.getClass());
                // setTasks empties the list before it fills it again: a screen's timer that asks at that moment finds
                // no task and skips its refresh. So the list is rewritten only when another screen comes in front.
                if (!am.getRunningTasks(1).isEmpty() && top.equals(am.getRunningTasks(1).get(0).topActivity)) return;
                ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
                task.topActivity = top;
                shadowOf(am).setTasks(Collections.singletonList(task));
            }
            public void onActivityStarted(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            public void onActivityDestroyed(Activity activity) { }
        });
    }

    @After
    public void stopAppThreads() {
        Helper.stopScheduler();
        // The screens' own static timers, which a screen left unpaused keeps running.
        for (Timer t : new Timer[]{TaskSheetList.timerforrefresh, TaskSheetList.timerfortask, TaskDetails.timerfortask})
            if (t != null) t.cancel();
        TaskSheetList.timerforrefresh = TaskSheetList.timerfortask = TaskDetails.timerfortask = null;
        // The app's one popup and its one spinner are kept in static fields; a process starts without them.
        Helper.alert = null;
        Progress_Dialog.dialog = null;
        server.process.destroy();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what the app's threads have posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (the app's requests run on their own threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting; the dialog in front: " + dialogTexts());
            Thread.sleep(50);
        }
    }

    protected static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    /** What the Settings screen stores: the stand-in's address and the data file's customer code. */
    protected static void storeSettings() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.updateSettings("settings", new String[]{"serverIP", "customerCode"}, server.address(), "DEMO", db);
        DBAdapter.closeDataBase(db);
    }

    /** The texts a view shows, depth first. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The texts of the dialog in front, or an empty list. */
    protected static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /**
     * Puts the app where a licensed login of the user leaves it: the login button's reset of the app's statics,
     * the stand-in's Login and GetMobileSettings answers applied as LoginActivity applies them, then LoginActivity's own chain from past the device
     * licence check (manageStaffHealth: next check date, message of the day, user state, locations, master
     * data) up to the MenuScreen it starts. Module licences stay as the stand-in answers them (none).
     */
    protected static MenuScreen loginBehindLicence(String user, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher()).setup().get();
        storeSettings();
        Gson gson = new Gson();
        HttpConnector.baseURL = server.address();
        Method loginClick = LoginActivity.class.getDeclaredMethod("resetStaticVariables");
        loginClick.setAccessible(true);
        loginClick.invoke(login);
        login.progressHandler.sendEmptyMessage(0);
        LoginResponse r = signIn(login, user, password, "TESTDEVICE");
        AppPreference.getInstance().setPrefrence("key_cus_id", r.getResponse().getCustomerID() + "");
        AppPreference.getInstance().setPrefrence("key_lang_id", r.getResponse().getDefaultLanguageID() + "");
        AppPreference.getInstance().setPrefrence("key_token", r.getResponse().getToken());
        AppPreference.getInstance().setPrefrence("key_user_id", r.getResponse().getUserID() + "");
        AppPreference.getInstance().setPrefrence("key_zone_id", r.getResponse().getZoneID() + "");
        AppPreference.getInstance().setPrefrence("key_zone_url", r.getResponse().getZoneUrl());
        AppPreference.getInstance().setPreferenceBoolean("key_is_triton", r.getResponse().getIsTritonIntegrated());
        AppData.CustomerID = r.getResponse().getCustomerID();
        AppData.DefaultLanguageID = r.getResponse().getDefaultLanguageID();
        AppData.IsTritonIntegrated = r.getResponse().getIsTritonIntegrated();
        AppData.Token = r.getResponse().getToken();
        AppData.UserID = r.getResponse().getUserID();
        AppData.ZoneID = r.getResponse().getZoneID();
        AppData.ZoneUrl = r.getResponse().getZoneUrl();

        AppSettingRequest settingsRequest = new AppSettingRequest();
        settingsRequest.setCustomerID(AppData.CustomerID);
        settingsRequest.setLanguageID(AppData.DefaultLanguageID);
        settingsRequest.setToken(AppData.Token);
        settingsRequest.setUserID(AppData.UserID);
        MobileSettingsResponse s = gson.fromJson(HttpConnector.callWebService(AppData.ZoneUrl
                + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileSettings",
                gson.toJson(settingsRequest), null, AppData.Token), MobileSettingsResponse.class);
        AppSettings.appSettings = Helper.getAppSettingsMap(s.getAppSettingResponse().getResponse());
        Helper.populateAppSettingsConstants();
        AppSettings.MOBILE_USER_RIGHTS = new ArrayList<>(Arrays.asList(s.getUserRightsResponse().getResponse()));
        AppSettings.userRights = Helper.getMobileUserRightsMap(s.getUserRightsResponse().getResponse());
        Helper.populateMobileUserRightsConstants();
        UserDetails u = s.getUserDetailsResponse().getResponse();
        AppUserDetails.CustomerName = u.getCustomerName();
        if (u.getDepartmentID() != null) AppUserDetails.DepartmentID = u.getDepartmentID();
        AppUserDetails.DepartmentName = u.getDepartmentName();
        AppUserDetails.DesignationTitle = u.getDesignationTitle();
        AppUserDetails.DesignationType = u.getDesignationType();
        AppUserDetails.UserDisplayName = u.getUserDisplayName();

        Method pastLicence = LoginActivity.class.getDeclaredMethod("manageStaffHealth");
        pastLicence.setAccessible(true);
        pastLicence.invoke(login);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MenuScreen menu = Robolectric.buildActivity(MenuScreen.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // The menu's first answers (task list, inbox, master data) rewrite the tables; the user taps on once they are in.
        waitForAnswers();
        // The master data answer and the end of the login's last progress animation can both open the menu (a race in
        // LoginActivity, left as it is): the tests go on with the first and drop the second start.
        Intent again = shadowOf(login).peekNextStartedActivity();
        if (again != null && MenuScreen.class.getName().equals(again.getComponent().getClassName()))
            shadowOf(login).getNextStartedActivity();
        return menu;
    }

    /**
     * Waits, as a user does before tapping on, until the app's requests in flight have answered (their answers run on
     * threads of their own).
     */
    protected static void waitForAnswers() throws InterruptedException {
        long[] quietSince = {0};
        waitFor(() -> {
            Scheduler scheduler = Helper.getSchedulerForStoping();
            boolean quiet = (scheduler == null || scheduler._currentRequest == null) && !Helper.isUpdatingTask
                    && Thread.getAllStackTraces().keySet().stream()
                    .noneMatch(t -> t.getClass().getName().equals("com.selnolor.transport.Request$CallBackThread"));
            if (!quiet) quietSince[0] = 0;
            else if (quietSince[0] == 0) quietSince[0] = System.currentTimeMillis();
            return quiet && System.currentTimeMillis() - quietSince[0] > 500; // the scheduler looks every 200 ms
        });
    }

    /** The screen that an activity has started: waits for the start, then creates it with its intent. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!screen.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + screen.getName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The SSO Login call as the login screen makes it, straight to the stand-in. */
    private static LoginResponse signIn(LoginActivity keys, String user, String password, String device) {
        LoginRequest request = new LoginRequest();
        request.setCustomerCode("DEMO");
        request.setDeviceId(device);
        request.setDeviceType("Android robolectric");
        request.setModuleCode("HK_MOBILE");
        request.setProductCode("TRITON_HK");
        request.setUserName(keys.Encrypt(user));
        request.setPassword(keys.Encrypt(password));
        request.setVersion("1.0.0.1");
        request.setPlatformAgent("ANDROID");
        return new Gson().fromJson(HttpConnector.callWebService("https://" + server.address() + "/SSOServer/SSO.svc/RestService/Login",
                new Gson().toJson(request), null, null), LoginResponse.class);
    }

    /** A sign-in of the user from another device; gives its token. */
    protected static String loginElsewhere(String user, String password) {
        return signIn(Robolectric.buildActivity(LoginActivity.class).get(), user, password, "OTHERDEVICE").getResponse().getToken();
    }

    /** A housekeeping call of that other device (or of the app's own session, from outside it); it must succeed. */
    protected static String hk(String token, String method, Object body) {
        String answer = HttpConnector.callWebService(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" + method,
                body instanceof String ? (String) body : new Gson().toJson(body), null, token);
        assertTrue(answer, answer.contains("SUCCESS"));
        return answer;
    }

    /** The menu that the last openRoom logged in to. */
    protected MenuScreen menu;

    /** Menu tile 1 (my task sheets → the first sheet, or a supervisor's pending rooms) → the room's row. */
    protected TaskDetails openRoom(String user, String password, String room) throws Exception {
        menu = loginBehindLicence(user, password);
        menu.findViewById(R.id.cell1).findViewById(R.id.imgBtn).performClick();
        Activity from;
        if (AppUserDetails.DesignationType.equals("HK_SUPERVISOR")) {
            SuperDashboard dash = next(menu, SuperDashboard.class);
            dash.findViewById(R.id.rlPending).performClick();
            from = dash;
        } else {
            MultiTaskSheetListView sheets = next(menu, MultiTaskSheetListView.class);
            ListView l = sheets.findViewById(R.id.list);
            waitFor(() -> l.getCount() > 0);
            l.performItemClick(l.getChildAt(0), 0, 0);
            from = sheets;
        }
        TaskSheetList rooms = next(from, TaskSheetList.class);
        ListView list = rooms.findViewById(R.id.list);
        waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++)
            if (room.equals(((TaskData) list.getAdapter().getItem(i)).getLocationName())) {
                list.performItemClick(list.getChildAt(i), i, i);
                TaskDetails details = next(rooms, TaskDetails.class);
                waitForAnswers();
                return details;
            }
        throw new AssertionError("no room " + room);
    }

    /** Clicks a view of the dialog in front (the app's popups: R.id.ok, R.id.yes, R.id.no). */
    protected static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }
}
