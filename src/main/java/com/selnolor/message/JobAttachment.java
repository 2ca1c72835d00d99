package com.selnolor.message;

import java.io.Serializable;

/**
 * A photo sent with a new job: Data is the Base64 JPEG.
 */
public class JobAttachment implements Serializable {

    private String Data;
    private String CallStatus;
    private String FileExtension;
    private String FileName;

    public void setData(String data) {
        Data = data;
    }

    public void setCallStatus(String callStatus) {
        CallStatus = callStatus;
    }

    public void setFileExtension(String fileExtension) {
        FileExtension = fileExtension;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }
}
