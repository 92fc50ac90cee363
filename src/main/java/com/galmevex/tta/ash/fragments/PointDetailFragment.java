/*
 * Shows the details of one acupoint in three tabs: remark, location and method. The fragment gets
 * a point through its arguments. When its view is created, it fetches the full point by id while a
 * progress dialog is shown, and on success fetches the point's pictures before building the tabs.
 * The point and pictures are saved in instance state and restored in onViewStateRestored. If the
 * restored list is in place when the point query answers, loadPictures reuses it and skips the
 * second query. The point query itself runs every time the view is created.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.adapters.PointDetailPagerAdapter;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.AcupointPicture;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class PointDetailFragment extends Fragment {

    /**
     * Keys for this fragment's own saved state, kept apart from the argument keys below.
     */
    private static final String PICTURE_RESTORE_KEY
            = "com.galmevex.tta.ash.fragments.PointDetailFragment.key.pictures";
    private static final String STORE_KEY_POINT
            = "com.galmevex.tta.ash.fragments.PointDetailFragment.key.point";

    /**
     * Argument keys, also used by the tab fragments this one creates, so both sides must refer to
     * these constants and never to the string values themselves.
     */
    public static final String ARG_POINT
            = "com.galmevex.tta.ash.fragments.PointDetailFragment.pictures";
    public static final String ARG_PICTURES
            = "com.galmevex.tta.ash.fragments.PointDetailFragment.point";

    Unbinder unbinder = null;
    /**
     * Starts as the point from the arguments, then is replaced by the fully loaded point from the
     * query; before that, only its id is used.
     */
    Acupoint point = null;
    /**
     * null means the pictures have not been fetched; loadPictures relies on this to decide whether
     * to query.
     */
    ArrayList<AcupointPicture> pictures = null;

    @BindView(R.id.point_tab_layout)
    TabLayout layout = null;
    @BindView(R.id.point_viewpager)
    ViewPager viewPager = null;

    public static PointDetailFragment newInstance(Acupoint point) {
        PointDetailFragment fragment = new PointDetailFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_POINT, point);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            point = getArguments().getParcelable(ARG_POINT);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // savedInstanceState is null on first creation, so the fields keep what onCreate read.
        if (savedInstanceState != null) {
            pictures = savedInstanceState.getParcelableArrayList(PICTURE_RESTORE_KEY);
            point = savedInstanceState.getParcelable(STORE_KEY_POINT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(PICTURE_RESTORE_KEY, pictures);
        // This Bundle stores the fully loaded point once the query has succeeded, and the
        // arguments' point before that.
        outState.putParcelable(STORE_KEY_POINT, point);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_point_detail, container, false);

        unbinder = ButterKnife.bind(this, v);

        loadPointInfo();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) { unbinder.unbind(); }
    }

    private void loadPointInfo() {
        // The host activity must be a BaseMasterActivity or the cast fails; it is kept in a final
        // local so the callbacks can reach it later.
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        ma.showProgressDialog();

        new AcupointModel().queryAcupoint(point.getPointId(),
                new DataSingleResponseHandler<Acupoint>() {
            @Override
            public void success(Acupoint result) {
                point = result;
                // Pictures are fetched only after the point arrives, so the tabs are always built
                // with the loaded point and never with the one from the arguments.
                PointDetailFragment.this.loadPictures();
            }

            @Override
            public void complete() {
                ma.hideProgressDialog();
            }

            @Override
            public void failure(Throwable throwable) {
                // The dialog is hidden here as well, so a failed query never leaves it showing.
                ma.hideProgressDialog();
                if (isAdded()) {
                    ToastHelper.show(PointDetailFragment.this.getString(R.string.network_error),
                            PointDetailFragment.this.getContext());
                }
            }
        });
    }

    private void loadPictures() {
        // A restored list skips the network call and goes straight to building the tabs.
        if (pictures == null) {
            new AcupointModel().queryPictures(point.getPointId(),
                    new DataListResponseHandler<AcupointPicture>() {
                @Override
                public void success(List<AcupointPicture> items) {
                    pictures = (ArrayList<AcupointPicture>) items;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupViews();
                    }
                }

                @Override
                public void complete() {

                }

                @Override
                public void failure(Throwable t) {
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }
            });
        } else {
            setupViews();
        }
    }

    private void setupViews() {
        // The tab order is fixed by the array: remark, location, method. New tab fragments are
        // created on every call, and each receives the point, plus the pictures for remark and
        // method, through its arguments.
        PointDetailPagerAdapter adapter = new PointDetailPagerAdapter(getContext(), getChildFragmentManager(),
                new Fragment[]{
                        PointRemarkFragment.newInstance(point, pictures),
                        PointLocationFragment.newInstance(point),
                        PointMethodFragment.newInstance(point, pictures),
                }
        );

        viewPager.setAdapter(adapter);
        layout.setupWithViewPager(viewPager);
    }
}
