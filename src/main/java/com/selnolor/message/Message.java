package com.selnolor.message;

import java.io.Serializable;

/**
 * A message with sender, receiver and subject. equals and hashCode use only MessgeID, MessageText,
 * DateTime, SenderName, SenderID, RecieverID and Subject. datetime, isRead, UserId and MessageType
 * are ignored, so two messages that differ only in those compare equal and hash alike.
 */
public class Message  implements Serializable {
    private Integer MessgeID;

    /**
     * This long datetime is separate from the String DateTime. It has only a getter, neither
     * constructor sets it, and it takes no part in equals or hashCode.
     */
    public long getdatetime() {
        return datetime;
    }

    private long datetime;

    /**
     * Message Text
     */
    private String MessageText;

    /**
     * Date and Time
     */
    private String DateTime;

    /**
     * Sender Name
     */
    private String SenderName;

    /**
     * Sender ID
     */
    private Integer SenderID;

    private Integer RecieverID;

    private String Subject;

    /**
     * isRead() and setRead() make the bean property "read", not "isRead".
     */
    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    private boolean isRead;

    public int getUserId() {
        return UserId;
    }

    public void setUserId(int userId) {
        UserId = userId;
    }

    private int UserId;

    public String getMessageType() {
        return MessageType;
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    private String MessageType;

    public Message() {
    }

    /**
     * Sets every field except datetime, isRead and UserId, which keep their defaults of 0 and
     * false.
     */
    public Message(
            Integer MessgeID,
            String MessageText,
            String DateTime,
            String SenderName,
            Integer SenderID,
            Integer RecieverID,
            String Subject,
            String MessageType) {
        this.MessgeID = MessgeID;
        this.MessageText = MessageText;
        this.DateTime = DateTime;
        this.SenderName = SenderName;
        this.SenderID = SenderID;
        this.RecieverID = RecieverID;
        this.Subject = Subject;
        this.MessageType = MessageType;
    }


    /**
     * Gets the MessgeID value for this Message.
     *
     * @return MessgeID
     */
    public Integer getMessgeID() {
        return MessgeID;
    }


    /**
     * Sets the MessgeID value for this Message.
     *
     * @param MessgeID
     */
    public void setMessgeID(Integer MessgeID) {
        this.MessgeID = MessgeID;
    }


    /**
     * Gets the MessageText value for this Message.
     *
     * @return MessageText   * Message Text
     */
    public String getMessageText() {
        return MessageText;
    }


    /**
     * Sets the MessageText value for this Message.
     *
     * @param MessageText   * Message Text
     */
    public void setMessageText(String MessageText) {
        this.MessageText = MessageText;
    }


    /**
     * Gets the DateTime value for this Message.
     *
     * @return DateTime   * Date and Time
     */
    public String getDateTime() {
        return DateTime;
    }


    /**
     * Sets the DateTime value for this Message.
     *
     * @param DateTime   * Date and Time
     */
    public void setDateTime(String DateTime) {
        this.DateTime = DateTime;
    }


    /**
     * Gets the SenderName value for this Message.
     *
     * @return SenderName   * Sender Name
     */
    public String getSenderName() {
        return SenderName;
    }


    /**
     * Sets the SenderName value for this Message.
     *
     * @param SenderName   * Sender Name
     */
    public void setSenderName(String SenderName) {
        this.SenderName = SenderName;
    }


    /**
     * Gets the SenderID value for this Message.
     *
     * @return SenderID   * Sender ID
     */
    public Integer getSenderID() {
        return SenderID;
    }


    /**
     * Sets the SenderID value for this Message.
     *
     * @param SenderID   * Sender ID
     */
    public void setSenderID(Integer SenderID) {
        this.SenderID = SenderID;
    }


    /**
     * Gets the RecieverID value for this Message.
     *
     * @return RecieverID
     */
    public Integer getRecieverID() {
        return RecieverID;
    }


    /**
     * Sets the RecieverID value for this Message.
     *
     * @param RecieverID
     */
    public void setRecieverID(Integer RecieverID) {
        this.RecieverID = RecieverID;
    }


    public String getSubject() {
        return Subject;
    }


    public void setSubject(String Subject) {
        this.Subject = Subject;
    }

    /**
     * Holds the object being compared while equals runs. If equals is re-entered during that time,
     * it only checks whether the argument is that same object instead of comparing fields again.
     * This stops endless recursion through cyclic references.
     */
    private Object __equalsCalc = null;

    /**
     * Synchronized so that two threads comparing at once do not share the __equalsCalc marker. Two
     * fields count as equal when both are null, or both are non-null and equal.
     */
    public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Message)) return false;
        Message other = (Message) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        _equals = true &&
                ((this.MessgeID == null && other.getMessgeID() == null) ||
                        (this.MessgeID != null &&
                                this.MessgeID.equals(other.getMessgeID()))) &&
                ((this.MessageText == null && other.getMessageText() == null) ||
                        (this.MessageText != null &&
                                this.MessageText.equals(other.getMessageText()))) &&
                ((this.DateTime == null && other.getDateTime() == null) ||
                        (this.DateTime != null &&
                                this.DateTime.equals(other.getDateTime()))) &&
                ((this.SenderName == null && other.getSenderName() == null) ||
                        (this.SenderName != null &&
                                this.SenderName.equals(other.getSenderName()))) &&
                ((this.SenderID == null && other.getSenderID() == null) ||
                        (this.SenderID != null &&
                                this.SenderID.equals(other.getSenderID()))) &&
                ((this.RecieverID == null && other.getRecieverID() == null) ||
                        (this.RecieverID != null &&
                                this.RecieverID.equals(other.getRecieverID()))) &&
                ((this.Subject == null && other.getSubject() == null) ||
                        (this.Subject != null &&
                                this.Subject.equals(other.getSubject())));
        // Cleared before returning, so the next call compares fields again.
        __equalsCalc = null;
        return _equals;
    }

    /**
     * Set while hashCode runs; a re-entrant call returns 0 instead of recursing.
     */
    private boolean __hashCodeCalc = false;

    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts at 1 and adds the hash of each non-null field, so the result ignores which field
        // holds which value. SenderID 5 with RecieverID 7 gives the same sum as SenderID 7 with
        // RecieverID 5, since an Integer hashes to its value. With every field null the result is
        // 1. Large sums overflow and wrap, which still yields a usable hash.
        int _hashCode = 1;
        if (getMessgeID() != null) {
            _hashCode += getMessgeID().hashCode();
        }
        if (getMessageText() != null) {
            _hashCode += getMessageText().hashCode();
        }
        if (getDateTime() != null) {
            _hashCode += getDateTime().hashCode();
        }
        if (getSenderName() != null) {
            _hashCode += getSenderName().hashCode();
        }
        if (getSenderID() != null) {
            _hashCode += getSenderID().hashCode();
        }
        if (getRecieverID() != null) {
            _hashCode += getRecieverID().hashCode();
        }
        if (getSubject() != null) {
            _hashCode += getSubject().hashCode();
        }
        // Reset so that later calls compute the hash again.
        __hashCodeCalc = false;
        return _hashCode;
    }


}
