/*
 * Serializable pair of a checklist item id and its status, both boxed so either can be null.
 */
package com.selnolor.message;

import java.io.Serializable;

public class InspectionChecklist implements Serializable{
	private Integer CheckListItemId;
	/**
	 * A Boolean, so null means no status is set; unboxing it into a boolean without a check throws
	 * NullPointerException.
	 */
	private Boolean status;
	
	public InspectionChecklist (){
		super();
	}

	public InspectionChecklist(Integer checkListItemId, Boolean status) {
		super();
		CheckListItemId = checkListItemId;
		this.status = status;
	}

	public Integer getCheckListItemId() {
		return CheckListItemId;
	}

	public void setCheckListItemId(Integer checkListItemId) {
		CheckListItemId = checkListItemId;
	}

	public Boolean getStatus() {
		return status;
	}

	public void setStatus(Boolean status) {
		this.status = status;
	}	
}
