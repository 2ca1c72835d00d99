/*
 * Response message carrying an array of CreditsLogAttendantData next to the Result that the
 * two-argument constructor passes to BaseResponse; the array is stored as given.
 */
package com.selnolor.message;

import com.selnolor.data.CreditsLogAttendantData;

import java.io.Serializable;

public class CreditLogsAttendantResponse extends BaseResponse implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Package-private rather than private, so other classes in com.selnolor.message can read or
     * assign it directly.
     */
    CreditsLogAttendantData[] CreditLogsList;

    public CreditLogsAttendantResponse() {}

    /**
     * Passing null for data leaves CreditLogsList null, the same state the no-argument constructor
     * leaves.
     */
    public CreditLogsAttendantResponse(Result resultVo, CreditsLogAttendantData[] data){
        super(resultVo);
        this.CreditLogsList = data;
    }

    public CreditsLogAttendantData[] getCreditLogsList() {
        return CreditLogsList;
    }

    public void setCreditLogsList(CreditsLogAttendantData[] creditLogsList) {
        CreditLogsList = creditLogsList;
    }
}
