/*
 * Shows one row per section mapping, with the section name and a checkbox that is checked from the
 * mapping's selected state. Every call to getView inflates a fresh row from the layout id, and the
 * row's position is stored as the checkbox tag. Boxes are clickable, and their changes are written
 * back, only when ALLOW_SUPERVISORS_TO_SELECT_SECTIONS equals "YES" in any case. The all and
 * selected flags pick which shared SectionsData array receives the new state.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selnolor.appdata.AppConstants;
import com.selnolor.data.SectionsData;
import com.selnolor.message.SectionSupervisorMapping;

public class SectionsListAdapter extends BaseAdapter implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * rid is the row layout inflated in getView; when all is true it takes precedence over
	 * selected in onCheckedChanged.
	 */
	public SectionsListAdapter(Context con,
			SectionSupervisorMapping[] DATA,int rid,boolean all,boolean selected) {
		this.con = con;
		this.DATA = DATA;
		this.rid=rid;
		this.all=all;
		this.selected=selected;
	}

	public  Context con;
	private boolean flag=false;
	SectionSupervisorMapping[] DATA;

	
	int rid;
	public boolean all;
	public boolean selected;
	
	@Override
	public int getCount() {
		if(DATA!=null){
			return DATA.length;
		}else{
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * These hold the views of the row built most recently, so each getView call overwrites them.
	 */
	TextView description;
	CheckBox isSelected;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		convertView = LayoutInflater.from(con)
				.inflate(rid, parent, false);
		if(DATA.length==0){
		return convertView;
		}
		description = (TextView) convertView
				.findViewById(R.id.description); 
		isSelected = (CheckBox) convertView
				.findViewById(R.id.btnselected);
		
		if(!AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
			isSelected.setClickable(false);
		}
		else{
			isSelected.setOnCheckedChangeListener(this);
			isSelected.setClickable(true);
		}
		description.setText(DATA[position].getSectionName());
		// The tag is set before setChecked because a state change there runs onCheckedChanged,
		// which reads the tag to find the row.
		isSelected.setTag(position);
		if(DATA[position].getIsSelected()){
			flag=true;
			isSelected.setChecked(true);
		}else{
			flag=false;
			isSelected.setChecked(false);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		if (v == isSelected) {
			if (!flag) {
				isSelected.setChecked(true);
				flag = true;
			} else {
				isSelected.setChecked(false);
				flag = false;
			}
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(AppConstants.ALLOW_SUPERVISORS_TO_SELECT_SECTIONS.equalsIgnoreCase("YES")){
		if(all){
			for(int j=0;j<SectionsData.allSections.length;j++){
				// The tag is parsed back to an index into DATA, and the first array entry with the
				// same section id takes the new state; nothing changes if no id matches. Example:
				// tag 2 with DATA[2] holding id 7 updates the allSections entry whose id is 7.
				if(SectionsData.allSections[j].getSectionId()==DATA[Integer.parseInt(buttonView.getTag().toString())].getSectionId()){
					SectionsData.allSections[j].setIsSelected(isChecked);
					break;
				}
			}
		}else if(selected){
			for(int j=0;j<SectionsData.selectedSections.length;j++){
				if(SectionsData.selectedSections[j].getSectionId()==DATA[Integer.parseInt(buttonView.getTag().toString())].getSectionId()){
					SectionsData.selectedSections[j].setIsSelected(isChecked);
					break;
				}
			}
		}else{
			for(int j=0;j<SectionsData.unSelectedSections.length;j++){
				if(SectionsData.unSelectedSections[j].getSectionId()==DATA[Integer.parseInt(buttonView.getTag().toString())].getSectionId()){
					SectionsData.unSelectedSections[j].setIsSelected(isChecked);
					break;
				}
			}
		}
		}
	}

}
