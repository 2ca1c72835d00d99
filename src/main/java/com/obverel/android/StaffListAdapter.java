/*
 * Shows one row per attendant with status counters, a cleaning progress bar, a lagging bar with a
 * time margin, the current room, the expected shift end and a status icon next to the name. The
 * tab value chooses what the counters hold. Tab 0 shows raw room counts from the row data. Tab 1
 * shows rounded credit totals looked up in attendantCreditMap by attendant id. Tab 2 hides both
 * counter rows and shows only the bottom bars. Progress figures come from a separate
 * CleaningProgressResponse, matched to each row by attendant id. setStaffList swaps all four
 * inputs together; the list view has to be refreshed afterwards.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selnolor.appdata.StaffListRowData;
import com.selnolor.helper.Helper;
import com.selnolor.message.AttendantCleaningProgress;
import com.selnolor.message.CleaningProgressResponse;

import java.util.HashMap;

public class StaffListAdapter extends BaseAdapter {
    public Context con;
    StaffListRowData[] DATA;
    /**
     * Layout resource inflated for every row; it must contain every view id that getView looks up.
     */
    int rid;
    private CleaningProgressResponse cleaningProgressResponse;
    /**
     * Keyed by attendant id, then by a status name such as "PENDING" or "SKIPPED", giving a credit
     * value.
     */
    private HashMap<Integer, HashMap<String, Double>> attendantCreditMap;

    /**
     * 0 shows counts, 1 shows credits, 2 shows only the bottom bars.
     */
    private int tab;

    public StaffListAdapter(Context con, StaffListRowData[] data, int rid, CleaningProgressResponse cleaningProgressResponse, int tab,
                            HashMap<Integer, HashMap<String, Double>> attendantCreditMap) {
        super();
        this.con = con;
        this.DATA = data;
        this.rid = rid;
        this.cleaningProgressResponse = cleaningProgressResponse;
        this.tab = tab;
        this.attendantCreditMap = attendantCreditMap;
    }

    public void setStaffList(StaffListRowData[] data, CleaningProgressResponse cleaningProgressResponse, int tab,
                             HashMap<Integer, HashMap<String, Double>> attendantCreditMap) {
        this.DATA = data;
        this.cleaningProgressResponse = cleaningProgressResponse;
        this.tab = tab;
        this.attendantCreditMap = attendantCreditMap;
    }

    public int getCount() {
        if (DATA != null) {
            return DATA.length;
        } else
            return 0;

    }

    /**
     * Always returns null, so callers cannot fetch a row's data through the adapter.
     */
    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int arg0) {
        return 0;
    }

    /**
     * convertView is ignored, and a fresh row is inflated on every call.
     */
    public View getView(int index, View arg1, ViewGroup parent) {
        View v = LayoutInflater.from(con).inflate(rid, parent, false);

        if (DATA.length == 0)
            return v;
        TextView staffname = (TextView) v.findViewById(R.id.staffname);
        TextView txtpending = (TextView) v.findViewById(R.id.txtpending);
        TextView txtprogress = (TextView) v.findViewById(R.id.txtprogress);
        TextView txtremaining = (TextView) v.findViewById(R.id.txtremaining);
        TextView txtcurrentroom = (TextView) v.findViewById(R.id.txtcurrentroom);
        TextView txtdnd = (TextView) v.findViewById(R.id.txtdnd);
        TextView txtfinished = (TextView) v.findViewById(R.id.txtfinished);
        TextView txtinspected = (TextView) v.findViewById(R.id.txtinspected);
        TextView txtinspectionfailed = (TextView) v.findViewById(R.id.txtinspectionfailed);
        TextView txtinspectionprogress = (TextView) v.findViewById(R.id.txtinspectionprogress);
        TextView txtpaused = (TextView) v.findViewById(R.id.txtpaused);
        ProgressBar cleaning_progress = (ProgressBar) v.findViewById(R.id.cleaning_progress);
        ProgressBar lagging_progress = (ProgressBar) v.findViewById(R.id.lagging_progress);
        ImageView imgprogress = (ImageView) v.findViewById(R.id.imgprogress);
        ImageView imginspectionprogress = (ImageView) v.findViewById(R.id.imginspectionprogress);
        TextView tv_margin = v.findViewById(R.id.tv_margin);
        TextView tv_percentage_clean = v.findViewById(R.id.tv_percentage_completed);

        staffname.setText(DATA[index].attendantName);
        // The DND field shows dndCount here, while tab 1 fills the same field from the "SKIPPED"
        // credit.
        if (tab == 0) {
            txtpending.setText(String.valueOf(DATA[index].pendingCount));
            txtprogress.setText(String.valueOf(DATA[index].inprogressCount));

            txtdnd.setText(String.valueOf(DATA[index].dndCount));
            txtfinished.setText(String.valueOf(DATA[index].finishedCount));
            txtinspected.setText(String.valueOf(DATA[index].inspectedCount));
            txtinspectionfailed.setText(String.valueOf(DATA[index].inspectionFailedCount));
            txtinspectionprogress.setText(String.valueOf(DATA[index].inspectionProgressCount));
            txtpaused.setText(String.valueOf(DATA[index].pausedCount));
        }

        if (tab == 1) {
            int attendantId = DATA[index].attendantId;

            // If the attendant has no credit entry, the counters keep whatever text the layout
            // gives them.
            if (attendantCreditMap.containsKey(attendantId)) {
                HashMap<String, Double> creditMap = attendantCreditMap.get(attendantId);
                // Credits are rounded half up before display, for example 2.5 gives "3" and 2.4
                // gives "2"; a missing status key shows "0".
                txtpending.setText(creditMap.containsKey("PENDING") ? "" + (int) Math.round(creditMap.get("PENDING")) : "0");
                txtprogress.setText(creditMap.containsKey("IN_PROGRESS") ? "" + (int) Math.round(creditMap.get("IN_PROGRESS")) : "0");
                txtdnd.setText(creditMap.containsKey("SKIPPED") ? "" + (int) Math.round(creditMap.get("SKIPPED")) : "0");
                txtfinished.setText(creditMap.containsKey("FINISHED") ? "" + (int) Math.round(creditMap.get("FINISHED")) : "0");
                txtinspected.setText(creditMap.containsKey("INSPECTED") ? "" + (int) Math.round(creditMap.get("INSPECTED")) : "0");
                txtinspectionfailed.setText(creditMap.containsKey("INSPECTION_FAIL") ? "" + (int) Math.round(creditMap.get("INSPECTION_FAIL")) : "0");
                txtinspectionprogress.setText(creditMap.containsKey("INSP_IN_PROGRESS") ? "" + (int) Math.round(creditMap.get("INSP_IN_PROGRESS")) : "0");
                txtpaused.setText(creditMap.containsKey("PAUSED") ? "" + (int) Math.round(creditMap.get("PAUSED")) : "0");
            }
        }

        // The lagging bar's progress drawable must be a LayerDrawable with at least two layers,
        // because layer 1 is tinted below.
        LayerDrawable laggingProgressDrawable = (LayerDrawable) lagging_progress.getProgressDrawable();
        Drawable laggingProgressLayer = laggingProgressDrawable.getDrawable(1);

        if (cleaningProgressResponse != null) {
            // Every entry is scanned, so if an attendant id appears more than once, the last
            // matching entry wins.
            for (AttendantCleaningProgress attendantCleaningProgress : cleaningProgressResponse.getAttendantCollection()) {
                if (attendantCleaningProgress.getAttendantId() == DATA[index].attendantId) {
                    tv_percentage_clean.setText(attendantCleaningProgress.getPercentageClean() + "%");
                    cleaning_progress.setProgress(attendantCleaningProgress.getPercentageClean());
                    // getWidthForLine sets the lagging bar's length, separately from the
                    // percentage shown on the cleaning bar.
                    lagging_progress.setProgress(attendantCleaningProgress.getWidthForLine());
                    if (!TextUtils.isEmpty(attendantCleaningProgress.getTimeMargin())) {

                        // A margin containing "+", such as "+15", turns the bar and text red; any
                        // other non-empty margin turns them violet. An empty margin leaves both
                        // colour and text unchanged.
                        if (attendantCleaningProgress.getTimeMargin().contains("+")) {
                            laggingProgressLayer.setColorFilter(ContextCompat.getColor(con, R.color.red), PorterDuff.Mode.SRC_IN);
                            tv_margin.setTextColor(ContextCompat.getColor(con, R.color.red));
                        } else {
                            laggingProgressLayer.setColorFilter(ContextCompat.getColor(con, R.color.voilet), PorterDuff.Mode.SRC_IN);
                            tv_margin.setTextColor(ContextCompat.getColor(con, R.color.voilet));
                        }
                        tv_margin.setText(attendantCleaningProgress.getTimeMargin());
                    }
                }
            }
        }

        if (DATA[index].currentRoom != null) {
            txtcurrentroom.setText(DATA[index].currentRoom);
            txtcurrentroom.setVisibility(View.VISIBLE);
        } else
            txtcurrentroom.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the space of the remaining-time field, so the row
        // layout does not shift.
        if (DATA[index].expectedShiftEndTime == null)
            txtremaining.setVisibility(View.INVISIBLE);
        else {
            txtremaining.setText(DATA[index].expectedShiftEndTime);
            txtremaining.setVisibility(View.VISIBLE);
        }

        // Blinking is started only when the count is positive; the icons are not blinked for a
        // count of zero.
        if (DATA[index].inprogressCount > 0) {
            Helper.blinkButton(imgprogress);
        }

        if (DATA[index].inspectionProgressCount > 0) {
            Helper.blinkButton(imginspectionprogress);
        }

        // Status is compared case-insensitively and must be non-null; an unlisted status leaves
        // the name without an icon.
        if (DATA[index].status.equalsIgnoreCase("LOGGED_IN")
                || DATA[index].status.equalsIgnoreCase("WORKING")) {
            staffname.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.iconstaffloggedin, 0, 0, 0);
        } else if (DATA[index].status.equalsIgnoreCase("LOGGED_OUT")) {
            staffname.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.iconstaffnotloggedin, 0, 0, 0);
        } else if (DATA[index].status.equalsIgnoreCase("IDLE")) {
            staffname.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iconstaffidle, 0, 0, 0);

        } else if (DATA[index].status.equalsIgnoreCase("ON_BREAK")) {
            staffname.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.iconstaffonbreak, 0, 0, 0);
        }

        // Tab 2 hides the two counter rows; every other tab hides the bottom progress bars
        // instead.
        if (tab == 2) {
            v.findViewById(R.id.firstrow).setVisibility(View.GONE);
            v.findViewById(R.id.secrow).setVisibility(View.GONE);
        } else {
            v.findViewById(R.id.ll_bottom_bars).setVisibility(View.GONE);
        }


        return v;
    }

}
