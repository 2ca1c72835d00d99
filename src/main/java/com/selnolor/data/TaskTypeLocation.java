/*
 * Pairs a task type id with a location id in a serializable bean; both ints start at 0, and each
 * setter overwrites its field with no check.
 */
package com.selnolor.data;

import java.io.Serializable;

public class TaskTypeLocation implements Serializable {

    private int TaskTypeId;
    private int LocationId;

    /**
     * @return The LocationId
     */
    public int getLocationId() {
        return LocationId;
    }

    /**
     * @param LocationId The LocationId
     */
    public void setLocationId(int LocationId) {
        this.LocationId = LocationId;
    }

    public int getTaskTypeId() {
        return TaskTypeId;
    }

    public void setTaskTypeId(int TaskTypeId) {
        this.TaskTypeId = TaskTypeId;
    }
}
