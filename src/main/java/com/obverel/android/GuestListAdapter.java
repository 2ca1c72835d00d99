/*
 * Shows each string in sharerList as the name text of a guestlistrow row, inflating a new row on
 * every call. setSharerList only replaces the reference, so callers must call notifyDataSetChanged
 * to redraw, and a null list gives a count of zero.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class GuestListAdapter extends BaseAdapter
{
	private Context context;
	private List<String> sharerList;
	
	public void setSharerList(List<String> sharerList) {
		this.sharerList = sharerList;
	}

	public GuestListAdapter(List<String> sharerList, Context context) 
	{
		this.sharerList = sharerList;
		this.context = context;
	}
	
	@Override
	public int getCount() 
	{
		return (sharerList != null) ? sharerList.size() : 0;
	}

	@Override
	public Object getItem(int position) 
	{
		return null;
	}

	@Override
	public long getItemId(int position) 
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View row = LayoutInflater.from(context).inflate(R.layout.guestlistrow, parent, false);
		
		// An empty list returns the row with its layout's default text.
		if(sharerList.size()==0)
		{
			return row;
		}
		else
		{
			TextView text = (TextView)row.findViewById(R.id.tv_guestrow_name);
			text.setText(sharerList.get(position));
			return row;
		}				
	}
}
