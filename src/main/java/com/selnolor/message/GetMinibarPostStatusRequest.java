/*
 * Request that adds a batch id to BaseRequest; the id is held as a string and is null until set.
 */
package com.selnolor.message;

import java.io.Serializable;

public class GetMinibarPostStatusRequest extends BaseRequest implements Serializable {
    private String BatchId;

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }
}
