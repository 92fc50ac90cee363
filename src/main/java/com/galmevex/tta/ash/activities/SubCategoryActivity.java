/*
 * Shows the child categories of a parent Category passed as a parcelable extra. buildFragment
 * reads it for the fragment, and each resume reads it again for the toolbar title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.entities.Category;
import com.galmevex.tta.ash.fragments.SubCategoryFragment;

public class SubCategoryActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        return SubCategoryFragment.newInstance((Category)getIntent().getParcelableExtra(SubCategoryFragment.ARG_PARENT_CATEGORY) );
    }

    public static Intent newIntent(Context context, Category category) {
        Intent intent = new Intent(context, SubCategoryActivity.class);
        intent.putExtra(SubCategoryFragment.ARG_PARENT_CATEGORY, category);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        initToolbar();
        // Because the title is read on every resume, an intent without the category throws here
        // each time the screen comes back, not only at start.
        setToolbarTitle(((Category)getIntent().getParcelableExtra(SubCategoryFragment.ARG_PARENT_CATEGORY)).getName());
    }
}
