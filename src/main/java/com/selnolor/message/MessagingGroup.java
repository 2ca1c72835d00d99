/*
 * Holds a messaging group's identifier and its name in ENG and LANG2 forms, all as plain strings
 * passed through unchanged.
 */
package com.selnolor.message;

import java.io.Serializable;

public class MessagingGroup implements Serializable{

	/**
	 * Fixed so that serialized groups stay readable while the field set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String GroupId;
	private String GroupName_ENG;
	private String GroupName_LANG2;
	
	public String getGroupId() {
		return GroupId;
	}
	public void setGroupId(String groupId) {
		GroupId = groupId;
	}
	public String getGroupName_ENG() {
		return GroupName_ENG;
	}
	public void setGroupName_ENG(String groupName_ENG) {
		GroupName_ENG = groupName_ENG;
	}
	public String getGroupName_LANG2() {
		return GroupName_LANG2;
	}
	public void setGroupName_LANG2(String groupName_LANG2) {
		GroupName_LANG2 = groupName_LANG2;
	}
	
}
