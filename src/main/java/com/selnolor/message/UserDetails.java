/*
 * Serializable value object describing one user's customer, display name, designation and
 * department, filled through the six-argument constructor or the setters. equals compares all six
 * fields with null-safe checks, and hashCode sums the hashes of the non-null fields starting from
 * 1, so equal objects hash alike. Both methods are synchronized on the instance and use the
 * __equalsCalc and __hashCodeCalc fields to stop a re-entrant call from recursing.
 */
package com.selnolor.message;

import java.io.Serializable;

/**
 * VO object for user details to be used with response object
 *
 */
public class UserDetails implements Serializable {
	private String CustomerName;
	private String UserDisplayName;
	private String DesignationTitle;
	/**
	 * Boxed so an unknown department stays null instead of 0; equals compares it by value with
	 * Integer.equals, not by reference.
	 */
	private java.lang.Integer DepartmentID;
	private String DepartmentName;
	private String DesignationType;
	/**
	 * Non-null only while equals is running on this instance; a nested call made during that
	 * comparison answers by identity with this stored object.
	 */
	private Object __equalsCalc = null;
	/**
	 * Set only while hashCode is adding up fields, so a nested call returns 0.
	 */
	private boolean __hashCodeCalc = false;

	public UserDetails() {
	}

	/**
	 * Stores the six values as given, with no null checks; the argument order puts departmentID
	 * between designationTitle and departmentName.
	 */
	public UserDetails(
			String customerName,
			String userDisplayName,String designationTitle, java.lang.Integer departmentID,
			String departmentName,String designationType) {
		this.CustomerName = customerName;
		this.UserDisplayName = userDisplayName;
		this.DesignationTitle = designationTitle;
		this.DepartmentID = departmentID;
		this.DepartmentName = departmentName;
		this.DesignationType = designationType;
	}

	/**
	 * Gets the CustomerName of the user
	 * 
	 */
	public String getCustomerName() {
		return this.CustomerName;
	}

	/**
	 * Sets the CustomerName of the user
	 */
	public void setCustomerName(String customerName) {
		this.CustomerName = customerName;
	}

	/**
	 * Gets the UserDisplayName for the customer
	 * 
	 */
	public String getUserDisplayName() {
		return UserDisplayName;
	}

	/**
	 * Sets the UserDisplayName for the customer
	 */
	public void setUserDisplayName(String userDisplayName) {
		UserDisplayName = userDisplayName;
	}

	/**
	 * Gets the DesignationTitle of user
	 * 
	 */
	public String getDesignationTitle() {
		return DesignationTitle;
	}

	/**
	 * Sets the DesignationTitle of user
	 */
	public void setDesignationTitle(String designationTitle) {
		DesignationTitle = designationTitle;
	}

	/**
	 * Gets the DepartmentID of user
	 * 
	 */
	public java.lang.Integer getDepartmentID() {
		return DepartmentID;
	}

	/**
	 * Sets the DepartmentID of user
	 */
	public void setDepartmentID(java.lang.Integer departmentID) {
		DepartmentID = departmentID;
	}

	/**
	 * Gets the DepartmentName of user
	 * 
	 */
	public String getDepartmentName() {
		return DepartmentName;
	}

	/**
	 * Sets the DepartmentName of user
	 */
	public void setDepartmentName(String departmentName) {
		DepartmentName = departmentName;
	}

	/**
	 * Gets the DesignationType of user
	 * 
	 */
	public String getDesignationType() {
		return DesignationType;
	}

	/**
	 * Sets the DesignationType of user
	 */
	public void setDesignationType(String designationType) {
		DesignationType = designationType;
	}

	public synchronized boolean equals(Object obj) {
		if (!(obj instanceof UserDetails)) return false;
		UserDetails other = (UserDetails) obj;
		if (obj == null) return false;
		if (this == obj) return true;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// A field matches when both sides are null or this side is non-null and equal to the
		// other's; a null CustomerName here against a set name there makes the objects unequal,
		// and evaluation stops at the first mismatch.
		_equals = true && 
				((this.CustomerName==null && other.getCustomerName()==null) || 
						(this.CustomerName!=null &&
								this.CustomerName.equals(other.getCustomerName()))) &&
								((this.UserDisplayName==null && other.getUserDisplayName()==null) || 
										(this.UserDisplayName!=null &&
												this.UserDisplayName.equals(other.getUserDisplayName()))) &&
												((this.DesignationTitle==null && other.getDesignationTitle()==null) || 
														(this.DesignationTitle!=null &&
																this.DesignationTitle.equals(other.getDesignationTitle()))) &&
																((this.DepartmentID==null && other.getDepartmentID()==null) || 
																		(this.DepartmentID!=null &&
																				this.DepartmentID.equals(other.getDepartmentID()))) &&
																				((this.DepartmentName==null && other.getDepartmentName()==null) || 
																						(this.DepartmentName!=null &&
																								this.DepartmentName.equals(other.getDepartmentName()))) &&
																								((this.DesignationType==null && other.getDesignationType()==null) || 
																										(this.DesignationType!=null &&
																												this.DesignationType.equals(other.getDesignationType())));
		// Reset so later calls compare fields in full.
		__equalsCalc = null;
		return _equals;
	}

	public synchronized int hashCode() {
		// Returns 0 on a re-entrant call instead of recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: with only DepartmentID 7 and DepartmentName "A" set, the hash is 1 + 7 + 65 =
		// 73, since an Integer hashes to its own value; because the sum ignores which field a
		// value sits in, swapping equal strings between two fields keeps the hash, and equals
		// still tells them apart.
		int _hashCode = 1;
		if (getCustomerName() != null) {
			_hashCode += getCustomerName().hashCode();
		}
		if (getUserDisplayName() != null) {
			_hashCode += getUserDisplayName().hashCode();
		}
		if (getDesignationTitle() != null) {
			_hashCode += getDesignationTitle().hashCode();
		}
		if (getDepartmentID() != null) {
			_hashCode += getDepartmentID().hashCode();
		}
		if (getDepartmentName() != null) {
			_hashCode += getDepartmentName().hashCode();
		}
		if (getDesignationType() != null) {
			_hashCode += getDesignationType().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
