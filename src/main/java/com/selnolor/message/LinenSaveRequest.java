/*
 * This is a write-only body with four setters and no getters. The int ids default to 0 when they
 * are never set.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of SaveLinenUsage: the soiled and damaged counts of one task.
 */
public class LinenSaveRequest extends BaseRequest implements Serializable {

    private int LocationId;
    private int UserId;
    private int TaskId;
    /**
     * The field has the same name as its element type. In an expression Java resolves that name to
     * the field, so the assignment in the setter targets this field.
     */
    private LinenItemUsageList[] LinenItemUsageList;

    public void setLocationId(int locationId) {
        LocationId = locationId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    public void setTaskId(int taskId) {
        TaskId = taskId;
    }

    public void setLinenItemUsageList(LinenItemUsageList[] linenItemUsageList) {
        LinenItemUsageList = linenItemUsageList;
    }
}
