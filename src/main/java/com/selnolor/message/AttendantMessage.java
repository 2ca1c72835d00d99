/*
 * Holds a message id with English and second-language text, and compares and hashes by those three
 * fields. equals and hashCode are synchronized and use instance flags to return early on
 * re-entrant calls instead of recursing.
 */
package com.selnolor.message;

import java.io.Serializable;

public class AttendantMessage implements Serializable {

    private java.lang.Integer MessageId;

    private java.lang.String Message_ENG;

    private java.lang.String Message_LANG2;

    /**
     * Set to the object being compared while equals runs, so a nested equals call on this instance
     * returns true only for that same object.
     */
    private Object __equalsCalc = null;
    
    /**
     * True while hashCode runs, making a nested call return 0.
     */
    private boolean __hashCodeCalc = false;

    public AttendantMessage() {
    }

    public AttendantMessage(java.lang.Integer messageId,
            java.lang.String message_ENG, java.lang.String message_LANG2) {
        this.MessageId = messageId;
        this.Message_ENG = message_ENG;
        this.Message_LANG2 = message_LANG2;
    }

    /**
     * Gets the messageId value for this AttendantMessage.
     * 
     * @return messageId
     */
    public java.lang.Integer getMessageId() {
        return MessageId;
    }

    /**
     * Sets the messageId value for this AttendantMessage.
     * 
     * @param MessageId
     */
    public void setMessageId(java.lang.Integer MessageId) {
        this.MessageId = MessageId;
    }

    /**
     * Gets the message_ENG value for this AttendantMessage.
     * 
     * @return message_ENG
     */
    public java.lang.String getMessage_ENG() {
        return Message_ENG;
    }

    /**
     * Sets the message_ENG value for this AttendantMessage.
     * 
     * @param Message_ENG
     */
    public void setMessage_ENG(java.lang.String Message_ENG) {
        this.Message_ENG = Message_ENG;
    }

    /**
     * Gets the message_LANG2 value for this AttendantMessage.
     * 
     * @return message_LANG2
     */
    public java.lang.String getMessage_LANG2() {
        return Message_LANG2;
    }

    /**
     * Sets the message_LANG2 value for this AttendantMessage.
     * 
     * @param Message_LANG2
     */
    public void setMessage_LANG2(java.lang.String Message_LANG2) {
        this.Message_LANG2 = Message_LANG2;
    }

    @Override
    public synchronized boolean equals(java.lang.Object obj) {
        // instanceof is false for null, so a null argument returns false here.
        if (!(obj instanceof AttendantMessage))
            return false;
        AttendantMessage other = (AttendantMessage) obj;
        if (obj == null)
            return false;
        if (this == obj)
            return true;
        // Reached only from a call nested inside a comparison that is still running on this
        // instance.
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Each field matches when both are null or both are equal by value, so two distinct
        // Integer objects holding 5 still match.
        _equals = true
                && ((this.MessageId == null && other.getMessageId() == null) || (this.MessageId != null && this.MessageId
                        .equals(other.getMessageId())))
                && ((this.Message_ENG == null && other.getMessage_ENG() == null) || (this.Message_ENG != null && this.Message_ENG
                        .equals(other.getMessage_ENG())))
                && ((this.Message_LANG2 == null && other.getMessage_LANG2() == null) || (this.Message_LANG2 != null && this.Message_LANG2
                        .equals(other.getMessage_LANG2())));
        // Cleared so the next top-level call compares from scratch.
        __equalsCalc = null;
        return _equals;
    }

    @Override
    public synchronized int hashCode() {
    	if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
    	// The hash is 1 plus the hashes of the non-null fields; objects that are equal by equals
    	// get the same sum, and one with all fields null hashes to 1.
    	int _hashCode = 1;
        if (getMessageId() != null) {
            _hashCode += getMessageId().hashCode();
        }
        if (getMessage_ENG() != null) {
            _hashCode += getMessage_ENG().hashCode();
        }
        if (getMessage_LANG2() != null) {
            _hashCode += getMessage_LANG2().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }

}
