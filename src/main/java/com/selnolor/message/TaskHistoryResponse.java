package com.selnolor.message;

import java.io.Serializable;

/**
 * Pairs the inherited Result with the history entries. The array is kept as given and is null
 * after the no-arg constructor.
 */
public class TaskHistoryResponse extends BaseResponse implements Serializable {
    private TaskHistory[] Response;

    public TaskHistoryResponse() {
    }

    public TaskHistoryResponse(
           Result Result,
           TaskHistory[] Response) {
        super(
            Result);
        this.Response = Response;
    }


    /**
     * Gets the Response value for this TaskHistoryResponse.
     * 
     * @return Response
     */
    public TaskHistory[] getResponse() {
        return Response;
    }


    /**
     * Sets the Response value for this TaskHistoryResponse.
     * 
     * @param Response
     */
    public void setResponse(TaskHistory[] Response) {
        this.Response = Response;
    }

}
