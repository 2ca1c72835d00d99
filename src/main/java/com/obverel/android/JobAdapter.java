/*
 * Builds one row per GetCalls entry for a list of calls. Each row shows a status line, the
 * location, an escalation badge and an attachment icon. The status line joins the first character
 * of the status, the id from Helper.getCallId, a G or S marker and the description. Every row is
 * inflated fresh from layout rid, and getItem and getItemId return fixed values.
 */
package com.obverel.android;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolor.helper.Helper;
import com.selnolor.message.GetCalls;

public class JobAdapter extends BaseAdapter {
    private Context cont;
    private int rid;
    private GetCalls[] val;

    public JobAdapter(Context cont, int rid, GetCalls[] col) {
        super();
        this.cont = cont;
        this.rid = rid;
        this.val = col;
    }

    @Override
    public int getCount() {
        // val is dereferenced directly, so the array passed to the constructor must be non-null.
        return this.val.length;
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
        LayoutInflater inflater = LayoutInflater.from(cont);
        convertView = inflater.inflate(rid, parent, false);


        if (val.length == 0)
            return convertView;

        GetCalls note = val[position];

        TextView call_status = (TextView) convertView.findViewById(R.id.tv_call_status);
        TextView location = (TextView) convertView.findViewById(R.id.tv_location);
        ImageView etimg = (ImageView) convertView.findViewById(R.id.escalation_Level);
        TextView etcount = (TextView) convertView.findViewById(R.id.escalation_Level_count);
        ImageView pimg = (ImageView) convertView.findViewById(R.id.attachment_count);

        // Index 0 of getCompoundDrawables is the left drawable. mutate() stops the tint from
        // spreading to other views that share the same drawable state.
        Drawable img = location.getCompoundDrawables()[0];
        if (img != null) {
            LightingColorFilter f = new LightingColorFilter(
                    Color.parseColor("#1B738B"), Color.parseColor("#1B738B"));
            img.mutate().setColorFilter(
                    Color.parseColor("#1B738B"),
                    PorterDuff.Mode.SRC_ATOP);
        }

        pimg.setColorFilter(Color.parseColor("#1B738B"));

        // The escalation level is parsed as an int, so a non-numeric value throws
        // NumberFormatException. A level of 1 or more, e.g. "2", shows the icon and count. A level
        // of "0" hides both with INVISIBLE, which still reserves their space.
        if (Integer.parseInt(val[position].getesclvl()) >= 1) {
            etcount.setText(val[position].getesclvl());
            etimg.setVisibility(View.VISIBLE);
            etcount.setVisibility(View.VISIBLE);
        } else {
            etimg.setVisibility(View.INVISIBLE);
            etcount.setVisibility(View.INVISIBLE);
        }

        // TextUtils.isEmpty covers null and "". A value of "N", in any case, hides the icon; any
        // other value leaves it as the layout defines.
        if (TextUtils.isEmpty(val[position].getHasAttachment()) || val[position].getHasAttachment().equalsIgnoreCase("N")) {
            pimg.setVisibility(View.INVISIBLE);
        }

        // The status must have at least one character. For example, status "Open" with a call type
        // "Clean" gives "O-<id>-G <desc>", while an empty call type or one starting with "_" gives
        // "O-<id>-S <desc>".
        String call_status_text = note.getstatus().substring(0, 1) + "-" + Helper.getCallId(note.getcallno());
        if (!(note.getcalltype().equals("") || note.getcalltype().startsWith("_")))
            call_status_text = call_status_text + "-G " + note.getdesc();
        else
            call_status_text = call_status_text + "-S " + note.getdesc();

        call_status.setText(call_status_text);
        // Concatenating with "" turns a null location into the text "null" instead of passing
        // null.
        location.setText("" + note.getloc());

        return convertView;
    }

}
