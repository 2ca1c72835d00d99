/*
 * Response pairing a Result, which goes to BaseResponse, with an array of GetMinibarItem records;
 * the constructor and the setter store the array by reference.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMinibarItemResponse extends BaseResponse implements
        Serializable {

    private GetMinibarItem[] Response;

    public GetMinibarItemResponse() {
    }

    public GetMinibarItemResponse(Result result, GetMinibarItem[] response) {
        super(result);
        this.Response = response;
    }

    public GetMinibarItem[] getResponse() {
        return Response;
    }

    public void setResponse(GetMinibarItem[] response) {
        Response = response;
    }
}
