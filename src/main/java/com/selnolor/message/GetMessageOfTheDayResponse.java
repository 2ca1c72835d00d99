/*
 * Response pairing a Result, which goes to BaseResponse, with an array of GetMessageOfTheDay
 * records; the array is stored and returned as the same reference, without any copy.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMessageOfTheDayResponse extends BaseResponse implements
        Serializable {

    private GetMessageOfTheDay[] Response;

    public GetMessageOfTheDayResponse() {
    }

    public GetMessageOfTheDayResponse(Result result,
                                      GetMessageOfTheDay[] response) {
        super(result);
        this.setResponse(response);
    }

    public GetMessageOfTheDay[] getResponse() {
        return Response;
    }

    public void setResponse(GetMessageOfTheDay[] response) {
        Response = response;
    }
}
