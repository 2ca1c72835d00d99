/*
 * Describes one staff entry for messaging: identifiers, department and designation names in ENG
 * and LANG2 forms, language ids, skills, device settings, a designation type and two flag fields.
 * Every field, including the identifiers and flags, is a String. Nothing here validates or
 * converts values, and each setter stores exactly what it is given, null included, so parsing and
 * comparison fall to callers.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MessagingStaff implements Serializable{

	/**
	 * Pinned version id, so serialized instances stay readable as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String DepartmentENG;
	private String DepartmentId;
	private String DepartmentLANG2;
	private String DesignationENG;
	private String DesignationId;
	private String DesignationLANG2;
	private String DesignationType;
	private String DeviceSettings;
	/**
	 * IVRLanguageId and ScreenLanguageId are text, so convert them before any numeric comparison
	 * or lookup.
	 */
	private String IVRLanguageId;
	/**
	 * IsChecked and IsServiceStaff are Strings, not booleans. A check must compare text and handle
	 * null as its own case, since an unset flag reads as null rather than false.
	 */
	private String IsChecked;
	private String IsServiceStaff;
	private String ScreenLanguageId;
	private String Skills;
	/**
	 * StaffId is text, so ids match by String equality and not by numeric value; for example, "07"
	 * and "7" are different ids.
	 */
	private String StaffId;
	private String StaffNameENG;
	private String StaffNameLANG2;
	
	public String getDepartmentENG() {
		return DepartmentENG;
	}
	public void setDepartmentENG(String departmentENG) {
		DepartmentENG = departmentENG;
	}
	public String getDepartmentId() {
		return DepartmentId;
	}
	public void setDepartmentId(String departmentId) {
		DepartmentId = departmentId;
	}
	public String getDepartmentLANG2() {
		return DepartmentLANG2;
	}
	public void setDepartmentLANG2(String departmentLANG2) {
		DepartmentLANG2 = departmentLANG2;
	}
	public String getDesignationENG() {
		return DesignationENG;
	}
	public void setDesignationENG(String designationENG) {
		DesignationENG = designationENG;
	}
	public String getDesignationId() {
		return DesignationId;
	}
	public void setDesignationId(String designationId) {
		DesignationId = designationId;
	}
	public String getDesignationLANG2() {
		return DesignationLANG2;
	}
	public void setDesignationLANG2(String designationLANG2) {
		DesignationLANG2 = designationLANG2;
	}
	public String getDesignationType() {
		return DesignationType;
	}
	public void setDesignationType(String designationType) {
		DesignationType = designationType;
	}
	public String getDeviceSettings() {
		return DeviceSettings;
	}
	public void setDeviceSettings(String deviceSettings) {
		DeviceSettings = deviceSettings;
	}
	public String getIVRLanguageId() {
		return IVRLanguageId;
	}
	public void setIVRLanguageId(String iVRLanguageId) {
		IVRLanguageId = iVRLanguageId;
	}
	public String getIsChecked() {
		return IsChecked;
	}
	public void setIsChecked(String isChecked) {
		IsChecked = isChecked;
	}
	public String getIsServiceStaff() {
		return IsServiceStaff;
	}
	public void setIsServiceStaff(String isServiceStaff) {
		IsServiceStaff = isServiceStaff;
	}
	public String getScreenLanguageId() {
		return ScreenLanguageId;
	}
	public void setScreenLanguageId(String screenLanguageId) {
		ScreenLanguageId = screenLanguageId;
	}
	public String getSkills() {
		return Skills;
	}
	public void setSkills(String skills) {
		Skills = skills;
	}
	public String getStaffId() {
		return StaffId;
	}
	public void setStaffId(String staffId) {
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
