package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.MainPointFragment;

/**
 * Description: the entry activity of acupoint list page and
 * the core content will be displayed by MainPointFragment
 */

public class AcupointListActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        return MainPointFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AcupointListActivity.class);
    }

    /**
     * The toolbar is set up in onResume, so it and the title are reapplied each time the page
     * returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.home_title_acupoint));
    }
}
