/*
 * Builds a questionnaire of radio-button groups from questions fetched through DiagnosisModel,
 * collects one score per answered question, and submits them for a diagnosis. setupViews inflates
 * one row per question into questionContainer and one radio button per option, and each button's
 * tag carries the question id and the option score. Each group's listener copies the checked tag
 * into scoreCollectorMap. When the commit button is pressed, diagnose turns those entries into
 * DiagnosisInputDTO objects and sends them with the stored member id. A successful reply closes
 * the host activity and opens the result screen with a summary DTO.
 */
package com.galmevex.tta.ash.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultActivity;
import com.galmevex.tta.ash.dtos.DiagnosisInputDTO;
import com.galmevex.tta.ash.dtos.DiagnosisResultDTO;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.entities.diagnosis.BodyType;
import com.galmevex.tta.ash.entities.diagnosis.DiagnosisInput;
import com.galmevex.tta.ash.entities.diagnosis.Question;
import com.galmevex.tta.ash.entities.diagnosis.QuestionOption;
import com.galmevex.tta.ash.helpers.PreferenceHelper;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.DiagnosisModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BodyCheckFormFragment extends Fragment {

    /**
     * Null until the query succeeds; its size is the number of answers diagnose requires.
     */
    List<Question> questions;

    /**
     * Filled lazily by setupViews and then reused by both build methods for every row and button.
     */
    LayoutInflater inflater = null;

    @BindView(R.id.fragment_check_form_question_container)
    LinearLayout questionContainer;

    /**
     * Maps question id to chosen score, both as strings cut from a button tag; answering a
     * question again overwrites its entry, so the map size counts answered questions as long as
     * question ids are distinct.
     */
    private Map<String,String> scoreCollectorMap = new HashMap<>();

    Unbinder unbinder = null;

    public BodyCheckFormFragment() {

    }

    public static BodyCheckFormFragment newInstance() {
        BodyCheckFormFragment fragment = new BodyCheckFormFragment();
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_body_check_form, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Questions are queried anew each time a view is created; there is no check for an already
        // held list.
        loadQuestions();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadQuestions(){
        final BaseMasterActivity ma = (BaseMasterActivity)getActivity();
        ma.showProgressDialog();
        DiagnosisModel.queryQuestions(new DataListResponseHandler<Question>() {
            @Override
            public void success(List<Question> list) {
                questions = list;
                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    setupViews();
                }
            }

            @Override
            public void complete() {
                ma.hideProgressDialog();
            }

            @Override
            public void failure(Throwable e) {
                ma.hideProgressDialog();
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.network_error),getContext());
                }
            }
        });
    }

    private void setupViews(){
        // Built from the fragment's context because the inflater passed to onCreateView is not
        // kept.
        if(inflater == null){
            inflater = LayoutInflater.from(getContext());
        }
        // Numbering starts at 1, so with five questions the rows read 1/5 through 5/5.
        int i = 1;
        for(Question question : questions){
            buildQuestionItem(question, i++);
        }
    }

    private void buildQuestionItem(Question question,int index){
        // attachToRoot is false; the row is added to questionContainer explicitly below, after its
        // texts are set.
        View questionView = inflater.inflate(R.layout.recyclerview_item_fragment_body_check_question, questionContainer, false);

        TextView seqNoView = (TextView)questionView.findViewById(R.id.recyclerview_item_fragment_body_check_question_seqno);
        TextView nameView = (TextView)questionView.findViewById(R.id.recyclerview_item_fragment_body_check_question_name);

        seqNoView.setText(String.format("%d/%d", index, questions.size()));
        nameView.setText(question.getQuestionName());

        questionContainer.addView(questionView);

        RadioGroup questionButtonGroup = (RadioGroup)questionView.findViewById(R.id.recyclerview_item_fragment_body_check_question_button_container);

        // The group comes from this row only, so each question's buttons are mutually exclusive
        // among themselves and not across questions.
        buildOptionItems(question,questionButtonGroup);

    }


    private void buildOptionItems(Question question,RadioGroup questionButtonGroup){
        // One listener per group, set before any button is added to it.
        questionButtonGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton checkedButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                // tag holds "questionId,score"
                String qid_score = checkedButton.getTag().toString();
                // For the tag "12,4" this gives key "12" and value "4"; diagnose parses both
                // strings back into numbers.
                String collectorKey = qid_score.split(",")[0];
                String collectorVal = qid_score.split(",")[1];
                scoreCollectorMap.put(collectorKey,collectorVal);
            }
        });
        for(QuestionOption option : question.getOptions()){
            RadioButton button = (RadioButton)inflater.inflate(R.layout.recyclerview_item_fragment_body_check_question_cb, questionButtonGroup,false);
            button.setText(option.getOption());
            // Builds the pair the listener splits on a comma; both parts are formatted with %d, so
            // the only comma is the separator.
            button.setTag(String.format("%d,%d", question.getId(), option.getScore()));
            questionButtonGroup.addView(button);
        }
    }

    @OnClick(R.id.fragment_check_body_form_commit_btn)
    void diagnose(){
        // Requires every loaded question to be answered: with 10 questions and 9 map entries the
        // tip toast shows and no request is sent.
        if(questions != null && questions.size() > 0 && scoreCollectorMap.size() != questions.size()){
            ToastHelper.show(getString(R.string.body_check_complete_tips),getContext());
            return;
        }
        DiagnosisInput input = new DiagnosisInput();
        // The stored member id must be a decimal integer string, or parseInt throws before any
        // request is made.
        input.setMemberId(Integer.parseInt(PreferenceHelper.readMemberIdFromPreference(getContext())));
        List<DiagnosisInputDTO> inputList = new ArrayList<DiagnosisInputDTO>();
        // HashMap iteration order is unspecified, so the inputs are not sent in question order.
        for(Map.Entry<String,String> collectorEntry:scoreCollectorMap.entrySet()){
            inputList.add(new DiagnosisInputDTO(Long.parseLong(collectorEntry.getKey()),Integer.parseInt(collectorEntry.getValue())));
        }
        input.setInputs(inputList);

        // Taken here so the callbacks below can hide the dialog on the same activity that showed
        // it.
        final BaseMasterActivity ma = (BaseMasterActivity)getActivity();
        ma.showProgressDialog();
        DiagnosisModel.diagnose(input,new DataSingleResponseHandler<DiagnosisResultDTO>(){
            @Override
            public void success(DiagnosisResultDTO data){
                // The result is kept on the server; no screen opens when the user left first.
                if (!isAdded()) {
                    return;
                }
                DiagnosisResultListDTO dto = new DiagnosisResultListDTO();
                dto.setMainTypeId(data.getMainBodyType().getId());
                dto.setMainTypeName(data.getMainBodyType().getName());
                // Each name is followed by a space, so types A and B give "A B "; with no
                // alternatives the string stays empty, which the result screen treats as having
                // none.
                String alternativeTypeNames ="";
                for(BodyType alternativeType:data.getAlternativeTypes()){
                    alternativeTypeNames = alternativeTypeNames + alternativeType.getName() + " ";
                }
                dto.setAlternativeTypeNames(alternativeTypeNames);
                // The form's activity is finished before the result screen starts, so going back
                // from the result does not return to the filled form.
                getActivity().finish();
                Intent intent = BodyCheckResultActivity.newIntent(getContext(),dto);
                startActivity(intent);
            }

            @Override
            public void complete() {
                ma.hideProgressDialog();
            }

            @Override
            public void failure(Throwable e) {
                ma.hideProgressDialog();
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.network_error),getContext());
                }
            }
        });
    }

}
