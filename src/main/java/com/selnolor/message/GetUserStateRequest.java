package com.selnolor.message;

import java.io.Serializable;

/**
 * Body of GetUserState, StartBreak and StopBreak.
 */
public class GetUserStateRequest extends BaseRequest implements Serializable {

    private int UserId;

    public void setUserId(int userId) {
        UserId = userId;
    }
}
