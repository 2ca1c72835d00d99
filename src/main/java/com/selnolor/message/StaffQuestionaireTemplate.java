/*
 * Serializable bean for a staff questionnaire template: its identity, its chain and property, a
 * status string, a repeat interval in minutes, and creation, activation and deactivation times,
 * each held as a local string and a UTC string. It only stores values; no conversion between the
 * local and UTC forms happens here, so callers must set both sides of each pair themselves.
 */
package com.selnolor.message;

import java.io.Serializable;

public class StaffQuestionaireTemplate implements Serializable{

	/**
	 * The int ids start at 0 when not set.
	 */
	private int Id;
	private int CreatedBy;
	/**
	 * Status is a free string, and this class puts no limit on its values.
	 */
	private String Status;
	private String TemplateName;
	private String CreatedOn;
	private String CreatedOnUtc;
	private int ChainId;
	private int PropertyId;
	/**
	 * RepeatInMins is an Integer rather than an int, so it can be null, which is distinct from
	 * zero; callers that unbox it must check for null first.
	 */
	private Integer RepeatInMins;
    private String LastActivatedDateTime;
    private String LastActivatedDateTimeUTC;
    private String LastDeactivatedDateTime;
    private String LastDeactivatedDateTimeUTC;

    public String getLastActivatedDateTimeUTC() {
        return LastActivatedDateTimeUTC;
    }

    public void setLastActivatedDateTimeUTC(String lastActivatedDateTimeUTC) {
        LastActivatedDateTimeUTC = lastActivatedDateTimeUTC;
    }

    public String getLastDeactivatedDateTimeUTC() {
        return LastDeactivatedDateTimeUTC;
    }

    public void setLastDeactivatedDateTimeUTC(String lastDeactivatedDateTimeUTC) {
        LastDeactivatedDateTimeUTC = lastDeactivatedDateTimeUTC;
    }

    public String getLastActivatedDateTime() {
        return LastActivatedDateTime;
    }

    public void setLastActivatedDateTime(String lastActivatedDateTime) {
        LastActivatedDateTime = lastActivatedDateTime;
    }

    public String getLastDeactivatedDateTime() {
        return LastDeactivatedDateTime;
    }

    public void setLastDeactivatedDateTime(String lastDeactivatedDateTime) {
        LastDeactivatedDateTime = lastDeactivatedDateTime;
    }

    public int getPropertyId() {
		return PropertyId;
	}
	public void setPropertyId(int propertyId) {
		PropertyId = propertyId;
	}
	public int getChainId() {
		return ChainId;
	}
	public void setChainId(int chainId) {
		ChainId = chainId;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getCreatedOnUtc() {
		return CreatedOnUtc;
	}
	public void setCreatedOnUtc(String createdOnUtc) {
		CreatedOnUtc = createdOnUtc;
	}
	public String getTemplateName() {
		return TemplateName;
	}
	public void setTemplateName(String templateName) {
		TemplateName = templateName;
	}
	public String getStatus() {
		return Status;
	}
	public void setStatus(String status) {
		Status = status;
	}
	public int getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(int createdBy) {
		CreatedBy = createdBy;
	}
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	
	public Integer getRepeatInMins() {
		return RepeatInMins;
	}
	public void setRepeatInMins(Integer repeatInMins) {
		RepeatInMins = repeatInMins;
	}
	
}
