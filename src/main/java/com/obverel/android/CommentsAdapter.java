/*
 * Shows a list of comments in a RecyclerView, one item_comments row per CommentViewModel. The
 * selectedEntity value picks one of two row layouts for every row: a plain text block, or the full
 * layout with author, date and an attachment icon. reloadData swaps in a new entity and list and
 * redraws every row. Taps on a row's main container report the row position to the
 * OnAttachmentClicked callback the host passed to the constructor.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.data.CommentViewModel;
import com.selnolor.helper.StringUtils;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.ViewHolder> {

    /**
     * Layout mode shared by all rows: 0 or 1 gives the plain text layout, and any other value
     * gives the full layout.
     */
    private int selectedEntity;
    private List<CommentViewModel> commentViewModelList;
    private OnAttachmentClicked onAttachmentClicked;
    private Context context;

    public CommentsAdapter(int selectedEntity, List<CommentViewModel> commentViewModelList, OnAttachmentClicked onAttachmentClicked,Context context) {
        this.selectedEntity = selectedEntity;
        this.commentViewModelList = commentViewModelList;
        this.onAttachmentClicked = onAttachmentClicked;
        this.context = context;
    }

    /**
     * Replaces both the mode and the list, then notifyDataSetChanged rebinds all visible rows. A
     * null list is allowed and gives zero rows through getItemCount.
     */
    public void reloadData(int selectedEntity, List<CommentViewModel> commentViewModelList) {
        this.selectedEntity = selectedEntity;
        this.commentViewModelList = commentViewModelList;
        notifyDataSetChanged();
    }

    @Override
    public CommentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without a parent, so the layout params on the next line are set
        // explicitly to full width and content height.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comments, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CommentsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommentsAdapter.ViewHolder holder, final int position) {
        // The position always comes from RecyclerView and is below getItemCount, so it is within
        // the current list.
        CommentViewModel commentViewModel = commentViewModelList.get(position);

        holder.tvComment.setText(StringUtils.getNonNullString(commentViewModel.getCommentText()));
        holder.tvCreatedOn.setText(StringUtils.getNonNullString(commentViewModel.getCreatedOn()));
        holder.tvCreatedBy.setText(StringUtils.getNonNullString(commentViewModel.getCreatedByName()));

        //entities 0 and 1 show the comment as plain text only
        if (selectedEntity == 0 || selectedEntity == 1) {
            // Rows are recycled, so both branches set the visibility of the attachment icon and
            // both containers, and no row keeps state from the other mode.
            holder.ivAttachment.setVisibility(View.GONE);
            holder.llMainContainer.setVisibility(View.GONE);
            holder.rlSimpleTextContainer.setVisibility(View.VISIBLE);
            holder.tvSimpleText.setText(StringUtils.getNonNullString(commentViewModel.getCommentText()));
        } else {
            holder.llMainContainer.setVisibility(View.VISIBLE);
            holder.rlSimpleTextContainer.setVisibility(View.GONE);
            // The icon shows only for a non-null, non-empty attachment list. For example, a list
            // with 2 pairs shows it, while null or an empty list hides it.
            if (commentViewModel.getAttachmentNameDataPairList() != null && commentViewModel.getAttachmentNameDataPairList().size() > 0) {
                holder.ivAttachment.setVisibility(View.VISIBLE);
            } else {
                holder.ivAttachment.setVisibility(View.GONE);
            }
        }

        // The listener is replaced on every bind and reports the position captured at bind time.
        // In plain mode the container is GONE, so it can't be tapped.
        holder.llMainContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAttachmentClicked.onAttachmentClicked(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return commentViewModelList == null ? 0 : commentViewModelList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding needs no further findViewById
     * calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public View view;
        public ImageView ivAttachment;
        public TextView tvComment;
        public TextView tvCreatedBy;
        public TextView tvCreatedOn;
        public TextView tvSimpleText;
        public LinearLayout llMainContainer;
        public RelativeLayout rlSimpleTextContainer;

        public ViewHolder(View v) {
            super(v);
            llMainContainer = (LinearLayout) v.findViewById(R.id.llMainContainer);
            ivAttachment = (ImageView) v.findViewById(R.id.ivAttachment);
            tvComment = (TextView) v.findViewById(R.id.tvComments);
            tvCreatedBy = (TextView) v.findViewById(R.id.tvCreatedBy);
            tvCreatedOn = (TextView) v.findViewById(R.id.tvCreatedOn);
            rlSimpleTextContainer = (RelativeLayout) v.findViewById(R.id.rlTextSimple);
            tvSimpleText = (TextView) v.findViewById(R.id.tvSimpleText);

            view = v;
        }
    }

    /**
     * Implemented by the host to react when the comment at the given adapter position is tapped.
     */
    public interface OnAttachmentClicked {
        void onAttachmentClicked(int position);
    }


}
