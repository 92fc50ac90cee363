/*
 * Displays one recipe as two swipeable tabs, info and method, after fetching its full record from
 * the server. newInstance stores the recipe as a Parcelable argument and onCreate reads it back.
 * onCreateView binds the views and starts the query by the recipe's id. On success the fetched
 * recipe replaces the argument copy, and the pager is filled with one RecipeInfoFragment and one
 * RecipeMethodFragment. The host activity's progress dialog is shown while the query runs.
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
import com.galmevex.tta.ash.adapters.TitledFragmentPagerAdapter;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataSingleResponseHandler;
import com.galmevex.tta.ash.models.RecipeModel;

/**
 * Shows one recipe in two tabs: info and method. The recipe in the arguments only has to supply an
 * id (search passes just the id and title); the full recipe is loaded by that id.
 */
public class RecipeFragment extends Fragment {

    /**
     * Bundle key of the recipe; RecipeInfoFragment and RecipeMethodFragment use the same key for
     * their own arguments.
     */
    public static final String ARG_RECIPE = "com.galmevex.tta.ash.fragments.RecipeFragment.recipe";

    Unbinder unbinder = null;
    /**
     * First the argument copy, which needs only an id. It is replaced by the full record once the
     * query succeeds, and the pages are built from that record.
     */
    Recipe recipe = null;

    @BindView(R.id.recipe_tab_layout)
    TabLayout layout = null;
    @BindView(R.id.recipe_viewpager)
    ViewPager viewPager = null;

    public static RecipeFragment newInstance(Recipe recipe) {
        RecipeFragment fragment = new RecipeFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_RECIPE, recipe);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            recipe = getArguments().getParcelable(ARG_RECIPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_recipe, container, false);

        unbinder = ButterKnife.bind(this, v);

        // Runs on every view creation, so a view rebuilt from the back stack queries the server
        // again rather than reusing the earlier result.
        loadRecipe();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) { unbinder.unbind(); }
    }

    private void loadRecipe() {
        // The host must be a BaseMasterActivity, or this cast throws ClassCastException. The final
        // local lets the callbacks below hide the dialog.
        final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
        ma.showProgressDialog();

        new RecipeModel().queryRecipe(recipe.getRecipeId(), new DataSingleResponseHandler<Recipe>() {
            @Override
            public void success(Recipe result) {
                // Kept even when the view is gone, so the field always holds the last record
                // fetched.
                recipe = result;
                // The view is gone when the user left before the reply.
                if (getView() != null) {
                    setupViews();
                }
            }

            @Override
            public void complete() {
                // Closes the dialog that loadRecipe opened. The failure path hides it on its own.
                ma.hideProgressDialog();
            }

            @Override
            public void failure(Throwable throwable) {
                ma.hideProgressDialog();
                // getString and getContext need the fragment attached to an activity, so the toast
                // is skipped after the user has left.
                if (isAdded()) {
                    ToastHelper.show(getString(R.string.network_error), getContext());
                }
            }
        });
    }

    private void setupViews() {
        // The child fragment manager holds the pages, because they are nested inside this
        // fragment. Both pages get the fetched recipe, and the two titles pair with the two
        // fragments in order.
        viewPager.setAdapter(new TitledFragmentPagerAdapter(getChildFragmentManager(),
                new Fragment[]{
                        RecipeInfoFragment.newInstance(recipe),
                        RecipeMethodFragment.newInstance(recipe)
                },
                getString(R.string.recipe_page_title_info), getString(R.string.recipe_page_title_method)));
        // Creates one tab per pager page and keeps the tabs and swipes in step.
        layout.setupWithViewPager(viewPager);
    }
}
