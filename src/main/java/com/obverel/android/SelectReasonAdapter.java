/*
 * Lists reason models as rows of a name and a tick that is visible only for selected reasons. The
 * views found for a new row are kept in a ViewHolder stored as the row tag, so recycled rows skip
 * the lookups and only get new text and tick visibility. The colour passed in sets the text colour
 * and the tick tint for every row. setStrings swaps the list but leaves notifyDataSetChanged to
 * the caller.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnolor.data.ReasonModel;

import java.util.List;

public class SelectReasonAdapter extends BaseAdapter {

    private List<ReasonModel> reasonModels;

    private Context context;

    private int color;

    public SelectReasonAdapter(Context context, List<ReasonModel> strings, int color) {
        this.context = context;
        this.reasonModels = strings;
        this.color = color;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
        return reasonModels != null ? reasonModels.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return reasonModels != null ? reasonModels.get(position) : null;
    }

    public void setStrings(List<ReasonModel> strings) {
        this.reasonModels = strings;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_tick, parent, false);
            holder = new ViewHolder();
            holder.tv_item = convertView.findViewById(R.id.tv_item);
            // Colour and size are applied only when a row is created and a recycled row keeps
            // them, which works because color is fixed for the adapter's lifetime.
            holder.tv_item.setTextColor(color);
            holder.select_tick = convertView.findViewById(R.id.select_tick);
            // When the given colour equals the theme colour the text also shrinks to 12; either
            // way the tick is tinted with that colour.
            if (color == context.getResources().getColor(R.color.hk_theme_color)) {
                holder.tv_item.setTextSize(12);
                holder.select_tick.setColorFilter(context.getResources().getColor(R.color.hk_theme_color));
            } else {
                holder.select_tick.setColorFilter(color);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_item.setText(reasonModels.get(position).getReasonName());
        if (reasonModels.get(position).isSelected()) {
            holder.select_tick.setVisibility(View.VISIBLE);
        } else {
            holder.select_tick.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tv_item;
        ImageView select_tick;
    }

}
