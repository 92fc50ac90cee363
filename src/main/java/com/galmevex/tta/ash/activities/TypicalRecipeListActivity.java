/*
 * Shows the typical-recipe list with no input. The intent holds no extras, the fragment is built
 * fresh, and onCreate sets a fixed title and hides the toolbar's search button after the base
 * setup.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.TypicalRecipeListFragment;

public class TypicalRecipeListActivity extends BaseMasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.typical_recipe));
        hideSearchButton();
    }

    @Override
    public Fragment buildFragment() {
        return TypicalRecipeListFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, TypicalRecipeListActivity.class);
    }
}
