/*
 * Extends BaseKSVResponse rather than BaseResponse and carries its MyHealthResponseModel payload
 * in a field named Result.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MyHealthResponse extends BaseKSVResponse implements Serializable {

    private MyHealthResponseModel Result;

    public MyHealthResponseModel getResult() {
        return Result;
    }

    public void setResult(MyHealthResponseModel result) {
        Result = result;
    }
}
