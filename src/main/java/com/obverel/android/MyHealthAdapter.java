/*
 * Shows a list of submitted health-questionnaire answers in a RecyclerView, one row per
 * AnswerResponseDTOModel, with the submission time converted to the device's local format, the
 * template name and a pass or fail icon. A row tap is reported through IItemClicked with the
 * answer's user response id rather than its row index. reloadData swaps in a new list and redraws
 * every row, and a null list counts as empty.
 */
package com.obverel.android;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.helper.StringUtils;
import com.selnolor.message.AnswerResponseDTOModel;
import com.util.HKTimeUtils;

import java.util.List;

public class MyHealthAdapter extends RecyclerView.Adapter<MyHealthAdapter.ViewHolder> {

    /**
     * The int handed over is whatever the row's click listener passes, which in onBindViewHolder
     * is the answer's user response id.
     */
    public interface IItemClicked {
        void onItemClicked(int position);
    }

    private List<AnswerResponseDTOModel> answerResponseDTOModels;
    private IItemClicked iItemClicked;
    private Context context;

    public MyHealthAdapter(List<AnswerResponseDTOModel> answerResponseDTOModels, IItemClicked iItemClicked, Context context) {
        this.answerResponseDTOModels = answerResponseDTOModels;
        this.iItemClicked = iItemClicked;
        this.context = context;
    }

    /**
     * Keeps the caller's list reference as given; notifyDataSetChanged rebinds all visible rows,
     * and a null list is allowed because getItemCount then reports zero.
     */
    public void reloadData(List<AnswerResponseDTOModel> answerResponseDTOModels) {
        this.answerResponseDTOModels = answerResponseDTOModels;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_staffhealth_list, null);
        // Inflated without a parent, so the row needs its own layout params
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final AnswerResponseDTOModel answerResponseDTOModel = answerResponseDTOModels.get(position);
        // The creation timestamp is converted from its TZ format to the device's local format, and
        // getNonNullString keeps a null conversion result out of setText.
        holder.tvSubmittedDate.setText(StringUtils.getNonNullString(HKTimeUtils.convertTZFormatToLocalDevFormat(answerResponseDTOModel.getCreatedOn())));
        holder.tvDetails.setText(StringUtils.getNonNullString(answerResponseDTOModel.getQuestionnaireTemplateName()));
        // The Boolean result goes through convertBooltoboolean: true selects the inspected icon,
        // and anything else selects the fail icon.
        holder.ivStatus.setImageResource(StringUtils.convertBooltoboolean(answerResponseDTOModel.getResult()) ?
                R.drawable.cellstatusinspected :
                R.drawable.cellstatusinspectedfail);

        // A fresh listener is set on every bind so that a recycled holder reports the model now
        // bound to it, not the model it showed earlier.
        holder.rlConatiner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iItemClicked.onItemClicked(answerResponseDTOModel.getUserResponseId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return answerResponseDTOModels == null ? 0 : answerResponseDTOModels.size();
    }

    /**
     * Looks up the row's child views once per inflated row so binds don't repeat findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivStatus;
        public TextView tvSubmittedDate;
        public TextView tvDetails;
        public RelativeLayout rlConatiner;
        private View view;

        public ViewHolder(View view) {
            super(view);
            ivStatus = view.findViewById(R.id.ivStatus);
            tvSubmittedDate = view.findViewById(R.id.tvSubmittedDate);
            tvDetails = view.findViewById(R.id.tvDetais);
            rlConatiner = view.findViewById(R.id.rlContainer);
            this.view = view;
        }

    }
}
