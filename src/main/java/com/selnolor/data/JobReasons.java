/*
 * The class has setters and no getters, so its three fields are only ever written here and never
 * read in this class.
 */
package com.selnolor.data;

/**
 * A job reason row of table HKJobReasons.
 */
public class JobReasons {

    private int ReasonID;
    private String Description;
    private String ReasonType;

    public void setReasonID(int reasonID) {
        ReasonID = reasonID;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setReasonType(String reasonType) {
        ReasonType = reasonType;
    }
}
