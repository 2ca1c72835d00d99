/*
 * Shows the staff member's submitted health questionnaires and opens one in detail. onCreate sets
 * up the list and buttons and calls getSubmittedHealthQuestionnaires, which registers a request
 * with Helper's scheduler and passes this activity as the IDBScreen. update receives the response
 * text, rejects error markers, and unwraps the JSON in two steps. It groups the answers by user
 * response id into userResponseMap and posts codes to viewHandler. The handler closes the progress
 * dialog and then shows an alert or calls displaySubmittedItems. A tap looks a submission up in
 * the same map and sends its questions to MyHealthQuestionnaireDetailActivity.
 */
package com.obverel.android;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selnolor.appdata.AppData;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AnswerResponseDTOModel;
import com.selnolor.message.BaseResponse;
import com.selnolor.message.GetStaffHealthDetailRequest;
import com.selnolor.message.MyHealthResponse;
import com.selnolor.message.MyHealthResponseModel;
import com.selnolor.message.OptionRequest;
import com.selnolor.message.StaffHealthQuestion;
import com.selnolor.transport.Request;
import com.util.AppPreference;
import com.util.HKTimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MyHealthActivity extends Activity implements IDBScreen, MyHealthAdapter.IItemClicked {

    /**
     * Used by the alerts for viewHandler cases 2 and 5; update sets message, and sets title only
     * on the offline path, before it posts.
     */
    private String title = "";
    private String message = "";
    private RecyclerView recyclerView;
    /**
     * Shown before each request; the handler cases and the error branches in update close it with
     * onPostExecute.
     */
    private Progress_Dialog dialog;
    private MyHealthAdapter myHealthAdapter;
    /**
     * Created on the main thread in onCreate, so messages that update posts run their UI work on
     * that thread's looper.
     */
    private Handler viewHandler = null;
    /**
     * Maps a user response id to every answer of that submission; after a load it is a TreeMap in
     * reverse key order.
     */
    private Map<Integer, List<AnswerResponseDTOModel>> userResponseMap;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_health);

        dialog = new Progress_Dialog(this);


        recyclerView = findViewById(R.id.rvmyhealth);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);

        createViewHandler();
        Helper.context = this;

        Button backButton = (Button) findViewById(R.id.myhealth_btn_back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHealthActivity.this.finish();
            }
        });

        backButton.setText(AppData.MobileLabels.get("TITLE_BACK_BUTTON"));
        TextView menu_lbl_activity = (TextView) findViewById(R.id.myhealth_tv_header);
        menu_lbl_activity.setText(AppData.MobileLabels.get("MENU_MY_HEALTH"));
        AppPreference appPreference = AppPreference.getInstance();
        // The key_staff_health preference holds a server time. When it is empty the
        // next-submission line is hidden; otherwise it is converted to local time and prefixed
        // with the LABEL_NEXT_SUBMISSION label.
        String staffHealthDate = StringUtils.getNonNullString((String)appPreference.getPrefrence("key_staff_health"));
        if (TextUtils.isEmpty(staffHealthDate)) {
            findViewById(R.id.tvNextSubmission).setVisibility(View.GONE);
        } else {
            String nextSubmissionText = AppData.MobileLabels.get("LABEL_NEXT_SUBMISSION") + " " + StringUtils.getNonNullString(HKTimeUtils.convertServerTimeToLocalDeviceTimeInKCFormat(staffHealthDate));
            ((TextView) findViewById(R.id.tvNextSubmission)).setText(nextSubmissionText);
        }

        // Starts empty so displaySubmittedItems and onItemClicked have a map before the first
        // response arrives.
        userResponseMap = new TreeMap<>();
        // Refresh sends the same request again; displaySubmittedItems then reuses the existing
        // adapter.
        findViewById(R.id.myhealth_btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSubmittedHealthQuestionnaires();
            }
        });
        getSubmittedHealthQuestionnaires();
    }

    private void getSubmittedHealthQuestionnaires() {
        try {
            // The dialog opens before the request is registered and is closed later by the handler
            // or an error branch in update.
            dialog.onPreExecute("");
            final GetStaffHealthDetailRequest request = new GetStaffHealthDetailRequest();
            request.setCustomerID(AppData.CustomerID);
            request.setToken(AppData.Token);
            // Page 1 with a page size of 10000 asks for all records in a single page, with
            // property id 0 and the current user as staff id.
            request.setPageNumber(1);
            request.setPageSize(10000);
            request.setPropertyId(0);
            request.setStaffId(AppData.UserID);
            String mgParameters = "";
            mgParameters = new Gson().toJson(request);
            String command = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/GetStaffHealthDetailByStaffId";
            // update parses only responses whose sender equals "GetStaffHealthDetailByStaffId", so
            // this name and that check must match.
            Request request1 = new Request(command, "GetStaffHealthDetailByStaffId", mgParameters, 0,
                    this, AppData.Token, false);
            Helper.getScheduler().register(request1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void createViewHandler() {
        viewHandler = new Handler() {
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(Message msg) {
                // Codes: 1 shows the network alert, 2 shows title and message if message is
                // non-empty, 3 only closes the dialog, 4 closes it and shows the list, and 5 shows
                // an alert tagged CASE5.
                switch (msg.what) {
                    case 1:
                        // If the label lookup finds nothing, a fixed English text is used instead.
                        message = AppData.MobileLabels
                                .get("INTERNET_NOT_AVAILABLE_ALERT");
                        if (AppData.MobileLabels
                                .get("INTERNET_NOT_AVAILABLE_ALERT") == null) {
                            message = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        }
                        // The case tag goes along with the dialog; showAlert acts on the CASE3,
                        // CASE2 and CASE5 tags.
                        Helper.showDialog(
                                "Information",
                                message,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"),
                                null, MyHealthActivity.this, "CASE3");
                        dialog.onPostExecute();
                        break;


                    case 2:
                        // message is null when its label lookup in update finds no entry; then
                        // only the dialog is closed.
                        if (!TextUtils.isEmpty(message))
                            Helper.showDialog(title, message,
                                    AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, MyHealthActivity.this,
                                    "CASE2");
                        dialog.onPostExecute();
                        break;
                    case 3:
                        dialog.onPostExecute();
                        break;
                    case 4:
                        dialog.onPostExecute();
                        displaySubmittedItems();
                        break;

                    case 5:
                        dialog.onPostExecute();
                        Helper.showDialog(title,
                                message,
                                AppData.MobileLabels.get("ALERT_BUTTON_OK"),
                                null, MyHealthActivity.this, "CASE5");
                        break;
                }
            }
        };
    }

    private void displaySubmittedItems() {
        if (userResponseMap == null)
            userResponseMap = new TreeMap<>();
        // Each submission contributes its first answer as one row, in map key order. For example,
        // ids 7 and 3 holding 4 and 2 answers give two rows, with 7 first after a reverse-ordered
        // reload.
        List<AnswerResponseDTOModel> userResponseList = new ArrayList<>();
        for (Map.Entry<Integer, List<AnswerResponseDTOModel>> entry : userResponseMap.entrySet()) {
            if(entry.getValue() != null && entry.getValue().size() > 0) {
                userResponseList.add(entry.getValue().get(0));
            }
        }
        // The adapter is created once and later fed through reloadData; notifyDataSetChanged
        // redraws in both cases.
        if (recyclerView.getAdapter() == null) {
            myHealthAdapter = new MyHealthAdapter(userResponseList, this, this);
            recyclerView.setAdapter(myHealthAdapter);
        } else {
            myHealthAdapter.reloadData(userResponseList);
        }
        myHealthAdapter.notifyDataSetChanged();
    }

    @SuppressWarnings({"deprecation", "unused"})
    @Override
    public void update(String sender, String response, boolean errorOccured) {
        String currActivityName = "";
        // Finds the top activity's class name for the first running task in this package; the
        // number of running app processes is used as the task limit.
        ActivityManager activityManager = (ActivityManager) this
                .getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager
                .getRunningTasks(activityManager.getRunningAppProcesses()
                        .size());

        for (int i = 0; i < taskInfo.size(); i++) {
            String nameOfActivity = taskInfo.get(i).topActivity
                    .getPackageName();
            if (nameOfActivity.equals("com.obverel.android")) {
                currActivityName = taskInfo.get(i).topActivity.getClassName();
                break;
            }
        }
        // The raw text is checked for error markers before any parsing. The first match closes the
        // dialog, sets Helper.title and Helper.mesg, posts to Helper.progressHandler and returns.
        // An expired token posts 0 and stops the scheduler; the other markers post 1.
        if (response.contains(" timed out")) {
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
        } else if (response.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
            return;
        } else if (response.contains("Runtime Error")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("<Fault xmlns")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("<?xml")
                && !sender.equalsIgnoreCase("MobileGatewayCall")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        } else if (response.contains("Error=") && !response.contains(" timed out")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.title = AppData.MobileLabels.get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
            return;
        }
        if (response != null && !response.equalsIgnoreCase("")) {
            // Only the health-detail response is parsed; other senders reach no handler message.
            if (sender.equalsIgnoreCase("GetStaffHealthDetailByStaffId")) {
                Gson gson = new Gson();
                try{
                    // The outer BaseResponse's result message is itself a JSON string holding a
                    // MyHealthResponse. It is read only when the status is SUCCESS, compared
                    // without case, and the message is non-empty.
                    BaseResponse answerResponseDTOList = gson.fromJson(response, BaseResponse.class);
                    if (answerResponseDTOList != null &&
                            answerResponseDTOList.getResult().getStatus().equalsIgnoreCase("SUCCESS") &&
                            !TextUtils.isEmpty(answerResponseDTOList.getResult().getMessage())) {
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObjectHealthDetail = jsonParser.parse(StringUtils.getNonNullString(answerResponseDTOList
                                .getResult().getMessage())).getAsJsonObject();
                        if (jsonObjectHealthDetail != null) {
                            MyHealthResponse myHealthResponse = gson.fromJson(jsonObjectHealthDetail, MyHealthResponse.class);
                            if (myHealthResponse != null && !myHealthResponse.isHasError()) {
                                MyHealthResponseModel myHealthResponseModel = myHealthResponse.getResult();
                                if (myHealthResponseModel != null) {
                                    if (myHealthResponseModel.getAnswerResponseDTOs() != null) {
                                        // The map is rebuilt only when an answer list is present.
                                        recreateUserResponseMap(myHealthResponseModel.getAnswerResponseDTOs());
                                    }
                                }
                                // Code 4 is posted even when the result or its answer list is
                                // null; the previous map is then shown again unchanged.
                                viewHandler.sendEmptyMessage(4);
                            } else {
                                // The label is looked up with this sentence as its key; an absent
                                // entry leaves message null, so case 2 closes the dialog with no
                                // alert.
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
        } else {
            // An empty response is reported only when Helper finds no connection; when online,
            // nothing is posted.
            if (!Helper.IsInternetConnectted()) {
                if (dialog != null) {
                    dialog.onPostExecute();
                }
                title = "Information";
                message = "Network not available";
                viewHandler.sendEmptyMessage(2);
            }
        }
    }

    private void recreateUserResponseMap(List<AnswerResponseDTOModel> answerResponseDTOList) {
        // Groups answers by getUserResponseId and skips null answers and those without a createdOn
        // value. For example, ids 5, 5, 9 give {5: [a, b], 9: [c]}, with each list in server
        // order.
        Map<Integer, List<AnswerResponseDTOModel>> list = new TreeMap<>();
        // A null or empty list returns early and keeps the current map, so the last loaded rows
        // are shown again.
        if (answerResponseDTOList == null || answerResponseDTOList.size() == 0)
            return;
        try {

            for (AnswerResponseDTOModel data : answerResponseDTOList) {
                if (data == null || TextUtils.isEmpty(data.getCreatedOn()))
                    continue;
                List<AnswerResponseDTOModel> responseList = list.get(data.getUserResponseId());
                if (responseList == null)
                    responseList = new ArrayList<>();

                responseList.add(data);
                list.put(data.getUserResponseId(), responseList);
            }

            Set<Map.Entry<Integer, List<AnswerResponseDTOModel>>> entry = list.entrySet();

            // newest responses first
            userResponseMap = new TreeMap<>(Collections.reverseOrder());
            // The field is replaced only after grouping has finished, so an exception during
            // grouping leaves the previous map in place.
            userResponseMap.putAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean IsInternetConnectted() {
        // Returns true only when there is an active network and it is both connected and
        // available.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager
                .getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return false;
        } else {
            if (activeNetInfo.isConnected()) {
                if (activeNetInfo.isAvailable()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public void showNoNetworkAlert() {
        // Both this and ShowLogin post code 1, the network alert.
        viewHandler.sendEmptyMessage(1);
    }

    @Override
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(1);
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void showAlert(String tittle, String message, String button,
                          String caseType) {
        // Every tag closes the dialog; CASE5 also leaves the screen through navigateToMenuScreen.
        if (caseType.equalsIgnoreCase("CASE3")) {
            dialog.onPostExecute();
        } else if (caseType.equalsIgnoreCase("CASE2")) {
            dialog.onPostExecute();
        } else if (caseType.equalsIgnoreCase("CASE5")) {
            dialog.onPostExecute();
            navigateToMenuScreen();
        }

    }

    private void navigateToMenuScreen() {
        finish();
    }

    @Override
    public void reset() {

    }

    @Override
    public Hashtable<String, String> getNewParameters(String sender,
                                                      Hashtable<String, String> params) {
        return null;
    }

    @Override
    public void onItemClicked(int position) {
        List<AnswerResponseDTOModel> list;

        if (userResponseMap != null) {
            // The position is used as the key into userResponseMap, whose keys are user response
            // ids; nothing opens when no submission has that id.
            list = userResponseMap.get(position);
            if (list != null && list.size() > 0)
                navigateToShowDetailsScreen(list);
        }
    }

    private void navigateToShowDetailsScreen(List<AnswerResponseDTOModel> list) {

        String firstValue = "";

        List<StaffHealthQuestion> subStaffHealthQuestion = new ArrayList<StaffHealthQuestion>();
        try {
            // Each answer becomes one StaffHealthQuestion, so firstValue ends up holding the
            // template id of the last answer in the list.
            for (AnswerResponseDTOModel arm : list) {

                firstValue = StringUtils.getNonNullString(arm.getQuestionaireTemplateId());

                StaffHealthQuestion questionObj = new StaffHealthQuestion();
                questionObj.setId(arm.getQuestionId());

                // pass is the negation of isfailed as converted by
                // StringUtils.convertBooltoboolean.
                questionObj.setPass(!StringUtils.convertBooltoboolean(arm.getIsfailed()));
                questionObj.setType(StringUtils.getNonNullString(arm.getType()));
                questionObj.setPosition(arm.getPosition());

                questionObj.setEnteredByClient(StringUtils.getNonNullString(arm.getText()));
                questionObj.setQuestionText(StringUtils.getNonNullString(arm.getQuestionText()));

                // Every option in the answer's choice list is marked as selected by the client
                // before the list is attached to the question.
                if (arm.getOptionChoice() != null && arm.getOptionChoice().size() > 0) {
                    List<OptionRequest> optionRequestDTOList = arm.getOptionChoice();
                    for (OptionRequest optReq : optionRequestDTOList) {
                        optReq.setSelectedByClient(true);
                    }
                }
                questionObj.setOptionRequests(arm.getOptionChoice());
                subStaffHealthQuestion.add(questionObj);
            }
            Intent intent = new Intent(this, MyHealthQuestionnaireDetailActivity.class);
            // The list travels as a Serializable extra under "sub" with the template id under
            // "qid", so every element must be serializable when the intent is delivered.
            intent.putExtra("sub", (Serializable) subStaffHealthQuestion);
            intent.putExtra("qid", StringUtils.getNonNullString(firstValue));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
