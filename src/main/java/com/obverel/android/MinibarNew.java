/*
 * Runs a minibar posting screen for one housekeeping task: it loads the item catalog from the
 * housekeeping REST service, lets the user set quantities, and posts or voids them for the task's
 * location. When the USE_SPS_FOR_MINIBAR_POSTING setting is YES, a Post/Logs tab pair, a legend
 * and a sharer picker appear, and posting goes to the SPS endpoint. Each call is a Request
 * registered with Helper's scheduler under an API name. The reply comes back through update, which
 * parses it, writes the shared mesg field and posts a numeric code to tabhandler, whose
 * handleMessage does the view work and closes the progress dialog. A pending SPS post with a batch
 * id starts a timed progress bar and repeats GetPostingStatus polls until a final status arrives
 * or the total time runs out.
 */
package com.obverel.android;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.selnolor.appdata.AppConstants;
import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.data.TaskData;
import com.selnolor.helper.Helper;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.GetMinibarConsumptionsRequest;
import com.selnolor.message.GetMinibarConsumptionsResponse;
import com.selnolor.message.GetMinibarItem;
import com.selnolor.message.GetMinibarItemResponse;
import com.selnolor.message.GetMinibarItemsRequest;
import com.selnolor.message.GetMinibarPostStatusRequest;
import com.selnolor.message.MinibarConsumptionsResponse;
import com.selnolor.message.MinibarPostingStatusResponse;
import com.selnolor.message.PostMiniBarItemsViaSPSResponse;
import com.selnolor.message.PostMinibarItemList;
import com.selnolor.message.PostMinibarItemsRequest;
import com.selnolor.message.Sharer;
import com.selnolor.transport.Request;
import com.util.HKTimeUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Every Request built here receives this instance as an argument. Replies come back through update
 * and showAlert from IDBScreen, and view clicks come through onClick from View.OnClickListener.
 */
public class MinibarNew extends Activity implements IDBScreen, View.OnClickListener {

    private final static String TAG = "MiniBar";
    TextView tv_items;
    ImageView cartImage;
    RecyclerView mRecyclerView;
    TextView txtdatetime;
    TextView tvSharer;
    TaskData data;
    /**
     * Null until GetMinibarItems succeeds. Most readers return early on null. PostData and
     * PostDataViaSPS iterate it directly, so they depend on onClick's getSelectedCount() > 0
     * check, which only passes once the list is loaded.
     */
    GetMinibarItem[] MinibarItemsList;
    Button back;
    Button post;
    Button clear;
    Button remove;
    String title;
    /**
     * Text for the next alert. update writes it just before sending code 1, 4 or 9 to tabhandler,
     * and handleMessage reads it on the handler's thread.
     */
    String mesg;
    TextView tvtime;
    String dateString;
    String locID;
    /**
     * Progress indicator: onPreExecute shows it and onPostExecute hides it. releaseMemory sets it
     * to null, and tabhandler then drops every message.
     */
    Progress_Dialog dialog;
    private LinearLayout llTopTabs;
    private TextView tvPost;
    private TextView tvLogs;
    /**
     * True while the Post tab is shown. It stops a tab from reloading when it is tapped again, and
     * it decides whether choosing a sharer refreshes the logs.
     */
    private boolean isPostSelected = true;
    private RelativeLayout rlPost;
    private RelativeLayout rlLogs;
    private RelativeLayout rlSharerName;
    private ImageView btnRefresh;
    private RecyclerView rvLogs;

    private MiniBarLogsAdapter miniBarLogsAdapter;
    private LinearLayout llLegend;

    private List<com.selnolor.message.MinibarConsumptionsResponse> minibarConsumptionsResponseList;
    private MinibarItemsAdapter minibarItemsAdapter;
    private RelativeLayout rlShowLegends;
    private RelativeLayout rlOK;
    /**
     * Full-screen overlay behind the legend and the polling progress bar. Its touch listener
     * consumes every touch, so views underneath can't be used while it is visible.
     */
    private RelativeLayout rlConatiner;
    private LinearLayout llProgressBar;
    private ProgressBar pbTimer;

    private TextView tvProgressText;
    private Button btnCancel;


    /**
     * Set on every post or void click from which button was pressed. It is sent as the request's
     * void status and picks void or post wording for the fail and pending messages.
     */
    private boolean isVoid;
    /**
     * Set in prepareScreen. In this class it carries only the delayed poll runnables, which
     * stopProgressBarAnimation and onDestroy clear.
     */
    private Handler handler = null;
    /**
     * Epoch milliseconds when the pending SPS status arrived. The polling window is measured from
     * this value. initiateTimerForPollingMinibarStatus can move it back, and
     * stopProgressBarAnimation resets it to zero.
     */
    private long timerStartTime = 0;
    private ObjectAnimator objectAnimator = null;
    /**
     * Batch id of the pending post being polled. An empty value means no poll is running, and
     * tabhandler's codes 7 and 8 only schedule a poll while it is non-empty.
     */
    private String batchId = "";
    /**
     * Guest or sharer whose reservation id, when non-empty, goes out with an SPS post. It starts
     * as a blank Sharer with no reservation id.
     */
    private Sharer selectedSharer;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // A saved state means the activity is being recreated rather than opened from an intent.
        // The screen then opens LoginActivity with a cleared task, and this instance never sets a
        // content view.
        if (savedInstanceState != null) {
            //restart the app
            Intent intent = new Intent(this, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            dialog = new Progress_Dialog(this);
            Bundle extras = getIntent().getExtras();
            if (extras != null && extras.getSerializable("data") != null) {
                data = (TaskData) extras.getSerializable("data");
            }
            if (extras != null && extras.getString("dateString") != null) {
                dateString = extras.getString("dateString");
            }
            // The progress dialog goes up before the request is registered, and it stays until
            // code 3 or one of the error paths hides it.
            dialog.onPreExecute("");//To show that the progress is started.
            // The request is registered before the views exist. tabhandler was created without a
            // looper argument on the thread building the activity. Its code 3 can only run after
            // onCreate returns, by which time prepareScreen has filled the view fields.
            getMinibarItems();
            prepareScreen();
        }
    }

    private void prepareScreen() {
        Fresco.initialize(this);
        setContentView(R.layout.minibar_new);
        Helper.context = this;
        rlConatiner = (RelativeLayout) findViewById(R.id.rlContainer);
        mRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewItems);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        rvLogs = (RecyclerView) findViewById(R.id.rvLogs);
        rvLogs.setHasFixedSize(true);
        rvLogs.setLayoutManager(new LinearLayoutManager(this));
        tv_items = (TextView) findViewById(R.id.tv_items);
        cartImage = (ImageView) findViewById(R.id.cartImage);
        cartImage.setColorFilter(Color.parseColor("#AAAAAA"));

        txtdatetime = (TextView) findViewById(R.id.txtdatetime);
        tvtime = (TextView) findViewById(R.id.tvtime);

        clear = (Button) findViewById(R.id.clear);
        back = (Button) findViewById(R.id.btnback);
        post = (Button) findViewById(R.id.btnpost);
        remove = (Button) findViewById(R.id.btnRemoveItem);

        llTopTabs = (LinearLayout) findViewById(R.id.ll_top_tabs);
        tvPost = (TextView) findViewById(R.id.tv_post);
        tvLogs = (TextView) findViewById(R.id.tv_logs);
        rlPost = (RelativeLayout) findViewById(R.id.rlMiniBarPost);
        rlLogs = (RelativeLayout) findViewById(R.id.rlLogs);

        btnRefresh = (ImageView) findViewById(R.id.btnRefresh);
        // The refresh icon only belongs to the logs tab; displayLogsView shows it.
        btnRefresh.setVisibility(View.GONE);

        rlSharerName = (RelativeLayout) findViewById(R.id.rlSharer);
        tvSharer = (TextView) findViewById(R.id.tvSelectSharer);
        tvSharer.setOnClickListener(this);
        // A blank Sharer has an empty reservation id, so an SPS post sends none unless a guest or
        // sharer is selected later.
        selectedSharer = new Sharer();


        tvPost.setText(AppData.MobileLabels.get("BOTTOM_TITLE_MB_POST"));
        tvLogs.setText(AppData.MobileLabels.get("BOTTOM_TITLE_MB_LOGS"));
        back.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        post.setText(AppData.MobileLabels.get("BOTTOM_TITLE_MB_POST"));
        remove.setText(AppData.MobileLabels.get("BOTTON_TITLE_MB_VOID"));
        tv_items.setText(AppData.MobileLabels.get("BOTTOM_TITLE_ADD_MINI_BAR_ITEM"));

        rlShowLegends = (RelativeLayout) findViewById(R.id.rlShowLegends);
        rlShowLegends.setOnClickListener(this);

        llLegend = (LinearLayout) findViewById(R.id.rlLegend);

        rlOK = (RelativeLayout) findViewById(R.id.llOK);
        rlOK.setOnClickListener(this);
        Button btnOK = (Button) findViewById(R.id.btnOK);
        btnOK.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));

        TextView tvPendingText = (TextView) findViewById(R.id.tvPendingText);
        tvPendingText.setText(AppData.MobileLabels.get("LBL_PENDING"));

        TextView tvFailedText = (TextView) findViewById(R.id.tvFailedText);
        tvFailedText.setText(AppData.MobileLabels.get("LBL_FAILED"));

        TextView tvSuccessText = (TextView) findViewById(R.id.tvSuccessText);
        tvSuccessText.setText(AppData.MobileLabels.get("LBL_SUCCESSFULL"));

        TextView tvNoResponseText = (TextView) findViewById(R.id.tvNoResponseText);
        tvNoResponseText.setText(AppData.MobileLabels.get("LBL_NORESPONSE"));

        TextView tvNoPostText = (TextView) findViewById(R.id.tvNoPostText);
        tvNoPostText.setText(AppData.MobileLabels.get("LBL_NOPOSTROOM"));

        llProgressBar = (LinearLayout) findViewById(R.id.llProgressBar);
        pbTimer = (ProgressBar) findViewById(R.id.pb_timer);
        tvProgressText = (TextView) findViewById(R.id.tvProgressText);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(this);
        btnCancel.setText(AppData.MobileLabels.get("LBL_SKIP_CONTINUE"));
        tvProgressText.setText(AppData.MobileLabels.get("MB_PROGRESS_TEXT"));

        handler = new Handler();

        // Without task data the screen keeps its labels, but back, post, void, clear, tabs and
        // refresh get no listeners, and the overlay's touch listener is not set. Only the sharer
        // text, legend, OK and cancel controls respond.
        if (data == null) {
            return;
        }
        txtdatetime.setText(data.getLocationName());
        tvtime.setText(dateString);
        back.setOnClickListener(this);
        post.setOnClickListener(this);
        remove.setOnClickListener(this);
        clear.setOnClickListener(this);
        tvPost.setOnClickListener(this);
        tvLogs.setOnClickListener(this);
        btnRefresh.setOnClickListener(this);

        // "YES".equalsIgnoreCase returns false for a missing setting, so an absent key means the
        // plain PostMinibarItems flow without tabs or legend.
        if ("YES".equalsIgnoreCase(AppSettings.appSettings.get("USE_SPS_FOR_MINIBAR_POSTING"))) {
            llTopTabs.setVisibility(View.VISIBLE);
            tvPost.setSelected(true);
            tvLogs.setSelected(false);
            rlShowLegends.setVisibility(View.VISIBLE);

            //show sharer dropdown
            if (data != null && data.getSharerList() != null && data.getSharerList().size() > 0) {
                for (Sharer sharer : data.getSharerList()) {
                    if (!TextUtils.isEmpty(sharer.getSharerGuestName()) && !TextUtils.isEmpty(data.getGuestName())) {
                        rlSharerName.setVisibility(View.VISIBLE);
                        setGuestAsSelectedSharer();
                        tvSharer.setText(selectedSharer.getSharerGuestName());
                        break;
                    }
                }
            }

        } else {
            llTopTabs.setVisibility(View.GONE);
            rlShowLegends.setVisibility(View.GONE);
        }
        // Returning true consumes every touch on the overlay, so taps behind the open legend or
        // the progress bar do not reach the list or the buttons.
        rlConatiner.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Fetching mini bar items
     */
    private void getMinibarItems() {
        GetMinibarItemsRequest getMinibarItemsRequest = new GetMinibarItemsRequest();
        getMinibarItemsRequest.setCustomerID(AppData.CustomerID);
        getMinibarItemsRequest.setToken(AppData.Token);
        getMinibarItemsRequest.setLanguageId(AppData.DefaultLanguageID);
        Gson gson = new Gson();
        String json = gson.toJson(getMinibarItemsRequest, GetMinibarItemsRequest.class);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMinibarItems";
        // The API name "GetMinibarItems" is the key update uses to route the reply back to this
        // screen's item handling.
        Request request = new Request(url, "GetMinibarItems", json, 0, this, AppData.Token, false);
        Helper.getScheduler().register(request);
    }

    /**
     * Uses the same test as prepareScreen but only ever shows the row. It keeps the current
     * selectedSharer, so a choice made earlier survives a switch to the logs tab and back.
     */
    private void setSharerDropDownVisibility() {
        //show sharer dropdown
        if (data != null && data.getSharerList() != null && data.getSharerList().size() > 0) {
            for (Sharer sharer : data.getSharerList()) {
                if (!TextUtils.isEmpty(sharer.getSharerGuestName()) && !TextUtils.isEmpty(data.getGuestName())) {
                    rlSharerName.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    private void setMinibarItemsRecyclerView() {
        if (MinibarItemsList == null) {
            return;
        }
        // The array is sorted in place before the adapter is built, so the list opens in name
        // order.
        sortMiniBarItems();
        minibarItemsAdapter = new MinibarItemsAdapter(MinibarItemsList, this);
        mRecyclerView.setAdapter(minibarItemsAdapter);
    }

    private void sortMiniBarItems() {
        // Compares English names case-insensitively when both items have one, otherwise LANG2
        // names when both have one, and otherwise calls the items equal. Example: "Water" and
        // "beer" order as "beer", "Water". Arrays.sort on objects is stable, so items that compare
        // equal keep the order the server sent.
        Arrays.sort(MinibarItemsList, new Comparator<GetMinibarItem>() {
            @Override
            public int compare(GetMinibarItem minibarItem1, GetMinibarItem minibarItem2) {
                if (!TextUtils.isEmpty(minibarItem1.getMinibarItem_ENG()) && !TextUtils.isEmpty(minibarItem2.getMinibarItem_ENG())) {
                    return minibarItem1.getMinibarItem_ENG().toLowerCase().compareTo(minibarItem2.getMinibarItem_ENG().toLowerCase());
                } else if (!TextUtils.isEmpty(minibarItem1.getMinibarItem_LANG2()) &&
                        !TextUtils.isEmpty(minibarItem2.getMinibarItem_LANG2())) {
                    return minibarItem1.getMinibarItem_LANG2().toLowerCase().compareTo(minibarItem2.getMinibarItem_LANG2().toLowerCase());
                }
                return 0;
            }
        });
    }

    /**
     * Totals rate × quantity and the unit count over all items. Example: 2 × 3.50 plus 1 × 5.00
     * gives "3 <items label>" and "<currency> 12.00". %.2f follows the default locale, so the
     * decimal separator can differ. The cart and the text turn teal when any unit is selected and
     * grey when none is.
     */
    public void updateSummaryView() {
        if (MinibarItemsList == null) {
            return;
        }
        double totalCost = 0.0D;
        int totalCount = 0;
        for (GetMinibarItem model : MinibarItemsList) {
            totalCost += model.getRate() * model.getQuantity();
            totalCount += model.getQuantity();
        }
        String itemCount = totalCount + " " + AppData.MobileLabels.get("LABEL_ITEMS");
        String currenySymbol = AppData.MobileLabels.get("LABEL_CURRENCY");
        String decimalTotal = String.format("%.2f", totalCost);
        tv_items.setText(itemCount + "\n" + currenySymbol + " " + decimalTotal);
        if (totalCount > 0) {
            cartImage.setColorFilter(Color.parseColor("#1B738B"));
            tv_items.setTextColor(Color.parseColor("#1B738B"));
        } else {
            cartImage.setColorFilter(Color.parseColor("#AAAAAA"));
            tv_items.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key does the same as the on-screen back button: it returns RESULT_OK
        // with an empty intent and then releases references. A null dialog afterwards makes
        // tabhandler drop replies that arrive later.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
            releaseMemory();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void update(String apiName, String json, boolean alreadyAlerted) {

        ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        int listSize = activityManager.getRunningAppProcesses().size();
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(listSize);
        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (task.topActivity.getPackageName().equals("com.obverel.android")) {
                String className = task.topActivity.getClassName();
                break;
            }
        }

        // Error texts are tested in a fixed order and the first match wins. Each match hides the
        // progress dialog, puts title and message on Helper and signals Helper.progressHandler. A
        // timeout that was already alerted is not alerted here. The Error= check below also skips
        // timeouts, so such a reply goes on to the parsing branch.
        if (json.contains(" timed out") && !alreadyAlerted) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        // An expired or invalid token sends code 0 instead of 1 to Helper.progressHandler and also
        // calls Helper.stopScheduler.
        if (json.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            return;
        }

        if (json.contains("Runtime Error")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        // The <Fault check must come before the generic <?xml check so server faults get their own
        // message instead of the communication error text.
        if (json.contains("<Fault xmlns")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        if (json.contains("<?xml")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        if (json.contains("Error=") && !json.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        // Parsing goes ahead when the reply text is non-empty or Helper reports a connection. Only
        // an empty reply with no connection reaches the network-not-available branch, which sends
        // code 2.
        if ((json != null && !json.equalsIgnoreCase("")) || Helper.IsInternetConnectted()) {
            if (apiName.equalsIgnoreCase("GetMinibarItems")) {
                Gson gson = new Gson();
                // Gson returns null for empty input, so a null result falls to the last branch,
                // which shows the raw reply text. A non-success status shows the server's message
                // through code 1.
                GetMinibarItemResponse getMinibarItemResponse = gson.fromJson(json, GetMinibarItemResponse.class);
                if (getMinibarItemResponse != null && getMinibarItemResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    MinibarItemsList = getMinibarItemResponse.getResponse();
                    tabhandler.sendEmptyMessage(3);
                } else if (getMinibarItemResponse != null) {
                    mesg = getMinibarItemResponse.getResult().getMessage();
                    tabhandler.sendEmptyMessage(1);
                } else {
                    mesg = json;
                    tabhandler.sendEmptyMessage(1);
                }
            } else if (apiName.equalsIgnoreCase("GetMinibarConsumptions")) {
                Gson gson = new Gson();
                GetMinibarConsumptionsResponse getMinibarConsumptionsResponse = gson.fromJson(json, GetMinibarConsumptionsResponse.class);
                if (getMinibarConsumptionsResponse != null && getMinibarConsumptionsResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    minibarConsumptionsResponseList = getMinibarConsumptionsResponse.getResponse();
                    // A non-empty list sends code 5 to build the logs. An empty list alerts "no
                    // logs" and still sends 5, so the view is rebuilt empty. A null list only
                    // alerts, and the earlier adapter stays.
                    if (minibarConsumptionsResponseList != null && minibarConsumptionsResponseList.size() > 0) {
                        tabhandler.sendEmptyMessage(5);
                    } else if (minibarConsumptionsResponseList != null && minibarConsumptionsResponseList.size() == 0) {
                        mesg = AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_NO_LOGS");
                        tabhandler.sendEmptyMessage(1);
                        tabhandler.sendEmptyMessage(5);
                    } else {
                        mesg = AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_NO_LOGS");
                        tabhandler.sendEmptyMessage(1);
                    }
                } else if (getMinibarConsumptionsResponse != null) {
                    mesg = getMinibarConsumptionsResponse.getResult().getMessage();
                    tabhandler.sendEmptyMessage(1);
                } else {
                    mesg = json;
                    tabhandler.sendEmptyMessage(1);
                }
            } else if (apiName.equalsIgnoreCase("PostMinibarItems")) {
                Gson gson = new Gson();
                BaseResponse baseResponse = gson.fromJson(json, BaseResponse.class);
                // Success sends code 4. That alert is tagged CASE4, and showAlert's CASE4 branch
                // finishes the screen with RESULT_OK.
                if (baseResponse != null && baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    mesg = AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_SUCCESS");
                    tabhandler.sendEmptyMessage(4);
                } else if (baseResponse != null) {
                    mesg = baseResponse.getResult().getMessage();
                    tabhandler.sendEmptyMessage(1);
                } else {
                    mesg = json;
                    tabhandler.sendEmptyMessage(1);
                }
            } else if (apiName.equalsIgnoreCase("PostMinibarItemsViaSPS")) {
                Gson gson = new Gson();
                PostMiniBarItemsViaSPSResponse postMiniBarItemsViaSPSResponse =
                        gson.fromJson(json, PostMiniBarItemsViaSPSResponse.class);
                // Checks run in order: a no-PMS-response flag, then a no-post-room flag, then the
                // posting status Y, N or P. An empty status is reported as pending. Every final
                // outcome uses code 4 with a post or void worded message.
                if (postMiniBarItemsViaSPSResponse != null && postMiniBarItemsViaSPSResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                    if (postMiniBarItemsViaSPSResponse.isNoPmsResponse()) {
                        mesg = AppData.MobileLabels.get("MB_NO_RESPONSE_FROM_PMS");
                        tabhandler.sendEmptyMessage(4);
                    } else if (postMiniBarItemsViaSPSResponse.isNoPostRoom()) {
                        mesg = AppData.MobileLabels.get("MB_NO_POST_ROOM");
                        tabhandler.sendEmptyMessage(4);
                    } else if (!TextUtils.isEmpty(postMiniBarItemsViaSPSResponse.getPostingStatus())) {
                        if (postMiniBarItemsViaSPSResponse.getPostingStatus().equalsIgnoreCase("Y")) {
                            //add time when last successful post is done
                            if (AppData.lastMinibarPostTimeMap != null && data != null) {
                                String locId = "" + data.getLocationID();
                                AppData.lastMinibarPostTimeMap.put(locId, "" + System.currentTimeMillis());
                            }
                            mesg = AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_SUCCESS");
                            tabhandler.sendEmptyMessage(4);
                        } else if (postMiniBarItemsViaSPSResponse.getPostingStatus().equalsIgnoreCase("N")) {
                            mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_FAIL") :
                                    AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_FAIL");
                            tabhandler.sendEmptyMessage(4);
                        } else if (postMiniBarItemsViaSPSResponse.getPostingStatus().equalsIgnoreCase("P")) {
                            if (postMiniBarItemsViaSPSResponse.isPollingAPISupported()) {
                                //start timer
                                timerStartTime = System.currentTimeMillis();
                                batchId = postMiniBarItemsViaSPSResponse.getBatchId();
                                if(!TextUtils.isEmpty(batchId)) {
                                    tabhandler.sendEmptyMessage(7);
                                } else {
                                    mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_PENDING") :
                                            AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_PENDING");
                                    tabhandler.sendEmptyMessage(4);
                                }
                            } else {
                                mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_PENDING") :
                                        AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_PENDING");
                                tabhandler.sendEmptyMessage(4);
                            }
                        }
                    } else {
                        mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_PENDING") :
                                AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_PENDING");
                        tabhandler.sendEmptyMessage(4);
                    }
                } else if (postMiniBarItemsViaSPSResponse != null) {
                    mesg = postMiniBarItemsViaSPSResponse.getResult().getMessage();
                    tabhandler.sendEmptyMessage(1);
                } else {
                    mesg = json;
                    tabhandler.sendEmptyMessage(1);
                }
            } else if (apiName.equalsIgnoreCase("GetPostingStatus")) {
                Gson gson = new Gson();
                MinibarPostingStatusResponse postingStatusResponse = gson.fromJson(json, MinibarPostingStatusResponse.class);
                if (postingStatusResponse != null) {
                    if (postingStatusResponse.getResult() != null &&
                            postingStatusResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS")) {
                        if (postingStatusResponse.isNoPmsResponse()) {
                            mesg = AppData.MobileLabels.get("MB_NO_RESPONSE_FROM_PMS");
                            tabhandler.sendEmptyMessage(9);
                        } else if (postingStatusResponse.isNoPostRoom()) {
                            mesg = AppData.MobileLabels.get("MB_NO_POST_ROOM");
                            tabhandler.sendEmptyMessage(9);
                        } else if (!TextUtils.isEmpty(postingStatusResponse.getPostingStatus())) {
                            if (postingStatusResponse.getPostingStatus().equalsIgnoreCase("Y")) {
                                //add time when last successful post is done
                                if (AppData.lastMinibarPostTimeMap != null && data != null) {
                                    String locId = "" + data.getLocationID();
                                    AppData.lastMinibarPostTimeMap.put(locId, "" + System.currentTimeMillis());
                                }
                                mesg = AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_SUCCESS");
                                tabhandler.sendEmptyMessage(9);
                            } else if (postingStatusResponse.getPostingStatus().equalsIgnoreCase("N")) {
                                mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_FAIL") :
                                        AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_FAIL");
                                tabhandler.sendEmptyMessage(9);
                            } else if (postingStatusResponse.getPostingStatus().equalsIgnoreCase("P")) {
                                long secondsDifference = HKTimeUtils.getSecondsDifference(timerStartTime, System.currentTimeMillis());
                                if (secondsDifference >= AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME) {
                                    mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_PENDING") :
                                            AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_PENDING");
                                    tabhandler.sendEmptyMessage(9);
                                } else {
                                    tabhandler.sendEmptyMessage(8);
                                }
                            }
                        } else {
                            long secondsDifference = HKTimeUtils.getSecondsDifference(timerStartTime, System.currentTimeMillis());
                            if (secondsDifference >= AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME) {
                                mesg = isVoid ? AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_VOID_PENDING") :
                                        AppData.MobileLabels.get("ALERT_MESSAGE_MINI_BAR_POST_PENDING");
                                tabhandler.sendEmptyMessage(9);
                            } else {
                                tabhandler.sendEmptyMessage(8);
                            }
                        }
                    } else {
                        mesg = postingStatusResponse.getResult().getMessage();
                        tabhandler.sendEmptyMessage(1);
                    }
                } else {
                    mesg = json;
                    tabhandler.sendEmptyMessage(1);
                }
            }
        } else {
            if (dialog != null)
                dialog.onPostExecute();
            mesg = "Network not available";
            tabhandler.sendEmptyMessage(2);
        }
    }

    /**
     * Built with the no-argument Handler constructor during field setup, so it is bound to the
     * thread creating the activity. Codes: 1 error alert, 2 no network, 3 show items, 4 result
     * alert tagged CASE4, 5 show logs, 6 hide progress only, 7 start bar and poll, 8 poll again, 9
     * stop bar and alert.
     */
    Handler tabhandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // releaseMemory nulls dialog when the user leaves, so replies arriving afterwards are
            // ignored instead of touching the finished screen.
            if (dialog == null) {
                return;
            }
            switch (msg.what) {

                case 1:
                    if (mesg != null) {
                        Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), mesg,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                MinibarNew.this, "CASE1");
                    }
                    dialog.onPostExecute();
                    break;
                case 2:
                    String interNetNotavailAlert = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                    // Falls back to fixed English text when the label table has no entry.
                    interNetNotavailAlert = interNetNotavailAlert == null ? "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again." : interNetNotavailAlert;
                    Helper.showDialog("Information", interNetNotavailAlert,
                            AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                            MinibarNew.this, "CASE2");
                    dialog.onPostExecute();
                    break;
                case 3:
                    setMinibarItemsRecyclerView();
                    dialog.onPostExecute();
                    break;
                case 4:
                    if (mesg != null) {
                        Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), mesg,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                MinibarNew.this, "CASE4");
                    }
                    dialog.onPostExecute();
                    break;
                case 5:
                    setMinibarLogItemsRecyclerView();
                    dialog.onPostExecute();
                    break;
                case 6:
                    dialog.onPostExecute();
                    break;
                case 7:
                    dialog.onPostExecute();
                    // batchId is checked again because the skip button's stopProgressBarAnimation
                    // may have cleared it between update sending the code and this handling.
                    if (!TextUtils.isEmpty(batchId)) {
                        startProgressBarAnimation();
                        initiateTimerForPollingMinibarStatus();
                    }
                    break;
                case 8:
                    // Unlike code 7, this does not restart the animation; the bar keeps running
                    // from the first start while later polls are scheduled.
                    dialog.onPostExecute();
                    if (!TextUtils.isEmpty(batchId)) {
                        initiateTimerForPollingMinibarStatus();
                    }
                    break;
                case 9:
                    dialog.onPostExecute();
                    // The overlay is removed before the alert, so the result dialog is not shown
                    // behind the touch-consuming container.
                    stopProgressBarAnimation();
                    if (mesg != null) {
                        Helper.showDialog(AppData.MobileLabels.get("ALERT_TITLE_INFORMATION"), mesg,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                MinibarNew.this, "CASE4");
                    }
                    break;
            }
        }
    };

    private void startProgressBarAnimation() {
        llProgressBar.setVisibility(View.VISIBLE);
        rlConatiner.setVisibility(View.VISIBLE);
        // Drives the bar's progress property linearly from 0 to 1000 over
        // MINIBAR_POST_TIMER_TOTAL_TIME seconds. Halfway through the window it reads 500, whatever
        // the poll results are.
        objectAnimator = ObjectAnimator.ofInt(pbTimer, "progress", 0, 1000);
        objectAnimator.setDuration(AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME * 1000); //in milliseconds
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the bar runs out, the overlay is hidden and the progress dialog reopens, so
                // the user still waits while a last poll reply, coded 9, arrives.
                llProgressBar.setVisibility(View.GONE);
                rlConatiner.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.onPreExecute("");
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    private void stopProgressBarAnimation() {
        // Clearing timerStartTime and batchId stops codes 7 and 8 from scheduling more polls, and
        // removing the handler callbacks drops any poll already waiting.
        timerStartTime = 0;
        batchId = "";
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if(objectAnimator != null) {
                // Cancelling a running animator calls onAnimationEnd, which hides the overlay and
                // reopens the progress dialog. Listeners are then removed, and the onPostExecute
                // below closes that dialog again.
                objectAnimator.cancel();
                objectAnimator.removeAllListeners();
                objectAnimator.end();
        }
        dialog.onPostExecute();
        llProgressBar.setVisibility(View.GONE);
        rlConatiner.setVisibility(View.GONE);
    }

    private void initiateTimerForPollingMinibarStatus() {
        // The delay is normally MINIBAR_POST_TIMER_HOP_TIME seconds. Once the elapsed time reaches
        // total minus hop, the poll fires at once and timerStartTime moves back one hop, so a
        // further P reply counts as past the total. Were total 60 and hop 5: at 20 s the poll
        // waits 5000 ms, and at 56 s it runs now and the window then reads about 61 s.
        int milliSeconds = 0;
        if (handler == null) {
            return;
        }
        long secondsDifference = HKTimeUtils.getSecondsDifference(timerStartTime, System.currentTimeMillis());
        if (secondsDifference >= (AppConstants.MINIBAR_POST_TIMER_TOTAL_TIME - AppConstants.MINIBAR_POST_TIMER_HOP_TIME)) {
            timerStartTime = timerStartTime -
                    (AppConstants.MINIBAR_POST_TIMER_HOP_TIME * 1000);
        } else {
            milliSeconds = AppConstants.MINIBAR_POST_TIMER_HOP_TIME * 1000;
        }

        // The runnable goes through handler, so stopProgressBarAnimation and onDestroy can cancel
        // it with removeCallbacksAndMessages before it runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getMinibarStatusTask();
            }
        }, milliSeconds);
    }

    private void getMinibarStatusTask() {
        GetMinibarPostStatusRequest getMinibarPostStatusRequest = new GetMinibarPostStatusRequest();
        getMinibarPostStatusRequest.setCustomerID(AppData.CustomerID);
        getMinibarPostStatusRequest.setToken(AppData.Token);
        // The current batchId is read when the poll actually runs. A poll that runs after the skip
        // button cleared it carries an empty id.
        getMinibarPostStatusRequest.setBatchId(batchId);
        Gson gson = new Gson();
        String json = gson.toJson(getMinibarPostStatusRequest, GetMinibarPostStatusRequest.class);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetPostingStatus";
        Request request = new Request(url, "GetPostingStatus", json, 0, this, AppData.Token, false);
        Log.d(TAG, "API Hit");
        Log.d("Timer",
                "GetMinibarStatusTask" +
                        " Hit at - " +
                        HKTimeUtils.convertLongToReadableFormat(System.currentTimeMillis()));
        Helper.getScheduler().register(request);
    }

    public void releaseMemory() {

        back = null;
        post = null;
        locID = null;
        dialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing batchId keeps a late code 7 or 8 from scheduling a poll. Listeners are removed
        // before cancel, so the cancel-triggered onAnimationEnd does not reopen a dialog on a
        // destroyed activity.
        batchId = "";
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (objectAnimator != null) {
            objectAnimator.removeAllListeners();
            objectAnimator.cancel();
        }
    }

    public boolean IsInternetConnectted() {

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conMgr.getActiveNetworkInfo();
        if (info == null) {
            return false;
        } else {
            if (!info.isConnected()) {
                return false;
            } else if (!info.isAvailable()) {
                return false;
            } else {
                return true;
            }
        }
    }

    public void showAlert(String title, String mesg, String buttonNames, String caseName) {

        if (caseName.equalsIgnoreCase("CASE1")) {
            dialog.onPostExecute();
        } else if (caseName.equalsIgnoreCase("CASE2")) {
        } else if (caseName.equalsIgnoreCase("CASE4")) {
            dialog.onPostExecute();
            setResult(Activity.RESULT_OK);
            finish();
        } else if (caseName.equalsIgnoreCase("POST")) {
        } else if (caseName.equalsIgnoreCase("CLICKPOST")) {

        } else if (caseName.equalsIgnoreCase("POSTWARNING")) {

        }
    }

    public void PostData() {
        // Location ids 0 and -1 count as no location, and the alert is tagged POST, which
        // showAlert leaves alone, so the screen stays open.
        if (data == null || data.getLocationID() == 0 || data.getLocationID() == -1) {
            Helper.showDialog(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"), "Invalid Location",
                    "OK", null, MinibarNew.this, "POST");
            return;
        }
        if (data == null) {
            return;
        }

        // The array is sized by the number of item lines with quantity above zero and filled in
        // list order. Example: quantities 0, 2, 0, 1 give two entries, holding the codes of the
        // second and fourth items with quantities 2 and 1.
        PostMinibarItemList[] postMinibarItemLists = new PostMinibarItemList[getSelectedItemCount()];
        int counter = 0;
        for (int iterator = 0; iterator < MinibarItemsList.length; iterator++) {
            if (MinibarItemsList[iterator].getQuantity() != 0) {
                PostMinibarItemList postMinibarItemList = new PostMinibarItemList();
                postMinibarItemList.setMinibarItemCode(MinibarItemsList[iterator].getMinibarItemId());
                postMinibarItemList.setQuantity(MinibarItemsList[iterator].getQuantity());
                postMinibarItemLists[counter++] = postMinibarItemList;
            }
        }

        PostMinibarItemsRequest postMinibarItemsRequest = new PostMinibarItemsRequest();
        postMinibarItemsRequest.setCustomerID(AppData.CustomerID);
        postMinibarItemsRequest.setToken(AppData.Token);
        postMinibarItemsRequest.setLocationId(data.getLocationID());
        postMinibarItemsRequest.setPostedById(AppData.UserID);
        postMinibarItemsRequest.setIsTritonIntegrated(AppData.IsTritonIntegrated);
        postMinibarItemsRequest.setPostMinibarItemList(postMinibarItemLists);
        postMinibarItemsRequest.setVoidStatus(isVoid);

        // The progress dialog is shown before the request is registered. The PostMinibarItems
        // reply path hides it through code 4 or code 1.
        dialog.onPreExecute("");

        Gson gson = new Gson();
        String json = gson.toJson(postMinibarItemsRequest, PostMinibarItemsRequest.class);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/PostMinibarItems";
        Request request = new Request(url, "PostMinibarItems", json, 0, this, AppData.Token, false);
        Log.d(TAG, "API Hit");
        Helper.getScheduler().register(request);
    }

    /**
     * Builds the same payload as PostData but sends it to the SPS endpoint, whose reply may be
     * final, pending or pending with a batch id to poll.
     */
    public void PostDataViaSPS() {
        if (data == null || data.getLocationID() == 0 || data.getLocationID() == -1) {
            Helper.showDialog(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"), "Invalid Location",
                    "OK", null, MinibarNew.this, "POST");
            return;
        }
        if (data == null) {
            return;
        }

        PostMinibarItemList[] postMinibarItemLists = new PostMinibarItemList[getSelectedItemCount()];
        int counter = 0;
        for (int iterator = 0; iterator < MinibarItemsList.length; iterator++) {
            if (MinibarItemsList[iterator].getQuantity() != 0) {
                PostMinibarItemList postMinibarItemList = new PostMinibarItemList();
                postMinibarItemList.setMinibarItemCode(MinibarItemsList[iterator].getMinibarItemId());
                postMinibarItemList.setQuantity(MinibarItemsList[iterator].getQuantity());
                postMinibarItemLists[counter++] = postMinibarItemList;
            }
        }

        PostMinibarItemsRequest postMinibarItemsRequest = new PostMinibarItemsRequest();
        postMinibarItemsRequest.setCustomerID(AppData.CustomerID);
        postMinibarItemsRequest.setToken(AppData.Token);
        postMinibarItemsRequest.setLocationId(data.getLocationID());
        postMinibarItemsRequest.setPostedById(AppData.UserID);
        postMinibarItemsRequest.setIsTritonIntegrated(AppData.IsTritonIntegrated);
        postMinibarItemsRequest.setPostMinibarItemList(postMinibarItemLists);
        postMinibarItemsRequest.setVoidStatus(isVoid);

        // Adds the selected guest's or sharer's reservation id. It goes through Integer.parseInt,
        // so a non-empty id must be a decimal integer string.
        if (selectedSharer != null && !TextUtils.isEmpty(selectedSharer.getSharerReservationId())) {
            postMinibarItemsRequest.setReservationId(Integer.parseInt(selectedSharer.getSharerReservationId()));
        }

        dialog.onPreExecute("");

        Gson gson = new Gson();
        String json = gson.toJson(postMinibarItemsRequest, PostMinibarItemsRequest.class);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/PostMinibarItemsViaSPS";
        Request request = new Request(url, "PostMinibarItemsViaSPS", json, 0, this, AppData.Token, false);
        Helper.getScheduler().register(request);
    }

    private void showWarningIfPostThreshHoldIsCrossed(int locationId) {
        // A post recorded at this location within the warning threshold first asks for
        // confirmation. Otherwise the SPS post goes out at once.
        if (isPostThreshHoldCrossed(locationId + "")) {
            showWarningMessage(AppData.MobileLabels.get("ALERT_TITLE_CONFIRMATION"), AppData.MobileLabels.get("MB_WARNING_TEXT"));
        } else {
            PostDataViaSPS();
        }
    }

    private void showWarningMessage(String title, String message) {
        // A yes/no dialog that can't be dismissed by back or outside touch. The title parameter
        // fills the custom header, since the window title is turned off. Yes posts through SPS,
        // and No closes the dialog and keeps the quantities.
        final Dialog alert = new Dialog(this);
        alert.setCancelable(false);
        alert.setTitle(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"));
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alert.setContentView(R.layout.pop_up_dialog_yes_no);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView headerTV = (TextView) alert.findViewById(R.id.headerTV);
        headerTV.setText(title);
        TextView listTextView = (TextView) alert.findViewById(R.id.listTextView);
        listTextView.setText(message);

        TextView yes = (TextView) alert.findViewById(R.id.yes);
        yes.setText(Helper.getYes());
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                PostDataViaSPS();
            }
        });

        TextView no = (TextView) alert.findViewById(R.id.no);
        no.setText(Helper.getNo());
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

        alert.show();
    }

    private boolean isPostThreshHoldCrossed(String locationId) {
        // A location with no stored time, or an empty one, never triggers the warning.
        if (AppData.lastMinibarPostTimeMap == null ||
                AppData.lastMinibarPostTimeMap.get(locationId) == null ||
                TextUtils.isEmpty(AppData.lastMinibarPostTimeMap.get(locationId))) {
            return false;
        }

        // The stored value is the "" + currentTimeMillis text written after a confirmed post, so
        // it parses as a long. Example: with a 10 minute threshold, 600 s, a post 300 s ago
        // returns true and one 900 s ago returns false.
        long millis = Long.parseLong(AppData.lastMinibarPostTimeMap.get(locationId));
        long seconds = HKTimeUtils.getSecondsDifference(millis, System.currentTimeMillis());

        return seconds < (AppConstants.MINIBAR_POST_WARNING_THRESHOLD_MINUTES * 60);
    }

    /**
     * The remaining IDBScreen callbacks are not needed by this screen, so they return null or do
     * nothing.
     */
    @Override
    public Hashtable<String, String> getNewParameters(String apiName, Hashtable<String, String> previousData) {
        return null;
    }

    @Override
    public void ShowLogin() {
    }

    @Override
    public void showNoNetworkAlert() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by comparing the clicked view with the stored fields.
        if (v == back) {
            Intent intent = new Intent();
            setResult(Activity.RESULT_OK, intent);
            finish();
            releaseMemory();
        } else if (v == post || v == remove) {
            // getSelectedCount sums units across all items, so posting or voiding needs at least
            // one unit. The CLICKPOST tag is one showAlert ignores.
            if(getSelectedCount() == 0) {
                Helper.showDialog(AppData.MobileLabels.get("TITLE_LABEL_MINI_BAR"),
                        AppData.MobileLabels.get("TITLE_ALERT_MESSAGE_MINI_BAR_POST"),
                        AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                        MinibarNew.this, "CLICKPOST");
                return;
            }
            isVoid = v == remove;
            if ("YES".equalsIgnoreCase(AppSettings.appSettings.get("USE_SPS_FOR_MINIBAR_POSTING"))) {
                // In SPS mode the repost warning applies only when
                // AppConstants.SHOW_MINIBAR_POPUP_REPOST is YES. Without SPS, the plain
                // PostMinibarItems call is used and no sharer is sent.
                if ("YES".equalsIgnoreCase(AppConstants.SHOW_MINIBAR_POPUP_REPOST)) {
                    showWarningIfPostThreshHoldIsCrossed(data.getLocationID());
                } else {
                    PostDataViaSPS();
                }
            } else {
                PostData();
            }
        } else if (v == clear) {
            resetScreen();
        } else if (v == btnRefresh) {
            getMinibarConsumptionItems();
        } else if (v == tvPost) {
            // Tapping a tab that is already active does nothing, so the Logs tab doesn't refetch.
            // Refresh is there for that.
            if (isPostSelected) {
                return;
            }
            displayPostView();
        } else if (v == tvLogs) {
            if (!isPostSelected) {
                isPostSelected = false;
                return;
            }
            displayLogsView();
        } else if (v == rlShowLegends) {
            displayLegends();
        } else if (v == rlOK) {
            llLegend.setVisibility(View.GONE);
            rlConatiner.setVisibility(View.GONE);
        } else if (v == btnCancel) {
            // Skip and continue zeroes the quantities and stops polling without showing a result.
            // The screen stays open for a new entry.
            resetScreen();
            stopProgressBarAnimation();
        } else if(v == tvSharer) {
            displaySharerNamesDialog();
        }
    }

    /**
     * Index 0 is the task's guest, and the i-th sharer with a name sits at index i + 1, matching
     * the index - 1 lookup below. Choosing while the logs tab is open reloads the logs.
     */
    private void displaySharerNamesDialog() {
        final List<Sharer> sharerList = new ArrayList<>();
        for (Sharer sharer : data.getSharerList()) {
            if (!TextUtils.isEmpty(sharer.getSharerGuestName())) {
                sharerList.add(sharer);
            }
        }
        String[] sharerNameList = new String[sharerList.size() + 1];
        sharerNameList[0] = data.getGuestName();
        for (int i = 0; i < sharerList.size(); i++) {
            sharerNameList[i + 1] = sharerList.get(i).getSharerGuestName();
        }
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sharerNameList);
        // This local builder is named dialog and hides the Progress_Dialog field inside this
        // method. getMinibarConsumptionItems, called from the listener, still uses the field.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle("")
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index) {
                        if (index == 0) {
                            setGuestAsSelectedSharer();
                        } else if(index > 0) {
                            selectedSharer = sharerList.get(index - 1);
                        }
                        tvSharer.setText(selectedSharer.getSharerGuestName());
                        dialogInterface.dismiss();
                        if(!isPostSelected) {
                            getMinibarConsumptionItems();
                        }
                    }
                });
        AlertDialog alert = dialog.create();
        alert.show();
    }

    private void setGuestAsSelectedSharer() {
        // Wraps the task's own guest as a Sharer. Missing ids become empty strings, so
        // PostDataViaSPS sends no reservation id for a task without one.
        Sharer sharer = new Sharer();
        sharer.setSharerGuestName(data.getGuestName());
        sharer.setSharerGuestId(TextUtils.isEmpty(data.getGuestID()) ? "" : data.getGuestID());
        sharer.setSharerReservationId(TextUtils.isEmpty(data.getReservationID()) ? "" : data.getReservationID());
        selectedSharer = sharer;
    }

    /**
     * Restores the post controls. The tab row is visible only in SPS mode, so this runs only
     * there. The sharer row comes back through setSharerDropDownVisibility, since displayLogsView
     * hid it.
     */
    private void displayPostView() {
        tvLogs.setSelected(false);
        tvPost.setSelected(true);
        isPostSelected = true;
        tvPost.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvLogs.setTextColor(ContextCompat.getColor(this, R.color.hk_theme_color));
        rlPost.setVisibility(View.VISIBLE);
        rlLogs.setVisibility(View.GONE);

        btnRefresh.setVisibility(View.GONE);
        clear.setVisibility(View.VISIBLE);
        post.setVisibility(View.VISIBLE);
        remove.setVisibility(View.VISIBLE);
        setSharerDropDownVisibility();
    }

    /**
     * Hides the sharer row and the post controls, then fetches consumptions for the location every
     * time the Logs tab is opened.
     */
    private void displayLogsView() {
        rlSharerName.setVisibility(View.GONE);
        tvPost.setSelected(false);
        tvLogs.setSelected(true);
        tvPost.setTextColor(ContextCompat.getColor(this, R.color.hk_theme_color));
        tvLogs.setTextColor(ContextCompat.getColor(this, R.color.white));
        rlLogs.setVisibility(View.VISIBLE);
        rlPost.setVisibility(View.GONE);
        clear.setVisibility(View.GONE);
        isPostSelected = false;
        btnRefresh.setVisibility(View.VISIBLE);
        post.setVisibility(View.GONE);
        remove.setVisibility(View.GONE);
        getMinibarConsumptionItems();
    }

    /**
     * Counts total units, not item lines. Example: quantities 2, 0, 3 give 5 here and 2 from
     * getSelectedItemCount.
     */
    private int getSelectedCount() {
        if (MinibarItemsList == null) {
            return 0;
        }
        int count = 0;
        for (GetMinibarItem model : MinibarItemsList) {
            count += model.getQuantity();
        }

        return count;
    }

    /**
     * Counts item lines with quantity above zero. PostData and PostDataViaSPS use it to size the
     * request array.
     */
    private int getSelectedItemCount() {
        if (MinibarItemsList == null) {
            return 0;
        }
        int totalCount = 0;

        for (GetMinibarItem model : MinibarItemsList) {
            if(model.getQuantity() > 0) {
                totalCount++;
            }
        }

        return totalCount;
    }

    private void resetScreen() {
        // Without a loaded list there are no quantities and no adapter to reset.
        if (MinibarItemsList == null) {
            return;
        }

        for (GetMinibarItem model : MinibarItemsList) {
            model.setQuantity(0);
        }

        // After zeroing, the list is re-sorted and handed back to the adapter, and the summary
        // goes back to the grey zero state.
        sortMiniBarItems();
        minibarItemsAdapter.setMinibarItems(MinibarItemsList);
        minibarItemsAdapter.notifyDataSetChanged();
        updateSummaryView();
    }


    private void getMinibarConsumptionItems() {
        GetMinibarConsumptionsRequest getMinibarConsumptionsRequest = new GetMinibarConsumptionsRequest();
        getMinibarConsumptionsRequest.setCustomerID(AppData.CustomerID);
        getMinibarConsumptionsRequest.setToken(AppData.Token);
        getMinibarConsumptionsRequest.setLanguageId(AppData.DefaultLanguageID);
        // Logs are requested by location and user, and the progress dialog stays up until code 5
        // or code 1 hides it.
        getMinibarConsumptionsRequest.setLocationId(data.getLocationID());
        getMinibarConsumptionsRequest.setUserId(AppData.UserID);
        dialog.onPreExecute("");
        Gson gson = new Gson();
        String json = gson.toJson(getMinibarConsumptionsRequest, GetMinibarConsumptionsRequest.class);
        String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetMinibarConsumptions";
        Request request = new Request(url, "GetMinibarConsumptions", json, 0, this, AppData.Token, false);
        Helper.getScheduler().register(request);
    }


    private void setMinibarLogItemsRecyclerView() {
        if (minibarConsumptionsResponseList == null) {
            return;
        }
        // A new adapter is built on each load, so an empty response list replaces earlier rows
        // with an empty view.
        miniBarLogsAdapter = new MiniBarLogsAdapter(minibarConsumptionsResponseList);
        rvLogs.setAdapter(miniBarLogsAdapter);
    }

    private void displayLegends() {
        // The legend appears over the touch-consuming container. The OK control hides both again.
        llLegend.setVisibility(View.VISIBLE);
        rlConatiner.setVisibility(View.VISIBLE);
    }
}
