/*
 * Returns a list of CallRegisterResponse entries in lstCall beside the BaseResponse data; the list
 * stays null until set.
 */
package com.selnolor.message;

public class NewJobRegisterCallResponse extends  BaseResponse {

    private java.util.List<CallRegisterResponse> lstCall;

    public java.util.List<CallRegisterResponse> getLstCall() {
        return lstCall;
    }

    public void setLstCall(java.util.List<CallRegisterResponse> lstCall) {
        this.lstCall = lstCall;
    }
}
