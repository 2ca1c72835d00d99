/*
 * Adds one string Result to the base response; it is null until setResult is called.
 */
package com.selnolor.message;

public class KSVToKHKResponse extends BaseKSVResponse {
    private String Result;

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        this.Result = result;
    }
}
