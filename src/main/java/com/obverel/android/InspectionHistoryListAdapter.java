/*
 * Backs a list of past inspections, one row per InspectionTask. Each row is inflated from layout
 * rid and filled with the inspector's name, the time as HH:mm, the pass or fail label and the
 * whole-number score. Failed rows are drawn in one colour and passed rows in another, and getItem
 * and getItemId return fixed values.
 */
package com.obverel.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolor.appdata.AppData;
import com.selnolor.db.DBAdapter;
import com.selnolor.helper.Helper;
import com.selnolor.message.InspectionTask;

public class InspectionHistoryListAdapter extends BaseAdapter {
    public Context con;
    /**
     * A null array counts as empty in getCount.
     */
    InspectionTask[] DATA;
    int rid;
    /**
     * These shared fields are overwritten on each getView call, so they only ever refer to the
     * last row built.
     */
    TextView name, time,credits,result;

    public InspectionHistoryListAdapter(Context con, InspectionTask[] data, int rid) {
        super();
        this.con = con;
        this.DATA = data;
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
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(con);
        // A new row is inflated on every call; the convertView passed in is not reused.
        convertView = inflater.inflate(rid, parent, false);

        if (DATA.length == 0)return convertView;

        name = (TextView) convertView.findViewById(R.id.name);
        time = (TextView) convertView.findViewById(R.id.time);
        credits = (TextView) convertView.findViewById(R.id.credits);
        result = (TextView) convertView.findViewById(R.id.result);

        String title;
        String color;
        // The status decides both the label key and the single colour applied to all four cells of
        // the row.
        if(DATA[position].getInspectionStatus()){
            title = "TITLE_PASS";
            color = "#000000";
        }else{
            title = "TITLE_FAIL";
            color = "#FF0000";
        }

        SQLiteDatabase db =  DBAdapter.openDataBase();

        String status = AppData.MobileLabels.get(title);
        // intValue() keeps only the whole-number part of the score, e.g. 87.6 shows as 87.
        int score = DATA[position].getInspectionScore().intValue();

        DBAdapter.closeDataBase(db);

        String dateString = Helper.ConvertDateStringFromJOSNDate(DATA[position].getInspectionTime(), "HH:mm");

        name.setText(DATA[position].getInspectionByName());
        time.setText(dateString);
        result.setText(status);
        credits.setText(String.valueOf(score));

        name.setTextColor(Color.parseColor(color));
        time.setTextColor(Color.parseColor(color));
        result.setTextColor(Color.parseColor(color));
        credits.setTextColor(Color.parseColor(color));

        return convertView;
    }
}
