/*
 * Lists one member's favourite acupoints. The member id goes from newIntent into an int extra and
 * from there to the list fragment, and each resume sets up the toolbar and its title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.FavAcupointListFragment;

/**
 * Description: the entry activity of favourite acupoint list page and
 * the core content will be displayed by FavAcupointListFragment
 */

public class FavAcupointListActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // A missing extra gives member id 0.
        return FavAcupointListFragment.newInstance(getIntent().getIntExtra(FavAcupointListFragment.ARG_MEMBER_ID, 0));
    }

    public static Intent newIntent(Context context, int memberId) {
        Intent intent = new Intent(context, FavAcupointListActivity.class);
        intent.putExtra(FavAcupointListFragment.ARG_MEMBER_ID, memberId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.my_fav_acupoint));
    }
}
