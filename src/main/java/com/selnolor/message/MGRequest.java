/*
 * Request adding a gateway action URL to the base token and customer id, with equals and hashCode
 * that extend the base class's versions by this one field. Both methods are synchronized on the
 * instance and guarded by per-instance flags, so re-entrant calls return early instead of
 * recursing: equals answers by identity and hashCode returns 0.
 */
package com.selnolor.message;

public class MGRequest extends BaseRequest implements java.io.Serializable {
    private java.lang.String MobileGatewayActionURL;
    private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;

    public MGRequest() {
    }

    public MGRequest(String token, int CustomerID, String mobileGatewayActionURL) {
        super(token, CustomerID );
        MobileGatewayActionURL = mobileGatewayActionURL;
    }

    public java.lang.String getMobileGatewayActionURL() {
        return MobileGatewayActionURL;
    }

    public void setMobileGatewayActionURL(java.lang.String mobileGatewayActionURL) {
        MobileGatewayActionURL = mobileGatewayActionURL;
    }
	
	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof MGRequest)) return false;
        MGRequest other = (MGRequest) obj;
        if (obj == null) return false;
        if (this == obj) return true;
        if (__equalsCalc != null) {
            return (__equalsCalc == obj);
        }
        __equalsCalc = obj;
        boolean _equals;
        // The URLs match when both are null or String equals succeeds, and the result is true only
        // if the base comparison also passes.
        _equals = super.equals(obj) &&
            ((this.MobileGatewayActionURL==null && other.getMobileGatewayActionURL()==null) || 
             (this.MobileGatewayActionURL!=null &&
              this.MobileGatewayActionURL.equals(other.getMobileGatewayActionURL())));
        __equalsCalc = null;
        return _equals;
    }
	
	public synchronized int hashCode() {
        if (__hashCodeCalc) {
            return 0;
        }
        __hashCodeCalc = true;
        // Base hash plus the URL's String hash when present; a null URL leaves the base hash
        // unchanged.
        int _hashCode = super.hashCode();
        if (getMobileGatewayActionURL() != null) {
            _hashCode += getMobileGatewayActionURL().hashCode();
        }
        __hashCodeCalc = false;
        return _hashCode;
    }
}
