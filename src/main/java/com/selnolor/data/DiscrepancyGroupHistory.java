/*
 * Groups an array of DiscrepancyCheck entries under the reporter's name and the reported time,
 * both kept as Strings.
 */
package com.selnolor.data;

import com.selnolor.message.DiscrepancyCheck;

public class DiscrepancyGroupHistory {
	private String ReporterName;

	private String ReportedTime;

	private DiscrepancyCheck[] discrepancyArr;

	public String getReporterName() {
		return ReporterName;
	}

	public void setReporterName(String reporterName) {
		ReporterName = reporterName;
	}

	public String getReportedTime() {
		return ReportedTime;
	}

	public void setReportedTime(String reportedTime) {
		ReportedTime = reportedTime;
	}

	public DiscrepancyCheck[] getDiscrepancyArr() {
		return discrepancyArr;
	}

	/**
	 * The array is stored by reference, so later changes by the caller show through.
	 */
	public void setDiscrepancyArr(DiscrepancyCheck[] discrepancyArr) {
		this.discrepancyArr = discrepancyArr;
	}
}
