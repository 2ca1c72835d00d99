package com.selnolor.data;

import java.io.Serializable;

/**
 * An attachment of a comment, by file id.
 */
public class AttachmentNameDataPair implements Serializable {

    private int FileId;

    public int getFileId() {
        return FileId;
    }

    public void setFileId(int fileId) {
        FileId = fileId;
    }
}
