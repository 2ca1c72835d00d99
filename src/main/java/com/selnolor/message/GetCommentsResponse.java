/*
 * Response that adds a list of CommentObjResponse items to BaseResponse; the list is null until
 * setComments is called.
 */
package com.selnolor.message;

import java.util.List;

public class GetCommentsResponse extends BaseResponse{
    private List<CommentObjResponse> Comments;

    public List<CommentObjResponse> getComments() {
        return Comments;
    }

    public void setComments(List<CommentObjResponse> comments) {
        Comments = comments;
    }
}
