/*
 * Opens the body-check questionnaire in its fragment and, on every resume, sets up the toolbar
 * with back navigation and the questionnaire title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.BodyCheckFormFragment;

/**
 * Description: the questionnaire page
 */

public class BodyCheckFormActivity extends BaseMasterActivity {

    @Override
    public Fragment buildFragment() {
        return BodyCheckFormFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BodyCheckFormActivity.class);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume, so toolbar setup repeats each time the page comes back to the
        // front.
        initToolbar();
        setToolbarTitle(getString(R.string.string_body_check_form));
    }
}
