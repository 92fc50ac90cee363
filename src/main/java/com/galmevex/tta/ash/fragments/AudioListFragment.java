/*
 * Shows a two-column grid of audio items and opens a detail screen for the tapped one. When the
 * view is created, loadAudios either reuses the list the fragment already holds or queries
 * AudioModel. During that query the host activity shows a progress dialog, and the reply fills
 * audioList before setupViews attaches the adapter. The list outlives the view, so a view rebuilt
 * later on the same fragment instance skips the network call. The host activity must be a
 * BaseMasterActivity, since the progress dialog calls go through that cast.
 */
package com.galmevex.tta.ash.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.galmevex.tta.ash.adapters.AudioListAdapter;
import com.galmevex.tta.ash.entities.Audio;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.AudioModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.List;

public class AudioListFragment extends Fragment {

    @BindView(R.id.fragment_audio_list_recyclerview)
    RecyclerView recyclerView;

    /**
     * Set in onCreateView and released in onDestroyView; it stays null until a view has been
     * bound, which is why onDestroyView checks it first.
     */
    Unbinder unbinder = null;

    /**
     * Null until the first successful query; a non-null value is what sends loadAudios down the
     * cached path.
     */
    private List<Audio> audioList;

    public static AudioListFragment newInstance() {
        AudioListFragment audioListFragment = new AudioListFragment();
        Bundle args = new Bundle();
        audioListFragment.setArguments(args);
        return audioListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Called after bind, so recyclerView is already set when the cached path calls setupViews
        // at once.
        loadAudios();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    private void loadAudios(){
        if(audioList == null){
            // Held in a final local so the callbacks below hide the same dialog they showed, even
            // once getActivity() would return null after the fragment is detached.
            final BaseMasterActivity ma = (BaseMasterActivity)getActivity();
            ma.showProgressDialog();
            AudioModel audioModel = new AudioModel();
            audioModel.queryAudios(new DataListResponseHandler<Audio>() {
                @Override
                public void success(List<Audio> data) {
                    audioList = data;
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
                    // once the user has left.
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
        // The click handler reads audioList by adapter position, so the adapter and this field
        // must hold the same list; tapping position 3 opens the fourth audio.
        recyclerView.setAdapter(new AudioListAdapter(getContext(), audioList, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                Audio audio = audioList.get(position);
                Intent intent = AudioDetailActivity.newIntent(getContext(), audio);
                startActivity(intent);
            }
        }));
        // Two columns, so six audios lay out as three rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
    }
}
