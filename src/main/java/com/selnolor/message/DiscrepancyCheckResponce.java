/*
 * Response message carrying an array of DiscrepancyCheck entries next to the Result that the
 * two-argument constructor passes to BaseResponse; the array is kept as given.
 */
package com.selnolor.message;

import java.io.Serializable;

public class DiscrepancyCheckResponce extends BaseResponse implements Serializable {
    public DiscrepancyCheckResponce(){}


    public DiscrepancyCheckResponce(Result resultVo,DiscrepancyCheck[] Response){
        super(resultVo);
        this.Response=Response;
    }


    private DiscrepancyCheck[] Response;

    public DiscrepancyCheck[] getResponse() {
        return Response;
    }

    public void setResponse(DiscrepancyCheck[] response) {
        Response = response;
    }
}
