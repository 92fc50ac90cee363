/*
 * Shows the top-level categories of one category type as a four-column grid of icons, and opens
 * the next screen when one is tapped. The type comes in through the arguments bundle that
 * newInstance builds and onCreate reads. Each onResume calls loadCategories. That method fetches
 * from CategoryModel only while the cached list is null; otherwise it just rebuilds the adapter.
 * The list is saved into the instance state and read back in onViewStateRestored, which runs
 * before onResume, so a restored fragment can skip the network call.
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
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.RecipeListActivity;
import com.galmevex.tta.ash.activities.SubCategoryActivity;
import com.galmevex.tta.ash.adapters.CategoryWithIconAdapter;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.CategoryModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment {

    /**
     * Bundle key for the integer category type that newInstance stores and onCreate reads back.
     */
    public static final String ARG_CATEGORY_TYPE = "com.galmevex.tta.ash.fragments.CategoryFragment.ARG_CATEGORY_TYPE";

    public static final String ARG_CATEGORY_TITLE = "com.galmevex.tta.ash.fragments.CategoryFragment.ARG_CATEGORY_TITLE";

    /**
     * Key under which the loaded list is kept in the saved instance state.
     */
    private final String CATEGORY_RESTORE_KEY = "com.galmevex.tta.ash.fragments.CategoryFragment.categories";

    @BindView(R.id.fragment_category_recyclerview)
    RecyclerView recyclerView  = null;

    /**
     * Category type passed to retrieveCategories; it stays 0 when the fragment has no arguments.
     */
    private Integer mCategoryType = 0;

    /**
     * Cached top-level categories. Null means nothing is loaded yet, and the next loadCategories
     * then fetches.
     */
    private ArrayList<Category> categories = null;

    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound views.
     */
    private Unbinder unbinder = null;

    public static CategoryFragment newInstance(Integer categoryType) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_TYPE, categoryType);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCategoryType = getArguments().getInt(ARG_CATEGORY_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // If the list was saved while still null, Bundle keeps the key with a null value.
            // containsKey is then true, categories stays null and the next onResume fetches again.
            if (savedInstanceState.containsKey(CATEGORY_RESTORE_KEY)) {
                categories = savedInstanceState.getParcelableArrayList(CATEGORY_RESTORE_KEY);
            }

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current cache, null included, so a recreated fragment can reuse it.
        outState.putParcelableArrayList(CATEGORY_RESTORE_KEY, categories);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadCategories();
    }

    private void loadCategories() {
        if (categories == null) {
            // The host must be a BaseMasterActivity or this cast fails. The reference is final so
            // that every callback hides the same progress dialog.
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            ma.showProgressDialog();
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.retrieveCategories(mCategoryType, new DataListResponseHandler<Category>() {
                @Override
                public void success(List<Category> objs) {
                    // Clearing before refilling keeps a later reply from appending duplicates to
                    // an existing list.
                    if (categories != null) {
                        categories.clear();
                    } else {
                        categories = new ArrayList<>();
                    }
                    //只添加一级分类
                    for (Category category: objs) {
                        // For example, replies with parent ids 0, 5 and 0 keep only the first and
                        // third.
                        if (category.getParentId() == 0) {
                            categories.add(category);
                        }
                    }
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupViews();
                    }
                }

                @Override
                public void failure(Throwable t) {
                    ma.hideProgressDialog();
                    // getString needs an attached fragment, so the toast is skipped once the
                    // fragment is detached.
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }

                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }
            });
        } else {
            setupViews();
        }
    }

    private void setupViews() {

        CategoryWithIconAdapter adapter = new CategoryWithIconAdapter(getContext(), categories, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // position indexes the same categories list the adapter was built with. A category
                // with children opens SubCategoryActivity; any other opens RecipeListActivity.
                Category category = categories.get(position);
                Intent intent;
                if (category.getHasSubCategory()) {
                    intent = SubCategoryActivity.newIntent(getContext(), category);
                } else {
                    intent = RecipeListActivity.newIntent(getContext(), categories.get(position));
                }
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        // Four cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(layoutManager);
    }

}
