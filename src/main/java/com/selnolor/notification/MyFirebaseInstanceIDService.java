/*
 * Sends this device's push token to the server's SaveDeviceTokenAndroid REST action, and otherwise
 * implements the screen callback interface with empty or fixed replies. sendRegistrationToServer
 * builds an FCMTokenRequest from the session token, the customer ID and the customer code read
 * from the local settings table. It serializes the request to JSON with Gson and queues it on the
 * shared scheduler, with this object as the listener.
 */
package com.selnolor.notification;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obverel.android.IDBScreen;
import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.db.DBHelper;
import com.selnolor.helper.Helper;
import com.selnolor.message.FCMTokenRequest;
import com.selnolor.message.Settings;
import com.selnolor.transport.HttpConnector;
import com.selnolor.transport.Request;

import java.util.Hashtable;

public class MyFirebaseInstanceIDService implements IDBScreen{

    private static final String TAG = "MyFirebaseIIDService";

    private void sendRegistrationToServer(String token) {
        // Nothing is sent unless both the base URL and the session token are non-empty; otherwise
        // the token is dropped and not retried.
        if (!(TextUtils.isEmpty(HttpConnector.baseURL) || TextUtils.isEmpty(AppData.Token))) {
            FCMTokenRequest req = new FCMTokenRequest();
            req.setSessionToken(AppData.Token);
            req.setDeviceToken(token);
            req.setCustomerId(AppData.CustomerID);
            req.setCustomerCode(getServerSettings().getCustomerCode());
            Gson gson = new Gson();
            String param = gson.toJson(req);
            String URL = HttpConnector.baseURL + "/SSOServer/SSO.svc/RestService/SaveDeviceTokenAndroid";
            URL = "https://" + URL;
            String action = "SaveDeviceTokenAndroid";
            // An interval of 0 seconds marks a one-shot request, which the scheduler runs once and
            // then removes; false is passed through as the autocall flag given to update.
            Request r = new Request(URL, action, param, 0, this, AppData.Token, false);
            Helper.getScheduler().register(r);
        }
    }

    private Settings getServerSettings() {
        Settings set = null;
        // Opens the database for this single read and closes it again before the settings are
        // returned.
        SQLiteDatabase db = DBAdapter.openDataBase();
        set = DBHelper.getSettings("settings", new String[] { "serverIP", "customerCode" }, null, db);
        DBAdapter.closeDataBase(db);
        return set;
    }

    @Override
    public boolean IsInternetConnectted() {
        return false;
    }

    public void onTokenRefresh() {

    }

    @Override
    public void update(String action,String resp,boolean onSwithTopic) {
    }

    @Override
    public void reset() {

    }

    @Override
    public void showAlert(String msg, String buttontext, String cancel, String ListType) {

    }

    @Override
    public void ShowLogin() {


    }

    @Override
    public void showNoNetworkAlert() {

    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public Hashtable<String, String> getNewParameters(String action, Hashtable<String, String> parameters) {
        return null;
    }
}
