/*
 * Shows checklist rows as section headers and as item rows with a checkbox, and reports each
 * checkbox change to InspectionActivity.updateValues. Checked states are remembered per position
 * in a SparseBooleanArray. onCheckedChanged fills it and getView reads it back when a row is
 * rebound.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnolor.data.CheckListRowData;

public class CheckListAdapterForAtt extends BaseAdapter implements CompoundButton.OnCheckedChangeListener
{
	public Context con;
	CheckListRowData[] DATA;
	int rid;
	/**
	 * Holds only positions whose checkbox has changed; an absent key means the layout's default
	 * state is shown.
	 */
	private final SparseBooleanArray checkedStates = new SparseBooleanArray();

	public CheckListAdapterForAtt(Context con, CheckListRowData[] DATA, int rid)
	{
		
		this.con = con;
		this.DATA = DATA;
		this.rid = rid;
	}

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
		// Always returns null, so rows cannot be read back through the adapter.
		return null;
	}

	@Override
	public long getItemId(int arg0)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2)
	{

		LayoutInflater inflater = LayoutInflater.from(con);
		// A fresh view is inflated for every row, so without checkedStates a checkbox's state
		// would be lost once its row scrolls away and is rebound.
		View rowView = inflater.inflate(rid, arg2, false);

		TextView viewSeparator = (TextView) rowView.findViewById(R.id.textSeparator);
		TextView viewSectionHeading = (TextView) rowView.findViewById(R.id.texthead);
		TextView tvValue = (TextView) rowView.findViewById(R.id.inspectionvalue);
		CheckBox checkBox = (CheckBox) rowView.findViewById(R.id.checkBox1);
		TableRow tableRow = (TableRow) rowView.findViewById(R.id.tr);

		if (DATA[position].rowColor.equalsIgnoreCase("Black"))
		{
			viewSectionHeading.setVisibility(View.VISIBLE);
			tableRow.setBackgroundColor(con.getResources().getColor(R.color.color_1B738B));
			viewSectionHeading.setText(DATA[position].rowData);
			viewSectionHeading.setVisibility(View.VISIBLE);
			tvValue.setVisibility(View.GONE);
			viewSeparator.setVisibility(View.GONE);
			// The checkbox lookup is null-checked, so this adapter also works with row layouts
			// that lack checkBox1.
			if (checkBox != null)
			{
				checkBox.setVisibility(View.GONE);
			}
			// The cast needs the separator's parent to supply LinearLayout params, which a
			// TableRow does.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewSeparator.getLayoutParams();
			params.width = LinearLayout.LayoutParams.MATCH_PARENT;
			params.height = LinearLayout.LayoutParams.MATCH_PARENT;
			viewSeparator.setLayoutParams(params);
			viewSeparator.setTextColor(Color.parseColor("#1B738B"));
			viewSeparator.setBackgroundColor(Color.parseColor("#ccf2fb"));

		}
		else if (DATA[position].rowColor.equalsIgnoreCase("White"))
		{

			viewSeparator.setVisibility(View.VISIBLE);
			viewSectionHeading.setVisibility(View.GONE);
			viewSeparator.setText(DATA[position].rowData);
			int val = DATA[position].value;
			String value = String.valueOf(val);
			if (val < 10)
			{
				value = "0" + value;
			}
			tvValue.setText(value);
			// The padded value (7 becomes "07") is set, but the view stays hidden in this list.
			tvValue.setVisibility(View.GONE);
			if (checkBox != null)
			{
				checkBox.setVisibility(View.VISIBLE);
				// The tag must be set before the listener is attached, because onCheckedChanged
				// parses it. A state the user set earlier is restored; otherwise the layout's
				// default is kept.
				checkBox.setTag(position);
				if (checkedStates.indexOfKey(position) >= 0)
				{
					checkBox.setChecked(checkedStates.get(position));
				}
				checkBox.setOnCheckedChangeListener(this);
			}
			viewSeparator.setTextColor(Color.parseColor("#000000"));
			viewSeparator.setBackgroundColor(Color.parseColor("#FFFFFF"));
			viewSeparator.setTypeface(null, Typeface.NORMAL);
			tvValue.setTypeface(null, Typeface.NORMAL);
		}
		return rowView;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		String tag = buttonView.getTag().toString();
		int position = Integer.parseInt(tag);
		// Stored before reporting so a later rebind of this position shows the same state.
		checkedStates.put(position, isChecked);
		InspectionActivity.updateValues(position, isChecked);
	}
}
