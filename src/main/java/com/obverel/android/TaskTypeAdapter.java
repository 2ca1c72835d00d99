package com.obverel.android;

import android.content.Context;

import com.selnolor.data.ReasonModel;

import java.util.List;

/**
 * ChangeTaskTypeActivity's list: the same ticked list as SelectReasonAdapter, in the theme colour
 * its other screens use.
 */
public class TaskTypeAdapter extends SelectReasonAdapter {

    public TaskTypeAdapter(List<ReasonModel> taskTypes, Context context) {
        super(context, taskTypes, context.getResources().getColor(R.color.hk_theme_color));
    }

    public void setData(List<ReasonModel> taskTypes) {
        setStrings(taskTypes);
    }
}
