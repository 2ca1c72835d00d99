/*
 * Serializable summary holder for five status arrays (FO, RES, HK, JOB, VIP), each filled through
 * the constructor or its setter and returned as the same array reference. equals compares the
 * arrays element by element with java.util.Arrays.equals, and hashCode adds up the hashes of every
 * non-null, non-array element, so the hash follows array contents rather than array identity. Both
 * methods are synchronized and guarded by flag fields against recursion when element comparisons
 * lead back to this object.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Status summary of resort
 *
 */
public class TritonStatus implements Serializable {
	private com.selnolor.message.FOStatus[] FO;
    private com.selnolor.message.ResStatus[] RES;
    private com.selnolor.message.HKStatus[] HK;
    private com.selnolor.message.JobStatus[] JOB;
    private com.selnolor.message.VIP[] VIP;
	private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
	public TritonStatus() {
	}
	/**
	 * Stores the given arrays as they are, without copying, so the caller's later changes to them
	 * are visible here.
	 */
	public TritonStatus(FOStatus[] fO, ResStatus[] rES, HKStatus[] hK,
			JobStatus[] jOB, com.selnolor.message.VIP[] vIP) {
		super();
		this.FO = fO;
		this.RES = rES;
		this.HK = hK;
		this.JOB = jOB;
		this.VIP = vIP;
	}
	public FOStatus[] getFO() {
		return FO;
	}
	public void setFO(FOStatus[] fO) {
		this.FO = fO;
	}
	public ResStatus[] getRES() {
		return RES;
	}
	public void setRES(ResStatus[] rES) {
		this.RES = rES;
	}
	public HKStatus[] getHK() {
		return HK;
	}
	public void setHK(HKStatus[] hK) {
		this.HK = hK;
	}
	public JobStatus[] getJOB() {
		return JOB;
	}
	public void setJOB(JobStatus[] jOB) {
		this.JOB = jOB;
	}
	public com.selnolor.message.VIP[] getVIP() {
		return VIP;
	}
	public void setVIP(com.selnolor.message.VIP[] vIP) {
		this.VIP = vIP;
	}
	
	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof TritonStatus)) return false;
        TritonStatus other = (TritonStatus) obj;
      if (obj == null) return false;
      if (this == obj) return true;
      if (__equalsCalc != null) {
          return (__equalsCalc == obj);
      }
      __equalsCalc = obj;
      boolean _equals;
      // Each pair of arrays matches when both are null, or when this one is non-null and
      // Arrays.equals finds the same length and pairwise-equal elements; a null array against an
      // empty one is a mismatch.
      _equals = true && 
          ((this.FO==null && other.getFO()==null) || 
           (this.FO!=null &&
            java.util.Arrays.equals(this.FO, other.getFO()))) &&
          ((this.RES==null && other.getRES()==null) || 
           (this.RES!=null &&
            java.util.Arrays.equals(this.RES, other.getRES()))) &&
          ((this.HK==null && other.getHK()==null) || 
           (this.HK!=null &&
            java.util.Arrays.equals(this.HK, other.getHK()))) &&
          ((this.JOB==null && other.getJOB()==null) || 
           (this.JOB!=null &&
            java.util.Arrays.equals(this.JOB, other.getJOB()))) &&
          ((this.VIP==null && other.getVIP()==null) || 
           (this.VIP!=null &&
            java.util.Arrays.equals(this.VIP, other.getVIP())));
      __equalsCalc = null;
      return _equals;
  }

  public synchronized int hashCode() {
      // A re-entrant call returns 0, so a cycle through the elements ends here.
      if (__hashCodeCalc) {
          return 0;
      }
      __hashCodeCalc = true;
      // Example: FO holding two elements whose hashes are 3 and 4, with the other four arrays
      // null, gives 1 + 3 + 4 = 8; since only elements are summed, element order does not change
      // the hash and a null array hashes the same as an empty one.
      int _hashCode = 1;
      // Walks the array through java.lang.reflect.Array, adding each element's hash and skipping
      // null elements and elements that are themselves arrays.
      if (getFO() != null) {
          for (int i=0;
              i<java.lang.reflect.Array.getLength(getFO());
              i++) {
              java.lang.Object obj = java.lang.reflect.Array.get(getFO(), i);
              if (obj != null &&
                  !obj.getClass().isArray()) {
                  _hashCode += obj.hashCode();
              }
          }
      }
      if (getRES() != null) {
          for (int i=0;
              i<java.lang.reflect.Array.getLength(getRES());
              i++) {
              java.lang.Object obj = java.lang.reflect.Array.get(getRES(), i);
              if (obj != null &&
                  !obj.getClass().isArray()) {
                  _hashCode += obj.hashCode();
              }
          }
      }
      if (getHK() != null) {
          for (int i=0;
              i<java.lang.reflect.Array.getLength(getHK());
              i++) {
              java.lang.Object obj = java.lang.reflect.Array.get(getHK(), i);
              if (obj != null &&
                  !obj.getClass().isArray()) {
                  _hashCode += obj.hashCode();
              }
          }
      }
      if (getJOB() != null) {
          for (int i=0;
              i<java.lang.reflect.Array.getLength(getJOB());
              i++) {
              java.lang.Object obj = java.lang.reflect.Array.get(getJOB(), i);
              if (obj != null &&
                  !obj.getClass().isArray()) {
                  _hashCode += obj.hashCode();
              }
          }
      }
      if (getVIP() != null) {
          for (int i=0;
              i<java.lang.reflect.Array.getLength(getVIP());
              i++) {
              java.lang.Object obj = java.lang.reflect.Array.get(getVIP(), i);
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
