/*
 * Holds a serializable code and description pair, and compares and hashes it by both string
 * fields, with two nulls counting as equal. equals and hashCode are synchronized, and each keeps a
 * per-instance flag that cuts short a call that re-enters while one is already running on the same
 * object.
 */
package com.selnolor.message;

import java.io.Serializable;

public class VIP  implements Serializable{
	
	private String VIPCode;
	private String VIPDescr;

	public VIP() {
	}

	public VIP(String VIPCode, String VIPDescr) {
		this.VIPCode = VIPCode;
		this.VIPDescr = VIPDescr;
	}

	public String getVIPCode() {
		return this.VIPCode;
	}

	public void setVIPCode(String VIPCode) {
		this.VIPCode = VIPCode;
	}
	public String getVIPDescr() {
		return this.VIPDescr;
	}

	public void setVIPDescr(String VIPDescr) {
		this.VIPDescr = VIPDescr;
	}

	 /**
	  * Holds the object being compared while equals runs, so a nested equals call on this instance
	  * answers by identity with that object instead of comparing the fields again.
	  */
	 private Object __equalsCalc = null;
	    public synchronized boolean equals(Object obj) {
	        if (!(obj instanceof VIP)) return false;
	        VIP other = (VIP) obj;
	        if (obj == null) return false;
	        if (this == obj) return true;
	        if (__equalsCalc != null) {
	            return (__equalsCalc == obj);
	        }
	        __equalsCalc = obj;
	        boolean _equals;
	        _equals = true && 
	            ((this.VIPCode==null && other.getVIPCode()==null) || 
	             (this.VIPCode!=null &&
	              this.VIPCode.equals(other.getVIPCode())))
	            && 
	            ((this.VIPDescr==null && other.getVIPDescr()==null) || 
	             (this.VIPDescr!=null &&
	              this.VIPDescr.equals(other.getVIPDescr())));
	        
	        __equalsCalc = null;
	        return _equals;
	    }


	    	    /**
	    	     * While this is set, a nested hashCode call on this instance returns 0 instead of
	    	     * recomputing.
	    	     */
	    	    private boolean __hashCodeCalc = false;
	    public synchronized int hashCode() {
	        if (__hashCodeCalc) {
	            return 0;
	        }
	        __hashCodeCalc = true;
	        // Starts at 1 and adds the hash of each non-null field, so both fields null gives 1;
	        // the sum wraps on int overflow.
	        int _hashCode = 1;
	        if (getVIPCode() != null) {
	            _hashCode += getVIPCode().hashCode();
	        }
	        if (getVIPDescr() != null) {
	            _hashCode += getVIPDescr().hashCode();
	        }
	        __hashCodeCalc = false;
	        return _hashCode;
	    }

}
