/*
 * Fetches search keywords from the server and shows them as a three-column grid; tapping one opens
 * the search screen with that keyword, and tapping the search box opens it without one. The list
 * lives in keywords, which is written to the instance state bundle and read back from it, and is
 * replaced by a new request on every onResume. Only the reply to that request builds the grid,
 * through setupAdapter.
 */
package com.galmevex.tta.ash.fragments;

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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.SearchActivity;
import com.galmevex.tta.ash.adapters.KeywordListAdapter;
import com.galmevex.tta.ash.entities.SearchKey;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.models.AcupointModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchFragment extends Fragment {

    private final String KEYWORDS_RESTORE_KEY = "com.galmevex.tta.ash.fragments.CategoryFragment.KEYWORDS_RESTORE_KEY";

    private Unbinder unbinder = null;
    /**
     * Starts as an empty list, so saving state before any reply stores an empty list rather than
     * null.
     */
    private ArrayList<SearchKey> keywords = new ArrayList<>();

    @BindView(R.id.fragment_home_search_keyword_container)RecyclerView recyclerView = null;

    public static HomeSearchFragment newInstance() {
        HomeSearchFragment fragment = new HomeSearchFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_search, container, false);

        this.unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEYWORDS_RESTORE_KEY)) {
                // Restoring only replaces the field; the grid is not drawn until loadKeywords gets
                // a reply.
                this.keywords = savedInstanceState.getParcelableArrayList(KEYWORDS_RESTORE_KEY);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(KEYWORDS_RESTORE_KEY, this.keywords);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests keywords on every resume with no cache check, so each return to the screen
        // costs one request.
        this.loadKeywords();
    }

    private void loadKeywords() {
        new AcupointModel().queryKeywords(new DataListResponseHandler<SearchKey>() {
            @Override
            public void success(List<SearchKey> data) {
                // The cast requires the model to hand back an ArrayList, the type
                // putParcelableArrayList needs when state is saved.
                keywords = (ArrayList<SearchKey>) data;
                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    setupAdapter();
                }
            }

            @Override
            public void complete() {

            }

            // Failures are ignored without a toast, so the grid keeps whatever it last showed, or
            // stays empty.
            @Override
            public void failure(Throwable throwable) {

            }
        });
    }

    private void setupAdapter() {
        this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        this.recyclerView.setAdapter(new KeywordListAdapter(getContext(), keywords, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // The keyword is read at click time by position, so the adapter must keep the
                // order of keywords.
                startActivity(SearchActivity.newIntent(getContext(), keywords.get(position).getKey()));
            }
        }));
    }

    @OnClick(R.id.fragment_home_search_container)
    void toSearch() {
        // Opens the search screen without taking a keyword from the grid.
        this.startActivity(SearchActivity.newIntent(getContext(), ""));
    }
}
