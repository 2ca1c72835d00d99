/*
 * Request message that adds a language id, a task sheet id and a list of TaskTypeLocation entries
 * to BaseRequest, each with a plain getter and setter.
 */
package com.selnolor.message;

import com.selnolor.data.TaskTypeLocation;

import java.util.List;

public class CreateTaskRequest extends BaseRequest {
    private int LanguageId;
    /**
     * Unset int fields read 0, so a task sheet id that was never set looks the same as id 0.
     */
    private int TaskSheetId;
    private List<TaskTypeLocation> TaskTypeLocations;

    public int getLanguageId() {
        return LanguageId;
    }

    public void setLanguageId(int languageId) {
        LanguageId = languageId;
    }

    public int getTaskSheetId() {
        return TaskSheetId;
    }

    public void setTaskSheetId(int taskSheetId) {
        TaskSheetId = taskSheetId;
    }

    public List<TaskTypeLocation> getTaskTypeLocations() {
        return TaskTypeLocations;
    }

    public void setTaskTypeLocations(List<TaskTypeLocation> taskTypeLocations) {
        TaskTypeLocations = taskTypeLocations;
    }
}
