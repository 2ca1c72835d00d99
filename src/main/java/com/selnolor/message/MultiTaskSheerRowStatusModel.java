package com.selnolor.message;

import com.selnolor.helper.Constants;

/**
 * The number of tasks of one task sheet in one status.
 */
public class MultiTaskSheerRowStatusModel {

    private Constants.MultiTaskSheetRowStatus Status;
    private int Count;

    public Constants.MultiTaskSheetRowStatus getStatus() {
        return Status;
    }

    public void setStatus(Constants.MultiTaskSheetRowStatus status) {
        Status = status;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }
}
