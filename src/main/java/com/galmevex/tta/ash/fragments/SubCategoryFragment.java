/*
 * Lists the sub-categories of a parent category and opens a recipe list for the one tapped. The
 * parent is read from the arguments in onCreateView. Each onResume calls loadSubCategories, which
 * fetches from CategoryModel only while subCategories is null and otherwise reuses the held list.
 * The list is kept across recreation through onSaveInstanceState and onViewStateRestored, which
 * runs before onResume, so a restored fragment shows its saved list without a new request. The
 * host BaseMasterActivity shows a progress dialog while a request runs.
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
import com.galmevex.tta.ash.activities.BaseMasterActivity;
import com.galmevex.tta.ash.activities.RecipeListActivity;
import com.galmevex.tta.ash.adapters.SubCategoryAdapter;
import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.helpers.ClickHandler;
import com.galmevex.tta.ash.helpers.DividerItemDecoration;
import com.galmevex.tta.ash.helpers.ToastHelper;
import com.galmevex.tta.ash.models.CategoryModel;
import com.galmevex.tta.ash.models.DataListResponseHandler;

import java.util.ArrayList;
import java.util.List;

public class SubCategoryFragment extends Fragment {

    /**
     * Bundle key for the parent Category that newInstance stores as a Parcelable.
     */
    public static final String ARG_PARENT_CATEGORY = "com.galmevex.tta.ash.fragments.SubCategoryFragment.parent.category";
    @BindView(R.id.fragment_sub_category_recyclerview)
    RecyclerView recyclerView;
    Unbinder unbinder = null;

    private Category category = null;
    /**
     * Null means not loaded yet; filled by a successful reply or by restored state, and read by
     * the adapter's click handler.
     */
    private ArrayList<Category> subCategories = null;

    /**
     * Bundle key under which the loaded list is kept across recreation.
     */
    private static final String KEY_STORE_CATEGORIES = "com.galmevex.tta.ash.fragments.SubCategoryFragment.store.categories";

    public static SubCategoryFragment newInstance(Category parentCategory){
        SubCategoryFragment fragment = new SubCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ARG_PARENT_CATEGORY, parentCategory);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);
        unbinder = ButterKnife.bind(this, view);

        if(getArguments() != null)
            category = getArguments().getParcelable(ARG_PARENT_CATEGORY);

        return view;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Without saved state the field keeps its current value, so a list loaded earlier in the
        // same instance is kept.
        if(savedInstanceState != null){
            subCategories = savedInstanceState.getParcelableArrayList(KEY_STORE_CATEGORIES);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores null when nothing was loaded, which restores as null and leads to a fresh request
        // on resume.
        outState.putParcelableArrayList(KEY_STORE_CATEGORIES, subCategories);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, coming back from RecipeListActivity rebuilds the
        // adapter from the held list without a request.
        loadSubCategories();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadSubCategories(){
        if(subCategories == null){
            // The host must be a BaseMasterActivity, or this cast throws.
            final BaseMasterActivity ma = (BaseMasterActivity) getActivity();
            ma.showProgressDialog();
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.retrieveSubCategories(category.getCategoryId(), new DataListResponseHandler<Category>() {
                @Override
                public void complete() {
                    ma.hideProgressDialog();
                }

                @Override
                public void failure(Throwable e) {
                    ma.hideProgressDialog();
                    // getString and getContext need the fragment attached, so the toast is shown
                    // only while it is added.
                    if (isAdded()) {
                        ToastHelper.show(getString(R.string.network_error), getContext());
                    }
                }

                @Override
                public void success(List<Category> categories) {
                    // Stored before the view check so a reply that lands after the view is gone is
                    // still reused on the next resume; the cast throws unless the model hands back
                    // an ArrayList.
                    subCategories = (ArrayList<Category>) categories;
                    // The view is gone when the user left before the reply.
                    if (getView() != null) {
                        setupAdapter();
                    }
                }
            });
        }else{
            setupAdapter();
        }
    }

    private void setupAdapter(){
        // Click positions index subCategories, the same list the adapter was given.
        recyclerView.setAdapter(new SubCategoryAdapter(getContext(), subCategories, new ClickHandler() {
            @Override
            public void clickAt(int position) {
                startActivity(
                        RecipeListActivity.newIntent(getContext(), subCategories.get(position))
                );
            }
        }));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list keeps its dividers when it is filled again.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(
                    new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
    }
}
