/*
 * Response message carrying an array of DiscrepancyItems next to the Result that the two-argument
 * constructor hands to BaseResponse; the array is stored as given.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyItemsResponce extends BaseResponse implements Serializable {
    public DiscrepancyItemsResponce() {
    }

    public DiscrepancyItemsResponce(Result resultVo, DiscrepancyItems[] Response) {
        super(resultVo);
        this.Response = Response;
    }

    private DiscrepancyItems[] Response;

    public DiscrepancyItems[] getResponse() {
        return Response;
    }

    public void setResponse(DiscrepancyItems[] response) {
        Response = response;
    }
}
