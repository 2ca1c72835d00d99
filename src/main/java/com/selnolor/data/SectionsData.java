/*
 * Keeps one master array of sections in a static field and derives the selected and unselected
 * arrays from each entry's getIsSelected flag. All three arrays are static, so every instance
 * shares them, and each filter call rebuilds its array. setAllSections must run with a non-null
 * array before either filter, or the loop throws NullPointerException.
 */
package com.selnolor.data;

import com.selnolor.message.SectionSupervisorMapping;

import java.util.Vector;

public class SectionsData {
	public static SectionSupervisorMapping[] selectedSections;
	public static SectionSupervisorMapping[] unSelectedSections;
	public static SectionSupervisorMapping[] allSections;
	
	public SectionSupervisorMapping[] getAllSections(){
		return allSections;
	}
	
	public void setAllSections(SectionSupervisorMapping[] allSections){
		SectionsData.allSections = allSections;
	}
	
	public SectionSupervisorMapping[] getSelectedSections(){
		Vector<SectionSupervisorMapping> v = new Vector<SectionSupervisorMapping>();
		// The filters keep the original order: flags true, false, true put entries 0 and 2 in this
		// array and entry 1 in the unselected one.
		for(int i=0; i < SectionsData.allSections.length; i++){
			if(SectionsData.allSections[i].getIsSelected()){
				v.add(SectionsData.allSections[i]);
			}
		}
		selectedSections = new SectionSupervisorMapping[v.size()];
		v.copyInto(selectedSections);
		return selectedSections;
	}
	
	public SectionSupervisorMapping[] getUnSelectedSections(){
		Vector<SectionSupervisorMapping> v = new Vector<SectionSupervisorMapping>();
		for(int i=0; i < SectionsData.allSections.length; i++){
			if(!SectionsData.allSections[i].getIsSelected()){
				v.add(SectionsData.allSections[i]);
			}
		}
		unSelectedSections = new SectionSupervisorMapping[v.size()];
		v.copyInto(unSelectedSections);
		return unSelectedSections;
	}
}
