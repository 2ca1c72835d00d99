/*
 * Serializable reason record that adds its own id and two texts to the id and texts held by
 * BaseHKJobReason.
 */
package com.selnolor.message;

import java.io.Serializable;

public class SkippedJobReason extends BaseHKJobReason implements Serializable {
	
	/**
	 * The id is an Integer and stays null after the no-argument constructor.
	 */
	private Integer SkippedJobReasonID;
	private String SkippedJobReason_ENG;
	private String SkippedJobReason_LANG2 ;

	public SkippedJobReason(){
	}

	/**
	 * The first three arguments go to BaseHKJobReason and the last three to this class's fields,
	 * so two id/text sets are stored side by side; nothing here keeps them in step.
	 */
	public SkippedJobReason(Integer id, String eng, String lang2, Integer skippedJobReasonID,
			String skippedJobReason_ENG, String skippedJobReason_LANG2) {
		super(id, eng, lang2);
		SkippedJobReasonID = skippedJobReasonID;
		SkippedJobReason_ENG = skippedJobReason_ENG;
		SkippedJobReason_LANG2 = skippedJobReason_LANG2;
	}

	

	public Integer getSkippedJobReasonID() {
		return SkippedJobReasonID;
	}

	public void setSkippedJobReasonID(Integer skippedJobReasonID) {
		SkippedJobReasonID = skippedJobReasonID;
	}

	public String getSkippedJobReason_ENG() {
		return SkippedJobReason_ENG;
	}

	public void setSkippedJobReason_ENG(String skippedJobReason_ENG) {
		SkippedJobReason_ENG = skippedJobReason_ENG;
	}

	public String getSkippedJobReason_LANG2() {
		return SkippedJobReason_LANG2;
	}

	public void setSkippedJobReason_LANG2(String skippedJobReason_LANG2) {
		SkippedJobReason_LANG2 = skippedJobReason_LANG2;
	}
	

}
