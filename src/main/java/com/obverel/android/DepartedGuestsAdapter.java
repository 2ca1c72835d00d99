/*
 * Supplies one row per departed guest, showing the departure time, location, guest name and staff
 * name from the array it holds. It keeps the array reference it is given, so what it displays is
 * the array as sorted in place by DepartedGuests. setData swaps in a new array, and the caller
 * must then call notifyDataSetChanged. Rows are recycled: a new row is inflated only when none is
 * offered, and its views are cached in a ViewHolder stored in the row's tag.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolor.data.DepartedGuestData;
import com.selnolor.helper.Helper;

public class DepartedGuestsAdapter extends BaseAdapter {
	private Context context;
	private DepartedGuestData[] departedGuestDatas;
	public DepartedGuestsAdapter(Context context, DepartedGuestData[] departedGuestDatas){
		this.context = context;
		this.departedGuestDatas = departedGuestDatas;
	}
	@Override
	public int getCount() {
		return (departedGuestDatas != null) ? departedGuestDatas.length : 0;
	}

	@Override
	public Object getItem(int position) {
		return (departedGuestDatas != null)? departedGuestDatas[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	public void setData(DepartedGuestData[] departedGuestDatas) {
		this.departedGuestDatas = departedGuestDatas;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null){
			convertView = LayoutInflater.from(this.context).inflate(R.layout.departed_guest, parent, false);
			holder = new DepartedGuestsAdapter.ViewHolder();

			holder.departedTime = (TextView) convertView.findViewById(R.id.departedTime);
			holder.guestRoom = (TextView) convertView.findViewById(R.id.departed_locationcode);
			holder.guestName = (TextView) convertView.findViewById(R.id.departed_guestname);
			holder.worker = (TextView) convertView.findViewById(R.id.departed_attendant);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The time cell shows the departure time when one exists and is cleared otherwise, so a
		// recycled row does not keep the previous guest's time.
		if(departedGuestDatas[position].getDepartureTime() !=null) {
			// The departure time is parsed from its JSON string and reformatted as "dd MMM,hh:mm
			// a". The comma is then replaced by a newline, so the day and month sit above the
			// time.
			String formattedDateStr = Helper.ConvertDateStringFromDate(
					Helper.ConvertDateFormJsonString(departedGuestDatas[position].getDepartureTime()), "dd MMM,hh:mm a");
			holder.departedTime.setText(formattedDateStr.replace(",", "\n"));
		} else {
			holder.departedTime.setText("");
		}
		holder.guestRoom.setText(departedGuestDatas[position].getLocation());
		holder.guestName.setText(departedGuestDatas[position].getGuestName());
		holder.worker.setText(departedGuestDatas[position].getStaff());
		return convertView;
	}
	
	static class ViewHolder{
		TextView guestRoom;
		TextView departedTime;
		TextView guestName;
		TextView worker;
	}
}
