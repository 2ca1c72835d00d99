/*
 * Shows a list of selectable entries as rows, each with the entry's description and a tick that is
 * visible only when the entry is selected. Rows are reused: a ViewHolder holding the row's views
 * is stored as the row's tag, so each row is only looked up once. Tapping a row's tick container
 * hands that entry's id to the ItemClickedListener, which decides what changes. setStrings only
 * swaps the list, so the caller must refresh the list view afterwards.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnolor.data.SingleSelectModel;
import com.selnolor.helper.StringUtils;

import java.util.List;

public class SingleSelectionAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows, so getView is never asked for a row.
     */
    private List<SingleSelectModel> elements;
    private ItemClickedListener itemClickedListener;

    public SingleSelectionAdapter(Context context, List<SingleSelectModel> elements,
                                  ItemClickedListener itemClickedListener) {
        this.context = context;
        this.elements = elements;
        this.itemClickedListener = itemClickedListener;
    }

    @Override
    public int getCount() {
        if (elements != null) {
            return elements.size();
        } else
            return 0;
    }

    @Override
    public Object getItem(int i) {
        if (elements != null) {
            return elements.get(i);
        } else
            return null;
    }

    /**
     * Every row reports id 0, so row ids cannot tell entries apart.
     */
    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * Does not call notifyDataSetChanged; the new list appears only after the caller triggers a
     * refresh.
     */
    public void setStrings(List<SingleSelectModel> elements) {
        this.elements = elements;
    }

    static class ViewHolder {
        TextView tv_item;
        ImageView select_tick;
        RelativeLayout rlTickContainer;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_single_select,
                    parent, false);

            viewHolder = new ViewHolder();
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.select_tick = (ImageView) convertView.findViewById(R.id.select_tick);
            viewHolder.rlTickContainer = (RelativeLayout) convertView.findViewById(R.id.rlTickContainer);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A null description is passed through getNonNullString before it is shown.
        viewHolder.tv_item.setText(StringUtils.getNonNullString(elements.get(position).getDescription()));


        if (elements.get(position).isSelected()) {
            viewHolder.select_tick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.select_tick.setVisibility(View.GONE);
        }

        // A new listener is set on each bind, so a reused row reports the position it was last
        // bound to.
        viewHolder.rlTickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickedListener.onItemClicked(elements.get(position).getId());
            }
        });

        return convertView;
    }

    /**
     * Receives the id of the tapped entry, not its position.
     */
    public interface ItemClickedListener {
        void onItemClicked(String id);
    }

}
