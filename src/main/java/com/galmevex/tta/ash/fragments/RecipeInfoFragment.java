/*
 * Displays a recipe's digest, symptom and analysis text in three TextViews. newInstance puts the
 * recipe under RecipeFragment.ARG_RECIPE and onCreate reads it back. onCreateView binds the views
 * and fills them, so the recipe must be set before the view is built.
 */
package com.galmevex.tta.ash.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Recipe;

/**
 * Info page of a recipe: its digest, symptoms and analysis.
 */
public class RecipeInfoFragment extends Fragment {
    @BindView(R.id.fragment_recipe_info_digest_text) TextView digestTV;
    @BindView(R.id.fragment_recipe_info_symptom_text) TextView symptomTV;
    @BindView(R.id.fragment_recipe_info_analysis_text) TextView analysisTV;
    private Unbinder unbinder = null;
    /**
     * Stays null when no arguments were supplied; onCreateView uses it without a check.
     */
    private Recipe recipe = null;

    public static RecipeInfoFragment newInstance(Recipe recipe) {
        RecipeInfoFragment fragment = new RecipeInfoFragment();
        Bundle args = new Bundle();
        // Uses the parent's key, so the same Parcelable recipe moves unchanged from RecipeFragment
        // to this page.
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
        View view = inflater.inflate(R.layout.fragment_recipe_info, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The texts are set on each view creation, so a rebuilt view shows the same argument
        // recipe again.
        digestTV.setText(recipe.getDigest());
        symptomTV.setText(recipe.getSymtom());
        analysisTV.setText(recipe.getJudgement());

        return view;
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null if onCreateView never ran. Unbinding releases the three TextView
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
