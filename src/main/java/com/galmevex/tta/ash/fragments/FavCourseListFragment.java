/*
 * Shows a member's favourite audio courses in a two-column grid and opens a course's detail screen
 * on tap. loadAudios runs from onCreateView rather than onResume, so the list is fetched or shown
 * again only when the view is built. The first successful reply is cached in audioList, and
 * setupViews builds the adapter from that cache both on the reply and on every later view rebuild.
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

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AudioDetailActivity;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.adapters.FavAudioListAdapter;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AudioModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.List;

public class FavCourseListFragment extends Fragment {
    public static final String ARG_MEMBER_ID = "com.galmevex.tta.ash.fragments.FavAcupointListFragment.ARG_MEMBER_ID";

    Unbinder unbinder = null;
    @BindView(R.id.fragment_fav_course_list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Null until the first successful reply; after that a rebuilt view skips the request and
     * reuses this list.
     */
    private List<Audio> audioList;
    int memberId = 0;

    public static FavCourseListFragment newInstance(int memberId) {
        FavCourseListFragment fragment = new FavCourseListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MEMBER_ID, memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fav_course_list, container, false);

        this.unbinder = ButterKnife.bind(this, view);
        this.memberId = getArguments().getInt(ARG_MEMBER_ID);

        // Must follow the ButterKnife bind, since a cached list makes setupViews use recyclerView
        // right away.
        loadAudios();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    private void loadAudios() {
        if (this.audioList == null) {
            // The host must be a BaseMasterActivity; its progress dialog is shown here and hidden
            // by complete or failure.
            final BaseMasterActivity ma = (BaseMasterActivity) this.getActivity();
            ma.showProgressDialog();
            new AudioModel().memberFavAudios(memberId, new DataListResponseHandler<Audio>() {
                @Override
                public void success(List<Audio> audios) {
                    audioList = audios;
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
                public void failure(Throwable error) {
                    ma.hideProgressDialog();
                    // getString and getContext need an attached fragment, so a late failure shows
                    // no toast.
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }
            });
        } else {
            this.setupViews();
        }
    }

    private void setupViews() {
        // A new adapter replaces any earlier one on each call; position indexes audioList
        // directly, so the adapter must keep the list's order.
        recyclerView.setAdapter(new FavAudioListAdapter(getContext(), audioList, new FavAudioListAdapter.ClickHandler() {
            @Override
            public void clickAt(int position) {
                startActivity(AudioDetailActivity.newIntent(getContext(), audioList.get(position)));
            }

            @Override
            public void deleteAt(int position) {

            }
        }));
        // Two columns, unlike the three used by the acupoint and recipe grids.
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
    }
}
