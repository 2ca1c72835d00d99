package com.selnolor.message;

import java.io.Serializable;

public class BaseRequest implements Serializable {

  public BaseRequest() {
  }

  public BaseRequest(java.lang.String token, int customerid) {
    this.Token = token;
    this.CustomerID = customerid;
  }

  private java.lang.String Token;
  private int CustomerID;

  /**
   * Gets the token value for this BaseRequest.
   * 
   * @return token
   */
  public java.lang.String getToken() {
    return Token;
  }

  /**
   * Sets the token value for this BaseRequest.
   * 
   * @param token
   */
  public void setToken(java.lang.String token) {
    this.Token = token;
  }

  /**
   * Gets the customerID value for this BaseRequest.
   * 
   * @return customerID
   */
  public int getCustomerID() {
    return CustomerID;
  }

  /**
   * Sets the customerID value for this BaseRequest.
   * 
   * @param customerID
   */
  public void setCustomerID(int customerID) {
    this.CustomerID = customerID;
  }
}
