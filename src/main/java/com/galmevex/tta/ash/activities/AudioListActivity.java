/*
 * Opens the audio list: the base class installs the list fragment on first creation, and this
 * class sets up the toolbar with back navigation and the audio title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.AudioListFragment;

/**
 * Description:the entry activity of audio page,
 * the main content will be displayed by AudioListFragment
 */

public class AudioListActivity extends BaseMasterActivity{
    @Override
    public Fragment buildFragment() {
        return AudioListFragment.newInstance();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, AudioListActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which binds the toolbar and title views.
        initToolbar();
        setToolbarTitle(getString(R.string.audio_title));
    }
}
