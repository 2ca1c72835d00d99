/*
 * Requests master data from the server. It carries task, user and language ids, a SendDataFor
 * string, a manual-request flag, an initial-data-only flag and an array of MasterDataChange
 * entries, while the profile key and client id go to BaseRequest. The full constructor fills every
 * field. The no-argument form leaves the ints at 0, the flags false and the string and array null
 * until setters run.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MobileMasterDataRequest extends BaseRequest implements  Serializable{

    private int TaskId;
    private int UserID;
    private int LanguageID;
    private String SendDataFor;
    private boolean ManualRequest;
    public boolean isSendInitialDataOnly() {
        return SendInitialDataOnly;
    }

    public void setSendInitialDataOnly(boolean sendInitialDataOnly) {
        SendInitialDataOnly = sendInitialDataOnly;
    }

    private boolean SendInitialDataOnly;
    /**
     * Uses the same element type that MasterDataChangeResponse returns. The setter stores the
     * array reference itself, so later edits to that array show up here.
     */
    private MasterDataChange[] MasterDataChanges;

    public MobileMasterDataRequest(){

    }

    public MasterDataChange[] getMasterDataChanges() {
        return MasterDataChanges;
    }

    public void setMasterDataChanges(MasterDataChange[] masterDataChanges) {
        MasterDataChanges = masterDataChanges;
    }

    /**
     * Passes profileKey and clientId to BaseRequest first, as Java requires of a super call.
     * taskId, userID and languageID are all ints, so swapping two of them still compiles and
     * silently stores wrong values.
     */
    public MobileMasterDataRequest(String profileKey, int clientId,int taskId, int userID, int languageID, String sendDataFor, boolean manualRequest, boolean sendInitialDataOnly, MasterDataChange[] masterDataChanges) {
        super(profileKey, clientId);
        TaskId = taskId;
        UserID = userID;
        LanguageID = languageID;
        SendDataFor = sendDataFor;
        ManualRequest = manualRequest;
        SendInitialDataOnly = sendInitialDataOnly;
        MasterDataChanges = masterDataChanges;
    }

    public int getTaskId() {
        return TaskId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int userID) {
        UserID = userID;
    }

    public int getLanguageID() {
        return LanguageID;
    }

    public void setLanguageID(int languageID) {
        LanguageID = languageID;
    }

    public String getSendDataFor() {
        return SendDataFor;
    }

    public void setSendDataFor(String sendDataFor) {
        SendDataFor = sendDataFor;
    }

    public boolean isManualRequest() {
        return ManualRequest;
    }

    public void setManualRequest(boolean manualRequest) {
        ManualRequest = manualRequest;
    }
}
