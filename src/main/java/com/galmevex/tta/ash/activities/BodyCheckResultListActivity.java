/*
 * Lists one member's body-check results. The member id travels as an int extra from newIntent to
 * the fragment. Each resume sets the toolbar, the title and the body-check option, which opens a
 * new questionnaire.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.BodyCheckListFragment;

/**
 * Description: the result list of body check page
 */

public class BodyCheckResultListActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        // A missing extra gives member id 0.
        return BodyCheckListFragment.newInstance(getIntent().getIntExtra(BodyCheckListFragment.ARG_MEMBER_ID, 0));
    }

    public static Intent newIntent(Context context, int memberId) {
        Intent intent = new Intent(context, BodyCheckResultListActivity.class);
        intent.putExtra(BodyCheckListFragment.ARG_MEMBER_ID, memberId);
        return intent;
    }

    @Override
    protected void onResume() {
        super.onResume();
        initToolbar();
        showOrHideBodyCheckOption(true);
        setToolbarTitle(getString(R.string.string_body_check_result_list));
    }
}
