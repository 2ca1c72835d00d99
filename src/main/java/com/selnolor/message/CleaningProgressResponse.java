/*
 * Response message that adds one array of AttendantCleaningProgress entries to BaseResponse; the
 * array is null until the setter stores a reference.
 */
package com.selnolor.message;

import java.io.Serializable;

public class CleaningProgressResponse extends BaseResponse implements Serializable {

    private AttendantCleaningProgress[] attendantCollection;

    public AttendantCleaningProgress[] getAttendantCollection() {
        return attendantCollection;
    }

    public void setAttendantCollection(AttendantCleaningProgress[] attendantCollection) {
        this.attendantCollection = attendantCollection;
    }
}
