/*
 * Wraps an array of ColorCodeData in a BaseResponse; the two-argument constructor hands the Result
 * to the superclass and keeps the array as given.
 */
package com.selnolor.message;

import java.io.Serializable;

public class ColorCodeResponse extends BaseResponse implements Serializable {

    private ColorCodeData[] Response;

    public ColorCodeResponse(){}
    public ColorCodeResponse(Result resultVo,ColorCodeData[] data ){
        super(resultVo);
        this.Response=data;
    }

    public ColorCodeData[] getResponse() {
        return Response;
    }

    public void setResponse(ColorCodeData[] response) {
        Response = response;
    }
}
