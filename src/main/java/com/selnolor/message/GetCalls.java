/*
 * Mutable holder for one call record: fifteen string fields, each with its own setter and getter
 * and no logic between them. Every value is kept as a string, including the ids, the escalation
 * level and the attachment flag, so callers must do any parsing. Accessor names mix lower-case
 * forms such as setcallno and getlocID with camel-case forms such as setLocID and
 * getHasAttachment, so code that looks members up by name must use each spelling exactly.
 */
package com.selnolor.message;

public class GetCalls {

	private String callno;
	private String status;
	private String desc;
	private String esclvl;
	private String staffID;
	private String loc;
	private String calldescID;
	private String locID;
	private String calltype;
	/**
	 * This is the only field with a default: getstaff returns "" rather than null when setstaff
	 * was never called, and every other field starts null.
	 */
	private String staff = "";
	private String DBName;
	private String reopen;
	private String complainID;
	private String audit;
	private String hasAttachment;

	public void setcallno(String temp1) {
		callno = temp1;
	}

	public void setstatus(String temp2) {
		status = temp2;
	}

	public void setdesc(String temp3) {
		desc = temp3;
	}

	public void setesclvl(String temp4) {
		esclvl = temp4;
	}

	public void setstaffID(String temp5) {
		staffID = temp5;
	}

	public void setloc(String temp6) {
		loc = temp6;
	}

	public void setcalltype(String temp8) {
		calltype = temp8;
	}

	public void setstaff(String temp9) {
		staff = temp9;
	}

	public void setLocID(String temp10) {
		this.locID = temp10;
	}

	/**
	 * setCallDescID writes the same field that getcalldescID reads; the two names differ only in
	 * letter case.
	 */
	public void setCallDescID(String temp11) {
		this.calldescID = temp11;
	}
	public void setAudit(String temp12) {
		this.audit = temp12;
	}
	public String getAudit() {
		return this.audit;
	}

	public String getlocID() {
		return locID;
	}
	public String getcalldescID() {
		return calldescID;
	}
	public String getcallno() {
		return callno;
	}

	public String getstatus() {
		return status;
	}

	public String getdesc() {
		return desc;
	}

	public String getesclvl() {
		return esclvl;
	}

	public String getstaffID() {
		return staffID;
	}

	public String getloc() {
		return loc;
	}

	public String getcalltype() {
		return calltype;
	}

	public String getstaff() {
		return staff;
	}
	public String getDBName() {
		return DBName;
	}

	public void setDBName(String dBName) {
		DBName = dBName;
	}
	public String getReopen() {
		return this.reopen;
	}
	public void setReopen(String reopen) {
		this.reopen=reopen;
	}

	public String getcomplainID() {
		return complainID;
	}
	public void setcomplainID(String complainID) {
		this.complainID=complainID;
	}

	public String getHasAttachment() {
		return hasAttachment;
	}

	public void setHasAttachment(String hasAttachment) {
		this.hasAttachment = hasAttachment;
	}
}
