/*
 * Shows minibar consumption log entries in a RecyclerView. Each row lists the item, the poster,
 * the quantity and the time. Remarks and guest name appear only when they have text, and the
 * posting status is marked with a tinted icon. Each holder looks up its child views once, and
 * onBindViewHolder refills them for each position from the shared list.
 */
package com.obverel.android;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.message.MinibarConsumptionsResponse;

import java.util.List;

public class MiniBarLogsAdapter extends RecyclerView.Adapter<MiniBarLogsAdapter.MiniBarViewHolder> {

    /**
     * Held by reference, so the adapter sees any change the owner makes to this list.
     */
    private List<MinibarConsumptionsResponse> minibarConsumptionsResponseList;

    public MiniBarLogsAdapter(List<MinibarConsumptionsResponse> minibarConsumptionsResponseList) {
        this.minibarConsumptionsResponseList = minibarConsumptionsResponseList;
    }

    @Override
    public MiniBarLogsAdapter.MiniBarViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_ attributes, so the RecyclerView
        // supplies default layout params.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_minibar_logs, null);

        MiniBarLogsAdapter.MiniBarViewHolder viewHolder = new MiniBarLogsAdapter.MiniBarViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MiniBarLogsAdapter.MiniBarViewHolder holder, int position) {
        holder.tvItemName.setText(minibarConsumptionsResponseList.get(position).getMinibarItem());
        holder.tvPostedByUser.setText(minibarConsumptionsResponseList.get(position).getPostedBy());
        // Prefixing "" turns the quantity into a String, so 3 becomes "3".
        holder.tvQuantity.setText("" + minibarConsumptionsResponseList.get(position).getQty());
        holder.tvTime.setText(minibarConsumptionsResponseList.get(position).getTime());

        // Null or empty remarks hide the whole remarks block with GONE, so it takes no space.
        // Otherwise the block is shown and filled.
        if (!TextUtils.isEmpty(minibarConsumptionsResponseList.get(position).getRemarks())){
            holder.llRemarks.setVisibility(View.VISIBLE);
            holder.tvRemarks.setText(minibarConsumptionsResponseList.get(position).getRemarks());
        } else {
            holder.llRemarks.setVisibility(View.GONE);
        }

        // Guest name follows the same rule: its block is shown only when the name has text.
        if (!TextUtils.isEmpty(minibarConsumptionsResponseList.get(position).getGuestName())){
            holder.llGuestName.setVisibility(View.VISIBLE);
            holder.tvGuestName.setText(minibarConsumptionsResponseList.get(position).getGuestName());
        } else {
            holder.llGuestName.setVisibility(View.GONE);
        }
        // Status matching ignores case, and getPostingStatus must not return null. A value
        // matching none of the five leaves whatever icon the recycled holder last showed.
        if(minibarConsumptionsResponseList.get(position).getPostingStatus().equalsIgnoreCase("SUCCESSFUL")){
            holder.ivStatus.setImageResource(R.drawable.message_status_solid_green);
            holder.ivStatus.setColorFilter(Color.GREEN);
        } else if (minibarConsumptionsResponseList.get(position).getPostingStatus().equalsIgnoreCase("PENDING")) {
            // PENDING uses a blinking drawable with the same green tint as SUCCESSFUL.
            holder.ivStatus.setImageResource(R.drawable.message_status_blink);
            holder.ivStatus.setColorFilter(Color.GREEN);
        }else if(minibarConsumptionsResponseList.get(position).getPostingStatus().equalsIgnoreCase("FAILED")){
            holder.ivStatus.setImageResource(R.drawable.message_status_solid_red);
            holder.ivStatus.setColorFilter(Color.RED);
        }else if(minibarConsumptionsResponseList.get(position).getPostingStatus().equalsIgnoreCase("NOPOSTROOM")){
            holder.ivStatus.setImageResource(R.drawable.mbr_status_nopost);
            holder.ivStatus.setColorFilter(Color.BLUE);
        }else if (minibarConsumptionsResponseList.get(position).getPostingStatus().equalsIgnoreCase("NOPMSRESPONSE")) {
            holder.ivStatus.setImageResource(R.drawable.mbr_status_noresp);
            holder.ivStatus.setColorFilter(Color.YELLOW);
        }
    }



    @Override
    public int getItemCount() {
        // One row per list element. The list must not be null.
        return minibarConsumptionsResponseList.size();
    }

    /**
     * Caches each row's child views, so binding never calls findViewById.
     */
    public static class MiniBarViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName, tvPostedByUser, tvQuantity, tvTime, tvRemarks, tvGuestName;
        private ImageView ivStatus;
        private LinearLayout llRemarks, llGuestName;
        public MiniBarViewHolder(View v) {
            super(v);

            tvItemName= v.findViewById(R.id.tvItemName);
            tvPostedByUser = v.findViewById(R.id.tvPostedBy);
            tvQuantity = v.findViewById(R.id.tvQuantity);
            tvTime = v.findViewById(R.id.tvTime);
            ivStatus = v.findViewById(R.id.statusImage);
            llRemarks = v.findViewById(R.id.llRemarks);
            tvRemarks = v.findViewById(R.id.tvRemarks);
            llGuestName = v.findViewById(R.id.llGuestName);
            tvGuestName = v.findViewById(R.id.tvGuestName);

        }
    }
}
