package com.selnolor.message;

import java.io.Serializable;

/**
 * @code CallCategoryResponse is a data object for
 *       keeping data into this object
 */
public class CallCategoryResponse extends BaseResponse implements Serializable {
    
    /**
     * Categories returned by the service. The array is stored as passed, not copied, and is null
     * after the no-argument constructor.
     */
    private CallCategory[] Response;
    
    /**
     * Constructor
     * @code CallCategoryResponse() is a constructor
     * used in serialization
     */
    public CallCategoryResponse() {
    }

    /**
     * 
     * @param Result
     * @param Response
     */
    public CallCategoryResponse(Result Result, CallCategory[] Response) {
        super(Result);
        this.Response = Response;
    }
    
    public CallCategory[] getResponse() {
        return Response;
    }
    
    public void setResponse(CallCategory[] Response) {
        this.Response = Response;
    }
}
