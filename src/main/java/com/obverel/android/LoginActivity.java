/*
 * Runs the login screen and the chain of server calls that loads a session before MenuScreen
 * opens. A login button press, or a session token stored from an earlier run, sends the first
 * request. Each reply is dispatched by request name in update or callLoginSuccess, which keeps its
 * data in static AppData, AppUserDetails and AppSettings fields, in SharedPreferences or in the
 * local SQLite files, and in most branches registers the next request with Helper's scheduler. A
 * Handler on the main thread switches layouts, plays a short frame animation for each finished
 * step and finally opens the home screen. Remembered credentials are kept in the login table: the
 * username is encrypted through TrippleDes, and the password with an Android keystore AES key
 * whose IV is kept in AppPreference.
 */
package com.obverel.android;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.UserNotAuthenticatedException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.data.DepartedGuestData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.MLog;
import com.selnolor.helper.StringUtils;
import com.selnolor.helper.TrippleDes;
import com.selnolor.message.AddDeviceRequest;
import com.selnolor.message.AddDeviceResponse;
import com.selnolor.message.AppSettingRequest;
import com.selnolor.message.AppSettingResponse;
import com.selnolor.message.AttendantMessage;
import com.selnolor.message.AttendantMessageResponce;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.CheckLicenseRequest;
import com.selnolor.message.CheckLicenseResponse;
import com.selnolor.message.ColorCodeData;
import com.selnolor.message.ColorCodeResponse;
import com.selnolor.message.DepartedGuestRequest;
import com.selnolor.message.DepartedGuestResponse;
import com.selnolor.message.GetAppSettings;
import com.selnolor.message.GetLocationLookUpRequest;
import com.selnolor.message.GetLocationLookUpResponse;
import com.selnolor.message.GetMessageOfTheDayResponse;
import com.selnolor.message.GetMessageOfTheDay_TodayRequest;
import com.selnolor.message.GetNextStaffHealthCheckDate;
import com.selnolor.message.GetStaffHealthNextDateResponseModel;
import com.selnolor.message.GetUserStateRequest;
import com.selnolor.message.GetUserStateResponse;
import com.selnolor.message.HKStaff;
import com.selnolor.message.HKStaffListResponse;
import com.selnolor.message.InHouseGuestsRequest;
import com.selnolor.message.InHouseGuestsResponse;
import com.selnolor.message.KSVToKHKResponse;
import com.selnolor.message.Labels;
import com.selnolor.message.LabelsResponse;
import com.selnolor.message.LoginRequest;
import com.selnolor.message.LoginResponse;
import com.selnolor.message.MasterDataChange;
import com.selnolor.message.MasterDataResponse;
import com.selnolor.message.MobileMasterDataRequest;
import com.selnolor.message.MobileSettingsResponse;
import com.selnolor.message.ProductDetails;
import com.selnolor.message.ProductDetailsResponse;
import com.selnolor.message.SectionSupervisorMapping;
import com.selnolor.message.SectionSupervisorMappingResponse;
import com.selnolor.message.TaskListResponse;
import com.selnolor.message.TaskType;
import com.selnolor.message.TaskTypeResponse;
import com.selnolor.message.TritonStatus;
import com.selnolor.message.TritonStatusResponse;
import com.selnolor.message.UserDetails;
import com.selnolor.message.UserDetailsResponse;
import com.selnolor.message.UserRightResponse;
import com.selnolor.transport.HttpConnector;
import com.selnolor.transport.Request;
import com.util.AppPreference;
import com.util.retrofit.APIClient;
import com.util.retrofit.APIInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import me.pushy.sdk.Pushy;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends Activity implements View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener, IDBScreen {

    private static final String TAG = "LoginActivity";
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    Drawable checkboxoff;
    Drawable checkboxon;

    /**
     * Static copy of hndlerCount. It is kept in step by callHandler, handler message 1 and
     * onPause, and it is zeroed by showAlert for the CASE5 dialog.
     */
    static int count;
    /**
     * Which layout onResume restores: 0 shows the login form, 1 shows the new loading layout.
     * LoadingView sets 1, while error paths, OpenHomeScreen and onActivityResult set 0. Because
     * the field is static, a new instance of this activity starts from the last value.
     */
    static int displayVal = 0;
    AnimationDrawable frameAnimation;
    private EditText txtusername;
    private EditText txtpassword;
    private AppCompatButton imgbtnsetting;
    private CheckBox rememberMeCheckBox;
    private Button btnlogin;

    SharedPreferences myPrefs;

    ImageView splashImageView;
    RelativeLayout logingrelative, loadingrelative, newLoadingrelative;
    TextView tvld;

    private ProgressBar progressbarImageView;

    /**
     * Remember-me state. The checkbox listener, the login click and the GetMobileSettings branch
     * write it to the login table's remember column, and getLoginSetting loads it back from that
     * column.
     */
    public static boolean flag = false;
    boolean isFirstTime = true, isResynch = false;
    boolean syncOver = false;
    String className = "", dateStr = "";
    Progress_Dialog dialoge;
    Gson gson = new Gson();
    /**
     * Step counter for handler message 1. It is raised by each message 1 and zeroed by message 4,
     * showAlert for CASE5, and a RESULT_OK return from MenuScreen.
     */
    public int hndlerCount = 0, index;
    /**
     * While true, an empty reply is not treated as an error by update's empty-reply check. onClick
     * clears it when the user acts, and handler message 4 sets it back once the home screen is
     * about to open.
     */
    boolean isLoading = false, skipError = true;

    /**
     * Key passed to TrippleDes by Encrypt and Decrypt. Usernames in the login table and in the
     * login request are all encrypted with it.
     */
    private String ENCRYPTION_KEY = "ENCRYPTION_KEY_PLACEHOLDER";

    APIInterface apiInterface;

    private String device_token = "";

    /**
     * True once GetMobileMasterData has been saved. Together with haveAllAnimationsRan,
     * onAnimationEnd uses it to decide whether to send message 4. It is cleared in onCreate, in
     * OpenHomeScreen and by message 4.
     */
    boolean isMasterCompleted;

    /**
     * Text that handler messages 2 and 3 display. Error branches set it before they send message
     * 2. Code inside update and callLoginSuccess writes it as this.mesg because their parameter
     * has the same name.
     */
    String mesg;

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started from the launcher while this activity is not the root of its task, this instance
        // finishes at once and skips all setup, so the task's existing screens stay in front.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // On API 33 and above, image access needs READ_MEDIA_IMAGES. Older versions ask for
        // external storage read and write and check only WRITE_EXTERNAL_STORAGE. Both requests use
        // code 0, which onRequestPermissionsResult takes no action on.
        if (Build.VERSION.SDK_INT >= 33) {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        0);
            }
        } else {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        }

        // A fresh instance starts with no master data marked as saved, so the animation chain
        // cannot open the home screen before a GetMobileMasterData reply succeeds.
        isMasterCompleted = false;

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Points Helper's static context at this screen. onActivityResult sets it again whenever a
        // child screen returns here.
        Helper.context = this;

        MLog.enableLog = false;
        MLog.init(getApplicationContext(), "Know_HK_Log.txt");
        MLog.initErrorLog(getApplicationContext(), "Know_HK_Error_Log.txt");

        // Records the class of the top activity that belongs to this package. The number of tasks
        // asked for equals the number of running app processes. OpenHomeScreen later starts
        // MenuScreen only when this field names LoginActivity.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getPackageName().equals("com.obverel.android")) {
                className = info.topActivity.getClassName();
                break;
            }
        }

        if (Build.VERSION.SDK_INT >= 33) {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        0);
            }
        } else {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        0);
            }
        }

        // Two separate SQLite files are prepared with createDataBase and closed right away. Later
        // code opens them through DBAdapter.openDataBase and openTasklistDataBase. A failure here
        // is only printed, and setup goes on.
        DBAdapter mainDBAdapter = DBAdapter.getInstance(this.getApplicationContext(), "dbTritonsscHK47.sqlite");
        DBAdapter taskListDBAdapter = DBAdapter.getInstance(this.getApplicationContext(), "dbSelnoLorTasklists.sqlite");

        // This dialog is replaced by a new one at the start of preparescreen.
        dialoge = new Progress_Dialog(LoginActivity.this);
        dialoge.setCancelable(false);

        try {
            mainDBAdapter.createDataBase();
            mainDBAdapter.close();
            taskListDBAdapter.createDataBase();
            taskListDBAdapter.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds the form and may start auto-login, so it must run after both databases are
        // prepared.
        preparescreen();
    }

    private final int CHANGE_PASSWORD_REQ = 11;
    /**
     * The only request code onRequestPermissionsResult reacts to.
     */
    private final int ACCESS_COARSE_LOC = 22;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("CurrentLocProvider", "onRequestPermissionsResult");
        // An empty result array returns at once. Otherwise only a granted request with code 22,
        // whose first permission is coarse location, is logged. Any other code, including the 0
        // used in onCreate, does nothing here.
        if (grantResults == null || grantResults.length == 0) return;
        if (grantResults[0] == PackageManager.PERMISSION_GRANTED && requestCode == ACCESS_COARSE_LOC) {
            if (permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Log.d("CurrentLocProvider", "Access granted for Coarse Location");
                return;
            }
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Removes every item each time the menu is prepared, so this screen shows an empty options
        // menu.
        menu.clear();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        final int itemId = item.getItemId();

        // Items other than id 100 get the default handling. Id 100 is consumed with no further
        // action.
        if (itemId != 100) {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Copies the log file from the app's private files folder into a SelnoLor folder on external
     * storage. The folder is created if missing, and the target is created or overwritten. Nothing
     * happens when the source file is absent.
     */
    public void copyLogToSdCard() {
        try {
            String sourcePath = "/data/data/" + getPackageName()
                    + "/files/";
            String filePath = sourcePath + "Triton_HK_Log.txt";
            File file1 = new File(filePath);

            if (file1.exists()) {
                File folderFile = new File("/sdcard/SelnoLor");
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }

                File newfile = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile() + "/SelnoLor/Triton_HK_Log.txt");
                newfile.createNewFile();
                // try-with-resources closes both streams even when a read or write throws.
                try (InputStream in = new FileInputStream(file1);
                     OutputStream out = new FileOutputStream(newfile)) {

                    // Transfer bytes from in to out
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at end of file. Each pass writes only the len bytes actually
                    // read, so a final partial chunk, for example 300 of the 1024 bytes, is copied
                    // exactly.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage() + " in the specified directory.");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());

        }
    }

    /**
     * Copies the error log the same way as copyLogToSdCard. Here the streams are closed explicitly
     * once the loop ends.
     */
    public void copyErrorLogToSdCard() {
        try {
            String sourcePath = "/data/data/" + getPackageName()
                    + "/files/";
            String filePath = sourcePath + "Triton_HK_Error_Log.txt";
            File file1 = new File(filePath);

            if (file1.exists()) {
                File folderFile = new File("/sdcard/SelnoLor");
                if (!folderFile.exists()) {
                    folderFile.mkdirs();
                }

                File newfile = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile() + "/SelnoLor/Triton_HK_Error_Log.txt");
                newfile.createNewFile();
                // The streams are opened only after the target file has been created.
                InputStream in = new FileInputStream(file1);
                OutputStream out = new FileOutputStream(newfile);

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.close();
            }
        } catch (FileNotFoundException ex) {
            System.out.println(ex.getMessage() + " in the specified directory.");
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(e.getMessage());

        }
    }

    /**
     * Inflates the form, wires its listeners, restores remembered credentials and, when a session
     * token is stored, starts the auto-login chain without user input.
     */
    private void preparescreen() {

        setContentView(R.layout.login);

        // Replaces the dialog built in onCreate. Every later call to onPreExecute and
        // onPostExecute goes to this instance.
        dialoge = new Progress_Dialog(LoginActivity.this);

        // myPrefs receives the licence flags, USER_STATE, and the refined-filter flags that
        // resetFlags clears.
        myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);

        imgbtnsetting = (AppCompatButton) findViewById(R.id.tvBtnSettings);
        rememberMeCheckBox = (CheckBox) findViewById(R.id.checkbox_rememberme);
        btnlogin = (Button) findViewById(R.id.login_btnlogin);
        txtusername = (EditText) findViewById(R.id.txtusername);
        txtpassword = (EditText) findViewById(R.id.txtpassword);

        checkboxon = getResources().getDrawable(R.drawable.checkbtn);
        checkboxoff = getResources().getDrawable(R.drawable.uncheckbtn);

        logingrelative = (RelativeLayout) findViewById(R.id.loginlayout);
        loadingrelative = (RelativeLayout) findViewById(R.id.loadinglayout);
        newLoadingrelative = findViewById(R.id.newLoadingLayout);

        // Target of setProgressInProgressBar. It is looked up here, so the bar exists before the
        // first request moves it.
        mProgressBar = findViewById(R.id.progressBar);

        tvld = (TextView) findViewById(R.id.tvloading);

        btnlogin.setClickable(true);

        btnlogin.setOnClickListener(LoginActivity.this);
        imgbtnsetting.setOnClickListener(LoginActivity.this);
        txtpassword.setOnFocusChangeListener(LoginActivity.this);
        txtpassword.setOnEditorActionListener(LoginActivity.this);
        txtusername.setOnFocusChangeListener(LoginActivity.this);

        // Reset before getLoginSetting, which sets it again from the stored remember column.
        flag = false;

        // Programmatic, so it does not trigger a database write: the listener below checks
        // isPressed.
        rememberMeCheckBox.setChecked(false);

        rememberMeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // Calls to setChecked from code, such as those in getLoginSetting and in this
                // listener, leave isPressed false and return here. Only a user tap changes the
                // stored state.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Flips flag and the box together, then saves the row with the encrypted username,
                // an empty password and the new remember value. A tap in either direction
                // therefore clears any saved password. The password is written again only after a
                // later GetMobileSettings reply.
                if (flag == false) {
                    rememberMeCheckBox.setChecked(true);
                    flag = true;
                    SQLiteDatabase db = DBAdapter.openDataBase();
                    String columnToUpdate[] = {"username", "password",
                            "remember"};
                    DBHelper.updateLogin("login", columnToUpdate,
                            Encrypt(txtusername.getText().toString().trim()), "", flag,
                            db);
                    DBAdapter.closeDataBase(db);
                } else {
                    rememberMeCheckBox.setChecked(false);
                    flag = false;
                    SQLiteDatabase db = DBAdapter.openDataBase();
                    String columnToUpdate[] = {"username", "password",
                            "remember"};
                    DBHelper.updateLogin("login", columnToUpdate,
                            Encrypt(txtusername.getText().toString().trim()), "", flag,
                            db);
                    DBAdapter.closeDataBase(db);
                }
            }
        });
        // Frame lists must exist before anything can start a progress animation. getLoginSetting
        // then fills the form from the login table.
        populateDrawableList();
        getLoginSetting();

        // A stored token means a session from an earlier login. The chain restarts at
        // GetMobileSettings with ids read back from AppPreference and skips the Login call.
        // Without a network, only the disabled-network dialog (message 5) appears and the form
        // stays.
        if (!TextUtils.isEmpty(AppPreference.getInstance().getPrefrence("key_token"))) {
            if (IsInternetConnectted()) {
                // Order matters here. Cached tables and Helper flags are reset first, then
                // HttpConnector.baseURL and AppData are filled, because the settings request's
                // reply and every later step read them.
                resetDatabaseForAutoLogin();
                resetFlagsForAutoLogin();
                setBaseURLForAutologin();
                setStaticDataForAutologin();
                getAppSettingsRequest(Integer.parseInt(AppPreference.getInstance().getPrefrence("key_cus_id")), Integer.parseInt(AppPreference.getInstance().getPrefrence("key_lang_id")), AppPreference.getInstance().getPrefrence("key_token"), Integer.parseInt(AppPreference.getInstance().getPrefrence("key_user_id")), AppPreference.getInstance().getPrefrence("key_zone_url"));
                // Message 0 switches to the loading layout and starts the login-step animation.
                progressHandler.sendEmptyMessage(0);
            } else {
                progressHandler.sendEmptyMessage(5);
            }
        }
    }

    private void populateDrawableList() {

        // Seven lists of three frames, one list per step, played in this order: login, mobile
        // settings, licence, message of the day, user state, location lookup, master data. resid
        // holds the same 21 frames for handler message 1.
        loginDrwables = new ArrayList<>();
        loginDrwables.add(R.drawable.l00000);
        loginDrwables.add(R.drawable.l00001);
        loginDrwables.add(R.drawable.l00002);

        /**
         * mobile settings
         **/
        mobileSettingDrawables = new ArrayList<>();
        mobileSettingDrawables.add(R.drawable.l00003);
        mobileSettingDrawables.add(R.drawable.l00004);
        mobileSettingDrawables.add(R.drawable.l00005);

        /**
         * multiple license
         **/
        multipleLicenseDrawables = new ArrayList<>();
        multipleLicenseDrawables.add(R.drawable.l00006);
        multipleLicenseDrawables.add(R.drawable.l00007);
        multipleLicenseDrawables.add(R.drawable.l00008);
        /**
         * message of the day
         **/
        messageOfDayDrawables = new ArrayList<>();
        messageOfDayDrawables.add(R.drawable.l00009);
        messageOfDayDrawables.add(R.drawable.l00010);
        messageOfDayDrawables.add(R.drawable.l00011);

        userStateDrawables = new ArrayList<>();
        userStateDrawables.add(R.drawable.l00012);
        userStateDrawables.add(R.drawable.l00013);
        userStateDrawables.add(R.drawable.l00014);

        locationLookUpDrawables = new ArrayList<>();
        locationLookUpDrawables.add(R.drawable.l00015);
        locationLookUpDrawables.add(R.drawable.l00016);
        locationLookUpDrawables.add(R.drawable.l00017);

        masterDrawables = new ArrayList<>();
        masterDrawables.add(R.drawable.l00018);
        masterDrawables.add(R.drawable.l00019);
        masterDrawables.add(R.drawable.l00020);

    }

    /**
     * Frame lists built by populateDrawableList and played by startProgressAnimation.
     */
    private List<Integer> loginDrwables;
    private List<Integer> mobileSettingDrawables;
    private List<Integer> multipleLicenseDrawables;
    private List<Integer> messageOfDayDrawables;
    private List<Integer> userStateDrawables;
    private List<Integer> locationLookUpDrawables;
    private List<Integer> masterDrawables;
    /**
     * True from onAnimationStart until onAnimationEnd. A reply that arrives in between sets its
     * step's scheduled flag instead of starting its own animation.
     */
    private boolean isAnimationRunning;


    /**
     * Each flag marks a step whose animation waits for the current one to finish. onAnimationEnd
     * consumes them one at a time, in step order.
     */
    private boolean isMobileSettingScheduled;
    private boolean isMultipleLicenseScheduled;
    private boolean isMessageOfDayScheduled;
    private boolean isUserStateScheduled;
    private boolean isLocationLookUpScheduled;
    private boolean isMasterScheduled;


    /**
     * Plays a list of frames on progressbarImageView, one frame per animator cycle, then starts
     * the next waiting step. With 3 frames the values run 0 to 2 and the repeat count is 2, giving
     * 3 cycles of 300 ms: onAnimationStart shows frame 0 and the two repeats show frames 1 and 2,
     * so a step lasts about 900 ms. The animated value itself is never read; only the callbacks
     * matter.
     */
    private void startProgressAnimation(final List<Integer> drawables) {

        final ValueAnimator animator = ValueAnimator.ofInt(0, drawables.size() - 1);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            // Index of the frame shown at the next repeat. It starts at 1 because onAnimationStart
            // already shows frame 0, and it stops rising at size-1, so get never passes the last
            // frame.
            int startIdx = 1;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // isAnimationRunning is cleared first so that the chained call below can set it
                // again in its own onAnimationStart. The else-if order starts at most one waiting
                // step per end, so steps play one after another even when several replies arrived
                // during one animation.
                super.onAnimationEnd(animation);
                isAnimationRunning = false;
                if (isMobileSettingScheduled) {
                    isMobileSettingScheduled = false;
                    startProgressAnimation(mobileSettingDrawables);

                } else if (isMultipleLicenseScheduled) {
                    isMultipleLicenseScheduled = false;
                    startProgressAnimation(multipleLicenseDrawables);

                } else if (isMessageOfDayScheduled) {
                    isMessageOfDayScheduled = false;
                    startProgressAnimation(messageOfDayDrawables);

                } else if (isUserStateScheduled) {
                    isUserStateScheduled = false;
                    startProgressAnimation(userStateDrawables);

                } else if (isLocationLookUpScheduled) {
                    isLocationLookUpScheduled = false;
                    startProgressAnimation(locationLookUpDrawables);

                } else if (isMasterScheduled) {
                    isMasterScheduled = false;
                    // Set as the master-data animation is queued, so that its own end can go on to
                    // the home-screen check below.
                    haveAllAnimationsRan = true;
                    startProgressAnimation(masterDrawables);

                } else if (haveAllAnimationsRan && isMasterCompleted) {
                    // After the master animation this sends message 4 only if master data is
                    // already saved and the guest path is not in use. With checkout enabled for an
                    // OTHER designation, the departed-guest reply sends message 4 instead. The
                    // master-data branch also sends message 4 directly in the non-guest case, so
                    // opening does not wait on this callback alone.
                    if (!(AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES") && AppUserDetails.DesignationType.equalsIgnoreCase("OTHER")))
                        progressHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // Shows this cycle's frame, then advances. With 3 frames, startIdx moves from 1 to
                // 2 and then stays at 2.
                progressbarImageView.setProgressDrawable(getResources().getDrawable(drawables.get(startIdx)));
                if (startIdx <= drawables.size() - 2) {
                    startIdx++;
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Every step begins with frame 0 of its list; after that the animation is marked
                // as running.
                progressbarImageView.setProgressDrawable(getResources().getDrawable(drawables.get(0)));
                isAnimationRunning = true;
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
            }
        });
        // A repeat count of size-1 runs exactly one cycle per frame.
        animator.setRepeatCount(drawables.size() - 1);
        animator.start();

    }

    /**
     * IDBScreen callback that takes a request name and the raw reply text. Known error texts are
     * checked first; each match shows a message and resets the session. Otherwise the method
     * dispatches on requestName: it stores the reply, starts or queues that step's animation,
     * registers the next request and moves the progress bar.
     */
    @Override
    public void update(String requestName, String mesg, boolean isRetry) {
        Log.e("LOGINACTIVITY", requestName);
        Log.e("LOGINACTIVITY", mesg);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // Shadows the className field. Here it holds the top activity at the time of this reply,
        // so the error handling below applies only while the login screen is in front.
        String className = "";
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am
                .getRunningAppProcesses().size());
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getPackageName().equals("com.obverel.android")) {

                className = info.topActivity.getClassName();
                break;
            }
        }

        // Every error check needs the login screen on top. A match sets Helper.title and
        // Helper.mesg, sets displayVal to 0, and clears all stored preferences, including the
        // session token, so the next start shows the form. It then signals Helper.progressHandler
        // with 0, stops the scheduler and returns. Checks run in order, so a text that holds both
        // " timed out" and "Error=" is reported as a timeout.
        if (mesg.contains(" timed out") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "Your session has expired.";
            Helper.title = "Information";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("Runtime Error") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "Server error occurred.";
            Helper.title = "Information";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        // For an XML fault text, the progress dialog is dismissed first. The outer condition
        // already requires the login screen on top, so a request name found in AUTOSYNCHCALLS
        // always breaks out of the loop, and the full reset below runs for every name.
        if (mesg.contains("<Fault xmlns") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = "Information";
            if (dialoge != null)
                dialoge.onPostExecute();

            for (int i = 0; i < com.selnolor.helper.Constants.AUTOSYNCHCALLS.length; i++)
                if (requestName.equalsIgnoreCase(com.selnolor.helper.Constants.AUTOSYNCHCALLS[i])) {
                    if (className.equals("com.obverel.android.LoginActivity"))
                        break;
                    return;
                }

            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        // Any other reply that contains an XML declaration is treated as a server error.
        if (mesg.contains("<?xml") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = "Title";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("Error=") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("HTTP Error 404") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        // An empty reply counts as an error only after a user click (skipError false) and with the
        // login screen on top. The text depends on whether checknetwork finds a connected network,
        // and message 2 shows it in a dialog and brings the form back.
        if (mesg == null || (mesg.equalsIgnoreCase("") && !skipError && className.equals("com.obverel.android.LoginActivity"))) {
            if (!checknetwork(this)) {
                this.mesg = "Network not available";
                System.out.print("Network");

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);

            } else {
                this.mesg = "Please enter correct Server IP/URL in settings.";

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);
            }
        } else if (requestName.equalsIgnoreCase("Login")) {
            // Message 0 switches to the loading layout before parsing, so it happens even for a
            // failed login. Message 2 below then restores the form.
            progressHandler.sendEmptyMessage(0);

            LoginResponse response = new Gson().fromJson(mesg, LoginResponse.class);

            // On SUCCESS the settings request is sent first, with its values passed as arguments.
            // The session is then stored twice: in AppPreference for auto-login at the next start,
            // and in AppData for every later request in the chain.
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                getAppSettingsRequest(response.getResponse().getCustomerID(), response.getResponse().getDefaultLanguageID(), response.getResponse().getToken(), response.getResponse().getUserID(), response.getResponse().getZoneUrl());

                AppPreference.getInstance().setPrefrence("key_cus_id", response.getResponse().getCustomerID() + "");
                AppPreference.getInstance().setPrefrence("key_lang_id", response.getResponse().getDefaultLanguageID() + "");
                AppPreference.getInstance().setPrefrence("key_token", response.getResponse().getToken());
                AppPreference.getInstance().setPrefrence("key_user_id", response.getResponse().getUserID() + "");
                AppPreference.getInstance().setPrefrence("key_zone_id", response.getResponse().getZoneID() + "");
                AppPreference.getInstance().setPrefrence("key_zone_url", response.getResponse().getZoneUrl());
                AppPreference.getInstance().setPreferenceBoolean("key_is_triton", response.getResponse().getIsTritonIntegrated());

                AppData.CustomerID = response.getResponse().getCustomerID();
                AppData.DefaultLanguageID = response.getResponse().getDefaultLanguageID();
                AppData.IsTritonIntegrated = response.getResponse().getIsTritonIntegrated();
                AppData.Token = response.getResponse().getToken();
                AppData.UserID = response.getResponse().getUserID();
                AppData.ZoneID = response.getResponse().getZoneID();
                AppData.ZoneUrl = response.getResponse().getZoneUrl();

                callHandler(className);
            } else {
                // An empty reply parses to null, and the raw text then becomes the dialog message.
                // Otherwise the server's own result message is shown.
                if (response == null) {
                    this.mesg = mesg;
                } else {
                    this.mesg = response.getResult().getMessage();
                }
                System.out.print("Loginerror");

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);
            }

        } else if (requestName.equalsIgnoreCase("GetMobileSettings")) {

            Log.d("LoginActivity", "received mobile setting response");

            // Queues this step's animation behind the running one, or starts it at once with
            // handler message 10. Later steps do the same with messages 11 to 15.
            if (isAnimationRunning) {
                isMobileSettingScheduled = true;
            } else progressHandler.sendEmptyMessage(10);

            // The password is saved only now, after the server accepted the login.
            // encryptTextPassword creates a keystore key, stores the IV under
            // EncryDecryUserPassword and returns the ciphertext for the login row. flag fills the
            // remember column.
            SQLiteDatabase db = DBAdapter.openDataBase();
            String[] columnToUpdate = {"username", "password", "remember"};
            DBHelper.updateLogin("login", columnToUpdate, Encrypt(txtusername.getText().toString().trim()), encryptTextPassword(EncryDecryUserPassword, txtpassword.getText().toString()), flag, db);
            DBAdapter.closeDataBase(db);

            // The reply holds three parts: app settings, user rights and user details. Each part
            // is applied only when its own status is SUCCESS.
            MobileSettingsResponse response = gson.fromJson(mesg, MobileSettingsResponse.class);

            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                AppSettingResponse settingResponse = response.getAppSettingResponse();
                if (settingResponse != null && settingResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppSettings.appSettings = Helper.getAppSettingsMap(settingResponse.getResponse());
                    Helper.populateAppSettingsConstants();
                }

                UserRightResponse userRightResponse = response.getUserRightsResponse();
                if (userRightResponse != null && userRightResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppSettings.MOBILE_USER_RIGHTS = new ArrayList<>(Arrays.asList(userRightResponse.getResponse()));
                    AppSettings.userRights = Helper.getMobileUserRightsMap(userRightResponse.getResponse());
                    Helper.populateMobileUserRightsConstants();
                }

                UserDetailsResponse userDetailsResponse = response.getUserDetailsResponse();
                if (userDetailsResponse != null && userDetailsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    UserDetails userDetails = userDetailsResponse.getResponse();
                    AppUserDetails.CustomerName = userDetails.getCustomerName();
                    if (userDetails.getDepartmentID() != null) {
                        AppUserDetails.DepartmentID = userDetails.getDepartmentID();
                    }
                    AppUserDetails.DepartmentName = userDetails.getDepartmentName();
                    AppUserDetails.DesignationTitle = userDetails.getDesignationTitle();
                    // A missing designation type becomes "Others". Later checks compare against
                    // "OTHER" and "HK_SUPERVISOR" ignoring case, and "Others" matches neither, so
                    // such a user gets ATTENDANT data and no guest requests.
                    if (userDetails.getDesignationType() != null)
                        AppUserDetails.DesignationType = userDetails.getDesignationType();
                    else AppUserDetails.DesignationType = "Others";
                    AppUserDetails.UserDisplayName = userDetails.getUserDisplayName();

                    // The chain continues only through this call. If the user-details part is
                    // missing or not SUCCESS, no further request is registered from this branch.
                    manageAuthorizeDevice();
                }

            }

        } else if (requestName.equalsIgnoreCase("AddDevice")) {
            // A missing reply, a missing result or a non-SUCCESS status ends the login through the
            // same reset used for the error texts.
            AddDeviceResponse response = gson.fromJson(mesg, AddDeviceResponse.class);

            if (response == null || response.getResult() == null || !response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                Helper.mesg = "Server error occurred.";
                Helper.title = "Information";
                displayVal = 0;

                AppPreference.getInstance().removeAllPrefrences();

                Helper.progressHandler.sendEmptyMessage(0);

                Helper.stopScheduler();

                return;
            }

            // An active device asks the licence service about three modules. Any other state
            // reports a licence or activation problem and resets the session. The licence URL is
            // built from HttpConnector.baseURL, taken from the settings table, not from the zone
            // URL the other steps use.
            if (response.isDeviceActive()) {

                CheckLicenseRequest request = new CheckLicenseRequest();
                List<ProductDetails> list = new ArrayList<>();
                ProductDetails productDetails = new ProductDetails();
                productDetails.setModuleCode("HK_LOST_N_FOUND");
                productDetails.setProductCode("TRITON_HK");
                list.add(productDetails);

                ProductDetails productDetails1 = new ProductDetails();
                productDetails1.setModuleCode("HK_LINEN_COUNT_AND_REPORT");
                productDetails1.setProductCode("TRITON_HK");
                list.add(productDetails1);

                ProductDetails productDetails2 = new ProductDetails();
                productDetails2.setModuleCode("HK_PUBLIC_AREA");
                productDetails2.setProductCode("TRITON_HK");
                list.add(productDetails2);

                request.setProductDetailsList(list);
                request.setToken(AppData.Token);

                String body = gson.toJson(request);
                // Same service root as the Retrofit login call in onClick.
                String url = "https://" + HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/CheckMultipleLicense";
                Request r = new Request(url, "CheckMultipleLicense", body, 0, this,
                        AppData.Token, false);
                Helper.getScheduler().register(r);

                Log.d("LoginActivity", "Sending license request");

            } else {
                Helper.mesg = "Either your license has expired or your device is not activated yet. Please check and try again";

                Helper.title = "Information";
                displayVal = 0;

                AppPreference.getInstance().removeAllPrefrences();

                Helper.progressHandler.sendEmptyMessage(0);

                Helper.stopScheduler();
            }
        } else if (requestName.equalsIgnoreCase("CheckMultipleLicense")) {

            Log.d("LoginActivity", "received license response");

            if (isAnimationRunning) {
                isMultipleLicenseScheduled = true;
            } else progressHandler.sendEmptyMessage(11);

            CheckLicenseResponse response = gson.fromJson(mesg, CheckLicenseResponse.class);

            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                List<ProductDetailsResponse> pdList = response.getProductDetailListResponse();

                if (pdList != null && pdList.size() > 0) {
                    SharedPreferences.Editor editor = myPrefs.edit();

                    // Only valid licences write true, and nothing here writes false, so a module
                    // that is missing or invalid keeps whatever value was stored before.
                    // Lost-and-found and count-and-report go to myPrefs, while public area goes to
                    // AppPreference, where the location lookup reads it.
                    for (ProductDetailsResponse detailsResponse : pdList) {
                        if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_LOST_N_FOUND") && detailsResponse.isLicenseValid()) {

                            editor.putBoolean("isLostNFoundLicence", true);

                        } else if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_LINEN_COUNT_AND_REPORT") && detailsResponse.isLicenseValid()) {

                            editor.putBoolean("isCountNReportLicence", true);

                        } else if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_PUBLIC_AREA") && detailsResponse.isLicenseValid()) {

                            AppPreference.getInstance().setPreferenceBoolean("key_is_public_area", true);
                        }
                    }
                    editor.commit();
                }
            }

            // Runs whatever the licence reply said, so a failed licence check does not stop the
            // chain.
            manageStaffHealth();
        } else if (requestName.equalsIgnoreCase("GetNextDate")) {

            Log.d("LoginActivity", "received Staff health check date response");

            Gson gson = new Gson();
            // The staff-health date is nested. The result message is JSON for KSVToKHKResponse,
            // whose result is JSON for the date model. Only a non-empty NextSubmitTime is saved,
            // under key_staff_health, and parse failures are printed and skipped.
            BaseResponse baseResponse = gson.fromJson(mesg, BaseResponse.class);
            if (baseResponse != null && baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")
                    && !TextUtils.isEmpty(baseResponse.getResult().getMessage())) {
                try {
                    KSVToKHKResponse staffHealthResponse = gson.fromJson(StringUtils.getNonNullString(baseResponse.getResult().getMessage()), KSVToKHKResponse.class);
                    if (staffHealthResponse != null && !TextUtils.isEmpty(staffHealthResponse.getResult())) {
                        GetStaffHealthNextDateResponseModel resModel = gson.fromJson(staffHealthResponse.getResult(), GetStaffHealthNextDateResponseModel.class);
                        if (resModel != null && !TextUtils.isEmpty(resModel.getNextSubmitTime())) {
                            AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(resModel.getNextSubmitTime()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The message of the day is requested whatever happened above.
            Gson localGson = new Gson();
            GetMessageOfTheDay_TodayRequest messageRequest = new GetMessageOfTheDay_TodayRequest();
            Date date = new Date();
            // The date is sent as "/Date(" + epoch milliseconds + "+ 00)/"; for example, 1000 ms
            // gives "/Date(1000+ 00)/".
            String convertedDate = "/Date(" + date.getTime() + "+ 00)/";
            messageRequest.setToken(AppData.Token);
            messageRequest.setCustomerID(AppData.CustomerID);
            messageRequest.setLanguageId(AppData.DefaultLanguageID);
            messageRequest.setMessageDate(convertedDate);

            String msgTodayBody = localGson.toJson(messageRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMessageOfTheDay_Today";
            Request r = new Request(url, "GetMessageOfTheDay_Today", msgTodayBody, 0, this,
                    AppData.Token, false);
            Helper.getScheduler().register(r);

            Log.d("LoginActivity", "Sending Message of day request");

        } else if (requestName.equalsIgnoreCase("GetMessageOfTheDay_Today")) {

            Log.d("LoginActivity", "received messgae of the day response");

            if (isAnimationRunning) {
                isMessageOfDayScheduled = true;
            } else progressHandler.sendEmptyMessage(12);

            Gson local = new Gson();
            GetMessageOfTheDayResponse response = local.fromJson(mesg, GetMessageOfTheDayResponse.class);
            // The first entry's second-language text is preferred, and a null LANG2 falls back to
            // English. A failed reply or an empty list clears the message.
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS") && response.getResponse().length > 0) {
                if (response.getResponse()[0].getMessage_LANG2() == null) {
                    AppData.messageOfTheDay = response.getResponse()[0].getMessage_ENG();
                } else {
                    AppData.messageOfTheDay = response.getResponse()[0].getMessage_LANG2();
                }
            } else {
                AppData.messageOfTheDay = "";
            }

            Gson localGson = new Gson();
            GetUserStateRequest userStateRequest = new GetUserStateRequest();
            userStateRequest.setCustomerID(AppData.CustomerID);
            userStateRequest.setToken(AppData.Token);
            userStateRequest.setUserId(AppData.UserID);

            String userStateRequestBody = localGson.toJson(userStateRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetUserState";
            Request r = new Request(url, "GetUserState", userStateRequestBody, 0, this,
                    AppData.Token, false);
            Log.d("LoginActivity", "Sending user state request");
            Helper.getScheduler().register(r);
            // Bar targets in this method's chain: 10 when settings are sent, 20 for device or
            // licence, 40 for the message of the day when staff health is off, 50 here, 60 for
            // location lookup, 70 for master data, 80 for guests, and 100 in message 4.
            setProgressInProgressBar(50);
        } else if (requestName.equalsIgnoreCase("GetUserState")) {

            Log.d("LoginActivity", "received user state response");

            if (isAnimationRunning) {
                isUserStateScheduled = true;
            } else progressHandler.sendEmptyMessage(13);

            GetUserStateResponse userStateResponse = gson.fromJson(mesg, GetUserStateResponse.class);
            // The user state is kept in myPrefs only when the reply succeeds; otherwise the
            // previous value stays.
            if (userStateResponse != null && userStateResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putString("USER_STATE", userStateResponse.getUserStatus());
                editor.commit();
            }
            // When ENABLE_ADHOC is YES, a location lookup runs before master data. Otherwise the
            // location-lookup animation is still queued, so all steps still play, and the master
            // request goes out at once through createMasterRequest.
            if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC)) {

                GetLocationLookUpRequest locationLookUpRequest = new GetLocationLookUpRequest();
                locationLookUpRequest.setCustomerID(AppData.CustomerID);
                locationLookUpRequest.setLanguage2ID(AppData.DefaultLanguageID);
                locationLookUpRequest.setToken(AppData.Token);
                // Tells the server whether the public-area licence was found valid in the licence
                // step.
                locationLookUpRequest.setPublicAreaLicenseValid(AppPreference.getInstance().getPrefrenceBoolean("key_is_public_area"));

                String locationLookUpRequestBody = gson.toJson(locationLookUpRequest);
                String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/LocationsLookUp";
                Request request = new Request(url, "LocationsLookUp", locationLookUpRequestBody, 0, this, AppData.Token, false);
                Log.d("LoginActivity", "Sending Location Look up request");
                Helper.getScheduler().register(request);
                setProgressInProgressBar(60);
            } else {
                if (isAnimationRunning) {
                    isLocationLookUpScheduled = true;
                } else progressHandler.sendEmptyMessage(14);
                createMasterRequest();
            }

        } else if (requestName.equalsIgnoreCase("LocationsLookUp")) {

            Log.d("LoginActivity", "received location lookup response");

            if (isAnimationRunning) {
                isLocationLookUpScheduled = true;
            } else progressHandler.sendEmptyMessage(14);

            // Locations are saved only when the list is non-empty. Errors are printed, and the
            // master request below goes out in every case.
            saveLocationMastersToDB(new Gson().fromJson(mesg, GetLocationLookUpResponse.class));

            // Built like createMasterRequest: ids and token from AppData, data scope from
            // getSendDatafor, initial data only, and the sequence numbers already held locally
            // from fetchMasterMobileData.
            MobileMasterDataRequest masterDataRequest = new MobileMasterDataRequest();
            masterDataRequest.setCustomerID(AppData.CustomerID);
            masterDataRequest.setLanguageID(AppData.DefaultLanguageID);
            masterDataRequest.setToken(AppData.Token);
            masterDataRequest.setUserID(AppData.UserID);
            masterDataRequest.setSendDataFor(getSendDatafor());
            masterDataRequest.setSendInitialDataOnly(true);
            SQLiteDatabase db = DBAdapter.openDataBase();
            MasterDataChange[] masterDataChanges = DBHelper.fetchMasterMobileData(db);
            DBAdapter.closeDataBase(db);
            masterDataRequest.setMasterDataChanges(masterDataChanges);

            String masterDataLocationLookUpBody = gson.toJson(masterDataRequest);
            String url_ = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileMasterData";
            Request request = new Request(url_, "GetMobileMasterData", masterDataLocationLookUpBody, 0, this, AppData.Token, false);
            Helper.getScheduler().register(request);
            Log.d("LoginActivity", "Sending mobile master request");
            setProgressInProgressBar(70);

            callHandler(className);

        } else if (requestName.equalsIgnoreCase("GetMobileMasterData")) {

            Log.d("LoginActivity", "received mobile master response");

            // When no animation is running, haveAllAnimationsRan is set here because this
            // animation starts through the handler rather than from onAnimationEnd.
            if (isAnimationRunning) {
                isMasterScheduled = true;
            } else {
                haveAllAnimationsRan = true;
                progressHandler.sendEmptyMessage(15);
            }

            MLog.d("LoginActivity \t Response of ", requestName);
            MasterDataResponse masterDataResponse = gson.fromJson(mesg, MasterDataResponse.class);
            // Each part is saved only when its own status is SUCCESS, in a fixed order. If the
            // overall status is not SUCCESS, nothing is saved, isMasterCompleted stays false and
            // this branch sends no further message, so the loading view stays.
            if (masterDataResponse != null && masterDataResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                AttendantMessageResponce attendantMessageResponce = masterDataResponse.getAttendantMessageResponce();
                if (attendantMessageResponce != null && attendantMessageResponce.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveAttendantMessagetoDB(attendantMessageResponce.getResponse());
                }

                callHandler(className);

                TaskTypeResponse taskTypeResponse = masterDataResponse.getTaskTypeResponse();
                if (taskTypeResponse != null && taskTypeResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTaskTypes(taskTypeResponse.getResponse());
                }

                callHandler(className);

                TaskListResponse taskListResponse = masterDataResponse.getTaskListResponse();
                if (taskListResponse != null && taskListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTasktoDB(taskListResponse.getResponse());
                }

                callHandler(className);

                SectionSupervisorMappingResponse sectionSupervisorMappingResponse = masterDataResponse.getSectionSupervisorMappingResponse();
                if (sectionSupervisorMappingResponse != null && sectionSupervisorMappingResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveSectionSupervisorMappingtoDB(sectionSupervisorMappingResponse.getResponse());
                }

                callHandler(className);

                HKStaffListResponse hkStaffListResponse = masterDataResponse.getHkStaffListResponse();
                if (hkStaffListResponse != null && hkStaffListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveHKStafftoDB(hkStaffListResponse.getResponse());
                }

                callHandler(className);

                TritonStatusResponse tritonStatusResponse = masterDataResponse.getTritonStatusResponse();
                if (tritonStatusResponse != null && tritonStatusResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTritonStatustoDB(tritonStatusResponse.getResponse());
                }

                callHandler(className);

                ColorCodeResponse colorCodeResponse = masterDataResponse.getRoomStatusColorResponse();
                if (colorCodeResponse != null && colorCodeResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveColorCodeDatatoDB(colorCodeResponse.getResponse());
                }

                callHandler(className);

                LabelsResponse labelsResponse = masterDataResponse.getLabelsResponse();
                if (labelsResponse != null && labelsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    // When the reply carries no usable labels and memory holds none, labels are
                    // reloaded from the database through fetchMobileLabels.
                    saveMobileLablstoDB(labelsResponse.getResponse());
                } else if (AppData.MobileLabels == null || AppData.MobileLabels.size() == 0) {
                    SQLiteDatabase db = DBAdapter.openDataBase();
                    DBHelper.fetchMobileLabels(db);
                    DBAdapter.closeDataBase(db);
                }

                // Records this reply's sequence numbers, so the next master request's
                // MasterDataChanges reflect what is now held locally.
                saveMasterDatatoDB(masterDataResponse.getMasterDataChangeResponse().getResponse());

                // Lets the end of the master animation open the home screen.
                isMasterCompleted = true;

                Log.d("LoginActivity", "master data saved db");

                // Guest lists are fetched only when checkout is enabled for an OTHER designation,
                // and in that case the departed-guest reply opens the home screen. Otherwise
                // message 4 is sent now, whether or not the master animation has finished.
                if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES") && AppUserDetails.DesignationType.equalsIgnoreCase("OTHER")) {
                    InHouseGuestsRequest inHouseGuestsRequest = new InHouseGuestsRequest();
                    inHouseGuestsRequest.setToken(AppData.Token);
                    inHouseGuestsRequest.setCustomerID(AppData.CustomerID);
                    String inHouseBody = new Gson().toJson(inHouseGuestsRequest);
                    String url__ = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInhouseGuests";
                    Request inhouseRequest = new Request(url__, "GetInhouseGuests", inHouseBody, 0, this, AppData.Token, false);
                    Helper.getScheduler().register(inhouseRequest);
                    setProgressInProgressBar(80);
                } else {
                    callHandler(className);
                    Log.d("LoginActivity", "master complete - going home screen");
                    progressHandler.sendEmptyMessage(4);
                }

            }
        } else if (requestName.equalsIgnoreCase("GetInhouseGuests")) {
            // In-house guests are saved only on SUCCESS. The departed-guest request below is sent
            // regardless.
            InHouseGuestsResponse response = gson.fromJson(mesg, InHouseGuestsResponse.class);
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                saveInHouseGuestsToDB(response.getInHouseGuests());
            }

            DepartedGuestRequest departedGuestRequest = new DepartedGuestRequest();
            departedGuestRequest.setToken(AppData.Token);
            departedGuestRequest.setCustomerID(AppData.CustomerID);
            departedGuestRequest.setLanguageId(AppData.DefaultLanguageID);
            String departedGuestBody = new Gson().toJson(departedGuestRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDepartedGuestList";
            Request departedGuestRequest_ = new Request(url, "GetDepartedGuestList", departedGuestBody, 0, this, AppData.Token, false);
            Helper.getScheduler().register(departedGuestRequest_);
        } else if (requestName.equalsIgnoreCase("GetDepartedGuestList")) {
            // Last step of the guest path. Departed guests are saved on SUCCESS, and message 4 is
            // sent in every case.
            DepartedGuestResponse response = gson.fromJson(mesg, DepartedGuestResponse.class);
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                saveDepartedGuestsToDB(response.getDepartedGuests());
            }
            callHandler(className);
            progressHandler.sendEmptyMessage(4);

        }
    }

    /**
     * Sends GetMobileMasterData built from AppData when the location lookup is skipped. Its reply
     * is dispatched to the GetMobileMasterData branch.
     */
    private void createMasterRequest() {
        MobileMasterDataRequest masterDataRequest = new MobileMasterDataRequest();
        masterDataRequest.setCustomerID(AppData.CustomerID);
        masterDataRequest.setLanguageID(AppData.DefaultLanguageID);
        masterDataRequest.setToken(AppData.Token);
        masterDataRequest.setUserID(AppData.UserID);
        masterDataRequest.setSendDataFor(getSendDatafor());
        masterDataRequest.setSendInitialDataOnly(true);
        SQLiteDatabase db = DBAdapter.openDataBase();
        MasterDataChange[] masterDataChanges = DBHelper.fetchMasterMobileData(db);
        DBAdapter.closeDataBase(db);
        masterDataRequest.setMasterDataChanges(masterDataChanges);

        String masterDataLocationLookUpBody = gson.toJson(masterDataRequest);
        String url_ = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileMasterData";
        Request request = new Request(url_, "GetMobileMasterData", masterDataLocationLookUpBody, 0, this, AppData.Token, false);
        Helper.getScheduler().register(request);
        Log.d("LoginActivity", "Sending mobile master request");

        callHandler(className);
    }

    /**
     * With MOBILE_AUTHORIZE set to YES, the device registers first (AddDevice), and the licence
     * check follows from that reply. Otherwise the licence check is sent at once. Both paths move
     * the bar to 20. An exception is only printed, and then no request is registered.
     */
    private void manageAuthorizeDevice() {
        try {
            if (AppConstants.MOBILE_AUTHORIZE != null && AppConstants.MOBILE_AUTHORIZE.equalsIgnoreCase("YES")) {
                AddDeviceRequest addDeviceRequest = new AddDeviceRequest();
                addDeviceRequest.setCustomerID(AppData.CustomerID);
                addDeviceRequest.setToken(AppData.Token);
                addDeviceRequest.setUserID(AppData.UserID);

                String androidID = "";
                try {
                    // ANDROID_ID is sent in upper case. If it cannot be read, the empty string set
                    // above is sent instead.
                    androidID = android.provider.Settings.Secure.getString(getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
                } catch (Exception exce) {
                    exce.printStackTrace();
                }

                addDeviceRequest.setDeviceId(StringUtils.getNonNullString(androidID).toUpperCase());
                addDeviceRequest.setDeviceType("ANDROID");
                String body = gson.toJson(addDeviceRequest);
                String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/AddDevice";
                Request r = new Request(url, "AddDevice", body, 0, this, AppData.Token, false);
                Helper.getScheduler().register(r);

                Log.d("LoginActivity", "Sending add device request");
                setProgressInProgressBar(20);

            } else {

                CheckLicenseRequest request = new CheckLicenseRequest();
                List<ProductDetails> list = new ArrayList<>();
                ProductDetails productDetails = new ProductDetails();
                productDetails.setModuleCode("HK_LOST_N_FOUND");
                productDetails.setProductCode("TRITON_HK");
                list.add(productDetails);

                ProductDetails productDetails1 = new ProductDetails();
                productDetails1.setModuleCode("HK_LINEN_COUNT_AND_REPORT");
                productDetails1.setProductCode("TRITON_HK");
                list.add(productDetails1);

                ProductDetails productDetails2 = new ProductDetails();
                productDetails2.setModuleCode("HK_PUBLIC_AREA");
                productDetails2.setProductCode("TRITON_HK");
                list.add(productDetails2);

                request.setProductDetailsList(list);
                request.setToken(AppData.Token);

                String body = gson.toJson(request);
                // Licence check on the SSO service, reached through the configured server address.
                String url = "https://" + HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/CheckMultipleLicense";
                Request r = new Request(url, "CheckMultipleLicense", body, 0, this, AppData.Token, false);
                Helper.getScheduler().register(r);

                Log.d("LoginActivity", "Sending license request");
                setProgressInProgressBar(20);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With MOBILE_STAFF_HEALTH set to YES, GetNextDate is sent, and its reply then asks for the
     * message of the day. Otherwise the message-of-the-day request goes out directly and the bar
     * moves to 40.
     */
    private void manageStaffHealth() {
        try {
            if (AppConstants.MOBILE_STAFF_HEALTH != null && AppConstants.MOBILE_STAFF_HEALTH.equalsIgnoreCase("YES")) {
                GetNextStaffHealthCheckDate getNextStaffHealthCheckDate = new GetNextStaffHealthCheckDate();
                getNextStaffHealthCheckDate.setCustomerID(AppData.CustomerID);
                getNextStaffHealthCheckDate.setToken(AppData.Token);
                getNextStaffHealthCheckDate.setPropertyId(0);

                String body = new Gson().toJson(getNextStaffHealthCheckDate);
                String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetNextDate";
                Request req = new Request(url, "GetNextDate", body, 0, this, AppData.Token, false);
                Helper.getScheduler().register(req);

                Log.d("LoginActivity", "Sending Staff Health check date request");
            } else {

                GetMessageOfTheDay_TodayRequest messageRequest = new GetMessageOfTheDay_TodayRequest();
                Date date = new Date();
                String convertedDate = "/Date(" + date.getTime() + "+ 00)/";
                messageRequest.setToken(AppData.Token);
                messageRequest.setCustomerID(AppData.CustomerID);
                messageRequest.setLanguageId(AppData.DefaultLanguageID);
                messageRequest.setMessageDate(convertedDate);

                String msgTodayBody = gson.toJson(messageRequest);
                String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMessageOfTheDay_Today";
                Request r = new Request(url, "GetMessageOfTheDay_Today", msgTodayBody, 0, this, AppData.Token, false);
                Helper.getScheduler().register(r);

                Log.d("LoginActivity", "Sending Message of day request");
                setProgressInProgressBar(40);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes in-house guests into the task-list database.
     */
    private void saveInHouseGuestsToDB(InHouseGuestData[] guests) {
        SQLiteDatabase db = DBAdapter.openTasklistDataBase();
        DBHelper.insertInHouseGuestsNew("InHouseGuests", db, guests);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Writes departed guests into the task-list database.
     */
    private void saveDepartedGuestsToDB(DepartedGuestData[] guests) {
        SQLiteDatabase db = DBAdapter.openTasklistDataBase();
        DBHelper.insertDepartedGuestsNew("DepartedGuests", db, guests);
        DBAdapter.closeDataBase(db);
    }

    /**
     * First request after a login or auto-login. It sends GetMobileSettings to the given zone URL
     * using the arguments rather than AppData, then moves the bar to 10.
     */
    private void getAppSettingsRequest(final int customerId, final int defaultLanguageID, final String token, final int userId, final String zoneURL) {
        GetAppSettings getAppSettings = new GetAppSettings();
        AppSettingRequest request = new AppSettingRequest();
        request.setCustomerID(customerId);
        request.setLanguageID(defaultLanguageID);
        request.setToken(token);
        request.setUserID(userId);
        getAppSettings.setRequest(request);
        // The body is the inner AppSettingRequest alone, not the GetAppSettings wrapper.
        String body = gson.toJson(request);
        String url = zoneURL + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileSettings";
        Request r = new Request(url, "GetMobileSettings", body, 0, this, token, false);
        Helper.getScheduler().register(r);
        setProgressInProgressBar(10);
    }

    /**
     * Opens MenuScreen and finishes this screen. The session flags are reset so that a later login
     * screen starts clean.
     */
    private void OpenHomeScreen() {

        Log.d("LoginActivity", "Called Open Home Screen");

        syncOver = true;

        isMasterCompleted = false;

        Helper.isLogout = false;

        Intent MenuScreen = new Intent(this, MenuScreen.class);

        Bundle dateBundle = new Bundle();
        dateBundle.putString("dateStr", dateStr);

        // Forwards the incoming OPEN_INBOX extra unchanged, false when absent. dateStr comes from
        // the task sheet saved with master data.
        boolean openInbox = getIntent().getBooleanExtra("OPEN_INBOX", false);
        dateBundle.putBoolean("OPEN_INBOX", openInbox);

        MenuScreen.putExtras(dateBundle);

        logingrelative.setVisibility(View.GONE);

        logingrelative.getVisibility();
        // Uses the className field recorded in onCreate, so MenuScreen starts only when the login
        // screen was on top at creation. finish runs in either case.
        if (className.equals("com.obverel.android.LoginActivity"))
            startActivityForResult(MenuScreen, 1);

        // Makes the next login screen show the form.
        displayVal = 0;

        Helper.IsFullSync = false;

        finish();
    }

    /**
     * Without stored settings, a dialog asks for them and baseURL keeps its old value; the
     * auto-login chain is not stopped.
     */
    private void setBaseURLForAutologin() {

        com.selnolor.message.Settings settings = getServerSettings();

        if (settings == null) {

            Helper.showDialog("Setting", "Please enter settings", "OK", null, this, "CLICKLOGIN2");

            return;
        }

        HttpConnector.baseURL = settings.getServerIP();
    }

    /**
     * Restores AppData from the values the Login branch stored in AppPreference, so the chain's
     * later requests have ids, token and zone.
     */
    private void setStaticDataForAutologin() {
        AppData.CustomerID = Integer.parseInt(AppPreference.getInstance().getPrefrence("key_cus_id"));
        AppData.DefaultLanguageID = Integer.parseInt(AppPreference.getInstance().getPrefrence("key_lang_id"));
        AppData.IsTritonIntegrated = AppPreference.getInstance().getPrefrenceBoolean("key_is_triton");
        AppData.Token = AppPreference.getInstance().getPrefrence("key_token");
        AppData.UserID = Integer.parseInt(AppPreference.getInstance().getPrefrence("key_user_id"));
        AppData.ZoneID = Integer.parseInt(AppPreference.getInstance().getPrefrence("key_zone_id"));
        AppData.ZoneUrl = AppPreference.getInstance().getPrefrence("key_zone_url");
    }

    @Override
    public void onClick(View v) {

        // From this click on, empty replies count as errors, until message 4 sets skipError back.
        skipError = false;

        // Hides the soft keyboard whenever a view holds focus.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // FLAG tells Setting whether remember-me is on, as "Y" or "N". The result comes back to
        // onActivityResult with request code 0.
        if (v == imgbtnsetting) {
            String flagCheck;
            if (rememberMeCheckBox.isChecked() == true) {
                flagCheck = "Y";
            } else {
                flagCheck = "N";
            }

            Intent settingIt = new Intent(this, Setting.class);
            Bundle bundle = new Bundle();
            bundle.putString("FLAG", flagCheck);
            settingIt.putExtras(bundle);
            startActivityForResult(settingIt, 0);
        } else if (v == btnlogin) {

            // The progress dialog appears before validation. Each dialog below carries a tag
            // (CLICKLOGIN1, CLICKLOGIN2) that showAlert uses to dismiss it.
            dialoge.onPreExecute("Login");

            // Only an empty trimmed username is rejected here; the password is not checked.
            if (txtusername.getText().toString().trim().equals("")) {
                Helper.showDialog("Login", "INVALID USERNAME / PASSWORD", "OK", null, this, "CLICKLOGIN1");
                return;
            }

            com.selnolor.message.Settings settings = getServerSettings();

            if (settings == null) {

                Helper.showDialog("Setting", "Please enter settings", "OK", null, this, "CLICKLOGIN2");

                return;
            }

            // A username different from the stored one wipes the previous user's cached tables and
            // flags before the new login.
            if (isDifferentUserLogging()) {
                resetDatabase();
                resetFlags();
            }

            String androidID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            String deviceDetails = android.os.Build.DEVICE;

            LoginRequest request = new LoginRequest();
            request.setCustomerCode(settings.getCustomerCode());
            request.setDeviceId(androidID.toUpperCase());
            request.setDeviceType("Android " + deviceDetails);
            request.setModuleCode("HK_MOBILE");
            request.setProductCode("TRITON_HK");
            // Username and password are trimmed and sent encrypted by Encrypt. An encryption
            // failure would send the empty string.
            request.setUserName(Encrypt(txtusername.getText().toString().trim()));
            request.setPassword(Encrypt(txtpassword.getText().toString().trim()));
            request.setVersion("1.0.0.1");

            // getFirebaseToken finishes later, so the token set here is whatever an earlier fetch
            // left in pushyRegistrationID, possibly null. The listener below sets it again before
            // sending.
            getFirebaseToken();
            request.setDeviceToken(pushyRegistrationID);
            request.setPlatformAgent("ANDROID");

            gson.toJson(request);

            // Set before any request, because the licence step builds its URL from
            // HttpConnector.baseURL.
            HttpConnector.baseURL = settings.getServerIP();

            String baseURL = HttpConnector.baseURL;

            System.out.print("Login button click");

            // Clears Helper's static state from any earlier session, and reloads the stored label
            // sequence number.
            resetStaticVariables();

            // Stores the username with an empty password. The password is added only after a
            // GetMobileSettings reply.
            SQLiteDatabase db = DBAdapter.openDataBase();
            String columnToUpdate[] = {"username", "password", "remember"};
            DBHelper.updateLogin("login", columnToUpdate,
                    Encrypt(txtusername.getText().toString().trim()), "", flag,
                    db);
            DBAdapter.closeDataBase();

            // Retrofit client rooted at the SSO service on the configured server.
            apiInterface = APIClient.getClient("https://" + HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/").create(APIInterface.class);

            Call<LoginResponse> call = apiInterface.createLogin(request);

            // The login call is enqueued only when the token task completes, successful or not. A
            // fresh token is therefore sent whenever one is available.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    pushyRegistrationID = task.getResult();
                    request.setDeviceToken(pushyRegistrationID);
                }

            call.enqueue(new retrofit2.Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    // The body is turned back into JSON and passed to callLoginSuccess, which
                    // parses it again. A missing body becomes the JSON text null, which parses to
                    // null and takes the failure branch.
                    LoginResponse loginResponse = response.body();
                    Gson gson = new Gson();
                    String result = gson.toJson(response.body());
                    callLoginSuccess("Login", result, false);
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    // On a transport failure, message 2 shows a fixed text and brings the form
                    // back.
                    call.cancel();
                    LoginActivity.this.mesg = "An error occurred while communicating with server, please try again.";
                    progressHandler.sendEmptyMessage(2);
                }
            });
            });

            MLog.d("LoginActivity /t ", "Request ------>     Login ");

        }
    }

    /**
     * Returns false when there is no active network, or when it is not connected or not available.
     */
    public boolean IsInternetConnectted() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        if (!networkInfo.isConnected()) {
            return false;
        }
        if (!networkInfo.isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * Holds the push token sent in LoginRequest. It is filled by the FirebaseMessaging listeners
     * and by Pushy.register.
     */
    private String pushyRegistrationID;

    /**
     * Asynchronous. A failure is only logged and leaves the field unchanged.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("LoginActivity", "Fetching FCM registration token failed", task.getException());
                return;
            }

            pushyRegistrationID = task.getResult();

            Log.i("LoginActivity", "Get push notification token" + pushyRegistrationID);
        });
    }


    /**
     * Registers with Pushy off the UI thread and stores the id in pushyRegistrationID. An
     * exception is returned rather than thrown, and onPostExecute does nothing with it.
     */
    private class RegisterForPushNotificationsAsync extends AsyncTask<Void, Void, Exception> {
        @Override
        protected Exception doInBackground(Void... params) {
            try {
                pushyRegistrationID = Pushy.register(getApplicationContext());
                return null;
            } catch (Exception exc) {
                return exc;
            }
        }

        @Override
        protected void onPostExecute(Exception exc) {
        }
    }

    /**
     * Returns true for any active, connected network, whether roaming or not.
     */
    public static Boolean checknetwork(Context context) {
        ConnectivityManager conxMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = conxMgr.getActiveNetworkInfo();
        if (active == null || !active.isConnected()) {
            return false;
        }
        if (active.isRoaming()) {
            return true;
        } else {
            return true;
        }
    }

    /**
     * On any exception the empty string is returned, so the caller stores or sends "".
     */
    public String Encrypt(String data) {
        String sEnData = "";
        try {
            sEnData = TrippleDes.encrypt(data, ENCRYPTION_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sEnData;
    }

    /**
     * Reverses Encrypt with the same key. A failure returns "", which shows as an empty username
     * field.
     */
    public String Decrypt(String data) {
        String sDeData = "";
        try {
            sDeData = TrippleDes.decrypt(data, ENCRYPTION_KEY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sDeData;
    }

    /**
     * Reads serverIP and customerCode from the settings table. A null result means nothing is
     * configured, and both login paths answer it with the settings dialog.
     */
    private com.selnolor.message.Settings getServerSettings() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        String table = "settings";
        String[] columns = {"serverIP", "customerCode"};
        com.selnolor.message.Settings settings = DBHelper.getSettings(table, columns, null, db);

        DBAdapter.closeDataBase(db);

        return settings;
    }

    /**
     * The login row holds the username (TrippleDes), the password (keystore AES) and the remember
     * flag. With "Y", both fields are filled, and the password is decrypted with the IV stored
     * under EncryDecryUserPassword; any failure leaves the password field empty. Otherwise only
     * the username is restored. With no row, the form stays blank.
     */
    private void getLoginSetting() {
        String[] data = null;
        SQLiteDatabase db = DBAdapter.openDataBase();
        String table = "login";
        String[] columns = {"username", "password", "remember"};
        data = DBHelper.getLoginSettings(table, columns,
                null, db);

        DBAdapter.closeDataBase(db);

        if (data != null) {
            String flag = data[2];

            if ("Y".equals(flag)) {
                // Programmatic, so the remember-me listener returns without writing.
                rememberMeCheckBox.setChecked(true);
                LoginActivity.flag = true;
                txtusername.setText(Decrypt(data[0]));
                String retEncyText = decryptTextUserPassword(AppPreference.getInstance().getPrefrence(EncryDecryUserPassword), data[1]);
                txtpassword.setText(retEncyText);
            } else {
                LoginActivity.flag = false;
                txtusername.setText((!TextUtils.isEmpty(data[0])) ? Decrypt(data[0]) : "");
                txtpassword.setText("");
                rememberMeCheckBox.setChecked(false);
            }
        }
    }

    /**
     * Compares the decrypted stored username with the typed text, ignoring case but not trimming.
     * With stored "user1", typing "USER1" counts as the same user and nothing is wiped, while "
     * user1" with a leading space counts as different. No stored row returns false.
     */
    private boolean isDifferentUserLogging() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        String table = "login";
        String[] columns = {"username", "password", "remember"};
        String[] data = DBHelper.getLoginSettings(table, columns, null, db);

        DBAdapter.closeDataBase(db);

        if (data != null)
            return !Decrypt(TextUtils.isEmpty(data[0]) ? "" : data[0]).equalsIgnoreCase(txtusername.getText().toString());
        else
            return false;

    }

    /**
     * Copies hndlerCount into the static count.
     */
    private void callHandler(String strClassName) {
        count = hndlerCount;
    }

    /**
     * Runs for handler message 0. It dismisses the dialog, shows the new loading layout, sets
     * displayVal to 1 and starts the login-step animation. progressbarImageView is assigned here,
     * before that first animation uses it.
     */
    private void LoadingView() {
        dialoge.onPostExecute();

        btnlogin.setClickable(true);

        try {

            logingrelative.setVisibility(View.GONE);

            loadingrelative.setVisibility(View.GONE);

            newLoadingrelative.setVisibility(View.VISIBLE);

            displayVal = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }

        splashImageView = (ImageView) findViewById(R.id.loadingImageView);
        splashImageView.setBackgroundResource(R.drawable.loadingimage);
        progressbarImageView = (ProgressBar) findViewById(R.id.loadingprogressbar);

        startProgressAnimation(loginDrwables);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Helper.context = this;

        switch (requestCode) {
            // The Setting screen returning RESULT_OK marks a resync and returns. Any other result
            // falls through into the check for case 1.
            case 0:

                if (resultCode == Activity.RESULT_OK) {
                    isResynch = true;

                    return;
                }

            // MenuScreen returning RESULT_OK resets the step counter and shows the login form
            // again.
            case 1:

                if (resultCode == Activity.RESULT_OK) {
                    hndlerCount = 0;

                    syncOver = false;

                    logingrelative.setVisibility(View.VISIBLE);

                    System.out.print("1");

                    loadingrelative.setVisibility(View.GONE);

                    newLoadingrelative.setVisibility(View.GONE);

                    displayVal = 0;

                    break;
                }
        }

    }

    // Handler
    Handler progressHandler = new Handler() {
        // Main-thread handler. Codes: 0 loading view, 1 next resid frame, 2 error dialog with
        // mesg, 3 loading text, 4 open home, 5 and 6 network dialogs, 10 to 15 step animations.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    LoadingView();
                    break;

                case 1:
                    // The count rises before the switch, so starting from 0 the first message
                    // shows frame 1. A count of 21 or more, resid's length, shows nothing.
                    hndlerCount++;

                    count = hndlerCount;

                    System.out.println("Count::" + hndlerCount);

                    if (hndlerCount < resid.length) {
                        switch (hndlerCount) {
                            case 0:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00000));
                                break;
                            case 1:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00001));
                                break;
                            case 2:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00002));
                                break;
                            case 3:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00003));
                                break;
                            case 4:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00004));
                                break;
                            case 5:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00005));
                                break;
                            case 6:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00006));
                                break;
                            case 7:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00007));
                                break;
                            case 8:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00008));
                                break;
                            case 9:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00009));
                                break;
                            case 10:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00010));
                                break;
                            case 11:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00011));
                                break;
                            case 12:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00012));
                                break;
                            case 13:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00013));
                                break;
                            case 14:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00014));
                                break;
                            case 15:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00015));
                                break;
                            case 16:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00016));
                                break;
                            case 17:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00017));
                                break;
                            case 18:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00018));
                                break;
                            case 19:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00019));
                                break;
                            case 20:
                                progressbarImageView.setProgressDrawable(getResources().getDrawable(R.drawable.l00020));
                                break;
                        }
                    }
                    break;

                case 2:

                    System.out.print("From 2" + mesg);

                    loadingrelative.setVisibility(View.GONE);
                    newLoadingrelative.setVisibility(View.GONE);
                    logingrelative.setVisibility(View.VISIBLE);
                    displayVal = 0;

                    // The CASE2 tag makes showAlert re-enable the login button and dismiss the
                    // progress dialog.
                    Helper.showDialog("Login", mesg, "OK", null, LoginActivity.this, "CASE2");
                    break;

                case 3:
                    // Sets the loading text from mesg.
                    tvld.setText(mesg);
                    break;

                case 4:
                    // Resets the counter and the error mode for the next login, then fills the bar
                    // and opens the home screen.
                    hndlerCount = 0;

                    skipError = true;

                    // OpenHomeScreen also clears this flag, whatever the condition here.
                    if (haveAllAnimationsRan && isMasterCompleted && className.equals("com.obverel.android.LoginActivity"))
                    {
                        isMasterCompleted = false;
                    }
                    setProgressInProgressBar(100);
                    OpenHomeScreen();
                    break;

                case 5:
                    // CASE5 restores the form and counters in showAlert; CASE6 only dismisses the
                    // dialog and re-enables the button.
                    Helper.showDialog("Information", "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.", "OK", null, LoginActivity.this, "CASE5");
                    break;

                case 6:
                    Helper.showDialog("Information", "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.", "OK", null, LoginActivity.this, "CASE6");
                    break;

                case 10:
                    startProgressAnimation(mobileSettingDrawables);
                    break;

                case 11:
                    startProgressAnimation(multipleLicenseDrawables);
                    break;

                case 12:
                    startProgressAnimation(messageOfDayDrawables);
                    break;

                case 13:
                    startProgressAnimation(userStateDrawables);
                    break;

                case 14:
                    startProgressAnimation(locationLookUpDrawables);
                    break;

                case 15:
                    startProgressAnimation(masterDrawables);
                    break;


            }

        }

    };

    /**
     * Twenty-one frames: the bound for handler message 1, and its frame order.
     */
    int resid[] = {R.drawable.l00000, R.drawable.l00001, R.drawable.l00002,
            R.drawable.l00003, R.drawable.l00004, R.drawable.l00005,
            R.drawable.l00006, R.drawable.l00007, R.drawable.l00008,
            R.drawable.l00009, R.drawable.l00010, R.drawable.l00011,
            R.drawable.l00012, R.drawable.l00013, R.drawable.l00014,
            R.drawable.l00015, R.drawable.l00016, R.drawable.l00017,
            R.drawable.l00018, R.drawable.l00019, R.drawable.l00020};

    /**
     * Set when the master-data animation is queued or started. onAnimationEnd needs it, together
     * with isMasterCompleted, to send message 4.
     */
    private boolean haveAllAnimationsRan;

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return false;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void reset() {

    }

    /**
     * Sends message 0, which shows the loading layout and starts the first animation.
     */
    @Override
    public void ShowLogin() {
        progressHandler.sendEmptyMessage(0);
    }

    /**
     * Shows the disabled-network dialog through message 5.
     */
    @Override
    public void showNoNetworkAlert() {
        progressHandler.sendEmptyMessage(5);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves the whole task to the background, so the activity stays alive instead of
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            moveTaskToBack(true);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called with the tag given to Helper.showDialog. Each tag undoes the state its dialog
     * interrupted.
     */
    @Override
    public void showAlert(String title, String mesg, String btn, String from) {

        if (from.equalsIgnoreCase("CASE2")) {

            btnlogin.setClickable(true);

            dialoge.onPostExecute();

        } else if (from.equalsIgnoreCase("CASE5")) {
            // Also stops frameAnimation when one is set, and resets the layout and counters to the
            // login form.
            try {
                if (dialoge != null)
                    dialoge.onPostExecute();

                if (frameAnimation != null)
                    frameAnimation.stop();

                logingrelative.setVisibility(View.VISIBLE);

                loadingrelative.setVisibility(View.GONE);

                newLoadingrelative.setVisibility(View.GONE);

                count = 0;

                hndlerCount = 0;

                displayVal = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (from.equalsIgnoreCase("CASE6")) {
            if (dialoge != null)
                dialoge.onPostExecute();

            btnlogin.setClickable(true);
        } else if (from.equalsIgnoreCase("CLICKLOGIN1")) {
            dialoge.onPostExecute();
        } else if (from.equalsIgnoreCase("CLICKLOGIN2")) {
            dialoge.onPostExecute();
        }

    }

    @Override
    protected void onResume() {

        try {

            super.onResume();

            MLog.w("Login screen::", "Login activity on resume");

            // Restores the layout named by displayVal. In the loading state the loading views are
            // looked up again, so later frame updates target this layout. Any exception is passed
            // to Helper.LogException.
            if (displayVal == 1) {

                logingrelative.setVisibility(View.GONE);

                loadingrelative.setVisibility(View.GONE);

                newLoadingrelative.setVisibility(View.VISIBLE);

                splashImageView = (ImageView) findViewById(R.id.loadingImageView);
                splashImageView.setBackgroundResource(R.drawable.loadingimage);
                progressbarImageView = (ProgressBar) findViewById(R.id.loadingprogressbar);

            } else if (displayVal == 0) {

                logingrelative.setVisibility(View.VISIBLE);

                loadingrelative.setVisibility(View.GONE);

                newLoadingrelative.setVisibility(View.GONE);

            }
        } catch (Exception e) {

            Helper.LogException(LoginActivity.this, e);
        }
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Both states copy hndlerCount into count.
        if (displayVal == 1) {

            count = hndlerCount;
        } else if (displayVal == 0) {

            count = hndlerCount;
        }
    }

    // local variables

    private ProgressBar mProgressBar;

    /**
     * Writes labels to the MobileLabels table, reloads them into memory through fetchMobileLabels,
     * then adds English fallbacks for two alert labels when they are missing.
     */
    private void saveMobileLablstoDataBase(Labels[] lables) {
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.updateAllMobileLabels(db);
        for (int i = 0; i < lables.length; i++) {
            DBHelper.updateMobileLabels("MobileLabels", lables[i].getCode(), lables[i].getOtherText(), db);
            if (lables[i].getCode().equalsIgnoreCase("CONNECTION_TIMEOUT_ALERT")) {
                System.out.println("Code::" + lables[i].getCode() + "  Text::" + lables[i].getOtherText());
            }
        }
        DBHelper.fetchMobileLabels(db);
        DBAdapter.closeDataBase(db);

        // Added only when the loaded map has no entry for these keys.
        if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
            AppData.MobileLabels.put("CONNECTION_TIMEOUT_ALERT", "Your Internet connection seems to be having a problem. Please try again after some time.");
        }

        if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
            AppData.MobileLabels.put("INTERNET_NOT_AVAILABLE_ALERT", "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.");
        }
    }

    /**
     * Memory only: rebuilds AppData.MobileLabels and MobileLabelsNew from the reply. A later
     * duplicate code overwrites an earlier one.
     */
    private void saveMobileLablstoDB(Labels[] lables) {
        try {
            // Clearing first drops labels from an earlier session. A failure is printed, and the
            // loop below still runs.
            AppData.MobileLabels.clear();
            AppData.MobileLabelsNew.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        for (int i = 0; i < lables.length; i++) {
            AppData.MobileLabels.put(lables[i].getCode(), lables[i].getOtherText());
            AppData.MobileLabelsNew.put(lables[i].getCode(), lables[i].getOtherText());

            // Only MobileLabelsNew gets a fallback when the server text is empty. For code
            // SELECT_CALL_CATEGORY with "", MobileLabels keeps "" and MobileLabelsNew gets "Select
            // call category".
            if (lables[i].getCode().equalsIgnoreCase("SELECT_CALL_CATEGORY") && TextUtils.isEmpty(AppData.MobileLabels.get("SELECT_CALL_CATEGORY")))
                AppData.MobileLabelsNew.put(lables[i].getCode(), "Select call category");
            if (lables[i].getCode().equalsIgnoreCase("SELECT_CALL_DESCRIPTION") && TextUtils.isEmpty(AppData.MobileLabels.get("SELECT_CALL_DESCRIPTION")))
                AppData.MobileLabelsNew.put(lables[i].getCode(), "Select call descrption");
        }
    }

    /**
     * A null reply or an empty location list writes nothing. Errors are printed.
     */
    private void saveLocationMastersToDB(GetLocationLookUpResponse response) {
        try {
            if (response != null && response.getLocations() != null && response.getLocations().size() != 0) {
                SQLiteDatabase db = DBAdapter.openDataBase();
                DBHelper.insertLocationMasters(response.getLocations(), db);
                DBAdapter.closeDataBase(db);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores each code's sequence number. MOBILE_LABEL is kept in Helper.mobileLabelSeqNo; every
     * other code updates its row in the Resynch table.
     */
    private void saveMasterDatatoDB(MasterDataChange[] changes) {
        SQLiteDatabase db = DBAdapter.openDataBase();
        for (int i = 0; i < changes.length; i++) {
            if (changes[i].getCode().equalsIgnoreCase("MOBILE_LABEL")) {
                Helper.mobileLabelSeqNo = changes[i].getSequenceNo();
            } else
                DBHelper.updateResynch("Resynch", new String[]{"ActionName",
                        "NewValue"}, changes[i].getSequenceNo(),
                        changes[i].getCode(), db);
        }
        DBAdapter.closeDataBase(db);
    }

    /**
     * Saves the task list through Helper.saveTasktoDB and keeps the returned dateStr for
     * OpenHomeScreen. Nothing happens while Helper.isUpdatingTask is set; resetStaticVariables
     * clears that flag on each login click.
     */
    private void saveTasktoDB(com.selnolor.message.Task[] data) {

        Log.d("LoginHK", "Entered Save TAsk");

        if (Helper.isUpdatingTask)
            return;

        // Starts an empty task-sheet list before the save.
        AppData.taskSheets = new ArrayList<>();

        Log.d("LoginHK", "Starting Save TAsk");

        dateStr = Helper.saveTasktoDB(data, null, null);
    }

    /**
     * Memory only, keyed by HK status. Entries with the same status keep the last one.
     */
    private void saveColorCodeDatatoDB(ColorCodeData[] data) {
        for (int i = 0; i < data.length; i++) {
            AppData.ColorCodes.put(data[i].getHKStatus(), data[i]);
        }
    }

    /**
     * Writes attendant messages to the NotificationMessages table.
     */
    private void saveAttendantMessagetoDB(AttendantMessage[] data) {
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.updateNotificationNew("NotificationMessages", new String[]{"MessageID", "MessageText"}, data, db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Writes the section-to-supervisor mapping to the Sections table.
     */
    private void saveSectionSupervisorMappingtoDB(SectionSupervisorMapping[] data) {
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.updateSectionNew("Sections", new String[]{"SectionID",
                "Description", "isSelected"}, data, db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Staff members go to the task-list database, unlike sections and messages.
     */
    private void saveHKStafftoDB(HKStaff[] data) {
        SQLiteDatabase db = DBAdapter.openTasklistDataBase();
        DBHelper.updateStaffNew("StaffMember", new String[]{"StaffID",
                "StaffName", "DesignationType"}, data, db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Deletes all rows first, so the table holds only this reply's statuses.
     */
    private void saveTritonStatustoDB(TritonStatus data) {
        SQLiteDatabase db = DBAdapter.openDataBase();
        DBHelper.deleteAllRecords("TritonStatus", db);
        DBHelper.updateTritonStatusNew("TritonStatus", new String[]{"StatusID", "StatusType", "StatusText", "ShortDescLANG2", "LongDescLANG2"}, data, db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Decides which master data the server sends. HK_SUPERVISOR gets
     * SUPERVISOR_AUTO_MAPPED_SECTIONS when ALLOW_SUPERVISORS_TO_SELECT_SECTIONS is YES, and
     * SUPERVISOR otherwise. Every other designation, including null, gets ATTENDANT.
     */
    private String getSendDatafor() {
        String mSendDataFor = "ATTENDANT";
        if (AppUserDetails.DesignationType == null) {
            mSendDataFor = "ATTENDANT";
        } else if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
            if (AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")) {
                mSendDataFor = "SUPERVISOR_AUTO_MAPPED_SECTIONS";
            } else {
                mSendDataFor = "SUPERVISOR";
            }
        } else {
            mSendDataFor = "ATTENDANT";
        }

        return mSendDataFor;
    }

    private void saveTaskTypes(TaskType[] taskTypes) {
        SQLiteDatabase db = DBAdapter.openTasklistDataBase();
        DBHelper.updateTaskTypeNew("TaskTypes", taskTypes, db);
        DBAdapter.closeDataBase(db);
    }

    /**
     * Runs on each login click, before the request, so state from an earlier session does not leak
     * into the new chain.
     */
    private void resetStaticVariables() {

        Helper.MessageID = 0;

        Helper.title = "";

        Helper.mesg = "";

        Helper.startTime = 0L;

        Helper.onAlert = false;

        // Drops any requests still queued from an earlier attempt.
        Helper.connectionQueue.clear();

        Helper.timer = null;

        Helper.asText = "";

        Helper.isTimerRunning = false;

        Helper.seconds = 0L;

        Helper.DashboardElapsedTime = 0L;

        Helper.isLogout = false;

        Helper.isUpdatingTask = false;

        // Reloads the stored MOBILE_LABEL sequence number, which saveMasterDatatoDB keeps in
        // memory rather than in the Resynch table.
        SQLiteDatabase db = DBAdapter.openDataBase();
        Helper.mobileLabelSeqNo = DBHelper.getSeqNo(db, "MOBILE_LABEL");
        DBAdapter.closeDataBase(db);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        MLog.w("Login screen::", "Login activity on destroy");
    }

    @Override
    protected void onStart() {

        super.onStart();
        MLog.w("Login screen::", "Login activity on start");
    }

    @Override
    protected void onStop() {

        super.onStop();
        MLog.w("Login screen::", "Login activity on stop");
    }

    @Override
    public Hashtable<String, String> getNewParameters(String Module, Hashtable<String, String> ht) {

        return null;
    }

    /**
     * Used when a different user logs in. It wipes the tables listed in AUTOSYNCCALLS and the two
     * filter tables, resets the resynch numbers and labels, then clears the task-list tables.
     */
    private void resetDatabase() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        for (int i = 0; i < com.selnolor.helper.Constants.AUTOSYNCCALLS.length; i++) {
            DBHelper.deleteAllRecords(com.selnolor.helper.Constants.AUTOSYNCCALLS[i], db);
        }
        DBHelper.deleteTableData(db, DBHelper.TABLE_TASKSHEET_FILTER);
        DBHelper.deleteTableData(db, DBHelper.TABLE_ROOMINFO_FILTER);
        DBHelper.resetResynch(db);
        DBHelper.resetMobileLabels(db);
        DBAdapter.closeDataBase(db);

        SQLiteDatabase dbTaskList = DBAdapter.openTasklistDataBase();
        DBHelper.deleteAllRecords("TaskSheet", dbTaskList);
        DBHelper.deleteAllRecords("Traces", dbTaskList);
        DBHelper.deleteAllRecords("TaskTypes", dbTaskList);
        DBHelper.deleteAllRecords("Linen", dbTaskList);
        DBHelper.deleteAllRecords("DepartedGuests", dbTaskList);
        DBHelper.deleteAllRecords("InHouseGuests", dbTaskList);
        DBHelper.deleteAllRecords("StaffMember", dbTaskList);
        DBAdapter.closeDataBase(dbTaskList);
    }

    /**
     * Auto-login variant: the same wipe, but the task-sheet and room-info filter tables are kept.
     */
    private void resetDatabaseForAutoLogin() {
        SQLiteDatabase db = DBAdapter.openDataBase();
        for (int i = 0; i < com.selnolor.helper.Constants.AUTOSYNCCALLS.length; i++) {
            DBHelper.deleteAllRecords(com.selnolor.helper.Constants.AUTOSYNCCALLS[i], db);
        }

        DBHelper.resetResynch(db);
        DBHelper.resetMobileLabels(db);
        DBAdapter.closeDataBase(db);

        SQLiteDatabase dbTaskList = DBAdapter.openTasklistDataBase();
        DBHelper.deleteAllRecords("TaskSheet", dbTaskList);
        DBHelper.deleteAllRecords("Traces", dbTaskList);
        DBHelper.deleteAllRecords("TaskTypes", dbTaskList);
        DBHelper.deleteAllRecords("Linen", dbTaskList);
        DBHelper.deleteAllRecords("DepartedGuests", dbTaskList);
        DBHelper.deleteAllRecords("InHouseGuests", dbTaskList);
        DBHelper.deleteAllRecords("StaffMember", dbTaskList);
        DBAdapter.closeDataBase(dbTaskList);
    }

    /**
     * Resets Helper's save flags and also clears the refined-filter flags in myPrefs. The flags
     * match the filter tables resetDatabase empties.
     */
    private void resetFlags() {
        Helper.saveMobileLebeltoDB = true;
        Helper.saveCheckListDatatoDB = false;
        Helper.saveCallDescriptiontoDB = false;
        Helper.saveHKJobReasonstoDB = false;
        Helper.saveDiscrepencyListtoDB = false;
        Helper.saveLinenListtoDB = false;


        SharedPreferences myPrefs = getSharedPreferences("myPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPrefs.edit();
        editor.putBoolean("key_tashsheet_console_is_refined", false);
        editor.putBoolean("key_roominfo_is_refined", false);
        editor.commit();
    }

    /**
     * Auto-login variant: resets only Helper's save flags and leaves the filter preferences as
     * they are.
     */
    private void resetFlagsForAutoLogin() {
        Helper.saveMobileLebeltoDB = true;
        Helper.saveCheckListDatatoDB = false;
        Helper.saveCallDescriptiontoDB = false;
        Helper.saveHKJobReasonstoDB = false;
        Helper.saveDiscrepencyListtoDB = false;
        Helper.saveLinenListtoDB = false;
    }

    /**
     * Handles the login response delivered through Retrofit; it follows the same
     * request chain as update(), with its own progress steps and designation handling.
     */
    private void callLoginSuccess(String requestName, String mesg, boolean isRetry) {
        Log.e("LOGINACTIVITY", requestName);
        Log.e("LOGINACTIVITY", mesg);

        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        // The top activity is recomputed for this reply, as in update.
        String className = "";
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am
                .getRunningAppProcesses().size());
        for (ActivityManager.RunningTaskInfo info : taskInfo) {
            if (info.topActivity.getPackageName().equals("com.obverel.android")) {

                className = info.topActivity.getClassName();
                break;
            }
        }

        // Error texts are checked in the same order and with the same resets as in update, before
        // any parsing.
        if (mesg.contains(" timed out") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "Your session has expired.";
            Helper.title = "Information";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("Runtime Error") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "Server error occurred.";
            Helper.title = "Information";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("<Fault xmlns") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = "Information";
            if (dialoge != null)
                dialoge.onPostExecute();

            for (int i = 0; i < com.selnolor.helper.Constants.AUTOSYNCHCALLS.length; i++)
                if (requestName.equalsIgnoreCase(com.selnolor.helper.Constants.AUTOSYNCHCALLS[i])) {
                    if (className.equals("com.obverel.android.LoginActivity"))
                        break;
                    return;
                }

            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("<?xml") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = "Title";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("Error=") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg.contains("HTTP Error 404") && className.equals("com.obverel.android.LoginActivity")) {
            Helper.title = "Information";
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            displayVal = 0;

            AppPreference.getInstance().removeAllPrefrences();

            Helper.progressHandler.sendEmptyMessage(0);

            Helper.stopScheduler();

            return;
        }

        if (mesg == null || (mesg.equalsIgnoreCase("") && !skipError && className.equals("com.obverel.android.LoginActivity"))) {
            if (!checknetwork(this)) {
                this.mesg = "Network not available";
                System.out.print("Network");

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);

            } else {
                this.mesg = "Please enter correct Server IP/URL in settings.";

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);
            }
        } else if (requestName.equalsIgnoreCase("Login")) {
            // Message 0 switches to the loading layout before parsing, so it happens even for a
            // failed login.
            progressHandler.sendEmptyMessage(0);

            LoginResponse response = new Gson().fromJson(mesg, LoginResponse.class);

            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                AppPreference.getInstance().setPrefrence("key_cus_id", response.getResponse().getCustomerID() + "");
                AppPreference.getInstance().setPrefrence("key_lang_id", response.getResponse().getDefaultLanguageID() + "");
                AppPreference.getInstance().setPrefrence("key_token", response.getResponse().getToken());
                AppPreference.getInstance().setPrefrence("key_user_id", response.getResponse().getUserID() + "");
                AppPreference.getInstance().setPrefrence("key_zone_id", response.getResponse().getZoneID() + "");
                AppPreference.getInstance().setPrefrence("key_zone_url", response.getResponse().getZoneUrl());
                AppPreference.getInstance().setPreferenceBoolean("key_is_triton", response.getResponse().getIsTritonIntegrated());

                AppData.CustomerID = response.getResponse().getCustomerID();
                AppData.DefaultLanguageID = response.getResponse().getDefaultLanguageID();
                AppData.IsTritonIntegrated = response.getResponse().getIsTritonIntegrated();
                AppData.Token = response.getResponse().getToken();
                AppData.UserID = response.getResponse().getUserID();
                AppData.ZoneID = response.getResponse().getZoneID();
                AppData.ZoneUrl = response.getResponse().getZoneUrl();

                // Sent once the session is stored: its answer goes on with AppData's zone and token.
                getAppSettingsRequest(response.getResponse().getCustomerID(), response.getResponse().getDefaultLanguageID(), response.getResponse().getToken(), response.getResponse().getUserID(), response.getResponse().getZoneUrl());

                callHandler(className);
            } else {
                // An empty reply parses to null and shows the raw text; otherwise the server's
                // result message is shown.
                if (response == null) {
                    this.mesg = mesg;
                } else {
                    this.mesg = response.getResult().getMessage();
                }
                System.out.print("Loginerror");

                AppPreference.getInstance().removeAllPrefrences();

                progressHandler.sendEmptyMessage(2);
            }

        } else if (requestName.equalsIgnoreCase("GetMobileSettings")) {

            Log.d("LoginActivity", "received mobile setting response");

            // Queues or starts this step's animation, as in update.
            if (isAnimationRunning) {
                isMobileSettingScheduled = true;
            } else progressHandler.sendEmptyMessage(10);

            SQLiteDatabase db = DBAdapter.openDataBase();
            String[] columnToUpdate = {"username", "password", "remember"};
            // The password is stored here only after the server accepted the login, using a
            // keystore key created during this call.
            DBHelper.updateLogin("login", columnToUpdate, Encrypt(txtusername.getText().toString().trim()), encryptTextPassword(EncryDecryUserPassword, txtpassword.getText().toString()), flag, db);
            DBAdapter.closeDataBase(db);

            MobileSettingsResponse response = gson.fromJson(mesg, MobileSettingsResponse.class);

            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                AppSettingResponse settingResponse = response.getAppSettingResponse();
                if (settingResponse != null && settingResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppSettings.appSettings = Helper.getAppSettingsMap(settingResponse.getResponse());
                    Helper.populateAppSettingsConstants();
                }

                UserRightResponse userRightResponse = response.getUserRightsResponse();
                if (userRightResponse != null && userRightResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    AppSettings.MOBILE_USER_RIGHTS = new ArrayList<>(Arrays.asList(userRightResponse.getResponse()));
                    AppSettings.userRights = Helper.getMobileUserRightsMap(userRightResponse.getResponse());
                    Helper.populateMobileUserRightsConstants();
                }

                UserDetailsResponse userDetailsResponse = response.getUserDetailsResponse();
                if (userDetailsResponse != null && userDetailsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    UserDetails userDetails = userDetailsResponse.getResponse();
                    AppUserDetails.CustomerName = userDetails.getCustomerName();
                    if (userDetails.getDepartmentID() != null) {
                        AppUserDetails.DepartmentID = userDetails.getDepartmentID();
                    }
                    AppUserDetails.DepartmentName = userDetails.getDepartmentName();
                    AppUserDetails.DesignationTitle = userDetails.getDesignationTitle();
                    if (userDetails.getDesignationType() != null)
                        AppUserDetails.DesignationType = userDetails.getDesignationType();
                    else AppUserDetails.DesignationType = "Others";
                    AppUserDetails.UserDisplayName = userDetails.getUserDisplayName();

                    // The chain continues only when the user-details part succeeded.
                    manageAuthorizeDevice();
                }

            }

        } else if (requestName.equalsIgnoreCase("AddDevice")) {
            // A missing or non-SUCCESS reply ends the login through the shared reset.
            AddDeviceResponse response = gson.fromJson(mesg, AddDeviceResponse.class);

            if (response == null || response.getResult() == null || !response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                Helper.mesg = "Server error occurred.";
                Helper.title = "Information";
                displayVal = 0;

                AppPreference.getInstance().removeAllPrefrences();

                Helper.progressHandler.sendEmptyMessage(0);

                Helper.stopScheduler();

                return;
            }

            if (response.isDeviceActive()) {

                CheckLicenseRequest request = new CheckLicenseRequest();
                List<ProductDetails> list = new ArrayList<>();
                ProductDetails productDetails = new ProductDetails();
                productDetails.setModuleCode("HK_LOST_N_FOUND");
                productDetails.setProductCode("TRITON_HK");
                list.add(productDetails);

                ProductDetails productDetails1 = new ProductDetails();
                productDetails1.setModuleCode("HK_LINEN_COUNT_AND_REPORT");
                productDetails1.setProductCode("TRITON_HK");
                list.add(productDetails1);

                ProductDetails productDetails2 = new ProductDetails();
                productDetails2.setModuleCode("HK_PUBLIC_AREA");
                productDetails2.setProductCode("TRITON_HK");
                list.add(productDetails2);

                request.setProductDetailsList(list);
                request.setToken(AppData.Token);

                String body = gson.toJson(request);
                String url = "https://" + HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/CheckMultipleLicense";
                Request r = new Request(url, "CheckMultipleLicense", body, 0, this,
                        AppData.Token, false);
                Helper.getScheduler().register(r);

                Log.d("LoginActivity", "Sending license request");
                // This method moves the bar to 30 after a successful AddDevice; update leaves it
                // at 20 at that point.
                setProgressInProgressBar(30);

            } else {
                Helper.mesg = "Either your license has expired or your device is not activated yet. Please check and try again";

                Helper.title = "Information";
                displayVal = 0;

                AppPreference.getInstance().removeAllPrefrences();

                Helper.progressHandler.sendEmptyMessage(0);

                Helper.stopScheduler();
            }
        } else if (requestName.equalsIgnoreCase("CheckMultipleLicense")) {

            Log.d("LoginActivity", "received license response");

            if (isAnimationRunning) {
                isMultipleLicenseScheduled = true;
            } else progressHandler.sendEmptyMessage(11);

            CheckLicenseResponse response = gson.fromJson(mesg, CheckLicenseResponse.class);

            // As in update, valid licences write true and nothing writes false.
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                List<ProductDetailsResponse> pdList = response.getProductDetailListResponse();

                if (pdList != null && pdList.size() > 0) {
                    SharedPreferences.Editor editor = myPrefs.edit();

                    for (ProductDetailsResponse detailsResponse : pdList) {
                        if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_LOST_N_FOUND") && detailsResponse.isLicenseValid()) {

                            editor.putBoolean("isLostNFoundLicence", true);

                        } else if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_LINEN_COUNT_AND_REPORT") && detailsResponse.isLicenseValid()) {

                            editor.putBoolean("isCountNReportLicence", true);

                        } else if (StringUtils.getNonNullString(detailsResponse.getProductCode()).equalsIgnoreCase("TRITON_HK")
                                && StringUtils.getNonNullString(detailsResponse.getModuleCode()).equalsIgnoreCase("HK_PUBLIC_AREA") && detailsResponse.isLicenseValid()) {

                            AppPreference.getInstance().setPreferenceBoolean("key_is_public_area", true);
                        }
                    }
                    editor.commit();
                }
            }

            // Runs whatever the licence reply said.
            manageStaffHealth();
        } else if (requestName.equalsIgnoreCase("GetNextDate")) {

            Log.d("LoginActivity", "received Staff health check date response");

            Gson gson = new Gson();
            BaseResponse baseResponse = gson.fromJson(mesg, BaseResponse.class);
            if (baseResponse != null && baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")
                    && !TextUtils.isEmpty(baseResponse.getResult().getMessage())) {
                try {
                    KSVToKHKResponse staffHealthResponse = gson.fromJson(StringUtils.getNonNullString(baseResponse.getResult().getMessage()), KSVToKHKResponse.class);
                    if (staffHealthResponse != null && !TextUtils.isEmpty(staffHealthResponse.getResult())) {
                        GetStaffHealthNextDateResponseModel resModel = gson.fromJson(staffHealthResponse.getResult(), GetStaffHealthNextDateResponseModel.class);
                        if (resModel != null && !TextUtils.isEmpty(resModel.getNextSubmitTime())) {
                            AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(resModel.getNextSubmitTime()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The message of the day is requested whether or not the staff-health date was stored.
            Gson localGson = new Gson();
            GetMessageOfTheDay_TodayRequest messageRequest = new GetMessageOfTheDay_TodayRequest();
            Date date = new Date();
            String convertedDate = "/Date(" + date.getTime() + "+ 00)/";
            messageRequest.setToken(AppData.Token);
            messageRequest.setCustomerID(AppData.CustomerID);
            messageRequest.setLanguageId(AppData.DefaultLanguageID);
            messageRequest.setMessageDate(convertedDate);

            String msgTodayBody = localGson.toJson(messageRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMessageOfTheDay_Today";
            Request r = new Request(url, "GetMessageOfTheDay_Today", msgTodayBody, 0, this,
                    AppData.Token, false);
            Helper.getScheduler().register(r);

            Log.d("LoginActivity", "Sending Message of day request");

        } else if (requestName.equalsIgnoreCase("GetMessageOfTheDay_Today")) {

            Log.d("LoginActivity", "received messgae of the day response");

            if (isAnimationRunning) {
                isMessageOfDayScheduled = true;
            } else progressHandler.sendEmptyMessage(12);

            Gson local = new Gson();
            GetMessageOfTheDayResponse response = local.fromJson(mesg, GetMessageOfTheDayResponse.class);
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS") && response.getResponse().length > 0) {
                if (response.getResponse()[0].getMessage_LANG2() == null) {
                    AppData.messageOfTheDay = response.getResponse()[0].getMessage_ENG();
                } else {
                    AppData.messageOfTheDay = response.getResponse()[0].getMessage_LANG2();
                }
            } else {
                AppData.messageOfTheDay = "";
            }

            Gson localGson = new Gson();
            GetUserStateRequest userStateRequest = new GetUserStateRequest();
            userStateRequest.setCustomerID(AppData.CustomerID);
            userStateRequest.setToken(AppData.Token);
            userStateRequest.setUserId(AppData.UserID);

            String userStateRequestBody = localGson.toJson(userStateRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetUserState";
            Request r = new Request(url, "GetUserState", userStateRequestBody, 0, this,
                    AppData.Token, false);
            Log.d("LoginActivity", "Sending user state request");
            // This path moves the bar only at 10 (settings), 20 (device or licence), 30 (licence
            // after AddDevice), 40 (message of the day without staff health) and 100 (message 4).
            // The later steps leave it where it was.
            Helper.getScheduler().register(r);
        } else if (requestName.equalsIgnoreCase("GetUserState")) {

            Log.d("LoginActivity", "received user state response");

            if (isAnimationRunning) {
                isUserStateScheduled = true;
            } else progressHandler.sendEmptyMessage(13);

            GetUserStateResponse userStateResponse = gson.fromJson(mesg, GetUserStateResponse.class);
            if (userStateResponse != null && userStateResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                SharedPreferences.Editor editor = myPrefs.edit();
                editor.putString("USER_STATE", userStateResponse.getUserStatus());
                editor.commit();
            }
            // Location lookup only when ENABLE_ADHOC is YES. Otherwise the location-lookup
            // animation is still queued and master data is requested at once.
            if ("YES".equalsIgnoreCase(AppConstants.ENABLE_ADHOC)) {

                GetLocationLookUpRequest locationLookUpRequest = new GetLocationLookUpRequest();
                locationLookUpRequest.setCustomerID(AppData.CustomerID);
                locationLookUpRequest.setLanguage2ID(AppData.DefaultLanguageID);
                locationLookUpRequest.setToken(AppData.Token);
                locationLookUpRequest.setPublicAreaLicenseValid(AppPreference.getInstance().getPrefrenceBoolean("key_is_public_area"));

                String locationLookUpRequestBody = gson.toJson(locationLookUpRequest);
                String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/LocationsLookUp";
                Request request = new Request(url, "LocationsLookUp", locationLookUpRequestBody, 0, this, AppData.Token, false);
                Log.d("LoginActivity", "Sending Location Look up request");
                Helper.getScheduler().register(request);
            } else {
                if (isAnimationRunning) {
                    isLocationLookUpScheduled = true;
                } else progressHandler.sendEmptyMessage(14);
                createMasterRequest();
            }

        } else if (requestName.equalsIgnoreCase("LocationsLookUp")) {

            Log.d("LoginActivity", "received location lookup response");

            if (isAnimationRunning) {
                isLocationLookUpScheduled = true;
            } else progressHandler.sendEmptyMessage(14);

            saveLocationMastersToDB(new Gson().fromJson(mesg, GetLocationLookUpResponse.class));

            // Same master request as createMasterRequest, sent after the location lookup.
            MobileMasterDataRequest masterDataRequest = new MobileMasterDataRequest();
            masterDataRequest.setCustomerID(AppData.CustomerID);
            masterDataRequest.setLanguageID(AppData.DefaultLanguageID);
            masterDataRequest.setToken(AppData.Token);
            masterDataRequest.setUserID(AppData.UserID);
            masterDataRequest.setSendDataFor(getSendDatafor());
            masterDataRequest.setSendInitialDataOnly(true);
            SQLiteDatabase db = DBAdapter.openDataBase();
            MasterDataChange[] masterDataChanges = DBHelper.fetchMasterMobileData(db);
            DBAdapter.closeDataBase(db);
            masterDataRequest.setMasterDataChanges(masterDataChanges);

            String masterDataLocationLookUpBody = gson.toJson(masterDataRequest);
            String url_ = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMobileMasterData";
            Request request = new Request(url_, "GetMobileMasterData", masterDataLocationLookUpBody, 0, this, AppData.Token, false);
            Helper.getScheduler().register(request);
            Log.d("LoginActivity", "Sending mobile master request");

            callHandler(className);

        } else if (requestName.equalsIgnoreCase("GetMobileMasterData")) {

            Log.d("LoginActivity", "received mobile master response");

            // When no animation runs, haveAllAnimationsRan is set here, since this animation
            // starts through the handler.
            if (isAnimationRunning) {
                isMasterScheduled = true;
            } else {
                haveAllAnimationsRan = true;
                progressHandler.sendEmptyMessage(15);
            }

            MLog.d("LoginActivity \t Response of ", requestName);
            MasterDataResponse masterDataResponse = gson.fromJson(mesg, MasterDataResponse.class);
            // As in update, a non-SUCCESS reply saves nothing and leaves isMasterCompleted false.
            if (masterDataResponse != null && masterDataResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                AttendantMessageResponce attendantMessageResponce = masterDataResponse.getAttendantMessageResponce();
                if (attendantMessageResponce != null && attendantMessageResponce.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveAttendantMessagetoDB(attendantMessageResponce.getResponse());
                }

                callHandler(className);

                TaskTypeResponse taskTypeResponse = masterDataResponse.getTaskTypeResponse();
                if (taskTypeResponse != null && taskTypeResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTaskTypes(taskTypeResponse.getResponse());
                }

                callHandler(className);

                TaskListResponse taskListResponse = masterDataResponse.getTaskListResponse();
                if (taskListResponse != null && taskListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTasktoDB(taskListResponse.getResponse());
                }

                callHandler(className);

                SectionSupervisorMappingResponse sectionSupervisorMappingResponse = masterDataResponse.getSectionSupervisorMappingResponse();
                if (sectionSupervisorMappingResponse != null && sectionSupervisorMappingResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveSectionSupervisorMappingtoDB(sectionSupervisorMappingResponse.getResponse());
                }

                callHandler(className);

                HKStaffListResponse hkStaffListResponse = masterDataResponse.getHkStaffListResponse();
                if (hkStaffListResponse != null && hkStaffListResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveHKStafftoDB(hkStaffListResponse.getResponse());
                }

                callHandler(className);

                TritonStatusResponse tritonStatusResponse = masterDataResponse.getTritonStatusResponse();
                if (tritonStatusResponse != null && tritonStatusResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveTritonStatustoDB(tritonStatusResponse.getResponse());
                }

                callHandler(className);

                ColorCodeResponse colorCodeResponse = masterDataResponse.getRoomStatusColorResponse();
                if (colorCodeResponse != null && colorCodeResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {

                    saveColorCodeDatatoDB(colorCodeResponse.getResponse());
                }

                callHandler(className);

                LabelsResponse labelsResponse = masterDataResponse.getLabelsResponse();
                if (labelsResponse != null && labelsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    saveMobileLablstoDB(labelsResponse.getResponse());
                } else if (AppData.MobileLabels == null || AppData.MobileLabels.size() == 0) {
                    SQLiteDatabase db = DBAdapter.openDataBase();
                    DBHelper.fetchMobileLabels(db);
                    DBAdapter.closeDataBase(db);
                }

                // Stores this reply's sequence numbers for the next master request.
                saveMasterDatatoDB(masterDataResponse.getMasterDataChangeResponse().getResponse());

                isMasterCompleted = true;

                Log.d("LoginActivity", "master data saved db");

                // Guest lists only for checkout with an OTHER designation. Otherwise message 4 is
                // sent directly.
                if (AppConstants.ENABLE_CHECKOUT.equalsIgnoreCase("YES") && AppUserDetails.DesignationType.equalsIgnoreCase("OTHER")) {
                    InHouseGuestsRequest inHouseGuestsRequest = new InHouseGuestsRequest();
                    inHouseGuestsRequest.setToken(AppData.Token);
                    inHouseGuestsRequest.setCustomerID(AppData.CustomerID);
                    String inHouseBody = new Gson().toJson(inHouseGuestsRequest);
                    String url__ = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetInhouseGuests";
                    Request inhouseRequest = new Request(url__, "GetInhouseGuests", inHouseBody, 0, this, AppData.Token, false);
                    Helper.getScheduler().register(inhouseRequest);
                } else {
                    callHandler(className);
                    Log.d("LoginActivity", "master complete - going home screen");
                    progressHandler.sendEmptyMessage(4);
                }

            }
        } else if (requestName.equalsIgnoreCase("GetInhouseGuests")) {
            InHouseGuestsResponse response = gson.fromJson(mesg, InHouseGuestsResponse.class);
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                saveInHouseGuestsToDB(response.getInHouseGuests());
            }

            DepartedGuestRequest departedGuestRequest = new DepartedGuestRequest();
            departedGuestRequest.setToken(AppData.Token);
            departedGuestRequest.setCustomerID(AppData.CustomerID);
            departedGuestRequest.setLanguageId(AppData.DefaultLanguageID);
            String departedGuestBody = new Gson().toJson(departedGuestRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetDepartedGuestList";
            Request departedGuestRequest_ = new Request(url, "GetDepartedGuestList", departedGuestBody, 0, this, AppData.Token, false);
            Helper.getScheduler().register(departedGuestRequest_);
        } else if (requestName.equalsIgnoreCase("GetDepartedGuestList")) {
            // The departed-guest reply always ends the guest path with message 4.
            DepartedGuestResponse response = gson.fromJson(mesg, DepartedGuestResponse.class);
            if (response != null && response.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                saveDepartedGuestsToDB(response.getDepartedGuests());
            }
            callHandler(className);
            progressHandler.sendEmptyMessage(4);

        }
    }

    /**
     * AppPreference key under which encryptTextPassword stores the Base64 IV, and from which
     * getLoginSetting reads it back.
     */
    private String EncryDecryUserPassword = "EncryUserPassword";

    /**
     * Encrypts the password with a keystore AES key created by createKey under alias "Key". The
     * cipher chooses the IV, which is stored Base64-encoded in AppPreference under pref_key, and
     * the Base64 ciphertext is returned for the login row. Any exception returns "", which
     * getLoginSetting later treats as no password.
     */
    private String encryptTextPassword(String pref_key, String userPassword) {
        String encryptedString = "";
        try {
            SecretKey mKey = createKey();
            Cipher cipher = null;

            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, mKey);
            // No IV is passed to init, so the cipher generates one. It must be read back here, or
            // the ciphertext cannot be decrypted later.
            byte[] IV = cipher.getIV();
            byte[] byteArray = cipher.doFinal(userPassword.getBytes("UTF-8"));
            encryptedString = Base64.encodeToString(byteArray, Base64.DEFAULT);
            // The IV and the ciphertext are saved in different places: preferences and the login
            // table. Both must come from the same call for decryptTextUserPassword to succeed.
            AppPreference.getInstance().setPrefrence(pref_key, Base64.encodeToString(IV, Base64.DEFAULT));
        } catch (UserNotAuthenticatedException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException | NoSuchPaddingException |
                IllegalBlockSizeException | InvalidKeyException |
                BadPaddingException | UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Logs only the preference key name, not the password or the ciphertext.
        Log.i("LoginActivity", "Decrypted String => " + pref_key);

        return encryptedString;
    }

    /**
     * Creates an AES key in AndroidKeyStore under alias "Key" for CBC with PKCS7 padding, usable
     * to encrypt and decrypt. Any failure becomes a RuntimeException, which the catch-all in
     * encryptTextPassword turns into an empty result.
     */
    private SecretKey createKey() {
        KeyGenerator keyGenerator = null;
        try {
            keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // The key spec is applied only on API 23 (M) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                keyGenerator.init(new KeyGenParameterSpec.Builder("Key",
                        KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
                        .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                        .build());
            }
            return keyGenerator.generateKey();

        } catch (NoSuchAlgorithmException | NoSuchProviderException |
                InvalidAlgorithmParameterException e) {
            throw new RuntimeException("Failed to crate a symmentric key", e);
        } catch (Exception e) {
            throw new RuntimeException("Failed to crate a symmentric key", e);
        }
    }

    /**
     * The first argument is the stored Base64 IV value, not a key name. It is decoded together
     * with the ciphertext, and the keystore key under alias "Key" is loaded to decrypt them. Empty
     * inputs, or any exception, return "".
     */
    private String decryptTextUserPassword(String pref_key, String encrypted) {
        String decryptedText = "";
        try {
            // Returns early when no IV or no saved password exists, for example after the
            // remember-me box was tapped.
            if (pref_key.equals("") || encrypted.equals("")) {
                return decryptedText;
            }
            byte[] ivbytes = Base64.decode(pref_key, Base64.DEFAULT);
            byte[] encryptedbytesstr = Base64.decode(encrypted, Base64.DEFAULT);
            KeyStore keyStore;
            keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore is loaded with no stream and no password.
            keyStore.load(null);
            SecretKey key = (SecretKey) keyStore.getKey("Key", null);
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // Decryption needs the exact IV produced by the encryption; any other IV gives a wrong
            // result or a padding exception.
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(ivbytes));
            byte[] decryptedbytes = cipher.doFinal(encryptedbytesstr);
            decryptedText = new String(decryptedbytes, "UTF-8");
        } catch (UserNotAuthenticatedException e) {
            e.printStackTrace();
            return decryptedText;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | IllegalBlockSizeException |
                InvalidKeyException | BadPaddingException | InvalidAlgorithmParameterException |
                UnrecoverableKeyException | KeyStoreException |
                CertificateException | IOException e) {
            e.printStackTrace();
            return decryptedText;
        } catch (Exception e) {
            e.printStackTrace();
            return decryptedText;
        }

        // Logs only the IV value passed in, never the decrypted text.
        Log.i("LoginActivity", "Decrypted String => " + pref_key);
        return decryptedText;
    }

    /**
     * Animates mProgressBar from its current value to the target over 500 ms, slowing near the
     * end. For example, 40 to 50 moves quickly at first, then eases into 50.
     */
    private void setProgressInProgressBar(int progress) {
        ObjectAnimator animation = ObjectAnimator.ofInt(mProgressBar, "progress", progress);
        animation.setDuration(500); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }
}
