/*
 * Lists consulting questions as check boxes and keeps a list of ConsultingAnswerDTO records of
 * which boxes are ticked. The constructor takes that list, or a new empty one, and binding reads
 * it to set each box. Each tick or untick updates or appends a record in the same list and then
 * passes the whole list to QuestionsCheckedListener. Records are matched by question id, and a
 * question that has been touched keeps a record with checked false rather than being removed.
 */
package com.galmevex.tta.ash.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.dtos.ConsultingAnswerDTO;
import com.galmevex.tta.ash.entities.consulting.ConsultingQuestion;

import java.util.ArrayList;
import java.util.List;

public class ConsultingOrderQuestionAdapter extends RecyclerView.Adapter<ConsultingOrderQuestionAdapter.VH> {

    private List<ConsultingQuestion> questions = null;

    private QuestionsCheckedListener listener;
    private RecyclerView recyclerView;
    private Context context;
    /**
     * Shared with the caller when passed in: the adapter changes this very list and hands it back
     * through the listener.
     */
    private List<ConsultingAnswerDTO> checkedAnswers;

    public ConsultingOrderQuestionAdapter(Context context, List<ConsultingQuestion> questions,
                                          List<ConsultingAnswerDTO> checked,
                                          QuestionsCheckedListener listener) {
        this.context = context;
        this.questions = questions;
        this.listener = listener;
        this.checkedAnswers = checked;
        if (null == this.checkedAnswers) {
            this.checkedAnswers = new ArrayList<>();
        }
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(LayoutInflater.from(context)
                .inflate(R.layout.fragment_consulting_order_form_question_item, parent, false));
    }

    /**
     * Linear search that returns the first record with this question id, or null if there is none.
     */
    private ConsultingAnswerDTO findCheckedAnswer(int questionId) {
        if (null != checkedAnswers) {
            for (ConsultingAnswerDTO a : checkedAnswers) {
                if (a.getQuestionId() == questionId) {
                    return a;
                }
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(VH holder, final int position) {
        final ConsultingQuestion question = questions.get(position);
        holder.nameTV.setText(question.getName());
        ConsultingAnswerDTO dto = findCheckedAnswer(question.getId());
        // A recycled holder drops the listener and the tick of the question it showed before, so
        // the box is checked only when a recorded answer says so.
        holder.cb.setOnCheckedChangeListener(null);
        holder.cb.setChecked(false);
        if (null != dto && dto.isChecked()) {
            holder.cb.setChecked(true);
        }

        // The listener is attached only after the state is set, so the setChecked calls above
        // record no change.
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ConsultingAnswerDTO answer = findCheckedAnswer(question.getId());
                if (null == answer) {
                    // The first argument is 0 for every record made here; a later untick sets this
                    // record to false instead of removing it.
                    answer = new ConsultingAnswerDTO(0, question.getId(), isChecked);
                    checkedAnswers.add(answer);
                } else {
                    answer.setChecked(isChecked);
                }
                // The listener must be non-null; it gets the full list, not just the changed
                // answer.
                listener.checkedQuestions(checkedAnswers);
            }
        });

        // Called on every bind, so the drawable is fetched again each time.
        resizeCB(holder.cb);
    }

    /**
     * Replaces the box's left drawable with the custom style at fixed 60 by 60 pixel bounds;
     * setCompoundDrawables uses the bounds as set, unlike its intrinsic-bounds variant.
     */
    private void resizeCB(CheckBox cb) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.custom_checkbox_style);
        drawable.setBounds(0, 0, 60, 60);
        cb.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    public class VH extends RecyclerView.ViewHolder {

        CheckBox cb;
        TextView nameTV;

        public VH(View itemView) {
            super(itemView);

            cb = (CheckBox) itemView.findViewById(R.id.fragment_consulting_order_form_question_item);
            nameTV = (TextView) itemView.findViewById(R.id.fragment_consulting_order_form_question_name);

        }

    }

    public interface QuestionsCheckedListener {
        void checkedQuestions(List<ConsultingAnswerDTO> checked);
    }
}
