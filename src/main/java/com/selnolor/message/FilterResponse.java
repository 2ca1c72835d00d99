/*
 * Holds one filter's settings as a serializable bean: an int id, a name, an enabled flag and nine
 * arrays, six of strings and three of ints, each reached only through its own getter and setter.
 * No method checks or copies its input. Each array getter therefore returns the same array last
 * passed to the matching setter, or null if that setter was never called.
 */
package com.selnolor.message;

import java.io.Serializable;

public class FilterResponse implements Serializable{

	/**
	 * Fixed serialization version; if it changes, streams written under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String[] BlockCodesList;
    private String[] FOStatusList;
   private int FilterId;
   private String FilterName;
    private String[] HKStatusList;
    private boolean IsEnabled;
    private String[] LetTypesList;
    private String[] ResStatusList;
    /**
     * Room types, sections and task types are held as ints, while every other list here holds
     * strings.
     */
    private int[] RoomTypesList;
    private int[] SectionList;
    private int[] TaskTypesList;

    private String[] VIPLevelList;
	public String[] getBlockCodesList() {
		return BlockCodesList;
	}
	public void setBlockCodesList(String[] blockCodesList) {
		BlockCodesList = blockCodesList;
	}
	public String[] getFOStatusList() {
		return FOStatusList;
	}
	public void setFOStatusList(String[] fOStatusList) {
		FOStatusList = fOStatusList;
	}
	public int getFilterId() {
		return FilterId;
	}
	public void setFilterId(int filterId) {
		FilterId = filterId;
	}
	public String getFilterName() {
		return FilterName;
	}
	public void setFilterName(String filterName) {
		FilterName = filterName;
	}
	public String[] getHKStatusList() {
		return HKStatusList;
	}
	public void setHKStatusList(String[] hKStatusList) {
		HKStatusList = hKStatusList;
	}
	/**
	 * The getter is named isIsEnabled because the field itself is IsEnabled; it returns false
	 * until setIsEnabled(true) is called.
	 */
	public boolean isIsEnabled() {
		return IsEnabled;
	}
	public void setIsEnabled(boolean isEnabled) {
		IsEnabled = isEnabled;
	}
	public String[] getLetTypesList() {
		return LetTypesList;
	}
	public void setLetTypesList(String[] letTypesList) {
		LetTypesList = letTypesList;
	}
	public String[] getResStatusList() {
		return ResStatusList;
	}
	public void setResStatusList(String[] resStatusList) {
		ResStatusList = resStatusList;
	}
	public int[] getRoomTypesList() {
		return RoomTypesList;
	}
	public void setRoomTypesList(int[] roomTypesList) {
		RoomTypesList = roomTypesList;
	}
	public int[] getSectionList() {
		return SectionList;
	}
	public void setSectionList(int[] sectionList) {
		SectionList = sectionList;
	}
	public int[] getTaskTypesList() {
		return TaskTypesList;
	}
	public void setTaskTypesList(int[] taskTypesList) {
		TaskTypesList = taskTypesList;
	}
	public String[] getVIPLevelList() {
		return VIPLevelList;
	}
	public void setVIPLevelList(String[] vIPLevelList) {
		VIPLevelList = vIPLevelList;
	}



   
}
