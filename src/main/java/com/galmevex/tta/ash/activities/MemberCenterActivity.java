/*
 * Shows the member centre for a Member passed in the intent. newIntent stores it under the
 * fragment's key, buildFragment reads it back for the fragment, and onCreate sets a fixed toolbar
 * title after the base setup.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.entities.Member;
import com.galmevex.tta.ash.fragments.MemberCenterFragment;

public class MemberCenterActivity extends BaseMasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.member_center));
    }

    @Override
    public Fragment buildFragment() {
        // A member absent from the intent reaches the fragment as null.
        return MemberCenterFragment.newInstance((Member) getIntent().getParcelableExtra(MemberCenterFragment.ARG_MEMBER));
    }

    public static Intent newIntent(Context context, Member member) {
        Intent intent = new Intent(context, MemberCenterActivity.class);

        intent.putExtra(MemberCenterFragment.ARG_MEMBER, member);

        return intent;
    }
}
