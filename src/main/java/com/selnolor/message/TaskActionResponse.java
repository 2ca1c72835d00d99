/*
 * Wraps a Result for a task action by handing it to BaseResponse, and adds no fields of its own.
 */
package com.selnolor.message;

import java.io.Serializable;

public class TaskActionResponse extends BaseResponse implements Serializable {


    public TaskActionResponse() {
    }

    public TaskActionResponse(Result result) {
        super(result);
    }
}
