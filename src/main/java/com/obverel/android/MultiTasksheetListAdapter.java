/*
 * Fills one list row per MultiTaskSheetRowData entry. getCount reports the array length, or zero
 * when the array is null. getView inflates a new row from the layout id given to the constructor,
 * writes that entry's counts and current room into it, and styles the row as either a dynamic
 * sheet or a plain task sheet. getItem and getItemId return null and 0 for every position, so row
 * data can only be read from DATA, not through the adapter.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnolor.data.MultiTaskSheetRowData;
import com.selnolor.helper.Helper;

public class MultiTasksheetListAdapter extends BaseAdapter {
    public Context con;
    /**
     * Rows to show, indexed by list position; a null array makes getCount return 0.
     */
    MultiTaskSheetRowData[] DATA;
    /**
     * Layout resource id that getView inflates for every row.
     */
    int rid;

    public MultiTasksheetListAdapter(Context context, MultiTaskSheetRowData[] d, int resid) {
        con = context;
        DATA = d;
        rid = resid;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        LayoutInflater inflater = LayoutInflater.from(con);

        // convertView is ignored, so each call inflates a new row and no text colour or visibility
        // set for an earlier row carries over.
        view = inflater.inflate(rid, parent, false);
        // An empty array returns the bare inflated layout; getCount is 0 for that array too, so a
        // list normally never asks for it.
        if (DATA.length == 0)
            return view;

        RelativeLayout rlMainContainer = (RelativeLayout) view.findViewById(R.id.rlMainContainer);
        TextView taskSheetName = (TextView) view.findViewById(R.id.staffname);
        TextView pending = (TextView) view.findViewById(R.id.txtpending);
        TextView inprogress = (TextView) view.findViewById(R.id.txtprogress);
        TextView currentRoom = (TextView) view.findViewById(R.id.txtcurrentroom);
        TextView remainingTime = (TextView) view.findViewById(R.id.txtremaining);
        TextView dnd = (TextView) view.findViewById(R.id.txtdnd);
        TextView finished = (TextView) view.findViewById(R.id.txtfinished);
        TextView inspected = (TextView) view.findViewById(R.id.txtinspected);
        TextView inspectionFailed = (TextView) view.findViewById(R.id.txtinspectionfailed);
        TextView inspectionProgess = (TextView) view.findViewById(R.id.txtinspectionprogress);
        TextView paused = (TextView) view.findViewById(R.id.txtpaused);

        ImageView progressimg = (ImageView) view.findViewById(R.id.imgprogress);
        ImageView progressMeimg = (ImageView) view.findViewById(R.id.imgprogressMe);
        ImageView inspectionprogressImg = (ImageView) view.findViewById(R.id.imginspectionprogress);

        ImageView typeImg = (ImageView) view.findViewById(R.id.iv_type);
        RelativeLayout thirdRow = (RelativeLayout) view.findViewById(R.id.thirdrow);
        TextView progressMe = (TextView) view.findViewById(R.id.txtprogressMe);
        TextView pausedMe = (TextView) view.findViewById(R.id.txtpausedMe);
        TextView finishedMe = (TextView) view.findViewById(R.id.txtfinishedMe);
        TextView txtNoSer= (TextView) view.findViewById(R.id.txtNoSer);

        taskSheetName.setText(DATA[position].taskSheetName);
        // A positive doNextJob turns the name red here, but the styling branch further down sets
        // the colour again in both cases.
        if(DATA[position].doNextJob>0){
            taskSheetName.setTextColor(Color.parseColor("#FF0000"));
        }
        pending.setText(String.valueOf(DATA[position].pendingCount));
        inprogress.setText(String.valueOf(DATA[position].inprogressCount));
        dnd.setText(String.valueOf(DATA[position].dndCount));
        finished.setText(String.valueOf(DATA[position].finishedCount));
        inspected.setText(String.valueOf(DATA[position].inspectedCount));
        inspectionFailed.setText(String.valueOf(DATA[position].inspectionFailedCount));
        inspectionProgess.setText(String.valueOf(DATA[position].inspectionProgressCount));
        paused.setText(String.valueOf(DATA[position].pausedCount));
        txtNoSer.setText(String.valueOf(DATA[position].noServiceCount));

        // The room and remaining time are shown or hidden together: 90 seconds is formatted by
        // Helper.getTimeMinSec, while zero or negative seconds show "00:00".
        if (DATA[position].currentRoom != null) {
            currentRoom.setText(DATA[position].currentRoom);
            currentRoom.setVisibility(View.VISIBLE);
            if (DATA[position].remainingTimeInSecs > 0) {
                remainingTime.setText(Helper.getTimeMinSec(DATA[position].remainingTimeInSecs));
                remainingTime.setVisibility(View.VISIBLE);
            } else {
                remainingTime.setText("00:00");
                remainingTime.setVisibility(View.VISIBLE);
            }
        } else {
            currentRoom.setVisibility(View.GONE);
            remainingTime.setVisibility(View.GONE);
        }

        // Dynamic rows hide the room and time whatever the branch above chose.
        if (DATA[position].isDynamic) {
            currentRoom.setVisibility(View.GONE);
            remainingTime.setVisibility(View.GONE);
        }

        // Both in-progress icons blink when inprogressCount is above zero; the inspection icon
        // blinks on its own count.
        if (DATA[position].inprogressCount > 0) {
            Helper.blinkButton(progressimg);
            Helper.blinkButton(progressMeimg);
        }
        if (DATA[position].inspectionProgressCount > 0)
            Helper.blinkButton(inspectionprogressImg);

        // Dynamic rows get the red-bordered background, the third row with the per-user counts,
        // red name text and the dynamic icon. Other rows hide the third row, use the grey border
        // and keep the doNextJob red or black name.
        if (DATA[position].isDynamic) {
            rlMainContainer.setBackground(con.getDrawable(R.drawable.white_bg_red_border_round_corners));
            thirdRow.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the counts into text, as String.valueOf does above.
            finishedMe.setText(""+DATA[position].finishedByMe);
            progressMe.setText(""+DATA[position].progressByMe);
            pausedMe.setText(""+DATA[position].pausedByMe);
            taskSheetName.setTextColor(con.getColor(R.color.hk_red));
            typeImg.setImageResource(R.drawable.icon_dynamic);
            typeImg.setColorFilter(con.getColor(R.color.color_1B738B));
        } else {
            thirdRow.setVisibility(View.GONE);
            rlMainContainer.setBackground(con.getDrawable(R.drawable.white_bg_grey_border_round_corner));
            taskSheetName.setTextColor(DATA[position].doNextJob > 0 ? Color.parseColor("#FF0000") : con.getColor(R.color.black));
            typeImg.setImageResource(R.drawable.icon_tasksheet);
            typeImg.setColorFilter(con.getColor(R.color.color_1B738B));
        }
        return view;
    }
}
