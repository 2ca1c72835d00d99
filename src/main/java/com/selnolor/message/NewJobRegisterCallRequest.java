/*
 * Sends a list of KSVCall entries and a list of JobAttachment items together with the BaseRequest
 * data. Only the default constructor exists, so both lists stay null until their setters are
 * called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class NewJobRegisterCallRequest extends BaseRequest implements Serializable {

    private java.util.List<KSVCall> listCalls;
    private java.util.List<JobAttachment> attachments;

    public java.util.List<KSVCall> getListCalls() {
        return listCalls;
    }

    public void setListCalls(java.util.List<KSVCall> listCalls) {
        this.listCalls = listCalls;
    }

    public java.util.List<JobAttachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(java.util.List<JobAttachment> attachments) {
        this.attachments = attachments;
    }
}
