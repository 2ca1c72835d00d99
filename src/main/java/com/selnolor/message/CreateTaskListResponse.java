/*
 * Response message that adds an error code string and a list of LocationCreateTaskModel entries to
 * BaseResponse; both are null until their setters run.
 */
package com.selnolor.message;

import java.util.List;

public class CreateTaskListResponse extends BaseResponse {
    private String ErrorCode;
    private List<LocationCreateTaskModel> Locations;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public List<LocationCreateTaskModel> getLocations() {
        return Locations;
    }

    public void setLocations(List<LocationCreateTaskModel> locations) {
        Locations = locations;
    }
}
