/*
 * Response pairing the base Result with an array of inspection tasks; the array is kept by
 * reference and stays null after the no-arg constructor until setResponse is called.
 */
package com.selnolor.message;

public class InspectionTaskResponse extends BaseResponse implements java.io.Serializable {
    private InspectionTask[] Response;

    public InspectionTaskResponse() {
    }

    public InspectionTaskResponse(Result result, InspectionTask[] response) {
        super(result);
        this.Response = response;
    }

    public InspectionTask[] getResponse() {
        return Response;
    }

    public void setResponse(InspectionTask[] response) {
        this.Response = response;
    }
}
