/*
 * Shows the comments and instructions for the task, reservation and guest given in the intent, in
 * five tabs. The task-sheet instruction and room notes come from the EntityIdSerializable extra,
 * while task, reservation and guest-profile comments are fetched from the housekeeping REST
 * service. Requests are registered with Helper's scheduler and replies come back through update().
 * updateServerData then parses the JSON, caches each comment list in entityCommentMap under its
 * entity code, and posts numbered messages to viewHandler, which does the dialog and view work.
 * The pendingCommentTabs queue pairs each GetComments reply with the tab that sent it, and comment
 * counts are fetched once at start: reservation first, then guest profile, chained through handler
 * message 7.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.AttachmentNameDataPair;
import com.selnolor.data.AttachmentSerializable;
import com.selnolor.data.CommentCount;
import com.selnolor.data.CommentViewModel;
import com.selnolor.data.EntityIdSerializable;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.CommentCountRequest;
import com.selnolor.message.CommentCountResponse;
import com.selnolor.message.CommentObjResponse;
import com.selnolor.message.GetCommentRequest;
import com.selnolor.message.GetCommentsResponse;
import com.selnolor.transport.Request;
import com.util.HKTimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

public class ShowCommentsActivity extends Activity implements IDBScreen, View.OnClickListener, CommentsAdapter.OnAttachmentClicked
{
    /**
     * Progress indicator opened by hitGetCommentRequest and closed by onPostExecute on the error
     * paths, on non-success replies and on successful replies alike.
     */
    private Progress_Dialog dialog;
    /**
     * Created in onCreate without a looper argument, so it runs on the main thread; posting a
     * message number there moves dialog and view work off the reply path.
     */
    private Handler viewHandler = null;
    /**
     * Entity ids, local texts and comment counts from the intent. It is replaced by an empty
     * instance when the extra is missing, so later getters need no null check; count replies write
     * into it before the labels are redrawn.
     */
    private EntityIdSerializable entityIdSerializable;
    private RecyclerView rvComments;
    private CommentsAdapter commentsAdapter;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Empty list handed to the first adapter; after that the adapter is fed from setDisplayList.
     */
    private List<CommentViewModel> commentViewModelList;
    private RelativeLayout rlTaskSheet, rlRoom, rlSup, rlReser, rlProfile, rlBottomBar;
    private TextView tvSup, tvTaskSheet, tvRoom, tvReser, tvProfile, tvSupervisorCount, tvReservationCount, tvProfileCount;
    private ImageView ivTaskSheet, ivRoom, ivSupervisor, ivReser, ivProfile;
    /**
     * Cache of fetched comment lists keyed by entity code TaskComment, ReservationComment or
     * GuestProfileComment. A present key makes handleDataRequests show the list instead of sending
     * a request, and pull-to-refresh removes the key to force a new fetch.
     */
    private HashMap<String, List<CommentViewModel>> entityCommentMap;
    /**
     * Title and text read by handler cases 1 and 2 when they show an alert; they are set just
     * before those messages are sent.
     */
    private String title = "";
    private String message = "";
    /**
     * Current tab: 0 task sheet instruction, 1 room notes, 2 task comments, 3 reservation
     * comments, 4 guest profile comments. Only 2 to 4 are loaded from the server.
     */
    private int selected = 0;
    /** Tabs of the GetComments requests sent and not yet answered, oldest first. */
    private final List<Integer> pendingCommentTabs = new ArrayList<>();
    /** The tab whose GetComments reply is being handled. */
    private int responseTab = 0;
    private static final String TAG = "ShowCommentsActivity";
    /**
     * True while the last count request was for ReservationComment. The GetCommentCount reply uses
     * it to decide which count it carries and whether to chain the guest profile request.
     */
    private boolean isCommentCountForReservationDone = false;

    /**
     * Builds the views, reads the entity from the intent, highlights and loads the tab named by
     * its selected type, then starts the count requests. The adapter is created while selected is
     * still 0; setRelativeLayoutSelected later reloads it for the intent's tab.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);

        createViewHandler();
        dialog = new Progress_Dialog(this);
        Helper.context = this;

        commentViewModelList = new ArrayList<>();
        entityCommentMap = new HashMap<>();

        // A missing extra leaves the field null, which the next check replaces.
        if (getIntent() != null && getIntent().hasExtra("Entity"))
            entityIdSerializable = (EntityIdSerializable) getIntent().getSerializableExtra("Entity");

        if (entityIdSerializable == null)
            entityIdSerializable = new EntityIdSerializable();

        rvComments = (RecyclerView) findViewById(R.id.rvComments);
        rvComments.setHasFixedSize(true);
        rvComments.setLayoutManager(new LinearLayoutManager(this));

        commentsAdapter = new CommentsAdapter(selected, commentViewModelList, this, this);
        rvComments.setAdapter(commentsAdapter);

        rlBottomBar = (RelativeLayout) findViewById(R.id.llBottomBar);
        rlBottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rlTaskSheet = (RelativeLayout) findViewById(R.id.rlTaskSheetInstr);
        rlRoom = (RelativeLayout) findViewById(R.id.rlRoomInstr);
        rlSup = (RelativeLayout) findViewById(R.id.rlSupComments);
        rlReser = (RelativeLayout) findViewById(R.id.rlReservationComments);
        rlProfile = (RelativeLayout) findViewById(R.id.rlProfileComments);

        rlTaskSheet.setOnClickListener(this);
        rlRoom.setOnClickListener(this);
        rlSup.setOnClickListener(this);
        rlReser.setOnClickListener(this);
        rlProfile.setOnClickListener(this);

        tvTaskSheet = (TextView) findViewById(R.id.tvTaskSheetIns);
        tvRoom = (TextView) findViewById(R.id.tvRoom);
        tvSup = (TextView) findViewById(R.id.tvSup);
        tvReser = (TextView) findViewById(R.id.tvReser);
        tvProfile = (TextView) findViewById(R.id.tvProfile);
        tvSupervisorCount = (TextView) findViewById(R.id.tvCountSupervisor);
        tvReservationCount = (TextView) findViewById(R.id.tvCountReservation);
        tvProfileCount = (TextView) findViewById(R.id.tvCountProfile);

        ivTaskSheet = (ImageView) findViewById(R.id.ivTaskSheet);
        ivRoom = (ImageView) findViewById(R.id.ivRoom);
        ivSupervisor = (ImageView) findViewById(R.id.ivSup);
        ivProfile = (ImageView) findViewById(R.id.ivProfile);
        ivReser = (ImageView) findViewById(R.id.ivReser);

        TextView tvOK = (TextView) findViewById(R.id.tvOK);

        tvOK.setText(AppData.MobileLabels.get("ALERT_BUTTON_OK"));

        TextView tvHeader = (TextView) findViewById(R.id.comment_tv_header);
        tvHeader.setText(AppData.MobileLabels.get("TITLE_CREDITS_INSTRUCTIONS"));

        tvTaskSheet.setText(AppData.MobileLabels.get("LBL_TASKSHEET"));
        tvRoom.setText(AppData.MobileLabels.get("LBL_ROOM"));
        tvSup.setText(AppData.MobileLabels.get("LBL_TASK"));
        tvReser.setText(AppData.MobileLabels.get("LBL_RESERVATION"));
        tvProfile.setText(AppData.MobileLabels.get("LBL_PROFILE"));

        // Labels start from the counts carried in the intent; count replies overwrite them later
        // through handler cases 6 and 8.
        tvSupervisorCount.setText("(" + entityIdSerializable.getTaskCount() + ")");
        tvReservationCount.setText("(" + entityIdSerializable.getReservationCount() + ")");
        tvProfileCount.setText("(" + entityIdSerializable.getProfileCount() + ")");

        // setRelativeLayoutSelected both styles the tab and calls handleDataRequests, so a server
        // tab may already send its GetComments request from here.
        selected = entityIdSerializable.getSelectedType();
        setRelativeLayoutSelected();

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#1B738B"));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh() {
                // The swipe spinner is hidden at once; progress during the reload is shown by the
                // progress dialog instead.
                swipeRefresh.setRefreshing(false);
                // Dropping the cached list for the current server tab makes handleDataRequests
                // send a fresh request. On tabs 0 and 1 nothing is removed and the local text is
                // just redrawn.
                if (entityCommentMap != null) {
                    if (selected == 2) {
                        if (entityCommentMap.containsKey("TaskComment")) {
                            entityCommentMap.remove("TaskComment");
                        }
                    } else if (selected == 3) {
                        if (entityCommentMap.containsKey("ReservationComment")) {
                            entityCommentMap.remove("ReservationComment");
                        }
                    } else if (selected == 4) {
                        if (entityCommentMap.containsKey("GuestProfileComment")) {
                            entityCommentMap.remove("GuestProfileComment");
                        }
                    }
                } else {
                    entityCommentMap = new HashMap<>();
                }
                handleDataRequests();
            }
        });

        // Only one count chain starts here. With a reservation id, the reservation count is
        // requested and its reply triggers the guest profile count via message 7. Without one,
        // only the guest profile count is requested, and with neither id no count request is sent.
        if (!TextUtils.isEmpty(entityIdSerializable.getReservationId())) {
            List<String> entityIdList = new ArrayList<>();
            entityIdList.add(StringUtils.getNonNullString(entityIdSerializable.getReservationId()));
            hitGetCommentCountRequest("ReservationComment", entityIdList);
        } else if (!TextUtils.isEmpty(entityIdSerializable.getGuestId())) {
            List<String> entityIdList = new ArrayList<>();
            entityIdList.add(StringUtils.getNonNullString(entityIdSerializable.getGuestId()));
            hitGetCommentCountRequest("GuestProfileComment", entityIdList);
        }
    }

    /**
     * Message numbers drive the UI. Cases 1 and 2 show title and message and close the progress
     * dialog, 3 shows the network alert, 4 closes the dialog, and 5 closes it and redraws the
     * list. Cases 6 and 8 refresh count labels, and 7 requests the guest profile count.
     */
    private void createViewHandler()
    {
        viewHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 1:
                        // A null message skips the alert, but the progress dialog is still closed.
                        if (message != null)
                            Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                    ShowCommentsActivity.this, "CASE1");
                        dialog.onPostExecute();
                        break;
                    case 2:
                        if (message != null)
                            Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                    ShowCommentsActivity.this, "CASE2");

                        dialog.onPostExecute();

                        break;
                    case 3:
                        String msg_network = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");

                        // Falls back to built-in English text when the label table has no entry
                        // for this key.
                        if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null)
                            msg_network = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        String title_network = "Information";

                        Helper.showDialog(title_network, msg_network, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                ShowCommentsActivity.this, "CASE3");
                        break;

                    case 4:
                        dialog.onPostExecute();
                        break;

                    case 5:
                        dialog.onPostExecute();
                        // Redraws for the current selected tab after updateServerData has cached
                        // the new list.
                        reLoadrecyclerView();
                        break;

                    case 6:
                        // Only the reservation and profile labels change here, since count replies
                        // touch only those two values.
                        if (entityIdSerializable != null) {
                            tvReservationCount.setText("(" + entityIdSerializable.getReservationCount() + ")");
                            tvProfileCount.setText("(" + entityIdSerializable.getProfileCount() + ")");
                        }
                        break;

                    case 7:
                        // Runs after the reservation count reply. The new request sets
                        // isCommentCountForReservationDone to false, so the next count reply is
                        // stored as the profile count.
                        if (!TextUtils.isEmpty(entityIdSerializable.getGuestId())) {
                            List<String> entityIdList = new ArrayList<>();
                            entityIdList.add(StringUtils.getNonNullString(entityIdSerializable.getGuestId()));
                            hitGetCommentCountRequest("GuestProfileComment", entityIdList);
                        }
                        break;

                    case 8:
                        displayNewCounts();
                        break;
                }
            }
        };
    }

    /**
     * Receives a server reply by request type. For GetComments, the oldest queued tab is taken
     * before parsing, and the current tab is used if the queue is empty. Any exception while
     * handling is logged, and for GetComments an error alert is also shown through message 2.
     */
    @Override
    public void update(String type, String result, boolean isCalledFromOnCreate)
    {
        if ("GetComments".equalsIgnoreCase(type)) {
            synchronized (pendingCommentTabs) {
                // Example: tabs 2 and then 3 are requested. The first reply takes 2 and the second
                // takes 3, even if the user has moved to tab 4 meanwhile.
                responseTab = pendingCommentTabs.isEmpty() ? selected : pendingCommentTabs.remove(0);
            }
        }
        try
        {
            updateServerData(type, result);
        }
        catch (Exception localException)
        {
            Helper.LogException(this, localException);
            if ("GetComments".equalsIgnoreCase(type)) {
                title = "Information";
                message = "An error occurred while communicating with server, please try again.";
                viewHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Sorts a reply. Known error markers are checked first, and each one closes the progress
     * dialog and hands a title and message to Helper.progressHandler. A non-empty reply without a
     * marker is parsed as JSON by request type, and an empty reply only raises an alert when the
     * device is offline.
     */
    private void updateServerData(String requestType, String response)
    {
        ActivityManager mngr = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(mngr.getRunningAppProcesses().size());

        String pn = "com.obverel.android";
        String cn = "";
        for (ActivityManager.RunningTaskInfo t : taskList) {
            if (t.topActivity.getPackageName().equals(pn)) {
                cn = t.topActivity.getClassName();
                break;
            }
        }

        // Markers are tested in this order and the first match returns: timeout, expired token,
        // runtime error, fault, XML body, then Error=. So a timeout reply that also contains
        // Error= is reported as a timeout.
        if (response.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");

            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {

            if (dialog != null)
                dialog.onPostExecute();

            // An expired token posts 0 rather than 1 to Helper.progressHandler and also stops
            // Helper's scheduler.
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            return;
        } else if (response.contains("Runtime Error")) {


            if (dialog != null)
                dialog.onPostExecute();

            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("<Fault xmlns")) {

            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");

            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("<?xml") && !requestType.equalsIgnoreCase("MobileGatewayCall")) {

            if (dialog != null)
                dialog.onPostExecute();
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("Error=") && !response.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }

        // Reached only when no error marker matched. Only GetComments and GetCommentCount replies
        // are parsed; other types fall through with no effect.
        if (response != null && !response.equalsIgnoreCase("")) {
            if (requestType.equalsIgnoreCase("GetComments")) {
                Gson gson = new Gson();
                GetCommentsResponse getCommentsResponse = gson.fromJson(response, GetCommentsResponse.class);
                // A missing result or comments list, or a status other than SUCCESS, only closes
                // the progress dialog. Nothing is cached, so the next visit to the tab sends the
                // request again.
                if (getCommentsResponse != null && getCommentsResponse.getResult() != null && getCommentsResponse.getComments() != null) {
                    if (StringUtils.getNonNullString(getCommentsResponse.getResult().getStatus()).equalsIgnoreCase("SUCCESS")) {

                        dialog.onPostExecute();
                        List<CommentViewModel> list = new ArrayList<>();

                        if (getCommentsResponse != null) {
                            if (getCommentsResponse.getComments() != null) {
                                // The count is the list size. For example, 3 comments set the task
                                // count to 3 when responseTab is 2, and message 8 then redraws all
                                // three labels.
                                updateCount(getCommentsResponse.getComments().size());
                            } else {
                                updateCount(0);
                            }
                        } else {
                            updateCount(0);
                        }

                        viewHandler.sendEmptyMessage(8);
                        // Each server comment becomes one row model, kept in the order the server
                        // sent them.
                        for (CommentObjResponse commentObjResponse : getCommentsResponse.getComments()) {

                            CommentViewModel commentViewModel = new CommentViewModel();
                            commentViewModel.setCommentText(StringUtils.getNonNullString(commentObjResponse.getComment()));
                            commentViewModel.setEntityCode(StringUtils.getNonNullString(commentObjResponse.getEntityCode()));
                            // The comment id is stored as the entity id; showPreviewScreen passes
                            // it on together with the attachment file ids.
                            commentViewModel.setEntityId(commentObjResponse.getCommentId());

                            // For a modified comment, the modifier's staff name and modified time
                            // are shown instead of the creator and creation time. Names come from
                            // the local tasklist database, which is opened and closed once per
                            // comment.
                            if (commentObjResponse.getModifiedById() != null) {

                                SQLiteDatabase db = DBAdapter.openTasklistDataBase();
                                String createdBy = DBHelper.getStaffNamebyStaffId(db, StringUtils.getNonNullIntegerString(commentObjResponse.getModifiedById()));
                                db.close();
                                commentViewModel.setCreatedByName(createdBy);
                                String createdOn = StringUtils.getNonNullString(Helper.ConvertDateStringFromJOSNDate(StringUtils.getNonNullString(commentObjResponse.getModifiedOn()), "dd MMM yyyy HH:mm"));
                                // Reservation and guest profile dates get a second conversion
                                // through HKTimeUtils; task comment dates keep the dd MMM yyyy
                                // HH:mm form.
                                if (responseTab == 3 || responseTab == 4)
                                    createdOn = HKTimeUtils.convertTZFormatToDDMMYYFormat(createdOn);
                                commentViewModel.setCreatedOn(createdOn);
                            } else {

                                commentViewModel.setCreatedOn(StringUtils.getNonNullString(Helper.ConvertDateStringFromJOSNDate(StringUtils.getNonNullString(commentObjResponse.getCreatedOn()), "dd MMM yyyy HH:mm")));
                                SQLiteDatabase db = DBAdapter.openTasklistDataBase();
                                String createdBy = DBHelper.getStaffNamebyStaffId(db, StringUtils.getNonNullIntegerString(commentObjResponse.getCreatedById()));
                                db.close();
                                commentViewModel.setCreatedByName(createdBy);

                                String createdOn = StringUtils.getNonNullString(Helper.ConvertDateStringFromJOSNDate(StringUtils.getNonNullString(commentObjResponse.getCreatedOn()), "dd MMM yyyy HH:mm"));
                                if (responseTab == 3 || responseTab == 4)
                                    createdOn = HKTimeUtils.convertTZFormatToDDMMYYFormat(createdOn);
                                commentViewModel.setCreatedOn(createdOn);
                            }

                            // AttachmentIds is a comma-separated list: "12,15" gives two pairs
                            // with file ids 12 and 15, and "7" gives one. If anything in the block
                            // throws, the comment gets no attachment list but is still added to
                            // the rows.
                            if (!TextUtils.isEmpty(commentObjResponse.getAttachmentIds())) {
                                try {
                                    List<AttachmentNameDataPair> attachmentNameDataPairList = new ArrayList<>();
                                    if (commentObjResponse.getAttachmentIds().contains(",")) {
                                        String[] ids = commentObjResponse.getAttachmentIds().split(",");

                                        if (ids != null && ids.length > 0) {
                                            for (String fileId : ids) {
                                                AttachmentNameDataPair attachmentNameDataPair = new AttachmentNameDataPair();
                                                attachmentNameDataPair.setFileId(StringUtils.convertStringToInt(fileId));
                                                attachmentNameDataPairList.add(attachmentNameDataPair);
                                            }
                                        }
                                    } else {
                                        AttachmentNameDataPair attachmentNameDataPair = new AttachmentNameDataPair();
                                        attachmentNameDataPair.setFileId(StringUtils.convertStringToInt(commentObjResponse.getAttachmentIds()));
                                        attachmentNameDataPairList.add(attachmentNameDataPair);
                                    }
                                    commentViewModel.setAttachmentNameDataPairList(attachmentNameDataPairList);
                                } catch (Exception e) {
                                }
                            }

                            list.add(commentViewModel);
                        }
                        // The list is filed under the tab that sent the request, not the tab
                        // selected when the response is handled. Switching tabs during a request
                        // therefore does not change which key receives it.
                        if (entityCommentMap != null) {
                            if (responseTab == 2) {
                                entityCommentMap.put("TaskComment", list);
                            } else if (responseTab == 3) {
                                entityCommentMap.put("ReservationComment", list);
                            } else if (responseTab == 4) {
                                entityCommentMap.put("GuestProfileComment", list);
                            }
                        }
                        // Redraws for the current tab, so a list filed under another tab stays
                        // cached until that tab is opened.
                        viewHandler.sendEmptyMessage(5);
                    } else {
                        dialog.onPostExecute();
                    }
                } else {
                    dialog.onPostExecute();
                }
            } else if (requestType.equalsIgnoreCase("GetCommentCount")) {
                Gson gson = new Gson();
                // Only the first count in the list is used, since each request sends a single
                // entity id.
                CommentCountResponse response1 = gson.fromJson(response, CommentCountResponse.class);
                if (response1 != null && response1.getResult() != null) {
                    if (StringUtils.getNonNullString(response1.getResult().getStatus()).equalsIgnoreCase("SUCCESS")) {
                        List<CommentCount> commentCountList = response1.getCountList();
                        // With both ids, the reservation reply stores its count and sends message
                        // 7 for the guest profile count; that reply arrives with the flag false
                        // and stores the profile count. Message 6 redraws the labels after each
                        // successful reply. A failed reservation reply ends the chain, so the
                        // profile label keeps its intent value.
                        if (isCommentCountForReservationDone) {
                            if (commentCountList != null && commentCountList.size() > 0) {
                                entityIdSerializable.setReservationCount(commentCountList.get(0).getCount());
                            }
                            viewHandler.sendEmptyMessage(7);
                        } else {
                            if (commentCountList != null && commentCountList.size() > 0) {
                                entityIdSerializable.setProfileCount(commentCountList.get(0).getCount());
                            }
                        }
                        viewHandler.sendEmptyMessage(6);
                    }
                }
            }
        } else {
            // An empty reply is only reported when the device has no connection; otherwise it is
            // ignored.
            if (!Helper.IsInternetConnectted()) {
                if (dialog != null)
                    dialog.onPostExecute();
                title = "Information";
                message = "Network not available";
                viewHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Hands the current tab's rows to the adapter. The else branch builds a new adapter if the
     * field is null.
     */
    private void reLoadrecyclerView() {
        if (commentsAdapter != null) {
            commentsAdapter.reloadData(selected, setDisplayList());
            commentsAdapter.notifyDataSetChanged();
        } else {
            commentsAdapter = new CommentsAdapter(selected, setDisplayList(), this, this);
            rvComments.setAdapter(commentsAdapter);
            commentsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Chooses the rows for the current tab. Tabs 0 and 1 get at most one row built from the
     * intent's instruction or room notes, and tabs 2 to 4 get the cached list object itself rather
     * than a copy. An uncached tab, or any value outside 0 to 4, yields an empty list.
     */
    private List<CommentViewModel> setDisplayList() {
        List<CommentViewModel> commentViewModelList = new ArrayList<>();

        if (entityCommentMap == null && entityIdSerializable == null) {
            return commentViewModelList;
        }

        switch (selected) {
            case 0: { // TaskSheet
                if (!TextUtils.isEmpty(StringUtils.getNonNullString(entityIdSerializable.getTaskInstruction()))) {
                    CommentViewModel commentViewModel = new CommentViewModel();
                    commentViewModel.setCommentText(StringUtils.getNonNullString(entityIdSerializable.getTaskInstruction()));
                    commentViewModelList.add(commentViewModel);
                }
                break;
            }

            case 1: { // Room Comments
                if (!TextUtils.isEmpty(StringUtils.getNonNullString(entityIdSerializable.getRoomNotes()))) {
                    CommentViewModel commentViewModel = new CommentViewModel();
                    commentViewModel.setCommentText(StringUtils.getNonNullString(entityIdSerializable.getRoomNotes()));
                    commentViewModelList.add(commentViewModel);
                }
                break;
            }

            case 2: { // Task Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("TaskComment")) {
                    commentViewModelList = entityCommentMap.get("TaskComment");
                }
                break;
            }

            case 3: { // Reservation Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("ReservationComment")) {
                    commentViewModelList = entityCommentMap.get("ReservationComment");
                }
                break;
            }

            case 4: { // Guest Profile Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("GuestProfileComment")) {
                    commentViewModelList = entityCommentMap.get("GuestProfileComment");
                }
                break;
            }
        }
        // Covers a null value stored under a key that is present.
        if (commentViewModelList == null)
            commentViewModelList = new ArrayList<>();

        return commentViewModelList;
    }

    /**
     * Writes the count to the field matching responseTab, so a reply is counted for the tab that
     * asked even after a tab switch. Tabs 0 and 1 carry no count.
     */
    private void updateCount(int count) {
        if (entityIdSerializable == null)
            return;
        switch (responseTab) {
            case 2: {
                entityIdSerializable.setTaskCount(count);
                break;
            }

            case 3: {
                entityIdSerializable.setReservationCount(count);
                break;
            }

            case 4: {
                entityIdSerializable.setProfileCount(count);
                break;
            }
        }
    }

    /**
     * Redraws all three count labels from entityIdSerializable; it runs on the main thread via
     * message 8.
     */
    private void displayNewCounts() {
        if (entityIdSerializable == null)
            return;
        tvSupervisorCount.setText("(" + entityIdSerializable.getTaskCount() + ")");
        tvReservationCount.setText("(" + entityIdSerializable.getReservationCount() + ")");
        tvProfileCount.setText("(" + entityIdSerializable.getProfileCount() + ")");
    }


    @Override
    public void releaseMemory() {

    }

    @Override
    public void reset() {

    }

    @Override
    public Hashtable<String, String> getNewParameters(String requestType, Hashtable<String, String> pairParames) {
        return null;
    }

    /**
     * Reports a connection only when an active network exists and is both connected and available.
     * hitGetCommentRequest uses it to decide whether to queue a tab.
     */
    @Override
    public boolean IsInternetConnectted()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null)
        {

            return false;
        }
        if (!activeNetwork.isConnected()) {

            return false;
        }
        if (!activeNetwork.isAvailable()) {

            return false;
        }

        return true;
    }

    /**
     * Both this and ShowLogin post message 3, which shows the network alert.
     */
    @Override
    public void showNoNetworkAlert()
    {
        viewHandler.sendEmptyMessage(3);
    }

    @Override
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(3);
    }

    /**
     * Each tag this activity passes with its alerts, CASE1 to CASE3, only closes the progress
     * dialog; any other tag does nothing.
     */
    @Override
    public void showAlert(String title, String message, String positiveBtn, String tag)
    {
        if (tag.equalsIgnoreCase("CASE1"))
        {
            dialog.onPostExecute();
        }
        else if (tag.equalsIgnoreCase("CASE2"))
        {
            dialog.onPostExecute();
        }
        else if (tag.equalsIgnoreCase("CASE3"))
        {
            dialog.onPostExecute();

        }
    }

    /**
     * Maps each tab layout to its index; setRelativeLayoutSelected then restyles the tabs and
     * loads the chosen one.
     */
    @Override
    public void onClick(View view) {
        if (view == rlTaskSheet) {
            selected = 0;
            setRelativeLayoutSelected();
        } else if (view == rlRoom) {
            selected = 1;
            setRelativeLayoutSelected();
        } else if (view == rlSup) {
            selected = 2;
            setRelativeLayoutSelected();
        } else if (view == rlReser) {
            selected = 3;
            setRelativeLayoutSelected();
        } else if (view == rlProfile) {
            selected = 4;
            setRelativeLayoutSelected();
        }
    }

    /**
     * Puts all five tabs in the unselected look: white background, theme-coloured text and counts,
     * and unselected icons tinted the same blue.
     */
    private void setAllTabsDefault() {

        rlTaskSheet.setBackgroundColor(getResources().getColor(R.color.white));
        rlRoom.setBackgroundColor(getResources().getColor(R.color.white));
        rlSup.setBackgroundColor(getResources().getColor(R.color.white));
        rlReser.setBackgroundColor(getResources().getColor(R.color.white));
        rlProfile.setBackgroundColor(getResources().getColor(R.color.white));

        tvTaskSheet.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvReser.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvRoom.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvSup.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvProfile.setTextColor(getResources().getColor(R.color.hk_theme_color));

        ivTaskSheet.setImageResource(R.drawable.tasksheet_un_selected);
        ivRoom.setImageResource(R.drawable.room_un_selected);
        ivSupervisor.setImageResource(R.drawable.task_un_selected);
        ivReser.setImageResource(R.drawable.reser_un_selected);
        ivProfile.setImageResource(R.drawable.profile_un_selected);

        ivTaskSheet.setColorFilter(getResources().getColor(R.color.color_1B738B));
        ivRoom.setColorFilter(getResources().getColor(R.color.color_1B738B));
        ivSupervisor.setColorFilter(getResources().getColor(R.color.color_1B738B));
        ivReser.setColorFilter(getResources().getColor(R.color.color_1B738B));
        ivProfile.setColorFilter(getResources().getColor(R.color.color_1B738B));

        tvSupervisorCount.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvReservationCount.setTextColor(getResources().getColor(R.color.hk_theme_color));
        tvProfileCount.setTextColor(getResources().getColor(R.color.hk_theme_color));
    }

    /**
     * Resets every tab, highlights the selected one, then loads its data, so each tab change also
     * runs handleDataRequests. A value outside 0 to 4 highlights the task sheet, but
     * handleDataRequests then loads nothing for it.
     */
    private void setRelativeLayoutSelected() {

        setAllTabsDefault();

        switch (selected) {
            // Task Sheet
            case 0: {
                rlTaskSheet.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvTaskSheet.setTextColor(getResources().getColor(R.color.white));
                ivTaskSheet.setImageResource(R.drawable.tasksheet_selected);
                ivTaskSheet.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

            // Room
            case 1: {
                rlRoom.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvRoom.setTextColor(getResources().getColor(R.color.white));
                ivRoom.setImageResource(R.drawable.room_selected);
                ivRoom.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

            case 2: {
                rlSup.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvSup.setTextColor(getResources().getColor(R.color.white));
                tvSupervisorCount.setTextColor(getResources().getColor(R.color.white));
                ivSupervisor.setImageResource(R.drawable.task_selected);
                ivSupervisor.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

            // Reservation
            case 3: {
                rlReser.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvReser.setTextColor(getResources().getColor(R.color.white));
                tvReservationCount.setTextColor(getResources().getColor(R.color.white));
                ivReser.setImageResource(R.drawable.reser_selected);
                ivReser.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

            // Profile
            case 4: {
                rlProfile.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvProfile.setTextColor(getResources().getColor(R.color.white));
                tvProfileCount.setTextColor(getResources().getColor(R.color.white));
                ivProfile.setImageResource(R.drawable.profile_selected);
                ivProfile.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

            // Others
            default: {
                rlTaskSheet.setBackgroundColor(getResources().getColor(R.color.hk_theme_color));
                tvTaskSheet.setTextColor(getResources().getColor(R.color.white));
                ivTaskSheet.setImageResource(R.drawable.tasksheet_selected);
                ivTaskSheet.setColorFilter(getResources().getColor(R.color.white));
                break;
            }

        }
        handleDataRequests();
    }

    /**
     * Local tabs 0 and 1 redraw at once. Server tabs use their cached list if present; otherwise a
     * GetComments request is sent with the intent's entity id (an empty string when absent), and
     * the list appears when message 5 arrives.
     */
    private void handleDataRequests() {
        switch (selected) {
            case 0: { // TaskSheet
                reLoadrecyclerView();
                break;
            }

            case 1: { // Room Comments
                reLoadrecyclerView();
                break;
            }

            case 2: { // Task Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("TaskComment")) {
                    reLoadrecyclerView();
                } else {
                    GetCommentRequest commentRequest = new GetCommentRequest();
                    commentRequest.setEntityCode("TaskComment");
                    commentRequest.setEntityId(StringUtils.getNonNullString(entityIdSerializable.getTaskId()));
                    hitGetCommentRequest(commentRequest);
                }
                break;
            }

            case 3: { // Reservation Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("ReservationComment")) {
                    reLoadrecyclerView();
                } else {
                    GetCommentRequest commentRequest = new GetCommentRequest();
                    commentRequest.setEntityCode("ReservationComment");
                    commentRequest.setEntityId(StringUtils.getNonNullString(entityIdSerializable.getReservationId()));
                    hitGetCommentRequest(commentRequest);
                }
                break;
            }

            case 4: { // Guest Profile Comments
                if (entityCommentMap != null && entityCommentMap.containsKey("GuestProfileComment")) {
                    reLoadrecyclerView();
                } else {
                    GetCommentRequest commentRequest = new GetCommentRequest();
                    commentRequest.setEntityCode("GuestProfileComment");
                    commentRequest.setEntityId(StringUtils.getNonNullString(entityIdSerializable.getGuestId()));
                    hitGetCommentRequest(commentRequest);
                }
                break;
            }
        }
    }

    /**
     * Adds token and customer id, opens the progress dialog, and registers a GetComments request
     * with Helper's scheduler. The current tab is queued before registering, so the entry already
     * exists when the reply reaches update().
     */
    private void hitGetCommentRequest(GetCommentRequest commentRequest) {
        if (commentRequest == null)
            return;

        commentRequest.setToken(AppData.Token);
        commentRequest.setCustomerID(AppData.CustomerID);

        try {
            dialog.onPreExecute("");
            Gson gson = new Gson();
            String request = gson.toJson(commentRequest);
            String method = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetComments";
            Request mRequest = new Request(
                    method, "GetComments", request, 0, this, AppData.Token, false);
            // Offline, the scheduler drops the request and no reply comes.
            if (IsInternetConnectted()) {
                // An entry queued for a request that never gets a reply would shift every later
                // reply onto the wrong tab.
                synchronized (pendingCommentTabs) {
                    pendingCommentTabs.add(selected);
                }
            }
            Helper.getScheduler().register(mRequest);
            Log.d(TAG, "Sending getComments request");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the image preview for the comment at the given row of the current server tab, passing
     * its entity code, comment id and attachment file ids. On local tabs the list stays empty, so
     * nothing opens.
     */
    private void showPreviewScreen(int position) {
        Intent attachmentIntent = new Intent(this, CommentsImagePreviewActivity.class);
        List<CommentViewModel> commentViewModelList = new ArrayList<>();

        if (entityCommentMap == null)
            return;

        if (selected == 2 && entityCommentMap.containsKey("TaskComment")) {
            commentViewModelList = entityCommentMap.get("TaskComment");
        } else if (selected == 3 && entityCommentMap.containsKey("ReservationComment")) {
            commentViewModelList = entityCommentMap.get("ReservationComment");
        } else if (selected == 4 && entityCommentMap.containsKey("GuestProfileComment")) {
            commentViewModelList = entityCommentMap.get("GuestProfileComment");
        }
        // Example: with 2 cached comments, position 2 fails the check because 2 < 3, and the
        // method returns.
        if (commentViewModelList.size() < position + 1)
            return;

        CommentViewModel commentViewModel = commentViewModelList.get(position);

        // Comments without an attachment list open nothing. File ids reach the preview in the
        // order they appeared in AttachmentIds.
        if (commentViewModel != null && commentViewModel.getAttachmentNameDataPairList() != null) {
            List<Integer> fileIdList = new ArrayList<>();
            for (AttachmentNameDataPair nameDataPair : commentViewModel.getAttachmentNameDataPairList()) {
                fileIdList.add(nameDataPair.getFileId());
            }

            AttachmentSerializable attachmentSerializable = new AttachmentSerializable();
            attachmentSerializable.setEnitityCode(StringUtils.getNonNullString(commentViewModel.getEntityCode()));
            attachmentSerializable.setFileIdList(fileIdList);
            attachmentSerializable.setEntityId(commentViewModel.getEntityId());

            attachmentIntent.putExtra("Image", attachmentSerializable);
            startActivity(attachmentIntent);
        }
    }

    @Override
    public void onAttachmentClicked(int position) {
        showPreviewScreen(position);
    }

    /**
     * Sends a GetCommentCount request for one entity code. The reservation flag is set before the
     * empty check, so even a skipped request changes how the next count reply is read.
     */
    private void hitGetCommentCountRequest(String entityCode, List<String> entityIds) {
        isCommentCountForReservationDone = (entityCode.equalsIgnoreCase("ReservationComment") ? true : false);
        if (TextUtils.isEmpty(entityCode) || entityIds == null || entityIds.size() == 0)
            return;

        CommentCountRequest request = new CommentCountRequest();
        request.setToken(AppData.Token);
        request.setCustomerID(AppData.CustomerID);

        request.setEntityCode(StringUtils.getNonNullString(entityCode));
        request.setEntityIds(entityIds);

        try {
            Gson gson = new Gson();
            String reqMsg = gson.toJson(request);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetCommentCount";

            // Unlike GetComments, no progress dialog is opened and no tab is queued; the reply is
            // routed by isCommentCountForReservationDone instead.
            Request mRequest = new Request(url, "GetCommentCount", reqMsg, 0, this, AppData.Token, false);
            Helper.getScheduler().register(mRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
