/*
 * Opens the home search screen with no input: newIntent only names this class, buildFragment makes
 * a fresh search fragment, and each resume sets up the toolbar with a fixed title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.HomeSearchFragment;

public class HomeSearchActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        return HomeSearchFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return  new Intent(context, HomeSearchActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();

        initToolbar();
        setToolbarTitle(getString(R.string.search));
    }
}
