/*
 * Opens a form for sending a suggestion. newIntent carries no extras, buildFragment makes a fresh
 * fragment, and onCreate sets a fixed toolbar title after the base setup.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.SuggestionCommitFragment;

public class SuggestionCommitActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        return SuggestionCommitFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.input_suggestion));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, SuggestionCommitActivity.class);
    }
}
