/*
 * Shows a member's favourite recipes. newIntent stores the member id under the fragment's own
 * argument key, and buildFragment reads it back with that same key to build the list, so the two
 * must stay in step. The toolbar is set up on every resume, not once at creation.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.FavRecipeListFragment;

public class FavRecipeListActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // A missing id extra falls back to 0, which is handed to the fragment unchanged.
        return FavRecipeListFragment.newInstance(getIntent().getIntExtra(FavRecipeListFragment.ARG_MEMBER_ID, 0));
    }

    public static Intent newIntent(Context context, int id) {
        Intent intent = new Intent(context, FavRecipeListActivity.class);
        intent.putExtra(FavRecipeListFragment.ARG_MEMBER_ID, id);

        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();

        initToolbar();
        setToolbarTitle(getString(R.string.my_fav_recipe));
    }
}
