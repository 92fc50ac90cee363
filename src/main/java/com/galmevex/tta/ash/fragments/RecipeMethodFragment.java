/*
 * Displays a recipe's cures as a list, plus the recipe's remark in a TextView. newInstance passes
 * the recipe as a Parcelable under RecipeFragment.ARG_RECIPE and onCreate reads it. onCreateView
 * binds the views and gives the cures to a CureListAdapter.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.adapters.CureListAdapter;
import com.galmevex.tta.ash.entities.Recipe;

/**
 * Method page of a recipe: its cures with their treatments, then its remark.
 */
public class RecipeMethodFragment extends Fragment {
    @BindView(R.id.fragment_recipe_method_recyclerview) RecyclerView recyclerview;
    @BindView(R.id.fragment_recipe_method_remark) TextView remarkTV;
    private Unbinder unbinder = null;
    /**
     * Read in onCreate. onCreateView uses it without a check, so the arguments must carry a
     * recipe.
     */
    private Recipe recipe = null;

    public static RecipeMethodFragment newInstance(Recipe recipe) {
        RecipeMethodFragment fragment = new RecipeMethodFragment();
        Bundle args = new Bundle();
        args.putParcelable(RecipeFragment.ARG_RECIPE, recipe);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            recipe = getArguments().getParcelable(RecipeFragment.ARG_RECIPE);
        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recipe_method, container, false);
        unbinder = ButterKnife.bind(this, view);

        // A default LinearLayoutManager gives a vertical list from the top. A RecyclerView with no
        // layout manager lays out no rows.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is made on each view creation, over the cures list of the same argument
        // recipe.
        recyclerview.setAdapter(new CureListAdapter(getContext(), recipe.getCures()));
        remarkTV.setText(recipe.getRemark());

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the list and the remark view when the view is destroyed.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
