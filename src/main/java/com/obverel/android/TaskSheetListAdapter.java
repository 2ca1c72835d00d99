/*
 * Supplies the rows of a task list to an Android ListView, drawing each TaskData item as a room
 * row or a public-area row with status icons, guest and stay details, and highlight colours. The
 * row array DATA can be narrowed by a map of filter categories. The constructor and setData run
 * refineTaskSheetData, which keeps only rows matching every category that has selected entries,
 * while setFilters only stores a new map for the next setData. getView combines each item with
 * static settings, user rights and the user designation, and for in-progress rows it also writes
 * elapsed-time values into Helper. A Timer task posting to a Handler can swap an icon between two
 * images every 500 ms.
 */
package com.obverel.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnolor.appdata.AppData;
import com.selnolor.appdata.AppSettings;
import com.selnolor.appdata.AppUserDetails;
import com.selnolor.appdata.MobileUserRightsConstants;
import com.selnolor.data.ReasonModel;
import com.selnolor.data.TaskData;
import com.selnolor.db.DBAdapter;
import com.selnolor.helper.Helper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The ListView calls getCount, getItem and getView against whatever DATA holds at that moment.
 * setData does not call notifyDataSetChanged, so when the list redraws after new data is up to the
 * caller.
 */
public class TaskSheetListAdapter extends BaseAdapter {

    /**
     * Same Context as context; getView uses this one for inflating layouts and reading drawables
     * and colours.
     */
    public Context con;
    final Context context;
    /**
     * Rows currently shown. After filtering this is a new array holding only the matching rows, in
     * their original order.
     */
    TaskData[] DATA;
    private ImageView icon;
    /**
     * When true and the user designation is HK_ATTENDANT, getView may give a row the top-priority
     * background colour.
     */
    boolean isPendingRoom;
    /**
     * Filter map last supplied, reapplied on every setData. It stays null if the constructor got
     * null and setFilters was never called, and then no filtering happens.
     */
    private Map<String,List<ReasonModel>> appliedFilterMap;
    int rid;
    /**
     * Read only for the HK_SUPERVISOR designation: false shows the attendant name on each row and
     * true hides it. getView also copies it into AppData.fromStaff.
     */
    public boolean fromStaff;
    /**
     * Created once by dueOutImage; a non-null value means the blinking task is already scheduled.
     */
    private Timer imageTimer;

    /**
     * DATA takes the given array first. A non-null filter is then both stored and applied, so DATA
     * may end up as a smaller array. A non-numeric reason id in a numeric category makes
     * refineTaskSheetData throw out of the constructor.
     */
    public TaskSheetListAdapter(Context context, TaskData[] data, int nRID, boolean isPendingRoom,Map<String,List<ReasonModel>> filter) {
        con = context;
        rid = nRID;
        DATA = data;
        this.context = context;

        
        if(filter != null)
        {

            appliedFilterMap = filter;
            refineTaskSheetData(data,filter);
        }

        if(isPendingRoom)
            this.isPendingRoom=isPendingRoom;
        else
            this.isPendingRoom=isPendingRoom;

        // A Handler built with no looper argument binds to the looper of the thread running the
        // constructor, so background changes posted from the Timer thread happen on that thread.
        // Message 0 sets the check-in image on icon and message 1 the checkout image; with icon
        // null nothing changes.
        viewHandler =  new Handler()
        {
            public void handleMessage(Message msg)
            {
                switch (msg.what)
                {
                    case 0:
                        if(icon!=null){
                            icon.setBackgroundResource(R.drawable.guestcheckinicon);
                        }
                        break;
                    case 1:
                        if(icon!=null){
                            icon.setBackgroundResource(R.drawable.guestcheckouticon);
                        }
                        break;
                }

            }
        };
    }

    /**
     * Returns zero for a null DATA, so the list shows no rows instead of throwing.
     */
    public int getCount() {
        if (DATA != null) {
            return DATA.length;
        } else {
            return 0;
        }
    }

    /**
     * Returns null for a null DATA; a position outside the array still throws.
     */
    public Object getItem(int position) {
        if (DATA != null) {
            return DATA[position];
        } else {
            return null;
        }
    }

    /**
     * The row position is the id, so an item's id changes whenever filtering removes rows ahead of
     * it.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * DATA is set to the raw array, then refineTaskSheetData may replace it with the filtered
     * subset using the stored map. isPendingRoom is updated afterwards, so it only affects later
     * getView calls.
     */
    public void setData(TaskData[] data, boolean isPendingRoom) {
        DATA = data;

        refineTaskSheetData(data,appliedFilterMap);

        this.isPendingRoom = isPendingRoom;
    }

    /**
     * Only stores the map; the shown rows stay as they are until setData or refineTaskSheetData
     * runs with it.
     */
    public void setFilters(Map<String,List<ReasonModel>> filters) {

        appliedFilterMap = filters;
    }

    /**
     * The null initializer runs before the constructor body, so the Handler assigned in the
     * constructor is the value kept.
     */
    private Handler viewHandler = null;

    /**
     * A fresh row is inflated on every call and convertView is ignored, so each row starts from
     * its layout defaults and the ViewHolder only serves as the view's tag. Most of the filling
     * happens inside a try block: an exception there is printed, and the partly filled row is
     * still returned.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        LayoutInflater inflater = android.view.LayoutInflater.from(con);

        // Public-area items use their own layout. Both layouts must provide every id looked up
        // below, because the views are used without null checks.
        if (DATA[position].isIsPublicArea()) {
            view = inflater.inflate(R.layout.tasksheet_publicarea, parent, false);
        } else {
            view = inflater.inflate(R.layout.tasksheet, parent, false);
        }

        final ViewHolder holder = new ViewHolder();
        holder.stayIcon = (ImageView) view.findViewById(R.id.stayicon);
        holder.stampIcon = (ImageView) view.findViewById(R.id.stampicon);
        holder.escIcon = (ImageView) view.findViewById(R.id.escicon);
        holder.statusImage = (ImageView) view.findViewById(R.id.statusimg);
        holder.location = (TextView) view.findViewById(R.id.locationcode);
        holder.hkStatus = (TextView) view.findViewById(R.id.hkstatus);
        holder.roomType = (TextView) view.findViewById(R.id.roomtype);
        holder.letType = (TextView) view.findViewById(R.id.letType);
        holder.gusetName = (TextView) view.findViewById(R.id.gusetname);
        holder.dates = (TextView) view.findViewById(R.id.dates);
        holder.attendantname = (TextView) view.findViewById(R.id.attendantname);
        holder.arrivalTime = (TextView) view.findViewById(R.id.arrivaltime);
        view.setTag(holder);

        if (DATA.length == 0) {
            return view;
        }

        // Highlighting applies only when isPendingRoom is true and the designation is
        // HK_ATTENDANT, ignoring case. Every other combination gets a white background.
        if (isPendingRoom && AppUserDetails.DesignationType.equalsIgnoreCase("HK_ATTENDANT")) {
            // This condition sits outside the try block, so a failure here reaches the ListView.
            // It requires non-null isDelay and isNoService values. The colour setting must parse
            // with Color.parseColor. The priority counts only when it is from 1 to 100 inclusive.
            if ((DATA[position].getAttendantPriority() > 0 && DATA[position].getAttendantPriority() <= 100) || (DATA[position].getQueueSince() != null && !DATA[position].getQueueSince().equalsIgnoreCase("")) || "PAUSED".equalsIgnoreCase(DATA[position].getLocalJobStatusCode()) || "SKIPPED".equalsIgnoreCase(DATA[position].getLocalJobStatusCode()) || DATA[position].isDelay() || DATA[position].isNoService() || (!AppData.taskSheets.isEmpty() && DATA[position].getRuleId().equals(AppData.taskSheets.get(0).getRuleIdOfFirstPendingTask()))) {
                // Any one condition is enough, including the item's rule id matching the first
                // pending rule id of the first entry in AppData.taskSheets; getRuleId must then be
                // non-null. The colour comes from the TOP_PRIORITY_COLOUR_BACKGROUND setting.
                view.setBackgroundColor(Color.parseColor(AppSettings.appSettings.get("TOP_PRIORITY_COLOUR_BACKGROUND")));
            } else
                view.setBackgroundColor(Color.WHITE);
        } else
            view.setBackgroundColor(Color.WHITE);

        // The resets below hide the optional icons and times, blank every text field and clear
        // both icon backgrounds with resource 0. The branches after them then only switch on what
        // this item needs.
        try {
            holder.escIcon.setVisibility(View.GONE);
            holder.arrivalTime.setVisibility(View.GONE);
            holder.attendantname.setVisibility(View.GONE);
            holder.stampIcon.setVisibility(View.GONE);
            holder.location.setText("");
            holder.hkStatus.setText("");
            holder.roomType.setText("");
            holder.letType.setText("");
            holder.gusetName.setText("");
            holder.dates.setText("");
            holder.attendantname.setText("");
            holder.arrivalTime.setText("");
            holder.stampIcon.setBackgroundResource(R.drawable.pending);
            holder.escIcon.setBackgroundResource(R.drawable.up_arrow_new);

            holder.stayIcon.setBackgroundResource(0);
            holder.statusImage.setBackgroundResource(0);

            // Checking for Escalated
            if (DATA[position].getIsEscalated()) {
                holder.escIcon.setVisibility(View.VISIBLE);
            }

            /*Data fields colour to Black*/
            holder.location.setTextColor(Color.parseColor("#000000"));
            holder.roomType.setTextColor(Color.parseColor("#000000"));
            holder.letType.setTextColor(Color.parseColor("#000000"));
            holder.gusetName.setTextColor(Color.parseColor("#000000"));
            holder.dates.setTextColor(Color.parseColor("#000000"));

            // Showing Stamp icon for the Pending Jobs
            int nPending = 0;
            // A null or non-numeric pending count is printed and treated as 0, so the stamp icon
            // stays hidden. Any count above 0 shows the icon and passes it to Helper.blinkView.
            try {
                nPending = Integer.parseInt(DATA[position].getPendingTritonJob());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (nPending > 0) {
                holder.stampIcon.setVisibility(View.VISIBLE);
                Helper.blinkView(holder.stampIcon);
            }

            // Written each time a supervisor row is drawn, so AppData.fromStaff mirrors this
            // adapter's flag from the most recent such row.
            if (AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                if (!fromStaff) {
                    holder.attendantname.setVisibility(View.VISIBLE);
                    holder.attendantname.setText(DATA[position].getAttendentName());
                } else {
                    holder.attendantname.setVisibility(View.GONE);
                }
                AppData.fromStaff = fromStaff;
            } else
                holder.attendantname.setVisibility(View.GONE);

            // Location Code
            if (DATA[position].getLocationName() != null) {
                holder.location.setText(DATA[position].getLocationName());
            } else {
                holder.location.setText("");
            }

            // Short HK status
            if (DATA[position].getHKStatusShortDesc() == null || DATA[position].getHKStatusShortDesc().equalsIgnoreCase("UNKNOWN")) {
                holder.hkStatus.setText("");
            } else {
                holder.hkStatus.setBackgroundColor(Helper.getColorCodeForRoomStatus(DATA[position].getHKStatusCode(), true));
                holder.hkStatus.setTextColor(Helper.getColorCodeForRoomStatus(DATA[position].getHKStatusCode(), false));
                holder.hkStatus.setText(DATA[position].getHKStatusShortDesc());
            }

            // Room Type
            if (DATA[position].getRoomType() != null) {
                // Long names are cut to 20 characters plus "...". A 26-character name shows its
                // first 20 characters followed by the dots, 23 characters in all; names of 20 or
                // fewer characters show unchanged.
                if(DATA[position].getRoomType().length()>20){
                    holder.roomType.setText(DATA[position].getRoomType().substring(0, 20) + "...");
                }else{
                    holder.roomType.setText(DATA[position].getRoomType()+ "");
                }
            } else {
                holder.roomType.setText("");
            }

            // LET Type
            if (DATA[position].getLetType() != null) {
                holder.letType.setText(DATA[position].getLetType());
            } else {
                holder.letType.setText("");
            }

            // Guest Name
            String sGuestName = "";
            // The text is built as HTML so the VIP code shows in bold. Each part needs its own
            // right set to Yes, so a named guest can still produce an empty string. With no name
            // at all, the ALERT_MESSAGE_NO_GUEST label is read from AppData.MobileLabels between
            // opening and closing the database.
            if (DATA[position].getGuestName() != null && !DATA[position].getGuestName().equals("")) {
                if (MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_NAME.equalsIgnoreCase("Yes"))
                    sGuestName += DATA[position].getGuestName();
                if (DATA[position].getVIPCode() != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes"))
                    sGuestName += " <b>" + DATA[position].getVIPCode() + "</b>";

            } else {
                SQLiteDatabase db = DBAdapter.openDataBase();
                sGuestName = AppData.MobileLabels.get("ALERT_MESSAGE_NO_GUEST");
                DBAdapter.closeDataBase(db);
            }

            // Public-area rows hide the location and dates fields and put the location name in the
            // guest name field instead, so sGuestName is not used for them.
            if (DATA[position].isIsPublicArea()) {
                holder.location.setVisibility(View.GONE);
                holder.dates.setVisibility(View.GONE);
                if (DATA[position].getLocationName() != null) {
                    holder.gusetName.setText(DATA[position].getLocationName());
                } else {
                    holder.gusetName.setText("");
                }
            } else {
                holder.gusetName.setText(Html.fromHtml(sGuestName));
            }

            // Stay Icon
            if (DATA[position].isIsPublicArea()) {
                // Only the public-area icon is set as an image with a colour filter; the
                // reservation icons below are set as backgrounds.
                holder.stayIcon.setImageResource(R.drawable.public_area);
                holder.stayIcon.setColorFilter(ContextCompat.getColor(con,R.color.color_1B738B));
            } else if (DATA[position].getResStatusCode() != null) {
                // Reservation status picks the icon. STAYOVER, ARRIVED and DEPARTED_AND_ARRIVED
                // share one icon. DUEOUT shows the checkout time, and ARRIVAL and
                // DEPARTED_AND_ARRIVAL show the arrival time. DUEOUT_AND_ARRIVAL has its own icon,
                // and any other value gets the unavailable icon. A null status leaves the icon
                // background cleared.
                if (DATA[position].getResStatusCode().equalsIgnoreCase("STAYOVER") || DATA[position].getResStatusCode().equalsIgnoreCase("ARRIVED") || DATA[position].getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVED")) {
                    holder.stayIcon.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.gueststayovericon));
                } else if (DATA[position].getResStatusCode().equalsIgnoreCase("DUEOUT")) {
                    String checkOutTime = DATA[position].getCheckOutTime();
                    if (!TextUtils.isEmpty(checkOutTime)) {
                            // The JSON date string becomes a Date through Helper and is formatted
                            // with the pattern HH:mm. The time field becomes visible only when a
                            // time string exists.
                            checkOutTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(checkOutTime), "HH:mm");
                            holder.arrivalTime.setVisibility(View.VISIBLE);
                            holder.arrivalTime.setText(checkOutTime);
                    }
                    holder.stayIcon.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.guestcheckouticon));
                } else if (DATA[position].getResStatusCode().equalsIgnoreCase("ARRIVAL") || DATA[position].getResStatusCode().equalsIgnoreCase("DEPARTED_AND_ARRIVAL")) {
                    String arrivalTime = DATA[position].getArrivalTime();
                    if (!TextUtils.isEmpty(arrivalTime)) {
                        arrivalTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(arrivalTime), "HH:mm");
                        holder.arrivalTime.setVisibility(View.VISIBLE);
                        holder.arrivalTime.setText(arrivalTime);
                    }
                    holder.stayIcon.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.guestcheckinicon));
                } else if(DATA[position].getResStatusCode().equalsIgnoreCase("DUEOUT_AND_ARRIVAL"))
                {
                    String checkOutTime = DATA[position].getCheckOutTime();
                    if(!TextUtils.isEmpty(checkOutTime)){
                        checkOutTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(checkOutTime), "HH:mm");

                        String arrivalTime = Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(DATA[position].getArrivalTime()), "HH:mm");
                        holder.arrivalTime.setVisibility(View.VISIBLE);
                        // For this combined status, the time field shows the checkout time.
                        holder.arrivalTime.setText(checkOutTime);
                    }
                    holder.stayIcon.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.guestdueoutarrival));
                } else {
                    holder.stayIcon.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.guestunavailableinroom));
                }
            }

            // Status Image
            // Checking for Triton Job status of the room
            if (DATA[position].getLocalJobStatusCode() != null) {
                // Any animation on the status image is cleared before its drawable is chosen; the
                // two in-progress statuses below may start a blink. Each status has two drawables:
                // the first is used when the local status equals getJobStatusCode ignoring case,
                // and the other when they differ.
                holder.statusImage.clearAnimation();
                if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("FINISHED")) {
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.cellstatusfinish));
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.ecellstatusfinished));

                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("SKIPPED")) {
                    // SKIPPED uses the dnd drawable whether or not the two status codes match.
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.dnd));
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.dnd));
                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("INSPECTED")) {
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.cellstatusinspected));
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.ecellstatusinspected));
                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("INSP_IN_PROGRESS")) {
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode())) {
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.cellstatusinspectionprogress));
                        Helper.blinkButton(holder.statusImage);
                    }
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                            R.drawable.ecellstatusinspectionprogress));
                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("PAUSED")) {
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.cellstatuspaused));
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.ecellstatuspaused));
                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("PENDING")) {
                    // For an inspected PENDING item, a true inspection status gives the pending
                    // icon and a false or null one gives the inspected-fail icon; uninspected
                    // items get the pending icon. In both paths the delay icon then overrides it,
                    // and the no-service icon overrides both, so an item flagged for delay and no
                    // service shows status_noservice.
                    if (DATA[position].getIsTaskInspected() != null && DATA[position].getIsTaskInspected()) {
                        if (DATA[position].getInspectionStatus() != null && DATA[position].getInspectionStatus()) {
                            if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                                holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.cellstatuspending));
                            else
                                holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.ecellstatuspending));
                        } else {
                            if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                                holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.cellstatusinspectedfail));
                            else
                                holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.ecellstatusinspectedfail));
                        }
                        if (DATA[position].isDelay()) holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.status_delay));
                        if (DATA[position].isNoService()) holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.status_noservice));
                    } else {
                        if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                            holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.cellstatuspending));
                        else
                            holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.ecellstatuspending));

                        if (DATA[position].isDelay()) holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.status_delay));
                        if (DATA[position].isNoService()) holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(R.drawable.status_noservice));
                    }
                } else if (DATA[position].getLocalJobStatusCode().equalsIgnoreCase("IN_PROGRESS")) {
                    if(DATA[position].getLocalJobStatusCode().equalsIgnoreCase(DATA[position].getJobStatusCode()))
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.cellstatusprogress));
                    else
                        holder.statusImage.setBackgroundDrawable(con.getResources().getDrawable(
                                R.drawable.ecellstausprogress));

                    // Unless the MOBILE_ENABLE_TASKSHEET_VIEW right is YES, each IN_PROGRESS row
                    // drawn writes the shared Helper timing fields and sends message 5 to
                    // Helper.progressHandler, so the last such row drawn sets the values. Elapsed
                    // seconds are the standard time in minutes times 60, minus the remaining
                    // seconds, plus Helper.getTimeDifference. For example, 30 minutes with 600
                    // seconds left gives 1800 - 600 = 1200, plus the difference.
                    if (MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW == null || !MobileUserRightsConstants.MOBILE_ENABLE_TASKSHEET_VIEW.equalsIgnoreCase("YES")) {

                        Helper.DashboardElapsedTime = DATA[position].getStandardCleaningTime() * 60 - DATA[position].getRemainingTimeSec() + Helper.getTimeDifference();
                        Helper.seconds = Helper.DashboardElapsedTime;
                        Helper.progressHandler.sendEmptyMessage(5);
                    }

                    Helper.blinkButton(holder.statusImage);
                }

                // Non-supervisors: prioritised or queued rooms in red
                if (!AppUserDetails.DesignationType.equalsIgnoreCase("HK_SUPERVISOR")) {
                    // Only reached for items with a non-null local status, so rows without one
                    // never turn red. Priority counts from 1 to 100, and any non-empty queue time
                    // qualifies. The HK status field keeps its own colours.
                    if ((DATA[position].getAttendantPriority() > 0 && DATA[position].getAttendantPriority() <= 100) || (DATA[position].getQueueSince() != null && !DATA[position].getQueueSince().equalsIgnoreCase(""))) {
                        /*Data fields colour to Red*/
                        holder.location.setTextColor(Color.parseColor("#ff0000"));
                        holder.roomType.setTextColor(Color.parseColor("#ff0000"));
                        holder.letType.setTextColor(Color.parseColor("#ff0000"));
                        holder.gusetName.setTextColor(Color.parseColor("#ff0000"));
                        holder.dates.setTextColor(Color.parseColor("#ff0000"));
                    }
                }

            }

            // Stay Dates
            String stayDate = "";
            // Check-in and checkout dates appear only when the MOBILE_VIEW_GUEST_INFO right is
            // Yes. Each is formatted with the pattern dd MMM, and the checkout date follows a "/".
            // With only a checkout time, the text starts with "/".
            if (!TextUtils.isEmpty(DATA[position].getCheckInTime()) && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")) {
                System.out.println("===== Date : " + DATA[position].getCheckInTime());
                Date chkIn = Helper.ConvertDateFormJsonString(DATA[position].getCheckInTime());
                System.out.println("===== Date : " + chkIn.getDate() + "-" + chkIn.getMonth());
                stayDate += Helper.ConvertDateStringFromDate(chkIn, "dd MMM");
            }
            if (!TextUtils.isEmpty(DATA[position].getCheckOutTime()) && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")) {
                stayDate += "/";
                stayDate += Helper.ConvertDateStringFromDate(Helper.ConvertDateFormJsonString(DATA[position].getCheckOutTime()), "dd MMM");
            }
            // Pax
            if (DATA[position].getPax() != null && !DATA[position].getPax().equalsIgnoreCase("") && !DATA[position].getPax().equalsIgnoreCase("0") && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO != null && MobileUserRightsConstants.MOBILE_VIEW_GUEST_INFO.equalsIgnoreCase("Yes")) {
                // Pax appears only when it is non-empty and not "0", appended after three spaces
                // with adults and children in brackets: pax 3 with 2 adults and 1 child adds "
                // PAX 3 (2+1)".
                stayDate += "   PAX " + DATA[position].getPax() + " (" + DATA[position].getAdults() + "+" + DATA[position].getChildren() + ")";
            }

            // Set last, so an exception while parsing the dates above leaves the dates field blank
            // from the earlier reset.
            holder.dates.setText(stayDate);
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so one bad item still yields a row rather than
            // breaking the list.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Groups the twelve child views found for one row; getView fills a new instance per call and
     * stores it as the row's tag.
     */
    static class ViewHolder {
        ImageView stayIcon;
        ImageView stampIcon;
        ImageView escIcon;
        ImageView statusImage;
        TextView location;
        TextView hkStatus;
        TextView roomType;
        TextView letType;
        TextView gusetName;
        TextView dates;
        TextView attendantname;
        TextView arrivalTime;
    }

    /**
     * Starts the blinking Timer at most once. The first call schedules DueIcon from now at a fixed
     * 500 ms rate, and later calls see imageTimer already set and do nothing.
     */
    private void dueOutImage() {
        if (imageTimer == null) {
            imageTimer = new Timer();
            imageTimer.scheduleAtFixedRate(new DueIcon(), new Date(), 500);
        }

    }

    /**
     * Runs on the Timer's own thread, so it only posts messages and leaves the view change to
     * viewHandler. Odd ticks send 0 and even ticks send 1: tick 1 shows the check-in image and
     * tick 2 the checkout image, one full cycle per second.
     */
    class DueIcon extends TimerTask {
        /**
         * Counts the runs of this task instance; a new DueIcon starts again at 0.
         */
        int ticks = 0;

        public void run() {
            try {
                ticks++;
                if (ticks % 2 > 0) {
                    viewHandler.sendEmptyMessage(0);
                } else {
                    viewHandler.sendEmptyMessage(1);
                }
            } catch (Exception e) {
                // Failures are logged and swallowed so the Timer keeps running; an exception
                // escaping a TimerTask's run would end the Timer's thread.
                Helper.LogException(this, e);
            }
        }
    }

    /**
     * Filtering uses AND across categories and OR within a category. A row is kept only if, for
     * every category with selected entries, one selected entry matches. A category with no
     * selected entry places no constraint. Matching fields of the row other than the VIP code
     * must be non-null, or the comparison throws.
     */
    public void refineTaskSheetData(TaskData[] data,Map<String,List<ReasonModel>> filter){
        // Does nothing when the map is null or has no selected entry, leaving DATA as the caller
        // set it. A null data array also leaves DATA unchanged.
        if(filter != null && (getSelectedFilterSize(filter)) > 0)
        {
            if(data != null)
            {


                // After this step each list holds only selected entries, so a non-empty list marks
                // an active category. Each of the twelve keys read below must be present in the
                // map, because a missing key returns null and size() then throws.
                filter = selectedOnly(filter);
                List<TaskData> tempList = new ArrayList<TaskData>();

                // Each failed category check skips to the next row with continue, so a row
                // reaching the end has passed every active category.
                for (TaskData tskData : data)
                {
                    boolean result = false;

                    List<ReasonModel> lsBlockCodes = filter.get("BCODE_FILTER");
                    if(lsBlockCodes.size() > 0)
                    {
                        result = false;
                        for (ReasonModel blockCode : lsBlockCodes)
                        {
                            if(blockCode.isSelected() && tskData.getBlockCode().equalsIgnoreCase(blockCode.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsFOStatuses = filter.get("FO_FILTER");
                    if(lsFOStatuses.size() > 0)
                    {
                        result = false;
                        for (ReasonModel foStatus : lsFOStatuses)
                        {
                            if(foStatus.isSelected() && tskData.getFOStatusCode().equalsIgnoreCase(foStatus.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsHKStatuses = filter.get("HK_FILTER");
                    if(lsHKStatuses.size() > 0)
                    {
                        result = false;
                        for (ReasonModel hkStatus : lsHKStatuses)
                        {
                            if(hkStatus.isSelected() && tskData.getHKStatusCode().equalsIgnoreCase(hkStatus.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsCleanStatuses = filter.get("CLEAN_FILTER");
                    if(lsCleanStatuses.size() > 0)
                    {
                        result = false;
                        for (ReasonModel cleanStatus : lsCleanStatuses)
                        {
                            // The clean category matches against the local job status code, not
                            // getJobStatusCode.
                            if(cleanStatus.isSelected() && tskData.getLocalJobStatusCode().equalsIgnoreCase(cleanStatus.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsResStatuses = filter.get("RESER_FILTER");
                    if(lsResStatuses.size() > 0)
                    {
                        result = false;
                        for (ReasonModel resStatus : lsResStatuses)
                        {
                            // Reservation status is compared case-sensitively, unlike the other
                            // code comparisons here.
                            if(resStatus.isSelected() && tskData.getResStatusCode().equals(resStatus.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsTaskTypes = filter.get("TASKTYPE_FILTER");
                    if(lsTaskTypes.size() > 0)
                    {
                        result = false;
                        for (ReasonModel taskType : lsTaskTypes)
                        {
                            // Numeric categories parse the reason id for every row; a non-numeric
                            // id throws NumberFormatException out of this method.
                            if(taskType.isSelected() && tskData.getTaskTypeId() == Integer.parseInt(taskType.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsRoomTypes = filter.get("ROOMTYPE_FILTER");
                    if(lsRoomTypes.size() > 0)
                    {
                        result = false;
                        for (ReasonModel roomType : lsRoomTypes)
                        {
                            if(roomType.isSelected() && tskData.getRoomTypeID() == Integer.parseInt(roomType.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }


                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsSections = filter.get("SECTION_FILTER");
                    if(lsSections.size() > 0)
                    {
                        result = false;
                        for (ReasonModel section : lsSections)
                        {
                            if(section.isSelected() && tskData.getSectionID() == Integer.parseInt(section.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsVIPs = filter.get("VIP_FILTER");
                    if(lsVIPs.size() > 0)
                    {
                        result = false;
                        for (ReasonModel vip : lsVIPs)
                        {
                            // The VIP code is the one field checked for null here, so rows without
                            // a VIP code simply fail an active VIP category.
                            if(vip.isSelected() && tskData.getVIPCode() != null && tskData.getVIPCode().equalsIgnoreCase(vip.getReasonId()))
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsTraces = filter.get("TRACES_FILTER");
                    if(lsTraces.size() > 0)
                    {
                        result = false;
                        for (ReasonModel trace : lsTraces)
                        {
                            // YES matches a non-empty traces array and NO matches only a null
                            // array, so a row with an empty array matches neither and is dropped
                            // whenever this category is active.
                            if((trace.getReasonId().equalsIgnoreCase("YES") && (tskData.getArrTraces() != null && tskData.getArrTraces().length > 0)) || (trace.getReasonId().equalsIgnoreCase("NO") && tskData.getArrTraces() == null) )
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsInfos = filter.get("INFO_FILTER");
                    if(lsInfos.size() > 0)
                    {
                        result = false;
                        for (ReasonModel info : lsInfos)
                        {
                            // TextUtils.isEmpty treats null and empty notes alike, so NO matches
                            // both. Selecting YES and NO together lets every row pass this
                            // category, and the same holds for supervisor comments below.
                            if((info.getReasonId().equalsIgnoreCase("YES") && !TextUtils.isEmpty(tskData.getHKNotes())) || (info.getReasonId().equalsIgnoreCase("NO") && TextUtils.isEmpty(tskData.getHKNotes())) )
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }

                    List<ReasonModel> lsSupComments = filter.get("SUP_COMMENTS_FILTER");
                    if(lsSupComments.size() > 0)
                    {
                        result = false;
                        for (ReasonModel supComment : lsSupComments)
                        {
                            if((supComment.getReasonId().equalsIgnoreCase("YES") && !TextUtils.isEmpty(tskData.getSupervisorComments())) || (supComment.getReasonId().equalsIgnoreCase("NO") && TextUtils.isEmpty(tskData.getSupervisorComments())) )
                            {
                                result = true;
                                break;
                            }
                        }

                        if(!result)
                            continue;
                    }


                    // If all filters evaluated to true, let us add this room to refined list.
                    if(result)
                        tempList.add(tskData);

                }

                // result is true here only if at least one of the twelve listed categories was
                // active, so selections made only under other keys drop every row. The kept rows
                // form a new array in input order; when none match, the array is empty and
                // getCount returns 0.
                DATA = tempList.toArray(new TaskData[tempList.size()]);

            }
        }
    }

    /**
     * Counts selected entries across all categories: two block codes and one VIP code selected
     * gives 3. The count only decides whether to filter at all.
     */
    private int getSelectedFilterSize(Map<String,List<ReasonModel>> filter)
    {
        int count = 0;
        Collection<List<ReasonModel>> values = filter.values();
        for (List<ReasonModel> value : values) {
            for (ReasonModel reasonModel : value) {
                if(reasonModel.isSelected())
                    count = count + 1;
            }
        }
        return count;
    }

    /**
     * Returns a new map with the same keys, each mapped to a new list of its selected entries in
     * their original order. A category with none selected maps to an empty list rather than being
     * dropped. The input map and lists are not changed, and the ReasonModel objects are shared
     * with them.
     */
    private Map<String,List<ReasonModel>> selectedOnly(Map<String,List<ReasonModel>> filter)
    {
        Map<String,List<ReasonModel>> selected = new HashMap<String,List<ReasonModel>>();
        for (Map.Entry<String,List<ReasonModel>> entry : filter.entrySet()) {
            List<ReasonModel> models = new ArrayList<ReasonModel>();
            for (ReasonModel reasonModel : entry.getValue()) {
                if(reasonModel.isSelected())
                    models.add(reasonModel);
            }
            selected.put(entry.getKey(), models);
        }
        return selected;
    }
}
