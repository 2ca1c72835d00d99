/*
 * Renders a list of staff health questions as a RecyclerView and turns the user's input into
 * AnswerRequest objects for a listener. getItemViewType maps each question's answer type to an
 * integer view type (0 numeric, 1 optional bool, 2 rating, 3 checkbox, 4 radio, 5 text or anything
 * else), onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it with a
 * 1-based question number. Each holder builds an AnswerRequest from a text change or tap and hands
 * it to IUIItemsChanged; the adapter itself never changes the question models. The isSubmitted
 * flag, fixed by which constructor is used, makes every holder read-only and shows the pass/fail
 * status icon.
 */
package com.obverel.android;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolor.appdata.AppData;
import com.selnolor.helper.Constants;
import com.selnolor.helper.StringUtils;
import com.selnolor.message.AnswerRequest;
import com.selnolor.message.OptionIdentifier;
import com.selnolor.message.OptionRequest;
import com.selnolor.message.StaffHealthQuestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holders are inner (non-static) classes so they can read isSubmitted, the listener and the
 * question list of the adapter that created them.
 */
public class StaffHealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing data, indexed by adapter position; entries may be null and are then shown as an
     * empty text question.
     */
    private List<StaffHealthQuestion> staffHealthQuestionList;
    /**
     * Receiver of every AnswerRequest built by the holders; stays null when the read-only
     * constructor is used, and every send is guarded against null.
     */
    private StaffHealthAdapter.IUIItemsChanged iuiItemsChangeListener;
    /**
     * True only when the one-argument constructor is used; holders check it in their constructors,
     * so it must be set before any holder is created.
     */
    private boolean isSubmitted;

    /**
     * Editable mode: isSubmitted stays false, so the holders attach text watchers and click
     * listeners that report to the given listener.
     */
    public StaffHealthAdapter(List<StaffHealthQuestion> staffHealthQuestionList, StaffHealthAdapter.IUIItemsChanged iuiItemsChangeListener) {
        this.staffHealthQuestionList = staffHealthQuestionList;
        this.iuiItemsChangeListener = iuiItemsChangeListener;
    }

    /**
     * Read-only mode for answers already submitted: no listener is kept, inputs are disabled and
     * the status icon is made visible.
     */
    public StaffHealthAdapter(List<StaffHealthQuestion> staffHealthQuestionList) {
        this.staffHealthQuestionList = staffHealthQuestionList;
        isSubmitted = true;
    }

    /**
     * Inflates one layout per view type from getItemViewType; checkbox and radio share a layout
     * and holder and differ only in the flag passed when binding.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int type) {
        RecyclerView.ViewHolder holder;

        View v;
        switch (type) {
            case 0:
                v = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_inflate_numerical, container, false);
                holder = new StaffHealthAdapter.NumericViewHolder(v);
                break;

            case 1:
                v = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_inflate_bool, container, false);
                holder = new BooleanViewHolder(v);
                break;

            case 2:
                v = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_inflate_rating, container, false);
                holder = new RatingViewHolder(v);
                break;
            // Types 3 (checkbox) and 4 (radio) both use CheckboxViewHolder; onBindViewHolder
            // passes true for 3 and false for 4 to pick multi- or single-choice behaviour.
            case 3:
            case 4:
                v = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_inflate_row, container, false);
                holder = new StaffHealthAdapter.CheckboxViewHolder(v);
                break;
            // Type 5 and any unknown type fall through to the free-text holder, matching the
            // fallback used in getItemViewType and onBindViewHolder.
            case 5:
            default:
                v = LayoutInflater.from(container.getContext()).inflate(
                        R.layout.item_inflate_text, container, false);
                holder = new StaffHealthAdapter.TextViewHolder(v);
                break;
        }
        return holder;
    }

    /**
     * Only swaps the reference; it does not notify the RecyclerView, so the caller has to trigger
     * a refresh for the new list to appear.
     */
    public void setData(List<StaffHealthQuestion> staffHealthQuestionList) {
        this.staffHealthQuestionList = staffHealthQuestionList;
    }

    /**
     * Null entries get type 5 so they are drawn with the text layout; other entries are classified
     * by their answer type string.
     */
    @Override
    public int getItemViewType(int position) {
        StaffHealthQuestion staffHealthQuestion = staffHealthQuestionList.get(position);
        if (staffHealthQuestion == null) {
            return 5;
        }

        return getItemTypeFromAnswerType(staffHealthQuestion.getType());
    }

    /**
     * The view type chosen in getItemViewType decides which cast and bindItems call run, so the
     * two switches must stay in step; position + 1 gives 1-based numbering, e.g. position 0 shows
     * as "1. ".
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StaffHealthQuestion staffHealthQuestion = staffHealthQuestionList.get(position);
        // A null entry is replaced by a fresh empty question so the bind code can call getters
        // without null checks.
        if (staffHealthQuestion == null) {
            staffHealthQuestion = new StaffHealthQuestion();
        }
        switch (holder.getItemViewType()) {
            case 0:
                ((StaffHealthAdapter.NumericViewHolder) holder).bindItems(staffHealthQuestion, position + 1);
                break;

            case 1:
                ((BooleanViewHolder) holder).bindItems(staffHealthQuestion, position + 1);
                break;

            case 2:
                ((RatingViewHolder) holder).bindItems(staffHealthQuestion, position + 1);
                break;

            case 5:
                ((StaffHealthAdapter.TextViewHolder) holder).bindItems(staffHealthQuestion, position + 1);
                break;

            // Type 3 binds with isCheckbox true: a tap toggles that option and keeps the other
            // selected ones.
            case 3:
                ((StaffHealthAdapter.CheckboxViewHolder) holder).bindItems(staffHealthQuestion, iuiItemsChangeListener, position + 1, true);
                break;

            // Type 4 binds with isCheckbox false: a tap sends only the tapped option, or nothing
            // when it was already selected.
            case 4:
                ((StaffHealthAdapter.CheckboxViewHolder) holder).bindItems(staffHealthQuestion, iuiItemsChangeListener, position + 1, false);
                break;
            default:
                ((StaffHealthAdapter.TextViewHolder) holder).bindItems(staffHealthQuestion, position + 1);
        }
    }

    /**
     * Reads the list directly, so the list passed to the constructor or setData must not be null.
     */
    @Override
    public int getItemCount() {
        return this.staffHealthQuestionList.size();
    }

    /**
     * Appends text and colours only the appended part, e.g. "3. Fever?" plus " *" spans offsets 9
     * to 11. Any exception is printed and swallowed, leaving the text appended but possibly
     * uncoloured.
     */
    public static void appendColoredText(TextView tv, String text, int color) {
        try {
            // The length before appending marks where the coloured span starts; the length after
            // marks its end.
            int start = tv.getText().length();
            tv.append(text);
            int end = tv.getText().length();

            // After append the TextView holds an editable, spannable buffer, which is why this
            // cast is expected to hold; flag 0 sets no span flags.
            Spannable spannableText = (Spannable) tv.getText();
            spannableText.setSpan(new ForegroundColorSpan(color), start, end, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares case-insensitively against the string form of each AnswerType constant, so
     * "numeric" and "NUMERIC" both map to 0.
     */
    private int getItemTypeFromAnswerType(String answerType) {
        if (answerType.equalsIgnoreCase(Constants.AnswerType.NUMERIC.toString())) {
            return 0;
        }

        if (answerType.equalsIgnoreCase(Constants.AnswerType.CHECKBOX.toString())) {
            return 3;
        }

        if (answerType.equalsIgnoreCase(Constants.AnswerType.OPTIONAL_BOOL.toString())) {
            return 1;
        }

        if (answerType.equalsIgnoreCase(Constants.AnswerType.RADIO.toString())) {
            return 4;
        }

        if (answerType.equalsIgnoreCase(Constants.AnswerType.RATING.toString())) {
            return 2;
        }

        if (answerType.equalsIgnoreCase(Constants.AnswerType.TEXT.toString())) {
        }

        // Any answer type not matched above, text included, gets view type 5.
        return 5;
    }

    /**
     * Callback through which every holder delivers the AnswerRequest built from the user's latest
     * input.
     */
    public interface IUIItemsChanged {
        void onUIItemChanged(AnswerRequest answerRequest);
    }

    /**
     * Falls back to a new, empty question when no list is set or the position holds no entry.
     */
    private StaffHealthQuestion getStaffHealthQuestion(int position) {
        StaffHealthQuestion staffHealthQuestion = new StaffHealthQuestion();
        if (staffHealthQuestionList != null && position >= 0 && position < staffHealthQuestionList.size() && staffHealthQuestionList.get(position) != null) {
            staffHealthQuestion = staffHealthQuestionList.get(position);
        }
        return staffHealthQuestion;
    }

    /**
     * Free-text question: an EditText whose every change is reported as a TEXT answer carrying the
     * full current text.
     */
    public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuestion;
        public EditText etInput;
        private ImageView ivStatus;

        public TextViewHolder(View itemView) {
            super(itemView);

            etInput = itemView.findViewById(R.id.etInput);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            ivStatus = itemView.findViewById(R.id.ivAnsStatus);

            // In read-only mode the field is disabled and the constructor returns before the
            // watcher is attached, so no answers can be sent from it.
            if (isSubmitted) {
                etInput.setEnabled(false);
                etInput.setClickable(false);
                etInput.setFocusable(false);
                ivStatus.setVisibility(View.VISIBLE);
                return;
            }
            // The watcher is attached once per holder and finds the current question through
            // getAdapterPosition, so it follows the item even when the holder is rebound to
            // another position.
            etInput.addTextChangedListener(new TextWatcher() {
                // Text before the change, kept so an empty-to-empty change can be ignored.
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Captured before every edit so onTextChanged can compare the old and new
                    // text.
                    previousText = StringUtils.getNonNullString(charSequence.toString());
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    // Skips changes where both old and new text are empty, such as binding an
                    // empty answer into an empty field, so no empty answer is sent.
                    if (TextUtils.isEmpty(previousText) && TextUtils.isEmpty(charSequence)) {
                        return;
                    }
                    // The question is looked up at change time, not at bind time, so the request
                    // uses the id of whatever question the holder now shows.
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    AnswerRequest answerRequest = new AnswerRequest();
                    answerRequest.setQuestionId(staffHealthQuestion.getId());
                    answerRequest.setFailCondition(StringUtils.getNonNullString(staffHealthQuestion.getFailCondition()));
                    // The whole field content is sent, not just the changed characters, so each
                    // request fully replaces the previous answer text.
                    answerRequest.setText(StringUtils.getNonNullString(charSequence.toString()));
                    answerRequest.setType(Constants.AnswerType.TEXT.toString());
                    if (iuiItemsChangeListener != null) {
                        iuiItemsChangeListener.onUIItemChanged(answerRequest);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        /**
         * Shows the numbered question, a coloured " *" when an answer is required, the client's
         * earlier text and the pass/fail icon.
         */
        public void bindItems(StaffHealthQuestion staffHealthQuestion, int questionNumber) {
            tvQuestion.setText(questionNumber + ". " + StringUtils.getNonNullString(staffHealthQuestion.getQuestionText()));
            if (staffHealthQuestion.isAnswerRequired()) {
                appendColoredText(tvQuestion, " *", StringUtils.getKCColor(R.color.hk_theme_color));
            }
            // Setting the text here also runs the watcher added in the constructor; the empty-text
            // guard there stops only the case where both texts are empty.
            etInput.setText(StringUtils.getNonNullString(staffHealthQuestion.getEnteredByClient()));
            // The pass icon is chosen when isPass is true, the fail icon otherwise; it is visible
            // only where the constructor made it so in read-only mode.
            ivStatus.setImageResource(staffHealthQuestion.isPass() ? R.drawable.cellstatusinspected : R.drawable.cellstatusinspectedfail);
        }
    }

    /**
     * Numeric question: same input flow as the text holder, but requests are typed NUMERIC and an
     * "Answer" label from the mobile labels is shown.
     */
    public class NumericViewHolder extends RecyclerView.ViewHolder {
        public TextView tvQuestion, tvAnswer;
        public EditText etInput;
        private ImageView ivStatus;

        public NumericViewHolder(View itemView) {
            super(itemView);

            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            etInput = itemView.findViewById(R.id.etInput);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            ivStatus = itemView.findViewById(R.id.ivAnsStatus);

            // Read-only mode disables input and returns before any watcher is attached.
            if (isSubmitted) {
                etInput.setEnabled(false);
                etInput.setClickable(false);
                etInput.setFocusable(false);
                ivStatus.setVisibility(View.VISIBLE);
                return;
            }
            // Builds a NUMERIC AnswerRequest on each change; the text is sent as entered and is
            // not parsed as a number here.
            etInput.addTextChangedListener(new TextWatcher() {
                String previousText = "";

                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    previousText = StringUtils.getNonNullString(charSequence.toString());
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    if (TextUtils.isEmpty(previousText) && TextUtils.isEmpty(charSequence)) {
                        return;
                    }
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    AnswerRequest answerRequest = new AnswerRequest();
                    answerRequest.setQuestionId(staffHealthQuestion.getId());
                    answerRequest.setFailCondition(StringUtils.getNonNullString(staffHealthQuestion.getFailCondition()));
                    answerRequest.setText(StringUtils.getNonNullString(charSequence.toString()));
                    answerRequest.setType(Constants.AnswerType.NUMERIC.toString());
                    if (iuiItemsChangeListener != null) {
                        iuiItemsChangeListener.onUIItemChanged(answerRequest);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }

        /**
         * Fills the question, required marker, earlier entry, status icon and answer label for one
         * numeric question.
         */
        public void bindItems(StaffHealthQuestion staffHealthQuestion, int questionNumber) {
            // Marks the holder as not recyclable, so RecyclerView does not reuse this EditText and
            // its watcher for another position.
            setIsRecyclable(false);
            tvQuestion.setText(questionNumber + ". " + StringUtils.getNonNullString(staffHealthQuestion.getQuestionText()));
            if (staffHealthQuestion.isAnswerRequired()) {
                appendColoredText(tvQuestion, " *", StringUtils.getKCColor(R.color.hk_theme_color));
            }
            etInput.setText(StringUtils.getNonNullString(staffHealthQuestion.getEnteredByClient()));
            ivStatus.setImageResource(staffHealthQuestion.isPass() ? R.drawable.cellstatusinspected : R.drawable.cellstatusinspectedfail);
            // The label comes from the global label map by key; a missing key shows as empty text.
            tvAnswer.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("LBL_ANSWER")));
        }
    }

    /**
     * Checkbox and radio questions: one row per option is inflated into llMainContainer on every
     * bind, with a tick for options the client selected.
     */
    public class CheckboxViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout llMainContainer;
        public TextView tvQuestion;
        private ImageView ivStatus;

        public CheckboxViewHolder(View itemView) {
            super(itemView);

            llMainContainer = itemView.findViewById(R.id.llMainContainer);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            ivStatus = itemView.findViewById(R.id.ivAnsStatus);
            // Only the status icon is set here; clicks are disabled per row in bindItems because
            // the rows are created there.
            if (isSubmitted) {
                ivStatus.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Rebuilds the option rows from the bound question; isCheckbox selects multi-select (true)
         * or single-select (false) for the requests the rows send.
         */
        public void bindItems(final StaffHealthQuestion staffHealthQuestion, final StaffHealthAdapter.IUIItemsChanged iuiItemsChangeListener, int questionNumber, final boolean isCheckbox) {

            tvQuestion.setText(questionNumber + ". " + StringUtils.getNonNullString(staffHealthQuestion.getQuestionText()));
            if (staffHealthQuestion.isAnswerRequired()) {
                appendColoredText(tvQuestion, " *", StringUtils.getKCColor(R.color.hk_theme_color));
            }
            // The option list is read once per bind; clicks later recompute the selection from the
            // question captured here.
            final List<OptionRequest> optionList = staffHealthQuestion.getOptionRequests();
            ivStatus.setImageResource(staffHealthQuestion.isPass() ? R.drawable.cellstatusinspected : R.drawable.cellstatusinspectedfail);

            // Rows from an earlier bind are removed first so a reused holder never shows options
            // of another question; with no options the container is left empty.
            llMainContainer.removeAllViews();
            if (optionList == null) {
                return;
            }

            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());

            Iterator iterator = optionList.iterator();
            while (iterator.hasNext()) {
                final OptionRequest optionObj = (OptionRequest) iterator.next();
                // Inflated with no parent, so the row's root layout params from XML are not
                // applied before addView.
                View v = layoutInflater.inflate(R.layout.item_checkbox, null);
                TextView tvItemName = (TextView) v.findViewById(R.id.tv_checkbix_item);
                tvItemName.setText(StringUtils.getNonNullString(optionObj.getText()));
                v.findViewById(R.id.iv_tick).setVisibility(optionObj.isSelectedByClient() ? View.VISIBLE : View.GONE);
                // The option model is stored as the row tag so the click handler can tell which
                // option was tapped.
                v.setTag(optionObj);
                v.setClickable(true);
                // A click does not change the option models or the tick; the view only shows a new
                // state after the listener updates the data and the item is bound again.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // A row without a tag has no option to report, so the click is
                            // ignored.
                            if (v.getTag() == null) {
                                return;
                            }
                            OptionRequest selectedOption = ((OptionRequest) v.getTag());
                            AnswerRequest answerRequest = new AnswerRequest();
                            answerRequest.setQuestionId(staffHealthQuestion.getId());
                            answerRequest.setFailCondition(StringUtils.getNonNullString(staffHealthQuestion.getFailCondition()));
                            if (isCheckbox) {
                                answerRequest.setType(Constants.AnswerType.CHECKBOX.toString());
                            } else {
                                answerRequest.setType(Constants.AnswerType.RADIO.toString());
                            }
                            // Holds the full set of options that should be selected after this
                            // tap, not just the change.
                            List<OptionIdentifier> optionChoiceIds = new ArrayList<>();
                            if (staffHealthQuestion != null && staffHealthQuestion.getOptionRequests() != null) {
                                for (OptionRequest optionObj : staffHealthQuestion.getOptionRequests()) {
                                    // For the tapped option the selection is flipped: it is added
                                    // only if it was not selected before, so tapping a selected
                                    // option removes it.
                                    if (optionObj.getId() == selectedOption.getId()) {
                                        if (!optionObj.isSelectedByClient()) {
                                            OptionIdentifier optionIdentifier = new OptionIdentifier();
                                            optionIdentifier.setId(optionObj.getId());
                                            optionIdentifier.setGuid(StringUtils.getNonNullString(optionObj.getUniqueId()));
                                            optionChoiceIds.add(optionIdentifier);
                                        }
                                    } else if (isCheckbox && optionObj.isSelectedByClient()) {
                                        OptionIdentifier optionIdentifier = new OptionIdentifier();
                                        optionIdentifier.setId(optionObj.getId());
                                        optionIdentifier.setGuid(StringUtils.getNonNullString(optionObj.getUniqueId()));
                                        optionChoiceIds.add(optionIdentifier);
                                    }
                                }
                            }
                            // An empty list is sent as is, meaning no option is selected after the
                            // tap.
                            answerRequest.setOptionChoiceIds(optionChoiceIds);
                            if (iuiItemsChangeListener != null) {
                                iuiItemsChangeListener.onUIItemChanged(answerRequest);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // In read-only mode the listener set above is removed again, so taps on the row do
                // nothing.
                if (isSubmitted) {
                    v.setOnClickListener(null);
                }
                llMainContainer.addView(v);
            }
        }


    }

    /**
     * Rating question with five fixed slots; slot n maps to the option at index n - 1, and a tap
     * sends that single option as a RATING answer.
     */
    public class RatingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rlRating1, rlRating2, rlRating3, rlRating4, rlRating5;
        public TextView tvQuestion, tvAnswer, tvRating1, tvRating2, tvRating3, tvRating4, tvRating5;
        private ImageView ivStatus;

        public RatingViewHolder(View itemView) {
            super(itemView);

            rlRating1 = itemView.findViewById(R.id.rlRating1);
            rlRating2 = itemView.findViewById(R.id.rlRating2);
            rlRating3 = itemView.findViewById(R.id.rlRating3);
            rlRating4 = itemView.findViewById(R.id.rlRating4);
            rlRating5 = itemView.findViewById(R.id.rlRating5);
            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvRating1 = itemView.findViewById(R.id.tv_rating_1);
            tvRating2 = itemView.findViewById(R.id.tv_rating_2);
            tvRating3 = itemView.findViewById(R.id.tv_rating_3);
            tvRating4 = itemView.findViewById(R.id.tv_rating_4);
            tvRating5 = itemView.findViewById(R.id.tv_rating_5);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            ivStatus = itemView.findViewById(R.id.ivAnsStatus);

            // Read-only mode shows the status icon and attaches no click listeners.
            if (isSubmitted) {
                ivStatus.setVisibility(View.VISIBLE);
                return;
            }
            // Each slot passes its zero-based index; the listener is read from the adapter at
            // click time and the question is looked up by the holder's current position.
            rlRating1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 0, getOuterAdapter().iuiItemsChangeListener);
                }
            });

            rlRating2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 1, getOuterAdapter().iuiItemsChangeListener);
                }
            });

            rlRating3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 2, getOuterAdapter().iuiItemsChangeListener);
                }
            });

            rlRating4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 3, getOuterAdapter().iuiItemsChangeListener);
                }
            });

            rlRating5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 4, getOuterAdapter().iuiItemsChangeListener);
                }
            });
        }

        /**
         * Fills slot labels and selection states from the options in list order; the selection
         * shown is the client's stored choice, not the last tap.
         */
        public void bindItems(StaffHealthQuestion staffHealthQuestion, int questionNumber) {
            tvQuestion.setText(questionNumber + ". " + StringUtils.getNonNullString(staffHealthQuestion.getQuestionText()));
            if (staffHealthQuestion.isAnswerRequired()) {
                appendColoredText(tvQuestion, " *", StringUtils.getKCColor(R.color.hk_theme_color));
            }
            tvAnswer.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("LBL_ANSWER")));
            ivStatus.setImageResource(staffHealthQuestion.isPass() ? R.drawable.cellstatusinspected : R.drawable.cellstatusinspectedfail);
            List<OptionRequest> optionList = staffHealthQuestion.getOptionRequests();

            // Only exactly five options are shown. Any other count clears the slot labels and
            // selection.
            if (optionList == null || optionList.size() != 5) {
                tvRating1.setText("");
                tvRating2.setText("");
                tvRating3.setText("");
                tvRating4.setText("");
                tvRating5.setText("");
                rlRating1.setSelected(false);
                rlRating2.setSelected(false);
                rlRating3.setSelected(false);
                rlRating4.setSelected(false);
                rlRating5.setSelected(false);
                return;
            }
            tvRating1.setText(StringUtils.getNonNullString(optionList.get(0).getText()));
            tvRating2.setText(StringUtils.getNonNullString(optionList.get(1).getText()));
            tvRating3.setText(StringUtils.getNonNullString(optionList.get(2).getText()));
            tvRating4.setText(StringUtils.getNonNullString(optionList.get(3).getText()));
            tvRating5.setText(StringUtils.getNonNullString(optionList.get(4).getText()));

            // Selected state drives each slot's look; more than one slot can appear selected if
            // the data marks several options.
            rlRating1.setSelected(optionList.get(0).isSelectedByClient());
            rlRating2.setSelected(optionList.get(1).isSelectedByClient());
            rlRating3.setSelected(optionList.get(2).isSelectedByClient());
            rlRating4.setSelected(optionList.get(3).isSelectedByClient());
            rlRating5.setSelected(optionList.get(4).isSelectedByClient());
        }

        /**
         * Sends one RATING answer containing the option at ratingIndex, e.g. a tap on the third
         * slot sends index 2's id and unique id.
         */
        private void submitAnswerRequest(StaffHealthQuestion staffHealthQuestion, int ratingIndex, IUIItemsChanged iuiItemsChangeListener) {
            // Nothing is sent unless there are exactly five options and a listener, matching the
            // check in bindItems and keeping ratingIndex 0 to 4 in range.
            if (staffHealthQuestion.getOptionRequests() == null || staffHealthQuestion.getOptionRequests().size() != 5 || iuiItemsChangeListener == null) {
                return;
            }
            AnswerRequest answerRequest = new AnswerRequest();
            try {
                answerRequest.setQuestionId(staffHealthQuestion.getId());
                answerRequest.setFailCondition(StringUtils.getNonNullString(staffHealthQuestion.getFailCondition()));
                answerRequest.setType(Constants.AnswerType.RATING.toString());
                List<OptionIdentifier> optionChoiceIds = new ArrayList<>();
                OptionIdentifier optionIdentifier = new OptionIdentifier();
                // The unique id is sent alongside the numeric id, with null turned into an empty
                // string.
                optionIdentifier.setId(staffHealthQuestion.getOptionRequests().get(ratingIndex).getId());
                optionIdentifier.setGuid(StringUtils.getNonNullString(staffHealthQuestion.getOptionRequests().get(ratingIndex).getUniqueId()));
                optionChoiceIds.add(optionIdentifier);
                answerRequest.setOptionChoiceIds(optionChoiceIds);
                if (iuiItemsChangeListener != null) {
                    iuiItemsChangeListener.onUIItemChanged(answerRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Gives the click handlers access to the enclosing adapter, whose listener field is read
         * on each tap.
         */
        final StaffHealthAdapter getOuterAdapter() {
            return StaffHealthAdapter.this;
        }
    }

    /**
     * Yes/no style question with two fixed slots mapped to options 0 and 1; a tap sends that
     * single option as an OPTIONAL_BOOL answer.
     */
    public class BooleanViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rlRating1, rlRating2;
        public TextView tvQuestion, tvAnswer, tvRating1, tvRating2;
        private ImageView ivStatus;

        public BooleanViewHolder(View itemView) {
            super(itemView);

            rlRating1 = itemView.findViewById(R.id.rlRating1);
            rlRating2 = itemView.findViewById(R.id.rlRating2);

            tvAnswer = itemView.findViewById(R.id.tvAnswer);
            tvRating1 = itemView.findViewById(R.id.tv_rating_1);
            tvRating2 = itemView.findViewById(R.id.tv_rating_2);
            tvQuestion = itemView.findViewById(R.id.tvQuestion);
            ivStatus = itemView.findViewById(R.id.ivAnsStatus);

            if (isSubmitted) {
                ivStatus.setVisibility(View.VISIBLE);
                return;
            }
            // Slot one sends option index 0 and slot two index 1; the question is looked up by the
            // holder's current position at click time.
            rlRating1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 0, getOuterAdapter().iuiItemsChangeListener);
                }
            });

            rlRating2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StaffHealthQuestion staffHealthQuestion = getStaffHealthQuestion(getAdapterPosition());
                    submitAnswerRequest(staffHealthQuestion, 1, getOuterAdapter().iuiItemsChangeListener);
                }
            });

        }

        /**
         * Same binding as the rating holder but for two slots: labels come from the two options
         * and selection from the client's stored choice.
         */
        public void bindItems(StaffHealthQuestion staffHealthQuestion, int questionNumber) {
            tvQuestion.setText(questionNumber + ". " + StringUtils.getNonNullString(staffHealthQuestion.getQuestionText()));
            if (staffHealthQuestion.isAnswerRequired()) {
                appendColoredText(tvQuestion, " *", StringUtils.getKCColor(R.color.hk_theme_color));
            }
            tvAnswer.setText(StringUtils.getNonNullString(AppData.MobileLabels.get("LBL_ANSWER")));
            ivStatus.setImageResource(staffHealthQuestion.isPass() ? R.drawable.cellstatusinspected : R.drawable.cellstatusinspectedfail);
            List<OptionRequest> optionList = staffHealthQuestion.getOptionRequests();

            // Requires exactly two options. Other counts clear the slots.
            if (optionList == null || optionList.size() != 2) {
                tvRating1.setText("");
                tvRating2.setText("");
                rlRating1.setSelected(false);
                rlRating2.setSelected(false);
                return;
            }
            tvRating1.setText(StringUtils.getNonNullString(optionList.get(0).getText()));
            tvRating2.setText(StringUtils.getNonNullString(optionList.get(1).getText()));

            // Both slots can appear selected or unselected, since each follows its own option's
            // flag.
            rlRating1.setSelected(optionList.get(0).isSelectedByClient());
            rlRating2.setSelected(optionList.get(1).isSelectedByClient());
        }

        /**
         * Sends one OPTIONAL_BOOL answer with the option at optionIndex; it returns without
         * sending unless there are exactly two options and a listener.
         */
        private void submitAnswerRequest(StaffHealthQuestion staffHealthQuestion, int optionIndex, IUIItemsChanged iuiItemsChangeListener) {
            if (staffHealthQuestion.getOptionRequests() == null || staffHealthQuestion.getOptionRequests().size() != 2 || iuiItemsChangeListener == null) {
                return;
            }
            AnswerRequest answerRequest = new AnswerRequest();
            try {
                answerRequest.setQuestionId(staffHealthQuestion.getId());
                answerRequest.setFailCondition(StringUtils.getNonNullString(staffHealthQuestion.getFailCondition()));
                answerRequest.setType(Constants.AnswerType.OPTIONAL_BOOL.toString());
                List<OptionIdentifier> optionChoiceIds = new ArrayList<>();
                OptionIdentifier optionIdentifier = new OptionIdentifier();
                optionIdentifier.setId(staffHealthQuestion.getOptionRequests().get(optionIndex).getId());
                optionIdentifier.setGuid(StringUtils.getNonNullString(staffHealthQuestion.getOptionRequests().get(optionIndex).getUniqueId()));
                optionChoiceIds.add(optionIdentifier);
                answerRequest.setOptionChoiceIds(optionChoiceIds);
                if (iuiItemsChangeListener != null) {
                    iuiItemsChangeListener.onUIItemChanged(answerRequest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Lets the click handlers read the enclosing adapter's listener at the moment of the tap.
         */
        final StaffHealthAdapter getOuterAdapter() {
            return StaffHealthAdapter.this;
        }
    }

}
