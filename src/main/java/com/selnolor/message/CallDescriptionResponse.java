package com.selnolor.message;

import java.io.Serializable;

/**
 * 
 * @code CallDescriptionResponse is a data object for
 *       keeping data into this object
 */
public class CallDescriptionResponse extends BaseResponse implements Serializable {
    
    /**
     * Descriptions returned by the service, kept as the same array that was passed in; null after
     * the no-argument constructor.
     */
    private CallDescription[] Response;
    
    /**
     * Constructor
     * @code CallDescriptionResponse() is a constructor
     * used in serialization
     */
    public CallDescriptionResponse() {
    }

    /**
     *
     * @param Result
     * @param Response
     */
    public CallDescriptionResponse(Result Result, CallDescription[] Response) {
        super(Result);
        this.Response = Response;
    }
    
    public CallDescription[] getResponse() {
        return Response;
    }
    
    public void setResponse(CallDescription[] Response) {
        this.Response = Response;
    }
}
