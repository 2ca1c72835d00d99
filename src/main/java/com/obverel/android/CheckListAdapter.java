/*
 * Binds an array of checklist rows to a list in which header rows carry a section checkbox and
 * item rows carry an item checkbox, a value and tappable text. Checking a header checks or clears
 * every item up to the next header. Checking an item rescans its section and sets or clears the
 * header's flag. Both paths write flags on the shared row objects, report changes through static
 * InspectionActivity methods, then invalidate the ListView so getView redraws from those flags.
 * Item clicks rely on sectionCount, which getView sets each time a row is bound.
 */
package com.obverel.android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnolor.data.CheckListRowData;

public class CheckListAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener
{
	public Context con;
	/**
	 * Each row is either a section header (rowColor "Black") or an item ("White"), compared
	 * ignoring case. The flags isChecked, isChecked_Header and sectionCount on these shared
	 * objects are the adapter's state, and binding and clicks rewrite them.
	 */
	CheckListRowData[] DATA;
	/**
	 * Used only to start the item detail screen for a result; check updates go through static
	 * methods of InspectionActivity instead.
	 */
	InspectionActivity activity;
	/**
	 * Layout inflated for every row. It must contain every view looked up in getView, and its
	 * checkboxes must sit four parents below the ListView for the click handlers' casts to work.
	 */
	int rid;
	public CheckListAdapter(Context con, CheckListRowData[] DATA, int rid, InspectionActivity activity)
	{
		this.con = con;
		this.DATA = DATA;
		this.activity = activity;
		System.out.println("CheckListDataLength: " + DATA.length);
		this.rid = rid;
	}
	/**
	 * Holds the position of the header bound most recently. White rows find their section header
	 * by scanning back to the nearest header row instead.
	 */
	int checkCount = 0;
	@Override
	public int getCount()
	{
		if (DATA != null)
		{
			return DATA.length;
		}
		else
		{
			return 0;
		}
	}
	@Override
	public Object getItem(int arg0)
	{
		// A null slot returns the last row instead, so getItem returns null only when the last
		// slot is null too.
		if (DATA[arg0] != null)
		{
			return DATA[arg0];
		}
		else
		{
			return DATA[DATA.length - 1];
		}
	}
	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}
	@Override
	public void notifyDataSetChanged()
	{
		super.notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup arg2)
	{
		System.out.println("Positions: " + position);
		LayoutInflater inflater = LayoutInflater.from(con);
		// A new row view is inflated on every call and convertView is ignored, so each bind starts
		// from the layout defaults with no listeners attached; every state and listener below is
		// therefore set unconditionally.
		View rowView = inflater.inflate(rid, arg2, false);
		
		TextView viewSeparator = (TextView)rowView.findViewById(R.id.textSeparator);
		TextView viewSectionHeading = (TextView)rowView.findViewById(R.id.texthead);
		TextView tvValue = (TextView)rowView.findViewById(R.id.inspectionvalue);
		CheckBox checkBox= (CheckBox)rowView.findViewById(R.id.checkBox1);
		TableRow tableRow = (TableRow)rowView.findViewById(R.id.tr);
		CheckBox checkBoxHeader= (CheckBox)rowView.findViewById(R.id.checkBoxHeader);
		// Rows whose rowColor is neither "Black" nor "White" are returned as inflated, with no
		// text or listeners bound.
		if (DATA[position].rowColor.equalsIgnoreCase("Black"))
		{
				// A header's sectionCount is its own position, matching what item rows store after
				// scanning back to it.
				DATA[position].sectionCount = position;
			
			if (DATA[position].isChecked_Header)
			{
				checkBoxHeader.setChecked(true);
			}
			else
			{
				checkBoxHeader.setChecked(false);
			}
			viewSectionHeading.setVisibility(View.VISIBLE);
			checkBoxHeader.setVisibility(View.VISIBLE);
			tableRow.setBackgroundColor(con.getResources().getColor(R.color.color_ccf2fb));
			viewSectionHeading.setText(DATA[position].rowData);
			tvValue.setVisibility(View.GONE);
			viewSeparator.setVisibility(View.GONE);
			checkBox.setVisibility(View.GONE);
			// Stretches the separator over the row; the cast requires its parent in the layout to
			// be a TableRow.
			TableRow.LayoutParams params=(TableRow.LayoutParams)viewSeparator.getLayoutParams();
			params.width=TableRow.LayoutParams.MATCH_PARENT;
			params.height=TableRow.LayoutParams.MATCH_PARENT;
			viewSeparator.setLayoutParams(params);
			viewSeparator.setTextColor(Color.parseColor("#FFFFFF"));
			viewSeparator.setBackgroundColor(Color.parseColor("#000000"));
			// The tag carries the header's position into the click handler, which parses it back
			// with Integer.parseInt.
			checkBoxHeader.setTag(position);
			// Records the position of the header bound most recently.
			checkCount = position;
			// Checking or unchecking a header applies to every row up to the next header.
			checkBoxHeader.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0)
				{
					CheckBox boxHeader = (CheckBox)arg0;
					boolean boxState=	boxHeader.isChecked();
					// Climbs four levels from the checkbox to the ListView, so the cast depends on
					// the exact nesting of the row layout.
					ListView listView = (ListView)boxHeader.getParent().getParent().getParent().getParent();
					int length = getCount();
					int selectedPosition = Integer.parseInt(boxHeader.getTag().toString());
					// On check, every row from the header itself to the one before the next header
					// gets isChecked_Header set. updateValues1 is told only about rows that were
					// not already checked. Example: header at 4, rows 5 and 6 with 6 already
					// checked, next header at 7: only 4 and 5 are reported.
					if(boxState)
					{
						for (int i = selectedPosition; i < length; i++)
						{
						CheckListRowData	rowData=	(CheckListRowData)listView.getAdapter().getItem(i);
						if (rowData == null)
						{
							break;
						}
							if (i > selectedPosition && rowData.rowColor.equalsIgnoreCase("Black"))
							{
								break;
							}
							else 
							{
								rowData.isChecked_Header = true;
								if (!rowData.isChecked)
								{
									rowData.isChecked = true;
									InspectionActivity.updateValues1(i, true);
								}
							}
						}
					}
					else
					{
						// On uncheck, every row of the section, header included, is cleared and
						// reported with false, whether or not it was checked before.
						for (int i = selectedPosition; i < length; i++)
						{
						CheckListRowData	rowData=	(CheckListRowData)listView.getAdapter().getItem(i);
						
							if (i > selectedPosition && rowData.rowColor.equalsIgnoreCase("Black"))
							{	break;	}
							else
							{
								rowData.isChecked= false;
								rowData.isChecked_Header = false;
								InspectionActivity.updateValues1(i, false);
							}
						}						
					}
					// Redraws the visible rows so getView rebinds every checkbox from the updated
					// flags.
					listView.invalidateViews();
				}
			});
		}
				
			else if (DATA[position].rowColor.equalsIgnoreCase("White"))
			{
				// Walks back to the nearest header and stops at position 0 even if that row is not
				// a header. Example: headers at 0 and 3, binding row 5 stops at 3.
				int sectionHeader = position;
				while (sectionHeader > 0 && !DATA[sectionHeader].rowColor.equalsIgnoreCase("Black"))
				{
					sectionHeader--;
				}
				DATA[position].sectionCount = sectionHeader;
				viewSectionHeading.setTag(sectionHeader);
				viewSeparator.setVisibility(View.VISIBLE);
				viewSeparator.setTag(position);
				viewSectionHeading.setVisibility(View.GONE);
				checkBoxHeader.setVisibility(View.GONE);
				viewSeparator.setText(DATA[position].rowData);
				// Values below 10 are padded to two digits: 7 shows as "07" and 12 as "12".
				int val = DATA[position].value;
				String value = String.valueOf(val);
				if (val < 10)
				{
					value = "0" + value;
				}
				tvValue.setText(value);
				tvValue.setVisibility(View.VISIBLE);
				checkBox.setVisibility(View.VISIBLE);
				// The position is stored both as the content description, read by the click
				// handler, and as the tag, read by onCheckedChanged.
				checkBox.setContentDescription(Integer.toString(position));
				checkBox.setTag(position);
				if(DATA[position].isChecked)
				{
					checkBox.setChecked(true);
				}
				else
				{
					checkBox.setChecked(false);
				}
				// The listener is attached after the checked state is restored, so restoring it
				// during binding does not call InspectionActivity.updateValues.
				checkBox.setOnCheckedChangeListener(this);
				// The section header is checked only when every row of its section is checked.
				checkBox.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View checkedView)
					{
						CheckBox boxChild = (CheckBox)checkedView;
						ListView listView = (ListView)boxChild.getParent().getParent().getParent().getParent();
						int  rowPosition = Integer.parseInt(boxChild.getContentDescription().toString());
						CheckListRowData	rowData=	(CheckListRowData)listView.getAdapter().getItem(rowPosition);
						 // sectionCount was set to the header's position when this row was bound,
						 // so it names the header of this row's section.
						 int checkHeaderPosition = rowData.sectionCount;
						int length = getCount();
						System.out.println("CheckListDataLengthClick: "+length);
						if(boxChild.isChecked())
						{
							rowData.isChecked = true;
						}
						else
						{
							rowData.isChecked = false;
						}
						// This local shadows the field. It starts one past the header and gains
						// one per checked row, so a section is fully checked when the count equals
						// the next header's index. Example: header 3, rows 4 to 6 all checked,
						// next header 7: the count reaches 7 and the header is set; with row 5
						// unchecked it is 6 and cleared.
						int checkCount = checkHeaderPosition+1;
						for (int i = (checkHeaderPosition + 1); i < length; i++)
						{
						CheckListRowData	rowHeadData=	(CheckListRowData)listView.getAdapter().getItem(i);
						if (rowHeadData == null)
						{
							break;
						}
							if (i > checkHeaderPosition && rowHeadData.rowColor.equalsIgnoreCase("Black") || i == (length-1))
							{
								// When the section runs to the end of the list, the last row is
								// counted here and the comparison uses i+1. Example: header 3,
								// rows 4 and 5, length 6, both checked: the count is 6, equal to
								// i+1.
								if (i == length-1)
								{
									if (rowHeadData.isChecked)
									{
										checkCount++;
									}
										rowData = (CheckListRowData)listView.getAdapter().getItem(checkHeaderPosition);
										
										if ((i+1) == checkCount)
										{
											rowData.isChecked_Header = true;
										}
										else
										{
											rowData.isChecked_Header = false;
										}
										listView.invalidateViews();
								}
								else 
								{
									rowData = (CheckListRowData)listView.getAdapter().getItem(checkHeaderPosition);
									if (i == checkCount)
									{
										rowData.isChecked_Header = true;
									}
									else
									{
										rowData.isChecked_Header = false;	
									}
									listView.invalidateViews();
								}
								break;
							}
							else 
							{
								if (rowHeadData.isChecked)
								{
									checkCount++;
								}
							}
					}
					}
				});
	
			viewSeparator.setTextColor(Color.parseColor("#000000"));
			viewSeparator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			viewSeparator.setTypeface(null, Typeface.NORMAL);
			tvValue.setTypeface(null, Typeface.NORMAL);
	
			// Tapping the item text opens CheckListItemDetails for the row named by the view's
			// tag, passing that row as the "ListItem" extra with request code 1.
			viewSeparator.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View viewObject)
				{
					String srNo = viewObject.getTag().toString();
	
					int serialNo = Integer.parseInt(srNo);
					CheckListRowData objectData = (CheckListRowData) getItem(serialNo);
					Intent itemDetailDive = new Intent(con, CheckListItemDetails.class);
					Bundle b = new Bundle();
					itemDetailDive.putExtra("ListItem", objectData);
					itemDetailDive.putExtras(b);
					activity.startActivityForResult(itemDetailDive, 1);
				}
			});
		}
		
		return rowView;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// The tag is the row position set during binding. This runs for user taps alongside the
		// checkbox's own click handler.
		String tag = buttonView.getTag().toString();
		int position = Integer.parseInt(tag);
		InspectionActivity.updateValues(position, isChecked);
	}
}
