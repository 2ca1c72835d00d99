package com.selnolor.message;

import java.io.Serializable;

/**
 * @code CheckListGroupResponce is a data object for keeping data into this object.
 */
public class CheckListGroupResponce extends BaseResponse implements Serializable {
    
    /**
     * Groups returned by the service, kept as the same array that was passed in; null after the
     * no-argument constructor.
     */
    private CheckListGroup[] Response;

    /**
     * Constructor
     * @code CheckListGroupResponce() is a constructor
     * used in serialization
     */
    public CheckListGroupResponce() {
    }
    
    /**
     *
     * @param Result
     * @param Response
     */
    public CheckListGroupResponce(Result Result, CheckListGroup[] Response) {
        super(Result);
        this.Response = Response;
    }
    
    public CheckListGroup[] getResponse() {
        return Response;
    }
    
    public void setResponse(CheckListGroup[] Response) {
        this.Response = Response;
    }
}
