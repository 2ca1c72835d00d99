/*
 * Loads the active staff health questionnaire from the server, shows its questions in a list,
 * records the user's answers and submits them. Both network calls are registered with Helper's
 * scheduler, naming this screen as the receiver, and every reply comes back through update().
 * update() either reports an error through Helper's shared alert fields or stores results and
 * posts a numbered message to viewHandler, whose handler runs on the main thread and updates the
 * views. Answer changes arrive from StaffHealthAdapter through onUIItemChanged(), which upserts
 * them into the submit request and mirrors them into the question model so the list and the done
 * button stay in step. After a submit or a fallback, the time of the next due check is written
 * under the preference key key_staff_health.
 */
package com.obverel.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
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
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolor.appdata.AppData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.ActiveQuestionnaireResponse;
import com.selnolor.message.ActiveQuestionnaireResponseModel;
import com.selnolor.message.AnswerRequest;
import com.selnolor.message.BaseRequest;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.GetStaffHealthNextDateResponseModel;
import com.selnolor.message.KSVToKHKResponse;
import com.selnolor.message.OptionIdentifier;
import com.selnolor.message.OptionRequest;
import com.selnolor.message.StaffHealthQuestion;
import com.selnolor.message.StaffHealthSubmitRequest;
import com.selnolor.transport.Request;
import com.util.AppPreference;
import com.util.HKTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/**
 * Receives server replies as an IDBScreen (update, showAlert and the no-network and login hooks)
 * and answer edits as StaffHealthAdapter.IUIItemsChanged.
 */
public class StaffHealthCheckActivity extends Activity implements IDBScreen, StaffHealthAdapter.IUIItemsChanged {

    private RecyclerView recyclerView;
    private StaffHealthAdapter staffHealthAdapter;
    /**
     * Progress overlay, opened by onPreExecute when a request starts and closed by onPostExecute
     * on every reply path, through update() or through viewHandler.
     */
    private Progress_Dialog dialog;
    /**
     * Questionnaire last received from the server, and the source of the list rows; onCreate
     * starts it as an empty model so a failed load still has something to display.
     */
    private ActiveQuestionnaireResponseModel activeQuestionnaireResponseModel;
    /**
     * Answers collected so far, one AnswerRequest per question id, and serialized as-is when the
     * user submits.
     */
    private StaffHealthSubmitRequest staffHealthSubmitRequest;
    private Button doneButton;
    /** The screen that set Helper.context before this one; MenuScreen does not set it again on resume. */
    private Context previousContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_staff_health);
        dialog = new Progress_Dialog(this);

        recyclerView = findViewById(R.id.rvStaffHealth);

        findViewById(R.id.staffhealth_btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStaffHealthQuestionaire();
            }
        });

        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.drawable_staff_recy_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(StaffHealthCheckActivity.this));

        // Must run before the first request is registered, because update() posts to viewHandler
        // and would fail on a null handler.
        createViewHandler();
        previousContext = Helper.context;
        // Makes this screen Helper's current context; the previous value is kept so onDestroy can
        // put it back.
        Helper.context = this;

        activeQuestionnaireResponseModel = new ActiveQuestionnaireResponseModel();
        staffHealthSubmitRequest = new StaffHealthSubmitRequest();
        // Sent before doneButton is looked up below, which is safe because the list and the button
        // are only touched when viewHandler handles message 4, and queued messages run after
        // onCreate returns.
        getStaffHealthQuestionaire();

        Button backButton =findViewById(R.id.staffhealth_btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) { finish(); }
        });
        backButton.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        // The back button stays hidden, so the screen closes through navigateToMenuScreen or the
        // system back key.
        backButton.setVisibility(android.view.View.GONE);

        TextView pageTitleView=findViewById(R.id.staffhealth_tv_header);
        pageTitleView.setText(AppData.MobileLabels.get("MENU_MY_HEALTH"));

        doneButton = findViewById(R.id.staffhealth_btn_save);
        doneButton.setText(AppData.MobileLabels.get("ALERT_BUTTON_SUBMIT"));
        // Stays hidden until manageDoneVisibility finds every mandatory question answered.
        doneButton.setVisibility(android.view.View.GONE);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHealthRequest();
            }
        });
    }

    /**
     * Restores Helper.context only while it still points here, so a screen opened later that set
     * its own context is not overwritten.
     */
    @Override
    protected void onDestroy() {
        if (Helper.context == this) {
            Helper.context = previousContext;
        }
        super.onDestroy();
    }

    /**
     * Called after each list rebuild and each text edit, so the submit button tracks the current
     * answers.
     */
    private void manageDoneVisibility() {
        if(areAllMandatoryFieldsAnswered()) {
            doneButton.setVisibility(android.view.View.VISIBLE);
        } else {
            doneButton.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Fills in the identity fields and the template id, then either finishes at once or serializes
     * the collected answers and registers a SubmitStaffResponse request whose reply is handled in
     * update().
     */
    private void submitHealthRequest() {

        try {
            dialog.onPreExecute("");

            if (staffHealthSubmitRequest == null) {
                return;
            }

            staffHealthSubmitRequest.setCustomerID(AppData.CustomerID);
            staffHealthSubmitRequest.setToken(AppData.Token);
            staffHealthSubmitRequest.setPropertyId(0);

            if (activeQuestionnaireResponseModel != null && activeQuestionnaireResponseModel.getStaffQuestionaireTemplate() != null) {

                staffHealthSubmitRequest.setQuestionTemplateId(activeQuestionnaireResponseModel.getStaffQuestionaireTemplate().getId());
            }

            // A template id of 0 means no questionnaire template was loaded, so nothing is sent:
            // the device's next date-time is stored as the next due time and the screen closes.
            if (staffHealthSubmitRequest.getQuestionTemplateId() == 0) {
                AppPreference.getInstance().setPrefrence("key_staff_health", HKTimeUtils.getDeviceNextDateTime());
                dialog.onPostExecute();
                navigateToMenuScreen();
                return;
            }

            // Gson leaves out null fields, so an empty list makes the body carry an empty answer
            // array rather than no answer field at all.
            if (staffHealthSubmitRequest.getAnswerRequests() == null) {
                staffHealthSubmitRequest.setAnswerRequests(new ArrayList<>());
            }

            Gson gson = new GsonBuilder().disableHtmlEscaping().create();
            String requestString = gson.toJson(staffHealthSubmitRequest);
            Request request = new Request(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/SubmitStaffResponse", "SubmitStaffResponse", requestString, 0, StaffHealthCheckActivity.this, AppData.Token, false);
            Helper.getScheduler().register(request);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the active questionnaire with only the customer id and token; the name
     * GetActiveStaffQuestionaire is what update() matches to route the reply.
     */
    private void getStaffHealthQuestionaire() {
        try {
            dialog.onPreExecute("");

            BaseRequest baseRequest = new BaseRequest();
            baseRequest.setCustomerID(AppData.CustomerID);
            baseRequest.setToken(AppData.Token);
            Gson gson = new Gson();
            String requestStr = gson.toJson(baseRequest);
            Request request = new Request(AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetActiveStaffQuestionaire", "GetActiveStaffQuestionaire", requestStr, 0, StaffHealthCheckActivity.this, AppData.Token, false);
            Helper.getScheduler().register(request);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sorts a reply by text markers before routing it by request name. Transport and server errors
     * close the progress dialog and go out through Helper.title, Helper.mesg and
     * Helper.progressHandler, while this screen's own outcomes set title and message and post to
     * viewHandler.
     */
    public void update(String RequestName, String result, boolean status) {

        ActivityManager mngr = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningTaskInfo> taskList = mngr.getRunningTasks(mngr.getRunningAppProcesses().size());

        for (int i = 0; i < taskList.size(); i++) {
            if (taskList.get(i).topActivity.getPackageName().equals("com.obverel.android") == true) {
                taskList.get(i).topActivity.getClassName();
                break;
            } else {
                continue;
            }
        }

        // The checks run in order and the first match wins, so a timed-out reply is never also
        // treated as an Error= reply.
        if (result.contains(" timed out")) {

            if (dialog != null)
                dialog.onPostExecute();

            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT");
            if (AppData.MobileLabels.get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (result.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null)
                dialog.onPostExecute();

            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            return;
        } else if (result.contains("Runtime Error")) {
            if (dialog != null)
                dialog.onPostExecute();

            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (result.contains("<Fault xmlns")) {
            if (dialog != null)
                dialog.onPostExecute();

            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (result.contains("<?xml") && !RequestName.equalsIgnoreCase("MobileGatewayCall")) {
            if (dialog != null)
                dialog.onPostExecute();

            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (result.contains("Error=") && !result.contains(" timed out")) {
            if (dialog != null)
                dialog.onPostExecute();

            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (result == null || result.equalsIgnoreCase("")) {
            if (!Helper.IsInternetConnectted()) {
                if (dialog != null)
                    dialog.onPostExecute();

                title = "Information";
                message = "Network not available";
                viewHandler.sendEmptyMessage(2);
                return;
            }

            title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            message = "An error occurred while communicating with server, please try again.";
            viewHandler.sendEmptyMessage(2);
        } else if (RequestName.equalsIgnoreCase("GetActiveStaffQuestionaire")) {

            Gson gson = new Gson();
            try {

                // The reply is wrapped twice: a BaseResponse whose result carries a status and a
                // message, and the message is itself a JSON object string. A null result object
                // throws on getStatus and is handled by the catch below.
                BaseResponse response = gson.fromJson(result, BaseResponse.class);

                if (response == null || !response.getResult().getStatus().equalsIgnoreCase("SUCCESS") || TextUtils.isEmpty(response.getResult().getMessage())) {

                    // Each failure path stores the device's next date-time under key_staff_health,
                    // the same key that a successful submit fills with the server's next submit
                    // time.
                    AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    // The text is looked up in MobileLabels with this English sentence as the key;
                    // if the lookup is null or empty, case 2 shows no dialog and only closes the
                    // progress overlay.
                    message = AppData.MobileLabels.get("An error occurred while communicating with server, please try again.");

                    viewHandler.sendEmptyMessage(2);
                    return;
                }

                // A message that is not a JSON object makes getAsJsonObject throw, which lands in
                // the catch below.
                JsonObject jsonObject = new JsonParser().parse(StringUtils.getNonNullString(response.getResult().getMessage())).getAsJsonObject();

                if (jsonObject == null) {

                    AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    message = AppData.MobileLabels.get("An error occurred while communicating with server, please try again.");

                    viewHandler.sendEmptyMessage(2);
                    return;
                }

                ActiveQuestionnaireResponse activeQuestionnaireResponse = gson.fromJson(jsonObject, ActiveQuestionnaireResponse.class);
                // A reply flagged with an error still posts message 4, so the current model is
                // shown and no alert appears; with no required questions, the done button then
                // shows.
                if (activeQuestionnaireResponse == null || activeQuestionnaireResponse.isHasError()) {
                    viewHandler.sendEmptyMessage(4);
                    return;
                }

                // Replaces the model wholesale; answers already held in staffHealthSubmitRequest
                // are kept.
                activeQuestionnaireResponseModel = activeQuestionnaireResponse.getResult();
                viewHandler.sendEmptyMessage(4);

            } catch (Exception e) {

                e.printStackTrace();

                AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                message = AppData.MobileLabels.get("An error occurred while communicating with server, please try again.");

                viewHandler.sendEmptyMessage(2);
            }
        } else if (RequestName.equalsIgnoreCase("SubmitStaffResponse")) {

            Gson gson = new Gson();
            try {

                // Same two-layer unwrap as the questionnaire reply, plus a third layer:
                // KSVToKHKResponse's result is a JSON string holding the next submit time.
                BaseResponse response = gson.fromJson(result, BaseResponse.class);

                if (response == null || !response.getResult().getStatus().equalsIgnoreCase("SUCCESS") || TextUtils.isEmpty(response.getResult().getMessage())) {

                    AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    message = AppData.MobileLabels.get("ALERT_MESSAGE_SUBMISSION_FAIL");

                    viewHandler.sendEmptyMessage(2);
                    return;
                }

                JsonObject jsonObject = new JsonParser().parse(StringUtils.getNonNullString(response.getResult().getMessage())).getAsJsonObject();

                if (jsonObject == null) {

                    AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    message = AppData.MobileLabels.get("ALERT_MESSAGE_SUBMISSION_FAIL");

                    viewHandler.sendEmptyMessage(2);
                    return;
                }

                // The parsed object is turned back into text and parsed again as KSVToKHKResponse.
                KSVToKHKResponse submitResponse = gson.fromJson(StringUtils.getNonNullString(jsonObject.toString()), KSVToKHKResponse.class);
                if (submitResponse == null || TextUtils.isEmpty(submitResponse.getResult())) {

                    AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                    title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                    message = AppData.MobileLabels.get("ALERT_MESSAGE_SUBMISSION_FAIL");

                    viewHandler.sendEmptyMessage(2);
                    return;
                }

                GetStaffHealthNextDateResponseModel staffHealthNextDateResponseModel = gson.fromJson(submitResponse.getResult(), GetStaffHealthNextDateResponseModel.class);

                // When the server gives no next submit time, the preference keeps its current
                // value and success is still reported.
                if (staffHealthNextDateResponseModel != null && !TextUtils.isEmpty(staffHealthNextDateResponseModel.getNextSubmitTime())) {
                    AppPreference.getInstance().setPrefrence("key_staff_health", staffHealthNextDateResponseModel.getNextSubmitTime());
                }

                title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                message = StringUtils.getNonNullString(AppData.MobileLabels.get("ALERT_MESSAGE_SUBMISSION_SUCCESS"));

                // Case 5 shows the success alert tagged CASE5, and showAlert closes the screen for
                // that tag.
                viewHandler.sendEmptyMessage(5);

            } catch (Exception e) {

                e.printStackTrace();

                AppPreference.getInstance().setPrefrence("key_staff_health", StringUtils.getNonNullString(HKTimeUtils.getDeviceNextDateTime()));

                title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
                message = AppData.MobileLabels.get("An error occurred on server. Please contact system administrator.");

                viewHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Rebuilds the list from the model: it rechecks the done button, replaces missing questions
     * with an empty list, sorts, then creates the adapter on first use or hands it the list again,
     * and redraws every row. It runs on each load and after every selection change.
     */
    private void displayQuestionnaire() {

        manageDoneVisibility();

        if (activeQuestionnaireResponseModel == null) {
            activeQuestionnaireResponseModel = new ActiveQuestionnaireResponseModel();
        }

        if (activeQuestionnaireResponseModel.getQuestions() == null) {
            activeQuestionnaireResponseModel.setQuestions(new ArrayList());
        }

        sortItemBeforeDisplay();

        // The adapter is created once and later only given new data, so the scroll position
        // survives a rebuild.
        if (recyclerView.getAdapter() == null) {

            staffHealthAdapter = new StaffHealthAdapter(activeQuestionnaireResponseModel.getQuestions(), StaffHealthCheckActivity.this);
            recyclerView.setAdapter(staffHealthAdapter);

        } else {
            staffHealthAdapter.setData(activeQuestionnaireResponseModel.getQuestions());
        }

        staffHealthAdapter.notifyDataSetChanged();
    }

    private void navigateToMenuScreen() {
        finish();
    }

    /**
     * Orders questions by ascending position in place. Collections.sort is stable, so questions
     * with equal positions keep the server's order; an exception is logged and display goes ahead.
     */
    private void sortItemBeforeDisplay() {

        try {
            Collections.sort(activeQuestionnaireResponseModel.getQuestions(), new Comparator<StaffHealthQuestion>() {
                @Override
                public int compare(StaffHealthQuestion p1, StaffHealthQuestion p2) {

                    return p1.getPosition() - p2.getPosition();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports a connection only when an active network exists, is connected and is available; any
     * one failing gives false.
     */
    public boolean IsInternetConnectted() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) return false;
        if (!activeNetworkInfo.isConnected()) return false;
        if (!activeNetworkInfo.isAvailable()) return false;
        return true;
    }

    /**
     * Posts message 1, which shows the internet-not-available alert on the main thread.
     */
    public void showNoNetworkAlert() {

        viewHandler.sendEmptyMessage(1);
    }

    /**
     * Posts the same message 1 as showNoNetworkAlert, so this screen shows the no-internet alert
     * here too.
     */
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(1);
    }

    @Override
    public void reset() {

    }

    @Override
    public Hashtable<String, String> getNewParameters(String opCode, Hashtable<String, String> parametrs) {

        return null;
    }

    @Override
    public void releaseMemory() {

    }

    /**
     * Alert text shared between update() and viewHandler: update() sets both fields before posting
     * message 2 or 5, and the handler reads them when the message runs.
     */
    private String title = "";
    private String message = "";

    /**
     * callerName is matched against the tags this screen passes to Helper.showDialog: CASE2 and
     * CASE3 only close the progress overlay, while CASE5, used after a successful submit, also
     * finishes the screen.
     */
    public void showAlert(String title, String message, String buttonName, String callerName) {

        if (callerName.equalsIgnoreCase("CASE3")) {
            dialog.onPostExecute();

        } else if (callerName.equalsIgnoreCase("CASE2")) {
            dialog.onPostExecute();

        } else if (callerName.equalsIgnoreCase("CASE5")) {
            dialog.onPostExecute();
            navigateToMenuScreen();
        }
    }

    private Handler viewHandler = null;

    private void createViewHandler() {

        // Created in onCreate on the main thread, so the handler is bound to the main looper, and
        // every view change started from update() runs there.
        viewHandler = new Handler() {
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Shows the no-internet alert with the label text, or a built-in English
                    // sentence when the label is missing; it overwrites the shared message field.
                    case 1: {
                        message = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");
                        if (AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                            message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        }

                        Helper.showDialog("Information", message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffHealthCheckActivity.this, "CASE3");
                        dialog.onPostExecute();
                    }
                    break;

                    // Skips the dialog when message is empty, but always closes the progress
                    // overlay.
                    case 2:

                        if (!TextUtils.isEmpty(message)) {
                            Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffHealthCheckActivity.this, "CASE2");
                        }

                        dialog.onPostExecute();
                        break;

                    case 3: {

                        dialog.onPostExecute();
                    }
                    break;

                    // Closes the overlay and draws whatever the model holds, whether a fresh load
                    // or the earlier one.
                    case 4: {

                        dialog.onPostExecute();
                        displayQuestionnaire();

                    }
                    break;

                    // Shows the submit result with the CASE5 tag, so dismissing it through
                    // showAlert ends the screen.
                    case 5: {

                        dialog.onPostExecute();
                        Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, StaffHealthCheckActivity.this, "CASE5");

                    }
                    break;

                    default:
                        break;
                }

            }
        };
    }

    /**
     * Upserts one answer by question id, then mirrors it into the question model. For example, the
     * first edit to question 7 appends the item itself, and a second edit to question 7 updates
     * that entry in place, so the list still holds one entry for it.
     */
    @Override
    public void onUIItemChanged(AnswerRequest item) {

        if (staffHealthSubmitRequest == null) {
            staffHealthSubmitRequest = new StaffHealthSubmitRequest();
        }

        if (staffHealthSubmitRequest.getAnswerRequests() == null) {
            staffHealthSubmitRequest.setAnswerRequests(new ArrayList<>());
        }

        List<AnswerRequest> requests = staffHealthSubmitRequest.getAnswerRequests();
        boolean isFound = false;

        for (AnswerRequest request : requests) {

            if (item.getQuestionId() == request.getQuestionId()) {

                request.setOptionChoiceIds(item.getOptionChoiceIds());

                // Text is copied only for types other than checkbox, radio, rating and optional
                // bool, so a choice answer never overwrites text already stored for that question.
                if (!StringUtils.getNonNullString(item.getType()).equalsIgnoreCase(Constants.AnswerType.CHECKBOX.toString())
                        && !StringUtils.getNonNullString(item.getType()).equalsIgnoreCase(Constants.AnswerType.RADIO.toString())
                        && !StringUtils.getNonNullString(item.getType()).equalsIgnoreCase(Constants.AnswerType.RATING.toString())
                        && !StringUtils.getNonNullString(item.getType()).equalsIgnoreCase(Constants.AnswerType.OPTIONAL_BOOL.toString())) {

                    request.setText(StringUtils.getNonNullString(item.getText()));
                }

                request.setType(StringUtils.getNonNullString(item.getType()));
                request.setFailCondition(StringUtils.getNonNullString(item.getFailCondition()));

                isFound = true;

                break;
            }
        }

        // A new question's answer is stored as the same object the adapter passed in, not a copy.
        if (!isFound) {
            requests.add(item);
        }

        modifyOriginalDataSet(item);
    }

    private void modifyOriginalDataSet(AnswerRequest item) {

        if (activeQuestionnaireResponseModel == null || activeQuestionnaireResponseModel.getQuestions() == null || item == null) {
            return;
        }

        changeOriginalDataSetAsPerAnswerType(item);
    }

    /**
     * Checkbox answers use multi-select marking, optional bool, radio and rating use single-select
     * marking, and numeric and text answers only record the text; any other type leaves the model
     * and list unchanged.
     */
    private void changeOriginalDataSetAsPerAnswerType(AnswerRequest item) {

        String answerType = StringUtils.getNonNullString(item.getType());

        if (answerType.equalsIgnoreCase(Constants.AnswerType.CHECKBOX.toString())) {

            changeDataSetForMultipleSelection(item);

        } else if (answerType.equalsIgnoreCase(Constants.AnswerType.OPTIONAL_BOOL.toString())) {

            changeDataSetForSingleSelection(item);

        } else if (answerType.equalsIgnoreCase(Constants.AnswerType.RADIO.toString())) {

            changeDataSetForSingleSelection(item);

        } else if (answerType.equalsIgnoreCase(Constants.AnswerType.RATING.toString())) {

            changeDataSetForSingleSelection(item);

        } else if (answerType.equalsIgnoreCase(Constants.AnswerType.NUMERIC.toString())) {

            changeDataSetForText(item);

        } else if (answerType.equalsIgnoreCase(Constants.AnswerType.TEXT.toString())) {

            changeDataSetForText(item);
        }
    }

    /**
     * Clears every option of the matching question, then marks those whose id is in the answer.
     * For example, options 1, 2 and 3 with chosen ids [1, 3] end as 1 and 3 selected and 2 not. A
     * null choice list or option list returns early without rebuilding the list.
     */
    private void changeDataSetForMultipleSelection(AnswerRequest item) {

        try {
            for (StaffHealthQuestion question : activeQuestionnaireResponseModel.getQuestions()) {

                if (question.getId() == item.getQuestionId()) {

                    if (item.getOptionChoiceIds() == null || question.getOptionRequests() == null) {
                        return;
                    }

                    // Clearing first makes unchecking work: an option missing from the new choice
                    // list ends unselected.
                    for (OptionRequest choiceIdentifier : question.getOptionRequests()) {

                        choiceIdentifier.setSelectedByClient(false);
                    }

                    for (OptionIdentifier identifier : item.getOptionChoiceIds()) {

                        for (OptionRequest choiceIdentifier : question.getOptionRequests()) {

                            if (identifier.getId() == choiceIdentifier.getId()) {

                                choiceIdentifier.setSelectedByClient(true);

                                break;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        displayQuestionnaire();

    }

    /**
     * Sets each option's flag by comparing it with the chosen ids, then rebuilds the list. With
     * chosen ids [2] and options 1, 2 and 3, only option 2 ends selected.
     */
    private void changeDataSetForSingleSelection(AnswerRequest item) {

        try {
            for (StaffHealthQuestion question : activeQuestionnaireResponseModel.getQuestions()) {

                if (question.getId() == item.getQuestionId()) {

                    if (item.getOptionChoiceIds() == null || question.getOptionRequests() == null) {
                        return;
                    }

                    // The flag is rewritten once for every chosen id, so an empty choice list
                    // leaves all flags as they were.
                    for (OptionRequest choiceIdentifier : question.getOptionRequests()) {

                        for (OptionIdentifier identifier : item.getOptionChoiceIds()) {

                            if (identifier.getId() == choiceIdentifier.getId()) {

                                choiceIdentifier.setSelectedByClient(true);
                            } else {
                                choiceIdentifier.setSelectedByClient(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        displayQuestionnaire();

    }

    /**
     * Records typed text on the matching question and rechecks the done button without rebuilding
     * the list.
     */
    private void changeDataSetForText(AnswerRequest item) {

        try {
            for (StaffHealthQuestion question : activeQuestionnaireResponseModel.getQuestions()) {

                if (question.getId() == item.getQuestionId()) {

                    question.setEnteredByClient(StringUtils.getNonNullString(item.getText()));
                }
            }

            manageDoneVisibility();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects the ids of required questions, then the ids of answers that count as given, and
     * succeeds only when the second set covers the first. Answers to optional questions are also
     * collected, which does no harm to the check.
     */
    private boolean areAllMandatoryFieldsAnswered() {

        try {
            List<Integer> mandatoryFieldIds = new ArrayList<>();
            List<Integer> answeredMandatoryFieldIds = new ArrayList<>();

            if (activeQuestionnaireResponseModel != null && activeQuestionnaireResponseModel.getQuestions() != null) {

                for (StaffHealthQuestion question : activeQuestionnaireResponseModel.getQuestions()) {

                    if (question.isAnswerRequired()) {
                        mandatoryFieldIds.add(question.getId());
                    }
                }
            }

            // With no required questions, or no model, the questionnaire counts as complete, so an
            // empty questionnaire shows the submit button.
            if (mandatoryFieldIds.size() == 0) {
                return true;
            }

            // Reached only when at least one question is required, so having no answers at all
            // means incomplete.
            if (staffHealthSubmitRequest == null || staffHealthSubmitRequest.getAnswerRequests() == null) {
                return false;
            }

            // A text or numeric entry counts as answered only when its text is not empty; other
            // non-checkbox entries always count. An entry with a null
            // type throws here, and the catch makes the result false.
            for (AnswerRequest answerRequest : staffHealthSubmitRequest.getAnswerRequests()) {

                // A checkbox answer only counts once at least one option is chosen
                if (answerRequest.getType().equalsIgnoreCase(Constants.AnswerType.CHECKBOX.toString())) {

                    if (answerRequest.getOptionChoiceIds() != null && answerRequest.getOptionChoiceIds().size() > 0) {

                        answeredMandatoryFieldIds.add(answerRequest.getQuestionId());
                    }

                } else if (!(answerRequest.getType().equalsIgnoreCase(Constants.AnswerType.TEXT.toString())
                        || answerRequest.getType().equalsIgnoreCase(Constants.AnswerType.NUMERIC.toString()))
                        || !TextUtils.isEmpty(answerRequest.getText())) {
                    answeredMandatoryFieldIds.add(answerRequest.getQuestionId());
                }
            }

            // For example, required ids {3, 5}, with a checkbox answer for 3 that has no choices
            // and a text answer "ok" for 5, give answered {5}, which does not contain 3, so the
            // result is false.
            if (answeredMandatoryFieldIds.containsAll(mandatoryFieldIds)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
