/*
 * A request message that adds a language number and an optional checklist id to the token and
 * customer id, which are handed to BaseRequest's constructor. equals and hashCode first call
 * BaseRequest's versions and then fold in the two fields declared here. Each method is
 * synchronized and guarded per instance against re-entry.
 */
package com.selnolor.message;

public class CheckListItemsRequest extends BaseRequest implements java.io.Serializable {
    /**
     * A primitive int, so it is 0 until set and can never be null, unlike CheckListID.
     */
    private int LanguageID;

    private java.lang.Integer CheckListID;

    public CheckListItemsRequest() {
    }

    public CheckListItemsRequest(
           java.lang.String Token,
           int CustomerID,
           int LanguageID,
           java.lang.Integer CheckListID) {
        // Token and CustomerID are stored by BaseRequest, not by this class.
        super(
            Token,
            CustomerID);
        this.LanguageID = LanguageID;
        this.CheckListID = CheckListID;
    }


    /**
     * Gets the LanguageID value for this CheckListItemsRequest.
     * 
     * @return LanguageID
     */
    public int getLanguageID() {
        return LanguageID;
    }


    /**
     * Sets the LanguageID value for this CheckListItemsRequest.
     * 
     * @param LanguageID
     */
    public void setLanguageID(int LanguageID) {
        this.LanguageID = LanguageID;
    }


    /**
     * Gets the CheckListID value for this CheckListItemsRequest.
     * 
     * @return CheckListID
     */
    public java.lang.Integer getCheckListID() {
        return CheckListID;
    }


    /**
     * Sets the CheckListID value for this CheckListItemsRequest.
     * 
     * @param CheckListID
     */
    public void setCheckListID(java.lang.Integer CheckListID) {
        this.CheckListID = CheckListID;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof CheckListItemsRequest)) return false;
        CheckListItemsRequest other = (CheckListItemsRequest) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // BaseRequest's state is compared first. LanguageID uses == because it is primitive, and
        // CheckListID matches only when both are null or the values are equal.
        _equals = super.equals(obj) && 
            this.LanguageID == other.getLanguageID() &&
            ((this.CheckListID==null && other.getCheckListID()==null) || 
             (this.CheckListID!=null &&
              this.CheckListID.equals(other.getCheckListID())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Starts from BaseRequest's hash and adds LanguageID as is: base hash h, LanguageID 2 and
        // CheckListID 10 give h + 12.
        int _hashCode = super.hashCode();
        _hashCode += getLanguageID();
        if (getCheckListID() != null) {
            _hashCode += getCheckListID().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
