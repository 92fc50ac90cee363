/*
 * Hosts the about screen: the base class adds the fragment from buildFragment on first creation,
 * and this class sets up the toolbar with back navigation and a fixed title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.AboutFragment;

/**
 * Description: the entry activity of about page
 */

public class AboutActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        return AboutFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AboutActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate binds the toolbar and title views, so they can only be used after it.
        initToolbar();
        setToolbarTitle(getString(R.string.about));
    }
}
