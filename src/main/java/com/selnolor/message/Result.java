package com.selnolor.message;

import java.io.Serializable;

/**
 * Result part of every server reply: Status is "SUCCESS", "FAIL" or "Failed",
 * Message a text for the user (or, in the staff-health replies, a JSON string). Filled by Gson.
 */
public class Result implements Serializable {

    private String Status;
    private String Message;

    public String getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }
}
