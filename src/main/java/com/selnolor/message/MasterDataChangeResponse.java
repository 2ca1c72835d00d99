/*
 * Carries an array of MasterDataChange entries next to the Result held by BaseResponse. The
 * constructor and the accessors pass the array reference through unchanged and never copy it.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MasterDataChangeResponse  extends BaseResponse implements  Serializable{
    private  MasterDataChange[] Response;


    public MasterDataChangeResponse(){

    }

    public MasterDataChangeResponse(Result result, MasterDataChange[] response) {
        super(result);
        Response = response;
    }

    public MasterDataChange[] getResponse() {
        return Response;
    }

    public void setResponse(MasterDataChange[] response) {
        Response = response;
    }
}
