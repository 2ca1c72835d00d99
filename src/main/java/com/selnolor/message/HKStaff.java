/*
 * Serializable record of one staff member: a designation type, a nullable Integer id, and a name
 * in two variants, StaffNameENG and StaffNameLANG2. Create it empty and fill it with setters, or
 * fill it at once with the four-argument constructor.
 */
package com.selnolor.message;

import java.io.Serializable;

public class HKStaff implements Serializable {

	private String DesignationType;
	/**
	 * Integer rather than int, so the id is null on an instance made with the no-argument
	 * constructor.
	 */
	private Integer StaffId;
	private String StaffNameENG;
	private String StaffNameLANG2;

	public HKStaff() {
		super();
	}

	public HKStaff(String designationType, Integer staffId,
			String staffNameENG, String staffNameLANG2) {
		super();
		this.DesignationType = designationType;
		this.StaffId = staffId;
		this.StaffNameENG = staffNameENG;
		this.StaffNameLANG2 = staffNameLANG2;
	}

	public String getDesignationType() {
		return DesignationType;
	}

	public void setDesignationType(String designationType) {
		DesignationType = designationType;
	}

	public Integer getStaffId() {
		return StaffId;
	}

	public void setStaffId(Integer staffId) {
		StaffId = staffId;
	}

	public String getStaffNameENG() {
		return StaffNameENG;
	}

	public void setStaffNameENG(String staffNameENG) {
		StaffNameENG = staffNameENG;
	}

	public String getStaffNameLANG2() {
		return StaffNameLANG2;
	}

	public void setStaffNameLANG2(String staffNameLANG2) {
		StaffNameLANG2 = staffNameLANG2;
	}

}
