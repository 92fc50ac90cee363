/*
 * Shows a member's favourite acupoints in a three-column grid, opens a point's detail screen on
 * tap and removes a favourite through the server on delete. newInstance puts the member id in the
 * arguments and onCreateView reads it back. Every onResume calls loadFavPoints, which fetches the
 * list once and caches it in points; the success reply and later resumes both build the grid from
 * that cache through setupAdapter. The click handlers and the delete reply index into and shrink
 * that same list.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.PointDetailActivity;
import com.galmevex.tta.ash.adapters.FavAcupointListAdapter;
import com.galmevex.tta.ash.dtos.ServerRespEntity;
import com.galmevex.tta.ash.entities.Acupoint;
import com.galmevex.tta.ash.entities.MemberFav;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.MemberModel;

import java.util.List;

public class FavAcupointListFragment extends Fragment {
    public static final String ARG_MEMBER_ID = "com.galmevex.tta.ash.fragments.FavAcupointListFragment.ARG_MEMBER_ID";

    Unbinder unbinder = null;
    @BindView(R.id.fragment_fav_acupoint_list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Null until the first successful fetch and set for good afterwards, so it doubles as the
     * loaded flag. The field outlives the view, so a rebuilt view shows the cached list with no
     * new request.
     */
    private List<Acupoint> points;

    /**
     * Stays 0 until onCreateView runs; Bundle.getInt also gives 0 when the key is absent.
     */
    int memberId = 0;

    public static FavAcupointListFragment newInstance(int memberId) {
        FavAcupointListFragment fragment = new FavAcupointListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_acupoint_list, container, false);

        this.unbinder = ButterKnife.bind(this, view);
        this.memberId = getArguments().getInt(ARG_MEMBER_ID);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the grid is rebuilt each time the fragment
        // comes back to the front.
        this.loadFavPoints();
    }

    private void loadFavPoints() {
        if (this.points == null) {
            // The host must be a BaseMasterActivity; the progress dialog it owns is shown here and
            // hidden again by complete or failure.
            final BaseMasterActivity ma = (BaseMasterActivity) this.getActivity();

            ma.showProgressDialog();
            new AcupointModel().queryFavAcupoints(this.memberId, new DataListResponseHandler<Acupoint>() {
                @Override
                public void success(List<Acupoint> points) {
                    FavAcupointListFragment.this.points = points;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        FavAcupointListFragment.this.setupAdapter();
                    }
                }

                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }

                @Override
                public void failure(Throwable throwable) {
                    ma.hideProgressDialog();
                    // getString and getContext need the fragment to be attached, so a failure
                    // arriving after it left shows no toast.
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }
            });
        } else {
            this.setupAdapter();
        }
    }

    private void setupAdapter() {
        // Each call installs a new layout manager and adapter, replacing the earlier ones, so the
        // grid always reflects the current contents of points.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 3));
        this.recyclerView.setAdapter(new FavAcupointListAdapter(this.getContext(), this.points, new FavAcupointListAdapter.ClickHandler() {
            @Override
            public void clickAt(int position) {
                // position is used directly as an index into points, so the adapter must show
                // items in the list's order.
                Acupoint acupoint = points.get(position);
                startActivity(PointDetailActivity.newIntent(getContext(), acupoint));
            }

            @Override
            public void deleteAt(final int pos) {
                final Acupoint point = points.get(pos);
                // The favourite to delete is identified by member id, point id and the acupoint
                // type.
                MemberFav fav = new MemberFav(memberId, point.getPointId(), MemberFav.FAV_TYPE_ACUPOINT);

                new MemberModel().delMemberFav(fav, new DataSingleResponseHandler<ServerRespEntity>() {
                    @Override
                    public void success(ServerRespEntity data) {
                        // The view is gone when the user left before the reply.
                        if (getView() == null) {
                            return;
                        }
                        Toast.makeText(getContext(), getString(R.string.remove_fav), Toast.LENGTH_SHORT).show();
                        // The row is removed locally only after the server confirms the delete.
                        // The tapped item is removed wherever an earlier delete has moved it.
                        points.remove(point);
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void complete() {

                    }

                    @Override
                    public void failure(Throwable throwable) {
                        // A failed delete leaves points and the grid unchanged, so the row stays
                        // visible.
                        if (isAdded()) {
                            ToastHelper.show(getString(R.string.network_error), getContext());
                        }
                    }
                });
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null when no view was ever created; unbind also nulls recyclerView, so the callbacks
        // must check getView before touching it.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }
}
