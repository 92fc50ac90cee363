/*
 * Shows one sub-category chosen by the caller. newIntent stores a category type and a title. The
 * type goes to the fragment, and the title becomes the toolbar text on each resume.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.fragments.CategoryFragment;

/**
 * Description: the entry activity of sub-category pages
 */

public class CategoryActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // A missing extra gives category type 0.
        return CategoryFragment.newInstance(getIntent().getIntExtra(CategoryFragment.ARG_CATEGORY_TYPE, 0));
    }

    public static Intent newIntent(Context context, int categoryType, String title) {
        Intent intent = new Intent(context, CategoryActivity.class);
        intent.putExtra(CategoryFragment.ARG_CATEGORY_TYPE, categoryType);
        intent.putExtra(CategoryFragment.ARG_CATEGORY_TITLE, title);
        return intent;
    }


    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        // Reads the title that newIntent stored under the category title key.
        setToolbarTitle(getIntent().getStringExtra(CategoryFragment.ARG_CATEGORY_TITLE));
    }
}
