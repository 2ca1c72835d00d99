/*
 * Response holding a list of MinibarConsumptionsResponse entries; getResponse returns the stored
 * list itself, or null until setResponse is called.
 */
package com.selnolor.message;

import java.io.Serializable;
import java.util.List;

public class GetMinibarConsumptionsResponse extends BaseResponse implements Serializable {

    private List<MinibarConsumptionsResponse> Response;

    public List<MinibarConsumptionsResponse> getResponse() {
        return Response;
    }

    public void setResponse(List<MinibarConsumptionsResponse> response) {
        Response = response;
    }


}
