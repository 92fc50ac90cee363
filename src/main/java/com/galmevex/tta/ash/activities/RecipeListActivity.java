/*
 * Lists the recipes in one category. The Category parcelable stored by newIntent is read back
 * twice: once to build the list fragment and once in onCreate for its name as the toolbar title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.fragments.RecipeListFragment;

public class RecipeListActivity extends BaseMasterActivity {
    public static Intent newIntent(Context context, Category category) {
        Intent intent = new Intent(context, RecipeListActivity.class);
        intent.putExtra(RecipeListFragment.ARG_CATEGORY, category);

        return intent;
    }

    @Override
    public Fragment buildFragment() {
        return RecipeListFragment.newInstance((Category) getIntent().getParcelableExtra(RecipeListFragment.ARG_CATEGORY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        // A missing category makes getName throw here, so every caller must pass a non-null
        // category through newIntent.
        setToolbarTitle(((Category)getIntent().getParcelableExtra(RecipeListFragment.ARG_CATEGORY)).getName());
    }
}
