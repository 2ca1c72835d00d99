/*
 * A response message pairing the Result handed to BaseResponse with an array of CheckListItems.
 * equals and hashCode extend BaseResponse's versions with the array's contents rather than its
 * identity. Both methods are synchronized and guarded against re-entry per instance.
 */
package com.selnolor.message;

public class CheckListItemsResponce extends BaseResponse implements java.io.Serializable {
    /**
     * May be null or hold null elements; the getter and setter pass the same array through, so
     * later changes to its elements are seen by equals and hashCode.
     */
    private com.selnolor.message.CheckListItems[] Response;

    public CheckListItemsResponce() {
    }

    public CheckListItemsResponce(
           com.selnolor.message.Result Result,
           com.selnolor.message.CheckListItems[] Response) {
        super(
            Result);
        this.Response = Response;
    }


    /**
     * Gets the Response value for this CheckListItemsResponce.
     * 
     * @return Response
     */
    public com.selnolor.message.CheckListItems[] getResponse() {
        return Response;
    }


    /**
     * Sets the Response value for this CheckListItemsResponce.
     * 
     * @param Response
     */
    public void setResponse(com.selnolor.message.CheckListItems[] Response) {
        this.Response = Response;
    }

    private java.lang.Object __equalsCalc = null;
    public synchronized boolean equals(java.lang.Object obj) {
        if (!(obj instanceof CheckListItemsResponce)) return false;
        CheckListItemsResponce other = (CheckListItemsResponce) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // Arrays.equals checks length and then each element pair with equals, so two separate
        // arrays holding equal items in the same order match; a null array matches only null.
        _equals = super.equals(obj) && 
            ((this.Response==null && other.getResponse()==null) || 
             (this.Response!=null &&
              java.util.Arrays.equals(this.Response, other.getResponse())));
        __equalsCalc = null;
        return _equals;
    }

    private boolean __hashCodeCalc = false;
    public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        int _hashCode = super.hashCode();
        if (getResponse() != null) {
            // Adds each element's hash and skips null elements; the sum ignores element order,
            // while equals depends on it.
            for (int i=0;
                 i<java.lang.reflect.Array.getLength(getResponse());
                 i++) {
                java.lang.Object obj = java.lang.reflect.Array.get(getResponse(), i);
                if (obj != null &&
                    !obj.getClass().isArray()) {
                    _hashCode += obj.hashCode();
                }
            }
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
