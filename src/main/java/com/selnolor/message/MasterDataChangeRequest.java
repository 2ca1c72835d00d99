/*
 * Request carrying only the base token and customer id, with no fields of its own.
 */
package com.selnolor.message;

public class MasterDataChangeRequest extends BaseRequest implements java.io.Serializable {

    public MasterDataChangeRequest() {
    }

    public MasterDataChangeRequest(String token, int customerId) {
        super(token, customerId);
    }
}
