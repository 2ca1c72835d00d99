package com.selnolor.message;

import java.io.Serializable;

public class AttendantMessageResponce extends BaseResponse implements
        Serializable {

    public AttendantMessageResponce() {
    }

    public AttendantMessageResponce(Result Result,
            AttendantMessage[] Response) {
        super(Result);
        this.Response = Response;
    }

    private AttendantMessage[] Response;

    /**
     * Gets the Response value for this AttendantMessageResponce.
     * 
     * @return Response
     */
    public AttendantMessage[] getResponse() {
        return Response;
    }

    /**
     * Sets the Response value for this AttendantMessageResponce.
     * 
     * @param Response
     */
    public void setResponse(AttendantMessage[] Response) {
        this.Response = Response;
    }

}
