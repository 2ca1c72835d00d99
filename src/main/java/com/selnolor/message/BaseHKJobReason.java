package com.selnolor.message;

import java.io.Serializable;

public class BaseHKJobReason implements Serializable {

  private Integer ReasonId;

  private java.lang.String EnglishText;

  private java.lang.String OtherText;

  public BaseHKJobReason() {
  }

  public BaseHKJobReason(Integer reasonId,
      java.lang.String englishText, java.lang.String otherText) {
    this.ReasonId = reasonId;
    this.EnglishText = englishText;
    this.OtherText = otherText;
  }

  /**
   * Gets the reasonId value for this BaseHKJobReason.
   * 
   * @return reasonId
   */
  public Integer getReasonId() {
    return ReasonId;
  }

  /**
   * Sets the reasonId value for this BaseHKJobReason.
   * 
   * @param reasonId
   */
  public void setReasonId(Integer reasonId) {
    this.ReasonId = reasonId;
  }

  /**
   * Gets the englishText value for this BaseHKJobReason.
   * 
   * @return englishText
   */
  public java.lang.String getEnglishText() {
    return EnglishText;
  }

  /**
   * Sets the englishText value for this BaseHKJobReason.
   * 
   * @param englishText
   */
  public void setEnglishText(java.lang.String englishText) {
    this.EnglishText = englishText;
  }

  /**
   * Gets the otherText value for this BaseHKJobReason.
   * 
   * @return otherText
   */
  public java.lang.String getOtherText() {
    return OtherText;
  }

  /**
   * Sets the otherText value for this BaseHKJobReason.
   * 
   * @param otherText
   */
  public void setOtherText(java.lang.String otherText) {
    this.OtherText = otherText;
  }

}
