package com.selnolor.message;

import java.io.Serializable;

/**
 * @code BaseResponse is a data object for storing a common data in SOAP message
 */

public class BaseResponse implements Serializable{
    /**
     * Result carried by every response subclass; it stays null when the no-argument constructor is
     * used and nothing is set.
     */
    private Result Result;

    /**
     * Constructor
     * @code BaseResponse() is a constructor
     * used in serialization
     */
    
    public BaseResponse() {
    }
    
    public BaseResponse(Result Result) {
        this.Result = Result;
    }
    
    public Result getResult() {
        return Result;
    }
    
    public void setResult(Result Result) {
        this.Result = Result;
    }
}
