/*
 * Shows attachment images one at a time and fetches each one from the server by its file id.
 * onCreate reads an AttachmentSerializable from the "Image" intent extra, shows up to three
 * position dots and requests the first file. Left and right swipes change selectedImage and
 * request that file. Each request is registered with Helper's scheduler with this activity as the
 * IDBScreen, so the reply comes back through update and then updateServerData. Error text in the
 * reply is reported through Helper.title, Helper.mesg and Helper.progressHandler. A successful
 * reply stores the bytes in attData and posts message 4 to viewHandler, which draws the image with
 * Glide.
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
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.selnolor.appdata.AppData;
import com.selnolor.data.AttachmentSerializable;
import com.selnolor.helper.Helper;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.GetAttachmentRequest;
import com.selnolor.message.GetAttachmentResponse;
import com.selnolor.transport.Request;
import com.util.OnSwipeTouchListener;

import java.util.Hashtable;
import java.util.List;

public class CommentsImagePreviewActivity extends Activity implements IDBScreen {
    private static final String TAG = CommentsImagePreviewActivity.class.getSimpleName();

    /**
     * Built in onCreate before any request is sent, so replies can post to it. Handler() with no
     * arguments binds to the creating thread, which is the UI thread, so handleMessage can touch
     * views.
     */
    private Handler viewHandler = null;
    private String title = "";
    private String message = "";
    private Progress_Dialog dialog;
    private byte[] attData;
    private ImageView ivAttachment;

    private RelativeLayout rlBottomBar, rlImageContainer;
    private ImageView ivLeft, ivCenter, ivRight;
    /**
     * Index into the file id list. The swipe logic keeps it between 0 and 2, because there are
     * three dots.
     */
    private int selectedImage = 0;
    private AttachmentSerializable attachmentSerializable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        dialog = new Progress_Dialog(this);
        Helper.context = this;
        createViewHandler();

        ivAttachment = ((ImageView) findViewById(R.id.mainImage));
        rlImageContainer = ((RelativeLayout) findViewById(R.id.rlImageContainer));
        rlBottomBar = ((RelativeLayout) findViewById(R.id.rlBottomBar));
        ivCenter = ((ImageView) findViewById(R.id.ivCenter));
        ivRight = ((ImageView) findViewById(R.id.ivRight));
        ivLeft = ((ImageView) findViewById(R.id.ivLeft));

        // The dots start hidden and are shown only by showBottomCirclesVisibility when a file id
        // list exists.
        rlBottomBar.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);

        TextView tvHeader = (TextView) findViewById(R.id.image_tv_header);
        tvHeader.setText(AppData.MobileLabels.get("TITLE_IMAGES"));

        rlImageContainer.setOnTouchListener(new OnSwipeTouchListener(this) {
            // Swiping right steps back one image and stops at index 0.
            public void onSwipeRight() {

                if (selectedImage == 0) {
                    return;
                }
                selectedImage--;
                sendGetAttachmentRequest();
            }

            public void onSwipeLeft() {

                // Swiping left stops at index 2 or at the last id, whichever comes first. For
                // example, with 5 ids only indexes 0 to 2 are reachable, and with 2 ids only 0 and
                // 1.
                if (selectedImage == 2 || attachmentSerializable == null || attachmentSerializable.getFileIdList() == null) {
                    return;
                }
                if (selectedImage == attachmentSerializable.getFileIdList().size() - 1) {
                    return;
                }
                selectedImage++;
                sendGetAttachmentRequest();
            }
        });

        if (getIntent() != null) {
            if (getIntent().hasExtra("Image")) {
                attachmentSerializable = (AttachmentSerializable) getIntent().getSerializableExtra("Image");
            }
        }
        // An empty AttachmentSerializable stands in when the extra is missing, so the later null
        // checks on its fields do not dereference null.
        if (attachmentSerializable == null)
            attachmentSerializable = new AttachmentSerializable();
        // Nothing is requested and the dots stay hidden unless a file id list is present.
        if (attachmentSerializable.getFileIdList() != null) {
            selectedImage = 0;
            showBottomCirclesVisibility();
            sendGetAttachmentRequest();
        }

        Button buttonBack = ((Button) findViewById(R.id.image_btn_back));
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * One dot is shown per image, up to three. A list of 0 ids falls into the last branch and
     * shows all three.
     */
    private void showBottomCirclesVisibility() {
        if (attachmentSerializable != null && attachmentSerializable.getFileIdList() != null) {
            int imageCount = attachmentSerializable.getFileIdList().size();
            rlBottomBar.setVisibility(View.VISIBLE);
            if (imageCount == 1) {
                ivLeft.setVisibility(View.VISIBLE);
            } else if (imageCount == 2) {
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.VISIBLE);
            } else {
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setDefaultImages() {
        ivLeft.setImageResource(R.drawable.circle_white);
        ivCenter.setImageResource(R.drawable.circle_white);
        ivRight.setImageResource(R.drawable.circle_white);
    }

    /**
     * Resets every dot to white, then marks the selected index. An index above 2 leaves all dots
     * white.
     */
    private void setBottomCircleColors() {
        setDefaultImages();

        if (selectedImage == 0) {
            ivLeft.setImageResource(R.drawable.circle_button);
        } else if (selectedImage == 1) {
            ivCenter.setImageResource(R.drawable.circle_button);
        } else if (selectedImage == 2) {
            ivRight.setImageResource(R.drawable.circle_button);
        }
    }

    /**
     * Returns with no request when the entity code is empty or the index is past the list. For
     * example, with 2 ids and selectedImage 2, the size 2 is less than 3, so it returns.
     */
    private void sendGetAttachmentRequest() {
        if (TextUtils.isEmpty(attachmentSerializable.getEnitityCode()) || attachmentSerializable.getFileIdList() == null || attachmentSerializable.getFileIdList().size() < selectedImage + 1)   //check if fileId exists or not
            return;
        // The progress dialog is shown and the dots are recoloured before sending, and
        // updateServerData closes the dialog on every error path.
        dialog.onPreExecute("");
        setBottomCircleColors();
        Gson gson = new Gson();
        GetAttachmentRequest attachmentRequest = new GetAttachmentRequest();
        // The list elements must be Integers for this cast. The cast sits outside the try block.
        attachmentRequest.setFileId(StringUtils.convertIntegerInt((Integer) attachmentSerializable.getFileIdList().get(selectedImage)));
        attachmentRequest.setEntityId(attachmentSerializable.getEntityId());
        attachmentRequest.setEntityCode(StringUtils.getNonNullString(attachmentSerializable.getEnitityCode()));
        attachmentRequest.setToken(AppData.Token);
        attachmentRequest.setCustomerID(AppData.CustomerID);
        try {
            String json = gson.toJson(attachmentRequest);
            String endPoint = AppData.ZoneUrl + "HouseKeepingPortal/HouseKeepingService.svc/RestService/Fetch_Attachment";
            // "Fetch_Attachment" is the request name that updateServerData matches to decode the
            // reply. Passing this routes the reply back to update.
            Request request = new Request(endPoint,
                    "Fetch_Attachment", json, 0, this, AppData.Token, false);
            Helper.getScheduler().register(request);
            Log.d(TAG, "Sending fetch attachment request");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any exception from parsing the reply is caught and logged with Helper.LogException, so it
     * does not leave this method.
     */
    public void update(String requestName, String strData, boolean requestcompleted) {
        try {
            updateServerData(requestName, strData);
        } catch (Exception e) {
            Helper.LogException(this, e);
        }
    }

    /**
     * updates the server response to the UI
     */
    private void updateServerData(String requestName, String strData) {
        ActivityManager myActivityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = myActivityManager.getRunningTasks(myActivityManager.getRunningAppProcesses().size());
        String activityName = "";
        for (int i = 0; i < runningTaskInfo.size(); i++) {
            if (runningTaskInfo.get(i).topActivity.getPackageName().equals("com.obverel.android")) {
                activityName = runningTaskInfo.get(i).topActivity.getClassName();
                break;
            }
        }
        // The checks run in order and the first match wins. For example, a reply containing both
        // "Runtime Error" and "<?xml" is handled as a runtime error.
        if (strData.contains(" timed out")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");

            Helper.mesg = AppData.MobileLabels
                    .get("CONNECTION_TIMEOUT_ALERT");
            // The fixed English text is used when the label lookup returns null.
            if (AppData.MobileLabels
                    .get("CONNECTION_TIMEOUT_ALERT") == null) {
                Helper.mesg = "Your Internet connection seems to be having a problem. Please try again after some time.";
            }

            Helper.progressHandler.sendEmptyMessage(1);
        } else if (strData.contains("SECURITY_TOKEN_IS_EITHER_EXPIRED_OR_INVALID")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }

            Helper.mesg = "Your session has expired.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");

            // Only the session-expiry case sends 0 to progressHandler and also stops the
            // scheduler. The other error cases send 1.
            Helper.progressHandler.sendEmptyMessage(0);
            Helper.stopScheduler();
        } else if (strData.contains("Runtime Error")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "Server error occurred.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");

            Helper.progressHandler.sendEmptyMessage(1);
        } else if (strData.contains("<Fault xmlns")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred on server. Please contact system administrator.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");

            Helper.progressHandler.sendEmptyMessage(1);
        } else if (strData.contains("<?xml")
                && !requestName.equalsIgnoreCase("MobileGatewayCall")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");

            Helper.progressHandler.sendEmptyMessage(1);
        } else if (strData.contains("Error=") && !strData.contains(" timed out")) {
            if (dialog != null) {
                dialog.onPostExecute();
            }
            Helper.title = AppData.MobileLabels
                    .get("ALERT_TITLE_INFORMATION");
            Helper.mesg = "An error occurred while communicating with server, please try again.";
            Helper.progressHandler.sendEmptyMessage(1);
        } else {
            if (strData != null && !strData.equalsIgnoreCase("")) {
                // Non-empty replies to other request names are ignored here.
                if(requestName.equalsIgnoreCase("Fetch_Attachment")){
                    dialog.onPostExecute();
                    try{
                        Gson gson = new Gson();
                        GetAttachmentResponse attachmentResponse = gson.fromJson(strData,GetAttachmentResponse.class);
                        // An image is shown only when the status is "SUCCESS", ignoring case, and
                        // file data is present. Otherwise the image already on screen stays.
                        if (attachmentResponse != null && attachmentResponse.getResult() != null && attachmentResponse.getFileData() != null && StringUtils.getNonNullString(attachmentResponse.getResult().getStatus()).equalsIgnoreCase("SUCCESS")) {
                            if(attachmentResponse.getFileData()!= null){
                            // attData is stored before message 4 is posted, because the handler
                            // reads it from this field.
                            attData = attachmentResponse.getFileData();
                            viewHandler.sendEmptyMessage(4);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            } else {
                // An empty reply reports the network only when there is no connection, using the
                // title and message fields that case 2 of viewHandler reads.
                if (!Helper.IsInternetConnectted()) {               //in case of no internet connection
                    if (dialog != null) {
                        dialog.onPostExecute();
                    }
                    title = "Information";
                    message = "Network not available";
                    viewHandler.sendEmptyMessage(2);
                }
            }
        }
    }

    @Override
    public void releaseMemory() {
    }

    @Override
    public boolean IsInternetConnectted() {
        // The result is true only when an active network exists and is both connected and
        // available.
        boolean flag = false;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            flag = false;
        } else if (!activeNetInfo.isConnected()) {
            flag = false;
        } else if (!activeNetInfo.isAvailable()) {
            flag = false;
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    public void showNoNetworkAlert() {
        // Message 3 shows the no-network alert and then runs case 4 as well.
        viewHandler.sendEmptyMessage(3);
    }

    @Override
    public void ShowLogin() {
        viewHandler.sendEmptyMessage(3);
    }

    /*
       * shows the common alert
       */
    public void showAlert(String title, String msg, String leftBtn,
                          String rightBtn) {
        // Each known case tag only closes the progress dialog. The tags are the ones viewHandler
        // passes to Helper.showDialog.
        if (rightBtn.equalsIgnoreCase("CASE1")) {

            dialog.onPostExecute();
        } else if (rightBtn.equalsIgnoreCase("CASE2")) {

            dialog.onPostExecute();

        } else if (rightBtn.equalsIgnoreCase("CASE3")) {
            dialog.onPostExecute();
        }
    }

    private void createViewHandler() {
        // Message codes: 1 and 2 show the title and message fields in a dialog, 3 shows the
        // no-network alert, and 4 displays attData.
        viewHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        String errMsg = title;
                        if (message != null) {
                            Helper.showDialog(errMsg, message,
                                    AppData.MobileLabels
                                            .get("ALERT_BUTTON_OK"),
                                    null, CommentsImagePreviewActivity.this, "CASE1");
                        }
                        dialog.onPostExecute();
                        break;
                    case 2:
                        if (message != null) {
                            Helper.showDialog(title, message, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, CommentsImagePreviewActivity.this, "CASE2");
                        }
                        dialog.onPostExecute();
                        break;
                    case 3:
                        String errMsg1 = "Information";
                        String alertMsg1 = AppData.MobileLabels.get("INTERNET_NOT_AVAILABLE_ALERT");

                        if (alertMsg1 == null) {
                            alertMsg1 = "The network connection on your device seems to be disabled. Please check your WiFi or 3G/4G settings and try again.";
                        }
                        Helper.showDialog(errMsg1, alertMsg1, AppData.MobileLabels.get("ALERT_BUTTON_OK"), null, CommentsImagePreviewActivity.this, "CASE3");
                        // falls through to show a loaded image
                    case 4:
                        if (attData != null) {
                            shoeImage();
                        }
                }
            }

        };
    }

    /**
     * Glide decodes the byte array as a bitmap into the main image view. A failure is printed and
     * the view keeps its previous content.
     */
    private void shoeImage() {
        try {
            Glide.with(this).load(attData).asBitmap().into(ivAttachment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reset() {
    }

    @Override
    public Hashtable<String, String> getNewParameters(String linkName, Hashtable<String, String> params) {
        return null;
    }
}
