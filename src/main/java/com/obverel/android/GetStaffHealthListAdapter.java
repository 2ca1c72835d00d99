/*
 * RecyclerView adapter over a list of StaffHealthListModel items, built with that list and an
 * IInboxItemClicked listener. Each item view is inflated from item_checkbox, and the ViewHolder
 * looks up only rlMainContainer, so its other view fields stay null. Binding fetches the item at
 * the position, returns early when that item is null, and otherwise sets a click listener on the
 * container.
 */
package com.obverel.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.message.StaffHealthListModel;

import java.util.List;

public class GetStaffHealthListAdapter extends RecyclerView.Adapter<GetStaffHealthListAdapter.ViewHolder> {
    public interface IInboxItemClicked{
        void onInboxItemClicked(String itemid,int Status);
    }

    private IInboxItemClicked iInboxItemClickListener;

    private List<StaffHealthListModel> StaffHealthListModelList = null;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout rlMainContainer;
        public TextView tvDate;
        public TextView tvEventName;
        public TextView tvMessage;
        public ImageView ivEventType;

        public ViewHolder(View view) {
            super(view);
            rlMainContainer = view.findViewById(R.id.rlMainContainer);
        }
    }

    public GetStaffHealthListAdapter(List<StaffHealthListModel> StaffHealthListModelList, IInboxItemClicked iInboxItemClicked) {
        this.StaffHealthListModelList = StaffHealthListModelList;
        this.iInboxItemClickListener = iInboxItemClicked;
    }

    @Override
    public GetStaffHealthListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating with a null parent drops the root element's layout_ attributes, which leaves
        // the RecyclerView's layout manager to supply default layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_checkbox, null);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    /**
     * Replaces the list reference only; callers must notify the adapter before the RecyclerView
     * redraws.
     */
    public void setData(List<StaffHealthListModel> staffHealthListModels) {
        this.StaffHealthListModelList = staffHealthListModels;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        StaffHealthListModel event = StaffHealthListModelList.get(position);
        if (event == null)
            return;

        viewHolder.rlMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list, so the list passed in must not be null.
        return StaffHealthListModelList.size();
    }

}
