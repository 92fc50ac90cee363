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
        // A missing extra gives member id 0.
        return FavCourseListFragment.newInstance(getIntent().getIntExtra(FavCourseListFragment.ARG_MEMBER_ID, 0));
    }

    public static Intent newIntent(Context context, int memberId) {
        Intent intent = new Intent(context, FavCourseListActivity.class);
        intent.putExtra(FavCourseListFragment.ARG_MEMBER_ID, memberId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        setToolbarTitle(getString(R.string.my_fav_course));
    }
}
