/*
 * Serializable reason record that adds its own id and two text fields to the id and texts passed
 * up to BaseHKJobReason.
 */
package com.selnolor.message;

import java.io.Serializable;

public class PausedJobReason extends BaseHKJobReason implements Serializable {

	private Integer PausedJobReasonId;
	private String PausedJobReason_ENG;
	private String PausedJobReason_LANG2;

	public PausedJobReason() {
	}

	/**
	 * The first three arguments go to the BaseHKJobReason constructor and the last three to this
	 * class's own fields, so a caller supplies two separate id/text sets; nothing here checks that
	 * they match.
	 */
	public PausedJobReason(Integer id, String eng, String lang2,
			Integer pausedJobReasonId, String pausedJobReason_ENG,
			String pausedJobReason_LANG2) {
		super(id, eng, lang2);
		PausedJobReasonId = pausedJobReasonId;
		PausedJobReason_ENG = pausedJobReason_ENG;
		PausedJobReason_LANG2 = pausedJobReason_LANG2;
	}

	public Integer getPausedJobReasonId() {
		return PausedJobReasonId;
	}

	public void setPausedJobReasonId(Integer pausedJobReasonId) {
		PausedJobReasonId = pausedJobReasonId;
	}

	public String getPausedJobReason_ENG() {
		return PausedJobReason_ENG;
	}

	public void setPausedJobReason_ENG(String pausedJobReason_ENG) {
		PausedJobReason_ENG = pausedJobReason_ENG;
	}

	public String getPausedJobReason_LANG2() {
		return PausedJobReason_LANG2;
	}

	public void setPausedJobReason_LANG2(String pausedJobReason_LANG2) {
		PausedJobReason_LANG2 = pausedJobReason_LANG2;
	}

}
