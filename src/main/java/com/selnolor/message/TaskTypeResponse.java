package com.selnolor.message;

import java.io.Serializable;

/**
 * Pairs the inherited Result with the task types. The array is stored as given and is null after
 * the no-arg constructor.
 */
public class TaskTypeResponse extends BaseResponse implements Serializable {
    private TaskType[] Response;

    public TaskTypeResponse() {
    }

    public TaskTypeResponse(
           Result Result,
           TaskType[] Response) {
        super(
            Result);
        this.Response = Response;
    }


    /**
     * Gets the Response value for this TaskTypeResponse.
     * 
     * @return Response
     */
    public TaskType[] getResponse() {
        return Response;
    }


    /**
     * Sets the Response value for this TaskTypeResponse.
     * 
     * @param Response
     */
    public void setResponse(TaskType[] Response) {
        this.Response = Response;
    }

}
