/*
 * Shows the acupoint list in a three-column sectioned grid. Each onResume shows the host
 * activity's progress dialog and asks AcupointModel for the points. On success it stores them in
 * points and rebuilds the list through setupViews, but only while the view still exists. A click
 * on a point opens its detail screen. A click on a network entry opens the network screen with the
 * position and name that the adapter passes. The host activity must be a BaseMasterActivity,
 * because loadPoints casts to it.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.truizlop.sectionedrecyclerview.SectionedSpanSizeLookup;
import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.NetworkActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.adapters.AcupointListAdapter;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.List;

public class MainPointFragment extends Fragment {
    /**
     * Set in onCreateView and released in onDestroyView. It stays null if no view was ever
     * created, which is why onDestroyView checks it.
     */
    Unbinder unbinder = null;
    @BindView(R.id.fragment_main_point_recyclerview) RecyclerView recyclerView;
    /**
     * Replaced by each successful query. setupViews reads it, so it must be set before that call.
     */
    private List<Acupoint> points;

    public static MainPointFragment newInstance() {

        // The arguments bundle stays empty, because this fragment reads no arguments.
        Bundle args = new Bundle();

        MainPointFragment fragment = new MainPointFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main_point, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The list loads again on every resume, so coming back from a detail screen fetches the points
     * again and sets a fresh adapter.
     */
    @Override public void onResume() {
        super.onResume();
        loadPoints();
    }

    private void loadPoints() {
        // The activity is captured here so the callbacks can hide the dialog later, even if the
        // fragment has been detached by then.
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        ma.showProgressDialog();
        AcupointModel apm = new AcupointModel();
        apm.queryAcupoints(new DataListResponseHandler<Acupoint>() {
            @Override public void success(List<Acupoint> results) {
                points = results;
                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    setupViews();
                }
            }

            // failure also hides the dialog itself, so that path does not depend on complete being
            // called.
            @Override public void complete() {
                ma.hideProgressDialog();
            }

            @Override public void failure(Throwable error) {
                ma.hideProgressDialog();
                // getString and getContext need an attached fragment, so the toast is shown only
                // while the fragment is added.
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.network_error), getContext());
                }
            }
        });
    }


    /**
     * Each call builds a new adapter from the current points and also replaces the layout manager,
     * so old positions and spans are discarded.
     */
    private void setupViews() {
        AcupointListAdapter adapter = new AcupointListAdapter(points,
                new AcupointListAdapter.PointClickHandler() {
                    @Override public void clickAtPoint(Acupoint p) {
                        startActivity(PointDetailActivity.newIntent(getContext(), p));
                    }
                }, new AcupointListAdapter.NetworkClickHandler() {
            @Override public void clickAtNetwork(int pos, String name) {
                startActivity(NetworkActivity.newIntent(getContext(), pos, name));
            }
        });

        recyclerView.setAdapter(adapter);

        // Section headers span the full row of the three-column grid
        GridLayoutManager glm = new GridLayoutManager(getContext(), 3);
        // The lookup is given the same adapter that was set on the list, so its full-width
        // positions match the rows being shown.
        glm.setSpanSizeLookup(new SectionedSpanSizeLookup(adapter, glm));
        recyclerView.setLayoutManager(glm);

        // The list keeps its dividers when it is filled again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.HORIZONTAL));
        }
    }
}
