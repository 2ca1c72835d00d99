package com.selnolor.message;

import java.io.Serializable;

/**
 * Reply of Fetch_Attachment: the bytes of one comment attachment image.
 */
public class GetAttachmentResponse extends BaseResponse implements Serializable {

    private byte[] FileData;

    public byte[] getFileData() {
        return FileData;
    }
}
