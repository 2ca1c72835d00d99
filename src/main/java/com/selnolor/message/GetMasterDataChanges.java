/*
 * Serializable wrapper around a single MasterDataChangeRequest, which stays null if built with the
 * no-argument constructor and never set afterwards.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMasterDataChanges implements Serializable {

    private MasterDataChangeRequest Request;

    public GetMasterDataChanges() {

    }

    public GetMasterDataChanges(MasterDataChangeRequest Request) {
        this.Request = Request;
    }

    public MasterDataChangeRequest getRequest() {
        return Request;
    }

    public void setRequest(MasterDataChangeRequest request) {
        Request = request;
    }

}
