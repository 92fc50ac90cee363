/*
 * Shows one diagnosis result: the main body type, any alternative types, and a list of
 * descriptions for the main type. The result arrives as a Parcelable in the arguments and is read
 * in onCreate. Each time the view is created, its main type id drives a DiagnosisModel query. When
 * the descriptions arrive, setupViews fills the two text views and the description list. With no
 * result in the arguments no query runs, and the views stay as inflated.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.adapters.DiagnosisResultDescriptionItemAdapter;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.entities.diagnosis.TypeDescription;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DiagnosisModel;

import java.util.List;

/**
 * 体质辩识用的
 */
public class BodyCheckResultFragment extends Fragment {


    /**
     * The bundle key shared by newInstance and onCreate.
     */
    public static final String ARG_DIAGNOSIS_RESULT = "com.galmevex.tta.ash.fragments.BodyCheckResultFragment.diagnosis.result";

    /**
     * Null when there are no arguments or the key is absent; loadDescriptions and setupViews both
     * check for that.
     */
    private DiagnosisResultListDTO result;

    Unbinder unbinder = null;

    @BindView(R.id.fragment_check_result_item_recyclerview)
    RecyclerView descriptionsRV;

    @BindView(R.id.fragment_body_check_result_main_type)
    TextView mainTypeTV ;

    @BindView(R.id.fragment_body_check_result_alternative_types)
    TextView alternativeTypesTV ;

    private List<TypeDescription> descriptions;

    public BodyCheckResultFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment BodyCheckResultFragment.
     */
    public static BodyCheckResultFragment newInstance(DiagnosisResultListDTO result) {
        BodyCheckResultFragment fragment = new BodyCheckResultFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_DIAGNOSIS_RESULT, result);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateView, so loadDescriptions already sees the result when the first view is
     * created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            result = getArguments().getParcelable(ARG_DIAGNOSIS_RESULT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_check_result,container,false);
        unbinder = ButterKnife.bind(this,view);
        loadDescriptions();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * No check for held data: descriptions are queried again each time a view is created, even
     * when already loaded.
     */
    private void loadDescriptions(){
        if(result != null){
            final BaseMasterActivity ma = (BaseMasterActivity)getActivity();
            ma.showProgressDialog();
            // The main type id is cast to int for the query.
            DiagnosisModel.getBodyTypeDescriptions((int)result.getMainTypeId(),new DataListResponseHandler<TypeDescription>(){
                @Override
                public void success(List<TypeDescription> data) {
                    descriptions = data;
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
                    // getString and getContext need an attached fragment, so the toast is skipped
                    // after the user has left.
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error),getContext());
                    }
                }
            });
        }
    }

    private void setupViews(){
        if(result != null){
            mainTypeTV.setText(result.getMainTypeName());
            // An empty alternatives string, which the form builds for a result with no
            // alternatives, leaves the inflated text as it is; otherwise the names are shown after
            // the prefix, trailing space included.
            if(!TextUtils.isEmpty(result.getAlternativeTypeNames())){
                alternativeTypesTV.setText("兼有:" + result.getAlternativeTypeNames());
            }
            // No click handler is passed for the description rows.
            descriptionsRV.setAdapter(new DiagnosisResultDescriptionItemAdapter(getContext(),descriptions,null));
            descriptionsRV.setLayoutManager(new LinearLayoutManager(getContext()));
        }
    }

}
