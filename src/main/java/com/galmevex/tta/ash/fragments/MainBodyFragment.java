/*
 * Lists body-part categories and opens the recipe list for the one tapped. The category list is
 * fetched once via CategoryModel, kept in a field and saved in the instance state, so later
 * resumes and recreated fragments rebuild the RecyclerView from the cached list without another
 * request. Each onResume calls loadBodyParts, which either fetches the list or goes straight to
 * setupViews.
 */
package com.galmevex.tta.ash.fragments;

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
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.activities.RecipeListActivity;
import com.galmevex.tta.ash.adapters.MainBodyAdapter;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.models.CategoryModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class MainBodyFragment extends Fragment {

    private Unbinder unbinder = null;
    /**
     * Null means not yet loaded; a non-null list, even an empty one, counts as loaded and is never
     * fetched again.
     */
    private ArrayList<Category> categories = null;

    public static MainBodyFragment newInstance() {
        MainBodyFragment frag = new MainBodyFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @BindView(R.id.fragment_main_body_recyclerview)
    RecyclerView recyclerView = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.fragment_main_body, container, false);

        unbinder = ButterKnife.bind(this, mainView);
        return mainView;
    }

    /**
     * Bundle key for the cached list, written in onSaveInstanceState and read in
     * onViewStateRestored.
     */
    private final String CATEGORY_RESTORE_KEY = "com.galmevex.tta.ash.fragments.MainBodyFragment.categories";


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // onViewStateRestored runs before onResume, so a restored list is already in place when
        // loadBodyParts checks for null.
        if (savedInstanceState != null && savedInstanceState.containsKey(CATEGORY_RESTORE_KEY))
            categories = savedInstanceState.getParcelableArrayList(CATEGORY_RESTORE_KEY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(CATEGORY_RESTORE_KEY, categories);
    }

    @Override
    public void onResume() {
        super.onResume();

        loadBodyParts();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    private void loadBodyParts() {
        if (categories == null) {
            new CategoryModel().retrieveCategories(Category.CATEGORY_TYPE_BY_BODY, new DataListResponseHandler<Category>() {
                @Override
                public void success(List<Category> data) {
                    // The List is cast to ArrayList so that it can go back into a Bundle; any
                    // other List type from the model would throw ClassCastException. The list is
                    // cached before the view check, so a reply that arrives after the view is gone
                    // still saves the next resume a request.
                    categories = (ArrayList<Category>) data;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupViews();
                    }
                }

                @Override
                public void failure(Throwable e) {
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }

                @Override
                public void complete() {

                }
            });
        } else {
            setupViews();
        }

    }

    /**
     * Runs on every resume and replaces the adapter and layout manager each time. The click
     * handler resolves a position against the current categories field, so position 0 opens the
     * first category in the list.
     */
    private void setupViews() {
        recyclerView.setAdapter(new MainBodyAdapter(getContext(), categories, new ClickHandler() {
            @Override
            public void clickAt(int pos) {
                startActivity(RecipeListActivity.newIntent(getContext(), categories.get(pos)));
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // vertical list divider, added once, as the list is filled again on each resume
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
    }
}
