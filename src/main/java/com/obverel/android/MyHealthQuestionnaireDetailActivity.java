/*
 * Shows, read-only, one previously submitted health questionnaire together with the answers the
 * user gave. onCreate takes the submitted answers from the "sub" extra and a questionnaire id from
 * "qid", then registers a GetStaffQuestionaireDetailById request with the shared scheduler. The
 * scheduler reports back through update, which sorts error replies by substring or unwraps nested
 * JSON into activeQuestionnaireResponseModel. update posts numbered messages to viewHandler, which
 * closes the progress dialog and shows an alert or calls displayQuestionnaire. That method merges
 * the submitted answers into the fetched questions, sorts them by position and binds them to
 * StaffHealthAdapter.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.ActiveQuestionnaireResponseModel;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.GetStaffQuestionaireDetailByIdRequest;
import com.selnolor.message.KSVToKHKResponse;
import com.selnolor.message.OptionRequest;
import com.selnolor.message.StaffHealthQuestion;
import com.selnolor.transport.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

public class MyHealthQuestionnaireDetailActivity extends Activity implements IDBScreen {

    private RecyclerView recyclerView;
    private StaffHealthAdapter staffHealthAdapter;
    /**
     * Answers submitted earlier, read from the intent; onCreate replaces a missing list with an
     * empty one, so prepareQuestions can loop over it without a null check.
     */
    private List<StaffHealthQuestion> staffHealthQuestionList;
    /**
     * Written in update from the server reply and read later in displayQuestionnaire on the UI
     * thread.
     */
    private ActiveQuestionnaireResponseModel activeQuestionnaireResponseModel;
    /**
     * title and message are shared between update and viewHandler: update writes them before
     * posting message 2 or 5, and the handler reads them to build the alert.
     */
    private String title = "";
    private String message = "";
    /**
     * Shown when the request is sent and dismissed by the error branches in update or by the
     * handler cases.
     */
    private Progress_Dialog dialog;
    private Handler viewHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_staff_health);
        dialog = new Progress_Dialog(this);
        recyclerView = (RecyclerView) findViewById(R.id.rvStaffHealth);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_staff_recy_divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The handler must exist before the request is registered further down, because update
        // posts to it as soon as a reply arrives.
        createViewHandler();

        Helper.context = MyHealthQuestionnaireDetailActivity.this;
        // The extra is cast without a type check to a list of StaffHealthQuestion; if the extra is
        // missing or null, the fallback below uses an empty list.
        if (getIntent() != null && getIntent().hasExtra("sub")) {
            staffHealthQuestionList = (List<StaffHealthQuestion>) getIntent().getSerializableExtra("sub");
        }
        if (staffHealthQuestionList == null) {
            staffHealthQuestionList = new ArrayList<>();
        }
        Button btnBack = (Button) findViewById(R.id.staffhealth_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnBack.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));

        TextView tvStaffHealth = findViewById(R.id.staffhealth_tv_header);
        tvStaffHealth.setText(AppData.MobileLabels.get("MENU_MY_HEALTH"));
        View btnSave = findViewById(R.id.staffhealth_btn_save);
        // Saving is hidden because this screen only displays an earlier submission.
        btnSave.setVisibility(View.GONE);

        if (getIntent() != null && getIntent().hasExtra("qid")) {
            // With an empty id no request is sent, so no adapter is ever attached and the list
            // stays blank.
            String strQuestionId = StringUtils.getNonNullString(getIntent().getStringExtra("qid"));
            if (!TextUtils.isEmpty(strQuestionId)) {
                getStaffHealthQuestionaireById(strQuestionId);
            }
        }
    }

    @Override
    public Hashtable<String, String> getNewParameters(String methodname, Hashtable<String, String> oldParameters) {
        return null;
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void reset() {

    }

    /**
     * The progress dialog is shown first. The request then carries the customer id, token and
     * numeric questionnaire id, is serialized with Gson and is posted to the zone URL plus the
     * service path and method name.
     */
    private void getStaffHealthQuestionaireById(String questionaireId) {
        try {
            dialog.onPreExecute("");
            GetStaffQuestionaireDetailByIdRequest staffQuestionaireByIdRequest = new GetStaffQuestionaireDetailByIdRequest();
            staffQuestionaireByIdRequest.setCustomerID(AppData.CustomerID);
            staffQuestionaireByIdRequest.setToken(AppData.Token);
            staffQuestionaireByIdRequest.setQuestionaireId(StringUtils.convertStringToInt(questionaireId));

            Gson gson = new Gson();
            String requestData = gson.toJson(staffQuestionaireByIdRequest);
            String url = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/" + "GetStaffQuestionaireDetailById";

            // The same method name is passed here and is the value update compares against to pick
            // the success path; this activity is the screen the scheduler reports back to.
            Request request = new Request(url, "GetStaffQuestionaireDetailById", requestData, 0, this, AppData.Token, false);
            Helper.getScheduler().register(request);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void update(String methodname, String result, boolean isFromErrorScreen) {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(am.getRunningAppProcesses().size());
        for (int i = 0; i < taskInfo.size(); i++) {

            if (taskInfo.get(i).topActivity.getPackageName().equals("com.obverel.android")) {
                taskInfo.get(i).topActivity.getClassName();
                break;
            }

        }

        // Replies are sorted by substring in a fixed order and the first match wins. For example,
        // a reply holding both " timed out" and "Error=" takes the timeout branch.
        if (result.contains(" timed out")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }

            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");

            // Falls back to a built-in English text when the label table has no timeout entry.
            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
        } else if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            // An expired or invalid token also stops the shared scheduler after the session alert
            // is posted.
            Helper.stopScheduler();

        } else if (result.contains("Runtime Error")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }

            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
        } else if (result.contains("<Fault xmlns")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
        } else if (result.contains("<?xml") && (!methodname.equalsIgnoreCase("MobileGatewayCall"))) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
        } else if (result.contains("Error=") && !result.contains(" timed out")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
        } else if (result == null || result.equalsIgnoreCase("")) {
            if (!Helper.IsInternetConnectted()) {
                if (dialog != null) {
                    dialog.onPostExecute();
                }

                title = "Information";
                message = "Network not available";
                viewHandler.sendEmptyMessage(2);
            } else {
                title = "Information";
                message = "An error occurred while communicating with server, please try again.";
                viewHandler.sendEmptyMessage(2);
            }
        } else {

            // The success path unwraps three JSON layers. The outer BaseResponse must have status
            // SUCCESS (any case) and a non-empty message. That message is parsed as a
            // KSVToKHKResponse, and its result string is parsed as the questionnaire model.
            if (methodname.equalsIgnoreCase("GetStaffQuestionaireDetailById")) {
                Gson gson = new Gson();
                try {
                    BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                    if (baseResponse != null && baseResponse.getResult().getStatus().equalsIgnoreCase("SUCCESS") && !TextUtils.isEmpty(baseResponse.getResult().getMessage())) {
                        KSVToKHKResponse ksvToKHKResponse = gson.fromJson(StringUtils.getNonNullString(baseResponse.getResult().getMessage()), KSVToKHKResponse.class);
                        if (ksvToKHKResponse != null && !TextUtils.isEmpty(ksvToKHKResponse.getResult())) {
                            Gson gsonResult = new Gson();
                            activeQuestionnaireResponseModel = gsonResult.fromJson(ksvToKHKResponse.getResult(),
                                    ActiveQuestionnaireResponseModel.class);
                            if (activeQuestionnaireResponseModel != null) {
                                // Message 4 makes the handler close the dialog and display the
                                // questionnaire on the UI thread.
                                viewHandler.sendEmptyMessage(4);
                            } else {
                                // The message is looked up in MobileLabels with the English
                                // sentence as the key; if no such label exists, message is null
                                // and handler case 2 only closes the dialog without an alert.
                                message = AppData.MobileLabels.get("An error occurred on server. Please contact system administrator.");
                                viewHandler.sendEmptyMessage(2);
                            }
                        } else {
                            message = AppData.MobileLabels.get("An error occurred on server. Please contact system administrator.");
                            viewHandler.sendEmptyMessage(2);
                        }
                    } else {
                        message = AppData.MobileLabels.get("An error occurred on server. Please contact system administrator.");
                        viewHandler.sendEmptyMessage(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    message = AppData.MobileLabels.get("An error occurred on server. Please contact system administrator.");
                    viewHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    @Override
    public boolean IsInternetConnectted() {
        // Reports a connection only when an active network exists and is both connected and
        // available.
        ConnectivityManager connectivityManager = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE));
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

    @Override
    public void showNoNetworkAlert() {
        // Both the no-network and login callbacks post message 1, which shows the
        // network-unavailable alert.
        viewHandler.sendEmptyMessage(1);
    }

    @Override
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(1);
    }

    @Override
    public void showAlert(String msgTitle, String msgContent, String btnMsg, String code) {
        // Called back from the dialogs the handler opens, with the code passed to
        // Helper.showDialog. CASE2 and CASE3 only close the progress dialog, CASE5 also closes
        // this screen, and any other code is ignored.
        if (code.equalsIgnoreCase("CASE3")) {
            dialog.onPostExecute();
        } else if (code.equalsIgnoreCase("CASE2")) {
            dialog.onPostExecute();
        } else if (code.equalsIgnoreCase("CASE5")) {
            dialog.onPostExecute();
            navigateToMenuScreen();
        }
    }

    private void createViewHandler() {
        // A Handler created without a Looper binds to the creating thread, here the main thread in
        // onCreate, so update's posts are handled on the UI thread. The cases are: 1 network
        // alert, 2 alert with the shared message if it is non-empty, 3 close the dialog only, 4
        // show the questionnaire, 5 alert and then close the screen.
        viewHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        message = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                        if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                            // Built-in fallback when the label table has no
                            // INTERNET_NOT_AVAILABLE_ALERT entry.
                            message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        }
                        Helper.showDialog("Information", message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                MyHealthQuestionnaireDetailActivity.this, "CASE3");
                        dialog.onPostExecute();
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(message)) {
                            Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                    MyHealthQuestionnaireDetailActivity.this, "CASE2");
                        }
                        dialog.onPostExecute();
                        break;
                    case 3:
                        dialog.onPostExecute();
                        break;
                    case 4:
                        dialog.onPostExecute();
                        displayQuestionnaire();
                        break;
                    case 5:
                        dialog.onPostExecute();
                        Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null,
                                MyHealthQuestionnaireDetailActivity.this, "CASE5");
                        break;
                }
            }
        };
    }

    /**
     * The merge runs before the null defaults, so even with no usable model the adapter always
     * gets a non-null, possibly empty, list.
     */
    private void displayQuestionnaire() {
        prepareQuestions();
        if (activeQuestionnaireResponseModel == null) {
            activeQuestionnaireResponseModel = new ActiveQuestionnaireResponseModel();
        }

        if (activeQuestionnaireResponseModel.getQuestions() == null) {
            activeQuestionnaireResponseModel.setQuestions(new ArrayList<>());
        }

        sortItemBeforeDisplay();

        // The adapter is created on the first display, and later displays hand the new list to the
        // same instance through setData.
        if (recyclerView.getAdapter() == null) {
            staffHealthAdapter = new StaffHealthAdapter(activeQuestionnaireResponseModel.getQuestions());
            recyclerView.setAdapter(staffHealthAdapter);
        } else {
            staffHealthAdapter.setData(activeQuestionnaireResponseModel.getQuestions());
        }
        staffHealthAdapter.notifyDataSetChanged();
    }

    /**
     * For each submitted answer, finds fetched questions with the same id and copies over the
     * entered text and pass flag, then marks matching options as selected. For example, submitted
     * question 7 with option 12, matched to fetched question 7 with options 11, 12 and 13, leaves
     * only option 12 selected. Options are only ever set to true here, never cleared.
     */
    private void prepareQuestions() {
        if (activeQuestionnaireResponseModel == null ||
                activeQuestionnaireResponseModel.getQuestions() == null ||
                activeQuestionnaireResponseModel.getQuestions().size() == 0) {
            return;
        }
        try {
            for (StaffHealthQuestion saveStaffHealthQuestionRequest : staffHealthQuestionList) {
                for (StaffHealthQuestion staffHealthQuestion : activeQuestionnaireResponseModel.getQuestions()) {
                    if (saveStaffHealthQuestionRequest.getId() == staffHealthQuestion.getId()) {
                        staffHealthQuestion.setEnteredByClient(StringUtils.getNonNullString(saveStaffHealthQuestionRequest.getEnteredByClient()));
                        staffHealthQuestion.setPass(saveStaffHealthQuestionRequest.isPass());

                        if (saveStaffHealthQuestionRequest.getOptionRequests() != null && staffHealthQuestion.getOptionRequests() != null) {
                            List<OptionRequest> submittedOptions = saveStaffHealthQuestionRequest.getOptionRequests();
                            for (OptionRequest models : staffHealthQuestion.getOptionRequests()) {
                                for (OptionRequest submitedOption : submittedOptions) {
                                    if (models.getId() == submitedOption.getId()) {
                                        models.setSelectedByClient(true);
                                        // One matching submitted option is enough to mark this
                                        // option, so the inner search stops there.
                                        break;
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void navigateToMenuScreen() {
        finish();
    }

    /**
     * Sorts ascending by position by subtracting one position from the other: positions 3 and 1
     * give 2, so the question at position 1 comes first.
     */
    private void sortItemBeforeDisplay() {
        try {
            Collections.sort(activeQuestionnaireResponseModel.getQuestions(), new Comparator<StaffHealthQuestion>() {
                @Override
                public int compare(StaffHealthQuestion s1, StaffHealthQuestion s2) {
                    return s1.getPosition() - s2.getPosition();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
