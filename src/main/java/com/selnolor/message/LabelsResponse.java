/*
 * Response pairing the base Result with an array of Labels; the array is stored by reference and
 * is null after the no-arg constructor until set.
 */
package com.selnolor.message;

public class LabelsResponse extends BaseResponse implements java.io.Serializable {
    private Labels[] Response;

    public LabelsResponse(){

    }

    public LabelsResponse(Result result, Labels[] response){
        super(result);
        this.Response = response;
    }

    public Labels[] getResponse() {
        return Response;
    }

    public void setResponse(Labels[] response) {
        this.Response = response;
    }
}
