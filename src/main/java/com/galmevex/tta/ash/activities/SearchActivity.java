/*
 * Shows search results for a keyword. newIntent stores the keyword, buildFragment passes it to the
 * search fragment, and onCreate sets a fixed title and hides the toolbar's search button on this
 * screen.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.SearchFragment;

public class SearchActivity extends BaseMasterActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.search));
        hideSearchButton();
    }

    @Override
    public Fragment buildFragment() {
        // A keyword absent from the intent reaches the fragment as null.
        return SearchFragment.newInstance(getIntent().getStringExtra(SearchFragment.ARG_KEYWORD));
    }

    public static Intent newIntent(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);

        intent.putExtra(SearchFragment.ARG_KEYWORD, keyword);

        return intent;
    }
}
