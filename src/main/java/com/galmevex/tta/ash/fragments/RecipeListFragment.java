/*
 * Shows the recipes of one category in a three-column grid and opens a recipe's screen when its
 * cell is tapped. The category comes in through the arguments. On every resume, loadRecipes
 * queries the recipe list once while a progress dialog is shown; on later resumes it rebuilds the
 * grid from the list kept in the field. The list is also saved in instance state and restored in
 * onViewStateRestored, so a recreated fragment shows the saved recipes without a new query.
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
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.adapters.RecipeListAdapter;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.RecipeModel;

import java.util.ArrayList;
import java.util.List;

public class RecipeListFragment extends Fragment {

    private static final String KEY_STORE_RECIPE_LIST
            = "com.galmevex.tta.ash.fragments.RecipeListFragment.store.recipe.list";

    public static final String ARG_CATEGORY = "com.galmevex.tta.ash.fragments.RecipeListFragment.category";

    Unbinder unbinder = null;
    private Category category = null;
    /**
     * null until the first successful query or a restore; loadRecipes uses this to choose between
     * querying and reusing the list.
     */
    private ArrayList<Recipe> recipes = null;

    @BindView(R.id.fragment_recipe_list_recyclerview)
    RecyclerView recyclerView;

    public static RecipeListFragment newInstance(Category category) {
        RecipeListFragment fragment = new RecipeListFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_CATEGORY, category);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // loadRecipes reads this category's id, so the arguments must carry a category.
            category = getArguments().getParcelable(ARG_CATEGORY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_recipe_list,
                container, false);

        unbinder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {
            // This runs before onResume, so a restored list is already in place when loadRecipes
            // checks it.
            recipes = savedInstanceState.getParcelableArrayList(KEY_STORE_RECIPE_LIST);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A null list may be saved; it comes back as null and leads to a fresh query.
        outState.putParcelableArrayList(KEY_STORE_RECIPE_LIST, recipes);
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, not just once, so returning from RecipeActivity rebuilds the
        // grid from the kept list without another query.
        loadRecipes();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) { unbinder.unbind(); }
    }

    private void loadRecipes() {
        if (recipes == null) {
            // The cast requires the host to be a BaseMasterActivity; the reference is kept final
            // so the callbacks can hide the dialog.
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            ma.showProgressDialog();

            new RecipeModel().queryRecipeList(category.getCategoryId(),
                    new DataListResponseHandler<Recipe>() {
                        @Override
                        public void success(List<Recipe> items) {
                            recipes = (ArrayList<Recipe>) items;

                            // The view is gone when the user left before the reply.
                            if (getView() != null) {
                                setupAdapter();
                            }
                        }

                        @Override
                        public void complete() {
                            ma.hideProgressDialog();
                        }

                        @Override
                        public void failure(Throwable t) {
                            // The dialog is hidden here too, so a failed query never leaves it
                            // showing.
                            ma.hideProgressDialog();
                            if (isAdded()) {
                                ToastHelper.show(RecipeListFragment.this.getString(R.string.network_error),
                                        RecipeListFragment.this.getContext());
                            }
                        }
                    });
        } else {
            // Reuses the kept list, installing a new layout manager and adapter each time.
            setupAdapter();
        }
    }

    private void setupAdapter() {
        // Three cells per row; 7 recipes, for example, fill rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new RecipeListAdapter(getContext(), recipes, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // position indexes this field, so it must be the same list that was given to the
                // adapter.
                RecipeListFragment.this.startActivity(
                        RecipeActivity.newIntent(RecipeListFragment.this.getContext(), RecipeListFragment.this.recipes.get(position))
                );
            }
        }));
    }
}
