/*
 * Lists linen items with their counts, reusing row views through ViewHolder. setData only swaps
 * the array, so the list refreshes only after the caller calls notifyDataSetChanged.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolor.message.LinenItemList;

public class LinenItemListAdapter extends BaseAdapter {
	public Context con;
	LinenItemList[] DATA;
	int rid;

	public LinenItemListAdapter(Context con, LinenItemList[] result, int rid) {
		super();
		this.con = con;
		this.DATA = result;
		this.rid = rid;
	}

	@Override
	public int getCount() {
		if (DATA != null)
			return DATA.length;
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		// A position outside the array throws; only a null array yields null.
		if(DATA != null)
			return DATA[position];
		
		return null;
	}

	public void setData(LinenItemList[] result) {
		DATA = result;
	}
	
	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;		
		// A fresh row is inflated and its holder cached in the tag. A recycled row takes its
		// holder back from the tag, skipping the view lookups.
		if(convertView == null){
			LayoutInflater inflater = LayoutInflater.from(con);
			convertView = inflater.inflate(rid, parent, false);
			
			holder = new ViewHolder();
			holder.linenItem = (TextView) convertView.findViewById(R.id.linenItem);
			holder.linenCount = (TextView) convertView.findViewById(R.id.linenCount);
			
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
			
		}

		holder.linenItem.setText(DATA[position].getLinenItem());
		holder.linenCount.setText(DATA[position].getCount());

		return convertView;
	}
	
	static class ViewHolder {
		TextView linenItem, linenCount;
	}
}
