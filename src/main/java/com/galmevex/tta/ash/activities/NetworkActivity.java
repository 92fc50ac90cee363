/*
 * Shows one network, given by id and name. newIntent stores both, buildFragment hands only the id
 * to the fragment, and onCreate shows the name as the toolbar title.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.fragments.NetworkFragment;

public class NetworkActivity extends BaseMasterActivity {
    /**
     * Key for the name extra, kept on this activity because the fragment is given only the id.
     */
    public static final String ARG_NETWORK_NAME = "com.galmevex.tta.ash.activities.NetworkActivity.name";

    @Override
    public Fragment buildFragment() {
        // A missing id falls back to 0.
        return NetworkFragment.newInstance(getIntent().getIntExtra(NetworkFragment.ARG_NETWORK_ID, 0));
    }

    public static Intent newIntent(Context context, int id, String name) {
        Intent intent = new Intent(context, NetworkActivity.class);

        intent.putExtra(NetworkFragment.ARG_NETWORK_ID, id);
        intent.putExtra(ARG_NETWORK_NAME, name);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        // A missing name gives a null title.
        setToolbarTitle(getIntent().getStringExtra(ARG_NETWORK_NAME));
    }
}
