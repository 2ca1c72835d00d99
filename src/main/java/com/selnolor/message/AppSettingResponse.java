package com.selnolor.message;

import java.io.Serializable;

public class AppSettingResponse extends BaseResponse implements Serializable {

    private AppSettingBean[] Response;

    public AppSettingResponse() {
    }

    public AppSettingResponse(Result Result, AppSettingBean[] Response) {
        super(Result);
        this.Response = Response;
    }

    /**
     * Gets the Response value for this AppSettingResponse.
     * 
     * @return Response
     */
    public AppSettingBean[] getResponse() {
        return Response;
    }

    /**
     * Sets the Response value for this AppSettingResponse.
     * 
     * @param Response
     */
    public void setResponse(AppSettingBean[] Response) {
        this.Response = Response;
    }

}
