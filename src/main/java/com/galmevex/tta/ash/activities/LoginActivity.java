/*
 * Shows the login screen. The base activity hosts whatever buildFragment returns, and onCreate
 * then sets up the toolbar and titles it with the login string. Callers start the screen with the
 * intent from newIntent.
 */
package com.galmevex.tta.ash.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galmevex.tta.ash.R;
import com.galmevex.tta.ash.fragments.LoginFragment;

/**
 * The login screen; LoginFragment does the login and closes it.
 */
public class LoginActivity extends BaseMasterActivity {
    @Override
    public Fragment buildFragment() {
        return LoginFragment.newInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        setToolbarTitle(getString(R.string.login));
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }
}
