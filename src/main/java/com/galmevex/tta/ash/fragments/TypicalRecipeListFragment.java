/*
 * Shows typical recipes in a three-column grid and opens the recipe screen for the tapped one.
 * Each onResume calls loadTypicalRecipes, which asks RecipeModel for the list only while
 * typicalRecipes is null and otherwise rebuilds the adapter from the held list. The list is not
 * written to instance state, so a recreated fragment requests it again.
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
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.adapters.TypicalRecipeListAdapter;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.RecipeModel;

import java.util.ArrayList;
import java.util.List;

public class TypicalRecipeListFragment extends Fragment {
    @BindView(R.id.fragment_typical_recipe_list)
    RecyclerView recyclerView;

    Unbinder unbinder = null;
    private ArrayList<Recipe> typicalRecipes = null;

    /**
     * No arguments are set; the fragment reads none.
     */
    public static TypicalRecipeListFragment newInstance(){
        TypicalRecipeListFragment fragment = new TypicalRecipeListFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_typical_recipe_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running on each resume rebuilds the adapter, reusing the held list after the first
        // successful load.
        loadTypicalRecipes();
    }

    private void loadTypicalRecipes(){
        if(typicalRecipes == null){
            // The host must be a BaseMasterActivity for the progress dialog calls, or this cast
            // throws.
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            ma.showProgressDialog();

            RecipeModel recipeModel = new RecipeModel();
            recipeModel.queryTypicalRecipes(Integer.MAX_VALUE, new DataListResponseHandler<Recipe>() {
                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }

                @Override
                public void failure(Throwable e) {
                    ma.hideProgressDialog();
                    ToastHelper.show(getString(R.string.network_error), getContext());
                }

                @Override
                public void success(List<Recipe> data) {
                    // Stored before setupAdapter so the click handler and later resumes use this
                    // list; the cast throws unless the model returns an ArrayList.
                    typicalRecipes = (ArrayList<Recipe>) data;
                    setupAdapter();
                }
            });
        }else{
            setupAdapter();
        }
    }

    private void setupAdapter(){
        recyclerView.setAdapter(new TypicalRecipeListAdapter(typicalRecipes, getContext(), new ClickHandler() {
            @Override
            public void clickAt(int position) {
                // Adapter positions index typicalRecipes, the same list the adapter was built
                // from.
                Recipe recipe = typicalRecipes.get(position);
                startActivity(RecipeActivity.newIntent(getContext(), recipe));
            }
        }));
        // A span count of 3 lays items three to a row; seven recipes, for example, fill rows of 3,
        // 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }
}
