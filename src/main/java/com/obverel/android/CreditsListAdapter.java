/*
 * Shows an array of Credits in a ListView, using a row layout id passed to the constructor. Rows
 * are recycled through a ViewHolder stored in each view's tag. setData only swaps the array, so
 * the caller must notify the list to redraw.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolor.data.Credits;

public class CreditsListAdapter extends BaseAdapter{
	public Context con;
	Credits[] DATA = null;
	int rid;
	
	static class ViewHolder{
		TextView roomNo;
		TextView task;
		TextView creditNo;
	}
	
	public CreditsListAdapter(Context c, Credits[] data, int r){
		con = c;
		this.DATA = data;
		rid = r;
	}
	
	@Override
	public int getCount() {
		if(DATA != null)
			return DATA.length;
		return 0;
	}

	@Override
	public Object getItem(int pos) {
		if(DATA != null)
			return DATA[pos];
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}
	
	public void setData(Credits[] data){
		this.DATA = data;
	}
	
	@Override
	public View getView(int pos, View v, ViewGroup vg) {
		ViewHolder holder = null;
		// A layout is inflated only when there is no recycled view, and its looked-up children are
		// cached in the tag.
		if(v == null){
			v = LayoutInflater.from(con).inflate(rid, vg, false);
			
			holder = new ViewHolder();
			holder.roomNo = (TextView)v.findViewById(R.id.roomNo);
			holder.task = (TextView)v.findViewById(R.id.task);
			holder.creditNo = (TextView)v.findViewById(R.id.creditNo);
			v.setTag(holder);
		}
		else
			holder = (ViewHolder)v.getTag();
		
		holder.roomNo.setText(DATA[pos].getRoomNo());
		holder.task.setText(DATA[pos].getTask());
		// The credit is shown with one decimal in the default locale. For example, 3 becomes
		// "3.0", and some locales use a comma.
		holder.creditNo.setText(String.format("%.1f", DATA[pos].getCredit()));
		return v;
	}
}
