/*
 * Reports a minibar posting outcome as a status string and two flags, beside the Result data from
 * BaseResponse. Both flags default to false, and the empty constructor sets nothing in this class.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MinibarPostingStatusResponse extends BaseResponse implements Serializable {
    private String PostingStatus;
    private boolean NoPmsResponse;
    private boolean NoPostRoom;

    public MinibarPostingStatusResponse(){

    }

    public String getPostingStatus() {
        return PostingStatus;
    }

    public void setPostingStatus(String postingStatus) {
        PostingStatus = postingStatus;
    }

    public boolean isNoPmsResponse() {
        return NoPmsResponse;
    }

    public void setNoPmsResponse(boolean noPmsResponse) {
        NoPmsResponse = noPmsResponse;
    }

    public boolean isNoPostRoom() {
        return NoPostRoom;
    }

    public void setNoPostRoom(boolean noPostRoom) {
        NoPostRoom = noPostRoom;
    }
}
