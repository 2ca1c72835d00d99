/*
 * Holds one date string. The field is named NextUTCDate, but its only accessors are
 * getNextSubmitTime and setNextSubmitTime.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetStaffHealthNextDateResponseModel implements Serializable {

    private String NextUTCDate;

    public String getNextSubmitTime() {
        return NextUTCDate;
    }

    public void setNextSubmitTime(String nextSubmitTime) {
        NextUTCDate = nextSubmitTime;
    }
}
