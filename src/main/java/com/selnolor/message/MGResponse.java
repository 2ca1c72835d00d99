package com.selnolor.message;

import java.io.Serializable;

/**
 * Reply of MobileGatewayCall: Response is the gateway's text table ('^' rows,
 * '|' columns) that Helper.CallParser splits.
 */
public class MGResponse extends BaseResponse implements Serializable {

    private String Response;

    public String getResponse() {
        return Response;
    }
}
