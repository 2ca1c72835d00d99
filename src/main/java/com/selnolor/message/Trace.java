/*
 * Serializable value object for one trace entry on a reservation, with seven fields set through
 * the constructor or setters. equals compares every field with null-safe checks, and hashCode sums
 * the hash codes of the non-null fields, so equal objects hash alike. Both methods are
 * synchronized on the instance and use a flag field to stop a comparison or hash that re-enters
 * the same object from recursing.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * Trace VO class
 *
 */
public class Trace  implements Serializable {
	/**
	 * Boxed Integer so an unset record number stays null rather than 0, and equals and hashCode
	 * treat null as its own value.
	 */
	private java.lang.Integer TraceRecordID;
	private String ReservationID;
	private String TraceText;
	/**
	 * Dates are kept as strings exactly as received; no parsing or ordering is done.
	 */
	private String TraceDate;
	private String TraceDepartment;
	private String Operation;
	private String InsertDate;
	/**
	 * Holds the object being compared while equals runs and is reset to null afterwards;
	 * __hashCodeCalc below plays the same role for hashCode.
	 */
	private Object __equalsCalc = null;
    private boolean __hashCodeCalc = false;
	public Trace() {
	}
	public Trace(java.lang.Integer traceRecordID, String reservationID,
			String traceText, String traceDate, String traceDepartment,
			String operation,String insertDate) {
		super();

		this.TraceRecordID = traceRecordID;
		this.ReservationID = reservationID;
		this.TraceText = traceText;
		this.TraceDate = traceDate;
		this.TraceDepartment = traceDepartment;
		this.Operation = operation;
		this.InsertDate = insertDate;
		
	}
	public Integer getTraceRecordID() {
		return TraceRecordID;
	}
	public void setTraceRecordID(Integer traceRecordID) {
		TraceRecordID = traceRecordID;
	}
	public String getReservationID() {
		return ReservationID;
	}
	public void setReservationID(String reservationID) {
		ReservationID = reservationID;
	}
	public String getTraceText() {
		return TraceText;
	}
	public void setTraceText(String traceText) {
		TraceText = traceText;
	}
	public String getTraceDate() {
		return TraceDate;
	}
	public void setTraceDate(String traceDate) {
		TraceDate = traceDate;
	}
	public String getTraceDepartment() {
		return TraceDepartment;
	}
	public void setTraceDepartment(String traceDepartment) {
		TraceDepartment = traceDepartment;
	}
	public String getOperation() {
		return Operation;
	}
	public void setOperation(String operation) {
		Operation = operation;
	}
	public String getInsertDate() {
		return InsertDate;
	}
	public void setInsertDate(String insertDate) {
		InsertDate = insertDate;
	}
	public synchronized boolean equals(Object obj) {
        if (!(obj instanceof Trace)) return false;
        Trace other = (Trace) obj;
      if (obj == null) return false;
      if (this == obj) return true;
      // Non-null only when equals is re-entered on this instance by the same thread, since the
      // method is synchronized; answering by identity stops the recursion.
      if (__equalsCalc != null) {
          return (__equalsCalc == obj);
      }
      __equalsCalc = obj;
      boolean _equals;
      // Each field matches when both sides are null or when this side equals the other; a null
      // here against a non-null value there is a mismatch, and the first mismatch ends evaluation
      // by short-circuit.
      _equals = true && ((this.TraceRecordID==null && other.getTraceRecordID()==null) || 
          (this.TraceRecordID!=null &&
          this.TraceRecordID.equals(other.getTraceRecordID()))) &&
          ((this.ReservationID==null && other.getReservationID()==null) || 
          (this.ReservationID!=null &&
          this.ReservationID.equals(other.getReservationID()))) &&
          ((this.TraceText==null && other.getTraceText()==null) || 
          (this.TraceText!=null &&
          this.TraceText.equals(other.getTraceText()))) &&
          ((this.TraceDate==null && other.getTraceDate()==null) || 
          (this.TraceDate!=null &&
          this.TraceDate.equals(other.getTraceDate()))) &&
          ((this.TraceDepartment==null && other.getTraceDepartment()==null) || 
          (this.TraceDepartment!=null &&
          this.TraceDepartment.equals(other.getTraceDepartment()))) &&
          ((this.Operation==null && other.getOperation()==null) || 
          (this.Operation!=null &&
          this.Operation.equals(other.getOperation()))) &&
          ((this.InsertDate==null && other.getInsertDate()==null) || 
          (this.InsertDate!=null &&
          this.InsertDate.equals(other.getInsertDate())));
      // Cleared so later calls compare fields again instead of answering by identity.
      __equalsCalc = null;
      return _equals;
  }

  public synchronized int hashCode() {
      // A re-entrant call returns 0 rather than recursing, so a cycle adds nothing to the sum.
      if (__hashCodeCalc) {
          return 0;
      }
      __hashCodeCalc = true;
      // Starts at 1 and adds each non-null field's hash with wrapping int addition; a Trace whose
      // only set field is ReservationID "A" hashes to 1 + 65 = 66, and one with no fields set
      // hashes to 1.
      int _hashCode = 1;
      if (getTraceRecordID() != null) {
          _hashCode += getTraceRecordID().hashCode();
      }
      if (getReservationID() != null) {
          _hashCode += getReservationID().hashCode();
      }
      if (getTraceText() != null) {
          _hashCode += getTraceText().hashCode();
      }
      if (getTraceDate() != null) {
          _hashCode += getTraceDate().hashCode();
      }
      if (getTraceDepartment() != null) {
          _hashCode += getTraceDepartment().hashCode();
      }
      if (getOperation() != null) {
          _hashCode += getOperation().hashCode();
      }
      if (getInsertDate() != null) {
          _hashCode += getInsertDate().hashCode();
      }
      __hashCodeCalc = false;
      return _hashCode;
}
}
