package com.selnolor.message;

import java.io.Serializable;

/**
 * A location named in a CreateTaskListResponse; TaskSheetName is the task sheet
 * that already holds it.
 */
public class LocationCreateTaskModel implements Serializable {

    private String TaskSheetName;

    public String getTaskSheetName() {
        return TaskSheetName;
    }
}
