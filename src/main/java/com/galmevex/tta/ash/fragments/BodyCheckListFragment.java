/*
 * Lists the diagnosis results of one member and opens the result screen for the tapped entry. The
 * member id travels in the arguments bundle set by newInstance and is read when the view is
 * created. loadResultList then either reuses the resultList the fragment already holds or queries
 * DiagnosisModel behind the host activity's progress dialog. setupViews binds the list to a
 * vertical RecyclerView with dividers between rows. The host must be a BaseMasterActivity.
 */
package com.galmevex.tta.ash.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.BodyCheckResultActivity;
import com.galmevex.tta.ash.adapters.DiagnosisResultListAdapter;
import com.galmevex.tta.ash.dtos.DiagnosisResultListDTO;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DiagnosisModel;

import java.util.List;

public class BodyCheckListFragment extends Fragment {

    /**
     * A fully qualified key, so it is unlikely to clash with other entries in the bundle.
     */
    public static final String ARG_MEMBER_ID = "com.galmevex.tta.ash.fragments.BodyCheckListFragment.ARG_MEMBER_ID";

    @BindView(R.id.fragment_check_result_recyclerview)
    RecyclerView recyclerView;

    Unbinder unbinder = null;

    /**
     * Survives view destruction, so a rebuilt view shows the held results without a second query;
     * this instance does not query again, so results added later are not shown by it.
     */
    private List<DiagnosisResultListDTO> resultList;

    /**
     * Stays 0 until onCreateView reads the argument.
     */
    int memberId = 0;

    public static BodyCheckListFragment newInstance(int memberId) {
        BodyCheckListFragment fragment = new BodyCheckListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_body_check_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Expects arguments set by newInstance, since getArguments() is null for an instance
        // created any other way.
        memberId = getArguments().getInt(ARG_MEMBER_ID);
        loadResultList();
        return view;
    }


    private void loadResultList(){
        if(resultList == null){
            // Held in a final local so the callbacks hide the dialog on the activity that showed
            // it.
            final BaseMasterActivity ma = (BaseMasterActivity)getActivity();
            ma.showProgressDialog();
            DiagnosisModel.getDiagnosisResults(memberId, new DataListResponseHandler<DiagnosisResultListDTO>() {
                @Override
                public void success(List<DiagnosisResultListDTO> data) {
                    resultList = data;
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

        }else{
            setupViews();
        }
    }

    private void setupViews(){
        recyclerView.setAdapter(new DiagnosisResultListAdapter(getContext(), resultList, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // The position maps straight into resultList, the same list the adapter was given.
                DiagnosisResultListDTO result = resultList.get(position);
                Intent intent = BodyCheckResultActivity.newIntent(getContext(),result);
                startActivity(intent);
            }
        }));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Draws divider lines between rows, in the vertical direction that matches the layout
        // manager.
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(),LinearLayoutManager.VERTICAL));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }
}
