package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.FavCourseListFragment;

/**
 * Description: the entry activity of favourite course list page and
 * the core content will be displayed by FavCourseListFragment
 */

public class FavCourseListActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        // newIntent and this read share one key string, the same one FavAcupointListActivity uses;
        // change both here together or the id falls back to 0.
        return FavCourseListFragment.newInstance(getIntent().getIntExtra("com.galmevex.tta.ash.fragments.FavAcupointListFragment.ARG_MEMBER_ID", 0));
    }

    public static Intent newIntent(Context context, int memberId) {
        Intent intent = new Intent(context, FavCourseListActivity.class);
        intent.putExtra("com.galmevex.tta.ash.fragments.FavAcupointListFragment.ARG_MEMBER_ID", memberId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.my_fav_course));
    }
}
