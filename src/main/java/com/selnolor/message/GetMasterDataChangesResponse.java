/*
 * Response that wraps one MasterDataChangeResponse on top of BaseResponse.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMasterDataChangesResponse extends BaseResponse implements Serializable {

    private MasterDataChangeResponse getMasterDataChangesResult;

    public GetMasterDataChangesResponse() {

    }

    /**
     * No BaseResponse constructor is named here, so Java implicitly calls the no-argument one, and
     * no Result is passed.
     */
    public GetMasterDataChangesResponse(MasterDataChangeResponse getMasterDataChangesResult) {
        this.getMasterDataChangesResult = getMasterDataChangesResult;
    }

    /**
     * The getter is named getGetMasterDataChangesResult because the field name itself starts with
     * "get".
     */
    public MasterDataChangeResponse getGetMasterDataChangesResult() {
        return getMasterDataChangesResult;
    }

    public void setGetMasterDataChangesResult(MasterDataChangeResponse getMasterDataChangesResult) {
        this.getMasterDataChangesResult = getMasterDataChangesResult;
    }
}
