/*
 * Response message that adds a list of CommentCount entries to BaseResponse; the list is null
 * until setCountList is called.
 */
package com.selnolor.message;

import com.selnolor.data.CommentCount;

import java.util.List;

public class CommentCountResponse extends BaseResponse {
    private List<CommentCount> CountList;

    public List<CommentCount> getCountList() {
        return CountList;
    }

    public void setCountList(List<CommentCount> countList) {
        CountList = countList;
    }
}
