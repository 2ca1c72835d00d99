/*
 * Feeds a ListView with one row per in-house guest record held in an array that the owner can swap
 * through setData. getView reuses rows through a ViewHolder kept in each row's tag. It then fills
 * in the location, room type, guest name, a combined arrival/departure and party-size line, and a
 * reservation status label taken from AppData.MobileLabels. getCount and getItem treat a null
 * array as empty, and setData does not refresh the list by itself, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.data.InHouseGuestData;
import com.selnolor.helper.Helper;

public class InHouseGuestsAdapter extends BaseAdapter {

    /**
     * Backing array indexed directly by list position; it may be null, which getCount reports as
     * zero rows.
     */
    private InHouseGuestData[] inHouseGuestDatas;
    private Context context;

    public InHouseGuestsAdapter(Context context, InHouseGuestData[] inHouseGuestDatas) {
        this.context = context;
        this.inHouseGuestDatas = inHouseGuestDatas;
    }

    @Override
    public int getCount() {

        if (inHouseGuestDatas != null) {
            return inHouseGuestDatas.length;
        } else
            return 0;
    }

    @Override
    public Object getItem(int position) {

        if (inHouseGuestDatas != null) {
            return inHouseGuestDatas[position];
        } else
            return null;
    }

    /**
     * Replaces only the array reference; call notifyDataSetChanged on this adapter afterwards so
     * the ListView reads getCount and getView again.
     */
    public void setData(InHouseGuestData[] in) {

        inHouseGuestDatas = in;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A null convertView means no recycled row is available, so the layout is inflated once
        // and its five TextViews are cached in a ViewHolder stored as the tag; recycled rows skip
        // the findViewById lookups.
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.inhouse_guest, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.guestResStatus = (TextView) convertView.findViewById(R.id.guest_ResStatus);
            viewHolder.guestlocationcode = (TextView) convertView.findViewById(R.id.guest_locationcode);
            viewHolder.guestRoomtype = (TextView) convertView.findViewById(R.id.guest_roomtype);
            viewHolder.guestName = (TextView) convertView.findViewById(R.id.guest_guestname);
            viewHolder.guestDatesPAX = (TextView) convertView.findViewById(R.id.guest_dates);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With an empty array the row is returned as inflated or recycled, without any of its text
        // being set.
        if (inHouseGuestDatas.length == 0) {
            return convertView;
        }

        viewHolder.guestlocationcode.setText(inHouseGuestDatas[position].getLocationName());
        viewHolder.guestRoomtype.setText(inHouseGuestDatas[position].getRoomType());
        viewHolder.guestName.setText(inHouseGuestDatas[position].getGuestName());

        // dateString starts empty, so a missing arrival date leaves "/" followed by the formatted
        // departure, and a missing departure leaves the arrival alone; with both present the
        // result is arrival, "/", departure, each formatted with the pattern "EEE, dd MMM".
        String dateString = "";

        if (inHouseGuestDatas[position].getArrivalDate() != null) {
            dateString = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(inHouseGuestDatas[position].getArrivalDate()), "EEE, dd MMM");
        }

        if (inHouseGuestDatas[position].getDepartureDate() != null) {
            String departDate = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(inHouseGuestDatas[position].getDepartureDate()), "EEE, dd MMM");
            dateString = dateString + "/" + departDate;
        }

        String paxDateString = dateString;

        // PAX is appended only when it is present and not the string "0": five spaces, then the
        // label, then the count in parentheses, so a PAX of "2" adds "     <label>(2)".
        if (inHouseGuestDatas[position].getPAX() != null && !inHouseGuestDatas[position].getPAX().equalsIgnoreCase("0")) {
            paxDateString = paxDateString + "     " + AppData.MobileLabels.get("GUEST_DETAIL_TITLE_PAX") +
                    "(" + inHouseGuestDatas[position].getPAX() + ")";
        }

        viewHolder.guestDatesPAX.setText(paxDateString);
        // Only STAYOVER, DUEOUT and DUEOUT_AND_ARRIVAL set status text. DUEOUT_AND_ARRIVAL shows
        // as due out. Any other status clears the status text.
        if (inHouseGuestDatas[position].getResStatus().equalsIgnoreCase("STAYOVER")) {

            viewHolder.guestResStatus.setText(AppData.MobileLabels.get("STAY_OVER_RESERVATION_STATUS"));
        } else if (inHouseGuestDatas[position].getResStatus().equalsIgnoreCase("DUEOUT")
                || inHouseGuestDatas[position].getResStatus().equalsIgnoreCase("DUEOUT_AND_ARRIVAL")) {

            viewHolder.guestResStatus.setText(AppData.MobileLabels.get("DUE_OUT_RESERVATION_STATUS"));
        } else {

            viewHolder.guestResStatus.setText("");
        }
        return convertView;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Holds a row's views so that a recycled row is filled without searching its layout again.
     */
    static class ViewHolder {

        TextView guestResStatus;
        TextView guestlocationcode;
        TextView guestRoomtype;
        TextView guestName;
        TextView guestDatesPAX;
    }
}
