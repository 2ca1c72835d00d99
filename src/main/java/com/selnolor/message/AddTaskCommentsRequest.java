/*
 * Request that adds task, user, comment text and an optional delay to the token and customer ID
 * held by BaseRequest.
 */
package com.selnolor.message;

import java.io.Serializable;

public class AddTaskCommentsRequest extends BaseRequest implements Serializable {

  public AddTaskCommentsRequest() {
  }

  /**
   * Token and customer ID go to BaseRequest and the rest are stored here; the no-argument form
   * leaves the ids at 0 and the others null.
   */
  public AddTaskCommentsRequest(java.lang.String token, int customerid,
      int taskId, int userId, java.lang.String comments,
      Integer actionDelayTime) {
    super(token, customerid);
    this.TaskID = taskId;
    this.UserID = userId;
    this.Comments = comments;
    this.ActionDelayTime = actionDelayTime;
  }

  private int TaskID;
  private int UserID;
  private java.lang.String Comments;
  /**
   * Integer rather than int, so it can be null when no delay is given.
   */
  private Integer ActionDelayTime;

  public int getTaskID() {
    return TaskID;
  }

  public void setTaskID(int taskID) {
    TaskID = taskID;
  }

  public int getUserID() {
    return UserID;
  }

  public void setUserID(int userID) {
    UserID = userID;
  }

  public java.lang.String getComments() {
    return Comments;
  }

  public void setComments(java.lang.String comments) {
    Comments = comments;
  }

  public Integer getActionDelayTime() {
    return ActionDelayTime;
  }

  public void setActionDelayTime(Integer actionDelayTime) {
    ActionDelayTime = actionDelayTime;
  }

}
