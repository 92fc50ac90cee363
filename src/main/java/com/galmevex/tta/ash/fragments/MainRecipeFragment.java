/*
 * Shows the home grid: one full-width cell at the top, then typical recipes, with links to the
 * category, acupoint, course and search screens. The recipe list is fetched once through
 * RecipeModel, which asks for 18 recipes. It is kept in the saved state across recreation and
 * reused on later resumes without a new query. setupAdapter builds the grid from that list and
 * shows the "more" button only when more than 12 recipes came back. The host activity must be a
 * BaseMasterActivity, because the load casts to it.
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
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.activities.AcupointListActivity;
import com.galmevex.tta.ash.activities.AudioListActivity;
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.CategoryActivity;
import com.galmevex.tta.ash.activities.RecipeActivity;
import com.galmevex.tta.ash.activities.SearchActivity;
import com.galmevex.tta.ash.activities.TypicalRecipeListActivity;
import com.galmevex.tta.ash.adapters.MainHomeRecyclerViewAdapter;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.entities.Recipe;
import com.galmevex.tta.ash.helpers.HomeClickHandler;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.DataListResponseHandler;
import com.galmevex.tta.ash.models.RecipeModel;

import java.util.ArrayList;
import java.util.List;

public class MainRecipeFragment extends Fragment {
    @BindView(R.id.fragment_main_recipe_more) Button moreButton;
    @BindView(R.id.recipe_fragment_icon_container) RecyclerView recyclerView;
    /**
     * Bundle key under which typicalRecipes is saved and restored. If the list was still null when
     * saved, the key is present but holds null, so the next resume queries again.
     */
    private final String RECIPE_RESTORE_KEY = "com.galmevex.tta.ash.fragments.MainRecipeFragment.categories";

    Unbinder unbinder = null;
    /**
     * Null means "not loaded yet". loadTypicalRecipes uses that to choose between a network query
     * and reusing the list.
     */
    private ArrayList<Recipe> typicalRecipes = null;

    public MainRecipeFragment() {

    }

    public static MainRecipeFragment newInstance() {
        MainRecipeFragment fragment = new MainRecipeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_recipe, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs after onCreateView and before onResume, so a restored list is in place before
     * loadTypicalRecipes checks it.
     */
    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(RECIPE_RESTORE_KEY)) {
                typicalRecipes = savedInstanceState.getParcelableArrayList(RECIPE_RESTORE_KEY);
            }
        }
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        outState.putParcelableArrayList(RECIPE_RESTORE_KEY, typicalRecipes);
    }

    @Override public void onResume() {
        super.onResume();
        loadTypicalRecipes();
    }

    /**
     * If a list is already held, only the adapter is rebuilt. Otherwise the progress dialog is
     * shown and 18 recipes are requested.
     */
    private void loadTypicalRecipes() {
        if (typicalRecipes == null) {
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            ma.showProgressDialog();
            RecipeModel rm = new RecipeModel();
            rm.queryTypicalRecipes(18, new DataListResponseHandler<Recipe>() {
                @Override public void success(List<Recipe> results) {
                    // The cast throws ClassCastException if the model returns a List that is not
                    // an ArrayList. An ArrayList is what putParcelableArrayList stores in the
                    // saved state.
                    typicalRecipes = (ArrayList<Recipe>) results;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupAdapter();
                    }
                }

                @Override public void failure(Throwable error) {
                    // failure hides the dialog itself, so this path does not rely on complete
                    // being called.
                    ma.hideProgressDialog();
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }

                @Override public void complete() {
                    ma.hideProgressDialog();
                }
            });
        } else {
            setupAdapter();
        }
    }

    private void setupAdapter() {
        // For example, 18 results make the button visible, while 12 or fewer leave it as the
        // layout set it. This method only ever shows the button and never hides it.
        if (typicalRecipes.size() > 12) {
            moreButton.setVisibility(View.VISIBLE);
        }
        MainHomeRecyclerViewAdapter adapter = new MainHomeRecyclerViewAdapter(typicalRecipes,
                getContext(), new HomeClickHandler() {
            // Opens the recipe stored at pos in typicalRecipes, using the position exactly as the
            // adapter reports it.
            @Override public void clickAt(int pos) {
                Recipe r = typicalRecipes.get(pos);
                startActivity(RecipeActivity.newIntent(getContext(), r));
            }

            @Override public void toRecipeFromBody() {
                startActivity(CategoryActivity.newIntent(getContext(), Category.CATEGORY_TYPE_BY_BODY,
                        getString(R.string.home_title_by_body)));
            }

            @Override public void toRecipeFromDept() {
                startActivity(CategoryActivity.newIntent(getContext(), Category.CATEGORY_TYPE_BY_RECIPE,
                        getString(R.string.home_title_by_dept)));
            }

            @Override public void toAcupoints() {
                startActivity(AcupointListActivity.newIntent(getContext()));
            }

            @Override public void toCourses() {
                startActivity(AudioListActivity.newIntent(getContext()));
            }

            @Override public void clickOnSearch() {
                startActivity(SearchActivity.newIntent(getContext(), ""));
            }
        });

        // Position 0 spans all three columns and every later position takes one column, so the
        // items below the first row appear in rows of three.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override public int getSpanSize(int pos) {
                return (pos == 0) ? 3 : 1;
            }
        });
        // Both the adapter and the layout manager are replaced on every call, so each resume
        // rebuilds the grid from the stored list.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(glm);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Bound to the same button that setupAdapter reveals when there are more than 12 recipes.
     */
    @OnClick(R.id.fragment_main_recipe_more) void more() {
        startActivity(TypicalRecipeListActivity.newIntent(getContext()));
    }
}
