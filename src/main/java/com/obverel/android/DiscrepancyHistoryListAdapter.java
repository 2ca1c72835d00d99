/*
 * Builds the rows of a discrepancy history table, each with a title and two values taken from the
 * rowData, fo and hk fields, and styles them by the row's rowColor. Every call inflates a new row
 * from the layout resource given to the constructor, with no reuse. That layout must contain the
 * txttitle, txtfovalue and txthkvalue views.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TableRow;
import android.widget.TextView;

import com.selnolor.data.DiscrepancyHistroryRowData;

public class DiscrepancyHistoryListAdapter extends BaseAdapter {
	public Context con;
	DiscrepancyHistroryRowData[] DATA;
	int rid;

	public DiscrepancyHistoryListAdapter(Context context,DiscrepancyHistroryRowData[] data,int resourceId) {
		con=context;
		DATA=data;
		rid=resourceId;
	}

	@Override
	public int getCount() {
		return(DATA != null) ? DATA.length :0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Because each call inflates a fresh row, colours set in one branch cannot carry over to
		// another position, so the Blue branch can leave the two value cells in their layout
		// colours.
		View row = LayoutInflater.from(con).inflate(rid, parent, false);
		TextView txtTitle = (TextView) row.findViewById(R.id.txttitle);
		TextView txtfovalue=(TextView)row.findViewById(R.id.txtfovalue);
		TextView txthkvalue=(TextView)row.findViewById(R.id.txthkvalue);
		// Set data to views.
		txtTitle.setText(DATA[position].rowData);
		txtfovalue.setText(DATA[position].fo);
		txthkvalue.setText(DATA[position].hk);
	
		// Blue rows get a blue title and, except at position 0, a 10-pixel top margin that
		// separates them from the rows above; the cast requires the title to sit in a TableRow.
		if(DATA[position].rowColor.equalsIgnoreCase("Blue")){
			if (position > 0) 
			{
			// margin
			TableRow.LayoutParams params = (TableRow.LayoutParams) txtTitle.getLayoutParams();
			params.setMargins(0, 10, 0, 0);
			txtTitle.setLayoutParams(params);
			}
			txtTitle.setTextColor(Color.parseColor("#006699"));
		}
		else if(DATA[position].rowColor.equalsIgnoreCase("Red"))
		{
			txtTitle.setTextColor(Color.parseColor("#FF0000"));
			txtfovalue.setTextColor(Color.parseColor("#FF0000"));
			txthkvalue.setTextColor(Color.parseColor("#FF0000"));
			txtTitle.setTypeface(null,Typeface.NORMAL);
			txtfovalue.setTypeface(null,Typeface.NORMAL);
			txthkvalue.setTypeface(null,Typeface.NORMAL);
			
		}
		else{
			txtTitle.setTextColor(Color.parseColor("#000000"));
			txtfovalue.setTextColor(Color.parseColor("#000000"));
			txthkvalue.setTextColor(Color.parseColor("#000000"));
			txtTitle.setTypeface(null,Typeface.NORMAL);
			txtfovalue.setTypeface(null,Typeface.NORMAL);
			txthkvalue.setTypeface(null,Typeface.NORMAL);
		}
			
		return row;
	}

}
